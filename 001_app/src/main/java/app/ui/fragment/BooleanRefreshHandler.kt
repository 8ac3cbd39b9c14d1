/*
 * Turns a boolean event into a call to the target fragment's refresh, so the event's value never
 * changes the outcome.
 */
package app.ui.fragment

/**
 * 事件处理器，实现(Boolean) -> Unit
 * 收到事件时调用关联Fragment的刷新方法，忽略传入的布尔值
 */
class BooleanRefreshHandler(val target: ArtworkTabFragment) : (Boolean) -> Unit {
    /**
     * 无论布尔值是什么都会触发刷新
     */
    override fun invoke(p0: Boolean) {
        target.refresh()
    }
}
