/*
 * Holds shared string constants that name keys and storage files; Preference uses CLEAN_TIME_FILE
 * as the file for its clean-time helpers.
 */
package com.elnotix.cleaner.constant

object Constant {

    const val SPEED_CLEAN = "speed_clean"
    const val JUNK_CLEAN = "junk_clean"
    const val COOL_CLEAN = "cool_clean"
    const val WECHAT_CLEAN = "wechat_clean"
    const val CLEAN_COUNT = "clean_count"
    const val NEED_CLEAN_COUNT = "need_clean_count"
    const val FIRST_START = "first_start"
    /**
     * Passed as spName by Preference.saveCleanTime and getCleanTime, so those entries are kept in
     * a separate file from app_preferences.
     */
    const val CLEAN_TIME_FILE = "clean_time"
    const val CLEAN_TIME_SPEED = "clean_time_speed"
    const val CLEAN_TIME_JUNK = "clean_time_junk"
    const val CLEAN_TIME_COOL = "clean_time_cool"
    const val CLEAN_TIME_WECHAT = "clean_time_wechat"
    const val CLEAN_TIME_BATTERY = "clean_time_battery"
    /**
     * Matches the default spName literal in Preference, but Preference does not reference this
     * constant, so renaming it here changes no file.
     */
    const val APP_PREFERENCES = "app_preferences"
    const val HAVE_WECHAT = "have_wechat"
    const val CLEAN_CACHE = "clean_cache"
    const val ANIM_TYPE = "anim_type"
    const val IS_CLEAN_CACHE = "is_clean_cache"
    // 记录桌面入口 特殊功能
    const val ENTER_ICON = "enter_icon"
    const val IS_Clean = "is_clean"
    const val BATTERY_CLEAN = "battery_clean"
    const val FIRST_CLEAN = "first_clean"
    const val VALUE_TEMP = "value_temp"

}
