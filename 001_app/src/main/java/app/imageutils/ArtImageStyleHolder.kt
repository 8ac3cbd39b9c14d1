package app.imageutils

import com.pelnoren.bkfire.club.app.entity.ArtImageStyle
import java.util.HashMap

object ArtImageStyleHolder {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var artImageStyles: List<ArtImageStyle>
    private val ckImageMap: HashMap<String, ArtImageStyle> = HashMap()
}
