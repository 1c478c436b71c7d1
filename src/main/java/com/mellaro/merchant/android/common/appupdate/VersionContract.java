/*
 * Groups the version feature's MVP interfaces. VersionHttpModel implements the data-loader model
 * and AppVersionPresenter implements the version-check presenter, which is bound to the plain
 * MvpView. A separate presenter is bound to the fragment view.
 */
package com.mellaro.merchant.android.common.appupdate;

import com.elmetec.live.common.fragment.MvpContracts;

public class VersionContract {
    public interface VersionModel extends MvpContracts.DataLoader {

    }

    public interface VersionPresenter extends MvpContracts.Presenter<VersionFragmentView>{

    }

    /**
     * AppVersionPresenter implements it.
     */
    public interface VersionCheckPresenter extends MvpContracts.Presenter<MvpContracts.MvpView>{
        /**
         * 检查新版本
         */
        void checkVersion(boolean showFeedBack);
    }
    public interface VersionFragmentView extends MvpContracts.MvpView{

    }
}
