/*
 * Builds the app's side drawer as a RelativeLayout that inflates its own layout, wires its menu
 * rows and switches, and styles itself from values stored through mLocalData. The constructor runs
 * setClicks and then setStyle, and setStyle decides the login state kept in isLogin, which the
 * login button's listener reads when tapped. Many rows press-animate, close the drawer through the
 * global MainActivity and swap in another fragment. Theme choices flow through changeTheme into
 * change, which stores the choice and asks the activity to reapply it. The logout path clears
 * stored user fields and database tables before showing the splash fragment.
 */
package com.rallatia.liommadar.Other.Drawer;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rallatia.liommadar.Dialog.RelMessageBox;
import com.rallatia.liommadar.Main.Forum.ProfileForum.FragProfileTalar;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.Other.AboutUs.FragAboutUs;
import com.rallatia.liommadar.Other.FragSaves.FragSaves;
import com.rallatia.liommadar.Other.Partner.FragPartner;
import com.rallatia.liommadar.Other.Privacy.FragPrivacy;
import com.rallatia.liommadar.Other.Rules.FragRules;
import com.rallatia.liommadar.Other.Signs.FragSign;
import com.rallatia.liommadar.Other.Sync.FragProccess;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar.Start.FragSplash;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.DB.mDataBase;
import com.rallatia.liommadar._Core.requset.TImerEventModel;
import com.rallatia.liommadar._Core.respons.UserData;

import ir.metrix.Metrix;

/**
 * Every listener and setStyle reach the host through MainActivity.getGlobal(), so that call must
 * return a live activity whenever the drawer is built and whenever a row is tapped.
 */
public class RelDrawer extends RelativeLayout {


    public RelDrawer(Context context) {
        super(context);
        // Attaching the inflated layout to this view must happen before setClicks and setStyle,
        // because both look up every child by id and would get null otherwise.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.drawer, this, true);

        DataBaseAccess dataBaseAccess = new DataBaseAccess();
        // Java runs the userData field initializer before the constructor body, so a fresh
        // UserData object already exists when it is handed to setUserProperties with the context.
        dataBaseAccess.setUserProperties(getContext(), userData);

        // Listeners read isLogin and the stored sound flag only when tapped, so setting them up
        // before setStyle fills those values still gives the right behaviour.
        setClicks();
        setStyle();

    }



    /**
     * Attaches click and change listeners to the inflated drawer; it does not read the login state
     * itself, and the fragment rows share the steps of press animation, hideDrawer, then
     * FinishFragStartFrag.
     */
    public void setClicks() {
        // Visibility comes from the stored signs flag only when the drawer is built; logging out
        // sets it back to a new user's (shown) for the next drawer.
        findViewById(R.id.linSigns).setVisibility(mLocalData.getSigns(getContext())?VISIBLE:GONE);
        // The same three steps repeat for the partner, about, saves, signs, rules and privacy
        // rows; only the fragment and the analytics event differ.
        findViewById(R.id.linProfile).setOnClickListener(v -> {
            Metrix.newEvent("kwydd");
            mAnimation.PressClick(v);
            MainActivity.getGlobal().hideDrawer();
            MainActivity.getGlobal().FinishFragStartFrag(new FragProfileTalar());
        });
        findViewById(R.id.linPartner).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            MainActivity.getGlobal().hideDrawer();
            MainActivity.getGlobal().FinishFragStartFrag(new FragPartner());
        });
        findViewById(R.id.changeInfo).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            Metrix.newEvent("ezmcz");
            MainActivity.getGlobal().hideDrawer();
            // Length and cycle in the shared nValue are set to empty strings before the info
            // dialog is opened.
            nValue.getGlobal().setLength("");
            nValue.getGlobal().setCycle("");
            MainActivity.getGlobal().MainDiallog("infoDialog", 0, null,
                    false, -1);
        });


        // The white, fully rounded background sized by the _50sdp dimension is applied once here;
        // the listener below only swaps the icon.
        findViewById(R.id.imgBackSound).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#FFFFFF"), 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._50sdp)));
        findViewById(R.id.imgBackSound).setOnClickListener(v -> {
                    Metrix.newEvent("ummgm");
                    mAnimation.PressClick(v);
            // The toggle decides from the stored flag, not from the icon shown. For example,
            // stored true becomes false, background sound pauses and the no-music icon appears.
            if (mLocalData.getBackSound(getContext())) {
                mLocalData.setBackSound(getContext(), false);
                MainActivity.getGlobal().pauseBackSound();
                ((ImageView) findViewById(R.id.imgBackSound)).setImageResource(R.drawable.ic_nomusicc);
            } else {
                mLocalData.setBackSound(getContext(), true);
                // Playback is started only when the shared isPlayMusic flag is false, so turning
                // sound back on does not call playBackgroundSound while music is already marked as
                // playing.
                if (!nValue.getGlobal().isPlayMusic()) {
                    MainActivity.getGlobal().playBackgroundSound();
                }
                ((ImageView) findViewById(R.id.imgBackSound)).setImageResource(R.drawable.ic_musicc);
            }
        });
        findViewById(R.id.relAboutUs).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            Metrix.newEvent("faccj");
            MainActivity.getGlobal().hideDrawer();
            MainActivity.getGlobal().FinishFragStartFrag(new FragAboutUs());
        });
        findViewById(R.id.relShareFriends).setOnClickListener(v -> {
            Metrix.newEvent("kiblj");
            // Sharing waits for the press animation returned by PressClick to finish, whereas the
            // other rows act right after starting it.
            Setting.OnAnimationEnd(mAnimation.PressClick(v), () -> {
                MainActivity.getGlobal().hideDrawer();
                share();
            });

        });
        findViewById(R.id.linSaves).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            MainActivity.getGlobal().hideDrawer();
            MainActivity.getGlobal().FinishFragStartFrag(new FragSaves());
        });
        findViewById(R.id.linSigns).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            MainActivity.getGlobal().hideDrawer();
            MainActivity.getGlobal().FinishFragStartFrag(new FragSign().isFromDrawr(true));
        });
        findViewById(R.id.linContacts).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            MainActivity.getGlobal().hideDrawer();
            // Two listeners are passed: the first opens a profile link built from the handle
            // stored in mLocalData, the second only closes the box.
            MainActivity.getGlobal().ShowMessageBox(
                    new RelMessageBox(this.getContext()).ButtonWithListeners(true, "",
                            "عزیزم ، از طریق دایرکت اینستاگرام با ما در ارتباط باش", "باشه", "فعلا نه",
                            view -> {
                                mAnimation.PressClick(view);
                                Metrix.newEvent("dodfx");
                                MainActivity.getGlobal().HideMessageBox();
                                openLink("https://instagram.com/"+mLocalData.getInstagram(getContext()));
                            },
                            (view) -> {
                                mAnimation.PressClick(view);
                                MainActivity.getGlobal().HideMessageBox();
                            },
                            "#FDAE50", R.drawable.yellow_alert));

        });

        findViewById(R.id.btnLogin).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            MainActivity.getGlobal().hideDrawer();

            // isLogin reflects the stored mobile as it was when setStyle last ran, not the value
            // at tap time.
            if (!isLogin) {
                // The sync flag is set before the login dialog opens, the same way the sync button
                // does when no mobile is stored.
                nValue.getGlobal().setSync(true);
                MainActivity.getGlobal().MainDiallog("loginDialog",
                        -1, null,
                        false, -1);
            } else {
                // In this confirmation, the first button goes to the FragProccess screen without
                // logging out; only the second button performs the logout.
                MainActivity.getGlobal().ShowMessageBox(
                        new RelMessageBox(this.getContext()).ButtonWithListeners(true, "",
                                "مطمئنی میخوای از حسابت خارج بشی ؟  \n  و اگه اطلاعاتت رو ثبت نکرده باشی ، از دستشون میدی...  ",
                                "ثبت اطلاعات", "آره",
                                view1 -> {
                                    mAnimation.PressClick(view1);
                                    MainActivity.getGlobal().HideMessageBox();
                                    MainActivity.getGlobal().hideDrawer();
                                    MainActivity.getGlobal().FinishFragStartFrag(new FragProccess());
                                },
                                (view1) -> {
                                    mAnimation.PressClick(view1);
                                    MainActivity.getGlobal().HideMessageBox();
                                    // Emptying the token, mobile and name makes the empty-mobile
                                    // test in setStyle and in the sync button treat the user as
                                    // logged out; the sandbox value is reset to 0.
                                    mLocalData.SetToken(getContext(), "");
                                    mLocalData.setMobile(getContext(), "");
                                    mLocalData.setName(getContext(), "");
                                    mLocalData.openDialogLogin(getContext(), false);
                                    mLocalData.setUserInfo(getContext(), false);
                                    mLocalData.setSigns(getContext(), true);
                                    mLocalData.setSandBox(getContext(), 0);
                                    // Rows of tbl_User_Properties are deleted first, then
                                    // DeleteAll is called on a new mDataBase instance.
                                    deleteTbl();
                                    Metrix.newEvent("qtpzy");
                                    new mDataBase(getContext()).DeleteAll(getContext());
                                    mLocalData.setUserInfo(getContext(), false);
                                    // After the splash fragment is shown, change(false,
                                    // LightTheme) stores the light theme and asks the activity to
                                    // reapply it, so a logout always leaves the app in the light
                                    // theme.
                                    MainActivity.getGlobal().FinishFragStartFrag(new FragSplash());
                                    change(false, R.style.LightTheme);
                                },
                                "#ffb31a", R.drawable.yellow_alert));
            }

        });

        findViewById(R.id.btnSync).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            Metrix.newEvent("uqauz");
            MainActivity.getGlobal().hideDrawer();
            // An empty or "-1" mobile counts as not logged in, matching the test in setStyle: "-1"
            // opens the login dialog, any other stored number opens FragProccess.
            if (mLocalData.getMobile(getContext()).equals("") || mLocalData.getMobile(getContext()).equals("-1")) {
                nValue.getGlobal().setSync(true);
                MainActivity.getGlobal().MainDiallog("loginDialog",
                        -1, null,
                        false, -1);
            } else {
                MainActivity.getGlobal().FinishFragStartFrag(new FragProccess());
            }
        });

        findViewById(R.id.linDark).setOnClickListener(v -> {
            Metrix.newEvent("ircif");
            // Dark places the tab indicator between glV01 and glV50; the light row below places it
            // between glV50 and glV99.
            changeTheme(R.id.glV50, R.id.glV01, true, R.style.DarkTheme);
        });
        findViewById(R.id.linLight).setOnClickListener(v -> {
            Metrix.newEvent("svitd");
            changeTheme(R.id.glV99, R.id.glV50, false, R.style.LightTheme);
        });

        findViewById(R.id.btnClose).setOnClickListener(v -> {

            // Closing only hides the drawer, with no press animation or analytics event.
            MainActivity.getGlobal().hideDrawer();
        });
        Setting.setTypeFace(((TextView) findViewById(R.id.txtTop)));
        findViewById(R.id.relRules).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            Metrix.newEvent("urjik");
            MainActivity.getGlobal().hideDrawer();
            MainActivity.getGlobal().FinishFragStartFrag(new FragRules());
        });

        findViewById(R.id.relPrivacy).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            Metrix.newEvent("lefix");
            MainActivity.getGlobal().hideDrawer();
            MainActivity.getGlobal().FinishFragStartFrag(new FragPrivacy());
        });


        ((SwitchCompat) findViewById(R.id.switchWaterOverAll)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The switch's checked state is set after this listener is attached, so restoring
                // a stored true fires it once and writes the same value back; the other switch is
                // restored before its listener exists.
                mLocalData.setNotificationOfWaterAndOverAll(getContext(),isChecked);
            }
        });

        ((SwitchCompat)findViewById(R.id.switchBtn)).setChecked(mLocalData.getNotificationEnable(getContext()));
        ((SwitchCompat)findViewById(R.id.switchBtn)).setOnCheckedChangeListener((buttonView, isChecked) -> mLocalData.setNotificationEnable(getContext(), isChecked));
        ((SwitchCompat)findViewById(R.id.switchWaterOverAll)).setChecked(mLocalData.getNotificationOfWaterAndOverAll(getContext()));

    }

    /**
     * Applies theme tints, user name, sound icon, slide-in animation, tab position and login
     * button state, all read from mLocalData when called.
     */
    public void setStyle() {
        Metrix.newEvent("fbygs");
        // Each menu icon is tinted white when the stored dark flag is on and dark blue otherwise.
        new Setting().changeSvgColor(getContext(), (ImageView) findViewById(R.id.imgUser), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.colorDarkBlue);
        new Setting().changeSvgColor(getContext(), (ImageView) findViewById(R.id.imgPartner), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.colorDarkBlue);


        new Setting().changeSvgColor(getContext(), (ImageView) findViewById(R.id.imgSaved), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.colorDarkBlue);
        new Setting().changeSvgColor(getContext(), (ImageView) findViewById(R.id.imgCycleChange), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.colorDarkBlue);
        new Setting().changeSvgColor(getContext(), (ImageView) findViewById(R.id.imgSigns), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.colorDarkBlue);
        new Setting().changeSvgColor(getContext(), (ImageView) findViewById(R.id.imgContacts), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.colorDarkBlue);
        new Setting().changeSvgColor(getContext(), (ImageView) findViewById(R.id.imgAboutUs), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.colorDarkBlue);

        new Setting().changeSvgColor(getContext(), (ImageView) findViewById(R.id.imgRules), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.colorDarkBlue);

        new Setting().changeSvgColor(getContext(), (ImageView) findViewById(R.id.imgPrivacy), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.colorDarkBlue);
        new Setting().changeSvgColor(getContext(), (ImageView) findViewById(R.id.imgIconClose), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.colorDarkBlue);
        new Setting().changeSvgColor(getContext(), (ImageView) findViewById(R.id.imgShareFriends), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.colorDarkBlue);

        // The bottom fade runs from the theme colour to transparent with zero corner radius, so
        // the list appears to fade into the background.
        findViewById(R.id.imgFadeBot).setBackground(Setting.setBackGradiantFullRadTB(
                getContext(), Color.parseColor(mLocalData.getDarkThemeStatus(getContext())?"#161D32":"#FCD7BA"), android.R.color.transparent, 0.0F));

        new Setting().changeSvgColor(getContext(), (ImageView) findViewById(R.id.imgRules), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.colorDarkBlue);
        new Setting().changeSvgColor(getContext(), (ImageView) findViewById(R.id.imgContacts), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.colorDarkBlue);


         ((TextView) findViewById(R.id.txtUserName)).setText(mLocalData.getName(getContext()) + " - پروفایل");
        // Running later, this tint replaces the one set earlier for imgSigns and keys on the
        // stored theme style rather than the dark flag: the light style gives blueNafti, any other
        // style white.
        new Setting().changeSvgColor(getContext(), (ImageView) findViewById(R.id.imgSigns),
                mLocalData.getTheme(getContext()) == R.style.LightTheme ? R.color.blueNafti : R.color.colorWhite);

        // The icon mirrors the stored sound flag using the same two drawables the toggle switches
        // between.
        if (mLocalData.getBackSound(getContext())) {
            ((ImageView) findViewById(R.id.imgBackSound)).setImageResource(R.drawable.ic_musicc);

        } else {
            ((ImageView) findViewById(R.id.imgBackSound)).setImageResource(R.drawable.ic_nomusicc);
        }

        mAnimation.myTransInRightSabet(findViewById(R.id.relMainDrawer), 100,300,1).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing the finished slide-in animation detaches it from relMainDrawer once it
                // ends.
                findViewById(R.id.relMainDrawer).clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // The mode names look swapped but line up with the rows: dark flag off selects "dark",
        // which spans glV50 to glV99 as the light row sets; dark flag on selects "light", spanning
        // glV01 to glV50 like the dark row.
        if (!mLocalData.getDarkThemeStatus(getContext()))
            setThemeColor("dark");
        else
            setThemeColor("light");
        // Example: a stored mobile of "-1" hides the sync button, sets isLogin false and shows the
        // green login label; any other non-empty value shows sync, sets isLogin true and shows the
        // red logout label.
        if (mLocalData.getMobile(getContext()).equals("") || mLocalData.getMobile(getContext()).equals("-1")) {
            findViewById(R.id.btnSync).setVisibility(GONE);
            isLogin = false;
            findViewById(R.id.btnLogin).setBackgroundColor(Color.parseColor("#17bd79"));
            ((TextView) findViewById(R.id.btnLogin)).setText("ورود به حساب / ثبت اطلاعات");
        } else {
            findViewById(R.id.btnSync).setVisibility(VISIBLE);
            isLogin = true;
            findViewById(R.id.btnLogin).setBackgroundColor(Color.parseColor("#fe0856"));
            ((TextView) findViewById(R.id.btnLogin)).setText("خروج از حساب");
        }

        // A new model replaces the previous one on every setStyle call and is passed to
        // userTimerEvent with the context.
        timerEventModel = new TImerEventModel();
        DataBaseAccess dataBaseAccess = new DataBaseAccess();
        dataBaseAccess.userTimerEvent(getContext(), timerEventModel);
    }

    /**
     * Icons and text colours are set the same way for both modes; only the tab's constraints
     * differ. A string other than "dark" or "light" leaves them unchanged, and null would throw
     * from the string switch.
     */
    public void setThemeColor(String Mod) {
        ((ImageView) findViewById(R.id.imgNight)).setImageResource(R.drawable.ic_union_35);
        ((ImageView) findViewById(R.id.imgDay)).setImageResource(R.drawable.ic_union_34);
        ((TextView) findViewById(R.id.txtDark)).setTextColor(MainActivity.getGlobal().getResources().getColor(R.color.colorDarkBlue));
        ((TextView) findViewById(R.id.txtLight)).setTextColor(MainActivity.getGlobal().getResources().getColor(R.color.colorWhite));
        switch (Mod) {
            case "dark":
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) findViewById(R.id.tabLayout).getLayoutParams();
                layoutParams.rightToRight = R.id.glV99;
                layoutParams.leftToLeft = R.id.glV50;
                findViewById(R.id.tabLayout).setLayoutParams(layoutParams);
                break;
            case "light":
                ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) findViewById(R.id.tabLayout).getLayoutParams();
                layoutParams2.rightToRight = R.id.glV50;
                layoutParams2.leftToLeft = R.id.glV01;
                findViewById(R.id.tabLayout).setLayoutParams(layoutParams2);
                break;
        }

    }

    /**
     * Moves the tab indicator right away, then persists the theme through change; callers pass
     * matching guideline ids and style, as the dark and light rows do.
     */
    public void changeTheme(int rightToRight, int leftToLeft, boolean isDarkTheme, int themeStyle) {

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) findViewById(R.id.tabLayout).getLayoutParams();
        layoutParams.rightToRight = rightToRight;
        layoutParams.leftToLeft = leftToLeft;
        findViewById(R.id.tabLayout).setLayoutParams(layoutParams);

        change(isDarkTheme, themeStyle);
    }

    /**
     * Both values are stored before onChangeTheme is called; logout also uses this to force the
     * light theme.
     */
    private void change(boolean isDarkTheme, int themeStyle) {
        mLocalData.setDarkThemeStatus(getContext(), isDarkTheme);
        mLocalData.setTheme(getContext(), themeStyle);
        MainActivity.getGlobal().onChangeTheme();
    }

    /**
     * Opens the database through createDB, deletes from tbl_User_Properties and closes the
     * connection in that order.
     */
    public void deleteTbl() {
        mDataBase mydv = new mDataBase(getContext());
        mydv.createDB();
        mydv.delete("tbl_User_Properties");
        mydv.close();
    }

    /**
     * Hands the link to any app that handles ACTION_VIEW, started from the global activity rather
     * than this view's context.
     */
    private void openLink(String link) {
        Uri uri = Uri.parse(link);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        MainActivity.getGlobal().startActivity(intent);
    }

    /**
     * Picks a store link from the version name, then sends a chooser with a text message and a
     * bundled drawable image.
     */
    private void share() {
        String LinkSahreFriands = "";
        String versionName[] = new Setting().textSeprator(Setting.getVersionName(), " ");
        // the second part of the version name tells the store the build was made for
        if (versionName[1].startsWith("B")) {
            LinkSahreFriands = "https://cafebazaar.ir/app/com.rallatia.liommadar";
        } else if (versionName[1].startsWith("M")) {
            LinkSahreFriands = "https://myket.ir/app/com.rallatia.liommadar";
        } else {
            LinkSahreFriands = "https://play.google.com/store/apps/details?id=com.rallatia.liommadar";
        }

        // Builds an android.resource URI pointing at the drawable named friends inside this
        // package.
        Uri contentUri = Uri.parse(
                ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + MainActivity.getGlobal().getPackageName() + "/drawable/" + "friends");
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, "دوست خوبم سلام، مادرانه می‌تونه برای زندگی بهتر و شاد تر خیلی بهت کمک کنه.\n" +
                " میتونی از آدرس پایین دانلودش کنی.\n" +
                LinkSahreFriands);
        sendIntent.setType("text/plain");

        // Text and image travel as extras, and the chooser receives type image/jpeg because the
        // later setType call replaces text/plain.
        sendIntent.putExtra(android.content.Intent.EXTRA_STREAM, contentUri);
        sendIntent.setType("image/jpeg");
        // Read permission on the URI is granted so the receiving app can open the image.
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        MainActivity.getGlobal().startActivity(Intent.createChooser(sendIntent, "ارسال به دوستان"));
    }

    /**
     * Replaced on each setStyle call.
     */
    TImerEventModel timerEventModel;
    /**
     * Created at construction and filled through setUserProperties in the constructor.
     */
    UserData userData = new UserData();
    /**
     * Stays false until setStyle finds a stored mobile other than empty or "-1"; read by the login
     * button.
     */
    boolean isLogin = false;

}
