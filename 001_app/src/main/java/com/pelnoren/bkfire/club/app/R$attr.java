package com.pelnoren.bkfire.club.app;

/**
 * Declares no members, so it provides no attribute resource identifiers.
 */
public final class R$attr {
}
