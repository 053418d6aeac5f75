/*
 * Declares no array resource IDs, so nothing here can be referenced.
 */
package com.lorvono.boost.junk.system;

public final class R$array {
}
