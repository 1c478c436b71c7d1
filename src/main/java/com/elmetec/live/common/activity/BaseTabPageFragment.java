/*
 * Fragment version of the tab page base, using the same layout. initView binds the indicator, the
 * tab bar and the ViewPager2 from the fragment's view, colours the bar and sets the pager margin.
 * initData builds the tabs from getTitles and getFragments through TabIndicatorBinder and
 * AdapterViewPager. A page callback tracks currentFragment. Unlike the activity versions, it reads
 * no start index and always uses tab style 0.
 */
package com.elmetec.live.common.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.elmetec.live.common.R;
import com.elmetec.live.common.adapter.AdapterViewPager;
import com.elmetec.live.common.fragment.BaseFragment;
import com.elmetec.live.common.util.DeviceUtils;
import com.elmetec.live.common.widget.TabIndicatorBinder;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 标签页Fragment基类
 */
public abstract class BaseTabPageFragment extends BaseFragment {
    // 标签页指示器
    protected MagicIndicator magicIndicator;
    //ViewPager2
    protected ViewPager2 viewPager;
    // TabPager适配器
    protected AdapterViewPager pagerAdapter;
    // Fragments
    protected List<Fragment> fragments;
    // 当前显示的Fragment
    protected Fragment currentFragment;
    // 标签栏容器
    protected ViewGroup tabContainer;
    // 指示器颜色
    protected int indicatorColor = Color.parseColor("#e0ad6e");
    // 标签栏背景色
    protected int tabBackgroundColor = Color.parseColor("#ffffff");
    // 指示器正常色
    protected int normalColor = Color.parseColor("#20252d");
    // 指示器选中颜色
    protected int selectedColor = Color.parseColor("#e0ad6e");
    // ViewPagerTopMargin
    protected int viewPagerTopMargin = DeviceUtils.dpToPxInt(1);


    public BaseTabPageFragment() {
        // Keeps fragments non-null until initViewPager assigns the list from getFragments.
        this.fragments = new ArrayList<Fragment>();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        this.magicIndicator = view.findViewById(R.id.magicTab);
        this.tabContainer = view.findViewById(R.id.tab_container);
        // The lookup goes through the fragment's root view. Any id missing from the layout leaves
        // that field null, and the setup below then skips it.
        this.viewPager = view.findViewById(R.id.viewPager);
        if (this.tabContainer != null) {
            this.tabContainer.setBackgroundColor(tabBackgroundColor);
        }
        if (this.viewPager != null) {
            // Requires the pager's parent in the layout to be a LinearLayout, or the cast throws.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.viewPager.getLayoutParams();
            layoutParams.topMargin = this.viewPagerTopMargin;
        }
    }

    /**
     * 显示的布局资源ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_tabpager;
    }

    /**
     * Fragments与标签标题数组
     */
    protected abstract List<Fragment> getFragments();

    protected abstract CharSequence[] getTitles();

    /**
     * ViewPager初始化
     */
    protected void initViewPager() {
        if (this.viewPager != null) {
            this.fragments = getFragments();
            // Passes this fragment to the adapter, where the activity versions pass the activity.
            this.pagerAdapter = new AdapterViewPager(this, this.fragments, getTitles());
            this.viewPager.setAdapter(this.pagerAdapter);
            this.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

                @Override
                public void onPageSelected(int position) {
                    // Reads the current fragments field, so each position must have an entry in
                    // that list.
                    BaseTabPageFragment.this.currentFragment = fragments.get(position);
                }

                @Override
                public void onPageScrolled(int position,
                                           float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }

            });
        }
    }


    // Magic Indicator初始化
    protected void initIndicator() {
        if (this.magicIndicator != null && this.viewPager != null) {
            // The style argument is always 0 here, as this class has no tabStyle field.
            TabIndicatorBinder.bind(this.magicIndicator, this.viewPager,
                    getTitles(), normalColor, selectedColor, indicatorColor,0);
        }
    }

    @Override
    protected void initData() {
        // Tabs are built on every initData. Each call creates a new fragment list and adapter and
        // registers one more page callback.
        super.initData();
        // 没有标签返回
        CharSequence[] titles = getTitles();
        // A null title array leaves the pager without an adapter. An empty array still goes
        // through both setup steps.
        if (titles == null) {
            return;
        }
        this.initIndicator();
        this.initViewPager();
    }
}
