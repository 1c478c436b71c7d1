/*
 * Declares an empty interface that types can implement as a shared marker.
 */
package com.mellaro.merchant.android.bean

interface AccountBase
