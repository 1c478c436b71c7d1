/*
 * Tests the guide home that a visitor without an account lands on, and the screens it leads to,
 * under Robolectric with a scripted backend. setUp clears the visitor's mobile and province in the
 * shared GuideTracker singleton and queues the home index (two banners, five videos, two skills)
 * and an article list. home() fills province and mobile first so the location and phone steps are
 * skipped. Launched screens are built from the next started intent by open(), and browse reports
 * are found with browse(). Because GuideTracker keeps its state between tests, each test sets it
 * before building a screen.
 */
package com.mellaro.merchant.android.retail.infoflow.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.mellaro.merchant.android.TestBackend;
import com.mellaro.merchant.android.retail.R;
import com.mellaro.merchant.android.retail.infoflow.guide.case_.CaseListActivity;
import com.mellaro.merchant.android.retail.infoflow.guide.experience.ApplyExperienceAct;
import com.mellaro.merchant.android.shell.LoginDispatchActivity;
import com.mellaro.umeng.UmengAnalytics;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

/** F34 guide home, F36 guide web page, F37 success cases, F38 experience-shop application, F41 WeChat group QR, A36 analytics: from the guide home a visitor with no account lands on. */
@RunWith(RobolectricTestRunner.class)
public class GuideHomeTest {
    @Rule
    public TestBackend web = new TestBackend();

    /**
     * Builds one content item with contentType 5 whose image, link and introduction all derive
     * from the id. For id 12 that gives linkUrl ending /a/12 and introduction 简介12, both of which
     * later asserts rely on.
     */
    private static String item(int id, String title) {
        return "{\"id\":" + id + ",\"title\":\"" + title + "\",\"contentType\":5,\"imageUrl\":\"http://127.0.0.1:18080/" + id
                + ".png\",\"linkUrl\":\"http://127.0.0.1:18080/a/" + id + "\",\"introduction\":\"简介" + id + "\",\"createTime\":\"2026-12-01\"}";
    }

    /**
     * Joins items into a JSON array and wraps it as a successful answer.
     */
    private static String page(String... items) {
        return TestBackend.ok("[" + String.join(",", items) + "]");
    }

    @Before
    public void setUp() {
        // Resets the singleton so a visitor value left by an earlier test cannot skip the location
        // or phone steps.
        GuideTracker.INSTANCE.setMobile("");
        GuideTracker.INSTANCE.setProvince("");
        // Five videos are queued so that the cap of four checked in f34 shows.
        web.answer("operate/content/index", TestBackend.ok("{\"bannerList\":[" + item(1, "横幅一") + "," + item(2, "横幅二")
                + "],\"videoList\":[" + item(3, "v3") + "," + item(4, "v4") + "," + item(5, "v5") + "," + item(6, "v6") + "," + item(7, "v7")
                + "],\"operateSkill\":[" + item(8, "s8") + "," + item(9, "s9") + "]}"));
        // Default article list; f37 queues a further answer for the same path.
        web.answer("operate/content/list", page(item(11, "开店第一课"), item(12, "会员运营")));
    }

    /** The guide home with a visitor who already gave location and mobile. */
    private GuideHomeAct home() throws InterruptedException {
        GuideTracker.INSTANCE.setProvince("广东省");
        GuideTracker.INSTANCE.setMobile("13800138000");
        GuideHomeAct act = Robolectric.buildActivity(GuideHomeAct.class).setup().get();
        // Waiting for the second article's title means the article load has finished.
        TestBackend.await("articles", () -> TestBackend.texts(act).contains("会员运营"));
        return act;
    }

    /**
     * Reads the count from the adapter, so every item is counted, not only the rows laid out.
     */
    private static int count(View widgetRoot) {
        return ((RecyclerView) widgetRoot.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    /**
     * Takes browse-report requests one at a time until a body contains part. Requests taken before
     * the match are consumed and lost to later calls, and an AssertionError is thrown once take
     * returns null with no match.
     */
    private String browse(String part) throws InterruptedException {
        for (RecordedRequest r; (r = web.take("content/browse/save")) != null; ) {
            String body = r.getBody().readUtf8();
            if (body.contains(part)) return body;
        }
        throw new AssertionError("no browse report with " + part);
    }

    /**
     * Checks that the next launched intent targets type, then builds that activity from the same
     * intent so its extras reach it.
     */
    private static <T extends Activity> T open(Class<T> type) {
        Intent next = TestBackend.nextStarted();
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void f34_guideHomeLocatesAsksThePhoneShowsItsContentAndGoesOnToLogin() throws Exception {
        // With location granted, the home moves on from locating to the phone prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<GuideHomeAct> controller = Robolectric.buildActivity(GuideHomeAct.class).setup();
        GuideHomeAct act = controller.get();
        android.view.ViewGroup banner = act.bannerWidget.rootView.findViewById(R.id.bannerLayout);
        // The joined text also shows the first article's createTime between the titles. The
        // banner's first child is its recycler, and its adapter is set later, so the test waits
        // for it.
        TestBackend.await("articles and banner", () -> TestBackend.texts(act).contains("开店第一课 | 2026-12-01 | 会员运营")
                && ((RecyclerView) banner.getChildAt(0)).getAdapter() != null);
        assertEquals(2, ((RecyclerView) banner.getChildAt(0)).getAdapter().getItemCount());
        // Five videos are queued, but only four are shown.
        assertEquals("at most four videos", 4, count(act.videoWidget.rootView));
        assertEquals(2, count(act.skillWidget.rootView));

        // after the location the one-tap verification is asked; it gives no number, so the visitor types it
        TestBackend.await("phone prompt", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Gives the typed-number dialog time to replace the prompt, so the latest dialog is that
        // one.
        TestBackend.settle(200);
        Dialog typed = ShadowDialog.getLatestDialog();
        ((EditText) typed.findViewById(R.id.etMobile)).setText("13912345678");
        typed.findViewById(R.id.btnConfirm).performClick();
        // The confirmed number is shown on the home straight away.
        assertEquals("13912345678", ((TextView) act.findViewById(R.id.tvMobile)).getText().toString());

        // Pausing the home sends a browse report, which must carry the typed mobile rather than
        // the one cleared in setUp.
        controller.pause();
        assertTrue(browse("\"target\":11").contains("\"mobile\":\"13912345678\""));
        // The login intent carries the typed mobile on to the login screen.
        act.findViewById(R.id.tvLogin).performClick();
        Intent login = TestBackend.nextStarted();
        assertEquals(LoginDispatchActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("13912345678", login.getStringExtra("mobile"));
    }

    @Test
    public void f36_articleOpensTheGuideWebPageWhichReportsTheBrowse() throws Exception {
        GuideHomeAct act = home();
        RecyclerView articles = act.articleWidget.rootView.findViewById(R.id.recyclerView);
        // Clicks the second article, id 12, so the page must open that item's linkUrl.
        articles.findViewHolderForAdapterPosition(1).itemView.performClick();
        ActivityController<GuideWebActivity> page = Robolectric.buildActivity(GuideWebActivity.class, TestBackend.nextStarted()).setup();
        assertEquals("http://127.0.0.1:18080/a/12", page.getIntent().getStringExtra("url"));
        assertEquals(View.VISIBLE, page.get().findViewById(R.id.ivAgent).getVisibility());
        // Tearing the page down sends its browse report, found by targetId 12; it carries target
        // 5, the item's contentType, and the mobile that home() set.
        page.pause().stop().destroy();
        String report = browse("\"targetId\":12");
        assertTrue(report, report.contains("\"target\":5") && report.contains("\"mobile\":\"13800138000\""));
    }

    @Test
    public void f37_examplesListTheSuccessCases() throws Exception {
        // Replaces the default list answer, since the case list uses the same content-list path.
        web.answer("operate/content/list", page(item(21, "水果店案例"), item(22, "烘焙店案例")));
        home().findViewById(R.id.tvExamples).performClick();
        CaseListActivity cases = open(CaseListActivity.class);
        assertTrue("titled as the guide names it", TestBackend.texts(cases).startsWith("成功案例"));
        TestBackend.await("cases", () -> TestBackend.texts(cases).contains("水果店案例 | 简介21 | 立即体验 | 烘焙店案例"));
        String sent;
        // The home's own article loads hit the same path, so bodies are read until the one with
        // contentType 2 turns up.
        do sent = web.body("operate/content/list"); while (!sent.contains("\"contentType\":2"));
        assertTrue(sent, sent.contains("\"location\":1"));
    }

    @Test
    public void f38_experienceApplicationStepOneThenTheQuestionnaire() throws Exception {
        home().findViewById(R.id.tvExperience).performClick();
        ApplyExperienceAct apply = open(ApplyExperienceAct.class);
        // Opening the application first queries its status by the mobile the home holds.
        assertTrue(web.body("experience/apply/commit/query").contains("phone=13800138000"));
        TestBackend.await("step one", () -> apply.findViewById(R.id.llStep1).getVisibility() == View.VISIBLE);
        ((EditText) apply.findViewById(R.id.etName)).setText("王小明");
        apply.findViewById(R.id.sbGetVCode).performClick();
        assertTrue(web.body("common/sms/send").contains("phoneNumber=13800138000"));
        ((EditText) apply.findViewById(R.id.etCode)).setText("2468");
        // Queued only now so that step one returns applyId A9, which step two must send.
        web.answer("experience/apply/commit/step1", TestBackend.ok("{\"id\":\"A9\",\"status\":0}"));
        apply.findViewById(R.id.btnSubmit).performClick();
        String step1 = web.body("experience/apply/commit/step1");
        assertTrue(step1, step1.contains("name=王小明") && step1.contains("phone=13800138000") && step1.contains("smsCode=2468"));

        TestBackend.await("step two", () -> apply.findViewById(R.id.llStep2).getVisibility() == View.VISIBLE);
        // Each of the five answers gets a distinct text, 答1 to 答5, so the body checks can match
        // the first and last.
        int[] answers = {R.id.etProblem1, R.id.etProblem2, R.id.etProblem3, R.id.etProblem4, R.id.etProblem5};
        for (int i = 0; i < answers.length; i++) ((EditText) apply.findViewById(answers[i])).setText("答" + (i + 1));
        apply.findViewById(R.id.btnSubmitStep2).performClick();
        String step2 = web.body("experience/apply/commit/step2");
        assertTrue(step2, step2.contains("applyId=A9") && step2.contains("problem1=答1") && step2.contains("problem5=答5"));
        TestBackend.await("in review", () -> TestBackend.texts(apply).contains(apply.getString(R.string.retail_shop_experience_reviewing)));
        // A full submit must never trigger the missing-area tip.
        assertFalse("no missing-area toast", ShadowToast.showedToast(apply.getString(R.string.retail_shop_experience_add_tip)));
    }

    @Test
    public void f38_rejectedApplicationShowsTheNoticeThenStepOneAgain() throws Exception {
        // A status 3 answer makes the screen show the notice dialog and keep step one hidden until
        // the dialog is closed.
        web.answer("experience/apply/commit/query", TestBackend.ok("{\"id\":\"A9\",\"status\":3}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyExperienceAct.class).putExtra("mobile", "13800138000");
        ApplyExperienceAct apply = Robolectric.buildActivity(ApplyExperienceAct.class, intent).setup().get();
        TestBackend.await("reject notice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, apply.findViewById(R.id.llStep1).getVisibility());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnExperienceClose).performClick();
        TestBackend.settle(100);
        assertEquals(View.VISIBLE, apply.findViewById(R.id.llStep1).getVisibility());
    }

    @Test
    public void f41_wechatGroupQrIsSavedAndWechatScanOpens() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The package manager is made to resolve a launcher intent for the WeChat package, so the
        // app treats it as installed and can open it.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.tencent.mm");
        ResolveInfo wechat = new ResolveInfo();
        wechat.activityInfo = new ActivityInfo();
        wechat.activityInfo.packageName = "com.tencent.mm";
        wechat.activityInfo.name = "com.tencent.mm.ui.LauncherUI";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launcher, wechat);

        GuideHomeAct act = home();
        act.menuWidget.rootView.findViewById(R.id.ivWechat).performClick();
        TestBackend.settle(200);
        // Saving the QR must show the saved toast and then open the WeChat scanner with its
        // shortcut extra.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSave).performClick();
        TestBackend.settle(200);
        assertTrue(ShadowToast.showedToast("已保存至相册"));
        Intent scan = TestBackend.nextStarted();
        assertNotNull("WeChat opened", scan);
        assertEquals("com.tencent.mm", scan.getComponent().getPackageName());
        assertTrue(scan.getBooleanExtra("LauncherUI.From.Scaner.Shortcut", false));
    }

    /** Offline the Umeng SDK answers an empty device id (its server-sent field switches never arrive), so this checks that its answer is carried. */
    @Test
    public void a36_guideServiceChatAndBrowseReportCarryTheDeviceId() throws Exception {
        // Whatever value the SDK returns here is the one expected in both the chat URL and the
        // report.
        String device = UmengAnalytics.getDeviceId(RuntimeEnvironment.getApplication());
        // Built without setup so the tracker can be filled before onCreate runs.
        ActivityController<GuideHomeAct> controller = Robolectric.buildActivity(GuideHomeAct.class);
        GuideTracker.INSTANCE.setProvince("广东省");
        GuideTracker.INSTANCE.setMobile("13800138000");
        GuideHomeAct act = controller.setup().get();
        act.menuWidget.rootView.findViewById(R.id.ivService).performClick();
        Intent chat = TestBackend.nextStarted();
        // The service chat URL must end with the uid parameter set to the device id.
        assertTrue(chat.getStringExtra("url"), chat.getStringExtra("url").endsWith("&uid=" + device));
        controller.pause();
        // Pausing sends the browse report, which must carry the same id as imei.
        assertTrue(browse("\"target\":11").contains("\"imei\":\"" + device + "\""));
    }
}
