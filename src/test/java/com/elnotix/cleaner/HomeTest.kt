/*
 * Tests the first-run consent dialog and the home screen. The dialog stays up until the user
 * agrees and does not return afterwards. Home shows its cards and the four tab figures that
 * Flow.phone sets up, refreshes the temperature on resume and opens settings.
 */
package com.elnotix.cleaner

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.elnotix.cleaner.constant.Preference
import com.elnotix.cleaner.ui.MainActivity
import com.elnotix.cleaner.ui.SettingActivity
import com.elnotix.cleaner.ui.WarningDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = Flow.phone()

    @Test
    fun consentIsAskedUntilAgreed() {
        Flow.start()
        val dialog = ShadowDialog.getLatestDialog() as WarningDialog
        assertTrue(dialog.isShowing)
        assertEquals("欢迎使用手机清理大师", dialog.findViewById<TextView>(R.id.tv_welcome).text.toString())

        dialog.findViewById<View>(R.id.click_user).performClick()
        val link = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("privacy.example", link.data?.host)

        // Back must not dismiss the dialog; only agreeing does, and agreeing clears first_start.
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.tv_agree).performClick()
        assertFalse(dialog.isShowing)
        assertFalse(Preference.getValue("first_start", true) as Boolean)
        // A fresh home after agreeing adds no dialog, so the shown count stays at one.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun homeShowsCardsAndTabsAndOpensSettings() {
        Flow.waitOut(Flow.launch())
        // Built by hand rather than through Flow.next, so the controller is kept for the pause and
        // resume below.
        val home = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val main = home.get()
        val temp = Preference.getValue("value_temp", 0) as Int
        assertEquals("手机清理大师", main.findViewById<TextView>(R.id.app_name).text.toString())
        assertEquals(2, main.findViewById<ViewPager2>(R.id.pager_clean).adapter!!.itemCount)
        val tabs = main.findViewById<RecyclerView>(R.id.rv_tab)
        fun tab(i: Int) = tabs.findViewHolderForAdapterPosition(i)!!.itemView
        fun value(i: Int) = tab(i).findViewById<TextView>(R.id.crr_value).text.toString()
        // From Flow.phone, 1 GiB free of 4 GiB is 75% used and the battery is 80. No extra package
        // is installed, so tab 3 shows 0.0MB and is disabled, whereas CleanFeaturesTest installs
        // one and sees it enabled.
        assertEquals(listOf("已用75%", "$temp℃", "电量80%", "0.0MB"), (0..3).map { value(it) })
        assertFalse(tab(3).isEnabled)

        Preference.saveValue("value_temp", temp - 3)
        // Pausing and resuming re-reads value_temp, so tab 1 shows the lowered figure.
        home.pause().resume()
        Flow.idle(100)
        assertEquals("${temp - 3}℃", value(1))

        main.findViewById<View>(R.id.iv_setting).performClick()
        Flow.next(SettingActivity::class.java)
    }
}
