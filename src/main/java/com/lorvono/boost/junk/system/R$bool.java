/*
 * Empty holder: no bool resource IDs are declared in this class.
 */
package com.lorvono.boost.junk.system;

public final class R$bool {
}
