/*
 * Gives each LifecycleOwner one coroutine scope, stored in a file-level map keyed by the owner's
 * toString(), and lets callers launch or async work in that scope. initScope must run first: it
 * creates the scope, adds it as an observer of the owner's lifecycle and then calls the supplied
 * onCreate callback. The two pairs of builders differ only in their default context: launch and
 * async add Dispatchers.Main, while the InLifecycle variants pass an empty context so the scope's
 * own context applies.
 */
package com.mellaro.merchant.android

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.HashMap

/**
 * Entries are added only in initScope; two owners whose toString() values match share one entry
 * and therefore one scope.
 */
private val scopeMap = HashMap<String, InternalCoroutineScope>()

fun <T> LifecycleOwner.async(
    context: CoroutineContext = EmptyCoroutineContext + Dispatchers.Main,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> T
) = asyncInLifecycle(context, start, block)

fun <T> LifecycleOwner.asyncInLifecycle(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> T
) = getScope().async(context, start, block)

fun LifecycleOwner.launch(
    context: CoroutineContext = EmptyCoroutineContext + Dispatchers.Main,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
) = launchInLifecycle(context, start, block)

fun LifecycleOwner.launchInLifecycle(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
) = getScope().launch(context, start, block)

/**
 * Runs the block on Dispatchers.IO and returns its result; the calling coroutine waits for it.
 */
suspend fun <T> launchIO(block: suspend CoroutineScope.() -> T) = withContext(Dispatchers.IO, block)

// The scope must have been registered by initScope() beforehand.
private fun LifecycleOwner.getScope(): CoroutineScope {
    // If initScope has not run for this owner's key, the !! throws a NullPointerException.
    return scopeMap[this.toString()]!!
}

fun LifecycleOwner.initScope(bundle: Bundle?, onCreate: (Bundle?) -> Unit) {
    // A repeated call for an already registered key returns here without invoking onCreate, so the
    // callback runs only on first registration.
    if (scopeMap[this.toString()] != null) return
    val scope = InternalCoroutineScope()
    scopeMap[this.toString()] = scope
    this.lifecycle.addObserver(scope)
    onCreate.invoke(bundle)
}
