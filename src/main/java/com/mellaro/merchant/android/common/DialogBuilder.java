/*
 * Collects the texts, flags, icon, colour, a typed data value and a ResultListener for a dialog,
 * then hands them out through getters; ServiceCallDialogs builds one and passes it to TipDialog.
 * Every setter, including tip, stores its value and returns the same instance, so calls chain in
 * any order and a repeated setter keeps only its last value. Nothing is checked: unset strings
 * stay null, icon and textColor stay 0, and the three boolean flags start true.
 */
package com.mellaro.merchant.android.common;

import androidx.annotation.ColorInt;

public class DialogBuilder<T> {
    private String title;
    private String content;
    private String tipText;
    /**
     * 确认按钮文本
     */
    private String positiveText;
    /**
     * 左侧按钮文本
     */
    private String negativeText;
    /**
     * 是否能取消
     */
    private boolean cancelable = true;
    /**
     * 是否可点击空白处关闭
     */
    private boolean touchOutside = true;
    /**
     * 是否显示左侧按钮
     */
    private boolean showCancel = true;
    /**
     * 按钮文本颜色
     */
    @ColorInt
    private int textColor = 0;

    private String subtitle;

    private int icon;

    /**
     * Shares the type parameter T with the listener field, so a listener typed to one T fits only
     * a builder of that same T.
     */
    private T data;

    public DialogBuilder() {

    }

    private ResultListener<T> listener;

    /**
     * Stored as given; a null listener is accepted here, and getListener then returns null.
     */
    public DialogBuilder<T> setListener(ResultListener<T> listener) {
        this.listener = listener;
        return this;
    }

    public DialogBuilder<T> setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public DialogBuilder<T> setData(T data) {
        this.data = data;
        return this;
    }

    public DialogBuilder<T> setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public ResultListener<T> getListener() {
        return listener;
    }

    public int getIcon() {
        return icon;
    }

    public T getData() {
        return data;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getNegativeText() {
        return negativeText;
    }

    public String getPositiveText() {
        return positiveText;
    }

    public int getTextColor() {
        return textColor;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getTipText() {
        return tipText;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public boolean isTouchOutside() {
        return touchOutside;
    }

    public boolean isShowCancel() {
        return showCancel;
    }

    public DialogBuilder<T> setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public DialogBuilder<T> setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public DialogBuilder<T> setTextColor(@ColorInt int textColor) {
        this.textColor = textColor;
        return this;
    }

    public DialogBuilder<T> setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogBuilder<T> setTouchOutside(boolean touchOutside) {
        this.touchOutside = touchOutside;
        return this;
    }

    public DialogBuilder<T> setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
        return this;
    }

    public DialogBuilder<T> setContent(String content) {
        this.content = content;
        return this;
    }

    public DialogBuilder<T> setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Fills tipText, which getTipText reads back; it is the one setter without a set prefix.
     */
    public DialogBuilder<T> tip(String tipText) {
        this.tipText = tipText;
        return this;
    }
}
