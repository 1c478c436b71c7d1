/*
 * Robolectric tests for the retail order screens: order lists, parcel tracking, taking and
 * shipping orders, refunds, code verification, reviews and the order-settings pages. Each test
 * stubs the backend paths it needs through the `TestBackend` rule and opens the screen from its
 * app link or from the screen that leads to it. It then reads the sent request body with
 * `web.body` and checks the fields the screen put in it. Setup stores a shop account before every
 * test, so screens that read the current account find one. Several tests chain screens: one click
 * starts an activity, and `started()` picks that activity up for the next steps.
 */
package com.mellaro.merchant.android.retail.order;

import static com.mellaro.merchant.android.retail.data.DataJobsTest.menu;
import static com.mellaro.merchant.android.retail.data.DataJobsTest.shown;
import static com.mellaro.merchant.android.retail.data.DataJobsTest.shows;
import static com.mellaro.merchant.android.retail.data.DataJobsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elmetec.live.common.json.gson.GsonProvider;
import com.mellaro.merchant.android.TestBackend;
import com.mellaro.merchant.android.account.AccountManager;
import com.mellaro.merchant.android.bean.ShopAccount;
import com.mellaro.merchant.android.retail.R;
import com.mellaro.merchant.android.retail.activities.rebate.order.pick.RebatePickOrderAct;
import com.mellaro.merchant.android.retail.order.express.ExpressDetailAct;
import com.mellaro.merchant.android.retail.order.orderset.CityFreightListAct;
import com.mellaro.merchant.android.retail.order.orderset.ExpressFreightListAct;
import com.mellaro.merchant.android.retail.order.orderset.PickAddressListAct;
import com.mellaro.merchant.android.retail.order.verify.VerifyCheckAct;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** E19–E33: orders, verification, reviews and order settings, each from the menu or screen that opens it. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    /**
     * Serves the stubbed answers registered with `answer` and records each request body, which the
     * tests read back with `body`.
     */
    @Rule
    public TestBackend web = new TestBackend();

    /**
     * Builds one order's JSON, with `uniqueId` as "u" plus the number and a numeric
     * `citywideOrderId` taken from the number's hash modulo 1000. For "E1001", `uniqueId` is
     * "uE1001", the value e20 expects in the detail request. Contact details, a total of 20.0 and
     * a single goods line carrying `goods` are fixed.
     */
    private static String order(String no, String goods, int state) {
        return "{\"uniqueId\":\"u" + no + "\",\"citywideOrderId\":" + no.hashCode() % 1000 + ",\"orderNumber\":\"" + no + "\",\"orderState\":" + state
                + ",\"actualMoney\":20.0,\"contacts\":\"小林\",\"contactWay\":\"13900001111\",\"contactAddress\":\"西湖区\","
                + "\"commodityList\":[{\"commodityName\":\"" + goods + "\",\"amount\":1,\"actualMoney\":20.0,\"paymentMoney\":20.0}]}";
    }

    /**
     * Two orders, both in state 1, wrapped by `ok`. The list tests expect one's number and the
     * other's goods to appear, which shows both rows were rendered.
     */
    private static final String ORDERS = TestBackend.ok("[" + order("E1001", "龙井", 1) + "," + order("E1002", "碧螺春", 1) + "]");

    /**
     * Stores an admin shop account with a token and merchant id 7788 before each test, so screens
     * that read the current account find one.
     */
    @Before
    public void setUp() {
        ShopAccount shop = GsonProvider.getGson().fromJson("{\"token\":\"shop-token\",\"marchantId\":7788,\"admin\":true}", ShopAccount.class);
        AccountManager.getInstance().saveShopAccount(shop);
    }


    /**
     * Checks that the express-order menu asks for order type 1 and renders the answered orders.
     */
    @Test
    public void e19_expressOrdersListTheOrdersOfTheTab() throws Exception {
        web.answer("order/queryCityOrderList", ORDERS);
        Activity act = menu("app://xssj/retail/wldd");
        String sent = web.body("order/queryCityOrderList");
        // The body is passed as the failure message, so a failing check prints what was actually
        // sent.
        assertTrue(sent, sent.contains("orderType=1"));
        shows(act, "E1001", "碧螺春");
    }

    /**
     * A bare host activity is enough to call the companion `start`, which opens the tracking
     * screen with the parcel number, company and phone.
     */
    @Test
    public void e22_parcelTrackingShowsTheTimeline() throws Exception {
        web.answer("order/logisticsDetail", TestBackend.ok("{\"list\":[{\"status\":\"已揽收\",\"time\":\"2024-05-01 10:00\"},{\"status\":\"运输中\",\"time\":\"2024-05-02 08:00\"}]}"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ExpressDetailAct.Companion.start(host, "YT123456", "圆通", "13900001111");
        Activity act = started();
        // The parcel number is sent as `no`, and both timeline statuses from the answer must be
        // rendered.
        assertTrue(web.body("order/logisticsDetail").contains("no=YT123456"));
        shows(act, "已揽收", "运输中");
    }

    /**
     * The city-delivery list asks for order type 2, and taking an order sends the id of the row
     * whose take button is visible.
     */
    @Test
    public void e24_cityOrdersListAndAcceptAnOrder() throws Exception {
        web.answer("order/queryCityOrderList", TestBackend.ok("[" + order("E1001", "龙井", 7).replace("\"citywideOrderId\":", "\"citywideOrderId\":77,\"x\":") + ","
                + order("E1002", "碧螺春", 7) + "]"));
        Activity act = menu("app://xssj/retail/yddd/jd");
        assertTrue(web.body("order/queryCityOrderList").contains("orderType=2"));
        shows(act, "E1001", "碧螺春");
        View footer = null;
        androidx.recyclerview.widget.RecyclerView list = act.findViewById(R.id.recyclerView);
        // Walks the rows in order and keeps the first take button that exists and is visible. The
        // loop has no other exit, so it relies on such a row existing.
        for (int i = 0; footer == null; i++) {
            View b = com.mellaro.merchant.android.retail.data.DataJobsTest.row(list, i).findViewById(R.id.btTake);
            footer = b != null && b.getVisibility() == View.VISIBLE ? b : null;
        }
        footer.performClick();
        // Gives the click's posted work time to show the confirm dialog before the latest dialog
        // is read.
        TestBackend.settle(50);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        assertTrue(web.body("order/delivery/take").contains("id=77"));
    }

    /**
     * The self-pickup list asks for order type 3. The same two orders as the express test are
     * answered.
     */
    @Test
    public void e25_selfPickupOrdersListTheOrders() throws Exception {
        web.answer("order/queryCityOrderList", ORDERS);
        Activity act = menu("app://xssj/retail/yddd");
        assertTrue(web.body("order/queryCityOrderList").contains("orderType=3"));
        shows(act, "E1002", "龙井");
    }

    /**
     * Opening the verify screen with a code asks for that code's info first, and pressing verify
     * sends the same code to `merchant/verify`.
     */
    @Test
    public void e26_verifyShowsTheCodeAndSendsIt() throws Exception {
        web.answer("merchant/verifyInfo", TestBackend.ok("{\"verifyCodeInfo\":{\"verifyType\":1}}"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VerifyCheckAct.class).putExtra("code", "V8899");
        Activity act = Robolectric.buildActivity(VerifyCheckAct.class, open).setup().get();
        assertTrue(web.body("merchant/verifyInfo").contains("code=V8899"));
        act.findViewById(R.id.btVerify).performClick();
        assertTrue(web.body("merchant/verify").contains("code=V8899"));
    }

    /**
     * With verify type 3 from both calls and the `jump` extra set, a successful verify closes the
     * screen and starts the rebate pick-up list. The wait on `isFinishing` comes before reading
     * the started intent, because the start happens only after the answer is handled.
     */
    @Test
    public void e26_aVerifiedCodeWithoutATemplateTagOpensTheRebatePickUps() throws Exception {
        web.answer("merchant/verifyInfo", TestBackend.ok("{\"verifyCodeInfo\":{\"verifyType\":3}}"));
        web.answer("merchant/verify", TestBackend.ok("{\"verifyCodeInfo\":{\"verifyType\":3}}"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VerifyCheckAct.class).putExtra("code", "V8899").putExtra("jump", true);
        Activity act = Robolectric.buildActivity(VerifyCheckAct.class, open).setup().get();
        act.findViewById(R.id.btVerify).performClick();
        TestBackend.await("the screen closes", act::isFinishing);
        assertEquals(RebatePickOrderAct.class.getName(), TestBackend.nextStarted().getComponent().getClassName());
    }

    /**
     * The review list renders both reviewers from the answered comment list.
     */
    @Test
    public void e28_reviewsListTheAnsweredReviews() throws Exception {
        web.answer("order/orderCommentList", TestBackend.ok("["
                + "{\"id\":1,\"nickName\":\"小林\",\"addTime\":\"2024-05-01 10:00:00\",\"content\":\"茶很香\",\"grade\":5},"
                + "{\"id\":2,\"nickName\":\"阿梅\",\"addTime\":\"2024-05-02 10:00:00\",\"content\":\"包装好\",\"grade\":4}]"));
        Activity act = menu("app://xssj/retail/plgl");
        shows(act, "小林", "阿梅");
    }

    /**
     * A `businessModel` of "1,3" marks some order ways as open and others as not, so both the open
     * and the closed labels must appear.
     */
    @Test
    public void e30_orderSettingsShowWhichOrderWaysAreOpen() throws Exception {
        web.answer("merchant/selectMarchantInfo", TestBackend.ok("{\"businessModel\":\"1,3\"}"));
        Activity act = menu("app://xssj/retail/ddsz");
        shows(act, "已开通", "未开通");
    }

    /**
     * Opens the express freight templates from order settings and makes the second template the
     * default. The request must carry `id=2`, the id of row 1, not the row index.
     */
    @Test
    public void e31_expressFreightTemplatesAreListedAndOneMadeDefault() throws Exception {
        web.answer("logistics/freightList", TestBackend.ok("[{\"id\":1,\"name\":\"全国包邮\",\"isDefault\":1},{\"id\":2,\"name\":\"江浙沪\"}]"));
        Activity settings = menu("app://xssj/retail/ddsz");
        settings.findViewById(R.id.nrlExpressFreight).performClick();
        Activity act = started();
        assertTrue(act instanceof ExpressFreightListAct);
        shows(act, "全国包邮", "江浙沪");
        com.mellaro.merchant.android.retail.data.DataJobsTest.row(act.findViewById(R.id.recyclerView), 1).findViewById(R.id.tvDefault).performClick();
        assertTrue(web.body("logistics/setDefault").contains("id=2"));
    }

    /**
     * Clearing the free-shipping threshold in the edit dialog saves it as 0. After the save the
     * row's label changes from the 99 threshold to the no-free-shipping text.
     */
    @Test
    public void e31_aClearedFreeShippingThresholdIsSavedAsNone() throws Exception {
        web.answer("logistics/freightList", TestBackend.ok("[{\"id\":1,\"name\":\"全国包邮\",\"isDefault\":1,\"conditionValue\":99}]"));
        Activity settings = menu("app://xssj/retail/ddsz");
        settings.findViewById(R.id.nrlExpressFreight).performClick();
        Activity act = started();
        // The threshold of 99 from the answer is rendered into the row's label.
        shows(act, "满99包邮");
        View row = com.mellaro.merchant.android.retail.data.DataJobsTest.row(act.findViewById(R.id.recyclerView), 0);
        row.findViewById(R.id.tvEdit).performClick();
        TestBackend.settle(50);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.etConditionValue)).setText("");
        dialog.findViewById(R.id.btn_positive).performClick();
        String sent = web.body("logistics/saveFreight");
        // This body is checked for a quoted key, unlike the form-style `key=value` checks
        // elsewhere, so the freight is sent as JSON.
        assertTrue(sent, sent.contains("\"conditionValue\":0"));
        shows(act, "不包邮");
    }

    /**
     * Adds a city delivery-fee template through the toolbar's right action. A first save with
     * empty fields must only show the missing-name toast.
     */
    @Test
    public void e32_cityFeeTemplatesAreListedAndANewOneSaved() throws Exception {
        web.answer("deliveryFee/list", TestBackend.ok("[{\"id\":1,\"name\":\"三公里内\",\"isDefault\":1},{\"id\":2,\"name\":\"五公里内\"}]"));
        Activity settings = menu("app://xssj/retail/ddsz");
        settings.findViewById(R.id.nrlCityFreight).performClick();
        Activity act = started();
        assertTrue(act instanceof CityFreightListAct);
        shows(act, "三公里内", "五公里内");
        act.findViewById(R.id.toolbar_tv_right).performClick();
        TestBackend.settle(50);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_positive).performClick();
        org.junit.Assert.assertEquals("请输入运费模板名称", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) dialog.findViewById(R.id.etName)).setText("十公里内");
        ((android.widget.EditText) dialog.findViewById(R.id.etConditionValue)).setText("99");
        ((android.widget.EditText) dialog.findViewById(R.id.etFee)).setText("8");
        // The same dialog is reused after the failed save, so the refused save must have left it
        // open.
        dialog.findViewById(R.id.btn_positive).performClick();
        String sent = web.body("deliveryFee/saveFreight");
        assertTrue(sent, sent.contains("name=十公里内"));
        assertTrue(sent, sent.contains("fee=8"));
    }

    /**
     * Adds a pickup point from the list's toolbar action. A save with only the shop name filled
     * must show some toast before the full form is sent.
     */
    @Test
    public void e33_pickupPointsAreListedAndANewOneSent() throws Exception {
        web.answer("marchant/takeGoodsPoint/list", TestBackend.ok("["
                + "{\"id\":1,\"shopName\":\"西湖店\",\"contact\":\"小林\",\"contactWay\":\"139\",\"address\":\"西湖区\"},"
                + "{\"id\":2,\"shopName\":\"滨江店\",\"contact\":\"阿梅\",\"contactWay\":\"138\",\"address\":\"滨江区\"}]"));
        Activity settings = menu("app://xssj/retail/ddsz");
        settings.findViewById(R.id.nrlPickAddress).performClick();
        Activity act = started();
        assertTrue(act instanceof PickAddressListAct);
        shows(act, "西湖店", "滨江店");
        act.findViewById(R.id.toolbar_tv_right).performClick();
        Activity edit = started();
        ((android.widget.EditText) edit.findViewById(R.id.etShopName)).setText("拱墅店");
        edit.findViewById(R.id.btSave).performClick();
        // Only checks that a toast appeared, not its wording.
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        ((android.widget.EditText) edit.findViewById(R.id.etContact)).setText("老周");
        ((android.widget.EditText) edit.findViewById(R.id.etContactWay)).setText("13700001111");
        ((android.widget.EditText) edit.findViewById(R.id.etAddress)).setText("拱墅区1号");
        edit.findViewById(R.id.btSave).performClick();
        String sent = web.body("marchant/takeGoodsPoint/add");
        assertTrue(sent, sent.contains("shopName=拱墅店"));
        assertTrue(sent, sent.contains("contactWay=13700001111"));
        assertTrue(sent, sent.contains("address=拱墅区1号"));
    }

    /**
     * No backend answer is stubbed, so the company list is filled without a network call. The wait
     * is for more than one row, because row 1 is then tapped. The pick returns the company through
     * a `logiName` result extra and finishes the screen.
     */
    @Test
    public void e23_expressCompanyPickReturnsTheTappedCompany() throws Exception {
        Activity act = Robolectric.buildActivity(com.mellaro.merchant.android.retail.order.express.ExpressCompanyListAct.class).setup().get();
        androidx.recyclerview.widget.RecyclerView list = act.findViewById(R.id.recyclerView);
        TestBackend.await("the companies are listed", () -> com.mellaro.merchant.android.retail.data.DataJobsTest.count(list) > 1);
        com.mellaro.merchant.android.retail.data.DataJobsTest.row(list, 1).performClick();
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(act);
        assertTrue(shadow.getResultIntent() != null && shadow.getResultIntent().getStringExtra("logiName") != null);
        assertTrue(act.isFinishing());
    }

    /**
     * The verification records open on the points tab, which lists the consumed gifts. Switching
     * to the order tab must send a list request with `state=4` and show the answered orders.
     */
    @Test
    public void e27_verificationRecordsListTheVerifiedOrders() throws Exception {
        web.answer("merchant/queryIntegralConsume", TestBackend.ok("[{\"presentName\":\"茶杯\",\"score\":100},{\"presentName\":\"茶饼\",\"score\":300}]"));
        web.answer("order/queryCityOrderList", ORDERS);
        Activity act = menu("app://xssj/retail/hxjl");
        shows(act, "积分核销", "茶杯", "茶饼");
        assertTrue(com.mellaro.merchant.android.retail.goods.GoodsJobsTest.clickText(act.getWindow().getDecorView(), "订单核销"));
        com.mellaro.merchant.android.retail.data.DataJobsTest.sentWith(web, "order/queryCityOrderList", "state=4");
        shows(act, "E1001");
    }

    /**
     * The first review row opens its detail screen, and the reply typed in the dialog is sent as
     * `marchantContent` together with that review's id, 5.
     */
    @Test
    public void e29_reviewDetailSendsTheMerchantReply() throws Exception {
        web.answer("order/orderCommentList", TestBackend.ok("[{\"id\":5,\"nickName\":\"小林\",\"addTime\":\"2024-05-01 10:00:00\",\"content\":\"茶很香\",\"grade\":5,\"evaluateState\":0},"
                + "{\"id\":6,\"nickName\":\"阿梅\",\"addTime\":\"2024-05-02 10:00:00\",\"content\":\"包装好\",\"grade\":4}]"));
        Activity list = menu("app://xssj/retail/plgl");
        shows(list, "小林");
        com.mellaro.merchant.android.retail.data.DataJobsTest.row(list.findViewById(R.id.recyclerView), 0).performClick();
        Activity act = started();
        shows(act, "茶很香");
        act.findViewById(R.id.btnReply).performClick();
        TestBackend.settle(50);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.edit_comment)).setText("感谢好评");
        dialog.findViewById(R.id.btn_positive).performClick();
        String sent = web.body("order/evaluateComment");
        assertTrue(sent, sent.contains("marchantContent=感谢好评"));
        assertTrue(sent, sent.contains("id=5"));
    }

    /**
     * Opens the first express order and ships it with a typed company and tracking number. The
     * detail request and the ship request are both keyed by the order's `uniqueId` "uE1001".
     */
    @Test
    public void e20_expressOrderDetailShipsWithTheTypedCompanyAndNumber() throws Exception {
        web.answer("order/queryCityOrderList", ORDERS);
        web.answer("order/queryCityOrderDetails", TestBackend.ok(order("E1001", "龙井", 1)));
        Activity list = menu("app://xssj/retail/wldd");
        shows(list, "E1001");
        com.mellaro.merchant.android.retail.data.DataJobsTest.row(list.findViewById(R.id.recyclerView), 0).performClick();
        Activity act = started();
        assertTrue(web.body("order/queryCityOrderDetails").contains("uniqueId=uE1001"));
        shows(act, "龙井", "订单发货");
        act.findViewById(R.id.btSend).performClick();
        TestBackend.settle(50);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.etCom)).setText("圆通速递");
        ((android.widget.EditText) dialog.findViewById(R.id.etNo)).setText("YT9988");
        dialog.findViewById(R.id.btn_positive).performClick();
        String sent = web.body("order/operationCityOrder");
        assertTrue(sent, sent.contains("expressCompany=圆通速递"));
        assertTrue(sent, sent.contains("expressNo=YT9988"));
        assertTrue(sent, sent.contains("uniqueId=uE1001"));
    }

    @Test
    public void e21_refundsAreListedAndARefundIsAgreed() throws Exception {
        String refund = "{\"uniqueId\":\"uR1\",\"orderNumber\":\"R2001\",\"orderType\":1,\"orderState\":2,\"refundState\":1,"
                + "\"commodityList\":[{\"id\":301,\"commodityName\":\"白茶\",\"refundState\":1,\"orderState\":2,\"refundStateStr\":\"退款中\"}]}";
        web.answer("order/queryCityOrderList", TestBackend.ok("[" + refund + "]"));
        web.answer("order/queryCityOrderDetails", TestBackend.ok(refund));
        Activity orders = menu("app://xssj/retail/wldd");
        assertTrue(com.mellaro.merchant.android.retail.goods.GoodsJobsTest.clickText(orders.getWindow().getDecorView(), orders.getString(R.string.retail_reser_order_cancel)));
        com.mellaro.merchant.android.retail.data.DataJobsTest.sentWith(web, "order/queryCityOrderList", "state=5");
        androidx.recyclerview.widget.RecyclerView list = null;
        // Polls up to 100 times, 20 ms each, for the refund fragment's recycler view, because the
        // fragment and its view appear only after the tab switch settles. If it never appears,
        // `list` stays null.
        for (int i = 0; i < 100 && list == null; i++) {
            TestBackend.settle(20);
            androidx.fragment.app.Fragment shown = null;
            for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) orders).getSupportFragmentManager().getFragments()) {
                if (f instanceof com.mellaro.merchant.android.retail.order.expressorder.refund.ExpressRefundListFrag && f.getView() != null) {
                    list = f.getView().findViewById(R.id.recyclerView);
                }
            }
        }
        // Copied into a final local so the wait lambda can capture it.
        final androidx.recyclerview.widget.RecyclerView refunds = list;
        TestBackend.await("the refund is listed", () -> com.mellaro.merchant.android.retail.data.DataJobsTest.count(refunds) > 0);
        com.mellaro.merchant.android.retail.data.DataJobsTest.row(refunds, 0).performClick();
        Activity act = started();
        shows(act, "白茶", "R2001");
        androidx.recyclerview.widget.RecyclerView goods = act.findViewById(R.id.recyclerView);
        com.mellaro.merchant.android.retail.data.DataJobsTest.shown(act);
        View agree = null;
        // Only rows currently attached to the list are searched, and the first visible agree
        // button is used.
        for (int i = 0; i < goods.getChildCount() && agree == null; i++) {
            View b = goods.getChildAt(i).findViewById(R.id.btAgreeRefund);
            agree = b != null && b.getVisibility() == View.VISIBLE ? b : null;
        }
        agree.performClick();
        com.mellaro.merchant.android.retail.goods.GoodsJobsTest.confirmLatest("确定");
        String sent = web.body("order/citywideSingleItemRefund");
        assertTrue(sent, sent.contains("refundState=2"));
        assertTrue(sent, sent.contains("id=301"));
    }
}
