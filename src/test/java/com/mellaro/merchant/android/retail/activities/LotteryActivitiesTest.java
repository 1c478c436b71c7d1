/*
 * Robolectric tests for the lottery-activity screens: the activity list and its operation menu,
 * the base settings step, the prize list and editor, the winners list, the template list and the
 * verification records. Activity data moves between steps as a serializable ActiveData in the
 * started intent, so several tests read that extra instead of opening the next screen.
 * TWO_ACTIVITIES is a two-row reply shared by the list and winners tests, and draft builds a
 * minimal ActiveData for the prize screens. Requests are checked as form fields, except the saved
 * activity, which goes out as JSON.
 */
package com.mellaro.merchant.android.retail.activities;

import static com.mellaro.merchant.android.TestBackend.ok;
import static com.mellaro.merchant.android.TestBackend.settle;
import static com.mellaro.merchant.android.TestBackend.texts;
import static com.mellaro.merchant.android.retail.activities.Screens.dialog;
import static com.mellaro.merchant.android.retail.activities.Screens.open;
import static com.mellaro.merchant.android.retail.activities.Screens.row;
import static com.mellaro.merchant.android.retail.activities.Screens.rows;
import static com.mellaro.merchant.android.retail.activities.Screens.started;
import static com.mellaro.merchant.android.retail.activities.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elmetec.live.common.activity.PictureIntroduceAct;
import com.mellaro.merchant.android.TestBackend;
import com.mellaro.merchant.android.retail.R;
import com.mellaro.merchant.android.retail.activities.basic.ActivityAwardedAct;
import com.mellaro.merchant.android.retail.activities.basic.ActivityInfoEditAct;
import com.mellaro.merchant.android.retail.activities.basic.ActivityListAct;
import com.mellaro.merchant.android.retail.activities.basic.ActivityModelAct;
import com.mellaro.merchant.android.retail.activities.basic.ActivityPrizeAct;
import com.mellaro.merchant.android.retail.activities.basic.ActivityPrizeEditAct;
import com.mellaro.merchant.android.retail.activities.basic.ActivityVerifyRecordFrag;
import com.mellaro.merchant.android.retail.bean.basicactivity.ActiveData;
import com.mellaro.merchant.android.retail.bean.basicactivity.ActivePrize;
import com.mellaro.merchant.android.retail.chart.PageRoute;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** B1–B7: the lottery activities, from the list and the three game menus to the prizes, winners and templates. */
@RunWith(RobolectricTestRunner.class)
public class LotteryActivitiesTest {
    @Rule
    public TestBackend web = new TestBackend();

    @Before
    public void setUp() {
        Screens.logIn();
    }

    /**
     * Activity 31 has state 0 and template XYDZP; activity 32 has state 3 and template ZJD. b1
     * acts on row 0, and b5 opens the winners of row 1.
     */
    private static final String TWO_ACTIVITIES = ok("[{\"activityId\":31,\"title\":\"周年转盘\",\"state\":0,\"templateTag\":\"XYDZP\","
            + "\"startTime\":\"2030-01-01 10:00\",\"endTime\":\"2030-01-02 10:00\"},"
            + "{\"activityId\":32,\"title\":\"砸蛋迎新\",\"state\":3,\"templateTag\":\"ZJD\","
            + "\"startTime\":\"2020-01-01 10:00\",\"endTime\":\"2020-01-02 10:00\"}]");

    @Test
    public void b1_myActivitiesListAndPublishingOneSendsState1() throws Exception {
        web.answer("activity/list", TWO_ACTIVITIES);
        // Pins the route constant to this screen.
        assertEquals(ActivityListAct.class, PageRoute.WDHD_INDEX_PAGE.getClazz());
        ActivityListAct act = open(ActivityListAct.class);
        RecyclerView list = rows(act, 2);
        assertTrue(texts(list), texts(list).contains("周年转盘") && texts(list).contains("砸蛋迎新"));
        // Clicking a row opens a menu dialog tagged "opreate", and for activity 31 its update
        // entry is GONE.
        row(list, 0).performClick();
        View ops = dialog(act.getSupportFragmentManager(), "opreate");
        assertEquals(View.GONE, ops.findViewById(R.id.tvOptUpdate).getVisibility());
        // Publishing goes through a second dialog tagged "confirm" and sends the row's id with
        // state=1.
        ops.findViewById(R.id.tvOptPub).performClick();
        dialog(act.getSupportFragmentManager(), "confirm").findViewById(R.id.btn_positive).performClick();
        String sent = web.body("activity/updateState");
        assertTrue(sent, sent.contains("activityId=31") && sent.contains("state=1"));
    }

    /** The game menu's route (PageRouter adds the template) opens step 1; "next" hands on all that was typed. */
    @Test
    public void b2_baseSettingsHandTheTypedExplanationOnToThePrizes() throws Exception {
        // Extras in the form the game menu route supplies them; for XYDZP the title starts as the
        // lucky-plate text.
        ActivityInfoEditAct act = open(ActivityInfoEditAct.class, "templateId", 1, "classifyTag", "YXCJ", "templateTag", "XYDZP");
        // texts joins pieces with " | ", so that separator is stripped before comparing with the
        // bare resource string.
        assertEquals(act.getString(R.string.retail_activity_lucky_plat), texts(act.findViewById(R.id.edt_title)).replace(" | ", ""));
        type(act, R.id.edt_activityExplain, "每人每天三次");
        type(act, R.id.edt_totalNumber, "3");
        type(act, R.id.edt_peopleMaxLuckyNum, "1");
        // A win rate of 120 is rejected with the over-rate toast and the step does not move on;
        // retyping 25 lets it through.
        type(act, R.id.edt_winRate, "120");
        act.findViewById(R.id.btn_next).performClick();
        assertEquals(act.getString(R.string.retail_activity_base_rate_over_tip), ShadowToast.getTextOfLatestToast());
        type(act, R.id.edt_winRate, "25");
        act.findViewById(R.id.btn_next).performClick();
        // Next saves nothing; it starts the prize step with everything typed so far in the
        // activeData extra.
        ActiveData data = (ActiveData) started(ActivityPrizeAct.class).getSerializableExtra("activeData");
        assertEquals("每人每天三次", data.getActivityBase().getActivityExplain());
        // The rate is typed as a percentage and stored as a fraction, so 25 becomes 0.25, compared
        // within 1e-9.
        assertEquals(0.25, data.getOrderFeedback().getWinRate(), 1e-9);
        assertEquals("XYDZP", data.getActivityBase().getTemplateTag());
    }

    /**
     * A title and template id 1 are enough for the prize screen. b3 relies on the prize list being
     * empty at first.
     */
    private static ActiveData draft() {
        ActiveData data = new ActiveData();
        data.getActivityBase().setTitle("周年转盘");
        data.getActivityBase().setTemplateId(1);
        return data;
    }

    @Test
    public void b3_prizesAreAddedAndTheActivityIsSavedAsJson() throws Exception {
        // The add reply gives the new id as a JSON string.
        web.answer("activity/add", ok("\"41\""));
        ActivityPrizeAct act = open(ActivityPrizeAct.class, "activeData", draft());
        act.findViewById(R.id.btn_save).performClick();
        // Saving without any prize stops at the prize-not-set toast.
        assertEquals(act.getString(R.string.retail_prize_not_set), ShadowToast.getTextOfLatestToast());
        act.findViewById(R.id.tv_addPrize).performClick();
        // Adding a prize starts the editor with a new prize at level 1; the test takes it from the
        // extra instead of opening the editor.
        ActivePrize prize = (ActivePrize) started(ActivityPrizeEditAct.class).getSerializableExtra("prize");
        assertEquals(1, prize.getLevel());
        prize.setPrizeName("保温杯");
        // The edited prize is handed back by posting it on the event bus under this tag, after
        // which the prize list shows one row.
        org.simple.eventbus.EventBus.getDefault().post(prize, "TAG_ACTIVITY_PRIZE_SET");
        rows(act, 1);
        act.findViewById(R.id.btn_save).performClick();
        String sent = web.body("activity/add");
        // The activity goes out as JSON with the title from draft and the prize's name.
        assertTrue(sent, sent.contains("\"title\":\"周年转盘\"") && sent.contains("\"prizeName\":\"保温杯\""));
        settle(200);
        // After the reply the success toast shows, and the list screen starts with the states
        // extra "0,1,2".
        assertEquals(act.getString(R.string.retail_add_success), ShadowToast.getTextOfLatestToast());
        assertEquals("0,1,2", started(ActivityListAct.class).getStringExtra("states"));
    }

    @Test
    public void b4_editedPrizeGoesBackToThePrizeList() throws Exception {
        ActivePrize prize = new ActivePrize();
        prize.setLevel(1);
        prize.setPrizeName("一等奖品");
        prize.setPrizeImage("http://img.test/p.png");
        ActiveData data = draft();
        data.getActivityPrizeList().add(prize);
        ActivityPrizeAct list = open(ActivityPrizeAct.class, "activeData", data);
        row(rows(list, 1), 0).performClick();
        // Opening the started editor as a real activity lets the edited prize travel back to the
        // list.
        ActivityPrizeEditAct edit = open(ActivityPrizeEditAct.class, started(ActivityPrizeEditAct.class));
        type(edit, R.id.edt_prizeName, "电饭煲");
        type(edit, R.id.edt_redeemAddr, "人民路1号");
        type(edit, R.id.edt_operateHint, "到店出示");
        type(edit, R.id.edt_redeemNotice, "当天有效");
        // Save closes the editor, and the prize list row shows the new name without the list being
        // reopened.
        edit.findViewById(R.id.btn_save).performClick();
        assertTrue(edit.isFinishing());
        assertTrue(texts(rows(list, 1)), texts(rows(list, 1)).contains("电饭煲"));
    }

    @Test
    public void b5_winnersOfTheChosenActivityShowWhoWonWhat() throws Exception {
        web.answer("activity/list", TWO_ACTIVITIES);
        web.answer("activity/winList", ok("[{\"nickName\":\"小王\",\"prizeName\":\"保温杯\",\"winTime\":\"2020-01-01 12:00\"},"
                + "{\"nickName\":\"小李\",\"prizeName\":\"电饭煲\"}]"));
        ActivityListAct act = open(ActivityListAct.class);
        // Row 1 is activity 32; the rank entry opens the winners screen, which asks winList for
        // that id.
        row(rows(act, 2), 1).performClick();
        dialog(act.getSupportFragmentManager(), "opreate").findViewById(R.id.tvOptRank).performClick();
        ActivityAwardedAct winners = open(ActivityAwardedAct.class, started(ActivityAwardedAct.class));
        assertTrue(web.body("activity/winList").contains("activityId=32"));
        RecyclerView list = rows(winners, 2);
        // Fields in a row are separated by two spaces, and each expected string ends with the " |
        // " that texts appends. A row without winTime shows only the name and the prize.
        assertEquals("小王  保温杯  2020-01-01 12:00 | ", texts(row(list, 0)));
        assertEquals("小李  电饭煲 | ", texts(row(list, 1)));
    }

    /** Nothing in the app opens the template list (see the report); started as its extras say, it hands the template on. */
    @Test
    public void b6_chosenFreeTemplateOpensStep1WithItsTagSoThePreviewHasItsPicture() throws Exception {
        // Template 2 is free (isPay 0) and template 18 is paid; the screen is opened for free
        // templates of classifyTag YXCJ.
        web.answer("activity/templateList", ok("[{\"id\":2,\"name\":\"砸金蛋\",\"templateTag\":\"ZJD\",\"classifyTag\":\"YXCJ\",\"isPay\":0},"
                + "{\"id\":18,\"name\":\"九宫格\",\"templateTag\":\"JGGCJ\",\"classifyTag\":\"YXCJ\",\"isPay\":1,\"price\":\"9.9\"}]"));
        ActivityModelAct act = open(ActivityModelAct.class, "isPay", 0, "classifyTag", "YXCJ");
        assertTrue(web.body("activity/templateList").contains("classifyTag=YXCJ"));
        // Picking row 0 starts step 1 for the ZJD template, whose title defaults to the egg text.
        row(rows(act, 2), 0).performClick();
        ActivityInfoEditAct edit = open(ActivityInfoEditAct.class, started(ActivityInfoEditAct.class));
        assertEquals(edit.getString(R.string.retail_activity_egg), texts(edit.findViewById(R.id.edt_title)).replace(" | ", ""));
        // The toolbar's right button previews the template picture, whose uri must end in
        // /zjd.png, the ZJD tag in lower case.
        edit.findViewById(R.id.toolbar_tv_right).performClick();
        assertTrue(started(PictureIntroduceAct.class).getStringExtra("uri").endsWith("/zjd.png"));
    }

    @Test
    public void b7_verificationRecordsListTheRedeemedPrizes() throws Exception {
        web.answer("verification/queryLog", ok("[{\"ticketNo\":\"T1001\",\"prizeName\":\"保温杯\",\"prizeNumber\":\"1\"},"
                + "{\"ticketNo\":\"T1002\",\"prizeName\":\"电饭煲\",\"prizeNumber\":\"2\"}]"));
        // The fragment is hosted in a plain FragmentActivity's content view and committed now, so
        // its view exists and its first load has run before the checks.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityVerifyRecordFrag frag = new ActivityVerifyRecordFrag();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, frag).commitNow();
        // The first load asks for the records with flags=1.
        assertTrue(web.body("verification/queryLog").contains("flags=1"));
        RecyclerView list = rows(frag.requireView(), R.id.recyclerView, 2);
        assertTrue(texts(list), texts(list).contains("T1001") && texts(list).contains("电饭煲"));
    }
}
