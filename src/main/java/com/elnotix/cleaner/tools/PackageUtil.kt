/*
 * Collects package facts for the cleaner from Android system services through MainApplication's
 * context. Recently used user apps come from the last minute of usage stats. Cache size comes
 * either from a reflective PackageManager call that reports through CacheCallBack, or from
 * StorageStatsManager summed over the storage volumes. The installed-app scan runs on its own
 * thread and drives CleanActivity: first a count message, then one callback and one progress
 * message per package, then changeScanPos(false).
 */
package com.elnotix.cleaner.tools

import android.app.ActivityManager
import android.app.usage.StorageStats
import android.app.usage.StorageStatsManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.IPackageStatsObserver
import android.content.pm.PackageManager
import android.content.pm.PackageStats
import android.os.Message
import android.os.storage.StorageManager
import com.elnotix.cleaner.MainApplication
import com.elnotix.cleaner.R
import com.elnotix.cleaner.bean.ProcessInfo
import com.elnotix.cleaner.constant.Preference
import com.elnotix.cleaner.iInter.CacheCallBack
import com.elnotix.cleaner.iInter.ResultCallBack
import com.elnotix.cleaner.ui.CleanActivity
import java.util.Calendar
import java.util.UUID

object PackageUtil {

    /**
     * 查询上一分钟内启动过的应用
     */
    fun getRunningProcesses(): List<ProcessInfo> {
        val ctx = MainApplication.appContext
        val usageStatsManager =
            ctx.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        val calendar = Calendar.getInstance()
        // The window is the 60 000 ms up to now, so only packages with usage stats in that last
        // minute appear.
        val result = usageStatsManager.queryUsageStats(
            UsageStatsManager.INTERVAL_BEST, calendar.timeInMillis - 60 * 1000, calendar.timeInMillis
        )

        val activityManager = ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val packageManager = ctx.packageManager

        val pkgList = mutableListOf<ProcessInfo>()

        // A package unknown to PackageManager falls back to its package name, the icon_app
        // drawable and isUser false, so the filter below drops it; entries are not de-duplicated
        // by package name.
        result.forEachIndexed { _, usageStats ->
            val processInfo = ProcessInfo()
            val pkgName = usageStats.packageName
            processInfo.packageName = pkgName
            try {
                val appInfo = packageManager.getApplicationInfo(pkgName, 0)
                val name = appInfo.loadLabel(packageManager).toString()
                val icon = appInfo.loadIcon(packageManager)
                processInfo.name = name
                processInfo.icon = icon
                // 非系统应用才算用户应用
                processInfo.isUser = (appInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 1
            } catch (e: PackageManager.NameNotFoundException) {
                processInfo.name = pkgName
                processInfo.icon = ctx.resources.getDrawable(R.mipmap.icon_app, ctx.resources.newTheme())
                processInfo.isUser = false
                e.printStackTrace()
            }
            // Only user apps other than this cleaner itself are returned.
            if (processInfo.isUser && processInfo.packageName != ctx.packageName) {
                pkgList.add(processInfo)
            }
        }
        return pkgList
    }

    /**
     * 获取系统方法获取包信息
     * @param pkgName
     */
    fun getPackageSizeInfo(pkgName: String, callback: CacheCallBack): Long {
        // The size arrives asynchronously in onGetStatsCompleted and is passed on through
        // callback.getCache, so the returned value is only what cacheSize held when invoke
        // returned, 0 unless the observer had already run; a reflection failure is printed and
        // gives 0 with no callback.
        var cacheSize: Long = 0
        val manager = MainApplication.appContext.packageManager
        try {
            val getPackageSizeInfo =
                PackageManager::class.java.getMethod("getPackageSizeInfo", String::class.java, IPackageStatsObserver::class.java)
            val stateObserver = object : IPackageStatsObserver.Stub() {
                override fun onGetStatsCompleted(pStats: PackageStats?, succeeded: Boolean) {
                    cacheSize = pStats!!.cacheSize
                    callback.getCache(cacheSize)
                }
            }
            getPackageSizeInfo.invoke(manager, pkgName, stateObserver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return cacheSize
    }

    /**
     * 获取应用缓存大小
     */
    fun getAppSizeInfo(pkgName: String): Long {
        val ctx = MainApplication.appContext
        val storageStatsManager = ctx.getSystemService(Context.STORAGE_STATS_SERVICE)
                as StorageStatsManager
        // Cache bytes are summed for the package's uid over each volume, e.g. 4096 on the primary
        // volume plus 1024 on another returns 5120.
        var size = 0L
        val storageManager: StorageManager =
            ctx.getSystemService(Context.STORAGE_SERVICE) as StorageManager
        for (storageVolume in storageManager.storageVolumes) {
            val uuidStr = storageVolume.uuid
            // A null volume uuid maps to StorageManager.UUID_DEFAULT; a uuid string that
            // UUID.fromString rejects skips that volume.
            val uuid: UUID =
                if (uuidStr == null) StorageManager.UUID_DEFAULT
                else try { UUID.fromString(uuidStr) } catch (e: IllegalArgumentException) { continue }
            // An unknown package gives uid -1 and the query is still tried; any exception,
            // including from the non-null assertion, is printed and that volume adds nothing.
            val uid = try {
                ctx.packageManager.getPackageUid(pkgName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                -1
            }
            try {
                val storageStats: StorageStats? = storageStatsManager.queryStatsForUid(uuid, uid)
                size += storageStats?.cacheBytes!!
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
        }
        return size
    }

    /**
     * 获取已安装的应用
     */
    fun getInstallApp(callBack: ResultCallBack) {
        val ctx = MainApplication.appContext
        val packageManager = ctx.packageManager
        val pkgList = mutableListOf<ProcessInfo>()
        // All work runs on a new thread, so nothing is available when this method returns; results
        // flow only through the callback, cleanHandler and viewModel.
        Thread{
            val packList = packageManager.getInstalledPackages(0)
            val infoMsg = Message.obtain()
            infoMsg.arg1 = packList.size
            infoMsg.what = 0
            CleanActivity.cleanHandler.sendMessage(infoMsg)
            packList.forEachIndexed { _, packageInfo ->
                val processInfo = ProcessInfo()
                try {
                    val packInfo = packageManager.getApplicationInfo(packageInfo.packageName, 0)
                    processInfo.icon = packInfo.loadIcon(packageManager)
                    processInfo.name = packInfo.loadLabel(packageManager).toString()
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    processInfo.icon = ctx.resources
                        .getDrawable(R.mipmap.icon_app, ctx.resources.newTheme())
                    processInfo.name = packageInfo.packageName
                }
                processInfo.packageName = packageInfo.packageName
                // Only packages without FLAG_SYSTEM are marked isUser, but packageCallBack
                // receives every package.
                if ((packageInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == 0) {
                    // 非系统进程
                    processInfo.isUser = true
                    pkgList.add(processInfo)
                }
                callBack.packageCallBack(processInfo)
                // Each package waits a random 2 to 15 ms before the what=1 message, so 200
                // packages sleep 400 ms to 3 s in total.
                val times = (2..15).random()
                Thread.sleep(times.toLong())
                CleanActivity.cleanHandler.sendEmptyMessage(1)
            }
            CleanActivity.viewModel.changeScanPos(false)
        }.start()
    }

    //判断是否安装了微信
    fun getWeChat(){
        // Writes only true, never false, so a value saved earlier stays after the package is
        // removed.
        val packageManager = MainApplication.appContext.packageManager
        Thread{
            val packList = packageManager.getInstalledPackages(0)
            packList.forEachIndexed { _, packageInfo ->
                if (packageInfo.packageName=="com.tencent.mm"){
                    // 安装了微信
                    Preference.saveValue("have_wechat",true)
                }
            }
        }.start()

    }

}
