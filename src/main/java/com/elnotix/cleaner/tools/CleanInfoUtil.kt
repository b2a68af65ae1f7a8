/*
 * Reads device figures (data-partition storage, RAM, a temperature sensor, battery level) from
 * Android system services through MainApplication.appContext, and starts cache scans and clearing.
 * The percentage methods are built on the raw total and available methods, and they query the
 * system again on each call. getAppCache and getCacheSize feed each package from
 * PackageUtil.getInstallApp into getAppSize, which picks a size API by SDK level. Packages with a
 * positive cache are then posted to CleanActivity.cleanHandler. getTemperature blocks its caller
 * for up to one second.
 */
package com.elnotix.cleaner.tools

import android.app.ActivityManager
import android.content.Context
import android.content.pm.IPackageDataObserver
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.os.StatFs

import com.elnotix.cleaner.MainApplication
import com.elnotix.cleaner.bean.ProcessInfo
import com.elnotix.cleaner.iInter.CacheCallBack
import com.elnotix.cleaner.iInter.ResultCallBack
import com.elnotix.cleaner.ui.CleanActivity

import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

object CleanInfoUtil {
    //获取手机总存储空间
    fun getAllSpace(): Long {
        val path : String = Environment.getDataDirectory().absolutePath
        val stat = StatFs(path)
        val blockCount = stat.blockCountLong
        val blockSize = stat.blockSizeLong
        // Bytes equal blocks times block size, e.g. 1,000,000 blocks of 4096 bytes give
        // 4,096,000,000.
        return blockCount*(blockSize)
    }
    //获取手机可用存储空间
    fun getAvailSpace():Long {
        val path : String = Environment.getDataDirectory().absolutePath
        val stat = StatFs(path)
        val availableBlocks = stat.availableBlocksLong
        val blockSize = stat.blockSizeLong
        // Counts only blocks available to the app, so this can be below the partition's raw free
        // space.
        return availableBlocks* blockSize
    }
    //获取手机存储空间占用率
    fun getSpaceUse():Int {
        val usedSpace = getAllSpace()-getAvailSpace()
        // Integer division truncates the percentage: total 64 GB and 16 GB available give
        // 48*100/64 = 75. A zero total would throw ArithmeticException.
        return ((usedSpace *100)/getAllSpace()).toInt()
    }

    //获取手机内存可用空间
    fun getAvailMemory():Long {
        val activityManager:ActivityManager = MainApplication.appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val mi:ActivityManager.MemoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(mi)
        // Available RAM in bytes, read fresh from the system on every call.
        return mi.availMem
    }
    //获取手机内存占用率
    fun getMemoryUse():Int {
        val usedMemory = getTotalMemory()-getAvailMemory()
        // Total 4,000,000,000 and available 1,000,000,000 give 3,000,000,000*100/4,000,000,000 =
        // 75.
        return ((usedMemory *100)/getTotalMemory()).toInt()
    }
    //获取手机内存总空间
    fun getTotalMemory():Long {
        val activityManager:ActivityManager = MainApplication.appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val mi:ActivityManager.MemoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(mi)
        return mi.totalMem
    }
    //获取温度传感器的温度
    fun getTemperature():Float {
        // Stays 0 when no sensor matches or no reading arrives before the wait ends.
        var temp = 0f
        var tempSensor: Sensor? = null
        //首先获取传感器管理服务
        val sensor:SensorManager = MainApplication.appContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        //遍历得到温度传感器
        for (s in sensor.getSensorList(Sensor.TYPE_ALL)) {
            // The match is case-insensitive and needs "TEMP" after the first character. When
            // several sensors match, the last one in the list is used.
            if (s.stringType.toUpperCase(Locale.getDefault()).indexOf("TEMP") > 0) {
                tempSensor = s
            }
        }
        //注册监听：读数在另一线程上送达，最多等一秒
        if (tempSensor != null) {
        val read = CountDownLatch(1)
        // Events are delivered on this dedicated thread's looper, so blocking the caller in await
        // does not stop them from arriving.
        val thread = HandlerThread("temperature").apply { start() }
        val listener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent?) {
                if (event?.sensor?.stringType?.toUpperCase(Locale.getDefault())?.indexOf("TEMP")!! > 0) {
                    // Only the first value of the event is kept, and it is written from the
                    // handler thread.
                    temp = event!!.values[0]
                    // The listener removes itself after the first matching reading, so later
                    // events do not overwrite temp.
                    sensor.unregisterListener(this,tempSensor)
                    read.countDown()
                }
            }
            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
        }
        sensor.registerListener(listener, tempSensor, SensorManager.SENSOR_DELAY_GAME, Handler(thread.looper))
        // Returns on the first reading or after one second. The timeout result is ignored, so a
        // timeout simply leaves temp at 0.
        read.await(1, TimeUnit.SECONDS)
        // Unregisters again to cover the timeout case, where the listener never removed itself.
        sensor.unregisterListener(listener)
        // quitSafely lets already queued messages run before the looper stops.
        thread.quitSafely()
        }
        return temp
    }
    //获取电池当前容量
    fun getBatteryLevel():Int {
        val batteryManager = MainApplication.appContext.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        // Charge level as a percentage, as reported by BatteryManager.
        return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
    }
    //获取app的缓存
    fun getAppSize(pkgName: String,callBack :CacheCallBack) {
        // On API 26 and above, the size is computed here and passed to the callback straight away.
        // Older versions hand the callback to PackageUtil.getPackageSizeInfo, which decides when
        // to call it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            callBack.getCache(PackageUtil.getAppSizeInfo(pkgName))
        } else {
            PackageUtil.getPackageSizeInfo(pkgName,callBack)
        }
    }
    //获取手机应用列表缓存列表
    fun getAppCache() {
        PackageUtil.getInstallApp(object : ResultCallBack {
            override fun packageCallBack(info: ProcessInfo) {
                CleanInfoUtil.getAppSize(info.packageName,object :CacheCallBack{
                    override fun getCache(cache: Long) {
                        // Packages with zero cache are never posted, so the handler only receives
                        // packages that have cache to show.
                        if (cache > 0) {
                            info.cache = cache
                            // The message uses code 2 and carries the ProcessInfo with its cache
                            // filled in. CleanActivity.cleanHandler must already exist when this
                            // runs.
                            val msg = Message.obtain()
                            msg.what = 2
                            msg.obj = info
                            CleanActivity.cleanHandler.sendMessage(msg)
                        }
                    }
                })
            }
        })
    }
    //获取已安装应用的缓存大小
    fun getCacheSize() {
        // Follows the same flow as getAppCache, step for step.
        PackageUtil.getInstallApp(object : ResultCallBack {
            override fun packageCallBack(info: ProcessInfo) {
                CleanInfoUtil.getAppSize(info.packageName,object :CacheCallBack{
                    override fun getCache(cache: Long) {
                        if (cache > 0) {
                            info.cache = cache
                            val msg = Message.obtain()
                            msg.what = 2
                            msg.obj = info
                            CleanActivity.cleanHandler.sendMessage(msg)
                        }
                    }
                })
            }
        })
    }
    //清理所有缓存
    fun cleanAllCache() {
        val pm = MainApplication.appContext.packageManager
        try {
            // The method is looked up by reflection by its long and IPackageDataObserver
            // parameters. Any exception from the lookup or the invoke is printed and swallowed, so
            // callers get no signal that it failed.
            val method = PackageManager::class.java.getMethod("freeStorageAndNotify", java.lang.Long.TYPE, IPackageDataObserver::class.java)
            // Long.MAX_VALUE bytes is requested, asking for as much space as possible. The
            // observer ignores completion, so the outcome is never reported.
            method.invoke(pm, java.lang.Long.MAX_VALUE, object : IPackageDataObserver.Stub() {
                override fun onRemoveCompleted(packageName: String?, succeeded: Boolean) {}
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
