/*
 * Carries home-grid data split into owned and not-owned tile lists, plus three counters: a city
 * order count, a count still waiting to be taken and an unread message count. Only getters exist,
 * so every value must be filled in some other way than through setters.
 */
package com.mellaro.merchant.android.retail.bean.home;

import java.util.List;

public class HomeNineData {

    private List<HomeNineGridData> alreadyOwned;//已购买
    private List<HomeNineGridData> notAlreadyOwned;//未购买

    private int cityOrderCount;
    //待接单
    private int unTakeCount;
    //未读消息数
    private int unreadMessageNumber;

    public List<HomeNineGridData> getAlreadyOwned() {
        return alreadyOwned;
    }

    public int getCityOrderCount() {
        return cityOrderCount;
    }

    public List<HomeNineGridData> getNotAlreadyOwned() {
        return notAlreadyOwned;
    }

    public int getUnTakeCount() {
        return unTakeCount;
    }

    public int getUnreadMessageNumber() {
        return unreadMessageNumber;
    }
}
