/*
 * Pop-up menu for a single reply, with delete and report entries. Callers set the reply, its list
 * position and a listener before showing it. A click on either entry passes the clicked view, that
 * reply and that position to the listener, then calls h(true). a0 and e0 build two 350 ms
 * horizontal slides: one moves in from the right and the other moves back out.
 */
package com.mellaro.merchant.android.retail.order.evaluate;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.mellaro.merchant.android.retail.R;
import com.mellaro.merchant.android.retail.bean.order.EvaluateReply;

import razerdp.basepopup.BasePopupWindow;

public class EvaluateReplyMenu extends BasePopupWindow {
    public interface ReplyMenuListener {
        void onMenuItemClick(View view, EvaluateReply reply, int position);
    }

    /**
     * Optional. With no listener, a click still calls h(true).
     */
    private ReplyMenuListener menuListener;
    /**
     * Returned as it was set. The menu never reads its contents.
     */
    private EvaluateReply selectedReply;

    TextView deleteView;
    TextView reportView;

    /**
     * All three flags start false. t1 reads them each time it runs.
     */
    private boolean leftAligned = false;
    private boolean anchorToView = false;
    private boolean outsideDismiss = false;
    /**
     * Defaults to 0 until setPosition is called. It is handed back to the listener unchanged.
     */
    private int position;
    private ValueAnimator animator;

    public EvaluateReplyMenu(Context context) {
        super(context);
        I0(0);
    }

    public void setMenuListener(ReplyMenuListener replyMenuListener) {
        menuListener = replyMenuListener;
    }

    public void setReply(EvaluateReply reply) {
        selectedReply = reply;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public View a() {
        return e(R.layout.pop_reply_menu);
    }

    @Override
    protected Animation a0() {
        TranslateAnimation animation;
        // Starts one full parent width to the right and slides into place, decelerating over
        // 350 ms. There is no vertical movement.
        animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(350);
        return animation;
    }

    @Override
    protected Animation e0() {
        TranslateAnimation animation;
        // Reverse of a0: starts in place and ends one parent width to the right over 350 ms.
        animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(350);
        return animation;
    }

    public void onClick(View view) {
        if(menuListener != null){
            menuListener.onMenuItemClick(view, selectedReply, position);
        }
        // Runs after the listener returns, including when no listener is set.
        h(true);
    }

    @Override
    public void r0(View root) {
        deleteView = root.findViewById(R.id.tv_delete);
        reportView = root.findViewById(R.id.tv_report);
        // Both entries share one handler. The listener tells them apart by the view it receives,
        // for example by its id.
        deleteView.setOnClickListener(this::onClick);
        reportView.setOnClickListener(this::onClick);
    }

    @Override
    public void t1(View v) {
        // Each setting below is applied on every call, before control passes to super.t1(v).
        K0(outsideDismiss);
        // c1 and d1 always get opposite values. leftAligned true gives d1(true) and c1(false);
        // false gives c1(true) and d1(false).
        if (leftAligned) {
            d1(true);
            c1(false);
        } else {
            c1(true);
            d1(false);
        }
        // When anchorToView is false, R receives null instead of v.
        R(anchorToView ? v : null);
        super.t1(v);
    }
}
