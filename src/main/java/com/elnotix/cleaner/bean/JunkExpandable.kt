/*
 * Models a checkable group of junk entries, each carrying an icon, name, size and its own check
 * flag.
 */
package com.elnotix.cleaner.bean

import android.graphics.drawable.Drawable

data class JunkExpandable(val groupName: String = "", val junkList: List<JunkChild>, var isCheck: Boolean = true) {

    data class JunkChild(var icon: Drawable?, var junkName: String = "", var junkSize: Long = 0, var isCheck: Boolean = true)
}
