/*
 * Adapts the standard response handler for UI callers: a successful payload goes to success, and
 * any failure is reduced to a message and a numeric code, checked for an expired login, then
 * passed to failure. The Context is used only for that login redirect, and the progress message
 * falls back to a fixed prompt when null or empty.
 */
package com.elmetec.live.common.http;

import android.content.Context;
import android.content.Intent;

import com.elmetec.live.common.ActivityStack;
import com.elmetec.live.common.util.ToastUtil;
import com.elmetec.live.framework.router.RouteUtils;
import com.elmetec.live.framework.repo.error.RepoException;
import com.elmetec.live.framework.repo.error.ResponseCodeException;
import com.mellaro.merchant.android.account.AccountManager;
import com.mellaro.merchant.android.routes.RoutePaths;

public abstract class HttpHandler<T> extends HttpMsgHandler<T> {

    protected Context mContext;
    protected String mProgressMsg;

    protected HttpHandler(Context context, String msg) {
        mContext = context;
        mProgressMsg = (msg == null || msg.length() == 0) ? "正在提交中..." : msg;
    }

    @Override
    public final void successWithStandardResponse(T object) {
        success(object);
    }

    protected void checkLogin(int code) {
        // Codes 303, 401 and 403 log the account out, finish every stacked activity and open the
        // login route in a new cleared task; nothing happens without a Context.
        if (mContext != null && (code == 303 || code == 401 || code == 403)) {
            ToastUtil.show("您的登录已失效，请重新登录");
            AccountManager.getInstance().logout();
            ActivityStack.getInstance().finishAll();
            RouteUtils.parseRoute(RoutePaths.currentSwitchLoginPath).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .navigation(mContext);
        }
    }

    @Override
    public void onFailure(Exception exception) {
        int code;
        String msg;
        if (exception instanceof RepoException) {
            msg = exception.getMessage();
            code = ((RepoException) exception).getCode();
        } else if (exception instanceof ResponseCodeException) {
            msg = exception.getMessage();
            code = ((ResponseCodeException) exception).getCode();
        } else {
            msg = exception.getMessage();
            // Exceptions that carry no code of their own map to 101.
            code = 101;
        }

        checkLogin(code);

        failure(msg, code);

    }

    public abstract void success(T message);

    public abstract void failure(String msg, int code);
}
