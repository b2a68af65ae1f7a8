package com.elnotix.cleaner.tools

import com.elnotix.cleaner.MainApplication

object FormatterUtil {
    fun getString(id :Int):String {
        return MainApplication.appContext.resources.getString(id)
    }
    fun getFileSize(size: Long): String {
        var `val` = size.toFloat()
        return when {
            `val` < 1024 -> String.format("%.0f", `val`) + "B"
            `val` < 1024 * 1024 -> String.format("%.0f", `val` / 1024) + "KB"
            `val` < 1024 * 1024 * 1024 -> String.format("%.2f", `val` / 1024 / 1024) + "MB"
            else -> String.format("%.2f", `val` / 1024 / 1024 / 1024) + "GB"
        }
    }

    fun isAnHour(startTime: Long):Boolean {
        if (startTime > 0) {
            return System.currentTimeMillis() - startTime > 1000*60*60
        }
        return false
    }
}
