/*
 * Robolectric tests for the own-profile, about, saved-account and sub-account screens, with
 * replies and sent bodies going through the TestBackend rule. The @Before step saves an admin
 * account with sex 1, so every screen sees a logged-in shop. The helpers host a fragment in a bare
 * FragmentActivity, lay lists out tall enough to create every row, and click a row by its text by
 * climbing to the nearest clickable ancestor. Each test clicks through to a dialog or a started
 * intent, then builds the next activity from that intent to check it. The same helpers serve other
 * packages through AccountScreensTestAccess.
 */
package com.mellaro.merchant.android.retail.account;

import static com.mellaro.merchant.android.TestBackend.await;
import static com.mellaro.merchant.android.TestBackend.ok;
import static com.mellaro.merchant.android.TestBackend.settle;
import static com.mellaro.merchant.android.TestBackend.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elmetec.live.common.json.gson.GsonProvider;
import com.mellaro.merchant.android.TestBackend;
import com.mellaro.merchant.android.account.AccountHistory;
import com.mellaro.merchant.android.account.AccountManager;
import com.mellaro.merchant.android.bean.ShopAccount;
import com.mellaro.merchant.android.retail.R;
import com.mellaro.merchant.android.retail.shop.subuser.SubUserManagerAct;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** C6 own profile, C7 about, C8 saved accounts on login, C30 the sub-account hub from the mine menu. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * As a JUnit rule, the backend is set up before and torn down after each test.
     */
    @Rule
    public TestBackend web = new TestBackend();

    @Before
    public void logIn() {
        // Sex 1 gives the value that c6 expects the profile to show before it is changed.
        AccountManager.getInstance().saveShopAccount(GsonProvider.getGson().fromJson(
                "{\"token\":\"shop-token\",\"marchantId\":7788,\"admin\":true,\"userName\":\"小周\",\"sex\":1}", ShopAccount.class));
    }

    /** Hosts the fragment in a plain activity, as a tab would. */
    static <F extends Fragment> F host(F fragment) {
        // A plain activity stands in for the tab host, so the fragment runs without the main
        // screen.
        FragmentActivity act = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow makes the fragment's view exist when host returns, so callers can call
        // requireView at once.
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Lays the list out tall enough for every row. */
    static void layout(RecyclerView list) {
        // An exact 1080 by 8000 measure creates a view for every row, so find can reach rows far
        // down the list.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
    }

    static void clickText(View root, String text) {
        // Takes the first exact text match in pre-order and throws with the list's texts when
        // there is none.
        View hit = find(root, text);
        if (hit == null) {
            throw new AssertionError("no " + text + " in " + texts(root));
        }
        // Row texts often leave clicks to their row, so the walk climbs to the nearest clickable
        // ancestor. If none is clickable, the topmost view reached is clicked.
        while (!hit.isClickable() && hit.getParent() instanceof View) {
            hit = (View) hit.getParent();
        }
        hit.performClick();
    }

    /**
     * Depth first and pre-order; returns the first TextView whose text equals the given text
     * exactly, or null.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = find(((ViewGroup) v).getChildAt(i), text);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    @Test
    public void c6_sexPickedInTheDialogIsSentAndShown() throws Exception {
        web.answer("userRegister/setUserInfo", ok("\"done\""));
        UserInfoAct act = Robolectric.buildActivity(UserInfoAct.class).setup().get();
        TextView sex = act.findViewById(R.id.tv_sex);
        assertEquals("男", sex.getText().toString());
        act.findViewById(R.id.lay_sex).performClick();
        // Lets the sex dialog fragment commit, so it can be found by its tag.
        settle(100);
        DialogFragment dig = (DialogFragment) act.getSupportFragmentManager().findFragmentByTag("sex");
        dig.requireView().findViewById(R.id.rb_female).performClick();
        dig.requireView().findViewById(R.id.btn_positive).performClick();
        String sent = web.body("userRegister/setUserInfo");
        // The save is sent as a multipart form: a part named sex whose value 2 sits between CRLF
        // line breaks.
        assertTrue(sent, sent.contains("name=\"sex\"") && sent.contains("\r\n2\r\n"));
        // The shown text changes only after the save reply arrives, and the stored account must
        // change with it.
        await("the new sex", () -> "女".equals(sex.getText().toString()));
        assertEquals("女", AccountManager.getInstance().getShopAccount().getSexStr());
    }

    @Test
    public void c7_aboutRowOfTheSettingsOpensAboutWhosePhoneOffersTheCall() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        RecyclerView list = settings.findViewById(R.id.recyclerView);
        layout(list);
        clickText(list, settings.getString(R.string.retail_setting_menu_about));
        // The about row starts AboutActivity; the test builds that activity from the started
        // intent.
        Intent open = TestBackend.nextStarted();
        assertEquals(AboutActivity.class.getName(), open.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, open).setup().get();
        about.findViewById(R.id.tv_phone).performClick();
        settle(100);
        // The phone click opens a dialog tagged dig that must show the service phone string.
        assertTrue(texts(((DialogFragment) about.getSupportFragmentManager().findFragmentByTag("dig")).requireView())
                .contains(about.getString(R.string.service_mobile)));
    }

    @Test
    public void c8_savedAccountsDropDownOnTheMobileFieldAndFillIt() throws Exception {
        // Saves two numbers under the retail key, so the dropdown should list exactly two rows.
        AccountHistory.INSTANCE.addRecentAccount(AccountHistory.INSTANCE.getRetailAccountKey(), "13800000001");
        AccountHistory.INSTANCE.addRecentAccount(AccountHistory.INSTANCE.getRetailAccountKey(), "13900000002");
        LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
        EditText mobile = act.findViewById(R.id.etMobile);
        mobile.performClick();
        settle(100);
        // Clicking the mobile field opens the list as a Dialog, taken here as the latest one.
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView list = popup.getWindow().getDecorView().findViewById(R.id.recyclerView);
        layout(list);
        assertEquals(2, list.getAdapter().getItemCount());
        // Picking a row must put its number in the mobile field.
        clickText(list, "13800000001");
        assertEquals("13800000001", mobile.getText().toString());
    }

    @Test
    public void c30_subAccountRowOfTheMineMenuOpensTheHub() throws Exception {
        // The mine menu's sub-account row must start SubUserManagerAct, whose list label must not
        // be empty.
        UserCenterFrag mine = host(new UserCenterFrag());
        RecyclerView menu = mine.requireView().findViewById(R.id.recyclerView);
        layout(menu);
        clickText(menu, mine.getString(R.string.retail_mine_menu_sub_user));
        Intent open = TestBackend.nextStarted();
        assertEquals(SubUserManagerAct.class.getName(), open.getComponent().getClassName());
        SubUserManagerAct hub = Robolectric.buildActivity(SubUserManagerAct.class, open).setup().get();
        assertTrue(((TextView) hub.findViewById(R.id.tv_retail_ba_list)).getText().length() > 0);
    }
}
