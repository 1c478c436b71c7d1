/*
 * Robolectric tests for the community, moment, points and video screens. Each screen is reached
 * the way a user reaches it: usually through DataJobsTest's menu helper, which returns the
 * activity opened from a route string, and then through clicks. started() returns the activity the
 * last click opened, and count, row, shown and shows read rows and visible text. The file's own
 * helpers are firstEdit, which reaches the edit field inside a compound widget, and confirm, which
 * presses the positive button of the newest dialog. A test checks what is shown, the request body
 * sent to a path, or a toast text.
 */
package com.mellaro.merchant.android.retail.community;

import static com.mellaro.merchant.android.retail.data.DataJobsTest.count;
import static com.mellaro.merchant.android.retail.data.DataJobsTest.shown;
import static com.mellaro.merchant.android.retail.data.DataJobsTest.shows;
import static com.mellaro.merchant.android.retail.data.DataJobsTest.menu;
import static com.mellaro.merchant.android.retail.data.DataJobsTest.row;
import static com.mellaro.merchant.android.retail.data.DataJobsTest.started;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.elmetec.live.common.json.gson.GsonProvider;
import com.mellaro.merchant.android.TestBackend;
import com.mellaro.merchant.android.account.AccountManager;
import com.mellaro.merchant.android.bean.ShopAccount;
import com.mellaro.merchant.android.retail.R;
import com.mellaro.merchant.android.retail.community.moment.MomentDetailAct;
import com.mellaro.merchant.android.retail.community.moment.ReportAct;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** F12–F28: community, moments, points and videos, each from the menu or screen that opens it. */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest {
    /**
     * A new backend rule per test method, so replies and recorded requests never carry over.
     */
    @Rule
    public TestBackend web = new TestBackend();

    /**
     * Two moments, ids 501 and 502, the second already pinned (stick 1); tests acting on row 0 or
     * row 1 expect 501 or 502 in the request.
     */
    private static final String MOMENTS = TestBackend.ok("["
            + "{\"commentId\":501,\"userId\":9,\"nickname\":\"小林\",\"content\":\"新茶到店\",\"stick\":0},"
            + "{\"commentId\":502,\"userId\":10,\"nickname\":\"阿梅\",\"content\":\"周末活动\",\"stick\":1}]");

    @Before
    public void setUp() {
        // The admin shop account must be saved before menu builds any screen.
        ShopAccount shop = GsonProvider.getGson().fromJson("{\"token\":\"shop-token\",\"marchantId\":7788,\"admin\":true}", ShopAccount.class);
        AccountManager.getInstance().saveShopAccount(shop);
    }

    /**
     * Depth-first search returning the first EditText at or under root, in child order. It returns
     * null when there is none, so a caller that chains setText fails with a NullPointerException.
     * It is used on the maxLengthView container, whose inner edit field has no id used here.
     */
    public static EditText firstEdit(View root) {
        if (root instanceof EditText) {
            return (EditText) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Returns at the first hit, so a field in an earlier child always wins over later
                // siblings.
                EditText e = firstEdit(((ViewGroup) root).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    @Test
    public void f15_momentDetailShowsRepliesWithTheirSubReplies() throws Exception {
        web.answer("dynamic/queryCommentList", MOMENTS);
        // One top-level reply with two sub-replies carrying userReplyName. The detail screen must
        // render a sub-reply as userName@userReplyName, a full-width colon, then the content.
        web.answer("dynamic/queryReplyList", TestBackend.ok("[{\"reportId\":1,\"replyOne\":1,\"userName\":\"小林\",\"content\":\"好喝吗\","
                + "\"subsetReply\":[{\"reportId\":2,\"replyOne\":0,\"userName\":\"店主\",\"userReplyName\":\"小林\",\"content\":\"很好喝\"},"
                + "{\"reportId\":3,\"replyOne\":0,\"userName\":\"小林\",\"userReplyName\":\"店主\",\"content\":\"那我来买\"}]}]"));
        Activity list = menu("app://xssj/retail/dtgl/dtlb");
        RecyclerView moments = list.findViewById(R.id.recyclerView);
        TestBackend.await("the moments show", () -> count(moments) == 2);
        // Row 0 is moment 501, so the reply list must be queried with commentId=501.
        row(moments, 0).performClick();
        Activity detail = started();
        assertTrue(detail instanceof MomentDetailAct);
        assertTrue(web.body("dynamic/queryReplyList").contains("commentId=501"));
        // Waits on the last sub-reply's text, then checks the top reply and the formatted first
        // sub-reply.
        TestBackend.await("the reply and both sub-replies show", () -> shown(detail).contains("那我来买"));
        assertTrue(shown(detail), shown(detail).contains("好喝吗"));
        assertTrue(shown(detail), shown(detail).contains("店主@小林：很好喝"));
    }

    @Test
    public void f18_theMomentMenuReportsTheMomentWithTheTypedReason() throws Exception {
        web.answer("dynamic/queryCommentList", MOMENTS);
        Activity list = menu("app://xssj/retail/dtgl/dtlb");
        RecyclerView moments = list.findViewById(R.id.recyclerView);
        TestBackend.await("the moments show", () -> count(moments) == 2);
        // The row's ivPop opens a PopupWindow, fetched below as the newest popup recorded by
        // Robolectric's shadow application.
        row(moments, 1).findViewById(R.id.ivPop).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the row menu shows", menu != null && menu.isShowing());
        menu.getContentView().findViewById(R.id.tvReport).performClick();
        Activity report = started();
        assertTrue(report instanceof ReportAct);
        // Four characters are typed, so the counter must read 4/200, with 200 as the reason limit.
        firstEdit(report.findViewById(R.id.maxLengthView)).setText("广告内容");
        assertTrue("the reason counter has its limit", TestBackend.texts(report).contains("4/200"));
        report.findViewById(R.id.btn_report).performClick();
        String sent = web.body("dynamic/addReport");
        // The report must name moment 502, the moment of row 1, and carry the typed reason.
        assertTrue(sent, sent.contains("502"));
        assertTrue(sent, sent.contains("广告内容"));
    }

    @Test
    public void f22_chosenTasksAreTickedAndSentByTheirIds() throws Exception {
        // Tasks 7 and 8 come back with checkValue true and must show ticked; 9 and 10 have no
        // checkValue and start unticked.
        web.answer("integral/task/list", TestBackend.ok("["
                + "{\"id\":7,\"name\":\"签到\",\"score\":1,\"checkValue\":true},"
                + "{\"id\":8,\"name\":\"分享\",\"score\":2,\"checkValue\":true},"
                + "{\"id\":9,\"name\":\"下单\",\"score\":5},"
                + "{\"id\":10,\"name\":\"评价\",\"score\":3}]"));
        Activity act = menu("app://xssj/retail/jfly/jfrw");
        RecyclerView tasks = act.findViewById(R.id.recyclerView);
        TestBackend.await("the tasks show", () -> count(tasks) == 4);
        assertTrue("a chosen task is ticked", ((CheckBox) row(tasks, 0).findViewById(R.id.cbSelect)).isChecked());
        assertFalse(((CheckBox) row(tasks, 2).findViewById(R.id.cbSelect)).isChecked());
        // Clicking row 2 ticks task 9, so saving must send the ticked ids in list order,
        // comma-joined as 7,8,9.
        row(tasks, 2).performClick();
        act.findViewById(R.id.btSave).performClick();
        String sent = web.body("integral/task/choice");
        assertTrue(sent, sent.contains("ids=7,8,9"));
    }


    /**
     * Waits briefly for the dialog, then presses its btn_positive; getLatestDialog gives null when
     * no dialog was shown, so call this only after a click that opens one.
     */
    static void confirm() throws InterruptedException {
        TestBackend.settle(50);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
    }

    @Test
    public void f13_myMomentsAreListedAndOneIsPinned() throws Exception {
        web.answer("dynamic/queryCommentList", MOMENTS);
        Activity act = menu("app://xssj/retail/dtgl/dtlb");
        shows(act, "新茶到店", "周末活动");
        RecyclerView moments = act.findViewById(R.id.recyclerView);
        // Pinning row 0 (moment 501, stick 0) must send its id with stick=1.
        row(moments, 0).findViewById(R.id.tvStick).performClick();
        String sent = web.body("dynamic/stick");
        assertTrue(sent, sent.contains("501"));
        assertTrue(sent, sent.contains("stick=1"));
    }

    @Test
    public void f16_momentAuditListsPendingMomentsAndApprovesOne() throws Exception {
        web.answer("dynamic/queryCommentList", MOMENTS);
        Activity act = menu("app://xssj/retail/dtgl/dtsh");
        shows(act, "新茶到店", "周末活动");
        RecyclerView moments = act.findViewById(R.id.recyclerView);
        // Passing row 1 needs confirmation and must then send commentId=502.
        row(moments, 1).findViewById(R.id.tvPass).performClick();
        confirm();
        assertTrue(web.body("dynamic/audit/apply").contains("commentId=502"));
    }

    @Test
    public void f17_blacklistIsListedAndAUserIsUnblocked() throws Exception {
        web.answer("blackList/list", TestBackend.ok("[{\"id\":61,\"nickname\":\"刷屏者\"},{\"id\":62,\"nickname\":\"广告号\"}]"));
        Activity act = menu("app://xssj/retail/dtgl/dthmd");
        shows(act, "刷屏者", "广告号");
        // Unblocking row 1 needs confirmation and must then send id 62.
        row(act.findViewById(R.id.recyclerView), 1).findViewById(R.id.tvRemoveBlack).performClick();
        confirm();
        assertTrue(web.body("blackList/pull").contains("62"));
    }

    @Test
    public void f19_noticesAreListedAndOneIsPublished() throws Exception {
        web.answer("marchant/notice/list", TestBackend.ok("[{\"id\":71,\"content\":\"国庆休息三天\",\"state\":0},{\"id\":72,\"content\":\"新品上市\",\"state\":1}]"));
        Activity act = menu("app://xssj/retail/dpgg/manager");
        shows(act, "国庆休息三天", "新品上市");
        row(act.findViewById(R.id.recyclerView), 0).findViewById(R.id.tvPublish).performClick();
        // Publishing may or may not ask first; confirm runs only when a showing dialog with a
        // positive button exists, so the test passes both ways.
        TestBackend.settle(50);
        if (org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive) != null) {
            confirm();
        }
        // Row 0 is the unpublished notice 71, so its id must be sent.
        assertTrue(web.body("marchant/notice/publish").contains("71"));
    }

    @Test
    public void f24_giftExchangeRecordsAreListedAndOneIsShipped() throws Exception {
        web.answer("merchant/queryIntegralConsume", TestBackend.ok("[{\"id\":41,\"presentName\":\"茶杯\",\"score\":100,\"integralNumber\":\"X1\",\"state\":1,\"disbursement\":2},"
                + "{\"id\":42,\"presentName\":\"茶饼\",\"score\":300,\"integralNumber\":\"X2\",\"state\":1,\"disbursement\":2}]"));
        Activity act = menu("app://xssj/retail/jfly/dhjl");
        shows(act, "茶杯", "茶饼");
        row(act.findViewById(R.id.recyclerView), 0).performClick();
        Activity detail = started();
        // A first press with empty logistics fields must toast the logistics-name tip.
        detail.findViewById(R.id.btn_order_send).performClick();
        org.junit.Assert.assertEquals(detail.getString(R.string.retail_logi_order_detail_loginame_tip), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.edt_logi_name)).setText("顺丰速运");
        ((EditText) detail.findViewById(R.id.edt_logi_id)).setText("SF1001");
        // With both fields filled, the second press must send row 0's id 41 with the express
        // number and company.
        detail.findViewById(R.id.btn_order_send).performClick();
        String sent = web.body("merchant/updateConsumeState");
        assertTrue(sent, sent.contains("id=41"));
        assertTrue(sent, sent.contains("expressNo=SF1001"));
        assertTrue(sent, sent.contains("expressCompany=顺丰速运"));
    }

    @Test
    public void f25_pointsUsersAreListedAndOneUsersHistoryShown() throws Exception {
        web.answer("merchant/queryIntegralList", TestBackend.ok("[{\"userId\":9,\"nickname\":\"小林\",\"integralTotal\":120},{\"userId\":10,\"nickname\":\"阿梅\",\"integralTotal\":80}]"));
        web.answer("merchant/queryUserIntegralList", TestBackend.ok("[{\"sourceStr\":\"签到\",\"score\":5},{\"sourceStr\":\"下单\",\"score\":20}]"));
        Activity act = menu("app://xssj/retail/jfly/jfjl");
        // integralTotal 120 is shown with the points suffix, as 120积分.
        shows(act, "小林", "120积分", "阿梅");
        row(act.findViewById(R.id.recyclerView), 0).performClick();
        Activity detail = started();
        // Row 0 is userId 9, so the history query must carry 9.
        assertTrue(web.body("merchant/queryUserIntegralList").contains("9"));
        shows(detail, "签到", "下单");
    }

    @Test
    public void f26_hotSaleVideosAreListedAndOneDeleted() throws Exception {
        web.answer("commodityVideo/list", TestBackend.ok("[{\"id\":81,\"commodityName\":\"龙井\",\"showPrice\":\"88.00\"},{\"id\":82,\"commodityName\":\"白茶\",\"showPrice\":\"99.00\"}]"));
        Activity act = menu("app://xssj/retail/rxsp");
        shows(act, "龙井", "白茶");
        // Deleting row 1 needs confirmation and must then send video id 82.
        row(act.findViewById(R.id.recyclerView), 1).findViewById(R.id.ivDel).performClick();
        confirm();
        assertTrue(web.body("commodityVideo/remove").contains("82"));
    }

    @Test
    public void f20_pointsHomeShowsTheOpenStateAndCycle() throws Exception {
        // status 1 must show as a checked switchStatus, and the end time must appear as text.
        web.answer("marchant/integralSetting", TestBackend.ok("{\"status\":1,\"addTime\":\"2024-05-01\",\"endTime\":\"2024-08-01\",\"taskCount\":3,\"presentCount\":2}"));
        Activity act = menu("app://xssj/retail/jfly");
        TestBackend.await("the switch shows open", () -> ((android.widget.CompoundButton) act.findViewById(R.id.switchStatus)).isChecked());
        shows(act, "2024-08-01");
    }

    @Test
    public void f21_pointsSettingsAskForTheCycleAndSendIt() throws Exception {
        web.answer("marchant/integralSetting", TestBackend.ok("{\"status\":0,\"resetCycle\":0,\"cycleValue\":0}"));
        Activity home = menu("app://xssj/retail/jfly");
        home.findViewById(R.id.tvSetting).performClick();
        Activity act = started();
        // btSave is polled until enabled, which is taken as the sign that the setting reply has
        // been applied.
        TestBackend.await("the setting is loaded", () -> act.findViewById(R.id.btSave).isEnabled());
        ((android.widget.RadioButton) act.findViewById(R.id.rbResetCycle2)).setChecked(true);
        act.findViewById(R.id.btSave).performClick();
        org.junit.Assert.assertEquals("请输入积分清零周期", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) act.findViewById(R.id.etCycleValue)).setText("30");
        act.findViewById(R.id.btSave).performClick();
        // Same optional confirmation as in the notice test: pressed only if such a dialog is
        // showing.
        TestBackend.settle(50);
        if (org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive) != null) {
            confirm();
        }
        String sent = web.body("integralSetting/editSave");
        assertTrue(sent, sent.contains("resetCycle=2"));
        assertTrue(sent, sent.contains("cycleValue=30"));
    }

    @Test
    public void f12_communityHubSwitchesTheMomentsOn() throws Exception {
        Activity act = menu("app://xssj/retail/sqgl");
        // Switching moments on must send community=2, and the switch must end up checked.
        act.findViewById(R.id.switchMoment).performClick();
        assertTrue(web.body("merchant/communitySwitch").contains("community=2"));
        TestBackend.await("the moments switch shows on", () -> ((android.widget.CompoundButton) act.findViewById(R.id.switchMoment)).isChecked());
    }

    @Test
    public void f14_publishAMomentSendsTheTypedText() throws Exception {
        web.answer("dynamic/queryCommentList", MOMENTS);
        Activity list = menu("app://xssj/retail/dtgl/dtlb");
        list.findViewById(R.id.toolbar_tv_right).performClick();
        Activity act = started();
        // An empty publish must only toast the content prompt; the second press must send the
        // typed text.
        act.findViewById(R.id.btnPub).performClick();
        org.junit.Assert.assertEquals("请输入动态内容", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        firstEdit(act.findViewById(R.id.maxLengthView)).setText("今日新茶");
        act.findViewById(R.id.btnPub).performClick();
        assertTrue(web.body("dynamic/addComment").contains("今日新茶"));
    }

    @Test
    public void f23_giftsAreListedInTheSetupAndANewGiftIsSent() throws Exception {
        web.answer("integral/task/list", TestBackend.ok("[{\"id\":7,\"name\":\"签到\",\"checkValue\":true},{\"id\":8,\"name\":\"分享\",\"checkValue\":true},{\"id\":9,\"name\":\"下单\",\"checkValue\":true}]"));
        web.answer("merchant/queryPresentList", TestBackend.ok("[{\"id\":1,\"presentName\":\"茶杯\",\"number\":10,\"score\":100},{\"id\":2,\"presentName\":\"茶饼\",\"number\":5,\"score\":300}]"));
        // Builds the task list directly with next=true, so that saving the tasks leads on to the
        // gift list picked up by started() after the settle.
        android.content.Intent open = new android.content.Intent(RuntimeEnvironment.getApplication(),
                com.mellaro.merchant.android.retail.community.integral.InterTaskListAct.class).putExtra("next", true);
        Activity tasks = org.robolectric.Robolectric.buildActivity(com.mellaro.merchant.android.retail.community.integral.InterTaskListAct.class, open).setup().get();
        TestBackend.await("the tasks show", () -> count(tasks.findViewById(R.id.recyclerView)) == 3);
        row(tasks.findViewById(R.id.recyclerView), 0);
        tasks.findViewById(R.id.btSave).performClick();
        web.body("integral/task/choice");
        TestBackend.settle(100);
        Activity gifts = started();
        shows(gifts, "茶杯", "茶饼");
        gifts.findViewById(R.id.toolbar_tv_right).performClick();
        Activity act = started();
        ((EditText) act.findViewById(R.id.edtName)).setText("紫砂壶");
        ((EditText) act.findViewById(R.id.edtNum)).setText("3");
        ((EditText) act.findViewById(R.id.edtIntegral)).setText("500");
        ((EditText) act.findViewById(R.id.edtDesc)).setText("手工制作");
        // Publishing without a picture must toast the picture tip; a temporary png added to the
        // nine-grid then supplies one.
        act.findViewById(R.id.btnPub).performClick();
        org.junit.Assert.assertEquals(act.getString(R.string.retail_integral_pub_pic_tip), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        java.io.File pic = java.io.File.createTempFile("gift", ".png");
        ((com.elmetec.live.common.widget.ninegird.NineGridView) act.findViewById(R.id.nineGrid)).addItem(pic.getPath());
        ((android.widget.CheckBox) act.findViewById(R.id.rbShopIn)).setChecked(true);
        act.findViewById(R.id.btnPub).performClick();
        // The new gift's name and its 500 points must both be in the sent body.
        String sent = web.body("merchant/addIntegralPresent");
        assertTrue(sent, sent.contains("紫砂壶"));
        assertTrue(sent, sent.contains("500"));
    }

    @Test
    public void f27_aHotSaleVideoIsUploadedForTheChosenGood() throws Exception {
        web.answer("commodity/queryCommodityList", TestBackend.ok("[{\"id\":101,\"commodityName\":\"龙井\",\"isShelves\":1},{\"id\":102,\"commodityName\":\"白茶\",\"isShelves\":1}]"));
        Activity act = menu("app://xssj/retail/spgl/tjrxsp");
        // Uploading before a video is chosen must toast the video prompt.
        act.findViewById(R.id.btUpload).performClick();
        org.junit.Assert.assertEquals("请您选择一段视频", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        java.io.File video = java.io.File.createTempFile("clip", ".mp4");
        java.io.File cover = java.io.File.createTempFile("clip", ".jpg");
        // The trimming screen (a device's video editor) hands back the two paths.
        java.lang.reflect.Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, android.content.Intent.class);
        result.setAccessible(true);
        // Reflection reaches the protected onActivityResult, passing request code 101, RESULT_OK
        // and the videoPath and coverPath extras.
        result.invoke(act, 101, Activity.RESULT_OK, new android.content.Intent().putExtra("videoPath", video.getPath()).putExtra("coverPath", cover.getPath()));
        act.findViewById(R.id.goodsThumb).performClick();
        TestBackend.settle(50);
        // The goods picker is a fragment tagged "sel"; its list is read from that fragment's view
        // once settle has let it attach.
        View dialog = ((androidx.fragment.app.FragmentActivity) act).getSupportFragmentManager().findFragmentByTag("sel").getView();
        RecyclerView goods = dialog.findViewById(R.id.recyclerView);
        TestBackend.await("the goods are listed", () -> count(goods) == 2);
        // Row 1 is goods 102, whose name must then show on the screen and whose id the upload must
        // send.
        row(goods, 1).performClick();
        shows(act, "白茶");
        act.findViewById(R.id.btUpload).performClick();
        String sent = web.body("commodityVideo/upload");
        assertTrue(sent, sent.contains("102"));
    }
}
