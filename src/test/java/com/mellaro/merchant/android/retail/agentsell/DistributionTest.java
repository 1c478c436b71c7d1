/*
 * Robolectric tests for the withdrawal, monthly commission, distribution home and distribution
 * goods screens. They reuse AgentSellTest's rows, loaded and follow helpers and follow the same
 * pattern with a per-test backend rule and an admin login. Each test stubs one or two replies,
 * builds the screen, waits until a reply value reaches a view, then checks the parameters a click
 * sends.
 */
package com.mellaro.merchant.android.retail.agentsell;

import static com.mellaro.merchant.android.TestBackend.await;
import static com.mellaro.merchant.android.TestBackend.ok;
import static com.mellaro.merchant.android.TestBackend.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elmetec.live.common.json.gson.GsonProvider;
import com.mellaro.merchant.android.TestBackend;
import com.mellaro.merchant.android.account.AccountManager;
import com.mellaro.merchant.android.bean.ShopAccount;
import com.mellaro.merchant.android.retail.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** D39, D41–D43: withdrawals, the month's commission, the distribution home and its goods. */
@RunWith(RobolectricTestRunner.class)
public class DistributionTest {
    @Rule
    public TestBackend web = new TestBackend();

    @Before
    public void logIn() {
        // Saved before any setup() so every screen opens with an admin shop account.
        AccountManager.getInstance().saveShopAccount(GsonProvider.getGson().fromJson(
                "{\"token\":\"shop-token\",\"marchantId\":7788,\"admin\":true}", ShopAccount.class));
    }

    @Test
    public void d39_pendingWithdrawalsAreListedAndApproved() throws Exception {
        // Two pending withdrawals, ids 21 and 22, both with state 1, matching the state the screen
        // is expected to request.
        web.answer("distribution/withdraw", ok("[{\"id\":21,\"nickName\":\"小王\",\"money\":\"8.00\",\"state\":1},"
                + "{\"id\":22,\"nickName\":\"小李\",\"money\":\"5.00\",\"state\":1}]"));
        web.answer("distribution/withdrawAudit", ok("\"ok\""));
        SalerCashRecordAct act = Robolectric.buildActivity(SalerCashRecordAct.class).setup().get();
        // The screen's first request must ask only for state 1.
        assertTrue(web.body("distribution/withdraw").contains("state=1"));
        // Lets the pending fragment attach and handle its reply before it is searched for.
        settle(300);
        // The pending list lives inside a SalerCashRecordFrag, so it is looked up in that
        // fragment's view; findFirst().get() fails the test if no such fragment was added.
        Fragment pending = act.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SalerCashRecordFrag).findFirst().get();
        RecyclerView list = pending.requireView().findViewById(R.id.recyclerView);
        await("the withdrawals", () -> list.getAdapter().getItemCount() == 2);
        // A withdrawal amount is shown with a leading plus, so 5.00 appears as +5.00.
        assertTrue(AgentSellTest.rows(list).contains("+5.00"));
        // Agreeing position 1 must send that row's id 22 with state 2.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_agree_cash).performClick();
        String sent = web.body("distribution/withdrawAudit");
        assertTrue(sent, sent.contains("id=22") && sent.contains("state=2"));
    }

    @Test
    public void d41_monthCentreShowsTheMonthsCommission() throws Exception {
        web.answer("distribution/commissionDetail", ok("{\"sumPayment\":\"120.00\",\"estimateCommission\":\"12.00\",\"withdrawCommission\":\"6.00\"}"));
        MonthCenterAct act = Robolectric.buildActivity(MonthCenterAct.class).setup().get();
        // Only the presence of beginTime is checked, not its value.
        assertTrue(web.body("distribution/commissionDetail").contains("beginTime="));
        TextView sum = act.findViewById(R.id.tv_orderDistAmount);
        // Polls until sumPayment 120.00 reaches the amount view.
        await("the commission", () -> sum.getText().toString().contains("120"));
    }

    @Test
    public void d42_homeShowsTheDataAndSavesTheDistributionCode() throws Exception {
        web.answer("distribution/regulator", ok("{\"password\":\"1234\",\"invitationCode\":\"INV9\",\"distribuNumber\":7}"));
        DistributionHomeAct act = Robolectric.buildActivity(DistributionHomeAct.class).setup().get();
        TextView code = act.findViewById(R.id.tv_password);
        // The reply's password 1234 is shown in tv_password and distribuNumber 7 is shown as plain
        // text.
        await("the data", () -> "1234".equals(code.getText().toString()));
        assertEquals("7", ((TextView) act.findViewById(R.id.tv_dist_number)).getText().toString());
        // Tapping the code opens a dialog tagged "code"; settle lets it be added before lookup.
        code.performClick();
        settle(100);
        DialogFragment dig = (DialogFragment) act.getSupportFragmentManager().findFragmentByTag("code");
        ((EditText) dig.requireView().findViewById(R.id.edt_code)).setText("5678");
        dig.requireView().findViewById(R.id.btn_positive).performClick();
        // The typed 5678 must be sent as the new password.
        assertTrue(web.body("distribution/setDistribution").contains("password=5678"));
    }

    @Test
    public void d43_distributionGoodsAreListed() throws Exception {
        web.answer("distribution/commodity", ok("[{\"commodityName\":\"苹果\",\"originalPrice\":\"9.90\",\"servantsPrice\":\"1.00\"},"
                + "{\"commodityName\":\"香蕉\",\"originalPrice\":\"5.00\",\"servantsPrice\":\"0.50\"}]"));
        DistributionHomeAct home = Robolectric.buildActivity(DistributionHomeAct.class).setup().get();
        // Discards the home screen's pending start so follow reads the one from the goods click.
        TestBackend.nextStarted();
        home.findViewById(R.id.tv_dist_goods).performClick();
        DistributionGoodsListAct act = AgentSellTest.follow(DistributionGoodsListAct.class);
        RecyclerView list = AgentSellTest.loaded(act, 2);
        assertTrue(AgentSellTest.rows(list).contains("香蕉"));
    }
}
