package billing.support

import cg.m0_2
import cg.v_2
import hg.t_2

internal object BillingScopeFactory : () -> Any {
    /**
     * Nothing is cached here, so every invoke calls m0_2.a again.
     */
    override fun invoke(): Any = m0_2.a(v_2.d().plus(t_2.a))
}
