/*
 * Builds intents that let the user pick or capture media, plus a MIME-type lookup for a URI. The
 * private query helpers ask the package manager which activities handle a get-content, pick or
 * video-capture intent. They return one copy of the intent per activity, pinned to that activity.
 * createPickerChooser merges those lists and either returns a single intent or wraps them in a
 * system chooser. The object keeps no state between calls.
 */
package com.mellaro.android.video.intent

import android.annotation.TargetApi
import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import kotlin.jvm.JvmStatic

object MediaIntentHelper {

  /**
   * Each copy gets both component and package set, so launching it opens exactly that resolved
   * activity.
   */
  private fun getVideoCaptureIntents(manager: PackageManager): ArrayList<Intent> {
    val captureIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
    val resInfo = manager.queryIntentActivities(captureIntent, 0)
    val intents = ArrayList<Intent>()
    for (resolveInfo in resInfo) {
      val intent = Intent(captureIntent)
      intent.component =
        ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name)
      intent.setPackage(resolveInfo.activityInfo.packageName)
      intents.add(intent)
    }
    return intents
  }


  @TargetApi(Build.VERSION_CODES.KITKAT)
  private fun queryPickIntents(
    manager: PackageManager,
    action: String,
    mainType: String,
    mimeType: Array<String>? = null
  ): ArrayList<Intent> {

    // Only non-get-content actions, in practice ACTION_PICK, are built with the external images
    // content URI; the type is set afterwards for both.
    val target: Intent = if (action == Intent.ACTION_GET_CONTENT) {
      Intent(action)
    } else {
      Intent(action, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
    }
    target.type = mainType
    // A null or empty array leaves the intent filtered by mainType alone; otherwise handlers also
    // receive the openable category and the extra type list.
    if (!mimeType.isNullOrEmpty()) {
      target.addCategory(Intent.CATEGORY_OPENABLE)
      target.putExtra(Intent.EXTRA_MIME_TYPES, mimeType)
    }
    val resInfo = manager.queryIntentActivities(target, 0)
    val intents = ArrayList<Intent>()
    for (resolveInfo in resInfo) {
      val intent = Intent(target)
      intent.component =
        ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name)
      intent.setPackage(resolveInfo.activityInfo.packageName)
      intents.add(intent)
    }
    return intents
  }

  @JvmStatic
  fun getMimeType(context: Context, uri: Uri): String? {
    val mimeType: String?
    mimeType = if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
      val cr = context.contentResolver
      cr.getType(uri)
    } else {
      val fileExtension = MimeTypeMap.getFileExtensionFromUrl(
        uri
          .toString()
      )
      MimeTypeMap.getSingleton()
        .getMimeTypeFromExtension(fileExtension.toLowerCase())
    }
    return mimeType
  }

  @JvmStatic
  @JvmOverloads
  fun createPickerChooser(
    context: Context,
    title: CharSequence?,
    preferDocumentsUi: Boolean = true,
    includeCaptureIntents: Boolean,
    mainType: String,
    mimeType: Array<String>? = null,
    extraIntents: ArrayList<Intent>? = null
  ): Intent? {
    val pm = context.packageManager
    var intents = queryPickIntents(pm, Intent.ACTION_GET_CONTENT, mainType, mimeType)
    if (intents.isEmpty()) {
      // ACTION_PICK is queried only when no activity answered ACTION_GET_CONTENT.
      intents = queryPickIntents(pm, Intent.ACTION_PICK, mainType, mimeType)
    }
    if (includeCaptureIntents) {
      // Capture intents go to the front of the list, ahead of the pick intents.
      intents.addAll(0, getVideoCaptureIntents(pm))
    }
    if (intents.isEmpty()) {
      return null
    }
    var target: Intent? = null
    // documentsui
    if (preferDocumentsUi) {
      for (intent in intents) {
        if (checkNotNull(intent.component).packageName == "com.android.documentsui") {
          return intent
        }
      }
    }
    // A single candidate is returned as is, without a chooser.
    if (intents.size == 1) {
      return intents[0]
    }
    var index = 0
    // The chooser's main target is the documents UI intent if present, else the last entry; either
    // way it is removed from the list so it is not shown twice. Example: [capture, A, B] makes B
    // the target, leaving [capture, A] plus any extras as initial intents.
    for (intent in intents) {
      if (checkNotNull(intent.component).packageName == "com.android.documentsui") {
        target = intent
        intents.removeAt(index)
        break
      }
      index += 1
    }
    val last = target ?: intents[intents.size - 1]

    // the documents UI entry was already taken out of the list above
    if (target == null) {
      intents.removeAt(intents.size - 1)
    }
    val chooser = Intent.createChooser(last, title)
    if (!extraIntents.isNullOrEmpty()) {
      intents.addAll(extraIntents)
    }

    // EXTRA_INITIAL_INTENTS expects a Parcelable array, so the list is converted before being
    // attached.
    val list = intents.toArray(arrayOf<Parcelable>())
    chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, list)
    return chooser
  }


  /**
   * Provides an intent to invoke [Intent.ACTION_OPEN_DOCUMENT] for the provided [mimeType].
   * If this system's API version is too low to support this ([Build.VERSION_CODES.KITKAT]), or
   * if there are no applications that can handle this intent, this will return null.
   *
   * @param mainType only support one main type at a time
   * @param context A valid context.
   */
  @JvmStatic
  @JvmOverloads
  fun createOpenDocumentIntent(
    context: Context,
    mainType: String = "*/*",
    mimeType: Array<String>? = null
  ): Intent? {
    // ACTION_OPEN_DOCUMENT does not exist below KitKat, so null is returned there.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
      return null
    }
    val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
      addCategory(Intent.CATEGORY_OPENABLE)
      setType(mainType)
    }
    if (!mimeType.isNullOrEmpty()) {
      intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeType)
    }
    val resInfo = context.packageManager.queryIntentActivities(intent, 0)
    return if (resInfo.isNullOrEmpty()) {
      null
    } else {
      intent
    }
  }

}
