package com.pelnoren.bkfire.club.app;

/**
 * Declares no members, so it provides no layout resource identifiers.
 */
public final class R$layout {
}
