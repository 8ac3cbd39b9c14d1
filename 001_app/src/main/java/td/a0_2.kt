package td

import kotlin.jvm.internal.Lambda

/** 以 [f] 创建 z_2.a_2 实例的函数。 */
class a0_2(
    @JvmField val f: z_2<Any?, Any?, Any?>,
) : Lambda<Any>(0), () -> Any {
    /**
     * Arity 0 matches invoke; f is the same on every call.
     */
    override fun invoke(): Any = z_2.a_2(f) // 每次调用返回新实例
}
