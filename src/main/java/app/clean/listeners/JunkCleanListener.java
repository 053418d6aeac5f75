/*
 * Implements SimpleJunkAdapter.SimpleJunkCallback while only holding a JunkCleanActivity
 * reference. It declares no methods of its own.
 */
package app.clean.listeners;

import com.lorvono.boost.junk.system.act.JunkCleanActivity;

import app.data.SimpleJunkAdapter;

public final class JunkCleanListener implements SimpleJunkAdapter.SimpleJunkCallback {

   public final JunkCleanActivity activity;

   public JunkCleanListener(JunkCleanActivity activity) {
      this.activity = activity;
   }
}
