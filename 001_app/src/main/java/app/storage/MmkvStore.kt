/*
 * Implements KeyValueStore around the MMKV instance passed in as store.
 */
package app.storage

import com.tencent.mmkv.MMKV
import kvstore.KeyValueStore

class MmkvStore(
    val store: MMKV
) : KeyValueStore
