/*
 * Robolectric tests drive the shop owner's screens and the screens their rows open, then check
 * what each screen shows or sends. Before each test a shop account is saved in the AccountManager
 * singleton and the backend rule is given the shop record. Each test registers any further
 * answers, builds a screen, and drives it with clicks and typed text. It then checks the text of a
 * sent request, a toast, or the rows a list binds. The helpers host fragments, search views
 * depth-first, lay lists out so their rows bind, and follow the next started intent into the
 * activity it names.
 */
package com.mellaro.merchant.android.retail.shop;

import static com.mellaro.merchant.android.TestBackend.await;
import static com.mellaro.merchant.android.TestBackend.ok;
import static com.mellaro.merchant.android.TestBackend.settle;
import static com.mellaro.merchant.android.TestBackend.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.time.Duration;

import com.elmetec.live.common.json.gson.GsonProvider;
import com.elmetec.live.common.widget.NormalLeftRightView;
import com.mellaro.merchant.android.TestBackend;
import com.mellaro.merchant.android.account.AccountManager;
import com.mellaro.merchant.android.bean.ShopAccount;
import com.mellaro.merchant.android.retail.R;
import com.mellaro.merchant.android.retail.shop.edit.TimeEditAct;
import com.mellaro.merchant.android.retail.shop.edit.audit.AuditListAct;
import com.mellaro.merchant.android.retail.shop.edit.category.IndustryCateEditAct;
import com.mellaro.merchant.android.retail.shop.edit.category.IndustryMgrAct;
import com.mellaro.merchant.android.retail.shop.edit.tags.ShopTagsAct;
import com.mellaro.merchant.android.retail.shop.home.ActiveListFrag;
import com.mellaro.merchant.android.retail.shop.home.BrandStyleFrag;
import com.mellaro.merchant.android.retail.shop.home.ShopManagerAct;
import com.mellaro.merchant.android.retail.shop.style.StyleEditAct;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** C9, C11, C13–C15, C17, C18: the shop's basics and the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
public class ShopEditTest {
    /**
     * A new backend rule is made for each test instance, so the answers and recorded requests of
     * one test do not reach another.
     */
    @Rule
    public TestBackend web = new TestBackend();

    /**
     * The tests depend on these fields. nickName is what shop() waits for, and openingTime and
     * closingTime are expected joined as 08:00-20:00. The two labels are expected to gain a third
     * in c15. shippingAddressStr holds a second JSON object stored as a string, so its quotes are
     * escaped twice, and the refund address screen reads the contact from inside it.
     */
    static final String SHOP = "{\"nickName\":\"果蔬小店\",\"brief\":\"新鲜直达\",\"telephone\":\"0571-888\",\"businessName\":\"生鲜\","
            + "\"businessModel\":\"1\",\"labels\":\"新品,包邮\",\"openingTime\":\"08:00\",\"shippingAddressStr\":\"{\\\"contacts\\\":\\\"老周\\\",\\\"contactWay\\\":\\\"13800000009\\\","
            + "\\\"provincesName\\\":\\\"浙江省\\\",\\\"cityName\\\":\\\"杭州市\\\",\\\"areaName\\\":\\\"西湖区\\\",\\\"address\\\":\\\"文一路1号\\\"}\","
            + "\"closingTime\":\"20:00\",\"state\":1}";

    /**
     * Runs before every test, so any screen built later in the test finds the account and the
     * shop-record answer already in place.
     */
    @Before
    public void logIn() {
        // merchantTypeId 5 is the same id as the single big industry type answered in c14.
        AccountManager.getInstance().saveShopAccount(GsonProvider.getGson().fromJson(
                "{\"token\":\"shop-token\",\"marchantId\":7788,\"admin\":true,\"merchantTypeId\":5,\"businessModel\":\"1\"}", ShopAccount.class));
        web.answer("merchant/selectMarchantInfo", ok(SHOP));
    }

    /**
     * commitNow adds the fragment synchronously, so requireView() works as soon as this returns
     * and no looper idling is needed.
     */
    static <F extends Fragment> F host(F fragment) {
        FragmentActivity act = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Returns the first RecyclerView in depth-first order under root, or null if there is none.
     */
    static RecyclerView list(View root) {
        return first(root, RecyclerView.class);
    }

    /**
     * The search is depth-first and pre-order, and v itself is tested first. The loop condition
     * also checks instanceof ViewGroup, so a leaf view skips the loop and falls through to null.
     */
    static <V extends View> V first(View v, Class<V> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            V hit = first(((ViewGroup) v).getChildAt(i), type);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    /**
     * The list gets an exact 1080 by 8000 size and a layout pass, so it creates and binds view
     * holders for its rows. texts() and findViewHolderForAdapterPosition can then see them. The
     * tall height lets every row in these small answers fit without scrolling.
     */
    static String rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return texts(list);
    }

    /**
     * Waits until the name row shows the nickName from SHOP, which means the record has been
     * applied. It then discards the next started intent, so a later follow() reads the intent the
     * clicked row starts.
     */
    private ShopManagerAct shop() throws Exception {
        ShopManagerAct act = Robolectric.buildActivity(ShopManagerAct.class).setup().get();
        NormalLeftRightView name = act.findViewById(R.id.nlrName);
        await("the shop", () -> "果蔬小店".equals(name.getRightText()));
        TestBackend.nextStarted();
        return act;
    }

    /**
     * The activity is built from the intent it was started with, so the caller's extras reach it.
     * The assert fails first if the row opened a different screen.
     */
    private static <A extends FragmentActivity> A follow(Class<A> type) {
        Intent open = TestBackend.nextStarted();
        assertEquals(type.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(type, open).setup().get();
    }

    /**
     * The hours row joins the opening and closing times with a dash. The brief edit goes through a
     * dialog, so settle(100) gives it time to show before its EditText is looked up. The saved
     * value is expected as the form field brief=.
     */
    @Test
    public void c9_shopBasicsShowTheRecordAndAnEditedBriefIsSaved() throws Exception {
        ShopManagerAct act = shop();
        assertEquals("08:00-20:00", ((NormalLeftRightView) act.findViewById(R.id.nlrTime)).getRightText());
        assertEquals("生鲜", ((NormalLeftRightView) act.findViewById(R.id.nlrCategory)).getRightText());
        act.findViewById(R.id.nlrDesc).performClick();
        settle(100);
        View popup = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        android.widget.EditText input = first(popup, android.widget.EditText.class);
        input.setText("当季水果");
        com.mellaro.merchant.android.retail.account.AccountScreensTestAccess.clickText(popup, "确定");
        String sent = web.body("userRegister/setMerchantInfo");
        assertTrue(sent, sent.contains("brief=当季水果"));
    }

    /**
     * applyTimeRange sets the range without the picker. Submitting must split 09:30-21:00 into
     * separate openingTime and closingTime fields.
     */
    @Test
    public void c11_hoursRowOpensTheHoursScreenWhichSavesTheRange() throws Exception {
        shop().findViewById(R.id.nlrTime).performClick();
        TimeEditAct time = follow(TimeEditAct.class);
        assertEquals("08:00-20:00", ((TextView) time.findViewById(R.id.tvStartEndTime)).getText().toString());
        time.applyTimeRange("09:30-21:00");
        com.mellaro.merchant.android.retail.account.AccountScreensTestAccess.clickText(time.getWindow().getDecorView(), "提交");
        String sent = web.body("userRegister/setMerchantInfo");
        assertTrue(sent, sent.contains("openingTime=09:30") && sent.contains("closingTime=21:00"));
    }

    /**
     * The models answer is 1,2 and the record's businessModel is 1. The screen is expected to show
     * two models, with the first checked and the third hidden. Picking the second sub-category (id
     * 52) sends id=52. Then checking the second model makes the save carry businessModel=1,2
     * together with the new type id and name.
     */
    @Test
    public void c14_industryRowOpensTheIndustryScreenWhichSavesTheModels() throws Exception {
        web.answer("merchant/selectAssociationTemplates", ok("\"1,2\""));
        shop().findViewById(R.id.nlrCategory).performClick();
        IndustryCateEditAct cate = follow(IndustryCateEditAct.class);
        assertEquals("生鲜", ((TextView) cate.findViewById(R.id.cleanEdit)).getText().toString());
        CheckBox express = cate.findViewById(R.id.cb_1);
        CheckBox city = cate.findViewById(R.id.cb_2);
        await("the models, the saved one checked", () -> city.getVisibility() == View.VISIBLE && express.isChecked());
        assertEquals(View.GONE, cate.findViewById(R.id.cb_3).getVisibility());
        web.answer("merchant/queryMarchantBigTypeList", ok("[{\"marchantTypeId\":5,\"businessName\":\"生鲜\"}]"));
        web.answer("merchant/queryMarchantLittleTypeList", ok("[{\"marchantTypeId\":51,\"businessName\":\"水果\"},{\"marchantTypeId\":52,\"businessName\":\"蔬菜\"}]"));
        // Takes the request recorded while the screen loaded, so the check after the pick reads
        // the one sent for the new category.
        web.take("merchant/selectAssociationTemplates");
        cate.findViewById(R.id.cleanEdit).performClick();
        IndustryMgrAct industries = follow(IndustryMgrAct.class);
        RecyclerView big = industries.findViewById(R.id.flIndustryBig).findViewById(R.id.recyclerView);
        await("the industries", () -> big.getAdapter() != null && big.getAdapter().getItemCount() == 1);
        // idleFor moves the paused main looper's clock ahead by 500 ms, which runs tasks posted
        // with a delay inside that window. A plain idle() would not run them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView little = industries.findViewById(R.id.flIndustryLittle).findViewById(R.id.recyclerView);
        await("the sub-categories", () -> little.getAdapter() != null && little.getAdapter().getItemCount() == 2);
        rows(little);
        // Position 1 is the second sub-category, 52, whose name 蔬菜 must come back to the category
        // field once the picker finishes.
        little.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(industries.isFinishing());
        assertEquals("蔬菜", ((TextView) cate.findViewById(R.id.cleanEdit)).getText().toString());
        assertTrue(web.body("merchant/selectAssociationTemplates").contains("id=52"));
        settle(300);
        city.setChecked(true);
        com.mellaro.merchant.android.retail.account.AccountScreensTestAccess.clickText(cate.getWindow().getDecorView(), cate.getString(R.string.retail_merchant_submit));
        String sent = web.body("userRegister/setMerchantInfo");
        assertTrue(sent, sent.contains("marchantTypeId=52") && sent.contains("businessName=蔬菜") && sent.contains("businessModel=1,2"));
    }

    /**
     * Three tags are answered and two of them are already saved in the record's labels. Tapping
     * position 2 adds the third, so the save must send all three, comma-joined in list order.
     */
    @Test
    public void c15_tagsRowOpensTheTagsScreenWithTheSavedOnesCheckedAndSavesThePick() throws Exception {
        web.answer("merchant/queryDictData", ok("[{\"dict_label\":\"新品\",\"dict_value\":\"1\"},"
                + "{\"dict_label\":\"包邮\",\"dict_value\":\"2\"},{\"dict_label\":\"特价\",\"dict_value\":\"3\"}]"));
        shop().findViewById(R.id.nlrTags).performClick();
        ShopTagsAct tags = follow(ShopTagsAct.class);
        RecyclerView list = tags.findViewById(R.id.recyclerView);
        await("the tags", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        rows(list);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        com.mellaro.merchant.android.retail.account.AccountScreensTestAccess.clickText(tags.getWindow().getDecorView(), tags.getString(R.string.save));
        String sent = web.body("userRegister/setMerchantInfo");
        assertTrue(sent, sent.contains("labels=新品,包邮,特价"));
    }

    /**
     * Two posts are answered and must both bind. Publishing from an empty editor must show the
     * empty-post toast and send nothing, which take() returning null confirms.
     */
    @Test
    public void c13_styleListShowsThePostsAndAnEmptyPostIsRefused() throws Exception {
        web.answer("userRegister/queryMarchantMienList", ok("[{\"pictureList\":[{\"url\":\"http://img.test/1.png\"}]},"
                + "{\"pictureList\":[{\"url\":\"http://img.test/2.png\"}]}]"));
        BrandStyleFrag brand = host(new BrandStyleFrag());
        RecyclerView posts = list(brand.requireView());
        await("the posts", () -> posts.getAdapter() != null && posts.getAdapter().getItemCount() == 2);
        StyleEditAct edit = Robolectric.buildActivity(StyleEditAct.class).setup().get();
        edit.findViewById(R.id.btn_style_pub).performClick();
        assertEquals(edit.getString(R.string.retail_pub_style_empty_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(null, web.take("userRegister/addMerchantMien"));
    }

    /**
     * The first tab asks with status=0. Moving the pager to item 1 asks with status=2. skip(1)
     * takes the second AuditListFrag in the fragment manager's order as that tab's fragment. Its
     * rows must show the status text, the reason and the creation time from the answer.
     */
    @Test
    public void c17_auditTabsAskForTheirStatusAndShowTheRecords() throws Exception {
        web.answer("merchant/auditMarchantList", ok("[{\"status\":2,\"reason\":\"执照模糊\",\"createTime\":\"2024-05-01\"},"
                + "{\"status\":2,\"reason\":\"名称不符\",\"createTime\":\"2024-05-03\"}]"));
        AuditListAct act = Robolectric.buildActivity(AuditListAct.class).setup().get();
        assertTrue(web.body("merchant/auditMarchantList").contains("status=0"));
        first(act.getWindow().getDecorView(), ViewPager2.class).setCurrentItem(1, false);
        assertTrue(web.body("merchant/auditMarchantList").contains("status=2"));
        settle(300);
        Fragment rejected = act.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.mellaro.merchant.android.retail.shop.edit.audit.AuditListFrag).skip(1).findFirst().get();
        RecyclerView list = list(rejected.requireView());
        await("the records", () -> list.getAdapter().getItemCount() == 2);
        String shown = rows(list);
        assertTrue(shown, shown.contains("已驳回") && shown.contains("执照模糊") && shown.contains("2024-05-03"));
    }

    /**
     * The default tab asks with states=2. Tapping rb_complete asks again with states=3, and the
     * two answered activities must bind.
     */
    @Test
    public void c18_activityTabsAskForTheirStateAndListTheActivities() throws Exception {
        web.answer("activity/list", ok("[{\"title\":\"砸金蛋\",\"state\":3,\"endTime\":\"2024-06-01\"},"
                + "{\"title\":\"大转盘\",\"state\":3,\"endTime\":\"2024-06-02\"}]"));
        ActiveListFrag frag = host(new ActiveListFrag());
        assertTrue(web.body("activity/list").contains("states=2"));
        frag.requireView().findViewById(R.id.rb_complete).performClick();
        assertTrue(web.body("activity/list").contains("states=3"));
        RecyclerView list = list(frag.requireView());
        await("the activities", () -> list.getAdapter().getItemCount() == 2);
        assertTrue(rows(list).contains("大转盘"));
    }

    /**
     * The contact field is filled from the address object nested inside shippingAddressStr. The
     * save must carry the edited address line and the unchanged contact.
     */
    @Test
    public void c10_refundAddressRowShowsTheAddressAndSavesTheEdit() throws Exception {
        shop().findViewById(R.id.nlrRefundAddr).performClick();
        com.mellaro.merchant.android.retail.shop.edit.RefundAddrEditAct edit = follow(com.mellaro.merchant.android.retail.shop.edit.RefundAddrEditAct.class);
        assertEquals("老周", ((TextView) edit.findViewById(R.id.etContact)).getText().toString());
        ((TextView) edit.findViewById(R.id.etAddress)).setText("文二路2号");
        edit.findViewById(R.id.btnSave).performClick();
        String sent = web.body("userRegister/setMerchantInfo");
        assertTrue(sent, sent.contains("文二路2号") && sent.contains("老周"));
    }

    /**
     * A four-digit number is refused with a toast. An eleven-digit number is sent as tel=, and the
     * two answered shops must be listed.
     */
    @Test
    public void c36_shopFoundByPhoneIsListed() throws Exception {
        web.answer("marchant/correlation/correlationInfo", ok("[{\"nickName\":\"隔壁花店\",\"source\":1},{\"nickName\":\"花店二号\",\"source\":1}]"));
        com.mellaro.merchant.android.retail.shop.union.UnionShopSearchAct act =
                Robolectric.buildActivity(com.mellaro.merchant.android.retail.shop.union.UnionShopSearchAct.class).setup().get();
        com.elmetec.live.common.widget.SearchView search = act.findViewById(R.id.searchView);
        search.getEditSearch().setText("1380");
        search.getBtnSearch().performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        search.getEditSearch().setText("13800000001");
        search.getBtnSearch().performClick();
        assertTrue(web.body("marchant/correlation/correlationInfo").contains("tel=13800000001"));
        RecyclerView list = list(act.getWindow().getDecorView());
        await("the shops", () -> list.getAdapter().getItemCount() == 2);
        assertTrue(rows(list).contains("花店二号"));
    }

    /**
     * The check only requires at least two bound rows, so extra rows the screen may add do not
     * fail it.
     */
    @Test
    public void c12_photosRowListsTheStorefrontPhotos() throws Exception {
        web.answer("merchant/selectHomeImgUuid", ok("[{\"url\":\"http://img.test/a.png\",\"uuid\":\"A\"},{\"url\":\"http://img.test/b.png\",\"uuid\":\"B\"}]"));
        shop().findViewById(R.id.nrlPic).performClick();
        com.mellaro.merchant.android.retail.shop.style.PhotoListAct photos = follow(com.mellaro.merchant.android.retail.shop.style.PhotoListAct.class);
        RecyclerView list = list(photos.getWindow().getDecorView());
        await("the photos", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
    }
}
