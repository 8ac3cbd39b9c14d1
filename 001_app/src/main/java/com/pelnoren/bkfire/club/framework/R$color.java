/*
 * Empty color resource holder with only a public no-argument constructor.
 */
package com.pelnoren.bkfire.club.framework;

public final class R$color {
    public R$color() {
    }
}
