/*
 * Shared helper for the entertainment screens: it plays one raw sound at a time, vibrates, reads
 * the screen size, routes "#" keys to game and tool fragments, builds the games' top bar and
 * writes bookmark and download flags to the local database. Navigation goes through
 * MainActivity.getGlobal() and its FinishFragStartFrag calls. A game is opened by startGame with a
 * back key, its list and an id, then uses setGameHeader for its top bar and backFromGame to leave.
 * Bookmark changes chain onUpdate to onUpdateSave to saveInDBSave, writing tbl_hobby_v2 and then
 * tbl_hobby_save, while download flags take a shorter chain that skips the row copy. The Context
 * given at construction is kept for vibration, sound, the #OMEN check and the save-table copy.
 */
package com.rallatia.liommadar.Main.Data.Entertaiment.Game;

import android.content.ContentValues;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.widget.TextView;
import android.widget.ImageView;
import android.view.View;

import com.rallatia.liommadar.Main.Data.Entertaiment.Game.Ballon.FragBallon;
import com.rallatia.liommadar.Main.Data.Entertaiment.Game.Break.FragBreak;
import com.rallatia.liommadar.Main.Data.Entertaiment.Game.Breathing.Breathing;
import com.rallatia.liommadar.Main.Data.Entertaiment.Game.Bulb.FragBulb;
import com.rallatia.liommadar.Main.Data.Entertaiment.Game.ButtonONOff.FragBtnOffOn;
import com.rallatia.liommadar.Main.Data.Entertaiment.Game.DayNight.FragNight;
import com.rallatia.liommadar.Main.Data.Entertaiment.Game.Gear.FragGear;
import com.rallatia.liommadar.Main.Data.Entertaiment.Game.Hipnotizm.FragHipnotizm;
import com.rallatia.liommadar.Main.Data.Entertaiment.Game.Light.FragLight;
import com.rallatia.liommadar.Main.Data.Entertaiment.Game.RelaxingSounds.FragRelaxingSounds;
import com.rallatia.liommadar.Main.Main.FragMain;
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
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Other.FragSaves.FragSaves;
import com.rallatia.liommadar.Main.Data.EntertainmentNew.FragEntertainmentNew;
import com.rallatia.liommadar.Main.Data.Entertaiment.All.FragEntertainmentList;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.DB.dbResults;
import com.rallatia.liommadar._Core.DB.mDataBase;
import com.rallatia.liommadar._Core.respons.HobbiesV2.Hobbies_V2;

import java.util.ArrayList;
import java.util.List;

public class GameAssets {


    /**
     * Kept from the constructor; SetVibrate, MediaPlayerViews, the #OMEN check and saveInDBSave
     * use it, while onUpdate and its siblings take their own Context argument.
     */
    Context context;
    Vibrator vibrator;
    /**
     * Screen size in pixels; width and height stay 0 until setHeight is called.
     */
    public int width;
    public int height;
    /**
     * The one player this object owns; it is null when nothing is playing, which is how
     * disableMediaPlayer knows whether there is anything to release.
     */
    MediaPlayer mediaPlayer;
    public GameAssets(Context context) {
        this.context=context;
    }

    /**
     * Vibrates for ms milliseconds, with the int widened to the long that Vibrator.vibrate takes.
     * The service is looked up again on every call.
     */
    public void SetVibrate(int ms){
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(ms);
    }

    /**
     * Despite the name, this fills both height and width, and reads them from MainActivity's
     * window rather than from the stored context.
     */
    public void setHeight(){

        DisplayMetrics displayMetrics = new DisplayMetrics();
        MainActivity.getGlobal().getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displayMetrics);

        // heightPixels and widthPixels are raw pixel counts, not dp.
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;
    }

    /**
     * Plays the raw resource raw, looping when loop is true. The old player is released first, so
     * calling this twice in a row leaves only the newest sound playing.
     */
    public void MediaPlayerViews(boolean loop,int raw){
        disableMediaPlayer();
        mediaPlayer =MediaPlayer.create(context,raw);
        mediaPlayer.setLooping(loop);
        mediaPlayer.start();
    }

    /**
     * Stops and releases the current player. Setting the field to null afterwards makes repeated
     * calls do nothing when no sound is active, including the call at the top of MediaPlayerViews.
     */
    public void disableMediaPlayer(){
        if(mediaPlayer!=null){
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer=null;
        }
    }

    /**
     * Opens the game named by the Intent key. Keys without a leading "#" are ignored entirely, and
     * a "#" key not listed below falls to the default branch. Each game receives back, arrayList
     * and Id through setBack so it can use them when it returns.
     */
    public void startGame(String Intent,List<Hobbies_V2> arrayList,String back,int Id){

        if (Intent.startsWith("#")) {
            switch (Intent) {

                case "#gear":{
                     MainActivity.getGlobal().FinishFragStartFrag(new FragGear().setBack(back,arrayList,Id));
                    break;
                }
                case "#colorBtn":{

                    MainActivity.getGlobal().FinishFragStartFrag( new FragLight().setBack(back,arrayList,Id));
                    break;
                }
                case "#swipe":{
                    MainActivity.getGlobal().FinishFragStartFrag( new FragHipnotizm().setBack(back,arrayList,Id));
                    break;
                }
                // The key "#ballon" opens FragBreak; it is "#badkonak" that opens FragBallon.
                case "#ballon":{
                    MainActivity.getGlobal().FinishFragStartFrag(new FragBreak().setBack(back,arrayList,Id));
                    break;
                }
                case "#badkonak":{
                    MainActivity.getGlobal().FinishFragStartFrag(new FragBallon().setBack(back,arrayList,Id));
                    break;
                }
                case "#bulbs":{
                    MainActivity.getGlobal().FinishFragStartFrag(new FragBulb().setBack(back,arrayList,Id));
                    break;
                }
                case "#buttons":{
                    MainActivity.getGlobal().FinishFragStartFrag(new FragBtnOffOn().setBack(back,arrayList,Id));
                    break;
                }
                case "#breathing":{
                    MainActivity.getGlobal().FinishFragStartFrag(new Breathing().setBack(back,arrayList,Id));
                    break;
                }
                case "#relaxingSounds": {
                    MainActivity.getGlobal().FinishFragStartFrag(new FragRelaxingSounds().setBack(back,arrayList,Id));
                    break;
                }
                case "#nightDay":{
                    MainActivity.getGlobal().FinishFragStartFrag(new FragNight().setBack(back,arrayList,Id));
                    break;
                }


                default: {
                    // Unknown game: ask the user to update the app and go back to the main screen
                    MainActivity.getGlobal().showSnackBar("warning", "برای استفاده از این بازی باید مادرانه  رو اپدیت کنی!!!",2500);
                    MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
                    break;
                }
            }
        }
    }

    /**
     * Opens the tool screen for a "#" key, and an unmatched key does nothing. Most tools slide in
     * with slide_in_up and slide_in_down, but #GENDER, #EYE and #BMI are started with the plain
     * FinishFragStartFrag. The setBack strings differ in case ("tools", "main", "Main") and are
     * passed exactly as written.
     */
    public void startTools(String clickMore){
        switch (clickMore) {

            case "#KickCounter": {
                MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragKickCounter(),
                        R.anim.slide_in_up, R.anim.slide_in_down);
                break;
            }

            case "#BOOKS": {
                MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragBookCategory(),
                        R.anim.slide_in_up, R.anim.slide_in_down);
                break;
            }

            case "#SIZE": {
                MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragBabySize().setBack("tools"),
                        R.anim.slide_in_up, R.anim.slide_in_down);
                break;
            }

            case "#POISONING": {
                MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragPoisoning(),
                        R.anim.slide_in_up, R.anim.slide_in_down);
                break;
            }

            case "#CONTRACTION": {
                MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragContraction(),
                        R.anim.slide_in_up, R.anim.slide_in_down);
                break;
            }
            case "#REMINDER": {
                MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragReminder().setBack("main"),
                        R.anim.slide_in_up, R.anim.slide_in_down);
                break;
            }
            case "#GALLERY": {
                MainActivity.getGlobal().FinishFragStartFragCustomAnimation(
                            new FragMainGalley(), R.anim.slide_in_up, R.anim.slide_in_down);
                break;
            }

            case "#WEIGHT": {
                // mLocalData.isWeight picks the screen: false opens FragWeight, true opens
                // FragResultWeight.
                if (!mLocalData.isWeight(nValue.getGlobal().getContext())) {
                    MainActivity.getGlobal().FinishFragStartFragCustomAnimation(
                            new FragWeight(), R.anim.slide_in_up, R.anim.slide_in_down);
                } else {
                    MainActivity.getGlobal().FinishFragStartFragCustomAnimation(
                            new FragResultWeight(), R.anim.slide_in_up, R.anim.slide_in_down);
                }
                break;
            }


            case "#BAG": {
                MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragMainBag().setBack("tools"),
                        R.anim.slide_in_up, R.anim.slide_in_down);
                break;
            }
            case "#LOVE": {
                MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragPartner().setBack("main"),
                        R.anim.slide_in_up, R.anim.slide_in_down);
                break;
            }
            case "#NAME": {

                MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragBabyName(),
                        R.anim.slide_in_up, R.anim.slide_in_down);

                break;
            }


            case "#WISH": {
                MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new WishesListFragment(),
                        R.anim.slide_in_up, R.anim.slide_in_down);
                break;
            }


            case "#DOCTOR": {

                MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragDoctor().setBack("tools"),
                        R.anim.slide_in_up, R.anim.slide_in_down);

                break;
            }
            case "#DOCTOR_QUES": {
                MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new Frag_add().setBack("tools"),
                        R.anim.slide_in_up, R.anim.slide_in_down);
                break;
            }


            case "#PREGNANCY": {
                MainActivity.getGlobal().FinishFragStartFragCustomAnimation(
                        new PregnancyWeeks(), R.anim.slide_in_up, R.anim.slide_in_down);
                break;
            }

            case "#STATISTICS": {
                MainActivity.getGlobal().FinishFragStartFragCustomAnimation(
                        new FragSituation().setBack("main"), R.anim.slide_in_up, R.anim.slide_in_down);
                break;
            }

            case "#GENDER": {
                MainActivity.getGlobal().FinishFragStartFrag(
                        new FragGedner().setBack("Main"));
                break;
            }
            // #JANIN and #Tokhmak share FragGedner and differ only in the string given to builder.
            case "#JANIN": {
                MainActivity.getGlobal().FinishFragStartFragCustomAnimation(
                        new FragGedner().builder("janin"), R.anim.slide_in_up, R.anim.slide_in_down);
                break;
            }
            case "#Tokhmak": {
                MainActivity.getGlobal().FinishFragStartFragCustomAnimation(
                        new FragGedner().builder("tokhmak"), R.anim.slide_in_up, R.anim.slide_in_down);
                break;
            }
            case "#EYE": {
                MainActivity.getGlobal().FinishFragStartFrag(
                        new FragEyeColor().setBack("Main"));
                break;
            }
            case "#SISMOONY": {
                MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragMainSismoony().setBack("tools"),
                        R.anim.slide_in_up, R.anim.slide_in_down);
                break;
            }

            case "#OMEN":{

                // isFall reads the stored context. When it is true the main dialog opens with an
                // empty list; otherwise a 1500 ms snackbar is shown and nothing opens.
                if(mLocalData.isFall(context)){

                    MainActivity.getGlobal().fallMainDialog(new ArrayList<>());

                }else {
                    MainActivity.getGlobal().showSnackBar("warning",
                            "عزیزم برای امروز فال نداری",1500);
                }
                break;
            }
            case "#BMI":{

                MainActivity.getGlobal().FinishFragStartFrag(new FragBMI().setBack("Main"));
                break;
            }

            case "#DANGER":{
                MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new DangerOrNotFragment().setBack("tools"),
                        R.anim.slide_in_up, R.anim.slide_in_down);
                break;
            }
        }

    }

    /**
     * The game screens' header: back, and the title and bookmark of the item played. Opened from
     * home there is no list, so the bookmark is hidden. The bookmark is written through onUpdate.
     */
    public void setGameHeader(mFragment game, View parent, List<Hobbies_V2> list, int pos) {
        // The back button is wired before the null check, so a game opened from home still has a
        // working back button even though its bookmark is hidden.
        parent.findViewById(R.id.imgBack).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            game.mBackPressed();
        });
        // With a null list the title text keeps whatever the layout holds, and the method returns
        // before pos is used.
        if (list == null) {
            parent.findViewById(R.id.imgBookMark).setVisibility(View.GONE);
            return;
        }
        // pos must be a valid index into list, or get throws.
        Hobbies_V2 item = list.get(pos);
        ((TextView) parent.findViewById(R.id.txtTitle)).setText(item.getTitle());
        ImageView imgBookMark = parent.findViewById(R.id.imgBookMark);
        // A bookmark value of 1 shows blue_bookmark, and any other value shows bookmark_icon.
        imgBookMark.setImageResource(item.getBookmark() == 1 ? R.drawable.blue_bookmark : R.drawable.bookmark_icon);
        imgBookMark.setOnClickListener(v -> {
            mAnimation.PressClick(v);
            // Passes the opposite flag, so 1 becomes 0 and anything else becomes 1. onUpdate
            // stores it on item before writing, so the next line reads the new value. For example,
            // with bookmark 0 a click calls onUpdate(..., 1), item becomes 1, and the icon turns
            // blue.
            onUpdate(game.getContext(), item, item.getBookmark() == 1 ? 0 : 1);
            imgBookMark.setImageResource(item.getBookmark() == 1 ? R.drawable.blue_bookmark : R.drawable.bookmark_icon);
        });
    }

    /**
     * Back from a game: home, the entertainment hub, the games list or the saves, as startGame was
     * given.
     */
    public void backFromGame(String back, List<Hobbies_V2> list) {
        // Only these four keys do anything, and any other back value leaves the current screen in
        // place. Matching is case-sensitive, so "main" does not match "Main".
        switch (back) {
            case "Main":
                MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
                break;
            case "PassTime":
                MainActivity.getGlobal().FinishFragStartFrag(new FragEntertainmentNew());
                break;
            case "Entertaiment":
                // Rebuilds the games list from the same list the game was started with, typed
                // "game" and tagged "Entertaiment".
                MainActivity.getGlobal().FinishFragStartFrag(new FragEntertainmentList().setType("game").setModel(list, "Entertaiment"));
                break;
            case "save":
                MainActivity.getGlobal().FinishFragStartFrag(new FragSaves());
                break;
        }
    }

    /**
     * Sets the bookmark on the model and writes it to tbl_hobby_v2 by id. It then hands off to
     * onUpdateSave, which repeats the write on tbl_hobby_save and copies the whole row there. The
     * statement is built by concatenating the flag and the id into the SQL text.
     */
    public void onUpdate(Context context, Hobbies_V2 hobbies_v2, int bookMark) {
        mDataBase mDataBase = new mDataBase(context);
        hobbies_v2.setBookmark(bookMark);
        String sql = "UPDATE tbl_hobby_v2 SET " + mDataBase.ColBookmark +" = "+ bookMark + " where " + mDataBase.ColID + " = " + hobbies_v2.getId();
        mDataBase.getWritableDatabase().execSQL(sql);
        // Each step opens and closes its own mDataBase, so the writes of one bookmark toggle run
        // as separate operations.
        mDataBase.close();
        onUpdateSave(context, hobbies_v2, bookMark);
    }

    /**
     * The UPDATE on tbl_hobby_save changes nothing when the item has no row there yet;
     * saveInDBSave below then inserts one.
     */
    public void onUpdateSave(Context context, Hobbies_V2 hobbies_v2, int bookMark) {
        mDataBase mDataBase = new mDataBase(context);
        hobbies_v2.setBookmark(bookMark);
        String sql = "UPDATE tbl_hobby_save SET " + mDataBase.ColBookmark +" = "+ bookMark + " where " + mDataBase.ColID + " = " + hobbies_v2.getId();
        mDataBase.getWritableDatabase().execSQL(sql);
        mDataBase.close();
        // Runs for every flag value, so clearing a bookmark still leaves a row in tbl_hobby_save,
        // with bookmark 0.
        saveInDBSave(hobbies_v2);
    }

    /**
     * Copies every field of the model into tbl_hobby_save, updating when a row with this id exists
     * and inserting otherwise. It uses the stored context, not the Context passed to onUpdate or
     * onUpdateSave.
     */
    public void saveInDBSave(Hobbies_V2 hobbies_v2) {
        mDataBase mDataBase = new mDataBase(context);
        mDataBase.createDB();
        ContentValues contentValues = new ContentValues();
        contentValues.put(mDataBase.ColID, hobbies_v2.getId());
        contentValues.put(mDataBase.ColIimg, hobbies_v2.getImg());
        contentValues.put(mDataBase.ColBookmark, hobbies_v2.getBookmark());
        contentValues.put(mDataBase.ColPrice, hobbies_v2.getPrice());
        contentValues.put(mDataBase.ColIsNew, hobbies_v2.getIsNew());
        contentValues.put(mDataBase.ColIS_Buy, hobbies_v2.getBought());
        contentValues.put(mDataBase.ColVip, hobbies_v2.getVip());
        contentValues.put(mDataBase.ColTitle, hobbies_v2.getTitle());
        contentValues.put(mDataBase.ColDesc, hobbies_v2.getText());
        contentValues.put(mDataBase.ColLink, hobbies_v2.getLink());
        contentValues.put(mDataBase.ColSImage, hobbies_v2.getImage());
        contentValues.put(mDataBase.ColShare, hobbies_v2.getTextShare());
        contentValues.put(mDataBase.ColType, hobbies_v2.getType());
        contentValues.put(mDataBase.ColTag, hobbies_v2.getTab());
        contentValues.put(mDataBase.ColNameOwner, hobbies_v2.getNameOwner());
        contentValues.put(mDataBase.ColImgOwner, hobbies_v2.getImgOwner());
        contentValues.put(mDataBase.ColshareText, hobbies_v2.getShareText());
        contentValues.put(mDataBase.ColPreview, hobbies_v2.getPreview());
        // The id is compared as a string here, and the -1 argument is passed to checkIfExists as
        // is.
        if (mDataBase.checkIfExists("tbl_hobby_save", mDataBase.ColID, String.valueOf(hobbies_v2.getId()),-1)) {
            // The success and error callbacks are empty, so the outcome of the update or insert is
            // not acted on or reported to the caller.
            mDataBase.update("tbl_hobby_save", contentValues, mDataBase.ColID, String.valueOf(hobbies_v2.getId()), new dbResults() {
                @Override
                public void onSuccessed() {

                }

                @Override
                public void onError() {

                }
            });
        } else {

            mDataBase.insert("tbl_hobby_save", contentValues, new dbResults() {
                @Override
                public void onSuccessed() {

                }

                @Override
                public void onError() {

                }
            });
        }
    }

    /**
     * Follows the same pattern as onUpdate for the downloaded flag: it sets the model first, then
     * writes tbl_hobby_v2, then calls onUpdateSaveMusic for tbl_hobby_save.
     */
    public void onUpdateMusic(Context context, Hobbies_V2 hobbies_v2, int downloaded) {
        mDataBase mDataBase = new mDataBase(context);
        hobbies_v2.setDownloaded(downloaded);
        String sql = "UPDATE tbl_hobby_v2 SET " + mDataBase.ColDownloaded +" = "+ downloaded + " where " + mDataBase.ColID + " = " + hobbies_v2.getId();
        mDataBase.getWritableDatabase().execSQL(sql);
        mDataBase.close();
        onUpdateSaveMusic(context, hobbies_v2, downloaded);
    }

    /**
     * Only updates an existing tbl_hobby_save row. Unlike the bookmark path it never calls
     * saveInDBSave, so an item with no saved row gets none here and only tbl_hobby_v2 records its
     * download.
     */
    public void onUpdateSaveMusic(Context context, Hobbies_V2 hobbies_v2, int downloaded) {
        mDataBase mDataBase = new mDataBase(context);
        hobbies_v2.setDownloaded(downloaded);
        String sql = "UPDATE tbl_hobby_save SET " + mDataBase.ColDownloaded +" = "+ downloaded + " where " + mDataBase.ColID + " = " + hobbies_v2.getId();
        mDataBase.getWritableDatabase().execSQL(sql);
        mDataBase.close();
    }

}
