/*
 * Function object that returns a new MessageDispatcher on each invoke, so it can serve as a lazy
 * initializer.
 */
package dialogs2

import messaging.MessageDispatcher

object MessengerFactory : () -> MessageDispatcher {
    override fun invoke(): MessageDispatcher = MessageDispatcher()
}
