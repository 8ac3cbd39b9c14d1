package analytics

/**
 * Posted by the start-up guide when the app config turns the discover entry on.
 */
class DiscoverEntryEvent
