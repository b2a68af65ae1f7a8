/*
 * Full-screen consent dialog that puts the app name into the welcome text: agreeing dismisses it
 * and stores first_start as false, declining ends the process, and the user link opens a privacy
 * page through an ACTION_VIEW intent.
 */
package com.elnotix.cleaner.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.elnotix.cleaner.R
import com.elnotix.cleaner.constant.Preference
import com.elnotix.cleaner.tools.SysUtil
import kotlin.system.exitProcess

class WarningDialog(context: Context) : Dialog(context) {

    private lateinit var view: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        view = View.inflate(context, R.layout.dialog_waring, null)
        setContentView(view)
        // Neither outside taps nor the back key dismiss it, so the choice has to come from the buttons.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // A fully transparent window background and MATCH_PARENT size let the inflated layout fill
        // the screen.
        window?.setBackgroundDrawable(ColorDrawable(0x00000000))
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        val welcome = String.format(context.resources.getString(R.string.str_welcome), SysUtil.getAppName())
        val tvExit = view.findViewById<TextView>(R.id.tv_exit)
        val tvAgree = view.findViewById<Button>(R.id.tv_agree)
        val clickUser = view.findViewById<TextView>(R.id.click_user)
        val tvWelcome = view.findViewById<TextView>(R.id.tv_welcome)
        tvWelcome.text = welcome

        tvAgree.setOnClickListener {
            cancel()
            // first_start is written only here; the exit path never changes it.
            Preference.saveValue("first_start", false)
        }
        tvExit.setOnClickListener {
            // exitProcess(0) ends the whole process, not just this dialog.
            exitProcess(0)
        }
        clickUser.setOnClickListener {
            val url =
                "http://privacy.example/?app=com.elnotix.cleaner"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context.startActivity(intent)
        }
    }


}
