/*
 * Declares no menu resource IDs; nothing here to reference.
 */
package com.lorvono.boost.junk.system;

public final class R$menu {
}
