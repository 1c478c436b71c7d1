/*
 * Robolectric tests for the remaining shop jobs. These cover the merchant-info steps for shop,
 * subject and bank, the visitor chart, roles and sub-accounts, applet binding and registration,
 * member levels and member goods, seckill recommending, decoration ads and the WeChat pay
 * callback. Merchant-step tests go through step(), which opens the overview and follows a row to
 * its screen. Other screens are reached by building them directly or through DataJobsTest helpers
 * that open a menu route and return the activity started last. Each test answers the endpoints it
 * needs, drives the screen and finds the sent body with DataJobsTest.sentWith by a value it must
 * contain.
 */
package com.mellaro.merchant.android.retail.shop;

import static com.mellaro.merchant.android.TestBackend.await;
import static com.mellaro.merchant.android.TestBackend.ok;
import static com.mellaro.merchant.android.TestBackend.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elmetec.live.common.json.gson.GsonProvider;
import com.elmetec.live.common.widget.ninegird.NineGridView;
import com.mellaro.merchant.android.TestBackend;
import com.mellaro.merchant.android.account.AccountManager;
import com.mellaro.merchant.android.bean.ShopAccount;
import com.mellaro.merchant.android.retail.R;
import com.mellaro.merchant.android.retail.account.AccountScreensTestAccess;
import com.mellaro.merchant.android.retail.activities.basic.ActivityModelAct;
import com.mellaro.merchant.android.retail.activities.member.MemberGoodsAct;
import com.mellaro.merchant.android.retail.data.DataJobsTest;
import com.mellaro.chart.AAChartCreator.AAChartView;
import com.mellaro.merchant.android.retail.shop.customer.VisitorListAct;
import com.mellaro.merchant.android.retail.shop.merchant.applet.AppletManagerAct;
import com.mellaro.merchant.android.retail.shop.merchant.qualification.MerchantStep1Act;
import com.mellaro.merchant.android.retail.shop.subuser.SubUserListAct;
import com.mellaro.merchant.android.retail.shop.subuser.role.RoleListAct;
import com.mellaro.merchant.android.retail.shop.merchant.qualification.MerchantStep2Act;
import com.mellaro.merchant.android.retail.shop.merchant.qualification.MerchantStep3Act;
import com.mellaro.merchant.android.retail.shop.merchant.qualification.MerchantStep4Act;
import com.mellaro.merchant.android.retail.shop.merchant.qualification.MerchantStepMgrAct;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** C44, C47 and the other shop jobs that had no test yet. */
@RunWith(RobolectricTestRunner.class)
public class ShopMoreJobsTest {
    @Rule
    public TestBackend web = new TestBackend();

    /**
     * A fuller merchant record than MerchantInfoTest's, with subject, shop and bank sections. Each
     * step test loads one section and checks that businessCode BC1 is sent back with the update.
     */
    static final String MCH = "{\"businessCode\":\"BC1\","
            + "\"subjectInfo\":{\"subjectType\":\"SUBJECT_TYPE_ENTERPRISE\",\"licenseNumber\":\"91330100MA0000001X\",\"merchantName\":\"果蔬小店\","
            + "\"legalPerson\":\"周周\",\"licenseUrl\":\"http://127.0.0.1:18080/l.png\",\"idCardUrl\":\"http://127.0.0.1:18080/f.png\","
            + "\"idCardNationalUrl\":\"http://127.0.0.1:18080/b.png\",\"idCardName\":\"周周\",\"idCardNumber\":\"330100199001010011\","
            + "\"cardPeriodBegin\":\"2020-01-01\",\"cardPeriodEnd\":\"2040-01-01\"},"
            + "\"shopInfo\":{\"nickName\":\"果蔬小店\",\"marchantTypeId\":\"5\",\"marchantTypeName\":\"零售\"},"
            + "\"bankAccountInfo\":{\"accountName\":\"周周\",\"accountBank\":\"建设银行\",\"accountNumber\":\"6222000011112222\","
            + "\"bankAccountType\":\"BANK_ACCOUNT_TYPE_PERSONAL\",\"bankName\":\"建设银行文一支行\",\"bankAddress\":\"浙江省杭州市\"}}";

    @Before
    public void logIn() {
        AccountManager.getInstance().saveShopAccount(GsonProvider.getGson().fromJson(
                "{\"token\":\"shop-token\",\"marchantId\":7788,\"admin\":true,\"productId\":2,\"uniqueId\":\"UQ\"}", ShopAccount.class));
        web.answer("marchant/register/view/mchInfo", ok(MCH));
        // An empty completeInfo and audit status 0 mean the overview shows no rejection reason.
        // step() therefore cannot wait on one and settles for a fixed time instead.
        web.answer("marchant/register/view/info", ok("{\"status\":0,\"completeInfo\":\"\",\"auditInfo\":{\"status\":0}}"));
    }

    /** Opens the merchant-info overview and follows the row to its step. */
    private static <A extends FragmentActivity> A step(int row, Class<A> type) throws Exception {
        MerchantStepMgrAct act = Robolectric.buildActivity(MerchantStepMgrAct.class).setup().get();
        // A fixed pause replaces a wait condition, since nothing on the overview signals that the
        // info has arrived.
        settle(300);
        // Discards the next started intent, so that the check below sees the one started by the
        // row click.
        TestBackend.nextStarted();
        act.findViewById(row).performClick();
        Intent open = TestBackend.nextStarted();
        assertEquals(type.getName(), open.getComponent().getClassName());
        // The step is built from the started intent itself, so any extras the overview put there
        // reach it.
        return Robolectric.buildActivity(type, open).setup().get();
    }

    private static void confirm() {
        // Step updates are sent only after the submit-confirmation dialog is accepted.
        AccountScreensTestAccess.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                RuntimeEnvironment.getApplication().getString(R.string.retail_dig_submit_confirm));
    }

    @Test
    public void c44_shopStepPicksTheTradeAndSendsTheName() throws Exception {
        // Two second-level trades come back, and index 1 is 水果, the one picked below.
        web.answer("merchant/queryMarchantLittleTypeList", ok("[{\"marchantTypeId\":6,\"businessName\":\"生鲜\"},"
                + "{\"marchantTypeId\":7,\"businessName\":\"水果\"}]"));
        web.answer("marchant/register/update/shopInfo", ok("\"ok\""));
        MerchantStep1Act act = step(R.id.nrlShop, MerchantStep1Act.class);
        EditText name = act.findViewById(R.id.etShopName);
        // Waiting for the saved shop name ensures the rename below is not overwritten by the
        // loaded record.
        await("the saved shop", () -> "果蔬小店".equals(name.getText().toString()));
        name.setText("果蔬大店");
        act.findViewById(R.id.btnTrade).performClick();
        settle(100);
        // The trade picker is a dialog fragment tagged "trade", and its second level lives in a
        // child fragment tagged "fragTradeTwo".
        DialogFragment dig = (DialogFragment) act.getSupportFragmentManager().findFragmentByTag("trade");
        Fragment two = dig.getChildFragmentManager().findFragmentByTag("fragTradeTwo");
        RecyclerView list = ShopEditTest.list(two.getView());
        await("the second level", () -> DataJobsTest.count(list) == 2);
        DataJobsTest.row(list, 1).performClick();
        // Confirming the dialog writes the picked trade's name onto the trade button, which the
        // next assertion reads.
        dig.getView().findViewById(R.id.btn_positive).performClick();
        assertEquals("水果", ((TextView) act.findViewById(R.id.btnTrade)).getText().toString());
        act.findViewById(R.id.rbCity).performClick();
        act.findViewById(R.id.btnNext).performClick();
        confirm();
        // The sent body is found by the new name and must also carry the picked trade and the
        // business code.
        String sent = DataJobsTest.sentWith(web, "marchant/register/update/shopInfo", "果蔬大店");
        assertTrue(sent, sent.contains("水果") && sent.contains("BC1"));
        // After a successful update the step finishes and starts the next step, which the
        // started-intent check confirms.
        await("the next step", act::isFinishing);
        assertEquals(MerchantStep2Act.class.getName(), TestBackend.nextStarted().getComponent().getClassName());
    }

    @Test
    public void c47_bankStepListsTheBranchesAndSendsTheAccount() throws Exception {
        web.answer("common/bank/name/list", ok("[{\"bankName\":\"建设银行文一支行\"},{\"bankName\":\"建设银行西湖支行\"}]"));
        MerchantStep4Act act = step(R.id.nrlChargeAccount, MerchantStep4Act.class);
        EditText number = act.findViewById(R.id.etBankNo);
        await("the saved account", () -> "6222000011112222".equals(number.getText().toString()));
        ((EditText) act.findViewById(R.id.etAccountBank)).setText("建设银行");
        String asked = DataJobsTest.sentWith(web, "common/bank/name/list", "建设银行");
        // The branch query must include 杭州, which can only come from the saved bankAddress in MCH.
        assertTrue(asked, asked.contains("杭州"));
        number.setText("6222000033334444");
        act.findViewById(R.id.btnNext).performClick();
        confirm();
        String sent = DataJobsTest.sentWith(web, "marchant/register/update/bankAccount", "6222000033334444");
        // The new account number is sent with the branch name and bank address kept from MCH.
        assertTrue(sent, sent.contains("建设银行文一支行") && sent.contains("浙江省杭州市") && sent.contains("BC1"));
    }

    @Test
    public void c24_visitorRowOpensThatVisitorsMonthChart() throws Exception {
        web.answer("merchant/homeListByUserId", ok("[{\"addTime\":\"2024-05-01\",\"total\":2},{\"addTime\":\"2024-05-02\",\"total\":5}]"));
        web.answer("merchant/homeList", ok("[{\"id\":31,\"nickName\":\"阿花\",\"total\":3,\"createTime\":\"2024-05-02 09:30\"},"
                + "{\"id\":32,\"nickName\":\"阿草\",\"total\":1,\"createTime\":\"2024-05-02 10:15\"}]"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VisitorListAct.class).putExtra("time", "2024-05-02");
        VisitorListAct list = Robolectric.buildActivity(VisitorListAct.class, open).setup().get();
        RecyclerView rows = ShopEditTest.list(list.getWindow().getDecorView());
        await("the visitors", () -> DataJobsTest.count(rows) == 2);
        // Row 1 is the visitor with id 32, so the chart request must be for userId=32.
        DataJobsTest.row(rows, 1).performClick();
        android.app.Activity act = DataJobsTest.started();
        // The visitor's chart request carries a startTime as well as the user id.
        assertTrue(DataJobsTest.sentWith(web, "merchant/homeListByUserId", "userId=32").contains("startTime="));
        AAChartView chart = act.findViewById(R.id.chatView);
        await("the chart", () -> chart.getChartModel() != null);
        // The chart categories drop the year: addTime 2024-05-01 becomes 05-01.
        assertEquals("[05-01, 05-02]", java.util.Arrays.toString(chart.getChartModel().categories));
        String shown = DataJobsTest.shown(act);
        // The chart screen also lists the visitor with the time part of createTime.
        assertTrue(shown, shown.contains("阿草") && shown.contains("10:15"));
    }

    @Test
    public void c34_newRoleSendsItsNameAndTickedPermissions() throws Exception {
        web.answer("store/post/list", ok("[{\"postId\":1,\"postName\":\"收银\"},{\"postId\":2,\"postName\":\"店长\"}]"));
        // Two menu groups with one child each. None is ticked (isCheck false), so every id sent
        // comes from the clicks below.
        web.answer("app/menu/list/tree", ok("[{\"appMenuId\":3,\"menuName\":\"商品\",\"isCheck\":false,\"childrenList\":[{\"appMenuId\":31,\"menuName\":\"上架\",\"isCheck\":false}]},"
                + "{\"appMenuId\":4,\"menuName\":\"订单\",\"isCheck\":false,\"childrenList\":[{\"appMenuId\":41,\"menuName\":\"退款\",\"isCheck\":false}]}]"));
        web.answer("store/post/add", ok("\"ok\""));
        FragmentActivity roles = Robolectric.buildActivity(RoleListAct.class).setup().get();
        AccountScreensTestAccess.clickText(roles.getWindow().getDecorView(), roles.getString(R.string.retail_ba_role_add));
        android.app.Activity act = DataJobsTest.started();
        RecyclerView list = act.findViewById(R.id.recyclerView);
        // Three items: row 0 holds the role-name field, and rows 1 and 2 hold the two menu groups.
        await("the permissions", () -> DataJobsTest.count(list) == 3);
        // The switch on row 1 ticks its whole group.
        DataJobsTest.row(list, 1).findViewById(R.id.sc_role_perm).performClick();
        // Ticking a child in row 2 must also send its parent: the expected ids are 3 from the
        // switch, then 4 and 41 from the child. 31, the first group's child, is not among them.
        AccountScreensTestAccess.clickText(DataJobsTest.row(list, 2), "退款");
        ((EditText) DataJobsTest.row(list, 0).findViewById(R.id.et_role_name)).setText("仓管");
        act.findViewById(R.id.bt_role_save).performClick();
        // A null toast shows that no validation message was raised before sending.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        String sent = DataJobsTest.sentWith(web, "store/post/add", "仓管");
        assertTrue(sent, sent.contains("menuIds=3,4,41"));
        await("the screen closes", act::isFinishing);
    }

    @Test
    public void c34_aTickedChildAlsoSendsItsParentWhenTheTreeHasNoTicks() throws Exception {
        web.answer("store/post/list", ok("[]"));
        // The tree carries no isCheck fields at all, testing that a child still pulls in its
        // parent when nothing in the tree is ticked.
        web.answer("app/menu/list/tree", ok("[{\"appMenuId\":4,\"menuName\":\"订单\",\"childrenList\":[{\"appMenuId\":41,\"menuName\":\"退款\"}]}]"));
        web.answer("store/post/add", ok("\"ok\""));
        FragmentActivity roles = Robolectric.buildActivity(RoleListAct.class).setup().get();
        AccountScreensTestAccess.clickText(roles.getWindow().getDecorView(), roles.getString(R.string.retail_ba_role_add));
        android.app.Activity act = DataJobsTest.started();
        RecyclerView list = act.findViewById(R.id.recyclerView);
        await("the permissions", () -> DataJobsTest.count(list) == 2);
        AccountScreensTestAccess.clickText(DataJobsTest.row(list, 1), "退款");
        ((EditText) DataJobsTest.row(list, 0).findViewById(R.id.et_role_name)).setText("仓管");
        act.findViewById(R.id.bt_role_save).performClick();
        String sent = DataJobsTest.sentWith(web, "store/post/add", "仓管");
        // Ticking child 41 alone yields 4,41, the parent first.
        assertTrue(sent, sent.contains("menuIds=4,41"));
    }

    /**
     * Applet status 0 makes the screen add the fragment tagged "fragEmpty", which offers the bind
     * and add buttons. The helper returns that fragment's view once it exists.
     */
    private static android.view.View emptyApplet(TestBackend web) throws Exception {
        web.answer("weChat/getAppletInfo", ok("{\"status\":0}"));
        AppletManagerAct act = Robolectric.buildActivity(AppletManagerAct.class).setup().get();
        await("no applet yet", () -> act.getSupportFragmentManager().findFragmentByTag("fragEmpty") != null);
        return act.getSupportFragmentManager().findFragmentByTag("fragEmpty").requireView();
    }

    @Test
    public void c39_bindShowsTheAuthorisationCode() throws Exception {
        web.answer("weChat/third/auth/getAuthUrlWap", ok("\"https://auth.example/bind?m=7788\""));
        emptyApplet(web).findViewById(R.id.stvBind).performClick();
        // The bind click must request the authorisation URL straight away.
        assertTrue(web.take("weChat/third/auth/getAuthUrlWap") != null);
        // Passes once the latest dialog shows an image drawn from that URL in ivWechat; each part
        // of the condition is null-checked because the dialog may not exist yet.
        await("the code", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ivWechat) != null
                && ((android.widget.ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.ivWechat)).getDrawable() != null);
    }

    @Test
    public void c40_applySendsTheTypedCompany() throws Exception {
        web.answer("weChat/api/fastRegisterWeApp", ok("\"ok\""));
        emptyApplet(web).findViewById(R.id.stvAdd).performClick();
        android.app.Activity act = DataJobsTest.started();
        ((EditText) act.findViewById(R.id.etCompany)).setText("果蔬有限公司");
        ((EditText) act.findViewById(R.id.etLicenceCode)).setText("91330100MA0000001X");
        ((EditText) act.findViewById(R.id.etLegalPerson)).setText("周周");
        act.findViewById(R.id.btnSubmit).performClick();
        // A missing WeChat name is refused, with the field's own hint as the toast.
        assertEquals(((EditText) act.findViewById(R.id.etWxName)).getHint().toString(), ShadowToast.getTextOfLatestToast());
        ((EditText) act.findViewById(R.id.etWxName)).setText("zhouzhou");
        // The second type radio button is sent as codeType=2.
        act.findViewById(R.id.rbType2).performClick();
        act.findViewById(R.id.btnSubmit).performClick();
        confirm();
        String sent = DataJobsTest.sentWith(web, "weChat/api/fastRegisterWeApp", "果蔬有限公司");
        assertTrue(sent, sent.contains("91330100MA0000001X") && sent.contains("zhouzhou") && sent.contains("codeType=2"));
        await("the screen closes", act::isFinishing);
    }

    @Test
    public void c28_memberLevelIsChangedFromTheMemberList() throws Exception {
        web.answer("member/member/list", ok("[{\"id\":51,\"name\":\"阿花\",\"phone\":\"13800000001\",\"levelName\":\"白银\"},"
                + "{\"id\":52,\"name\":\"阿草\",\"phone\":\"13800000002\",\"levelName\":\"白银\"}]"));
        web.answer("member/level/list", ok("[{\"id\":1,\"name\":\"白银\",\"threshold\":100,\"discount\":9.5},"
                + "{\"id\":2,\"name\":\"黄金\",\"threshold\":500,\"discount\":9}]"));
        web.answer("member/member/updateLevel", ok("2"));
        // The member list is reached through its menu route rather than by building the activity.
        FragmentActivity act = (FragmentActivity) DataJobsTest.menu("app://xssj/retail/hygl/wdhy");
        RecyclerView list = ShopEditTest.list(act.getWindow().getDecorView());
        await("the members", () -> DataJobsTest.count(list) == 2);
        assertTrue(DataJobsTest.shown(act).contains("阿草"));
        DataJobsTest.row(list, 1).findViewById(R.id.btSetLevel).performClick();
        settle(100);
        // The level picker is a dialog fragment tagged "level".
        DialogFragment dig = (DialogFragment) act.getSupportFragmentManager().findFragmentByTag("level");
        RecyclerView ranks = ShopEditTest.list(dig.requireView());
        await("the levels", () -> DataJobsTest.count(ranks) == 2);
        // Level row 1 has id 2, so member id 52 must be sent with levelId=2.
        DataJobsTest.row(ranks, 1).performClick();
        dig.requireView().findViewById(R.id.btn_positive).performClick();
        String sent = DataJobsTest.sentWith(web, "member/member/updateLevel", "id=52");
        assertTrue(sent, sent.contains("levelId=2"));
    }

    @Test
    public void c32_subAccountRowIsEditedAndSaved() throws Exception {
        web.answer("subAccount/list", ok("[{\"userId\":61,\"userName\":\"小周\",\"postName\":\"收银\",\"postId\":1,\"loginName\":\"13800000001\"},"
                + "{\"userId\":62,\"userName\":\"小吴\",\"postName\":\"收银\",\"postId\":1,\"loginName\":\"13800000002\"}]"));
        web.answer("store/post/list", ok("[{\"postId\":1,\"postName\":\"收银\"},{\"postId\":2,\"postName\":\"店长\"}]"));
        web.answer("subAccount/update", ok("\"ok\""));
        FragmentActivity users = Robolectric.buildActivity(SubUserListAct.class).setup().get();
        RecyclerView list = ShopEditTest.list(users.getWindow().getDecorView());
        await("the accounts", () -> DataJobsTest.count(list) == 2);
        DataJobsTest.row(list, 1).findViewById(R.id.cl_da_content).performClick();
        android.app.Activity act = DataJobsTest.started();
        EditText phone = act.findViewById(R.id.et_phone);
        assertEquals("13800000002", phone.getText().toString());
        android.widget.Spinner role = act.findViewById(R.id.sp_role);
        // The role spinner fills asynchronously from the post list; its two entries match the two
        // posts.
        await("the roles", () -> role.getAdapter() != null && role.getAdapter().getCount() == 2);
        phone.setText("13900000009");
        ((EditText) act.findViewById(R.id.et_password)).setText("abc12345");
        // Selection 1 is the post with id 2, so postId=2 must be sent.
        role.setSelection(1);
        act.findViewById(R.id.btn_save).performClick();
        String sent = DataJobsTest.sentWith(web, "subAccount/update", "13900000009");
        // The edited phone, the chosen post and the new password go out with the unchanged user id
        // and name.
        assertTrue(sent, sent.contains("userId=62") && sent.contains("postId=2") && sent.contains("abc12345") && sent.contains("小吴"));
        await("the screen closes", act::isFinishing);
    }

    @Test
    public void c29_memberGoodsCategoryPickAsksForItsGoods() throws Exception {
        web.answer("member/commodity/classifyList", ok("[{\"id\":71,\"classifyName\":\"水果\"},{\"id\":72,\"classifyName\":\"蔬菜\"}]"));
        web.answer("member/commodity/list", ok("[]"));
        android.app.Activity manager = DataJobsTest.menu("app://xssj/retail/hygl");
        manager.findViewById(R.id.nrlMemberGoods).performClick();
        FragmentActivity act = (FragmentActivity) DataJobsTest.started();
        assertEquals(MemberGoodsAct.class, act.getClass());
        // The category list is looked up inside the fragment with id fragCategory, because the
        // screen holds more than one list.
        RecyclerView cates = ShopEditTest.list(act.getSupportFragmentManager().findFragmentById(R.id.fragCategory).requireView());
        await("the categories", () -> DataJobsTest.count(cates) == 2);
        assertTrue(DataJobsTest.shown(act).contains("蔬菜"));
        // Row 1 is category 72, which the goods request must carry as commodityClassifyId=72.
        DataJobsTest.row(cates, 1).performClick();
        DataJobsTest.sentWith(web, "member/commodity/list", "commodityClassifyId=72");
    }

    @Test
    public void c58_seckillIsRecommendedToTheHomePage() throws Exception {
        // menuIsFirst answers false, so the recommend toggle must start unselected.
        web.answer("activity/secondsKill/menuIsFirst", ok("false"));
        web.answer("activity/secondsKill/recommendToHome", ok("\"ok\""));
        android.app.Activity act = DataJobsTest.menu("app://xssj/retail/cx");
        assertTrue(web.take("activity/secondsKill/menuIsFirst") != null);
        android.view.View toggle = act.findViewById(R.id.ivRecom);
        settle(100);
        // Checked only after settle, so that the menuIsFirst reply has been applied.
        assertTrue(!toggle.isSelected());
        toggle.performClick();
        assertTrue(web.take("activity/secondsKill/recommendToHome") != null);
        // The toggle turns selected only after the recommend request has been sent.
        await("the toggle on", toggle::isSelected);
    }

    @Test
    public void c45_subjectStepSendsTheEditedLegalPerson() throws Exception {
        android.app.Activity act = step(R.id.nrlSubject, MerchantStep2Act.class);
        EditText owner = act.findViewById(R.id.etLicenceOwner);
        // Waiting for the saved legal person ensures the edit below is not overwritten by the
        // load.
        await("the saved subject", () -> "周周".equals(owner.getText().toString()));
        owner.setText("吴吴");
        act.findViewById(R.id.btnNext).performClick();
        confirm();
        String sent = DataJobsTest.sentWith(web, "marchant/register/update/subjectInfo", "吴吴");
        // The new legal person is sent with the licence number, business code and ID number kept
        // from MCH.
        assertTrue(sent, sent.contains("91330100MA0000001X") && sent.contains("BC1") && sent.contains("330100199001010011"));
        await("the next step", act::isFinishing);
        assertEquals(MerchantStep3Act.class.getName(), TestBackend.nextStarted().getComponent().getClassName());
    }

    @Test
    public void c20_decorationShowsTheAdsAndDeletesTheBanner() throws Exception {
        // One ad has location 1 and one location 3, which the test expects to land in the splash
        // grid and the banner grid respectively.
        web.answer("advertising/queryAdvertisingList", ok("[{\"advertisingId\":\"81\",\"fileUrl\":\"http://127.0.0.1:18080/s.png\",\"location\":1},"
                + "{\"advertisingId\":\"83\",\"fileUrl\":\"http://127.0.0.1:18080/b.png\",\"location\":3}]"));
        web.answer("advertising/deleteAdvertisingByIds", ok("\"ok\""));
        FragmentActivity act = (FragmentActivity) DataJobsTest.menu("app://xssj/retail/adviser/manager");
        NineGridView splash = act.findViewById(R.id.ivSplash);
        NineGridView banner = act.findViewById(R.id.ivBanner);
        await("the ads", () -> splash.getItems().size() == 1 && banner.getItems().size() == 1);
        // Closing the banner's only item must request deletion of its id, 83.
        DataJobsTest.row(banner, 0).findViewById(R.id.iv_close).performClick();
        assertTrue(DataJobsTest.sentWith(web, "advertising/deleteAdvertisingByIds", "ids=83") != null);
        await("the banner cleared", () -> banner.getItems().isEmpty());
        // Deleting the banner ad leaves the splash grid untouched.
        assertEquals(1, splash.getItems().size());
    }

    /** The intent WeChat hands back after a payment, signed with the SDK's own checksum. */
    private static Intent payResult(int errCode) {
        com.tencent.mm.opensdk.modelpay.PayResp resp = new com.tencent.mm.opensdk.modelpay.PayResp();
        // errCode is the only field set; the test below uses -2.
        resp.errCode = errCode;
        android.os.Bundle extras = new android.os.Bundle();
        // Writes the response fields into the extras bundle that the callback activity reads.
        resp.toBundle(extras);
        // The same content, SDK version 1 and package name go into both the extras and the
        // checksum call, so changing one without the others makes them disagree.
        String content = "weixin://pay";
        return new Intent(RuntimeEnvironment.getApplication(), com.mellaro.merchant.android.wxapi.WXPayEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 1).putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, "com.tencent.mm"));
    }

    @Test
    public void c60_cancelledWeChatPayIsToldOnThePayingScreen() throws Exception {
        // The paying screen is built first, so that the failure toast is raised while it exists.
        android.app.Activity paying = Robolectric.buildActivity(ActivityModelAct.class).setup().get();
        settle(100);
        // -2 is the WeChat SDK's user-cancel code.
        android.app.Activity callback = Robolectric.buildActivity(com.mellaro.merchant.android.wxapi.WXPayEntryActivity.class, payResult(-2)).setup().get();
        // The callback activity finishes right after handling the result.
        assertTrue(callback.isFinishing());
        // A cancelled payment is reported with the retail_pay_error string.
        assertEquals(paying.getString(R.string.retail_pay_error), ShadowToast.getTextOfLatestToast());
    }
}
