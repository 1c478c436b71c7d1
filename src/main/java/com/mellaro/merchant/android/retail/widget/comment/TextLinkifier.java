/*
 * Turns comment text into a SpannableStringBuilder with tappable links. At most one URL opens in a
 * viewer, and each matching mobile number dials. Null or empty input gives an empty builder. If
 * matching throws, the error is printed and the builder is returned with the spans added up to
 * that point.
 */
package com.mellaro.merchant.android.retail.widget.comment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.elmetec.live.common.util.DeviceUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextLinkifier {
    public static SpannableStringBuilder linkify(final String text) {
        SpannableStringBuilder sb;
        if (TextUtils.isEmpty(text)) {
            sb = new SpannableStringBuilder();
        } else {
            sb = new SpannableStringBuilder(text);
            try {
                Matcher urlMatcher = Pattern.compile("(http|https|ftp|svn)://([a-zA-Z0-9]+[/?.?])+[a-zA-Z0-9]*\\??([a-zA-Z0-9]*=[a-zA-Z0-9]*&?)*").matcher(text);
                // Matches 1, then one of 3, 4, 5, 7 or 8, then nine more digits, such as
                // 13812345678. There are no boundaries, so this also matches inside a longer run
                // of digits.
                Matcher phoneMatcher = Pattern.compile("[1][34578][0-9]{9}").matcher(text);
                // if rather than while: only the first URL in the text gets a span.
                if (urlMatcher.find()) {
                    final String url = urlMatcher.group();
                    if (!TextUtils.isEmpty(url)) {
                        sb.setSpan(new ThemeClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                Uri uri = Uri.parse(url);
                                Context context = widget.getContext();
                                Intent intent = new Intent("android.intent.action.VIEW", uri);
                                // This is the key of Browser.EXTRA_APPLICATION_ID. It carries the
                                // app's package name, which lets a browser reuse one window for
                                // links from this app.
                                intent.putExtra("com.android.browser.application_id", context.getPackageName());
                                // This runs at tap time, outside linkify's try, so a missing
                                // handler is caught here.
                                try {
                                    context.startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, urlMatcher.start(), urlMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                // Unlike the URL, every phone match gets its own span.
                while (phoneMatcher.find()) {
                    final String phoneNumber = phoneMatcher.group();
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        sb.setSpan(new ThemeClickableSpan() {
                            @Override
                            public void onClick(final View widget) {
                                // The number is passed to DeviceUtils.dial exactly as matched.
                                DeviceUtils.dial(widget.getContext(), phoneNumber);
                            }
                        }, phoneMatcher.start(), phoneMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            } catch (Exception e) {
                // The builder already holds the full text, so the original text is still shown
                // even when matching fails.
                e.printStackTrace();
            }
        }
        return sb;
    }
}
