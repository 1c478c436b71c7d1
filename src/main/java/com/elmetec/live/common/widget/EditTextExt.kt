/*
 * Formats an EditText's text in place as it is typed. After every change, one watcher rebuilds the
 * whole text from its non-separator characters.
 */
package com.elmetec.live.common.widget

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText

/**
 * Puts [separator] into the typed text at each index of [positions] (counted in the formatted
 * text, separators included) and keeps the text within [maxLength] characters. A separator is
 * added only once a character follows it, so deleting works as usual: with (11, '-',
 * [4, 7, 10]) typing 20200101 shows 2020-01-01.
 */
fun EditText.setSeparatorFormat(maxLength: Int, separator: Char, positions: IntArray) {
    // Replaces any filters already set on the field rather than adding to them.
    filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
    addTextChangedListener(object : TextWatcher {
        // Set while the watcher rewrites the text itself, so the nested afterTextChanged call that
        // replace triggers returns at once.
        private var formatting = false

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            if (formatting) return
            val formatted = StringBuilder()
            for (c in s) {
                if (c == separator) continue
                // A while rather than an if, so adjacent positions such as 4 and 5 each get a
                // separator. With [4, 7, 10] and "2020" built, length 4 is listed and '-' goes in
                // before the fifth character.
                while (formatted.length in positions) formatted.append(separator)
                formatted.append(c)
            }
            // Trims after separators are inserted, so the rebuilt text never exceeds maxLength.
            if (formatted.length > maxLength) formatted.setLength(maxLength)
            // Replaces only when something changed, which also stops the cycle once the text is
            // stable.
            if (formatted.toString() != s.toString()) {
                formatting = true
                s.replace(0, s.length, formatted)
                formatting = false
            }
        }
    })
}
