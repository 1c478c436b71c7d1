/*
 * Describes one selectable time-range choice for a list. It is built either from start, end and
 * name strings or from a single day offset, never both. A separate type code and a checked flag
 * are also kept, and the flag is read and written through the Checkable2 interface.
 */
package com.mellaro.merchant.android.bean;

import com.elmetec.live.common.adapter.Checkable2;

public class DataTime implements Checkable2 {
    private int type;

    public int getEndDaySub() {
        return endDaySub;
    }

    public void setEndDaySub(int endDaySub) {
        this.endDaySub = endDaySub;
    }

    private int endDaySub;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getName() {
        return name;
    }

    private String startTime, endTime, name;

    /**
     * Only the offset is set here, so startTime, endTime and name stay null and type stays 0.
     */
    public DataTime(int endDaySub) {
        this.endDaySub = endDaySub;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * endDaySub and type keep their default 0 with this constructor.
     */
    public DataTime(String startTime, String endTime, String name) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.name = name;
    }

    private boolean isCheck;

    @Override
    public boolean isChecked() {
        return isCheck;
    }

    @Override
    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
