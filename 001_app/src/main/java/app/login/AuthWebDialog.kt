/*
 * Web dialog that passes its context, URL and target straight to WebDialogBase.
 */
package app.login

import android.content.Context
import app.internal.WebDialogBase

class AuthWebDialog(context: Context, url: String, target: String) : WebDialogBase(
    context,
    url,
    target
)
