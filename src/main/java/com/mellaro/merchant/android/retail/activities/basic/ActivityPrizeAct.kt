/*
 * Edits the prize list of an ActiveData draft and saves it through the presenter. initBundle reads
 * the draft from a serializable extra, and its prizes fill a RecyclerView adapter. Add and edit
 * actions open ActivityPrizeEditAct, and prizes come back through the event-bus subscriber
 * onPrizeSet. Saving copies the adapter items into the draft, then onDataUpdated returns to the
 * activity list and closes the editing screens.
 */
package com.mellaro.merchant.android.retail.activities.basic

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elmetec.live.common.ActivityStack
import com.elmetec.live.common.activity.BaseMvpActivity
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.basicactivity.ActiveData
import com.mellaro.merchant.android.retail.bean.basicactivity.ActivePrize
import org.simple.eventbus.Subscriber

class ActivityPrizeAct : BaseMvpActivity<ActiveDataContract.ActiveDataPresenter, ActiveDataContract.ActiveDataView>(),
        ActiveDataContract.ActiveDataView {

    private lateinit var activeData: ActiveData
    /**
     * The lazy initializer reads activeData, so initBundle must assign it before anything touches
     * prizeAdapter.
     */
    private val prizeAdapter: ActivityPrizeAdapter by lazy {
        ActivityPrizeAdapter().also {
            it.setOnItemClickListener { prize, view, position, childPosition ->
                if (prize != null) {
                    val bundle = Bundle()
                    // Marking the prize as not new makes onPrizeSet replace it in place when it
                    // returns, instead of appending it.
                    prize.isAdd = false
                    bundle.putSerializable("prize", prize)
                    openActivityWithBundle(ActivityPrizeEditAct::class.java, bundle)
                }
            }
            it.setItems2(activeData.activityPrizeList)
        }
    }

    override fun initPresenter() {
        presenter = ActiveSavePresenter(HttpModel(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_set_prize_list
    }

    /**
     * Runs after the presenter's save succeeds. FLAG_ACTIVITY_CLEAR_TOP brings back an existing
     * ActivityListAct and drops screens above it, and ActivityStack finishes any
     * ActivityInfoEditAct instances.
     */
    override fun onDataUpdated() {
        showToast(getString(R.string.retail_add_success))
        val intent = Intent(this, ActivityListAct::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("states", "0,1,2")
        startActivity(intent)
        ActivityStack.getInstance().finishActivitiesOf(ActivityInfoEditAct::class.java)
        finish()
    }

    @Subscriber(tag = "TAG_ACTIVITY_PRIZE_SET")
    fun onPrizeSet(prize: ActivePrize?) {
        prize?.apply {
            if (prize.isAdd) {
                prizeAdapter.addItem(prize)
            } else {
                // Level is one-based and matches list position, so a prize with level 3 replaces
                // index 2. This holds because new prizes get level itemCount + 1 and deletion only
                // removes the last item.
                prizeAdapter.replaceItem(prize, prize.level - 1)
            }
        }

    }


    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.run {
            // A missing or wrong-typed extra falls back to an empty ActiveData. A null bundle
            // skips this block, and the check below supplies the default.
            activeData = getSerializable("activeData")?.takeIf { it is ActiveData } as? ActiveData
                    ?: ActiveData()
        }
        if (!::activeData.isInitialized) activeData = ActiveData()
    }

    override fun initData() {
        super.initData()
        prizeAdapter.setItems2(activeData.activityPrizeList)
        findViewById<TextView>(R.id.tv_deletePrize)?.visibility =
                if (activeData.activityPrizeList.isEmpty()) View.GONE else View.VISIBLE
        // A non-null activityId marks an activity that already exists, so the save button gets a
        // different fixed label.
        if (activeData.activityBase.activityId != null) {
            findViewById<Button>(R.id.btn_save)?.text = "保存活动"
        }
    }

    override fun initView() {
        super.initView()
        findViewById<RecyclerView>(R.id.recyclerView)?.run {
            layoutManager = LinearLayoutManager(this@ActivityPrizeAct)
            adapter = prizeAdapter
        }

        findViewById<TextView>(R.id.tv_deletePrize).setOnClickListener {
            if (prizeAdapter.itemCount > 0) {
                prizeAdapter.removeItemAt(prizeAdapter.itemCount - 1)
            }
            findViewById<TextView>(R.id.tv_deletePrize).visibility =
                    if (prizeAdapter.itemCount > 0) View.VISIBLE else View.GONE
        }

        findViewById<Button>(R.id.btn_save).setOnClickListener {
            if (prizeAdapter.itemCount == 0) {
                showToast(getString(R.string.retail_prize_not_set))
                return@setOnClickListener
            }
            // The current adapter contents go into the draft so that edits made on this screen are
            // part of what the presenter receives.
            activeData.activityPrizeList = prizeAdapter.items
            presenter?.showActiveData(activeData)
        }

        findViewById<TextView>(R.id.tv_addPrize).setOnClickListener {
            // At most seven prizes are allowed. With seven already listed, adding is refused with
            // a toast.
            if (prizeAdapter.itemCount >= 7) {
                showToast(getString(R.string.retail_prize_over_jggcj_size))
                return@setOnClickListener
            }
            val bundle = Bundle()
            bundle.putSerializable("prize", ActivePrize().apply {
                // Example: with two prizes listed, the new one gets level 3, which is the position
                // it takes when onPrizeSet appends it.
                level = prizeAdapter.itemCount + 1
                prizeName = "${getLevelStr()}奖品"
                prizeNumber = 1
                isAdd = true
            })
            openActivityWithBundle(ActivityPrizeEditAct::class.java, bundle)
            findViewById<TextView>(R.id.tv_deletePrize).visibility =
                    if (prizeAdapter.itemCount > 0) View.VISIBLE else View.GONE
        }
    }
}
