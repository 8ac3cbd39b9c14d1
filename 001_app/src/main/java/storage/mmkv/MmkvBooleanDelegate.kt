package storage.mmkv

import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * MMKV 布尔值属性委托：[getValue] 时从 [store] 读取（[defaultValue]），[setValue] 时写入 [store]。
 */
class MmkvBooleanDelegate(private val store: MMKV, private val key: String, private val defaultValue: Boolean) :
    ReadWriteProperty<Any, Boolean> {

    /**
     * 属性读取：从 MMKV 获取键值，以 [defaultValue] 作为缺省值。
     */
    override operator fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
        // thisRef and property are ignored, so every property using this key shares one stored
        // entry.
        return store.decodeBool(key, defaultValue)
    }

    /**
     * 属性写入：将值写入 MMKV。
     */
    override operator fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        store.encode(key, value)
    }

}
