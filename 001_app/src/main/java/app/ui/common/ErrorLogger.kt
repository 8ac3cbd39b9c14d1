/*
 * Function object that passes any throwable to Logger.log, usable wherever a (Throwable) -> Unit
 * is expected.
 */
package app.ui.common

import logging.Logger

object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Logger.log(e)
    }
}
