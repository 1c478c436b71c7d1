/*
 * Maps the OCR JSON directly. The snake_case field names carry no annotations, so they must equal
 * the answer's keys exactly. result is null when the answer has none.
 */
package com.mellaro.merchant.android.bean;

/**
 * Baidu bank card OCR answer: the card number (may hold spaces) and the bank's name.
 */
public class BdBankCardData {
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private String bank_card_number;
        private String bank_name;

        public String getBank_card_number() {
            return bank_card_number;
        }

        public String getBank_name() {
            return bank_name;
        }
    }
}
