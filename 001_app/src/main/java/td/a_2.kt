package td

/**
 * 创建按 Class 缓存计算结果的 [c_2] 实例。
 */
object a_2 {
    /**
     * runCatching keeps a missing ClassValue from failing initialization of this object.
     */
    init {
        // 检测 java.lang.ClassValue 是否可加载，结果未被使用
        runCatching {
            Class.forName("java.lang.ClassValue")
        }.map { true }.getOrDefault(false)
    }

    /**
     * 创建缓存实例。
     *
     * @param compute 根据 Class 计算缓存值的函数。
     * @return 新的 [c_2] 实例。
     */
    @JvmStatic
    fun <T> a(compute: (Class<*>) -> T): c_2<T> = c_2(compute)
}
