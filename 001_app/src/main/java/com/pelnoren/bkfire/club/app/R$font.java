package com.pelnoren.bkfire.club.app;

/**
 * Declares no members, so it provides no font resource identifiers.
 */
public final class R$font {
}
