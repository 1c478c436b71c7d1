/*
 * Groups the view, presenter and data-loader interfaces of the template screen. Each one only
 * extends the shared MVP contracts and adds no members.
 */
package com.mellaro.merchant.android.template;

import com.elmetec.live.common.fragment.MvpContracts;

public class TempContract {
    public interface View2 extends MvpContracts.MvpView {

    }

    public interface Presenter extends MvpContracts.Presenter<View2> {

    }

    public interface ModelContract extends MvpContracts.DataLoader {
    }
}
