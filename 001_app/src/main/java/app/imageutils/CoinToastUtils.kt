/*
 * Shows a coin count above zero as a toast, through one ToastHelper built on first use with
 * GetCoinsToastCreator.
 */
package app.imageutils

import app.context.AppContextHolder
import toast.ToastHelper

object CoinToastUtils {
    fun showCoinsToast(coins: Int) {
        if (coins > 0) {
            toastLazy.value.show(coins.toString(), 2000)
        }
    }

    val toastLazy = lazy {
        ToastHelper(AppContextHolder.context).apply {
            toastCreator = GetCoinsToastCreator()
        }
    }
}
