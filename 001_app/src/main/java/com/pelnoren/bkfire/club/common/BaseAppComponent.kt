/*
 * Application-start component whose only work runs in create. It initializes MMKV storage, builds
 * a LogConfig with thread info and three method frames, and adds a LogWriter adapter to the global
 * Logger. It then reads the device id and logs it only in debuggable builds. Every other lifecycle
 * callback is empty.
 */
package com.pelnoren.bkfire.club.common

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.util.Log
import com.tencent.mmkv.MMKV
import app.base.AppLifecycleCallbacks
import deviceid.DeviceIdProvider
import logging.LogConfig
import logging.Logger
import logstrategy.Dispatchers
import logwriter.LogWriter

class BaseAppComponent : AppLifecycleCallbacks {
    override fun attachContext(context: Context) {}
    override fun terminate(application: Application) {}
    override fun configurationChanged(application: Application, newConfig: Configuration) {}
    override fun trimMemory(application: Application, level: Int) {}

    override fun create(application: Application) {
        MMKV.initialize(application)
        val builder = LogConfig.Builder()
        builder.showThreadInfo = true
        builder.methodCount = 3
        builder.methodOffset = 0
        builder.tag = "xsLogger"
        // A default Dispatchers strategy is set only when the builder has none.
        if (builder.logStrategy == null) {
            builder.logStrategy = Dispatchers()
        }
        val config = LogConfig(builder)
        Logger.printer.adapters.add(LogWriter(config, application))
        val id = DeviceIdProvider.getIds(application)
        // FLAG_DEBUGGABLE is a single bit of flags, so the masked value is nonzero only for
        // debuggable builds.
        val isDebug = (application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        if (isDebug) Log.i("DeviceId", id)
    }

    override fun lowMemory(application: Application) {}

}
