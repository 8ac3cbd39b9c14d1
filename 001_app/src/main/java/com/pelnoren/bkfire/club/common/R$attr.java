package com.pelnoren.bkfire.club.common;

/**
 * Declares no members; it defines no attribute ids.
 */
public final class R$attr {
}
