/*
 * Declares no plurals resource IDs; the class has no fields.
 */
package com.lorvono.boost.junk.system;

public final class R$plurals {
}
