/*
 * Declares no xml resource IDs; the class body is empty.
 */
package com.lorvono.boost.junk.system;

public final class R$xml {
}
