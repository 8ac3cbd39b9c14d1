package com.pelnoren.bkfire.club.app;

/**
 * Declares no members, so it provides no raw resource identifiers.
 */
public final class R$raw {
}
