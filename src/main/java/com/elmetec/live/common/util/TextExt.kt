package com.elmetec.live.common.util

/**
 * The text as an Int, or 0 when it is not a whole number: "12" -> 12, "", "1.5" or "abc" -> 0.
 */
fun CharSequence.toIntOrZero(): Int = toString().trim().toIntOrNull() ?: 0
