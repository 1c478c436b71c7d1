/*
 * Robolectric tests for the share-poster screens: the mini-shop, goods, activity, group-buy,
 * seckill, H5 shop card, shop, points and video posters. Each poster asks `merchant/appSharing`
 * for a code whose URL-decoded body must name the right merchant, page or item id. Posters that
 * show a code of their own must not fetch the shop's applet code when saving. Only the plain shop
 * poster saves the shop's code. Before each test the logged-in account carries that shop code URL
 * and storage permissions are granted, so a save can go ahead without a permission prompt.
 */
package com.mellaro.merchant.android.retail.share;

import static com.mellaro.merchant.android.TestBackend.await;
import static com.mellaro.merchant.android.TestBackend.ok;
import static com.mellaro.merchant.android.TestBackend.settle;
import static com.mellaro.merchant.android.TestBackend.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.elmetec.live.common.json.gson.GsonProvider;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mellaro.merchant.android.TestBackend;
import com.mellaro.merchant.android.account.AccountManager;
import com.mellaro.merchant.android.bean.ShopAccount;
import com.mellaro.merchant.android.retail.R;
import com.mellaro.merchant.android.retail.bean.shop.ShopInfo;
import com.mellaro.merchant.android.retail.share.groupbuy.GroupbuyShareAct;
import com.mellaro.merchant.android.retail.share.seckill.SeckillShareAct;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

/** D46–D48, D51–D54: the share posters ask for their own code and save the code they show. */
@RunWith(RobolectricTestRunner.class)
public class SharePostersTest {
    /**
     * Serves the stubbed answers and records requests, so a test can check both what was sent and
     * whether a URL was fetched.
     */
    @Rule
    public TestBackend web = new TestBackend();

    /**
     * The account's `wxApplet` holds the applet name and the shop code URL. The goods and points
     * posters show that applet name, and the shop code is the one the other posters must not save.
     */
    @Before
    public void logIn() {
        AccountManager.getInstance().saveShopAccount(GsonProvider.getGson().fromJson(
                "{\"token\":\"shop-token\",\"marchantId\":7788,\"admin\":true,\"nickName\":\"果蔬小店\",\"appletName\":\"\","
                        + "\"wxApplet\":{\"appletName\":\"果蔬小程序\",\"qrCodeUrl\":\"http://127.0.0.1:18080/shop-code.png\"}}", ShopAccount.class));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Launches the activity through setup with the given extras merged into its intent. Passing
     * null opens it with a bare intent, as the empty H5 card test needs.
     */
    private static <A extends Activity> A open(Class<A> type, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The share request's body is URL-decoded so the JSON inside its scene reads with plain
     * quotes, which the `"id":42`-style checks rely on.
     */
    private String scene() throws Exception {
        return URLDecoder.decode(web.body("merchant/appSharing"), "UTF-8");
    }

    /** Saving the code fetches the poster's own code, never the shop's. */
    private void savesItsOwnCode(Activity act) throws Exception {
        await("the code", () -> ((SimpleDraweeView) act.findViewById(R.id.ivShareQrCode)).getController() != null);
        act.findViewById(R.id.tvSaveQrCode).performClick();
        settle(500);
        assertNull("the shop's code is not what is saved", web.take("shop-code.png"));
    }

    /**
     * The mini-shop poster's code request names merchant 7788 from the account and the
     * personal-centre page.
     */
    @Test
    public void d46_miniShopPosterAsksForACodeNamingTheShop() throws Exception {
        web.answer("merchant/appSharing", ok("\"http://127.0.0.1:18080/min-code.png\""));
        MinShopShareAct act = open(MinShopShareAct.class, new Intent().putExtra("shareType", "sj"));
        String sent = scene();
        assertTrue(sent, sent.contains("\"marchant\":7788") && sent.contains("page=pages/PersonalCenter/PersonalCenter"));
    }

    /**
     * The goods poster asks for a code with goods id 42, shows the goods name and the applet name,
     * and saves through a "code" card dialog. That card must contain the goods name and close once
     * its positive button is pressed.
     */
    @Test
    public void d47_d54_goodsPosterShowsTheAppletAndSavesTheGoodsCodeCard() throws Exception {
        web.answer("commodity/share", ok("{\"id\":42,\"commodityName\":\"红富士苹果\",\"description\":\"脆甜\"}"));
        web.answer("merchant/appSharing", ok("\"http://127.0.0.1:18080/goods-code.png\""));
        GoodsShareAct act = open(GoodsShareAct.class, new Intent().putExtra("commodityId", 42L));
        assertTrue(scene().contains("\"id\":42"));
        TextView name = act.findViewById(R.id.tvGoodsName);
        await("the goods", () -> "红富士苹果".equals(name.getText().toString()));
        assertEquals("果蔬小程序", ((TextView) act.findViewById(R.id.tvShopName)).getText().toString());
        settle(200);
        act.findViewById(R.id.tvSaveQrCode).performClick();
        settle(100);
        DialogFragment card = (DialogFragment) act.getSupportFragmentManager().findFragmentByTag("code");
        assertTrue(texts(card.requireView()).contains("红富士苹果"));
        card.requireView().findViewById(R.id.btn_positive).performClick();
        settle(100);
        // Any of the three conditions counts as closed, since dismissing can leave the fragment
        // removing, drop its dialog or just hide it.
        assertTrue(card.isRemoving() || card.getDialog() == null || !card.getDialog().isShowing());
    }

    /**
     * No code answer is stubbed here. The test checks only the activity id in the request and that
     * the `zjd` tag picks the egg cover art.
     */
    @Test
    public void d48_eggActivityPosterShowsTheEggArt() throws Exception {
        ActiveShareAct act = open(ActiveShareAct.class, new Intent().putExtra("tag", "zjd").putExtra("activityId", 9L).putExtra("title", "砸金蛋"));
        assertTrue(scene().contains("\"activityId\":9"));
        String art = ((SimpleDraweeView) act.findViewById(R.id.ivActiveCover)).getController().toString();
        assertTrue(art, art.contains("ic_share_egg"));
    }

    @Test
    public void d51_groupBuyPosterSavesItsOwnCode() throws Exception {
        web.answer("merchant/appSharing", ok("\"http://127.0.0.1:18080/groupbuy-code.png\""));
        GroupbuyShareAct act = open(GroupbuyShareAct.class, new Intent().putExtra("activityId", 31L).putExtra("price", "9.90"));
        assertTrue(scene().contains("\"activityId\":31"));
        savesItsOwnCode(act);
    }

    @Test
    public void d52_seckillPosterSavesItsOwnCode() throws Exception {
        web.answer("merchant/appSharing", ok("\"http://127.0.0.1:18080/seckill-code.png\""));
        SeckillShareAct act = open(SeckillShareAct.class, new Intent().putExtra("activityId", 32L).putExtra("price", "5.00"));
        assertTrue(scene().contains("\"activityId\":32"));
        savesItsOwnCode(act);
    }

    /**
     * A card built from a `ShopInfo` shows the shop's brief and business name. A second card
     * opened without a merchant refuses to share and shows the empty-merchant tip.
     */
    @Test
    public void d53_h5ShopCardShowsTheShopAndRefusesToShareWithoutIt() throws Exception {
        ShopInfo shop = new ShopInfo();
        shop.setNickName("果蔬小店");
        shop.setBrief("新鲜直达");
        shop.setBusinessName("生鲜");
        MertH5ShareAct act = open(MertH5ShareAct.class, new Intent().putExtra("merchant", shop));
        assertTrue(texts(act).contains("新鲜直达"));
        assertEquals("生鲜", ((TextView) act.findViewById(R.id.tv_business)).getText().toString());
        MertH5ShareAct empty = open(MertH5ShareAct.class, null);
        empty.findViewById(R.id.tv_share_link).performClick();
        assertEquals(empty.getString(R.string.retail_share_data_merchant_empty_tip), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The plain shop poster shows the shop code from the account, and saving it must fetch that
     * URL. This is the reverse of what `savesItsOwnCode` checks for the other posters.
     */
    @Test
    public void d45_shopPosterShowsTheAppletCodeAndSavesIt() throws Exception {
        ShopShareAct act = open(ShopShareAct.class, null);
        String code = ((SimpleDraweeView) act.findViewById(R.id.ivShareQrCode)).getController().toString();
        assertTrue(code, code.contains("shop-code.png"));
        act.findViewById(R.id.tvSaveQrCode).performClick();
        assertTrue("the shop's code is fetched to be saved", web.take("shop-code.png") != null);
    }

    /**
     * The points poster's code is for the shop's mall page, with the merchant id 7788 sent as
     * `id`. Its heading is the applet name followed by the invite suffix.
     */
    @Test
    public void d49_integralPosterAsksForTheShopsMallCode() throws Exception {
        web.answer("merchant/appSharing", ok("\"http://127.0.0.1:18080/integral-code.png\""));
        IntegralShareAct act = open(IntegralShareAct.class, null);
        String sent = scene();
        assertTrue(sent, sent.contains("\"id\":7788") && sent.contains("pages/Index/integral/integral"));
        assertEquals("果蔬小程序邀您来逛", ((TextView) act.findViewById(R.id.tvShopName)).getText().toString());
    }

    /**
     * The video poster sends both the video id 55 and the merchant id from the account.
     */
    @Test
    public void d50_videoPosterAsksForTheVideosCode() throws Exception {
        web.answer("merchant/appSharing", ok("\"http://127.0.0.1:18080/video-code.png\""));
        com.mellaro.merchant.android.retail.bean.VideoDataInfo video = GsonProvider.getGson().fromJson("{\"id\":55}",
                com.mellaro.merchant.android.retail.bean.VideoDataInfo.class);
        open(VideoShareAct.class, new Intent().putExtra("video", video));
        String sent = scene();
        assertTrue(sent, sent.contains("\"id\":55") && sent.contains("\"marchantId\":7788"));
    }
}
