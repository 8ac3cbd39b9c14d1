package app.imageutils

import com.pelnoren.bkfire.club.app.entity.ArtImageStyle
import java.util.HashMap

object ArtImageStyleHolder {
    /**
     * Null until the art config has been loaded once.
     */
    var artImageStyles: List<ArtImageStyle>? = null
    private val ckImageMap: HashMap<String, ArtImageStyle> = HashMap()
}
