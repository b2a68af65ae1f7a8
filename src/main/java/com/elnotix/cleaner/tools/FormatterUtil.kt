/*
 * Turns resource ids into strings through the app context, turns byte counts into readable sizes
 * in steps of 1024, and checks whether more than an hour has passed since a timestamp.
 */
package com.elnotix.cleaner.tools

import com.elnotix.cleaner.MainApplication

object FormatterUtil {
    fun getString(id :Int):String {
        return MainApplication.appContext.resources.getString(id)
    }
    fun getFileSize(size: Long): String {
        val value = size.toFloat()
        return when {
            value < 1024 -> String.format("%.0f", value) + "B"
            value < 1024 * 1024 -> String.format("%.0f", value / 1024) + "KB"
            // Worked example: 1,572,864 is at least 1,048,576 but below 1,073,741,824, so it
            // becomes "1.50MB". KB values round to whole numbers. String.format uses the default
            // locale, so the decimal separator can vary.
            value < 1024 * 1024 * 1024 -> String.format("%.2f", value / 1024 / 1024) + "MB"
            else -> String.format("%.2f", value / 1024 / 1024 / 1024) + "GB"
        }
    }

    fun isAnHour(startTime: Long):Boolean {
        if (startTime > 0) {
            // The gap must be strictly more than 3,600,000 ms. A start time of zero or below
            // returns false.
            return System.currentTimeMillis() - startTime > 1000*60*60
        }
        return false
    }
}
