/*
 * Builds delegates over the holder's mmkv instance; each property read or write goes straight to
 * storage under key.
 */
package storage.mmkv

import storage.MmkvHolder

/**
 * 创建 MMKV 布尔属性委托。
 */
fun MmkvHolder.booleanProperty(key: String, defaultValue: Boolean): MmkvBooleanDelegate {
    return MmkvBooleanDelegate(this.mmkv, key, defaultValue)
}

/**
 * 创建 MMKV 整数属性委托。
 */
fun MmkvHolder.intProperty(key: String, defaultValue: Int): MmkvIntDelegate {
    return MmkvIntDelegate(this.mmkv, key, defaultValue)
}

/**
 * 创建 MMKV 字符串属性委托。
 */
fun MmkvHolder.stringProperty(key: String, defaultValue: String?): MmkvStringDelegate {
    // defaultValue may be null, so reading an unset key can yield null.
    return MmkvStringDelegate(this.mmkv, key, defaultValue)
}
