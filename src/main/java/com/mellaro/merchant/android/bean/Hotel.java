/*
 * Carries one merchant's profile as a serializable object: identity, address and region ids,
 * hours, contact, coordinates, membership and order settings, policy texts, label lists and review
 * state. Getters and setters only read and write the fields, with no validation, copying or
 * defaulting, so unset object fields stay null and unset int fields stay 0. Two helpers turn
 * numeric codes into display strings: getBusiStateStr maps a business-state code to a label and
 * getWeekStr maps a day number to a weekday name. Both work on their argument, not on this
 * object's fields.
 */
package com.mellaro.merchant.android.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * <p>
 * 商户类
 * </p>
 */
public class Hotel implements Serializable {

    /**
     * Used by Java serialization and also read back through getSerialVersionUID below.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主键id
     */
    private String id;
    /**
     * 会员id
     */
    private Long userId;
    /**
     * 酒店标题
     */
    private String hotelTitle;
    /**
     * 酒店名称
     */
    private String hotelName;
    /**
     * 详细地址
     */
    private String address;
    /**
     * 营业开始时间
     */
    private String openingtime;
    /**
     * 营业结束时间
     */
    private String closingtime;
    /**
     * 省id
     */
    private int provinceid;
    /**
     * 市id
     */
    private int cityid;
    /**
     * 区id
     */
    private int areaid;
    /**
     * 商户电话
     */
    private String telephone;
    /**
     * 纬度
     */
    private BigDecimal latitude;
    /**
     * 经度
     */
    private BigDecimal longitude;
    /**
     * 是否开通会员
     */
    private int openMemberState;
    /**
     * 商户logo
     */
    private String hotelLogo;
    /**
     * 商户简介
     */
    private String brief;
    /**
     * 商户营业状态（0、1营业中；2暂停营业；3筹建中；其他为已关门）
     */
    private int busiState;
    /**
     * 会员购买到期时间
     */
    private Date expirationTime;
    /**
     * 状态
     */
    private int state;
    /**
     * 删除标记
     */
    private String delFlag;
    /**
     * 乐币管理规则
     */
    private int integralObtainRule;
    /**
     * 是否自动处理订单
     */
    private int isAutomaticOrder;
    /**
     * 自动处理天数
     */
    private String automaticDay;
    /**
     * 退款政策
     */
    private String policy;
    /**
     * 隐私
     */
    private String personalDetails;
    /**
     * 描述
     */
    private String describes;
    /**
     * 规定
     */
    private String regulation;

    /**
     * 私信图片发送上限
     */
    private int msgImgCount;
    /**
     * 售卖说明
     */
    private String priceExplain;
    /**
     * 版本号
     */
    private int version;
    /**
     * 访问量
     */
    private int visitNumber;

    /**
     * 酒店类型
     */
    private List<BasicsLabel> hotelTypes;

    /**
     * 酒店标签
     */
    private List<BasicsLabel> hotelTags;

    /**
     * 拒绝原因
     */
    private String reason;
    
    /**
     * 图片信息
     */
    private String pictureModule;

    public String getAddress() {
        return address;
    }

    /**
     * Region ids are plain ints, so a hotel whose area was never set reads 0 here rather than
     * null; provinceid and cityid behave the same way.
     */
    public int getAreaid() {
        return areaid;
    }

    /**
     * The day count is kept as the raw String; nothing here parses it or checks that it is
     * numeric.
     */
    public String getAutomaticDay() {
        return automaticDay;
    }

    public String getBrief() {
        return brief;
    }

    /**
     * Returns the raw code; pass it to getBusiStateStr to get the matching label.
     */
    public int getBusiState() {
        return busiState;
    }

    public int getCityid() {
        return cityid;
    }

    /**
     * Opening and closing times are free-form strings, and nothing checks that closing comes after
     * opening.
     */
    public String getClosingtime() {
        return closingtime;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getDescribes() {
        return describes;
    }

    /**
     * Returns the stored Date object itself, so calling setTime on the result changes this hotel's
     * expiration too.
     */
    public Date getExpirationTime() {
        return expirationTime;
    }

    public String getHotelLogo() {
        return hotelLogo;
    }

    public String getHotelName() {
        return hotelName;
    }

    /**
     * Returns the stored list reference, which is null if never set; changes made through it
     * change this hotel's tags.
     */
    public List<BasicsLabel> getHotelTags() {
        return hotelTags;
    }

    public String getHotelTitle() {
        return hotelTitle;
    }

    /**
     * Same as getHotelTags: the live list or null, with no copy made.
     */
    public List<BasicsLabel> getHotelTypes() {
        return hotelTypes;
    }

    public String getId() {
        return id;
    }

    public int getIntegralObtainRule() {
        return integralObtainRule;
    }

    public int getIsAutomaticOrder() {
        return isAutomaticOrder;
    }

    /**
     * Latitude and longitude are BigDecimal so the decimal digits are kept exactly; either may be
     * null when unset.
     */
    public BigDecimal getLatitude() {
        return latitude;
    }

    public BigDecimal getLongitude() {
        return longitude;
    }

    public int getMsgImgCount() {
        return msgImgCount;
    }

    public int getOpenMemberState() {
        return openMemberState;
    }

    public String getOpeningtime() {
        return openingtime;
    }

    public String getPersonalDetails() {
        return personalDetails;
    }

    public String getPictureModule() {
        return pictureModule;
    }

    public String getPolicy() {
        return policy;
    }

    public String getPriceExplain() {
        return priceExplain;
    }

    public int getProvinceid() {
        return provinceid;
    }

    public String getReason() {
        return reason;
    }

    public String getRegulation() {
        return regulation;
    }

    public int getState() {
        return state;
    }

    public String getTelephone() {
        return telephone;
    }

    /**
     * userId is a boxed Long, so it reads null when unset, unlike the int fields that read 0;
     * unboxing that null into a long throws NullPointerException.
     */
    public Long getUserId() {
        return userId;
    }

    public int getVersion() {
        return version;
    }

    public int getVisitNumber() {
        return visitNumber;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public void setAutomaticDay(String automaticDay) {
        this.automaticDay = automaticDay;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setBusiState(int busiState) {
        this.busiState = busiState;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public void setClosingtime(String closingtime) {
        this.closingtime = closingtime;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setDescribes(String describes) {
        this.describes = describes;
    }

    /**
     * Keeps the caller's Date instance, so later changes the caller makes to it show up here.
     */
    public void setExpirationTime(Date expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setHotelLogo(String hotelLogo) {
        this.hotelLogo = hotelLogo;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    /**
     * Stores the given list as is. Serializing this hotel with a non-null list requires the list
     * and its BasicsLabel elements to be Serializable, otherwise writeObject throws
     * NotSerializableException.
     */
    public void setHotelTags(List<BasicsLabel> hotelTags) {
        this.hotelTags = hotelTags;
    }

    public void setHotelTitle(String hotelTitle) {
        this.hotelTitle = hotelTitle;
    }

    public void setHotelTypes(List<BasicsLabel> hotelTypes) {
        this.hotelTypes = hotelTypes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntegralObtainRule(int integralObtainRule) {
        this.integralObtainRule = integralObtainRule;
    }

    public void setIsAutomaticOrder(int isAutomaticOrder) {
        this.isAutomaticOrder = isAutomaticOrder;
    }

    public void setLatitude(BigDecimal latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(BigDecimal longitude) {
        this.longitude = longitude;
    }

    public void setMsgImgCount(int msgImgCount) {
        this.msgImgCount = msgImgCount;
    }

    public void setOpenMemberState(int openMemberState) {
        this.openMemberState = openMemberState;
    }

    public void setOpeningtime(String openingtime) {
        this.openingtime = openingtime;
    }

    public void setPersonalDetails(String personalDetails) {
        this.personalDetails = personalDetails;
    }

    public void setPictureModule(String pictureModule) {
        this.pictureModule = pictureModule;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public void setPriceExplain(String priceExplain) {
        this.priceExplain = priceExplain;
    }

    public void setProvinceid(int provinceid) {
        this.provinceid = provinceid;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRegulation(String regulation) {
        this.regulation = regulation;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    /**
     * Accepts null, which clears the member id.
     */
    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setVisitNumber(int visitNumber) {
        this.visitNumber = visitNumber;
    }

    /**
     * Static accessor for the serialization constant 1L. Changing that constant makes previously
     * serialized Hotel objects fail to deserialize with InvalidClassException.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * 获取营业状态
     * <p>
     * 0、1营业中；2暂停营业；3筹建中；其他为已关门
     * </p>
     */
    public String getBusiStateStr(int busiState) {
        // Both 0 and 1 count as open, for example getBusiStateStr(0) and getBusiStateStr(1) both
        // give 营业中.
        if (busiState == 1 || busiState == 0) {
            return "营业中";
        }
        // 2 is the only code for a temporary pause.
        if (busiState == 2) {
            return "暂停营业";
        }
        // 3 means the merchant is still being set up.
        if (busiState == 3) {
            return "筹建中";
        }
        // Every other value, for example 4, 99 or -1, falls through to the closed label.
        return "已关门";
    }

    /**
     * Uses Monday=1 through Sunday=7, the numbering of java.time.DayOfWeek.getValue().
     * Calendar.DAY_OF_WEEK differs because there Sunday is 1, so passing Calendar.MONDAY (2) here
     * returns 周二.
     */
    public String getWeekStr(int day) {
        switch (day) {
            case 1:
                return "周一";
            case 2:
                return "周二";
            case 3:
                return "周三";
            case 4:
                return "周四";
            case 5:
                return "周五";
            case 6:
                return "周六";
            case 7:
                return "周日";
            // 0, 8 or any other out-of-range day yields an empty string rather than an exception.
            default:
                return "";
        }
    }
}
