/*
 * Singleton callback for AppLovin SDK initialization. It ignores the configuration and only reads
 * MainActivity.NONE into a local variable, changing no state.
 */
package app.clean.listeners;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.lorvono.boost.junk.system.act.MainActivity;

public final class AppLovinInitListener implements AppLovinSdk.SdkInitializationListener {

   /**
    * Stateless, so a single shared instance is enough.
    */
   public static final AppLovinInitListener INSTANCE = new AppLovinInitListener();

   @Override
   public final void onSdkInitialized(AppLovinSdkConfiguration configuration) {
      int value = MainActivity.NONE;
   }
}
