package com.pelnoren.bkfire.club.common;

/**
 * Declares no members; it defines no drawable ids.
 */
public final class R$drawable {
}
