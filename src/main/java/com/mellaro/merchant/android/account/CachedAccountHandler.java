/*
 * Stores one account object as JSON in CacheManager and restores it from there. The constructor
 * calls refresh, so each handler starts with the cached account or, when nothing is cached, a
 * blank one made by the type's no-argument constructor. setAccount writes to the cache at once,
 * and release clears both the field and the cache. Subclasses supply the cache key, the class and
 * tokenOf, which isValid uses.
 */
package com.mellaro.merchant.android.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elmetec.live.common.json.gson.GsonProvider;
import com.elmetec.live.common.util.CacheManager;
import com.elmetec.live.framework.router.RouteUtils;

/**
 * Keeps one kind of account in CacheManager as JSON under its own key, so it survives a restart;
 * the account is valid while it holds a token.
 */
abstract class CachedAccountHandler<T> implements AccountHandler {
    private final String cacheKey;
    private final Class<T> type;
    private T account;

    CachedAccountHandler(String cacheKey, Class<T> type) {
        this.cacheKey = cacheKey;
        this.type = type;
        refresh();
    }

    protected abstract String tokenOf(T account);

    public T getAccount() {
        return account;
    }

    public void setAccount(T account) {
        this.account = account;
        // A null account removes the cache key, so a later refresh yields a blank account instead
        // of the old one.
        if (account == null) {
            CacheManager.getInstance().remove(cacheKey);
        } else {
            CacheManager.getInstance().putString(cacheKey, GsonProvider.getGson().toJson(account));
        }
    }

    @Override
    public void jumpToActivity(Context context, Class<? extends Activity> cls) {
        Intent intent = new Intent(context, cls);
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void openUrl(Context context, String url) {
        RouteUtils.parseRoute(url).navigation(context);
    }

    @Override
    public void release() {
        setAccount(null);
    }

    @Override
    public boolean isValid() {
        // A blank account from refresh stays invalid until it holds a non-empty token; after
        // release the account is null and also invalid.
        return account != null && !TextUtils.isEmpty(tokenOf(account));
    }

    @Override
    public void refresh() {
        String json = CacheManager.getInstance().getString(cacheKey);
        T cached = TextUtils.isEmpty(json) ? null : GsonProvider.getGson().fromJson(json, type);
        account = cached;
        if (account == null) {
            try {
                account = type.newInstance();
            } catch (ReflectiveOperationException e) {
                // A type without an accessible no-argument constructor fails here, and so does
                // construction of the handler.
                throw new IllegalStateException(e);
            }
        }
    }
}
