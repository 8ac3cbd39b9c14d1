/*
 * Immutable value pairing a style list with a selected index; unlike its neighbours it implements
 * no UI interface.
 */
package app.ui.model

import com.pelnoren.bkfire.club.app.entity.MagicImageStyle

/**
 * MagicImage风格筛选列表状态
 */
data class MagicStyleChangeStyleState(
    val styles: List<MagicImageStyle>,
    val selectedPosition: Int
) {
    override fun toString(): String {
        return "MagicStyleChangeStyleState(styles=$styles, selectedPosition=$selectedPosition)"
    }
}
