/*
 * Gives the version contract an HttpModel loader, the model that AppVersionPresenter's constructor
 * takes.
 */
package com.mellaro.merchant.android.common.appupdate;

import android.content.Context;

import com.mellaro.merchant.android.http.HttpModel;

public class VersionHttpModel extends HttpModel implements VersionContract.VersionModel {
    public VersionHttpModel(Context context){
        super(context);
    }
}
