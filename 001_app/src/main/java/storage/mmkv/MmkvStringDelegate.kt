package storage.mmkv

import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * MMKV 字符串属性委托：[getValue] 时从 [store] 读取，[setValue] 时写入 [store]。
 */
class MmkvStringDelegate(private val store: MMKV, private val key: String, private val defaultValue: String?) :
    ReadWriteProperty<Any, String?> {

    /**
     * 属性读取：从 MMKV 获取键值，以 [defaultValue] 作为缺省值。
     */
    override operator fun getValue(thisRef: Any, property: KProperty<*>): String? {
        // defaultValue may be null, matching the String? property type; the entry is chosen by key
        // alone.
        return store.decodeString(key, defaultValue)
    }

    /**
     * 属性写入：将值写入 MMKV。
     */
    override operator fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
        store.encode(key, value)
    }

}
