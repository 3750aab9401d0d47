/*
 * Builds a reusable screen header with a title, a description, a back icon, an optional share icon
 * and an optional text action on the left. The constructor inflates the layout, hides the left
 * text and colours the icons for the current dark or light theme. Callers then chain setInfo and
 * choose the back behaviour with ClickOnBack. Tapping the read-more label fades it out and lets
 * the description expand to its full height.
 */
package com.rallatia.liommadar.Main.Tools;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar.Setting.mLocalData;

public class RelHeader extends RelativeLayout {

    public RelHeader(Context context) {
        super(context);
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.rel_header, this, true);
        Setting.setTypeFace(findViewById(R.id.txtTitle));
        Setting.setTypeFace(findViewById(R.id.txtLeft));
        findViewById(R.id.txtLeft).setVisibility(GONE);
        new Setting().changeSvgColor(getContext(), findViewById(R.id.imgBack), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.colorDarkBlue);
        // Justified text needs Android 8.0 (API 26), so older devices keep the default alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((TextView) findViewById(R.id.txtDescription)).setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
        new Setting().changeSvgColor(getContext(), findViewById(R.id.imgShare),mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.DrakBlueThem);
        findViewById(R.id.txtReadMore).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the label and setting WRAP_CONTENT lets the description grow to fit all
                // of its text.
                RelHeader.this.moreVisibleOrGONE(GONE, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });

    }
    /**
     * Fades the read-more label in or out to match the requested visibility, then sets the
     * description's height. The float is cast to int, so a LayoutParams constant such as
     * WRAP_CONTENT passes through unchanged.
     */
    public void moreVisibleOrGONE(int gone,float heightParams){
        findViewById(R.id.txtReadMore).setVisibility(gone);
        if(gone == View.VISIBLE) {
            animVisible();
        }else {
            animGone();
        }
            TextView txtDescription = findViewById(R.id.txtDescription);
            ViewGroup.LayoutParams params = txtDescription.getLayoutParams();
            params.height = (int)heightParams;
            txtDescription.setLayoutParams(params);
            new Setting().TransitionResize( findViewById(R.id.relTop));
    }
    private void animGone() {
        mAnimation.myFadeOut(findViewById(R.id.txtReadMore), 0,500).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Detaches the finished fade from the label.
                findViewById(R.id.txtReadMore).clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void animVisible() {
        mAnimation.myFadeIn(findViewById(R.id.txtReadMore), 0,500).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                findViewById(R.id.txtReadMore).clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public RelHeader setInfo(String title ,String description){
        ((TextView)findViewById(R.id.txtTitle)).setText(title);
        ((TextView)findViewById(R.id.txtDescription)).setText(description);
        return this;
    }
    public void setMoreVisibility(int Visibillity){
        findViewById(R.id.txtReadMore).setVisibility(Visibillity);
    }
    /**
     * With a null listener, the back icon plays the press animation and calls the fragment's
     * mBackPressed only when the animation ends. A non-null listener replaces that behaviour, and
     * the fragment is then not used.
     */
    public void ClickOnBack(final mFragment fragment,OnClickListener OnClickListener){
        findViewById(R.id.imgBack).setOnClickListener(OnClickListener == null ? v -> mAnimation.PressClick(v).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                fragment.mBackPressed();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }) : OnClickListener);
    }
    public void visibility(int visibility) {
        // Any value other than VISIBLE, including INVISIBLE, hides the description as GONE, so it
        // takes no space.
        findViewById(R.id.txtDescription).setVisibility(visibility == View.VISIBLE ? View.VISIBLE : View.GONE);
    }
    /**
     * Makes the share icon visible, attaches the listener and recolours the icon for the current
     * theme.
     */
    public void withShare(OnClickListener OnClickListener){
        findViewById(R.id.imgShare).setVisibility(View.VISIBLE);
        findViewById(R.id.imgShare).setOnClickListener(OnClickListener);
        new Setting().changeSvgColor(getContext(), findViewById(R.id.imgShare),mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.colorDarkBlue);
    }
    public void setTextLeft(String text,OnClickListener onClickListener){
        findViewById(R.id.txtLeft).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.txtLeft)).setText(text);
        // A null listener leaves any earlier click handler on the left text in place.
        if(onClickListener != null){
            findViewById(R.id.txtLeft).setOnClickListener(onClickListener);
        }
    }
}
