/*
 * Empty id resource holder with only a public no-argument constructor.
 */
package com.pelnoren.bkfire.club.framework;

public final class R$id {
    public R$id() {
    }
}
