/*
 * Single-method callback through which a ProcessInfo is handed back.
 */
package com.elnotix.cleaner.iInter

import com.elnotix.cleaner.bean.ProcessInfo

//读取安装列表返回
interface ResultCallBack {
    fun packageCallBack(info: ProcessInfo)
}
