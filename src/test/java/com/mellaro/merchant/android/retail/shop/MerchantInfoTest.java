/*
 * Robolectric tests for the certification screen, the merchant-info step screens and the older
 * settle-in form. In @Before, a shop account is saved and replies are given for the merchant-info
 * and audit-info endpoints that the step screens read. The overview helper opens the step overview
 * and waits for the audit reason, which proves the replies have arrived. A row click then starts a
 * step screen, which follow rebuilds from the started intent. Steps send their update only after
 * confirm has pressed the submit-confirmation dialog, and each test then reads the form body the
 * backend recorded for that endpoint.
 */
package com.mellaro.merchant.android.retail.shop;

import static com.mellaro.merchant.android.TestBackend.await;
import static com.mellaro.merchant.android.TestBackend.ok;
import static com.mellaro.merchant.android.TestBackend.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.elmetec.live.common.json.gson.GsonProvider;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mellaro.merchant.android.TestBackend;
import com.mellaro.merchant.android.account.AccountManager;
import com.mellaro.merchant.android.bean.ShopAccount;
import com.mellaro.merchant.android.retail.R;
import com.mellaro.merchant.android.retail.account.AccountScreensTestAccess;
import com.mellaro.merchant.android.retail.bean.shop.MerchantCate;
import com.mellaro.merchant.android.retail.shop.edit.certification.CertInfoActivity;
import com.mellaro.merchant.android.retail.shop.merchant.qualification.MerchantStep3Act;
import com.mellaro.merchant.android.retail.shop.merchant.qualification.MerchantStep5Act;
import com.mellaro.merchant.android.retail.shop.merchant.qualification.MerchantStepMgrAct;
import com.mellaro.merchant.android.retail.shop.settle.SettleInputAct;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** C16, C43, C46, C48, C49: certification, the merchant-info steps and the old settle-in form. */
@RunWith(RobolectricTestRunner.class)
public class MerchantInfoTest {
    @Rule
    public TestBackend web = new TestBackend();

    /**
     * The saved merchant record that the step screens load. The tests read back businessCode (sent
     * with every update), merchantShortName (the pay-name field), bizAddress with its code
     * (business step) and the contact fields (admin step).
     */
    static final String MCH = "{\"businessCode\":\"BC1\","
            + "\"subjectInfo\":{\"merchantName\":\"果蔬小店\",\"licenseUrl\":\"http://127.0.0.1:18080/licence.png\"},"
            + "\"businessInfo\":{\"merchantShortName\":\"果蔬\",\"servicePhone\":\"0571-888\",\"qualificationType\":\"食品经营许可证\","
            + "\"bizAddress\":\"浙江省杭州市\",\"bizAddressCode\":\"330100\"},"
            + "\"contactInfo\":{\"contactName\":\"周周\",\"contactIdNumber\":\"330100199001010011\",\"mobilePhone\":\"13800000001\","
            + "\"contactEmail\":\"a@b.cn\"}}";

    @Before
    public void logIn() {
        // Unlike CustomersTest, the account also carries productId and uniqueId.
        AccountManager.getInstance().saveShopAccount(GsonProvider.getGson().fromJson(
                "{\"token\":\"shop-token\",\"marchantId\":7788,\"admin\":true,\"productId\":2,\"uniqueId\":\"UQ\"}", ShopAccount.class));
        web.answer("marchant/register/view/mchInfo", ok(MCH));
        // Audit status 2 with a reason is what makes the overview show that reason, and overview()
        // waits for it. completeInfo lists all five steps.
        web.answer("marchant/register/view/info", ok("{\"status\":0,\"completeInfo\":\"1,2,3,4,5\",\"auditInfo\":{\"status\":2,\"reason\":\"执照模糊\"}}"));
    }

    /**
     * Takes the next intent recorded as started and checks that it targets the expected class. It
     * then builds that activity from the very same intent, so extras put there by the calling
     * screen reach it. It fails if the calling screen started something else first.
     */
    private static <A extends FragmentActivity> A follow(Class<A> type) {
        Intent open = TestBackend.nextStarted();
        assertEquals(type.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(type, open).setup().get();
    }

    /**
     * Waiting on the rejection reason proves the info reply has been applied. The started intent
     * is then discarded so that the next follow() reads only the intent started by the row click.
     */
    private static MerchantStepMgrAct overview() throws Exception {
        MerchantStepMgrAct act = Robolectric.buildActivity(MerchantStepMgrAct.class).setup().get();
        TextView reason = act.findViewById(R.id.tvReason);
        await("the audit", () -> reason.getText().toString().contains("执照模糊"));
        TestBackend.nextStarted();
        return act;
    }

    /**
     * The step screens ask for confirmation before sending, so the update request exists only
     * after this click on the button labelled with retail_dig_submit_confirm in the latest dialog.
     */
    private static void confirm() {
        AccountScreensTestAccess.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                RuntimeEnvironment.getApplication().getString(R.string.retail_dig_submit_confirm));
    }

    /** Picks the file through the picker the view opens, as the system picker would answer. */
    private static void pick(Activity act, int view, File file) {
        act.findViewById(view).performClick();
        // The click must have started an activity for a result; that request intent is taken so
        // the result below is matched to it.
        Intent asked = shadowOf(act).getNextStartedActivityForResult().intent;
        // Answers with RESULT_OK and a file Uri as the data, which is the shape a content picker
        // returns.
        shadowOf(act).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Runs what the result handling posted to the main looper, so the picked image is applied
        // before the next slot is clicked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void c16_certificationShowsTheSavedLicence() throws Exception {
        // No endpoint is answered beyond those in @Before, so the licence can only come from MCH's
        // subjectInfo.licenseUrl.
        CertInfoActivity act = Robolectric.buildActivity(CertInfoActivity.class).setup().get();
        SimpleDraweeView licence = act.findViewById(R.id.ivLicence);
        // The check matches the image controller's text instead of drawn pixels; it passes once a
        // controller referencing licence.png is attached.
        await("the licence", () -> licence.getController() != null && licence.getController().toString().contains("licence.png"));
    }

    @Test
    public void c43_overviewShowsTheRejectionAndSubmitsForAudit() throws Exception {
        MerchantStepMgrAct act = overview();
        // The reason view is shown because the audit info carries status 2 with a reason.
        assertEquals(View.VISIBLE, act.findViewById(R.id.tvReason).getVisibility());
        act.findViewById(R.id.btnSubmit).performClick();
        // take yields null when no request reached that path, so non-null proves the submit click
        // sent one.
        assertTrue(web.take("marchant/register/submit2Audit") != null);
    }

    @Test
    public void c46_businessStepLoadsTheSavedAddressAndSendsItsCode() throws Exception {
        overview().findViewById(R.id.nrlManagement).performClick();
        MerchantStep3Act step = follow(MerchantStep3Act.class);
        TextView address = step.findViewById(R.id.tvBizAddress);
        // Waiting for the saved bizAddress proves the mchInfo reply has filled the form before
        // anything is edited.
        await("the saved info", () -> "浙江省杭州市".equals(address.getText().toString()));
        // The pay-name field is filled from merchantShortName in MCH.
        assertEquals("果蔬", ((EditText) step.findViewById(R.id.etShopPayName)).getText().toString());
        address.performClick();
        // Accepts the area picker without changing it; the assertion below then requires the shown
        // text to still begin with the saved address.
        AccountScreensTestAccess.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        settle(100);
        assertTrue(address.getText().toString().startsWith("浙江省杭州市"));
        step.findViewById(R.id.btnNext).performClick();
        confirm();
        String sent = web.body("marchant/register/update/businessInfo");
        // The body is multipart, which is why the field is matched as name="bizAddressCode". The
        // business code and qualification type must be carried over from MCH unchanged.
        assertTrue(sent, sent.contains("BC1") && sent.contains("name=\"bizAddressCode\"") && sent.contains("食品经营许可证"));
    }

    @Test
    public void c48_adminStepLoadsTheContactAndSendsTheEditedOne() throws Exception {
        overview().findViewById(R.id.nrlSuperAdmin).performClick();
        MerchantStep5Act step = follow(MerchantStep5Act.class);
        EditText mobile = step.findViewById(R.id.etMobile);
        await("the saved contact", () -> "13800000001".equals(mobile.getText().toString()));
        mobile.setText("13900000002");
        ((EditText) step.findViewById(R.id.etEmail)).setText("bad");
        step.findViewById(R.id.btnNext).performClick();
        // The refusal toast repeats the email field's hint text, so the expected message comes
        // from the layout instead of a literal.
        assertEquals(((EditText) step.findViewById(R.id.etEmail)).getHint().toString(), ShadowToast.getTextOfLatestToast());
        ((EditText) step.findViewById(R.id.etEmail)).setText("shop@b.cn");
        step.findViewById(R.id.btnNext).performClick();
        confirm();
        String sent = web.body("marchant/register/update/contactInfo");
        // The edited mobile and the corrected email are sent together with the untouched business
        // code.
        assertTrue(sent, sent.contains("13900000002") && sent.contains("shop@b.cn") && sent.contains("BC1"));
    }

    @Test
    public void c49_settleFormChecksTheMobileAndSendsIt() throws Exception {
        // Three bytes are enough because only a file Uri is handed to the picker result; the
        // content is never checked.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        SettleInputAct act = Robolectric.buildActivity(SettleInputAct.class).setup().get();
        ((EditText) act.findViewById(R.id.edt_name)).setText("周周");
        ((EditText) act.findViewById(R.id.edt_idcard)).setText("330100199001010011");
        // The front, back and holding-card slots each get the same file, since the form only needs
        // every slot filled.
        pick(act, R.id.iv_card_front, photo);
        pick(act, R.id.iv_card_back, photo);
        pick(act, R.id.iv_card_user, photo);
        MerchantCate cate = GsonProvider.getGson().fromJson("{\"marchantTypeId\":6,\"businessName\":\"生鲜\"}", MerchantCate.class);
        // The category is set through onSetCategory directly rather than through the category
        // picker; marchantTypeId 6 is the chosen type.
        act.onSetCategory(cate);
        ((EditText) act.findViewById(R.id.edt_merchant)).setText("果蔬小店");
        act.findViewById(R.id.tv_area).performClick();
        // Gives the area picker time to appear before its confirm button is searched for.
        settle(200);
        AccountScreensTestAccess.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        ((EditText) act.findViewById(R.id.edt_addr)).setText("文一路1号");
        ((EditText) act.findViewById(R.id.edt_mobile)).setText("1380000");
        pick(act, R.id.iv_licence, photo);
        act.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) act.findViewById(R.id.edt_mobile)).setText("13800000001");
        act.findViewById(R.id.btn_submit).performClick();
        String sent = web.body("merchant/addMarchant");
        // The form is sent as multipart, so the mobile is found by its part name contactsMobile
        // together with its value.
        assertTrue(sent, sent.contains("name=\"contactsMobile\"") && sent.contains("13800000001") && sent.contains("果蔬小店"));
    }

    @Test
    public void c51_paySuccessCopiesTheAppletName() throws Exception {
        com.mellaro.merchant.android.retail.shop.settle.SettlePaySuccessAct act =
                Robolectric.buildActivity(com.mellaro.merchant.android.retail.shop.settle.SettlePaySuccessAct.class).setup().get();
        // The copy button puts the applet name on the system clipboard, read back below through
        // ClipboardManager.
        act.findViewById(R.id.tvCopy).performClick();
        android.content.ClipboardManager clip = (android.content.ClipboardManager) act.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("百川商家", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
