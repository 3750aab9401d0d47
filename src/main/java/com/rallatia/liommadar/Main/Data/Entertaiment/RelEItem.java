/*
 * Builds one card for an entertainment or tools list and connects its tap to the matching screen.
 * The constructor inflates the card layout and hides the views used only by tools. onStartGames,
 * onStartMusic, onStartVideo, onArticle and onStartTools each fill the card from one Hobbies_V2
 * item. The media and article methods lay the card out through setData. The music and video taps
 * then check the network and the local download file through isFilePresent before
 * MainActivity.getGlobal() swaps in the player fragment. onStartTools styles the card itself and
 * dispatches on the item's link tag, sending VIP items to onClickPremiumTools. Several tool
 * branches clear the item's new flag in the database through updateIsNew.
 */
package com.rallatia.liommadar.Main.Data.Entertaiment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.Dialog.RelMessageBox;
import com.rallatia.liommadar.Main.Data.Article.ViewPager.FragReadArticle;
import com.rallatia.liommadar.Main.Data.Entertaiment.Game.GameAssets;
import com.rallatia.liommadar.Main.Data.Entertaiment.Music.FragMusic;
import com.rallatia.liommadar.Main.Data.Entertaiment.Music.FragPodcast;
import com.rallatia.liommadar.Main.Data.Entertaiment.VideoPlayer.FragVideoPlayerTraining;
import com.rallatia.liommadar.Main.Tools.BMI.BMILogin.FragBMI;
import com.rallatia.liommadar.Main.Tools.Books.Category.FragBookCategory;
import com.rallatia.liommadar.Main.Tools.Contraction.FragContraction;
import com.rallatia.liommadar.Main.Tools.Doctor.FragDoctor;
import com.rallatia.liommadar.Main.Tools.Doctor.add_question.Frag_add;
import com.rallatia.liommadar.Main.Tools.EyeColor.FatherMotherColor.FragEyeColor;
import com.rallatia.liommadar.Main.Tools.Gender.FragGedner;
import com.rallatia.liommadar.Main.Tools.KifBimarestan.FragMainBag;
import com.rallatia.liommadar.Main.Tools.Poisoning.FragPoisoning;
import com.rallatia.liommadar.Main.Tools.Size.FragBabySize;
import com.rallatia.liommadar.Main.Tools.Weight.FragResultWeight;
import com.rallatia.liommadar.Main.Tools.Weight.FragWeight;
import com.rallatia.liommadar.Main.Tools.gallery.FragMainGalley;
import com.rallatia.liommadar.Main.Tools.kick_counter.FragKickCounter;
import com.rallatia.liommadar.Main.Tools.name.FragBabyName;
import com.rallatia.liommadar.Main.Tools.pregnancyweeks.fragment.DangerOrNotFragment;
import com.rallatia.liommadar.Main.Tools.pregnancyweeks.fragment.PregnancyWeeks;
import com.rallatia.liommadar.Main.Tools.sismoony.FragMainSismoony;
import com.rallatia.liommadar.Main.Tools.wisheslist.wishesfragment.WishesListFragment;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.Other.Partner.FragPartner;
import com.rallatia.liommadar.Other.Reminders.FragReminder;
import com.rallatia.liommadar.Other.Statistic.Situation.FragSituation;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.SetRoute;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.DB.mDataBase;
import com.rallatia.liommadar._Core.respons.HobbiesV2.Hobbies_V2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RelEItem extends RelativeLayout {

    /**
     * Replaced with a new width/height pair on each setData call and applied to relMain.
     */
    RelativeLayout.LayoutParams params;
    List<Hobbies_V2> modelParent;
    AdapterEItem adapter;

    @SuppressLint("ResourceAsColor")
    public RelEItem(Context context, List<Hobbies_V2> modelParent, AdapterEItem adapter) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the layout's views become children of this RelativeLayout and
        // the findViewById calls below can reach them.
        inflater.inflate(R.layout.rel_item_entertainment, this, true);
        // txtDescBottomTools and txtStatus start hidden because only onStartTools makes them
        // visible.
        findViewById(R.id.txtDescBottomTools).setVisibility(GONE);
        this.modelParent = modelParent;
        this.adapter = adapter;
        findViewById(R.id.txtStatus).setVisibility(GONE);
        // Gives the bookmark badge a rounded gradient background sized from the _15sdp and _5sdp
        // dimensions. onStartTools replaces it with another colour.
        findViewById(R.id.relBookmark).setBackground(Setting.setBackGradiantWithRadiuse(Color.parseColor("#9287ff"), 0, 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp), 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp), 0));
        new Setting().changeSvgColor(getContext(), findViewById(R.id.relBookmark), R.color.colorWhite);

    }

    /**
     * Fills the card as a game item and starts the game on tap. Size is 130x130 sdp with the game
     * icon as the play badge.
     */
    public void onStartGames(Hobbies_V2 hb, List<Hobbies_V2> arls, int pos, String mode) {


        if (hb.getBookmark() == 1)
            findViewById(R.id.relBookmark).setVisibility(VISIBLE);
        else
            findViewById(R.id.relBookmark).setVisibility(GONE);

        setData(hb, R.drawable.ic_game_entertain, (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._130sdp), (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._130sdp), false);

        findViewById(R.id.relMain).setOnClickListener(view -> {
            mAnimation.PressClick(view);

            // Only links starting with "http" need a connection. Any other link goes straight to
            // GameAssets.startGame with the list, mode and position, even when offline.
            if (hb.getLink().startsWith("http") && !new Setting().isNetworkConnect()) {
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));

            } else
                new GameAssets(getContext()).startGame(hb.getLink(), arls, mode, pos);

        });

    }

    /**
     * Fills the card as an audio item. On tap it opens FragPodcast when the item's tab is 0 and
     * FragMusic otherwise, passing the whole list and the item at pos.
     */
    public void onStartMusic(Hobbies_V2 hb, List<Hobbies_V2> arls, int pos, String mode) {

        setData(hb, R.drawable.music_icon, (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._130sdp), (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._130sdp), false);

        findViewById(R.id.relMain).setOnClickListener(view -> {
            mAnimation.PressClick(view);


            // In "save" mode the player opens when the file is already on the device or the
            // network is up. It is blocked only when the device is offline and the file is
            // missing. The fragment's back target is "save".
            if (mode.equals("save")) {
                // The downloaded flag is recomputed from the file system on every tap, so a file
                // fetched since the last tap is picked up. For example, id 42 is found as
                // liomMusic42.mp3.
                hb.setDownloaded(isFilePresent(hb, "liomMusic", ".mp3") ? 1 : 0);
                if (!new Setting().isNetworkConnect()&&hb.getDownloaded()!=1) {
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));

                } else {


                    MainActivity.getGlobal().FinishFragStartFrag(hb.getTab() == 0 ? new FragPodcast().setModel(arls, arls.get(pos), hb.getLink(), false).setBack("save") : new FragMusic().setModel(arls, arls.get(pos), hb.getLink(), false).setBack("save"));

                }


            } else {

                // Any other mode gives the same result by nesting the checks instead. A missing
                // file needs the network; a present file opens without it. The back target here is
                // "PassTime".
                hb.setDownloaded(isFilePresent(hb, "liomMusic", ".mp3") ? 1 : 0);
                if (hb.getDownloaded() == 0) {
                    if (new Setting().isNetworkConnect()) {


                        MainActivity.getGlobal().FinishFragStartFrag(hb.getTab() == 0 ? new FragPodcast().setModel(arls, arls.get(pos), hb.getLink(), false).setBack("PassTime") : new FragMusic().setModel(arls, arls.get(pos), hb.getLink(), false).setBack("PassTime"));

                    } else {
                        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));

                    }


                } else {
                    MainActivity.getGlobal().FinishFragStartFrag(hb.getTab() == 0 ? new FragPodcast().setModel(arls, arls.get(pos), hb.getLink(), false).setBack("PassTime") : new FragMusic().setModel(arls, arls.get(pos), hb.getLink(), false).setBack("PassTime"));

                }
            }


        });
    }

    /**
     * Fills the card as a video item at 200x130 sdp. The caption set by setData (the item's text)
     * is then overwritten with the title.
     */
    public void onStartVideo(Hobbies_V2 hb, List<Hobbies_V2> arls, int pos, String mode) {

        setData(hb, R.drawable.ic_video_entertain, (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._200sdp), (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._130sdp), false);
        ((TextView) findViewById(R.id.txtDescBottom)).setText(hb.getTitle());

        findViewById(R.id.relMain).setOnClickListener(view -> {


            // Same gating as music, but it checks for liomVideo<id>.mp4. Both modes open
            // FragVideoPlayerTraining with back target "PassTime".
            if (mode.equals("save")) {

                hb.setDownloaded(isFilePresent(hb, "liomVideo", ".mp4") ? 1 : 0);
                if (!new Setting().isNetworkConnect()&&hb.getDownloaded()!=1) {
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));

                } else {
                    MainActivity.getGlobal().FinishFragStartFrag(new FragVideoPlayerTraining().setModel(arls, arls.get(pos)).setBack("PassTime"));


                }


            } else {

                hb.setDownloaded(isFilePresent(hb, "liomVideo", ".mp4") ? 1 : 0);
                if (hb.getDownloaded() == 0) {
                    if (new Setting().isNetworkConnect()) {


                        MainActivity.getGlobal().FinishFragStartFrag(new FragVideoPlayerTraining().setModel(arls, arls.get(pos)).setBack("PassTime"));

                    } else {
                        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));

                    }


                } else {
                    MainActivity.getGlobal().FinishFragStartFrag(new FragVideoPlayerTraining().setModel(arls, arls.get(pos)).setBack("PassTime"));

                }
            }

        });


    }

    /**
     * Articles use the title as caption (desc is true). The tap opens the reader with no network
     * or file check and passes the mode on as the back target.
     */
    public void onArticle(Hobbies_V2 hb, List<Hobbies_V2> arls, int pos, String mode) {

        setData(hb, R.drawable.ic_book_entertain, (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._200sdp), (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._130sdp), true);

        findViewById(R.id.relMain).setOnClickListener(view -> {
            MainActivity.getGlobal().FinishFragStartFrag(new FragReadArticle().getDeatilsV2(hb).setBack(mode));

        });


    }


    /**
     * Fills the card as a tool tile. It does not call setData, so it sets caption, badges,
     * background and image itself.
     */
    public void onStartTools(Hobbies_V2 hb, String keyword) {
        Setting.setTypeFace(findViewById(R.id.txtDescBottomTools));
        if (!keyword.equals("")) {
            // highlight the searched keyword inside the title
            String replacement = "<font color='#00FF00'>" + keyword + "</font>";
            // String.replace is case-sensitive and wraps every exact occurrence. For example,
            // title "Baby name" with keyword "name" becomes "Baby <font
            // color='#00FF00'>name</font>", which Html.fromHtml renders in green.
            String secondWord = hb.getTitle().replace(keyword, replacement);
            ((TextView) findViewById(R.id.txtDescBottomTools)).setText(Html.fromHtml(secondWord), TextView.BufferType.SPANNABLE);

        } else
            ((TextView) findViewById(R.id.txtDescBottomTools)).setText(hb.getTitle());

        // Moves the caption from txtDescBottom to txtDescBottomTools for this tile style.
        findViewById(R.id.txtDescBottomTools).setVisibility(VISIBLE);
        findViewById(R.id.txtDescBottom).setVisibility(GONE);
        // Made visible here, then set again just below from the item's isNew flag. The flag
        // decides the final state.
        findViewById(R.id.txtStatus).setVisibility(VISIBLE);
        findViewById(R.id.relBookmark).setBackground(Setting.setBackGradiantWithRadiuse(Color.parseColor("#ffbb33"), 0, 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp), 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp), 0));
        findViewById(R.id.txtStatus).setBackground(Setting.setBackGradiantWithRadiuse(Color.parseColor("#FF0000"), 0, 0, 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp)));

        if (hb.getIsNew() == 1)
            findViewById(R.id.txtStatus).setVisibility(VISIBLE);
        else
            findViewById(R.id.txtStatus).setVisibility(GONE);


        // In both branches the bookmark badge ends up hidden on tool tiles. Only the background
        // differs: purple for VIP, and a light or dark shape chosen by the theme setting
        // otherwise.
        if (hb.getVip() == 1) {
            ((ImageView) findViewById(R.id.back)).setImageResource(R.drawable.shape_purple_15);
            new Setting().changeSvgColor(getContext(), findViewById(R.id.relBookmark), R.color.colorWhite);
            ((ImageView) findViewById(R.id.relBookmark)).setImageResource(0);
            ((ImageView) findViewById(R.id.relBookmark)).setVisibility(GONE);

        } else {
            findViewById(R.id.relBookmark).setVisibility(GONE);
            ((ImageView) findViewById(R.id.back)).setImageResource(mLocalData.getDarkThemeStatus(getContext()) ? R.drawable.shape_cerv_dark : R.drawable.shape_cerv_light);

        }

        new Setting().changeSvgColor(getContext(), findViewById(R.id.relBookmark), R.color.colorWhite);
        ((ImageView) findViewById(R.id.card)).setImageResource(Setting.getImageId(hb.getImg(), getContext()));


        // the omen tool is dimmed when no omen is available
        if (mLocalData.isFall(getContext()))
            setAlpha(1f);
        else {
            if (!hb.getLink().equals("#OMEN"))
                setAlpha(1f);
            else
                setAlpha(0.7f);

        }

        // Each tap hides the keyboard and plays the press animation before dispatching on the link
        // tag. A tag with no matching branch does nothing.
        findViewById(R.id.relMain).setOnClickListener(view -> {

            new Setting().HideKeyBoard();
            mAnimation.PressClick(view);

            if (hb.getVip() == 1) {
                onClickPremiumTools(hb);

            } else {
                // Clears the new flag only on the in-memory item. Only the branches that call
                // updateIsNew also clear it in the database.
                hb.setIsNew(0);

                if ("#BMI".equals(hb.getLink())) {
                    MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragBMI(), R.anim.slide_in_up, R.anim.slide_in_down);
                } else if ("#EYE".equals(hb.getLink())) {
                    MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragEyeColor(), R.anim.slide_in_up, R.anim.slide_in_down);
                } else if ("#GENDER".equals(hb.getLink())) {
                    MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragGedner().builder("gender"), R.anim.slide_in_up, R.anim.slide_in_down);
                } else if ("#Tokhmak".equals(hb.getLink())) {
                    // CheckRoute is called before the fragment opens. #OMEN below does the same.
                    new SetRoute(getContext()).CheckRoute("#Tokhmak", 0);
                    MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragGedner().builder("tokhmak"), R.anim.slide_in_up, R.anim.slide_in_down);
                } else if ("#LOVE".equals(hb.getLink())) {
                    MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragPartner().setBack("tools"), R.anim.slide_in_up, R.anim.slide_in_down);
                } else if ("#STATISTICS".equals(hb.getLink())) {
                    MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragSituation().setBack("tools"), R.anim.slide_in_up, R.anim.slide_in_down);
                } else if ("#REMINDER".equals(hb.getLink())) {
                    // The back target is set on MainActivity and on the fragment.
                    MainActivity.getGlobal().setBackReminder("tools");
                    MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragReminder().setBack("tools"), R.anim.slide_in_up, R.anim.slide_in_down);
                } else if ("#SIZE".equals(hb.getLink())) {
                    MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragBabySize().setBack("tools"), R.anim.slide_in_up, R.anim.slide_in_down);
                } else if ("#PREGNANCY".equals(hb.getLink())) {
                    MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new PregnancyWeeks(), R.anim.slide_in_up, R.anim.slide_in_down);
                } else if ("#DANGER".equals(hb.getLink())) {
                    MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new DangerOrNotFragment().setBack("tools"), R.anim.slide_in_up, R.anim.slide_in_down);
                } else if ("#WISH".equals(hb.getLink())) {
                    MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new WishesListFragment(), R.anim.slide_in_up, R.anim.slide_in_down);
                } else if ("#BOOKS".equals(hb.getLink())) {
                    updateIsNew(hb.getId());
                    MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragBookCategory(), R.anim.slide_in_up, R.anim.slide_in_down);
                } else if ("#NAME".equals(hb.getLink())) {
                    updateIsNew(hb.getId());
                    MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragBabyName(), R.anim.slide_in_up, R.anim.slide_in_down);
                } else if ("#GALLERY".equals(hb.getLink())) {
                    updateIsNew(hb.getId());

                    MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragMainGalley(), R.anim.slide_in_up, R.anim.slide_in_down);
                } else if ("#WEIGHT".equals(hb.getLink())) {
                    updateIsNew(hb.getId());
                    // Shows the weight entry screen while mLocalData.isWeight is false and the
                    // result screen once it is true.
                    if (!mLocalData.isWeight(getContext()))
                        MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragWeight(), R.anim.slide_in_up, R.anim.slide_in_down);
                    else
                        MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragResultWeight(), R.anim.slide_in_up, R.anim.slide_in_down);
                } else if ("#JANIN".equals(hb.getLink())) {
                    updateIsNew(hb.getId());

                    MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragGedner().builder("janin"), R.anim.slide_in_up, R.anim.slide_in_down);
                } else if ("#OMEN".equals(hb.getLink())) {
                    new SetRoute(getContext()).CheckRoute("#OMEN", 0);

                    // When isFall is true the dialog opens with an empty list. Otherwise a 1500 ms
                    // warning snack bar is shown. This is the same flag that sets the tile's alpha
                    // above.
                    if (mLocalData.isFall(getContext())) {
                        MainActivity.getGlobal().fallMainDialog(new ArrayList<>());

                    } else {
                        MainActivity.getGlobal().showSnackBar("warning", "عزیزم برای امروز فال نداری", 1500);
                    }
                }

            }
        });


        // Hidden because tool tiles carry no play badge. setData is the only place that makes it
        // visible.
        findViewById(R.id.imgPlay).setVisibility(GONE);

    }


    /**
     * Shared layout for media and article cards. pl is the badge drawable, width and height size
     * relMain, and desc picks the title (true) or the text (false) as caption.
     */
    public void setData(Hobbies_V2 hb, int pl, int width, int height, boolean desc) {


        // A non-empty remote image URL wins over the local resource name in getImg. If both are
        // empty, the card image is left unchanged.
        if (hb.getImage() != null && !hb.getImage().equals(""))
            Setting.LoadImageWhitoutSize(getContext(), ((ImageView) findViewById(R.id.card)), hb.getImage(), R.drawable.place_holder_s);
        else if (!hb.getImg().equals(""))
            ((ImageView) findViewById(R.id.card)).setImageResource(Setting.getImageId(hb.getImg(), getContext()));

        findViewById(R.id.imgPlay).setVisibility(VISIBLE);

        params = new LayoutParams(width, height);

        findViewById(R.id.relMain).setLayoutParams(params);
        ((TextView) findViewById(R.id.txtDescBottom)).setText(!desc ? hb.getText() : hb.getTitle());
        ((ImageView) findViewById(R.id.imgPlay)).setImageResource(pl);

        // The bookmark badge follows the item's flag on every call, so a card filled earlier does
        // not keep a stale badge.
        if (hb.getBookmark() == 1)
            findViewById(R.id.relBookmark).setVisibility(VISIBLE);
        else
            findViewById(R.id.relBookmark).setVisibility(GONE);
        ((TextView) findViewById(R.id.txtDescBottom)).setMaxLines(1);

        findViewById(R.id.txtDescBottom).setVisibility(VISIBLE);
        // These edits change the existing LayoutParams in place, which does not trigger a new
        // layout by itself. Each change is followed by requestLayout.
        findViewById(R.id.card).getLayoutParams().height = (int) ViewGroup.LayoutParams.MATCH_PARENT;
        findViewById(R.id.card).requestLayout();
        findViewById(R.id.relImage).getLayoutParams().height = (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._100sdp);
        findViewById(R.id.relImage).requestLayout();
        findViewById(R.id.txtDescBottom).getLayoutParams().height = (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._30sdp);
        findViewById(R.id.txtDescBottom).requestLayout();
    }


    // looks for the downloaded file in both "Download" and "Downloads" public folders
    public boolean isFilePresent(Hobbies_V2 model, String op, String path_op) {

        // The name is built as prefix + id + extension. For example, op "liomMusic", id 7 and
        // ".mp3" give <public Download>/liomMusic7.mp3.
        String path = Environment.getExternalStoragePublicDirectory("Download") + "/" + op + model.getId() + path_op;
        File file = new File(path);
        if (file.exists()) {

            // When the first file exists this returns true; only a miss falls through to the
            // second folder.
            return file.exists();
        } else {
            String path_2 = Environment.getExternalStoragePublicDirectory("Downloads") + "/" + op + model.getId() + path_op;
            File file2 = new File(path_2);
            return file2.exists();
        }


    }

    /**
     * Sets the new column to 0 for the row whose id column equals op. An id with no row updates
     * nothing and raises no error.
     */
    private void updateIsNew(int op) {

        mDataBase db = new mDataBase(getContext());
        // createDB runs before the writable database is opened, and the helper is closed after the
        // single statement.
        db.createDB();

        String UpdateSQL = "UPDATE tbl_hobby_v2 SET " + mDataBase.ColIsNew + " = 0 where " + mDataBase.ColID + " = " + op;

        db.getWritableDatabase().execSQL(UpdateSQL);

        db.close();
    }

    /**
     * Handles taps on VIP tool tiles. Each matching link first clears the item's new flag in the
     * database, then opens its fragment with the same slide animation as the other tools. An
     * unknown link does nothing.
     */
    public void onClickPremiumTools(Hobbies_V2 hb) {

        if ("#DOCTOR".equals(hb.getLink())) {
            updateIsNew(hb.getId());
            MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragDoctor().setBack("tools"), R.anim.slide_in_up, R.anim.slide_in_down);
        } else if ("#DOCTOR_QUES".equals(hb.getLink())) {
            updateIsNew(hb.getId());
            MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new Frag_add().setBack("tools"), R.anim.slide_in_up, R.anim.slide_in_down);
        } else if ("#BAG".equals(hb.getLink())) {
            updateIsNew(hb.getId());

            MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragMainBag().setBack("tools"), R.anim.slide_in_up, R.anim.slide_in_down);
        } else if ("#JANIN".equals(hb.getLink())) {
            updateIsNew(hb.getId());

            MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragGedner().builder("janin"), R.anim.slide_in_up, R.anim.slide_in_down);
        } else if ("#SISMOONY".equals(hb.getLink())) {
            updateIsNew(hb.getId());
            MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragMainSismoony().setBack("tools"), R.anim.slide_in_up, R.anim.slide_in_down);
        } else if ("#KickCounter".equals(hb.getLink())) {
            updateIsNew(hb.getId());

            MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragKickCounter(), R.anim.slide_in_up, R.anim.slide_in_down);
        } else if ("#POISONING".equals(hb.getLink())) {
            updateIsNew(hb.getId());

            MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragPoisoning(), R.anim.slide_in_up, R.anim.slide_in_down);
        } else if ("#CONTRACTION".equals(hb.getLink())) {
            updateIsNew(hb.getId());
            MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragContraction(), R.anim.slide_in_up, R.anim.slide_in_down);

        }

    }


}
