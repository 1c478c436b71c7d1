/*
 * Shows the picture repository as a three-column paged grid, filtered by the group picked in a
 * spinner, and lets the user upload, edit and delete pictures or, when opened for picking, return
 * a chosen set. The launch extras "select" and "maxCount" set the mode: picking starts in edit
 * mode, shows the confirm button, caps how many pictures can be checked and returns the checked
 * pictures with RESULT_OK. The adapter's checkedItems map is the state shared by delete and
 * confirm, and toggleEdit empties it. Groups come from PictureGroupCache, and an empty cache sends
 * the user to group management instead of loading pictures.
 */
package com.mellaro.merchant.android.retail.goods.picture.list

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.util.DeviceUtils
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.IntroduceDig
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.picture.Picture
import com.mellaro.merchant.android.retail.bean.picture.PictureGroup
import com.mellaro.merchant.android.retail.cache.PictureGroupCache
import com.mellaro.merchant.android.retail.cache.PictureGroupCallback
import com.mellaro.merchant.android.retail.goods.picture.group.PictureGroupManagerAct
import com.lxj.xpopup.XPopup
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner
import com.xuexiang.xui.widget.textview.supertextview.SuperButton
import java.io.Serializable

open class PictureRepositoryListAct : BaseMvpListActivity<PictureRepositoryListC.PictureUploadPresenter, PictureRepositoryListC.PictureUploadView, PageBean<Picture>, Picture>(), PictureRepositoryListC.PictureUploadView {


    /**
     * True when opened to pick pictures for the caller; set only from the "select" extra.
     */
    var select = false
    /**
     * Read from the "maxCount" extra, and 0 when it is absent; it reaches the adapter only in
     * select mode.
     */
    var maxCount = 0

    /**
     * 编辑模式
     */
    var edit = false

    override fun initPresenter() {
        // The presenter talks to the server through an HttpModel tied to this activity.
        presenter = PictureListPresenter(HttpModel(this))
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(this, 3)
    }

    override fun getListAdapter(): PictureRepositoryListAdp {
        // The adapter gets edit only when it is built, so edit must already be set for the
        // starting mode to apply; later switches go through the adapter's edit property.
        return PictureRepositoryListAdp(edit)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_picture_select
    }

    override fun onItemClick(picture: Picture, view: View, position: Int, viewType: Int) {
        // The base handler runs first, so the later un-check in view mode undoes whatever the
        // adapter's tap did.
        super.onItemClick(picture, view, position, viewType)
        if (!edit) {
            // Outside edit mode a tap opens the picture in the upload dialog for editing, and the
            // list reloads once it finishes; the mark the adapter's tap gave it is taken back.
            picture.setCheck(false)
            (adapter as? PictureRepositoryListAdp)?.checkedItems?.remove(picture.checkKey)
            // The reload after the dialog shows the changed picture.
            PictureRepositoryUploadDig(picture) { reload() }.show(supportFragmentManager, "edit")
        }
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        if (bundle != null) {
            // Select mode also turns on edit, so pictures can be checked at once; with no bundle,
            // every flag stays false and maxCount stays 0.
            select = bundle.getBoolean("select", false)
            edit = select
            maxCount = bundle.getInt("maxCount")
        }
    }

    override fun initData() {
        PictureGroupCache.load(object : PictureGroupCallback() {
            override fun onLoadDataSuccess(data: PageBean<PictureGroup>) {
                // With two cached groups, the spinner shows three entries: the added one first,
                // then the two from the cache.
                if (!data.isEmpty()) {
                    val pictureGroup = PictureGroup()
                    pictureGroup.groupName = "全部"
                    // The added group sits at index 0, so it is the spinner's default entry, and
                    // the load just after passes null to match it.
                    data.add(0, pictureGroup)
                    findViewById<MaterialSpinner>(R.id.spCategory).setItems(data)
                    presenter?.loadPicturesByGroup(null)
                } else {
                    // Without any groups there is nothing to filter by, so group management opens
                    // and no pictures are loaded.
                    this@PictureRepositoryListAct.openActivity(PictureGroupManagerAct::class.java)
                }
            }
        })

    }

    override fun initOptions() {
        super.initOptions()
        showDivider = true
        dividerSize = DeviceUtils.dpToPxInt(3)
    }

    override fun initView() {
        super.initView()
        // Padding the list by the 3dp divider size makes the outer edges match the gaps between
        // cells.
        recyclerView.setPadding(dividerSize, dividerSize, dividerSize, dividerSize)
        rightText?.let { rightText ->
            rightText.text = getString(R.string.retail_picture_repository_category_manager)
            rightText.visibility = View.VISIBLE
            rightText.setOnClickListener { this@PictureRepositoryListAct.openGroupManager(it) }
        }
        leftText?.let { leftText ->
            leftText.text = getString(R.string.retail_picture_repository_introduce_title)
            leftText.visibility = View.VISIBLE
            leftText.setOnClickListener { this@PictureRepositoryListAct.showIntroduce(it) }
        }
        findViewById<TextView?>(R.id.btnEdit)?.let { btnEdit ->
            btnEdit.setOnClickListener { this@PictureRepositoryListAct.toggleEdit(btnEdit, it) }
        }
        findViewById<MaterialSpinner>(R.id.spCategory).setOnItemSelectedListener { materialSpinner: MaterialSpinner, i: Int, l: Long, item: Any? ->
            this@PictureRepositoryListAct.onGroupSelected(
                materialSpinner,
                i,
                l,
                item
            )
        }
        findViewById<ImageView>(R.id.btnAddPicture).setOnClickListener { this.showUploadDialog(it) }
        if (select) {
            findViewById<SuperButton>(R.id.btnSelect).visibility = View.VISIBLE
            // Hiding the edit button in select mode keeps the user from leaving the edit mode set
            // at launch, which would also clear the picks.
            findViewById<TextView?>(R.id.btnEdit)?.visibility = View.GONE
        } else {
            findViewById<SuperButton>(R.id.btnSelect).visibility = View.GONE
            findViewById<TextView?>(R.id.btnEdit)?.visibility = View.VISIBLE
        }
        // 多选设置最大条数
        if (select) {
            (adapter as? PictureRepositoryListAdp)?.setMaxCheckCount(maxCount)
        }
        findViewById<SuperButton>(R.id.btnSelect).setOnClickListener { this.confirmSelection(it) }

        findViewById<SuperButton>(R.id.btnDelete).setOnClickListener { this.confirmDelete(it) }

    }


    /**
     * 切换编辑模式
     */
    private fun toggleEdit(textView: TextView, view: View) {
        // The button's selected flag holds the edit state; the edit field, the delete button, the
        // adapter flag and the label all follow it.
        textView.isSelected = !textView.isSelected
        textView.text = getString(
            if (textView.isSelected)
                R.string.retail_picture_repository_edit_complete
            else
                R.string.retail_picture_repository_edit
        )
        // The delete button shows only while editing, because only then can pictures be checked
        // for it.
        findViewById<SuperButton>(R.id.btnDelete).visibility = if (textView.isSelected) View.VISIBLE else View.GONE
        edit = textView.isSelected
        (adapter as? PictureRepositoryListAdp)?.let {
            it.edit = edit
            // Marks are cleared on each switch, so a later delete takes only pictures chosen then.
            it.checkedItems.values.forEach { p -> p.setCheck(false) }
            it.checkedItems.clear()
        }
        adapter?.notifyDataSetChanged()
    }

    private fun onGroupSelected(
        materialSpinner: MaterialSpinner,
        i: Int,
        l: Long,
        o: Any?
    ) {
        // The cast holds because every spinner item set in initData is a PictureGroup; picking the
        // added first entry passes whatever groupId a new PictureGroup has.
        val pictureGroup = o as PictureGroup
        presenter?.loadPicturesByGroup(pictureGroup.groupId)
    }

    /**
     * 新增和编辑图片弹窗
     */
    private fun showUploadDialog(view: View) {
        PictureRepositoryUploadDig { reload() }.show(supportFragmentManager, "upload")
    }

    /**
     * 图库简单说明
     */
    private fun showIntroduce(view: View) {
        IntroduceDig(
            DialogBuilder<Any?>()
                .setTitle(getString(R.string.retail_picture_repository_introduce_title))
                .setContent(getString(R.string.retail_picture_repository_introduce_content))
                .setNegativeText(getString(R.string.dialog_close))
                .setTouchOutside(true)
                .setShowCancel(false)
        ).show(supportFragmentManager, "desc")
    }

    /**
     * 跳转到图片分类管理
     */
    private fun openGroupManager(view: View?) {
        this.openActivity(PictureGroupManagerAct::class.java)
    }


    /**
     * 删除图片
     */
    private fun confirmDelete(view: View) {
        val checkedItems = (adapter as? PictureRepositoryListAdp)?.checkedItems
        // Also covers a missing or differently typed adapter: the user gets a toast and nothing is
        // sent.
        if (checkedItems.isNullOrEmpty()) {
            showToast(getString(R.string.retail_picture_repository_select_empty_tip))
            return
        }
        // The ids follow the map's iteration order and are captured now, so later checks don't
        // change the request.
        val pictureIds: MutableList<Long> = ArrayList(checkedItems.size)
        for ((_, value) in checkedItems) {
            pictureIds.add((value as Picture).id)
        }
        // Deletion runs only from the confirm button's callback; cancel does nothing.
        XPopup.Builder(this)
            .V(true)
            .asConfirm(
                getString(R.string.tip), getString(R.string.retail_picture_repository_delete_tip),
                getString(R.string.cancel),
                getString(R.string.ok),
                { this.deletePictures(pictureIds) },
                null,
                false
            ).I()
    }

    private fun deletePictures(pictureIds: MutableList<Long>) {
        // The list reloads only when the presenter calls back, so the removed pictures drop out of
        // the grid.
        presenter?.deletePictures(pictureIds) { reload() }
    }

    /**
     * 确认选中的图片
     */
    private fun confirmSelection(view: View) {
        val checkedItems = (adapter as? PictureRepositoryListAdp)?.checkedItems
        if (checkedItems.isNullOrEmpty()) {
            showToast(getString(R.string.retail_picture_repository_select_empty_tip))
            return
        }
        val pictures: MutableList<Picture> = ArrayList(checkedItems.size)
        for ((_, value) in checkedItems) {
            pictures.add(value as Picture)
        }
        // The checked pictures go back to the caller under "warehousePics" as a Serializable list
        // on the activity's own intent.
        setResult(Activity.RESULT_OK, intent.putExtra("warehousePics", pictures as Serializable))
        finish()
    }
}
