package logging

/**
 * What a log line carries: the tag, whether the thread is named, and how many stack frames are shown.
 */
class LogConfig(builder: Builder) {
    val showThreadInfo = builder.showThreadInfo
    val methodCount = builder.methodCount
    val methodOffset = builder.methodOffset
    val tag = builder.tag
    val logStrategy: LogStrategy = builder.logStrategy ?: logstrategy.Dispatchers()

    class Builder {
        var showThreadInfo = true
        var methodCount = 2
        var methodOffset = 0
        var tag = "Logger"
        var logStrategy: LogStrategy? = null
    }
}

/** Where a finished line goes. */
interface LogStrategy {
    fun log(priority: Int, tag: String, message: String)
}

/** A sink that the printer hands each message to. */
interface LogAdapter {
    fun log(priority: Int, message: String, throwable: Throwable?)
}
