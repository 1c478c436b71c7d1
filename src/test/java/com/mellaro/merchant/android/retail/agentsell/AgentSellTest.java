/*
 * Robolectric tests that drive the distribution-staff screens against the scripted backend. Each
 * test stubs replies by path, builds an activity, waits for its RecyclerView to fill, and clicks
 * rows or buttons. It then checks the request bodies those clicks sent and the next activity they
 * started. The static helpers rows, loaded and follow are also used by DistributionTest. loaded
 * polls for an exact item count. rows forces a layout so rows can be read or clicked by position.
 * follow turns the next started intent into a running activity.
 */
package com.mellaro.merchant.android.retail.agentsell;

import static com.mellaro.merchant.android.TestBackend.await;
import static com.mellaro.merchant.android.TestBackend.ok;
import static com.mellaro.merchant.android.TestBackend.settle;
import static com.mellaro.merchant.android.TestBackend.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elmetec.live.common.json.gson.GsonProvider;
import com.elmetec.live.common.widget.SearchView;
import com.mellaro.merchant.android.TestBackend;
import com.mellaro.merchant.android.account.AccountManager;
import com.mellaro.merchant.android.bean.ShopAccount;
import com.mellaro.merchant.android.common.CaptureActivity;
import com.mellaro.merchant.android.common.CaptureFragment;
import com.mellaro.merchant.android.retail.R;
import com.mellaro.merchant.android.retail.bean.dist.DistSaler;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** D35–D38, D44: distribution staff, their detail and sales, adding by search, scan or SMS code, applications. */
@RunWith(RobolectricTestRunner.class)
public class AgentSellTest {
    /**
     * JUnit makes a new test instance per method, so each test gets its own backend rule with no
     * replies or recorded requests left over from another test.
     */
    @Rule
    public TestBackend web = new TestBackend();

    /**
     * Two staff rows reused as the reply for the staff list, the user search and the application
     * list; tests rely on row 0 having userId U1 and row 1 having id 2.
     */
    static final String SALERS = "[{\"id\":1,\"userId\":\"U1\",\"nickname\":\"小王\",\"mobile\":\"13800000001\"},"
            + "{\"id\":2,\"userId\":\"U2\",\"nickname\":\"小李\",\"mobile\":\"13800000002\"}]";

    @Before
    public void logIn() {
        // The account must be saved before any build(...).setup() below, because setup runs the
        // activity's creation at once and every screen here starts with this admin shop account.
        AccountManager.getInstance().saveShopAccount(GsonProvider.getGson().fromJson(
                "{\"token\":\"shop-token\",\"marchantId\":7788,\"admin\":true}", ShopAccount.class));
    }

    /**
     * Measures and lays the list out in a fixed 1080 by 6000 box, tall enough for these short
     * lists, so every row is bound before texts reads them or a test asks for a view holder by
     * adapter position.
     */
    static String rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return texts(list);
    }

    /**
     * await polls until the adapter exists and reports exactly count items; the null check comes
     * first because the adapter may be set only after the first reply arrives.
     */
    static RecyclerView loaded(FragmentActivity act, int count) throws InterruptedException {
        RecyclerView list = act.findViewById(R.id.recyclerView);
        await(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    /**
     * Takes the next recorded start, fails unless it targets type, then builds that activity from
     * the same intent so its extras arrive. Call it only after the click that starts the screen,
     * since any earlier unconsumed start would be taken instead.
     */
    static <A extends FragmentActivity> A follow(Class<A> type) {
        Intent open = TestBackend.nextStarted();
        assertEquals(type.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(type, open).setup().get();
    }

    @Test
    public void d35_searchSendsTheTypedTermAndKeepsIt() throws Exception {
        web.answer("distribution/personnelList", ok(SALERS));
        SalerListAct act = Robolectric.buildActivity(SalerListAct.class).setup().get();
        assertTrue(rows(loaded(act, 2)).contains("小李"));
        // Consumes the request made when the list opened, so the following take and body refer to
        // the request sent by the search button.
        web.take("distribution/personnelList");
        SearchView search = act.findViewById(R.id.searchView);
        search.getEditSearch().setText("小王");
        search.getBtnSearch().performClick();
        web.take("distribution/personnelList");
        assertTrue(web.body("distribution/personnelList").contains("searchStr=小王"));
        assertEquals("小王", search.getEditSearch().getText().toString());
    }

    @Test
    public void d36_d40_staffDetailShowsTheTotalsAndOpensThatStaffMembersSales() throws Exception {
        web.answer("distribution/personnelList", ok(SALERS));
        web.answer("distribution/regulatorPersonnelNew", ok("{\"servantsMoney\":\"12.50\",\"money\":\"3.00\",\"serviceCharge\":\"1.00\"}"));
        web.answer("distribution/salesParticular", ok("[{\"orderNo\":\"NO1\"},{\"orderNo\":\"NO2\"}]"));
        SalerListAct list = Robolectric.buildActivity(SalerListAct.class).setup().get();
        RecyclerView rows = loaded(list, 2);
        // Lays the list out so position 0 has a view holder to click.
        rows(rows);
        // Row 0 is the first staff member, so the detail screen must show that nickname and send
        // userId=U1; the same userId must then reach the sales query.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        SalerDetailAct detail = follow(SalerDetailAct.class);
        assertEquals("小王", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(web.body("distribution/regulatorPersonnelNew").contains("userId=U1"));
        detail.findViewById(R.id.tv_sell_detail).performClick();
        SellListAct sales = follow(SellListAct.class);
        assertTrue(web.body("distribution/salesParticular").contains("userId=U1"));
        // Gives the sales screen time to handle its reply before the adapter count is polled.
        settle(300);
        RecyclerView sold = sales.findViewById(R.id.recyclerView);
        await("the sales", () -> sold.getAdapter().getItemCount() == 2);
    }

    @Test
    public void d37_addStaffListsFoundUsersAndAScannedCodeAddsThePerson() throws Exception {
        web.answer("distribution/searchPersonnel", ok(SALERS));
        SalerListAct list = Robolectric.buildActivity(SalerListAct.class).setup().get();
        // Discards one pending start from the opening list screen, so follow below reads the start
        // caused by the toolbar click.
        TestBackend.nextStarted();
        list.findViewById(R.id.toolbar_tv_right).performClick();
        DistributionUserSearchAct add = follow(DistributionUserSearchAct.class);
        SearchView search = add.findViewById(R.id.searchView);
        search.getEditSearch().setText("138");
        search.getBtnSearch().performClick();
        assertTrue(web.body("distribution/searchPersonnel").contains("searchStr=138"));
        assertTrue(rows(loaded(add, 2)).contains("小王"));
        com.mellaro.merchant.android.retail.account.AccountScreensTestAccess.clickText(add.getWindow().getDecorView(), add.getString(R.string.retail_scan));
        Intent scan = TestBackend.nextStarted();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // a plain scan hands its code back and opens nothing else (not the write-off screen)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The camera permission is granted first so the capture screen can be set up from the
        // exact intent the add screen started.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        ((CaptureFragment) capture.getSupportFragmentManager().findFragmentById(R.id.frame_content)).getCaptureHelper()
                .onResult(Base64.encodeToString("U9,13900000009,8866".getBytes(), Base64.NO_WRAP));
        // The scanned payload is the Base64 form of three comma-separated fields, and they must be
        // sent in order as userId U9, phoneNumber 13900000009 and invitationCode 8866.
        String sent = web.body("distribution/addPersonnel");
        assertTrue(sent, sent.contains("userId=U9") && sent.contains("phoneNumber=13900000009") && sent.contains("invitationCode=8866"));
        settle(200);
        // Drains every remaining start until nextStarted returns null; none may name a class
        // containing Verify, which is how the test proves the scan opened nothing else.
        for (Intent next; (next = TestBackend.nextStarted()) != null; ) {
            assertFalse(next.toString(), next.getComponent().getClassName().contains("Verify"));
        }
    }

    @Test
    public void d38_applicationsAreListedAgreedAndLinkToTheStaffList() throws Exception {
        web.answer("distribution/auditList", ok(SALERS));
        web.answer("distribution/audit", ok("\"ok\""));
        SalerApplyListAct act = Robolectric.buildActivity(SalerApplyListAct.class).setup().get();
        RecyclerView list = loaded(act, 2);
        // Drops the opening list request before the agree click is checked.
        web.take("distribution/auditList");
        rows(list);
        // Position 1 is the second application, id 2, so agreeing must send id=2 with audit=1.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_agree).performClick();
        String sent = web.body("distribution/audit");
        assertTrue(sent, sent.contains("id=2") && sent.contains("audit=1"));
        // Agreeing the application at position 1 must shrink the list from two rows to one.
        await("the agreed row leaves", () -> list.getAdapter().getItemCount() == 1);
        // The toolbar's right text must be visible and labelled as the staff list, and clicking it
        // must start SalerListAct.
        TextView link = act.findViewById(R.id.toolbar_tv_right);
        assertEquals(View.VISIBLE, link.getVisibility());
        assertEquals(act.getString(R.string.retail_dist_saler_list), link.getText().toString());
        link.performClick();
        assertEquals(SalerListAct.class.getName(), TestBackend.nextStarted().getComponent().getClassName());
    }

    @Test
    public void d44_bindSendsTheSmsCodeThenAddsWithTheTypedCode() throws Exception {
        web.answer("distribution/addPersonnel", ok("\"已添加\""));
        // Only the fields the bind screen needs are given; the mobile 13800000002 is what the SMS
        // request must carry.
        DistSaler user = GsonProvider.getGson().fromJson("{\"userId\":\"U2\",\"nickname\":\"小李\",\"mobile\":\"13800000002\"}", DistSaler.class);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SalerBindAct.class).putExtra("user", user);
        SalerBindAct act = Robolectric.buildActivity(SalerBindAct.class, open).setup().get();
        act.findViewById(R.id.btn_bind).performClick();
        assertTrue(web.body("distribution/sendDX").contains("phoneNumber=13800000002"));
        // Lets the dialog tagged "code" be added to the fragment manager before it is looked up.
        settle(100);
        DialogFragment dig = (DialogFragment) act.getSupportFragmentManager().findFragmentByTag("code");
        ((EditText) dig.requireView().findViewById(R.id.edt_code)).setText("4321");
        // The positive button must send the same userId U2 together with the typed 4321 as
        // invitationCode.
        dig.requireView().findViewById(R.id.btn_positive).performClick();
        String sent = web.body("distribution/addPersonnel");
        assertTrue(sent, sent.contains("userId=U2") && sent.contains("invitationCode=4321"));
    }
}
