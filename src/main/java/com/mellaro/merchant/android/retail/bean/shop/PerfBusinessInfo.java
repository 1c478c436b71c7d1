/*
 * Plain Java bean for the business info step: short name, service phone, qualification type and
 * business address. It has only getters and setters with no checks, so any field may be null and
 * nothing ties one field to another.
 */
package com.mellaro.merchant.android.retail.bean.shop;

/**
 * 经营信息
 */
public class PerfBusinessInfo {
    /**
     * Shared key that ties this step to the same onboarding record as the other Perf parts.
     */
    private String businessCode;
    private String merchantShortName;
    private String servicePhone;
    private String qualificationType;
    private String bizAddress;
    /**
     * Code form of bizAddress, stored beside the readable text; setting one does not update the
     * other.
     */
    private String bizAddressCode;

    public String getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public String getMerchantShortName() {
        return merchantShortName;
    }

    public void setMerchantShortName(String merchantShortName) {
        this.merchantShortName = merchantShortName;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public String getQualificationType() {
        return qualificationType;
    }

    public void setQualificationType(String qualificationType) {
        this.qualificationType = qualificationType;
    }

    public String getBizAddress() {
        return bizAddress;
    }

    public void setBizAddress(String bizAddress) {
        this.bizAddress = bizAddress;
    }

    public String getBizAddressCode() {
        return bizAddressCode;
    }

    public void setBizAddressCode(String bizAddressCode) {
        this.bizAddressCode = bizAddressCode;
    }
}
