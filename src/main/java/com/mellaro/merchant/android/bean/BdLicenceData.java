/*
 * Same shape as the ID card answer: words_result holds one BdWords per recognised field, keyed by
 * the Chinese names. A field missing from the answer is null.
 */
package com.mellaro.merchant.android.bean;

/**
 * Baidu business licence OCR answer: credit code, legal person and company name, named in Chinese
 * in the JSON.
 */
public class BdLicenceData {
    private WordsResult words_result;

    public WordsResult getWords_result() {
        return words_result;
    }

    public static class WordsResult {
        private BdWords 社会信用代码;
        private BdWords 法人;
        private BdWords 单位名称;

        public BdWords get社会信用代码() {
            return 社会信用代码;
        }

        public BdWords get法人() {
            return 法人;
        }

        public BdWords get单位名称() {
            return 单位名称;
        }
    }
}
