package com.pelnoren.bkfire.club.app;

/**
 * Declares no members, so it provides no menu resource identifiers.
 */
public final class R$menu {
}
