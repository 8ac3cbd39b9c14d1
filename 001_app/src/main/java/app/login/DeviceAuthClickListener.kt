/*
 * Dialog click listener that, for whichever button is pressed, passes the stored user id,
 * permissions, access token and both dates to the device auth dialog's k method.
 */
package app.login

import android.content.DialogInterface
import com.facebook.login.DeviceAuthDialog
import java.util.Date

class DeviceAuthClickListener(
    private val dialog: DeviceAuthDialog,
    private val userId: String,
    private val permissions: DeviceAuthDialog.b,
    private val accessToken: String,
    private val expirationDate: Date?,
    private val lastRefreshDate: Date?
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        dialog.k(userId, permissions, accessToken, expirationDate, lastRefreshDate)
    }
}
