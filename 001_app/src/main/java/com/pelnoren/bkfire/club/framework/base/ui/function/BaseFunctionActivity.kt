/*
 * Gives every activity built on it a list of plugin objects, made by reflection from
 * PluginRegistry when the activity instance is constructed, and walks that list in each lifecycle
 * and result callback. Every override calls super before visiting the plugins, so plugins see the
 * activity after the framework step has run. Overrides marked final cannot be replaced by
 * subclasses. onStart, onRestart, onNewIntent and onDestroy stay open, so a subclass that
 * overrides them without calling super skips the plugin pass.
 */
package com.pelnoren.bkfire.club.framework.base.ui.function

import android.content.Intent
import android.os.Bundle

import com.pelnoren.bkfire.club.framework.base.ui.base.BaseActivity

import plugin.Plugin
import plugin.PluginRegistry

abstract class BaseFunctionActivity : BaseActivity() {

    // One instance per registered plugin class; classes that cannot be instantiated are skipped.
    val plugins = PluginRegistry.pluginClasses.mapNotNull { cls ->
        (try {
            // Requires a no-argument constructor; NoSuchMethodException, InvocationTargetException
            // or a failed cast to Plugin are not caught and propagate out of activity
            // construction.
            cls.getDeclaredConstructor().newInstance() as Plugin
        } catch (e: InstantiationException) {
            e.printStackTrace()
            null
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            null
        })
    }

    final override fun finish() {
        super.finish()


        plugins.forEach { plugin ->

        }
    }


    final override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        plugins.forEach { plugin ->

        }
    }

    final override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        plugins.forEach { plugin ->

        }
    }


    override fun onDestroy() {
        super.onDestroy()
        plugins.forEach { plugin ->

        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        plugins.forEach { plugin ->

        }
    }

    final override fun onPause() {
        super.onPause()
        plugins.forEach { plugin ->

        }
    }


    override fun onRestart() {
        super.onRestart()
        plugins.forEach { plugin ->

        }
    }


    final override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        plugins.forEach { plugin ->

        }
    }

    final override fun onResume() {
        super.onResume()
        plugins.forEach { plugin ->

        }
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        plugins.forEach { plugin ->

        }
    }

    override fun onStart() {
        super.onStart()
        plugins.forEach { plugin ->

        }
    }

    final override fun onStop() {
        super.onStop()
        plugins.forEach { plugin ->

        }
    }

    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        plugins.forEach { plugin ->

        }
    }

}
