/*
 * Deletes application cache directories on disk. deleteCacheFile tries a path under the data
 * directory, then one under external Android storage. deleteCache clears the cache and code_cache
 * folders inside a package's dataDir. Both rely on deleteDir's depth-first removal, while
 * scanEnvironment only computes an external root path in a local and returns nothing.
 */
package com.elnotix.cleaner.tools

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Environment
import android.util.Log
import com.elnotix.cleaner.MainApplication
import java.io.File

object ScanUtil {

    fun scanEnvironment(){
        var rootDir = ""
        // 判断外部存储是否可用
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()){
            rootDir = Environment.getExternalStorageDirectory().absolutePath + File.separator
        }
    }

    /**
     * 删除应用缓存文件夹
     */
    @Throws(InterruptedException::class)
    fun deleteCacheFile(pkgName: String): Boolean {
        // cache starts as the relative path data/<pkgName>/cache; the first attempt prefixes it
        // with the data directory.
        var cache = ("data" + File.separator + pkgName) + File.separator + "cache"
        var delCache = Environment.getDataDirectory().absolutePath + File.separator + cache
        Thread.sleep(10)
        try {
            File(delCache).let {
                // An existing directory returns deleteDir's result at once and the external path
                // is never tried; a missing one is created and the code falls through.
                if (it.exists()) {
                    return deleteDir(it)
                } else {
                    it.mkdirs()
                }
            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            // When external storage is mounted, the same relative path is placed under
            // <external>/Android/.
            cache = Environment.getExternalStorageDirectory().absolutePath + File.separator + "Android" + File.separator + cache
        }
        try {
            File(cache).let {
                if (it.exists()) {
                    return deleteDir(it)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // Reached when neither path existed or an exception was caught.
        return false
    }

    /**
     * 删除文件夹以及目录下的文件
     *
     * @param dir
     */
    fun deleteDir(dir: File):Boolean {
        // Children go first because File.delete removes only empty directories; the result
        // reflects only dir itself, and a null listFiles skips straight to that delete.
        dir.listFiles()?.forEach { file ->
            if (file.isDirectory) {
                deleteDir(file)
            } else {
                file.delete()
            }
        }
        return dir.delete()
    }


    /**
     * 自定义删除缓存
     */
    fun deleteCache(pkgName: String){
        val packageManager: PackageManager = MainApplication.appContext.packageManager
        // This call is outside the try, so an unknown pkgName throws NameNotFoundException to the
        // caller.
        val pkg: ApplicationInfo = packageManager.getApplicationInfo(pkgName, 0)
        val dataDir = pkg.dataDir
        try {
            File(dataDir).let { file ->
                if (file.isDirectory){
                    file.listFiles()?.forEach { fileC ->
                        if (fileC.name=="cache" || fileC.name=="code_cache"){
                            when(deleteDir(fileC.absoluteFile)){
                                true -> {
                                    Log.d("cleaner_dev", "delete:flag: true ${fileC.name}")
                                }
                                false -> {
                                    Log.d("cleaner_dev", "delete:flag: false ${fileC.name}")
                                }
                            }
                        }
                    }
                }
            }


        }catch (e:Exception){
            e.printStackTrace()
        }





    }


}
