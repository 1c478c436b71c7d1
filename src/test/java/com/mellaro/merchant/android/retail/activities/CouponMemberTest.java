/*
 * Robolectric tests that drive the coupon and member-goods screens against canned backend replies
 * and check the form fields or JSON each screen sends. Each test registers replies on the
 * TestBackend rule and opens a screen with Screens.open. It then awaits list rows, clicks buttons,
 * confirms dialogs found by tag and reads the body recorded for an endpoint. setUp logs in and
 * answers the category list that every member-goods screen reads first, so the goods helper can
 * count on two categories. Screens started by a click are reached by taking the started intent and
 * opening it as a real activity.
 */
package com.mellaro.merchant.android.retail.activities;

import static com.mellaro.merchant.android.TestBackend.ok;
import static com.mellaro.merchant.android.TestBackend.settle;
import static com.mellaro.merchant.android.TestBackend.texts;
import static com.mellaro.merchant.android.retail.activities.Screens.dialog;
import static com.mellaro.merchant.android.retail.activities.Screens.open;
import static com.mellaro.merchant.android.retail.activities.Screens.page;
import static com.mellaro.merchant.android.retail.activities.Screens.row;
import static com.mellaro.merchant.android.retail.activities.Screens.rows;
import static com.mellaro.merchant.android.retail.activities.Screens.started;
import static com.mellaro.merchant.android.retail.activities.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mellaro.merchant.android.TestBackend;
import com.mellaro.merchant.android.retail.R;
import com.mellaro.merchant.android.retail.activities.coupon.CouponEditAct;
import com.mellaro.merchant.android.retail.activities.coupon.CouponListFrag;
import com.mellaro.merchant.android.retail.activities.coupon.CouponTabAct;
import com.mellaro.merchant.android.retail.activities.member.MemberActGoodsAct;
import com.mellaro.merchant.android.retail.activities.member.MemberActGoodsListFrag;
import com.mellaro.merchant.android.retail.activities.member.MemberActSkuListAct;
import com.mellaro.merchant.android.retail.activities.member.MemberGoodsAct;
import com.mellaro.merchant.android.retail.activities.member.MemberGoodsListFrag;
import com.mellaro.merchant.android.retail.activities.member.MemberSkuListAct;
import com.mellaro.merchant.android.retail.chart.PageRoute;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** B8–B13: coupons, member goods and member-activity goods with their SKU settings. */
@RunWith(RobolectricTestRunner.class)
public class CouponMemberTest {
    /**
     * JUnit builds a new instance for every test, so each test gets a fresh backend and the
     * replies registered in one test never reach another.
     */
    @Rule
    public TestBackend web = new TestBackend();

    @Before
    public void setUp() {
        Screens.logIn();
        // Two categories, ids 5 and 6. The goods helper expects exactly these two rows, and b10
        // expects the goods request to carry the first id, 5.
        web.answer("member/commodity/classifyList", ok("[{\"id\":5,\"classifyName\":\"水果\"},{\"id\":6,\"classifyName\":\"饮料\"}]"));
    }

    /** The member goods screens: the categories load, and after a moment the first one's goods are asked for. */
    private static <T extends androidx.fragment.app.Fragment> T goods(androidx.fragment.app.FragmentActivity act, Class<T> type) throws Exception {
        // The count 2 is tied to the two categories answered in setUp, so a change to that reply
        // must change this count too.
        rows(page(act, com.mellaro.merchant.android.retail.shop.member.MemberCateListFrag.class).requireView(), R.id.recyclerView, 2);
        // Advances the clock 600 ms so the delayed goods request goes out before the goods
        // fragment is returned; callers check that request straight after this helper returns.
        Screens.later(600);
        return page(act, type);
    }

    @Test
    public void b8_couponsListAndOneSwitchedOnShowsOpened() throws Exception {
        // Row 0 (id 71) is the one not yet opened and carries the open button that the test
        // presses. Row 1 (id 72) only makes the list two rows long.
        web.answer("coupons/selectCouponsList", ok("[{\"id\":71,\"couponName\":\"满100减10\",\"couponType\":1,\"deduct\":10,\"state\":0,\"stateStr\":\"未开启\"},"
                + "{\"id\":72,\"couponName\":\"满50减5\",\"couponType\":1,\"deduct\":5,\"state\":2,\"stateStr\":\"已领完\"}]"));
        // Pins the route constant to this screen, so a routing change fails here rather than only
        // in the app.
        assertEquals(CouponTabAct.class, PageRoute.YHQ_INDEX_PAGE.getClazz());
        CouponTabAct act = open(CouponTabAct.class);
        CouponListFrag frag = page(act, CouponListFrag.class);
        RecyclerView list = rows(frag.requireView(), R.id.recyclerView, 2);
        assertTrue(texts(list), texts(row(list, 0)).contains("满100减10") && texts(row(list, 0)).contains("未开启"));
        row(list, 0).findViewById(R.id.btn_open).performClick();
        // The open button only raises a confirm dialog tagged "open"; the state change is sent
        // when its positive button is pressed.
        dialog(frag.getChildFragmentManager(), "open").findViewById(R.id.btn_positive).performClick();
        String sent = web.body("coupons/updateState");
        // The body must end with the chosen row's id, 71, so the id has to be the last parameter
        // written.
        assertTrue(sent, sent.endsWith("id=71"));
        // The row text changes only after the reply is handled, so it is polled rather than read
        // at once.
        TestBackend.await("the row shows it opened", () -> texts(row(list, 0)).contains("已开启"));
        // Once opened, the row hides its open button entirely (GONE, not INVISIBLE).
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.btn_open).getVisibility());
    }

    /**
     * Clicks a date field, accepts the picker dialog with the given tag at its preset value, then
     * settles 50 ms so the chosen time reaches the field before the next step.
     */
    private static void pick(CouponEditAct act, int id, String tag) throws InterruptedException {
        act.findViewById(id).performClick();
        dialog(act.getSupportFragmentManager(), tag).findViewById(R.id.btn_positive).performClick();
        settle(50);
    }

    @Test
    public void b9_newCouponSendsWhatWasTyped() throws Exception {
        CouponEditAct act = open(CouponEditAct.class);
        type(act, R.id.edit_name, "新人立减");
        act.findViewById(R.id.btn_submit).performClick();
        // Submitting with only a name must stop at the start-time check, so the start time is
        // validated before any amount; the toast is compared with the string resource rather than
        // literal text.
        assertEquals(act.getString(R.string.retail_coupon_start_time_tip), ShadowToast.getTextOfLatestToast());
        pick(act, R.id.tv_startTime, "start");
        pick(act, R.id.tv_endTime, "end");
        type(act, R.id.edit_deduct, "8");
        type(act, R.id.edit_use_case, "50");
        type(act, R.id.edit_num, "100");
        type(act, R.id.edit_people_num, "2");
        act.findViewById(R.id.btn_submit).performClick();
        String sent = web.body("coupons/addCoupons");
        // The form maps its fields to parameters like this: edit_num 100 goes out as total,
        // edit_use_case 50 as confine, edit_people_num 2 as getInt. The start time is compared
        // with what the field shows, because the picker sets it and the test never fixes it.
        assertTrue(sent, sent.contains("couponName=新人立减") && sent.contains("deduct=8") && sent.contains("total=100")
                && sent.contains("confine=50") && sent.contains("getInt=2") && sent.contains("startTime=" + ((android.widget.TextView) act.findViewById(R.id.tv_startTime)).getText()));
        // The screen closes itself after a successful add; the 200 ms settle lets the reply be
        // handled first.
        settle(200);
        assertTrue(act.isFinishing());
    }

    @Test
    public void b9_aDiscountCouponSendsItsDecimalDiscount() throws Exception {
        CouponEditAct act = open(CouponEditAct.class);
        type(act, R.id.edit_name, "店庆折扣");
        pick(act, R.id.tv_startTime, "start");
        pick(act, R.id.tv_endTime, "end");
        // Selecting rb_couponType_3 makes the request carry couponType=3, and the amount is then
        // typed into edit_discount. The body must keep 8.5 as a decimal, unrounded.
        act.findViewById(R.id.rb_couponType_3).performClick();
        type(act, R.id.edit_discount, "8.5");
        type(act, R.id.edit_use_case, "50");
        type(act, R.id.edit_num, "100");
        type(act, R.id.edit_people_num, "2");
        act.findViewById(R.id.btn_submit).performClick();
        String sent = web.body("coupons/addCoupons");
        assertTrue(sent, sent.contains("couponType=3") && sent.contains("discount=8.5"));
    }

    /**
     * Two goods with different activityType values, shared by b10 and b11: b10 adds the first
     * (501), and b11 opens the SKU settings of the second (502).
     */
    private static final String MEMBER_GOODS = ok("[{\"commodityId\":501,\"commodityName\":\"苹果\",\"showPrice\":\"12.00\",\"activityType\":0},"
            + "{\"commodityId\":502,\"commodityName\":\"香蕉\",\"showPrice\":\"6.00\",\"activityType\":1}]");

    @Test
    public void b10_shopGoodsAreAddedToMemberGoodsByCategory() throws Exception {
        web.answer("member/commodity/list", MEMBER_GOODS);
        MemberGoodsAct act = open(MemberGoodsAct.class);
        MemberGoodsListFrag frag = goods(act, MemberGoodsListFrag.class);
        // The goods request must name category 5, the first one, which the category list selects
        // without any click.
        Screens.sent(web, "member/commodity/list", "commodityClassifyId=5");
        RecyclerView list = rows(frag.requireView(), R.id.recyclerView, 2);
        assertTrue(texts(list), texts(row(list, 0)).contains("苹果") && texts(row(list, 1)).contains("香蕉"));
        row(list, 0).findViewById(R.id.btSetMemberGoods).performClick();
        // Adding goes through a confirm dialog tagged "add"; the add body then carries row 0's
        // commodityId, 501.
        dialog(frag.getChildFragmentManager(), "add").findViewById(R.id.btn_positive).performClick();
        assertTrue(web.body("member/commodity/add").contains("commodityId=501"));
    }

    @Test
    public void b11_memberGoodsOpenTheirSkuSettingsWhichSendTheCommissions() throws Exception {
        web.answer("member/commodity/list", MEMBER_GOODS);
        // SKU 9 has one level with commission 2, while SKU 10 has an empty level list. Both rows
        // must still load and save.
        web.answer("member/commodity/discount/detail", ok("[{\"skuId\":9,\"skuName\":\"大果\",\"servantsPrice\":3,\"commoditySkuLevelList\":"
                + "[{\"levelName\":\"金卡\",\"price\":10,\"xsMemberPriceInfo\":{\"commission\":2}}]},"
                + "{\"skuId\":10,\"skuName\":\"小果\",\"servantsPrice\":2,\"commoditySkuLevelList\":[]}]"));
        MemberGoodsAct act = open(MemberGoodsAct.class);
        MemberGoodsListFrag frag = goods(act, MemberGoodsListFrag.class);
        // Row 1 (id 502) opens the SKU screen; opening the started intent as a real activity hands
        // that id on through its extras.
        row(rows(frag.requireView(), R.id.recyclerView, 2), 1).findViewById(R.id.btSetMemberGoods).performClick();
        MemberSkuListAct skus = open(MemberSkuListAct.class, started(MemberSkuListAct.class));
        assertTrue(web.body("member/commodity/discount/detail").contains("commodityId=502"));
        rows(skus, 2);
        // Saving posts JSON, not form fields. It must carry the commodity id from the intent,
        // isSetMember 1 and the loaded commission 2 unchanged.
        skus.findViewById(R.id.btSave).performClick();
        String sent = web.body("member/commodity/settingCommission");
        assertTrue(sent, sent.contains("\"commodityId\":502") && sent.contains("\"isSetMember\":1") && sent.contains("\"commission\":2"));
    }

    @Test
    public void b12_memberActivityGoodsListAndEndingOne() throws Exception {
        // Both goods have activityType 2, and the list for this screen must be requested with
        // isActivityCommodity=1.
        web.answer("member/commodity/list", ok("[{\"commodityId\":601,\"commodityName\":\"酸奶\",\"activityType\":2},"
                + "{\"commodityId\":602,\"commodityName\":\"牛奶\",\"activityType\":2}]"));
        assertEquals(MemberActGoodsAct.class, PageRoute.HYGL_HYHDSPGL_PAGE.getClazz());
        MemberActGoodsAct act = open(MemberActGoodsAct.class);
        MemberActGoodsListFrag frag = goods(act, MemberActGoodsListFrag.class);
        Screens.sent(web, "member/commodity/list", "isActivityCommodity=1");
        RecyclerView list = rows(frag.requireView(), R.id.recyclerView, 2);
        assertTrue(texts(list), texts(list).contains("酸奶") && texts(list).contains("牛奶"));
        row(list, 0).findViewById(R.id.btSetPrice).performClick();
        // The set-price button starts the activity SKU screen with the row's id as a long extra;
        // the 0 given here is only the fallback for a missing extra.
        assertEquals(601L, started(MemberActSkuListAct.class).getLongExtra("commodityId", 0));
        row(list, 1).findViewById(R.id.btRemoveMember).performClick();
        // Ending goes through a dialog tagged "remove", and the close request names row 1's id,
        // 602.
        dialog(frag.getChildFragmentManager(), "remove").findViewById(R.id.btn_positive).performClick();
        assertTrue(web.body("member/commodity/activity/close").contains("commodityId=602"));
    }

    @Test
    public void b13_memberActivityPricesAreSavedWithTheTimeWindow() throws Exception {
        // The detail carries a time scope and a start and end time. SKU 11 has one level with
        // activity price 15, and SKU 12 has no levels.
        web.answer("member/commodity/activity/detail", ok("{\"commodityName\":\"酸奶\",\"activityTimeScope\":1,"
                + "\"activityStartTime\":\"2031-01-01 10:00\",\"activityEndTime\":\"2031-02-01 10:00\",\"skuList\":["
                + "{\"skuId\":11,\"originalPrice\":20,\"commoditySkuLevelList\":[{\"levelName\":\"金卡\",\"price\":18,\"xsMemberPriceInfo\":{\"activityPrice\":15}}]},"
                + "{\"skuId\":12,\"originalPrice\":30,\"commoditySkuLevelList\":[]}]}"));
        // The commodity id is passed as a long extra, the same form that b12 sees the list screen
        // start this activity with.
        MemberActSkuListAct act = open(MemberActSkuListAct.class, "commodityId", 601L);
        rows(act, 2);
        // The header shows the loaded name after its label, as a single text.
        assertTrue(texts(act).contains("商品名称：酸奶"));
        // Save must write the loaded scope, both times and the level's activity price back
        // unchanged into the JSON body.
        act.findViewById(R.id.btSave).performClick();
        String sent = web.body("member/commodity/settingActivityPrice");
        assertTrue(sent, sent.contains("\"activityTimeScope\":1") && sent.contains("\"activityStartTime\":\"2031-01-01 10:00\"")
                && sent.contains("\"activityEndTime\":\"2031-02-01 10:00\"") && sent.contains("\"activityPrice\":15"));
    }
}
