/*
 * Robolectric tests for the shop goods, picture, goods-library and template screens, reusing
 * DataJobsTest's helpers to open screens, lay them out and read their texts. setUp saves a shop
 * account before each test. Each test registers answers, then works through list rows, dialogs
 * found by fragment tag or as the latest dialog, and screens opened for a result. It checks the
 * request bodies sent, the texts shown and the result intents handed back. For screens opened for
 * a result, the result is fed back to the opener with receiveResult, using the request intent
 * peeked before started() builds the child screen. clickText and confirmLatest reach a view by its
 * visible text when no id is at hand, and edits collects a list's fields in tree order.
 */
package com.mellaro.merchant.android.retail.goods;

import static com.mellaro.merchant.android.retail.data.DataJobsTest.count;
import static com.mellaro.merchant.android.retail.data.DataJobsTest.shown;
import static com.mellaro.merchant.android.retail.data.DataJobsTest.shows;
import static com.mellaro.merchant.android.retail.data.DataJobsTest.menu;
import static com.mellaro.merchant.android.retail.data.DataJobsTest.row;
import static com.mellaro.merchant.android.retail.data.DataJobsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmetec.live.common.json.gson.GsonProvider;
import com.mellaro.merchant.android.TestBackend;
import com.mellaro.merchant.android.account.AccountManager;
import com.mellaro.merchant.android.bean.ShopAccount;
import com.mellaro.merchant.android.retail.R;
import com.mellaro.merchant.android.retail.data.DataJobsTest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** E1–E18: shop goods, pictures and the goods library, each from the menu or screen that opens it. */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest {
    /**
     * One backend rule per test instance; every test registers its answers on it and reads back
     * the request bodies the screens sent.
     */
    @Rule
    public TestBackend web = new TestBackend();

    @Before
    public void setUp() {
        // Parsed with the app's Gson and saved before any screen is built, as the screens read the
        // stored account when they start.
        ShopAccount shop = GsonProvider.getGson().fromJson("{\"token\":\"shop-token\",\"marchantId\":7788,\"admin\":true,\"wxApplet\":{\"originalId\":\"gh_1\"}}", ShopAccount.class);
        AccountManager.getInstance().saveShopAccount(shop);
    }

    /** Clicks the view under the root that shows the text. */
    public static boolean clickText(View root, String text) {
        // Only a TextView whose text equals the given text and that is shown, visible with all its
        // ancestors, is clicked; contentEquals compares against the CharSequence, so styled text
        // also matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            root.performClick();
            return true;
        }
        // Depth-first over the children in order; the first match is clicked and stops the search,
        // so a later view with the same text is never clicked.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        // False when nothing under the root matched; confirmLatest turns this into a failed
        // assertion.
        return false;
    }

    public static void confirmLatest(String text) {
        // ShadowDialog.getLatestDialog() gives the most recently shown dialog, so an older dialog
        // still open is not searched.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // One assertion covers both a missing dialog and a dialog without the text.
        assertTrue("a dialog shows " + text, dialog != null && clickText(dialog.getWindow().getDecorView(), text));
    }

    @Test
    public void e1_goodsOfTheCategoryAreListedAndShelvedOff() throws Exception {
        // Both goods start on shelf (isShelves 1), so switching the first row must send putAway
        // for 101 with isShelves=0.
        web.answer("commodity/queryClassify", TestBackend.ok("[{\"id\":11,\"classifyName\":\"茶叶\"},{\"id\":12,\"classifyName\":\"茶具\"}]"));
        web.answer("commodity/queryCommodityList", TestBackend.ok("["
                + "{\"id\":101,\"commodityName\":\"龙井\",\"showPrice\":\"88.00\",\"isShelves\":1},"
                + "{\"id\":102,\"commodityName\":\"碧螺春\",\"showPrice\":\"66.00\",\"isShelves\":1}]"));
        Activity act = menu("app://xssj/retail/spmk");
        TestBackend.await("the categories and goods show", () -> shown(act).contains("茶具") && shown(act).contains("碧螺春"));
        // The search goes through goodsList first, so it reaches the goods list's RecyclerView
        // rather than another view with the same id.
        RecyclerView goods = act.findViewById(R.id.goodsList).findViewById(R.id.recyclerView);
        row(goods, 0).findViewById(R.id.switchShelves).performClick();
        String sent = web.body("commodity/putAway");
        assertTrue(sent, sent.contains("commodityId=101"));
        assertTrue(sent, sent.contains("isShelves=0"));
    }

    @Test
    public void e9_renamingAPictureDoesNotMarkItForTheMultiDelete() throws Exception {
        // Three pictures, ids 1 to 3, in one group.
        web.answer("file/group/list", TestBackend.ok("[{\"groupId\":5,\"groupName\":\"主图\"}]"));
        web.answer("file/warehouse/list", TestBackend.ok("["
                + "{\"id\":1,\"groupId\":5,\"name\":\"首图\",\"url\":\"http://127.0.0.1:18080/1.png\"},"
                + "{\"id\":2,\"groupId\":5,\"name\":\"详情\",\"url\":\"http://127.0.0.1:18080/2.png\"},"
                + "{\"id\":3,\"groupId\":5,\"name\":\"尾图\",\"url\":\"http://127.0.0.1:18080/3.png\"}]"));
        Activity act = menu("app://xssj/retail/sptp");
        RecyclerView grid = act.findViewById(R.id.recyclerView);
        TestBackend.await("the pictures show", () -> count(grid) == 3);
        // Outside edit mode a tap opens the rename dialog instead of marking the picture.
        row(grid, 0).performClick();
        TestBackend.settle(100);
        assertTrue("the rename dialog opens", shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).length() > 0);
        // Dismissed so that the delete confirmation is the latest dialog when confirmLatest looks.
        ShadowDialog.getLatestDialog().dismiss();
        act.findViewById(R.id.btnEdit).performClick();
        // In edit mode the tap on row 1 marks id 2; only it may be deleted, proving the earlier
        // tap on row 0 marked nothing.
        row(grid, 1).performClick();
        act.findViewById(R.id.btnDelete).performClick();
        confirmLatest(act.getString(R.string.ok));
        String sent = web.body("file/warehouse/batchDelete");
        // The batch body must hold exactly "[2]"; it would read differently had id 1 been marked
        // by the rename tap.
        assertTrue(sent, sent.contains("[2]"));
    }

    /**
     * Answer shared by the shop and library category lists: two categories, ids 11 and 12.
     */
    private static final String CATEGORIES = TestBackend.ok("[{\"id\":11,\"classifyName\":\"茶叶\"},{\"id\":12,\"classifyName\":\"茶具\"}]");
    /**
     * Each good carries both id and commodityId with the same value, so either field gives 101 or
     * 102.
     */
    private static final String GOODS = TestBackend.ok("["
            + "{\"id\":101,\"commodityId\":101,\"commodityName\":\"龙井\",\"showPrice\":\"88.00\",\"isShelves\":1},"
            + "{\"id\":102,\"commodityId\":102,\"commodityName\":\"碧螺春\",\"showPrice\":\"66.00\",\"isShelves\":1}]");


    @Test
    public void e3_categoryManagerListsTheShopCategories() throws Exception {
        web.answer("commodity/queryClassify", CATEGORIES);
        web.answer("commodity/queryCommodityList", GOODS);
        Activity goods = menu("app://xssj/retail/spmk");
        // Waits for the categories before clicking, so the manager opens after the goods screen
        // has its data.
        shows(goods, "茶具");
        goods.findViewById(R.id.btManager).performClick();
        Activity act = started();
        shows(act, "茶叶", "茶具");
    }

    @Test
    public void e10_pictureGroupsAreListedAndANewGroupSaved() throws Exception {
        // Two groups are listed before the new one is added; the body must then carry sort=2.
        web.answer("file/group/list", TestBackend.ok("[{\"groupId\":5,\"groupName\":\"主图\"},{\"groupId\":6,\"groupName\":\"详情图\"}]"));
        Activity pictures = menu("app://xssj/retail/sptp");
        pictures.findViewById(R.id.toolbar_tv_right).performClick();
        Activity act = started();
        shows(act, "主图", "详情图");
        act.findViewById(R.id.toolbar_tv_right).performClick();
        // Lets the edit dialog fragment be added; it is found by its "cateEdit" tag and its own
        // view.
        TestBackend.settle(50);
        View dialog = ((androidx.fragment.app.FragmentActivity) act).getSupportFragmentManager().findFragmentByTag("cateEdit").getView();
        ((android.widget.EditText) dialog.findViewById(R.id.et_wg_name)).setText("活动图");
        dialog.findViewById(R.id.btnPositive).performClick();
        String sent = web.body("file/group/add");
        assertTrue(sent, sent.contains("groupName=活动图"));
        assertTrue(sent, sent.contains("sort=2"));
    }

    @Test
    public void e11_goodsLibraryListsAndDeletesATemplateGood() throws Exception {
        // The goods library uses its own warehouse paths, not the shop's commodity paths.
        web.answer("commodity/warehouse/classify/list", CATEGORIES);
        web.answer("commodity/warehouse/list", GOODS);
        Activity act = menu("app://xssj/retail/spk");
        shows(act, "茶具", "龙井", "碧螺春");
        RecyclerView goods = act.findViewById(R.id.goodsList).findViewById(R.id.recyclerView);
        // Row 1 is the second good, so the confirmed removal must carry id=102.
        row(goods, 1).findViewById(R.id.btnDelete).performClick();
        TestBackend.settle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        assertTrue(web.body("commodity/warehouse/remove").contains("id=102"));
    }

    @Test
    public void e13_libraryCategoriesAreListedFromTheGoodsLibrary() throws Exception {
        web.answer("commodity/warehouse/classify/list", CATEGORIES);
        // Only the library categories are answered here, since only the category manager's list is
        // checked.
        Activity library = menu("app://xssj/retail/spk");
        shows(library, "茶具");
        library.findViewById(R.id.btManager).performClick();
        Activity act = started();
        shows(act, "茶叶", "茶具");
    }

    @Test
    public void e16_goodsShareListsTheGoodsOnShelfAndOpensTheShare() throws Exception {
        web.answer("commodity/queryClassify", CATEGORIES);
        web.answer("commodity/queryCommodityList", GOODS);
        Activity act = menu("app://xssj/retail/spfx");
        shows(act, "龙井", "碧螺春");
        // The share list asks only for goods on shelf.
        assertTrue(web.body("commodity/queryCommodityList").contains("isShelves=1"));
        row(act.findViewById(R.id.goodsList).findViewById(R.id.recyclerView), 1).findViewById(R.id.tvShare).performClick();
        // The share screen is not built; only the intent the tap asked for is checked, with 102 as
        // a long extra.
        Intent share = TestBackend.nextStarted();
        assertEquals(com.mellaro.merchant.android.retail.share.GoodsShareAct.class.getName(), share.getComponent().getClassName());
        assertEquals(102L, share.getLongExtra("commodityId", 0));
    }

    @Test
    public void e18_shopTemplateIsChosenAndSent() throws Exception {
        web.answer("merchant/shopTemplate/list", TestBackend.ok("[{\"id\":3,\"name\":\"清新\"},{\"id\":4,\"name\":\"国潮\"}]"));
        // Built directly without an intent; the first listed template, id 3, is the one btUse
        // sends.
        Activity act = org.robolectric.Robolectric.buildActivity(com.mellaro.merchant.android.retail.goods.basic.GoodsSkinAct.class).setup().get();
        shows(act, "清新", "使用模板");
        act.findViewById(R.id.btUse).performClick();
        assertTrue(web.body("merchant/shopTemplate/use").contains("shopTemplateId=3"));
        // After the use request, the screen shows the template as in use.
        shows(act, "正在使用");
    }

    @Test
    public void e17_goodsPickSearchesTheTypedNameAndReturnsTheTappedGood() throws Exception {
        web.answer("commodity/queryCommodityList", GOODS);
        // Built directly; the first list request is unfiltered and shows both goods.
        Activity act = org.robolectric.Robolectric.buildActivity(com.mellaro.merchant.android.retail.goods.basic.GoodsSelectAct.class).setup().get();
        shows(act, "龙井", "碧螺春");
        com.elmetec.live.common.widget.SearchView search = act.findViewById(R.id.searchView);
        search.getEditSearch().setText("碧螺");
        search.getBtnSearch().performClick();
        // sentWith passes over that first list request and finds the one holding the typed name.
        DataJobsTest.sentWith(web, "commodity/queryCommodityList", "commodityName=碧螺");
        row(act.findViewById(R.id.recyclerView), 1).performClick();
        // The tapped good is handed back through the result intent with its name.
        android.content.Intent result = org.robolectric.Shadows.shadowOf(act).getResultIntent();
        assertEquals("碧螺春", result.getStringExtra("commodityName"));
    }

    /** The goods editor as the goods manager's "up" text opens it. */
    private Activity newGoods() throws InterruptedException {
        // Only categories are answered; the editor opens from the goods screen's toolbar right
        // text.
        web.answer("commodity/queryClassify", CATEGORIES);
        Activity goods = menu("app://xssj/retail/spmk");
        goods.findViewById(R.id.toolbar_tv_right).performClick();
        return started();
    }

    /**
     * Appends every EditText under the root to into, depth-first, and returns that same list; in a
     * laid-out list the fields come row by row.
     */
    static java.util.List<android.widget.EditText> edits(View root, java.util.List<android.widget.EditText> into) {
        if (root instanceof android.widget.EditText) {
            into.add((android.widget.EditText) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                edits(((ViewGroup) root).getChildAt(i), into);
            }
        }
        return into;
    }

    @Test
    public void e4_categoryPickSetsTheGoodsCategory() throws Exception {
        Activity act = newGoods();
        // The category picker is a dialog fragment tagged "cate", added after a moment, hence the
        // settle.
        act.findViewById(R.id.nlrCategory).performClick();
        TestBackend.settle(50);
        View dialog = ((androidx.fragment.app.FragmentActivity) act).getSupportFragmentManager().findFragmentByTag("cate").getView();
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        TestBackend.await("the categories are listed", () -> count(list) == 2);
        // Row 1 is the second category, so once confirmed the editor must show its name.
        row(list, 1).performClick();
        dialog.findViewById(R.id.btn_positive).performClick();
        shows(act, "茶具");
    }

    @Test
    public void e5_labelsPickJoinsTheChosenLabels() throws Exception {
        // Three labels; rows 0 and 2 are tapped and the middle one is left out.
        web.answer("commodity/queryLabelsList", TestBackend.ok("[{\"dict_label\":\"新品\",\"dict_value\":\"1\"},{\"dict_label\":\"热卖\",\"dict_value\":\"2\"},{\"dict_label\":\"限量\",\"dict_value\":\"3\"}]"));
        Activity act = newGoods();
        act.findViewById(R.id.nlrTags).performClick();
        TestBackend.settle(50);
        View dialog = ((androidx.fragment.app.FragmentActivity) act).getSupportFragmentManager().findFragmentByTag("tags").getView();
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        TestBackend.await("the labels are listed", () -> count(list) == 3);
        row(list, 0).performClick();
        row(list, 2).performClick();
        dialog.findViewById(R.id.btn_positive).performClick();
        shows(act, "新品", "限量");
        // The untapped middle label must not reach the editor.
        assertTrue(!shown(act).contains("热卖"));
    }

    @Test
    public void e6_parametersTypedAreHandedBackToTheGoods() throws Exception {
        Activity act = newGoods();
        act.findViewById(R.id.nlrParam).performClick();
        // The request intent is peeked, not consumed, so started() can still build the screen, and
        // receiveResult can match the request when the result is fed back.
        Intent asked = org.robolectric.Shadows.shadowOf(act).peekNextStartedActivityForResult().intent;
        Activity params = started();
        params.findViewById(R.id.btAdd).performClick();
        // Lays the list out so the row just added has its fields.
        shown(params);
        java.util.List<android.widget.EditText> fields = edits(params.findViewById(R.id.recyclerView), new java.util.ArrayList<>());
        // The first two fields of the new row are the parameter's name and its value.
        fields.get(0).setText("产地");
        fields.get(1).setText("杭州");
        params.findViewById(R.id.btSave).performClick();
        Intent result = org.robolectric.Shadows.shadowOf(params).getResultIntent();
        assertTrue(params.isFinishing());
        org.robolectric.Shadows.shadowOf(act).receiveResult(asked, Activity.RESULT_OK, result);
        // The editor shows the parameter as name and value joined by a colon.
        shows(act, "产地:杭州");
    }

    @Test
    public void e7_skusTypedAreCheckedAndHandedBackToTheGoods() throws Exception {
        Activity act = newGoods();
        act.findViewById(R.id.nrlSku).performClick();
        Intent asked = org.robolectric.Shadows.shadowOf(act).peekNextStartedActivityForResult().intent;
        Activity skus = started();
        // A row is added only if the screen opens with none, so the test holds either way.
        if (count(skus.findViewById(R.id.recyclerView)) == 0) {
            skus.findViewById(R.id.btAdd).performClick();
        }
        shown(skus);
        View sku = row(skus.findViewById(R.id.recyclerView), 0);
        // Saving with empty fields is refused with a toast naming the first row.
        skus.findViewById(R.id.btSave).performClick();
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast().startsWith("1号规格"));
        ((android.widget.EditText) sku.findViewById(R.id.etSkuName)).setText("红色");
        ((android.widget.EditText) sku.findViewById(R.id.etSkuPrice)).setText("9.9");
        ((android.widget.EditText) sku.findViewById(R.id.etSkuStock)).setText("20");
        ((android.widget.EditText) sku.findViewById(R.id.etSkuWeight)).setText("0.5");
        // With all four fields filled, saving finishes the screen with a result.
        skus.findViewById(R.id.btSave).performClick();
        assertTrue(skus.isFinishing());
        org.robolectric.Shadows.shadowOf(act).receiveResult(asked, Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(skus).getResultIntent());
        // The returned spec shows in the editor as its name followed by a colon.
        shows(act, "红色:");
    }

    @Test
    public void e12_libraryGoodOpensWithItsDetailAndSavesTheEditedName() throws Exception {
        web.answer("commodity/warehouse/classify/list", CATEGORIES);
        web.answer("commodity/warehouse/list", GOODS);
        web.answer("commodity/warehouse/detail", TestBackend.ok("{\"commodityId\":101,\"commodityName\":\"龙井\",\"commodityClassifyId\":11,\"classifyName\":\"茶叶\",\"labels\":\"新品\","
                + "\"carouselImages\":[{\"id\":1,\"url\":\"http://127.0.0.1:18080/1.png\"}],\"detailImages\":[{\"id\":2,\"url\":\"http://127.0.0.1:18080/2.png\"}]}"));
        Activity library = menu("app://xssj/retail/spk");
        shows(library, "龙井");
        // btnEdit on row 0 opens the library editor for good 101, which fetches its detail.
        row(library.findViewById(R.id.goodsList).findViewById(R.id.recyclerView), 0).findViewById(R.id.btnEdit).performClick();
        Activity act = started();
        assertTrue(web.body("commodity/warehouse/detail").contains("commodityId=101"));
        // The name field is filled from the detail asynchronously, so it is waited for before
        // being replaced.
        TestBackend.await("the detail shows", () -> "龙井".equals(((android.widget.EditText) act.findViewById(R.id.edtName)).getText().toString()));
        ((android.widget.EditText) act.findViewById(R.id.edtName)).setText("明前龙井");
        act.findViewById(R.id.btSave).performClick();
        String sent = web.body("commodity/warehouse/edit");
        assertTrue(sent, sent.contains("明前龙井"));
        // The edit body must carry both the new name and the id 101.
        assertTrue(sent, sent.contains("101"));
    }

    @Test
    public void e14_libraryCategoryPickSetsTheCategory() throws Exception {
        web.answer("commodity/warehouse/classify/list", CATEGORIES);
        Activity library = menu("app://xssj/retail/spk");
        // The library's toolbar right text opens an editor whose category picker lists the library
        // categories.
        library.findViewById(R.id.toolbar_tv_right).performClick();
        Activity act = started();
        act.findViewById(R.id.nlrCategory).performClick();
        TestBackend.settle(50);
        View dialog = ((androidx.fragment.app.FragmentActivity) act).getSupportFragmentManager().findFragmentByTag("cate").getView();
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        TestBackend.await("the library categories are listed", () -> count(list) == 2);
        row(list, 1).performClick();
        dialog.findViewById(R.id.btn_positive).performClick();
        shows(act, "茶具");
    }

    @Test
    public void e15_aLibraryGoodIsChosenWithItsDetail() throws Exception {
        web.answer("commodity/warehouse/classify/list", CATEGORIES);
        web.answer("commodity/warehouse/list", GOODS);
        web.answer("commodity/warehouse/detail", TestBackend.ok("{\"commodityId\":102,\"commodityName\":\"碧螺春\",\"labels\":\"新品\"}"));
        Activity act = org.robolectric.Robolectric.buildActivity(com.mellaro.merchant.android.retail.goods.repository.select.GoodsRepositorySelectAct.class).setup().get();
        shows(act, "茶具", "碧螺春");
        // btnSelect on row 1 fetches the detail of 102 before the screen finishes.
        row(act.findViewById(R.id.goodsList).findViewById(R.id.recyclerView), 1).findViewById(R.id.btnSelect).performClick();
        assertTrue(web.body("commodity/warehouse/detail").contains("commodityId=102"));
        // The screen finishes only once the detail has arrived, so the wait covers that answer.
        TestBackend.await("the choice is handed back", () -> act.isFinishing());
        // The chosen good comes back as a serializable extra under "modelGoods".
        Object chosen = org.robolectric.Shadows.shadowOf(act).getResultIntent().getSerializableExtra("modelGoods");
        assertEquals("碧螺春", ((com.mellaro.merchant.android.retail.bean.goods.ReopsotoryGoods) chosen).getCommodityName());
    }

    @Test
    public void e2_aShopGoodOpensFromItsRowAndSavesTheEditedName() throws Exception {
        web.answer("commodity/queryClassify", CATEGORIES);
        web.answer("commodity/queryCommodityList", GOODS);
        // The detail fills the name, category, one spec and images of good 101.
        web.answer("commodity/queryCommodityDetails", TestBackend.ok("{\"commodityId\":101,\"commodityName\":\"龙井\",\"description\":\"明前采摘\","
                + "\"imageUuid\":\"img-1\",\"descripUuid\":\"img-2\",\"labels\":\"新品\",\"freightId\":3,\"orderTemplate\":\"1\","
                + "\"classify\":{\"id\":11,\"classifyName\":\"茶叶\"},\"commodityTempSkus\":[{\"itemText\":\"一斤\",\"originalPrice\":88.0,\"stock\":10,\"weight\":0.5}],"
                + "\"backdropList\":[{\"id\":1,\"url\":\"http://127.0.0.1:18080/1.png\"}],\"detailsList\":[{\"id\":2,\"url\":\"http://127.0.0.1:18080/2.png\"}]}"));
        Activity goods = menu("app://xssj/retail/spmk");
        shows(goods, "龙井");
        // layMain is the row body; tapping it opens the editor and fetches the detail.
        row(goods.findViewById(R.id.goodsList).findViewById(R.id.recyclerView), 0).findViewById(R.id.layMain).performClick();
        Activity act = started();
        assertTrue(web.body("commodity/queryCommodityDetails").contains("commodityId=101"));
        TestBackend.await("the detail shows", () -> "龙井".equals(((android.widget.EditText) act.findViewById(R.id.edtName)).getText().toString()));
        shows(act, "茶叶", "一斤:");
        ((android.widget.EditText) act.findViewById(R.id.edtName)).setText("");
        act.findViewById(R.id.btSave).performClick();
        assertEquals(act.getString(R.string.retail_up_merchance_name_tip), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) act.findViewById(R.id.edtName)).setText("明前龙井");
        act.findViewById(R.id.btSave).performClick();
        // Saving an existing good posts to addCommodity, with the new name and the id 101 in the
        // body.
        String sent = web.body("commodity/addCommodity");
        assertTrue(sent, sent.contains("明前龙井"));
        assertTrue(sent, sent.contains("101"));
    }

    @Test
    public void e8_activitySkusTypedAreCheckedAndHandedBack() throws Exception {
        // Built directly; as with the goods specs, a row is added only if none is present.
        Activity act = org.robolectric.Robolectric.buildActivity(com.mellaro.merchant.android.retail.goods.repository.ActivityGoodsSkuAct.class).setup().get();
        if (count(act.findViewById(R.id.recyclerView)) == 0) {
            act.findViewById(R.id.btAdd).performClick();
        }
        shown(act);
        View sku = row(act.findViewById(R.id.recyclerView), 0);
        ((android.widget.EditText) sku.findViewById(R.id.etSkuName)).setText("大份");
        // A name alone is not enough: the first save is refused with a toast naming the first row.
        act.findViewById(R.id.btSave).performClick();
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast().startsWith("1号规格"));
        ((android.widget.EditText) sku.findViewById(R.id.etSkuPrice)).setText("19.9");
        act.findViewById(R.id.btSave).performClick();
        // With a price also typed, the screen finishes and hands back the specs as "skuList".
        assertTrue(act.isFinishing());
        java.util.List<?> skus = (java.util.List<?>) org.robolectric.Shadows.shadowOf(act).getResultIntent().getSerializableExtra("skuList");
        com.mellaro.merchant.android.retail.bean.seckill.ActiveGoodsSku first = (com.mellaro.merchant.android.retail.bean.seckill.ActiveGoodsSku) skus.get(0);
        assertEquals("大份", first.getSkuName());
        // The typed "19.9" comes back as a double, compared within 0.001.
        assertEquals(19.9, first.getPrice(), 0.001);
    }

    /** Rules of the picture pick that the goods-library editors rely on: the cap, and what comes back. */
    @Test
    public void rules_e9_selectModeCapsTheChoiceAndHandsBackThePictures() throws Exception {
        web.answer("file/group/list", TestBackend.ok("[{\"groupId\":5,\"groupName\":\"主图\"}]"));
        web.answer("file/warehouse/list", TestBackend.ok("[{\"id\":1,\"groupId\":5,\"name\":\"首图\",\"url\":\"http://127.0.0.1:18080/1.png\"},"
                + "{\"id\":2,\"groupId\":5,\"name\":\"详情\",\"url\":\"http://127.0.0.1:18080/2.png\"}]"));
        // Select mode with a cap of one picture; the screen is built with this intent so it reads
        // both extras.
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.mellaro.merchant.android.retail.goods.picture.list.PictureRepositoryListAct.class)
                .putExtra("select", true).putExtra("maxCount", 1);
        Activity act = org.robolectric.Robolectric.buildActivity(com.mellaro.merchant.android.retail.goods.picture.list.PictureRepositoryListAct.class, open).setup().get();
        RecyclerView grid = act.findViewById(R.id.recyclerView);
        TestBackend.await("the pictures show", () -> count(grid) == 2);
        // Selecting with nothing chosen is refused with the empty tip, and the screen stays open.
        act.findViewById(R.id.btnSelect).performClick();
        assertTrue(act.getString(R.string.retail_picture_repository_select_empty_tip).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        row(grid, 0).performClick();
        // A second pick over the cap of one is refused by a toast, so only id 1 stays chosen.
        row(grid, 1).performClick();
        assertEquals("最多只能选择1个", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        act.findViewById(R.id.btnSelect).performClick();
        // The chosen pictures come back as a serializable list under "warehousePics", holding only
        // id 1.
        java.util.List<?> pictures = (java.util.List<?>) org.robolectric.Shadows.shadowOf(act).getResultIntent().getSerializableExtra("warehousePics");
        assertEquals(1, pictures.size());
        assertEquals(1L, ((com.mellaro.merchant.android.retail.bean.picture.Picture) pictures.get(0)).getId());
    }
}
