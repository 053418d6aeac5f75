/*
 * Empty holder: declares no animator resource IDs and has no fields.
 */
package com.lorvono.boost.junk.system;

public final class R$animator {
}
