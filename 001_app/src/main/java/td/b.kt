package td

import java.util.concurrent.ConcurrentHashMap

/** 按 Class 建立的各项缓存。 */
object b {
    /** Class → n_2 实例缓存。 */
    @JvmField
    val a_5 = a_2.a { n_2(it) }

    /** Class → b0_2 实例缓存。 */
    @JvmField
    val b_4 = a_2.a { b0_2(it) }

    /** Class → rd.c_2.a(..., false, ...) 结果的缓存。 */
    @JvmField
    val c_4 = a_2.a { rd.c_2.a(a(it), emptyList(), false, emptyList()) }

    /**
     * Runs in declaration order: after a_5, b_4 and c_4 are assigned, before d_4 is.
     */
    init {
        // 以 true 为参数的同类缓存，创建后未保存
        a_2.a { rd.c_2.a(a(it), emptyList(), true, emptyList()) }
    }

    /** Class → 新建的 ConcurrentHashMap 缓存。 */
    @JvmField
    val d_4 = a_2.a { ConcurrentHashMap<Any, Any>() }

    /** 从 [a_5] 取出 Class 对应的 n_2 实例。 */
    @JvmStatic
    fun <T : Any> a(jClass: Class<T>): n_2<T> =
        a_5.b(jClass) as n_2<T>
}
