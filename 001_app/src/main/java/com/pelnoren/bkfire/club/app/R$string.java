package com.pelnoren.bkfire.club.app;

/**
 * Declares no members, so it provides no string resource identifiers.
 */
public final class R$string {
}
