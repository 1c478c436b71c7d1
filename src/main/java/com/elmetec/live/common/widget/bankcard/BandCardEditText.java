/*
 * Rewrites the field after every edit into groups of four separated by spaces. At 16 characters or
 * more, it asks AssetJsonCache for the bank list and matches the number against each entry's
 * pattern. The formatting flag stops the watcher from reacting to its own rewrite. The
 * asynchronous result is checked against the current field before it is reported.
 */
package com.elmetec.live.common.widget.bankcard;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.elmetec.live.common.util.AssetJsonCache;
import com.elmetec.live.common.widget.SimpleTextWatcher;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Bank card number field. The number shows in groups of four ("6222 0212 3456 7890");
 * getBankCardText() gives it without the spaces. Once it has 16 digits or more, each change looks
 * the bank up in the bank.json asset (by each entry's pattern) and tells the listener.
 */
public class BandCardEditText extends AppCompatEditText {

    private static final int RECOGNIZE_LENGTH = 16;

    private BankCardListener bankCardListener;
    /**
     * Set only around the watcher's own replace call.
     */
    private boolean formatting;

    public BandCardEditText(Context context) {
        super(context);
        init();
    }

    public BandCardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                // Only spaces are stripped; any other character is kept and grouped like a digit.
                String digits = s.toString().replace(" ", "");
                StringBuilder grouped = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    // Puts a space before every fourth character after the first, so 16 digits
                    // make 4 groups with 3 spaces and 19 make 5 groups.
                    if (i > 0 && i % 4 == 0) {
                        grouped.append(' ');
                    }
                    grouped.append(digits.charAt(i));
                }
                if (!grouped.toString().equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), grouped);
                    formatting = false;
                    // Moves the cursor to the end after a rewrite.
                    setSelection(length());
                }
                // Runs on every change at or past 16 digits, including edits that needed no
                // reformatting, so each keystroke there starts a lookup.
                if (digits.length() >= RECOGNIZE_LENGTH) {
                    recognize(digits);
                }
            }
        });
    }

    public void setBankCardListener(BankCardListener bankCardListener) {
        this.bankCardListener = bankCardListener;
    }

    /**
     * The number without spaces.
     */
    public String getBankCardText() {
        return getText() == null ? "" : getText().toString().replace(" ", "");
    }

    private void recognize(final String cardNo) {
        // The list is requested from AssetJsonCache with the key bankPattern, and the result
        // arrives in onSuccess.
        AssetJsonCache.getInstance().loadFromAssets(new TypeToken<List<BankBean>>() {
                }.getType(), "bank.json", "bankPattern",
                new AssetJsonCache.JsonCallback<List<BankBean>>() {
                    @Override
                    public void onSuccess(List<BankBean> banks) {
                        // The number may have changed while the list was loading.
                        if (bankCardListener == null || !cardNo.equals(getBankCardText())) {
                            return;
                        }
                        for (BankBean bank : banks) {
                            // The first entry in file order whose pattern is found wins. find is
                            // used, not matches, so a pattern without ^ can match digits anywhere
                            // in the number.
                            if (bank.getPattern() != null && Pattern.compile(bank.getPattern()).matcher(cardNo).find()) {
                                bankCardListener.success(bank);
                                return;
                            }
                        }
                        // Reached only after every entry has been tried.
                        bankCardListener.failure();
                    }
                });
    }
}
