/*
 * Composite lifecycle callback that fans each application event out to components created by
 * reflection from class names. loadComponents must run before the events those components should
 * receive. Each callback then forwards to every loaded component in load order.
 */
package com.pelnoren.bkfire.club.framework.base.application

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import app.base.AppLifecycleCallbacks

class AppComponentHelper : AppLifecycleCallbacks {
    private val components = arrayListOf<AppLifecycleCallbacks>()
    override fun attachContext(context: Context) {
        components.forEach { it.attachContext(context) }
    }

    override fun terminate(application: Application) {
        components.forEach { it.terminate(application) }
    }

    override fun configurationChanged(application: Application, newConfig: Configuration) {
        components.forEach { it.configurationChanged(application, newConfig) }
    }

    override fun trimMemory(application: Application, level: Int) {
        components.forEach { it.trimMemory(application, level) }
    }

    override fun create(application: Application) {
        components.forEach { it.create(application) }
    }

    override fun lowMemory(application: Application) {
        components.forEach { it.lowMemory(application) }
    }

    fun loadComponents(classNames: ArrayList<String>) {
        // Reloading replaces the earlier set instead of adding to it.
        components.clear()
        classNames.forEach {
            try {
                // Needs an accessible no-argument constructor. A class not implementing
                // AppLifecycleCallbacks is silently dropped, and a failed load is printed and
                // skipped so the remaining names still load.
                val any = Class.forName(it).getDeclaredConstructor().newInstance()
                if (any is AppLifecycleCallbacks) {
                    components.add(any)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}
