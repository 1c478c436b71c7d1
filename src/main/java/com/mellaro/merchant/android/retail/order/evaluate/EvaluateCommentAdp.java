/*
 * Binds a list of EvaluateReply items into RecyclerView rows. The adapter supplies the
 * item_evaluate_reply layout and wraps each row in a ReplyHolder. The holder looks up its avatar,
 * name, content and date views in initView, then fills them from one reply in setData.
 */
package com.mellaro.merchant.android.retail.order.evaluate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elmetec.live.common.adapter.BaseRecyclerAdapter;
import com.elmetec.live.common.adapter.BaseViewHolder;
import com.elmetec.live.common.util.DateUtils;
import com.mellaro.merchant.android.retail.R;
import com.mellaro.merchant.android.retail.bean.order.EvaluateReply;

public class EvaluateCommentAdp extends BaseRecyclerAdapter<EvaluateReply> {
    @NonNull
    @Override
    public BaseViewHolder<EvaluateReply> createViewHolder(@NonNull View view, int viewType) {
        // Every view type gets the same holder, just as getLayoutId ignores viewType and always
        // returns one layout.
        return new ReplyHolder(view);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_evaluate_reply;
    }

    static class ReplyHolder extends BaseViewHolder<EvaluateReply> {
        SimpleDraweeView headerImage;
        TextView nameView;
        TextView contentView;
        TextView dateView;
        public ReplyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initView(View itemView) {
            headerImage = itemView.findViewById(R.id.iv_header);
            nameView = itemView.findViewById(R.id.tv_name);
            contentView = itemView.findViewById(R.id.tv_reply);
            dateView = itemView.findViewById(R.id.tv_date);
        }

        @Override
        public void setData(EvaluateReply data, int position) {
            headerImage.setImageURI(data.getHeadImgUrl());
            contentView.setText(data.getContentStr());
            nameView.setText(data.getUserName());
            // The add time is shown as relative text from DateUtils.formatTimeAgo, not as a raw
            // date.
            dateView.setText(DateUtils.formatTimeAgo(data.getAddTime()));
        }
    }
}
