/*
 * List-specific MVP contracts: the presenter adds page loading on top of MvpContracts.Presenter,
 * and the view adds callbacks for refresh, paging, content, error and empty states. Info is the
 * page type, a PageData whose list data updateView receives.
 */
package com.elmetec.live.common.fragment;

import com.elmetec.live.common.adapter.PageData;
import com.elmetec.live.common.http.HttpDataListener;

public class ListContracts {


    /**
     * MVP Presenter待实现接口
     */
    public interface ListPresenter<V extends ListContractView<Info>, Info extends PageData> extends MvpContracts.Presenter<V> {

        void loadData(HttpDataListener<Info> listener);

        void loadMore();
    }

    /**
     * MVP View待实现接口
     */
    public interface ListContractView<Info extends PageData> extends MvpContracts.MvpView {
        void showContent();

        void finishRefresh();

        void showList();

        /**
         * In BaseMvpListFragment, append true adds the page's items after the current ones and
         * false replaces them.
         */
        void updateView(Info data, boolean append);

        void showError(String error, int code);

        void showEmptyState();

        void setLoadMoreEnabled(boolean enabled);

        void finishLoadMore();
    }
}
