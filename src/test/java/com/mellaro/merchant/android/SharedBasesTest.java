/*
 * Checks two behaviours the area screens share, using auction screens. A picture grid filled from
 * an item's detail keeps its pictures, and a dialog opened from an order row reacts to EventBus
 * posts. The TestBackend rule serves canned answers and records requests, and logIn holds a shop
 * account before each test. Each test builds its activity, waits for the answer to reach the
 * views, then asserts on the views or on the request they send.
 */
package com.mellaro.merchant.android;

import static com.mellaro.merchant.android.TestBackend.await;
import static com.mellaro.merchant.android.TestBackend.ok;
import static com.mellaro.merchant.android.TestBackend.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elmetec.live.common.json.gson.GsonProvider;
import com.elmetec.live.common.widget.ninegird.NineGridView;
import com.mellaro.merchant.android.account.AccountManager;
import com.mellaro.merchant.android.auction.auction.AuctionPublishAct;
import com.mellaro.merchant.android.auction.order.AuctionOrderListFrag;
import com.mellaro.merchant.android.auction.order.AuctionOrderTabAct;
import com.mellaro.merchant.android.bean.ShopAccount;
import com.mellaro.merchant.android.retail.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.simple.eventbus.EventBus;

import androidx.fragment.app.DialogFragment;

/** The shared bases the area jobs rest on: picture grids keep early items, dialogs hear EventBus (list dialogs loading on open: GoodsJobsTest e5 and the pick tests of each area). */
@RunWith(RobolectricTestRunner.class)
public class SharedBasesTest {
    @Rule
    public TestBackend web = new TestBackend();

    @Before
    public void logIn() {
        // The account goes through the app's Gson, so it passes the same field mapping a server
        // answer would. The rule's before has already cleared any earlier account.
        AccountManager.getInstance().saveShopAccount(GsonProvider.getGson().fromJson(
                "{\"token\":\"shop-token\",\"marchantId\":7788,\"admin\":true}", ShopAccount.class));
    }

    @Test
    public void a8_picturesOfAnItemFillTheHiddenGrid() throws Exception {
        // Two carousel pictures and one detail picture, which is why the grids are expected to
        // hold 2 and 1 items.
        web.answer("auction/item/detail", ok("{\"auctionItemId\":\"5\",\"auctionItemName\":\"玉镯\","
                + "\"carouselImageUrls\":[{\"httpAddress\":\"http://img.test/1.png\"},{\"httpAddress\":\"http://img.test/2.png\"}],"
                + "\"detailImageUrls\":[{\"httpAddress\":\"http://img.test/3.png\"}]}"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AuctionPublishAct.class).putExtra("auctionItemId", "5");
        AuctionPublishAct act = Robolectric.buildActivity(AuctionPublishAct.class, open).setup().get();
        NineGridView carousel = act.findViewById(R.id.ngvCarouselFile);
        await("the item's pictures", () -> carousel.getItems().size() == 2);
        // The detail grid is checked only after 100 ms more of looper time, so any work posted
        // after the carousel fill has also run.
        settle(100);
        assertEquals(1, ((NineGridView) act.findViewById(R.id.ngvDetailFile)).getItems().size());
    }

    @Test
    public void a12_shipDialogTakesThePickedCompanyAndScannedNumber() throws Exception {
        web.answer("order/list", ok("{\"list\":[{\"orderNo\":\"A100\",\"status\":1,\"auctionItemName\":\"玉镯\"}],\"total\":1,\"pages\":1}"));
        AuctionOrderTabAct act = Robolectric.buildActivity(AuctionOrderTabAct.class).setup().get();
        settle(300);
        Fragment page = null;
        // The tab activity can hold several fragments, and the first AuctionOrderListFrag is used.
        // If there is none, page stays null and requireView throws.
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (page == null && f instanceof AuctionOrderListFrag) page = f;
        }
        RecyclerView list = page.requireView().findViewById(R.id.recyclerView);
        Fragment shown = page;
        await("the order", () -> list.getChildCount() == 1);
        // btSend on the single row opens a DialogFragment tagged "send" in the page's child
        // fragment manager, which is where it is looked up.
        list.getChildAt(0).findViewById(R.id.btSend).performClick();
        settle(200);
        DialogFragment dig = (DialogFragment) shown.getChildFragmentManager().findFragmentByTag("send");
        // The company name and the scanned number are posted straight onto the default bus under
        // their tags. The pick list and the scanner are never opened, so this passes only if the
        // dialog registered on the bus when it was shown.
        EventBus.getDefault().post("顺丰速运", "TAG_SELECT_LOGI_NAME");
        EventBus.getDefault().post("SF1234567", "TAG_SCAN_RESULT_SUCCESS");
        assertEquals("顺丰速运", ((EditText) dig.requireView().findViewById(R.id.etCom)).getText().toString());
        // Confirming sends order/editOrderStatus. Its body must carry both posted values and the
        // order number A100 taken from the row.
        dig.requireView().findViewById(R.id.btn_positive).performClick();
        String sent = web.body("order/editOrderStatus");
        assertTrue(sent, sent.contains("\"mailName\":\"顺丰速运\"") && sent.contains("\"mailOrderNo\":\"SF1234567\"") && sent.contains("A100"));
    }
}
