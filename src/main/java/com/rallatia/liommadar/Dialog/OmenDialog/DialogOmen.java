/*
 * Asks for a birth month and fetches that month's omen. onStart styles the card, picks the month
 * names for the app language and lays them out in a three-column grid; a tap calls getOmen with
 * the month number. getOmen starts the progress view, posts the request, and on success loads the
 * background through Glide before opening the description dialog. Every outcome stops the progress
 * view, and failures show a snack bar instead.
 */
package com.rallatia.liommadar.Dialog.OmenDialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomAdapter;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.mProgress;
import com.rallatia.liommadar._Core.IView;
import com.rallatia.liommadar._Core.Presenter;
import com.rallatia.liommadar._Core.respons.fall.FallObject;
import com.rallatia.liommadar._Core.respons.fall.SendMonth;
import com.rallatia.liommadar._Core.respons.fall.getTextMonth;

import java.util.Arrays;
import java.util.List;

/**
 * The omen dialog of the header: the user picks her birth month, the server answers that month's
 * omen text and background, and the description dialog shows it. fallObjects is handed on to the
 * description dialog, whose back button reopens this dialog with it.
 */
public class DialogOmen extends RelativeLayout {
    List<FallObject> fallObjects;
    /**
     * Twelve names in calendar order, so position plus one is the month number sent to the server.
     */
    List<String> months;

    public DialogOmen(Context context, List<FallObject> fallObjects) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.dialog_omen, this, true);
        this.fallObjects = fallObjects;
        onStart();
    }

    public void onStart() {
        Setting.setTypeFace((TextView) findViewById(R.id.txtTitle));
        Setting.setTypeFace((TextView) findViewById(R.id.txtDesc));
        ((TextView) findViewById(R.id.txtTitle)).setText("فال روز");
        ((TextView) findViewById(R.id.txtDesc)).setText("ماه تولدت رو انتخاب کن تا فال امروزت رو ببینی");
        // Equal gradient ends give a flat card colour for the current theme.
        findViewById(R.id.relOmenDialog).setBackground(Setting.setBackGradiantFullRad(getContext(),
                Color.parseColor(mLocalData.getDarkThemeStatus(getContext()) ? "#263564" : "#ffffff"),
                Color.parseColor(mLocalData.getDarkThemeStatus(getContext()) ? "#263564" : "#ffffff"),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp)));
        // Month names follow the calendar of the user's country, like the birth-date pickers.
        if (mLocalData.getAppLang(getContext()).equals("IR")) {
            months = Arrays.asList("فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند");
        } else {
            months = Arrays.asList("حمل", "ثور", "جوزا", "سرطان", "اسد", "سنبله", "میزان", "عقرب", "قوس", "جدی", "دلو", "حوت");
        }
        // Each item is a TextView inflated from item_omen_month and shown three per row, so the
        // twelve months fill four rows.
        new CustomAdapter.RecyclerBuilder<String>(getContext(), (RecyclerView) findViewById(R.id.recyclerOmen), months)
                .setView(() -> (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_omen_month, null))
                .setBind((pos, list, view, viewType, adapter) -> {
                    view.setText(list.get(pos));
                    Setting.setTypeFace(view);
                    view.setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#17bd79"), Color.parseColor("#17bd79"),
                            MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp)));
                    view.setOnClickListener(v -> {
                        mAnimation.PressClick(v);
                        // Position 0 is the first month, so the request carries 1 to 12; the name
                        // goes along for the share tags.
                        getOmen(pos + 1, list.get(pos));
                    });
                })
                .grid(3)
                .build();
        findViewById(R.id.btnClose).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            MainActivity.getGlobal().hideMainDialogs();
        });
    }

    /**
     * month is 1 to 12. The background is loaded before the description dialog opens, because that
     * dialog takes it as a Bitmap.
     */
    public void getOmen(int month, String monthName) {
        ((mProgress) findViewById(R.id.progressOmen)).sendReq(findViewById(R.id.recyclerOmen));
        // The request goes to fall/getTextMonth with the month as a string and the theme as "dark"
        // or "light". The progress view was started over the recycler just before, and each
        // callback stops it with onSucceed.
        Presenter.get_global().PostAction(new IView<getTextMonth>() {
            @Override
            public void SendRequest() {

            }

            @Override
            public void OnSucceed(getTextMonth result) {
                // A failed result with no message falls back to a fixed Persian notice.
                if (!result.isSuccess()) {
                    ((mProgress) findViewById(R.id.progressOmen)).onSucceed();
                    MainActivity.getGlobal().showSnackBar("warning", result.getMessage() == null || result.getMessage().equals("") ?
                            "فال امروز هنوز آماده نیست" : result.getMessage(), 1500);
                    return;
                }
                String date = DateManager.getTodayDate(false, false, "-1");
                // Tags come from the trimmed month name, so the first Iranian month gives
                // "#فال_فروردین #مادرانه".
                String tags = "#فال_" + monthName.trim() + " #مادرانه";
                // Without a background URL, the description dialog opens at once with a null
                // bitmap.
                if (result.getBackground() == null || result.getBackground().equals("")) {
                    ((mProgress) findViewById(R.id.progressOmen)).onSucceed();
                    MainActivity.getGlobal().fallDescriptionDialog(result.getText(), null, month, date, tags, fallObjects);
                    return;
                }
                // Glide fetches the background as a Bitmap. On success the dialog gets it, and on
                // failure the dialog still opens without a picture, so an image error never hides
                // the text.
                Glide.with(getContext()).asBitmap().load(result.getBackground()).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        ((mProgress) findViewById(R.id.progressOmen)).onSucceed();
                        MainActivity.getGlobal().fallDescriptionDialog(result.getText(), resource, month, date, tags, fallObjects);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        ((mProgress) findViewById(R.id.progressOmen)).onSucceed();
                        MainActivity.getGlobal().fallDescriptionDialog(result.getText(), null, month, date, tags, fallObjects);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            }

            // Network or server errors show msg as given and leave the month list open for another
            // try.
            @Override
            public void OnError(String msg, int errorCode) {
                ((mProgress) findViewById(R.id.progressOmen)).onSucceed();
                MainActivity.getGlobal().showSnackBar("reject", msg, 1500);
            }
        }, "fall", "getTextMonth", "", new SendMonth(String.valueOf(month), mLocalData.getDarkThemeStatus(getContext()) ? "dark" : "light"), getTextMonth.class);
    }
}
