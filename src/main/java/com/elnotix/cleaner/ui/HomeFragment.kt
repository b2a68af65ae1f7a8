/*
 * Builds the home screen: a pager of cleaning cards with a page indicator, a two-column tab grid,
 * the app name and a settings button. CleanAdapter reports card taps by position; position 0 leads
 * to junk cleaning and any other position to the speed-up. Each path reads a stored preference to
 * choose between opening CleanActivity with is_clean set and running the cleaning first. onResume
 * redraws both adapters whenever the user returns to this fragment.
 */
package com.elnotix.cleaner.ui

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import androidx.recyclerview.widget.GridLayoutManager
import com.elnotix.cleaner.BaseFragment
import com.elnotix.cleaner.R
import com.elnotix.cleaner.adapter.CleanAdapter
import com.elnotix.cleaner.adapter.TabAdapter
import com.elnotix.cleaner.constant.Preference
import com.elnotix.cleaner.databinding.FragmentHomeBinding
import com.elnotix.cleaner.tools.SysUtil
import com.zhpan.indicator.IndicatorView
import kotlin.jvm.JvmStatic

class HomeFragment : BaseFragment<FragmentHomeBinding>() {
    private lateinit var adapter: CleanAdapter
    private lateinit var tabAdapter: TabAdapter
    private val TAG = "cleaner_home"

    override fun initCreate() {
        tabAdapter = TabAdapter()
        adapter = CleanAdapter(object : CleanAdapter.CleanAdapterListener {
            override fun onClick(position: Int) {
                if (position == 0) {
                    // Junk cleaning needs usage-access permission; without it, the tap sends the
                    // user to the system usage-access settings instead.
                    if (SysUtil.checkUsagePermission()) {
                        val intent: Intent
                        // Both branches open CleanActivity with click_junk; the only difference is
                        // that is_clean is added when is_clean_cache is set.
                        if (Preference.getValue("is_clean_cache", false) as Boolean) {
                            // 清理过垃圾
                            intent = Intent(context, CleanActivity::class.java)
                            intent.putExtra("enter_icon", "click_junk")
                            intent.putExtra("is_clean", true)
                        } else {
                            intent = Intent(context, CleanActivity::class.java)
                            intent.putExtra("enter_icon", "click_junk")
                        }
                        startActivity(intent)
                    } else {
                        try {
                            // The first attempt targets this app's entry through a package URI; if
                            // that fails, the catch retries the generic settings screen, and a
                            // second failure is only logged.
                            val uri: Uri =
                                Uri.fromParts("package", requireActivity().packageName, null)
                            requireContext().startActivity(
                                Intent(
                                    Settings.ACTION_USAGE_ACCESS_SETTINGS,
                                    uri
                                )
                            )
                        } catch (e: Exception) {
                            try {
                                requireContext().startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
                            } catch (e: Exception) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    val intent: Intent
                    // Once speed_clean is set, the animation is skipped and CleanActivity opens
                    // directly with is_clean; otherwise CleanAnimActivity runs with click_speed
                    // and hands off to CleanActivity when it finishes.
                    if (Preference.getValue("speed_clean", false) as Boolean) {
                        intent = Intent(context, CleanActivity::class.java)
                        intent.putExtra("enter_icon", "click_speed")
                        intent.putExtra("is_clean", true)
                    } else {
                        intent = Intent(context, CleanAnimActivity::class.java)
                        intent.putExtra("anim_type", "click_speed")
                    }
                    startActivity(intent)
                }
            }
        })
        mBinding.pagerClean.adapter = adapter

        mBinding.appName.text = SysUtil.getAppName()
        mBinding.rvTab.adapter = tabAdapter
        mBinding.rvTab.layoutManager = GridLayoutManager(requireContext(), 2)

        // 设置指示器
        val indicatorView: IndicatorView = mBinding.indicator
        indicatorView.setIndicatorStyle(0)
        indicatorView.setSliderColor(
            Color.parseColor("#CDCBCB"),
            Color.parseColor("#67DE71")
        )
        indicatorView.setSlideMode(3)
        // Binding the indicator to the pager makes its position follow page swipes.
        indicatorView.setupWithViewPager(mBinding.pagerClean)
        indicatorView.setSliderWidth(SysUtil.dip2px(8))

        mBinding.ivSetting.setOnClickListener {
            startActivity(Intent(requireContext(), SettingActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        adapter.notifyDataSetChanged()
        tabAdapter.notifyDataSetChanged()
    }

    override fun getContentId(): Int {
        return R.layout.fragment_home
    }

    companion object {
        @JvmStatic
        fun newInstance() = HomeFragment()
    }
}
