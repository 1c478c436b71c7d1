/*
 * Selectable row of distribution data for one merchant, keyed for the check helpers by its
 * merchant id. Only marchantId has no @GsonExclude mark; the logo, nickname, amount and check flag
 * all carry it.
 */
package com.mellaro.merchant.android.auction.bean;

import com.elmetec.live.common.adapter.CheckHelper;
import com.elmetec.live.common.adapter.KeyedCheckable;
import com.elmetec.live.common.util.FormatUtil;
import com.elmetec.live.common.json.gson.GsonExclude;

/**
 * @des 铺货信息
 */
public class DistriCommission implements KeyedCheckable {
    @GsonExclude
    private String logoPic;
    @GsonExclude
    private String nickName;
    private long marchantId;
    @GsonExclude
    private double servantsMoney;

    @GsonExclude
    private boolean isCheck;

    /**
     * The merchant id turned into text by FormatUtil.safeText is the key that identifies this row.
     */
    @Override
    public String getCheckKey() {
        return FormatUtil.safeText(marchantId);
    }

    @Override
    public void setCheckKey(String checkKey) {

    }

    public String getLogoPic() {
        return logoPic;
    }

    public long getMarchantId() {
        return marchantId;
    }

    public String getNickName() {
        return nickName;
    }

    public double getServantsMoney() {
        return servantsMoney;
    }

    @Override
    public boolean isChecked() {
        return isCheck;
    }

    @Override
    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    /**
     * Leaves the choice to CheckHelper.isSelectable, given this row.
     */
    @Override
    public boolean isEnable() {
        return CheckHelper.isSelectable(this);
    }

    public void setLogoPic(String logoPic) {
        this.logoPic = logoPic;
    }

    public void setMarchantId(long marchantId) {
        this.marchantId = marchantId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setServantsMoney(double servantsMoney) {
        this.servantsMoney = servantsMoney;
    }
}
