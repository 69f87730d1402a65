/*
 * Holds app-wide constants and values built from the application context: encoding names, date
 * formats, menu item view class names, the app bar elevation, the device ID and an AppInfo with
 * this package's version and channel. Lazy values are computed on first access and then reused.
 * appBarElevation is read as soon as the object is first touched, so the application context must
 * be ready by then.
 */
package app.bellatra.browser.main.common.constant

import android.annotation.SuppressLint
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.annotation.Keep
import app.bellatra.browser.BuildConfig
import app.bellatra.browser.xm.R
import com.tencent.vasdolly.helper.ChannelReaderUtil
import java.text.SimpleDateFormat
import splitties.init.appCtx

@Suppress("MemberVisibilityCanBePrivate")
@SuppressLint("SimpleDateFormat")
object AppConst {
    val TEXT_ENCODINGS = arrayOf(
        "ISO-8859-1",
        "UTF-8",
        "GBK",
        "Big5",
        "ISO-2022-JP",
        "SHIFT_JIS",
        "EUC-JP",
        "EUC-KR"
    )
    val timeFormat by lazy {
        SimpleDateFormat("HH:mm")
    }
    val fileNameFormat by lazy {
        SimpleDateFormat("yy-MM-dd-HH-mm-ss")
    }
    val listMenuItemViewClasses = arrayOf(
        "com.android.internal.view.menu.ListMenuItemView",
        "androidx.appcompat.view.menu.ListMenuItemView"
    )
    /**
     * toInt truncates the dimension, so 4.5 px becomes 4.
     */
    val appBarElevation = appCtx.resources.getDimension(R.dimen.design_appbar_elevation).toInt()

    val androidId by lazy {
        // Falls back to the literal string "null" when no value is returned.
        Settings.System.getString(appCtx.contentResolver, Settings.Secure.ANDROID_ID) ?: "null"
    }
    /**
     * If getPackageInfo yields null, every field keeps its AppInfo default. channel stays
     * "Default" when the reader returns null or an empty string.
     */
    val appInfo by lazy {
        val info = AppInfo()
        val packageManager = appCtx.packageManager
        val packInfo: PackageInfo? =
            packageManager.getPackageInfo(appCtx.packageName, PackageManager.GET_ACTIVITIES)
        packInfo?.let {
            info.versionName = packInfo.versionName
            // longVersionCode exists only from Android P on, so older releases read the int
            // versionCode and widen it to Long.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                info.versionCode = packInfo.longVersionCode
            } else {
                @Suppress("DEPRECATION")
                info.versionCode = packInfo.versionCode.toLong()
            }
            info.updateVersionCode = BuildConfig.UPDATE_VERSION_CODE.toLong()
            val channel = ChannelReaderUtil.getChannel(appCtx)
            if (!channel.isNullOrEmpty()) {
                info.channel = channel
            }
        }
        info
    }

    @Keep
    data class AppInfo(
        var versionCode: Long = 0L,
        var versionName: String = "",
        var updateVersionCode: Long = 0L,
        var packageName: String = appCtx.packageName,
        var channel: String = "Default"
    )
}
