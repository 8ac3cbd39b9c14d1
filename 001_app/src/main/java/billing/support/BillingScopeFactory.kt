package billing.support

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal object BillingScopeFactory : () -> Any {
    /**
     * Nothing is cached here, so every invoke builds a new CoroutineScope.
     */
    override fun invoke(): Any = CoroutineScope(SupervisorJob().plus(Dispatchers.Main))
}
