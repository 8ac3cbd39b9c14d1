/*
 * Empty layout resource holder that declares no members of its own.
 */
package com.pelnoren.bkfire.club.framework;

public final class R$layout {
}
