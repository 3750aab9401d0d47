/*
 * Builds an advertisement banner view from an ad_item and wires its click so the ad is counted and
 * its action opened. The constructor picks one of two layouts by banner size and then hands off to
 * setBanner, which fills that layout. setBanner has two paths: a coloured text strip, or an
 * image/card banner. The image path itself chooses between a card with icon, description, title
 * and button when the item has text, and a plain image whose height follows the item's own size
 * code when it has none. A positive wait time starts a countdown that hides the banner when it
 * finishes.
 */
package com.rallatia.liommadar.AdZone;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Ads.AdManager;
import com.rallatia.liommadar.Setting.CountDownEvent;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.DeepLinks;
import com.rallatia.liommadar._Core.requset.Ads.ad_item;

public class RelAdZoneBanner extends RelativeLayout {

    /**
     * Size codes passed in by the caller; only TEXT_BANNER and CUSTOM_BANNER are compared against
     * in this class, so every other value, such as SMALL_IMAGE, takes the same image path.
     */
    public static int SMALL_IMAGE = 10;
    public static int NORMAL_IMAGE = 20;
    public static int BIG_IMAGE = 30;
    public static int TEXT_BANNER = 100;
    public static int CUSTOM_BANNER = 140;
    int bannerSize;

    /**
     * The ad being shown; every colour string read from it must be accepted by Color.parseColor
     * (for example "#FF0000"), otherwise that call throws while the view is being built.
     */
    ad_item item;

    public RelAdZoneBanner(Context context, ad_item ad_item, int bannerSize) {
        super(context);
        this.bannerSize = bannerSize;
        this.item = ad_item;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // CUSTOM_BANNER (140) inflates the custom layout and every other size the standard one;
        // both must provide the view ids that setBanner looks up, because findViewById would
        // otherwise return null.
        if (bannerSize != CUSTOM_BANNER) {
            inflater.inflate(R.layout.rel_ad_zone_banner, this, true);
        } else {
            inflater.inflate(R.layout.rel_ad_zone_custom_banner, this, true);
        }
        // Runs after inflation because setBanner finds its child views inside the layout just
        // attached to this view.
        setBanner(bannerSize);

    }

    /**
     * The parameter shadows the field of the same name, so the branch follows the value passed in
     * here, which the constructor makes the same as the field.
     */
    public void setBanner(int bannerSize) {

        // With a wait time of zero or less no countdown starts and the banner stays visible.
        if (item.getWaitTime() > 0) {

            Setting.countDownTimer(item.getWaitTime(), new CountDownEvent() {

                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {

                    // When the countdown ends the whole clickable item is hidden, the back-block
                    // flag in nValue is cleared, and the countdown is deregistered.
                    findViewById(R.id.relItem).setVisibility(View.GONE);
                    nValue.getGlobal().setBlockBack(false);
                    Setting.removeCountDown();
                }

            });
        }
        // TEXT_BANNER (100) builds a text-only strip; any other value falls through to the image
        // path below.
        if (bannerSize == TEXT_BANNER) {
            findViewById(R.id.relItem).setOnClickListener(v -> {
                // The click work is passed to Setting.OnAnimationEnd together with the press
                // animation, so it is handed off alongside the animation rather than run directly
                // in the listener.
                Setting.OnAnimationEnd(mAnimation.PressClick(v), () -> {
                    // The ad is counted before any dialog is closed or the action is opened, with
                    // a count of 1 for each click.
                    new AdManager().countAd(item.getId(), item.getTarget(), item.getType(), 1);

                    if (MainActivity.getGlobal().isMainDialogShow) {
                        MainActivity.getGlobal().hideMainDialogs();
                    }
                    if (MainActivity.getGlobal().showAdDialog) {
                        MainActivity.getGlobal().hideAdDialog();
                    }
                    if (item.getAction().startsWith("http")) {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getAction()));
                        getContext().startActivity(i);
                    } else {
                        new DeepLinks(item.getAction()).onStart();
                    }
                });

            });


            // The same back colour is passed for both colour arguments, with a _20sdp radius.
            findViewById(R.id.relContent).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor(item.getBackColor()), Color.parseColor(item.getBackColor()),
                    MainActivity.getGlobal().getResources().getDimension(R.dimen._20sdp)));
            ((TextView) findViewById(R.id.txtBanner)).setText(item.getText());
            ((TextView) findViewById(R.id.txtBanner)).setTextColor(Color.parseColor(item.getTextColor()));
        } else {

            // The typeface is applied to the corner title on both image sub-paths, including the
            // one where the card holding it is hidden.
            new Setting().setTypeFace(((TextView) findViewById(R.id.txtCorner)));
            findViewById(R.id.relItem).setOnClickListener(v -> {
                Setting.OnAnimationEnd(mAnimation.PressClick(v), () -> {

                    new AdManager().countAd(item.getId(), item.getTarget(), item.getType(), 1);


                    if (MainActivity.getGlobal().isMainDialogShow) {
                        MainActivity.getGlobal().hideMainDialogs();
                    }
                    if (MainActivity.getGlobal().showAdDialog) {
                        MainActivity.getGlobal().hideAdDialog();
                    }
                    if (item.getAction().startsWith("http")) {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getAction()));
                        getContext().startActivity(i);
                    } else {
                        new DeepLinks(item.getAction()).onStart();
                    }
                });

            });

            // An item with non-empty text gets the richer card (relAdV2), and cardView is hidden;
            // a null or empty text shows only the image card.
            if (item.getText() != null && !item.getText().equals("")) {
                findViewById(R.id.cardView).setVisibility(GONE);
                findViewById(R.id.relAdV2).setVisibility(VISIBLE);

                // The title colour fills the corner label and also colours the button text further
                // down, so the button reads in the title colour over the button colour.
                findViewById(R.id.txtCorner).setBackground(Setting.setBackGradiantWithRadiuse(Color.parseColor(item.getTitleColor()), Color.parseColor(item.getTitleColor()), Color.parseColor(item.getTitleColor()), 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp), 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));
                findViewById(R.id.txtAction).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor(item.getBtnColor()), Color.parseColor(item.getBtnColor()),
                        MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp)));

                Setting.LoadImageWhitoutSizeNoPLace(getContext(), findViewById(R.id.imgIcon), item.getImg());

                ((TextView) findViewById(R.id.txtDescription)).setText(item.getText());
                ((TextView) findViewById(R.id.txtCorner)).setText(item.getTitle());
                ((TextView) findViewById(R.id.txtAction)).setText(item.getBtnText());
                ((TextView) findViewById(R.id.txtAction)).setTextColor(Color.parseColor(item.getTitleColor()));

                findViewById(R.id.relAdV2).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor(item.getBackColor()), Color.parseColor(item.getBackColor()),
                        MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));
            } else {
                findViewById(R.id.cardView).setVisibility(VISIBLE);
                findViewById(R.id.relAdV2).setVisibility(GONE);
                // Without text, the ad image goes into imgBanner and the card height comes from
                // the item's size code rather than from the bannerSize argument.
                Setting.LoadImageWhitoutSizeNoPLace(getContext(), findViewById(R.id.imgBanner), item.getImg());
                // Size code 0 gives _50sdp, 1 gives _70sdp, and any other value, such as 2 or -1,
                // gives _90sdp.
                if (item.getBannerSize() == 0) {
                    findViewById(R.id.cardView).getLayoutParams().height = (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._50sdp);
                } else if (item.getBannerSize() == 1) {

                    findViewById(R.id.cardView).getLayoutParams().height = (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._70sdp);
                } else {
                    findViewById(R.id.cardView).getLayoutParams().height = (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._90sdp);
                }
            }
        }
    }


}
