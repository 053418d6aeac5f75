package com.lorvono.boost.junk.system;

/**
 * Declares no constants, so no font resource ID is named here.
 */
public final class R$font {
}
