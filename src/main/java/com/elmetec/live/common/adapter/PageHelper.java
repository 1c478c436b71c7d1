/*
 * Static helper over PageData for a page count; as written it returns 0 whatever data it is given.
 */
package com.elmetec.live.common.adapter;

public final class PageHelper {

    public static int getPageCount(PageData data) {
        return 0;
    }
}
