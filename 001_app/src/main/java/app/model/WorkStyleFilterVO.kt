/*
 * Pairs an art image style with its selection flag, exposed as Java fields.
 */
package app.model

import com.pelnoren.bkfire.club.app.entity.ArtImageStyle

data class WorkStyleFilterVO(

    @JvmField val artImageStyle : ArtImageStyle,

    @JvmField val selected : Boolean
)
