/*
 * Robolectric tests that walk a supplier through login, the home screen, settings, certificates,
 * the five-step merchant application and the return address, each against stubbed backend answers.
 * setUp clears any stored account and saves a supplier account parsed from ACCOUNT, which screens
 * read for prefilled values such as the mobile number and the refund address. Tests register
 * answers with web.answer before the screen that asks for them starts or before the click that
 * sends the request. After a click they read the sent body with web.body or web.take. The helpers
 * idle the main looper after clicks so toasts, dialogs and started activities exist before
 * anything is asserted.
 */
package com.mellaro.merchant.android.retail.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elmetec.live.common.json.gson.GsonProvider;
import com.elmetec.live.common.util.CacheManager;
import com.elmetec.live.common.widget.ninegird.NineGridView;
import com.mellaro.merchant.android.TestBackend;
import com.mellaro.merchant.android.account.AccountManager;
import com.mellaro.merchant.android.bean.ShopAccount;
import com.mellaro.merchant.android.bean.SupplierAccount;
import com.mellaro.merchant.android.retail.supplier.account.CertificateAct;
import com.mellaro.merchant.android.retail.supplier.account.CertificateDetailAct;
import com.mellaro.merchant.android.retail.supplier.account.LoginAct;
import com.mellaro.merchant.android.retail.supplier.account.ResetPwdAct;
import com.mellaro.merchant.android.retail.supplier.account2.GoldEditionPrompt;
import com.mellaro.merchant.android.retail.supplier.merchant.MerchantBankAccountInfoAct;
import com.mellaro.merchant.android.retail.supplier.merchant.MerchantBasicInfoAct;
import com.mellaro.merchant.android.retail.supplier.merchant.MerchantBusinessInfoAct;
import com.mellaro.merchant.android.retail.supplier.merchant.MerchantContactInfoAct;
import com.mellaro.merchant.android.retail.supplier.merchant.MerchantManagerAct;
import com.mellaro.merchant.android.retail.supplier.merchant.MerchantSubjectInfoAct;
import com.mellaro.merchant.android.retail.supplier.refund.RefundAddrEditAct;
import com.mellaro.merchant.android.shell.LoginDispatchActivity;
import com.mellaro.merchant.android.shell.SplashActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/** D1–D11 and D34: the supplier's login, home, settings, certificates, merchant application and return address. */
@RunWith(RobolectricTestRunner.class)
public class SupplierStartTest {
    @Rule
    public TestBackend web = new TestBackend();

    /**
     * Nested inside ACCOUNT as its only address. d11 expects its contact to be prefilled, and d3
     * swaps its street text to tell fetched data from stored data.
     */
    private static final String REFUND = "{\"scope\":\"refund\",\"contacts\":\"王五\",\"contactNumber\":\"13700137000\","
            + "\"province\":\"浙江省\",\"city\":\"杭州市\",\"area\":\"西湖区\",\"address\":\"文三路1号\"}";
    private static final String ACCOUNT = "{\"token\":\"sup-token\",\"supplierId\":\"3001\",\"supplierName\":\"供货甲\","
            + "\"contactNumber\":\"13900139000\",\"supplierAddressList\":[" + REFUND + "]}";

    /**
     * Logging out first drops whatever a previous test stored, including the shop account d34
     * saves, so every test starts with this supplier only.
     */
    @Before
    public void setUp() {
        AccountManager.getInstance().logout();
        AccountManager.getInstance().saveSupplierAccount(GsonProvider.getGson().fromJson(ACCOUNT, SupplierAccount.class));
    }

    /**
     * A null extras bundle yields a plain intent. setup drives the activity to resumed, so load
     * requests fired on creation are already sent when this returns.
     */
    private static <T extends Activity> T start(Class<T> screen, Bundle extras) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Builds the "complete" extra the merchant step screens read. d10 shows that true hides the
     * next button, and the step tests pass false to get an editable form.
     */
    private static Bundle complete(boolean complete) {
        Bundle b = new Bundle();
        b.putBoolean("complete", complete);
        return b;
    }

    private static void type(Activity act, int id, String text) {
        ((EditText) act.findViewById(id)).setText(text);
    }

    /**
     * Idling the main looper runs the work the click posted, so the toast, dialog or started
     * activity it causes can be checked on the next line.
     */
    private static void click(Activity act, int id) {
        act.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns only the latest toast. A click that shows no toast leaves the previous text in
     * place, so an assertion right after a click compares against whatever was shown last.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks the confirm button of the latest dialog. */
    private static void confirm() {
        // Idling first lets a dialog posted by the preceding click actually show before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("a dialog shows", dialog != null && dialog.isShowing());
        // The boolean result is not checked, so if no view carries exactly this text nothing is
        // clicked and only the test's later assertions notice.
        clickText(dialog.getWindow().getDecorView(), "确定");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search over the view tree. It matches whole text exactly, clicks the first match
     * in child order and stops there.
     */
    private static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            v.performClick();
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Compares the component class of the started intent with the screen's full class name,
     * waiting through await until a matching start is seen.
     */
    private static void assertOpened(Class<?> screen) throws InterruptedException {
        TestBackend.await(screen.getSimpleName() + " opened", () -> {
            Intent next = TestBackend.nextStarted();
            return next != null && screen.getName().equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void d1_loginChecksThenGoodLoginStoresTheSupplierAndOpensItsHome() throws Exception {
        // Clears the supplier saved in setUp so the login screen begins with no one logged in.
        AccountManager.getInstance().logout();
        // The app's start reads the shop account before anyone logs in.
        AccountManager.getInstance().getShopAccount();
        // Starts from the screen that chooses between shop and supplier login. The btnGh button
        // must lead to the supplier login.
        LoginDispatchActivity choice = start(LoginDispatchActivity.class, null);
        click(choice, com.mellaro.merchant.android.shell.R.id.btnGh);
        assertOpened(LoginAct.class);
        web.answer("login/password", TestBackend.ok("{\"token\":\"tok-d1\",\"supplierId\":\"9\",\"supplierName\":\"供货乙\"}"));
        LoginAct act = start(LoginAct.class, null);
        // Each row is mobile, password, agreement flag ("1" checked, "0" not) and the toast
        // expected. An empty field is expected to toast that field's own hint, and a seven-digit
        // mobile gets the bad-credentials message.
        String[][] bad = {{"", "secret1", "1", ((EditText) act.findViewById(R.id.etMobile)).getHint().toString()},
                {"1390013", "secret1", "1", "手机密码不正确请确认"},
                {"13900139000", "", "1", ((EditText) act.findViewById(R.id.etPassword)).getHint().toString()},
                {"13900139000", "secret1", "0", "请您先勾选同意用户协议"}};
        // Both fields and the box are set afresh on every pass, so each row fails on its own cause
        // rather than on leftovers from the row before.
        for (String[] b : bad) {
            type(act, R.id.etMobile, b[0]);
            type(act, R.id.etPassword, b[1]);
            ((CheckBox) act.findViewById(R.id.cb_agree)).setChecked(b[2].equals("1"));
            click(act, R.id.btnLogin);
            assertEquals(b[3], toast());
        }
        // The mobile field still holds "13900139000" from the last table row, so only the password
        // and the agreement box need setting again.
        type(act, R.id.etPassword, "secret1");
        ((CheckBox) act.findViewById(R.id.cb_agree)).setChecked(true);
        click(act, R.id.btnLogin);
        // The body is looked up with a longer path than the stub key "login/password".
        String body = web.body("distribution-server/login/password");
        assertTrue(body, body.contains("\"loginName\":\"13900139000\"") && body.contains("\"password\":\"secret1\""));
        // Waiting for the screen to finish means the login answer has been handled, so the stored
        // token can be checked next.
        TestBackend.await("login done", act::isFinishing);
        assertEquals("tok-d1", AccountManager.getInstance().getSupplierAccount().getToken());
        assertEquals("登录成功", toast());
        Intent next = TestBackend.nextStarted();
        assertEquals(SupplierMainActivity.class.getName(), next.getComponent().getClassName());
        // The home is built from the very intent the login started. It must show the supplier name
        // from the login answer, not the one from ACCOUNT.
        SupplierMainActivity home = Robolectric.buildActivity(SupplierMainActivity.class, next).setup().get();
        assertTrue(TestBackend.texts(home).contains("供货乙"));
    }

    @Test
    public void d1_loggedInSupplierGoesFromTheSplashToItsHomeWhoseRowsOpenEachScreen() throws Exception {
        // With the cached agreement flag preset, the splash is expected to route straight to the
        // supplier home using the account saved in setUp.
        CacheManager.getInstance().putBoolean("hasAgreeSecret", true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertOpened(SupplierMainActivity.class);

        SupplierMainActivity home = start(SupplierMainActivity.class, null);
        // rows and screens are parallel arrays: entry i pairs a row id with the class name,
        // relative to the supplier package, that its click must start. Both must keep the same
        // length and order.
        int[] rows = {R.id.tvGoods, R.id.tvOrders, R.id.tvStatics, R.id.tvDealers, R.id.tvDealerInvite, R.id.tvDealerAudit,
                R.id.tvRecommenders, R.id.tvRecommenderAudit, R.id.tvShareCover, R.id.tvSetting};
        String[] screens = {"goods.basic.GoodsManagerAct", "order.OrderAct", "statics.StaticsListAct", "dealer.list.DealerListAct",
                "dealer.add.DealerAddListAct", "dealer.audit.DealerAuditTabAct", "recommender.RecommenderListAct",
                "recommender.RecommenderAuditTabAct", "share.ShareCoverAct", "SettingAct"};
        for (int i = 0; i < rows.length; i++) {
            click(home, rows[i]);
            assertEquals("com.mellaro.merchant.android.retail.supplier." + screens[i],
                    TestBackend.nextStarted().getComponent().getClassName());
        }
        // the recruiting poster is made for the authorized dealers, which the home loads first
        web.answer("supplier/dealerList", TestBackend.ok("{\"list\":[{\"dealerId\":\"7\",\"recruitAuthStatus\":2}]}"));
        // Unlike the other rows, this one must first request the dealer list, which take confirms,
        // before the share screen opens.
        click(home, R.id.tvRecommenderShare);
        assertNotNull(web.take("supplier/dealerList"));
        assertOpened(com.mellaro.merchant.android.retail.supplier.recommender.RecommenderShareAct.class);
    }

    @Test
    public void d2_resetPasswordSendsTheCodeThenTheNewPasswordAndLogsOut() throws Exception {
        // answer returns the backend, so both stubs are chained in one statement.
        web.answer("sendVerifyCode", TestBackend.ok("\"sent\"")).answer("reset/password", TestBackend.ok("\"done\""));
        ResetPwdAct act = start(ResetPwdAct.class, null);
        // The mobile field is prefilled from the stored account's contactNumber.
        assertEquals("13900139000", ((EditText) act.findViewById(R.id.edt_mobile)).getText().toString());
        click(act, R.id.countBtn);
        String code = web.body("sendVerifyCode");
        // The code request is JSON and carries the phone number plus the reset scene name.
        assertTrue(code, code.contains("\"phoneNumber\":\"13900139000\"") && code.contains("reset_password"));
        TestBackend.await("sending toast", () -> "正在发送短信给对方，请耐心等待".equals(toast()));

        type(act, R.id.edt_pwd, "newpass1");
        type(act, R.id.edt_validate, "4321");
        click(act, R.id.btn_submit);
        String reset = web.body("reset/password");
        // The reset request is checked as key=value pairs, unlike the JSON body of the code
        // request.
        assertTrue(reset, reset.contains("phoneNumber=13900139000") && reset.contains("code=4321") && reset.contains("password=newpass1"));
        TestBackend.await("reset done", act::isFinishing);
        // A successful reset must log the supplier out and send them to the login screen.
        assertFalse(AccountManager.getInstance().isLoggedIn());
        assertOpened(LoginAct.class);
    }

    @Test
    public void d3_settingsShowTheProfileAndRefundAddressCheckTheVersionAndLogOut() throws Exception {
        // The fetched profile differs from the stored one only in the street, so seeing "文三路9号"
        // proves the screen shows the fetched address.
        web.answer("supplier/getSupplierInfo", TestBackend.ok(ACCOUNT.replace("文三路1号", "文三路9号")));
        SettingAct act = start(SettingAct.class, null);
        // The address is shown as province, city, area and street joined with no separators.
        TestBackend.await("refund address", () -> TestBackend.texts(act).contains("浙江省杭州市西湖区文三路9号"));
        String shown = TestBackend.texts(act);
        assertTrue(shown, shown.contains("供货甲") && shown.contains("13900139000"));

        // Tapping the version row must send a version query.
        click(act, R.id.nrlVersion);
        assertNotNull(web.take("share/queryAppVersion"));

        // a new logo: picked, then sent as logoFile
        web.answer("mchid/save/basicInfo", TestBackend.ok("\"saved\""));
        ((com.xuexiang.xui.widget.textview.supertextview.SuperTextView) act.findViewById(R.id.stvAccount)).getRightIconIV().performClick();
        // A three-byte temp file stands in as the picked image. It must exist before the result is
        // delivered so the upload has content to read.
        java.io.File logo = java.io.File.createTempFile("logo", ".png");
        java.nio.file.Files.write(logo.toPath(), new byte[]{1, 2, 3});
        // The logo icon started a picker for result. Its intent is reused so the result is matched
        // to that request.
        Intent pick = shadowOf(act).getNextStartedActivityForResult().intent;
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(logo)));
        String sent = web.body("mchid/save/basicInfo");
        // The upload is multipart, with the picture under the form field name logoFile.
        assertTrue(sent, sent.contains("name=\"logoFile\""));

        // Logging out asks for confirmation first, and only after it do the account and the screen
        // change.
        click(act, R.id.btnLogout);
        confirm();
        assertFalse(AccountManager.getInstance().isLoggedIn());
        assertOpened(LoginDispatchActivity.class);
    }

    @Test
    public void d4_certificatesListTheirStateAndADetailSavesItsPictures() throws Exception {
        web.answer("supplier/qualification/saveOrEdit", TestBackend.ok("\"saved\""));
        // The dictionary offers three certificate types while the saved list holds only the food
        // one, so one type shows as set and one as not set.
        web.answer("platform/dictDataList", TestBackend.ok("[{\"dictValue\":\"business_license\",\"dictLabel\":\"营业执照\"},"
                + "{\"dictValue\":\"food\",\"dictLabel\":\"食品经营许可证\"},{\"dictValue\":\"brand\",\"dictLabel\":\"品牌授权书\"}]"));
        web.answer("supplier/qualification/list", TestBackend.ok("[{\"dictKey\":\"food\",\"urls\":\"http://img/a.png\"}]"));
        SettingAct setting = start(SettingAct.class, null);
        click(setting, R.id.nrlCertificate);
        assertOpened(CertificateAct.class);

        CertificateAct act = start(CertificateAct.class, null);
        TestBackend.await("certificate states", () -> TestBackend.texts(act).contains("已设置"));
        String shown = TestBackend.texts(act);
        // The business licence label must not appear at all, so the screen leaves that type out of
        // the list.
        assertTrue(shown, shown.contains("食品经营许可证") && shown.contains("品牌授权书 | 去设置") && !shown.contains("营业执照"));
        RecyclerView list = act.findViewById(R.id.recyclerView);
        // With the licence left out, the first row is the food certificate, so its click must
        // carry dictKey "food".
        list.getChildAt(0).performClick();
        Intent detail = TestBackend.nextStarted();
        assertEquals(CertificateDetailAct.class.getName(), detail.getComponent().getClassName());
        assertEquals("food", detail.getStringExtra("dictKey"));

        // The detail answer holds two URLs in one comma-separated string. The grid must show two
        // pictures, so the screen splits on the comma.
        web.answer("supplier/qualification/detail", TestBackend.ok("{\"dictKey\":\"food\",\"urls\":\"http://img/a.png,http://img/b.png\"}"));
        CertificateDetailAct det = Robolectric.buildActivity(CertificateDetailAct.class, detail).setup().get();
        NineGridView grid = det.findViewById(R.id.nineGridView);
        TestBackend.await("pictures", () -> grid.getItemCount() == 2);
        click(det, R.id.btnSave);
        String body = web.body("supplier/qualification/saveOrEdit");
        // Saving sends the pictures back joined as the same comma-separated string.
        assertTrue(body, body.contains("food") && body.contains("http://img/a.png,http://img/b.png"));
        TestBackend.await("saved", det::isFinishing);
    }

    @Test
    public void d5_applicationOverviewShowsEachStepAndSubmitsForAudit() throws Exception {
        // applymentState 3 with its message describes a rejected application. completeInfo lists
        // steps 1 to 5 as filled in.
        web.answer("wechat/info", TestBackend.ok("{\"mchidApplyInfo\":{\"applymentState\":3,\"applymentStateMsg\":\"证照模糊\","
                + "\"completeInfo\":\"1,2,3,4,5\",\"completeStatus\":2}}"));
        SettingAct setting = start(SettingAct.class, null);
        click(setting, R.id.nrlShopInfo);
        assertOpened(MerchantManagerAct.class);

        MerchantManagerAct act = start(MerchantManagerAct.class, null);
        // The rejected state is shown as a fixed prefix followed by the server's message.
        TestBackend.await("state", () -> TestBackend.texts(act).contains("审核未通过：证照模糊"));
        assertTrue(TestBackend.texts(act).contains("店铺信息 | 已完善"));
        click(act, R.id.nrlChargeAccount);
        assertOpened(MerchantBankAccountInfoAct.class);
        click(act, R.id.btnSubmit);
        String asked = TestBackend.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The submit prompt is checked to ask for confirmation and not claim the audit already
        // passed.
        assertTrue("a rejected application is not told it passed: " + asked, asked.contains("确定提交审核吗") && !asked.contains("审核已通过"));
        confirm();
        assertNotNull(web.take("mchid/submit2Audit"));
        TestBackend.await("submitted", () -> "提交成功，请等待审核".equals(toast()));
    }

    @Test
    public void d6_step1SendsTheShopNameAndThePickedIndustry() throws Exception {
        web.answer("mchid/save/basicInfo", TestBackend.ok("\"saved\""));
        // The saved shop name is loaded into the form. The test then overwrites it so the sent
        // body must carry the new name.
        web.answer("mchid/view/mchInfo", TestBackend.ok("{\"basicInfo\":{\"supplierName\":\"旧店名\"}}"));
        web.answer("platform/industry/list", TestBackend.ok("{\"list\":[{\"industryId\":11,\"industryName\":\"食品\"}]}"));
        MerchantBasicInfoAct act = start(MerchantBasicInfoAct.class, complete(false));
        TestBackend.await("loaded", () -> "旧店名".equals(((EditText) act.findViewById(R.id.etShopName)).getText().toString()));
        type(act, R.id.etShopName, "新店名");
        // Going on without an industry must toast the industry tip and send nothing.
        click(act, R.id.btnNext);
        assertEquals(act.getString(R.string.supplier_merchant_step1_shop_trade_tip), toast());

        click(act, R.id.btnMerchantIndustry);
        // The industry picker is a DialogFragment found by its tag "trade".
        DialogFragment dig = (DialogFragment) act.getSupportFragmentManager().findFragmentByTag("trade");
        TestBackend.await("industries", () -> TestBackend.texts(dig.getView()).contains("食品"));
        // Lets the picker settle after its list loads before its positive button is clicked.
        TestBackend.settle(300);
        dig.getView().findViewById(R.id.btn_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("食品", ((TextView) act.findViewById(R.id.btnMerchantIndustry)).getText().toString());

        click(act, R.id.btnNext);
        confirm();
        String body = web.body("mchid/save/basicInfo");
        // The body must hold the new name and the picked industry's id 11, not its label.
        assertTrue(body, body.contains("新店名") && body.contains("11"));
        assertOpened(MerchantSubjectInfoAct.class);
    }

    @Test
    public void d7_step2SendsTheLicenceAndIdCard() throws Exception {
        // An enterprise application with licence and ID card filled in. The screen must check the
        // enterprise radio button from subjectType.
        web.answer("mchid/view/mchInfo", TestBackend.ok("{\"subjectInfo\":{\"subjectType\":\"SUBJECT_TYPE_ENTERPRISE\","
                + "\"licenseUrl\":\"http://img/l.png\",\"licenseNumber\":\"91330000X\",\"merchantName\":\"甲公司\",\"legalPerson\":\"张三\","
                + "\"idCardUrl\":\"http://img/f.png\",\"idCardNationalUrl\":\"http://img/b.png\",\"idCardName\":\"张三\","
                + "\"idCardNumber\":\"330100199001011234\",\"cardPeriodBegin\":\"2020-01-01\",\"cardPeriodEnd\":\"2040-01-01\"}}"));
        MerchantSubjectInfoAct act = start(MerchantSubjectInfoAct.class, complete(false));
        TestBackend.await("loaded", () -> "甲公司".equals(((EditText) act.findViewById(R.id.etLicenceShop)).getText().toString()));
        assertTrue(((RadioButton) act.findViewById(R.id.rbSubjectEnterprise)).isChecked());
        // Only the legal person is changed, so the loaded licence number, ID number and subject
        // type must still be in the sent body.
        type(act, R.id.etLicenceOwner, "李四");
        click(act, R.id.btnNext);
        confirm();
        String body = web.body("mchid/save/subjectInfo");
        assertTrue(body, body.contains("李四") && body.contains("91330000X") && body.contains("330100199001011234")
                && body.contains("SUBJECT_TYPE_ENTERPRISE"));
        assertOpened(MerchantBusinessInfoAct.class);
    }

    @Test
    public void d8_step3SendsTheBusinessInfo() throws Exception {
        // No stored data is stubbed, so the form starts empty.
        MerchantBusinessInfoAct act = start(MerchantBusinessInfoAct.class, complete(false));
        click(act, R.id.btnNext);
        // An empty pay name makes the first next toast that field's hint.
        assertEquals(((EditText) act.findViewById(R.id.etShopPayName)).getHint().toString(), toast());
        type(act, R.id.etShopPayName, "甲小店");
        type(act, R.id.etServiceLine, "0571-88888888");
        click(act, R.id.btnNext);
        confirm();
        String body = web.body("mchid/save/businessInfo");
        // The pay name is sent as merchantShortName in a JSON body.
        assertTrue(body, body.contains("\"merchantShortName\":\"甲小店\"") && body.contains("0571-88888888"));
        assertOpened(MerchantBankAccountInfoAct.class);
    }

    @Test
    public void d9_step4SendsTheSettlementAccount() throws Exception {
        web.answer("mchid/save/bankAccount", TestBackend.ok("\"saved\""));
        // Only the branch name and address are stored, so the account type, owner, bank and number
        // must still be filled in.
        web.answer("mchid/view/mchInfo", TestBackend.ok("{\"bankAccountInfo\":{\"bankName\":\"工商银行西湖支行\",\"bankAddress\":\"浙江省杭州市\"}}"));
        MerchantBankAccountInfoAct act = start(MerchantBankAccountInfoAct.class, complete(false));
        TestBackend.await("loaded", () -> TestBackend.texts(act).contains("工商银行西湖支行"));
        click(act, R.id.btnNext);
        // Going on without an account type must toast the type tip.
        assertEquals(act.getString(R.string.supplier_merchant_step4_banktype_tip), toast());
        ((RadioButton) act.findViewById(R.id.rbBankPrivate)).setChecked(true);
        type(act, R.id.etBankOwnerName, "张三");
        type(act, R.id.etAccountBank, "工商银行");
        type(act, R.id.etBankNo, "6222020000000000");
        click(act, R.id.btnNext);
        confirm();
        String body = web.body("mchid/save/bankAccount");
        // Picking the private radio maps to BANK_ACCOUNT_TYPE_PERSONAL, and the loaded branch name
        // is sent along with the typed fields.
        assertTrue(body, body.contains("\"accountNumber\":\"6222020000000000\"") && body.contains("BANK_ACCOUNT_TYPE_PERSONAL")
                && body.contains("工商银行西湖支行") && body.contains("\"accountName\":\"张三\""));
        assertOpened(MerchantContactInfoAct.class);
    }

    @Test
    public void d10_step5ChecksTheEmailSendsTheContactAndReturnsToTheOverview() throws Exception {
        // With complete set to true the last step has no next button.
        MerchantContactInfoAct done = start(MerchantContactInfoAct.class, complete(true));
        assertEquals("a complete application has no next", View.GONE, done.findViewById(R.id.btnNext).getVisibility());

        MerchantContactInfoAct act = start(MerchantContactInfoAct.class, complete(false));
        type(act, R.id.etName, "王五");
        type(act, R.id.etCardNo, "330100199001011234");
        type(act, R.id.etMobile, "13700137000");
        // An address without "@" is rejected with a toast of the email field's hint, so nothing is
        // sent yet.
        type(act, R.id.etEmail, "wang.example");
        click(act, R.id.btnNext);
        assertEquals(((EditText) act.findViewById(R.id.etEmail)).getHint().toString(), toast());
        type(act, R.id.etEmail, "wang@example.com");
        click(act, R.id.btnNext);
        confirm();
        String body = web.body("mchid/save/contactInfo");
        assertTrue(body, body.contains("\"contactName\":\"王五\"") && body.contains("wang@example.com") && body.contains("13700137000"));
        // The last step returns to the overview and finishes itself.
        assertOpened(MerchantManagerAct.class);
        assertTrue(act.isFinishing());
    }

    @Test
    public void d11_returnAddressIsSavedAndTheAccountReloaded() throws Exception {
        web.answer("supplier/getSupplierInfo", TestBackend.ok(ACCOUNT));
        SettingAct setting = start(SettingAct.class, null);
        click(setting, R.id.nrlRefundAddr);
        assertOpened(RefundAddrEditAct.class);

        RefundAddrEditAct act = start(RefundAddrEditAct.class, null);
        // The contact is prefilled from the refund address inside the stored account.
        assertEquals("王五", ((EditText) act.findViewById(R.id.etContact)).getText().toString());
        type(act, R.id.etContact, "赵六");
        type(act, R.id.etAddress, "文三路2号");
        click(act, R.id.btnSave);
        String body = web.body("supplier/address/add");
        // Fields left untouched, such as the province and the refund scope, are sent along with
        // the edited ones.
        assertTrue(body, body.contains("赵六") && body.contains("浙江省") && body.contains("文三路2号") && body.contains("refund"));
        // After saving, the account is fetched again so the stored refund address is refreshed.
        assertNotNull(web.take("supplier/getSupplierInfo"));
        TestBackend.await("saved", act::isFinishing);
    }

    /** Records the tab index posted by the gold-edition prompt. */
    public static class IndicatorListener {
        /**
         * Stays null until an event arrives, so a null index after the dialog means nothing was
         * posted.
         */
        Integer index;

        /**
         * EventBus finds this public method by its tag and delivers the Integer posted with it.
         */
        @Subscriber(tag = "TAG_CHANGE_INDICATOR")
        public void onChange(Integer index) {
            this.index = index;
        }
    }

    @Test
    public void d34_goldEditionPromptSkipsItsFirstCallThenTellsAndTurnsTheTab() throws Exception {
        // Replaces the supplier with a shop account whose productId is 2, the account the prompt
        // is tried with.
        AccountManager.getInstance().logout();
        ShopAccount shop = GsonProvider.getGson().fromJson("{\"token\":\"shop\",\"productId\":2}", ShopAccount.class);
        AccountManager.getInstance().saveShopAccount(shop);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(host);
        // The first call must show no dialog at all, which the null latest dialog confirms.
        GoldEditionPrompt.INSTANCE.showGoldEditionPrompt(view, host);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());

        // Registered before the second call so the tab event posted on confirm is caught.
        IndicatorListener listener = new IndicatorListener();
        EventBus.getDefault().register(listener);
        GoldEditionPrompt.INSTANCE.showGoldEditionPrompt(view, host);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(TestBackend.texts(dialog.getWindow().getDecorView()).contains("您当前账号暂无黄金版权限"));
        confirm();
        // Unregistered so the listener does not stay on the default bus for later tests.
        EventBus.getDefault().unregister(listener);
        // Confirming the prompt must post tab index 1 under the indicator tag.
        assertEquals(Integer.valueOf(1), listener.index);
    }
}
