/*
 * Lets the user browse shop templates in a swipeable pager and apply one. initData reads the
 * template in use from the saved shop account. When the presenter returns the list, the pager
 * jumps to that template, and each page change stores the shown template's id and sets the button
 * label. Pressing the button, given the permission, asks the presenter to apply the shown
 * template, and on success the new id is written back to the shop account.
 */
package com.mellaro.merchant.android.retail.goods.basic

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.util.DeviceUtils
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.shop.ShopTemplate
import com.mellaro.merchant.android.retail.chart.AppPermsRepository
import com.zhpan.bannerview.transform.ScaleInTransformer

class GoodsSkinAct : BaseMvpActivity<ShopTemplateContract.ShopTemplatePresenter,ShopTemplateContract.ShopTemplateView>(),ShopTemplateContract.ShopTemplateView {

	override fun getLayoutId(): Int {
		return R.layout.activity_goods_template
	}


	override fun initPresenter() {
		presenter = ShopTemplatePresenterImpl(HttpModel(this))
	}

	val mAdapter = GoodsSkinAdp()

	/**
	 * Id of the template in use; compared with shopTemplateId to choose the button label.
	 */
	var currentSelectId: Long = 0

	/**
	 * Id of the template on the page now shown; set by onPageSelected and sent by onUseClick.
	 */
	var shopTemplateId: Long = 0

	private fun onUseClick(view: View) {
		// Without the template permission the click does nothing.
		if (AppPermsRepository.hasPermission("mbgl:xzmb", findViewById<Button>(R.id.btUse).context)){
			// The label is the only record of whether the shown page is the template in use;
			// onPageSelected and onUseTemplateSuccess set it.
			if(findViewById<Button>(R.id.btUse).text.toString() == "正在使用"){
				return
			}
			presenter?.useTemplate(shopTemplateId)
		}
	}

	override fun onUseTemplateSuccess(templateId: Long) {
		showToast("设置模板成功")
		// This records the id the server applied, which may differ from the page being shown.
		currentSelectId = templateId
		findViewById<Button>(R.id.btUse).text = if (shopTemplateId == currentSelectId) "正在使用" else "使用模板"
		// Persisting the id lets the next initData start from the applied template.
		AccountManager.getInstance().saveShopAccount(AccountManager.getInstance().getShopAccount().apply {
			shopTemplateId = currentSelectId
		})

	}


	/**
	 * Stays at its previous value when no template matches. With ids [5, 8, 12] and
	 * currentSelectId 8 it becomes 1, and with duplicate ids the last match wins.
	 */
	var selectIndex = 0

	override fun onTemplateListLoaded(list: PageBean<ShopTemplate>) {
		// 定位当前正在使用的模板
		list.forEachIndexed { index, it ->
			if (it.id == currentSelectId) {
				selectIndex = index
			}
		}
		mAdapter.setItems2(list)
		// Moving the pager lets the page-change callback fill in the name and button label for the
		// chosen page.
		findViewById<ViewPager2>(R.id.viewPager2).setCurrentItem(selectIndex)
	}



	override fun initData() {
		super.initData()
		// Must be set before the templates load so onTemplateListLoaded can find the page in use.
		currentSelectId = AccountManager.getInstance().getShopAccount().shopTemplateId
	}

	override fun initOptions() {
		super.initOptions()
		emptyLayoutEnabled = false
	}

	override fun initView() {
		super.initView()
		findViewById<ViewPager2>(R.id.viewPager2).setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
		findViewById<ViewPager2>(R.id.viewPager2).setAdapter(mAdapter)
		findViewById<ViewPager2>(R.id.viewPager2).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
			override fun onPageSelected(position: Int) {
				super.onPageSelected(position)
				shopTemplateId = mAdapter.getItem(position).id
				findViewById<TextView>(R.id.tvName).text = mAdapter.getItem(position).name
				findViewById<Button>(R.id.btUse).text = if (shopTemplateId == currentSelectId) "正在使用" else "使用模板"
			}
		})
		val transformer = CompositePageTransformer().apply {
			addTransformer(ScaleInTransformer(0.85f))
		}
		findViewById<ViewPager2>(R.id.viewPager2).setPageTransformer(transformer)

		// 首先,获取到ViewPager2的RecyclerView,ViewPager2的内部就是一个RecyclerView的实现
		val recyclerView = findViewById<ViewPager2>(R.id.viewPager2).getChildAt(0) as RecyclerView
		// 左右留出内边距,让两侧露出相邻页面
		recyclerView.setPadding(DeviceUtils.dpToPxInt(30), 0, DeviceUtils.dpToPxInt(30), 0)
		// Children draw into the padding, so the neighbouring pages it exposes are not clipped.
		recyclerView.clipToPadding = false

		findViewById<Button>(R.id.btUse).setOnClickListener {
			onUseClick(it)
		}
	}
}
