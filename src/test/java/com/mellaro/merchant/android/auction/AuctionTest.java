/*
 * Robolectric tests that drive the auction screens against the TestBackend rule. Each test queues
 * canned JSON answers with web.answer, opens a screen through the Screens helpers, then clicks or
 * types into its views. It then checks the request body that web.body returns for a path, the
 * activity that was started, the result the screen set, or the latest toast. None of the tests set
 * a merchant id themselves, so the 7788 expected in sent bodies depends on the logged-in state
 * that setUp establishes.
 */
package com.mellaro.merchant.android.auction;

import static com.mellaro.merchant.android.TestBackend.ok;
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
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.elmetec.live.common.widget.ninegird.NineGridView;
import com.mellaro.merchant.android.TestBackend;
import com.mellaro.merchant.android.auction.auction.AuctionListFrag;
import com.mellaro.merchant.android.auction.auction.AuctionListTabAct;
import com.mellaro.merchant.android.auction.auction.AuctionPublishAct;
import com.mellaro.merchant.android.auction.bean.AuctionPicture;
import com.mellaro.merchant.android.auction.finance.AuctionCashApplyAct;
import com.mellaro.merchant.android.auction.finance.AuctionCashRecordAct;
import com.mellaro.merchant.android.auction.finance.AuctionFinanceAct;
import com.mellaro.merchant.android.auction.goods.AuctionGoodsEditAct;
import com.mellaro.merchant.android.auction.goods.AuctionGoodsListAct;
import com.mellaro.merchant.android.auction.order.AuctionOrderListFrag;
import com.mellaro.merchant.android.auction.order.AuctionOrderTabAct;
import com.mellaro.merchant.android.auction.share.AuctionShareAct;
import com.mellaro.merchant.android.auction.shop.AuctionMgrAct;
import com.mellaro.merchant.android.auction.shop.AuctionShopCoverAct;
import com.mellaro.merchant.android.common.CaptureActivity;
import com.mellaro.merchant.android.common.CaptureFragment;
import com.mellaro.merchant.android.retail.activities.Screens;
import com.mellaro.merchant.android.retail.order.verify.VerifyCheckAct;
import com.mellaro.merchant.android.retail.chart.PageRoute;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** A6–A15: the auction hub, auctions, auction goods, sharing, orders, finance, withdrawals and the shop cover. */
@RunWith(RobolectricTestRunner.class)
public class AuctionTest {
    /**
     * A JUnit rule, so each test gets its own backend, with its own queued answers and captured
     * requests, through this field.
     */
    @Rule
    public TestBackend web = new TestBackend();

    @Before
    public void setUp() {
        // Runs before every test so each screen opens as a logged-in merchant; the merchant id
        // 7788 asserted in several request bodies relies on it.
        Screens.logIn();
    }

    @Test
    public void a6_hubRegistersTheShopWithTheAuctionServerAndOpensTheAuctions() throws Exception {
        // Pins the hub's route entry to this class, so the screen opened here is the one the route
        // leads to.
        assertEquals(AuctionMgrAct.class, PageRoute.HJ_INDEX_PAGE.getClazz());
        AuctionMgrAct act = open(AuctionMgrAct.class);
        // No click happens before this read, so the save request with the merchant id is one the
        // hub sends on its own when it is created.
        String sent = web.body("marchantInfo/save");
        assertTrue(sent, sent.contains("\"merchantId\":7788"));
        // The auctions entry must launch the tab screen; started checks the launched activity
        // against the given class.
        act.findViewById(R.id.nrlAuctions).performClick();
        started(AuctionListTabAct.class);
    }

    @Test
    public void a7_auctionsListAndTheWinnerIsRemindedToPay() throws Exception {
        // Two auctions with status 1 are queued; row 1 will be A2, the one whose pay reminder is
        // checked below.
        web.answer("auction/list", ok("{\"list\":[{\"auctionId\":\"A1\",\"auctionItemName\":\"玉镯\",\"auctionNo\":\"NO1\",\"status\":1},"
                + "{\"auctionId\":\"A2\",\"auctionItemName\":\"字画\",\"auctionNo\":\"NO2\",\"status\":1}]}"));
        web.answer("auction/payRemind", ok("\"ok\""));
        AuctionListTabAct act = open(AuctionListTabAct.class);
        // page picks the list fragment out of the tab activity so that its own view can be
        // searched for the list.
        AuctionListFrag frag = page(act, AuctionListFrag.class);
        // The list request must carry status 1, the same status as the queued auctions.
        assertTrue(web.body("auction/list").contains("\"status\":1"));
        // Looks up the RecyclerView in the fragment's view and expects two rows, one per queued
        // auction.
        RecyclerView list = rows(frag.requireView(), R.id.recyclerView, 2);
        assertTrue(texts(list), texts(list).contains("玉镯") && texts(list).contains("NO2"));
        // Row index 1 holds A2, so the reminder request must name A2 and not A1.
        row(list, 1).findViewById(R.id.btPayRemind).performClick();
        assertTrue(web.body("auction/payRemind").contains("A2"));
    }

    /** With the delayed raise left off, publishing asks for no delay time. */
    @Test
    public void a8_auctionPublishedWithoutDelayedRaise() throws Exception {
        // The detail of item 5 is queued because the publish screen is opened with auctionItemId 5
        // and loads it.
        web.answer("auction/item/detail", ok("{\"auctionItemId\":\"5\",\"auctionItemName\":\"玉镯\"}"));
        web.answer("auction/save1", ok("\"ok\""));
        AuctionPublishAct act = open(AuctionPublishAct.class, "auctionItemId", "5");
        // The start time is set through a picker dialog tagged dialogStartTime; confirming it
        // accepts the time it proposes.
        act.findViewById(R.id.tvStartTime).performClick();
        dialog(act.getSupportFragmentManager(), "dialogStartTime").findViewById(R.id.btn_positive).performClick();
        // The typed 8 must go out as the number 8, not as a string.
        type(act, R.id.etDuration, "8");
        ((CheckBox) act.findViewById(R.id.cbQualifications1)).setChecked(true);
        ((CheckBox) act.findViewById(R.id.cbTimeCycle)).setChecked(false);
        // Publishing goes through a confirm dialog tagged tip; the save body is read only after
        // that dialog's positive button.
        act.findViewById(R.id.btAddAuction).performClick();
        dialog(act.getSupportFragmentManager(), "tip").findViewById(R.id.btn_positive).performClick();
        String sent = web.body("auction/save1");
        // The item id stays the string "5" from the intent, duration becomes the number 8, and the
        // first qualification box sends "1".
        assertTrue(sent, sent.contains("\"auctionItemId\":\"5\"") && sent.contains("\"duration\":8") && sent.contains("\"qualifications\":\"1\""));
    }

    @Test
    public void a9_auctionGoodsListAndOneIsPickedForThePublish() throws Exception {
        // Two goods are queued; row 1 is item 6 and is the one picked.
        web.answer("auction/item/list", ok("{\"list\":[{\"auctionItemId\":\"5\",\"auctionItemName\":\"玉镯\",\"price\":100},"
                + "{\"auctionItemId\":\"6\",\"auctionItemName\":\"字画\",\"price\":80}]}"));
        // select=true opens the list as a picker, so a row click returns a result instead of
        // opening the goods.
        AuctionGoodsListAct act = open(AuctionGoodsListAct.class, "select", true);
        RecyclerView list = rows(act, 2);
        assertTrue(texts(list), texts(list).contains("玉镯") && texts(list).contains("字画"));
        // Clicking row 1 must finish the screen with RESULT_OK and item id "6" as a string extra.
        row(list, 1).findViewById(R.id.layMain).performClick();
        assertTrue(act.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertEquals("6", shadowOf(act).getResultIntent().getStringExtra("auctionItemId"));
    }

    @Test
    public void a10_newAuctionGoodsSendWhatWasTyped() throws Exception {
        web.answer("auction/item/save", ok("\"ok\""));
        // Name, description and both prices are typed, but no pictures yet, so the first submit is
        // expected to stop at the picture check.
        AuctionGoodsEditAct act = open(AuctionGoodsEditAct.class);
        type(act, R.id.etAuctionItemName, "青花瓷瓶");
        // The description field is the edt_max input inside the mleDescription widget, so the
        // typing is scoped to that widget.
        type(act.findViewById(R.id.mleDescription), R.id.edt_max, "清代青花");
        type(act, R.id.etPrice, "500");
        type(act, R.id.etStartingPrice, "100");
        act.findViewById(R.id.btAddAuctionItem).performClick();
        // The toast must be the picture prompt from the app's resources, which shows that the
        // submit was refused for the empty picture grids.
        assertEquals(act.getString(R.string.auction_goods_publish_pic_tip), ShadowToast.getTextOfLatestToast());
        // The pictures the photo picker and upload would hand back.
        AuctionPicture picture = com.elmetec.live.common.json.gson.GsonProvider.getGson().fromJson(
                "{\"httpAddress\":\"http://img.test/1.png\"}", AuctionPicture.class);
        ((NineGridView) act.findViewById(R.id.ngvCarouselFile)).addItems(Arrays.asList(picture));
        ((NineGridView) act.findViewById(R.id.ngvDetailFile)).addItems(Arrays.asList(picture));
        // With both picture grids filled, the second submit gets past the picture check and
        // reaches the tip dialog.
        act.findViewById(R.id.btAddAuctionItem).performClick();
        dialog(act.getSupportFragmentManager(), "tip").findViewById(R.id.btn_positive).performClick();
        String sent = web.body("auction/item/save");
        // Price 500 is typed but only the name, the description and startingPrice 100, sent as a
        // number, are checked.
        assertTrue(sent, sent.contains("\"auctionItemName\":\"青花瓷瓶\"") && sent.contains("\"description\":\"清代青花\"")
                && sent.contains("\"startingPrice\":100"));
    }

    @Test
    public void a10_shopGoodsPickedOnTheSelectScreenNameTheAuctionGoods() throws Exception {
        AuctionGoodsEditAct act = open(AuctionGoodsEditAct.class);
        act.findViewById(R.id.tvSelectAuctionItem).performClick();
        // The goods pick screen is not run; its launch intent is taken and answered with a
        // commodityName extra.
        Intent select = started(com.mellaro.merchant.android.retail.goods.basic.GoodsSelectAct.class);
        shadowOf(act).receiveResult(select, Activity.RESULT_OK, new Intent().putExtra("commodityName", "紫砂壶"));
        // The name field must take the picked commodity name from the result.
        assertEquals("紫砂壶", ((android.widget.TextView) act.findViewById(R.id.etAuctionItemName)).getText().toString());
    }

    @Test
    public void a11_oneAuctionIsSharedWithItsGoodsShown() throws Exception {
        // One auction's share data is queued, with prices as strings and counts as numbers.
        web.answer("auction/shareAuctionInfo", ok("{\"auctionItemName\":\"玉镯\",\"price\":\"100\",\"startingPrice\":\"10\",\"subscribe\":3,\"countCompete\":5,\"status\":1}"));
        AuctionShareAct act = open(AuctionShareAct.class, "auctionId", "A1");
        // The share request must carry the auction id A1 passed in the intent.
        assertTrue(web.body("auction/shareAuctionInfo").contains("A1"));
        // await polls until the goods name appears, because the share data is shown only after the
        // answer is applied.
        TestBackend.await("the goods are shown", () -> texts(act).contains("玉镯"));
    }

    @Test
    public void a12_ordersToShipListByState() throws Exception {
        // Two orders with status 1 are queued; the check reads one order number and the other
        // goods name.
        web.answer("order/list", ok("{\"list\":[{\"orderNo\":\"A100\",\"status\":1,\"auctionItemName\":\"玉镯\"},"
                + "{\"orderNo\":\"A101\",\"status\":1,\"auctionItemName\":\"字画\"}]}"));
        AuctionOrderTabAct act = open(AuctionOrderTabAct.class);
        AuctionOrderListFrag frag = page(act, AuctionOrderListFrag.class);
        // Expects two rows in the order fragment's list, one per queued order.
        RecyclerView list = rows(frag.requireView(), R.id.recyclerView, 2);
        assertTrue(texts(list), texts(list).contains("A100") && texts(list).contains("字画"));
    }

    @Test
    public void a13_financeShowsTheBalanceAndOpensTheWithdrawal() throws Exception {
        // Finance info with balance 120.5; the await below looks for that balance text.
        web.answer("financial/info", ok("{\"balance\":120.5,\"hasBalance\":20,\"totalMoney\":300,\"toDayMoney\":15,\"money\":280,\"serviceCharge\":6}"));
        AuctionFinanceAct act = open(AuctionFinanceAct.class);
        TestBackend.await("the balance", () -> texts(act).contains("120.5"));
        // The withdraw button must launch the withdrawal screen.
        act.findViewById(R.id.btCash).performClick();
        started(AuctionCashApplyAct.class);
    }

    @Test
    public void a14_withdrawalSendsTheAmountAndTheRecordsList() throws Exception {
        // Balance 100, so the 500 typed below is over it and the 50 is under it.
        web.answer("financial/info", ok("{\"balance\":100}"));
        web.answer("deposit/save", ok("\"ok\""));
        web.answer("deposit/list", ok("{\"list\":[{\"addTime\":\"2020-01-01 10:00\",\"money\":50,\"state\":0},{\"addTime\":\"2020-01-02 10:00\",\"money\":20,\"state\":1}]}"));
        AuctionCashApplyAct act = open(AuctionCashApplyAct.class);
        // The info request made on opening is taken and given 200 ms to settle, so the balance of
        // 100 is in place before the amount checks.
        web.take("financial/info");
        TestBackend.settle(200);
        type(act, R.id.etMoney, "500");
        act.findViewById(R.id.btCash).performClick();
        // 500 is over the balance of 100, so the over-balance toast must show.
        assertEquals(act.getString(R.string.cash_tip_over_balance), ShadowToast.getTextOfLatestToast());
        type(act, R.id.etMoney, "50");
        act.findViewById(R.id.btCash).performClick();
        String sent = web.body("deposit/save");
        // The typed 50 goes out as 50.0, a decimal; the way 2 and merchant 7788 fields are not
        // typed by the test.
        assertTrue(sent, sent.contains("\"way\":2") && sent.contains("\"money\":50.0") && sent.contains("\"merchantId\":7788"));
        dialog(act.getSupportFragmentManager(), "tip").findViewById(R.id.btn_positive).performClick();
        // Confirming the tip dialog launches the records screen; that launch intent is opened and
        // must show the two queued deposits as two rows.
        AuctionCashRecordAct records = open(AuctionCashRecordAct.class, started(AuctionCashRecordAct.class));
        rows(records, 2);
    }

    /** The home menu's 扫码核销 opens the scanner through its PageRoute entry; a scanned code goes to the verify screen. */
    @Test
    public void a18_scanFromTheHomeMenuVerifiesTheCode() throws Exception {
        // The camera is granted up front, so the capture screen can reach scanning without the
        // permission prompt.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // Opens the scanner the way the home menu would, by the route's URI path through the data
        // tests' menu helper, and casts it to the capture activity it must be.
        CaptureActivity act = (CaptureActivity) com.mellaro.merchant.android.retail.data.DataJobsTest.menu(PageRoute.YDDD_SMHX_PAGE.getUriBasePath());
        // The short settle lets the capture fragment attach before its helper is used.
        TestBackend.settle(100);
        ((CaptureFragment) act.getSupportFragmentManager().findFragmentById(R.id.frame_content)).getCaptureHelper().onResult("V12345");
        // onResult feeds the code as if it had been scanned; the settle lets the launch of the
        // next screen take place.
        TestBackend.settle(100);
        // The scanned code must reach the verify screen as its code extra.
        assertEquals("V12345", started(VerifyCheckAct.class).getStringExtra("code"));
    }

    @Test
    public void a15_shopCoverIsLoadedAndSaved() throws Exception {
        // The shop info is queued with a name and a logo URL; the save below must send both back
        // unchanged.
        web.answer("marchantInfo/getInfo", ok("{\"merchantId\":\"7788\",\"merchantName\":\"老店\",\"merchantAuctionLogo\":\"http://img.test/c.png\"}"));
        AuctionShopCoverAct act = open(AuctionShopCoverAct.class);
        // The info request made on opening is taken and given 200 ms to settle, so the loaded
        // fields are filled before saving.
        web.take("marchantInfo/getInfo");
        TestBackend.settle(200);
        // Saving with no edits means that any name and logo in the save body came from the getInfo
        // answer.
        act.findViewById(R.id.btSave).performClick();
        String sent = web.body("marchantInfo/save");
        assertTrue(sent, sent.contains("\"merchantAuctionLogo\":\"http://img.test/c.png\"") && sent.contains("\"merchantName\":\"老店\""));
    }
}
