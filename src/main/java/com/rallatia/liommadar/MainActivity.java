/*
 * Runs the whole app in one activity. Pages are fragments swapped into one container, and a header
 * bar is rearranged for each page. Overlay containers (main dialogs, message box, drawer, calendar
 * events, snackbar, report, ad) are shown and hidden with animations, and each is tracked by a
 * boolean flag. Other classes reach the activity through the static getGlobal(). Every page change
 * goes through a FinishFragStart method, which cancels pending requests, records page history and
 * the user path, then replaces the fragment. onBackPressed checks the overlay flags in a fixed
 * order before passing the press to the current fragment.
 */
package com.rallatia.liommadar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.transition.TransitionInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import co.ronash.pushe.Pushe;

import com.rallatia.liommadar.AdZone.RelAdZoneDialog;
import com.rallatia.liommadar.Dialog.AddReminderDialog;
import com.rallatia.liommadar.Dialog.ChangeInfoPregnancy;
import com.rallatia.liommadar.Dialog.OmenDialog.DialogDescriptionOmen;
import com.rallatia.liommadar.Dialog.OmenDialog.DialogOmen;
import com.rallatia.liommadar.Dialog.RelLoginDialog;
import com.rallatia.liommadar.Dialog.RelMessageBox;
import com.rallatia.liommadar.Dialog.RelPartnerDialog;
import com.rallatia.liommadar.Dialog.RelSetPoint;
import com.rallatia.liommadar.Dialog.SendFile.DialogFile;
import com.rallatia.liommadar.Dialog.SendFile.IChooseFile;
import com.rallatia.liommadar.Dialog.WeightDialog.IWeightInfo;
import com.rallatia.liommadar.Dialog.WeightDialog.WeightDialog;
import com.rallatia.liommadar.Footer.RefFooter;
import com.rallatia.liommadar.Main.Calander.AdapterMonth;
import com.rallatia.liommadar.Main.Calander.Events.RelEvents;
import com.rallatia.liommadar.Main.Calander.FragCalendar;
import com.rallatia.liommadar.Main.Data.Article.StoreParent;
import com.rallatia.liommadar.Main.Data.Entertaiment.FinishDownload;
import com.rallatia.liommadar.Main.Data.Entertaiment.Music.MusicNotif.CreateNotification;
import com.rallatia.liommadar.Main.Data.Entertaiment.Music.MusicNotif.LocalService;
import com.rallatia.liommadar.Main.Data.Entertaiment.VideoPlayer.FragVideoPlayer;
import com.rallatia.liommadar.Main.Data.Entertaiment.VideoPlayer.FragVideoPlayerTraining;
import com.rallatia.liommadar.Main.Data.EntertainmentNew.FragEntertainmentNew;
import com.rallatia.liommadar.Main.Forum.Dialog.RelUserDialog;
import com.rallatia.liommadar.Main.Forum.DialogMoshaverh.RelMoshavereForum;
import com.rallatia.liommadar.Main.Forum.FragForum;
import com.rallatia.liommadar.Main.Forum.ProfileForum.FragProfileTalar;
import com.rallatia.liommadar.Main.Forum.Report.RelReport;
import com.rallatia.liommadar.Main.Forum.forumSingleton;
import com.rallatia.liommadar.Main.Main.FragMain;
import com.rallatia.liommadar.Main.Moshavere.Dialog.RelDialogMoshavere;
import com.rallatia.liommadar.Main.Moshavere.Quets.FragQuests;
import com.rallatia.liommadar.Main.Tools.ToolsMain.FragTools;
import com.rallatia.liommadar.Main.Tools.pregnancyweeks.RelFooterShare;
import com.rallatia.liommadar.Main.Tools.pregnancyweeks.fragment.PregnancyWeeks;
import com.rallatia.liommadar.Other.Drawer.RelDrawer;
import com.rallatia.liommadar.Other.News.FragNews;
import com.rallatia.liommadar.Other.Reminders.FragReminder;
import com.rallatia.liommadar.Other.Statistic.FragStatistics;
import com.rallatia.liommadar.Setting.Ads.AdManager;
import com.rallatia.liommadar.Setting.ApplicationLock;
import com.rallatia.liommadar.Setting.CheckConnection;
import com.rallatia.liommadar.Setting.CustomClasses.CustomRel;
import com.rallatia.liommadar.Setting.CustomSnackBar;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.TrackingUser.UserTrackingManager;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.mProgress;
import com.rallatia.liommadar.Setting.mSoundManager;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar.Start.FragSplash;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.DB.SaveInDB;
import com.rallatia.liommadar._Core.IView;
import com.rallatia.liommadar._Core.Presenter;
import com.rallatia.liommadar._Core.RequestManager;
import com.rallatia.liommadar._Core.requset.Ads.ad_item;
import com.rallatia.liommadar._Core.requset.Steps.pathItem;
import com.rallatia.liommadar._Core.respons.Avatar.avatar_list;
import com.rallatia.liommadar._Core.respons.Forum.Forum_Item;
import com.rallatia.liommadar._Core.respons.MoshavereDialog.ResultMoshavere;
import com.rallatia.liommadar._Core.respons.Reminders.ReminderData;
import com.rallatia.liommadar._Core.respons.UserData;
import com.rallatia.liommadar._Core.respons.fall.FallObject;
import com.rallatia.liommadar._Core.respons.shop.shop_item;
import com.rallatia.liommadar._Core.updateMyData;
import com.rallatia.liommadar.tools.DayEntity;
import com.rallatia.liommadar.tools.Utils;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.metrix.Metrix;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MainActivity extends AppCompatActivity {

    String TAPSELL_KEY = "YOUR_TAPSELL_KEY";
    /**
     * Assigned in the constructor, so it always holds the most recently constructed instance.
     * getGlobal() returns null until an instance exists. Dialogs, fragments and this class itself
     * call back through it.
     */
    private static MainActivity global;
    /**
     * Header page key stored by setHeaderForMainPage. setFall acts only while it equals "main". It
     * is separate from currentPage, which picks the tab fragment in getCurrentPage.
     */
    String Page = "main";
    public IChooseFile iChooseFile;
    public static MainActivity getGlobal() {
        return global;
    }

    public MainActivity() {
        global = this;
    }

    //----------------------------------------------
    // vars
    private mFragment currentFragment;
    /**
     * Launch key copied from the intent extra "key". OpanApp picks the start fragment from it, and
     * the empty default takes OpanApp's last branch.
     */
    String key = "";
    RelEvents events;
    CheckConnection checkConnection = new CheckConnection();
    /**
     * True while checkConnection is registered. registerConnection and onStop read it so that the
     * receiver is only unregistered when it is registered.
     */
    public boolean registerConnection = false;
    //
    // for reminders
    List<ReminderData> generalData = new ArrayList<>();
    List<ReminderData> customData = new ArrayList<>();
    /**
     * True when the stored current day differs from today's date in onCreate. The reminder pass
     * uses it to choose between marking passed reminders (same day) and resetting them (new day).
     */
    boolean isChange = false;
    /**
     * Set by MainDiallog and by the send-file, moshavere, weight, omen and profile dialogs. While
     * it is true, the first step of onBackPressed closes the main dialogs.
     */
    public boolean isMainDialogShow = false;
    String phone = "";
    String reminderText = "";
    /**
     * True only while the login dialog is open. During that time a scrim tap does not close the
     * main dialogs, onBackPressed stops before the snackbar step, and ShowMessageBox adds nothing.
     */
    public boolean isLoginShow = false;
    //back reminder fragReminder
    public String backReminder = "";
    public boolean isShowDrawer = false;
    public boolean isShowDialog = false;
    public boolean isMessageBox = false;
    //snackbar
    boolean showSnack;
    boolean canShowSnack = true;
    /**
     * Counter read by FindPath. When an increment makes it exactly 20, it restarts at 0 and a new
     * path entry is opened.
     */
    public int pathCounter = 20;
    public String dateCalendar = "";
    boolean mIsMarketStore = false;
    //
    boolean isRegisterReceiver = false;
    /**
     * Tab key read by getCurrentPage. Matching there is case-sensitive.
     */
    public String currentPage = "main";
    public boolean showAdDialog;
    /**
     * Read only by startActivityForResult. While it is false, every request code other than -1 is
     * checked against the 16-bit limit.
     */
    boolean mStartedActivityFromFragment = false;
    /**
     * Rotation state that setPages uses once all three page slots are filled. With neither flag
     * set the next page goes to the first slot. With only isSetFirst set it goes to the second
     * slot. With both set it goes to the third slot, and both flags reset.
     */
    boolean isSetFirst = false, isSecond = false;
    /**
     * Set through setHelp. While it is true, onBackPressed returns right after the media step, so
     * no overlay closes and the fragment gets no back press.
     */
    private boolean isHelp;

    // ----------------------------------
    /*
    * View
     */
    RefFooter relFooter;
    FragCalendar fragCalendar;
    public boolean isShowSerach;
    boolean isShowFal;
    public boolean isEventDialog;
    public FinishDownload finishDownload;
    public MediaPlayer mediaPlayer;
    /**
     * Pixel padding from _6sdp. It is recomputed on each setTopItems call and applied on all four
     * sides of both views passed in.
     */
    int padding;
    /**
     * When true, the next back press or message-box hide tells the music service and both video
     * players to back out, then clears the flag. The permission handler sets it when storage or
     * audio access is denied while offline.
     */
    public boolean backToFragMusicPodcastVideo = false;
    LocalService mService;
    Runnable runnable;
    Handler handler;
    /**
     * Text used by blcokCharacter: an inserted chunk is dropped when this string contains it.
     */
    public String blockCharacterSet = "@";
    FragVideoPlayer fragVideoPlayer;
    FragVideoPlayerTraining fragVideoPlayerTraining;
    /**
     * isRelShow and customRel are set together by FinishRelStartRel. While both are set, the first
     * step of onBackPressed hands the press to customRel and nothing else runs.
     */
    boolean isRelShow;
    CustomRel customRel;
    boolean isShowDialogReport;


    //---------------------------------------------------------------------------

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump, so every view inflated by this activity passes
        // through its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The stored theme must be applied before super.onCreate and setContentView so that the
        // layout inflates with that theme.
        setTheme(mLocalData.getTheme(this));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The footer view is created here but added to relFooter only after OpanApp has queued the
        // splash fragment.
        relFooter = new RefFooter(this);

        setThemeAndProperties();
        nValue.getGlobal();
        Metrix.setStore(nValue.marketModel);
        // services() sets up push, messaging and ads first. The Presenter then receives its server
        // base address from the system property "liom.server", or a fixed fallback when the
        // property is unset.
        services();
        Presenter.get_global().OnCreate(this, System.getProperty("liom.server", "https://api.app.example/"), "");
        // شروع صدا
        mSoundManager.getGlobal().OnCreate(this);
        nValue.getGlobal();
        Metrix.setStore(nValue.marketModel);

        // بگیر کلید چی پاس داده
        Intent intent = getIntent();
        // Without the extra, key keeps its empty default and OpanApp falls through to its last
        // branch.
        if (intent.hasExtra("key"))
            key = intent.getStringExtra("key");

        //set lang
        setLocale(this, mLocalData.getLanguage(this));
        //start spalsh and after run app
        OpanApp();
        //header and smallFooter
        ((RelativeLayout) findViewById(R.id.relFooter)).addView(relFooter);
        // Marks the main tab as current, so getCurrentPage returns FragMain until another tab is
        // set.
        setCurrentPage("main");

        // A stored day that differs from today's date means this is the first launch on a new day.
        // isChange is set, and the per-day flags for sending user data and for social info are
        // cleared. onRefreshGeneralRemindersList then resets passed reminders instead of marking
        // them.
        if (!DateManager.getTodayDate(false, false, "-1").equals(mLocalData.getCurrentDay(getApplicationContext()))) {
            isChange = true;
            mLocalData.setUserSendData(MainActivity.this, false);
            mLocalData.setChangeSocialInfo(MainActivity.this, false);
        } else {
            isChange = false;
        }

        // Must run after isChange is decided, because each reminder branch below depends on it.
        onRefreshGeneralRemindersList();

        // Default calendar action for relLeft2. setHeaderForMainPage later replaces this listener
        // for each page it handles.
        findViewById(R.id.relLeft2).setOnClickListener(view -> getGlobal()
                .FinishFragStartFragCustomAnimation(new FragCalendar(), R.anim.slide_in_up, R.anim.slide_in_down));

        ((EditText) getGlobal().findViewById(R.id.edtSearch)).setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getGlobal().findViewById(R.id.relLeft3).callOnClick();
                return true;
            }
            return false;
        });

        // Set ICONS -----------------------------------------------------------------------------------
        new Setting().changeSvgColor(getApplicationContext(), (ImageView) findViewById(R.id.relLeft2), mLocalData.getDarkThemeStatus(getApplicationContext())
                ?
                R.color.colorWhite : R.color.colorDarkBlue);

        new Setting().changeSvgColor(getApplicationContext(), (ImageView) findViewById(R.id.relRight), mLocalData.getDarkThemeStatus(getApplicationContext())
                ?
                R.color.colorWhite : R.color.colorDarkBlue);

        new Setting().changeSvgColor(getApplicationContext(), (ImageView) findViewById(R.id.imgNoWifi), mLocalData.getDarkThemeStatus(getApplicationContext())
                ?
                R.color.colorWhite : R.color.colorDarkBlue);

        new Setting().changeSvgColor(getApplicationContext(), (ImageView) findViewById(R.id.ic_quets), mLocalData.getDarkThemeStatus(getApplicationContext())
                ?
                R.color.colorWhite : R.color.colorDarkBlue);

        new Setting().changeSvgColor(getApplicationContext(), (ImageView) findViewById(R.id.relLeft), mLocalData.getDarkThemeStatus(getApplicationContext())
                ?
                R.color.colorWhite : R.color.colorDarkBlue);

        new Setting().changeSvgColor(getApplicationContext(), (ImageView) findViewById(R.id.relLeft3), mLocalData.getDarkThemeStatus(getApplicationContext())
                ?
                R.color.colorWhite : R.color.colorDarkBlue);

        new Setting().changeSvgColor(getApplicationContext(), (ImageView) findViewById(R.id.imgNews), !mLocalData.getDarkThemeStatus(getApplicationContext())
                ?
                R.color.colorDarkBlue : R.color.colorWhite);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Clears the paused flag that onPause sets, so shared code sees the user back in the app.
        nValue.getGlobal().setUserInPause(false);
    }

    // -------------------------------------------------------------------------
    public RefFooter getRelFooter() {
        return relFooter;
    }

    /**
     * Unregisters first when already registered, so repeated calls leave a single registration.
     * onStop removes it, so callers must call this again after the activity returns.
     */
    public void registerConnection() {
        if (registerConnection)
            unregisterReceiver(checkConnection);
        registerConnection = true;
        registerReceiver(checkConnection, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onStop() {

        if (registerConnection) {
            unregisterReceiver(checkConnection);
            registerConnection = false;
        }
        super.onStop();
    }
    // -------------------------------------------------------------------------

    // OPEN APP AFTER SPLASH
    public void OpanApp() {

        // Today's day entities (offset 0) are used only by the "Water" branch but are loaded on
        // every launch.
        List<DayEntity> todayEntities = Utils.getInstance(getApplicationContext()).getDays(0);

        mFragment fragment;
        // Keys are compared exactly, except "Pregnancy", which is a prefix test. The chosen
        // fragment is not shown here; it goes with the key to the splash fragment, which is what
        // this method puts on screen.
        if (key.equals("KEYSHARED")) {
            fragment = new FragCalendar();
        } else if (key.equals("Water")) {
            fragment = new FragStatistics().statistics(todayEntities, true, 0, 0, 0);
        } else if (key.equals("liomAlarm")) {
            fragment = new FragReminder();
        } else if (key.startsWith("Pregnancy")) {
            // Expects "Pregnancy:<week>"; for example "Pregnancy:12" opens week 12. A key without
            // ":" throws ArrayIndexOutOfBoundsException, and a non-number after the colon throws
            // NumberFormatException.
            String week = key.split(":")[1];
            fragment = new PregnancyWeeks().setCurrentWeeks(Integer.parseInt(week), false);
        } else if (key.equals("TRACKING")) {
            String frag = getIntent().getStringExtra("FRAG");
            // A missing FRAG extra is passed on as an empty string instead of null.
            fragment = UserTrackingManager.getFragmentTracking(frag == null ? "" : frag);
        } else {
            fragment = new FragProfileTalar();
        }

        FinishFragStartFrag(new FragSplash().builder(key, fragment));
    }

    // ----------------------------------------------------------------
    public void services() {
        // pushe reg
        Pushe.initialize(this, true);

        // "allnew" is always subscribed. Each of the three other topics follows its stored
        // preference, subscribing when the preference is true and unsubscribing when it is false,
        // so a changed preference takes effect at the next onCreate.
        Pushe.subscribe(MainActivity.this, "allnew");
        if (mLocalData.getSuggestedPost(MainActivity.this))
            Pushe.subscribe(MainActivity.this, "madarane_suggested_post");
        else
            Pushe.unsubscribe(MainActivity.this, "madarane_suggested_post");
        if (mLocalData.getcommentTalar(MainActivity.this))
            Pushe.subscribe(MainActivity.this, "madarane_comment_talar");
        else
            Pushe.unsubscribe(MainActivity.this, "madarane_comment_talar");
        if (mLocalData.getLikeTalar(MainActivity.this))
            Pushe.subscribe(MainActivity.this, "madarane_like_talar");
        else
            Pushe.unsubscribe(MainActivity.this, "madarane_like_talar");

        // Firebase is initialised before its messaging subscription and token read. The push token
        // is handed to Metrix both before and after MobileAds.initialize, whose completion
        // callback does nothing.
        FirebaseApp.initializeApp(this);
        FirebaseMessaging.getInstance().subscribeToTopic("allnew");
        Metrix.setPushToken(FirebaseInstanceId.getInstance().getToken());

        MobileAds.initialize(this
                , new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });
        Metrix.setPushToken(FirebaseInstanceId.getInstance().getToken());
        //------------------------------------------

    }

    public void setThemeAndProperties() {
        // set Theme
        Setting setting = new Setting();
        // relLeft is first tinted white whatever the theme. onCreate retints it by theme after
        // this method returns.
        setting.setIconTinitColor(this, (ImageView) findViewById(R.id.relLeft), R.color.colorWhite);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23, so the light theme keeps the default
        // status bar icons on older devices. The main background drawable is chosen by theme in
        // the same branch.
        if (mLocalData.getTheme(this) == R.style.LightTheme) {
            if (Build.VERSION.SDK_INT >= 23)
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            findViewById(R.id.imgBackMain).setBackgroundResource(R.drawable.lbac);
        } else
            findViewById(R.id.imgBackMain).setBackgroundResource(R.drawable.dbac);

        // set navigation bar color
        setNavigationColor();
        // Opens the drawer only when it is not already open, because showDrawer adds a new
        // RelDrawer on every call.
        findViewById(R.id.relRight).setOnClickListener(view -> {
            if (!isShowDrawer)
                showDrawer();
        });
        findViewById(R.id.relLeft).setOnClickListener(view ->
                getGlobal().FinishFragStartFragCustomAnimation(new FragReminder().setCurrentFragment(currentFragment),
                        R.anim.slide_in_up, R.anim.slide_in_down));


    }

    public void setNavigationColor() {
        // Only LightTheme gets the light navigation colour; any other theme id gets the dark one.
        if (mLocalData.getTheme(this) == R.style.LightTheme) {
            Setting.setNavigationColor(R.color.colorNavL);
        } else {
            Setting.setNavigationColor(R.color.colorNavD);
        }
    }

    /**
     * Restarts the activity so that onCreate applies the newly stored theme through setTheme. The
     * logged-in flag is set true before the new instance is started.
     */
    public void onChangeTheme() {
        finish();
        Intent intent = new Intent(MainActivity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mLocalData.setLoggedIn(this, true);
        startActivity(intent);
    }

    // for main fragment
    public void setHeaderAndFooter(boolean header, String txt, boolean footer) {
        // Any open search state is dropped and the keyboard hidden before the header and footer
        // visibility change.
        isShowSerach = false;
        new Setting().HideKeyBoard();
        findViewById(R.id.relLeft).setVisibility(View.VISIBLE);
        if (header) {
            findViewById(R.id.relHeader).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txtTitle)).setText(txt);
            Setting.setTypeFace(((TextView) findViewById(R.id.txtTitle)));
        } else {
            findViewById(R.id.relHeader).setVisibility(View.GONE);
        }
        if (footer) {
            // relFooter.onStart runs just before the footer becomes visible, and only on the
            // branch that shows it.
            relFooter.onStart();
            findViewById(R.id.relFooter).setVisibility(View.VISIBLE);
            findViewById(R.id.imgFade).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.relFooter).setVisibility(View.GONE);
            findViewById(R.id.imgFade).setVisibility(View.GONE);
        }

    }

    /**
     * Both arguments are View visibility constants (VISIBLE, INVISIBLE or GONE), applied to
     * relLeft and relLeft2 in that order.
     */
    public void searchVisibility(int valoume1, int visible2) {
        findViewById(R.id.relLeft).setVisibility(valoume1);
        findViewById(R.id.relLeft2).setVisibility(visible2);
    }

    // for more page
    public void setHeaderForMainPage(String page, String title, String hint, HeaderEditTextChange change) {
        // Stores the page for setFall, then rebuilds the header. imgDot gets a red background with
        // fully rounded corners, relHeader slides in over 800 ms, and the search field is reset to
        // hidden with the title and side icons shown.
        Page = page;
        findViewById(R.id.imgDot).setBackground(Setting.setBackGradiantFullRad(getApplicationContext(), Color.parseColor("#FF0000"), Color.parseColor("#FF0000"),
                getGlobal().getResources().getDimension(R.dimen._50sdp)));

        // clearAnimation at the end detaches the finished animation from relHeader, so later
        // visibility changes are not held by it.
        mAnimation.myTransInTop(findViewById(R.id.relHeader), 0, 800, -2).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                findViewById(R.id.relHeader).clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // On every page relQuests opens FragQuests; each page branch decides only whether it is
        // visible.
        findViewById(R.id.relQuests).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            getGlobal().FinishFragStartFrag(new FragQuests());
        });

        findViewById(R.id.txtTitle).setVisibility(View.VISIBLE);

        // Init some view
        isShowSerach = false;
        new Setting().HideKeyBoard();
        findViewById(R.id.edtSearch).clearAnimation();
        findViewById(R.id.edtSearch).setVisibility(View.GONE);
        findViewById(R.id.txtTitle).setVisibility(View.VISIBLE);
        findViewById(R.id.relRight).setVisibility(View.VISIBLE);
        findViewById(R.id.relLeft).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.txtTitle)).setText(title);
        ((EditText) findViewById(R.id.edtSearch)).setHint(hint);

        // Only "main", "entertainment", "forum", "tools" and "moshavere" are handled. Any other
        // value keeps the reset state above and whatever click listeners the icons already had.
        if (page.equals("main")) {
            clickOnOmen();
            findViewById(R.id.relNews).setVisibility(View.VISIBLE);

            // Main page: every top item and the omen are shown. relLeft opens reminders and
            // relLeft2 opens the calendar, and both pass currentFragment to the new page. relLeft
            // is passed as both padded views, so only it gets padding.
            setTopItems(true, true, true, true,
                    false, false, false,
                    true, true, findViewById(R.id.relLeft), findViewById(R.id.relLeft), R.drawable.cal,
                    R.drawable.ic_remind, view -> getGlobal().FinishFragStartFragCustomAnimation(new FragReminder().setCurrentFragment(currentFragment),
                            R.anim.slide_in_up, R.anim.slide_in_down),
                    view -> getGlobal().FinishFragStartFragCustomAnimation(new FragCalendar().setCurrentFragment(currentFragment),
                            R.anim.slide_in_up, R.anim.slide_in_down));
            ((ImageView) findViewById(R.id.relRight)).setImageResource(R.drawable.ic_drawer);
            findViewById(R.id.relRight).setScaleX(1f);
            findViewById(R.id.relRight).setOnClickListener(view -> {
                if (!isShowDrawer)
                    showDrawer();
            });
            findViewById(R.id.relNews).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getGlobal().FinishFragStartFrag(new FragNews());

                        }
                    }
            );
        }
        //--------------------------------------------------------------------------------

        else if (page.equals("entertainment")) {
            findViewById(R.id.relNews).setVisibility(View.GONE);
            // Entertainment page: the calendar and reminder pages get the back key "entertainment"
            // instead of currentFragment, each tap plays the press animation, and the omen is
            // hidden.
            setTopItems(true, false, true, true,
                    false, false, false,
                    false, false, findViewById(R.id.relLeft), findViewById(R.id.relLeft2), R.drawable.cal,
                    R.drawable.ic_remind, view -> {
                        mAnimation.PressClick(view);
                        getGlobal().FinishFragStartFragCustomAnimation(new FragReminder().setBack("entertainment"),
                                R.anim.slide_in_up, R.anim.slide_in_down);
                    }, view -> {
                        mAnimation.PressClick(view);
                        getGlobal().FinishFragStartFragCustomAnimation(new FragCalendar().setBack("entertainment"),
                                R.anim.slide_in_up, R.anim.slide_in_down);
                    });

            findViewById(R.id.relOmen).setVisibility(View.GONE);
            ((ImageView) findViewById(R.id.relRight)).setImageResource(R.drawable.ic_drawer);
            findViewById(R.id.relRight).setScaleX(1f);
            findViewById(R.id.relRight).setOnClickListener(view -> {
                if (!isShowDrawer)
                    showDrawer();
            });
        }
        //--------------------------------------------------------------------------------

        else if (page.equals("forum")) {
            findViewById(R.id.relNews).setVisibility(View.GONE);
            // Forum page: setTopItems gets null listeners and pads relLeft3 and backOmen. This
            // branch then sets its own icons and listeners, shows relLeft3 only when nValue allows
            // search, and adds 5sdp elevation on API 21+, where setElevation exists.
            setTopItems(true, false, true, true,
                    false, false, false,
                    false, false, findViewById(R.id.relLeft3), findViewById(R.id.backOmen) ,R.drawable.cal,
                    R.drawable.ic_remind, null, null);

            findViewById(R.id.txtLeft).setVisibility(View.GONE);
            findViewById(R.id.relLeft).setVisibility(View.VISIBLE);
            new Setting();
            Setting.setTypeFace(((TextView) findViewById(R.id.txtTitle)));

            if(!nValue.getGlobal().isCanSeeSearch()){
                findViewById(R.id.relLeft3).setVisibility(View.GONE);
            }else{
                findViewById(R.id.relLeft3).setVisibility(View.VISIBLE);
            }
            findViewById(R.id.relLeft2).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.relLeft2)).setImageResource(R.drawable.cal);
            ((ImageView) findViewById(R.id.relLeft)).setImageResource(R.drawable.ic_remind);
            findViewById(R.id.relLeft2).setOnClickListener(view -> getGlobal().FinishFragStartFragCustomAnimation(new FragCalendar().setBack("forum"),
                    R.anim.slide_in_up, R.anim.slide_in_down));
            findViewById(R.id.relLeft).setOnClickListener(view -> getGlobal().FinishFragStartFragCustomAnimation(new FragReminder().setBack("forum"),
                    R.anim.slide_in_up, R.anim.slide_in_down));

            if (Build.VERSION.SDK_INT >= 21) {
                findViewById(R.id.relLeft).setElevation(getResources().getDimension(R.dimen._5sdp));
                findViewById(R.id.relLeft2).setElevation(getResources().getDimension(R.dimen._5sdp));
            }
            //
            search(change);

            ((ImageView) findViewById(R.id.relRight)).setImageResource(R.drawable.ic_drawer);
            findViewById(R.id.relRight).setScaleX(1f);
            findViewById(R.id.relRight).setOnClickListener(view -> {
                if (!isShowDrawer)
                    showDrawer();
            });
        }
        //---------------------------------------------------------------------------------------------

        else if (page.equals("tools")) {
            findViewById(R.id.relNews).setVisibility(View.GONE);
            // Tools page: same layout as entertainment, with the back key "tools" given to the
            // calendar and reminder pages.
            setTopItems(true, false, true, true,
                    false, false, false,
                    false, false, findViewById(R.id.relLeft), findViewById(R.id.relLeft2), R.drawable.cal,
                    R.drawable.ic_remind,

                    view -> {
                        mAnimation.PressClick(view);
                        getGlobal().FinishFragStartFragCustomAnimation(new FragReminder().setBack("tools"),
                                R.anim.slide_in_up, R.anim.slide_in_down);
                    }, view -> {
                        mAnimation.PressClick(view);
                        getGlobal().FinishFragStartFragCustomAnimation(new FragCalendar().setBack("tools"),
                                R.anim.slide_in_up, R.anim.slide_in_down);
                    });
            findViewById(R.id.relOmen).setVisibility(View.GONE);
            ((ImageView) findViewById(R.id.relRight)).setImageResource(R.drawable.ic_drawer);
            findViewById(R.id.relRight).setScaleX(1f);
            findViewById(R.id.relRight).setOnClickListener(view -> {
                if (!isShowDrawer)
                    showDrawer();
            });
        }
        //---------------------------------------------------------------------------------------------

        else if (page.equals("moshavere")) {
            // Moshavere page: relAll becomes INVISIBLE, so the top items keep their space but are
            // not drawn. txtLeft is started with mAnimation.nabz and shown next to the drawer
            // icon.
            findViewById(R.id.relNews).setVisibility(View.GONE);
            mAnimation.nabz(findViewById(R.id.txtLeft), 1.1f, 1.1f,
                    1.0f, 1.0f, 0,
                    1000, true);
            findViewById(R.id.relAll).setVisibility(View.INVISIBLE);
            findViewById(R.id.relOmen).setVisibility(View.GONE);
            findViewById(R.id.txtLeft).setVisibility(View.VISIBLE);
            findViewById(R.id.relQuests).setVisibility(View.GONE);
            ((ImageView) findViewById(R.id.relRight)).setImageResource(R.drawable.ic_drawer);
            findViewById(R.id.relRight).setScaleX(1f);
            findViewById(R.id.relRight).setOnClickListener(view -> {
                if (!isShowDrawer)
                    showDrawer();
            });
        }
    }


    private void setTopItems(boolean relAll, boolean relLeft3, boolean relLeft2, boolean relLeft,
                             boolean txtLeft, boolean relQuests, boolean visible, boolean relOmen, boolean omenText,
                             View view, View view2, int img, int img2,
                             View.OnClickListener onClickListener, View.OnClickListener onClickListener2) {
        // Each boolean maps directly to VISIBLE or GONE for the view it names. relLeft3 is set
        // twice, and the later visible argument gives its final state. view and view2 only get
        // padding, img goes to relLeft2, img2 goes to relLeft, and a null listener clears the
        // click handler.
        findViewById(R.id.relAll).setVisibility(relAll ? View.VISIBLE : View.GONE);
        findViewById(R.id.relLeft).setVisibility(relLeft ? View.VISIBLE : View.GONE);
        findViewById(R.id.relLeft2).setVisibility(relLeft2 ? View.VISIBLE : View.GONE);
        findViewById(R.id.relLeft3).setVisibility(relLeft3 ? View.VISIBLE : View.GONE);

        findViewById(R.id.txtLeft).clearAnimation();
        findViewById(R.id.txtLeft).setVisibility(txtLeft ? View.VISIBLE : View.GONE);
        findViewById(R.id.relQuests).setVisibility(relQuests ? View.VISIBLE : View.GONE);
        findViewById(R.id.backOmen).setBackgroundResource(
                mLocalData.getDarkThemeStatus(getApplicationContext()) ? R.drawable.shape_rec_dark : R.drawable.shape_rec_light);
        findViewById(R.id.relOmen).setVisibility(relOmen ? View.VISIBLE : View.GONE);
        padding= (int) getResources().getDimension(R.dimen._6sdp);
        findViewById(R.id.txtOmenMain).setVisibility(omenText ? View.VISIBLE : View.GONE);
        ((ImageView) findViewById(R.id.backOmen)).setImageResource(0);
        view.setPadding(padding, padding, padding, padding);
        view2.setPadding(padding, padding, padding, padding);

        ((ImageView) findViewById(R.id.relLeft2)).setImageResource(img);
        ((ImageView) findViewById(R.id.relLeft)).setImageResource(img2);

        findViewById(R.id.relLeft3).setVisibility(visible ?View.VISIBLE : View.GONE);

        findViewById(R.id.relLeft).setBackgroundResource(
                mLocalData.getDarkThemeStatus(getApplicationContext()) ? R.drawable.shape_rec_dark : R.drawable.shape_rec_light);
        findViewById(R.id.relLeft).setOnClickListener(onClickListener);
        findViewById(R.id.relLeft2).setOnClickListener(onClickListener2);
    }



    public void ClickOnSearch(String page) {
        // Each call flips the search state. Showing it hides the title and drawer icon, posts
        // requestFocus so that it runs after the field is visible and laid out, and forces the
        // keyboard open. Hiding it clears the text and focus; on the forum the search icon is
        // hidden again, elsewhere the omen stays invisible.
        isShowSerach = !isShowSerach;
        mAnimation.PressClick(findViewById(R.id.relLeft3));
        findViewById(R.id.edtSearch).setVisibility(isShowSerach ? View.VISIBLE : View.GONE);
        findViewById(R.id.txtTitle).setVisibility(isShowSerach ? View.GONE : View.VISIBLE);
        findViewById(R.id.relRight).setVisibility(isShowSerach ? View.GONE : View.VISIBLE);
        if (isShowSerach) {
            findViewById(R.id.relLeft3).setVisibility(View.VISIBLE);
            findViewById(R.id.relOmen).setVisibility(View.INVISIBLE);
            findViewById(R.id.relLeft2).setVisibility(View.INVISIBLE);
            findViewById(R.id.edtSearch).post(() -> findViewById(R.id.edtSearch).requestFocus());
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        } else {
            new Setting().HideKeyBoard();
            findViewById(R.id.relLeft).setVisibility(View.VISIBLE);
            if (page.equals("forum"))
                findViewById(R.id.relLeft3).setVisibility(View.GONE);
            else findViewById(R.id.relOmen).setVisibility(View.INVISIBLE);
            ((EditText) findViewById(R.id.edtSearch)).getText().clear();
            findViewById(R.id.edtSearch).clearFocus();
        }
        new Setting().TransitionResize(findViewById(R.id.relEdtText));
    }

    public void clickOnOmen() {
        // Re-arms the omen button. Each tap opens the omen dialog with an empty list, and
        // fallMainDialog then calls RequestManager.fallExists when the network is up.
        findViewById(R.id.relOmenChild).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            fallMainDialog(new ArrayList<>());
        });

    }

    /**
     * addTextChangedListener keeps earlier watchers, so each call adds one more watcher to the
     * same field. Every watcher passes each change to its callback's Search from onTextChanged.
     */
    public void search(HeaderEditTextChange edtSearch) {
        ((EditText) findViewById(R.id.edtSearch)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                edtSearch.Search(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    // -------------------------------------------------------------------------

    /**
     * get general and custom reminders from db
     */
    public void onRefreshGeneralRemindersList() {
        DataBaseAccess databaseAccess = new DataBaseAccess();
        // setReminders receives the list to fill and a reminder type: 1 for general reminders and
        // 2 for custom ones.
        databaseAccess.setReminders(this, generalData, 1);
        databaseAccess.setReminders(this, customData, 2);
        // Flag 1 marks a pending reminder and 3 one whose time has passed today. On the same day,
        // a pending reminder whose time of day has passed moves to 3 and is
        // saved. On a new day every 3 goes back to 1 so it can fire again.
        for (int i = 0; i < generalData.size(); i++) {
            // Times must be "hour:minute" with integer parts; other text throws from parseInt or
            // the array index. A time has passed when the current hour is later, or the hour is
            // equal and the minute is reached. For "08:30", both 9:05 and 8:30 count as passed,
            // but 8:29 does not.
            String time[] = generalData.get(i).getTime().split(":");
            if (!isChange) {
                if (Setting.currentHour() > Integer.parseInt(time[0])
                        || (Setting.currentHour() == Integer.parseInt(time[0]) && Setting.currentMin() >= Integer.parseInt(time[1]))) {
                    if (generalData.get(i).getFlag() == 1) {
                        generalData.get(i).setFlag(3);
                        SaveInDB db = new SaveInDB(getApplicationContext(), "");
                        db.ReminderSaveInDB(generalData.get(i), generalData.get(i).getIsCustome(), true);
                    }
                }
            } else if (isChange) {
                if (generalData.get(i).getFlag() == 3) {
                    generalData.get(i).setFlag(1);
                    SaveInDB db = new SaveInDB(getApplicationContext(), "");
                    db.ReminderSaveInDB(generalData.get(i), generalData.get(i).getIsCustome(), true);
                }
            }
        }
        Calendar cal = Calendar.getInstance();
        for (int i = 0; i < customData.size(); i++) {
            String time[] = customData.get(i).getTime().split(":");
            if (!isChange) {
                if (Setting.currentHour() > Integer.parseInt(time[0])
                        || (Setting.currentHour() == Integer.parseInt(time[0]) && Setting.currentMin() >= Integer.parseInt(time[1]))) {
                    // One-off custom reminders (empty weekday list) follow the same-day rule used
                    // for general reminders. Unlike general ones, nothing here resets them to 1 on
                    // a new day.
                    if (customData.get(i).getFlag() == 1
                            && customData.get(i).getDaysReminderList().isEmpty()) {
                        customData.get(i).setFlag(3);
                        SaveInDB db = new SaveInDB(this, "");
                        db.ReminderSaveInDB(customData.get(i), customData.get(i).getIsCustome(), true);
                    }
                }
            }
            // weekly reminders: flag 0 once today's time has passed, otherwise 1
            if (!customData.get(i).getDaysReminderList().isEmpty()) {
                int falg = 0;
                for (int j = 0; j < customData.get(i).getDaysReminderList().size(); j++) {
                    // Weekday entries are compared with Calendar.DAY_OF_WEEK, where Sunday is 1
                    // and Saturday is 7. Example: with the list ["2","4"] and the time passed,
                    // Monday gives flag 0 and Tuesday gives 1. Weekly reminders are saved on every
                    // call, on the same day or a new one.
                    if (Integer.parseInt(customData.get(i).getDaysReminderList().get(j)) == (cal.get(Calendar.DAY_OF_WEEK)) &&
                            (Setting.currentHour() > Integer.parseInt(time[0]) ||
                            (Setting.currentHour() == Integer.parseInt(time[0]) && Setting.currentMin() >= Integer.parseInt(time[1])))) {
                        falg = 1;
                        break;
                    }
                }
                if (falg == 1) {
                    customData.get(i).setFlag(0);
                } else {
                    customData.get(i).setFlag(1);
                }
                SaveInDB db = new SaveInDB(this, "");
                db.ReminderSaveInDB(customData.get(i), customData.get(i).getIsCustome(), true);
            }
        }
        // ----------------
    }

    // for reminder
    public void setReminderText(String reminderText) {
        this.reminderText = reminderText;
    }

    // change phone when login
    public void setPhone(String phone) {
        this.phone = phone;
    }

    // for reminder change page frag main to reminder
    public String getBackReminder() {
        return backReminder;
    }

    public void setBackReminder(String backReminder) {
        this.backReminder = backReminder;
    }

    public void MainDiallog(String values, int times, UserData data, boolean needUpdate, int counter) {
        ((RelativeLayout) findViewById(R.id.relMainDialogs)).removeAllViews();
        isMainDialogShow = true;
        findViewById(R.id.relMainDialogs).setVisibility(View.VISIBLE);
        findViewById(R.id.imgBlackMain).setVisibility(View.VISIBLE);
        if(counter != -123456){
        switch (values) {
            case "point":
                ((RelativeLayout) findViewById(R.id.relMainDialogs)).addView(new RelSetPoint(this));
                break;
            case "loginDialog":
                // From here until hideMainDialogs, the scrim, the back press and ShowMessageBox
                // all leave the login dialog in place.
                isLoginShow = true;
                ((RelativeLayout) findViewById(R.id.relMainDialogs)).addView(new RelLoginDialog(this, phone, counter));
                break;
            case "reminderDialog":
                ((RelativeLayout) findViewById(R.id.relMainDialogs)).addView(new AddReminderDialog(this, times, needUpdate, counter, reminderText));
                break;
            case "infoDialog":
                ((RelativeLayout) findViewById(R.id.relMainDialogs)).removeAllViews();
                ((RelativeLayout) findViewById(R.id.relMainDialogs)).addView(new ChangeInfoPregnancy(this, needUpdate, times));
                break;
        }
        }else{
            ((RelativeLayout) findViewById(R.id.relMainDialogs)).addView(new RelPartnerDialog(this,values));
        }
        mAnimation.myTransToLeft(findViewById(R.id.relMainDialogs), 0, 500, 2f, 0f);
        findViewById(R.id.imgBlackMain).setOnClickListener(v -> {
            if (!isLoginShow)
                hideMainDialogs();
        });
    }
    // send files
    public void setiChooseFile(IChooseFile iChooseFile) {
        this.iChooseFile = iChooseFile;
    }

    public void DialogSendFile(IChooseFile iChooseFile){
        // Keeps the callback so that permission results with codes 5 and 6 can continue the camera
        // or file choice after the user answers.
        this.iChooseFile = iChooseFile;

        ((RelativeLayout) findViewById(R.id.relMainDialogs)).removeAllViews();
        isMainDialogShow = true;
        findViewById(R.id.relMainDialogs).setVisibility(View.VISIBLE);
        findViewById(R.id.imgBlackMain).setVisibility(View.VISIBLE);
        mAnimation.myTransToLeft(findViewById(R.id.relMainDialogs), 0, 500, 2f, 0f);
        ((RelativeLayout) findViewById(R.id.relMainDialogs)).addView(new DialogFile(this, iChooseFile ));
        findViewById(R.id.imgBlackMain).setOnClickListener(v -> {
            if (!isLoginShow)
                hideMainDialogs();
        });
    }
    // for verify moshavere DIALOG
    public void MoshavereForumDialog(ResultMoshavere resultMoshavere , boolean needUpdate){
        ((RelativeLayout) findViewById(R.id.relMainDialogs)).removeAllViews();
        isMainDialogShow = true;
        findViewById(R.id.relMainDialogs).setVisibility(View.VISIBLE);
        findViewById(R.id.imgBlackMain).setVisibility(View.VISIBLE);
        mAnimation.myTransToLeft(findViewById(R.id.relMainDialogs), 0, 500, 2f, 0f);
        ((RelativeLayout) findViewById(R.id.relMainDialogs)).addView(new RelMoshavereForum
                (this, resultMoshavere , needUpdate));
        findViewById(R.id.imgBlackMain).setOnClickListener(v -> {
            if (!isLoginShow)
                hideMainDialogs();
        });
    }

    public void getAdsMoshavereFromServer(boolean isOnStart) {
        // When isOnStart is false, the call shows the scrim and progress, then opens the dialog
        // for any result. When isOnStart is true, the call stays silent, opens the dialog only
        // when status is 1, and ignores errors. The request goes to the "help" route with the
        // action "getAds".
        if(!isOnStart)
       { findViewById(R.id.imgBlackMain).setVisibility(View.VISIBLE);
        ((mProgress) findViewById(R.id.mProgressMoshavere)).sendReq();
        }
        Presenter.get_global().<ResultMoshavere>GetAction(new IView<ResultMoshavere>() {

           @Override public void SendRequest() {

           }

            @Override
            public void OnSucceed(ResultMoshavere result) {
                if(!isOnStart)
                {
                    findViewById(R.id.imgBlackMain).setVisibility(View.GONE);
                    ((mProgress) findViewById(R.id.mProgressMoshavere)).onSucceed();

                }
                 if (isOnStart) {
                    if (result.getStatus() == 1) {
                       MoshavereForumDialog(result , isOnStart);
                    }
                } else
                {
                    MoshavereForumDialog(result , isOnStart);
                }
            }
            @Override
            public void OnError(String message, int mode) {
                if(!isOnStart)
                { findViewById(R.id.imgBlackMain).setVisibility(View.GONE);
                ((mProgress) findViewById(R.id.mProgressMoshavere)).onSucceed();
                }
            }
        },"help","getAds","",ResultMoshavere.class);
    }


    // for pregnancy weeks and  statistics
    public void setWeightDialog(String weight,IWeightInfo iWeightInfo){
        ((RelativeLayout) findViewById(R.id.relMainDialogs)).removeAllViews();
        isMainDialogShow = true;
        findViewById(R.id.relMainDialogs).setVisibility(View.VISIBLE);
        findViewById(R.id.imgBlackMain).setVisibility(View.VISIBLE);
        ((RelativeLayout) findViewById(R.id.relMainDialogs)).addView(new WeightDialog(this,weight,iWeightInfo));
        // Unlike the other main dialogs, the weight dialog rises from the bottom over 300 ms
        // instead of sliding in from the side.
        mAnimation.myTrans_ToTop(findViewById(R.id.relMainDialogs),0,300);
        findViewById(R.id.imgBlackMain).setOnClickListener(v -> {
            if (!isLoginShow)
                hideMainDialogs();
        });
    }

    // for fall
    public void fallMainDialog(List<FallObject> fallObjects){
        ((RelativeLayout) findViewById(R.id.relMainDialogs)).removeAllViews();
        isMainDialogShow = true;
        // Remembers that the omen dialog was opened, so the next hideMainDialogs requests an
        // interstitial ad and clears this flag.
        isShowFal = true;
        findViewById(R.id.relMainDialogs).setVisibility(View.VISIBLE);
        findViewById(R.id.imgBlackMain).setVisibility(View.VISIBLE);
        ((RelativeLayout) findViewById(R.id.relMainDialogs)).addView(new DialogOmen(this,fallObjects));
        mAnimation.myTransToLeft(findViewById(R.id.relMainDialogs), 0, 500, 2f, 0f);
        findViewById(R.id.imgBlackMain).setOnClickListener(v -> {
            if (!isLoginShow)
                hideMainDialogs();
        });
        // When online, the existence request is sent; when offline, only the omen click listener
        // is re-armed.
        if(new Setting().isNetworkConnect()){
            new RequestManager(getGlobal()).fallExists();
        }else {
            clickOnOmen();
        }


    }

    // for fall
    public void fallDescriptionDialog(String description,Bitmap bitmap, int type, String date, String tags, List<FallObject>fallObjectList){
        ((RelativeLayout) findViewById(R.id.relMainDialogs)).removeAllViews();
        isMainDialogShow = true;
        findViewById(R.id.relMainDialogs).setVisibility(View.VISIBLE);
        findViewById(R.id.imgBlackMain).setVisibility(View.VISIBLE);
        ((RelativeLayout) findViewById(R.id.relMainDialogs)).addView(new DialogDescriptionOmen(this,bitmap,description,
                 type, date,tags,fallObjectList));
        mAnimation.myTransToLeft(findViewById(R.id.relMainDialogs), 0, 500, 2f, 0f);
        findViewById(R.id.imgBlackMain).setOnClickListener(v -> {
            if (!isLoginShow)
                hideMainDialogs();
        });
    }

    public void hideMainDialogs() {
        // Clears every main-dialog flag and hides both containers at once. The slide-out animation
        // then runs, and its end removes the children. The scrim listener is reset to an unguarded
        // hideMainDialogs.
        isMainDialogShow = false;
        isLoginShow = false;
        if(isShowFal){
            isShowFal = false;
            getInterstitialAd();
        }
        findViewById(R.id.relMainDialogs).setVisibility(View.GONE);
        findViewById(R.id.imgBlackMain).setVisibility(View.GONE);

        mAnimation.myTransToLeft(findViewById(R.id.relMainDialogs), 0, 500, 0f, 2f).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                findViewById(R.id.relMainDialogs).clearAnimation();
                ((RelativeLayout) findViewById(R.id.relMainDialogs)).removeAllViews();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        findViewById(R.id.imgBlackMain).setOnClickListener(v -> hideMainDialogs());
    }

    //---------------------------------------------------------------------------

    // for more
    public void showProfileDialog(Forum_Item forum_item, List<avatar_list> avatarLists, String page, boolean close, int scorePos) {
        isMainDialogShow = true;
        findViewById(R.id.relMainDialogs).setVisibility(View.VISIBLE);
        findViewById(R.id.imgBlackMain).setVisibility(View.VISIBLE);
        // The container is not cleared first, and the profile view is added in onAnimationStart,
        // once the fade has begun. A scrim tap here always calls hideMainDialogs.
        mAnimation.myFadeIn(findViewById(R.id.relMainDialogs), 0, 500).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                ((RelativeLayout) findViewById(R.id.relMainDialogs)).addView(new RelUserDialog(MainActivity.this, forum_item,
                        avatarLists, page, close , scorePos));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                findViewById(R.id.relMainDialogs).clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        findViewById(R.id.imgBlackMain).setOnClickListener(v -> hideMainDialogs());
    }
    // for share and save
    public void showFooterShareDialog() {
        ((RelativeLayout) findViewById(R.id.relMainDialogs)).addView(new RelFooterShare(this));
        findViewById(R.id.relMainDialogs).setVisibility(View.VISIBLE);
        mAnimation.myTrans_ToTopSnack(findViewById(R.id.relMainDialogs), 0, 500);
    }

    public void hideFooterShareDialog() {
        mAnimation.myTrans_ToBottomBAck(findViewById(R.id.relMainDialogs), 0, 500).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((RelativeLayout) findViewById(R.id.relMainDialogs)).removeAllViews();
                findViewById(R.id.relMainDialogs).clearAnimation();
                findViewById(R.id.relMainDialogs).setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    // for calendar in frag calendra month
    public void EventsDialog(DayEntity item, AdapterMonth monthAdapter, int selectedMonth, FragCalendar fragCalendar, List<String> animationList) {
        // Stores the calendar fragment for HideEventDialog. When a previous RelEvents is known
        // through setEvents, it is hidden and the container cleared before the new view is added.
        this.fragCalendar = fragCalendar;
        if(getEvents() != null){
            HideEventDialog();
            ((RelativeLayout)findViewById(R.id.relEvents)).removeAllViews();
        }
        isEventDialog = true;
        findViewById(R.id.relEvents).setVisibility(View.VISIBLE);
        ((RelativeLayout) findViewById(R.id.relEvents)).addView(new RelEvents(MainActivity.this,
                item, monthAdapter, selectedMonth, fragCalendar, animationList));
        findViewById(R.id.relEvents).clearAnimation();
    }

    public RelEvents getEvents() {
        return events;
    }

    public void setEvents(RelEvents events) {
        this.events = events;
    }

    public void HideEventDialog() {
        ((View)fragCalendar.getView().findViewById(R.id.imgBlackCal)).setVisibility(View.GONE);
        isEventDialog = false;
        getEvents().setUpdate(true);
        mAnimation.myTrans_ToBottom(findViewById(R.id.relEvents), 0, 300, 1f).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((RelativeLayout) findViewById(R.id.relEvents)).removeAllViews();
                findViewById(R.id.relEvents).setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    // for more and home
    public void showDrawer() {
        // Each call adds another RelDrawer, which is why the drawer-icon listeners check
        // isShowDrawer first. Tapping the scrim closes the drawer.
        isShowDrawer = true;
        findViewById(R.id.relDrawer).setVisibility(View.VISIBLE);
        findViewById(R.id.imgBlackMain).setVisibility(View.VISIBLE);
        ((RelativeLayout) findViewById(R.id.relDrawer)).addView(new RelDrawer(this));
        findViewById(R.id.imgBlackMain).setOnClickListener(view -> hideDrawer());
    }

    public void hideDrawer() {
        findViewById(R.id.imgBlackMain).setVisibility(View.GONE);
        isShowDrawer = false;
        // Children are removed only when the slide-out ends, so the drawer stays drawn while it
        // animates away.
        mAnimation.myTransInRightReturn(findViewById(R.id.relDrawer), 0, 500).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((RelativeLayout) findViewById(R.id.relDrawer)).removeAllViews();
                findViewById(R.id.relDrawer).setVisibility(View.GONE);
                findViewById(R.id.relDrawer).clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    // ---------------------------------------------------------------------------
    public void hideSpecialBuyDialog() {
        // onBackPressed calls this while isShowDialog is true. The container is hidden at once and
        // emptied when the 200 ms slide ends.
        isShowDialog = false;
        findViewById(R.id.relDialog).setVisibility(View.GONE);
        findViewById(R.id.imgBlackMain).setVisibility(View.GONE);
        mAnimation.myTrans_ToBottom(findViewById(R.id.relDialog), 0, 200, 1f).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                findViewById(R.id.relDialog).setVisibility(View.GONE);
                findViewById(R.id.relDialog).clearAnimation();
                ((RelativeLayout) findViewById(R.id.relDialog)).removeAllViews();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    //------------------------------------------------------------------------

    public void ShowMessageBox(RelMessageBox msg) {
        ((RelativeLayout) findViewById(R.id.relDialog)).removeAllViews();
        // relDialog is emptied first even while the login dialog is open. In that case nothing is
        // added and isMessageBox keeps its previous value.
        if (!isLoginShow) {
            isMessageBox = true;
            findViewById(R.id.relDialog).setVisibility(View.VISIBLE);
            ((RelativeLayout) findViewById(R.id.relDialog)).addView(msg);
            mAnimation.myFadeIn(findViewById(R.id.relDialog), 0, 300);
        }
    }
    public void showBuyMoshavere(boolean isBuy , shop_item shop_item , int price ,updateMyData updateMyData,
                                 StoreParent storeParent){
        ((RelativeLayout) findViewById(R.id.relDialog)).removeAllViews();
        if (!isLoginShow) {
            isMessageBox = true;
            findViewById(R.id.relDialog).setVisibility(View.VISIBLE);
            ((RelativeLayout) findViewById(R.id.relDialog)).addView(new RelDialogMoshavere(this,
                    isBuy , shop_item , price , updateMyData  , storeParent));
            mAnimation.myFadeIn(findViewById(R.id.relDialog), 0, 300);
        }
    }

    public void HideMessageBox() {
        // The container is cleared when the 300 ms fade ends. If backToFragMusicPodcastVideo is
        // set at that moment, the music service and both video players are told to back out and
        // the flag is cleared.
        isMessageBox = false;
        mAnimation.myFadeOut(findViewById(R.id.relDialog), 0, 300).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((RelativeLayout) findViewById(R.id.relDialog)).removeAllViews();
                findViewById(R.id.relDialog).setVisibility(View.GONE);
                if (backToFragMusicPodcastVideo) {
                    if (mService != null)
                        mService.onDenyClickAndNoInternet();
                    if (fragVideoPlayer != null)
                        fragVideoPlayer.mBackPressed();
                    if (fragVideoPlayerTraining != null)
                        fragVideoPlayerTraining.mBackPressed();
                    backToFragMusicPodcastVideo = false;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    // for snackBar
    public void showSnackBar(String type, String message, int timer) {
        if (canShowSnack) {
            showSnack = true;
            canShowSnack = false;
            findViewById(R.id.relSnackBar).setVisibility(View.VISIBLE);
            // The five listed types slide up and hide themselves after timer milliseconds through
            // a main-looper handler. Any other type uses a different entry animation and stays
            // until hideSnackBar is called. runnable holds only the most recent auto-hide
            // callback.
            if (type.equals("accept") || type.equals("pending") ||
                    type.equals("reject") || type.equals("warning")
                    || type.equals("normal")) {
                mAnimation.myTrans_ToTopSnack(findViewById(R.id.relSnackBar), 0, 500);
                ((RelativeLayout) findViewById(R.id.relSnackBar)).addView(new CustomSnackBar(this , type , message));
                if (handler == null)
                    handler = new Handler(Looper.getMainLooper());
                runnable = () -> hideSnackBar(false);
                handler.postDelayed(runnable, timer);
            } else {
                mAnimation.myTrans_ToBottom(findViewById(R.id.relSnackBar), 0, 1000);
                ((RelativeLayout) findViewById(R.id.relSnackBar)).addView(new CustomSnackBar(this, type , message));
            }
        }
    }

    public void hideSnackBar(boolean onBackPressed) {
        showSnack = false;
        // A back press uses the 1000 ms back animation; the auto-hide path uses a 500 ms slide.
        // Both paths remove the pending auto-hide callback and reopen canShowSnack only when the
        // animation ends.
        if (onBackPressed) {
            mAnimation.myTrans_ToBottomBAck(findViewById(R.id.relSnackBar), 0, 1000).setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ((RelativeLayout) findViewById(R.id.relSnackBar)).removeAllViews();
                    findViewById(R.id.relSnackBar).setVisibility(View.GONE);
                    findViewById(R.id.relSnackBar).clearAnimation();
                    if (handler != null)
                        handler.removeCallbacks(runnable);
                    canShowSnack = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            mAnimation.myTrans_ToBottom(findViewById(R.id.relSnackBar), 0, 500, 0.15f).setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ((RelativeLayout) findViewById(R.id.relSnackBar)).removeAllViews();
                    findViewById(R.id.relSnackBar).setVisibility(View.GONE);
                    findViewById(R.id.relSnackBar).clearAnimation();
                    if (handler != null)
                        handler.removeCallbacks(runnable);
                    canShowSnack = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    // FOR REPORT
    public void showReport(Forum_Item forum_item, String model , String date){
        // Report dialog with its own container and flag. A scrim tap or a back press both reach
        // hideReport, which empties the container after a 200 ms slide.
        isShowDialogReport = true;
        findViewById(R.id.relDialogReport).setVisibility(View.VISIBLE);
        findViewById(R.id.imgBlackMain).setVisibility(View.VISIBLE);
        mAnimation.myTrans_ToTop(findViewById(R.id.relDialogReport), 0, 500);
        ((RelativeLayout) findViewById(R.id.relDialogReport)).addView(new RelReport(this,forum_item, model , date));
        findViewById(R.id.imgBlackMain).setOnClickListener(view -> hideReport());
    }

    public void hideReport(){
        isShowDialogReport = false;
        findViewById(R.id.relDialogReport).setVisibility(View.GONE);
        findViewById(R.id.imgBlackMain).setVisibility(View.GONE);
        mAnimation.myTrans_ToBottom(findViewById(R.id.relDialogReport), 0, 200, 1f).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                findViewById(R.id.relDialogReport).setVisibility(View.GONE);
                findViewById(R.id.relDialogReport).clearAnimation();
                ((RelativeLayout) findViewById(R.id.relDialogReport)).removeAllViews();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    public void FinishFragStartFrag(mFragment fragment) {
        // Pending requests are cancelled so their results cannot reach the page being replaced.
        // currentFragment is set before setPages and FindPath, because both read it. The
        // transaction is added to the back stack, and commitAllowingStateLoss does not throw when
        // it runs after onSaveInstanceState.
        Presenter.get_global().cancelReq();
        this.currentFragment = fragment;
        setPages();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.fade_show, R.anim.fade_hide);
        fragmentTransaction.replace(R.id.relMaster, fragment);
        fragmentTransaction.addToBackStack(null);
        FindPath();
        fragmentTransaction.commitAllowingStateLoss();
    }

    // for account add
    public void FinishRelStartRel(CustomRel relativeLayout){
        // While isRelShow is set, back presses go to this CustomRel. A scrim tap calls
        // HideMyRelDialog, which empties relMainDialogs after a 300 ms fade.
        isRelShow = true;
        this.customRel = relativeLayout;
        ((RelativeLayout) findViewById(R.id.relMainDialogs)).removeAllViews();
        findViewById(R.id.relMainDialogs).setVisibility(View.VISIBLE);
        mAnimation.myFadeIn(findViewById(R.id.relMainDialogs), 0, 300);
        ((RelativeLayout) findViewById(R.id.relMainDialogs)).addView(relativeLayout);
        findViewById(R.id.imgBlackMain).setVisibility(View.VISIBLE);
        findViewById(R.id.imgBlackMain).setOnClickListener(view -> HideMyRelDialog());
    }

    public void HideMyRelDialog(){
        isRelShow = false;
        findViewById(R.id.relMainDialogs).setVisibility(View.GONE);
        findViewById(R.id.imgBlackMain).setVisibility(View.GONE);
        Setting.OnAnimationEnd(mAnimation.myFadeOut(findViewById(R.id.relMainDialogs), 0, 300),
                ()->{
                    ((RelativeLayout) findViewById(R.id.relMainDialogs)).removeAllViews();
                    findViewById(R.id.relMainDialogs).clearAnimation();
                });
    }


    public void FinishFragStartFragCustomAnimation(mFragment fragment, int inAnimation, int outAnimation) {
        // Same steps in the same order as FinishFragStartFrag; only the enter and exit animation
        // ids come from the caller, for example slide_in_up and slide_in_down for the calendar and
        // reminder pages.
        Presenter.get_global().cancelReq();
        this.currentFragment = fragment;
        setPages();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(inAnimation, outAnimation);
        fragmentTransaction.replace(R.id.relMaster, fragment);
        fragmentTransaction.addToBackStack(null);
        FindPath();
        fragmentTransaction.commitAllowingStateLoss();
    }

    // transfer share element
    public void FinishFragStartFrag_ShareElement(mFragment f, List<View> transferList, int ani_id) {
        Presenter.get_global().cancelReq();
        this.currentFragment = f;
        setPages();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The back-stack entry is named after the class's simple name. Shared elements are added
        // only on API 21+, and only for views with a non-empty transition name, each under its own
        // name. No custom animations are set.
        fragmentTransaction.addToBackStack(f.getClass().getSimpleName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            f.setSharedElementEnterTransition(TransitionInflater.from(this).inflateTransition(ani_id));
            int i = 0;
            while (i < transferList.size()) {
                if (transferList.get(i).getTransitionName() != null &&
                        transferList.get(i).getTransitionName().length() != 0)
                    fragmentTransaction.addSharedElement(transferList.get(i), transferList.get(i).getTransitionName());
                i++;
            }
        }
        fragmentTransaction.replace(R.id.relMaster, f);
        FindPath();
        fragmentTransaction.commitAllowingStateLoss();
    }

    // USER PATh
    public void FindPath() {
        if (getCurrentFragment() != null) {
            // The last dot-separated part of the full class name is kept, for example "FragMain"
            // from the FragMain class.
            String[] temp1 = getCurrentFragment().getClass().getName().split("\\.");
            String fragName = temp1[temp1.length - 1];
            // ---------------------
            if (nValue.getGlobal().getUserPath().size() == 0)
                nValue.getGlobal().getUserPath().add(new pathItem(fragName + "#"));
            else if (nValue.getGlobal().getUserPath().size() > 0) {
                // Otherwise the counter is incremented, and reaching exactly 20 restarts it at 0
                // and opens a new entry. Any other page name is appended to the last entry, so
                // "FragMain#" followed by FragTools becomes "FragMain#FragTools#".
                pathCounter++;
                if (pathCounter == 20) {
                    pathCounter = 0;
                    nValue.getGlobal().getUserPath().add(new pathItem(fragName + "#"));
                } else {
                    // FragMain opens a new entry only when the last entry already holds two or
                    // more names. "FragMain#FragTools#" splits into 2 parts, so "FragMain#" is
                    // added. "FragMain#" splits into 1 part, so the visit is not recorded.
                    if (fragName.equals("FragMain")) {
                        String[] temp = nValue.getGlobal().getUserPath().get(nValue.getGlobal().getUserPath().size() - 1).getPath().split("#");
                        if (temp.length > 1) {
                            nValue.getGlobal().getUserPath().add(new pathItem(fragName + "#"));
                        }
                    } else {
                        String path = nValue.getGlobal().getUserPath()
                                .get(nValue.getGlobal().getUserPath().size() - 1).getPath() + fragName + "#";
                        nValue.getGlobal().getUserPath().set(nValue.getGlobal().getUserPath().size() - 1, new pathItem(path));

                    }
                }
            }

            // ---------------------
        }
    }

    // -------------------------------------close
    public void closeApp() {
        // Finishes the global instance and clears the logged-in flag.
        getGlobal().finish();
        mLocalData.setLoggedIn(this,false);
    }

    public void onSuperBackApp(mFragment fragment) {
        // Sets the page that is current after the pop, then uses the platform back handling, which
        // pops the fragment back stack or finishes the activity.
        this.currentFragment = fragment;
        super.onBackPressed();
    }

    public mFragment getCurrentFragment() {
        return currentFragment;
    }

    public void setCurrentFragment(mFragment fragment) {
        this.currentFragment = fragment;
    }

    public void dateClickedCalendar(String date) {
        dateCalendar = date;
    }

    // -----------------on back press------------------------------------------------

    @Override
    public void onBackPressed() {
        // While nValue blocks back, the press is ignored entirely.
        if(!nValue.getGlobal().isBlockBack()){
            if (isRelShow && customRel != null) {
                customRel.onBackPressed();
                return;
            }
            if (isMainDialogShow) {
                hideMainDialogs();
                return;
            }
            // The media step does not return, so the same press carries on through the checks
            // below.
            if (backToFragMusicPodcastVideo) {
                if (mService != null)
                    mService.onDenyClickAndNoInternet();
                if (fragVideoPlayer != null)
                    fragVideoPlayer.mBackPressed();
                if (fragVideoPlayerTraining != null)
                    fragVideoPlayerTraining.mBackPressed();
                backToFragMusicPodcastVideo = false;
            }
            if (isHelp)
                return;
            else if (isLoginShow)
                return;

            // Hiding the snackbar does not return either, so the same press also closes the next
            // open overlay or reaches the fragment.
            if (showSnack)
                hideSnackBar(true);
            if (isMessageBox) {
                HideMessageBox();
                return;
            }
            // The header search is closed here unless the forum singleton reports that its own
            // search is active.
            if (isShowSerach && !forumSingleton.getGlobal().isSearch()) {
                isShowSerach = false;
                new Setting().HideKeyBoard();
                ((EditText) findViewById(R.id.edtSearch)).getText().clear();
                findViewById(R.id.edtSearch).clearFocus();
                findViewById(R.id.edtSearch).setVisibility(View.GONE);
                findViewById(R.id.txtTitle).setVisibility(View.VISIBLE);
                findViewById(R.id.relRight).setVisibility(View.VISIBLE);
                return;
            } else if (isShowDrawer) {
                hideDrawer();
                return;
            } else if (isShowDialog) {
                hideSpecialBuyDialog();
                return;
            } else if (isShowDialogReport) {
                hideReport();
                return;
            }
            else if (isEventDialog) {
                HideEventDialog();
                return;
            }
            else if (isMessageBox) {
                HideMessageBox();
                return;
            }
            // With no overlay open, the fragment handles the press; currentFragment must be set by
            // this point.
            currentFragment.mBackPressed();
        }

    }

    public boolean ismIsMarketStore() {
        return mIsMarketStore;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // It empties outState and does not call super, so no page is saved: the pages take their
        // data through their constructors and setters, and a re-created activity starts afresh.
        outState.clear();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // On API 21 through 24, the night-mode bits are cleared before the base class applies the
        // configuration, so those versions never get a night-mode flag through this override.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) overrideConfiguration.uiMode &= ~Configuration.UI_MODE_NIGHT_MASK;

        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void onDestroy() {
        // The download receiver is unregistered only when registerReceiver() has run. The
        // notification is cancelled and the media references dropped before super.onDestroy.
        if (isRegisterReceiver)
            unregisterReceiver(finishDownloadCastReceiver);
        CreateNotification.cancelNotif(getApplicationContext());
        mService = null;
        fragVideoPlayer = null;
        fragVideoPlayerTraining = null;
        super.onDestroy();

            // The background player is stopped and released after super.onDestroy; any exception
            // is printed and ignored.
            if (mediaPlayer != null) {
                try {
                    if (mediaPlayer.isPlaying())
                        mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        mLocalData.setLoggedIn(this, false);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Marks the user as paused, pauses the background music, clears the logged-in flag, drops
        // the forum singleton and tells ApplicationLock that the activity stopped.
        nValue.getGlobal().setUserInPause(true);
        pauseBackSound();
        mLocalData.setLoggedIn(this,false);
        forumSingleton.setGlobal(null);
        ApplicationLock.activityStopped();
        pauseBackSound();
        findViewById(R.id.edtSearch).clearAnimation();
    }

    public void pauseBackSound() {
        if (mediaPlayer != null){
            try {
                if (mediaPlayer.isPlaying())
                    mediaPlayer.pause();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        // Music resumes only when a player already exists and the background sound setting is on.
        if (mediaPlayer != null) {
            try {
                if (mLocalData.getBackSound(this))
                    playBackgroundSound();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // When ApplicationLock.activityStarted() returns true, this instance finishes, a fresh one
        // is started on a cleared task, and the lock flag is reset. super.onResume still runs
        // last.
        if (ApplicationLock.activityStarted()) {
            finish();
            Intent intent = new Intent(MainActivity.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

            ApplicationLock.lock = false;
        }
        super.onResume();
    }

    public mFragment getCurrentPage() {
        mFragment fragment = null;
        // Each call returns a new fragment. Matching is case-sensitive, "store" shows a toast and
        // opens the main page, and any unknown key also gives FragMain.
        switch (currentPage) {
            case "main":
                fragment = new FragMain();
                break;
            case "store":
                Toast.makeText(getApplicationContext(), "به زودی", Toast.LENGTH_SHORT).show();
                fragment = new FragMain();
                break;
            case "Entertainment":
                fragment = new FragEntertainmentNew();
                break;
            case "tools":
                fragment = new FragTools();
                break;

            case "chat":
                fragment = new FragForum();
                break;
            default:
                fragment = new FragMain();
                break;
        }
        return fragment;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // If this was started from a Fragment we've already checked the upper 16 bits were not in use,
        // and then repurposed them for the Fragment's index.
        if (!mStartedActivityFromFragment) {
            // -1 skips the check. Otherwise 65535 passes, while 65536, or any negative code other
            // than -1, throws IllegalArgumentException.
            if (requestCode != -1) {
                checkForValidRequestCode(requestCode);
            }
        }

        super.startActivityForResult(intent, requestCode);
    }
    static void checkForValidRequestCode(int requestCode) {
        // Any bit set in the upper 16 bits is rejected.
        if ((requestCode & 0xffff0000) != 0) {
            throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
        }
    }

    // for life time
    public void setPages(){
        // The first three pages fill the first, second and third slots in order. After that, later
        // pages rotate through the slots: for pages D, E, F, G the slots used are first, second,
        // third, then first again.
        if(getCurrentFragment() == null)
            return;
        if(getCurrentFragment().getClass() == null)
            return;
        if(nValue.getGlobal().getFirstPage().equals("")){
            nValue.getGlobal().setFirstPage(getCurrentFragment().getClass().getName());
        }else
        if(nValue.getGlobal().getFirstPage().length() > 0 && nValue.getGlobal().getSecondPage().equals("")){
            nValue.getGlobal().setSecondPage(getCurrentFragment().getClass().getName());
        }else
        if(nValue.getGlobal().getFirstPage().length() > 0 &&
                nValue.getGlobal().getSecondPage().length() > 0 &&
                nValue.getGlobal().getThirdPage().equals("")){
            nValue.getGlobal().setThirdPage(getCurrentFragment().getClass().getName());
        }else {
            if(!isSetFirst && !isSecond){
                nValue.getGlobal().setFirstPage(getCurrentFragment().getClass().getName());
                isSetFirst = true;
            }else if(!isSecond){
                nValue.getGlobal().setSecondPage(getCurrentFragment().getClass().getName());
                isSecond = true;
            }else{
                nValue.getGlobal().setThirdPage(getCurrentFragment().getClass().getName());
                isSetFirst = false;
                isSecond = false;
            }
        }
    }

    public void share(int markedChosen_item_id, String txt) {
        // decodeResource returns null for a resource it cannot decode as a bitmap, and the share
        // then sends text only. The first letter of the version name's second token picks the
        // store link, with the default link for any other letter. The message is txt, a line
        // break, the fixed message and the link, or the fixed message and link alone when txt is
        // null or empty.
        Bitmap image_bitmap = BitmapFactory.decodeResource(getGlobal().getResources(), markedChosen_item_id);
        String separator = new Setting().getVersionName();
        String result[] = Setting.textSeprator(separator, " ");
        String link = "https://play.google.com/store/apps/details?id=com.rallatia.liommadar";
        if (result[1].startsWith("B")) // refe bazar
        {
            link = "https://cafebazaar.ir/app/com.rallatia.liommadar";
        } else if (result[1].startsWith("M")) {
            link = "https://myket.ir/app/com.rallatia.liommadar";
        }
        if (image_bitmap == null)
            new Setting().shareText(txt != null && !txt.equals("") ?
                    txt + "\n" + "دوست خوبم سلام، مادرانه می\u200cتونه برای زندگی بهتر و شاد تر خیلی بهت کمک کنه.\n میتونی از آدرس پایین دانلودش کنی.\n" + link :
                            "دوست خوبم سلام، مادرانه می\u200cتونه برای زندگی بهتر و شاد تر خیلی بهت کمک کنه.\n میتونی از آدرس پایین دانلودش کنی.\n" + link );
        else
            new Setting().shareImageUri(Setting.saveImage(this, image_bitmap), txt != null && !txt.equals("") ?
                    txt + "\n" + "دوست خوبم سلام، مادرانه می\u200cتونه برای زندگی بهتر و شاد تر خیلی بهت کمک کنه.\n میتونی از آدرس پایین دانلودش کنی.\n" + link :
                            "دوست خوبم سلام، مادرانه می\u200cتونه برای زندگی بهتر و شاد تر خیلی بهت کمک کنه.\n میتونی از آدرس پایین دانلودش کنی.\n" + link);


    }

    public void shareIconBitmap(Bitmap bitmap, String txt) {
        String separator = new Setting().getVersionName();
        String result[] = Setting.textSeprator(separator, " ");
        // A null bitmap is replaced with the decoded app icon, so this method always shares an
        // image.
        if(bitmap == null){
            bitmap = BitmapFactory.decodeResource(getGlobal().getResources(), R.drawable.app_icon);
        }
        String link = "https://play.google.com/store/apps/details?id=com.rallatia.liommadar";
        if (result[1].startsWith("B")) // refe bazar
        {
            link = "https://cafebazaar.ir/app/com.rallatia.liommadar";
        } else if (result[1].startsWith("M")) {
            link = "https://myket.ir/app/com.rallatia.liommadar";
        }
            new Setting().shareImageUri(Setting.saveImage(this, bitmap), txt != null && !txt.equals("") ?
                            txt + "\n" + "دوست خوبم سلام، مادرانه می\u200cتونه برای زندگی بهتر و شاد تر خیلی بهت کمک کنه.\n میتونی از آدرس پایین دانلودش کنی.\n" + link :
                                    "دوست خوبم سلام، مادرانه می\u200cتونه برای زندگی بهتر و شاد تر خیلی بهت کمک کنه.\n میتونی از آدرس پایین دانلودش کنی.\n" + link);

    }

    public void playBackgroundSound(){
        // Does nothing while the background sound setting is off. The player is created on first
        // use, set to loop, given volume 25 through setMediaPlayerValume, and started only when it
        // is not already playing.
        if (mLocalData.getBackSound(this)) {
            if (mediaPlayer == null)
                mediaPlayer = MediaPlayer.create(this, R.raw.back_sound);
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.setLooping(true);
                setMediaPlayerValume(mediaPlayer, 25);
                mediaPlayer.start();
            }
        }
    }

    public void setHelp(boolean onOff){
        this.isHelp = onOff;
    }

    public void setMediaPlayerValume(MediaPlayer mp, float volume) {
        // Gives log(volume - 5) / log(volume) to both channels. For 25 that is ln 20 / ln 25 ≈
        // 2.996 / 3.219 ≈ 0.93. Inputs of 6 and above give values from 0 at 6, rising toward 1.
        float log1 = (float) (Math.log(volume - 5) / Math.log(volume));
        mp.setVolume(log1, log1);
    }

    public void blcokCharacter(EditText editText) {
        // setFilters replaces any earlier filters on the field. Each inserted chunk is dropped by
        // returning "" when blockCharacterSet contains it, so typing "@" is dropped but pasting
        // "a@" is kept. Returning null accepts the chunk unchanged.
        editText.setFilters(new InputFilter[]{
                (source, start, end, dest, dstart, dend) -> {
                    if (source != null && blockCharacterSet.contains(("" + source))) {
                        return "";
                    }
                    return null;
                }
        });
    }

    public void setService(LocalService service) {
        mService = service;
    }

    public void setFragVideoPlayer(FragVideoPlayer fragVideoPlayer) {
        this.fragVideoPlayer = fragVideoPlayer;
    }

    public void setFragVideoPlayerTraining(FragVideoPlayerTraining fragVideoPlayerTraining) {
        this.fragVideoPlayerTraining = fragVideoPlayerTraining;
    }

    // for per req every where
    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The current fragment sees every permission result first. The codes handled here then
        // continue the file dialog (5 for camera, 6 for file), the video players (4) and the music
        // service (3).
        currentFragment.mRequestPermissionResult( requestCode,  permissions,
                 grantResults);
        switch (requestCode) {
            case 5: // camera image for file dialog
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (iChooseFile != null)
                        iChooseFile.chooseImageFromCamera();
                }
                break;
            case 6: // file for file dialog
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (iChooseFile != null)
                        iChooseFile.chooseFile();
                }
                break;
            case 4: // storage for video players
                // Granted storage plays local files. Denied storage streams when online. When
                // offline, a message box opens and the back-out flag is set; its button clears the
                // flag, hides the box and backs the players out itself.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (fragVideoPlayer != null)
                        fragVideoPlayer.localVideo();
                    if (fragVideoPlayerTraining != null)
                        fragVideoPlayerTraining.loadFromFile();
                } else {
                    if (new Setting().isNetworkConnect()) {
                        if (fragVideoPlayer != null)
                            fragVideoPlayer.loadFromInternet();
                        if (fragVideoPlayerTraining != null)
                            fragVideoPlayerTraining.loadFromInternet();
                    } else {
                        backToFragMusicPodcastVideo = true;
                        ShowMessageBox(new RelMessageBox(this).ExitButtonWithClick(
                                "connectionError",
                                "لطفا از متصل بودن اینترنتت مطمئن شو ",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        backToFragMusicPodcastVideo = false;
                                        HideMessageBox();
                                        if (fragVideoPlayer != null)
                                            fragVideoPlayer.mBackPressed();
                                        if (fragVideoPlayerTraining != null)
                                            fragVideoPlayerTraining.mBackPressed();
                                    }
                                }
                        ));
                    }
                }
                break;
            case 3: // audio for music service

                // Granted audio access loads local audio. Denied access streams when online, and
                // otherwise shows the same connection box, whose button backs the music service
                // out.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (mService != null)
                        mService.loadAudio();
                } else {
                    if (new Setting().isNetworkConnect())
                        mService.loadFromInternet();
                    else {
                        backToFragMusicPodcastVideo = true;
                        ShowMessageBox(new RelMessageBox(this).ExitButtonWithClick(
                                "connectionError",
                                "لطفا از متصل بودن اینترنتت مطمئن شو ",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        backToFragMusicPodcastVideo = false;
                                        HideMessageBox();
                                        mService.onDenyClickAndNoInternet();
                                    }
                                }
                                ));
                    }
                }
                break;
        }
    }

    public void setFinishDownload(FinishDownload finishDownload){
        this.finishDownload = finishDownload;
    }

    /**
     * Passes download-complete broadcasts to the FinishDownload set through setFinishDownload, and
     * does nothing when none is set.
     */
    BroadcastReceiver finishDownloadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(finishDownload != null)
                finishDownload.onFinishDownload();
        }
    };

    public void registerReceiver() {
        // The flag lets onDestroy unregister the receiver only after this method has run.
        isRegisterReceiver = true;
        registerReceiver(finishDownloadCastReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    // open the store page of the app for rating
    public void showPoint() {
        // Any open message box is hidden first. The second token of the version name picks the
        // store's rating intent, and an unknown token uses the same intent as the first branch.
        // The Google branch falls back to the web page when no app handles its scheme.
        getGlobal().HideMessageBox();
        String[] result = Setting.getVersionName().split(" ");
        try {
            if (result[1].equals("BAZAR")) {
                Intent intent = new Intent(Intent.ACTION_EDIT);
                intent.setData(Uri.parse("bazaar://details?id=com.rallatia.liommadar"));
                intent.setPackage("com.farsitel.bazaar");
                startActivity(intent);
            } else if (result[1].equals("MYKET")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("myket://comment?id=com.rallatia.liommadar"));
                startActivity(intent);
            } else if (result[1].equals("IRA")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setPackage("ir.tgbs.android.iranapp");
                intent.setData(Uri.parse("http://iranapps.ir/app/com.rallatia.liommadar?a=comment&r=5"));
                startActivity(intent);
            } else if (result[1].equals("Google")) {
                Uri uri = Uri.parse("market://details?id=" + getGlobal().getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getGlobal().getPackageName())));
                }
            } else {
                Intent intent = new Intent(Intent.ACTION_EDIT);
                intent.setData(Uri.parse("bazaar://details?id=com.rallatia.liommadar"));
                intent.setPackage("com.farsitel.bazaar");
                startActivity(intent);
            }
        } catch (Exception e) {
            // Another exception from the branches above, such as no app for the intent, shows a
            // failure box naming the store for known tokens and an empty name otherwise.
            String[] version = Setting.getVersionName().split(" ");
            String market = version[1].equals("BAZAR") ? "کافه بازار"
                    : version[1].equals("MYKET") ? "مایکت"
                    : version[1].equals("IRA") ? "ایران اپس" : "";
            getGlobal().ShowMessageBox(new RelMessageBox(getGlobal()).ExitButton("عملیات ناموفق",
                    "عملیات ناموفق \n لطفا ابتدا از نصب بودن نرم افزار " + market + " مطمئن شوید"));
        }
    }

    public static void setLocale(Activity activity, String languageCode) {
        // Sets the JVM default locale, then updates the base context resources with a copy of the
        // current configuration carrying the new locale, so the other configuration fields are
        // kept.
        Locale locale = new Locale(languageCode);
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        Locale.setDefault(locale);
        config.setLocale(locale);
        activity.getBaseContext().getResources().updateConfiguration(config,
                activity.getBaseContext().getResources().getDisplayMetrics());
    }

    public void setFall(boolean isAdd) {
        // Acts only while the header page is "main". Adding makes the omen button fully opaque and
        // clickable and starts a pulsing red dot. Removing stops the dot, hides it, and dims the
        // button to half opacity so it cannot be clicked.
        if(Page.equals("main")){
            if(isAdd){
                ((View)getGlobal().findViewById(R.id.relOmenChild)).setAlpha(1);
                ((View)getGlobal().findViewById(R.id.relOmenChild)).setClickable(true);
                findViewById(R.id.imgDot).setVisibility(View.VISIBLE);
                findViewById(R.id.imgDot).setVisibility(View.VISIBLE);
                mAnimation.nabz(findViewById(R.id.imgDot), 1f, 1f,
                        0.8f, 0.8f, 0,
                        1000, true);
            }else{
                findViewById(R.id.imgDot).clearAnimation();
                findViewById(R.id.imgDot).setVisibility(View.GONE);
                ((View)getGlobal().findViewById(R.id.relOmenChild)).setAlpha(0.5f);
                ((View)getGlobal().findViewById(R.id.relOmenChild)).setClickable(false);
            }
        }
    }

    public void showAdDialog(ad_item ad){
        // An ad with null text uses NORMAL_DIALOG, any other uses NORMAL_DIALOG_WITH_TEXT. The
        // container fades in over 500 ms.
        showAdDialog = true;
        findViewById(R.id.relAdDialog).setVisibility(View.VISIBLE);
        ((RelativeLayout)findViewById(R.id.relAdDialog)).addView(new RelAdZoneDialog(this,ad,
                ad.getText() == null ?
                        RelAdZoneDialog.NORMAL_DIALOG :RelAdZoneDialog.NORMAL_DIALOG_WITH_TEXT));
        mAnimation.myFadeIn(findViewById(R.id.relAdDialog),0,500);
    }

    public void hideAdDialog(){

        // The flag clears at once, while the container is hidden and emptied only when the 500 ms
        // fade ends.
        showAdDialog = false;
       Setting.OnAnimationEnd(mAnimation.myFadeOut(findViewById(R.id.relAdDialog),0,500),
               ()->{
        findViewById(R.id.relAdDialog).setVisibility(View.GONE);
        ((RelativeLayout)findViewById(R.id.relAdDialog)).removeAllViews();
       });
    }

    public void getInterstitialAd(){
       // Configures an interstitial ad on AdManager. The interstitial key is set only while
       // isShowFal is true, and getCount then runs with "full" and "banner".
       AdManager adManager = new AdManager();
       adManager.setTapsellView(null,null,AdManager.TAPSELL_InterstitialAd);
       if(isShowFal){
           adManager.setInterstitialKey("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
       }
        adManager.setAdmobView(null,AdManager.ADMOB_InterstitialAd);
        adManager.getCount("full","banner");
    }
}
