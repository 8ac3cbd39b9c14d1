/*
 * Pairs a service image with its mutable load state and progress.
 */
package app.model

import com.pelnoren.bkfire.club.app.entity.ServiceImageInfo

data class ArtworkImgModel(
        val serviceImageInfo: ServiceImageInfo,
        var loadState: Int,
        var loadProgress: Int,
)
