// Stand-in for the Tapsell ad SDK's banner view (ir.tapsell.sdk.bannerads.TapsellBannerView). No ad
// service is rebuilt: every load reports to the listener that no ad is available, and the view
// stays empty.
package ir.tapsell.sdk.bannerads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TapsellBannerView extends FrameLayout {
    private TapsellBannerViewEventListener eventListener;

    public TapsellBannerView(Context context) {
        super(context);
    }

    public TapsellBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TapsellBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The answer is posted, so a listener set right after this call still hears it.
     */
    public void loadAd(Context context, String zoneId, TapsellBannerType type) {
        post(() -> {
            if (eventListener != null)
                eventListener.onNoAdAvailable();
        });
    }

    public void setEventListener(TapsellBannerViewEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void hideBannerView() {
        setVisibility(GONE);
        if (eventListener != null)
            eventListener.onHideBannerView();
    }
}
