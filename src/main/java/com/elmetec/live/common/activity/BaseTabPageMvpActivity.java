/*
 * MVP activity with tabs. initView binds the indicator, the tab bar and the ViewPager2, colours
 * the bar and sets the pager margin, then builds the tabs in setupTabs. setupTabs binds the
 * indicator, sets an AdapterViewPager over getFragments and applies an in-range "index" intent
 * extra as the start tab. Presenter attachment and the first reload come from BaseMvpActivity. A
 * page callback keeps currentFragment on the selected page.
 */
package com.elmetec.live.common.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.elmetec.live.common.R;
import com.elmetec.live.common.adapter.AdapterViewPager;
import com.elmetec.live.common.fragment.MvpContracts;
import com.elmetec.live.common.util.DeviceUtils;
import com.elmetec.live.common.widget.TabIndicatorBinder;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * MVP variant that builds its tabs inside initView, right after the views are bound,
 * rather than in initData.
 */
public abstract class BaseTabPageMvpActivity<P extends MvpContracts.Presenter<V>, V extends MvpContracts.MvpView>
        extends BaseMvpActivity<P, V>
        implements MvpContracts.MvpView {
    // 标签页指示器
    protected MagicIndicator magicIndicator;
    // ViewPager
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
    // 标签正常颜色
    protected int normalColor = Color.parseColor("#20252d");
    // 标签文字颜色
    protected int tabTextColor = Color.parseColor("#ffffff");
    // 标签栏背景色
    protected int tabBackgroundColor = Color.parseColor("#ffffff");
    // 标签选中颜色
    protected int selectedColor = Color.parseColor("#e0ad6e");
    // ViewPagerTopMargin
    protected int viewPagerTopMargin = DeviceUtils.dpToPxInt(1);
    // 指示器样式
    protected int tabStyle = 0;

    public BaseTabPageMvpActivity() {
        super();
        // fragments stays non-null until setupTabs replaces it with the list from getFragments.
        this.fragments = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        // Shares the tab pager layout with the other tab bases, so the same view ids are looked
        // up.
        return R.layout.activity_base_tabpager;
    }

    /**
     * Fragments与标签标题数组
     */
    protected abstract List<Fragment> getFragments();

    /**
     * Called from initView through setupTabs, so whatever it depends on must be ready before
     * initView runs. Returning null skips tab setup.
     */
    protected abstract CharSequence[] getTitles();

    /**
     * ViewPager初始化
     */
    protected void initViewPager() {
        // With no pager in the layout, no adapter or page callback is set.
        if (this.viewPager != null) {
            this.fragments = getFragments();
            this.pagerAdapter = new AdapterViewPager(this,
                    this.fragments, getTitles());
            this.viewPager.setAdapter(this.pagerAdapter);
            this.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

                @Override
                public void onPageSelected(int position) {
                    // Reads the fragments field at call time. currentFragment stays null until
                    // this callback fires.
                    BaseTabPageMvpActivity.this.currentFragment = fragments.get(position);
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

    // Indicator初始化
    protected void initIndicator() {
        if (this.magicIndicator != null && this.viewPager != null) {
            // getTitles is called here and again in initViewPager, so it should return the same
            // titles each time.
            TabIndicatorBinder.bind(this.magicIndicator, this.viewPager,
                    getTitles(), normalColor, selectedColor, indicatorColor, tabStyle);
        }
    }

    @Override
    protected void initData() {
        // No tab setup happens here, because setupTabs already ran from initView.
        super.initData();
    }

    @Override
    protected void initView() {
        // The views are bound after super.initView, so setupTabs below sees them.
        super.initView();
        this.magicIndicator = findViewById(R.id.magicTab);
        this.viewPager = findViewById(R.id.viewPager);
        this.tabContainer = findViewById(R.id.tab_container);
        if (this.tabContainer != null) {
            this.tabContainer.setBackgroundColor(tabBackgroundColor);
        }
        if (this.viewPager != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.viewPager.getLayoutParams();
            // The cast requires a LinearLayout parent for the pager. The margin is set in place.
            layoutParams.topMargin = this.viewPagerTopMargin;
        }
        // 页面装载标签页
        this.setupTabs();
    }


    /**
     * Runs once per initView. Each run creates a new adapter and registers one more page callback.
     */
    private void setupTabs() {
        // 没有标签返回
        CharSequence[] titles = getTitles();
        if (titles == null) {
            return;
        }
        // The indicator is bound before the pager has an adapter. Both steps call getTitles again,
        // so it should return the same titles each time.
        this.initIndicator();
        this.initViewPager();

        // 滚动到另一标签页
        if (getIntent() != null) {
            Bundle args = getIntent().getExtras();
            if (args != null && args.containsKey("index")) {
                int index = args.getInt("index", 0);
                // For a pager with two tabs, index 0 or 1 is applied and any other value is
                // ignored. This needs viewPager non-null and its adapter set by initViewPager.
                if (index > -1 && index < viewPager.getAdapter().getItemCount()) {
                    viewPager.setCurrentItem(index);
                }
            }
        }
    }
}
