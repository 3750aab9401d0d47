/*
 * Shows the launch screen and then sends the user to the right screen. onCreateView styles the
 * view by theme, loads stored user data and schedules onSetLog after 1.5 s. onSetLog plays a heart
 * animation and, 1.5 s later, sends install and session logs, requests a new token when none is
 * stored, and calls Data. Data seeds the pill table from offline data on first use, checks the
 * premium end date online or from stored data, and leads to WhenFinish. WhenFinish opens the
 * password screen, the main screen, a pending deep link, the fragment passed to builder, or the
 * info form. handler and runnable hold the latest scheduled step so onDestroyView can cancel it.
 */
package com.rallatia.liommadar.Start;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.rallatia.liommadar.Main.Calander.PRegnancyWeeks.WeekCalculator;
import com.rallatia.liommadar.Main.Main.FragMain;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.Other.Password.FragPasswordLogin;
import com.rallatia.liommadar.Other.Password.FragPasswordLoginOldDevices;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.SpecilaOffer;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar.Start.UserInFo.FragGetInfo;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.DB.SaveInDB;
import com.rallatia.liommadar._Core.DB.dbResults;
import com.rallatia.liommadar._Core.DB.mDataBase;
import com.rallatia.liommadar._Core.DeepLinks;
import com.rallatia.liommadar._Core.IView;
import com.rallatia.liommadar._Core.OnUpdate;
import com.rallatia.liommadar._Core.Presenter;
import com.rallatia.liommadar._Core.ReqResult;
import com.rallatia.liommadar._Core.RequestManager;
import com.rallatia.liommadar._Core.Status.PregnencyCountDown;
import com.rallatia.liommadar._Core.globalResult;
import com.rallatia.liommadar._Core.requset.EventResult;
import com.rallatia.liommadar._Core.requset.TImerEventModel;
import com.rallatia.liommadar._Core.respons.DR1.DataModelResponse;
import com.rallatia.liommadar._Core.respons.Events.Pill;
import com.rallatia.liommadar._Core.respons.UserData;
import com.rallatia.liommadar._OfflineData.OffLineData;

import ir.metrix.Metrix;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The OnUpdate and SpecilaOffer callbacks do no work of their own; the special-offer ones only
 * hand over to WhenFinish.
 */
public class FragSplash extends mFragment implements OnUpdate, SpecilaOffer {

    private View parent;
    /**
     * A main-thread handler and the task last posted on it. WhenProgress and onSetLog each replace
     * both, so only the latest scheduled step can be cancelled.
     */
    Handler handler;
    Runnable runnable;
    boolean isChecked = false;
    RequestManager requestManager;
    TImerEventModel timerEventModel;
    UserData userData = new UserData();
    List<Pill> pills = new ArrayList<>();
    /**
     * Stays false until createOfflineAdvices sets it. While it is false, Data seeds offline data
     * first, and a failed session log restarts onSetLog.
     */
    boolean isSuccess;
    /**
     * Set by builder. An empty notif sends a user with stored info to FragMain, while any other
     * value, null included, opens mFragment instead.
     */
    String notif = "";
    mFragment mFragment;

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Has effect only if called before the splash runs WhenFinish. It returns this so it can be
     * chained onto the constructor.
     */
    public FragSplash builder(String notif, mFragment fragment) {
        this.mFragment = fragment;
        this.notif = notif;
        return this;
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_splash, container, false);
        parent = view;
        if (mLocalData.getBackSound(getContext())) {
            MainActivity.getGlobal().playBackgroundSound();
        }
        timerEventModel = new TImerEventModel();
        requestManager = new RequestManager(getContext());
        // Alternate the stored water/overall mode on every launch
        mLocalData.setWaterOverAll(MainActivity.getGlobal(), mLocalData.getWaterOverAll(MainActivity.getGlobal()).equals("water")?"over":"water");
        if (mLocalData.getDarkThemeStatus(MainActivity.getGlobal())) {
            view.findViewById(R.id.itemSplash).setBackground(Setting.setBackGradiantFullRadTB(getContext(),
                    Color.parseColor("#56628a"), Color.parseColor("#2c3964"), 0));
        } else {
            view.findViewById(R.id.itemSplash).setBackground(Setting.setBackGradiantFullRadTB(getContext(),
                    Color.parseColor("#fef3ef"), Color.parseColor("#ffe0b9"), 0));
        }
        nValue.getGlobal().setFooterStart("home");
        Metrix.newEvent("pepfs");
       MainActivity.getGlobal().setHeaderAndFooter(false, "مادرانه", false);
        // A stored token goes to the Presenter before any request is made; an empty string means
        // no token has been issued yet.
        if (!mLocalData.getToken(MainActivity.getGlobal()).equals("")) {
            Presenter.get_global().setSERVER_KEY(mLocalData.getToken(MainActivity.getGlobal()));
        }
        infoText();
        // Fills userData from the local database. WhenFinish later reads its last period time, and
        // Data reads its premium end date when offline.
        new DataBaseAccess().setUserProperties(view.getContext(), userData);
        WhenProgress();
        Setting.setTypeFace(view.findViewById(R.id.txtIntro));
        Setting.setTypeFace(view.findViewById(R.id.txtSplash));
        Setting.setTypeFace(view.findViewById(R.id.txtVersion));
        mAnimation.myMpRotate(view.findViewById(R.id.imgBody), 0);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A splash left before its runnable ran (a logout restarts the activity) must not run it.
        handler.removeCallbacks(runnable);
    }

    public void infoText() {
        List<String> texts = new OffLineData().SplashTexts();
        int randomNumber = new Random().nextInt(texts.size());
        // With the dark theme on, a particular tip starting with this text is dropped from the
        // list and a new index is drawn from the rest, so dark-mode users never see it.
        if (texts.get(randomNumber).startsWith("نور روشن چشمت رو اذیت میکنه ؟") && mLocalData.getDarkThemeStatus(getContext())) {
            texts.remove(texts.get(randomNumber));
            randomNumber = new Random().nextInt(texts.size());
        }
        ((TextView) parent.findViewById(R.id.txtIntro)).setText(texts.get(randomNumber));
        ((TextView) parent.findViewById(R.id.txtVersion)).setText(Setting.getVersionName());
        parent.findViewById(R.id.linText).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.txtIntro).setVisibility(View.VISIBLE);
        mAnimation.myTransToLeft(parent.findViewById(R.id.linText), 500, 1000, -1, 0);
        mAnimation.myTransToLeft(parent.findViewById(R.id.txtIntro), 0, 1000, 1, 0);
    }

    public void WhenProgress() {
        handler = new Handler(Looper.getMainLooper());
        runnable = () -> onSetLog();
        // The first step waits 1500 ms so the intro text animations can play before any work
        // starts.
        handler.postDelayed(runnable, 1500);
    }

    public void onSetLog() {
        handler.removeCallbacks(runnable);
        parent.findViewById(R.id.imgHeart).setVisibility(View.VISIBLE);
        // Grows the heart from 8% to full size over 1000 ms; the listener only clears the
        // animation once it ends.
        mAnimation.townScaleMiddle(parent.findViewById(R.id.imgHeart), 0.08f, 0.08f, 1, 1, 0, 1000)
                .setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart( Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd( Animation animation) {

                        parent.findViewById(R.id.imgHeart).clearAnimation();
                    }

                    @Override
                    public void onAnimationRepeat( Animation animation) {

                    }
                });
        handler = new Handler(Looper.getMainLooper());
        runnable = () -> {
            // Without a network connection every request is skipped and only Data runs, which then
            // falls back to the stored premium date.
            if (new Setting().isNetworkConnect()) {
                requestManager.fallExists();
                if (!mLocalData.getLogInstall(getContext())) {
                    requestManager.Logg(true, new ReqResult() {
                        @Override
                        public void onSucceed(DataModelResponse modelResponse) {
                            mLocalData.setLogInstall(getContext(), true);
                            isChecked = true;
                        }

                        @Override
                        public void onError() {

                        }

                        @Override
                        public void onError(int code) {

                        }
                    });
                    // The install flag is set as soon as the request is sent, so the install log
                    // is attempted only once per install, whatever its callback reports.
                    mLocalData.setLogInstall(parent.getContext(), true);
                    isChecked = true;

                }
                // An empty token means this device has no user yet. new_prag issues one, and the
                // returned token, user ID and IP are stored before the session log is sent.
                if (mLocalData.getToken(getContext()).equals("")) {
                    requestManager.onGetData("users", "new_prag", new ReqResult() {
                        @Override
                        public void onSucceed( DataModelResponse modelResponse) {
                            mLocalData.SetToken(MainActivity.getGlobal(), modelResponse.getData().getToken());
                            mLocalData.setUserID(MainActivity.getGlobal(), modelResponse.getData().getUserID());
                            mLocalData.setUserIP(MainActivity.getGlobal(), modelResponse.getData().getUserIP());
                            isChecked = true;
                            requestManager.Logg(false, new ReqResult() {
                                @Override
                                public void onSucceed(DataModelResponse modelResponse) {

                                }

                                @Override
                                public void onError() {

                                    isChecked = true;
                                    if (!isSuccess) onSetLog();
                                }

                                @Override
                                public void onError(int code) {

                                }
                            });
                        }

                        @Override
                        public void onError() {

                        }

                        @Override
                        public void onError(int code) {

                        }
                    });
                    isChecked = true;
                } else {
                    requestManager.Logg(false, new ReqResult() {
                        @Override
                        public void onSucceed( DataModelResponse modelResponse) {

                        }

                        @Override
                        public void onError() {

                            isChecked = true;
                            // A Logg error re-enters onSetLog, which replaces handler and runnable
                            // and schedules another full round, but only while Data() has not run.
                            if (!isSuccess) onSetLog();
                        }

                        @Override
                        public void onError(int code) {

                        }
                    });
                }
            }
            // Data is called in the same run right after the requests are issued; it does not wait
            // on any of their callbacks.
            isChecked = true;
            Data();
            handler.removeCallbacks(runnable);
        };
        // A second 1500 ms delay gives the 1000 ms heart animation time to finish before the
        // requests start.
        handler.postDelayed(runnable, 1500);
    }

    public void WhenFinish() {
        new WeekCalculator(userData.getpLast_time(), parent.getContext());
        // The lock screen appears only when the user is not logged in and either a password or a
        // fingerprint is set. For example, an empty password with fingerprint on and no login
        // opens it; the password, the 3 and notif/mFragment are passed through to that screen.
        if (!mLocalData.getLoggedIn(parent.getContext()) && (!mLocalData.getPassword(parent.getContext()).equals("") || mLocalData.getIsSetFingerPrint(parent.getContext()))) {
           MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
            // API 23 is where Android's fingerprint API begins; older devices get the separate
            // login fragment.
            if (Build.VERSION.SDK_INT >= 23) {
               MainActivity.getGlobal().FinishFragStartFrag(new FragPasswordLogin().
                        confirmCode(mLocalData.getPassword(parent.getContext()), 3).setNotif(notif, mFragment));
            } else {
               MainActivity.getGlobal().FinishFragStartFrag(new FragPasswordLoginOldDevices().
                        confirmCode(mLocalData.getPassword(parent.getContext()), 3).setNotif(notif, mFragment));
            }
        } else if (mLocalData.getUserInfo(parent.getContext())) {
            nValue.getGlobal().setUserInApp(true);
            new PregnencyCountDown(userData.getpLast_time());
            // With no pending join model the user goes to the usual screen. Otherwise the deep
            // link is started and the model is cleared so it is handled once.
            if (nValue.getGlobal().getJoinModel() == null) {
                nValue.getGlobal().setUserInApp(true);
                if (notif != null && notif.equals("")) {
                    MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
                    MainActivity.getGlobal().getAdsMoshavereFromServer(true);
                } else {
                    MainActivity.getGlobal().FinishFragStartFrag(mFragment);
                }
            } else {
                new DeepLinks(nValue.getGlobal().getJoinModel()).onStart();
                nValue.getGlobal().setJoinModel(null);
                nValue.getGlobal().setUserInApp(true);
            }
        } else {
            nValue.getGlobal().setUserInApp(true);
            MainActivity.getGlobal().FinishFragStartFrag(new FragGetInfo());
        }
    }

    @Override
    public void onUpdate() {

    }

    public void Data() {
        // On the first call createOfflineAdvices sets isSuccess and re-enters Data, so the premium
        // check or navigation branch starts before createOffLinePillData runs.
        if (!isSuccess) {
            createOfflineAdvices();
            createOffLinePillData();
        } else {
            if (new Setting().isNetworkConnect()) {
                checkPremium();
            } else {
                if (!userData.getPremiumEndDate().equals("")) {
                    calculateEndDate(userData.getPremiumEndDate(), true);
                } else {
                    timerEvent();
                }
            }
        }
    }

    public void createOffLinePillData() {
        // Pills are inserted only while the stored flag says they are absent; otherwise the method
        // just sets isSuccess.
        if (!mLocalData.pillGetIsInDB(parent.getContext())) {
            pills = new OffLineData().pillList();
            onSetLists();
        } else {
            isSuccess = true;
        }

    }

    public void onSetEventPillTbl() {
        ArrayList<Pill> arrayList = new ArrayList<>();
        // Reads every pill into a throwaway list, then marks the pill table as set, so onSetLists
        // skips this step on later launches.
        new DataBaseAccess().allPillsList(parent.getContext(), arrayList, -1);
        mLocalData.pillTblIsSetInDB(parent.getContext(), true);
    }

    public void createOfflineAdvices() {
        isSuccess = true;
        Data();
    }

    public void onSetLists() {
        // Each offline pill is written with its own open/insert/close through OnSaveInDB; the
        // stored flag is set only after the loop ends.
        for (int i = 0; i < pills.size(); i++) {
            OnSaveInDB(pills.get(i).getId(), pills.get(i).getName(), pills.get(i).getDescription());
        }
        mLocalData.pillSetIsInDB(parent.getContext(), true);
        if (!mLocalData.getPillTblIsInDB(parent.getContext())) onSetEventPillTbl();
    }

    public void OnSaveInDB(int ID, String title, String content) {
        // createDB runs before each insert so the pill table is ready. The insert callbacks are
        // empty, so a failed row does not stop the loop.
        mDataBase dataBase = new mDataBase(parent.getContext());
        dataBase.createDB();
        ContentValues contentValues = new ContentValues();
        contentValues.put(mDataBase.ColID, ID);
        contentValues.put(mDataBase.ColPillName, title);
        contentValues.put(mDataBase.ColPillDesc, content);
        dataBase.insert("pill", contentValues, new dbResults() {
            @Override
            public void onSuccessed() {

            }

            @Override
            public void onError() {

            }
        });
        dataBase.close();
    }

    public void checkPremium() {
        Presenter.get_global().GetAction(new IView<globalResult>() {
            @Override
            public void SendRequest() {
                // The Presenter's resend hook reissues the same checkSubs request by calling
                // checkPremium again.
                checkPremium();
            }

            @Override
            public void OnSucceed( globalResult result) {
                // The server's end date is saved before branching, whether or not it is empty.
                new SaveInDB(getContext(), result.getPremiumEndDate()).setPremiumEndDate();
                if (!result.getPremiumEndDate().equals("")) {
                    calculateEndDate(result.getPremiumEndDate(), false);
                } else {
                    timerEvent();
                }
            }

            @Override
            public void OnError( String message, int errorCode) {
                timerEvent();
            }
        }, "users", "checkSubs", "", globalResult.class);
    }

    public void calculateEndDate(String endDate, boolean isOffline) {

        // Converts the end date to Shamsi, normalizes it and today's date, and stores their day
        // difference in nValue for later screens.
        int day = DateManager.dateDifference(DateManager.toOrganizeDate(DateManager.toShamsi(endDate)), DateManager.toOrganizeDate(DateManager.getTodayDateForNotif(true)));
        nValue.getGlobal().setpEndDateCounter(day);
        // Both the offline and the online path continue the same way, to timerEvent.
        if (isOffline) {
            timerEvent();
        } else {
            timerEvent();
        }
    }

    private void timerEvent() {
        WhenFinish();
    }

    /**
     * Whether the special offer succeeds or fails, the splash finishes through WhenFinish.
     */
    @Override
    public void onSucceedSpecialOffer( EventResult modelResponse) {
        WhenFinish();
    }

    @Override
    public void onErrorSpecialOffer() {
        WhenFinish();
    }
}
