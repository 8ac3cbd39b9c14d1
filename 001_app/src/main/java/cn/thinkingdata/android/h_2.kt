package cn.thinkingdata.android

import android.media.MediaFormat
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.util.TreeMap

class h_2 : e9.p {

    companion object {
        /** Builds a signature string from the method name, its parameter descriptors and its return descriptor. */
        @JvmStatic
        fun a(executable: Method): String {
            val name = executable.name
            // Parameter descriptors are joined with no separator inside the parentheses, and
            // nothing separates the name from "(" or ")" from the return descriptor.
            val argTypes = executable.parameterTypes.joinToString(prefix = "(", postfix = ")", separator = "") {
                fe.d_2.b(it)
            }
            val returnType = fe.d_2.b(executable.returnType)
            return name + argTypes + returnType
        }

        @JvmStatic
        fun c(number: Int, name: String?) {

            // Zero is accepted. A null name appears as "null" in the IllegalArgumentException
            // message.
            require(number >= 0) {
                "$name cannot be negative but was: $number"
            }
        }

        /**
         * Calculates the final progression value, taking into account differences in boundaries.
         * @param start the start value
         * @param end value intended as the end of the progression
         * @param step increment, or -increment if progression is decreasing
         * @throws IllegalArgumentException if the progression step is zero
         * @return the final value of the progression
         */
        @JvmStatic
        fun d(
            start: Int, end: Int,
            step: Int
        ): Int = when {
            step > 0 -> {
                // Moves end back onto the step grid anchored at start: start=0, end=10, step=3
                // gives 10 - 1 = 9, the last of 0,3,6,9.
                if (start >= end) end else
                    end - floorMod(floorMod(end, step) - floorMod(start, step), step)
            }
            step < 0 -> {
                // Mirror case for a descending range: start=10, end=1, step=-3 gives 1 + 0 = 1,
                // the last of 10,7,4,1.
                if (start <= end) end else
                    end + floorMod(floorMod(start, -step) - floorMod(end, -step), -step)
            }
            else -> {
                throw IllegalArgumentException("Step is zero.")
            }
        }

        /** Remainder of [a] divided by [b], shifted by [b] when it is negative. */
        private fun floorMod(a: Int, b: Int): Int {
            // Kotlin % keeps the dividend's sign, so -1 % 3 is -1. Adding b yields 2, which keeps
            // the result in [0, b) for positive b.
            val mod = a % b
            return if (mod < 0) mod + b else mod
        }

        /**
         * Packs the first two bytes of an incomplete UTF-8 sequence into a state value.
         * @param byte0 The first byte.
         * @param byte1 The second byte.
         * @return The packed value, or -1 if the bytes cannot start a valid sequence.
         */
        @JvmStatic
        fun e(byte0: Int, byte1: Int): Int =
            if (byte0 > -12 || byte1 > -65) -1 else byte0 xor (byte1 shl 8)

        /**
         * Packs the bytes of a UTF-8 sequence that is cut off at [limit] into a state value.
         *
         * @param bytes The byte array containing the UTF-8 bytes.
         * @param start The offset just after the lead byte of the sequence.
         * @param limit The limit offset of the UTF-8 bytes.
         * @return The packed state, or -1 if the bytes are invalid.
         */
        @JvmStatic
        fun f(bytes: ByteArray, start: Int, limit: Int): Int {
            val byte0 = bytes[start - 1].toInt()
            // This is the number of continuation bytes present, 0 to 2. h only calls here when the
            // sequence is cut short.
            return when (limit - start) {
                0 ->
                    // Only the lead byte of the sequence is present.
                    if (byte0 > -12) -1 else byte0
                1 -> e(byte0, bytes[start].toInt())
                2 -> {
                    val byte1 = bytes[start].toInt()
                    val byte2 = bytes[start + 1].toInt()
                    // Signed bytes above -12 are leads beyond 0xF4. Continuation bytes are
                    // 0x80..0xBF, which is -128..-65 signed.
                    return if (byte0 > -12 || byte1 > -65 || byte2 > -65) {
                        -1 // Not valid UTF-8.
                    } else byte0 xor byte1.shl(8) xor byte2.shl(16)
                }
                else ->
                    throw AssertionError()
            }
        }

        /** Sets an integer value on the format unless the value is -1. */
        @JvmStatic
        fun MediaFormat.g(key: String, value: Int) {
            // -1 means "not set". Any other value, including 0, is written.
            if (value != -1) {
                setInteger(key, value)
            }
        }

        /**
         * Checks whether {@code data[start(inclusive)...limit(exclusive)]} is well-formed UTF-8.
         *
         * @param data The source data.
         * @param start The start index (inclusive) at which to start checking the validity.
         * @param limit The limit (exclusive) where to stop the checking.
         * @return 0 if every sequence is complete and valid, -1 if an invalid byte is found, or a
         * state value describing a sequence that is cut off at {@code limit}.
         */
        @JvmStatic
        fun h(data: ByteArray, start: Int, limit: Int): Int {
            var index = start
            // Skip leading ASCII bytes.
            while (index < limit && data[index] >= 0) {
                index++
            }
            while (index < limit) {
                val byte0 = data[index++].toInt()
                if (byte0 < 0) {
                    // Below -0x20 means unsigned below 0xE0: a 2-byte lead, or a stray
                    // continuation byte.
                    if (byte0 < -0x20) {
                        // 2 byte codepoint.
                        if (index >= limit) {
                            // The lead byte itself is the state. It is at most -33, so it never
                            // collides with 0 or -1.
                            return byte0
                        }
                        // Leads below 0xC2 are rejected, covering continuation bytes and the
                        // overlong leads 0xC0 and 0xC1.
                        if (byte0 < -0x3e || data[index++] > -0x41) {
                            return -1
                        }
                    } else if (byte0 < -0x10) {
                        // 3 byte codepoint.
                        if (index >= limit - 1) {
                            return f(data, index, limit)
                        }
                        val byte1 = data[index++].toInt()
                        // Lead 0xE0 needs a second byte of at least 0xA0 (rejects overlong forms).
                        // Lead 0xED needs one below 0xA0 (rejects UTF-16 surrogates).
                        if (byte1 > -0x41 ||
                            (byte0 == -0x20 && byte1 < -0x60) ||
                            (byte0 == -0x13 && byte1 >= -0x60) ||
                            data[index++] > -0x41
                        ) {
                            return -1
                        }
                    } else {
                        // 4 byte codepoint.
                        if (index >= limit - 2) {
                            return f(data, index, limit)
                        }
                        val byte1 = data[index++].toInt()
                        if (byte1 > -65 ||
                            ((byte1 + 0x70) + byte0.shl(28)).shr(30) != 0 ||
                            data[index++] > -65 ||
                            data[index++] > -65
                        ) {
                            return -1
                        }
                    }
                }
            }
            return 0
        }

        /**
         * Picks a value: when [enumValuesMirror] is set, from the first of the two enum values found
         * in [enumValues] combined with [other]; otherwise from [enumValues] with [other] added.
         */
        @JvmStatic
        fun i(
                enumValues: Set<Any?>,
                firstMatchIf: Enum<*>?,
                secondMatchIf: Enum<*>?,
                other: Any?,
                enumValuesMirror: Boolean
        ): Any? {
            if (enumValuesMirror) {
                val matches = when {
                    enumValues.contains(firstMatchIf) -> firstMatchIf
                    enumValues.contains(secondMatchIf) -> secondMatchIf
                    else -> null
                }
                return when {
                    // If firstMatchIf was found and other equals secondMatchIf, the result is
                    // null. Otherwise a non-null other wins over the match.
                    firstMatchIf == matches && other == secondMatchIf -> null
                    other != null -> other
                    else -> matches
                }
            }
            var effectiveValues: Set<*> = enumValues
            if (other != null) {
                val combined = (enumValues + other).toSet()
                // If the combination yields null, enumValues is used unchanged.
                if (combined != null) {
                    effectiveValues = combined
                }
            }
            return effectiveValues.singleOrNull()
        }

        /** Sets the CSD buffers using the provided initialization data.  */
        @JvmStatic
        fun MediaFormat.j(initializationData: List<ByteArray>) {
            // Keys run "csd-0", "csd-1", … in list order, and an empty list sets none.
            // ByteBuffer.wrap does not copy, so the buffers share the arrays.
            for (i in initializationData.indices) {
                setByteBuffer("csd-$i", ByteBuffer.wrap(initializationData[i]))
            }
        }
    }

    override fun b(): Any {
        // A new empty map on every call. TreeMap needs mutually comparable keys.
        return TreeMap<Any, Any>()
    }
}
