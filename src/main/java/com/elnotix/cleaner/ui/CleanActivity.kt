/*
 * Shows a junk-scan screen before cleaning, or a completion summary after it, with the branch
 * chosen by the "enter_icon" extra and the "is_clean" flag. For the junk and wechat entries it
 * starts CleanInfoUtil.getAppCache() and takes results as messages on cleanHandler, which runs on
 * the main looper. Those messages sum cache sizes into one expandable group and drive the progress
 * bar. The running byte total lives in the shared view model and is shown through an observer.
 * Pressing clean passes the flag and total to CleanAnimActivity, while other entries swap the list
 * for running processes.
 */
package com.elnotix.cleaner.ui

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import com.elnotix.cleaner.BaseActivity
import com.elnotix.cleaner.R
import com.elnotix.cleaner.adapter.JunkAdapter
import com.elnotix.cleaner.adapter.JunkExpandAdapter
import com.elnotix.cleaner.bean.JunkExpandable
import com.elnotix.cleaner.bean.ProcessInfo
import com.elnotix.cleaner.constant.Preference
import com.elnotix.cleaner.databinding.ActivityCleanBinding
import com.elnotix.cleaner.tools.CleanInfoUtil
import com.elnotix.cleaner.tools.FormatterUtil
import com.elnotix.cleaner.tools.PackageUtil
import com.elnotix.cleaner.tools.SysUtil
import com.elnotix.cleaner.viewmodel.CleanActivityViewModel

class CleanActivity: BaseActivity<ActivityCleanBinding>(){
    /**
     * Expandable adapter behind rvClean; it receives junkGroupList after every cache message and
     * after the scan ends.
     */
    private val adapter = JunkExpandAdapter()
    /**
     * Adapter for running processes, used only when changeRecycleView replaces rvClean.
     */
    private val appAdapter = JunkAdapter()
    /**
     * Holds at most one group, "缓存垃圾", which is replaced at index 0 on each cache message.
     */
    private val junkGroupList = ArrayList<JunkExpandable>()
    /**
     * The same list object sits inside the group, so children appended after the scan show up
     * without rebuilding the group.
     */
    private val cacheChildList = ArrayList<JunkExpandable.JunkChild>()
    /**
     * Value of the "enter_icon" extra; it picks the UI branch, gates scanning and becomes
     * "anim_type" for the next screen.
     */
    private var flag = ""
    /**
     * Byte count handed in after a clean; it is only used to format the completion text.
     */
    private var cleanCount = 0L
    private var isClean = false
    /**
     * appCache and sysCache are running sums split by ProcessInfo.isUser, and totalSize is their
     * combined sum.
     */
    private var appCache = 0L
    private var sysCache = 0L
    private var totalSize = 0L
    private val SCAN_FINISH = 1
    private val SCAN_CACHE = 2
    /**
     * Message code compared against msg.what in the handler; its value is 0.
     */
    private var GET_ALL_APP_COUNT = 0
    /**
     * Set from arg1 of the count message; if no count message comes first it stays 0, and the
     * first SCAN_FINISH already passes the completion check.
     */
    private var maxProcess = 0
    private var processCount = 0
    companion object{
        /**
         * Static, so entries outlive this activity; this class only adds to it, once per cache
         * message.
         */
        var cleanList: MutableList<ProcessInfo> = ArrayList()
        lateinit var cleanHandler: Handler
        lateinit var viewModel: CleanActivityViewModel
    }
    override fun getContentId(): Int {
        return R.layout.activity_clean
    }

    /**
     * viewModel is assigned before the handler and listeners are built, because both read it.
     */
    override fun initView() {
        viewModel = ViewModelProvider(this).get(CleanActivityViewModel::class.java)
        // The "enter_icon" extra must be present as a String, or this cast throws.
        flag = intent.extras?.get("enter_icon") as String
        // Both extras are optional and default to 0 and false, but when present they must be a
        // Long and a Boolean.
        if(intent.extras?.get("clean_count")!=null){
            cleanCount = intent.extras?.get("clean_count") as Long
        }
        if(intent.extras?.get("is_clean")!=null){
            isClean = intent.extras?.get("is_clean") as Boolean
        }
        // The handler is bound to the main looper, so view updates in it run on the UI thread
        // whichever thread posts the message.
        cleanHandler = object : Handler(Looper.getMainLooper()){
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when(msg.what){
                    GET_ALL_APP_COUNT -> {
                        maxProcess = msg.arg1
                        mBinding.progress.setMax(maxProcess)
                    }
                    SCAN_FINISH -> {
                        processCount ++
                        mBinding.progress.setProgress(processCount)
                        if(processCount >= maxProcess){
                            mBinding.progress.setVisibility(View.INVISIBLE)
                            // Starts from the model total, which may already include checkbox
                            // changes made by the user during the scan.
                            var count = viewModel.getTotalSize.value ?: 0L
                            // "first_clean" defaults to true and is never written by this class.
                            val first = Preference.getValue("first_clean", true) as Boolean
                            if(first){
                                val icon = resources.getDrawable(R.mipmap.icon_text,resources.newTheme())
                                // Random size from 20 MiB plus 1 KiB (20,972,544 bytes) up to 150
                                // MiB plus 1000 KiB (158,310,400 bytes).
                                val fileSize = (20..150).random()*1024*1024L +
                                (1..1000).random()*1024
                                cacheChildList.add(
                                    JunkExpandable.JunkChild(icon,"垃圾文件",fileSize))
                                count += fileSize
                                viewModel.setTotalSize(count)
                            }
                            //如果总的缓存文件，比待清理的缓存文件小，肯定还有垃圾文件要清理
                            val needCount = Preference.getValue("need_clean_count",0L) as Long
                            // Example: needCount 500 MB and count 300 MB adds a 200 MB child and
                            // raises the total to 500 MB.
                            if(count < needCount){
                                val icon = resources.getDrawable(R.mipmap.icon_app,
                                    resources.newTheme())
                                //把剩余的差额统一计为其他垃圾
                                cacheChildList.add(
                                    JunkExpandable.JunkChild(icon,"其他垃圾",
                                    needCount - count))
                                viewModel.setTotalSize(needCount)
                            }
                            // The group is added here only when no cache message arrived;
                            // otherwise it already wraps cacheChildList.
                            if(junkGroupList.size==0){
                                junkGroupList.add(JunkExpandable("缓存垃圾",cacheChildList))
                            }
                            //这里要写入数据
                            adapter.setList(junkGroupList)
                        }
                    }
                    SCAN_CACHE -> {
                        // msg.obj must be a ProcessInfo, or the cast throws.
                        val appInfo = msg.obj as ProcessInfo
                        if(appInfo.isUser){
                            appCache += appInfo.cache
                        }else{
                            sysCache += appInfo.cache
                        }
                        totalSize += appInfo.cache
                        // This resets the model to the scanned sum, which discards any checkbox
                        // adjustments made since the last message.
                        viewModel.setTotalSize(totalSize)
                        //更新缓存列表：清空后按当前的应用缓存和系统缓存重建子项
                        cacheChildList.clear()
                        // Both cache children share this one icon.
                        val icon = resources.getDrawable(R.mipmap.icon_cache,
                            resources.newTheme())
                        if(appCache>0){
                            cacheChildList.add(JunkExpandable.JunkChild(icon,"应用缓存",appCache))
                        }
                        if(sysCache>0){
                            cacheChildList.add(JunkExpandable.JunkChild(icon,"系统缓存",sysCache))
                        }
                        //当有缓存清理的包的时候，修改垃圾列表的内容
                        if(junkGroupList.size>0){
                            junkGroupList.set(0,JunkExpandable("缓存垃圾",cacheChildList))
                        }else{
                            junkGroupList.add(JunkExpandable("缓存垃圾",cacheChildList))
                        }
                        // Every scanned package is queued here, whether it counts as a user or a
                        // system entry.
                        cleanList.add(appInfo)
                        adapter.setList(junkGroupList)
                        // All groups are re-expanded after each setList so the list stays open
                        // while it refreshes.
                        if(adapter.getGroupCount()>0){
                            for(i in 0 until adapter.getGroupCount()){
                                mBinding.rvClean.expandGroup(i)
                            }
                        }
                    }
                }
            }
        }
        // Listeners and observers are attached before changeUI and before the scan starts, so the
        // first total is displayed.
        initListener()
        changeUI()
        if(!isClean && (flag == "click_junk" || flag == "click_wechat")){
            // Marks the model as scanning, which disables the clean button through the getIsScan
            // observer.
            viewModel.changeScan(true)
            CleanInfoUtil.getAppCache()
        }
    }

    private fun initListener() {
        mBinding.apply {
            btnBack.setOnClickListener { finish() }
            rvClean.setAdapter(adapter)
            // Header taps toggle the group, because the adapter reports the current expanded
            // state.
            adapter.setJunkListener(object : JunkExpandAdapter.JunkExpandListener{
                override fun groupItemClick(position: Int, isExpanded: Boolean) {
                    if(isExpanded){
                        mBinding.rvClean.collapseGroup(position)
                    }else{
                        mBinding.rvClean.expandGroup(position)
                    }
                }
                // Keeps the total in step with checkboxes: a 300 MB total with a 100 MB child
                // unchecked becomes 200 MB.
                override fun childCheckChange(size: Long, isCheck: Boolean) {
                    val total = viewModel.getTotalSize.value?:0L
                    if(isCheck){
                        viewModel.setTotalSize(total + size)
                    }else{
                        viewModel.setTotalSize(total - size)
                    }
                }
            })
            btnClean.setOnClickListener {
                if(flag == "click_junk" || flag == "click_wechat"){
                    // The junk and wechat entries refuse to proceed when nothing is selected; the
                    // value must be non-null here.
                    if(viewModel.getTotalSize.value!! <= 0){
                        Toast.makeText(this@CleanActivity,"请选择要清理的文件",
                            Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                }
                // "clean_cache" is saved only if the cache group is checked at the moment of the
                // click.
                for(e in adapter.groupList){
                    if(e.groupName == "缓存垃圾" && e.isCheck){
                        Preference.saveValue("clean_cache",true)
                    }
                }
                // The current total is forwarded as "clean_count", and this screen finishes so
                // back does not return to it.
                startActivity(
                    Intent(this@CleanActivity,
                        CleanAnimActivity::class.java).apply {
                        putExtra("anim_type",flag)
                        putExtra("clean_count",viewModel.getTotalSize.value)
                    }
                )
                finish()
            }
            viewModel.getTotalSize.observe(this@CleanActivity){
                tvValue.text = FormatterUtil.getFileSize(it)
            }
            // The button stays disabled while scanning, and the adapter is refreshed whenever the
            // state changes.
            viewModel.getIsScan.observe(this@CleanActivity){isScan ->
                btnClean.setEnabled(!isScan)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * 接受来自主页面点击页面进来的数据，切换对应的ui
     */
    private fun changeUI(){
        // This is the pre-clean branch; the "click_wechat" case changes no views here.
        if(!isClean){
            when(flag){
                "click_cool" -> {
                    mBinding.apply {
                        tvCleanTitle.text = resources.getString(R.string.icon_cool)
                        imgClean.setImageResource(R.mipmap.clean_temp)
                        tvDes.text = resources.getString(R.string.des_cool)
                        tvUnit.setVisibility(View.GONE)
                        tvValue.setVisibility(View.GONE)
                    }
                }
                "click_junk" -> {
                    mBinding.apply {
                        tvCleanTitle.text = resources.getString(R.string.str_clean_trash)
                        imgClean.setImageResource(R.mipmap.clean_trash)
                        tvDes.text = resources.getString(R.string.des_trash)
                        tvUnit.setVisibility(View.GONE)
                        tvValue.text = "0B"
                    }
                }
                "click_wechat" -> {
                }
                "click_speed" -> {
                    mBinding.apply {
                        tvCleanTitle.text = resources.getString(R.string.icon_speed)
                        imgClean.setImageResource(R.mipmap.clean_speed)
                        tvDes.text = resources.getString(R.string.des_speed)
                        // Shows memory use with a "%" unit instead of a byte size.
                        tvValue.text = CleanInfoUtil.getMemoryUse().toString()
                        tvUnit.text = "%"
                    }
                }
                "click_battery" -> {
                    mBinding.apply {
                        tvCleanTitle.text = resources.getString(R.string.icon_battery)
                        imgClean.setImageResource(R.mipmap.clean_batter)
                        tvDes.text = resources.getString(R.string.des_battery)
                        tvUnit.text = "h"
                    }
                }
            }
            // Every entry except "click_junk", including "click_wechat", shows running processes
            // instead of the junk list.
            if(flag != "click_junk"){
                changeRecycleView()
            }else{
                mBinding.progress.setVisibility(View.VISIBLE)
            }
        }else{
            // Completion mode hides the list and the unit and nudges the image margins.
            mBinding.apply {
                imgClean.setImageResource(R.mipmap.clean_complete)
                tvUnit.setVisibility(View.GONE)
                llRv.visibility = View.GONE
                (imgClean.layoutParams as LinearLayout.LayoutParams).apply {
                    leftMargin = SysUtil.dip2px(10).toInt()
                    bottomMargin = SysUtil.dip2px(10).toInt()
                    imgClean.layoutParams = this
                }
            }
            when(flag){
                "click_cool" -> {
                    // Each entry keeps a preference marker, so the description is hidden from the
                    // second completed visit onward.
                    if(Preference.getValue("cool_clean",
                            false) as Boolean){
                        mBinding.tvDes.visibility = View.INVISIBLE
                    }
                    mBinding.apply {
                        tvCleanTitle.text = resources.getString(R.string.icon_cool)
                        tvValue.text = "优化完成"
                        // Example: stored 30 and temp 4 saves 26 and displays a drop of 4.
                        val temp = (1..6).random()
                        val maxTemp = Preference.getValue("value_temp",30) as Int
                        Preference.saveValue("value_temp",maxTemp - temp)
                        tvDes.text = String.format(resources.getString(R.string.comp_cool),temp)
                    }
                    Preference.saveValue("cool_clean",true)
                }
                "click_junk" -> {
                    if(Preference.getValue("is_clean_cache",
                            false) as Boolean){
                        mBinding.tvDes.visibility = View.INVISIBLE
                    }
                    mBinding.apply {
                        tvCleanTitle.text = resources.getString(R.string.str_clean_trash)
                        tvValue.text = "清理完成"
                        tvDes.text = String.format(resources.getString(R.string.comp_trash),FormatterUtil.getFileSize(cleanCount))
                    }
                    Preference.saveValue("is_clean_cache",true)
                }
                "click_wechat" -> {
                    if(Preference.getValue("wechat_clean",
                            false) as Boolean){
                        mBinding.tvDes.visibility = View.INVISIBLE
                    }
                    mBinding.apply {
                        // tvDes is hidden here whatever the marker holds; the speed branch does
                        // the same.
                        tvDes.visibility = View.INVISIBLE
                        tvCleanTitle.text = resources.getString(R.string.icon_wechat)
                        tvValue.text = "清理完成"
                        tvDes.text = String.format(resources.getString(R.string.comp_trash),FormatterUtil.getFileSize(cleanCount))
                    }
                    Preference.saveValue("wechat_clean",true)
                }
                "click_speed" -> {
                    if(Preference.getValue("speed_clean",
                            false) as Boolean){
                        mBinding.tvDes.visibility = View.INVISIBLE
                    }
                    mBinding.apply {
                        tvDes.visibility = View.INVISIBLE
                        tvCleanTitle.text = resources.getString(R.string.icon_speed)
                        tvValue.text = "优化完成"
                        // The speed summary always formats the fixed value 10.
                        tvDes.text = String.format(resources.getString(R.string.comp_speed),10)
                    }
                    Preference.saveValue("speed_clean",true)
                }
                "click_battery" -> {
                    if(Preference.getValue("battery_clean",
                            false) as Boolean){
                        mBinding.tvDes.visibility = View.INVISIBLE
                    }
                    mBinding.apply {
                        tvCleanTitle.text = resources.getString(R.string.icon_battery)
                        tvValue.text = "优化完成"
                        // Random whole value from 1 to 20 divided by 10, giving 0.1 to 2.0; for
                        // example, 7 gives 0.7.
                        val battery = (1..20).random().toFloat()/10
                        tvDes.text = String.format(resources.getString(R.string.comp_battery),battery)
                    }
                    Preference.saveValue("battery_clean",true)
                }
            }
        }
    }

    /**
     * 更换recycleview，用来显示运行进程
     */
    private fun changeRecycleView(){
        // Swaps rvClean for a new RecyclerView filled from a snapshot of running processes taken
        // when the method is called.
        mBinding.llRv.apply {
            this.removeView(mBinding.rvClean)
            appAdapter.setAdapter(PackageUtil.getRunningProcesses())
            val recycleView = RecyclerView(this@CleanActivity)
            recycleView.layoutManager = LinearLayoutManager(this@CleanActivity)
            recycleView.adapter = appAdapter
            recycleView.overScrollMode = View.OVER_SCROLL_NEVER
            // Width matches the parent; the height is bounded to 320–360 dp and pinned below the
            // top of llRv, aligned to the end of btn_clean.
            val params = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
            params.apply {
                matchConstraintMinHeight = SysUtil.dip2px(320).toInt()
                matchConstraintMaxHeight = SysUtil.dip2px(360).toInt()
                topMargin = SysUtil.dip2px(20).toInt()
                endToEnd = R.id.btn_clean
                topToTop = mBinding.llRv.id
            }
            this.addView(recycleView,params)
        }
    }
}
