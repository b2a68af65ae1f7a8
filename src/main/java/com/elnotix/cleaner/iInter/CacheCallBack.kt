/*
 * Callback that delivers one result, a cache size passed as a Long.
 */
package com.elnotix.cleaner.iInter

//计算应用缓存情况
interface CacheCallBack {
    fun getCache(cache :Long);
}
