/*
 * Empty holder: no interpolator resource IDs are declared here.
 */
package com.lorvono.boost.junk.system;

public final class R$interpolator {
}
