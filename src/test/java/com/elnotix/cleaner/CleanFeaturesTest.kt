/*
 * Opens four home features through the animation screen, checking its anim_type, its title and the
 * stored clean time, then the result screen, and that a second tap within the hour opens the
 * result directly. Two more tests check the back button before and after the animation ends.
 */
package com.elnotix.cleaner

import android.content.pm.PackageInfo
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.elnotix.cleaner.constant.Preference
import com.elnotix.cleaner.ui.CleanActivity
import com.elnotix.cleaner.ui.CleanAnimActivity
import com.elnotix.cleaner.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Speed-up, cool-down, battery and WeChat: animation, clean time, result, and the hour's shortcut. */
@RunWith(RobolectricTestRunner::class)
class CleanFeaturesTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var main: MainActivity

    /**
     * Flow.phone resets the figures and the shown activities first. The package is installed
     * before start so the app's check can see it, and waitFor polls because that check runs in the
     * background.
     */
    @Before
    fun setUp() {
        Flow.phone()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        main = Flow.start()
        Flow.waitFor("WeChat was not found") { Preference.getValue("have_wechat", false) as Boolean }
    }

    /**
     * Returns the row view at adapter position i in the tab list; the !! fails if that row is not
     * laid out.
     */
    private fun tab(i: Int) =
        main.findViewById<RecyclerView>(R.id.rv_tab).findViewHolderForAdapterPosition(i)!!.itemView

    /**
     * Moves the card pager to page 1 without smooth scroll and lets 100 ms pass so the page is
     * laid out. Child 0 of a ViewPager2 is its inner RecyclerView.
     */
    private fun memoryCardButton(): View {
        val pager = main.findViewById<ViewPager2>(R.id.pager_clean)
        pager.setCurrentItem(1, false)
        Flow.idle(100)
        return (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)!!
            .itemView.findViewById(R.id.start_clean)
    }

    /** Opens the feature from home, checks its animation screen, plays it, returns the result. */
    private fun clean(open: () -> View, type: String, title: String): CleanActivity {
        // The shared path clicks, expects the animation screen and compares its anim_type and
        // title, checks that the clean time was stored, plays to the end, then expects the result
        // screen with the same title.
        open().performClick()
        val anim = Flow.next(CleanAnimActivity::class.java)
        assertEquals(type, anim.intent.getStringExtra("anim_type"))
        assertEquals(title, anim.mBinding.tvCleanTitle.text.toString())
        // The key drops the click_ prefix: click_cool reads clean_time_cool, which must be above
        // zero once the click is handled.
        assertTrue((Preference.getCleanTime("clean_time_" + type.removePrefix("click_"), 0L) as Long) > 0)
        Flow.playToEnd(anim)
        val result = Flow.next(CleanActivity::class.java)
        assertEquals(title, result.mBinding.tvCleanTitle.text.toString())
        // within the hour, home goes straight to the result
        open().performClick()
        // Reads straight from the queue rather than through Flow.next, so only the intent is
        // checked and no activity is built.
        val again = shadowOf(app).nextStartedActivity
        assertEquals(CleanActivity::class.java.name, again.component?.className)
        assertTrue(again.getBooleanExtra("is_clean", false))
        return result
    }

    @Test
    fun speedUp() {
        val result = clean(::memoryCardButton, "click_speed", "手机加速")
        assertEquals("优化完成", result.mBinding.tvValue.text.toString())
        assertEquals("手机速度提升了10%", result.mBinding.tvDes.text.toString())
        assertEquals(true, Preference.getValue("speed_clean", false))
    }

    @Test
    fun coolDown() {
        Preference.saveValue("value_temp", 36)
        val result = clean({ tab(1) }, "click_cool", "手机降温")
        assertEquals("优化完成", result.mBinding.tvValue.text.toString())
        // Example: if the stored 36 falls to 33, drop is 3, and the description must carry that 3.
        val drop = 36 - Preference.getValue("value_temp", 0) as Int
        assertTrue(drop in 1..6)
        assertEquals("手机温度降低了${drop}℃", result.mBinding.tvDes.text.toString())
        assertEquals(true, Preference.getValue("cool_clean", false))
    }

    @Test
    fun batterySaving() {
        val result = clean({ tab(2) }, "click_battery", "省电优化")
        assertEquals("优化完成", result.mBinding.tvValue.text.toString())
        // The pattern takes one digit from 0 to 2, a point and one digit, so it accepts 0.0 up to
        // 2.9 hours.
        assertTrue(result.mBinding.tvDes.text.matches(Regex("待机时间延长了[0-2]\\.\\d小时")))
        assertEquals(true, Preference.getValue("battery_clean", false))
    }

    @Test
    fun weChatCleanUnlockedWhenInstalled() {
        // Tab 3 is enabled here only because setUp installed the package; HomeTest sees it
        // disabled without that package.
        assertTrue(tab(3).isEnabled)
        assertEquals("可清理", tab(3).findViewById<TextView>(R.id.crr_value).text.toString())
        val result = clean({ tab(3) }, "click_wechat", "微信清理")
        assertEquals("清理完成", result.mBinding.tvValue.text.toString())
        assertEquals(true, Preference.getValue("wechat_clean", false))
    }

    @Test
    fun backBeforeAnimationEndsOnlyCloses() {
        tab(1).performClick()
        // pressed as soon as the screen resumes; Robolectric's visible() would run the whole animation
        val anim = Robolectric.buildActivity(CleanAnimActivity::class.java, shadowOf(app).nextStartedActivity)
            .create().start().resume().get()
        anim.mBinding.btnBack.performClick()
        assertTrue(anim.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun backAfterAnimationEndsOpensResult() {
        tab(0).performClick()
        val anim = Flow.next(CleanAnimActivity::class.java)
        Flow.waitFor("the animation did not end") { anim.mBinding.cleanFinish.text == "内存优化完成" }
        anim.mBinding.btnBack.performClick()
        assertTrue(Flow.next(CleanActivity::class.java).intent.getBooleanExtra("is_clean", false))
        // Another second of clock must start no second activity, so the result opens only once.
        Flow.idle(1000)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
