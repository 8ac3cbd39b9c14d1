package com.pelnoren.bkfire.club.app;

/**
 * Declares no members, so it provides no color resource identifiers.
 */
public final class R$color {
}
