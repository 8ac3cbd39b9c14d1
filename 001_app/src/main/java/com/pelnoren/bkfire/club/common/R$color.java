package com.pelnoren.bkfire.club.common;

/**
 * Declares no members; it defines no color ids.
 */
public final class R$color {
}
