/*
 * Small helpers over the application context for dp and pixel conversion, the usage-stats
 * permission check, and this app's version and label.
 */
package com.elnotix.cleaner.tools

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import com.elnotix.cleaner.MainApplication

/**
 * Description:封装一些系统方法
 *
 */
object SysUtil {

    /**
     * 将像素值转换为dp值
     */
    fun px2dip(pxValue: Int): Float {
        // Divides by display density and rounds to nearest with +0.5 and truncation: density 2.0
        // and 45 px give 22.5 + 0.5 = 23.0.
        return (pxValue / MainApplication.appContext.resources.displayMetrics.density + 0.5f).toInt().toFloat()
    }

    /**
     * 将dp值转换为像素值
     */
    fun dip2px(dpValue: Int): Float {
        // Rounds the same way: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0.
        return (dpValue * MainApplication.appContext.resources.displayMetrics.density + 0.5f).toInt().toFloat()
    }

    /**
     * 权限检测
     */
    fun checkUsagePermission(): Boolean {
        val appOpsManager =
            MainApplication.appContext.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val mode = appOpsManager.checkOpNoThrow(
            AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(),
            MainApplication.appContext.packageName
        )
        // Only MODE_ALLOWED counts; MODE_DEFAULT, MODE_IGNORED and any other mode return false.
        return mode == AppOpsManager.MODE_ALLOWED
    }

    /**
     * 获取app版本信息
     */
    fun getAPPVersion(): String{
        val ctx = MainApplication.appContext
        return ctx.packageManager.getPackageInfo(ctx.packageName,0).versionName
    }


    fun getAppName():String{
        val ctx = MainApplication.appContext
        val packageManager = ctx.packageManager
        val applicationInfo = packageManager.getApplicationInfo(ctx.packageName,PackageManager.GET_META_DATA)
        return packageManager.getApplicationLabel(applicationInfo).toString()
    }

}
