/*
 * Drives the flash sale screens under Robolectric against canned answers on the SK paths, checking
 * what each screen shows and which request each action sends. In every test, setUp logs a shop in
 * and primes the categories. The test then opens a screen through Screens, acts on its views, and
 * reads the resulting request body from the backend. When one screen opens another, the intent
 * from started is passed to open so the target class is checked. Refunds, finance orders and
 * participant counts add a confirmation popup, a spinner pick and a second request.
 */
package com.mellaro.merchant.android.retail.activities;

import static com.mellaro.merchant.android.TestBackend.ok;
import static com.mellaro.merchant.android.TestBackend.texts;
import static com.mellaro.merchant.android.retail.activities.Screens.choose;
import static com.mellaro.merchant.android.retail.activities.Screens.click;
import static com.mellaro.merchant.android.retail.activities.Screens.dialog;
import static com.mellaro.merchant.android.retail.activities.Screens.later;
import static com.mellaro.merchant.android.retail.activities.Screens.open;
import static com.mellaro.merchant.android.retail.activities.Screens.page;
import static com.mellaro.merchant.android.retail.activities.Screens.popup;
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
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elmetec.live.common.widget.NormalLeftRightView;
import com.mellaro.merchant.android.TestBackend;
import com.mellaro.merchant.android.retail.R;
import com.mellaro.merchant.android.retail.activities.seckill.SeckillManagerAct;
import com.mellaro.merchant.android.retail.activities.seckill.edit.SeckillEditAct;
import com.mellaro.merchant.android.retail.activities.seckill.finance.SeckillFinanceAct;
import com.mellaro.merchant.android.retail.activities.seckill.finance.SeckillFinanceOrderAct;
import com.mellaro.merchant.android.retail.activities.seckill.goods.category.SeckillCategoryManagerAct;
import com.mellaro.merchant.android.retail.activities.seckill.goods.edit.SeckillGoodsEditAct;
import com.mellaro.merchant.android.retail.activities.seckill.goods.manager.SeckillGoodsManagerAct;
import com.mellaro.merchant.android.retail.activities.seckill.goods.manager.SeckillGoodsManagerFrag;
import com.mellaro.merchant.android.retail.activities.seckill.goods.select.SeckillGoodsSelectAct;
import com.mellaro.merchant.android.retail.activities.seckill.goods.select.SeckillGoodsSelectFrag;
import com.mellaro.merchant.android.retail.activities.seckill.list.SeckillListAct;
import com.mellaro.merchant.android.retail.activities.seckill.list.SeckillListFrag;
import com.mellaro.merchant.android.retail.activities.seckill.order.SeckillOrderAct;
import com.mellaro.merchant.android.retail.activities.seckill.order.express.SeckillExpressOrderAct;
import com.mellaro.merchant.android.retail.activities.seckill.refund.SeckillRefundAct;
import com.mellaro.merchant.android.retail.activities.seckill.refund.SeckillRefundListFrag;
import com.mellaro.merchant.android.retail.activities.seckill.user.SeckillUserListAct;
import com.mellaro.merchant.android.retail.bean.seckill.SeckillGoods;
import com.mellaro.merchant.android.retail.cache.GoodsCategoryCache;
import com.mellaro.merchant.android.retail.chart.PageRoute;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** B27–B36: flash sales, from their home to activities, goods, categories, orders, refunds, finance and users. */
@RunWith(RobolectricTestRunner.class)
public class SeckillTest {
    /**
     * Holds the canned answers and recorded requests for one test; being a rule, it is renewed for
     * each test.
     */
    @Rule
    public TestBackend web = new TestBackend();

    /**
     * Prefix of every flash sale endpoint. The refund calls in b34 use their own
     * activity/order/refund paths instead.
     */
    static final String SK = "activity/secondsKill/";
    /**
     * The same SKU JSON fragment as the group buy tests, which the goods editor shows as [大杯, 小杯].
     */
    static final String SKUS = GroupBuyTest.SKUS;

    @Before
    public void setUp() {
        Screens.logIn();
        // Cleared before the classify list is answered, so category screens load ids 51 and 52
        // from this answer rather than keeping an earlier test's list. b32 renames 51.
        GoodsCategoryCache.INSTANCE.clearCache(3);
        web.answer("commodity/classify/list", ok("[{\"id\":51,\"classifyName\":\"零食\",\"sort\":0},{\"id\":52,\"classifyName\":\"水果\",\"sort\":1}]"));
    }

    @Test
    public void b27_flashSaleHomeRecommendsToTheShopHomeAndOpensItsLists() throws Exception {
        web.answer(SK + "menuIsFirst", ok("false"));
        web.answer(SK + "recommendToHome", ok("\"ok\""));
        assertEquals(SeckillManagerAct.class, PageRoute.SECKILL_INDEX_PAGE.getClazz());
        SeckillManagerAct act = open(SeckillManagerAct.class);
        // take waits until the home screen has requested menuIsFirst, so the click lands after the
        // first load. The second take confirms the toggle's request was sent before its selected
        // state is awaited.
        web.take(SK + "menuIsFirst");
        View recom = act.findViewById(R.id.ivRecom);
        recom.performClick();
        web.take(SK + "recommendToHome");
        TestBackend.await("the toggle is on", recom::isSelected);
        act.findViewById(R.id.seckillList).performClick();
        started(SeckillListAct.class);
    }

    @Test
    public void b28_flashSalesListAndOneNotStartedIsStarted() throws Exception {
        // Both sales are in state 1. The first also carries a stateStr and a showPrice, the second
        // only its name. The second (id 92) is started below, and its request carries
        // activityId=92 as a name=value pair.
        web.answer(SK + "list", ok("[{\"activityId\":91,\"state\":1,\"stateStr\":\"未开始\",\"activityBody\":{\"activityBodyCommodity\":"
                + "{\"showPrice\":\"5.00\",\"commodityInfo\":{\"commodityName\":\"薯片\"}}}},"
                + "{\"activityId\":92,\"state\":1,\"activityBody\":{\"activityBodyCommodity\":{\"commodityInfo\":{\"commodityName\":\"可乐\"}}}}]"));
        SeckillListAct act = open(SeckillListAct.class);
        SeckillListFrag frag = page(act, SeckillListFrag.class);
        RecyclerView list = rows(frag.requireView(), R.id.recyclerView, 2);
        assertTrue(texts(list), texts(row(list, 0)).contains("薯片") && texts(row(list, 1)).contains("可乐"));
        row(list, 1).findViewById(R.id.btnStart).performClick();
        assertTrue(web.body(SK + "start").contains("activityId=92"));
    }

    @Test
    public void b29_editedFlashSaleSendsThePurchaseLimit() throws Exception {
        // Detail of sale 91 with limitBuyCount -1 and commodity 401 built from SKUS.
        web.answer(SK + "detail", ok("{\"activityId\":91,\"state\":0,\"startTime\":\"2031-01-01 10:00:00\",\"endTime\":\"2031-01-05 10:00:00\","
                + "\"orderTemplate\":\"1\",\"activityBody\":{\"limitBuyCount\":-1,\"activityBodyCommodity\":"
                + "{\"commodityId\":401,\"commodityInfo\":{\"commodityName\":\"薯片\"," + SKUS + "}}}}"));
        web.answer(SK + "edit", ok("\"ok\""));
        SeckillEditAct act = open(SeckillEditAct.class, "activityId", 91L);
        TestBackend.await("the flash sale is loaded", () -> texts(act).contains("薯片"));
        ((android.widget.RadioButton) act.findViewById(R.id.rbLimit)).setChecked(true);
        type(act, R.id.etLimitBuyCount, "2");
        act.findViewById(R.id.btnSave).performClick();
        String sent = web.body(SK + "edit");
        assertTrue(sent, sent.contains("\"limitBuyCount\":2") && sent.contains("\"activityId\":91") && sent.contains("\"livePrice\":15"));
    }

    @Test
    public void b30_goodsLibraryListsByCategoryAndThePickerReturnsOne() throws Exception {
        // Goods 401 and 402. The details answer serves 402, the goods picked below.
        web.answer(SK + "commodity/list", ok("[{\"commodityId\":401,\"commodityName\":\"薯片\"},{\"commodityId\":402,\"commodityName\":\"可乐\"}]"));
        web.answer(SK + "commodity/details", ok("{\"commodityId\":402,\"commodityName\":\"可乐\"," + SKUS + "}"));
        SeckillGoodsManagerAct manager = open(SeckillGoodsManagerAct.class);
        SeckillGoodsManagerFrag library = page(manager, SeckillGoodsManagerFrag.class);
        later(600);
        assertTrue(texts(rows(library.requireView(), R.id.recyclerView, 2)).contains("可乐"));

        SeckillGoodsSelectAct act = open(SeckillGoodsSelectAct.class);
        SeckillGoodsSelectFrag frag = page(act, SeckillGoodsSelectFrag.class);
        later(600);
        // Selecting row 1 (402) returns the goods without any SKU dialog.
        row(rows(frag.requireView(), R.id.recyclerView, 2), 1).findViewById(R.id.btnSelect).performClick();
        // Finishing is awaited rather than asserted at once, since the picker may close only after
        // later work on the main thread.
        TestBackend.await("the picker closes", act::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        // The returned goods must be the second row's, named 可乐.
        assertEquals("可乐", ((SeckillGoods) shadowOf(act).getResultIntent().getSerializableExtra("goods")).getCommodityName());
    }

    @Test
    public void b31_goodsEditorShowsTheSkuNamesAndSavesTheEdit() throws Exception {
        // Details of goods 401 in category 51, with one carousel and one detail image.
        web.answer(SK + "commodity/details", ok("{\"commodityId\":401,\"commodityName\":\"薯片\",\"labels\":\"新品\",\"commodityClassifyId\":51,"
                + "\"classifyName\":\"零食\",\"carouselImages\":[{\"id\":1,\"httpAddress\":\"http://img.test/1.png\"}],"
                + "\"detailImages\":[{\"id\":2,\"httpAddress\":\"http://img.test/2.png\"}]," + SKUS + "}"));
        web.answer(SK + "commodity/edit", ok("\"ok\""));
        SeckillGoodsEditAct act = open(SeckillGoodsEditAct.class, "commodityId", 401L);
        NormalLeftRightView sku = act.findViewById(R.id.nrlSku);
        // Typing waits for the SKU names, so the edit is made on the loaded goods.
        TestBackend.await("the goods are loaded", () -> "[大杯, 小杯]".equals(String.valueOf(sku.getRightText())));
        type(act, R.id.edtName, "番茄薯片");
        act.findViewById(R.id.btSave).performClick();
        String sent = web.body(SK + "commodity/edit");
        assertTrue(sent, sent.contains("\"commodityName\":\"番茄薯片\"") && sent.contains("\"commodityId\":401"));
    }

    @Test
    public void b32_categoryIsRenamed() throws Exception {
        SeckillCategoryManagerAct act = open(SeckillCategoryManagerAct.class);
        // Row 0 is category 51. Its dialog opens prefilled with that name, which is asserted
        // before it is replaced.
        row(rows(act, 2), 0).performClick();
        View edit = dialog(act.getSupportFragmentManager(), "cateEdit");
        assertEquals("零食", ((EditText) edit.findViewById(R.id.et_wg_name)).getText().toString());
        type(edit, R.id.et_wg_name, "小吃");
        edit.findViewById(R.id.btnPositive).performClick();
        String sent = web.body(SK + "commodity/classify/edit");
        assertTrue(sent, sent.contains("id=51") && sent.contains("classifyName=小吃"));
    }

    @Test
    public void b33_ordersOfOneFlashSaleOpenItsExpressOrdersOnly() throws Exception {
        // The only order carries no commodity data, and the express list must still show it by its
        // number.
        web.answer(SK + "orderList", ok("[{\"orderNumber\":\"S1\",\"orderState\":1}]"));
        SeckillOrderAct act = open(SeckillOrderAct.class, "activityId", 91L);
        act.findViewById(R.id.seckillOrderList).performClick();
        // Clicking seckillOrderList must start the express order list, and its intent is handed on
        // to open.
        SeckillExpressOrderAct orders = open(SeckillExpressOrderAct.class, started(SeckillExpressOrderAct.class));
        // sent skips orderList requests without activityId=, so the request checked is one that
        // carries sale 91.
        assertTrue(sent(web, SK + "orderList", "activityId=").contains("activityId=91"));
        assertTrue("an order without goods info is listed", texts(rows(orders, 1)).contains("订单号：S1"));
    }

    @Test
    public void b34_refundIsAgreed() throws Exception {
        // Two pending refunds, S1 and S2, on the shared refund paths. The rows show their order
        // numbers, SO1 and SO2.
        web.answer("activity/order/refund/list", ok("[{\"refundNo\":\"S1\",\"orderNumber\":\"SO1\",\"refundStatus\":1},"
                + "{\"refundNo\":\"S2\",\"orderNumber\":\"SO2\",\"refundStatus\":1}]"));
        web.answer("activity/order/refund/pass", ok("\"ok\""));
        SeckillRefundAct act = open(SeckillRefundAct.class);
        SeckillRefundListFrag frag = page(act, SeckillRefundListFrag.class);
        RecyclerView list = rows(frag.requireView(), R.id.recyclerView, 2);
        assertTrue(texts(list), texts(list).contains("SO1") && texts(list).contains("SO2"));
        // Agreeing on row 0 first asks for confirmation in a popup. Tapping its confirm text sends
        // the pass request, whose body names refund S1.
        row(list, 0).findViewById(R.id.btnAgree).performClick();
        click(popup(), "确定");
        assertTrue(web.body("activity/order/refund/pass").contains("S1"));
        // After the pass, the list must shrink to one row, and rows waits for that count.
        rows(frag.requireView(), R.id.recyclerView, 1);
    }

    @Test
    public void b35_financeRowsOpenTheFlashSaleOrdersFilteredByOrderType() throws Exception {
        // Two finance rows. salesMoney 50 shows as "+50", and row 1 carries activity 92 into the
        // orders screen.
        web.answer(SK + "financeDataAnalyseList", ok("{\"list\":[{\"activityId\":91,\"salesMoney\":50,\"orderCount\":10,\"commodityInfo\":{\"commodityName\":\"薯片\"}},"
                + "{\"activityId\":92,\"salesMoney\":30,\"orderCount\":6,\"commodityInfo\":{\"commodityName\":\"可乐\"}}]}"));
        SeckillFinanceAct act = open(SeckillFinanceAct.class);
        RecyclerView list = rows(act, 2);
        assertTrue(texts(list), texts(list).contains("+50") && texts(list).contains("可乐"));
        row(list, 1).performClick();
        SeckillFinanceOrderAct orders = open(SeckillFinanceOrderAct.class, started(SeckillFinanceOrderAct.class));
        // The orders screen loads once on open. take consumes that first request, so the body read
        // after choosing a type is the filtered one.
        web.take(SK + "orderDataAnalyseList");
        MaterialSpinner type = orders.findViewById(R.id.spState);
        // Picks item 3 of the spinner's popup. The spinner text must switch to that item, and the
        // next request must send orderType=3 with activity 92.
        choose(type, 3);
        assertEquals("预定订单", type.getText().toString());
        String sent = web.body(SK + "orderDataAnalyseList");
        assertTrue(sent, sent.contains("orderType=3") && sent.contains("activityId=92"));
    }

    @Test
    public void b36_participantsShowTheCountsAndTheUsers() throws Exception {
        // The list and the totals come from two separate answers: per-user purchase amounts, and
        // the joinCount/browseCount totals.
        web.answer(SK + "userDataAnalyseList", ok("[{\"nickName\":\"小王\",\"phoneNumber\":\"13800000001\",\"amount\":2},{\"nickName\":\"小李\",\"amount\":1}]"));
        web.answer(SK + "userDataAnalyse", ok("{\"joinCount\":2,\"browseCount\":40}"));
        SeckillUserListAct act = open(SeckillUserListAct.class, "activityId", 91L);
        RecyclerView list = rows(act, 2);
        assertTrue(texts(list), texts(list).contains("小王") && texts(list).contains("购买数量：2"));
        // The totals are awaited on their own, since they arrive through a second request apart
        // from the list rows.
        TestBackend.await("the counts", () -> texts(act).contains("参与人数：2"));
    }
}
