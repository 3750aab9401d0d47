/*
 * A book row used by both pager pages. The constructor looks up its child views once in init.
 * onStartSuggest and onStartChoose set the plus button's tint and action, and both call style,
 * which fills the name, the read-state badge and the banner and makes the row open
 * BookShowFragment when tapped. The plus button rewrites the book's type marker, saves it with
 * addBook, shows a snackbar and calls updateMyData.update so the lists reload. The banner area
 * shows a Tapsell banner, the app's own banner, or nothing, depending on the book's Ads value.
 */
package com.rallatia.liommadar.Main.Tools.Books.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.rallatia.liommadar.Main.Tools.Books.BookListModel;
import com.rallatia.liommadar.Main.Tools.Books.BookShowFragment;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomRel;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.DeepLinks;
import com.rallatia.liommadar._Core.respons.Forum.Ads;
import com.rallatia.liommadar._Core.updateMyData;

import ir.tapsell.sdk.bannerads.TapsellBannerType;
import ir.tapsell.sdk.bannerads.TapsellBannerView;
import ir.tapsell.sdk.bannerads.TapsellBannerViewEventListener;

public class RelItemRecyclerViewBooks extends CustomRel {

    private TextView title, bookReadCounter, stateBookList, icPlus;
    private ImageView imgBackPlus, imgBackBookList, imgBanner;
    private CardView standardBanner, myBanner;
    private TapsellBannerView banner;
    private TextView txtBanner;

    public RelItemRecyclerViewBooks(Context context) {
        super(context, R.layout.layout_book_list_adpter);
        init();
    }

    /**
     * Row for the suggested list: the plus background is tinted light green, and the state badge
     * and read counter are hidden.
     */
    public void onStartSuggest(BookListModel bookListModel, updateMyData updateMyData) {
        imgBackPlus.setColorFilter(MainActivity.getGlobal().getResources().getColor(R.color.colorLightGreen), PorterDuff.Mode.SRC_IN);
        // Hidden before style runs; style changes only the badge's text and background, so the
        // badge stays hidden.
        stateBookList.setVisibility(View.GONE);
        style(bookListModel);
        icPlus.setOnClickListener(v -> {
            // Marking the book "-" moves it to the chosen list, which FragChoose reads with that
            // marker.
            bookListModel.setType("-");
            new DataBaseAccess().addBook(getContext(), bookListModel, bookListModel.getCat());
            MainActivity.getGlobal().showSnackBar("accept", bookListModel.getBookName() + " به لیست انتخاب شده ها اضافه شد!!!", 1500);
            updateMyData.update();
        });
        // Hidden after style, which has already filled in the counter text.
        bookReadCounter.setVisibility(View.GONE);
    }

    /**
     * Row for the chosen list: the plus background is tinted white in dark theme and dark blue
     * otherwise, after style has run.
     */
    public void onStartChoose(BookListModel bookListModel, updateMyData updateMyData) {
        style(bookListModel);
        imgBackPlus.setColorFilter(mLocalData.getDarkThemeStatus(getContext()) ? MainActivity.getGlobal().getResources().getColor(R.color.colorWhite) : MainActivity.getGlobal().getResources().getColor(R.color.colorDarkBlue));
        icPlus.setOnClickListener(v -> {
            // Marking the book "+" returns it to the suggested list that FragSuggest reads for its
            // category.
            bookListModel.setType("+");
            new DataBaseAccess().addBook(getContext(), bookListModel, bookListModel.getCat());
            MainActivity.getGlobal().showSnackBar("accept", bookListModel.getBookName() + " از لیست انتخاب شده ها حذف شد!!!", 1500);
            updateMyData.update();
        });

    }

    /**
     * Runs once from the constructor; every bind method relies on these fields being set.
     */
    private void init() {
        title = (TextView) findViewById(R.id.title_book_list);
        bookReadCounter = (TextView) findViewById(R.id.book_read_counter);
        icPlus = (TextView) findViewById(R.id.ic_plus_book_list);
        imgBackPlus = (ImageView) findViewById(R.id.img_back_plus);
        stateBookList = (TextView) findViewById(R.id.state_book_list);
        imgBackBookList = (ImageView) findViewById(R.id.img_back_book_list);
        standardBanner = (CardView) findViewById(R.id.standardBanner);
        myBanner = (CardView) findViewById(R.id.myBanner);
        banner = (TapsellBannerView) findViewById(R.id.banner);
        txtBanner = (TextView) findViewById(R.id.txtBanner);
        imgBanner = (ImageView) findViewById(R.id.imgBanner);
    }

    private void style(BookListModel bookListModel) {
        // In dark theme the card background is dark blue with white text; in light theme it is the
        // reverse.
        imgBackBookList.setColorFilter(mLocalData.getDarkThemeStatus(getContext()) ? ContextCompat.getColor(getContext(), R.color.colorDarkBlue) : ContextCompat.getColor(getContext(), R.color.colorWhite), PorterDuff.Mode.SRC_IN);
        title.setTextColor(mLocalData.getDarkThemeStatus(getContext()) ? ContextCompat.getColor(getContext(), R.color.colorWhite) : ContextCompat.getColor(getContext(), R.color.colorDarkBlue));
        bookReadCounter.setTextColor(mLocalData.getDarkThemeStatus(getContext()) ? ContextCompat.getColor(getContext(), R.color.colorWhite) : ContextCompat.getColor(getContext(), R.color.colorDarkBlue));
        Setting.setTypeFace(title);
        title.setText(bookListModel.getBookName());
        Setting.setTypeFace(bookReadCounter);
        // The counter text is a fixed string and does not depend on the book.
        bookReadCounter.setText("1 نفر این کتاب را خوانده ");
        // The plus button shows the book's current type marker itself, "-" or "+".
        icPlus.setText(bookListModel.getType());
        // States 1, 2 and 3 each get their own badge colors and label; any other value leaves the
        // badge as it was.
        switch (bookListModel.getState()) {
            case 1:
                stateBookList.setBackground(Setting.setBackWithStroke(getContext(), Color.parseColor("#fff2f7"), Color.parseColor("#ffb3c5"), MainActivity.getGlobal().getResources().getDimension(R.dimen._8sdp)));
                stateBookList.setText("خوانده نشده");
                break;
            case 2:
                stateBookList.setBackground(Setting.setBackWithStroke(getContext(), Color.parseColor("#fef3ef"), Color.parseColor("#ffe0b9"), MainActivity.getGlobal().getResources().getDimension(R.dimen._8sdp)));
                stateBookList.setText("درحال خواندن");
                break;
            case 3:
                stateBookList.setBackground(Setting.setBackWithStroke(getContext(), Color.parseColor("#e6fffb"), Color.parseColor("#3dccb4"), MainActivity.getGlobal().getResources().getDimension(R.dimen._8sdp)));
                // A read book on the chosen list gets a light-green card with white text,
                // overriding the theme colors set above.
                if (bookListModel.getType().equals("-")) {
                    imgBackBookList.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorLightGreen), PorterDuff.Mode.SRC_IN);
                    title.setTextColor(MainActivity.getGlobal().getResources().getColor(R.color.colorWhite));
                    bookReadCounter.setTextColor(MainActivity.getGlobal().getResources().getColor(R.color.colorWhite));
                }
                stateBookList.setText("خوانده شده");
                break;
        }

        // An Ads text of "tapsell" selects the network banner; any other non-null Ads shows the
        // app's own banner with its text; a null Ads hides both.
        if (bookListModel.getAds() != null && "tapsell".equals(bookListModel.getAds().getText())) {
            setBanner(View.VISIBLE, View.GONE, "", bookListModel.getAds());
            onStartTapSell();
            myBanner.setCardBackgroundColor(Color.parseColor(mLocalData.getDarkThemeStatus(getContext()) ? "#2C3964" : "#FEF3EF"));
        } else if (bookListModel.getAds() != null) {
            setBanner(View.GONE, View.VISIBLE, bookListModel.getAds().getText(), bookListModel.getAds());
            // The Tapsell view is hidden here because this row shows the app's own banner instead.
            banner.hideBannerView();
        } else setBanner(View.GONE, View.GONE, "", null);

        // The row itself opens BookShowFragment, separately from the plus button's listener.
        setOnClickListener(v -> {
            MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new BookShowFragment(bookListModel, bookListModel.getCat()), R.anim.slide_in_up, R.anim.slide_in_down);
        });
    }

    /**
     * Click, text and image are set only when myBanner is visible, so ads may be null when it is
     * hidden.
     */
    private void setBanner(int standardVisibility, int myBannerVisibility, String bannerText, Ads ads) {
        standardBanner.setVisibility(standardVisibility);
        myBanner.setVisibility(myBannerVisibility);

        if (myBannerVisibility == View.VISIBLE) {
            myBanner.setOnClickListener(v -> {
                mAnimation.PressClick(v);
                // Actions starting with "http" open through an ACTION_VIEW intent; any other
                // action goes to DeepLinks.
                if (ads.getAction().startsWith("http")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ads.getAction()));
                    getContext().startActivity(intent);
                } else new DeepLinks(ads.getAction()).onStart();
            });
            // Visibility depends on whether the Ads text is empty; the later setText uses
            // bannerText, which the only caller that makes this banner visible passes as that same
            // Ads text.
            if (ads.getText() != null && ads.getText().length() > 0) {
                txtBanner.setText(ads.getText());
                txtBanner.setVisibility(View.VISIBLE);
            } else {
                txtBanner.setVisibility(View.GONE);
            }
            Setting.LoadImageWhitoutSize(getContext(), imgBanner, ads.getBanner(), R.drawable.place_holder_s);
            txtBanner.setText(bannerText);
        }
    }

    /**
     * Requests a 320x50 banner. The card becomes visible only when the request is filled and is
     * hidden on no ad, no network, an error, or when the banner is hidden.
     */
    public void onStartTapSell() {
        banner.loadAd(getContext(), "YOUR_TAPSELL_ZONE_ID", TapsellBannerType.BANNER_320x50);
        banner.setEventListener(new TapsellBannerViewEventListener() {
            @Override
            public void onRequestFilled() {
                standardBanner.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNoAdAvailable() {
                standardBanner.setVisibility(View.GONE);

            }

            @Override
            public void onNoNetwork() {
                standardBanner.setVisibility(View.GONE);
            }

            @Override
            public void onError(String error) {
                standardBanner.setVisibility(View.GONE);
            }


            @Override
            public void onHideBannerView() {
                standardBanner.setVisibility(View.GONE);
            }
        });
    }
}
