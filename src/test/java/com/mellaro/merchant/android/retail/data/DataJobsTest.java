/*
 * Robolectric tests that drive the data, finance and withdrawal screens end to end. Each test
 * first registers answers for request paths on the backend rule. It then opens a screen through
 * the page router or a click, and checks the request bodies sent and the texts shown. setUp saves
 * a shop account before every test, so screens that read the account find its token, merchant id,
 * mobile, legal person and auth info. The static helpers are shared with other test classes:
 * started builds the activity the app last asked to start, and shown idles the main looper and
 * lays the tree out at a fixed size before reading texts.
 */
package com.mellaro.merchant.android.retail.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmetec.live.common.json.gson.GsonProvider;
import com.mellaro.merchant.android.TestBackend;
import com.mellaro.merchant.android.account.AccountManager;
import com.mellaro.merchant.android.bean.ShopAccount;
import com.mellaro.merchant.android.retail.R;
import com.mellaro.merchant.android.retail.chart.PageRouter;
import com.mellaro.merchant.android.retail.data.finance.BankBindAct;
import com.mellaro.merchant.android.retail.data.finance.BankListAct;
import com.mellaro.merchant.android.retail.data.finance.BindWeChatAct;
import com.mellaro.merchant.android.retail.data.finance.CashApplyAct;
import com.mellaro.merchant.android.retail.data.finance.CashRecordAct;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** E34–E41: data, finance and withdrawals, each from the menu or screen that opens it. */
@RunWith(RobolectricTestRunner.class)
public class DataJobsTest {
    /**
     * One rule per test instance: tests register answers on it and read back the requests the
     * screens sent to it.
     */
    @Rule
    public TestBackend web = new TestBackend();

    @Before
    public void setUp() {
        // The account is parsed with the app's own Gson, so its fields are filled as the app fills
        // them; contactsMobile is the uid the a16 test expects, and legalPerson is the cardholder
        // e40 expects in the addBank body.
        ShopAccount shop = GsonProvider.getGson().fromJson("{\"token\":\"shop-token\",\"marchantId\":7788,\"admin\":true,"
                + "\"contactsMobile\":\"13800000000\",\"legalPerson\":\"王五\",\"authInfo\":{\"openId\":\"o1\",\"nickName\":\"店主\"}}", ShopAccount.class);
        // Saved before any activity is built, since the screens under test read the stored account
        // when they start.
        AccountManager.getInstance().saveShopAccount(shop);
    }

    /** Opens a home-menu code as the menu grid does and builds the screen it starts. */
    public static Activity menu(String uri) {
        // The router is given the application context, not an activity, and the start it asks for
        // is recorded rather than run; started() then builds that screen.
        PageRouter.INSTANCE.navigateToUri(uri, RuntimeEnvironment.getApplication(), null);
        return started();
    }

    /** Builds the activity that the app was last asked to start. */
    @SuppressWarnings("unchecked")
    public static Activity started() {
        // Null here means the router or click asked for no screen, which the next line reports as
        // a failed assertion instead of a NullPointerException further on.
        Intent next = TestBackend.nextStarted();
        assertTrue("a screen was started", next != null);
        try {
            // The class is loaded by the component's name so any screen can be built;
            // getComponent() is null for an intent without an explicit component, which would
            // throw here.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            // Passing the same intent keeps its extras, and setup() takes the activity through
            // create, start and resume so its views exist.
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            // A component naming a missing class becomes a test failure rather than a checked
            // exception the callers would have to declare.
            throw new AssertionError(e);
        }
    }

    /** The visible texts of the screen once it is laid out (lists only make their rows in a layout pass). */
    public static String shown(Activity act) {
        // The decor view holds the toolbar as well as the content, so toolbar texts are included.
        return shown(act.getWindow().getDecorView());
    }

    /** Waits until the screen shows every one of the texts. */
    public static void shows(Activity act, String... texts) throws InterruptedException {
        // The joined texts only describe the wait; the lambda is retried until every text appears,
        // and each try calls shown, which idles the looper and lays out again so late rows are
        // counted.
        TestBackend.await(String.join(",", texts), () -> {
            String all = shown(act);
            for (String t : texts) {
                if (!all.contains(t)) {
                    return false;
                }
            }
            return true;
        });
    }

    /**
     * This overload takes any root, so the tests also use it on a dialog's decor view.
     */
    public static String shown(View root) {
        // Delayed posts (a first category chosen after a moment) run as the clock moves on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Exactly 1080 by 1920 pixels; without a measure and layout pass a RecyclerView creates no
        // rows, and their texts would be missing.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return TestBackend.texts(root);
    }

    /** The body of the first request to the path whose body holds the part (requests before it are passed over). */
    public static String sentWith(TestBackend web, String path, String part) throws InterruptedException {
        // Each take consumes one recorded request to the path, so requests skipped here are gone
        // for later calls; the loop ends when take gives null.
        for (okhttp3.mockwebserver.RecordedRequest r = web.take(path); r != null; r = web.take(path)) {
            // Plus signs become %2B before decoding so the decoder keeps them as "+" rather than
            // turning them into spaces; percent escapes such as encoded Chinese decode to plain
            // text, letting tests match pairs like "name=value".
            String body = java.net.URLDecoder.decode(r.getBody().readUtf8().replace("+", "%2B"), java.nio.charset.StandardCharsets.UTF_8);
            if (body.contains(part)) {
                return body;
            }
        }
        // Reached only when every request to the path was taken without a body holding the part.
        throw new AssertionError("no request to " + path + " with " + part);
    }

    public static int count(RecyclerView list) {
        // -1 for a list with no adapter yet keeps it apart from an empty list, so a wait on count
        // == 0 cannot pass before the adapter is attached.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /**
     * The list is laid out at full size first; findViewHolderForAdapterPosition gives null for a
     * position with no laid-out row, and that null would throw on itemView.
     */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * setText fires the field's text watchers as typing would; the cast fails if the id is not an
     * EditText.
     */
    static void type(Activity act, int id, String text) {
        ((EditText) act.findViewById(id)).setText(text);
    }

    @Test
    public void e35_financeShowsTheTurnoverOfTheRange() throws Exception {
        // Answers are registered before the screen opens, because the screen asks for them as it
        // starts.
        web.answer("bigData/dataStatis", TestBackend.ok("["
                + "{\"title\":\"总营业额\",\"value\":\"1288.50\",\"isChart\":4},"
                + "{\"title\":\"今日营业额\",\"value\":\"66.00\",\"isChart\":3,\"order\":7}]"));
        Activity act = menu("app://xssj/retail/cwgl");
        String sent = web.body("bigData/dataStatis");
        // The sent form carries beginTime, the start of the range the screen asks for.
        assertTrue(sent, sent.contains("beginTime="));
        // The answer arrives asynchronously, so the first text is waited for; the checks that
        // follow then read the same laid-out screen.
        TestBackend.await("the turnover shows", () -> shown(act).contains("1288.50"));
        assertTrue(shown(act), shown(act).contains("总营业额"));
        assertTrue(shown(act), shown(act).contains("66.00"));
    }

    @Test
    public void e36_financeListsTheSettledOrdersOfTheRange() throws Exception {
        web.answer("dataStatis/orderItemList", TestBackend.ok("["
                + "{\"commodityName\":\"红茶\",\"amount\":\"2\",\"payMoney\":\"30.00\",\"orderTimeStr\":\"2024-05-01\"},"
                + "{\"commodityName\":\"绿茶\",\"amount\":\"1\",\"payMoney\":\"12.00\",\"orderTimeStr\":\"2024-05-02\"}]"));
        Activity act = menu("app://xssj/retail/cwgl");
        // endTime in the body shows the order list is asked for a range, like the turnover.
        assertTrue(web.body("dataStatis/orderItemList").contains("endTime="));
        TestBackend.await("both orders are listed", () -> shown(act).contains("绿茶"));
        assertTrue(shown(act), shown(act).contains("红茶"));
        assertTrue(shown(act), shown(act).contains("30.00"));
    }

    @Test
    public void e37_withdrawSendsTheTypedAmountAndRefusesMoreThanTheBalance() throws Exception {
        // Balance 100.00: 150 must be refused locally by a toast, and 60 then goes to the server.
        web.answer("merchant/selectMerchantBalance", TestBackend.ok("{\"balance\":\"100.00\"}"));
        web.answer("merchant/updateMerchantsWithdrawal", TestBackend.ok("\"50.00\""));
        Activity act = menu("app://xssj/retail/tx");
        TestBackend.await("the balance shows", () -> shown(act).contains("100"));
        type(act, R.id.etMoney, "150");
        act.findViewById(R.id.btCash).performClick();
        // The refusal comes from the screen itself; no withdrawal request is sent before the
        // second click.
        assertEquals(act.getString(R.string.retail_cash_tip_over_balance), ShadowToast.getTextOfLatestToast());
        type(act, R.id.etMoney, "60");
        act.findViewById(R.id.btCash).performClick();
        String sent = web.body("merchant/updateMerchantsWithdrawal");
        assertTrue(sent, sent.contains("money=60"));
        // way=2 is what the test expects when no bank card has been chosen; e40 expects way=3
        // after a card is chosen.
        assertTrue(sent, sent.contains("way=2"));
        // The tip after submitting is a dialog, so its own decor view is laid out and searched.
        TestBackend.await("the submitted tip shows", () -> ShadowDialog.getLatestDialog() != null
                && shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("提现记录"));
    }

    @Test
    public void e38_withdrawalRecordsListTheAnsweredRows() throws Exception {
        web.answer("merchant/withdrawalRecord", TestBackend.ok("["
                + "{\"money\":\"50.00\",\"way\":2,\"state\":0},"
                + "{\"money\":\"20.00\",\"way\":3,\"state\":1}]"));
        Activity cash = menu("app://xssj/retail/tx");
        ((TextView) cash.findViewById(R.id.toolbar_tv_right)).performClick();
        Activity act = started();
        assertTrue(act instanceof CashRecordAct);
        TestBackend.await("both records are listed", () -> shown(act).contains("50.00") && shown(act).contains("20.00"));
    }

    @Test
    public void e39_bindWeChatSendsThePhoneTypedForTheCode() throws Exception {
        Activity cash = menu("app://xssj/retail/tx");
        // With no card chosen, layBank on the withdraw screen opens the WeChat binding screen.
        cash.findViewById(R.id.layBank).performClick();
        Activity act = started();
        assertTrue(act instanceof BindWeChatAct);
        type(act, R.id.edt_mobile, "13900001111");
        type(act, R.id.edt_validate, "123");
        act.findViewById(R.id.btn_submit).performClick();
        // A three-digit code is refused by a toast before any request; the six-digit one below is
        // sent with the typed mobile.
        assertEquals(act.getString(R.string.retail_pwd_edit_validate_hint), ShadowToast.getTextOfLatestToast());
        type(act, R.id.edt_validate, "654321");
        act.findViewById(R.id.btn_submit).performClick();
        String sent = web.body("merchant/weCahtauthorization");
        assertTrue(sent, sent.contains("phoneNumber=13900001111"));
        assertTrue(sent, sent.contains("code=654321"));
    }

    @Test
    public void a16_dataCenterMenuOpensTheChatWithTheShopsMobile() {
        PageRouter.INSTANCE.navigateToUri("app://xssj/retail/sjzx", RuntimeEnvironment.getApplication(), null);
        Intent next = TestBackend.nextStarted();
        // The url extra must end with the contactsMobile saved in setUp as uid.
        assertEquals("https://yzf.qq.com/xv/web/static/chat/index.html?sign=YOUR_SIGN&uid=13800000000", next.getStringExtra("url"));
    }

    @Test
    public void e40_bankListChoosesDeletesAndAddsACard() throws Exception {
        // Two cards: id 31 is complete, while id 32 has no full number, address or cardholder.
        web.answer("merchant/selectBankList", TestBackend.ok("["
                + "{\"id\":31,\"type\":3,\"bankName\":\"中国工商银行\",\"bankNameStr\":\"工商银行\",\"bankNumber\":\"6222020200123456788\",\"bankNumberStr\":\"尾号6788\",\"bankAddr\":\"城东支行\",\"cardholder\":\"王五\"},"
                + "{\"id\":32,\"type\":3,\"bankName\":\"中国建设银行\",\"bankNameStr\":\"建设银行\",\"bankNumberStr\":\"尾号1234\"}]"));
        web.answer("merchant/selectMerchantBalance", TestBackend.ok("{\"balance\":\"100.00\"}"));
        Activity cash = menu("app://xssj/retail/tx");
        cash.findViewById(R.id.tvCashType).performClick();
        Activity list = started();
        assertTrue(list instanceof BankListAct);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        TestBackend.await("both accounts are listed", () -> count(rows) == 2);
        // Takes the first list request, so the take further down sees only the reload after a card
        // is added.
        web.take("merchant/selectBankList");
        assertTrue(shown(list), shown(list).contains("建设银行"));

        row(rows, 1).findViewById(R.id.tvDelete).performClick();
        // Lets the confirm dialog appear before its positive button is looked up.
        TestBackend.settle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        assertTrue(web.body("merchant/deleteBank").contains("id=32"));
        // The deleted card must leave the list, which drops from two rows to one.
        TestBackend.await("the deleted row goes", () -> count(rows) == 1);

        ((TextView) list.findViewById(R.id.toolbar_tv_right)).performClick();
        Activity bind = started();
        assertTrue(bind instanceof BankBindAct);
        // This number is accepted by the card check, unlike the one in the last test, which
        // differs only in its last digit.
        type(bind, R.id.edt_bank_no, "6222020200123456788");
        // The bank name is filled in from the typed number, so the test waits for it before
        // submitting.
        TestBackend.await("the bank is recognised", () -> "中国工商银行".equals(((TextView) bind.findViewById(R.id.tv_bank_name)).getText().toString()));
        type(bind, R.id.edt_bank_addr, "城东支行");
        bind.findViewById(R.id.btn_add_bank).performClick();
        String sent = web.body("merchant/addBank");
        assertTrue(sent, sent.contains("bankNo=6222020200123456788"));
        // The cardholder was never typed; it comes from the legalPerson saved in setUp.
        assertTrue(sent, sent.contains("cardholder=王五"));
        assertTrue(sent, sent.contains("bankAddr=城东支行"));
        assertTrue("the list asks again", web.take("merchant/selectBankList") != null);

        // Choosing a row on the list, which is still alive, hands the card back to the withdraw
        // screen built earlier.
        row(rows, 0).findViewById(R.id.layBank).performClick();
        assertEquals("尾号6788", ((TextView) cash.findViewById(R.id.tvBankNo)).getText().toString());
        type(cash, R.id.etMoney, "5");
        cash.findViewById(R.id.btCash).performClick();
        sent = web.body("merchant/updateMerchantsWithdrawal");
        assertTrue(sent, sent.contains("accountNumber=6222020200123456788"));
        assertTrue(sent, sent.contains("bankAddr=城东支行"));
        // After a card is chosen, the card number and its address are sent and the way changes
        // from 2 to 3.
        assertTrue("a card withdrawal goes as way 3: " + sent, sent.contains("way=3"));
    }

    @Test
    public void e34_trafficDataShowsTheIndicatorsAndAsksForTheChosenOne() throws Exception {
        // Two indicators, of type 1 and type 2; row 1 is the type 2 one.
        web.answer("bigData/countBigData", TestBackend.ok("[{\"title\":\"访客数\",\"value\":\"321\",\"type\":1},{\"title\":\"下单数\",\"value\":\"45\",\"type\":2}]"));
        Activity act = menu("app://xssj/retail/sjl");
        assertTrue(web.body("bigData/countBigData").contains("beginTime="));
        TestBackend.await("both indicators show", () -> shown(act).contains("访客数") && shown(act).contains("45"));
        row(act.findViewById(R.id.recyclerView), 1).performClick();
        // sentWith passes over indicatorData requests whose body lacks type=2, then checks that
        // the chosen one carries timeList.
        assertTrue(sentWith(web, "bigData/indicatorData", "type=2").contains("timeList="));
    }

    @Test
    public void e41_theShopServiceRefreshesTheStoredAccountForTheOrderSettings() throws Exception {
        // The answer stands for the merchant info request; the stored account must be replaced
        // with its nickName and businessModel.
        web.answer("merchant/selectMarchantInfo", TestBackend.ok("{\"token\":\"shop-token\",\"marchantId\":7788,\"nickName\":\"西湖茶社\",\"businessModel\":\"2\"}"));
        Activity act = menu("app://xssj/retail/ddsz");
        TestBackend.await("the account is refreshed", () -> "西湖茶社".equals(AccountManager.getInstance().getShopAccount().getNickName()));
        assertEquals("2", AccountManager.getInstance().getShopAccount().getBusinessModel());
        // The screen shows the opened ways once the refreshed account is in place.
        TestBackend.await("the open ways show", () -> shown(act).contains("已开通"));
    }

    /** The withdraw screen's amount rules: all of the balance, and the minimum of one yuan. */
    @Test
    public void rules_e37_withdrawAllFillsTheBalanceAndLessThanOneYuanIsRefused() throws Exception {
        web.answer("merchant/selectMerchantBalance", TestBackend.ok("{\"balance\":\"100.00\"}"));
        Activity act = menu("app://xssj/retail/tx");
        TestBackend.await("the balance shows", () -> shown(act).contains("100"));
        act.findViewById(R.id.tvCashAll).performClick();
        // Only the start is checked, so a filled value of "100" or "100.00" both pass.
        assertTrue(((EditText) act.findViewById(R.id.etMoney)).getText().toString().startsWith("100"));
        // 0.5 is under the one yuan minimum and is refused by a toast with no request.
        type(act, R.id.etMoney, "0.5");
        act.findViewById(R.id.btCash).performClick();
        assertEquals(act.getString(R.string.retail_cash_tip_min), ShadowToast.getTextOfLatestToast());
    }

    /** Binding a card refuses a number that fails the card check. */
    @Test
    public void rules_e40_aWrongCardNumberIsRefused() throws Exception {
        // Built directly with no intent; no answers are needed, because the number is refused
        // before any request.
        Activity act = org.robolectric.Robolectric.buildActivity(BankBindAct.class).setup().get();
        type(act, R.id.edt_bank_no, "6222020200123456789");
        act.findViewById(R.id.btn_add_bank).performClick();
        assertEquals(act.getString(R.string.retail_bank_add_no_error), ShadowToast.getTextOfLatestToast());
    }
}
