/*
 * RecyclerView adapter for the bank picker. Every row uses the item_bank_select layout and a
 * BankItemHolder that shows the bank name and loads the bank icon URI.
 */
package com.mellaro.merchant.android.retail.data.finance;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elmetec.live.common.adapter.BaseRecyclerAdapter;
import com.elmetec.live.common.adapter.BaseViewHolder;
import com.elmetec.live.common.widget.bankcard.BankBean;
import com.mellaro.merchant.android.retail.R;

public class BankNameAdp extends BaseRecyclerAdapter<BankBean> {

    @Override
    @NonNull
    public BaseViewHolder<BankBean> createViewHolder(@NonNull View itemView, int viewType) {
        return new BankItemHolder(itemView);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_bank_select;
    }

    class BankItemHolder extends BaseViewHolder<BankBean> {

        SimpleDraweeView bankIcon;
        TextView bankNameText;

        public BankItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initView(View itemView) {
            bankIcon = itemView.findViewById(R.id.iv_bank);
            bankNameText = itemView.findViewById(R.id.tv_bank_name);
        }

        @Override
        public void setData(@NonNull BankBean item, int position) {
            // Both the text and the icon are set on every bind, so a recycled row never keeps the
            // previous bank.
            bankNameText.setText(item.getBankName());
            bankIcon.setImageURI(item.getBankIcon());
        }
    }
}
