/*
 * Inflates layouts from several kinds of hosts and starts Activities through inline helpers whose
 * reified type parameter picks the target class at the call site. Each launcher builds one Intent
 * and lets a caller lambda fill the Intent or a fresh Bundle. Only then does it call
 * startActivity, so everything set in the lambda is in place at launch.
 */
package com.mellaro.merchant.android.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * Context 相关的扩展函数。
 *
 */
/**
 * 从 Activity 填充视图布局
 * 用法：var view = root.inflateFromActivity(R.layout.activity_main)
 */
fun Activity.inflateFromActivity(@LayoutRes layoutId: Int): View {
    // With a null root, LayoutInflater ignores the layout root's layout_ attributes, and the view
    // comes back unattached.
    return layoutInflater.inflate(layoutId, null, false)
}

/**
 * 从 context 中填充视图布局
 * 用法：var view = root.inflateFromContext(R.layout.activity_main)
 */
fun Context.inflateFromContext(@LayoutRes layoutId: Int): View {
    return LayoutInflater.from(this).inflate(layoutId, null, false)
}

/**
 * 从 ViewGroup 填充视图布局
 *
 */
fun ViewGroup.inflateFromGroup(@LayoutRes layoutId: Int): View {
    // Passing this group as root lets its LayoutParams type be applied, while attachToRoot false
    // leaves adding the view to the caller.
    return LayoutInflater.from(context).inflate(layoutId, this, false)
}

/**
 * 从 Fragment 填充视图布局
 */
fun Fragment.inflateFromFragment(@LayoutRes layoutId: Int): View {
    return layoutInflater.inflate(layoutId, null, false)
}

/**
 * 从 Activity 启动 Activity
 *
 */
inline fun <reified T : Any> Activity.startActivityWithBlock(block: Intent.() -> Unit = {}) {
    val intent = Intent(this, T::class.java)
    intent.block()
    startActivity(intent)
}

/**
 * 从 Context 启动 Activity
 *
 */
inline fun <reified T : Any> Context.startContextWithBlock(block: Intent.() -> Unit = {}) {
    val intent = Intent(this, T::class.java)
    intent.block()
    startActivity(intent)
}

/**
 * 从 Fragment 启动 Activity
 *
 */
inline fun <reified T : Any> Fragment.startFragmentWithBlock(block: Intent.() -> Unit = {}) {
    val intent = Intent(context, T::class.java)
    intent.block()
    startActivity(intent)
}

/**
 * 从 Activity 传输数据启动 Activity
 *
 */
inline fun <reified T : Any> Activity.startActivityWithBundle(block: Bundle.() -> Unit = {}) {
    val intent = Intent(this, T::class.java)
    val bundle = Bundle()
    bundle.block()
    intent.putExtras(bundle)
    startActivity(intent)
}

/**
 * 将带有发送过去的操作的数据启动 Activity
 *
 */
fun Activity.startActionWithBlock(action: String, block: Intent.() -> Unit = {}) {
    // An action-only Intent names no component, and if no installed Activity matches it,
    // startActivity throws ActivityNotFoundException.
    val intent = Intent(action)
    intent.block()
    startActivity(intent)
}
