/*
 * Draws one article card and opens the article reader when the card is tapped. The constructor
 * picks one of two layouts by the isMyArticle flag. onStart, called on each bind, fills in the
 * title, image, new badge and bookmark badge, sizes and spaces the card, and sets the click
 * handler; for the saved layout it hands title, image and cover handling to setStyleSaved. Badge
 * visibilities and margins are set on both branches of their tests, so a reused view does not keep
 * the previous article's badges or spacing.
 */
package com.rallatia.liommadar.Main.Data.Article.ViewPager.AllArticles;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.Main.Data.Article.ViewPager.FragReadArticle;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.respons.HobbiesV2.Hobbies_V2;
import com.google.android.material.imageview.ShapeableImageView;

public class RelAllArticlesitem extends RelativeLayout {

    /**
     * Chosen once in the constructor, it selects both the inflated layout and the branch onStart
     * takes, so it must not change after construction.
     */
    boolean isMyArticle = false;
    /**
     * Handed to the reader fragment's setBack when the card is tapped.
     */
    String backPage = "article";

    public RelAllArticlesitem(Context context, boolean isMyArticle, String backPage) {
        super(context);
        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.backPage = backPage;
        this.isMyArticle = isMyArticle;
        // The regular layout starts with the bookmark badge shown and the play icon and top
        // description hidden; onStart may still hide the bookmark.
        if (!this.isMyArticle) {
            vi.inflate(R.layout.rel_entertaiment_item, this, true);
            findViewById(R.id.relBookmark).setVisibility(VISIBLE);
            findViewById(R.id.imgPlay).setVisibility(GONE);
            findViewById(R.id.txtDescTop).setVisibility(GONE);
        } else {
            vi.inflate(R.layout.rel_article_item_saved, this, true);
        }
    }

    public void onStart(Hobbies_V2 artcile, int localId, boolean margin, boolean isFromReadingPage) {
        if (isFromReadingPage) {
            // Reading-page cards get a fixed 150sdp by 170sdp size. This runs before the margin
            // step, which reads these same params back and adds its margins to them.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) MainActivity.getGlobal().getResources().getDimension(R.dimen._150sdp), (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._170sdp));
            findViewById(R.id.relMain).setLayoutParams(layoutParams);

        }
        if (isMyArticle) {
            ((TextView) findViewById(R.id.txtTopDesc)).setText(artcile.getTitle());
            setStyleSaved(artcile);
        } else {
            ((TextView) findViewById(R.id.txtDescBottom)).setText(artcile.getTitle());
            // A null or empty getImage falls back to a bundled drawable looked up from getImg;
            // otherwise the getImage value is loaded with place_holder_s as the placeholder.
            if (artcile.getImage() == null || artcile.getImage().equals("")) {
                ((ShapeableImageView) findViewById(R.id.card)).setImageResource(Setting.getImageId(artcile.getImg(), getContext()));
            } else {
                Setting.LoadImageWhitoutSize(getContext(), findViewById(R.id.card), artcile.getImage(), R.drawable.place_holder_s);
            }
            // The imgGoosh icon is tinted newGray in dark theme and white otherwise.
            if (mLocalData.getDarkThemeStatus(getContext())) {
                new Setting().changeSvgColor(getContext(), ((ImageView) findViewById(R.id.imgGoosh)), R.color.newGray);
            } else {

                new Setting().changeSvgColor(getContext(), ((ImageView) findViewById(R.id.imgGoosh)), R.color.colorWhite);
            }
        }
        // The status badge shows for any nonzero isNew, not only for 1.
        if (artcile.getIsNew() == 0) {
            findViewById(R.id.txtStatus).setVisibility(GONE);
        } else {
            findViewById(R.id.txtStatus).setVisibility(VISIBLE);
        }
        new Setting().changeSvgColor(getContext(), ((ImageView) findViewById(R.id.relBookmark)), R.color.colorWhite);

        findViewById(R.id.txtStatus).setBackground(Setting.setBackGradiantWithRadiuse(Color.parseColor("#FF0000"), 0, 0, 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp), 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp)));
        findViewById(R.id.relBookmark).setBackground(Setting.setBackGradiantWithRadiuse(Color.parseColor("#9287ff"), 0, 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp), 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp), 0));
        // This runs after setStyleSaved, so on the saved layout the bookmark flag overrides the
        // VISIBLE set there; a zero flag hides the badge.
        if (artcile.getBookmark() == 0) {
            findViewById(R.id.relBookmark).setVisibility(GONE);
        } else {
            findViewById(R.id.relBookmark).setVisibility(VISIBLE);
        }
        // Rows 0 and 1 get no top or bottom margin unless margin is true, and every other row gets
        // 3sdp above and below. For example, localId 2 with margin false gets 3sdp, while localId
        // 1 with margin false gets 0. The adapter passes the position here, so this touches the
        // first two items.
        if (!(localId == 0 || localId == 1) || margin) {
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) findViewById(R.id.relMain).getLayoutParams();
            layoutParams.setMargins(0, (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._3sdp), 0, (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._3sdp));
            findViewById(R.id.relMain).setLayoutParams(layoutParams);

        } else {
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) findViewById(R.id.relMain).getLayoutParams();
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = 0;
            findViewById(R.id.relMain).setLayoutParams(layoutParams);
        }
        // The listener is replaced on each bind, so it captures the article currently bound. A tap
        // plays the press animation, then swaps in the reader fragment for this article with
        // slide-up and slide-down animations.
        findViewById(R.id.relMain).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            MainActivity.getGlobal().FinishFragStartFragCustomAnimation(
                    new FragReadArticle().getDeatilsV2(artcile).setBack(backPage), R.anim.slide_in_up, R.anim.slide_in_down);
        });
    }


    /**
     * An unbought article (bought 0) shows the card image and title and hides the cover, the
     * background image and the buy icon. A bought one hides the card and the cover and loads
     * getImage into imgBg instead.
     */
    public void setStyleSaved(Hobbies_V2 artcile) {
        findViewById(R.id.relBookmark).setVisibility(VISIBLE);
        ((TextView) findViewById(R.id.txtTopDesc)).setText(artcile.getTitle());
        if (artcile.getBought() == 0) {
            findViewById(R.id.imgBuy).setVisibility(GONE);
            findViewById(R.id.relCover).setVisibility(GONE);
            findViewById(R.id.txtTopDesc).setVisibility(VISIBLE);
            findViewById(R.id.card).setVisibility(VISIBLE);
            if (artcile.getImage() == null || artcile.getImage().equals("")) {
                ((ShapeableImageView) findViewById(R.id.card)).setImageResource(Setting.getImageId(artcile.getImg(), getContext()));
            } else {
                Setting.LoadImageWhitoutSize(getContext(), findViewById(R.id.card), artcile.getImage(), R.drawable.place_holder_s);
            }
            findViewById(R.id.imgBg).setVisibility(GONE);
        } else {
            findViewById(R.id.card).setVisibility(GONE);
            findViewById(R.id.relCover).setVisibility(GONE);

            Setting.LoadImageWhitoutSize(getContext(), findViewById(R.id.imgBg), artcile.getImage(), R.drawable.place_holder_s);
            if (artcile.getBought() == 0) {
                findViewById(R.id.imgBuy).setVisibility(VISIBLE);
                findViewById(R.id.imgBuy).setBackground(Setting.setBackGradiantWithRadiuse(Color.parseColor("#17bd79"), Color.parseColor("#17bd79"), Color.parseColor("#17bd79"), 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp), 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));
            } else {
                findViewById(R.id.imgBuy).setVisibility(GONE);
            }
        }


    }
}
