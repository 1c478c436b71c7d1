/*
 * Robolectric tests for the fan, visitor, member-level and membership-application screens. Each
 * test first gives the TestBackend rule a reply for one endpoint path, then builds the screen. It
 * waits until the screen's RecyclerView holds the expected number of items and checks the rendered
 * text or the request the screen sent. The @Before hook saves a logged-in shop account before any
 * activity exists. The shown helper relies on ShopEditTest's list lookup and row rendering, so
 * changes to those helpers affect every test here.
 */
package com.mellaro.merchant.android.retail.shop;

import static com.mellaro.merchant.android.TestBackend.await;
import static com.mellaro.merchant.android.TestBackend.ok;
import static com.mellaro.merchant.android.TestBackend.settle;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elmetec.live.common.json.gson.GsonProvider;
import com.mellaro.merchant.android.TestBackend;
import com.mellaro.merchant.android.account.AccountManager;
import com.mellaro.merchant.android.bean.ShopAccount;
import com.mellaro.merchant.android.retail.R;
import com.mellaro.merchant.android.retail.shop.customer.FansListAct;
import com.mellaro.merchant.android.retail.shop.customer.VisitorListAct;
import com.mellaro.merchant.android.retail.shop.customer.VisitorMonthAct;
import com.mellaro.merchant.android.retail.shop.member.MemberAuditListAct;
import com.mellaro.merchant.android.retail.shop.member.MemberRankAct;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** C21–C23, C26, C27: fans, visitors, member levels and membership applications. */
@RunWith(RobolectricTestRunner.class)
public class CustomersTest {
    /**
     * JUnit creates a new instance of this class for every test method, so each test gets a fresh
     * TestBackend in this field.
     */
    @Rule
    public TestBackend web = new TestBackend();

    /**
     * Runs before each test and therefore before any activity is built, so screens that read the
     * saved account while starting up find one.
     */
    @Before
    public void logIn() {
        // Only token, marchantId and admin are given; every other ShopAccount field keeps the
        // value Gson leaves when a key is absent.
        AccountManager.getInstance().saveShopAccount(GsonProvider.getGson().fromJson(
                "{\"token\":\"shop-token\",\"marchantId\":7788,\"admin\":true}", ShopAccount.class));
    }

    /**
     * The screens load their data asynchronously, so the text is read only after the adapter
     * reports exactly count items; reading earlier would return the text of an empty list.
     */
    private static String shown(FragmentActivity act, int count) throws Exception {
        // Prefers the view with id recyclerView and falls back to the whole decor view when that
        // id is missing; in both cases ShopEditTest.list returns the first RecyclerView found,
        // depth first, which may be the given view itself.
        RecyclerView list = ShopEditTest.list(act.findViewById(R.id.recyclerView) != null ? act.findViewById(R.id.recyclerView) : act.getWindow().getDecorView());
        // The count must match exactly, so callers pass the adapter's item count, not the number
        // of records. For example, c26 answers two levels but waits for 3.
        await(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return ShopEditTest.rows(list);
    }

    @Test
    public void c21_fansAreListed() throws Exception {
        web.answer("merchant/memberCenter", ok("[{\"nickName\":\"阿花\",\"phoneNumber\":\"13800000001\"},{\"nickName\":\"阿草\",\"phoneNumber\":\"13800000002\"}]"));
        String rows = shown(Robolectric.buildActivity(FansListAct.class).setup().get(), 2);
        // The row text is passed as the assertion message, so a failure prints what the list
        // actually showed.
        assertTrue(rows, rows.contains("阿花") && rows.contains("阿草"));
    }

    @Test
    public void c22_dailyVisitorsOfTheMonthAreListed() throws Exception {
        web.answer("merchant/homeAccessData", ok("[{\"time\":\"2024-05-01\",\"total\":12},{\"time\":\"2024-05-02\",\"total\":30}]"));
        VisitorMonthAct act = Robolectric.buildActivity(VisitorMonthAct.class).setup().get();
        // The request is checked straight after setup, before waiting for rows, because the
        // activity sends it while starting; its body must carry a year parameter.
        assertTrue(web.body("merchant/homeAccessData").contains("year="));
        String rows = shown(act, 2);
        // 30 is the second day's total, so the check proves that the second record was rendered
        // and not only the first.
        assertTrue(rows, rows.contains("30"));
    }

    @Test
    public void c23_visitorsOfTheDayAreAskedForThatDay() throws Exception {
        web.answer("merchant/homeList", ok("[{\"nickName\":\"阿花\",\"total\":3},{\"nickName\":\"阿草\",\"total\":1}]"));
        // The day reaches the screen only through the "time" extra; the next assertion checks that
        // the same value is echoed back as time=2024-05-02 in the request.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VisitorListAct.class).putExtra("time", "2024-05-02");
        VisitorListAct act = Robolectric.buildActivity(VisitorListAct.class, open).setup().get();
        assertTrue(web.body("merchant/homeList").contains("time=2024-05-02"));
        assertTrue(shown(act, 2).contains("阿草"));
    }

    @Test
    public void c26_memberLevelsAreListed() throws Exception {
        web.answer("member/level/list", ok("[{\"id\":1,\"name\":\"白银\",\"level\":1,\"threshold\":100,\"discount\":9.5},"
                + "{\"id\":2,\"name\":\"黄金\",\"level\":2,\"threshold\":500,\"discount\":9}]"));
        // Two level records come back but three adapter items are awaited, so the list holds one
        // item beyond the level rows. The 500 checked below is the second level's threshold.
        String rows = shown(Robolectric.buildActivity(MemberRankAct.class).setup().get(), 3);
        assertTrue(rows, rows.contains("白银") && rows.contains("黄金") && rows.contains("500"));
    }

    @Test
    public void c27_applicationIsApproved() throws Exception {
        web.answer("member/member/applyList", ok("[{\"id\":11,\"nickName\":\"阿花\",\"phone\":\"13800000001\"},{\"id\":12,\"nickName\":\"阿草\",\"phone\":\"13800000002\"}]"));
        web.answer("member/member/audit/apply", ok("\"ok\""));
        MemberAuditListAct act = Robolectric.buildActivity(MemberAuditListAct.class).setup().get();
        shown(act, 2);
        RecyclerView list = act.findViewById(R.id.recyclerView);
        // Position 1 is the second applicant, whose id is 12; its agree button opens a
        // confirmation dialog tagged "apply" instead of sending at once.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btAgree).performClick();
        // Lets the dialog fragment commit; otherwise findFragmentByTag would still return null.
        settle(100);
        DialogFragment ask = (DialogFragment) act.getSupportFragmentManager().findFragmentByTag("apply");
        ask.requireView().findViewById(R.id.btn_positive).performClick();
        // applyId=12 proves that the id of the clicked row was sent, not that of the first
        // applicant.
        assertTrue(web.body("member/member/audit/apply").contains("applyId=12"));
    }
}
