/*
 * Base for ordinary dialogs that show a paged list, positioned through the parent's gravity field.
 * bindViews looks up the refresh layout, recycler view and empty layout, applies margins, layout
 * manager and dividers, then builds the adapter through getListAdapter and wires this fragment in
 * as its item listeners and as the refresh layout's listener. loadData asks for the first page
 * once the dialog loads. L1 and M0 then pass later reloads and page requests to the presenter, and
 * updateView, showError and the other contract methods feed results back into the adapter and the
 * empty layout.
 */
package com.elmetec.live.common.dialog;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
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
 * @description: 弹窗的MVP列表页面
 */
public abstract class BaseMvpListDialogFragment<P extends ListContracts.ListPresenter<V, Info>, V extends ListContracts.ListContractView<Info>, Info extends PageData, ItemData>
        extends BaseMvpDialogFragment<P, V>
        implements ListContracts.ListContractView<Info>,
        d_2,
        b,
        BaseRecyclerAdapter.OnItemClickListener<ItemData>,
        BaseRecyclerAdapter.OnItemLongClickListener<ItemData>,
        BaseRecyclerAdapter.OnItemChildClickListener<ItemData> {

    /**
     * Looked up in bindViews and null when the layout lacks the id; recyclerView and adapter are
     * used unchecked in several places.
     */
    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected EmptyLayout emptyLayout;
    protected BaseRecyclerAdapter<ItemData> adapter;
    /**
     * Applied to the empty layout only if it is not empty.
     */
    protected String errorText;
    /**
     * Starting load-more state. While it is false, setLoadMoreEnabled has no effect.
     */
    protected boolean loadMoreEnabled = true;
    protected boolean refreshEnabled = true;

    /**
     * Used in bindViews as the recycler view's margins when its layout params allow margins;
     * topMargin is private, so it stays 0 for subclasses.
     */
    protected int leftMargin = 0;
    protected int rightMargin = 0;
    private int topMargin = 0;

    /**
     * Decides in loadData whether the first page goes through the refresh layout or straight to
     * the presenter.
     */
    protected boolean autoRefresh = true;

    /**
     * Used only by createItemDecoration, and only while dividerEnabled is true.
     */
    protected int dividerColor = Color.parseColor("#ececec");
    protected int dividerSize = DeviceUtils.dpToPxInt(1);
    protected int dividerOrientation = 1;
    protected boolean dividerEnabled = true;

    @Override
    protected void initOptions() {
        super.initOptions();
        // Turns off the parent's showEmptyView, since the EmptyLayout here handles empty and error
        // states, and sets the parent's gravity to Gravity.BOTTOM.
        showEmptyView = false;
        gravity = Gravity.BOTTOM;
    }

    /**
     * bindViews calls this once per view and needs a non-null result, since listeners are set on
     * it right away.
     */
    protected abstract BaseRecyclerAdapter<ItemData> getListAdapter();

    @Override
    public void onEmptyOptClick() {

    }


    @Override
    public void showContent() {
        // Identical to showError: the empty layout shows its error state and the adapter is
        // cleared.
        if (emptyLayout != null){
            emptyLayout.showError();
        }

        if (adapter != null){
            adapter.clearItems(true);
        }
    }

    @Override
    public void finishRefresh() {
        if (refreshLayout != null){
            refreshLayout.H();
        }
    }

    /**
     * presenter is not null-checked here or in M0, so these callbacks need the presenter in place.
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

        // Layout params that are not MarginLayoutParams keep their own margins.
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

        // An XML-defined layout manager wins over createLayoutManager. This step comes before the
        // decoration so createItemDecoration sees the final manager type.
        if (recyclerView.getLayoutManager() == null){
            recyclerView.setLayoutManager(createLayoutManager());
        }

        RecyclerView.ItemDecoration itemDecoration = createItemDecoration();
        // Overrides may return null to add no decoration; the default never does.
        if (itemDecoration != null){
            recyclerView.addItemDecoration(itemDecoration);
        }

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Each bindViews creates a new adapter and registers this fragment for its click,
        // long-click and child-click events.
        adapter = getListAdapter();
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);

        if (refreshLayout != null){
            // Passes both enable flags to the refresh layout and registers this fragment, the
            // implementer of L1 and M0.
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
     * info and adapter are unchecked, so info must be non-null and bindViews must have run.
     */
    @Override
    public void updateView(Info info, boolean append) {
        // Example: the first page (append false) replaces the list, and a second page (append
        // true) is added after it.
        if (append){
            adapter.addItems(info.getListData());
        }else {
            adapter.setItems2(info.getListData());
        }
    }

    /**
     * Asks for the first page when the dialog opens: with autoRefresh through the refresh header
     * (which calls L1), otherwise straight from the presenter.
     */
    @Override
    protected void loadData() {
        super.loadData();
        // The early return keeps the first page from being requested twice. If autoRefresh()
        // returns false, or there is no refresh layout, control falls through to the direct
        // reload.
        if (autoRefresh && refreshLayout != null && refreshLayout.autoRefresh()) {
            return;
        }
        if (presenter != null) {
            presenter.reload();
        }
    }

    @Override
    public void onEmptyClick() {
        // Reload from the empty layout's click, skipped while presenter is null.
        if (presenter != null){
            presenter.reload();
        }
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        if (dividerEnabled) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // The grid divider is chosen only for a GridLayoutManager; linear and other managers,
            // or none, use the linear divider.
            if (layoutManager != null && (layoutManager instanceof GridLayoutManager)) {
                return new GridDividerItemDecoration(getContext(), dividerOrientation, dividerSize, dividerColor);
            }
            return new DividerItemDecoration(getContext(), dividerOrientation, dividerSize, dividerColor);
        } else {
            // With dividers off, an empty decoration is returned, so nothing is drawn but a
            // decoration is still added.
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

        // Requires bindViews to have run, because adapter is used unchecked; the empty layout
        // shows its loading state only for a null or empty item list.
        if (adapter.getItems() == null || adapter.getItems().isEmpty()){
            if (emptyLayout != null){
                emptyLayout.showLoading();
            }
        }

    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        // The field acts as a gate: a dialog created with loadMoreEnabled false keeps load-more
        // off whatever is passed here.
        if (refreshLayout != null && loadMoreEnabled){
            refreshLayout.f0(enabled);
        }
    }

    @Override
    public void finishLoadMore() {
        // The call only happens while the refresh layout exists.
        if (refreshLayout != null){
            refreshLayout.g();
        }
    }

    @Override
    public void reload() {
        super.reload();
    }

    /**
     * Empty item callbacks for subclasses to override; they fire because bindViews made this
     * fragment the adapter's listener.
     */
    @Override
    public void onItemClick(ItemData item, View view, int position, int viewType) {

    }

    @Override
    public void onItemLongClick(ItemData item, View view, int position, int viewType) {

    }

    @Override
    public void onItemChildClick(ItemData item, View view, int position, int viewType) {

    }
}
