/*
 * Robolectric tests that log a shop admin in, stub one backend list endpoint per test, open the
 * matching list screen and check that its rows show the stubbed values. Each test registers its
 * answer on the shared TestBackend rule before calling rows, so the answer is in place when the
 * screen is built. The rows helper launches the screen, waits for the expected row count and
 * returns the rendered row text. The account stored by logIn before every test is the one the
 * screens find when they start.
 */
package com.mellaro.merchant.android.retail.shop;

import static com.mellaro.merchant.android.TestBackend.await;
import static com.mellaro.merchant.android.TestBackend.ok;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elmetec.live.common.json.gson.GsonProvider;
import com.mellaro.merchant.android.TestBackend;
import com.mellaro.merchant.android.account.AccountManager;
import com.mellaro.merchant.android.bean.ShopAccount;
import com.mellaro.merchant.android.retail.shop.skin.SkinMgrAct;
import com.mellaro.merchant.android.retail.shop.subuser.SubUserListAct;
import com.mellaro.merchant.android.retail.shop.subuser.role.RoleListAct;
import com.mellaro.merchant.android.retail.shop.union.UnionShopListAct;
import com.mellaro.merchant.android.retail.shop.wxgroup.WechatGroupListAct;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** C19, C31, C33, C35, C37: skins, sub-accounts, roles, linked shops and WeChat groups are listed from the backend. */
@RunWith(RobolectricTestRunner.class)
public class ShopOrgTest {
    @Rule
    public TestBackend web = new TestBackend();

    @Before
    public void logIn() {
        // The account is parsed from JSON by the app's own Gson, so the keys must match
        // ShopAccount's serialized field names exactly as spelled, including "marchantId".
        AccountManager.getInstance().saveShopAccount(GsonProvider.getGson().fromJson(
                "{\"token\":\"shop-token\",\"marchantId\":7788,\"admin\":true,\"skinId\":2}", ShopAccount.class));
    }

    /**
     * Starts the screen fully (created, started, resumed) and reads its list through
     * ShopEditTest's helpers, returning all row text as one string for contains checks.
     */
    private static String rows(Class<? extends FragmentActivity> screen, int count) throws Exception {
        FragmentActivity act = Robolectric.buildActivity(screen).setup().get();
        RecyclerView list = ShopEditTest.list(act.getWindow().getDecorView());
        // The adapter may be attached only after the answer arrives, so the null check comes
        // first. The count must match exactly: with two stubbed items and count 2, the wait ends
        // once both rows are bound.
        await(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return ShopEditTest.rows(list);
    }

    @Test
    public void c19_skinsAreListed() throws Exception {
        web.answer("merchant/skin/list", ok("[{\"skinId\":1,\"skinName\":\"清新绿\"},{\"skinId\":2,\"skinName\":\"活力橙\"}]"));
        String shown = rows(SkinMgrAct.class, 2);
        assertTrue(shown, shown.contains("清新绿") && shown.contains("活力橙"));
    }

    @Test
    public void c31_subAccountsAreListed() throws Exception {
        web.answer("subAccount/list", ok("[{\"userName\":\"小周\",\"postName\":\"收银\",\"loginName\":\"13800000001\"},"
                + "{\"userName\":\"小吴\",\"postName\":\"店长\",\"loginName\":\"13800000002\"}]"));
        String shown = rows(SubUserListAct.class, 2);
        // The first expected string joins a user's name with the post in full-width brackets, so
        // the screen's formatting is under test, and the second is the other user's login name.
        assertTrue(shown, shown.contains("小吴（店长）") && shown.contains("13800000001"));
    }

    @Test
    public void c33_rolesAreListed() throws Exception {
        web.answer("store/post/list", ok("[{\"postId\":1,\"postName\":\"收银\"},{\"postId\":2,\"postName\":\"店长\"}]"));
        String shown = rows(RoleListAct.class, 2);
        assertTrue(shown, shown.contains("收银") && shown.contains("店长"));
    }

    @Test
    public void c35_linkedShopsAreListed() throws Exception {
        web.answer("marchant/correlation/list", ok("[{\"nickName\":\"隔壁花店\",\"brief\":\"鲜花\",\"source\":1},"
                + "{\"nickName\":\"对面洗衣\",\"brief\":\"洗护\",\"source\":2}]"));
        String shown = rows(UnionShopListAct.class, 2);
        // The second expected word appears nowhere in the stubbed JSON, so it must come from the
        // screen's own rendering rather than from the answer.
        assertTrue(shown, shown.contains("隔壁花店") && shown.contains("服务"));
    }

    @Test
    public void c37_wechatGroupsAreListed() throws Exception {
        web.answer("marchant/wechatGroup/list", ok("[{\"wechatGroupId\":1,\"wechatGroupName\":\"老客户群\",\"updateTime\":\"2024-05-01 10:00:00\"},"
                + "{\"wechatGroupId\":2,\"wechatGroupName\":\"新品群\",\"updateTime\":\"2024-05-02 10:00:00\"}]"));
        String shown = rows(WechatGroupListAct.class, 2);
        assertTrue(shown, shown.contains("老客户群") && shown.contains("新品群"));
    }
}
