/*
 * Keeps one process-wide AccountHandler that matches the logged-in account type, and routes
 * account reads, saves, login checks and logout through it. The type is stored in CacheManager
 * under "accountType", and the constructor reads it back so getInstance rebuilds the matching
 * handler. A save first releases and drops a handler of another class, stores the new type, then
 * creates the matching handler and gives it the account. The typed getters create a handler only
 * when none exists, so while another type is active they return a fresh empty bean.
 */
package com.mellaro.merchant.android.account;

import android.app.Activity;
import android.content.Context;

import com.elmetec.live.common.util.CacheManager;
import com.mellaro.merchant.android.bean.DealerAccount;
import com.mellaro.merchant.android.bean.DistributionAccount;
import com.mellaro.merchant.android.bean.HotelAccount;
import com.mellaro.merchant.android.bean.ShopAccount;
import com.mellaro.merchant.android.bean.SupplierAccount;

/**
 * @des 用户数据规则统一处理类
 * 1、提供shop，dealer，supplier，hotel，distribution各自对应的Handler
 * 2、实现各handler间切换
 * 3、提供外部设置个性化handler方式 AccountHandlerHolder
 */
public class AccountManager implements AccountHandlerHolder {
    /**
     * Type codes stored under "accountType"; any other stored value leaves no handler after
     * loading.
     */
    public static final int TYPE_SHOP = 1;
    public static final int TYPE_DEALER = 2;
    public static final int TYPE_SUPPLIER = 3;
    public static final int TYPE_HOTEL = 4;
    public static final int TYPE_DISTRIBUTION = 5;

    private static AccountManager instance;
    /**
     * Current handler; null after logout or when the stored type matches no case.
     */
    private AccountHandler handler;

    private AccountManager() {
        loadAccountType();
    }

    /**
     * Synchronized so that concurrent first calls still build a single instance.
     */
    public synchronized static AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    /**
     * Only fills an empty slot: with a ShopAccountHandler active, ensureHandler(TYPE_DEALER)
     * returns that shop handler unchanged, and an unknown type returns null.
     */
    private synchronized AccountHandler ensureHandler(int type) {
        if (handler == null) {
            switch (type) {
                case TYPE_SHOP:
                    handler = new ShopAccountHandler();
                    break;
                case TYPE_DEALER:
                    handler = new DealerAccountHandler();
                    break;
                case TYPE_SUPPLIER:
                    handler = new SupplierAccountHandler();
                    break;
                case TYPE_HOTEL:
                    handler = new HotelAccountHandler();
                    break;
                case TYPE_DISTRIBUTION:
                    handler = new DistributionAccountHandler();
                    break;
                default:
                    break;
            }
        }
        return handler;
    }

    /**
     * Uses isInstance, so a subclass of cls also counts as a match and is kept, which lets a
     * repeated save of the same type reuse its handler.
     */
    private synchronized void dropHandlerUnlessOf(Class<? extends AccountHandler> cls) {
        if (handler != null && !cls.isInstance(handler)) {
            handler.release();
            handler = null;
        }
    }

    /**
     * Runs only from the constructor, so the stored type is read once per process.
     */
    private void loadAccountType() {
        int type = CacheManager.getInstance().getInt("accountType");
        ensureHandler(type);
    }

    @Override
    public void setAccountHandler(AccountHandler handler) {
        // The given handler replaces the current one as it is; later saves keep it only if it is
        // an instance of the matching handler class.
        this.handler = handler;
    }

    /**
     * Removes the stored type first, so a new process starts with no handler, then releases and
     * clears the current one.
     */
    public void logout() {
        CacheManager.getInstance().remove("accountType");
        if (handler != null) {
            handler.release();
        }
        handler = null;
    }

    /**
     * Never returns null: if a handler of another type is active, a new empty DealerAccount comes
     * back instead.
     */
    public DealerAccount getDealerAccount() {
        ensureHandler(TYPE_DEALER);
        if (handler != null && handler instanceof DealerAccountHandler) {
            return ((DealerAccountHandler) handler).getAccount();
        }
        return new DealerAccount();
    }

    public DistributionAccount getDistributionAccount() {
        ensureHandler(TYPE_DISTRIBUTION);
        if (handler != null && handler instanceof DistributionAccountHandler) {
            return ((DistributionAccountHandler) handler).getAccount();
        }
        return new DistributionAccount();
    }

    public HotelAccount getHotelAccount() {
        ensureHandler(TYPE_HOTEL);
        if (handler != null && handler instanceof HotelAccountHandler) {
            return ((HotelAccountHandler) handler).getAccount();
        }
        return new HotelAccount();
    }

    /**
     * Only dealer and shop handlers supply a JWT; other types or no handler give "", and no
     * handler is created here.
     */
    public String getJwt2() {
        if (handler != null && handler instanceof DealerAccountHandler) {
            return ((DealerAccountHandler) handler).getAccount().getJwt();
        }
        if (handler != null && handler instanceof ShopAccountHandler) {
            return ((ShopAccountHandler) handler).getAccount().getJwt();
        }
        return "";
    }

    public ShopAccount getShopAccount() {
        ensureHandler(TYPE_SHOP);
        if (handler != null && handler instanceof ShopAccountHandler) {
            return ((ShopAccountHandler) handler).getAccount();
        }
        return new ShopAccount();
    }

    public SupplierAccount getSupplierAccount() {
        ensureHandler(TYPE_SUPPLIER);
        if (handler != null && handler instanceof SupplierAccountHandler) {
            return ((SupplierAccountHandler) handler).getAccount();
        }
        return new SupplierAccount();
    }

    /**
     * Covers the five built-in handler classes; a custom handler of any other class, or no
     * handler, gives "".
     */
    public String getToken2() {
        if (handler != null && handler instanceof DealerAccountHandler) {
            return ((DealerAccountHandler) handler).getAccount().getToken();
        }
        if (handler != null && handler instanceof ShopAccountHandler) {
            return ((ShopAccountHandler) handler).getAccount().getToken();
        }
        if (handler != null && handler instanceof SupplierAccountHandler) {
            return ((SupplierAccountHandler) handler).getAccount().getToken();
        }
        if (handler != null && handler instanceof HotelAccountHandler) {
            return ((HotelAccountHandler) handler).getAccount().getToken();
        }
        if (handler != null && handler instanceof DistributionAccountHandler) {
            return ((DistributionAccountHandler) handler).getAccount().getToken();
        }
        return "";
    }

    /**
     * With no handler the user counts as logged out; otherwise the handler's isValid decides.
     */
    public boolean isLoggedIn() {
        if (handler != null) {
            return handler.isValid();
        }
        return false;
    }

    public void refresh() {
        if (handler != null) {
            handler.refresh();
        }
    }

    /**
     * Dropping first makes ensureHandler build a fresh dealer handler; the type is stored before
     * that, so a restart restores the same handler class.
     */
    public void saveDealerAccount(DealerAccount account) {
        dropHandlerUnlessOf(DealerAccountHandler.class);
        CacheManager.getInstance().putInt("accountType", TYPE_DEALER);

        ensureHandler(TYPE_DEALER);
        if (handler != null && handler instanceof DealerAccountHandler) {
            ((DealerAccountHandler) handler).setAccount(account);
        }
    }

    /**
     * Same steps as saveDealerAccount, for the distribution type.
     */
    public void saveDistributionAccount(DistributionAccount account) {
        dropHandlerUnlessOf(DistributionAccountHandler.class);
        CacheManager.getInstance().putInt("accountType", TYPE_DISTRIBUTION);

        ensureHandler(TYPE_DISTRIBUTION);
        if (handler != null && handler instanceof DistributionAccountHandler) {
            ((DistributionAccountHandler) handler).setAccount(account);
        }
    }

    /**
     * Same steps as saveDealerAccount, for the hotel type.
     */
    public void saveHotelAccount(HotelAccount account) {
        dropHandlerUnlessOf(HotelAccountHandler.class);
        CacheManager.getInstance().putInt("accountType", TYPE_HOTEL);

        ensureHandler(TYPE_HOTEL);
        if (handler != null && handler instanceof HotelAccountHandler) {
            ((HotelAccountHandler) handler).setAccount(account);
        }
    }

    /**
     * Same steps as saveDealerAccount, for the shop type.
     */
    public void saveShopAccount(ShopAccount account) {
        dropHandlerUnlessOf(ShopAccountHandler.class);
        CacheManager.getInstance().putInt("accountType", TYPE_SHOP);

        ensureHandler(TYPE_SHOP);
        if (handler != null && handler instanceof ShopAccountHandler) {
            ((ShopAccountHandler) handler).setAccount(account);
        }
    }

    /**
     * Same steps as saveDealerAccount, for the supplier type.
     */
    public void saveSupplierAccount(SupplierAccount account) {
        dropHandlerUnlessOf(SupplierAccountHandler.class);
        CacheManager.getInstance().putInt("accountType", TYPE_SUPPLIER);

        ensureHandler(TYPE_SUPPLIER);
        if (handler != null && handler instanceof SupplierAccountHandler) {
            ((SupplierAccountHandler) handler).setAccount(account);
        }
    }

    /**
     * The handler makes the jump before logout runs, because logout sets handler to null and
     * nothing could be called after it.
     */
    public void logoutAndJumpToActivity(Context context, Class<? extends Activity> cls) {
        if (handler != null) {
            handler.jumpToActivity(context, cls);
        }
        logout();
    }

    /**
     * Opens the URL through the current handler first, for the same reason as
     * logoutAndJumpToActivity.
     */
    public void logoutAndOpenUrl(Context context, String url) {
        if (handler != null) {
            handler.openUrl(context, url);
        }
        logout();
    }
}
