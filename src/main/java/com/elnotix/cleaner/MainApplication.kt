/*
 * Stores the Application in onCreate so appContext can return it anywhere; reading it before then
 * throws, since context is lateinit.
 */
package com.elnotix.cleaner

import android.app.Application
import android.content.Context

class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        context = this
    }

    companion object {
        private lateinit var context: Context
        val appContext: Context
            get() = context
    }
}
