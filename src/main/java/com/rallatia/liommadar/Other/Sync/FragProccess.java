/*
 * Runs a two-way sync between the local SQLite tables and the server, shown as a list of seventeen
 * step rows with a progress bar. Most steps follow one pattern: read the local rows, GET the
 * server copy, insert or update local rows by a matching key, then read the local rows again and
 * POST them back, converting dates to Miladi form where the step uses them. A POST that counts as
 * success calls setSync with that step's row index. setSync advances the row states and the bar,
 * and index 16 ends the run by switching to FragMain. A failed request, or a response whose
 * success flag is false, sets isBack, shows a retry dialog that reruns the same method, and lets
 * the back key leave to FragMain.
 */
package com.rallatia.liommadar.Other.Sync;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Dialog.RelMessageBox;
import com.rallatia.liommadar.Main.Main.FragMain;
import com.rallatia.liommadar.Main.Tools.Doctor.ModelDoctor;
import com.rallatia.liommadar.Main.Tools.ModelItemTools;
import com.rallatia.liommadar.Main.Tools.kick_counter.ModelKickCounter;
import com.rallatia.liommadar.Main.Tools.name.ModelListName;
import com.rallatia.liommadar.Main.Tools.pregnancyweeks.datamodel.PregnancyWeeksModel;
import com.rallatia.liommadar.Main.Tools.wisheslist.wishesmodel.WishResult;
import com.rallatia.liommadar.Main.Tools.wisheslist.wishesmodel.WishesListModel;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.Other.Reminders.AlarmManager.AlaramManager;
import com.rallatia.liommadar.Other.Signs.ModelSign;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.DateMiladi;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.ThreadManage.ThreadManager;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar.Setting.mProgress;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.DB.SaveInDB;
import com.rallatia.liommadar._Core.DB.dbResults;
import com.rallatia.liommadar._Core.DB.mDataBase;
import com.rallatia.liommadar._Core.IView;
import com.rallatia.liommadar._Core.Presenter;
import com.rallatia.liommadar._Core.globalResult;
import com.rallatia.liommadar._Core.requset.Sign.ResultSign;
import com.rallatia.liommadar._Core.requset.Sign.SignList;
import com.rallatia.liommadar._Core.requset.Sign.SignObject;
import com.rallatia.liommadar._Core.requset.Sycn.HOBBIES.DataItem;
import com.rallatia.liommadar._Core.requset.Sycn.HOBBIES.HOBBIES;
import com.rallatia.liommadar._Core.requset.Sycn.HOBBIES.HobbiesItem;
import com.rallatia.liommadar._Core.requset.Sycn.PillValues;
import com.rallatia.liommadar._Core.requset.Sycn.REMINDER.REMINDER;
import com.rallatia.liommadar._Core.requset.Sycn.TODO.TODO;
import com.rallatia.liommadar._Core.requset.Sycn.TODO.TODOList;
import com.rallatia.liommadar._Core.requset.Sycn.reqList;
import com.rallatia.liommadar._Core.respons.DR1.DataModelResponse;
import com.rallatia.liommadar._Core.respons.DoctorResult.ResultDoctor;
import com.rallatia.liommadar._Core.respons.Events.Event;
import com.rallatia.liommadar._Core.respons.Events.EventList;
import com.rallatia.liommadar._Core.respons.Events.Pill;
import com.rallatia.liommadar._Core.respons.Gallery.GalleryResult;
import com.rallatia.liommadar._Core.respons.HobbiesV2.Hobbies_V2;
import com.rallatia.liommadar._Core.respons.KickCounter.KickCounterResult;
import com.rallatia.liommadar._Core.respons.Reminders.ReminderData;
import com.rallatia.liommadar._Core.respons.ResultName.ResultName;
import com.rallatia.liommadar._Core.respons.Tools.ResultTools;
import com.rallatia.liommadar._Core.respons.UserData;
import com.rallatia.liommadar._OfflineData.OffLineData;
import com.rallatia.liommadar.tools.DayEntity;
import com.google.gson.Gson;

import ir.metrix.Metrix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Fragment that drives the sync steps and their progress rows. Fields are shared between the pull
 * half and the push half of a step, and between the reminder helpers.
 */
public class FragProccess extends mFragment {
    /**
     * Root view inflated in onCreateView; setProgress, setMProgress, WISH and the gallery and kick
     * steps look up views or take a context from it.
     */
    View parent;
    RecyclerView recyclerProcess;
    AdapterProcess adapterProcess;
    /**
     * One row per sync step; a row's index is the number that step passes to setSync when its
     * upload succeeds.
     */
    List<ModeProcess> modeProcessList = new ArrayList<>();
    mProgress mProgress;
    /**
     * Gate for mBackPressed. It is set when there is no network at start and whenever an error
     * dialog is shown, and cleared when the dialog's retry button is pressed.
     */
    boolean isBack = false;
    /**
     * Bound to the main looper so the delayed switch to FragMain runs on the UI thread; onPause
     * clears it.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Profile sent by UserInfo; setUserProperties fills it from local storage before the dates are
     * converted.
     */
    UserData userData = new UserData();


    //Pills

    List<Pill> userPills = new ArrayList<>();
    /**
     * Full pill catalogue, loaded with -1 as its last argument; insertUserPillTbl searches it for
     * a name and description by id.
     */
    List<Pill> allPills = new ArrayList<>();
    /**
     * Local pill values: read before the pull to find existing rows, then rebuilt by sendPills for
     * the upload.
     */
    List<PillValues> pillVAlList = new ArrayList<>();
    /**
     * Assigned only through setDays(List); the reminder code reads its date fields instead.
     */
    List<DayEntity> days;
    List<TODO> todoList = new ArrayList<>();
    /**
     * Local reminders of type 2; REMINDER matches against it and sendREMINDER replaces it before
     * posting.
     */
    List<ReminderData> reminderList = new ArrayList<>();
    //>>Event
    Event events = new Event();
    /**
     * Local events filled by setEvents together with events; Events matches server dates against
     * it and sendEVENT rebuilds it.
     */
    ArrayList<Event> list = new ArrayList<>();
    /**
     * YEAR, Month and Day hold the Shamsi date of the reminder being processed, set by
     * setDays(ReminderData).
     */
    int YEAR;
    int Month;
    int Day;
    /**
     * Miladi form of that same reminder date, used for one-off future notifications.
     */
    int[] Miladi;
    /**
     * Today's date string from DateManager, split into now by setDays.
     */
    String date;
    //>>Hobbies
    List<Hobbies_V2> hobbies_v2s = new ArrayList<>();
    //>>Sign
    List<SignList> signLists = new ArrayList<>();//هشتگ ها
    //>>Tools
    List<ModelItemTools> modelItemTools = new ArrayList<>();
    //>>Wishes
    List<WishesListModel> WishesListModels;
    /**
     * Shared instance used by the gallery and kick counter steps; the other steps create their own
     * DataBaseAccess.
     */
    private DataBaseAccess dataBaseAccess = new DataBaseAccess();
    //------------------------------------------------//
    //>>For Reminder
    int thisYEAR;
    /**
     * thisYEAR, thisMonth and thisDay hold today's date; they are compared with YEAR, Month and
     * Day to decide whether a reminder is active and whether it gets an alarm.
     */
    int thisMonth;
    int thisDay;
    String[] now;
    /**
     * dayLists and daysString hold the weekday list parsed from the current reminder's JSON days
     * field.
     */
    List<String> dayLists;
    String[] daysString;

    /**
     * Stores a day list; it has the same name as the private setDays(ReminderData), which fills
     * the date fields instead.
     */
    public void setDays(List<DayEntity> days) {
        this.days = days;
    }
    //------------------------------------------------//


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the screen. Without a network connection it shows a message, sets isBack and
        // never builds the step rows, so no sync starts from this view.
        parent = inflater.inflate(R.layout.frag_process, container, false);
        // Hides the activity header and footer while the sync screen is shown.
        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
        mProgress = parent.findViewById(R.id.mProgress);
        mProgress.sendReq();
        // The network check runs once here; later failures go through each request's OnError and
        // its retry dialog.
        if (!new Setting().isNetworkConnect()) {
            TextView txtProcess = parent.findViewById(R.id.txtProcess);
            txtProcess.setText("لطفا از متصل بودن اینترنتت مطمئن شو ");
            // Lets the back key leave to FragMain, since nothing else can happen on this screen
            // without a network.
            isBack = true;
        } else {
            TextView txtProcess = parent.findViewById(R.id.txtProcess);
            txtProcess.setText("در حال پردازش اطلاعات ... ");
            setRecycler();

        }
        // Reports a named event through the Metrix SDK each time the view is created.
        Metrix.newEvent("uoskn");
        return parent;
    }

    //------------------------------------------------//
    private void setRecycler() {
        // Gives the progress bar background a white gradient with corners rounded to the _5sdp
        // dimension.
        parent.findViewById(R.id.imgBackProgress).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF"), MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp)));
        modeProcessList.add(new ModeProcess("اطلاعات کاربری", "userInfo", 0));
        modeProcessList.add(new ModeProcess("لیست کارهای برای انجام", "todo", 2));
        modeProcessList.add(new ModeProcess("لیست یاد آورها", "reminder", 2));
        modeProcessList.add(new ModeProcess("لیست رویدادها", "event", 2));
        modeProcessList.add(new ModeProcess("لیست بازی ها", "game", 2));
        modeProcessList.add(new ModeProcess("لیست موسیقی ها", "music", 2));
        modeProcessList.add(new ModeProcess("لیست پادکست ها", "podcast", 2));
        modeProcessList.add(new ModeProcess("لیست ویدئو ها", "video", 2));
        modeProcessList.add(new ModeProcess("لیست مقالات", "article", 2));
        modeProcessList.add(new ModeProcess("لیست نشانه ها", "sign", 2));
        modeProcessList.add(new ModeProcess("لیست داروها", "pills", 2));
        modeProcessList.add(new ModeProcess("لیست آرزوها", "wishes", 2));
        // Index 12; sendToolsToServer reports this index with setSync(12).
        modeProcessList.add(new ModeProcess("سوالات از دکتر ، لیست سیسمونی ، کیف بیمارستان", "my_q", 2));
        modeProcessList.add(new ModeProcess("وقت های دکتر", "doctor", 2));
        modeProcessList.add(new ModeProcess("نام های انتخابی", "name", 2));
        modeProcessList.add(new ModeProcess("گالری تصاویر", "gallery", 2));
        modeProcessList.add(new ModeProcess("لگد فرزند", "kick", 2));


        ProgressBar pbm = parent.findViewById(R.id.progressBar);
        // The bar maximum is the row count, 17, so setProgress(count) with count + 1 reaches the
        // maximum at the last step.
        pbm.setMax(modeProcessList.size());
        recyclerProcess = parent.findViewById(R.id.recyclerProcess);
        recyclerProcess.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives this fragment along with the rows.
        adapterProcess = new AdapterProcess(modeProcessList, this);
        recyclerProcess.setAdapter(adapterProcess);
    }

    public void smoothRecyclerViewToBottom(int count) {
        // Scrolls the list so the row at the given position comes into view; setSync uses it to
        // show the last row.
        recyclerProcess.smoothScrollToPosition(count);
    }

    /**
     * Looks the bar up again on each call rather than keeping a field.
     */
    public void setProgress(int data) {
        ProgressBar pbm = parent.findViewById(R.id.progressBar);
        // The +1 turns a zero-based step index into a count of finished steps, so setSync(0) shows
        // 1 of 17 and setSync(16) shows 17 of 17.
        pbm.setProgress(data + 1);
    }

    /**
     * Passes the bar maximum and the callback to mProgress.setTimerForTxtProcess; when the
     * callback runs is up to mProgress.
     */
    public void setMProgress(ProcessSucced processSucced) {
        ProgressBar pbm = parent.findViewById(R.id.progressBar);
        mProgress.setTimerForTxtProcess(pbm.getMax(), processSucced);
    }

    //------------------------------------------------//
    public void setAdapterProcess(AdapterProcess adapterProcess) {
        this.adapterProcess = adapterProcess;
    }

    //------------------------------------------------//
    public void setSync(int count) {
        setMProgress(() -> {
            setProgress(count);
            // For any step before the last, row count becomes 1 and row count + 1 becomes 0, and
            // only those two rows are redrawn. With count 3 this finishes "event" and starts
            // "game".
            if (count != modeProcessList.size() - 1) {
                modeProcessList.get(count).setChangeState(1);
                modeProcessList.get(count + 1).setChangeState(0);
                adapterProcess.notifyItemChanged(count);
                adapterProcess.notifyItemChanged(count + 1);
            } else if (count == modeProcessList.size() - 1) {
                modeProcessList.get(count - 1).setChangeState(1);
                modeProcessList.get(count).setChangeState(1);
                adapterProcess.notifyItemChanged(count - 1);
                adapterProcess.notifyItemChanged(count);
                // Posted to the RecyclerView so the scroll runs after the rows have been redrawn.
                recyclerProcess.post(() -> {
                    smoothRecyclerViewToBottom(modeProcessList.size() - 1);
                });
                // After one second the fragment is replaced by FragMain and a success snackbar is
                // shown for 1500 ms. onPause removes this post if the fragment pauses before it
                // fires.
                handler.postDelayed(() -> {
                    MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
                    MainActivity.getGlobal().showSnackBar("accept", "اطلاعاتت با موفقیت ثبت شد", 1500);
                }, 1000);
            }
        });
    }

    //------------------------------------------------//for UserInfo
    public void UserInfo() {
        // Sync step 0. A local DataBaseAccess is used here, separate from the field of the same
        // name.
        DataBaseAccess dataBaseAccess = new DataBaseAccess();
        dataBaseAccess.setUserProperties(getContext(), userData);

        // A null or empty birthday is sent as ""; any other value is converted to Miladi before
        // the upload. The marriage date below follows the same rule.
        userData.setBirthday(
                userData.getBirthday() == null || userData.getBirthday().equals("") ? "" :
                        DateManager.toMiladi(userData.getBirthday()));

        userData.setMarridDate(userData.getMarridDate() == null || userData.getMarridDate().equals("") ? "" :
                DateManager.toMiladi(userData.getMarridDate()));

        // Posts userData to "users"/"sync_pragnecy" and parses the reply as DataModelResponse; on
        // success the step index is 0.
        Presenter.get_global().PostAction(new IView<DataModelResponse>() {
            @Override
            public void OnSucceed(DataModelResponse res) {
                // A response without success is handled like a request error.
                if (res.isSuccess()) {
                    setSync(0);
                } else {
                    OnError("", 0);
                }
            }

            @Override
            public void OnError(String mess, int TheError) {
                // Set before the dialog so the back key leaves the screen while the retry dialog
                // is up.
                isBack = true;
                MainActivity.getGlobal().ShowMessageBox
                        (new RelMessageBox(getContext()).
                                ExitButtonWithClick("connectionError",
                                        "لطفا از متصل بودن اینترنتت مطمئن شو ", v -> {
                                    // Retry reruns the whole step, including reloading userData
                                    // and converting its dates again.
                                    UserInfo();
                                    MainActivity.getGlobal().HideMessageBox();
                                    isBack = false;
                                }).setTextBtnOk("تلاش مجدد"));
            }

            @Override
            public void SendRequest() {

            }
        }, "users", "sync_pragnecy", "", userData, DataModelResponse.class);
    }

    //------------------------------------------------//for Pills
    public void Pills() {
        // Sync step 10 starts here. The catalogue, the user's pills and all stored pill values are
        // loaded first so the server items can be matched against them.
        new DataBaseAccess().allPillsList(getContext(), allPills, -1);
        new DataBaseAccess().userPillsList(getContext(), userPills);
        new DataBaseAccess().userPillVal(getContext(), pillVAlList, "");
        // GETs "pills"/"syncPills" as a reqList of PillValues. Each item's _pill is read as
        // "name@id": index 0 is the name and index 1 the id.
        Presenter.get_global().GetAction(new IView<reqList>() {
            @Override
            public void OnSucceed(reqList res) {
                for (int i = 0; i < res.getList().size(); i++) {
                    // Items whose date starts with "0" are skipped.
                    if (!res.getList().get(i).getDate().startsWith("0")) {
                        // DATE keeps the first three '-'-separated parts, and toShamsi converts
                        // them; this Shamsi string is what gets stored and compared.
                        String date = DateManager.toShamsi(DATE(res.getList().get(i).getDate()));
                        // Adds the pill to user_pill_tbl when the user does not have it yet.
                        CheckIsInPill(res.getList().get(i));
                        // Reloads the user's pills after a possible insert, so a later item with
                        // the same pill finds it and is not inserted again.
                        userPills = new ArrayList<>();
                        new DataBaseAccess().userPillsList(getContext(), userPills);
                        new DataBaseAccess().userPillVal(getContext(), pillVAlList, "");
                        boolean isExist = false;
                        boolean isChanged = true;
                        // isExist is set when a stored value has the same organised date and the
                        // same pill id as the server item. isChanged only turns false when the
                        // loop reaches the last entry without a match, so the update branch runs
                        // exactly when a match was found.
                        if (pillVAlList.size() > 0) {
                            for (int j = 0; j < pillVAlList.size(); j++) {
                                if (
                                        DateManager.toOrganizeDate(date).
                                                equals(DateManager.toOrganizeDate(
                                                        pillVAlList.get(j).getDate())) &&
                                                pillVAlList.get(j).get_pill().equals(
                                                        res.getList().get(i).get_pill().split("@")[1])) {
                                    isExist = true;
                                    break;
                                }
                                if (j == pillVAlList.size() - 1) {
                                    isChanged = false;
                                }
                            }
                            // An existing date-and-pill pair updates the stored count; otherwise a
                            // new row is inserted.
                            if (isExist == true && isChanged == true) {
                                pillValList(true, res.getList().get(i), date);
                            } else {
                                pillValList(false, res.getList().get(i), date);
                            }
                        } else {
                            pillValList(false, res.getList().get(i), date);
                        }
                    }
                }
                // Runs after every server item has been handled, within the same success callback.
                sendPills();
            }

            @Override
            public void OnError(String msg, int exceptionCode) {
                isBack = true;
                MainActivity.getGlobal().ShowMessageBox
                        (new RelMessageBox(getContext()).
                                ExitButtonWithClick("connectionError",
                                        "لطفا از متصل بودن اینترنتت مطمئن شو ", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Pills();
                                        MainActivity.getGlobal().HideMessageBox();
                                        isBack = false;
                                    }
                                }).setTextBtnOk("تلاش مجدد"));
            }

            @Override
            public void SendRequest() {

            }
        }, "pills", "syncPills", "", reqList.class);
    }

    /**
     * Writes one pill value, keyed by a number built from the Shamsi date and the pill id, then
     * records the pill for that day's event.
     */
    public void pillValList(boolean isExist, PillValues pillValues, String date) {
        DataBaseAccess dataBaseAccess = new DataBaseAccess();
        mDataBase mDataBase = new mDataBase(getContext());
        mDataBase.createDB();
        ContentValues contentValues = new ContentValues();
        // This date comes from pillValues itself, while the date argument is used for the stored
        // date columns.
        String Date = DateManager.toShamsi(pillValues.getDate());
        String _date = "";
        // Starting with the empty string makes each + a string join rather than an integer sum.
        // Integer.parseInt drops leading zeros, so a month "05" adds "5" and pill id 12 adds "12"
        // at the end.
        String CalcDate = _date + Integer.parseInt(Date.split("/")[0]) + Integer.parseInt(Date.split("/")[1]) + Integer.parseInt(Date.split("/")[2]) + Integer.parseInt(pillValues.get_pill().split("@")[1]);
        // The joined digits are stored in the id column as a double; the UPDATE below matches on
        // the same value.
        contentValues.put(mDataBase.ColID, Double.parseDouble(CalcDate));
        if (!pillValues.get_pill().contains("@"))
            contentValues.put(mDataBase.ColPilliD, pillValues.get_pill());
        else {
            // A "name@id" value stores only the id half in the pill column.
            String[] pills = pillValues.get_pill().split("@");
            contentValues.put(mDataBase.ColPilliD, pills[1]);
        }
        contentValues.put(mDataBase.ColPillCount, pillValues.getValue());
        // ColDate gets the organised Shamsi date; _ColDate gets the organised Miladi form of the
        // same date.
        contentValues.put(mDataBase.ColDate, DateManager.toOrganizeDate(date));
        contentValues.put(mDataBase._ColDate, DateManager.toOrganizeDate(DateManager.toMiladi(date)));
        // Updates count and both dates for the existing key; insert is used for new keys.
        if (isExist) {
            String update = "UPDATE user_pill_value_tbl" +
                    " SET " +
                    mDataBase.ColPillCount + " = ? ," +
                    mDataBase.ColDate + " = ? ," +
                    mDataBase._ColDate + " = ? " +
                    "where " + mDataBase.ColID + " = ?";
            mDataBase.getWritableDatabase().execSQL(update, new Object[]{
                    pillValues.getValue(),
                    DateManager.toOrganizeDate(date),
                    DateManager.toOrganizeDate(DateManager.toMiladi(date)),
                    Double.parseDouble(CalcDate)});
            mDataBase.close();
            // Runs after the database is closed, on the same date string.
            new SaveInDB(getContext(), date).InsertMonthEventTbl(1);
        } else {
            Log.i("lsssssssss", "insert");
            // Here the month event row is written only from the insert's success callback.
            mDataBase.insert("user_pill_value_tbl", contentValues, new dbResults() {
                @Override
                public void onSuccessed() {
                    new SaveInDB(getContext(), date).InsertMonthEventTbl(1);
                }

                @Override
                public void onError() {
                }
            });
            mDataBase.close();
        }
        String Date_date = "";
        // Same digit join as CalcDate but without the pill id; it is parsed as an int for
        // setEventPills.
        String _CalcDate = Date_date + Integer.parseInt(Date.split("/")[0]) + Integer.parseInt(Date.split("/")[1]) + Integer.parseInt(Date.split("/")[2]);

        // Only "name@id" values update the day's event, passing the name half, the count and the
        // "name:count" list from epList.
        if (pillValues.get_pill().contains("@"))
            dataBaseAccess.setEventPills(getContext(), Integer.parseInt(_CalcDate), epList(getContext(), date), pillValues.get_pill().split("@")[0], pillValues.getValue(), date);


    }

    /**
     * Inserts the pill into user_pill_tbl unless some user pill has an id equal to the whole _pill
     * string or a name equal to its part before "@".
     */
    public void CheckIsInPill(PillValues pillValues) {
        if (userPills.size() > 0) {
            for (int i = 0; i < userPills.size(); i++) {
                String[] pills = null;
                if (pillValues.get_pill().contains("@")) {
                    pills = pillValues.get_pill().split("@");
                }
                // With userPills holding ids 3 and 7 and _pill "x@9", neither check matches, the
                // loop reaches index 1 and the pill is inserted.
                if (pillValues.get_pill().equals(String.valueOf(userPills.get(i).getId())) ||
                        (pills != null && pills[0].equals(userPills.get(i).getName()))) {
                    break;
                }
                // Insertion happens only after the last entry has been compared without a match.
                if (i == userPills.size() - 1) {
                    insertUserPillTbl(pillValues.get_pill());
                }
            }
        } else {
            // No user pills at all means the pill is always inserted.
            insertUserPillTbl(pillValues.get_pill());
        }
    }

    /**
     * Adds one row to user_pill_tbl. The catalogue is searched by an id equal to the whole pill
     * string; a hit supplies its name and description.
     */
    public void insertUserPillTbl(String pill) {
        boolean isExistNamePill = false;
        String name = "";
        String desc = "";
        for (int i = 0; i < allPills.size(); i++) {
            if (String.valueOf(allPills.get(i).getId()).equals(pill)) {
                isExistNamePill = true;
                name = allPills.get(i).getName();
                desc = allPills.get(i).getDescription();
                break;
            }
        }
        // When the catalogue has no match, the name is the part before "@" and the id the part
        // after it, with an empty description.
        String[] pills = pill.split("@");
        name = isExistNamePill == false ? pills[0] : name;
        mDataBase mDataBase = new mDataBase(getContext());
        mDataBase.createDB();
        ContentValues contentValues = new ContentValues();
        // A catalogue hit stores the whole string as the id.
        if (isExistNamePill) {
            contentValues.put(mDataBase.ColID, pill);
        } else
            contentValues.put(mDataBase.ColID, pills[1]);
        contentValues.put(mDataBase.ColPillName, name);
        contentValues.put(mDataBase.ColPillDesc, desc);
        mDataBase.insert("user_pill_tbl", contentValues, new dbResults() {
            @Override
            public void onSuccessed() {

            }

            @Override
            public void onError() {

            }
        });
        mDataBase.close();
    }

    /**
     * Upload half of the pill step: rereads every stored value, so rows written during the pull
     * are included.
     */
    private void sendPills() {
        // A new list replaces the one used during the pull, so values are not read twice.
        pillVAlList = new ArrayList<>();
        new DataBaseAccess().userPillVal(getContext(), pillVAlList, "");
        Log.i("lssssss", pillVAlList.size() + "");
        reqList reqList = new reqList();
        for (int i = 0; i < pillVAlList.size(); i++) {
            // Dates go to the server as organised Miladi dates.
            pillVAlList.get(i).setDate(DateManager.toOrganizeDate(
                    DateManager.toMiladi(pillVAlList.get(i).getDate())));
            // A value whose pill id matches a user pill is sent as "name@id", the same form the
            // pull half splits on "@".
            for (int j = 0; j < userPills.size(); j++) {
                if (pillVAlList.get(i).get_pill().equals(String.valueOf(userPills.get(j).getId()))) {
                    pillVAlList.get(i).set_pill(userPills.get(j).getName() + "@" + userPills.get(j).getId());
                }
            }
        }
        reqList.setList(pillVAlList);
        Log.i("lssssss", pillVAlList.size() + "");
        // POSTs the list to "pills"/"syncPills"; a successful reply reports index 10.
        Presenter.get_global().PostAction(new IView<DataModelResponse>() {
            @Override
            public void OnSucceed(DataModelResponse res) {
                if (res.isSuccess()) {
                    setSync(10);
                } else {
                    OnError("", 0);
                }
            }

            @Override
            public void OnError(String msg, int exceptionCode) {
                isBack = true;
                MainActivity.getGlobal().ShowMessageBox
                        (new RelMessageBox(getContext()).
                                ExitButtonWithClick("connectionError",
                                        "لطفا از متصل بودن اینترنتت مطمئن شو ",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                sendPills();
                                                MainActivity.getGlobal().HideMessageBox();
                                                isBack = false;
                                            }
                                        }).setTextBtnOk("تلاش مجدد"));

            }

            @Override
            public void SendRequest() {

            }
        }, "pills", "syncPills", "", reqList, DataModelResponse.class);
    }

    /**
     * Builds "name:count" strings for every pill value stored on the given Shamsi date, such as
     * "A:2" for pill A with count 2.
     */
    public List<String> epList(Context context, String Date) {
        List<PillValues> _pillVAlList = new ArrayList<>();
        List<Pill> _userPills = new ArrayList<>();
        List<String> e_Pills = new ArrayList<>();
        // The date is organised before the lookup, matching how pillValList stores ColDate.
        new DataBaseAccess().userPillVal(context, _pillVAlList, DateManager.toOrganizeDate(Date));
        new DataBaseAccess().userPillsList(context, _userPills);
        for (int i = 0; i < _pillVAlList.size(); i++) {
            for (int j = 0; j < _userPills.size(); j++) {
                // The stored pill column holds a bare id, which is parsed as an int and compared
                // with each user pill's id.
                if (Integer.parseInt(_pillVAlList.get(i).get_pill()) == _userPills.get(j).getId())
                    e_Pills.add(_userPills.get(j).getName() + ":" + _pillVAlList.get(i).getValue());
            }
        }
        return e_Pills;
    }

    //------------------------------------------------//Todo
    public void TODO() {
        new DataBaseAccess().setTodoList(getContext(), todoList, "searchByTitle");
        Presenter.get_global().GetAction(new IView<TODOList>() {
            @Override
            public void OnSucceed(TODOList res) {
                for (int i = 0; i < res.getList().size(); i++) {
                    if (!res.getList().get(i).getDate().startsWith("0")) {
                        String date = DateManager.toShamsi(DATE(res.getList().get(i).getDate()));
                        boolean isExist = false;
                        boolean isChanged = true;
                        if (todoList.size() > 0) {
                            for (int j = 0; j < todoList.size(); j++) {
                                // Ids are compared as strings, so the id types on both sides need
                                // not match.
                                if (String.valueOf(res.getList().get(i).get_id()).
                                                equals(String.valueOf(todoList.get(j).get_id()))) {
                                    isExist = true;
                                    break;
                                }
                                // As in Pills, the update branch runs exactly when a matching id
                                // was found.
                                if (j == todoList.size() - 1) {
                                    isChanged = false;
                                }
                            }
                            if (isExist == true && isChanged == true) {
                                setTODOList(true, res.getList().get(i));
                            } else {
                                setTODOList(false, res.getList().get(i));
                            }
                        } else
                            setTODOList(false, res.getList().get(i));
                    }
                }
                // Reports index 1 through sendTODOS once the upload succeeds.
                sendTODOS();
            }

            @Override
            public void OnError(String msg, int exceptionCode) {
                isBack = true;
                MainActivity.getGlobal().ShowMessageBox
                        (new RelMessageBox(getContext()).
                                ExitButtonWithClick("connectionError",
                                        "لطفا از متصل بودن اینترنتت مطمئن شو ", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        TODO();
                                        MainActivity.getGlobal().HideMessageBox();
                                        isBack = false;
                                    }
                                }).setTextBtnOk("تلاش مجدد"));
            }

            @Override
            public void SendRequest() {

            }
        }, "todo", "syncTodo", "", TODOList.class);
    }

    public void sendTODOS() {
        // A new list replaces the one used during the pull.
        todoList = new ArrayList<TODO>();
        new DataBaseAccess().setTodoList(getContext(), todoList, "searchByTitle");
        TODOList list = new TODOList();
        for (int i = 0; i < todoList.size(); i++) {
            todoList.get(i).setDate(DateManager.toMiladi(todoList.get(i).getDate()));
        }
        list.setList(todoList);
        Presenter.get_global().PostAction(new IView<DataModelResponse>() {
            @Override
            public void OnSucceed(DataModelResponse res) {
                if (res.isSuccess()) {
                    setSync(1);
                } else {
                    OnError("", 0);
                }
            }

            @Override
            public void OnError(String msg, int exceptionCode) {
                isBack = true;
                MainActivity.getGlobal().ShowMessageBox
                        (new RelMessageBox(getContext()).
                                ExitButtonWithClick("connectionError",
                                        "لطفا از متصل بودن اینترنتت مطمئن شو ",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                sendTODOS();
                                                MainActivity.getGlobal().HideMessageBox();
                                                isBack = false;
                                            }
                                        }).setTextBtnOk("تلاش مجدد"));
            }

            @Override
            public void SendRequest() {

            }
        }, "todo", "syncTodo", "", list, DataModelResponse.class);
    }

    public void setTODOList(boolean isExist, TODO todo) {
        mDataBase mDataBase = new mDataBase(getContext());
        mDataBase.createDB();
        ContentValues contentValues = new ContentValues();
        contentValues.put(mDataBase.ColID, todo.get_id());
        contentValues.put(mDataBase.ColDate, DateManager.toShamsi(DATE(todo.getDate())));
        contentValues.put(mDataBase.ColtodoTExt, todo.getTitle());
        contentValues.put(mDataBase.ColTODOState, todo.getTodo_status());
        // An update changes only the text and state, so an existing row keeps its stored date; an
        // insert writes id, date, text and state.
        if (isExist) {
            String update = "UPDATE tbl_Events_todo" +
                    " SET " +
                    mDataBase.ColtodoTExt + " = ? ," +
                    mDataBase.ColTODOState + " = ? " +
                    "where " + mDataBase.ColID + " = ?";
            mDataBase.getWritableDatabase().execSQL(update, new Object[]{todo.getTitle(), todo.getTodo_status(), todo.get_id()});
        } else {
            mDataBase.insert("tbl_Events_todo", contentValues, new dbResults() {
                @Override
                public void onSuccessed() {

                }

                @Override
                public void onError() {

                }
            });
        }
        mDataBase.close();
    }

    //------------------------------------------------//for REMINDER
    public void REMINDER() {
        // Sync step 2, over reminders of type 2.
        new DataBaseAccess().setReminders(getContext(), reminderList, 2);
        Presenter.get_global().GetAction(new IView<REMINDER>() {
            @Override
            public void OnSucceed(REMINDER res) {
                for (int i = 0; i < res.getList().size(); i++) {
                    // Items with an empty date are skipped.
                    if (!res.getList().get(i).getDate().equals("")) {
                        DateManager.toShamsi(DATE(res.getList().get(i).getDate()));

                        boolean isExist = false;
                        boolean isChanged = true;
                        if (reminderList.size() > 0) {
                            for (int j = 0; j < reminderList.size(); j++) {
                                // The server sends a reminder's text as "id@title"; the part
                                // before "@" is parsed as an int and compared with local ids.
                                if (reminderList.get(j).getId() == Integer.parseInt(res.getList().get(i).getText().split("@")[0])) {
                                    isExist = true;
                                    break;
                                }
                                if (j == reminderList.size() - 1) {
                                    isChanged = false;
                                }
                            }
                            if (isExist == true && isChanged == true) {
                                setREMINDERList(true, res.getList().get(i));
                            } else {
                                setREMINDERList(false, res.getList().get(i));
                            }
                        } else {
                            setREMINDERList(false, res.getList().get(i));
                        }
                    }
                }
                // Reports index 2 through sendREMINDER once the upload succeeds.
                sendREMINDER();
            }

            @Override
            public void OnError(String msg, int exceptionCode) {
                isBack = true;
                MainActivity.getGlobal().ShowMessageBox
                        (new RelMessageBox(getContext()).
                                ExitButtonWithClick("connectionError",
                                        " عزیزم از متصل بودن اینترنتت مطمئن شو", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        REMINDER();
                                        MainActivity.getGlobal().HideMessageBox();
                                        isBack = false;
                                    }
                                }).setTextBtnOk("تلاش مجدد"));
            }

            @Override
            public void SendRequest() {

            }
        }, "reminder", "syncReminder2", "", REMINDER.class);
    }

    /**
     * Stores one server reminder and schedules its alarm.
     */
    public void setREMINDERList(boolean isExist, ReminderData reminderData) {
        // Must run before setAlarmReminder and the active check, because it sets the date fields,
        // Miladi and the global RDate they read.
        setDays(reminderData);
        // The alarm is scheduled before the "@" check below, so it is set for every reminder
        // passed in, whether or not a row is written.
        setAlarmReminder(reminderData);
        mDataBase mDataBase = new mDataBase(getContext());
        mDataBase.createDB();
        // The stored description is a random entry from the offline main texts, not text from the
        // server.
        List<String> MainText = new OffLineData().MainTexts();
        Random random = new Random();
        int MainR = random.nextInt(MainText.size());
        // Only "id@title" texts are written; the id becomes the row id and the title the stored
        // title.
        if (reminderData.getText().contains("@")) {
            String[] title = reminderData.getText().split("@");
            ContentValues contentValues = new ContentValues();
            contentValues.put(mDataBase.ColID, Integer.parseInt(title[0]));
            contentValues.put(mDataBase.ColDate, DateManager.toShamsi(DATE(reminderData.getDate())));
            contentValues.put(mDataBase.ColTitle, title[1]);
            contentValues.put(mDataBase.ColDesc, MainText.get(MainR));
            contentValues.put(mDataBase.ColTime, reminderData.getTime());
            contentValues.put(mDataBase.ColType, 2);
            contentValues.put(mDataBase.ColTag, "other");
            contentValues.put(mDataBase.ColDays, reminderData.getDaysReminder());
            // Active is 1 for a reminder dated today or later and 2 for an earlier one. A reminder
            // dated one day before today gets 2.
            if (YEAR > thisYEAR
                    || (YEAR == thisYEAR && (Month > thisMonth || (Month == thisMonth && Day >= thisDay)))) {
                contentValues.put(mDataBase.ColActive, 1);
            } else {
                contentValues.put(mDataBase.ColActive, 2);
            }
            // A non-empty weekday list makes the reminder active whatever its date; "[]" is how an
            // empty list arrives.
            if (!reminderData.getDaysReminder().equals("[]")) {
                contentValues.put(mDataBase.ColActive, 1);

            }
            // An update changes only title and time; other columns keep their stored values.
            if (isExist) {
                String update = "UPDATE tbl_Reminders" +
                        " SET " +
                        mDataBase.ColTitle + " = ? ," +
                        mDataBase.ColTime + " = ? " +
                        "where " + mDataBase.ColID + " = " + Integer.parseInt(title[0]);
                mDataBase.getWritableDatabase().execSQL(update, new Object[]{title[1], reminderData.getTime()});
            } else {
                mDataBase.insert("tbl_Reminders", contentValues, new dbResults() {
                    @Override
                    public void onSuccessed() {

                    }

                    @Override
                    public void onError() {

                    }
                });
            }
            mDataBase.close();
        }
    }

    /**
     * Fills YEAR, Month, Day and Miladi from the reminder's date and thisYEAR, thisMonth and
     * thisDay from today's date.
     */
    private void setDays(ReminderData reminderData) {
        String Date = DateManager.toShamsi(DATE(reminderData.getDate()));
        // The same getTodayDate arguments are used in setAlarmReminder for its "is it today"
        // check.
        date = DateManager.getTodayDate(false, false, -1 + "");
        now = date.split("/");
        // The Shamsi date is stored in the global nValue so setAlarmReminder can read it back as
        // RDate.
        nValue.getGlobal().setRDate(Date.split("/")[0] + "/" + Date.split("/")[1] + "/" + Date.split("/")[2]);
        YEAR = Integer.parseInt(Date.split("/")[0]);
        Month = Integer.parseInt(Date.split("/")[1]);
        Day = Integer.parseInt(Date.split("/")[2]);
        thisYEAR = Integer.parseInt(now[0]);
        thisMonth = Integer.parseInt(now[1]);
        thisDay = Integer.parseInt(now[2]);
        // Keeps the Miladi form for a one-off notification set on a future date.
        Miladi = ShamsiToMiladi(Date.split("/")[0], Date.split("/")[1], Date.split("/")[2]);
    }

    //------------------------------------------------//for Event
    public void Events() {
        // Sync step 3. Local events are loaded into list so server events can be matched against
        // them.
        new DataBaseAccess().setEvents(getContext(), events, "", list);
        Presenter.get_global().GetAction(new IView<EventList>() {
            @Override
            public void OnSucceed(EventList res) {
                for (int i = 0; i < res.getList().size(); i++) {
                    if (!res.getList().get(i).getDate().startsWith("0")) {
                        String date = DateManager.toShamsi(DATE(res.getList().get(i).getDate()));
                        boolean isExist = false;
                        boolean isChanged = true;
                        if (list.size() > 0) {
                            for (int j = 0; j < list.size(); j++) {
                                // Events match by organised Shamsi date, so at most one event per
                                // day is treated as existing.
                                if (
                                        DateManager.toOrganizeDate(date).
                                                equals(DateManager.toOrganizeDate(list.get(j).getDate()))) {
                                    isExist = true;
                                    break;
                                }
                                if (j == list.size() - 1) {
                                    isChanged = false;
                                }
                            }
                            if (isExist == true && isChanged == true) {
                                setEventList(true, res.getList().get(i));
                            } else {
                                setEventList(false, res.getList().get(i));
                            }
                        } else
                            setEventList(false, res.getList().get(i));
                    }
                }
                // Reports index 3 through sendEVENT once the upload succeeds.
                sendEVENT();
            }

            @Override
            public void OnError(String msg, int exceptionCode) {
                isBack = true;
                MainActivity.getGlobal().ShowMessageBox
                        (new RelMessageBox(getContext()).
                                ExitButtonWithClick("connectionError",
                                        "لطفا از متصل بودن اینترنتت مطمئن شو ",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Events();
                                                MainActivity.getGlobal().HideMessageBox();
                                                isBack = false;
                                            }
                                        }).setTextBtnOk("تلاش مجدد"));
            }

            @Override
            public void SendRequest() {

            }
        }, "event", "syncEvent", "", EventList.class);
    }

    /**
     * Writes one server event. Its water field carries "id@water"; an event without "@" is not
     * stored.
     */
    public void setEventList(boolean isExist, Event event) {

        mDataBase mDataBase = new mDataBase(getContext());
        mDataBase.createDB();
        if (event.getWater().contains("@")) {
            String[] title = event.getWater().split("@");
            ContentValues contentValues = new ContentValues();
            // The part before "@" is the row id and the part after is the water value.
            contentValues.put(mDataBase.ColID, Integer.parseInt(title[0]));
            // _ColDate gets the organised raw date and ColDate its Shamsi form.
            contentValues.put(mDataBase._ColDate, DateManager.toOrganizeDate(event.getDate()));
            contentValues.put(mDataBase.ColDate, DateManager.toShamsi(event.getDate()));
            contentValues.put(mDataBase.ColWater, title[1]);
            contentValues.put(mDataBase.COlFeels, event.getOverall());
            contentValues.put(mDataBase.ColWeight, event.getWeight());
            contentValues.put(mDataBase.ColNote, event.getNote());
            contentValues.put("col_sex", event.getSex());
            contentValues.put("col_temp", event.getTemp());
            contentValues.put("col_hobby", event.getHobby());
            contentValues.put("col_sleep", event.getSleep());
            // Existing events are updated by id through mDataBase.update; new ones are inserted.
            if (isExist) {
                mDataBase.update("tbl_Events",
                        contentValues, mDataBase.ColID, title[0], new dbResults() {
                            @Override
                            public void onSuccessed() {

                            }

                            @Override
                            public void onError() {

                            }
                        });
            } else {
                mDataBase.insert("tbl_Events",
                        contentValues, new dbResults() {
                            @Override
                            public void onSuccessed() {

                            }

                            @Override
                            public void onError() {

                            }
                        });

            }
            mDataBase.close();
        }
    }

    /**
     * Upload half of the event step: rereads every local event and converts those with a date
     * before posting.
     */
    public void sendEVENT() {
        // New list and event objects replace the ones used during the pull.
        list = new ArrayList<>();
        events = new Event();
        new DataBaseAccess().setEvents(getContext(), events, "", list);
        EventList eventList = new EventList();
        for (int i = 0; i < list.size(); i++) {
            // Events with an empty date are sent unchanged.
            if (!list.get(i).getDate().equals("")) {
                list.get(i).setDate(DateManager.toMiladi(list.get(i).getDate()));
                list.get(i).setOverall(list.get(i).getOverall());
                // An empty water value is sent as "0". Each event goes out as "id@water", the form
                // setEventList splits.
                String water = list.get(i).getWater().equals("") ? "0" : list.get(i).getWater();
                list.get(i).setWater(list.get(i).getId() + "@" + water);
                list.get(i).setWeight(list.get(i).getWeight());
                // A null note is sent as ""; the other setX(getX) calls leave their values as they
                // are.
                list.get(i).setNote(list.get(i).getNote() == null ? "" : list.get(i).getNote());
                list.get(i).setSex(list.get(i).getSex());
                list.get(i).setHobby(list.get(i).getHobby());
                list.get(i).setSleep(list.get(i).getSleep());
                list.get(i).setTemp(list.get(i).getTemp());
            }
        }
        eventList.setEventList(list);
        // POSTs to "event"/"syncEvent2" while the pull used "syncEvent"; success reports index 3.
        Presenter.get_global().PostAction(new IView<DataModelResponse>() {
            @Override
            public void OnSucceed(DataModelResponse res) {
                if (res.isSuccess()) {
                    setSync(3);
                } else {
                    OnError("", 0);
                }
            }

            @Override
            public void OnError(String msg, int exceptionCode) {
                isBack = true;
                MainActivity.getGlobal().ShowMessageBox
                        (new RelMessageBox(getContext()).
                                ExitButtonWithClick("connectionError",
                                        "لطفا از متصل بودن اینترنتت مطمئن شو ",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                sendEVENT();
                                                MainActivity.getGlobal().HideMessageBox();
                                                isBack = false;
                                            }
                                        }).setTextBtnOk("تلاش مجدد"));
            }

            @Override
            public void SendRequest() {

            }
        }, "event", "syncEvent2", "", eventList, DataModelResponse.class);
    }

    /**
     * Rereads local reminders and encodes them for the server.
     */
    public void sendREMINDER() {
        reminderList = new ArrayList<>();
        new DataBaseAccess().setReminders(getContext(), reminderList, 2);
        REMINDER reminder = new REMINDER();
        for (int i = 0; i < reminderList.size(); i++) {
            // Non-empty dates are converted to Miladi; empty ones stay empty.
            if (!reminderList.get(i).getDate().equals(""))
                reminderList.get(i).setDate(DateManager.toMiladi(reminderList.get(i).getDate()));
            // Prefixes the text with the id, giving the "id@text" form REMINDER parses.
            reminderList.get(i).setText(reminderList.get(i).getId() + "@" + reminderList.get(i).getText());
            Gson gson = new Gson();
            String listString = "";
            // The weekday list is sent as a JSON string, the form setAlarmReminder parses back.
            listString = gson.toJson(reminderList.get(i).getDaysReminderList());
            reminderList.get(i).setDaysReminder(listString);
        }
        reminder.setList(reminderList);
        Presenter.get_global().PostAction(new IView<DataModelResponse>() {
            @Override
            public void OnSucceed(DataModelResponse res) {
                if (res.isSuccess()) {
                    // Reports index 2 on success.
                    setSync(2);
                } else {
                    OnError("", 0);
                }
            }

            @Override
            public void OnError(String msg, int exceptionCode) {
                isBack = true;
                MainActivity.getGlobal().ShowMessageBox
                        (new RelMessageBox(getContext()).
                                ExitButtonWithClick("connectionError",
                                        "عزیزم از متصل بودن اینترنتت مطمئن شو ",
                                        v -> {
                                            sendREMINDER();
                                            MainActivity.getGlobal().HideMessageBox();
                                            isBack = false;
                                        }).setTextBtnOk("تلاش مجدد"));
            }

            @Override
            public void SendRequest() {

            }
        }, "reminder", "syncReminder2", "", reminder, DataModelResponse.class);
    }

    /**
     * Schedules the alarm for one reminder using the date fields and the global RDate set by
     * setDays.
     */
    private void setAlarmReminder(ReminderData reminderData) {
        Gson gson = new Gson();
        dayLists = new ArrayList<>();
        // A day field that Gson parses to null is treated as no weekdays.
        String[] days = gson.fromJson(reminderData.getDaysReminder(), String[].class) == null ? new String[0] : gson.fromJson(reminderData.getDaysReminder(), String[].class);
        daysString = days;
        dayLists = Arrays.asList(days);
        String[] date1 = Setting.textSeprator(nValue.getGlobal().getRDate(), "/");
        // Built from the last character of the year, then month, day, hour and minute. A time of
        // "08:30" adds "0830", and the result is parsed as the alarm id.
        String uniqueId = date1[0].substring(3) + date1[1] + date1[2] + reminderData.getTime().split(":")[0] + reminderData.getTime().split(":")[1];
        // A reminder dated today gets an alarm at its hour and minute, with isNotifEnable passed
        // in.
        if (nValue.getGlobal().getRDate().equals(DateManager.getTodayDate(false, false, "-1"))) {
            new AlaramManager(MainActivity.getGlobal(), Integer.parseInt(reminderData.getTime().split(":")[0]), Integer.parseInt(reminderData.getTime().split(":")[1]), Integer.parseInt(uniqueId), isNotifEnable());
        } else {
            // On other dates a non-empty weekday list still gets the same alarm. A one-off
            // reminder gets a notification only when its date is after today; an earlier one-off
            // date gets neither.
            if (!dayLists.isEmpty()) {
                new AlaramManager(MainActivity.getGlobal(), Integer.parseInt(reminderData.getTime().split(":")[0]), Integer.parseInt(reminderData.getTime().split(":")[1]), Integer.parseInt(uniqueId), isNotifEnable());
            } else if (YEAR > thisYEAR
                    || (YEAR == thisYEAR && (Month > thisMonth || (Month == thisMonth && Day > thisDay)))) {
                // one-off reminder on a future date
                new AlaramManager(getContext(), 0, 0, 0, false)
                        .setNotificationReminder(Miladi, Integer.parseInt(reminderData.getTime().split(":")[0]), Integer.parseInt(reminderData.getTime().split(":")[1]), Integer.parseInt(uniqueId));
            }
        }
    }

    /**
     * Converts three Shamsi date parts to Miladi through DateMiladi.toGregorian; each part must
     * parse as an int.
     */
    public int[] ShamsiToMiladi(String year, String month, String day) {
        DateMiladi gregorianCalender = new DateMiladi();
        int[] Mil = gregorianCalender.toGregorian(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
        return Mil;
    }

    //------------------------------------------------//
    public void Hobbies(String Type) {
        // Sync steps 4 to 8, one call per Type. Saved items of that Type are loaded first with
        // false as the last argument.
        hobbies_v2s = new ArrayList<>();
        hobbies_v2s.clear();
        // Type is also sent as the request's extra argument to "hobbies"/"syncHobbies".
        new DataBaseAccess().setHobbiesV2Saves(getContext(), hobbies_v2s, Type, false);
        Presenter.get_global().GetAction(new IView<DataModelResponse>() {
            @Override
            public void OnSucceed(DataModelResponse res) {
                // Every category in the reply that is non-null and non-empty is merged, including
                // walk, whatever Type was asked for.
                if (res.getData().getGame() != null &&
                        res.getData().getGame().size() != 0) {
                    for (int i = 0; i < res.getData().getGame().size(); i++) {
                        HobbiesSync(res.getData().getGame().get(i));
                    }
                }
                if (res.getData().getMusic() != null &&
                        res.getData().getMusic().size() != 0) {
                    for (int i = 0; i < res.getData().getMusic().size(); i++) {
                        HobbiesSync(res.getData().getMusic().get(i));
                    }
                }
                if (res.getData().getVideo() != null &&
                        res.getData().getVideo().size() != 0) {
                    for (int i = 0; i < res.getData().getVideo().size(); i++) {
                        HobbiesSync(res.getData().getVideo().get(i));
                    }
                }
                if (res.getData().getWalk() != null &&
                        res.getData().getWalk().size() != 0) {
                    for (int i = 0; i < res.getData().getWalk().size(); i++) {
                        HobbiesSync(res.getData().getWalk().get(i));
                    }
                }
                if (res.getData().getArticle() != null &&
                        res.getData().getArticle().size() != 0) {
                    for (int i = 0; i < res.getData().getArticle().size(); i++) {
                        HobbiesSync(res.getData().getArticle().get(i));
                    }
                }
                if (res.getData().getPodcast() != null &&
                        res.getData().getPodcast().size() != 0) {
                    for (int i = 0; i < res.getData().getPodcast().size(); i++) {
                        HobbiesSync(res.getData().getPodcast().get(i));
                    }
                }
                // Reports the index for this Type through sendHOBBIES once the upload succeeds.
                sendHOBBIES(Type);
            }

            @Override
            public void OnError(String msg, int exceptionCode) {

                isBack = true;
                MainActivity.getGlobal().ShowMessageBox
                        (new RelMessageBox(getContext()).
                                ExitButtonWithClick("connectionError",
                                        "لطفا از متصل بودن اینترنتت مطمئن شو ",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Hobbies(Type);
                                                MainActivity.getGlobal().HideMessageBox();
                                                isBack = false;
                                            }
                                        }).setTextBtnOk("تلاش مجدد"));
            }

            @Override
            public void SendRequest() {

            }
        }, "hobbies", "syncHobbies", Type, DataModelResponse.class);
    }

    /**
     * Updates the saved item with the same id, or inserts the item when no saved item has that id.
     */
    private void HobbiesSync(Hobbies_V2 hobbies) {
        if (hobbies_v2s.size() > 0) {
            for (int j = 0; j < hobbies_v2s.size(); j++) {
                // With saved ids 4 and 9 and an incoming id 9, the match at index 1 updates and
                // the loop stops.
                if (hobbies.getId() == hobbies_v2s.get(j).getId()) {
                    setHobbiesList(true, hobbies);
                    break;
                }
                // Insertion happens only after the last saved item has been compared without a
                // match.
                if (j == hobbies_v2s.size() - 1) {
                    setHobbiesList(false, hobbies);
                }
            }

        } else {
            // With nothing saved, every incoming item is inserted.
            setHobbiesList(false, hobbies);
        }
    }

    /**
     * Writes every hobby field to tbl_hobby_save; an update matches on the item's id.
     */
    public void setHobbiesList(boolean isExist, Hobbies_V2 hobbies) {
        mDataBase mDataBase = new mDataBase(getContext());
        mDataBase.createDB();
        ContentValues contentValues = new ContentValues();
        contentValues.put(mDataBase.ColID, hobbies.getId());
        contentValues.put(mDataBase.ColIimg, hobbies.getImg());
        contentValues.put(mDataBase.ColBookmark, hobbies.getBookmark());
        contentValues.put(mDataBase.ColPrice, hobbies.getPrice());
        contentValues.put(mDataBase.ColIsNew, hobbies.getIsNew());
        contentValues.put(mDataBase.ColIS_Buy, hobbies.getBought());
        contentValues.put(mDataBase.ColVip, hobbies.getVip());
        contentValues.put(mDataBase.ColTitle, hobbies.getTitle());
        contentValues.put(mDataBase.ColDesc, hobbies.getText());
        contentValues.put(mDataBase.ColLink, hobbies.getLink());
        contentValues.put(mDataBase.ColSImage, hobbies.getImage());
        contentValues.put(mDataBase.ColShare, hobbies.getTextShare());
        contentValues.put(mDataBase.ColType, hobbies.getType());
        contentValues.put(mDataBase.ColTag, hobbies.getTab());
        contentValues.put(mDataBase.ColNameOwner, hobbies.getNameOwner());
        contentValues.put(mDataBase.ColImgOwner, hobbies.getImgOwner());
        contentValues.put(mDataBase.ColPreview, hobbies.getPreview());
        contentValues.put(mDataBase.ColLike, hobbies.getcLike());
        contentValues.put(mDataBase.ColComment, hobbies.getcComments());
        contentValues.put("col_cat", hobbies.getCat());

        if (isExist) {
            mDataBase.update("tbl_hobby_save", contentValues, mDataBase.ColID, String.valueOf(hobbies.getId()),
                    new dbResults() {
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
        mDataBase.close();
    }

    /**
     * Rereads saved items of the given type, this time with true as the last argument, and posts a
     * reduced form of each.
     */
    private void sendHOBBIES(String type) {
        hobbies_v2s.clear();
        hobbies_v2s = new ArrayList<>();
        new DataBaseAccess().setHobbiesV2Saves(getContext(), hobbies_v2s, type, true);
        HOBBIES hobbies = new HOBBIES();
        // Each entry carries only bookmark, id, type and category.
        List<HobbiesItem> hobbiesItemList = new ArrayList<>();
        for (int i = 0; i < hobbies_v2s.size(); i++) {
            HobbiesItem hobbiesItem = new HobbiesItem();
            hobbiesItem.setBookmark(hobbies_v2s.get(i).getBookmark());
            hobbiesItem.setId(hobbies_v2s.get(i).getId());
            hobbiesItem.setType(hobbies_v2s.get(i).getType());
            hobbiesItem.setCat(hobbies_v2s.get(i).getCat());
            hobbiesItemList.add(hobbiesItem);
        }
        DataItem dataItem = new DataItem();
        // The list goes under the slot named by type. Any other type, such as walk, leaves every
        // slot of the DataItem empty.
        switch (type) {
            case "podcast":
                dataItem.setPodcast(hobbiesItemList);
                break;
            case "music":
                dataItem.setMusic(hobbiesItemList);
                break;
            case "game":
                dataItem.setGame(hobbiesItemList);
                break;
            case "video":
                dataItem.setVideo(hobbiesItemList);
                break;
            case "article":
                dataItem.setArticle(hobbiesItemList);
                break;
        }
        hobbies.setType(type);
        hobbies.setData(dataItem);
        Presenter.get_global().PostAction(new IView<DataModelResponse>() {
            @Override
            public void OnSucceed(DataModelResponse res) {
                if (res.isSuccess()) {
                    // Maps the type back to its row: game 4, music 5, podcast 6, video 7, article
                    // 8; any other type gives 0.
                    int index = 0;
                    index = type.equals("game") ? 4 : index;
                    index = type.equals("music") ? 5 : index;
                    index = type.equals("podcast") ? 6 : index;
                    index = type.equals("video") ? 7 : index;
                    index = type.equals("article") ? 8 : index;
                    setSync(index);
                } else {
                    OnError("", 0);
                }
            }

            @Override
            public void OnError(String msg, int exceptionCode) {
                isBack = true;
                MainActivity.getGlobal().ShowMessageBox
                        (new RelMessageBox(getContext()).
                                ExitButtonWithClick("connectionError",
                                        "لطفا از متصل بودن اینترنتت مطمئن شو ",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                sendHOBBIES(type);
                                                MainActivity.getGlobal().HideMessageBox();
                                                isBack = false;
                                            }
                                        }).setTextBtnOk("تلاش مجدد"));
            }

            @Override
            public void SendRequest() {

            }
        }, "hobbies", "syncHobbies", "", hobbies, DataModelResponse.class);
    }

    //------------------------------------------------//for Sign
    public void SIGN() {
        // Sync step 9. Every local sign is first turned into a tag-table entry.
        signLists.clear();
        List<ModelSign> mSign = new ArrayList<>();
        new DataBaseAccess().getAllSign(getContext(), mSign);
        signLists.clear();
        // Type "before" is paired with "pms", "now" with "period" and all other types with "all",
        // each together with the sign's image value.
        for (int i = 0; i < mSign.size(); i++) {
            //هشتگ های پیش ساخته
            if (mSign.get(i).getType().equals("before")) {
                signLists.add(new SignList("pms", mSign.get(i).getImage()));
                //دوران فعلی
            } else if (mSign.get(i).getType().equals("now")) {
                signLists.add(new SignList("period", mSign.get(i).getImage()));
                // سایر همه
            } else {
                signLists.add(new SignList("all", mSign.get(i).getImage()));
            }
        }
        // Reads the tag table as it stands before this step changes it.
        List<SignList> signs = new ArrayList<>();
        new DataBaseAccess().setSignWithTag(getContext(), signs);
        // Writes each entry whose name is not yet in the tag table.
        for (int i = 0; i < signLists.size(); i++) {
            boolean isExistSign = false;
            for (int j = 0; j < signs.size(); j++) {
                if (signLists.get(i).getName().equals(signs.get(j).getName())) {
                    isExistSign = true;
                    break;
                }
            }
            if (!isExistSign) {
                setSignInDB(signLists.get(i));
            }
        }
        // GETs "signs"/"syncSigns" and adds the server entries that are not yet known.
        Presenter.get_global().GetAction(new IView<SignObject>() {
            @Override
            public void OnSucceed(SignObject res) {
                if (!res.getData().isEmpty()) {
                    for (int i = 0; i < res.getData().size(); i++) {
                        boolean isExist = false;
                        boolean sameDate = false;
                        // A server entry is written only if its name matches neither the entries
                        // built from local signs nor the tag table read before. Entries inserted
                        // just above are still among the first group, so they are not written
                        // twice.
                        for (int j = 0; j < signLists.size(); j++) {
                            if (res.getData().get(i).getName().equals(signLists.get(j).getName())) {
                                isExist = true;
                                break;
                            }
                        }
                        for (int j = 0; j < signs.size(); j++) {
                            if (res.getData().get(i).getName().equals(signs.get(j).getName())) {
                                sameDate = true;
                                break;
                            }
                        }

                        if (!isExist && !sameDate) {
                            setSignInDB(res.getData().get(i));
                        }
                    }
                }
                // The upload runs after any server entries have been written.
                sendSigns();
            }

            @Override
            public void OnError(String msg, int exceptionCode) {
                isBack = true;
                MainActivity.getGlobal().ShowMessageBox
                        (new RelMessageBox(getContext()).
                                ExitButtonWithClick("connectionError",
                                        "لطفا از متصل بودن اینترنتت مطمئن شو ",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                SIGN();
                                                MainActivity.getGlobal().HideMessageBox();
                                                isBack = false;
                                            }
                                        }).setTextBtnOk("تلاش مجدد"));
            }

            @Override
            public void SendRequest() {

            }
        }, "signs", "syncSigns", "", SignObject.class);
    }

    /**
     * Inserts one name and tag pair into sign_tag_tbl.
     */
    public void setSignInDB(SignList signList) {
        mDataBase mDataBase = new mDataBase(getContext());
        mDataBase.createDB();
        ContentValues contentValues = new ContentValues();
        contentValues.put(mDataBase.ColName, signList.getName());
        contentValues.put(mDataBase.ColTag, signList.getTag());
        mDataBase.insert("sign_tag_tbl", contentValues, new dbResults() {
            @Override
            public void onSuccessed() {

            }

            @Override
            public void onError() {

            }
        });
        mDataBase.close();
    }

    /**
     * Rereads the whole tag table and POSTs it.
     */
    public void sendSigns() {
        ArrayList<SignList> signListsByTag = new ArrayList<>();
        new DataBaseAccess().setSignWithTag(getContext(), signListsByTag);
        SignObject obj = new SignObject(signListsByTag);
        Presenter.get_global().PostAction(new IView<ResultSign>() {
            @Override
            public void OnSucceed(ResultSign res) {
                // This step reports index 9 for any reply; it does not check a success flag.
                setSync(9);
            }

            @Override
            public void OnError(String msg, int exceptionCode) {
                isBack = true;
                MainActivity.getGlobal().ShowMessageBox
                        (new RelMessageBox(getContext()).
                                ExitButtonWithClick("connectionError",
                                        "لطفا از متصل بودن اینترنتت مطمئن شو ",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                sendSigns();
                                                MainActivity.getGlobal().HideMessageBox();
                                                isBack = false;
                                            }
                                        }).setTextBtnOk("تلاش مجدد"));
            }

            @Override
            public void SendRequest() {

            }
        }, "signs", "syncSigns", "", obj, ResultSign.class);
    }

    //------------------------------------------------//for Wishes
    public void WISH() {
        // Sync step 11. Local wishes are read through the root view's context.
        WishesListModels = new ArrayList<>();
        WishesListModels = new DataBaseAccess().getWishesList(parent.getContext());
        Presenter.get_global().GetAction(new IView<WishResult>() {
            @Override
            public void OnSucceed(WishResult res) {
                if (!res.getList().isEmpty()) {
                    for (int i = 0; i < res.getList().size(); i++) {
                        boolean isInsert = false;
                        // A server wish counts as existing when a local wish has the same name and
                        // the same date once the local date, with spaces removed and converted to
                        // Miladi, and the server date are both organised.
                        for (int j = 0; j < WishesListModels.size(); j++) {
                            if (WishesListModels.get(j).getWishfulName().equals(
                                    res.getList().get(i).getWishfulName())) {
                                if (DateManager.toOrganizeDateStatic(
                                        DateManager.toMiladi(
                                                WishesListModels.get(j).getWishDate().replace(" ", ""))
                                ).equals(DateManager.toOrganizeDateStatic(res.getList().get(i).getWishDate()))) {
                                    isInsert = true;
                                    break;
                                }
                            }
                        }
                        // insertUpdateWish receives the flag and decides between insert and
                        // update.
                        DataBaseAccess.insertUpdateWish(parent.getContext(), res.getList().get(i), isInsert);
                    }
                }
                // The upload runs after every server wish has been handled.
                sendWishToServer();
            }

            @Override
            public void OnError(String msg, int exceptionCode) {
                isBack = true;
                MainActivity.getGlobal().ShowMessageBox
                        (new RelMessageBox(getContext()).
                                ExitButtonWithClick("connectionError",
                                        "لطفا از متصل بودن اینترنتت مطمئن شو ",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                WISH();
                                                MainActivity.getGlobal().HideMessageBox();
                                                isBack = false;
                                            }
                                        }).setTextBtnOk("تلاش مجدد"));
            }

            @Override
            public void SendRequest() {

            }
        }, "sync", "wishes", "", WishResult.class);
    }

    /**
     * Rereads local wishes and POSTs them to "sync"/"wishes".
     */
    private void sendWishToServer() {
        List<WishesListModel> wishesListModel = new DataBaseAccess().getWishesList(parent.getContext());
        for (int i = 0; i < wishesListModel.size(); i++) {
            // Spaces are removed before the Miladi conversion, the same clean-up used when
            // matching.
            wishesListModel.get(i).setWishDate(
                    DateManager.toMiladi(
                            wishesListModel.get(i).getWishDate().replace(" ", "")
                    )
            );
        }
        WishResult wishResult = new WishResult();
        wishResult.setList(wishesListModel);
        Presenter.get_global().PostAction(new IView<globalResult>() {

            @Override
            public void OnSucceed(globalResult res) {
                // Reports index 11 on success.
                if (res.isSuccess())
                    setSync(11);
                else
                    OnError("", 0);
            }

            @Override
            public void OnError(String msg, int exceptionCode) {
                isBack = true;
                MainActivity.getGlobal().ShowMessageBox
                        (new RelMessageBox(getContext()).
                                ExitButtonWithClick("connectionError",
                                        "لطفا از متصل بودن اینترنتت مطمئن شو ",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                sendWishToServer();
                                                MainActivity.getGlobal().HideMessageBox();
                                                isBack = false;
                                            }
                                        }).setTextBtnOk("تلاش مجدد"));
            }

            @Override
            public void SendRequest() {

            }
        }, "sync", "wishes", "", wishResult, globalResult.class);

    }

    //------------------------------------------------//for Tools
    public void Tools() {
        // Runs the tools pull and upload, loading the "my" tools into the shared field first.
        new DataBaseAccess().getAllListTools(getContext(), modelItemTools, "my");
        Presenter.get_global().GetAction(new IView<ResultTools>() {
            @Override
            public void OnSucceed(ResultTools res) {
                if (!res.getList().isEmpty()) {
                    for (int i = 0; i < res.getList().size(); i++) {
                        boolean isInsert = false;
                        for (int j = 0; j < modelItemTools.size(); j++) {
                            // A server tool matches a local one when both text and title are
                            // equal.
                            if (modelItemTools.get(j).getText().equals(
                                    res.getList().get(i).getText()) &&
                                    modelItemTools.get(j).getTitle().equals(
                                            res.getList().get(i).getTitle()
                                    )) {
                                isInsert = true;
                                break;
                            }
                        }
                        DataBaseAccess.insertUpdateTools(parent.getContext(), res.getList().get(i), isInsert);
                    }
                }
                // The upload runs after every server tool has been handled.
                sendToolsToServer();
            }

            @Override
            public void OnError(String msg, int exceptionCode) {
                isBack = true;
                MainActivity.getGlobal().ShowMessageBox
                        (new RelMessageBox(getContext()).
                                ExitButtonWithClick("connectionError",
                                        "لطفا از متصل بودن اینترنتت مطمئن شو ",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Tools();
                                                MainActivity.getGlobal().HideMessageBox();
                                                isBack = false;
                                            }
                                        }).setTextBtnOk("تلاش مجدد"));
            }

            @Override
            public void SendRequest() {

            }
        }, "sync", "syncTools", "", ResultTools.class);
    }

    /**
     * Rereads the "my" tools and POSTs them to "sync"/"syncTools".
     */
    private void sendToolsToServer() {
        ArrayList<ModelItemTools> modelItemTools = new ArrayList<>();
        new DataBaseAccess().getAllListTools(getContext(), modelItemTools, "my");
        ResultTools resultTools = new ResultTools();
        resultTools.setList(modelItemTools);
        Presenter.get_global().PostAction(new IView<globalResult>() {
            @Override
            public void OnSucceed(globalResult res) {
                // Reports index 12, the "my_q" row, for any reply; it does not check a success
                // flag.
                setSync(12);
            }

            @Override
            public void OnError(String msg, int exceptionCode) {
                isBack = true;
                MainActivity.getGlobal().ShowMessageBox
                        (new RelMessageBox(getContext()).
                                ExitButtonWithClick("connectionError",
                                        "لطفا از متصل بودن اینترنتت مطمئن شو ",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                sendToolsToServer();
                                                MainActivity.getGlobal().HideMessageBox();
                                                isBack = false;
                                            }
                                        }).setTextBtnOk("تلاش مجدد"));
            }

            @Override
            public void SendRequest() {

            }
        }, "sync", "syncTools", "", resultTools, globalResult.class);
        // Started right after the POST is issued, independent of its reply, on a ThreadManager.
        new ThreadManager(() -> {
            List<ModelItemTools> modelItemToolsLocal = new ArrayList<>();
            // Loads the "all" tools and deletes each one whose text and title equal those of an
            // uploaded item.
            new DataBaseAccess().getAllListTools(parent.getContext(), modelItemToolsLocal, "all");
            for (int i = 0; i < modelItemToolsLocal.size(); i++) {
                for (int j = 0; j < resultTools.getList().size(); j++) {
                    if (modelItemToolsLocal.get(i).getText().equals(resultTools.getList().get(j).getText()) &&
                            modelItemToolsLocal.get(i).getTitle().equals(resultTools.getList().get(j).getTitle())) {
                        deleteItemFromTools(modelItemToolsLocal.get(i));
                    }
                }
            }
        });
    }

    /**
     * Deletes rows from the tools table that match the item's tag, text and title, with all three
     * passed as bound arguments.
     */
    private void deleteItemFromTools(ModelItemTools item) {
        mDataBase mDataBase = new mDataBase(getContext());
        String query = "DELETE FROM "
                + mDataBase.List_Tools
                + " WHERE " + mDataBase.ColTag + " = ? and " + mDataBase.ColText + " = ?"
                + " and " + mDataBase.ColTitle + " = ?";
        mDataBase.getWritableDatabase().execSQL(query, new Object[]{item.getTag(), item.getText(), item.getTitle()});
        mDataBase.close();
    }

    //------------------------------------------------//for Doctor
    public void DOCTOR() {
        // Sync step 13, over doctor appointments.
        List<ModelDoctor> modelDoctorList = new ArrayList<>();
        new DataBaseAccess().setDoctorList(getContext(), modelDoctorList);
        Presenter.get_global().GetAction(new IView<ResultDoctor>() {
            @Override
            public void OnSucceed(ResultDoctor res) {
                if (!res.getList().isEmpty()) {
                    for (int i = 0; i < res.getList().size(); i++) {
                        boolean isInsert = false;
                        for (int j = 0; j < modelDoctorList.size(); j++) {
                            // An appointment matches when the doctor name is equal and the dates
                            // agree after the local date has spaces removed, is converted to
                            // Miladi, and both sides are organised.
                            if (modelDoctorList.get(j).getDoctorName().equals(
                                    res.getList().get(i).getDoctorName()) &&
                                    DateManager.toOrganizeDateStatic(
                                            DateManager.toMiladi(
                                                    modelDoctorList.get(j).getDate().replace(" ", "")
                                            )
                                    ).equals(DateManager.toOrganizeDateStatic(res.getList().get(i).getDate()))
                            ) {
                                isInsert = true;
                                break;
                            }
                        }
                        DataBaseAccess.insertUpdateDoctor(parent.getContext(), res.getList().get(i), isInsert);
                    }
                }
                // The upload runs after every server appointment has been handled.
                sendDoctorToServer();
            }

            @Override
            public void OnError(String msg, int exceptionCode) {
                isBack = true;
                MainActivity.getGlobal().ShowMessageBox
                        (new RelMessageBox(getContext()).
                                ExitButtonWithClick("connectionError",
                                        "لطفا از متصل بودن اینترنتت مطمئن شو ",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                DOCTOR();
                                                MainActivity.getGlobal().HideMessageBox();
                                                isBack = false;
                                            }
                                        }).setTextBtnOk("تلاش مجدد"));
            }

            @Override
            public void SendRequest() {

            }
        }, "sync", "syncAppointment", "", ResultDoctor.class);
    }

    /**
     * Rereads local appointments, converts their dates to Miladi with spaces removed, and POSTs
     * them.
     */
    private void sendDoctorToServer() {
        List<ModelDoctor> modelDoctors = new ArrayList<>();
        new DataBaseAccess().setDoctorList(getContext(), modelDoctors);
        for (int i = 0; i < modelDoctors.size(); i++) {
            // Reports index 13 on success.
            modelDoctors.get(i).setDate(DateManager.toMiladi(modelDoctors.get(i).getDate().replace(" ", "")));
        }
        ResultDoctor resultDoctor = new ResultDoctor();
        resultDoctor.setList(modelDoctors);
        Presenter.get_global().PostAction(new IView<globalResult>() {
            @Override
            public void OnSucceed(globalResult res) {
                if (res.isSuccess())
                    setSync(13);
                else
                    OnError("", 0);
            }

            @Override
            public void OnError(String msg, int exceptionCode) {
                isBack = true;
                MainActivity.getGlobal().ShowMessageBox
                        (new RelMessageBox(getContext()).
                                ExitButtonWithClick("connectionError",
                                        "لطفا از متصل بودن اینترنتت مطمئن شو ",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                sendDoctorToServer();
                                                MainActivity.getGlobal().HideMessageBox();
                                                isBack = false;
                                            }
                                        }).setTextBtnOk("تلاش مجدد"));
            }

            @Override
            public void SendRequest() {

            }
        }, "sync", "syncAppointment", "", resultDoctor, globalResult.class);
    }

    //------------------------------------------------//for Name
    public void NAME() {
        // Sync step 14, over names saved under "my_name".
        List<ModelListName> modelListNames = new ArrayList<>();
        new DataBaseAccess().setMyAllListName(parent.getContext(), modelListNames, "my_name");
        Presenter.get_global().GetAction(new IView<ResultName>() {
            @Override
            public void OnSucceed(ResultName res) {
                if (!res.getList().isEmpty()) {
                    for (int i = 0; i < res.getList().size(); i++) {
                        boolean isInsert = false;
                        for (int j = 0; j < modelListNames.size(); j++) {
                            // A server name matches only when name, meaning and type are all
                            // equal.
                            if (modelListNames.get(j).getName().equals(
                                    res.getList().get(i).getName()) &&
                                    modelListNames.get(j).getMeaning().equals(
                                            res.getList().get(i).getMeaning()
                                    ) && modelListNames.get(j).getType().equals(
                                    res.getList().get(i).getType()
                            )) {
                                isInsert = true;
                                break;
                            }
                        }
                        DataBaseAccess.insertUpdateName(parent.getContext(), res.getList().get(i), isInsert);
                    }
                }
                // The upload runs after every server name has been handled.
                sendNameToServer();
            }

            @Override
            public void OnError(String msg, int exceptionCode) {
                isBack = true;
                MainActivity.getGlobal().ShowMessageBox
                        (new RelMessageBox(getContext()).
                                ExitButtonWithClick("connectionError",
                                        "لطفا از متصل بودن اینترنتت مطمئن شو ",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                NAME();
                                                MainActivity.getGlobal().HideMessageBox();
                                                isBack = false;
                                            }
                                        }).setTextBtnOk("تلاش مجدد"));
            }

            @Override
            public void SendRequest() {

            }
        }, "sync", "syncChiledName", "", ResultName.class);
    }

    /**
     * Rereads the "my_name" list and POSTs it; success reports index 14.
     */
    private void sendNameToServer() {
        ArrayList<ModelListName> modelListNames = new ArrayList<>();
        new DataBaseAccess().setMyAllListName(getContext(), modelListNames, "my_name");
        ResultName resultName = new ResultName();
        resultName.setList(modelListNames);
        Presenter.get_global().PostAction(new IView<globalResult>() {
            @Override
            public void OnSucceed(globalResult res) {
                if (res.isSuccess())
                    setSync(14);
                else
                    OnError("", 0);
            }

            @Override
            public void OnError(String msg, int exceptionCode) {
                isBack = true;
                MainActivity.getGlobal().ShowMessageBox
                        (new RelMessageBox(getContext()).
                                ExitButtonWithClick("connectionError",
                                        "لطفا از متصل بودن اینترنتت مطمئن شو ",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                sendNameToServer();
                                                MainActivity.getGlobal().HideMessageBox();
                                                isBack = false;
                                            }
                                        }).setTextBtnOk("تلاش مجدد"));
            }

            @Override
            public void SendRequest() {

            }
        }, "sync", "syncChiledName", "", resultName, globalResult.class);
    }

    //------------------------------------------------//for Gallery
    public void GALLERY() {
        // Sync step 15. The local rows read here include the ones marked for deletion, so server
        // copies of those can be dropped.
        List<PregnancyWeeksModel> listPregnancy = dataBaseAccess.getPregnancyRowsForServerSync(parent.getContext());
        Presenter.get_global().GetAction(new IView<GalleryResult>() {
            @Override
            public void OnSucceed(GalleryResult res) {
                // The server list is read in place, and removals below change it.
                List<PregnancyWeeksModel> pregnancyWeeksModelList = res.getList();
                if (!pregnancyWeeksModelList.isEmpty()) {
                    for (int i = 0; i < pregnancyWeeksModelList.size(); i++) {
                        boolean isInsert = false;
                        boolean isDelete = false;
                        for (int j = 0; j < listPregnancy.size(); j++) {
                            // Local rows are matched to a server image only by image id.
                            if (!pregnancyWeeksModelList.get(i).getImageId().equals(
                                    listPregnancy.get(j).getImageId())) {
                                continue;
                            } else {
                                // A local row with update-delete value 2 removes the server item,
                                // which is then neither inserted nor updated.
                                if (listPregnancy.get(j).getUpdateDelete() ==
                                        2) {
                                    pregnancyWeeksModelList.remove(pregnancyWeeksModelList.get(i));
                                    // Removing shifts the next item into index i, so stepping i
                                    // back makes the loop's i++ visit it. In the list A, B, C,
                                    // removing B at index 1 puts C at 1, and i goes to 0 and then
                                    // back to 1.
                                    i--;
                                    isInsert = false;
                                    isDelete = true;
                                    break;
                                } else {
                                    isInsert = true;
                                    break;
                                }
                            }
                        }
                        // A server image with a local match not marked 2 is updated; an image with
                        // no local match is inserted.
                        if (!isDelete)
                            DataBaseAccess.insertUpdateGallery(parent.getContext(),
                                    pregnancyWeeksModelList.get(i), isInsert);
                    }
                }
                sendGalleryToServer();
            }

            @Override
            public void OnError(String msg, int exceptionCode) {
                isBack = true;
                MainActivity.getGlobal().ShowMessageBox
                        (new RelMessageBox(getContext()).
                                ExitButtonWithClick("connectionError",
                                        "لطفا از متصل بودن اینترنتت مطمئن شو ",
                                        v -> {
                                            GALLERY();
                                            MainActivity.getGlobal().HideMessageBox();
                                            isBack = false;
                                        }).setTextBtnOk("تلاش مجدد"));
            }

            @Override
            public void SendRequest() {

            }
        }, "sync", "syncMembersGallery", "", GalleryResult.class);
    }

    private void sendGalleryToServer() {
        // Uploads every local row except those with update-delete value 2.
        List<PregnancyWeeksModel> listPregnancy = dataBaseAccess.getPregnancyRowsForServerSync(parent.getContext());
        for (int i = 0; i < listPregnancy.size(); i++) {
            if (listPregnancy.get(i).getUpdateDelete() ==
                    2) {
                // The i-- keeps the element that moves into index i from being skipped.
                listPregnancy.remove(i);
                i--;
            }
        }
        GalleryResult galleryResult = new GalleryResult();
        galleryResult.setList(listPregnancy);
        Presenter.get_global().PostAction(new IView<globalResult>() {
            @Override
            public void OnSucceed(globalResult res) {
                // Reports index 15 on success.
                if (res.isSuccess())
                    setSync(15);
                else
                    OnError("", 0);
            }

            @Override
            public void OnError(String msg, int exceptionCode) {
                isBack = true;
                MainActivity.getGlobal().ShowMessageBox
                        (new RelMessageBox(getContext()).
                                ExitButtonWithClick("connectionError",
                                        "لطفا از متصل بودن اینترنتت مطمئن شو ",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                sendGalleryToServer();
                                                MainActivity.getGlobal().HideMessageBox();
                                                isBack = false;
                                            }
                                        }).setTextBtnOk("تلاش مجدد"));
            }

            @Override
            public void SendRequest() {

            }
        }, "sync", "syncMembersGallery", "", galleryResult, globalResult.class);
    }

    //------------------------------------------------//for Kick Counter
    public void KICKCOUNTER() {
        // Sync step 16, the last one.
        List<ModelKickCounter> modelKickCounterList = new ArrayList<>();
        dataBaseAccess.SetKickCounter(parent.getContext(), modelKickCounterList);
        Presenter.get_global().GetAction(new IView<KickCounterResult>() {
            @Override
            public void OnSucceed(KickCounterResult res) {
                List<ModelKickCounter> listKick = res.getList();
                if (!listKick.isEmpty()) {
                    for (int i = 0; i < res.getList().size(); i++) {
                        boolean isInsert = false;
                        for (int j = 0; j < modelKickCounterList.size(); j++) {
                            // A server kick entry matches a local one when count, time and date
                            // are all equal.
                            if (listKick.get(i).getCount() ==
                                    modelKickCounterList.get(j).getCount() &&
                                    listKick.get(i).getTime().equals(
                                            modelKickCounterList.get(j).getTime()
                                    ) && listKick.get(i).getDate().equals(
                                    modelKickCounterList.get(j).getDate()
                            )) {
                                isInsert = true;
                                break;
                            }
                        }
                        // insertUpdateKick receives the flag and decides between insert and
                        // update.
                        DataBaseAccess.insertUpdateKick(parent.getContext(), res.getList().get(i), isInsert);
                    }
                }
                sendKickToServer();
            }

            @Override
            public void OnError(String msg, int exceptionCode) {
                isBack = true;
                MainActivity.getGlobal().ShowMessageBox
                        (new RelMessageBox(getContext()).
                                ExitButtonWithClick("connectionError",
                                        "لطفا از متصل بودن اینترنتت مطمئن شو ",
                                        v -> {
                                            KICKCOUNTER();
                                            MainActivity.getGlobal().HideMessageBox();
                                            isBack = false;
                                        }).setTextBtnOk("تلاش مجدد"));
            }

            @Override
            public void SendRequest() {

            }
        }, "sync", "syncKickCounter", "", KickCounterResult.class);
    }

    /**
     * Rereads every local kick entry and POSTs it to "sync"/"syncKickCounter".
     */
    private void sendKickToServer() {
        ArrayList<ModelKickCounter> modelKickCounterList = new ArrayList<>();
        dataBaseAccess.SetKickCounter(parent.getContext(), modelKickCounterList);
        KickCounterResult galleryResult = new KickCounterResult();
        galleryResult.setList(modelKickCounterList);
        Presenter.get_global().PostAction(new IView<globalResult>() {
            @Override
            public void OnSucceed(globalResult res) {
                // Index 16 is the last row, so a success here makes setSync finish the run and
                // switch to FragMain.
                if (res.isSuccess())
                    setSync(16);
                else
                    OnError("", 0);
            }

            @Override
            public void OnError(String msg, int exceptionCode) {
                isBack = true;
                MainActivity.getGlobal().ShowMessageBox
                        (new RelMessageBox(getContext()).
                                ExitButtonWithClick("connectionError",
                                        "لطفا از متصل بودن اینترنتت مطمئن شو ",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                sendKickToServer();
                                                MainActivity.getGlobal().HideMessageBox();
                                                isBack = false;
                                            }
                                        }).setTextBtnOk("تلاش مجدد"));
            }

            @Override
            public void SendRequest() {

            }
        }, "sync", "syncKickCounter", "", galleryResult, globalResult.class);
    }


    /**
     * Keeps the first three '-'-separated parts of a server date. An input of the form
     * "Y-M-D-rest" gives "Y-M-D", and an input starting with "0" gives "".
     */
    public String DATE(String date) {
        String dateTime = "";
        if (!date.startsWith("0")) {
            // The input must contain at least three parts once split on '-'.
            String[] splitDate = date.split("-");
            dateTime = splitDate[0] + "-" + splitDate[1] + "-" + splitDate[2];
        }
        return dateTime;
    }

    /**
     * Passed to the alarm constructor as its last flag.
     */
    public boolean isNotifEnable() {
        // False below API 23. From API 23 it is true only while the app has no permission to draw
        // overlays.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops the pending switch to FragMain, so a run that pauses during its final second stays
        // on this screen.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void mBackPressed() {
        // Back leaves the screen only while isBack is set, after an offline start or once an error
        // dialog is showing; during a running sync the key does nothing here.
        if (isBack) {
            MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
        }
    }
}
