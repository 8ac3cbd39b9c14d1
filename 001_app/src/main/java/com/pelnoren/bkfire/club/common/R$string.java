package com.pelnoren.bkfire.club.common;

/**
 * Declares no members; it defines no string ids.
 */
public final class R$string {
}
