package storage

import com.tencent.mmkv.MMKV

/**
 * Owner of one MMKV file ([id]); the property delegates of storage.mmkv read and write through [mmkv].
 * MMKV.initialize must have run (BaseAppComponent.create) before a holder is first used.
 */
abstract class MmkvHolder(id: String) {
    val mmkv: MMKV = MMKV.mmkvWithID(id)
}
