/*
 * Handles the JSON reply of a user lookup for the token login method. On success it stores the
 * reply's id in the extras under the platform user-id key, then continues the login through
 * handler.m with the request. A JSON error or a request error instead reports an ERROR result to
 * the handler's login client.
 */
package app.login

import android.os.Bundle
import android.text.TextUtils
import app.internal.AppEventsJsonUtils
import app.sdk.SdkException
import com.facebook.login.GetTokenLoginMethodHandler
import com.facebook.login.LoginClient
import org.json.JSONException
import org.json.JSONObject

class TokenLoginCallback(
    private val extras: Bundle,
    private val handler: GetTokenLoginMethodHandler,
    private val request: LoginClient.Request
) : AppEventsJsonUtils.JsonCallback {
    override fun onCompleted(jsonObject: JSONObject?) {
        try {
            // A missing id throws JSONException and lands in the catch; a null reply puts a null
            // id into the extras.
            val userId = jsonObject?.getString("id")
            extras.putString("com.facebook.platform.extra.USER_ID", userId)
            handler.m(extras, request)
        } catch (ex: JSONException) {
            handler.e()
                .d(
                    LoginClient.Result(
                        handler.e().h,
                        LoginClient.Result.a_2.ERROR,
                        null,
                        TextUtils.join(
                            ": ",
                            listOfNotNull("Caught exception", ex.message)
                        ),
                        null
                    )
                )
        }
    }

    /**
     * Builds the same ERROR result as the JSON failure path, using the SDK error's message when
     * there is one.
     */
    override fun onError(error: SdkException?) {
        handler.e()
            .d(
                LoginClient.Result(
                    handler.e().h,
                    LoginClient.Result.a_2.ERROR,
                    null,
                    TextUtils.join(
                        ": ",
                        listOfNotNull("Caught exception", error?.message)
                    ),
                    null
                )
            )
    }
}
