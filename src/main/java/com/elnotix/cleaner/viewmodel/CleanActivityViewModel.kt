/*
 * Keeps a scan flag and a non-negative total size, letting observers read them through read-only
 * LiveData views of private mutable holders.
 */
package com.elnotix.cleaner.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class CleanActivityViewModel : ViewModel() {
    private val totalSize: MutableLiveData<Long> = MutableLiveData<Long>()

    private val isScan: MutableLiveData<Boolean> = MutableLiveData<Boolean>()


    val getTotalSize: LiveData<Long>
        get() = totalSize

    val getIsScan: LiveData<Boolean>
        get() = isScan

    /**
     * Setting value directly must happen on the main thread.
     */
    fun changeScan(isScan: Boolean) {
        this.isScan.value = isScan
    }

    /**
     * postValue can be called from a background thread and reaches observers later on the main
     * thread.
     */
    fun changeScanPos(isScan: Boolean) {
        this.isScan.postValue(isScan)
    }

    fun setTotalSize(size: Long) {
        var size = size
        // Negative input is clamped, so -5 is stored as 0.
        if (size < 0) size = 0
        totalSize.value = size
    }
}
