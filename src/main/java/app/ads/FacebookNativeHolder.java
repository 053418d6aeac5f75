/*
 * Holds one Facebook native ad with its loading flag, and inflates and binds it into a parent view
 * group once it is ready. renderInto unregisters earlier views, inflates a layout, fills the text,
 * ad options and media views, and registers them for interaction. It then tells the callback and
 * increments a show counter kept in preferences. NativeAdManager caches these holders, and
 * FacebookNativeListener clears loading and triggers rendering when a load finishes.
 */
package app.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.WnApp;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import app.boost.battery.PrefUtil;
import app.analytics.Analytics;

import java.util.ArrayList;
import java.util.List;

public class FacebookNativeHolder {
    /**
     * Set by NativeAdManager before loadAd, and cleared by FacebookNativeListener on load, error
     * or media download.
     */
    public boolean loading = false;
    public com.facebook.ads.NativeAd nativeAd;

    public boolean isReady() {
        // Ready means an ad object exists, has finished loading and has not been invalidated by
        // the SDK, and renderInto does nothing otherwise.
        return nativeAd != null && nativeAd.isAdLoaded() && !nativeAd.isAdInvalidated();
    }

    public void renderInto(Context context, ViewGroup parent, NativeAdManager.AdCallback callback) {
        if (!isReady()) return;

        // Gỡ view cũ (nếu có) để tránh gắn chồng
        this.nativeAd.unregisterView();

        // The layout is inflated with attachToRoot false and then added explicitly, so each call
        // appends a new layout to parent without removing its existing children.
        NativeAdLayout root =
                (NativeAdLayout) LayoutInflater.from(context)
                        .inflate(R.layout.view_fb_ad_lay3, parent, false);
        parent.addView(root);

        // ----- Ad Options (chip “i”) -----
        LinearLayout adChoicesContainer = root.findViewById(R.id.ad_choices_container);
        // The container is cleared before the options view goes in at index 0, so it holds only
        // this chip.
        AdOptionsView adOptions = new AdOptionsView(context, this.nativeAd, root);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptions, 0);

        // ----- Views trong layout -----
        MediaView         ivIcon = root.findViewById(R.id.native_ad_icon);
        TextView          tvTitle = root.findViewById(R.id.native_ad_title);
        MediaView         mvMedia = root.findViewById(R.id.native_ad_media);
        TextView          tvSocial = root.findViewById(R.id.native_ad_social_context);
        TextView          tvBody   = root.findViewById(R.id.native_ad_body);
        TextView          tvSponsored = root.findViewById(R.id.native_ad_sponsored_label);
        Button            btnCta = root.findViewById(R.id.native_ad_call_to_action);

        // ----- Bind dữ liệu NativeAd -----
        tvTitle.setText(this.nativeAd.getAdvertiserName());
        tvBody.setText(this.nativeAd.getAdBodyText());
        tvSocial.setText(this.nativeAd.getAdSocialContext());

        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        btnCta.setVisibility(this.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        btnCta.setText(this.nativeAd.getAdCallToAction());
        tvSponsored.setText(this.nativeAd.getSponsoredTranslation());

        List<View> clickable = new ArrayList<>();
        // Only the call-to-action button goes in the clickable list, and registration also
        // receives the root, media view and icon view.
        clickable.add(btnCta);

        // ----- Đăng ký cho interaction -----
        // Truyền đúng các view để clickable: root, media, icon, list nút
        this.nativeAd.registerViewForInteraction(root, mvMedia, ivIcon, clickable);
        // onLoaded fires only after the views are bound and registered.
        if (callback != null) callback.onLoaded();
        btnCta.setBackgroundResource(R.drawable.red_rec_bev);

        // For example, a stored 11 becomes 12, which logs the event and stores 12. A stored 14
        // becomes 15, which is not stored, so the value stays 14 and every later render computes
        // 15 again. The counter therefore stops at 14, and the 12 event fires only on the render
        // that moves it from 11 to 12.
        int showAdTimes = PrefUtil.getWnInt(
                WnApp.getInstance(),"SHOW_AD_TIMES");
        showAdTimes ++;
        if(showAdTimes == 12)
        {
            Analytics.logEvent("IPU_12");
        }
        if(showAdTimes <15) {
            PrefUtil.putWnInt(
                    WnApp.getInstance(),"SHOW_AD_TIMES", showAdTimes);
        }
        Analytics.logEvent("AD_NAT_SHOWN");
    }

}
