/*
 * Maps the five IronSource.AD_UNIT values (rewarded video, interstitial, banner, offerwall, native
 * ad) to the a_3 constants of the same name. Any other value throws UnknownTypeException instead
 * of returning.
 */
package adunit

import com.ironsource.environment.globaldata.a_2.a_3
import com.ironsource.mediationsdk.IronSource
import exceptions.UnknownTypeException

object AdUnitConverter {
    fun convert(adUnit: IronSource.AD_UNIT): com.ironsource.environment.globaldata.a_2.a_3 {
        return when (adUnit) {
            IronSource.AD_UNIT.REWARDED_VIDEO -> a_3.REWARDED_VIDEO
            IronSource.AD_UNIT.INTERSTITIAL -> a_3.INTERSTITIAL
            IronSource.AD_UNIT.BANNER -> a_3.BANNER
            IronSource.AD_UNIT.OFFERWALL -> a_3.OFFERWALL
            IronSource.AD_UNIT.NATIVE_AD -> a_3.NATIVE_AD
            else -> {
                throw UnknownTypeException(0)
            }
        }
    }
}
