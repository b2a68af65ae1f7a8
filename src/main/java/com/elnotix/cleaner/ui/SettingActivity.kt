/*
 * Settings screen whose rows open the two web pages behind tvPrivate and tvUser, open
 * FeedBackActivity, show the app version in a toast, or close the screen.
 */
package com.elnotix.cleaner.ui

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.elnotix.cleaner.BaseActivity
import com.elnotix.cleaner.R
import com.elnotix.cleaner.databinding.ActivitySettingBinding
import com.elnotix.cleaner.tools.SysUtil

class SettingActivity : BaseActivity<ActivitySettingBinding>() {
    override fun initView() {
        mBinding.tvPrivate.setOnClickListener {
            val private = "http://privacy.example/?app=com.elnotix.cleaner"
            // ACTION_VIEW lets the system choose an installed app that can show the page.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(private)))
        }
        mBinding.tvUser.setOnClickListener {
            val user = "http://privacy.example/users2.php?app=com.elnotix.cleaner"
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(user)))
        }
        mBinding.tvFeedback.setOnClickListener {
            startActivity(Intent(this, FeedBackActivity::class.java))
        }
        mBinding.btnBack.setOnClickListener {
            finish()
        }
        mBinding.tvVersion.setOnClickListener {
            // The version text comes from SysUtil.getAPPVersion and is added after a fixed prefix.
            Toast.makeText(this, "当前版本为 " + SysUtil.getAPPVersion(), Toast.LENGTH_SHORT).show()
        }
    }

    override fun getContentId(): Int {
        return R.layout.activity_setting
    }
}
