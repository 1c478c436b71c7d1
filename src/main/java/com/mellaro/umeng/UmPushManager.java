/*
 * Wraps the push SDK behind a lazily created singleton. init must run first: it stores the
 * PushAgent in a static field, installs the message and notification-click handlers, reports app
 * start for each activity created afterwards, registers the device and registers the vendor push
 * channels. Each other method that touches the agent checks that field and does nothing before
 * init. Incoming messages and notification taps are reduced to targetType and action strings from
 * the message extras and passed to the listeners set through setMessageListener and
 * setClickListener.
 */
package com.mellaro.umeng;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmetec.live.common.util.ActivityLifecycleAdapter;
import com.elmetec.live.framework.util.log.Logger;
import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.entity.UMessage;
import com.umeng.message.tag.TagManager;

import java.util.Map;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class UmPushManager {
    private static String TAG = "UmPush";
    public static String tagXssh = "xssh";
    public static String tagXsfx = "xsfx";
    public static String hotelTag = "xinshu.hotel";
    public static String tagXscy = "xscy";
    /**
     * Static and shared by all calls; null until init runs.
     */
    private static PushAgent pushAgent;
    private static UmPushManager instance;
    /**
     * Each slot holds a single receiver, and a new setter call replaces the old one. While a slot
     * is null, parsed events are not forwarded.
     */
    private MessageListener messageListener;
    private ClickListener clickListener;


    public static UmPushManager getInstance() {
        if (instance == null) instance = new UmPushManager();
        return instance;
    }

    /**
     * The alias is set only from inside the delete callback, so the set always follows the delete.
     * The delete's success flag is ignored, so the set runs even when deletion reports failure;
     * only the set's result text is logged.
     */
    public void setAlias(String alias, String aliasType) {
        if (pushAgent != null) {
            pushAgent.deleteAlias(alias, aliasType, new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean b, String s) {
                    pushAgent.setAlias(alias, aliasType, new UTrack.ICallBack() {
                        @Override
                        public void onMessage(boolean b, String message) {
                            Logger.tag(TAG).log(aliasType + "===" + message);
                        }
                    });
                }
            });
        }
    }

    /**
     * Uses the same delete-then-add order for a single tag: the add runs inside the delete
     * callback whatever its outcome, and only the add's success flag is logged.
     */
    public void setTags(String tag) {
        if (pushAgent != null) {
            pushAgent.getTagManager().deleteTags(new TagManager.TCallBack() {
                @Override
                public void onMessage(boolean b, ITagManager.Result result) {
                    pushAgent.getTagManager().addTags(new TagManager.TCallBack() {
                        @Override
                        public void onMessage(boolean b, ITagManager.Result result) {
                            Logger.tag(TAG).log("add Tag " + b);
                        }
                    }, tag);
                }
            }, tag);
        }
    }

    public void removeAlias(String alias, String aliasType) {
        if (pushAgent != null) {
            pushAgent.deleteAlias(alias, aliasType, new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean b, String message) {
                    Logger.tag(TAG).log(aliasType + "===" + message);
                }
            });
        }
    }

    public void removeTags(String... tags) {
        if (pushAgent != null) {
            pushAgent.getTagManager().deleteTags(new TagManager.TCallBack() {
                @Override
                public void onMessage(boolean b, ITagManager.Result result) {

                }
            }, tags);
        }
    }

    /**
     * 关闭推送
     */
    public void disablePush(IUmengCallback callback) {
        // Before init the call is skipped, so the callback passed in is never invoked.
        if (pushAgent != null) {
            pushAgent.disable(callback);
        }
    }

    /**
     * 开启推送
     */
    public void enablePush(IUmengCallback callback) {
        if (pushAgent != null) {
            pushAgent.enable(callback);
        }
    }

    /**
     * The resource package and both handlers are installed before register is called. Because the
     * lifecycle callback is added here, onAppStart runs only for activities created after init,
     * not for ones that already exist.
     */
    public void init(final Application context) {
        pushAgent = PushAgent.getInstance(context);
        //推送时候是否播放声音
        pushAgent.setNotificationPlaySound(1);
        setResourcePackageName(getMerchantPackageName());
        pushAgent.setNotificationClickHandler(clickHandler);
        pushAgent.setMessageHandler(messageHandler);
        context.registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                Logger.tag(TAG).log("onActivityCreated");
                onAppStart(context);
            }
        });
        //注册推送服务
        pushAgent.register(new IUmengRegisterCallback() {

            // The device token is only logged here and is not stored.
            @Override
            public void onSuccess(String deviceToken) {
                Logger.tag(TAG).log("deviceToken " + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                Logger.tag(TAG).log("onFailure " + s + "\n" + s1);
            }
        });
        // Keys for the vendor channels are local values passed straight into the register calls
        // below; two of the four channels take only the context.
        String XM_APPID = "YOUR_XIAOMI_APP_ID";
        String XM_APPKEY = "YOUR_XIAOMI_APP_KEY";
        String OP_APPKEY = "YOUR_OPPO_APP_KEY";
        String OP_APPSECRET = "YOUR_OPPO_APP_SECRET";
        //小米推送接入
        MiPushRegistar.register(context, XM_APPID, XM_APPKEY);
        //华为推送
        HuaWeiRegister.register(context);
        //Oppo推送
        OppoRegister.register(context,OP_APPKEY,OP_APPSECRET);
        VivoRegister.register(context);
    }

    /**
     * Exceptions from the SDK call are caught and ignored, so they do not propagate into the
     * lifecycle callback.
     */
    public void onAppStart(Context context) {
        try {
            if (pushAgent != null)
                pushAgent.onAppStart();
        } catch (Exception e) {
        }
    }

    /**
     * Runs the SDK's default handling first and then forwards to the listener. Without extras, the
     * two default strings are passed; with extras, each value goes through
     * SafeStrings.toSafeString. The message text is the fourth argument.
     */
    UmengMessageHandler messageHandler = new UmengMessageHandler() {
        @Override
        public void handleMessage(Context context, UMessage uMessage) {
            super.handleMessage(context, uMessage);
            if (uMessage != null) {
                String targetType = "defaultType";
                String action = "defaultAuction";
                if (uMessage.extra != null) {
                    targetType = SafeStrings.toSafeString(uMessage.extra.get("targetType"));
                    action = SafeStrings.toSafeString(uMessage.extra.get("action"));
                    Logger.tag(TAG).log("message receive targetType= " + targetType + " action=" + action);
                }
                if (messageListener != null) {
                    messageListener.onMessage2(context, targetType, action, uMessage.text);
                }
            }
        }
    };

    public void setResourcePackageName(String resourcePackageName) {
        if (pushAgent != null) {
            pushAgent.setResourcePackageName(resourcePackageName);
        }
    }

    /**
     * Replaces the handler set in init; after that, messageHandler, and with it messageListener,
     * no longer receives messages.
     */
    public void setMessageHandler(UmengMessageHandler umengMessageHandler) {
        if (pushAgent != null) {
            pushAgent.setMessageHandler(umengMessageHandler);
        }
    }

    /**
     * A non-empty targetType in the extras counts as an app route and returns before super, so the
     * default click behaviour is skipped even when no clickListener is set. Missing extras or an
     * empty targetType fall through to super.
     */
    UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler() {
        @Override
        public void handleMessage(Context context, UMessage uMessage) {
            Map<String, String> extra = uMessage.extra;
            if (extra != null) {
                String targetType = SafeStrings.toSafeString(extra.get("targetType"));
                String action = SafeStrings.toSafeString(uMessage.extra.get("action"));
                if (!TextUtils.isEmpty(targetType)) {
                    if (clickListener != null) {
                        clickListener.onMessageClick(context, targetType, action);
                    }
                    return;
                }
            }
            super.handleMessage(context, uMessage);
        }

        @Override
        public void dealWithCustomAction(Context context, UMessage uMessage) {
            // Unlike handleMessage, this tolerates missing extras by passing null to
            // SafeStrings.toSafeString, and it forwards whenever a listener is set.
            Map<String, String> extra = uMessage.extra;
            String targetType = SafeStrings.toSafeString(extra != null ? extra.get("targetType") : null);
            String action = SafeStrings.toSafeString(extra != null ? extra.get("action") : null);
            if (clickListener != null) {
                clickListener.onCustomAction(context, targetType, action);
            }
        }
    };

    public void setMessageListener(MessageListener messageListener) {
        this.messageListener = messageListener;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }


    /**
     * onMessageClick receives taps that clickHandler routed by targetType; onCustomAction receives
     * the SDK's custom-action path.
     */
    public interface ClickListener {
        void onMessageClick(Context context, String targetType, String action);

        void onCustomAction(Context context, String targetType, String action);
    }

    /**
     * Called for each message seen by messageHandler, after the SDK's default handling.
     */
    public interface MessageListener {
        void onMessage2(Context context, String targetType, String action, String message);
    }


    private String getMerchantPackageName() {
        return "com.mellaro.merchant.android";
    }
}
