/*
 * Paged-list screen built on BaseMvpFragment: it uses its own list layout, wires the RecyclerView,
 * refresh layout and empty view in initView, and lets the presenter drive them through the
 * ListContractView callbacks. The refresh layout's callbacks L1 and M0 call presenter.reload and
 * presenter.loadMore, the empty view's click calls reload, and pages come back through updateView.
 * Margins, span count, divider settings and the refresh and load-more flags are fields read in
 * initView, so subclasses must set them before the view is created.
 */
package com.elmetec.live.common.fragment;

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
import com.elmetec.live.common.util.DeviceUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.b.j_2;
import com.scwang.smartrefresh.layout.d.b;
import com.scwang.smartrefresh.layout.d.d_2;
import com.xuexiang.xui.adapter.recyclerview.DividerItemDecoration;
import com.xuexiang.xui.adapter.recyclerview.GridDividerItemDecoration;

import org.simple.eventbus.EventBus;

public abstract class BaseMvpListFragment<P extends ListContracts.ListPresenter<V, Info>, V extends ListContracts.ListContractView<Info>, Info extends PageData, ItemData>
        extends BaseMvpFragment<P, V> implements
        ListContracts.ListContractView<Info>, d_2, b,
        BaseRecyclerAdapter.OnItemClickListener<ItemData>, BaseRecyclerAdapter.OnItemLongClickListener<ItemData>, BaseRecyclerAdapter.OnItemChildClickListener<ItemData> {
    protected String errorText;
    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected EmptyLayout emptyLayout;
    protected BaseRecyclerAdapter<ItemData> adapter;
    protected boolean enableLoadMore = true;
    protected boolean enableRefresh = true;
    /**
     * When non-empty, L1 posts an empty-string event under this tag after asking the presenter to
     * reload.
     */
    protected String eventTag;
    /**
     * Pixel margins written into the RecyclerView's layout params in initView, and only when those
     * params are MarginLayoutParams.
     */
    protected int leftMargin = 0;
    protected int rightMargin = 0;
    protected int topMargin = 0;
    protected boolean enablePaging = true;
    protected int dividerColor = Color.parseColor("#ececec");
    /**
     * 1 dp converted to pixels when the fragment is constructed.
     */
    protected int dividerSize = DeviceUtils.dpToPxInt(1);
    /**
     * Passed to the divider decorations; createLayoutManager does not read it and returns a linear
     * manager, so the grid divider is used only when a subclass supplies a GridLayoutManager.
     */
    protected int spanCount = 1;
    protected boolean enableDivider = true;

    /**
     * Called once in initView; the returned adapter gets this fragment as its item, long-click and
     * child-click listener.
     */
    protected abstract BaseRecyclerAdapter<ItemData> getListAdapter();

    @Override
    protected void initOptions() {
        super.initOptions();
        // Clears showEmpty again after the parent, so the base empty-view stub stays off unless a
        // subclass turns it on later; this class uses the empty view from its own layout.
        showEmpty = false;
    }

    @Override
    protected int getLayoutId() {
        // recyclerView is used without a null check in initView, so this layout must contain
        // R.id.recyclerView; smartRefreshLayout and empty may be absent.
        return R.layout.layout_base_list;
    }

    @Override
    public void reload() {
        super.reload();
    }

    @Override
    public void showContent() {
        if (adapter != null) {
            adapter.clearItems(true);
        }
        if (emptyLayout != null) {
            emptyLayout.showError();
        }
    }

    @Override
    public void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.H();
        }
    }

    @Override
    public void L1(@NonNull j_2 refreshLayout) {
        // presenter is dereferenced without a check, so a subclass whose layout delivers this
        // callback must assign one in initPresenter.
        presenter.reload();
        if (!TextUtils.isEmpty(eventTag)) {
            EventBus.getDefault().post("", eventTag);
        }
    }


    @Override
    public void M0(@NonNull j_2 refreshLayout) {
        // Same presenter requirement as L1.
        presenter.loadMore();
    }

    @Override
    public void showList() {
        if (emptyLayout != null) {
            emptyLayout.hide();
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateView(Info response, boolean append) {
        // append adds the page after the current items; otherwise the page replaces them. adapter
        // must exist, so this may only run after initView.
        if (append) {
            adapter.addItems(response.getListData());
        } else {
            adapter.setItems2(response.getListData());
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        refreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        emptyLayout = view.findViewById(R.id.empty);
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) params;
            mp.leftMargin = leftMargin;
            mp.rightMargin = rightMargin;
            mp.topMargin = topMargin;
        }
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
        }
        // A layout manager set in XML is kept; it must be in place before createItemDecoration,
        // which picks the divider type by checking the manager's class.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(createLayoutManager());
        }
        RecyclerView.ItemDecoration decoration = createItemDecoration();
        // The null check lets an override of createItemDecoration return null to add no
        // decoration.
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter only exists from here on. updateView and showEmptyState dereference it without
        // a check.
        adapter = getListAdapter();
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
        if (refreshLayout != null) {
            refreshLayout.A(enableRefresh);
            refreshLayout.f0(enableLoadMore);
            refreshLayout.h0(this);
            refreshLayout.O(this);
        }
        if (emptyLayout != null) {
            emptyLayout.setEmptyClick(this);
            // errorText must be set before initView to reach the empty view.
            if (!TextUtils.isEmpty(errorText)) {
                emptyLayout.setErrorText(errorText);
            }
        }
    }

    @Override
    public void onEmptyClick() {
        if (presenter != null) {
            presenter.reload();
        }
    }


    protected RecyclerView.ItemDecoration createItemDecoration() {
        // With dividers off an empty decoration is returned rather than null, so one no-op
        // decoration is still added; with a LinearLayoutManager and dividers on,
        // DividerItemDecoration gets spanCount 1 and the 1 dp size by default.
        if (enableDivider) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null && layoutManager instanceof GridLayoutManager) {
                return new GridDividerItemDecoration(getContext(), spanCount, dividerSize, dividerColor);
            } else {
                return new DividerItemDecoration(getContext(), spanCount, dividerSize, dividerColor);
            }
        } else {
            return new RecyclerView.ItemDecoration() {
            };
        }
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        // Default vertical linear list; overriding with a GridLayoutManager also switches
        // createItemDecoration to the grid divider.
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void showError(String error, int code) {
        // The error text and code are not used here; only the empty view's state and the adapter's
        // items change.
        if (emptyLayout != null) {
            emptyLayout.showError();
        }
        if (adapter != null) {
            adapter.clearItems(true);
        }
    }

    @Override
    public void showEmptyState() {
        // A null item list counts as empty; when items are present nothing changes.
        if (adapter.getItems() == null || adapter.getItems().isEmpty()) {
            if (emptyLayout != null) {
                emptyLayout.showLoading();
            }
        }
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        // enableLoadMore caps what the presenter can do: with it false, setLoadMoreEnabled(true)
        // is ignored; with it true, the given value passes through.
        if (refreshLayout != null && enableLoadMore) {
            refreshLayout.f0(enabled);
        }
    }

    @Override
    public void finishLoadMore() {
        if (refreshLayout != null) {
            refreshLayout.g();
        }
    }

    /**
     * Empty item-click hooks for subclasses to override.
     */
    @Override
    public void onItemClick(ItemData object, View itemView, int position, int viewId) {
    }

    @Override
    public void onItemLongClick(ItemData object, View itemView, int position, int viewId) {
    }

    @Override
    public void onItemChildClick(ItemData object, View view, int position, int viewId) {
    }

    @Override
    public void onEmptyOptClick() {
    }

}
