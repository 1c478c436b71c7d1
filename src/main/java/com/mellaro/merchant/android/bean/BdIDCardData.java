/*
 * The Chinese field names are the JSON keys themselves, so renaming a field breaks the mapping.
 * Any key the answer lacks leaves its BdWords null, so each one must be checked before getWords is
 * called on it.
 */
package com.mellaro.merchant.android.bean;

/**
 * Baidu ID card OCR answer. The front side fills name and number, the back side the validity
 * dates; the JSON names the fields in Chinese.
 */
public class BdIDCardData {
    private WordsResult words_result;

    public WordsResult getWords_result() {
        return words_result;
    }

    public static class WordsResult {
        private BdWords 公民身份号码;
        private BdWords 姓名;
        private BdWords 签发日期;
        private BdWords 失效日期;

        public BdWords get公民身份号码() {
            return 公民身份号码;
        }

        public BdWords get姓名() {
            return 姓名;
        }

        public BdWords get签发日期() {
            return 签发日期;
        }

        public BdWords get失效日期() {
            return 失效日期;
        }
    }
}
