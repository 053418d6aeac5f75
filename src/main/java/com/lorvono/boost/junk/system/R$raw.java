/*
 * Empty holder: no raw resource IDs are declared here.
 */
package com.lorvono.boost.junk.system;

public final class R$raw {
}
