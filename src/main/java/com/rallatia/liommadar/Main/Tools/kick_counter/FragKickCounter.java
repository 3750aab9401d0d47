/*
 * Runs a kick-counting session screen. Tapping the central image starts a session; after that,
 * each tap adds one kick while an RxJava one-second interval updates the elapsed time. The save
 * button writes the date, the time string and the count as a row in the kick table. The boolean
 * state separates idle (true) from counting (false), and the image, history, back and save
 * handlers branch on it. Leaving a counting session through reset, history or back needs a
 * confirmation, and accepting it calls resetData and sets state back to true. createTimer must run
 * before SetTimer, because SetTimer subscribes the observable and consumer that createTimer
 * builds.
 */
package com.rallatia.liommadar.Main.Tools.kick_counter;

import android.content.ContentValues;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallatia.liommadar.Dialog.RelMessageBox;
import com.rallatia.liommadar.Main.Tools.ToolsMain.FragTools;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.SetRoute;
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FragKickCounter extends CustomFragment {

    /**
     * Cold interval stream built by createTimer. Each subscription starts its own tick sequence
     * from 0, so every session's clock begins at zero.
     */
    Observable<Long> observable;
    private Consumer<Long> consumer;
    /**
     * Rows read from the kick table by lastData, replaced with a fresh list on each call. The last
     * element is treated as the most recent entry.
     */
    List<ModelKickCounter> modelKickCounters = new ArrayList<>();
    /**
     * Holds the timer subscription that SetTimer adds. Clearing it stops the clock in resetData,
     * SetTimer and onDestroy.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public int layout() {
        return R.layout.frag_kick_counter;
    }

    /**
     * True while idle, false while a session is counting. Only startPageList sets it false; the
     * confirm paths and the save button set it back to true.
     */
    boolean state = true;
    /**
     * Kicks tapped in the current session, zeroed by SetTimer and resetData.
     */
    int counter = 0;
    int sumKick = 0;
    /**
     * When page() sets this to "list", onCreateMyView starts counting right away instead of
     * showing the idle screen.
     */
    String page = "";
    /**
     * Latest elapsed-time string written by the timer consumer, stored with the row on save.
     */
    String time = "";

    /**
     * Returns this so the call can be chained onto the constructor, as ListKick does.
     */
    public FragKickCounter page(String page) {
        this.page = page;
        return this;
    }

    @Override
    public void onCreateMyView() {

        new SetRoute(getContext()).CheckRoute("#KickCounter", 1);

        setHeader();
        style();
        // Must come before startPageList below, whose SetTimer subscribes the observable created
        // here.
        createTimer();
        lastData();
        resetAndPause();
        // The history screen opens this fragment with "list" to begin a session immediately. Any
        // other value shows the idle play state.
        if(page.equals("list"))
            startPageList();
        else
            resetData();


        // The same image starts a session when idle and counts one kick per tap while counting.
        parent.findViewById(R.id.img).setOnClickListener(v -> {
            if (!state) {
                counter++;
            } else {
                startPageList();
            }

            mAnimation.PressClick(v).setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The number refreshes only after the press animation ends, and only while
                    // counting. After a starting tap, state is already false here, so the view
                    // shows 0.
                    if (!state)
                        ((TextView) parent.findViewById(R.id.txt_number)).setText(String.valueOf(counter));
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        });


        parent.findViewById(R.id.btn_sub).setOnClickListener(v -> mAnimation.PressClick(v).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Refreshes the summary fields before the dialog opens. The dialog gets mode
                // "main", null for the model and adapter, and this fragment as a reference.
                lastData();
                MainActivity.getGlobal().FinishRelStartRel(new DialogKickCounter(getContext(),
                        null, "main", null,FragKickCounter.this));


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }));
        // While counting, going to history needs confirmation. Accepting discards the session's
        // counter, clock and controls and marks the screen idle before switching; when idle, it
        // switches directly. imgHistory below behaves the same way.
        parent.findViewById(R.id.lin2).setOnClickListener(v -> {
            if (!state) {
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).
                        ButtonWithListeners(true, "", "عزیزم این اطلاعات الانت پاک میشه\n", "ورود به تاریخچه ", "انصراف ", okView -> {
                            resetData();
                            state = true;
                            MainActivity.getGlobal().FinishFragStartFrag(new ListKick(FragKickCounter.this));
                            MainActivity.getGlobal().HideMessageBox();
                        }, cancelView -> MainActivity.getGlobal().HideMessageBox(), "#FD9595", R.drawable.red_alert));
            } else
                MainActivity.getGlobal().FinishFragStartFrag(new ListKick(FragKickCounter.this));
        });

        parent.findViewById(R.id.imgHistory).setOnClickListener(v -> {
            if (!state) {
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).
                        ButtonWithListeners(true, "", "عزیزم این اطلاعات الانت پاک میشه\n", "ورود به تاریخچه ", "انصراف ", okView -> {
                            resetData();
                            state = true;
                            MainActivity.getGlobal().FinishFragStartFrag(new ListKick(FragKickCounter.this));
                            MainActivity.getGlobal().HideMessageBox();
                        }, cancelView -> MainActivity.getGlobal().HideMessageBox(), "#FD9595", R.drawable.red_alert));
            } else
                MainActivity.getGlobal().FinishFragStartFrag(new ListKick(FragKickCounter.this));
        });

        parent.findViewById(R.id.imgBack).setOnClickListener(v -> mBackPressed());
    }

    /**
     * Switches the screen into counting mode. It shows the counter and save/reset controls, hides
     * btn_sub, starts a fresh clock, swaps the play icon for the counter icon and sets the image
     * padding to zero.
     */
    public void startPageList() {
        parent.findViewById(R.id.lin_counter).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.btn_sub).setVisibility(View.GONE);
        parent.findViewById(R.id.btn).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.btn_reset).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.back_counter).setVisibility(View.VISIBLE);
        SetTimer();
        parent.findViewById(R.id.img).setPadding(0, 0, 0, 0);
        ((ImageView) parent.findViewById(R.id.img)).setImageResource(R.drawable.counter);
        ((TextView) parent.findViewById(R.id.txtImg)).setText("لگد");
        state = false;
    }


    public void resetAndPause() {
        // Reset asks for confirmation; accepting discards the session without saving anything.
        parent.findViewById(R.id.btn_reset).setOnClickListener(v -> MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).
                ButtonWithListeners(true, "", "عزیزم این اطلاعات الانت پاک میشه\n", "دوباره شروع میکنم ", "ادامه ", okView -> {
                    resetData();
                    state = true;
                    MainActivity.getGlobal().HideMessageBox();
                }, cancelView -> MainActivity.getGlobal().HideMessageBox(), "#FD9595", R.drawable.red_alert)));
        // Save flips state from counting to idle and stores today's date, converted by toMiladi,
        // with the current time string and kick count, then resets the screen. For example, 12
        // taps with a displayed time t store the row (today, t, 12).
        parent.findViewById(R.id.btn).setOnClickListener(v -> {
            state = !state;
            InsertDb(new ModelKickCounter(DateManager.toMiladi(DateManager.getTodayDateForNotif(true)), time, counter));
            resetData();
        });

    }

    /**
     * Returns the view to the idle layout, stops the clock and reloads the summary so a just-saved
     * row shows up. It does not change state, so callers set it themselves.
     */
    public void resetData() {
        counter = 0;
        ((TextView) parent.findViewById(R.id.txt_time)).setText("00:00");
        // Restores the left padding used with the play icon; startPageList sets it back to zero.
        parent.findViewById(R.id.img).setPadding((int) MainActivity.getGlobal().getResources().getDimension(R.dimen._17sdp), 0, 0, 0);
        ((ImageView) parent.findViewById(R.id.img)).setImageResource(R.drawable.play);
        ((TextView) parent.findViewById(R.id.txtImg)).setText("شروع");
        parent.findViewById(R.id.btn_sub).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.btn).setVisibility(View.GONE);
        parent.findViewById(R.id.btn_reset).setVisibility(View.GONE);
        parent.findViewById(R.id.lin_counter).setVisibility(View.GONE);
        parent.findViewById(R.id.back_counter).setVisibility(View.GONE);
        compositeDisposable.clear();
        lastData();
    }

    /**
     * Clearing before adding keeps at most one clock running, so repeated starts never stack
     * tickers.
     */
    public void SetTimer() {
        counter = 0;
        compositeDisposable.clear();
        compositeDisposable.add(observable.subscribe(consumer));
    }

    /**
     * Recomputes the summary from scratch. sumKick is the total count over every row returned, so
     * rows of 10, 8 and 12 give 30. The last row supplies the last-count field and the date field,
     * with the date converted by toShamsi. With no rows, both fields are blanked and txt_none is
     * shown.
     */
    public void lastData() {
        modelKickCounters = new ArrayList<>();
        sumKick = 0;
        // SetKickCounter receives the fresh list, and the loop below reads whatever rows it holds
        // afterwards.
        new DataBaseAccess().SetKickCounter(getContext(), modelKickCounters);

        for (int i = 0; i < modelKickCounters.size(); i++)
            sumKick = sumKick + modelKickCounters.get(i).getCount();

        ((TextView) parent.findViewById(R.id.number_kick_of_month)).setText(String.valueOf(sumKick));

        if (modelKickCounters.size() != 0) {
            ((TextView) parent.findViewById(R.id.number_kick_last_time)).setText(String.valueOf(modelKickCounters.get(modelKickCounters.size() - 1).getCount()));
            ((TextView) parent.findViewById(R.id.last_date)).setText(DateManager.toShamsi(String.valueOf(modelKickCounters.get(modelKickCounters.size() - 1).getDate())));

            parent.findViewById(R.id.txt_none).setVisibility(View.GONE);
        } else {
            ((TextView) parent.findViewById(R.id.number_kick_last_time)).setText("");
            ((TextView) parent.findViewById(R.id.last_date)).setText("");
            parent.findViewById(R.id.txt_none).setVisibility(View.VISIBLE);
        }
    }


    private void style() {
        Setting.setTypeFace((TextView) parent.findViewById(R.id.txt_number));
        Setting.setTypeFace((TextView) parent.findViewById(R.id.number_kick_of_month));
        Setting.setTypeFace((TextView) parent.findViewById(R.id.txt_time));
        Setting.setTypeFace((TextView) parent.findViewById(R.id.number_kick_last_time));


        Setting.setTypeFace((TextView) parent.findViewById(R.id.txtTitle));

        // Initial play-icon padding, the same value resetData applies.
        parent.findViewById(R.id.img).setPadding((int) MainActivity.getGlobal().getResources().getDimension(R.dimen._17sdp), 0, 0, 0);

        // Icons are tinted white in the dark theme and dark blue otherwise. The arrow line tests
        // the negated flag with the colours swapped, which gives the same mapping.
        new Setting().changeSvgColor(getContext(), ((ImageView) parent.findViewById(R.id.imgBack)), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.colorDarkBlue);
        new Setting().changeSvgColor(getContext(), ((ImageView) parent.findViewById(R.id.btn)), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.colorDarkBlue);
        new Setting().changeSvgColor(getContext(), ((ImageView) parent.findViewById(R.id.btn_reset)), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.colorDarkBlue);
        new Setting().changeSvgColor(getContext(), ((ImageView) parent.findViewById(R.id.arrow)), !mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorDarkBlue : R.color.colorWhite);
    }

    private void setHeader() {
        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
    }

    public void createTimer() {

        // Runs on the main thread because of observeOn, so it may update the TextView. s is the
        // tick index, which is 0 after the first second.
        consumer = s -> {
            time = Setting.GetTimer(s);
            ((TextView) parent.findViewById(R.id.txt_time)).setText(time);
        };

        // interval emits on RxJava's computation scheduler by default, so subscribeOn(io) does not
        // move the ticks. observeOn moves their delivery to the main thread.
        observable = Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());

    }

    /**
     * Writes one session row. The model's ID is set from db.getId() only when the insert reports
     * success.
     */
    public void InsertDb(ModelKickCounter modelKickCounter) {
        mDataBase db = new mDataBase(getContext());
        ContentValues contentValues = new ContentValues();
        db.createDB();
        contentValues.put(mDataBase.ColDate, modelKickCounter.getDate());
        contentValues.put(mDataBase.ColTime, modelKickCounter.getTime());
        contentValues.put(mDataBase.ColCount, modelKickCounter.getCount());

        db.insert(mDataBase.kick_Counter, contentValues, new dbResults() {
            @Override
            public void onSuccessed() {
                modelKickCounter.setID(db.getId());
            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    public void mBackPressed() {
        // The base handler runs first. A counting session then asks before discarding and
        // returning to the tools screen, while an idle one goes straight back.
        super.mBackPressed();
        if (!state) {
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).
                    ButtonWithListeners(true, "", "مطئنی میخوای خارج شی؟", "خارج میشم", "انصراف", okView -> {
                        resetData();
                        state = true;
                        MainActivity.getGlobal().FinishFragStartFrag(new FragTools());
                        MainActivity.getGlobal().HideMessageBox();
                    }, cancelView -> MainActivity.getGlobal().HideMessageBox(), "#FD9595", R.drawable.red_alert));
        } else
            MainActivity.getGlobal().FinishFragStartFrag(new FragTools());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the clock so no tick updates views after the fragment is destroyed.
        compositeDisposable.clear();
    }
}
