/*
 * A list row that shows one ModelNews item with a collapsible body text, an optional icon card and
 * an optional action button. The constructor records the layout's initial max lines and shadow
 * visibility. OnStart restores both before binding, so a recycled row starts collapsed whatever
 * the previous item did. A tap on the row or on read-more expands the text through
 * MoreVisibleOrNo. The button opens actions starting with "http" in a view intent and passes other
 * actions to DeepLinks.
 */
package com.rallatia.liommadar.Other.News;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.Layout;
import android.view.animation.Animation;
import android.widget.TextView;

import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomRel;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.DeepLinks;
import com.rallatia.liommadar._Core.requset.News.ModelNews;

public class RelItemNews extends CustomRel {


    /**
     * Max lines of text3 as inflated from rel_item_news. This is the collapsed state that OnStart
     * returns to.
     */
    private final int collapsedMaxLines;
    /**
     * Initial visibility of the bottom shadow, restored on each bind because animGone hides the
     * shadow.
     */
    private final int shadowVisibility;

    public RelItemNews(Context context) {
        super(context, R.layout.rel_item_news);
        collapsedMaxLines = ((TextView)findViewById(R.id.text3)).getMaxLines();
        shadowVisibility = findViewById(R.id.imgShadowBottomNas).getVisibility();
    }

    public void OnStart(ModelNews item) {
        setStyle();
        ((TextView)findViewById(R.id.text3)).setMaxLines(collapsedMaxLines);
        findViewById(R.id.imgShadowBottomNas).setVisibility(shadowVisibility);
        // Null or empty button text hides the button. The text is still set below, so a hidden
        // button just holds that value.
        if (item.getBtnText() == null || item.getBtnText().equals("")) {
            findViewById(R.id.btn).setVisibility(GONE);
        } else {
            findViewById(R.id.btn).setVisibility(VISIBLE);
        }
        // Listeners are set again on every bind and replace those of the previous item, so a click
        // acts on the item now shown.
        findViewById(R.id.txtReadMore).setOnClickListener(v -> MoreVisibleOrNo());
        // Inter-word justification exists only from API 26 (O), so older versions keep the default
        // alignment.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((TextView)findViewById(R.id.text3)).setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }

        // An icon of 0 hides the card. Any other value is used as a drawable resource for img's
        // background.
        if (item.getIcon()==0) {
            findViewById(R.id.card).setVisibility(GONE);
        } else {
            findViewById(R.id.card).setVisibility(VISIBLE);
            findViewById(R.id.img).setBackgroundResource(item.getIcon());
        }
        ((TextView)findViewById(R.id.btn)).setText(item.getBtnText());
        // DateManager.toShamsi converts item.getDate() into the string shown in text2.
        String date = DateManager.toShamsi(item.getDate());
        ((TextView)findViewById(R.id.text)).setText(item.getTitle());
        ((TextView)findViewById(R.id.text2)).setText(date);
        ((TextView)findViewById(R.id.text3)).setText(item.getText());

        setOnClickListener(v -> MoreVisibleOrNo());
        findViewById(R.id.btn).setOnClickListener(view -> {
            // The action runs when the press animation ends, not on the tap itself. Any value
            // starting with "http", "https" included, is parsed as a URI and opened with
            // ACTION_VIEW. Every other value goes to DeepLinks.
            Setting.OnAnimationEnd(mAnimation.PressClick(view),()->{
                if (item.getBtnAction().startsWith("http")){
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getBtnAction()));
                    getContext().startActivity(i);
                } else {
                    new DeepLinks(item.getBtnAction()).onStart();
                }
            });
        });
        // Posted so the check runs after text3 has laid out the new text, when getLineCount is
        // valid. Read-more shows only above 3 lines: 5 lines show it, while 3 lines hide it.
        findViewById(R.id.text3).post(() -> {
            if (((TextView)findViewById(R.id.text3)).getLineCount() > 3){
                findViewById(R.id.txtReadMore).setVisibility(VISIBLE);
            } else {
                findViewById(R.id.txtReadMore).setVisibility(GONE);
            }
        });
    }

    /**
     * Colors read-more and the shadow from the theme flag on every bind, so recycled rows follow
     * the current theme.
     */
    private void setStyle() {
        new Setting().changeSvgColor(getContext(), findViewById(R.id.txtReadMore),
                mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.DrakBlueThem);

        // A bottom-to-top gradient from an opaque color, through a partly transparent one, to a
        // fully transparent one, with all corner radii 0. The color is the blue-grey in dark theme
        // and white otherwise.
        findViewById(R.id.imgShadowBottomNas).setBackground(
                Setting.setBackGradiantWithRadiuseWithAngle(
                        mLocalData.getDarkThemeStatus(getContext()) ?
                        Color.parseColor("#ff56628a") : Color.WHITE,
                        mLocalData.getDarkThemeStatus(getContext()) ?
                        Color.parseColor("#8856628a") : Color.parseColor("#88FFFFFF"),
                        mLocalData.getDarkThemeStatus(getContext()) ?
                        Color.parseColor("#0056628a") : Color.parseColor("#00FFFFFF"),
                        0,0,0,0, GradientDrawable.Orientation.BOTTOM_TOP));

        new Setting().setTypeFace((TextView)findViewById(R.id.btn));
        new Setting().setTypeFace((TextView)findViewById(R.id.text));
    }

    /**
     * Expands the text to unlimited lines. A tap on the row and a tap on txtReadMore both end
     * here, and only binding a new item in OnStart collapses it again.
     */
    private void MoreVisibleOrNo() {
        animGone();
        ((TextView)findViewById(R.id.text3)).setMaxLines(Integer.MAX_VALUE);
    }

    /**
     * Works only while read-more is not GONE. Setting it GONE first makes a repeated tap skip this
     * block, so an expanded row only gets maxLines set again. The shadow hides when the fade
     * starts, and the animation is cleared when it ends.
     */
    private void animGone() {
        if (findViewById(R.id.txtReadMore).getVisibility() != GONE) {
            findViewById(R.id.txtReadMore).setVisibility(GONE);
            mAnimation.myFadeOut(findViewById(R.id.txtReadMore), 0, 500).setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation mAnimation) {
                    findViewById(R.id.imgShadowBottomNas).setVisibility(GONE);
                }

                @Override
                public void onAnimationEnd(Animation mAnimation) {
                    findViewById(R.id.txtReadMore).clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation mAnimation) {

                }
            });
            // Animates relItem's height change as the text grows to unlimited lines.
            new Setting().TransitionResize(findViewById(R.id.relItem));
        }
    }

    /**
     * Counterpart of animGone: fades read-more in, clears the animation when it ends and animates
     * relItem's resize. It sets no visibility itself.
     */
    private void animVisible() {
            mAnimation.myFadeIn(
                    findViewById(R.id.txtReadMore),
                    0,500).setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation mAnimation) {

                }

                @Override
                public void onAnimationEnd(Animation mAnimation) {
                    findViewById(R.id.txtReadMore).clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation mAnimation) {

                }
            });
            new Setting().TransitionResize(findViewById(R.id.relItem));
    }

}
