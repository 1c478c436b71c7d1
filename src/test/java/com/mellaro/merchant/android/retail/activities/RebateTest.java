/*
 * Drives the referral rebate screens under Robolectric against canned backend answers, checking
 * both what each screen shows and which request it sends. In every test, setUp logs a shop in and
 * primes the category list. The test then registers answers for paths under RB with web.answer,
 * opens a screen through Screens, acts on its views, and reads the request that action produced
 * with web.body or web.take. When one screen opens another, the intent from started is passed to
 * open, so a click that opens the wrong activity fails at once.
 */
package com.mellaro.merchant.android.retail.activities;

import static com.mellaro.merchant.android.TestBackend.ok;
import static com.mellaro.merchant.android.TestBackend.texts;
import static com.mellaro.merchant.android.retail.activities.Screens.dialog;
import static com.mellaro.merchant.android.retail.activities.Screens.later;
import static com.mellaro.merchant.android.retail.activities.Screens.open;
import static com.mellaro.merchant.android.retail.activities.Screens.page;
import static com.mellaro.merchant.android.retail.activities.Screens.row;
import static com.mellaro.merchant.android.retail.activities.Screens.rows;
import static com.mellaro.merchant.android.retail.activities.Screens.sent;
import static com.mellaro.merchant.android.retail.activities.Screens.started;
import static com.mellaro.merchant.android.retail.activities.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elmetec.live.common.widget.NormalLeftRightView;
import com.mellaro.merchant.android.TestBackend;
import com.mellaro.merchant.android.retail.R;
import com.mellaro.merchant.android.retail.activities.rebate.RebateManagerAct;
import com.mellaro.merchant.android.retail.activities.rebate.edit.RebateEditAct;
import com.mellaro.merchant.android.retail.activities.rebate.finance.RebateFinanceAct;
import com.mellaro.merchant.android.retail.activities.rebate.goods.category.RebateCategoryManagerAct;
import com.mellaro.merchant.android.retail.activities.rebate.goods.edit.RebateGoodsEditAct;
import com.mellaro.merchant.android.retail.activities.rebate.goods.manager.RebateGoodsManagerAct;
import com.mellaro.merchant.android.retail.activities.rebate.goods.manager.RebateGoodsManagerFrag;
import com.mellaro.merchant.android.retail.activities.rebate.goods.select.RebateGoodsSelectAct;
import com.mellaro.merchant.android.retail.activities.rebate.goods.select.RebateGoodsSelectFrag;
import com.mellaro.merchant.android.retail.activities.rebate.list.RebateListAct;
import com.mellaro.merchant.android.retail.activities.rebate.list.RebateListFrag;
import com.mellaro.merchant.android.retail.activities.rebate.order.RebateOrderAct;
import com.mellaro.merchant.android.retail.activities.rebate.order.city.RebateCityOrderAct;
import com.mellaro.merchant.android.retail.activities.rebate.user.RebateUserListAct;
import com.mellaro.merchant.android.retail.bean.rebate.RebateGoods;
import com.mellaro.merchant.android.retail.cache.GoodsCategoryCache;
import com.mellaro.merchant.android.retail.chart.PageRoute;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** B37–B44: the referral rebate ("invite three, refund one"), from its home to activities, goods, orders, finance and users. */
@RunWith(RobolectricTestRunner.class)
public class RebateTest {
    /**
     * Declared as a rule, a fresh backend wraps every test. The tests register canned answers on
     * it and read back the requests the screens send.
     */
    @Rule
    public TestBackend web = new TestBackend();

    /**
     * Every rebate endpoint path is this prefix plus its own suffix, for instance RB + "publish"
     * for the publish call checked in b38.
     */
    static final String RB = "activity/recommendRebate/";
    /**
     * Shared SKU JSON fragment spliced into commodity objects. The tests below rely on it holding
     * two SKUs shown as [大杯, 小杯], the second being 小杯, and on one of them having skuId 1.
     */
    static final String SKUS = GroupBuyTest.SKUS;

    @Before
    public void setUp() {
        Screens.logIn();
        // The category cache is a singleton that outlives a single test in the same JVM, so it is
        // cleared before the classify list is answered. Category screens then load ids 61 and 62
        // from this answer, and b41 renames the second of them.
        GoodsCategoryCache.INSTANCE.clearCache(2);
        web.answer("commodity/classify/list", ok("[{\"id\":61,\"classifyName\":\"家电\",\"sort\":0},{\"id\":62,\"classifyName\":\"厨具\",\"sort\":1}]"));
    }

    /**
     * First checks that the route table maps to the home activity. web.take then waits until the
     * home screen has asked menuIsFirst, so the recommend toggle is clicked only after the
     * screen's first load. The toggle must end selected once recommendToHome has been requested.
     */
    @Test
    public void b37_rebateHomeRecommendsToTheShopHomeAndOpensItsLists() throws Exception {
        web.answer(RB + "menuIsFirst", ok("false"));
        web.answer(RB + "recommendToHome", ok("\"ok\""));
        assertEquals(RebateManagerAct.class, PageRoute.REBATE_MANAGER_PAGE.getClazz());
        RebateManagerAct act = open(RebateManagerAct.class);
        web.take(RB + "menuIsFirst");
        View recom = act.findViewById(R.id.ivRecom);
        recom.performClick();
        web.take(RB + "recommendToHome");
        TestBackend.await("the toggle is on", recom::isSelected);
        act.findViewById(R.id.rebateList).performClick();
        // started fails unless the very next activity started is the rebate list, so the
        // rebateList click must open nothing else first.
        started(RebateListAct.class);
    }

    @Test
    public void b38_rebateActivitiesListAndOneIsPublished() throws Exception {
        // Two activities. The first needs 3 invitees and has limitJoinNumber -1, which row 0 must
        // render as "推3返1" together with the no-limit label. The second, id 72, is the one
        // published below.
        web.answer(RB + "list", ok("[{\"activityId\":71,\"state\":0,\"orderCount\":3,\"activityBody\":{\"mustRecommendNumber\":3,\"limitJoinNumber\":-1,"
                + "\"activityBodyCommodity\":{\"commodityInfo\":{\"commodityName\":\"电饭煲\"}}}},"
                + "{\"activityId\":72,\"state\":0,\"activityBody\":{\"mustRecommendNumber\":2,\"activityBodyCommodity\":{\"commodityInfo\":{\"commodityName\":\"炒锅\"}}}}]"));
        RebateListAct act = open(RebateListAct.class);
        RebateListFrag frag = page(act, RebateListFrag.class);
        RecyclerView list = rows(frag.requireView(), R.id.recyclerView, 2);
        assertTrue(texts(row(list, 0)), texts(row(list, 0)).contains("电饭煲") && texts(row(list, 0)).contains("推3返1")
                && texts(row(list, 0)).contains("不限购"));
        // The publish body is checked for activityId=72 in name=value form rather than as a JSON
        // field.
        row(list, 1).findViewById(R.id.btnPublish).performClick();
        assertTrue(web.body(RB + "publish").contains("activityId=72"));
    }

    @Test
    public void b39_editedRebateSendsTheInviteesNeeded() throws Exception {
        // Detail of activity 71 with 3 required invitees and commodity 501 built from SKUS. The
        // editor must echo the id and a skuId of 1 taken from that data.
        web.answer(RB + "detail", ok("{\"activityId\":71,\"state\":0,\"startTime\":\"2031-01-01 10:00:00\",\"endTime\":\"2031-01-05 10:00:00\","
                + "\"orderTemplate\":\"2\",\"activityBody\":{\"shipmentsDay\":3,\"mustRecommendNumber\":3,\"limitJoinNumber\":-1,\"activityBodyCommodity\":"
                + "{\"commodityId\":501,\"commodityInfo\":{\"commodityName\":\"电饭煲\"," + SKUS + "}}}}"));
        web.answer(RB + "edit", ok("\"ok\""));
        // The id is passed as a Long, which open stores with putExtra(String, Long).
        RebateEditAct act = open(RebateEditAct.class, "activityId", 71L);
        // Typing waits until the detail has been shown, so the edit is made on the loaded
        // activity.
        TestBackend.await("the rebate is loaded", () -> texts(act).contains("电饭煲"));
        // Changing the invitee count to 4 must reach the JSON body as mustRecommendNumber 4.
        type(act, R.id.etCompleteNum, "4");
        act.findViewById(R.id.btnSave).performClick();
        String sent = web.body(RB + "edit");
        assertTrue(sent, sent.contains("\"mustRecommendNumber\":4") && sent.contains("\"activityId\":71") && sent.contains("\"skuId\":1"));
    }

    @Test
    public void b40_goodsLibraryListsAndThePickerReturnsTheGoodsWithTheChosenSku() throws Exception {
        // The library lists goods 501 and 502. The details answer serves only 502, the goods
        // picked further down.
        web.answer(RB + "commodity/list", ok("[{\"commodityId\":501,\"commodityName\":\"电饭煲\"},{\"commodityId\":502,\"commodityName\":\"炒锅\"}]"));
        web.answer(RB + "commodity/details", ok("{\"commodityId\":502,\"commodityName\":\"炒锅\"," + SKUS + "}"));
        RebateGoodsManagerAct manager = open(RebateGoodsManagerAct.class);
        RebateGoodsManagerFrag library = page(manager, RebateGoodsManagerFrag.class);
        // Lets work posted on the main looper within 600 ms run before the two rows are awaited.
        later(600);
        assertTrue(texts(rows(library.requireView(), R.id.recyclerView, 2)).contains("炒锅"));

        RebateGoodsSelectAct act = open(RebateGoodsSelectAct.class);
        RebateGoodsSelectFrag frag = page(act, RebateGoodsSelectFrag.class);
        later(600);
        // Picking goods row 1 (502) opens the SKU dialog under the tag "sku" in the fragment's
        // child manager. Its row 1 is the second SKU, 小杯.
        row(rows(frag.requireView(), R.id.recyclerView, 2), 1).findViewById(R.id.btnSelect).performClick();
        View sku = dialog(frag.getChildFragmentManager(), "sku");
        row(rows(sku, R.id.recyclerView, 2), 1).performClick();
        sku.findViewById(R.id.btnConfirm).performClick();
        // Confirming must finish the picker with RESULT_OK. The result carries a serialized
        // RebateGoods under "goods" holding only the chosen SKU, hence a list of size 1.
        assertTrue(act.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        RebateGoods picked = (RebateGoods) shadowOf(act).getResultIntent().getSerializableExtra("goods");
        assertEquals(1, picked.getSkuList().size());
        assertEquals("小杯", picked.getSkuList().get(0).getSkuName());
    }

    @Test
    public void b41_goodsEditorShowsTheSkuNamesAndSavesAndACategoryIsRenamed() throws Exception {
        // Details of goods 501 in category 61, with one carousel and one detail image. The editor
        // shows the SKU names on nrlSku as the list text [大杯, 小杯].
        web.answer(RB + "commodity/details", ok("{\"commodityId\":501,\"commodityName\":\"电饭煲\",\"labels\":\"新品\",\"commodityClassifyId\":61,"
                + "\"classifyName\":\"家电\",\"carouselImages\":[{\"id\":1,\"httpAddress\":\"http://img.test/1.png\"}],"
                + "\"detailImages\":[{\"id\":2,\"httpAddress\":\"http://img.test/2.png\"}]," + SKUS + "}"));
        web.answer(RB + "commodity/edit", ok("\"ok\""));
        RebateGoodsEditAct act = open(RebateGoodsEditAct.class, "commodityId", 501L);
        NormalLeftRightView sku = act.findViewById(R.id.nrlSku);
        TestBackend.await("the goods are loaded", () -> "[大杯, 小杯]".equals(String.valueOf(sku.getRightText())));
        // The save body must carry the new name together with the same commodityId.
        type(act, R.id.edtName, "智能电饭煲");
        act.findViewById(R.id.btSave).performClick();
        String sent = web.body(RB + "commodity/edit");
        assertTrue(sent, sent.contains("\"commodityName\":\"智能电饭煲\"") && sent.contains("\"commodityId\":501"));

        // The category screen loads its rows from the classify list answered in setUp, so row 1 is
        // the category with id 62. Its edit dialog appears under the tag "cateEdit" in the
        // activity's own fragment manager.
        RebateCategoryManagerAct cats = open(RebateCategoryManagerAct.class);
        row(rows(cats, 2), 1).performClick();
        View edit = dialog(cats.getSupportFragmentManager(), "cateEdit");
        type(edit, R.id.et_wg_name, "锅具");
        edit.findViewById(R.id.btnPositive).performClick();
        // The rename goes out as name=value pairs, with the id of the clicked row and the typed
        // name.
        String renamed = web.body(RB + "commodity/classify/edit");
        assertTrue(renamed, renamed.contains("id=62") && renamed.contains("classifyName=锅具"));
    }

    @Test
    public void b42_ordersOfOneRebateOpenItsCityOrdersOnly() throws Exception {
        // No orderList answer is registered, because only the request matters here. The city
        // orders screen gets the activity only through the intent handed on by started. sent then
        // skips orderList bodies that lack activityId=, and the one it returns must name 71.
        RebateOrderAct act = open(RebateOrderAct.class, "activityId", 71L);
        act.findViewById(R.id.rebateOrderCityList).performClick();
        open(RebateCityOrderAct.class, started(RebateCityOrderAct.class));
        assertTrue(sent(web, RB + "orderList", "activityId=").contains("activityId=71"));
    }

    @Test
    public void b43_financeOfOneRebateListsItsReturnedOrders() throws Exception {
        // Finance page of two returned orders, RO1 and RO2. The list must show an order number and
        // a nickname, and the list request must name activity 71.
        web.answer(RB + "financeDataAnalyseList", ok("{\"total\":2,\"list\":[{\"orderNo\":\"RO1\",\"sendUserNickName\":\"小王\",\"earnings\":\"30\"},"
                + "{\"orderNo\":\"RO2\",\"sendUserNickName\":\"小李\",\"earnings\":\"10\"}]}"));
        RebateFinanceAct act = open(RebateFinanceAct.class, "activityId", 71L);
        RecyclerView list = rows(act, 2);
        assertTrue(texts(list), texts(list).contains("RO1") && texts(list).contains("小李"));
        assertTrue(sent(web, RB + "financeDataAnalyseList", "activityId=").contains("activityId=71"));
    }

    @Test
    public void b44_participantsOfOneRebateListWhoRecommendedHowMany() throws Exception {
        // Participant list with two users. It is reached from the home screen's rebateUser entry,
        // and this test adds no extra to that intent.
        web.answer(RB + "userDataAnalyseList", ok("[{\"nickName\":\"小王\",\"orderCount\":3,\"earnings\":\"30\"},{\"nickName\":\"小李\",\"orderCount\":1}]"));
        RebateManagerAct home = open(RebateManagerAct.class);
        home.findViewById(R.id.rebateUser).performClick();
        RebateUserListAct act = open(RebateUserListAct.class, started(RebateUserListAct.class));
        RecyclerView list = rows(act, 2);
        assertTrue(texts(list), texts(list).contains("小王") && texts(list).contains("小李"));
    }
}
