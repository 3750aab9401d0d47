/*
 * Times one contraction on screen, stores it, and shows summary figures built from all stored
 * contractions. While `state` is false, a one-second RxJava interval updates the clock label.
 * Stopping saves a row with today's date, the elapsed seconds and the start and end clock times,
 * then resets the view. lastData rereads the stored list to fill the last-duration, today's-count
 * and longest-duration labels. It runs at creation, after each reset and before the edit dialog
 * opens. Leaving for the history list or the tools screen while timing asks for confirmation, and
 * accepting drops the running session without saving it.
 */
package com.rallatia.liommadar.Main.Tools.Contraction;

import android.content.ContentValues;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallatia.liommadar.Dialog.RelMessageBox;
import com.rallatia.liommadar.Main.Tools.ToolsMain.FragTools;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomFragment;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.DB.dbResults;
import com.rallatia.liommadar._Core.DB.mDataBase;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FragContraction extends CustomFragment {
    /**
     * Replaced with a fresh list on every lastData call and filled from the database.
     */
    List<ModelContraction> modelContractions = new ArrayList<>();
    /**
     * Holds at most the current timer subscription, because SetTimer clears it before adding;
     * clearing it stops the count.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Clock times in "HH:mm:ss" form, taken when timing starts and when it stops, and stored with
     * the row.
     */
    String startTime,endTime;
    /**
     * True while idle and false while a contraction is being timed; the main button, the history
     * links and back press all branch on it.
     */
    boolean state = true;
    private Consumer<Long> consumer;
    Observable<Long> observable;
    /**
     * timer is the latest tick count of the running session in seconds; lastTime is the duration
     * of the last stored entry.
     */
    int timer,lastTime;
    /**
     * Set to "list" through page() so that the screen starts timing as soon as its view is
     * created.
     */
    String page = "";
    String time;
    /**
     * Longest stored duration in seconds, as reported by MaxContraction.
     */
    int max = 0;
    /**
     * Returns this so it can be chained, as in new FragContraction().page("list").
     */
    public FragContraction page(String page){
        this.page = page;
        return this;
    }
    public FragContraction() {
        time = "";
    }
    @Override
    public int layout() {
        return R.layout.frag_contraction;
    }

    @Override
    public void onCreateMyView() {
        setHeader();
        style();
        // Must run before startPageList, because SetTimer subscribes the observable and consumer
        // built here.
        createTimer();

        lastData();

        resetAndPause();
        if(page.equals("list")){
            startPageList();
        }else{
            resetData();
        }

        parent.findViewById(R.id.rel_btn).setOnClickListener(view -> {
            // Idle starts a session; running stops it, saves the row and resets the screen.
            if(state){
                startPageList();
                ((ImageView) parent.findViewById(R.id.btn)).setImageResource(R.drawable.ic_pause);
            }else{
                state = true;
                // endTime is taken before saving; the saved duration is the tick count, so
                // stopping 2.5 seconds in stores 2.
                endTime = getTimeCurrent();
                ((ImageView) parent.findViewById(R.id.btn)).setImageResource(R.drawable.play);
                InsertDb(new ModelContraction(DateManager.toMiladi(DateManager.getTodayDateForNotif(true)),timer,startTime,endTime));
                // resetData also reruns lastData, so the labels are refreshed after the insert
                // call.
                resetData();
            }
        });
        // The press animation runs first; when it ends, the labels are refreshed and the dialog
        // opens in "main" mode with this fragment passed in.
        parent.findViewById(R.id.btn_sub).setOnClickListener(view -> mAnimation.PressClick(view).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                lastData();
                MainActivity.getGlobal().FinishRelStartRel(new DialogContraction(getContext(),null,"main",null, FragContraction.this));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }));
        parent.findViewById(R.id.lin2).setOnClickListener(view -> {
            if(!state){
                // While timing, confirming resets the screen and opens the history without saving
                // the running session; the other button only hides the box.
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonWithListeners(true,"","عزیزم این اطلاعات الانت پاک میشه\n","ورود به تاریخچه ","انصراف ",view1 -> {
                    resetData();
                    state = true;
                    MainActivity.getGlobal().FinishFragStartFrag(new ListContraction(this));
                    MainActivity.getGlobal().HideMessageBox();
                },view1 -> MainActivity.getGlobal().HideMessageBox(),"#FD9595", R.drawable.red_alert));
            }else{
                MainActivity.getGlobal().FinishFragStartFrag(new ListContraction(this));
            }
        });
        // Same confirmation flow as the lin2 handler.
        parent.findViewById(R.id.imgHistory).setOnClickListener(view -> {
            if(!state){
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonWithListeners(true,"","عزیزم این اطلاعات الانت پاک میشه\n","ورود به تاریخچه ","انصراف ",view1 -> {
                    resetData();
                    state = true;
                    MainActivity.getGlobal().FinishFragStartFrag(new ListContraction(this));
                    MainActivity.getGlobal().HideMessageBox();
                },view1 -> MainActivity.getGlobal().HideMessageBox(),"#FD9595", R.drawable.red_alert));
            }else{
                MainActivity.getGlobal().FinishFragStartFrag(new ListContraction(this));
            }
        });

        parent.findViewById(R.id.imgBack).setOnClickListener(view -> {
            mBackPressed();
        });
    }

    public void startPageList() {
        // Hidden while timing; resetData makes it visible again.
        parent.findViewById(R.id.btn_sub).setVisibility(View.INVISIBLE);
        ((ImageView) parent.findViewById(R.id.btn)).setImageResource(R.drawable.ic_pause);
        // Zeroed before subscribing, so a stop before the first tick saves 0 seconds.
        timer = 0;
        SetTimer();
        state = false;
        startTime = getTimeCurrent();
    }
    private String getTimeCurrent(){
        Date date = new Date();
        // 24-hour local time; the split on ':' and rejoin keep the first three parts joined by
        // colons.
        String sTime = new SimpleDateFormat("HH:mm:ss").format(date);
        String[] split = Setting.textSeprator(sTime,":");
        return split[0] + ":" + split[1] + ":" + split[2];
    }

    public void resetAndPause() {

    }

    public void resetData() {
        ((TextView) parent.findViewById(R.id.txt_time)).setText("00:00");
        parent.findViewById(R.id.btn_sub).setVisibility(View.VISIBLE);
        ((ImageView) parent.findViewById(R.id.btn)).setImageResource(R.drawable.play);
        compositeDisposable.clear();
        lastData();


    }

    public void SetTimer() {
        // Clearing first ensures two intervals never write to the label at once.
        compositeDisposable.clear();
        compositeDisposable.add(observable.subscribe(consumer));
    }

    public void lastData() {
        modelContractions = new ArrayList<>();
        new DataBaseAccess().SetContraction(getContext(),modelContractions);
        if(modelContractions.size() != 0 ) {

            // Takes the list's last element in the order DataBaseAccess loads them. It shows
            // seconds as m:ss with unpadded minutes: 7 gives "00:07", 75 gives "1:15" and 605
            // gives "10:05".
            lastTime = modelContractions.get(modelContractions.size() - 1).getTime();
            if(lastTime < 60){
                ((TextView) parent.findViewById(R.id.number_contraction_last_time)).setText("00:" + (lastTime < 10 ? "0" + lastTime : lastTime));
            }else{
                ((TextView) parent.findViewById(R.id.number_contraction_last_time)).setText(lastTime / 60 + ":" + (lastTime % 60 < 10 ? "0" + (lastTime % 60) : lastTime % 60));
            }

            parent.findViewById(R.id.txt_none).setVisibility(View.GONE);
            // The count comes from ContractionToday for today's Miladi date.
            int month = new DataBaseAccess().ContractionToday(getContext(),DateManager.toMiladi(DateManager.getTodayDateForNotif(true)));
            ((TextView) parent.findViewById(R.id.number_contraction_of_month)).setText(String.valueOf(month));

            max =  new DataBaseAccess().MaxContraction(getContext());
            // Same m:ss rule as above, behind a fixed prefix.
            if(max < 60){
                ((TextView) parent.findViewById(R.id.last_date)).setText("بیشترین:00:" + (max < 10 ? "0" + max : max));
            }else {
                ((TextView) parent.findViewById(R.id.last_date)).setText("بیشترین:" + max / 60 + ":" + (max % 60 < 10 ? "0" + (max % 60) : max % 60));
            }
        }else{


            ((TextView) parent.findViewById(R.id.number_contraction_last_time)).setText("");
            ((TextView) parent.findViewById(R.id.last_date)).setText("");
            // With no stored rows, the three figures are blanked and the placeholder is shown.
            parent.findViewById(R.id.txt_none).setVisibility(View.VISIBLE);

            ((TextView) parent.findViewById(R.id.number_contraction_of_month)).setText("");


        }
    }

    private void style() {
        Setting.setTypeFace((TextView) parent.findViewById(R.id.number_contraction_of_month));
        Setting.setTypeFace((TextView) parent.findViewById(R.id.txt_time));
        Setting.setTypeFace((TextView) parent.findViewById(R.id.number_contraction_last_time));
        Setting.setTypeFace((TextView) parent.findViewById(R.id.txtTitle));
        new Setting().changeSvgColor(getContext(), (ImageView) parent.findViewById(R.id.imgBack), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.colorDarkBlue);
        new Setting().changeSvgColor(getContext(), (ImageView) parent.findViewById(R.id.btn), R.color.colorWhite);
        new Setting().changeSvgColor(getContext(), (ImageView) parent.findViewById(R.id.arrow), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.colorDarkBlue);
    }

    private void setHeader() {
        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
    }

    public void createTimer() {
        consumer = aLong -> {
            // aLong is seconds since subscription, starting at 1 because of the map below;
            // Setting.GetTimer turns it into the label text.
            time = Setting.GetTimer(aLong);
            timer = aLong.intValue();
            ((TextView) parent.findViewById(R.id.txt_time)).setText(time);
        };
        // Interval ticks 0, 1, 2 become 1, 2, 3. Observing on the main thread lets the consumer
        // write to views.
        observable = Observable.interval(1, TimeUnit.SECONDS)
                .map(aLong -> aLong + 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
    public void InsertDb(ModelContraction modelContraction){
        mDataBase db = new mDataBase(getContext());
        ContentValues cv = new ContentValues();
        db.createDB();

        cv.put(mDataBase.ColDate,modelContraction.getDate());
        cv.put(mDataBase.ColTime,modelContraction.getTime());
        cv.put(mDataBase.ColStart,modelContraction.getStart());
        cv.put(mDataBase.ColEnd,modelContraction.getEnd());

        db.insert(mDataBase.Contraction, cv, new dbResults() {
            @Override
            public void onSuccessed() {
                // The model gets its row ID only through the success callback.
                modelContraction.setID(db.getId());
            }

            @Override
            public void onError() {
            }
        });
    }
    @Override
    public void mBackPressed() {
        super.mBackPressed();
        // While timing, a confirmation box appears, and confirming discards the session before
        // opening the tools screen; when idle, it goes there directly.
        if(!state){
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonWithListeners(true,"","مطئنی میخوای خارج شی؟","خارج میشم","انصراف",view -> {
                resetData();
                state = true;
                MainActivity.getGlobal().FinishFragStartFrag(new FragTools());
                MainActivity.getGlobal().HideMessageBox();
            },view -> MainActivity.getGlobal().HideMessageBox(),"#FD9595", R.drawable.red_alert));
        }else{
            MainActivity.getGlobal().FinishFragStartFrag(new FragTools());
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ticks so that the consumer no longer writes into this fragment's views after
        // it is destroyed.
        compositeDisposable.clear();
    }
}
