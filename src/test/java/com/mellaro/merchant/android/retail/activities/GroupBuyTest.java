/*
 * Robolectric tests for the group-buying screens: each drives one screen against canned backend
 * replies and checks the request it sends or the screen it starts. GB holds the shared endpoint
 * prefix, and SKUS is a two-SKU JSON member spliced into several detail replies. setUp logs in and
 * answers the shop's category list, which the goods and category screens read. Lists are awaited
 * by row count, buttons and tagged dialogs are clicked, and sent bodies are matched by substring,
 * so the order of fields is never checked. Screens that hand a result back are checked through the
 * Robolectric shadow's result code and result intent.
 */
package com.mellaro.merchant.android.retail.activities;

import static com.mellaro.merchant.android.TestBackend.ok;
import static com.mellaro.merchant.android.TestBackend.settle;
import static com.mellaro.merchant.android.TestBackend.texts;
import static com.mellaro.merchant.android.retail.activities.Screens.choose;
import static com.mellaro.merchant.android.retail.activities.Screens.click;
import static com.mellaro.merchant.android.retail.activities.Screens.dialog;
import static com.mellaro.merchant.android.retail.activities.Screens.later;
import static com.mellaro.merchant.android.retail.activities.Screens.open;
import static com.mellaro.merchant.android.retail.activities.Screens.page;
import static com.mellaro.merchant.android.retail.activities.Screens.popup;
import static com.mellaro.merchant.android.retail.activities.Screens.row;
import static com.mellaro.merchant.android.retail.activities.Screens.rows;
import static com.mellaro.merchant.android.retail.activities.Screens.sent;
import static com.mellaro.merchant.android.retail.activities.Screens.started;
import static com.mellaro.merchant.android.retail.activities.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmetec.live.common.widget.NormalLeftRightView;
import com.mellaro.merchant.android.TestBackend;
import com.mellaro.merchant.android.retail.R;
import com.mellaro.merchant.android.retail.activities.groupbuy.GroupBuyManagerAct;
import com.mellaro.merchant.android.retail.activities.groupbuy.edit.GroupBuyEditAct;
import com.mellaro.merchant.android.retail.activities.groupbuy.finance.GroupBuyFinanceAct;
import com.mellaro.merchant.android.retail.activities.groupbuy.finance.GroupBuyFinanceOrderAct;
import com.mellaro.merchant.android.retail.activities.groupbuy.goods.category.GroupBuyCategoryManagerAct;
import com.mellaro.merchant.android.retail.activities.groupbuy.goods.edit.GroupBuyGoodsEditAct;
import com.mellaro.merchant.android.retail.activities.groupbuy.goods.manager.GroupBuyGoodsManagerAct;
import com.mellaro.merchant.android.retail.activities.groupbuy.goods.manager.GroupBuyGoodsManagerFrag;
import com.mellaro.merchant.android.retail.activities.groupbuy.goods.select.GroupBuyGoodsSelectAct;
import com.mellaro.merchant.android.retail.activities.groupbuy.goods.select.GroupBuyGoodsSelectFrag;
import com.mellaro.merchant.android.retail.activities.groupbuy.groupstatus.GroupStatusListAct;
import com.mellaro.merchant.android.retail.activities.groupbuy.groupstatus.GroupStatusListFrag;
import com.mellaro.merchant.android.retail.activities.groupbuy.list.GroupBuyListAct;
import com.mellaro.merchant.android.retail.activities.groupbuy.list.GroupBuyListFrag;
import com.mellaro.merchant.android.retail.activities.groupbuy.order.GroupBuyOrderAct;
import com.mellaro.merchant.android.retail.activities.groupbuy.order.pick.GroupBuyPickOrderAct;
import com.mellaro.merchant.android.retail.activities.groupbuy.refund.GroupBuyRefundAct;
import com.mellaro.merchant.android.retail.activities.groupbuy.refund.GroupBuyRefundListFrag;
import com.mellaro.merchant.android.retail.activities.groupbuy.user.GroupBuyUserListAct;
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyGoods;
import com.mellaro.merchant.android.retail.chart.PageRoute;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** B14–B26: group buying, from its home to activities, goods, categories, orders, groups, refunds, finance and users. */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyTest {
    @Rule
    public TestBackend web = new TestBackend();

    /**
     * Prefix of the group-booking endpoints, prepended to each GB path below; the refund endpoints
     * in b24 do not use it.
     */
    static final String GB = "activity/groupBooking/";
    /**
     * A JSON member rather than a whole object, so it is spliced inside the braces of a commodity.
     * SKU 1 is 大杯 and SKU 2 is 小杯, in that order, which b16 and b19 look for.
     */
    static final String SKUS = "\"skuList\":[{\"skuId\":1,\"skuName\":\"大杯\",\"price\":20,\"livePrice\":15,\"number\":5},"
            + "{\"skuId\":2,\"skuName\":\"小杯\",\"price\":12,\"livePrice\":9,\"number\":8}]";

    @Before
    public void setUp() {
        Screens.logIn();
        // Categories 41 and 42 in sort order. The goods library must request 41, the first one,
        // and the category manager lists both and renames row 1, id 42.
        web.answer("commodity/classify/list", ok("[{\"id\":41,\"classifyName\":\"饮品\",\"sort\":0},{\"id\":42,\"classifyName\":\"甜点\",\"sort\":1}]"));
    }

    @Test
    public void b14_groupBuyHomeRecommendsToTheShopHomeAndOpensItsLists() throws Exception {
        // The screen asks menuIsFirst when it opens. Taking that request before the click means
        // the recommend call is the next one the test waits for.
        web.answer(GB + "menuIsFirst", ok("false"));
        web.answer(GB + "recommendToHome", ok("\"ok\""));
        assertEquals(GroupBuyManagerAct.class, PageRoute.GROUP_BUY_MANAGER_PAGE.getClazz());
        GroupBuyManagerAct act = open(GroupBuyManagerAct.class);
        web.take(GB + "menuIsFirst");
        View recom = act.findViewById(R.id.ivRecom);
        recom.performClick();
        web.take(GB + "recommendToHome");
        // The selected state follows the recommend reply, so it is polled rather than asserted at
        // once.
        TestBackend.await("the toggle is on", recom::isSelected);
        act.findViewById(R.id.groupBuyList).performClick();
        // Only the launch of the list screen is checked; the screen itself is never opened here.
        started(GroupBuyListAct.class);
    }

    @Test
    public void b15_activitiesToPublishListAndOneIsPublished() throws Exception {
        // Row 1 has no showPrice and no stateStr, so the row binding is exercised with those
        // fields absent.
        web.answer(GB + "list", ok("[{\"activityId\":81,\"state\":0,\"stateStr\":\"待发布\",\"activityBody\":{\"groupOfNumber\":3,"
                + "\"activityBodyCommodity\":{\"showPrice\":\"9.90\",\"commodityInfo\":{\"commodityName\":\"奶茶\"}}}},"
                + "{\"activityId\":82,\"state\":0,\"activityBody\":{\"groupOfNumber\":2,\"activityBodyCommodity\":{\"commodityInfo\":{\"commodityName\":\"蛋糕\"}}}}]"));
        GroupBuyListAct act = open(GroupBuyListAct.class);
        GroupBuyListFrag frag = page(act, GroupBuyListFrag.class);
        RecyclerView list = rows(frag.requireView(), R.id.recyclerView, 2);
        // groupOfNumber 3 is shown as "3人团".
        assertTrue(texts(row(list, 0)), texts(row(list, 0)).contains("奶茶") && texts(row(list, 0)).contains("3人团"));
        // Publishing needs no dialog; the publish body names row 1's activityId, 82.
        row(list, 1).findViewById(R.id.btnPublish).performClick();
        assertTrue(web.body(GB + "publish").contains("activityId=82"));
    }

    @Test
    public void b16_editedActivitySendsTheNewGroupSize() throws Exception {
        // The detail holds group size 3, limitBuyCount -1 and the SKUS list. The edit body later
        // has to carry those SKU names through.
        web.answer(GB + "detail", ok("{\"activityId\":81,\"state\":0,\"startTime\":\"2031-01-01 10:00:00\",\"endTime\":\"2031-01-05 10:00:00\","
                + "\"orderTemplate\":\"1,3\",\"activityBody\":{\"groupOfNumber\":3,\"timeLimit\":24,\"limitBuyCount\":-1,\"activityBodyCommodity\":"
                + "{\"commodityId\":301,\"commodityInfo\":{\"commodityName\":\"奶茶\"," + SKUS + "}}}}"));
        web.answer(GB + "edit", ok("\"ok\""));
        GroupBuyEditAct act = open(GroupBuyEditAct.class, "activityId", 81L);
        // Typing waits until the commodity name from the detail shows, so the form holds the
        // loaded activity before the size is changed from 3 to 5.
        TestBackend.await("the activity is loaded", () -> texts(act).contains("奶茶"));
        type(act, R.id.etGroupBuyPeople, "5");
        act.findViewById(R.id.btnSave).performClick();
        String sent = web.body(GB + "edit");
        // Save sends the whole activity as JSON: the new size, the SKU names from the detail and
        // the id from the intent extra.
        assertTrue(sent, sent.contains("\"groupOfNumber\":5") && sent.contains("\"skuName\":\"大杯\"") && sent.contains("\"activityId\":81"));
    }

    @Test
    public void b17_pickedGoodsGoBackToTheActivity() throws Exception {
        web.answer(GB + "commodity/list", ok("[{\"commodityId\":301,\"commodityName\":\"奶茶\"},{\"commodityId\":302,\"commodityName\":\"果汁\"}]"));
        web.answer(GB + "commodity/details", ok("{\"commodityId\":302,\"commodityName\":\"果汁\"," + SKUS + "}"));
        GroupBuyGoodsSelectAct act = open(GroupBuyGoodsSelectAct.class);
        GroupBuyGoodsSelectFrag frag = page(act, GroupBuyGoodsSelectFrag.class);
        // The settle lets the first replies be handled; then the clock is advanced 600 ms so the
        // delayed goods request goes out before the rows are awaited.
        TestBackend.settle(300);
        later(600);
        RecyclerView list = rows(frag.requireView(), R.id.recyclerView, 2);
        // Selecting row 1 loads that commodity's details. The screen then closes with RESULT_OK
        // and puts a serializable GroupBuyGoods under "goods", named from the details reply.
        row(list, 1).findViewById(R.id.btnSelect).performClick();
        TestBackend.await("the screen closes", act::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertEquals("果汁", ((GroupBuyGoods) shadowOf(act).getResultIntent().getSerializableExtra("goods")).getCommodityName());
    }

    @Test
    public void b18_goodsLibraryListsByCategoryAndDeletesOne() throws Exception {
        web.answer(GB + "commodity/list", ok("[{\"commodityId\":301,\"commodityName\":\"奶茶\",\"price\":12},{\"commodityId\":302,\"commodityName\":\"果汁\",\"price\":8}]"));
        web.answer(GB + "commodity/delete", ok("\"ok\""));
        GroupBuyGoodsManagerAct act = open(GroupBuyGoodsManagerAct.class);
        GroupBuyGoodsManagerFrag frag = page(act, GroupBuyGoodsManagerFrag.class);
        TestBackend.settle(300);
        later(600);
        // The goods request must carry 41, the first category answered in setUp.
        sent(web, GB + "commodity/list", "41");
        RecyclerView list = rows(frag.requireView(), R.id.recyclerView, 2);
        assertTrue(texts(list), texts(list).contains("奶茶") && texts(list).contains("果汁"));
        row(list, 0).findViewById(R.id.btnDelete).performClick();
        dialog(frag.getChildFragmentManager(), "delete").findViewById(R.id.btn_positive).performClick();
        // The delete body must contain 301, row 0's id, and afterwards the list is left with one
        // row.
        assertTrue(web.body(GB + "commodity/delete").contains("301"));
        rows(frag.requireView(), R.id.recyclerView, 1);
    }

    @Test
    public void b19_goodsEditorShowsTheSkuNamesAndSavesTheEdit() throws Exception {
        // One carousel image and one detail image; the SKU names come from SKUS.
        web.answer(GB + "commodity/details", ok("{\"commodityId\":301,\"commodityName\":\"奶茶\",\"labels\":\"新品\",\"commodityClassifyId\":41,"
                + "\"classifyName\":\"饮品\",\"carouselImages\":[{\"id\":1,\"httpAddress\":\"http://img.test/1.png\"}],"
                + "\"detailImages\":[{\"id\":2,\"httpAddress\":\"http://img.test/2.png\"}]," + SKUS + "}"));
        web.answer(GB + "commodity/edit", ok("\"ok\""));
        GroupBuyGoodsEditAct act = open(GroupBuyGoodsEditAct.class, "commodityId", 301L);
        NormalLeftRightView sku = act.findViewById(R.id.nrlSku);
        // Polls the sku field's right text until it reads "[大杯, 小杯]", the SKUS names in order.
        // That marks the details as loaded, and only then is the name typed.
        TestBackend.await("the goods are loaded", () -> "[大杯, 小杯]".equals(String.valueOf(sku.getRightText())));
        type(act, R.id.edtName, "珍珠奶茶");
        act.findViewById(R.id.btSave).performClick();
        String sent = web.body(GB + "commodity/edit");
        // The edit body is JSON with the new name and the commodity id from the extra.
        assertTrue(sent, sent.contains("\"commodityName\":\"珍珠奶茶\"") && sent.contains("\"commodityId\":301"));
    }

    @Test
    public void b20_categoryIsRenamed() throws Exception {
        GroupBuyCategoryManagerAct act = open(GroupBuyCategoryManagerAct.class);
        RecyclerView list = rows(act, 2);
        row(list, 1).performClick();
        // Clicking row 1 opens a dialog tagged "cateEdit", prefilled with that row's name, 甜点,
        // from setUp's reply.
        View edit = dialog(act.getSupportFragmentManager(), "cateEdit");
        assertEquals("甜点", ((EditText) edit.findViewById(R.id.et_wg_name)).getText().toString());
        type(edit, R.id.et_wg_name, "蛋糕");
        // Confirming sends form fields: the category id 42 and the typed name.
        edit.findViewById(R.id.btnPositive).performClick();
        String sent = web.body(GB + "commodity/classify/edit");
        assertTrue(sent, sent.contains("id=42") && sent.contains("classifyName=蛋糕"));
    }

    @Test
    public void b21_ordersOfOneActivityOpenItsPickupOrdersOnly() throws Exception {
        GroupBuyOrderAct act = open(GroupBuyOrderAct.class, "activityId", 81L);
        act.findViewById(R.id.groupBuyPickOrderList).performClick();
        // The pickup order screen gets the activity id through its intent, and its order request,
        // found by the prefix activityId=, must read activityId=81.
        open(GroupBuyPickOrderAct.class, started(GroupBuyPickOrderAct.class));
        assertTrue(sent(web, GB + "orderList", "activityId=").contains("activityId=81"));
    }

    @Test
    public void b23_groupsInProgressListAndOneIsEndedByHand() throws Exception {
        // G1 has residueSecond 3700, and G2 has no residueSecond at all.
        web.answer(GB + "progressList", ok("[{\"sendOrderNo\":\"G1\",\"commodityName\":\"奶茶\",\"groupOfNumber\":3,\"joinStatus\":1,\"residueSecond\":3700,\"userList\":[{\"nickName\":\"小王\"}]},"
                + "{\"sendOrderNo\":\"G2\",\"commodityName\":\"果汁\",\"groupOfNumber\":2,\"joinStatus\":1,\"userList\":[{\"nickName\":\"小李\"}]}]"));
        web.answer(GB + "success", ok("\"ok\""));
        GroupStatusListAct act = open(GroupStatusListAct.class, "activityId", 81L);
        GroupStatusListFrag frag = page(act, GroupStatusListFrag.class);
        assertTrue(web.body(GB + "progressList").contains("activityId=81"));
        RecyclerView list = rows(frag.requireView(), R.id.recyclerView, 2);
        // 3700 s splits as 3600 + 60 + 40, that is 1 hour, 1 minute and 40 seconds, which gives
        // "1时1分40秒后结束".
        assertEquals("1时1分40秒后结束", ((TextView) row(list, 0).findViewById(R.id.tvStatus)).getText().toString());
        // Ending a group by hand needs no dialog. The success body names G1, and the list then
        // drops to one row.
        row(list, 0).findViewById(R.id.btnGroupEnd).performClick();
        assertTrue(web.body(GB + "success").contains("sendOrderNo=G1"));
        rows(frag.requireView(), R.id.recyclerView, 1);
    }

    @Test
    public void b24_refundIsRefusedWithTheTypedReason() throws Exception {
        web.answer("activity/order/refund/list", ok("[{\"refundNo\":\"R1\",\"orderNumber\":\"O1\",\"refundStatus\":1,\"refundMoney\":\"9.90\"},"
                + "{\"refundNo\":\"R2\",\"orderNumber\":\"O2\",\"refundStatus\":1,\"refundMoney\":\"5.00\"}]"));
        web.answer("activity/order/refund/reject", ok("\"ok\""));
        GroupBuyRefundAct act = open(GroupBuyRefundAct.class);
        GroupBuyRefundListFrag frag = page(act, GroupBuyRefundListFrag.class);
        RecyclerView list = rows(frag.requireView(), R.id.recyclerView, 2);
        assertTrue(texts(list), texts(list).contains("O1") && texts(list).contains("O2"));
        row(list, 1).findViewById(R.id.btnRefuse).performClick();
        // The refuse button opens a popup rather than a tagged dialog, so its text field is found
        // by walking the view tree and its confirm button by the label 确定.
        View box = popup();
        EditText reason = findEdit(box);
        reason.setText("已过退货期");
        click(box, "确定");
        String sent = web.body("activity/order/refund/reject");
        // Both the refundNo R2 and the typed reason must appear in the body; only substrings are
        // checked, so the parameter names are not fixed.
        assertTrue(sent, sent.contains("R2") && sent.contains("已过退货期"));
    }

    /**
     * Depth-first search that returns the first EditText in child order, counting v itself, or
     * null when there is none. A null here would make the caller's setText throw.
     */
    static EditText findEdit(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                EditText e = findEdit(((android.view.ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    @Test
    public void b25_financeRowsOpenTheActivityOrdersFilteredByOrderType() throws Exception {
        // Unlike the other lists, this reply wraps its rows in an object under "list".
        web.answer(GB + "financeDataAnalyseList", ok("{\"list\":[{\"activityId\":81,\"salesMoney\":99,\"orderCount\":3,\"commodityInfo\":{\"commodityName\":\"奶茶\"}},"
                + "{\"activityId\":82,\"salesMoney\":20,\"orderCount\":1,\"commodityInfo\":{\"commodityName\":\"果汁\"}}]}"));
        GroupBuyFinanceAct act = open(GroupBuyFinanceAct.class);
        RecyclerView list = rows(act, 2);
        // salesMoney 99 is shown with a leading plus, as "+99".
        assertTrue(texts(list), texts(list).contains("+99") && texts(list).contains("果汁"));
        row(list, 0).performClick();
        // The orders screen opens for row 0's activity, 81. Its first order request is taken
        // before the filter changes, so the body read below comes from the filter's request.
        GroupBuyFinanceOrderAct orders = open(GroupBuyFinanceOrderAct.class, started(GroupBuyFinanceOrderAct.class));
        web.take(GB + "orderDataAnalyseList");
        MaterialSpinner type = orders.findViewById(R.id.spState);
        // Spinner index 2 is labelled 同城订单 and goes out as orderType=2, so the index and the order
        // type coincide for this entry.
        choose(type, 2);
        assertEquals("同城订单", type.getText().toString());
        String sent = web.body(GB + "orderDataAnalyseList");
        assertTrue(sent, sent.contains("orderType=2") && sent.contains("activityId=81"));
    }

    @Test
    public void b26_participantsShowTheCountsAndTheUsers() throws Exception {
        web.answer(GB + "userDataAnalyseList", ok("[{\"nickName\":\"小王\",\"phoneNumber\":\"13800000001\"},{\"nickName\":\"小李\",\"phoneNumber\":\"13800000002\"}]"));
        // Two endpoints feed this screen: the user list fills the rows, and the summary fills the
        // join and browse counts.
        web.answer(GB + "userDataAnalyse", ok("{\"joinCount\":2,\"browseCount\":30}"));
        GroupBuyUserListAct act = open(GroupBuyUserListAct.class, "activityId", 81L);
        RecyclerView list = rows(act, 2);
        assertTrue(texts(list), texts(list).contains("小王") && texts(list).contains("13800000002"));
        // The counts can arrive after the rows, so they are polled.
        TestBackend.await("the counts", () -> texts(act).contains("参与人数：2") && texts(act).contains("浏览次数：30"));
    }
}
