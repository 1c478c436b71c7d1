/*
 * Robolectric tests of assorted app services: recent accounts, ID card OCR, geocoding, pay
 * results, sheet export, video picking and the scanner's camera prompt. Network work is served by
 * a local mock server and waited for by idling the main looper. Several tests set the static
 * application context first.
 */
package com.mellaro.merchant.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.elmetec.live.common.fragment.MvpContracts;
import com.mellaro.android.video.intent.MediaIntentHelper;
import com.mellaro.merchant.android.account.AccountHistory;
import com.mellaro.merchant.android.bean.BdIDCardData;
import com.mellaro.merchant.android.common.CaptureActivity;
import com.mellaro.merchant.android.utils.ExcelExporter;
import com.mellaro.merchant.android.wxapi.WXPayEntryActivity;
import com.mellaro.merchant.bdmap.GeoCoderHelper;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.io.File;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jxl.Sheet;
import jxl.Workbook;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** App services: A27–A29, A32–A35. */
@RunWith(RobolectricTestRunner.class)
public class AppServicesTest {
    /**
     * Same wait as in the other tests: idle the main looper until the condition holds or 10
     * seconds pass, then return silently.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!done.getAsBoolean() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    /** A27: the last three numbers, newest first, without repeats. */
    @Test
    public void a27_recentAccountsKeepTheLastThree() {
        // Trace: after the first three numbers the list is 3, 2, 1. Repeating 2 moves it to the
        // front, giving 2, 3, 1. Adding 4 gives 4, 2, 3, 1, which is cut to the three that are
        // asserted.
        for (String mobile : new String[]{"13800000001", "13800000002", "13800000003", "13800000002", "13800000004"}) {
            AccountHistory.INSTANCE.addRecentAccount(AccountHistory.INSTANCE.getRetailAccountKey(), mobile);
        }
        assertEquals(Arrays.asList("13800000004", "13800000002", "13800000003"),
                AccountHistory.INSTANCE.loadAccounts(AccountHistory.INSTANCE.getRetailAccountKey()));
    }

    /** A28: an ID card answer fills name and number; the token request carries the credentials. */
    @Test
    public void a28_idCardOcrFillsTheFields() throws Exception {
        final BdIDCardData[] card = new BdIDCardData[1];
        OcrCaller presenter = new OcrCaller();
        try (MockWebServer web = new MockWebServer()) {
            // The fixed port matches the image URL passed below. The token request and the OCR
            // request are expected on this server, in that order.
            web.start(InetAddress.getByName("127.0.0.1"), 18080);
            web.enqueue(new MockResponse().setBody("{\"access_token\":\"tok-1\",\"expires_in\":2592000}"));
            web.enqueue(new MockResponse().setBody("{\"log_id\":1,\"words_result_num\":2,\"words_result\":{"
                    + "\"姓名\":{\"words\":\"张三\"},\"公民身份号码\":{\"words\":\"430104199001011234\"}}}"));
            // The view is null and the Kotlin callback returns Unit. The callback is the only way
            // the parsed card comes back.
            presenter.getIDCardInfo((MvpContracts.MvpView) null, "http://127.0.0.1:18080/id.jpg", null, "front", data -> {
                card[0] = data;
                return kotlin.Unit.INSTANCE;
            });
            idleUntil(() -> card[0] != null);
            RecordedRequest token = web.takeRequest(5, TimeUnit.SECONDS);
            assertTrue(token.getPath(), token.getPath().contains("oauth/2.0/token"));
            RecordedRequest ocr = web.takeRequest(5, TimeUnit.SECONDS);
            // The OCR request is expected to carry the token from the first answer.
            assertTrue(ocr.getPath(), ocr.getPath().contains("rest/2.0/ocr/v1/idcard?access_token=tok-1"));
        }
        assertEquals("张三", card[0].getWords_result().get姓名().getWords());
        assertEquals("430104199001011234", card[0].getWords_result().get公民身份号码().getWords());
    }

    /** A29: an address the geocoder can't place comes back without a location. */
    @Test
    public void a29_unplacedAddressHasNoLocation() {
        final Object[] answer = new Object[2];
        GeoCoderHelper.getInstance().geocodeAddress("湖南省长沙市岳麓区某路 1 号", new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                answer[0] = result;
                answer[1] = result.getLocation();
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            }
        });
        // The result is expected to arrive once the main looper has been idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(answer[0]);
        // The result itself exists, but an address that cannot be placed has no location.
        assertNull(answer[1]);
    }

    Object paid;

    /**
     * Receives anything posted with this tag while the test is registered on the bus.
     */
    @Subscriber(tag = "TAG_PAY_WX_SUCCESS")
    public void onPaid(Object resp) {
        paid = resp;
    }

    /** A32: a pay response is posted to TAG_PAY_WX_SUCCESS and the screen closes. */
    @Test
    public void a32_payResponseIsPostedAndTheScreenCloses() {
        com.elmetec.live.common.BaseApplication.context = RuntimeEnvironment.getApplication();
        WXPayEntryActivity act = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = 0;
        // Registering before onResp and unregistering only after idling lets a post delivered
        // through the looper still arrive.
        EventBus.getDefault().register(this);
        act.onResp(resp);
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(this);
        assertEquals(resp, paid);
        assertTrue(act.isFinishing());
    }

    /** A33: the exported sheet holds the title, the header and the rows given. */
    @Test
    public void a33_exportedSheetHoldsTheRows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        com.elmetec.live.common.BaseApplication.context = app;
        File file = new File(app.getCacheDir(), "orders.xls");
        // Writes the title into row 0 and the header into row 1, so the data starts at row 2.
        ExcelExporter.writeSheet(file.getPath(), "订单", new String[]{"订单号", "金额"});
        List<List<String>> rows = Arrays.asList(Arrays.asList("NO1001", "12.50"), Arrays.asList("NO1002", "8.00"));
        ExcelExporter.exportListToExcel(rows, file.getPath(), app);
        Workbook book = Workbook.getWorkbook(file);
        Sheet sheet = book.getSheet(0);
        // getCell takes the column first, then the row. Two data rows after the title and header
        // make four rows in total.
        assertEquals("订单", sheet.getCell(0, 0).getContents());
        assertEquals("金额", sheet.getCell(1, 1).getContents());
        assertEquals("NO1001", sheet.getCell(0, 2).getContents());
        assertEquals("8.00", sheet.getCell(1, 3).getContents());
        assertEquals(4, sheet.getRows());
        book.close();
    }

    /** A34: with two video pickers installed the helper offers a chooser holding both. */
    @Test
    public void a34_videoPickersComeInAChooser() {
        Application app = RuntimeEnvironment.getApplication();
        for (String pkg : new String[]{"com.example.gallery", "com.example.files"}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = pkg;
            info.activityInfo.name = pkg + ".Pick";
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("video/*")
                    .addCategory(Intent.CATEGORY_OPENABLE).putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"video/mp4"});
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(pick, info);
        }
        Intent chooser = MediaIntentHelper.createPickerChooser(app, null, false, false, "video/*", new String[]{"video/mp4"}, null);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent main = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // One picker becomes the chooser's main intent and the other is the single initial intent.
        assertEquals("com.example.files", main.getComponent().getPackageName());
        assertEquals(1, chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS).length);
    }

    /** A35: the scanner explains the camera permission; refusing it closes the scanner. */
    @Test
    public void a35_refusedCameraClosesTheScanner() {
        com.elmetec.live.common.BaseApplication.context = RuntimeEnvironment.getApplication();
        CaptureActivity act = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // The permission explanation should be the latest dialog shown during setup.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("应用需要获取相机权限", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Refusing through the negative button should close the dialog and finish the scanner.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(act.isFinishing());
        assertFalse(dialog.isShowing());
    }
}
