/*
 * Base for list screens. initView binds a SmartRefreshLayout, a RecyclerView and an EmptyLayout
 * from the shared list layout. It then applies margins, a layout manager and a divider, and wires
 * the adapter from getListAdapter with this activity as its click listener. The refresh and
 * load-more callbacks and taps on the empty view call the presenter's reload or loadMore. The
 * presenter reports back through updateView, showList, showError and the finish calls.
 */
package com.elmetec.live.common.activity;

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
 * List screen base. Views and the adapter are only bound in initView, so adapter is null
 * before that and updateView or showEmptyState must not be called earlier.
 */
public abstract class BaseMvpListActivity<P extends ListContracts.ListPresenter<V, Info>, V extends ListContracts.ListContractView<Info>, Info extends PageData, ItemData>
        extends BaseMvpActivity<P, V> implements ListContracts.ListContractView<Info>, d_2, b,
        BaseRecyclerAdapter.OnItemLongClickListener<ItemData>, BaseRecyclerAdapter.OnItemChildClickListener<ItemData>, BaseRecyclerAdapter.OnItemClickListener<ItemData> {

    // 刷新布局View
    protected SmartRefreshLayout refreshLayout;
    // ListRecyclerView
    protected RecyclerView recyclerView;
    // 空状态布局View
    protected EmptyLayout emptyLayout;
    // 空状态布局显示的异常文字
    protected String emptyErrorText;
    // 列表Adapter
    protected BaseRecyclerAdapter<ItemData> adapter;
    /**************** 正常情况下可以不重写以下变量 ****************/
    // 是否开启加载更多，默认开启
    protected boolean loadMoreEnabled = true;
    // 是否开启下啦刷新功能，默认开启
    protected boolean refreshEnabled = true;
    // 自适应列表左右边距
    protected int leftMargin = 0;
    /**
     * The left, right and top margins are read only in initView, and only when the RecyclerView's
     * layout params are MarginLayoutParams. Set them before initView runs.
     */
    protected int rightMargin = 0;
    /**
     * Changing a margin after initView has no effect, because no other code reads these fields.
     */
    protected int topMargin = 0;
    // 是否显示分割线
    protected boolean showDivider = true;
    protected boolean nestedScrollEnabled = true;
    // 若显示分隔符，则以下是分隔符参数
    // Item分割线颜色
    protected int dividerColor = Color.parseColor("#ececec");
    // Item分割线默认大小
    protected int dividerSize = DeviceUtils.dpToPxInt(1);
    // Item分割线排列类型
    protected int dividerOrientation = 1;

    @Override
    protected int getLayoutId() {
        // Every subclass shares this layout unless it overrides getLayoutId. initView looks up the
        // refresh layout, list and empty view ids in it.
        return R.layout.layout_base_list;
    }

    /**
     * 页面刷新成功后回调执行数据填充操作
     */
    @Override
    public void updateView(Info data, boolean append) {
        // With append true, the page's items go after the existing ones. Otherwise setItems2
        // replaces them all. data must be non-null and initView must have created the adapter.
        if (append) {
            // 添加数据
            adapter.addItems(data.getListData());
        } else {
            // 加载数据
            adapter.setItems2(data.getListData());
        }
    }

    /**
     * 页面显示加载中动画
     */
    @Override
    public void showEmptyState() {
        // Loading is shown only when the adapter holds no items, whether its list is null or
        // empty. A refresh over existing items keeps them visible instead.
        if (adapter.getItems() == null || adapter.getItems().isEmpty()) {
            if (emptyLayout != null) {
                emptyLayout.showLoading();
            }
        }
    }

    // 设置是否可以加载更多
    @Override
    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        // The call is forwarded only while the field loadMoreEnabled is true. When a subclass sets
        // that field to false, every call is ignored. initView passes false to the same f0 call,
        // so the value stays false until this method is called.
        if (this.refreshLayout != null && this.loadMoreEnabled) {
            this.refreshLayout.f0(loadMoreEnabled);
        }
    }

    /**
     * 显示异常页面
     *
     * @param error     错误信息
     * @param errorCode 错误编码
     */
    @Override
    public void showError(String error, int errorCode) {
        // Clears the items before showing the error, so the list never shows stale data behind the
        // error view.
        if (adapter != null) {
            adapter.clearItems(true);
        }
        if (emptyLayout != null) {
            emptyLayout.showError();
        }
    }

    /**
     * 显示内容页面
     */
    @Override
    public void showContent() {
        if (emptyLayout != null) {
            emptyLayout.showError();
        }
        if (adapter != null) {
            adapter.clearItems(true);
        }
    }

    /**
     * 页面重新刷新
     */
    @Override
    public void reload() {
        super.reload();
    }

    @Override
    protected void initOptions() {
        super.initOptions();

        // Runs after super.initOptions so that this assignment replaces whatever the base class
        // set.
        this.emptyLayoutEnabled = false;
    }

    /**
     * 完成刷新
     */
    @Override
    public void finishRefresh() {
        if (refreshLayout != null) {
            // Null-guarded because the presenter may call this before initView has bound the view
            // or when the layout lacks it.
            refreshLayout.H();
        }
    }

    /**
     * 下拉刷新回调
     */
    @Override
    public void L1(@NonNull j_2 refreshLayout) {
        // Calls reload without a null check, so the presenter must be set before this callback can
        // fire.
        presenter.reload();
    }

    /**
     * 完成加载更多
     */
    @Override
    public void finishLoadMore() {
        if (refreshLayout != null) {
            // Guarded like finishRefresh, because refreshLayout is null when the layout has no
            // matching id.
            refreshLayout.g();
        }
    }

    /**
     * 上拉加载更多回调
     */
    @Override
    public void M0(@NonNull j_2 refreshLayout) {
        // Calls loadMore without a null check, so the presenter must be set here too.
        presenter.loadMore();
    }

    /**
     * 点击Item项回调
     */
    @Override
    public void onItemClick(ItemData data, View view, int position, int viewType) {

    }

    /**
     * 长按Item项回调
     */
    @Override
    public void onItemLongClick(ItemData data, View view, int position, int viewType) {

    }

    /**
     * 点击Item子View回调
     */
    @Override
    public void onItemChildClick(ItemData data, View view, int position, int viewType) {

    }

    /**
     * 显示列表页面
     */
    @Override
    public void showList() {
        // Hides the empty view and makes the list visible. showError does not hide the list, so
        // this call is what returns to the list view.
        if (emptyLayout != null) {
            emptyLayout.hide();
        }

        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 异常页面View点击事件
     */
    @Override
    public void onEmptyClick() {
        // Reloads by the same route as the refresh callback, but skips the reload when no
        // presenter is set.
        if (presenter != null) {
            presenter.reload();
        }
    }

    /**
     * Empty by default. Subclasses override it to handle taps on the empty view's option.
     */
    @Override
    public void onEmptyOptClick() {

    }

    /******** 以下操作可以不重写，已默认实现 **********/
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Needs recyclerView bound and its layout manager set, which initView does before
        // calling this. A grid gets a divider sized by its span count; any other manager uses
        // dividerOrientation. When showDivider is false, an empty decoration is returned instead
        // of null.
        RecyclerView.ItemDecoration itemDecoration = null;
        if (showDivider) {
            RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
            if (layoutManager != null && layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                itemDecoration = new GridDividerItemDecoration(this, gridLayoutManager.getSpanCount(), this.dividerSize, this.dividerColor);
            } else {
                itemDecoration = new DividerItemDecoration(this, this.dividerOrientation, this.dividerSize, this.dividerColor);
            }
        } else {
            // An ItemDecoration that overrides nothing adds no offsets and draws nothing.
            itemDecoration = new RecyclerView.ItemDecoration() {
            };
        }
        return itemDecoration;
    }

    /**
     * Used only when the RecyclerView has no layout manager by the time initView runs.
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected void initView() {
        super.initView();
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        // findViewById returns null for a missing id. emptyLayout and refreshLayout are
        // null-checked from here on, but recyclerView is used directly, so the layout must contain
        // it.
        emptyLayout = findViewById(R.id.empty);

        // 设置Margin
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        // The params are changed in place and setLayoutParams is not called again.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) layoutParams;
            layoutParams2.leftMargin = leftMargin;
            layoutParams2.rightMargin = rightMargin;
            layoutParams2.topMargin = topMargin;
        }

        // 默认隐藏EmptyLayout
        if (emptyLayout != null) {
            // Stays hidden until showEmptyState or showError shows it.
            emptyLayout.setVisibility(View.GONE);
        }

        // 创建LayoutManager
        if (recyclerView.getLayoutManager() == null) {
            // createLayoutManager runs before createItemDecoration so that the grid check there
            // sees the final layout manager.
            recyclerView.setLayoutManager(createLayoutManager());
        }

        // 创建分割线
        RecyclerView.ItemDecoration itemDecoration = createItemDecoration();
        // The default createItemDecoration never returns null. This check covers subclasses whose
        // override returns null to get no decoration.
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        // 固定RecyclerView尺寸
        recyclerView.setHasFixedSize(true);
        // setHasFixedSize on the line above tells RecyclerView that adapter changes do not change
        // its size.
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // 创建Adapter
        adapter = getListAdapter();
        // getListAdapter must return non-null. This activity receives click, long-click and
        // child-click callbacks.
        adapter.setOnItemClickListener(this);
        // The listeners are set before the adapter is attached, so the first bound items already
        // report taps to this activity.
        adapter.setOnItemLongClickListener(this);
        adapter.setOnItemChildClickListener(this);

        // 关联RecyclerView
        recyclerView.setAdapter(adapter);
        // 设置SmartRefreshLayout的一些属性
        if (refreshLayout != null) {
            // 设置下拉刷新
            refreshLayout.A(refreshEnabled);
            // 设置加载更多
            refreshLayout.f0(false);
            // 设置监听事件
            refreshLayout.h0(this);
            // This activity is passed to both h0 and O, as it implements both d_2 and b.
            refreshLayout.O(this);
        }
        if (emptyLayout != null) {
            // 设置点击事件
            emptyLayout.setEmptyClick(this);
            // emptyErrorText must be set before initView. A null or empty value keeps the empty
            // view's own text.
            if (!TextUtils.isEmpty(emptyErrorText)) {
                emptyLayout.setErrorText(emptyErrorText);
            }
        }
    }

    // 创建Adapter
    protected abstract BaseRecyclerAdapter<ItemData> getListAdapter();
}
