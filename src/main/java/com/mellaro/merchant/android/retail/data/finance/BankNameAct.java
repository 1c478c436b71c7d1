/*
 * Lists the banks read from the "bank.json" asset and lets the user pick one. The pick is posted
 * on EventBus under the tag that BankBindAct subscribes to, and then this screen closes. initView
 * builds the list and its adapter, and initData fills it.
 */
package com.mellaro.merchant.android.retail.data.finance;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.elmetec.live.common.activity.BaseActivity;
import com.elmetec.live.common.util.AssetJsonCache;
import com.elmetec.live.common.widget.bankcard.BankBean;
import com.mellaro.merchant.android.retail.R;

import java.util.List;

import org.simple.eventbus.EventBus;

public class BankNameAct extends BaseActivity {

    RecyclerView bankList;

    private BankNameAdp adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_express_company_list;
    }

    @Override
    protected void initData() {
        super.initData();
        // The load callback writes into the adapter, so initView must have assigned it before the
        // result arrives. The result is typed as a List of BankBean through the TypeToken.
        AssetJsonCache.getInstance().<List<BankBean>>loadFromAssets(
                new TypeToken<List<BankBean>>() {
                }.getType(), "bank.json",
                "bankPattern", result -> {
                    adapter.setItems2(result);
                });
    }

    @Override
    protected void initView() {
        super.initView();
        bankList = findViewById(R.id.recyclerView);
        bankList.setLayoutManager(new LinearLayoutManager(this));
        bankList.setHasFixedSize(true);
        adapter = new BankNameAdp();
        bankList.setAdapter(adapter);
        adapter.setOnItemClickListener(
                (item, view, position, viewType) -> {
                    // The picked BankBean goes out under "TAG_BANK_SELECT_FAILED", which
                    // BankBindAct.onRecogBank handles. finish() then returns to that form.
                    EventBus.getDefault().post(item, "TAG_BANK_SELECT_FAILED");
                    finish();
                }
        );
    }
}
