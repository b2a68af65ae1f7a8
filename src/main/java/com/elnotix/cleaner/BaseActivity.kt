/*
 * Base for data-binding activities: onCreate binds the getContentId layout, keeps one main-looper
 * Handler, and only then calls initView, so subclasses can use mBinding and mainHandler there.
 */
package com.elnotix.cleaner

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import me.jessyan.autosize.AutoSize

abstract class BaseActivity<D : ViewDataBinding> : AppCompatActivity() {
    lateinit var mBinding: D
    var mainHandler: Handler? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Density is converted before inflation so the views are sized with the adjusted value.
        AutoSize.autoConvertDensity(this, 640f, false)
        mBinding = DataBindingUtil.setContentView(this, getContentId())
        if (mainHandler == null) mainHandler = Handler(Looper.getMainLooper())
        initView()
    }

    abstract fun getContentId(): Int
    abstract fun initView()
}
