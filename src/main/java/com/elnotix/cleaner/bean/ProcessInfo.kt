/*
 * Holds one app's name, package, icon, memory and cache figures, and its user and checked flags,
 * all mutable.
 */
package com.elnotix.cleaner.bean

import android.graphics.drawable.Drawable

data class ProcessInfo(var name: String = "", var packageName: String = "", var icon: Drawable? = null, var memory: Long = 0, var isUser: Boolean = false, var isChecked: Boolean = false, var cache: Long = 0)
