/*
 * Keeps one process-wide Custom Tabs client and session in companion fields. On connect it warms
 * up the browser, stores the client, and creates a session only if none exists yet. On disconnect
 * it clears both. The shared lock guards session creation and clearing.
 */
package app.login

import android.content.ComponentName
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import java.util.concurrent.locks.ReentrantLock

class CustomTabsConnection : CustomTabsServiceConnection() {
    override fun onCustomTabsServiceConnected(name: ComponentName, newClient: CustomTabsClient) {
        newClient.warmup(0L)
        client = newClient

        // 初始化 session
        lock.lock()
        if (session == null) {
            // A null callback means no navigation events are reported for this session.
            session = client?.newSession(null)
        }
        lock.unlock()
    }

    override fun onServiceDisconnected(componentName: ComponentName) {
        lock.lock()
        client = null
        session = null
        lock.unlock()
    }

    companion object {
        var client: CustomTabsClient? = null
        var session: CustomTabsSession? = null
        val lock: ReentrantLock = ReentrantLock()
    }
}
