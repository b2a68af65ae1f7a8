/*
 * Takes feedback text and on commit only checks whether it is blank, showing a prompt toast if it
 * is and a thank-you toast otherwise.
 */
package com.elnotix.cleaner.ui

import android.widget.Toast
import com.elnotix.cleaner.BaseActivity
import com.elnotix.cleaner.R
import com.elnotix.cleaner.databinding.ActivityFeedBackBinding

class FeedBackActivity : BaseActivity<ActivityFeedBackBinding>() {
    private val adviceTypes = listOf("产品意见", "其他")
    private val contactTypes = listOf("微信", "QQ", "邮箱", "电话")

    override fun initView() {

        mBinding.btnBack.setOnClickListener {
            finish()
        }

        mBinding.btnCommit.setOnClickListener {
            val advice = mBinding.inputAdvice.text
            // trim() makes input of only whitespace count as empty, so such input gets the prompt.
            if (advice.trim().isEmpty()) {
                Toast.makeText(this, "请输入您的建议", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, "已提交，感谢您的反馈", Toast.LENGTH_SHORT).show()
            }
        }

    }

    override fun getContentId(): Int {
        return R.layout.activity_feed_back
    }
}
