package com.pelnoren.bkfire.club.app;

/**
 * Declares no members, so it provides no XML resource identifiers.
 */
public final class R$xml {
}
