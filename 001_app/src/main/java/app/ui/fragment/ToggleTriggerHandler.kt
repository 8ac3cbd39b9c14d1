package app.ui.fragment

/**
 * ToggleTriggerHandler
 *
 * 实现 [Function1<Boolean, Unit>] 接口的事件处理器，用于处理布尔类型的事件通知，
 * 并调用 [ArtworkTabFragment] 的 reload 方法。
 *
 * @property target 目标Fragment实例，当事件触发时将调用该实例的reload方法。
 */
class ToggleTriggerHandler(val target: ArtworkTabFragment) : (Boolean) -> Unit {
    /**
     * 重写Function1接口的invoke方法，作为事件处理的入口点
     *
     * @param p0 事件携带的布尔值参数，在此实现中未被使用
     */
    override fun invoke(p0: Boolean) {
        // Calls reload, unlike BooleanRefreshHandler, which calls refresh. Either boolean value
        // triggers it.
        target.reload()
    }
}
