/*
 * Mirrors the Application lifecycle hooks, each taking the application plus that event's data;
 * attachContext takes only the base Context.
 */
package app.base

import android.app.Application
import android.content.Context
import android.content.res.Configuration

interface AppLifecycleCallbacks {
    fun attachContext(base: Context)
    fun create(app: Application)
    fun configurationChanged(app: Application, config: Configuration)
    fun lowMemory(app: Application)
    fun terminate(app: Application)
    fun trimMemory(app: Application, level: Int)
}
