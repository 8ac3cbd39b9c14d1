package plugin

/** The plugin classes every BaseFunctionActivity instantiates (each needs a no-argument constructor). */
object PluginRegistry {
    val pluginClasses = mutableListOf<Class<out Plugin>>()
}
