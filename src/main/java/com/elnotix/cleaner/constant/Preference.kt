/*
 * Wraps SharedPreferences with save, read and remove helpers. Each helper opens the named file in
 * private mode, which by default is app_preferences under the application context. The runtime
 * type of the value, or of the default, picks the typed put or get call. The clean-time helpers
 * target the clean_time file instead.
 */
package com.elnotix.cleaner.constant

import android.content.Context
import android.text.TextUtils
import com.elnotix.cleaner.MainApplication

object Preference {


    fun saveValue(key: String?, value: Any?, context: Context = MainApplication.appContext, spName: String = "app_preferences") {
        val sharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE)
        val edit = sharedPreferences.edit()
        // A null or empty key skips every put, but apply still runs on the unchanged editor.
        if (!TextUtils.isEmpty(key)) {
            // Values of any other type, such as a Double or null, are silently not stored.
            when (value) {
                is String -> {
                    edit.putString(key, value)
                }

                is Int -> {
                    edit.putInt(key, value)
                }

                is Long -> {
                    edit.putLong(key, value)
                }

                is Float -> {
                    edit.putFloat(key, value)
                }

                is Boolean -> {
                    edit.putBoolean(key, value)
                }
            }
        }
        edit.apply()
    }

    fun getValue(key: String, defValue: Any?, context: Context = MainApplication.appContext, spName: String = "app_preferences"): Any? {
        val sharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE)
        // The type of the default picks the getter, so a default of 0 reads an Int and 0L reads a
        // Long. A key stored as another type makes the getter throw ClassCastException.
        return when (defValue) {
            is String -> {
                sharedPreferences.getString(key, defValue)
            }

            is Int -> {
                sharedPreferences.getInt(key, defValue)
            }

            is Boolean -> {
                sharedPreferences.getBoolean(key, defValue)
            }

            is Float -> {
                sharedPreferences.getFloat(key, defValue)
            }

            is Long -> {
                sharedPreferences.getLong(key, defValue)
            }

            else -> {
                // A null default or an unsupported type returns null without reading the key.
                null
            }
        }
    }

    fun saveCleanTime(key: String, defValue: Any?) {
        saveValue(key, defValue, spName = Constant.CLEAN_TIME_FILE)
    }

    fun getCleanTime(key: String, defValue: Any?): Any? {
        return getValue(key, defValue, spName = Constant.CLEAN_TIME_FILE)
    }

    fun removeData(key: String?, context: Context = MainApplication.appContext, spName: String = "app_preferences") {
        val sharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE)
        val edit = sharedPreferences.edit()
        edit.remove(key)
        edit.apply()
    }

}
