/*
 * Shared by the ID card and licence answers; words is null when absent.
 */
package com.mellaro.merchant.android.bean;

/**
 * One recognised field of a Baidu OCR answer: the text read for it.
 */
public class BdWords {
    private String words;

    public String getWords() {
        return words;
    }
}
