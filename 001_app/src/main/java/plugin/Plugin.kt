package plugin

/** A helper that BaseFunctionActivity creates, one per registered class, for each screen. */
interface Plugin
