/*
 * Collects unrelated static helpers in one object that also serves as an AppsFlyer conversion
 * listener and an AdManager, with a nullable AdManager listener field. The helpers cover a run
 * penalty over a byte grid, null-safe equality, a prompt visibility check, draining an iterator
 * into a list, and reading a clock reference from a packet through a ByteReader. None of the
 * helpers read shared state, so they can be called in any order. The four conversion callbacks
 * perform no work.
 */
package app.billing

import dorralin.AdManager
import com.appsflyer.AppsFlyerConversionListener
import com.pelnoren.bkfire.club.app.entity.Artwork
import grid.ByteGrid
import stream.ByteReader

object AttributionHandler:AppsFlyerConversionListener, AdManager {

    // Returned when no clock reference can be read
    private const val TIME_UNSET = -9223372036854775807L

    @JvmField
    var listener: AdManager? = null

    /**
     * Sums, over every row (horizontal) or column, (length - 2) for each run of five or more equal cells.
     */
    @JvmStatic
    fun runPenalty(grid: ByteGrid, horizontal: Boolean): Int {
        // Rows are scanned when horizontal and columns otherwise; for example, a row 1,1,1,1,1,1,0
        // has a run of six 1s that adds 6-2=4 when the 0 ends it.
        val outerLimit = if (horizontal) grid.height else grid.width
        val innerLimit = if (horizontal) grid.width else grid.height
        var penalty = 0
        for (i in 0 until outerLimit) {
            // The -1 start value is harmless even when the first cell is -1: runLength goes from 0
            // to 1, the same as the else branch.
            var previous: Byte = -1
            var runLength = 0
            for (j in 0 until innerLimit) {
                val bytes = grid.bytes
                val value = if (horizontal) bytes[i][j] else bytes[j][i]
                if (value == previous) {
                    runLength++
                } else {
                    // A run is scored only when a different value closes it, and only when it is
                    // at least five cells long.
                    if (runLength >= 5) {
                        penalty += runLength - 2
                    }
                    runLength = 1
                    previous = value
                }
            }
            // This flushes a run that reaches the end of the line, which would otherwise never be
            // scored.
            if (runLength >= 5) {
                penalty += runLength - 2
            }
        }
        return penalty
    }

    @JvmStatic
    fun objectsEqual(first: Any?, second: Any?): Boolean {
        // Two nulls, or the same reference, give true; a null paired with a non-null gives false
        // without calling equals.
        return first === second || first != null && first == second
    }

    @JvmStatic
    fun isPromptVisible(artwork: Artwork?): Boolean {
        // A null artwork counts as visible; otherwise showPrompt must be 1 and the prompt
        // non-blank, since && binds tighter than ||.
        return artwork == null || artwork.showPrompt == 1 && !artwork.prompt.isBlank()
    }

    @JvmStatic
    fun <T> toArrayList(iterator: Iterator<T>): ArrayList<T> {
        val list = ArrayList<T>()
        // The iterator is consumed by this loop, and an empty iterator yields an empty list.
        while (iterator.hasNext()) {
            list.add(iterator.next())
        }
        return list
    }

    /**
     * Reads the clock reference from the adaptation field of the packet at [position]
     * when the packet carries [pid] and has no error flag set.
     */
    @JvmStatic
    fun readClockReference(position: Int, pid: Int, reader: ByteReader): Long {
        reader.setPosition(position)
        // At least the four header bytes plus the one adaptation length byte must remain.
        if (reader.bytesLeft() < 5) {
            return TIME_UNSET
        }
        val header = reader.readInt()
        // Per the doc comment, bit 0x800000 is the error flag, so a flagged packet is rejected.
        if ((header and 0x800000) != 0) {
            return TIME_UNSET
        }
        // The PID is the 13 bits under mask 0x1fff00.
        if (((header and 0x1fff00) shr 8) != pid) {
            return TIME_UNSET
        }
        // Short-circuiting matters because each readUnsignedByte advances the reader, so the
        // length byte and then the flags byte are read only after the earlier checks pass.
        if ((header and 0x20) != 0 && reader.readUnsignedByte() >= 7 && reader.bytesLeft() >= 7
            && (reader.readUnsignedByte() and 0x10) == 0x10
        ) {
            val bytes = ByteArray(6)
            reader.readBytes(bytes, 0, 6)
            // Bytes 0-3 supply bits 32..1 and the top bit of byte 4 supplies bit 0, giving an
            // unsigned 33-bit value; for example, bytes 00 00 00 01 80 give (1 shl 1) or 1 = 3.
            val high = ((bytes[0].toLong() and 0xffL) shl 25) or
                    ((bytes[1].toLong() and 0xffL) shl 17) or
                    ((bytes[2].toLong() and 0xffL) shl 9) or
                    ((bytes[3].toLong() and 0xffL) shl 1)
            return ((bytes[4].toLong() and 0xffL) shr 7) or high
        }
        return TIME_UNSET
    }

    override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
         if(conversionData?.get("af_status") == "Organic"){

         }
    }

    override fun onConversionDataFail(error: String?) {
    }

    override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {
    }

    override fun onAttributionFailure(error: String?) {
    }
}
