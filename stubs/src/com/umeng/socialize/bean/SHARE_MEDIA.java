// Stand-in for Umeng share (not served by the registry): the share platforms.
package com.umeng.socialize.bean;

/**
 * Only WeChat's two entries; Umeng's own enum lists many more share platforms.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
