package app.dialog

/**
 * One step of a [DialogChain]: shows its dialog (or skips it) and calls [DialogChain.proceed] once
 * it is done, which starts the next step.
 */
interface Interceptor2 {
    fun intercept(chain: DialogChain)
}
