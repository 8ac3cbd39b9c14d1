package com.pelnoren.bkfire.club.app;

/**
 * Declares no members, so it provides no style resource identifiers.
 */
public final class R$style {
}
