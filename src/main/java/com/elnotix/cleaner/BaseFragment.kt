/*
 * Base for data-binding fragments: onCreateView inflates the getContentId layout without attaching
 * it to container, calls initCreate once mBinding is set, and returns the binding root as the
 * fragment's view.
 */
package com.elnotix.cleaner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import me.jessyan.autosize.AutoSize

abstract class BaseFragment<D : ViewDataBinding> : Fragment() {
    protected lateinit var mBinding: D

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This runs before inflation so the layout is sized with the converted density.
        AutoSize.autoConvertDensity(requireActivity(), 640f, false)
        mBinding = DataBindingUtil.inflate(inflater, getContentId(), container, false)
        initCreate()
        return mBinding.root
    }
    abstract fun getContentId(): Int
    abstract fun initCreate()
}
