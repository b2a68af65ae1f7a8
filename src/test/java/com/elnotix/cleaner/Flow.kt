/*
 * Test helpers: let the main looper's clock run, and start the activity the app asked for, as
 * Android would, after checking that it is the expected one; activities that finished are
 * destroyed then, as Android does, so that they stop drawing.
 */
package com.elnotix.cleaner

import android.app.Activity
import android.app.ActivityManager
import android.os.BatteryManager
import android.os.Environment
import android.os.Looper
import com.elnotix.cleaner.ui.CleanAnimActivity
import com.elnotix.cleaner.ui.MainActivity
import com.elnotix.cleaner.ui.StartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowStatFs
import java.time.Duration

object Flow {
    private val shown = ArrayList<ActivityController<out Activity>>()

    /** A phone's figures, which Robolectric leaves at zero: 4 GiB of memory with 1 GiB free,
     * 64 GiB of storage with 16 GiB free, the battery at 80%. */
    fun phone() {
        shown.clear()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(ActivityManager::class.java)).setMemoryInfo(
            ActivityManager.MemoryInfo().apply { totalMem = 4L shl 30; availMem = 1L shl 30 })
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16 shl 20, 4 shl 20, 4 shl 20)
        shadowOf(app.getSystemService(BatteryManager::class.java))
            .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80)
    }

    /** Starts the app from the launcher activity that the manifest declares. */
    fun launch(): StartActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(StartActivity::class.java.name, intent.component?.className)
        return show(Robolectric.buildActivity(StartActivity::class.java, intent))
    }

    /** Starts the app and follows the splash (about five seconds) to the home screen. */
    fun start(): MainActivity {
        waitOut(launch())
        return next(MainActivity::class.java)
    }

    /** Lets the splash run until it finishes. */
    fun waitOut(splash: StartActivity) {
        for (i in 0 until 100) if (!splash.isFinishing) idle(100)
    }

    fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun <T : Activity> next(cls: Class<T>): T {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(cls.name, intent?.component?.className)
        return show(Robolectric.buildActivity(cls, intent))
    }

    private fun <T : Activity> show(controller: ActivityController<T>): T {
        shown.removeAll { it.get().isFinishing.also { done -> if (done) it.pause().stop().destroy() } }
        shown.add(controller)
        return controller.setup().get()
    }

    /** Lets the app's background threads (the WeChat check, the cache scan, Lottie's parser) and
     * the main looper run until done() holds, for at most about ten seconds of clock time. */
    fun waitFor(what: String, done: () -> Boolean) {
        for (i in 0 until 100) {
            if (done()) return
            Thread.sleep(20)
            idle(100)
        }
        assertTrue(what, done())
    }

    /** Plays the animation screen's Lottie file to its end and past the delay that follows. */
    fun playToEnd(anim: CleanAnimActivity) = waitFor("the animation did not end") { anim.isFinishing }
}
