/*
 * Splash screen: initData seeds random figures into Preference and clears each per-feature flag
 * whose stored clean time FormatterUtil.isAnHour accepts, then StartRun reposts itself on
 * mainHandler every 50 ms to fill a progress bar and opens MainActivity when it reaches 100.
 */
package com.elnotix.cleaner.ui

import android.content.Intent
import com.elnotix.cleaner.BaseActivity
import com.elnotix.cleaner.R
import com.elnotix.cleaner.constant.Preference
import com.elnotix.cleaner.databinding.ActivityStartBinding
import com.elnotix.cleaner.tools.FormatterUtil
import com.elnotix.cleaner.tools.PackageUtil

class StartActivity : BaseActivity<ActivityStartBinding>() {

    private var count = 0

    private val r = StartRun()

    override fun getContentId(): Int = R.layout.activity_start

    override fun initView() {
        initData()
        PackageUtil.getWeChat()
        mainHandler?.post(r)
    }


    private fun initData() {
        val rdmTemp = (28..40).random()
        // Random size in bytes, 50 to 150 MiB plus 1 to 1000 KiB; e.g. picks 100 and 500 give
        // 104857600 + 512000 = 105369600.
        val junkSize = 1048576L * (50..150).random() + (1..1000).random() * 1024
        Preference.saveValue("need_clean_count", junkSize)
        Preference.saveValue("value_temp", rdmTemp)


        // Each block reads a stored timestamp, 0 if absent, and sets the matching flag to false
        // when isAnHour accepts it; the as Long cast throws if a non-Long comes back.
        val cpu = Preference.getCleanTime("clean_time_speed", 0L) as Long
        if (FormatterUtil.isAnHour(cpu)) {
            Preference.saveValue("speed_clean", false)
        }
        val battery = Preference.getCleanTime("clean_time_battery", 0L) as Long
        if (FormatterUtil.isAnHour(battery)) {
            Preference.saveValue("battery_clean", false)
        }
        val junk = Preference.getCleanTime("clean_time_junk", 0L) as Long
        if (FormatterUtil.isAnHour(junk)) {
            Preference.saveValue("is_clean_cache", false)
        }
        val cool = Preference.getCleanTime("clean_time_cool", 0L) as Long
        if (FormatterUtil.isAnHour(cool)) {
            Preference.saveValue("cool_clean", false)
        }
        val wechat = Preference.getCleanTime("clean_time_wechat", 0L) as Long
        if (FormatterUtil.isAnHour(wechat)) {
            Preference.saveValue("wechat_clean", false)
        }

    }

    inner class StartRun : Runnable {
        override fun run() {

            // Progress is shown before the increment, so 0 through 100 are all drawn, which takes
            // 100 delays of 50 ms, about five seconds.
            mBinding.startProgress.progress = count
            if (count < 100) {
                count++
                mainHandler?.postDelayed(this, 50)
            } else {
                val intent = Intent()
                intent.setClass(this@StartActivity, MainActivity::class.java)
                startActivity(intent)
                finish()
            }

        }
    }
}
