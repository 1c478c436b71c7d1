/*
 * Shows each shared dialog or picker on a plain FragmentActivity, presses its buttons as a user
 * would, and checks the value that reaches a listener, the activity result or the clipboard. host
 * sets the static application context and builds the activity. show commits a DialogFragment under
 * the tag "dig" and runs the looper so its view exists. into turns a one-slot array into a
 * ResultListener that stores whatever onSuccess receives. The province picker goes through XPopup
 * instead, and the company list through its own activity.
 */
package com.mellaro.merchant.android.common;

import android.os.Looper;
import android.widget.ExpandableListView;
import com.lxj.xpopup.XPopup;
import com.mellaro.merchant.android.bean.Region;
import java.util.ArrayList;
import java.util.List;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elmetec.live.common.R;
import com.elmetec.live.common.json.gson.GsonProvider;
import com.mellaro.merchant.android.bean.ExpressCompany;
import com.mellaro.merchant.android.bean.Invoice;
import com.mellaro.merchant.android.bean.Share;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's shared dialogs and pickers: A19–A21, A23, A25, A26. */
@RunWith(RobolectricTestRunner.class)
public class CommonDialogsTest {
    private static FragmentActivity host() {
        // Set before the activity is built, so code that reads the static context during setup
        // sees the test application.
        com.elmetec.live.common.BaseApplication.context = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private static View show(FragmentActivity act, DialogFragment dialog) {
        dialog.show(act.getSupportFragmentManager(), "dig");
        // show() commits asynchronously; without the idle, onCreateView has not run and getView
        // returns null.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.getView();
    }

    /**
     * An anonymous class cannot assign a local, so the result goes into box[0]. It stays null when
     * onSuccess is never called, which is how the tests detect a rejected input.
     */
    private static <T> ResultListener<T> into(final Object[] box) {
        return new ResultListener<T>() {
            @Override
            public void onSuccess(T data) {
                box[0] = data;
            }
        };
    }

    /** A19: the company list comes from the assets; a tap returns its name as logiName. */
    @Test
    public void a19_tappedCompanyGoesBack() {
        com.elmetec.live.common.BaseApplication.context = RuntimeEnvironment.getApplication();
        ExpressCompanyListAct act = Robolectric.buildActivity(ExpressCompanyListAct.class).setup().get();
        RecyclerView list = act.findViewById(R.id.recyclerView);
        // Rows appear only after the list's data is loaded and the RecyclerView is laid out. The
        // loop therefore idles, measures with unspecified specs (0, 0) and lays out in a 480 by
        // 1600 box. It repeats until the adapter has items and a child view exists, or five
        // seconds pass.
        long deadline = System.nanoTime() + 5_000_000_000L;
        while ((list.getAdapter().getItemCount() == 0 || list.getChildCount() == 0) && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(0, 0);
            list.layout(0, 0, 480, 1600);
            Thread.yield();
        }
        assertEquals("顺丰速运", ((TextView) list.getChildAt(0).findViewById(R.id.tvExpressCompany)).getText().toString());
        // Clicking the first row is expected to set RESULT_OK, put the row's name under "logiName"
        // and finish the activity.
        list.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertEquals("顺丰速运", shadowOf(act).getResultIntent().getStringExtra("logiName"));
        assertTrue(act.isFinishing());
    }

    /** A20: company and number go to the callback; a missing number keeps the dialog open. */
    @Test
    public void a20_shippingInfoGoesToTheCallback() {
        FragmentActivity act = host();
        Object[] box = new Object[1];
        DialogOrderLogikt dialog = new DialogOrderLogikt(act, new DialogBuilder<ExpressCompany>().setListener(into(box)));
        View root = show(act, dialog);
        ((EditText) root.findViewById(R.id.etCom)).setText("中通快递");
        // With only the company filled, the positive button must not reach the listener, so box[0]
        // stays null. The second click, after the number is set, delivers an ExpressCompany
        // holding both fields.
        root.findViewById(R.id.btn_positive).performClick();
        assertEquals(null, box[0]);
        ((EditText) root.findViewById(R.id.etNo)).setText("ZT7788");
        root.findViewById(R.id.btn_positive).performClick();
        ExpressCompany sent = (ExpressCompany) box[0];
        assertEquals("中通快递", sent.getCom());
        assertEquals("ZT7788", sent.getNo());
    }

    /** A21: the shop-hours picker hands back the range it was given, "HH:mm-HH:mm". */
    @Test
    public void a21_hoursPickerGivesTheRange() {
        FragmentActivity act = host();
        Object[] box = new Object[1];
        // The range passed with setData comes back unchanged when confirmed without touching the
        // pickers: "09:30-18:00" in, "09:30-18:00" out.
        View root = show(act, new DialogHmStartEndPicker(new DialogBuilder<String>().setData("09:30-18:00").setListener(into(box))));
        root.findViewById(R.id.btn_positive).performClick();
        assertEquals("09:30-18:00", box[0]);
    }

    /** A22: the provinces come from area.json; a picked province reaches the listener. */
    @Test
    public void a22_provinceCityPickerGivesThePickedRegion() {
        FragmentActivity act = host();
        List<Region> picked = new ArrayList<>();
        // The callback is a Kotlin function type, so the Java lambda must return
        // kotlin.Unit.INSTANCE; it collects every region the picker reports.
        DialogProCitySelect popup = new DialogProCitySelect(act, regions -> {
            picked.addAll(regions);
            return kotlin.Unit.INSTANCE;
        });
        new XPopup.Builder(act).asCustom(popup).show();
        // The popup's content is inflated only once the looper runs the show request, so
        // findViewById works after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        ExpandableListView list = popup.findViewById(R.id.listview);
        ProCityAdapter adapter = (ProCityAdapter) list.getExpandableListAdapter();
        assertEquals(31, adapter.getGroupCount());
        assertEquals("北京市", adapter.getGroup(0).name);
        // getGroupView builds a fresh row for group 1 (there is no convertView) and clicks its
        // check icon, selecting the second province. Confirming then passes that region, which
        // must carry the name and code asserted below.
        adapter.getGroupView(1, false, null, list).findViewById(R.id.ivCheck).performClick();
        popup.findViewById(R.id.btn_positive).performClick();
        assertEquals("天津市", picked.get(0).name);
        assertEquals(120000, picked.get(0).code);
    }

    /** A23: picking Moments hands a Share for that channel to the listener. */
    @Test
    public void a23_sharePanelGivesTheChannel() {
        FragmentActivity act = host();
        Object[] box = new Object[1];
        // The Share starts as a picture share; tapping the Moments entry must hand back a Share
        // whose mediaChannel is WEIXIN_CIRCLE.
        View root = show(act, new DialogSharePanel(new DialogBuilder<Share>().setTitle("分享").setData(new Share(Share.MEDIA_PIC)).setListener(into(box))));
        root.findViewById(R.id.tv_share_wcircle).performClick();
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ((Share) box[0]).mediaChannel);
    }

    /** A25: the invoice is shown and copied as three labelled lines. */
    @Test
    public void a25_invoiceShownAndCopied() {
        FragmentActivity act = host();
        // Parsing through the app's Gson instance means these JSON keys must match the Invoice
        // fields that the dialog reads.
        Invoice invoice = GsonProvider.getGson().fromJson(
                "{\"companyName\":\"长沙某某商贸有限公司\",\"companyDp\":\"91430100MA4L000000\",\"email\":\"fp@example.com\"}", Invoice.class);
        View root = show(act, new OrderInvoiceDig(new DialogBuilder<Invoice>().setData(invoice)));
        assertEquals("长沙某某商贸有限公司", ((TextView) root.findViewById(R.id.tv_company)).getText().toString());
        assertEquals("91430100MA4L000000", ((TextView) root.findViewById(R.id.tv_num)).getText().toString());
        // Confirming copies title, tax number and email as three "label：value" lines joined by \n,
        // which are read back from Robolectric's clipboard.
        root.findViewById(R.id.btn_positive).performClick();
        ClipboardManager clip = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("发票抬头：长沙某某商贸有限公司\n发票税号：91430100MA4L000000\n邮箱地址：fp@example.com",
                clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** A26: the sheet shows its text with a single "关闭" button. */
    @Test
    public void a26_introduceSheetShowsTheText() {
        FragmentActivity act = host();
        View root = show(act, new IntroduceDig(new DialogBuilder<String>().setTitle("结算说明").setContent("每日结算一次")));
        assertEquals("每日结算一次", ((TextView) root.findViewById(R.id.tv_tip)).getText().toString());
        assertEquals("关闭", ((TextView) root.findViewById(R.id.btn_positive)).getText().toString());
        // The negative button is hidden rather than removed, so it still resolves by id and
        // reports GONE.
        assertEquals(View.GONE, root.findViewById(R.id.btn_negative).getVisibility());
    }
}
