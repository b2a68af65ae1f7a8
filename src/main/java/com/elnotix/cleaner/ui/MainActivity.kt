/*
 * Shows the main layout and, while the first_start preference is true, which is also its default
 * when unset, shows a WarningDialog on creation.
 */
package com.elnotix.cleaner.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.elnotix.cleaner.R
import com.elnotix.cleaner.constant.Preference

class MainActivity : AppCompatActivity() {

    private var dialog: WarningDialog?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // 首次启动弹弹窗
        if (Preference.getValue("first_start", true) as Boolean) {
            dialog = WarningDialog(this).also { it.show() }
        }
    }
}
