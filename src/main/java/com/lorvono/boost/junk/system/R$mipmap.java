/*
 * Empty holder: no mipmap resource IDs are declared in this class.
 */
package com.lorvono.boost.junk.system;

public final class R$mipmap {
}
