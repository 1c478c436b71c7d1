/*
 * Robolectric tests drive the supplier's screens for goods, categories, freight, orders, refunds,
 * statistics, dealers, recommenders and posters, then check the requests they send and what they
 * show. Before each test the account and category cache are reset, a supplier account is saved,
 * and a plain ok answer is registered for each of several action paths. Each test registers the
 * list answers it needs and starts a screen with extras. It then drives rows, dialogs and buttons,
 * and checks request bodies, toasts, result intents or the next started screen. A shadow on
 * ShareAction captures share text in a static field, and shared helpers lay out lists, find views
 * by type or text, and click through dialogs.
 */
package com.mellaro.merchant.android.retail.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elmetec.live.common.json.gson.GsonProvider;
import com.mellaro.merchant.android.TestBackend;
import com.mellaro.merchant.android.account.AccountManager;
import com.mellaro.merchant.android.bean.SupplierAccount;
import com.mellaro.merchant.android.retail.supplier.bean.SupplierBaseOrder;
import com.mellaro.merchant.android.retail.supplier.goods.category.CategoryManagerAct;
import com.mellaro.merchant.android.retail.supplier.goods.category.CategoryManagerAdp;
import com.mellaro.merchant.android.retail.supplier.recommender.AuditSettingAct;
import com.mellaro.merchant.android.retail.supplier.recommender.RecommenderShareAct;
import com.mellaro.merchant.android.retail.supplier.refund.RefundAct;
import com.umeng.socialize.ShareAction;
import com.mellaro.merchant.android.retail.supplier.account2.CategoryStore;
import com.mellaro.merchant.android.retail.supplier.dealer.add.DealerAddListAct;
import com.mellaro.merchant.android.retail.supplier.dealer.audit.DealerAuditTabAct;
import com.mellaro.merchant.android.retail.supplier.dealer.list.DealerListAct;
import com.mellaro.merchant.android.retail.supplier.freight.FreightEditAct;
import com.mellaro.merchant.android.retail.supplier.freight.FreightListAct;
import com.mellaro.merchant.android.retail.supplier.goods.basic.GoodsEditAct;
import com.mellaro.merchant.android.retail.supplier.goods.basic.GoodsManagerAct;
import com.mellaro.merchant.android.retail.supplier.goods.category.three.CategoryThreeAct;
import com.mellaro.merchant.android.retail.supplier.goods.param.GoodsSkuAct;
import com.mellaro.merchant.android.retail.supplier.order.ExpressDetailAct;
import com.mellaro.merchant.android.retail.supplier.order.OrderAct;
import com.mellaro.merchant.android.retail.supplier.recommender.RecommenderAuditTabAct;
import com.mellaro.merchant.android.retail.supplier.recommender.RecommenderListAct;
import com.mellaro.merchant.android.retail.supplier.share.ShareCoverAct;
import com.mellaro.merchant.android.retail.supplier.statics.StaticsListAct;
import com.elmetec.live.common.widget.MaxLengthEditView;
import com.elmetec.live.common.widget.SearchView;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.os.Environment;
import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** D12–D33: the supplier's goods, freight, orders, refunds, statistics, dealers, recommenders and posters. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.umeng.socialize", shadows = SupplierTradeTest.ShadowShareAction.class)
public class SupplierTradeTest {
    /**
     * A new backend rule is made for each test, so answers and recorded requests stay within it.
     */
    @Rule
    public TestBackend web = new TestBackend();

    /**
     * supplierName is the name the share text is expected to open with in d31 and d32. merchantId
     * 66 is the promoterId expected in d32's code request.
     */
    private static final String ACCOUNT = "{\"token\":\"sup-token\",\"supplierId\":\"3001\",\"supplierName\":\"供货甲\","
            + "\"supplierLogo\":\"http://img/logo.png\",\"merchantId\":\"66\",\"supplierAddressList\":[{\"scope\":\"refund\","
            + "\"contacts\":\"王五\",\"province\":\"浙江省\",\"address\":\"文三路1号\"}]}";

    /** Keeps the text the app hands to the share service. */
    @Implements(ShareAction.class)
    public static class ShadowShareAction {
        /**
         * The field is static so tests can read it after the share runs, whichever shadow instance
         * handled the call. setUp resets it to null, so a test whose share never reaches withText
         * sees null.
         */
        static String text;
        /**
         * Robolectric injects the ShareAction this shadow stands behind, so withText can hand back
         * the real builder.
         */
        @RealObject
        ShareAction real;

        /**
         * Records the text and returns the real object, so chained builder calls after withText
         * keep working on the genuine instance.
         */
        @Implementation
        protected ShareAction withText(String t) {
            text = t;
            return real;
        }
    }

    @Before
    public void setUp() {
        // Logging out first clears any account an earlier test saved before the supplier account
        // is stored.
        AccountManager.getInstance().logout();
        AccountManager.getInstance().saveSupplierAccount(GsonProvider.getGson().fromJson(ACCOUNT, SupplierAccount.class));
        ShadowShareAction.text = null;
        // The context is set before clearCache is called. The cache is cleared so category lists
        // come from this test's answers and not from one cached by an earlier test.
        CategoryStore.INSTANCE.setContext(RuntimeEnvironment.getApplication());
        CategoryStore.INSTANCE.clearCache();
        // Each of these paths gets an ok reply, so the pass, reject, apply, save, status and
        // shipping calls the tests trigger succeed without each test answering them.
        for (String action : new String[]{"order/refund/pass", "supplier/recruitAuthApply", "employee/apply/apply", "dealer/audit/apply",
                "dealer/audit/reject", "supplier/user/apply/reject", "supplier/user/apply/pass", "supplier/conf/add", "commodity/statusEdit",
                "order/shipments"}) {
            web.answer(action, TestBackend.ok("\"ok\""));
        }
    }

    /**
     * The intent is explicit, and extras are added only when given. setup() takes the activity
     * through create, start and resume before it is returned.
     */
    private static <T extends Activity> T start(Class<T> screen, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Runs the tasks already due on the paused main looper without moving its clock, so delayed
     * posts stay pending.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the list under root shows at least n rows, and gives it. */
    private static RecyclerView rows(View root, int n) throws InterruptedException {
        // Only the first view with the id recyclerView under root is used. On a tab screen that is
        // the shown page's list.
        RecyclerView list = root.findViewById(R.id.recyclerView);
        TestBackend.await(n + " rows", () -> {
            // Measure and layout run on every poll, because the adapter can receive its data after
            // the first pass. getChildCount counts laid-out child views, not adapter items.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            return list.getChildCount() >= n;
        });
        return list;
    }

    private static void clickIn(RecyclerView list, int row, int id) {
        // row is a child index, not an adapter position. The two agree here because rows() lays
        // the list out from its top.
        list.getChildAt(row).findViewById(id).performClick();
        idle();
    }

    /** The shown tab page of a tab screen (its list is the first in the window). */
    private static View firstTab(FragmentActivity act) throws InterruptedException {
        // Returns the whole decor view, not a fragment view, after waiting until some list exists
        // in it. rows() then picks the first list it finds there.
        View root = act.getWindow().getDecorView();
        TestBackend.await("tab", () -> root.findViewById(R.id.recyclerView) != null);
        return root;
    }

    /** Clicks the button with this text in the latest dialog (typing into its input first, if given). */
    private static void dialog(String input, String button) throws InterruptedException {
        // The wait lasts until the latest dialog is showing and its texts include the button
        // label. This also covers dialogs that appear only after a network reply.
        TestBackend.await("a dialog with " + button, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && TestBackend.texts(d.getWindow().getDecorView()).contains(button);
        });
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        if (input != null) {
            // The text goes into the first EditText found depth-first, which suits dialogs with a
            // single input.
            find(root, EditText.class).setText(input);
        }
        // click() returns false when no view shows that exact text, and the assert then names the
        // missing button.
        assertTrue("button " + button, click(root, button));
        idle();
    }

    /**
     * The search is depth-first and pre-order, with v tested before its children. The result is
     * null when nothing matches.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * The whole text must equal the given string. Partial matches do not count.
     */
    private static TextView find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * The search stops at the first TextView whose whole text matches, and it always returns true
     * once one is found.
     */
    private static boolean click(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            View target = v;
            // Labels often sit inside a clickable container, so the climb goes up through parent
            // views until one has click listeners. If none has, the text view itself is clicked.
            while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            (target.hasOnClickListeners() ? target : v).performClick();
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (click(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Wraps the given JSON objects as the list of a page object, for example page("{a}", "{b}")
     * becomes {"list":[{a},{b}]} before it is passed to ok().
     */
    private static String page(String... items) {
        return TestBackend.ok("{\"list\":[" + String.join(",", items) + "]}");
    }

    @Test
    public void d16_categoriesAreAddedWithTheirPictureReorderedByIdAndDeleted() throws Exception {
        // Two answers are registered for the same path. The first, with two rows, is the list the
        // screen shows at start. The second, with three rows and the renamed first category, is
        // the list expected after the new category is added.
        web.answer("commodity/category/list", page("{\"categoryId\":11,\"categoryName\":\"饮品\",\"sort\":5,\"imageUrl\":\"http://img/c1.png\"}",
                "{\"categoryId\":12,\"categoryName\":\"零食\",\"sort\":3}"));
        web.answer("commodity/category/list", page("{\"categoryId\":11,\"categoryName\":\"茶饮\",\"sort\":5}",
                "{\"categoryId\":12,\"categoryName\":\"零食\",\"sort\":3}", "{\"categoryId\":13,\"categoryName\":\"坚果\",\"sort\":2}"));
        CategoryManagerAct act = start(CategoryManagerAct.class, null);
        RecyclerView list = rows(act.findViewById(android.R.id.content), 2);
        assertTrue(TestBackend.texts(list).contains("饮品") && TestBackend.texts(list).contains("零食"));

        // editing keeps the category's picture, which is sent with the name
        clickIn(list, 0, R.id.btnEdit);
        View dig = act.getSupportFragmentManager().findFragmentByTag("cateEdit").getView();
        ((EditText) dig.findViewById(R.id.et_wg_name)).setText("茶饮");
        dig.findViewById(R.id.btnPositive).performClick();
        String add = web.body("commodity/category/add");
        // The edit changed only the name, yet the body must still hold category id 11 and the
        // picture URL from the first answer.
        assertTrue(add, add.contains("\"categoryName\":\"茶饮\"") && add.contains("\"categoryId\":11") && add.contains("http://img/c1.png"));

        // a new category is sent, and after the dialog closes the list is the backend's, not the cached one
        find(act.getWindow().getDecorView(), "新增品类").performClick();
        idle();
        dig = act.getSupportFragmentManager().findFragmentByTag("cateEdit").getView();
        ((EditText) dig.findViewById(R.id.et_wg_name)).setText("坚果");
        dig.findViewById(R.id.btnPositive).performClick();
        assertTrue(web.body("commodity/category/add").contains("\"categoryName\":\"坚果\""));
        assertTrue(TestBackend.texts(rows(act.findViewById(android.R.id.content), 3)).contains("坚果"));

        // a drag sends the categories' ids in their new order, and the rows are numbered in it
        TestBackend.settle(200);
        // Moving position 0 onto position 1 swaps the first two rows. The ids 11,12,13 become
        // 12,11,13, which is the ids string the sort request must carry.
        new com.mellaro.merchant.android.widget.DragCallback((CategoryManagerAdp) list.getAdapter())
                .onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        String sort = web.body("commodity/classify/sort");
        assertTrue(sort, sort.contains("\"ids\":\"12,11,13\""));
        idle();
        rows(act.findViewById(android.R.id.content), 3);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // After the swap the first row is 零食 and its number must read 1, so the numbering follows
        // the new order and not the answered sort values.
        assertEquals("零食 1", ((TextView) first.findViewById(R.id.tvCategoryName)).getText() + " " + ((TextView) first.findViewById(R.id.tvCategorySort)).getText());

        TestBackend.settle(200);
        // The id is read from the adapter before deleting. After the swap it is 11, and the
        // assertion does not depend on knowing that in advance.
        Long second = ((CategoryManagerAdp) list.getAdapter()).getItem(1).getCategoryId();
        clickIn(list, 1, R.id.btnDelete);
        dialog(null, "确定");
        assertTrue(web.body("commodity/category/remove").contains(String.valueOf(second)));
    }

    @Test
    public void d23_refundTabsListTheActivitysRefundsAndAgreeToOne() throws Exception {
        web.answer("order/refund/list", page("{\"refundNo\":\"R1\",\"orderNumber\":\"N1\",\"refundStatus\":1,\"refundReason\":\"不想要了\","
                + "\"orderItem\":{\"commodityName\":\"苹果\",\"amount\":1}}", "{\"refundNo\":\"R2\",\"orderNumber\":\"N2\",\"refundStatus\":1,"
                + "\"orderItem\":{\"commodityName\":\"香蕉\",\"amount\":2}}"));
        Bundle extras = new Bundle();
        extras.putLong("activityId", 88L);
        RefundAct act = start(RefundAct.class, extras);
        String listed = web.body("order/refund/list");
        assertTrue(listed, listed.contains("\"refundStatus\":1") && listed.contains("\"activityId\":88"));
        RecyclerView list = rows(firstTab(act), 2);
        String shown = TestBackend.texts(list);
        assertTrue(shown, shown.contains("苹果") && shown.contains("香蕉") && shown.contains("退款理由：不想要了"));

        clickIn(list, 1, R.id.btnAgree);
        dialog(null, "确定");
        assertTrue(web.body("order/refund/pass").contains("R2"));
        TestBackend.await("row gone", () -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void d30_autoAuditSavesTheTypedCountsAndNoConditionsWhenOff() throws Exception {
        web.answer("platform/dictDataList", TestBackend.ok("[{\"dictValue\":\"order\",\"dictLabel\":\"下单数\"},"
                + "{\"dictValue\":\"invite\",\"dictLabel\":\"邀请人数\"}]"));
        web.answer("supplier/conf/detail", TestBackend.ok("{\"enable\":true,\"conf\":\"{\\\"order\\\":2}\"}"));
        AuditSettingAct act = start(AuditSettingAct.class, null);
        RecyclerView list = rows(act.findViewById(android.R.id.content), 2);
        TestBackend.await("saved count", () -> "2".equals(((EditText) list.getChildAt(0).findViewById(R.id.etDictValueNum)).getText().toString()));

        list.getChildAt(1).performClick();
        idle();
        ((EditText) list.getChildAt(1).findViewById(R.id.etDictValueNum)).setText("5");
        act.findViewById(R.id.btnSave).performClick();
        String on = web.body("supplier/conf/add");
        // The counts travel inside conf as a JSON string nested in the JSON body, so their quotes
        // arrive escaped. That is why the test looks for escaped keys.
        assertTrue(on, on.contains("\\\"order\\\":2") && on.contains("\\\"invite\\\":5") && on.contains("\"enable\":true"));
        TestBackend.await("saved", () -> "保存配置成功".equals(ShadowToast.getTextOfLatestToast()));

        AuditSettingAct off = start(AuditSettingAct.class, null);
        rows(off.findViewById(android.R.id.content), 2);
        TestBackend.settle(200);
        ((com.xuexiang.xui.widget.textview.supertextview.SuperTextView) off.findViewById(R.id.stvConfig)).setSwitchIsChecked(false);
        off.findViewById(R.id.btnSave).performClick();
        String body = web.body("supplier/conf/add");
        assertTrue(body, body.contains("\"enable\":false") && !body.contains("order"));
    }

    @Test
    public void d31_recruitPosterAsksACodeForThePickedDealerAndSharesInTheSuppliersName() throws Exception {
        web.answer("supplier/createAppletCode", TestBackend.ok("\"http://img/code.png\""));
        ArrayList<com.mellaro.merchant.android.retail.supplier.bean.DealerInfo> dealers = new ArrayList<>();
        for (String id : new String[]{"7", "8"}) {
            com.mellaro.merchant.android.retail.supplier.bean.DealerInfo d = new com.mellaro.merchant.android.retail.supplier.bean.DealerInfo();
            d.setDealerId(id);
            d.getDealer().setNickName("经销商" + id);
            dealers.add(d);
        }
        Bundle extras = new Bundle();
        extras.putSerializable("dealerList", dealers);
        RecommenderShareAct act = start(RecommenderShareAct.class, extras);
        // The body is URL-decoded before the search, because the dealer id sits inside encoded
        // JSON.
        assertTrue(java.net.URLDecoder.decode(web.body("supplier/createAppletCode"), "UTF-8").contains("\"dealerId\":\"7\""));
        TestBackend.settle(200);

        act.findViewById(R.id.tvShareCover).performClick();
        idle();
        Fragment panel = act.getSupportFragmentManager().getFragments().get(act.getSupportFragmentManager().getFragments().size() - 1);
        panel.getView().findViewById(R.id.tv_share_wchat).performClick();
        idle();
        assertEquals("供货甲邀请你开启小程序店铺", ShadowShareAction.text);
    }

    /**
     * Builds one goods row of a page answer. status is the only field the tests vary, with 1 and 2
     * used below.
     */
    private static String goods(String id, String name, int status) {
        return "{\"commodityId\":\"" + id + "\",\"commodityName\":\"" + name + "\",\"status\":" + status + ",\"showPrice\":\"9.9\",\"totalStock\":5}";
    }

    @Test
    public void d12_goodsOfTheFirstCategoryShowAndGoOnShelfThenAnotherCategoryIsPicked() throws Exception {
        web.answer("commodity/category/list", page("{\"categoryId\":11,\"categoryName\":\"饮品\"}", "{\"categoryId\":12,\"categoryName\":\"零食\"}"));
        web.answer("commodity/list", page(goods("C1", "苹果汁", 1), goods("C2", "橙汁", 2)));
        GoodsManagerAct act = start(GoodsManagerAct.class, null);
        TestBackend.await("categories", () -> TestBackend.texts(act).contains("零食"));
        // the goods of the first category are asked for half a second after the categories show
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertTrue(web.body("commodity/list").contains("\"categoryId\":11"));
        RecyclerView goodsList = rows(act.getSupportFragmentManager().findFragmentById(R.id.goodsList).getView(), 2);
        String shown = TestBackend.texts(goodsList);
        assertTrue(shown, shown.contains("苹果汁") && shown.contains("橙汁") && shown.contains("价格：9.9"));

        clickIn(goodsList, 0, R.id.ivtStatus);
        String status = web.body("commodity/statusEdit");
        assertTrue(status, status.contains("\"commodityId\":\"C1\"") && status.contains("\"status\":2"));
        TestBackend.await("on shelf", () -> "商品已上架".equals(ShadowToast.getTextOfLatestToast()));

        RecyclerView cates = rows(act.getSupportFragmentManager().findFragmentById(R.id.categoryList).getView(), 2);
        cates.getChildAt(1).performClick();
        String next;
        // Bodies are read again and again until one names category 12, so any request still
        // carrying category 11 is passed over.
        do {
            next = web.body("commodity/list");
        } while (!next.contains("\"categoryId\":12"));
        act.findViewById(R.id.toolbar_tv_right).performClick();
        assertEquals(GoodsEditAct.class.getName(), TestBackend.nextStarted().getComponent().getClassName());
    }

    @Test
    public void d13_anEditedGoodsItemIsSavedWithTheTypedName() throws Exception {
        web.answer("commodity/detail", TestBackend.ok("{\"commodityId\":\"C1\",\"commodityName\":\"苹果\",\"describes\":\"好吃\","
                + "\"fileList\":[{\"fileUrl\":\"http://img/p1.png\",\"location\":3,\"id\":1}],\"categoryId\":11,\"categoryName\":\"饮品\","
                + "\"categoryThreeId\":301,\"categoryThreeName\":\"水果\",\"commoditySku\":[{\"skuId\":\"S1\",\"skuName\":\"大\",\"price\":10,"
                + "\"commission\":1}],\"freightTemplateId\":\"F1\",\"freightTemplate\":{\"id\":\"F1\",\"name\":\"包邮模版\"}}"));
        Bundle extras = new Bundle();
        extras.putString("commodityId", "C1");
        GoodsEditAct act = start(GoodsEditAct.class, extras);
        assertTrue(web.body("commodity/detail").contains("C1"));
        TestBackend.await("loaded", () -> TestBackend.texts(act).contains("水果"));
        assertTrue(TestBackend.texts(act).contains("包邮模版"));
        ((MaxLengthEditView) act.findViewById(R.id.edtName)).setText("红苹果");
        ((CheckBox) act.findViewById(R.id.cb_agree)).setChecked(true);
        act.findViewById(R.id.btSave).performClick();
        String body = web.body("commodity/add");
        assertTrue(body, body.contains("红苹果") && body.contains("http://img/p1.png") && body.contains("S1") && body.contains("301"));
        TestBackend.await("saved", act::isFinishing);
    }

    @Test
    public void d14_skusAreCheckedAndHandedBack() throws Exception {
        GoodsSkuAct act = start(GoodsSkuAct.class, null);
        RecyclerView list = rows(act.findViewById(android.R.id.content), 1);
        View row = list.getChildAt(0);
        ((EditText) row.findViewById(R.id.etSkuName)).setText("500g");
        ((EditText) row.findViewById(R.id.etSkuPrice)).setText("10");
        ((EditText) row.findViewById(R.id.etSkuCommission)).setText("20");
        act.findViewById(R.id.btSave).performClick();
        assertEquals("1号规格佣金不能大于原价，请重新设置", ShadowToast.getTextOfLatestToast());
        ((EditText) row.findViewById(R.id.etSkuCommission)).setText("2");
        act.findViewById(R.id.btSave).performClick();
        assertTrue(act.isFinishing());
        java.util.List<?> skus = (java.util.List<?>) shadowOf(act).getResultIntent().getSerializableExtra("skuList");
        com.mellaro.merchant.android.retail.supplier.bean.GoodsSku sku = (com.mellaro.merchant.android.retail.supplier.bean.GoodsSku) skus.get(0);
        assertEquals("500g", sku.getSkuName());
        assertEquals(10.0, sku.getPrice(), 0);
        assertEquals(2.0, sku.getCommission(), 0);
    }

    @Test
    public void d15_platformCategoriesAreWalkedToTheThirdLevelAndSearched() throws Exception {
        web.answer("platform/categoryList", page("{\"categoryId\":101,\"categoryName\":\"生鲜\"}", "{\"categoryId\":102,\"categoryName\":\"酒水\"}"));
        CategoryThreeAct act = start(CategoryThreeAct.class, null);
        View root = act.getWindow().getDecorView();
        assertFalse(web.body("platform/categoryList").contains("parentId"));
        for (int level = 2; level <= 3; level++) {
            rows(root, 2).getChildAt(1).performClick();
            idle();
            assertTrue(web.body("platform/categoryList").contains("\"parentId\":102"));
            TestBackend.settle(100);
        }
        rows(root, 2).getChildAt(0).performClick();
        idle();
        assertTrue(act.isFinishing());
        Intent result = shadowOf(act).getResultIntent();
        assertEquals(101L, result.getLongExtra("categoryThreeId", 0));
        assertEquals("生鲜", result.getStringExtra("categoryThreeName"));

        CategoryThreeAct search = start(CategoryThreeAct.class, null);
        // Takes the request the fresh screen made on load, so the next body read is the one the
        // search sends.
        web.take("platform/categoryList");
        SearchView sv = search.findViewById(R.id.searchView);
        sv.getEditSearch().setText("啤酒");
        sv.getBtnSearch().performClick();
        idle();
        assertTrue(web.body("platform/categoryList").contains("\"searchValue\":\"啤酒\""));
        rows(search.getWindow().getDecorView(), 2).getChildAt(1).performClick();
        idle();
        assertEquals(102L, shadowOf(search).getResultIntent().getLongExtra("categoryThreeId", 0));
    }

    @Test
    public void d17_freightTemplatesListSetADefaultAndOneIsPicked() throws Exception {
        web.answer("supplier/freightTemplate/list", TestBackend.ok("[{\"id\":\"F1\",\"name\":\"全国包邮\",\"isDefault\":true},"
                + "{\"id\":\"F2\",\"name\":\"江浙沪\",\"freightType\":\"UNIFY\",\"freight\":8}]"));
        Bundle extras = new Bundle();
        extras.putBoolean("select", true);
        FreightListAct act = start(FreightListAct.class, extras);
        RecyclerView list = rows(act.findViewById(android.R.id.content), 2);
        String shown = TestBackend.texts(list);
        assertTrue(shown, shown.contains("全国包邮") && shown.contains("江浙沪") && shown.contains("统一运费8.0元"));
        clickIn(list, 1, R.id.tvIsDefault);
        assertTrue(web.body("freightTemplate/setDefault").contains("F2"));
        list.getChildAt(1).performClick();
        assertTrue(act.isFinishing());
        com.mellaro.merchant.android.retail.supplier.bean.Freight picked = (com.mellaro.merchant.android.retail.supplier.bean.Freight)
                shadowOf(act).getResultIntent().getSerializableExtra("freight");
        assertEquals("F2", picked.getId());
    }

    @Test
    public void d18_aNewFreightTemplateSendsItsNameFreightAndFreeShippingAmount() throws Exception {
        FreightEditAct act = start(FreightEditAct.class, null);
        ((EditText) act.findViewById(R.id.etName)).setText("江浙包邮");
        ((RadioButton) act.findViewById(R.id.rbUnify)).setChecked(true);
        ((EditText) act.findViewById(R.id.etFreight)).setText("8");
        ((EditText) act.findViewById(R.id.etValue)).setText("99");
        act.findViewById(R.id.btnSave).performClick();
        String body = web.body("freightTemplate/saveOrEdit");
        assertTrue(body, body.contains("江浙包邮") && body.contains("UNIFY") && body.contains("8.0") && body.contains("MONEY") && body.contains("99.0"));
        TestBackend.await("saved", act::isFinishing);
    }

    /**
     * Builds one pending order. State 1 and refundStatus 0 put it among orders awaiting shipment,
     * and the address parts are what the row must join into one line.
     */
    private static String order(String no, String name) {
        return "{\"orderNumber\":\"" + no + "\",\"orderState\":1,\"actualMoney\":\"20.00\",\"payUserName\":\"李雷\",\"orderTime\":\"2024-05-01 10:00:00\","
                + "\"orderItem\":{\"commodityName\":\"" + name + "\",\"skuName\":\"大\",\"amount\":2,\"refundStatus\":0},"
                + "\"userAddress\":{\"contacts\":\"韩梅梅\",\"contactNumber\":\"13600136000\",\"province\":\"浙江省\",\"address\":\"文一路\"}}";
    }

    @Test
    public void d19_d20_d21_pendingOrdersListAreShippedAndExported() throws Exception {
        web.answer("order/list", page(order("N1", "苹果"), order("N2", "香蕉")));
        OrderAct act = start(OrderAct.class, null);
        String listed = web.body("order/list");
        assertTrue(listed, listed.contains("\"orderState\":1") && listed.contains("\"orderType\":1"));
        RecyclerView list = rows(firstTab(act), 2);
        String shown = TestBackend.texts(list);
        assertTrue(shown, shown.contains("订单号：N1") && shown.contains("香蕉") && shown.contains("韩梅梅 13600136000 浙江省文一路"));

        clickIn(list, 1, R.id.btnSendExpress);
        Dialog send = ShadowDialog.getLatestDialog();
        ((EditText) send.findViewById(R.id.etCom)).setText("圆通");
        ((EditText) send.findViewById(R.id.etNo)).setText("YT123");
        send.findViewById(R.id.btn_positive).performClick();
        String ship = web.body("order/shipments");
        assertTrue(ship, ship.contains("\"orderNumber\":\"N2\"") && ship.contains("\"expressCompany\":\"圆通\"") && ship.contains("\"expressNo\":\"YT123\""));

        View export = act.getWindow().getDecorView().findViewById(R.id.btnExport);
        assertEquals(View.VISIBLE, export.getVisibility());
        export.performClick();
        File xls = new File(Environment.getExternalStoragePublicDirectory("").getAbsolutePath() + "/分销待发货订单.xls");
        TestBackend.await("exported", () -> xls.length() > 0
                && TestBackend.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("导出订单成功"));
    }

    @Test
    public void d22_trackOfAShipmentIsListed() throws Exception {
        web.answer("order/logisticsInfo", page("{\"trackTime\":\"2024-05-02 09:00\",\"trackStatus\":\"派送中\"}",
                "{\"trackTime\":\"2024-05-01 18:00\",\"trackStatus\":\"已揽收\"}"));
        Bundle extras = new Bundle();
        extras.putString("orderNumber", "N1");
        extras.putString("expressNo", "YT123");
        extras.putString("expressCompany", "圆通");
        ExpressDetailAct act = start(ExpressDetailAct.class, extras);
        assertTrue(web.body("order/logisticsInfo").contains("N1"));
        String shown = TestBackend.texts(rows(act.findViewById(android.R.id.content), 2));
        assertTrue(shown, shown.contains("派送中") && shown.contains("已揽收"));
        assertTrue(TestBackend.texts(act).contains("物流公司：圆通"));
    }

    @Test
    public void d24_financeTotalsAndSerialsShow() throws Exception {
        web.answer("finance/statistics", TestBackend.ok("{\"orderCount\":5,\"totalMoney\":\"100.50\",\"refundMoney\":\"3.00\"}"));
        web.answer("finance/serial/list", page("{\"orderNo\":\"N1\",\"orderInfo\":{\"status\":\"已结算\",\"orderItem\":{\"commodityName\":\"苹果\"}}}",
                "{\"orderNo\":\"N2\",\"orderInfo\":{\"status\":\"未结算\",\"orderItem\":{\"commodityName\":\"香蕉\"}}}"));
        StaticsListAct act = start(StaticsListAct.class, null);
        RecyclerView list = rows(act.findViewById(android.R.id.content), 2);
        assertTrue(web.take("finance/statistics") != null);
        TestBackend.await("totals", () -> "100.50".equals(((TextView) act.findViewById(R.id.tvTotalSettledMoney)).getText().toString()));
        assertEquals("5", ((TextView) act.findViewById(R.id.tvOrderCount)).getText().toString());
        String shown = TestBackend.texts(list);
        assertTrue(shown, shown.contains("N1") && shown.contains("未结算") && shown.contains("香蕉"));
        // Takes the first serial request, so the body read after picking a date is the new one.
        web.take("finance/serial/list");
        act.findViewById(R.id.tvDateTime).performClick();
        TestBackend.settle(50);
        ((androidx.fragment.app.DialogFragment) act.getSupportFragmentManager().findFragmentByTag("date")).requireView().findViewById(R.id.btn_positive).performClick();
        String serials = web.body("finance/serial/list");
        String totals = web.body("finance/statistics");
        assertTrue("the picked day is asked up to its end: " + serials, serials.contains("23:59:59"));
        assertTrue("the totals cover the same day: " + totals, totals.contains("23:59:59"));
    }

    @Test
    public void d25_dealersListAndOneAsksForRecruitAuthorization() throws Exception {
        web.answer("supplier/dealerList", page("{\"dealerId\":\"7\",\"recruitAuthStatus\":0,\"dealer\":{\"nickName\":\"经销商甲\"}}",
                "{\"dealerId\":\"8\",\"recruitAuthStatus\":2,\"dealer\":{\"nickName\":\"经销商乙\"}}"));
        DealerListAct act = start(DealerListAct.class, null);
        RecyclerView list = rows(act.findViewById(android.R.id.content), 2);
        assertTrue(TestBackend.texts(list).contains("经销商乙 | ") || TestBackend.texts(list).contains("已授权"));
        clickIn(list, 0, R.id.btnApplyStatus);
        assertTrue(web.body("supplier/recruitAuthApply").contains("7"));
        TestBackend.await("under review", () -> "审核中".equals(((TextView) list.getChildAt(0).findViewById(R.id.btnApplyStatus)).getText().toString()));
    }

    @Test
    public void d26_anApplicantIsInvitedAndLeavesTheList() throws Exception {
        web.answer("dealer/apply/list", page("{\"id\":\"A1\",\"nickName\":\"张三\"}", "{\"id\":\"A2\",\"nickName\":\"李四\"}"));
        DealerAddListAct act = start(DealerAddListAct.class, null);
        assertTrue(web.body("dealer/apply/list").contains("\"status\":1"));
        RecyclerView list = rows(act.findViewById(android.R.id.content), 2);
        clickIn(list, 1, R.id.btnAdd);
        dialog(null, "确定");
        assertTrue(web.body("employee/apply/apply").contains("A2"));
        TestBackend.await("row gone", () -> list.getAdapter().getItemCount() == 1);
        assertFalse(TestBackend.texts(list).contains("李四"));
    }

    @Test
    public void d27_dealerApplicationsArePassedAndRejected() throws Exception {
        web.answer("dealer/audit/list", page("{\"id\":\"A1\",\"nickName\":\"张三\"}", "{\"id\":\"A2\",\"nickName\":\"李四\"}"));
        DealerAuditTabAct act = start(DealerAuditTabAct.class, null);
        RecyclerView list = rows(firstTab(act), 2);
        clickIn(list, 0, R.id.tvPass);
        dialog(null, "确定");
        assertTrue(web.body("dealer/audit/apply").contains("A1"));
        TestBackend.await("row gone", () -> list.getAdapter().getItemCount() == 1);
        clickIn(list, 0, R.id.tvReject);
        dialog(null, "确定");
        assertTrue(web.body("dealer/audit/reject").contains("A2"));
    }

    @Test
    public void d28_recommendersAreSearchedAndFilteredByDealer() throws Exception {
        web.answer("supplier/user/list", page("{\"userInfo\":{\"nickName\":\"小王\",\"saleMoney\":\"10\"},\"dealerInfo\":{\"nickName\":\"经销商甲\"}}",
                "{\"userInfo\":{\"nickName\":\"小李\"},\"dealerInfo\":{\"nickName\":\"经销商乙\"}}"));
        web.answer("supplier/dealerList", page("{\"dealerId\":\"7\",\"dealer\":{\"nickName\":\"经销商甲\"}}", "{\"dealerId\":\"8\",\"dealer\":{\"nickName\":\"经销商乙\"}}"));
        RecommenderListAct act = start(RecommenderListAct.class, null);
        String shown = TestBackend.texts(rows(act.findViewById(android.R.id.content), 2));
        assertTrue(shown, shown.contains("小王") && shown.contains("招募来源：经销商乙"));
        // Takes the load request, so the next body read is the one the search sends.
        web.take("supplier/user/list");
        SearchView sv = act.findViewById(R.id.searchView);
        sv.getEditSearch().setText("小");
        sv.getBtnSearch().performClick();
        assertTrue(web.body("supplier/user/list").contains("\"searchValue\":\"小\""));

        act.findViewById(R.id.btnFilter).performClick();
        assertTrue(web.body("supplier/dealerList").contains("\"recruitAuthStatus\":2"));
        dialog(null, "经销商乙");
        String filtered = web.body("supplier/user/list");
        assertTrue(filtered, filtered.contains("\"dealId\":\"8\"") && filtered.contains("\"searchValue\":\"小\""));
    }

    @Test
    public void d29_recommenderApplicationsArePassedAndRejectedWithAReason() throws Exception {
        web.answer("supplier/user/apply/list", page("{\"id\":\"U1\",\"userInfo\":{\"nickName\":\"小王\"}}", "{\"id\":\"U2\",\"userInfo\":{\"nickName\":\"小李\"}}"));
        RecommenderAuditTabAct act = start(RecommenderAuditTabAct.class, null);
        assertTrue(web.body("supplier/user/apply/list").contains("\"status\":0"));
        RecyclerView list = rows(firstTab(act), 2);
        clickIn(list, 1, R.id.tvReject);
        dialog("资料不全", "确定");
        String reject = web.body("supplier/user/apply/reject");
        assertTrue(reject, reject.contains("U2") && reject.contains("资料不全"));
        TestBackend.await("row gone", () -> list.getAdapter().getItemCount() == 1);
        clickIn(list, 0, R.id.tvPass);
        dialog(null, "确定");
        assertTrue(web.body("supplier/user/apply/pass").contains("U1"));
        act.findViewById(R.id.toolbar_tv_right).performClick();
        assertEquals(AuditSettingAct.class.getName(), TestBackend.nextStarted().getComponent().getClassName());
    }

    @Test
    public void d32_openShopPosterTakesTheCodeAndBackgroundsAndSharesInTheSuppliersName() throws Exception {
        web.answer("merchant/getAppletCode", TestBackend.ok("\"http://img/code.png\""));
        web.answer("poster/warehouse/list", page("{\"posterUrl\":\"http://img/bg1.png\"}", "{\"posterUrl\":\"http://img/bg2.png\"}"));
        ShareCoverAct act = start(ShareCoverAct.class, null);
        String code = java.net.URLDecoder.decode(web.take("merchant/getAppletCode").getPath(), "UTF-8");
        assertTrue(code, code.contains("\"promoterId\":66") && code.contains("DEALER"));
        assertTrue(web.body("poster/warehouse/list").contains("MERCHANT"));
        RecyclerView thumbs = rows(act.findViewById(android.R.id.content), 2);
        act.findViewById(R.id.ivNext).performClick();
        assertEquals(1, ((com.elmetec.live.common.adapter.BaseSingleCheckAdapter<?>) thumbs.getAdapter()).getSelectedPosition());
        TestBackend.settle(200);
        act.findViewById(R.id.tvShareCover).performClick();
        idle();
        Fragment panel = act.getSupportFragmentManager().getFragments().get(act.getSupportFragmentManager().getFragments().size() - 1);
        panel.getView().findViewById(R.id.tv_share_wchat).performClick();
        idle();
        assertEquals("供货甲邀请你开启小程序店铺", ShadowShareAction.text);
    }

    /**
     * Clicks, runs the due looper tasks, then compares the next started intent's target with
     * screen. A null intent is compared as null, so a click that starts nothing fails the assert
     * and does not throw.
     */
    private static void opens(View button, Class<?> screen) {
        button.performClick();
        idle();
        Intent next = TestBackend.nextStarted();
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
    }

    @Test
    public void d13_to_d23_eachScreenIsOpenedByTheRowItsCallerShows() throws Exception {
        web.answer("supplier/freightTemplate/getDefault", TestBackend.ok("{\"id\":\"F1\",\"name\":\"全国包邮\"}"));
        GoodsEditAct edit = start(GoodsEditAct.class, null);
        TestBackend.await("default freight", () -> TestBackend.texts(edit).contains("全国包邮"));
        opens(edit.findViewById(R.id.nrlSku), GoodsSkuAct.class);
        opens(edit.findViewById(R.id.nlrCategory), CategoryThreeAct.class);
        // the freight row's tap lands on its centre text, which shows the template
        opens(find(edit.findViewById(R.id.tvFreight), "全国包邮"), FreightListAct.class);
        edit.findViewById(R.id.nrlShopCategory).performClick();
        idle();
        // The shop-category row shows a dialog fragment with the tag cate, and its positive button
        // is what leads to the category manager.
        View dig = edit.getSupportFragmentManager().findFragmentByTag("cate").getView();
        opens(dig.findViewById(R.id.btn_positive), CategoryManagerAct.class);

        GoodsManagerAct goods = start(GoodsManagerAct.class, null);
        opens(goods.findViewById(R.id.btManager), CategoryManagerAct.class);
        FreightListAct freight = start(FreightListAct.class, null);
        opens(freight.findViewById(R.id.toolbar_tv_right), FreightEditAct.class);
        OrderAct orders = start(OrderAct.class, null);
        opens(orders.findViewById(R.id.toolbar_tv_right), RefundAct.class);
    }

    @Test
    public void d19_orderTypeNamesThePickUpOrder() {
        assertEquals("自提订单", SupplierBaseOrder.INSTANCE.getOrderTypeStr(SupplierBaseOrder.ORDER_TYPE_PICK));
        assertEquals("物流订单", SupplierBaseOrder.INSTANCE.getOrderTypeStr(SupplierBaseOrder.ORDER_TYPE_EXPRESS));
    }
}
