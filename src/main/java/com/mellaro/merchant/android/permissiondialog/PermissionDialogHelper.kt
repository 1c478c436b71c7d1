/*
 * Builds RxPermissionsDialog instances for a fragment or an activity from a fixed table of Android
 * permissions. Each known permission name maps to a PermissionItem carrying the name and two
 * Chinese messages, one saying the app needs the permission and one saying it was refused. Callers
 * either pass ready PermissionItem objects, or pass permission strings that the ByName methods
 * resolve through the table. In both cases the resulting array is handed to setPermissions.
 */
package com.mellaro.merchant.android.permissiondialog

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

object PermissionDialogHelper {

    /**
     * The constants are private, so callers of the ByName methods must pass the literal permission
     * strings, and these must match the keys exactly.
     */
    private const val SYSTEM_ALERT_WINDOW: String = "android.permission.SYSTEM_ALERT_WINDOW"
    private const val READ_CALENDAR: String = "android.permission.READ_CALENDAR"
    private const val WRITE_CALENDAR: String = "android.permission.WRITE_CALENDAR"
    private const val CAMERA: String = "android.permission.CAMERA"
    private const val READ_CONTACTS: String = "android.permission.READ_CONTACTS"
    private const val WRITE_CONTACTS: String = "android.permission.WRITE_CONTACTS"
    private const val GET_ACCOUNTS: String = "android.permission.GET_ACCOUNTS"
    private const val ACCESS_FINE_LOCATION: String = "android.permission.ACCESS_FINE_LOCATION"
    private const val ACCESS_COARSE_LOCATION: String = "android.permission.ACCESS_COARSE_LOCATION"
    private const val RECORD_AUDIO: String = "android.permission.RECORD_AUDIO"
    private const val READ_PHONE_STATE: String = "android.permission.READ_PHONE_STATE"
    private const val CALL_PHONE: String = "android.permission.CALL_PHONE"
    private const val READ_CALL_LOG: String = "android.permission.READ_CALL_LOG"
    private const val WRITE_CALL_LOG: String = "android.permission.WRITE_CALL_LOG"
    /**
     * This name uses the com.android.voicemail prefix rather than android.permission, so a lookup
     * only succeeds with this exact form.
     */
    private const val ADD_VOICEMAIL: String = "com.android.voicemail.permission.ADD_VOICEMAIL"
    private const val USE_SIP: String = "android.permission.USE_SIP"
    private const val PROCESS_OUTGOING_CALLS: String = "android.permission.PROCESS_OUTGOING_CALLS"
    private const val BODY_SENSORS: String = "android.permission.BODY_SENSORS"
    private const val SEND_SMS: String = "android.permission.SEND_SMS"
    private const val RECEIVE_SMS: String = "android.permission.RECEIVE_SMS"
    private const val READ_SMS: String = "android.permission.READ_SMS"
    private const val RECEIVE_WAP_PUSH: String = "android.permission.RECEIVE_WAP_PUSH"
    private const val RECEIVE_MMS: String = "android.permission.RECEIVE_MMS"
    private const val READ_EXTERNAL_STORAGE: String = "android.permission.READ_EXTERNAL_STORAGE"
    private const val WRITE_EXTERNAL_STORAGE: String = "android.permission.WRITE_EXTERNAL_STORAGE"
    private const val REQUEST_INSTALL_PACKAGES: String = "android.permission.REQUEST_INSTALL_PACKAGES"

    /**
     * The map is filled only in init and never changed afterwards in this object, and because it
     * is private nothing outside can add entries.
     */
    private val PERMISSION_WRAPPERS: MutableMap<String, PermissionItem> = HashMap()

    /**
     * Runs once, on first access to the object, so the table is complete before any create method
     * reads it. Related permissions, such as the read and write forms of storage, share the same
     * texts.
     */
    init {
        PERMISSION_WRAPPERS[READ_EXTERNAL_STORAGE] = PermissionItem(READ_EXTERNAL_STORAGE, "应用需要获取存储权限", "您已经拒绝授予存储权限")
        PERMISSION_WRAPPERS[WRITE_EXTERNAL_STORAGE] = PermissionItem(WRITE_EXTERNAL_STORAGE, "应用需要获取存储权限", "您已经拒绝授予存储权限")
        PERMISSION_WRAPPERS[ACCESS_COARSE_LOCATION] = PermissionItem(ACCESS_COARSE_LOCATION, "应用需要获取位置权限", "您已经拒绝授予位置权限")
        PERMISSION_WRAPPERS[ACCESS_FINE_LOCATION] = PermissionItem(ACCESS_FINE_LOCATION, "应用需要获取位置权限", "您已经拒绝授予位置权限")
        PERMISSION_WRAPPERS[CAMERA] = PermissionItem(CAMERA, "应用需要获取相机权限", "您已经拒绝授予相机权限")
        PERMISSION_WRAPPERS[READ_CALENDAR] = PermissionItem(READ_CALENDAR, "应用需要获取的日历权限", "您已经拒绝授予日历权限")
        PERMISSION_WRAPPERS[WRITE_CALENDAR] = PermissionItem(WRITE_CALENDAR, "应用需要获取的日历权限", "您已经拒绝授予日历权限")
        PERMISSION_WRAPPERS[READ_CONTACTS] = PermissionItem(READ_CONTACTS, "应用需要获取通讯录权限", "您已经拒绝授予取通讯权限")
        PERMISSION_WRAPPERS[WRITE_CONTACTS] = PermissionItem(WRITE_CONTACTS, "应用需要获取获取通讯录权限", "您已经拒绝授予取通讯权限")
        PERMISSION_WRAPPERS[GET_ACCOUNTS] = PermissionItem(GET_ACCOUNTS, "应用需要获取获取通讯录权限", "您已经拒绝授予通讯录权限")
        PERMISSION_WRAPPERS[RECORD_AUDIO] = PermissionItem(RECORD_AUDIO, "应用需要获取录音权限", "您已经拒绝授予录音权限")
        PERMISSION_WRAPPERS[READ_PHONE_STATE] = PermissionItem(READ_PHONE_STATE, "应用需要获取手机状态权限", "您已经拒绝授予手机状态权限")
        PERMISSION_WRAPPERS[CALL_PHONE] = PermissionItem(CALL_PHONE, "应用需要获取拨打电话权限", "您已经拒绝授予拨打电话权限")
        PERMISSION_WRAPPERS[READ_CALL_LOG] = PermissionItem(READ_CALL_LOG, "应用需要获取手机状态权限", "您已经拒绝授予手机状态权限")
        PERMISSION_WRAPPERS[WRITE_CALL_LOG] = PermissionItem(WRITE_CALL_LOG, "应用需要获取手机状态权限", "您已经拒绝授予手机状态权限")
        PERMISSION_WRAPPERS[ADD_VOICEMAIL] = PermissionItem(ADD_VOICEMAIL, "应用需要获取录音权限", "您已经拒绝授予录音权限")
        PERMISSION_WRAPPERS[USE_SIP] = PermissionItem(USE_SIP, "应用需要获取SIP权限", "您已经拒绝授予SIP权限")
        PERMISSION_WRAPPERS[PROCESS_OUTGOING_CALLS] = PermissionItem(PROCESS_OUTGOING_CALLS, "应用需要获取电话权限", "您已经拒绝授予电话权限")
        PERMISSION_WRAPPERS[BODY_SENSORS] = PermissionItem(BODY_SENSORS, "应用需要获取传感器权限", "您已经拒绝授予传感器权限")
        PERMISSION_WRAPPERS[SEND_SMS] = PermissionItem(SEND_SMS, "应用需要获取短信权限", "您已经拒绝授予短信权限")
        PERMISSION_WRAPPERS[RECEIVE_SMS] = PermissionItem(RECEIVE_SMS, "应用需要获取接收短信权限", "您已经拒绝授予短信权限")
        PERMISSION_WRAPPERS[READ_SMS] = PermissionItem(READ_SMS, "应用需要获取短信权限", "您已经拒绝授予短信权限")
        PERMISSION_WRAPPERS[RECEIVE_WAP_PUSH] = PermissionItem(RECEIVE_WAP_PUSH, "应用需要获取短信权限", "您已经拒绝授予短信权限")
        PERMISSION_WRAPPERS[RECEIVE_MMS] = PermissionItem(RECEIVE_MMS, "应用需要获取日历权限", "您已经拒绝授予日历权限")
        PERMISSION_WRAPPERS[REQUEST_INSTALL_PACKAGES] = PermissionItem(REQUEST_INSTALL_PACKAGES, "应用需要获取安装应用权限", "您已经拒绝授予安装应用权限")
        PERMISSION_WRAPPERS[SYSTEM_ALERT_WINDOW] = PermissionItem(SYSTEM_ALERT_WINDOW, "应用需要获取悬浮窗权限", "您已经拒绝授予悬浮窗权限")
    }

    /**
     * Items are passed through as given; this variant accepts null entries, unlike the activity
     * one.
     */
    fun createFragmentDialog(fragment: Fragment, vararg permissions: PermissionItem?): RxPermissionsDialog{
        return RxPermissionsDialog(fragment).setPermissions(permissions)
    }

    /**
     * Builds an array with the same length and order as the names, and a name not in the table
     * leaves null in its slot. For example, ("android.permission.CAMERA", "foo") gives [camera
     * item, null], and duplicate names give duplicate items.
     */
    fun createFragmentDialogByName(fragment: Fragment, vararg permissions: String): RxPermissionsDialog{
        val permissionWrapper = arrayOfNulls<PermissionItem>(permissions.size)
        var i = 0
        permissions.forEach {
            permissionWrapper[i] = PERMISSION_WRAPPERS[it]
            i ++
        }
        return RxPermissionsDialog(fragment).setPermissions(permissionWrapper)
    }

    /**
     * Takes non-null items only, so a lookup result cannot be passed here without a null check.
     */
    fun createActivityDialog(activity: FragmentActivity, vararg permissions: PermissionItem): RxPermissionsDialog{
        return RxPermissionsDialog(activity).setPermissions(permissions)
    }

    /**
     * Uses the same lookup as createFragmentDialogByName but binds the dialog to an activity;
     * unknown names still produce null slots.
     */
    fun createActivityDialogByName(activity: FragmentActivity, vararg permissions: String): RxPermissionsDialog{
        val permissionWrapper = arrayOfNulls<PermissionItem>(permissions.size)
        var i = 0
        permissions.forEach {
            permissionWrapper[i] = PERMISSION_WRAPPERS[it]
            i ++
        }
        return RxPermissionsDialog(activity).setPermissions(permissionWrapper)
    }
}
