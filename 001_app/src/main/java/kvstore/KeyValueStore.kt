package kvstore

/**
 * A key-value store; app.storage.MmkvStore is the one over MMKV.
 */
interface KeyValueStore
