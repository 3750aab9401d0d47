/*
 * Schedules and cancels exact alarms that fire UserTrackingReceiver broadcasts, and shows a
 * tracking dialog with a randomly chosen image. Callers chain setTime, setDate, showFragment or
 * showNowNotification to fill the fields that buildNotification reads, and only then call
 * buildNotification. Each alarm is identified by its MainId request code together with the
 * intent's component and action. cancelAllTracking rebuilds those ids from the stored rows,
 * cancels each alarm on an io thread, and then empties the tracking table and clears the local
 * flag.
 */
package com.rallatia.liommadar.Setting.TrackingUser;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.rallatia.liommadar.Dialog.RelMessageBox;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.DB.mDataBase;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class UserTracking {

    private int hour, min;
    private Context context;
    private boolean setNow;// when true, the alarm is set for the current time
    /**
     * Target date as {year, month counted from 1, day}; buildNotification subtracts 1 from the
     * month for Calendar, so 12 becomes 11.
     */
    private int[] Miladi;
    private Observable<UserTrackingModel> observable;
    private DataBaseAccess dataBaseAccess;
    private List<UserTrackingModel> userTrackingModels;
    private String tag;
    private CompositeDisposable compositeDisposable;

    public UserTracking(Context context) {
        this.context = context;
        dataBaseAccess = new DataBaseAccess();
        userTrackingModels = new ArrayList<>();
        tag = "";
        compositeDisposable = new CompositeDisposable();
    }


    public UserTracking setDialog(String desc, View.OnClickListener mClick, String buttonName) {
        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(MainActivity.getGlobal()).showDialogTracking(desc, mClick, getImage(), buttonName));
        return this;
    }

    public int getImage() {
        List<Integer> integerList = new ArrayList<>();
        integerList.add(R.drawable.girl_f_white);
        integerList.add(R.drawable.girl_f_red);
        integerList.add(R.drawable.girl_f_red2);
        integerList.add(R.drawable.girl_f_red3);
        integerList.add(R.drawable.girl_f_yellow);
        integerList.add(R.drawable.girl_f_yellow2);

        Collections.shuffle(integerList);

        return integerList.get(0);
    }

    public UserTracking setTime(int hour, int min) {
        this.hour = hour;
        this.min = min;
        return this;
    }

    public UserTracking showNowNotification() {
        // Nothing in this class sets it back to false, so every later buildNotification on this
        // object targets the current time.
        this.setNow = true;
        return this;
    }

    public UserTracking setDate(int[] Miladi) {
        this.Miladi = Miladi;
        return this;
    }

    public UserTracking showFragment(String tag) {
        this.tag = tag;
        return this;
    }

    public UserTracking buildNotification(String desc, int MainId, boolean toCancel) {
        Calendar calendar = Calendar.getInstance();

        // When cancelling or firing now, the calendar stays at the current moment; otherwise
        // Miladi, hour and min must already be set, or reading Miladi[0] throws.
        if (!toCancel && !setNow) {
            calendar.set(Calendar.YEAR, Miladi[0]);
            calendar.set(Calendar.MONTH, Miladi[1] - 1);
            calendar.set(Calendar.DAY_OF_MONTH, Miladi[2]);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, min);
            calendar.set(Calendar.SECOND, 30);
        }

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // The receiver shows DESC and forwards FRAG; PendingIntent matching ignores extras, so a
        // cancel with an empty desc still finds the alarm when component, action and MainId match.
        Intent intent = new Intent(context, UserTrackingReceiver.class);
        intent.putExtra("DESC", desc);
        intent.putExtra("SETNOW", setNow);
        intent.putExtra("FRAG", tag);
        intent.setAction("TRACKING");

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, MainId, intent, 0);

        // Type 0 is RTC_WAKEUP, a wall-clock time that wakes the device; API 23 and up also fires
        // during idle, and API 19 and up asks for exact delivery.
        if (Build.VERSION.SDK_INT >= 23 && !toCancel) {
            alarmManager.setExactAndAllowWhileIdle(0, calendar.getTimeInMillis(), pendingIntent);
        } else if (Build.VERSION.SDK_INT >= 19 && !toCancel) {
            alarmManager.setExact(0, calendar.getTimeInMillis(), pendingIntent);
        } else if (!toCancel) {
            alarmManager.set(0, calendar.getTimeInMillis(), pendingIntent);
        }

        // When cancelling, nothing is scheduled; the alarm is removed and the PendingIntent itself
        // is cancelled.
        if (toCancel && pendingIntent != null) {
            alarmManager.cancel(pendingIntent);
            pendingIntent.cancel();
        }

        return this;
    }

    public void cancelAllTracking() {
        dataBaseAccess.setUserTrackingModels(context,userTrackingModels);

        observable = Observable.fromIterable(userTrackingModels)
                .filter(model -> !model.getToolsName().equals(""))
                .map(user -> {
                    // Rebuilds the request code that setDialogTracking used: the day after the
                    // stored date, its three parts concatenated with "10" appended, so parts A, B,
                    // C give "ABC10".
                    String date = DateManager.toOrganizeDateStatic(user.getDate());
                    String day = DateManager.counter(date, 1);
                    String space = day.contains("/") ? "/" : "-";
                    String[] split = day.split(space);
                    user.setDate(split[0] + split[1] + split[2] + "10");
                    return user;
                })
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io());

        observable.subscribe(new Observer<UserTrackingModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(UserTrackingModel userTrackingModel) {
                buildNotification("", Integer.parseInt(userTrackingModel.getDate()), true);
            }

            // An error ends the stream without onComplete, which leaves the table and the local
            // flag unchanged.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                deleteFromDB();
            }
        });

    }

    /**
     * Clearing the table and the flag lets setDialogTracking schedule alarms again; clearing
     * compositeDisposable disposes the finished subscription.
     */
    private void deleteFromDB() {
        mDataBase db = new mDataBase(context);
        db.createDB();
        String sqlDelete = "DELETE FROM " + mDataBase.UserTrackingTBl;
        db.getWritableDatabase().execSQL(sqlDelete);
        db.close();

        mLocalData.setNotifForUserTracking(context,false);
        compositeDisposable.clear();
    }
}
