package storage.mmkv

import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * MMKV 整数属性委托：[getValue] 时从 [store] 读取，[setValue] 时写入 [store]。
 */
class MmkvIntDelegate(private val store: MMKV, private val key: String, private val defaultValue: Int) :
    ReadWriteProperty<Any, Int> {

    /**
     * 属性读取：从 MMKV 获取键值，以 [defaultValue] 作为缺省值。
     */
    override operator fun getValue(thisRef: Any, property: KProperty<*>): Int {
        return store.decodeInt(key, defaultValue)
    }

    /**
     * 属性写入：将值写入 MMKV。
     */
    override operator fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
        store.encode(key, value)
    }

}
