/*
 * Singleton callback for Google Mobile Ads initialization. Its handler ignores the status and only
 * reads MainActivity.NONE into a local variable, so finishing initialization changes no state.
 */
package app.clean.listeners;

import com.lorvono.boost.junk.system.act.MainActivity;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitCompleteListener implements OnInitializationCompleteListener {

   /**
    * The listener has no fields, so one shared instance serves every registration.
    */
   public static final AdsInitCompleteListener INSTANCE = new AdsInitCompleteListener();

   @Override
   public final void onInitializationComplete(InitializationStatus status) {
      int value = MainActivity.NONE;
   }
}
