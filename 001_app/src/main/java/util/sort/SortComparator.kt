package util.sort

import state.SortState

/** 排序比较器：模式 0 按 [TimedEntry.time] 降序（a 的 time 为 null 时排在前）；其他模式按 Int 升序比较（-1 排在最前）。 */
class SortComparator(private val mode: Int) : Comparator<Any> {
    /**
     * mode is fixed at construction; mode 0 expects TimedEntry elements and any other mode Int
     * elements, otherwise the casts throw ClassCastException.
     */
    override fun compare(a: Any, b: Any): Int = when (mode) {
        // 模式 0：按 time 降序排列
        0 -> {
            val e1 = a as TimedEntry             // 将 a 转换为 TimedEntry
            val e2 = b as TimedEntry             // 将 b 转换为 TimedEntry
            // Non-null times sort newest first, e.g. 5, 9, 2 becomes 9, 5, 2.
            val t1 = e1.time                     // e1 的 time
            val t2 = e2.time                     // e2 的 time
            when { // 按空值和大小进行比较
                t1 == null -> if (t2 == null) 0 else -1 // t1 为空时，t2 也为空则相等，否则 e1 排在 e2 前面
                t2 == null -> 1                  // t2 为空时返回 1 表示 e2 排在 e1 前面
                else -> t2.compareTo(t1)         // 降序比较
            }
        }
        // 其他模式：整数排序（-1 排在最前）
        else -> {
            val i1 = a as Int                      // 将 a 转换为 Int 类型
            val i2 = b as Int                      // 将 b 转换为 Int 类型
            val state = SortState.current          // 读取后未使用
            when { // 比较两个整数，处理 -1 的特殊情况
                // Example: [3, -1, 1] sorts to [-1, 1, 3].
                i1 == -1 -> if (i2 == -1) 0 else -1   // i1 是 -1 时，i2 也是则相等，否则 i1 在前
                i2 == -1 -> 1                         // i2 是 -1 时，i2 在前
                else -> i1 - i2                       // 否则按数值大小比较
            }
        }
    }
}
