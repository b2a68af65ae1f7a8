/*
 * Plays a full-screen cleaning animation for one of five entry types, then hands off to
 * CleanActivity. initView reads the anim_type extra and the optional clean_count extra, records a
 * time for that type, and loads the matching animation and captions; initListener then starts
 * playback. When the animation ends, the click_junk and click_wechat types may delete cached data
 * for the packages queued in CleanActivity.cleanList. A runnable posted on mainHandler then opens
 * CleanActivity after 500 ms with is_clean, enter_icon and clean_count. The back button can leave
 * early; once cleaning has finished, it opens CleanActivity itself and cancels the pending
 * runnable.
 */
package com.elnotix.cleaner.ui

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import com.elnotix.cleaner.BaseActivity
import com.elnotix.cleaner.R
import com.elnotix.cleaner.constant.Preference
import com.elnotix.cleaner.databinding.ActivityCleanAnimBinding
import com.elnotix.cleaner.tools.FormatterUtil
import com.elnotix.cleaner.tools.ScanUtil

class CleanAnimActivity : BaseActivity<ActivityCleanAnimBinding>() {
    /**
     * Built in initView and given its extras when the animation ends, so the delayed runnable and
     * the back button send the same intent.
     */
    private lateinit var mIntent: Intent
    /**
     * Set to true only in onAnimationEnd, after r has been assigned, which is what lets the back
     * button use r.
     */
    private var isClean = false
    private var type = ""
    /**
     * Stays 0 unless the caller passed clean_count; it is shown as a file size and forwarded to
     * CleanActivity.
     */
    private var cleanSize = 0L
    private var cleanStart: String = ""
    private var cleanEnd: String = ""
    /**
     * The delayed hand-off, created in onAnimationEnd and kept as a field so the back button can
     * remove it.
     */
    private lateinit var r: Runnable

    @SuppressLint("SetTextI18n")
    override fun initView() {
        type = intent.extras?.get("anim_type") as String
        if (intent.extras?.get("clean_count") != null) {
            cleanSize = intent.extras?.get("clean_count") as Long
        }
        mIntent = Intent(this, CleanActivity::class.java)
        // An unrecognised type leaves the animation unset and both captions empty.
        when (type) {
            "click_cool" -> {
                Preference.saveCleanTime("clean_time_cool", System.currentTimeMillis())
                mBinding.lottie.setAnimation(R.raw.cool)
                mBinding.tvCleanTitle.text = FormatterUtil.getString(R.string.icon_cool)
                cleanStart = "正在清理高CPU占用的应用..."
                cleanEnd = "清理完成"
            }
            "click_junk" -> {
                Preference.saveCleanTime("clean_time_junk", System.currentTimeMillis())
                mBinding.lottie.setAnimation(R.raw.clean)
                mBinding.tvCleanTitle.text = FormatterUtil.getString(R.string.str_clean_trash)
                cleanStart = "正在清理垃圾..."
                cleanEnd = "垃圾文件被清理"
            }
            "click_wechat" -> {
                Preference.saveCleanTime("clean_time_wechat", System.currentTimeMillis())
                mBinding.lottie.setAnimation(R.raw.wechat)
                mBinding.tvCleanTitle.text = FormatterUtil.getString(R.string.icon_wechat)
                cleanStart = "正在清理微信垃圾文件..."
                cleanEnd = "微信垃圾文件被清理"
            }
            "click_speed" -> {
                Preference.saveCleanTime("clean_time_speed", System.currentTimeMillis())
                mBinding.lottie.setAnimation(R.raw.spped)
                mBinding.tvCleanTitle.text = FormatterUtil.getString(R.string.icon_speed)
                cleanStart = "正在优化内存..."
                cleanEnd = "内存优化完成"
            }
            "click_battery" -> {
                Preference.saveCleanTime("clean_time_battery", System.currentTimeMillis())
                mBinding.lottie.setAnimation(R.raw.battery)
                mBinding.tvCleanTitle.text = FormatterUtil.getString(R.string.icon_battery)
                cleanStart = "清理耗电应用..."
                cleanEnd = "清理完成"
            }
        }

        initListener()
    }

    private fun initListener() {
        mBinding.btnBack.setOnClickListener {
            if (isClean) {
                mIntent.putExtra("is_clean", isClean)
                mIntent.putExtra("enter_icon", type)
                startActivity(mIntent)
                // Removing the posted runnable keeps it from starting CleanActivity a second time
                // within the 500 ms window.
                mainHandler?.removeCallbacks(r)
            }
            finish()
        }

        mBinding.lottie.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                mBinding.cleanFinish.text = cleanStart
                mBinding.cleanFinish.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                mBinding.cleanFinish.text = cleanEnd
                mBinding.cleanFinish.visibility = View.VISIBLE

                // Only these two types format the freed size and may clear caches; click_wechat
                // sets the size text but keeps the view invisible.
                if (type == "click_junk" || type == "click_wechat") {
                    if (type == "click_wechat") {
                        mBinding.cleanSize.visibility = View.INVISIBLE
                    } else {
                        mBinding.cleanSize.visibility = View.VISIBLE
                    }
                    mBinding.cleanSize.text = FormatterUtil.getFileSize(cleanSize)

                    // The clean_cache flag makes deletion one-shot: the queued list is emptied and
                    // the flag reset, so later runs delete nothing until the flag is set again.
                    if (Preference.getValue("clean_cache", false) as Boolean) {
                        for (item in CleanActivity.cleanList) {
                            ScanUtil.deleteCache(item.packageName)
                        }
                        CleanActivity.cleanList.clear()
                        Preference.saveValue("clean_cache", false)
                    }
                }
                isClean = true

                mIntent.putExtra("is_clean", isClean)
                mIntent.putExtra("enter_icon", type)
                mIntent.putExtra("clean_count", cleanSize)

                r = Runnable {
                    startActivity(mIntent)
                    finish()
                }
                // When mainHandler is null nothing is posted, and the screen stays until the back
                // button is pressed.
                mainHandler?.postDelayed(r, 500)

            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        mBinding.lottie.playAnimation()
    }

    override fun getContentId(): Int {
        return R.layout.activity_clean_anim
    }
}
