/*
 * Loads a JSON asset on a background thread, parses it with Gson into the requested Type and hands
 * the object to a callback through a Handler, storing it in a map under the caller's key. A later
 * call with the same non-empty key is answered from the map synchronously, without reading the
 * file. The map and Handler live on one lazily created singleton, so every caller shares the
 * cache.
 */
package com.elmetec.live.common.util;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.elmetec.live.common.BaseApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 职责：目前用于json配置文件管理，进行缓存
 */

public class AssetJsonCache {

    private static AssetJsonCache instance;

    private AssetJsonCache() {
    }

    public static AssetJsonCache getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (AssetJsonCache.class) {
                if (instance == null) {
                    instance = new AssetJsonCache();
                }
            }
        }
        return instance;
    }

    private Map<String, Object> cache = new HashMap<String, Object>();
    /**
     * A no-argument Handler binds to the Looper of the thread that builds the singleton, so
     * results are delivered on whichever thread first called getInstance.
     */
    private Handler handler = new Handler();

    public interface JsonCallback<T> {

        public void onSuccess(T jsonVo);

    }

    /**
     * 根据读取的Json来返回Java对象
     *
     * @param type      java对象类型
     * @param assetName 文件名称
     * @param cacheKey  缓存key
     * @param callback  结果回调
     * @param <T>       返回类型
     */
    public <T> void loadFromAssets(final Type type, final String assetName, final String cacheKey, final JsonCallback<T> callback) {
        // A null or empty key skips the lookup, so such calls always reread and reparse the file.
        if (!TextUtils.isEmpty(cacheKey)) {
            Object result = getCached(cacheKey);
            if (result != null) {
                callback.onSuccess((T) getCached(cacheKey));
                return;
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream is = null;
                BufferedReader bf = null;
                try {
                    String line;
                    is = BaseApplication.context.getAssets().open(assetName);
                    bf = new BufferedReader(new InputStreamReader(is, "utf-8"));

                    StringBuilder builder = new StringBuilder();
                    // readLine strips line breaks, which JSON only treats as whitespace, so the
                    // joined text still parses the same.
                    while ((line = bf.readLine()) != null) {
                        builder.append(line);
                    }
                    final String json = builder.toString();
                    // An empty file posts nothing, so the callback is never invoked.
                    if (!TextUtils.isEmpty(json)) {
                        Gson gson = new GsonBuilder().create();
                        final Object o = gson.fromJson(json, type);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onSuccess((T) o);
                                    // The result is cached only when a callback was given, on the
                                    // Handler's thread and after the callback returns.
                                    cache.put(cacheKey, o);
                                }
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A read failure posts an empty task, so the caller gets no callback at all.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                } finally {

                    if (bf != null) {
                        try {
                            bf.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        }).start();
    }

    public Object getCached(String cacheKey) {

        return cache.get(cacheKey);
    }
}
