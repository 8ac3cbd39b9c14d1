package app.context

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The running Application, set by AppBase.onCreate, and a scope that lives as long as the process.
 */
@SuppressLint("StaticFieldLeak")
object AppContextHolder {
    @JvmStatic
    lateinit var application: Application

    @JvmStatic
    val context: Context
        get() = application

    @JvmStatic
    val appScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
}
