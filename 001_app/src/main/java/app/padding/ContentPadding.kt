/*
 * Holds padding for four sides as an immutable value compared by content. equals, hashCode and
 * toString all cover the fields in the order start, top, end, bottom.
 */
package app.padding

class ContentPadding(
    @JvmField val start: Int,
    @JvmField val top: Int,
    @JvmField val end: Int,
    @JvmField val bottom: Int,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentPadding) return false

        if (start != other.start) return false
        if (top != other.top) return false
        if (end != other.end) return false
        if (bottom != other.bottom) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the 31-multiplier fold. For (1, 2, 3, 4) it gives 1, then 33, then 1026, then
        // 31810.
        var result = start.hashCode()
        result = 31 * result + top.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + bottom.hashCode()
        return result
    }

    override fun toString(): String = buildString {
        append("ContentPadding(")
        append("start=$start, ")
        append("top=$top, ")
        append("end=$end, ")
        append("bottom=$bottom")
        append(")")
    }

    companion object {
        /**
         * A shared all-zero instance, used as the starting value so no padding holder begins null.
         */
        val ZERO = ContentPadding(0, 0, 0, 0)
    }
}
