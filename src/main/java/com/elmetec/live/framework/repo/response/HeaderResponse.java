/*
 * Carries a final URL and a content type as a Payload, with value equality over both fields.
 */
package com.elmetec.live.framework.repo.response;

/**
HeaderResponse Description:

HTTP 获取header信息
**/

public class HeaderResponse implements Payload {

    private String finalUrl;
    private String contentType;

    public String getContentType() {
        return this.contentType;
    }

    public String getFinalUrl() {
        return this.finalUrl;
    }

    public void setContentType(final String contentType) {
        this.contentType = contentType;
    }

    public void setFinalUrl(final String finalUrl) {
        this.finalUrl = finalUrl;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this)
            return true;
        if (!(o instanceof HeaderResponse))
            return false;
        final HeaderResponse other = (HeaderResponse) o;
        // canEqual lets a subclass refuse equality with this class, which keeps equals symmetric
        // when only one side overrides it.
        if (!other.canEqual(this))
            return false;
        final Object this$finalUrl = this.getFinalUrl();
        final Object other$finalUrl = other.getFinalUrl();
        // Null-safe comparison: two null URLs are equal, and null against non-null is not; the
        // content type is checked the same way afterwards.
        if (this$finalUrl == null ? other$finalUrl != null : !this$finalUrl.equals(other$finalUrl))
            return false;
        final Object this$contentType = this.getContentType();
        final Object other$contentType = other.getContentType();
        if (this$contentType == null ? other$contentType != null : !this$contentType.equals(other$contentType))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof HeaderResponse;
    }

    @Override
    public String toString() {
        // Prints both fields, with null shown as "null", for example HeaderResponse(finalUrl=null,
        // contentType=text/html).
        return "HeaderResponse(finalUrl=" + this.getFinalUrl() + ", contentType=" + this.getContentType() + ")";
    }
}
