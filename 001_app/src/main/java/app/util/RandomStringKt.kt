/*
 * Appends the result of v_2.X between 6 and 16 times, a randomly chosen count.
 */
package app.util

import kotlin.random.Random
import kotlin.text.v_2

fun generateRandomString(): String {
    return buildString {
        for (i in 1..(6..16).random(Random.Default)) {
            append(v_2.X(Random.Default))
        }
    }
}
