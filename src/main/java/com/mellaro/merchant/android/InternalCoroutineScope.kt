/*
 * Gives a coroutine scope tied to a lifecycle: once it is registered as an observer, its
 * coroutines are cancelled on ON_DESTROY.
 */
package com.mellaro.merchant.android

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * The scope initScope() registers for a lifecycle owner: its coroutines run on the main thread and
 * are cancelled when the owner is destroyed.
 */
class InternalCoroutineScope : CoroutineScope, LifecycleEventObserver {
    /**
     * SupervisorJob lets one child fail without cancelling its siblings or the scope; work starts
     * on the main thread.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // The observer is removed before cancelling, so the lifecycle no longer holds this
            // scope.
            source.lifecycle.removeObserver(this)
            cancel()
        }
    }
}
