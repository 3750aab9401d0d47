/*
 * Renders one card of the daily suggestion list, filling the same inflated layout in one of two
 * ways. onStart serves model mode: position 0 shows a greeting plus an advice text that can be
 * shared, and later positions show a model's title, image and an action button that opens a deep
 * link. onStart2 serves doctor mode: position 0 shows the same advice card, and later positions
 * show one doctor appointment that opens FragMyTime. Views are recycled, so each branch resets the
 * visibility of the parts it uses.
 */
package com.rallatia.liommadar.Main.Main.RecyclerMain;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.Main.Tools.Doctor.ModelDoctor;
import com.rallatia.liommadar.Main.Tools.Doctor.MyTime.FragMyTime;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.TextToEmoji;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.DeepLinks;
import com.rallatia.liommadar._Core.respons.HobbiesV2.Hobbies_V2;
import com.rallatia.liommadar._OfflineData.OffLineData;

import java.util.List;
import java.util.Random;

public class RelDailySuggestionMain extends RelativeLayout {
    FrameLayout.LayoutParams params;


    public RelDailySuggestionMain(Context context) {
        super(context);
        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this layout is what lets the later findViewById calls reach the card's
        // child views.
        mInflater.inflate(R.layout.rel_daily_suggest, this, true);

        // -1 is MATCH_PARENT for both width and height.
        params = new FrameLayout.LayoutParams(-1, -1);
    }




    @SuppressLint("SetTextI18n")
    public void onStart(final RecyclerModel recyclerModels, int size, int position, Hobbies_V2 hobbies, boolean main, List<Hobbies_V2> hobbies_v2List, String advice) {
        Setting.setTypeFace((TextView) findViewById(R.id.txtReadMore));

        // In main mode the icon is drawn at half opacity.
        findViewById(R.id.iconImg).setAlpha(main ? 0.5f : 1f);

        if (position == 0) {
            findViewById(R.id.imgArticle).setVisibility(GONE);

            // advice must be non-null; an empty value is replaced by a random entry from
            // OffLineData().MainTexts(), which must then be non-empty or nextInt throws.
            if (advice.equals("")){
                int pos = new Random().nextInt(new OffLineData().MainTexts().size());
                advice = new OffLineData().MainTexts().get(pos);
            }

            // shares the advice shown, the offline fallback above included
            final String shareText = advice;
            findViewById(R.id.rel).setOnClickListener(v -> {
                mAnimation.PressClick(v);
                MainActivity.getGlobal().share(R.drawable.share_pic,"\uD83D\uDD38 "+shareText);
            });


            ((TextView) findViewById(R.id.txtDesc)).setGravity(Gravity.CENTER);
            findViewById(R.id.readMore).setVisibility(GONE);
            findViewById(R.id.imgKonj).setVisibility(GONE);


            // Only the first two dash-separated parts are used: for "a-b-c" the card shows "a"
            // plus ConvertText("b"), and "c" is dropped.
            String[] textsSplit = advice.split("-");
            // Index 0 prefixes the stored user name, and index 1 is a fixed greeting; nextInt(2)
            // picks one of them at random on each bind.
            String[] nameExpression = {mLocalData.getName(getContext()) + " جان ", "عزیزم "};

            int random = new Random().nextInt(nameExpression.length);

            if (textsSplit.length > 1) {
                ((TextView) findViewById(R.id.txtDesc)).setText((random == 0 ? nameExpression[0] : nameExpression[1]) + textsSplit[0] + new TextToEmoji().ConvertText(textsSplit[1]));
            }else {
                ((TextView) findViewById(R.id.txtDesc)).setText(random == 0 ? nameExpression[0] + textsSplit[0] : nameExpression[1] + textsSplit[0] );
            }

        } else {

            // Restores the parts that position 0 hides, since this view may have been recycled
            // from the advice card.
            findViewById(R.id.imgArticle).setVisibility(VISIBLE);
            findViewById(R.id.readMore).setVisibility(VISIBLE);
            findViewById(R.id.imgKonj).setVisibility(VISIBLE);

            ((TextView) findViewById(R.id.txtDesc)).setGravity(Gravity.RIGHT);


            // Requires a non-null action because a switch on a null String throws; each known key
            // sets its own button label.
            switch (recyclerModels.getAction()) {
                case "article":
                    ((TextView) findViewById(R.id.txtReadMore)).setText("مطالعه بیشتر");

                    break;
                case "tools":
                    ((TextView) findViewById(R.id.txtReadMore)).setText("شروع تست");

                    break;
                case "music":
                    ((TextView) findViewById(R.id.txtReadMore)).setText("گوش بدیم");

                    break;
                case "video":
                    ((TextView) findViewById(R.id.txtReadMore)).setText("تماشا کن");

                    break;
                case "walk":
                    ((TextView) findViewById(R.id.txtReadMore)).setText("سفر کن");

                    break;
                case "game":
                    ((TextView) findViewById(R.id.txtReadMore)).setText("بریم بازی");

                    break;
            }
            // The preview comes from the single hobbies object passed in, so every card after the
            // first shows that same preview under its own bold title.
            final String html = "<b>" + recyclerModels.getTitle() + "</b>" + "<br>" + hobbies.getPreview() + "</br>";
            ((TextView) findViewById(R.id.txtDesc)).setText(Html.fromHtml(html));

            // A non-zero resource id wins; otherwise StringImg is loaded, with null turned into an
            // empty string and app_icon passed as the fallback drawable.
            if (recyclerModels.getInImg() != 0) {
                ((ImageView) findViewById(R.id.imgArticle)).setImageResource(recyclerModels.getInImg());
            } else {
                Setting.LoadImageWhitoutSize(getContext(), findViewById(R.id.imgArticle), recyclerModels.getStringImg() != null ? recyclerModels.getStringImg() : "", R.drawable.app_icon);
            }
            new Setting().changeSvgColor(getContext(), (ImageView) findViewById(R.id.imgKonj), R.color.perpul);
            findViewById(R.id.readMore).setBackground(Setting.setBackGradiantWithRadiuse(Color.parseColor("#9287ff"), 0, 0, 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp), 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));

            findViewById(R.id.rel).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAnimation.PressClick(v);
                    // The action key selects the deep link target, and hobbies travels with it.
                    new DeepLinks(recyclerModels.getAction()).onSuggests(hobbies);
                }
            });

        }
        // The item's existing layout params are edited in place.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) findViewById(R.id.relItem).getLayoutParams();
        // A lone card gets the wider _300sdp width; with more cards each one is _280sdp.
        if (size == 1) {
            params.width = (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._300sdp);
        } else {
            params.width = (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._280sdp);
        }


    }

    /**
     * Mirrors onStart for the empty-model case, drawing its cards after the first from doctors
     * instead of models.
     */
    public void onStart2(int position, boolean main, String advice, List<ModelDoctor> doctors) {
        Setting.setTypeFace((TextView) findViewById(R.id.txtReadMore));
        findViewById(R.id.iconImg).setAlpha(main ? 0.5f : 1f);

        if (position == 0) {
            findViewById(R.id.imgArticle).setVisibility(GONE);

            if (advice.equals("")){
                int pos = new Random().nextInt(new OffLineData().MainTexts().size());
                advice = new OffLineData().MainTexts().get(pos);
            }

            // shares the advice shown, the offline fallback above included
            final String shareText = advice;
            findViewById(R.id.rel).setOnClickListener(v -> {
                mAnimation.PressClick(v);
                MainActivity.getGlobal().share(R.drawable.share_pic,"\uD83D\uDD38 "+shareText);
            });


            ((TextView) findViewById(R.id.txtDesc)).setGravity(Gravity.CENTER);
            findViewById(R.id.readMore).setVisibility(GONE);
            findViewById(R.id.imgKonj).setVisibility(GONE);


            String[] textsSplit = advice.split("-");
            String[] nameExpression = {mLocalData.getName(getContext()) + " جان ", "عزیزم "};

            int random = new Random().nextInt(nameExpression.length);

            if (textsSplit.length > 1) {
                ((TextView) findViewById(R.id.txtDesc)).setText((random == 0 ? nameExpression[0] : nameExpression[1]) + textsSplit[0] + new TextToEmoji().ConvertText(textsSplit[1]));
            }else {
                ((TextView) findViewById(R.id.txtDesc)).setText(random == 0 ? nameExpression[0] + textsSplit[0] : nameExpression[1] + textsSplit[0] );
            }
        }else {
            // Position p shows doctors.get(p - 1) because position 0 is taken by the advice card;
            // for example, position 1 shows the first doctor.
            if (!doctors.isEmpty()){
                // The image, button and button icon are hidden, so the row is text only.
                findViewById(R.id.imgArticle).setVisibility(GONE);

                findViewById(R.id.readMore).setVisibility(GONE);
                findViewById(R.id.imgKonj).setVisibility(GONE);
                ((TextView) findViewById(R.id.txtDesc)).setGravity(Gravity.RIGHT);
                // The stored date is passed through DateManager.toShamsi before display.
                String date = DateManager.toShamsi(doctors.get(position-1).getDate());
                String text = "دکتر : "+doctors.get(position-1).getAppointmentType() +"     "+"تاریخ مراجعه : "+date;

                ((TextView) findViewById(R.id.txtDesc)).setText(text);

                findViewById(R.id.rel).setOnClickListener(v -> {
                    // The tap replaces the current fragment with FragMyTime, with setBack given
                    // "cal".
                    MainActivity.getGlobal().FinishFragStartFrag(new FragMyTime().setBack("cal"));
                });
            }

        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) findViewById(R.id.relItem).getLayoutParams();

        // Doctor mode uses equal _15sdp side margins in place of the width rule that onStart
        // applies.
        params.rightMargin = (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp);
        params.leftMargin = (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp);

    }
}
