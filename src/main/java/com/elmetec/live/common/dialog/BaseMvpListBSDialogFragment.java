/*
 * Base for bottom-sheet dialogs that show a paged list. bindViews looks up the refresh layout,
 * recycler view and empty layout in the shared list layout and configures them from the protected
 * fields. It then builds the adapter through getListAdapter and registers this fragment as the
 * adapter's item listeners and with the refresh layout. L1 and M0 forward to the presenter's
 * reload and loadMore, and the list-view contract methods fill the adapter through updateView or
 * switch the empty layout's state. Margins and the initial refresh settings take effect only when
 * bindViews reads them, so they must be set before that call.
 */
package com.elmetec.live.common.dialog;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmetec.live.common.R;
import com.elmetec.live.common.adapter.BaseRecyclerAdapter;
import com.elmetec.live.common.adapter.PageData;
import com.elmetec.live.common.fragment.EmptyLayout;
import com.elmetec.live.common.fragment.ListContracts;
import com.elmetec.live.common.util.DeviceUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.b.j_2;
import com.scwang.smartrefresh.layout.d.b;
import com.scwang.smartrefresh.layout.d.d_2;
import com.xuexiang.xui.adapter.recyclerview.DividerItemDecoration;
import com.xuexiang.xui.adapter.recyclerview.GridDividerItemDecoration;

/**
 * @description: 底部弹窗的MVP列表页面
 */
public abstract class BaseMvpListBSDialogFragment<P extends ListContracts.ListPresenter<V, Info>, V extends ListContracts.ListContractView<Info>, Info extends PageData, ItemData>
        extends BaseMvpBSDialogFragment<P, V>
        implements ListContracts.ListContractView<Info>,
        d_2,
        b,
        BaseRecyclerAdapter.OnItemClickListener<ItemData>,
        BaseRecyclerAdapter.OnItemLongClickListener<ItemData>,
        BaseRecyclerAdapter.OnItemChildClickListener<ItemData> {

    /**
     * Filled in bindViews and null if the layout lacks the id; most methods check them, but
     * bindViews uses recyclerView without a check.
     */
    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected EmptyLayout emptyLayout;
    protected BaseRecyclerAdapter<ItemData> adapter;
    /**
     * Passed to the empty layout only when it is neither null nor empty.
     */
    protected String errorText;
    /**
     * Initial load-more state; while this is false, setLoadMoreEnabled ignores every call.
     */
    protected boolean loadMoreEnabled = true;
    protected boolean refreshEnabled = true;

    /**
     * Copied into the recycler view's margins in bindViews, and only when its layout params
     * support margins.
     */
    protected int leftMargin = 0;
    protected int rightMargin = 0;
    private int topMargin = 0;

    protected boolean autoLoad = true;


    /**
     * Read by createItemDecoration; when dividerEnabled is false, the colour, size and orientation
     * are not used.
     */
    protected int dividerColor = Color.parseColor("#ececec");
    protected int dividerSize = DeviceUtils.dpToPxInt(1);
    protected int dividerOrientation = 1;
    protected boolean dividerEnabled = true;

    @Override
    protected void initOptions() {
        super.initOptions();
        // Clears the parent's showEmptyView flag; this list drives its own EmptyLayout instead.
        showEmptyView = false;
    }

    /**
     * Called once in bindViews and must return a non-null adapter, because the listener setters
     * run on it without a check.
     */
    protected abstract BaseRecyclerAdapter<ItemData> getListAdapter();

    @Override
    public void onEmptyOptClick() {

    }




    @Override
    public void showContent() {
        // Does the same as showError: the empty layout shows its error state and the adapter is
        // cleared.
        if (emptyLayout != null){
            emptyLayout.showError();
        }

        if (adapter != null){
            adapter.clearItems(true);
        }
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void finishRefresh() {
        if (refreshLayout != null){
            refreshLayout.H();
        }
    }

    /**
     * L1 and M0 use presenter without a null check, unlike onEmptyClick, so they need the
     * presenter to exist when they fire.
     */
    @Override
    public void L1(@NonNull j_2 refreshLayout) {
        presenter.reload();
    }

    @Override
    public void M0(@NonNull j_2 refreshLayout) {
        presenter.loadMore();
    }

    @Override
    public void showList() {
        if (emptyLayout != null){
            emptyLayout.hide();
        }
        if (recyclerView != null){
            recyclerView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        refreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        emptyLayout = view.findViewById(R.id.empty);

        // Margins are set only for MarginLayoutParams; other layout params are left untouched.
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams marginLayoutParams){
            marginLayoutParams.leftMargin = leftMargin;
            marginLayoutParams.rightMargin = rightMargin;
            marginLayoutParams.topMargin = topMargin;
        }

        //准备工作
        if (emptyLayout != null){
            emptyLayout.setVisibility(View.GONE);
        }

        // A layout manager already set from XML is kept. The fallback runs before
        // createItemDecoration so the grid check there sees the final manager.
        if (recyclerView.getLayoutManager() == null){
            recyclerView.setLayoutManager(createLayoutManager());
        }

        RecyclerView.ItemDecoration itemDecoration = createItemDecoration();
        // The default createItemDecoration never returns null; this check covers overrides.
        if (itemDecoration != null){
            recyclerView.addItemDecoration(itemDecoration);
        }

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter is rebuilt on each bindViews, and this fragment becomes its click,
        // long-click and child-click listener.
        adapter = getListAdapter();
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);

        if (refreshLayout != null){
            // Hands refreshEnabled and loadMoreEnabled to the refresh layout and registers this
            // fragment, which implements L1 and M0, with it.
            refreshLayout.A(refreshEnabled);
            refreshLayout.f0(loadMoreEnabled);
            refreshLayout.h0(this);
            refreshLayout.O(this);
        }

        if (emptyLayout != null){
            emptyLayout.setEmptyClick(this);
            if(!TextUtils.isEmpty(errorText)){
                emptyLayout.setErrorText(errorText);
            }
        }
    }

    /**
     * Neither info nor adapter is checked, so info must be non-null and bindViews must have run.
     */
    @Override
    public void updateView(Info info, boolean append) {
        // A page with append false replaces whatever the adapter holds; with append true its items
        // go after the current ones.
        if (append){
            adapter.addItems(info.getListData());
        }else {
            adapter.setItems2(info.getListData());
        }
    }

    @Override
    public void onEmptyClick() {
        // Tapping the empty layout asks the presenter to reload; nothing happens if there is no
        // presenter.
        if (presenter != null){
            presenter.reload();
        }
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        if (dividerEnabled) {
            // A GridLayoutManager gets the grid divider; any other manager, or none, gets the
            // linear divider.
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null && (layoutManager instanceof GridLayoutManager)) {
                return new GridDividerItemDecoration(getContext(), dividerOrientation, dividerSize, dividerColor);
            }
            return new DividerItemDecoration(getContext(), dividerOrientation, dividerSize, dividerColor);
        } else {
            // An empty decoration rather than null, so bindViews still adds one and no divider is
            // drawn.
            return new RecyclerView.ItemDecoration() {
            };
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_base_list;
    }

    @Override
    public void showError(String message, int code) {
        if (emptyLayout != null){
            emptyLayout.showError();
        }

        if (adapter != null){
            adapter.clearItems(true);
        }
    }

    @Override
    public void showEmptyState() {

        // adapter is used unchecked, so bindViews must have run; the empty layout switches to
        // loading only while the list has no items.
        if (adapter.getItems() == null || adapter.getItems().isEmpty()){
            if (emptyLayout != null){
                emptyLayout.showLoading();
            }
        }

    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        // When loadMoreEnabled was false at creation, load-more can never be switched on here;
        // otherwise enabled is passed on as given.
        if (refreshLayout != null && loadMoreEnabled){
            refreshLayout.f0(enabled);
        }
    }

    @Override
    public void finishLoadMore() {
        if (refreshLayout != null){
            refreshLayout.g();
        }
    }

    @Override
    public void reload() {
        super.reload();
    }

    /**
     * The three item callbacks do nothing by default; subclasses override them because bindViews
     * registered this fragment with the adapter.
     */
    @Override
    public void onItemClick(ItemData item, View view, int position, int viewType) {

    }

    @Override
    public void onItemChildClick(ItemData item, View view, int position, int viewType) {

    }

    @Override
    public void onItemLongClick(ItemData item, View view, int position, int viewType) {

    }
}
