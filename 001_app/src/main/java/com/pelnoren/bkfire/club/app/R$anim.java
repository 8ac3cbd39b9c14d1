package com.pelnoren.bkfire.club.app;

/**
 * Declares no members, so it provides no animation resource identifiers.
 */
public final class R$anim {
}
