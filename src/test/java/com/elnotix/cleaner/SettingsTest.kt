/*
 * Drives the settings screen and its feedback page under Robolectric, each test reaching settings
 * from the home screen by tapping its settings icon. The tests tap items one by one and check what
 * follows: the view intent, the latest toast, the next activity or that the screen is finishing.
 */
package com.elnotix.cleaner

import android.content.Intent
import android.view.View
import com.elnotix.cleaner.ui.FeedBackActivity
import com.elnotix.cleaner.ui.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set in openSettingsFromHome before every test, so each test starts with a fresh settings
     * activity.
     */
    private lateinit var settings: SettingActivity

    @Before
    fun openSettingsFromHome() {
        Flow.phone()
        Flow.start().findViewById<View>(R.id.iv_setting).performClick()
        // Flow.next is used to get the activity just started, typed as the given class.
        settings = Flow.next(SettingActivity::class.java)
    }

    @Test
    fun settingsItems() {
        // Each pair is a settings item and the exact page it must open in a browser view intent.
        for ((item, page) in listOf(settings.mBinding.tvPrivate to "http://privacy.example/?app=com.elnotix.cleaner",
                settings.mBinding.tvUser to "http://privacy.example/users2.php?app=com.elnotix.cleaner")) {
            item.performClick()
            // Robolectric's nextStartedActivity removes the intent it returns, so each pass checks
            // only the intent from its own click.
            val link = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, link.action)
            assertEquals(page, link.dataString)
        }
        settings.mBinding.tvVersion.performClick()
        assertEquals("当前版本为 1.0", ShadowToast.getTextOfLatestToast())
        settings.mBinding.tvFeedback.performClick()
        // Only checks that feedback opens; the back tap below is still on settings.
        Flow.next(FeedBackActivity::class.java)
        settings.mBinding.btnBack.performClick()
        assertTrue(settings.isFinishing)
    }

    @Test
    fun feedback() {
        settings.mBinding.tvFeedback.performClick()
        val feedback = Flow.next(FeedBackActivity::class.java)
        // Whitespace alone must count as no advice and give the prompt toast, not a submit.
        feedback.mBinding.inputAdvice.setText("  ")
        feedback.mBinding.btnCommit.performClick()
        assertEquals("请输入您的建议", ShadowToast.getTextOfLatestToast())
        feedback.mBinding.inputAdvice.setText("清理后能显示更多细节")
        feedback.mBinding.btnCommit.performClick()
        assertEquals("已提交，感谢您的反馈", ShadowToast.getTextOfLatestToast())
        feedback.mBinding.btnBack.performClick()
        assertTrue(feedback.isFinishing)
    }
}
