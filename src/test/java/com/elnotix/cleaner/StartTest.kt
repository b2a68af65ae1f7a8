/*
 * Runs the launch splash under Robolectric on a 360×640dp xhdpi screen with native graphics, so
 * views draw real pixels. One test checks the values the splash stores in Preference and that it
 * hands off to MainActivity with HomeFragment resumed. That test then samples one pixel of the
 * storage gauge and saves the whole window as a PNG. The other test seeds clean times and flags to
 * check which cleaned flags the splash clears.
 */
package com.elnotix.cleaner

import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import com.elnotix.cleaner.constant.Preference
import com.elnotix.cleaner.ui.HomeFragment
import com.elnotix.cleaner.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The start command: the launcher's splash fills its bar, opens home, and home is pictured. */
    @Test
    fun splashOpensHomeScreen() {
        Flow.phone()
        // Installs the package whose presence the test waits for below, so have_wechat can turn
        // true.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        val start = Flow.launch()
        // The splash must have filled its bar to 100 and be finishing before the stored values are
        // read.
        Flow.waitOut(start)
        assertEquals(100, start.mBinding.startProgress.progress)
        assertTrue(start.isFinishing)
        assertTrue(Preference.getValue("value_temp", 0) as Int in 28..40)
        // 1048576 bytes is 1 MiB, so the pending-clean size must lie between 52428800 and
        // 158334976 bytes.
        assertTrue((Preference.getValue("need_clean_count", 0L) as Long) in 50L * 1048576..151L * 1048576)
        // Polls rather than asserts at once, as the flag may be stored after the splash finishes.
        Flow.waitFor("WeChat was not found") { Preference.getValue("have_wechat", false) as Boolean }
        assertFalse(Preference.getValue("wechat_clean", false) as Boolean)

        val main = Flow.next(MainActivity::class.java)
        val home = main.supportFragmentManager.findFragmentById(R.id.fg_content)
        assertTrue(home is HomeFragment && home.isResumed)

        // the storage gauge's white disc shows between its inner images (70dp) and its ring (84dp)
        val gauge = main.findViewById<View>(R.id.cleanView)
        val drawn = Bitmap.createBitmap(gauge.width, gauge.height, Bitmap.Config.ARGB_8888)
        gauge.draw(Canvas(drawn))
        // 77dp is midway between the 70dp images and the 84dp ring, scaled by the gauge's current
        // density; at density 2 that samples 154 px above the centre.
        assertEquals(Color.WHITE, drawn.getPixel(gauge.width / 2, gauge.height / 2 - (77 * gauge.resources.displayMetrics.density).toInt()))

        val view = main.window.decorView
        val picture = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(picture))
        // Written under target/screens relative to the working directory, creating the folder
        // first.
        val file = File("target/screens/home.png").absoluteFile
        file.parentFile.mkdirs()
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Home screen picture: $file")
    }

    /** The splash clears a feature's cleaned flag once its clean time is over an hour old. */
    @Test
    fun splashClearsCleanedFlagsAfterAnHour() {
        val now = System.currentTimeMillis()
        // 61 minutes is past the hour, so speed_clean must be cleared; cool's 10 minutes is under
        // it, so cool_clean stays.
        Preference.saveCleanTime("clean_time_speed", now - 61 * 60 * 1000L)
        Preference.saveCleanTime("clean_time_cool", now - 10 * 60 * 1000L)
        Preference.saveValue("speed_clean", true)
        Preference.saveValue("cool_clean", true)
        Preference.saveValue("battery_clean", true) // never cleaned: no clean time, flag kept
        Flow.launch()
        assertFalse(Preference.getValue("speed_clean", false) as Boolean)
        assertTrue(Preference.getValue("cool_clean", false) as Boolean)
        assertTrue(Preference.getValue("battery_clean", false) as Boolean)
    }
}
