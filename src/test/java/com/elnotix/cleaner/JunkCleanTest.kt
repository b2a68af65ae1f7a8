/*
 * Tests the junk clean. Without usage access, the storage card opens that settings page. With
 * access, a scan over three installed packages lists application and system cache, and the group
 * tick sets the chosen total. Cleaning deletes cache and code_cache, shows the result and makes
 * the next tap open the result directly. PhoneStorageStats answers per-uid queries from the
 * per-package stats that the test registers.
 */
package com.elnotix.cleaner

import android.app.AppOpsManager
import android.app.usage.StorageStats
import android.app.usage.StorageStatsManager
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Environment
import android.os.Process
import android.os.UserHandle
import android.os.storage.StorageManager
import android.provider.Settings
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.elnotix.cleaner.adapter.JunkExpandAdapter
import com.elnotix.cleaner.constant.Preference
import com.elnotix.cleaner.tools.FormatterUtil
import com.elnotix.cleaner.tools.PackageUtil
import com.elnotix.cleaner.ui.CleanActivity
import com.elnotix.cleaner.ui.CleanAnimActivity
import com.elnotix.cleaner.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowStorageStatsManager
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.StorageVolumeBuilder
import java.io.File
import java.util.UUID

/**
 * Installs the PhoneStorageStats shadow for StorageStatsManager in every test of this class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [JunkCleanTest.PhoneStorageStats::class])
class JunkCleanTest {
    /** The phone's storage-stats service, which answers per uid with the stats of its package. */
    @Implements(StorageStatsManager::class)
    class PhoneStorageStats : ShadowStorageStatsManager() {
        /**
         * Maps the uid to its one package, as set by setPackagesForUid, and returns that package's
         * registered stats. single() throws unless exactly one package is mapped.
         */
        @Implementation
        fun queryStatsForUid(uuid: UUID, uid: Int): StorageStats {
            val pkg = RuntimeEnvironment.getApplication().packageManager.getPackagesForUid(uid)!!.single()
            return queryStatsForPackage(uuid, pkg, UserHandle.getUserHandleForUid(uid))
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * One MiB: 1 shl 20 = 1048576 bytes.
     */
    private val mib = 1L shl 20
    private lateinit var main: MainActivity

    /**
     * Sets the usage-stats app-op for this app's uid. The two tests show that this decides whether
     * the storage card opens settings or starts the scan.
     */
    private fun usageAccess(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, mode)

    /**
     * The storage card is page 0, which is shown at start, so no page switch is needed, unlike the
     * memory card in CleanFeaturesTest.
     */
    private fun storageCardButton(): View =
        (main.findViewById<ViewPager2>(R.id.pager_clean).getChildAt(0) as RecyclerView)
            .findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.start_clean)

    @Before
    fun setUp() {
        Flow.phone()
        main = Flow.start()
    }

    @Test
    fun withoutUsageAccessOpensItsSettings() {
        // MODE_DEFAULT counts as no access: the click opens the usage-access settings for this
        // package and starts nothing else.
        usageAccess(AppOpsManager.MODE_DEFAULT)
        storageCardButton().performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, intent.action)
        assertEquals("package:com.elnotix.cleaner", intent.dataString)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun scanChooseCleanResult() {
        usageAccess(AppOpsManager.MODE_ALLOWED)
        shadowOf(app.getSystemService(StorageManager::class.java)).addStorageVolume(StorageVolumeBuilder("primary",
            Environment.getExternalStorageDirectory(), "内部存储", UserHandle.of(0), Environment.MEDIA_MOUNTED)
            .setIsPrimary(true).setFsUuid(null).build())
        // an SD card, whose short volume id is no full UUID and holds no app's private cache
        shadowOf(app.getSystemService(StorageManager::class.java)).addStorageVolume(StorageVolumeBuilder("public:179,1",
            File("/storage/1234-5678"), "SD 卡", UserHandle.of(0), Environment.MEDIA_MOUNTED)
            .setIsRemovable(true).setFsUuid("1234-5678").build())
        val folders = ArrayList<File>()
        // Three apps with 3, 5 and 2 MiB of cache. App 2 carries FLAG_SYSTEM, the uids run from
        // 10100 to 10102, and each data dir sits beside this app's own.
        for ((i, cache) in listOf(3 * mib, 5 * mib, 2 * mib).withIndex()) {
            val pkg = "com.example.app$i"
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = pkg
                applicationInfo = ApplicationInfo().also {
                    it.packageName = pkg
                    it.uid = 10100 + i
                    it.flags = if (i == 2) ApplicationInfo.FLAG_SYSTEM else 0
                    it.dataDir = File(app.dataDir.parentFile, pkg).path
                }
            })
            shadowOf(app.packageManager).setPackagesForUid(10100 + i, pkg)
            // Stats are keyed by UUID_DEFAULT and package name, and PhoneStorageStats reaches them
            // from the uid.
            shadowOf(app.getSystemService(StorageStatsManager::class.java)).addStorageStats(StorageManager.UUID_DEFAULT, pkg,
                UserHandle.of(0), StorageStats().also { it.cacheBytes = cache })
            val data = File(app.dataDir.parentFile, pkg)
            // Each data dir gets cache, code_cache and files folders, each holding one file, so
            // the deletion can be checked later.
            for (name in listOf("cache", "code_cache", "files")) File(data, name).apply { mkdirs(); File(this, "a.tmp").writeText("x") }
            folders.add(data)
        }

        // The size helper reports app 0's cache bytes, 3 MiB.
        assertEquals(3 * mib, PackageUtil.getAppSizeInfo("com.example.app0"))

        storageCardButton().performClick()
        val clean = Flow.next(CleanActivity::class.java)
        assertEquals("click_junk", clean.intent.getStringExtra("enter_icon"))
        // Polls until the scan ends, which shows as the clean button becoming enabled.
        Flow.waitFor("the scan did not end") { clean.mBinding.btnClean.isEnabled }
        assertEquals(View.INVISIBLE, clean.mBinding.progress.visibility)
        val group = (clean.mBinding.rvClean.expandableListAdapter as JunkExpandAdapter).groupList.single()
        assertEquals("缓存垃圾", group.groupName)
        val children = group.junkList.associate { it.junkName to it.junkSize }
        // The non-system apps sum to 3 + 5 = 8 MiB, and the system app's 2 MiB is listed as a
        // separate entry.
        assertEquals(8 * mib, children["应用缓存"])
        assertEquals(2 * mib, children["系统缓存"])
        assertTrue("垃圾文件" in children)
        // every listed entry counts, "其他垃圾" too when the scan found less than the home card's figure
        val total = group.junkList.sumOf { it.junkSize }
        assertTrue(total >= Preference.getValue("need_clean_count", 0L) as Long)
        assertEquals(FormatterUtil.getFileSize(total), clean.mBinding.tvValue.text.toString())

        // unticking the group lowers the total to zero, where clean only asks for a choice
        val tick = clean.mBinding.rvClean.getChildAt(0).findViewById<CheckBox>(R.id.check_all)
        tick.performClick()
        Flow.idle(100)
        // With nothing chosen, the value reads 0B, and clean shows a toast and starts nothing.
        assertEquals("0B", clean.mBinding.tvValue.text.toString())
        clean.mBinding.btnClean.performClick()
        assertEquals("请选择要清理的文件", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)
        tick.performClick()
        Flow.idle(100)
        // Re-ticking chooses every entry again, and this sum is what cleaning must report.
        val chosen = group.junkList.sumOf { it.junkSize }
        assertEquals(FormatterUtil.getFileSize(chosen), clean.mBinding.tvValue.text.toString())

        clean.mBinding.btnClean.performClick()
        val anim = Flow.next(CleanAnimActivity::class.java)
        Flow.playToEnd(anim)
        assertEquals(FormatterUtil.getFileSize(chosen), anim.mBinding.cleanSize.text.toString())
        // Only files survives in each data dir: cache and code_cache were deleted for all three
        // apps, the system app included.
        for (data in folders) assertEquals(listOf("files"), data.list()!!.toList())
        val result = Flow.next(CleanActivity::class.java)
        assertEquals("清理完成", result.mBinding.tvValue.text.toString())
        assertEquals("已为您清理${FormatterUtil.getFileSize(chosen)}垃圾", result.mBinding.tvDes.text.toString())
        assertTrue(Preference.getValue("is_clean_cache", false) as Boolean)

        storageCardButton().performClick()
        // After cleaning, the storage card opens the result directly with is_clean set to true.
        assertTrue(Flow.next(CleanActivity::class.java).intent.getBooleanExtra("is_clean", false))
    }
}
