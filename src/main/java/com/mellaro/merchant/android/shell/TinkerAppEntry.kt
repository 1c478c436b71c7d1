package com.mellaro.merchant.android.shell

import com.tencent.tinker.loader.app.TinkerApplication

/**
 * Tinker entry point; the application-like delegate and the loader are given by class name.
 */
class TinkerAppEntry : TinkerApplication(
        // Tinker flags
        15,
        "com.mellaro.merchant.android.shell.TinkerAppLike",
        "com.tencent.tinker.loader.TinkerLoader",
        false)
