/*
 * One menu entry holding an icon, sort key and target uri. Its title comes either as an int in
 * title or as literal text in titleStr, and the constructor not chosen leaves the other field at 0
 * or null.
 */
package com.mellaro.merchant.android.bean;

public class ListMenu {

    public int icon;
    public int sort;
    public String uri;
    public int title;
    public String titleStr;

    public ListMenu(int icon, int sort, String uri, int title) {
        this.icon = icon;
        this.sort = sort;
        this.uri = uri;
        this.title = title;
    }

    public ListMenu(int icon, int sort, String uri, String title) {
        this.icon = icon;
        this.sort = sort;
        this.uri = uri;
        this.titleStr = title;
    }
}
