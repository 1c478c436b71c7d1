/*
 * Recycler adapter for merchant audit records. Every row uses the same item layout, and each
 * holder looks up its three text views once in initView. setData then fills them from one
 * MerchantAudit on each bind.
 */
package com.mellaro.merchant.android.retail.shop.edit.audit;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elmetec.live.common.adapter.BaseRecyclerAdapter;
import com.elmetec.live.common.adapter.BaseViewHolder;
import com.mellaro.merchant.android.retail.R;
import com.mellaro.merchant.android.retail.bean.shop.MerchantAudit;

public class AuditListAdp extends BaseRecyclerAdapter<MerchantAudit> {
    @NonNull
    @Override
    public BaseViewHolder<MerchantAudit> createViewHolder(@NonNull View view, int i) {
        return new AuditViewHolder(view);
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.item_merchant_edit_record;
    }

    static class AuditViewHolder extends BaseViewHolder<MerchantAudit> {
        TextView rejectReasonText;
        TextView statusText;
        TextView submitTimeText;

        public AuditViewHolder(View view) {
            super(view);
        }

        @Override
        public void initView(View view) {
            this.statusText = (TextView) view.findViewById(R.id.tv_option_state);
            this.rejectReasonText = (TextView) view.findViewById(R.id.tv_reject_reason);
            this.submitTimeText = (TextView) view.findViewById(R.id.tv_submit_time);
        }

        @Override
        public void setData(@NonNull MerchantAudit merchantAudit, int i) {
            // Status 2 picks the reject label and 1 the passed label; any other value, such as 0,
            // falls through to the review label.
            int state = merchantAudit.getStatus() == 2 ? R.string.retail_merchant_edit_reject
                    : merchantAudit.getStatus() == 1 ? R.string.retail_merchant_edit_passed : R.string.retail_merchant_edit_review;
            statusText.setText(state);
            rejectReasonText.setText(merchantAudit.getReason());
            // A null reason hides the line, but an empty string leaves it visible. Visibility is
            // set on every bind because a recycled holder may still carry the previous row's
            // state.
            rejectReasonText.setVisibility(merchantAudit.getReason() == null ? View.GONE : View.VISIBLE);
            submitTimeText.setText(merchantAudit.getCreateTime());
        }
    }
}
