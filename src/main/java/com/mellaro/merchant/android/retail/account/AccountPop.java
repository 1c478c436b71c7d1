/*
 * Popup listing account strings in a RecyclerView. setAccounts stores the list and also pushes it
 * into the adapter once r0 has built one, so the list may be set before or after the view exists.
 * Clicking a row forwards the item to the listener from setMenuClickListener, when one is set, and
 * then calls g. a0 and e0 return opposite 350 ms decelerating vertical slides of one parent
 * height. t1 sets base-class options from three private flags before delegating.
 */
package com.mellaro.merchant.android.retail.account;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmetec.live.common.adapter.BaseRecyclerAdapter;
import com.elmetec.live.common.adapter.BaseViewHolder;
import com.mellaro.merchant.android.retail.R;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class AccountPop extends BasePopupWindow {
    /**
     * All three flags are private and never reassigned here, so t1 always takes its else branch
     * and passes false to K0 and null to R.
     */
    private boolean alignedRight = false;// 相对位置
    private boolean anchored = false;//对齐点
    private boolean outsideTouchable = false;
    private List<String> accounts;

    RecyclerView recyclerView;
    private AccountAdapter adapter;
    private ValueAnimator animator;

    public AccountPop(Context context) {
        super(context);
        I0(0);
    }

    /**
     * Uses one layout for every position; each holder writes its string into tv_mobile.
     */
    static class AccountAdapter extends BaseRecyclerAdapter<String> {
        @Override
        public int getLayoutId(int pos) {
            return R.layout.popup_account_item;
        }

        @NonNull
        @Override
        public BaseViewHolder<String> createViewHolder(@NonNull View view, int viewType) {
            return new AccountViewHolder(view);
        }

        static class AccountViewHolder extends BaseViewHolder<String> {
            TextView mobileText;

            public AccountViewHolder(View view) {
                super(view);
            }

            @Override
            public void initView(View view) {
                mobileText = view.findViewById(R.id.tv_mobile);
            }

            @Override
            public void setData(String s, int position) {
                mobileText.setText(s);
            }
        }
    }

    @Override
    public View a() {
        return e(R.layout.popup_account_container);
    }

    @Override
    protected Animation a0() {
        // Moves from its own place up by one parent height over 350 ms, slowing toward the end.
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0F, Animation.RELATIVE_TO_PARENT, 0F, Animation.RELATIVE_TO_PARENT, 0F, Animation.RELATIVE_TO_PARENT, -1.0f);
        ta.setInterpolator(new DecelerateInterpolator());
        ta.setDuration(350);
        return ta;
    }

    @Override
    protected Animation e0() {
        // Reverse of a0: starts one parent height above and slides down into place.
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0F, Animation.RELATIVE_TO_PARENT, 0F, Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0F);
        ta.setInterpolator(new DecelerateInterpolator());
        ta.setDuration(350);
        return ta;
    }

    @Override
    public void r0(View v) {
        recyclerView = v.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(m()));
        adapter = new AccountAdapter();
        recyclerView.setAdapter(adapter);
        // Hands over whatever list setAccounts stored before this ran, null included.
        adapter.setItems2(accounts);
        adapter.setOnItemClickListener((item, view, position, viewType) -> {
            if (null != menuClickListener) {
                menuClickListener.onItemClick(item, view, position, viewType);
            }
            g();
        });
    }

    public void setAccounts(List<String> accounts) {
        this.accounts = accounts;
        if (null != adapter) {
            adapter.setItems2(accounts);
        }
    }

    private BaseRecyclerAdapter.OnItemClickListener<String> menuClickListener;

    public void setMenuClickListener(BaseRecyclerAdapter.OnItemClickListener<String> listener) {
        this.menuClickListener = listener;
    }

    @Override
    public void t1(View referenceView) {
        K0(outsideTouchable);
        if (alignedRight) {
            d1(true);
            c1(false);
        } else {
            c1(true);
            d1(false);
        }
        // anchored decides whether referenceView or null goes to R, while super.t1 always receives
        // referenceView.
        R(anchored ? referenceView : null);
        super.t1(referenceView);
    }
}
