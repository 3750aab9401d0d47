/*
 * Reusable row view for pregnancy-week gallery entries, with two binding modes. OnStart draws a
 * compact grid tile with a week badge and one-line caption; tapping it opens FragGalley for that
 * week. OnStart2 draws a large detailed view with edit, delete and send-to-server controls, and
 * forwards actions to the owning FragGalley and an IUpdateResultServer. Both modes choose the
 * image the same way: a local file path first, then a server link, otherwise a placeholder.
 */
package com.rallatia.liommadar.Main.Tools.gallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rallatia.liommadar.Dialog.RelMessageBox;
import com.rallatia.liommadar.Main.Tools.pregnancyweeks.datamodel.PregnancyWeeksModel;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomRel;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;

public class ItemGalley extends CustomRel {
    private ProgressBar mProgress ;
    private ImageView imgSendToSever;

    public ItemGalley(Context mContext) {

        super(mContext, R.layout.rel_item_gallery);
        // Cached because both binding modes and stateSendToServer toggle these two views.
        mProgress=findViewById(R.id.progressSend);
        imgSendToSever=findViewById(R.id.imgSendToServer);
    }

    /**
     * Compact tile binding. Size is the full list length, forwarded to FragGalley in the bundle.
     */
    public void OnStart(PregnancyWeeksModel item, int size) {
        // Hides the send controls because the compact tile never shows send state.
        imgSendToSever.setVisibility(GONE);
        mProgress.setVisibility(GONE);
        ( (TextView) findViewById(R.id.text)).setText(item.getTxtPregnancy());

        // getImgPregnancy and getLink must be non-null, since equals is called on them. A local
        // path wins over a link.
        if (item.getImgPregnancy().equals("")&&item.getLink().equals("")) {
            ((ImageView) findViewById(R.id.img)).setImageResource(R.drawable.place_holder_n);
        } else if(!item.getImgPregnancy().equals("")) {
            Bitmap holder=BitmapFactory.decodeFile(item.getImgPregnancy());
            ((ImageView) findViewById(R.id.img)).setImageBitmap(holder);
        }else {
            // For a link "abc", the URL is the imageLinkServer string with "link" replaced by
            // "abc", and the placeholder shows until it loads.
            Setting.LoadImageWhitoutSize(getContext(),(ImageView)findViewById(R.id.img),getResources().getString(R.string.imageLinkServer)
                    .replace("link",item.getLink()),R.drawable.place_holder_n);
        }

        ViewGroup.LayoutParams layoutParams = findViewById(R.id.img).getLayoutParams();

        // Fills the cell width at a fixed _85sdp height.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._85sdp);


        findViewById(R.id.img).setLayoutParams(layoutParams);
        findViewById(R.id.edit).setVisibility(View.GONE);
        findViewById(R.id.delete).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.text)).setMaxLines(1);
        findViewById(R.id.number_week).setVisibility(View.VISIBLE);
        findViewById(R.id.txtNumber).setVisibility(View.VISIBLE);
        // Picks the badge colour by dark theme status. The gradient call with 15sdp values rounds
        // two corners.
        findViewById(R.id.number_week).setBackground(Setting.setBackGradiantWithRadiuse(getResources().getColor(mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorwhitedarkbluecolor2 : R.color.abiAsemoni), 0, 0, 0f, MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp), 0f, MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));

        ((TextView)findViewById(R.id.txtNumber)).setText("هفته"+item.getWeeksNO() );

        setOnClickListener(view -> {
            // Navigation waits until the press animation ends.
            mAnimation.PressClick(view).setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    FragGalley frag=new FragGalley();
                    Bundle bundle=new Bundle();
                    // Passes the list size so FragGalley knows how many entries exist.
                    bundle.putInt("GALLERY_SIZE_LIST",size);
                    frag.setArguments(bundle);
                    // weeksNO must be numeric, or parseInt throws NumberFormatException.
                    frag.setCurrentWeeks(Integer.parseInt(item.getWeeksNO()));
                    MainActivity.getGlobal().FinishFragStartFrag(frag);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });


        });
        // Runs after the theme-dependent call above, so the badge keeps this
        // colorwhitedarkbluecolor2 gradient.
        findViewById(R.id.number_week).setBackground(Setting.setBackGradiantWithRadiuse(getResources().getColor(R.color.colorwhitedarkbluecolor2),getResources().getColor(R.color.colorwhitedarkbluecolor2),getResources().getColor(R.color.colorwhitedarkbluecolor2), 0f,MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp),0f,MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));
    }


    /**
     * Detailed binding. Position is passed back to FragGalley for editing and deleting, and the
     * listener receives send requests.
     */
    @SuppressLint("SetTextI18n")
    public void OnStart2(PregnancyWeeksModel item, FragGalley context, int position, IUpdateResultServer listener) {
        // Applies send-state visibility first, before the rest of the view is filled.
        stateSendToServer(item);


        ( (TextView) findViewById(R.id.text)).setMaxLines(100);

        ( (TextView) findViewById(R.id.text)).setText(item.getTxtPregnancy());

        if (item.getImgPregnancy().equals("")&&item.getLink().equals("")) {
            ((ImageView) findViewById(R.id.img)).setImageResource(R.drawable.place_holder_n);
        } else if(!item.getImgPregnancy().equals("")) {
            Bitmap holder=BitmapFactory.decodeFile(item.getImgPregnancy());
            ((ImageView) findViewById(R.id.img)).setImageBitmap(holder);
        }else {
            Setting.LoadImageWhitoutSize(getContext(),(ImageView)findViewById(R.id.img),getResources().getString(R.string.imageLinkServer)
                    .replace("link",item.getLink()),R.drawable.place_holder_n);

        }

        findViewById(R.id.edit).setVisibility(View.VISIBLE);
        findViewById(R.id.delete).setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = findViewById(R.id.img).getLayoutParams();
        // Shows the image as a fixed 250sdp square instead of the tile's full-width strip.
        layoutParams.width = (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._250sdp);
        layoutParams.height = (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._250sdp);
        findViewById(R.id.img).setLayoutParams(layoutParams);
        findViewById(R.id.number_week).setVisibility(View.GONE);
        findViewById(R.id.txtNumber).setVisibility(View.GONE);
        findViewById(R.id.edit).setOnClickListener(v -> {
            context.EditItem(position);
        });

        findViewById(R.id.delete).setOnClickListener(v -> {

            // Deletion happens only after the user confirms. Both buttons close the message box.
            MainActivity.getGlobal().ShowMessageBox((new RelMessageBox(getContext())
                    .ButtonWithListeners(true, "",
                            "مطمئنی میخوای آیتم انتخابی رو حذف کنی؟"
                            , "حذف میکنم", "انصراف", v1 -> {
                                context.deleteItem(item,position,"item");
                             MainActivity.getGlobal().HideMessageBox();
                            }, v1 -> {
                                MainActivity.getGlobal().HideMessageBox();
                            }, "#ff0000", R.drawable.red_alert)));
        });
        ImageView imgEdit=findViewById(R.id.edit);
        // Tints the edit and delete icons white in dark theme and veryDarkSorme otherwise.
        new Setting().changeSvgColor(getContext(),imgEdit,mLocalData.getDarkThemeStatus(getContext())?R.color.colorWhite:R.color.veryDarkSorme);
        imgEdit=findViewById(R.id.delete);
        new Setting().changeSvgColor(getContext(),imgEdit,mLocalData.getDarkThemeStatus(getContext())?R.color.colorWhite:R.color.veryDarkSorme);


        // The refresh icon in state -1 reaches this same listener through callOnClick.
        findViewById(R.id.imgSendToServer).setOnClickListener(view -> {
            listener.getDataServer(item);
        });

    }

    /*
    -1=no send
     1=sendToServer
     2=pregressSend
     0=don,t saveToObject and showsendimage
     */
    private void stateSendToServer(PregnancyWeeksModel item) {
        // Without a local image, all send controls are hidden whatever the state. Values other
        // than -1, 0, 1 and 2 leave visibility unchanged.
        if (!item.getImgPregnancy().equals("")) {
            if (item.getSendToServer()==2) {
                findViewById(R.id.imgRefresh).setVisibility(GONE);
                mProgress.setVisibility(VISIBLE);
                // INVISIBLE keeps the send icon's space, so the layout does not shift between
                // states.
                findViewById(R.id.imgSendToServer).setVisibility(INVISIBLE);
            } else if (item.getSendToServer()==1) {
                findViewById(R.id.imgRefresh).setVisibility(GONE);
                mProgress.setVisibility(GONE);
                findViewById(R.id.imgSendToServer).setVisibility(INVISIBLE);
            } else if (item.getSendToServer()==-1) {
                findViewById(R.id.imgRefresh).setVisibility(VISIBLE);
                mProgress.setVisibility(GONE);
                findViewById(R.id.imgSendToServer).setVisibility(INVISIBLE);
                // Retry reuses the send icon's click handler rather than calling the listener
                // directly.
                findViewById(R.id.imgRefresh).setOnClickListener(v -> {
                    mAnimation.PressClick(v);
                    findViewById(R.id.imgSendToServer).callOnClick();
                });
            } else if (item.getSendToServer()==0) {
                findViewById(R.id.imgRefresh).setVisibility(GONE);
                imgSendToSever.setVisibility(VISIBLE);
                mProgress.setVisibility(GONE);
                findViewById(R.id.imgRefresh).setVisibility(GONE);
            }
        }else {
            mProgress.setVisibility(GONE);
            findViewById(R.id.imgRefresh).setVisibility(GONE);
            findViewById(R.id.imgSendToServer).setVisibility(GONE);
        }
    }




}
