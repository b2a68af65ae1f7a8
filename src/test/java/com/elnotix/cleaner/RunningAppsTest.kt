/*
 * Checks that the speed screen, opened straight from an intent, shows memory use from Flow.phone
 * and lists only the installed non-system apps found in recent usage stats. It then checks that
 * clean starts the speed animation.
 */
package com.elnotix.cleaner

import android.app.usage.UsageStatsManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elnotix.cleaner.ui.CleanActivity
import com.elnotix.cleaner.ui.CleanAnimActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder

@RunWith(RobolectricTestRunner::class)
class RunningAppsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun speedScreenListsRunningUserApps() {
        Flow.phone()
        // Installs two user apps and one system app, each with a fixed label for the list to show.
        for ((pkg, label, flags) in listOf(Triple("com.example.notes", "便签", 0),
                Triple("com.example.music", "音乐", 0), Triple("com.android.phone", "电话", ApplicationInfo.FLAG_SYSTEM))) {
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = pkg
                applicationInfo = ApplicationInfo().also { it.packageName = pkg; it.nonLocalizedLabel = label; it.flags = flags }
            })
        }
        // used within the last minute: the above, this app, and a package that is gone
        val now = System.currentTimeMillis()
        // Records use within the last 30 seconds for five packages. Only the two user apps should
        // be listed, not the system app, this app or the uninstalled package.
        for (pkg in listOf("com.example.notes", "com.example.music", "com.android.phone", app.packageName, "com.example.gone")) {
            shadowOf(app.getSystemService(UsageStatsManager::class.java)).addUsageStats(UsageStatsManager.INTERVAL_BEST,
                UsageStatsBuilder.newBuilder().setPackageName(pkg).setFirstTimeStamp(now - 30_000).setLastTimeStamp(now).build())
        }

        val intent = Intent(app, CleanActivity::class.java).putExtra("enter_icon", "click_speed")
        val clean = Robolectric.buildActivity(CleanActivity::class.java, intent).setup().get()
        assertEquals("手机加速", clean.mBinding.tvCleanTitle.text.toString())
        // 1 GiB free of 4 GiB leaves 3 GiB used, which is 75%, split across the value and the
        // unit.
        assertEquals("75%", clean.mBinding.tvValue.text.toString() + clean.mBinding.tvUnit.text)
        // The running-apps list is the single RecyclerView among llRv's children.
        val list = (0 until clean.mBinding.llRv.childCount).map { clean.mBinding.llRv.getChildAt(it) }
            .filterIsInstance<RecyclerView>().single()
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.app_name).text.toString() }
        // Names are sorted because the test does not assert the row order.
        assertEquals(listOf("便签", "音乐"), names.sorted())

        clean.mBinding.btnClean.performClick()
        assertEquals("click_speed", Flow.next(CleanAnimActivity::class.java).intent.getStringExtra("anim_type"))
    }
}
