/*
 * Holds one static Luhn check, meant for card numbers already stripped of spaces.
 */
package com.elmetec.live.common.widget.bankcard;

/**
 * Bank card number checks.
 */
public class BankCardUtils {

    /**
     * Whether the number is all digits and passes the Luhn check digit, e.g. "4111111111111111"
     * passes and "4111111111111112" fails. Spaces are not allowed; null or "" fails.
     */
    public static boolean checkBankCard(String cardNo) {
        if (cardNo == null || cardNo.isEmpty()) {
            return false;
        }
        int sum = 0;
        boolean doubled = false;
        // Walks from the rightmost digit, doubling every second one, starting with the second from
        // the right.
        for (int i = cardNo.length() - 1; i >= 0; i--) {
            char c = cardNo.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
            int digit = c - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    // Subtracting 9 equals summing the product's digits: 7 doubled is 14, and 1 +
                    // 4 = 5 = 14 - 9.
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }
}
