package com.pelnoren.bkfire.club.app;

/**
 * Declares no members, so it provides no drawable resource identifiers.
 */
public final class R$drawable {
}
