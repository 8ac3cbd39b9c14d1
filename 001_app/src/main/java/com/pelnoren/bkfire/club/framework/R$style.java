/*
 * Empty style resource holder with only a public no-argument constructor.
 */
package com.pelnoren.bkfire.club.framework;

public final class R$style {
    public R$style() {
    }
}
