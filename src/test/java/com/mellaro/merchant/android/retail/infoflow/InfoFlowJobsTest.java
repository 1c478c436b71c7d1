package com.mellaro.merchant.android.retail.infoflow;

import static com.mellaro.merchant.android.retail.data.DataJobsTest.count;
import static com.mellaro.merchant.android.retail.data.DataJobsTest.shown;
import static com.mellaro.merchant.android.retail.data.DataJobsTest.menu;
import static com.mellaro.merchant.android.retail.data.DataJobsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmetec.live.common.json.gson.GsonProvider;
import com.mellaro.merchant.android.TestBackend;
import com.mellaro.merchant.android.account.AccountManager;
import com.mellaro.merchant.android.bean.ShopAccount;
import com.mellaro.merchant.android.retail.R;
import com.mellaro.merchant.android.retail.account.SettingActivity;
import com.mellaro.merchant.android.retail.infoflow.guide.ApplyAgentAct;
import com.mellaro.merchant.android.retail.infoflow.information.InformationTabAct;
import com.mellaro.merchant.android.retail.infoflow.message.BusinessGuideListAct;
import com.mellaro.merchant.android.retail.main.homepage.CollegeWidget;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** F5 and F29–F44: college, messages, chats, guide notices and information lists. */
@RunWith(RobolectricTestRunner.class)
public class InfoFlowJobsTest {
    /**
     * A JUnit rule, so each test gets its own backend, with its own queued answers and captured
     * requests, through this field.
     */
    @Rule
    public TestBackend web = new TestBackend();

    @Before
    public void setUp() {
        // The account is parsed with the app's own Gson from JSON with a token, merchant id 7788
        // and admin true, and then saved, so every screen opens as a logged-in shop.
        ShopAccount shop = GsonProvider.getGson().fromJson("{\"token\":\"shop-token\",\"marchantId\":7788,\"admin\":true}", ShopAccount.class);
        AccountManager.getInstance().saveShopAccount(shop);
    }

    /**
     * Inflates a new CollegeWidget into a fresh LinearLayout and makes that the host's content, so
     * each call gets its own strip and takes the next queued list answer.
     */
    private static View widget(Activity host) {
        LinearLayout parent = new LinearLayout(host);
        host.setContentView(parent);
        new CollegeWidget().inflateInto(parent);
        return parent;
    }

    @Test
    public void f5_collegeStripListsTheContentAndShowsTheErrorOnlyWhenTheLoadFails() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Three answers for one path, served in order: two lessons, a code 500 failure, and an
        // empty list; the three widgets below take them one each.
        web.answer("operate/content/list", TestBackend.ok("[{\"title\":\"开店第一课\",\"linkUrl\":\"http://127.0.0.1:18080/a\"},{\"title\":\"引流技巧\"}]"));
        web.answer("operate/content/list", "{\"code\":500,\"message\":\"服务繁忙\",\"data\":null}");
        web.answer("operate/content/list", TestBackend.ok("[]"));
        View strip = widget(host);
        // The first strip must list both lessons, whether or not a lesson has a linkUrl, and keep
        // the empty view hidden.
        TestBackend.await("both lessons are listed", () -> count(strip.findViewById(R.id.recyclerView)) == 2);
        assertTrue(shown(strip), shown(strip).contains("开店第一课"));
        assertEquals(View.GONE, strip.findViewById(R.id.empty).getVisibility());

        // The second strip gets the 500 answer, so both the empty view and its error text must
        // become visible.
        View failed = widget(host);
        TestBackend.await("the error state shows", () -> failed.findViewById(R.id.empty).getVisibility() == View.VISIBLE
                && failed.findViewById(R.id.tv_error).getVisibility() == View.VISIBLE);

        // An empty but successful list must leave the empty view hidden, unlike the failure.
        View empty = widget(host);
        TestBackend.await("an empty list shows no error", () -> empty.findViewById(R.id.empty).getVisibility() == View.GONE);
    }

    @Test
    public void f31_guideNoticesShowTheirTitles() throws Exception {
        // Each notice carries a URL in snapshotText; the check below expects the titles on screen
        // but no URL text.
        web.answer("merchant/selectInstructionsNotify", TestBackend.ok("["
                + "{\"title\":\"如何上架商品\",\"snapshotText\":\"http://127.0.0.1:18080/n1\"},"
                + "{\"title\":\"如何提现\",\"snapshotText\":\"http://127.0.0.1:18080/n2\"}]"));
        // The guide list screen loads the notices on creation, and the await waits for the answer
        // to be shown.
        Activity act = Robolectric.buildActivity(BusinessGuideListAct.class).setup().get();
        TestBackend.await("both titles show", () -> shown(act).contains("如何提现"));
        assertTrue(shown(act), shown(act).contains("如何上架商品"));
        assertTrue(shown(act), !shown(act).contains("http://"));
    }

    @Test
    public void f32_chatListShowsTheChatsAndTheHeaderLeadsToTheSettings() throws Exception {
        web.answer("merchant/queryChatList", TestBackend.ok("["
                + "{\"id\":1,\"userId\":9,\"nickname\":\"小林\",\"lastContent\":\"什么时候发货\"},"
                + "{\"id\":2,\"userId\":10,\"nickname\":\"阿梅\",\"lastContent\":\"可以退吗\"}]"));
        // The chat list is reached through its menu route, as the home menu opens it.
        Activity act = menu("app://xssj/retail/shzx");
        TestBackend.await("both chats show", () -> shown(act).contains("阿梅"));
        // The toolbar's right text must be visible and read 设置, and clicking it must launch the
        // settings screen.
        TextView settings = act.findViewById(R.id.toolbar_tv_right);
        assertEquals(View.VISIBLE, settings.getVisibility());
        assertEquals("设置", settings.getText().toString());
        settings.performClick();
        // started returns the activity launched by the click.
        assertTrue(started() instanceof SettingActivity);
    }

    @Test
    public void f39_agentApplicationAsksForTheAreaAndSendsTheTypedContact() throws Exception {
        // The mobile number arrives in the intent and is not typed, yet it must appear in the sent
        // body.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ApplyAgentAct.class).putExtra("mobile", "13900001111");
        Activity act = Robolectric.buildActivity(ApplyAgentAct.class, open).setup().get();
        ((EditText) act.findViewById(R.id.etName)).setText("赵六");
        // With a name but no area, the submit must be refused with the choose-area toast.
        act.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        ((TextView) act.findViewById(R.id.tvArea)).setText("浙江省杭州市西湖区");
        act.findViewById(R.id.btnSubmit).performClick();
        // The application body must hold both the typed name and the mobile from the intent.
        String sent = web.body("data/collection/save");
        assertTrue(sent, sent.contains("赵六"));
        assertTrue(sent, sent.contains("13900001111"));
    }

    @Test
    public void f44_informationListsLoadTheTabTypeAndSearchTheTypedText() throws Exception {
        web.answer("operate/content/list", TestBackend.ok("["
                + "{\"title\":\"茶饮行业趋势\",\"introduction\":\"年度报告\",\"createTime\":\"2024-05-01\"},"
                + "{\"title\":\"会员功能介绍\",\"introduction\":\"积分与等级\"}]"));
        Activity act = Robolectric.buildActivity(InformationTabAct.class).setup().get();
        // Opening the information screen must request content type 1 without any click.
        String sent = web.body("operate/content/list");
        assertTrue(sent, sent.contains("\"contentType\":1"));
        TestBackend.await("both items show", () -> shown(act).contains("会员功能介绍"));
        assertTrue(shown(act), shown(act).contains("年度报告"));
        // Two rows are expected, one per queued item, whether or not an item has a createTime.
        RecyclerView list = act.findViewById(R.id.recyclerView);
        assertEquals(2, count(list));
        com.elmetec.live.common.widget.SearchView search = act.findViewById(R.id.searchView);
        // Typing into the search view and pressing its button must send a new list request that
        // carries the typed text as searchValue.
        search.getEditSearch().setText("奶茶");
        search.getBtnSearch().performClick();
        // This second read of the same path returns the search request, not the first load.
        sent = web.body("operate/content/list");
        assertTrue(sent, sent.contains("\"searchValue\":\"奶茶\""));
    }

    @Test
    public void f28_articlesAreListedAndOneDeleted() throws Exception {
        // Two articles are queued; row 1 holds articleId 2, the one deleted below.
        web.answer("article/queryArticleList", TestBackend.ok("[{\"articleId\":1,\"articleTitle\":\"春茶上新\",\"views\":12},{\"articleId\":2,\"articleTitle\":\"泡茶指南\",\"views\":3}]"));
        Activity act = menu("app://xssj/retail/article/manager");
        TestBackend.await("both articles show", () -> shown(act).contains("春茶上新") && shown(act).contains("泡茶指南"));
        // Deleting row 1 may bring up a confirm dialog; after a short settle, any such dialog with
        // a positive button that is showing is accepted.
        com.mellaro.merchant.android.retail.data.DataJobsTest.row(act.findViewById(R.id.recyclerView), 1).findViewById(R.id.tvDelete).performClick();
        TestBackend.settle(50);
        if (org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive) != null) {
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        }
        // The delete request must name id 2 as an ids form field.
        assertTrue(web.body("article/deleteArticleByIds").contains("ids=2"));
    }

    /**
     * Queues two message categories, opens the message home and waits until both show; system has
     * 2 unread and order has 0.
     */
    private Activity messageHome() throws InterruptedException {
        web.answer("merchant/notifyList", TestBackend.ok("[{\"title\":\"系统通知\",\"content\":\"版本更新\",\"unReadCount\":2,\"notifyType\":\"system\"},"
                + "{\"title\":\"订单消息\",\"content\":\"新订单\",\"unReadCount\":0,\"notifyType\":\"order\"}]"));
        Activity home = Robolectric.buildActivity(com.mellaro.merchant.android.retail.infoflow.message.MsgHomeAct.class).setup().get();
        TestBackend.await("both categories show", () -> shown(home).contains("系统通知") && shown(home).contains("订单消息"));
        return home;
    }

    @Test
    public void f29_messageHomeListsTheCategoriesWithUnreadCounts() throws Exception {
        Activity home = messageHome();
        assertTrue(shown(home), shown(home).contains("版本更新"));
        // Row 0 is the system category, so its badge must read its unread count of 2.
        View first = com.mellaro.merchant.android.retail.data.DataJobsTest.row(home.findViewById(R.id.recyclerView), 0);
        assertEquals("2", ((TextView) first.findViewById(R.id.tv_num)).getText().toString());
    }

    @Test
    public void f30_notificationsOfOneTypeAreListedAndMarkedRead() throws Exception {
        // Notice 91 is unread and 92 is read; the first row is 91, the one clicked below.
        web.answer("merchant/selectMerchantNotifyNew", TestBackend.ok("[{\"id\":91,\"isRead\":0,\"xsNotify\":{\"title\":\"维护公告\",\"content\":\"今晚维护\"}},"
                + "{\"id\":92,\"isRead\":1,\"xsNotify\":{\"title\":\"新功能\",\"content\":\"会员上线\"}}]"));
        Activity home = messageHome();
        // Opening row 0, the system category, must request that category's notices with its type.
        com.mellaro.merchant.android.retail.data.DataJobsTest.row(home.findViewById(R.id.recyclerView), 0).performClick();
        Activity system = started();
        assertTrue(web.body("merchant/selectMerchantNotifyNew").contains("system"));
        TestBackend.await("both notices show", () -> shown(system).contains("维护公告") && shown(system).contains("会员上线"));
        // Clicking the first notice must send a read request for id 91.
        com.mellaro.merchant.android.retail.data.DataJobsTest.row(system.findViewById(R.id.recyclerView), 0).performClick();
        assertTrue(web.body("merchant/readNotify").contains("id=91"));
    }

    @Test
    public void f33_chatWithACustomerShowsTheThreadAndSendsTheReply() throws Exception {
        // One chat with a two-message thread is queued; the second message comes from the shop
        // side and is the one the await waits for.
        web.answer("merchant/queryChatList", TestBackend.ok("[{\"id\":1,\"userId\":9,\"nickname\":\"小林\",\"lastContent\":\"什么时候发货\"}]"));
        web.answer("merchant/queryChatDetails", TestBackend.ok("[{\"id\":1,\"msgFrom\":1,\"content\":\"什么时候发货\",\"addTime\":\"2024-05-01 10:00:00\"},"
                + "{\"id\":2,\"msgFrom\":2,\"content\":\"明天发\",\"addTime\":\"2024-05-01 10:05:00\"}]"));
        Activity list = menu("app://xssj/retail/shzx");
        TestBackend.await("the chat shows", () -> count(list.findViewById(R.id.recyclerView)) == 1);
        com.mellaro.merchant.android.retail.data.DataJobsTest.row(list.findViewById(R.id.recyclerView), 0).performClick();
        Activity chat = started();
        TestBackend.await("the thread shows", () -> shown(chat).contains("明天发"));
        // The first send is answered with a code 500 failure and the second with success, in that
        // order.
        web.answer("merchant/addChatContent", "{\"code\":500,\"message\":\"发送失败\",\"data\":null}");
        web.answer("merchant/addChatContent", TestBackend.ok("\"ok\""));
        EditText reply = chat.findViewById(R.id.etReply);
        reply.setText("已发出");
        chat.findViewById(R.id.btReply).performClick();
        // Waits for the first send, so that the failure toast can be checked and the typed reply
        // shown to be kept for a retry.
        web.body("merchant/addChatContent");
        TestBackend.await("the failure shows", () -> "发送失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已发出", reply.getText().toString());
        chat.findViewById(R.id.btReply).performClick();
        // The retry must post the same content with the chat's id as form fields.
        String sent = web.body("merchant/addChatContent");
        assertTrue(sent, sent.contains("content=已发出"));
        assertTrue(sent, sent.contains("chatId=1"));
        // After a good send, the input is cleared and the reply appears in the thread.
        TestBackend.await("the sent reply shows", () -> reply.getText().length() == 0 && shown(chat).contains("已发出"));
    }

    @Test
    public void f33_olderMessagesPulledDownGoAboveTheThreadInOrder() throws Exception {
        // Builds a page of ten messages with ids 1 to 10, adding a comma before each entry after
        // the first, so the JSON array is well formed.
        StringBuilder page = new StringBuilder("[");
        for (int i = 1; i <= 10; i++) {
            page.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"msgFrom\":1,\"content\":\"消息").append(i).append("\"}");
        }
        web.answer("merchant/queryChatList", TestBackend.ok("[{\"id\":1,\"userId\":9,\"nickname\":\"小林\"}]"));
        // The first details answer is the ten-message page, and the second is one older message
        // with id 0, fetched by the pull-down.
        web.answer("merchant/queryChatDetails", TestBackend.ok(page + "]"));
        web.answer("merchant/queryChatDetails", TestBackend.ok("[{\"id\":0,\"msgFrom\":1,\"content\":\"更早的消息\"}]"));
        Activity list = menu("app://xssj/retail/shzx");
        TestBackend.await("the chat shows", () -> count(list.findViewById(R.id.recyclerView)) == 1);
        com.mellaro.merchant.android.retail.data.DataJobsTest.row(list.findViewById(R.id.recyclerView), 0).performClick();
        Activity chat = started();
        RecyclerView thread = chat.findViewById(R.id.recyclerView);
        TestBackend.await("the thread shows", () -> thread.getAdapter().getItemCount() == 10);
        // The thread is scrolled to its top before the refresh is started there.
        thread.scrollToPosition(0);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) chat.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        // The pull-down adds one message, so 10 + 1 = 11 items; the settle lets the rows lay out
        // before they are read.
        TestBackend.await("the older message is added", () -> thread.getAdapter().getItemCount() == 11);
        TestBackend.settle(50);
        // The older message must be row 0, with the first page kept after it in its original
        // order.
        assertTrue(shown(com.mellaro.merchant.android.retail.data.DataJobsTest.row(thread, 0)).contains("更早的消息"));
        assertTrue(shown(com.mellaro.merchant.android.retail.data.DataJobsTest.row(thread, 1)).contains("消息1"));
        assertTrue(shown(com.mellaro.merchant.android.retail.data.DataJobsTest.row(thread, 2)).contains("消息2"));
    }

    @Test
    public void f42_aWechatGroupIsEditedWithTheTypedName() throws Exception {
        // Two groups are queued; row 0 is g1, the one edited below.
        web.answer("marchant/wechatGroup/list", TestBackend.ok("[{\"wechatGroupId\":\"g1\",\"updateTime\":\"2030-05-01 10:00:00\",\"wechatGroupName\":\"老顾客群\",\"describes\":\"福利\",\"wechatGroupQrcode\":\"http://127.0.0.1:18080/q.png\"},"
                + "{\"wechatGroupId\":\"g2\",\"updateTime\":\"2030-05-01 10:00:00\",\"wechatGroupName\":\"新品群\",\"describes\":\"上新\",\"wechatGroupQrcode\":\"http://127.0.0.1:18080/r.png\"}]"));
        Activity list = menu("app://xssj/retail/wxq");
        TestBackend.await("both groups show", () -> shown(list).contains("老顾客群") && shown(list).contains("新品群"));
        // The edit button of row 0 opens a dialog fragment tagged "reject" holding the name field.
        com.mellaro.merchant.android.retail.data.DataJobsTest.row(list.findViewById(R.id.recyclerView), 0).findViewById(R.id.tv_wg_edit).performClick();
        TestBackend.settle(50);
        View dialog = ((androidx.fragment.app.FragmentActivity) list).getSupportFragmentManager().findFragmentByTag("reject").getView();
        ((EditText) dialog.findViewById(R.id.et_wg_name)).setText("");
        // An empty name must be refused with the input-name toast, and the same dialog stays open
        // for a second try.
        dialog.findViewById(R.id.btnPositive).performClick();
        assertEquals(list.getString(R.string.retail_wg_input_name), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_wg_name)).setText("铁粉群");
        dialog.findViewById(R.id.btnPositive).performClick();
        // The edit must post the new name and g1's id as form fields.
        String sent = web.body("marchant/wechatGroup/edit");
        assertTrue(sent, sent.contains("wechatGroupName=铁粉群"));
        assertTrue(sent, sent.contains("wechatGroupId=g1"));
    }

    @Test
    public void f35_openShopLandingOpensFromTheLoginChoiceAndLeadsToTheLogin() throws Exception {
        // The open-shop button on the login choice screen must launch the open-shop landing.
        Activity choice = Robolectric.buildActivity(com.mellaro.merchant.android.shell.LoginDispatchActivity.class).setup().get();
        choice.findViewById(R.id.btnOpenShop).performClick();
        Activity act = started();
        assertTrue(act instanceof com.mellaro.merchant.android.retail.infoflow.guide.experience.OpenShopAct);
        act.findViewById(R.id.btnLogin).performClick();
        // The landing's login button must lead back to the login choice screen.
        Intent next = com.mellaro.merchant.android.TestBackend.nextStarted();
        assertTrue(next != null && next.getComponent().getClassName().equals(com.mellaro.merchant.android.shell.LoginDispatchActivity.class.getName()));
    }

    @Test
    public void f40_thePromotionPosterIsSavedToTheAlbum() throws Exception {
        // Both storage permissions are granted before the poster screen opens, so saving is not
        // held up by a permission request.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity act = Robolectric.buildActivity(com.mellaro.merchant.android.retail.infoflow.guide.PosterShareActivity.class).setup().get();
        act.findViewById(com.elmetec.live.common.R.id.tvSaveCover).performClick();
        TestBackend.settle(50);
        // After a short settle, the saved-to-album toast must be the latest one shown.
        assertEquals("已保存至相册", ShadowToast.getTextOfLatestToast());
    }
}
