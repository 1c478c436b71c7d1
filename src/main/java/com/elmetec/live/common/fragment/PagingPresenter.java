package com.elmetec.live.common.fragment;

import com.elmetec.live.common.adapter.PageData;
import com.elmetec.live.common.http.HttpDataListener;
import com.elmetec.live.framework.repo.request.RepoRequest;

import java.lang.reflect.Type;

/**
 * The type Paging presenter.
 *
 * @param <V>    the type parameter
 * @param <Info> the type parameter
 */
public abstract class PagingPresenter<V extends ListContracts.ListContractView<Info>, Info extends PageData> extends BasePresenter<V> implements ListContracts.ListPresenter<V, Info> {

    /**
     * The Current page.
     */
    protected int pageCurr = 1;
    /**
     * The First page.
     */
    protected int firstPage = 1;
    /**
     * The Page size.
     */
    protected int pageSize = 10;

    /**
     * Instantiates a new Paging presenter.
     *
     * @param loader the loader
     */
    public PagingPresenter(MvpContracts.DataLoader loader) {
        super(loader);
    }

    /**
     * The Page listener.
     */
    protected HttpDataListener<Info> pageListener = new HttpDataListener<Info>() {
        @Override
        public void onLoadDataSuccess(Info data) {
            // Callbacks can arrive after detachView has cleared the view, so every view call below
            // would fail without this check.
            if (!isViewAttached()) {
                return;
            }

            // A reply is treated as a refresh when pageCurr is 1, compared with the literal 1
            // rather than firstPage.
            if (pageCurr == 1) {
                view.finishRefresh();
                view.showList();
            } else {
                view.finishLoadMore();
            }

            // An empty result returns before updatePageState, so pageCurr and the load-more
            // switch stay as they were.
            if (data.isEmpty()) {
                view.showContent();
                return;
            }
            view.updateView(data, false);
            updatePageState(data);
        }


        @Override
        public Type getClassType() {
            return getDataType();
        }


        @Override
        public void onLoadDataFail(String msg, int code) {
            if (!isViewAttached()) {
                return;
            }
            if (pageCurr == 1) {
                // A failed first page turns load-more off so no further page is requested from a
                // broken list.
                view.setLoadMoreEnabled(false);
                view.finishRefresh();
                view.showList();
            } else {
                view.finishLoadMore();
            }

            view.showError(msg, code);
        }

    };
    /**
     * Used for load-more. Data is passed with true to updateView, and a failure only stops the
     * load-more indicator without showing an error.
     */
    private HttpDataListener<Info> silentListener = new HttpDataListener<Info>() {
        @Override
        public void onLoadDataSuccess(Info data) {
            if (!isViewAttached()) {
                return;
            }
            view.finishLoadMore();
            view.updateView(data, true);
            updatePageState(data);
        }

        @Override
        public Type getClassType() {
            return getDataType();
        }


        @Override
        public void onLoadDataFail(String msg, int code) {
            if (!isViewAttached()) {
                return;
            }
            view.finishLoadMore();
        }

    };

    private void loadSilently() {
        loadData(silentListener);
    }

    @Override
    public void loadMore() {
        loadSilently();
    }


    @Override
    public void onUpdateCheckDone() {
        // Both counters go back to 1 first so pageListener handles the reply as a refresh.
        pageCurr = 1;
        firstPage = 1;
        view.showEmptyState();
        loadData(pageListener);
    }


    @Override
    public void loadData(HttpDataListener<Info> dataListener) {
        RepoRequest request = createRequest();
        // A null request skips loading, so no listener fires and the refresh or load-more
        // indicator is not finished.
        if (request == null) {
            return;
        }
        loader.toLoadData(dataListener, request);
    }

    /**
     * Update page state.
     *
     * @param result the result
     */
    protected void updatePageState(Info result) {
        // Only a full page suggests more data. With pageSize 10, 10 items move pageCurr to 2; 7
        // items turn load-more off.
        if (result != null && result.getListData() != null && result.getListData().size() >= pageSize) {
            view.setLoadMoreEnabled(true);
            pageCurr++;
        } else {
            view.setLoadMoreEnabled(false);
        }
    }

    /**
     * Create request repo request.
     *
     * @return the repo request
     */
    public abstract RepoRequest createRequest();

    /**
     * Gets data type.
     *
     * @return the data type
     */
    public abstract Type getDataType();

}
