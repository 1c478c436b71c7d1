/*
 * Robolectric tests for the applet manager: showing the bound applet's info, renaming it, and
 * opening its service-category audits. Setup stores a shop account and stubs the applet info for
 * every test. `applet()` opens the manager and waits until its "fragInfo" fragment exists, and
 * `info()` reads that fragment's view, so later steps can click its rows.
 */
package com.mellaro.merchant.android.retail.shop;

import static com.mellaro.merchant.android.TestBackend.await;
import static com.mellaro.merchant.android.TestBackend.ok;
import static com.mellaro.merchant.android.TestBackend.settle;
import static com.mellaro.merchant.android.TestBackend.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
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
import com.mellaro.merchant.android.retail.shop.merchant.applet.AppletManagerAct;
import com.mellaro.merchant.android.retail.shop.merchant.applet.category.AppletCateAuditListAct;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** C38, C41, C42: the applet entry, editing its name, and its service categories. */
@RunWith(RobolectricTestRunner.class)
public class AppletTest {
    /**
     * Serves the stubbed answers and records requests, including the applet info answered for
     * every test.
     */
    @Rule
    public TestBackend web = new TestBackend();

    /**
     * The applet info answer carries app id "wx123", which the category audit request must pass
     * on.
     */
    @Before
    public void logIn() {
        AccountManager.getInstance().saveShopAccount(GsonProvider.getGson().fromJson(
                "{\"token\":\"shop-token\",\"marchantId\":7788,\"admin\":true}", ShopAccount.class));
        web.answer("weChat/getAppletInfo", ok("{\"status\":0,\"appId\":\"wx123\",\"appletName\":\"果蔬小程序\",\"currentVersion\":\"1.0.2\"}"));
    }

    /**
     * The manager adds its info fragment only after the info answer arrives, so the wait is on
     * that tag.
     */
    private AppletManagerAct applet() throws Exception {
        AppletManagerAct act = Robolectric.buildActivity(AppletManagerAct.class).setup().get();
        await("the applet info", () -> act.getSupportFragmentManager().findFragmentByTag("fragInfo") != null);
        return act;
    }

    /**
     * Throws if the info fragment or its view is absent, so it is called only after `applet()` has
     * waited for it.
     */
    private static View info(AppletManagerAct act) {
        return act.getSupportFragmentManager().findFragmentByTag("fragInfo").requireView();
    }

    @Test
    public void c38_boundAppletShowsItsInfo() throws Exception {
        String shown = texts(info(applet()));
        assertTrue(shown, shown.contains("果蔬小程序") && shown.contains("1.0.2"));
    }

    /**
     * The name editor is a dialog in the info fragment's child fragment manager, tagged "edit".
     * The new name must be sent and then shown in the name row.
     */
    @Test
    public void c41_nameEditIsSentAndShown() throws Exception {
        web.answer("weChat/updateWXAppletName", ok("\"ok\""));
        AppletManagerAct act = applet();
        info(act).findViewById(R.id.llName).performClick();
        settle(100);
        Fragment infoFrag = act.getSupportFragmentManager().findFragmentByTag("fragInfo");
        DialogFragment edit = (DialogFragment) infoFrag.getChildFragmentManager().findFragmentByTag("edit");
        ((EditText) edit.requireView().findViewById(R.id.etLabel)).setText("鲜果铺");
        edit.requireView().findViewById(R.id.btnSave).performClick();
        assertTrue(web.body("weChat/updateWXAppletName").contains("鲜果铺"));
        TextView name = info(act).findViewById(R.id.tvName);
        await("the new name", () -> "鲜果铺".equals(name.getText().toString()));
    }

    /**
     * The category row starts the audit list for the applet's app id. Each audit row joins first
     * and second class with "->" and shows the reason of the rejected audit.
     */
    @Test
    public void c42_categoriesRowListsTheCategoryAuditsOfTheApplet() throws Exception {
        web.answer("api/weApp/categoryAudit/pageList", ok("{\"total\":2,\"list\":[{\"firstClass\":\"餐饮\",\"secondClass\":\"小吃\",\"status\":2,\"reason\":\"缺许可证\"},"
                + "{\"firstClass\":\"零售\",\"secondClass\":\"水果\",\"status\":1}]}"));
        AppletManagerAct act = applet();
        // Drains any activity start left over from opening the manager, so the next intent read is
        // the one from the category click.
        TestBackend.nextStarted();
        info(act).findViewById(R.id.llCategory).performClick();
        Intent open = TestBackend.nextStarted();
        assertEquals(AppletCateAuditListAct.class.getName(), open.getComponent().getClassName());
        // The started intent is not launched by Robolectric, so the audit list is built from that
        // captured intent.
        AppletCateAuditListAct cates = Robolectric.buildActivity(AppletCateAuditListAct.class, open).setup().get();
        String asked = web.body("api/weApp/categoryAudit/pageList");
        assertTrue(asked, asked.contains("authorizerAppid") && asked.contains("wx123"));
        settle(300);
        RecyclerView list = ShopEditTest.list(cates.getWindow().getDecorView());
        // Waits until both answered audits are in the adapter before reading the rows' text.
        await("the audits", () -> list.getAdapter().getItemCount() == 2);
        String rows = ShopEditTest.rows(list);
        assertTrue(rows, rows.contains("餐饮->小吃") && rows.contains("缺许可证"));
    }
}
