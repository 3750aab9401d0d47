/*
 * Renders the list page of a day's events dialog in one of two modes, pills or to-do items, on one
 * shared RecyclerView. The constructor registers the view with its RelEvents parent and sets up
 * the header and list. A caller then picks a mode with OnStartPill or OnStartTODOList, which sets
 * page. In pill mode the user's pills and that day's pill values are read from the database, and
 * either a PillsAdapter or an add-pills prompt is shown; both routes open RelPillsSelection. The
 * public save methods persist edits and push the shared Event through SaveInDB, and both adapters
 * are given this view.
 */
package com.rallatia.liommadar.Main.Calander.Events.Pages;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Calander.AdapterMonth;
import com.rallatia.liommadar.Main.Calander.Events.Pages.Pills.PillsAdapter;
import com.rallatia.liommadar.Main.Calander.Events.Pages.TODO.TodoAdapter;
import com.rallatia.liommadar.Main.Calander.Events.RelEvents;
import com.rallatia.liommadar.Main.Calander.FragCalendar;
import com.rallatia.liommadar.Main.Calander.PillsSelection.RelPillsSelection;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomViewPager;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.DB.EventsState;
import com.rallatia.liommadar._Core.DB.SaveInDB;
import com.rallatia.liommadar._Core.DB.dbResults;
import com.rallatia.liommadar._Core.DB.mDataBase;
import com.rallatia.liommadar._Core.requset.Sycn.PillValues;
import com.rallatia.liommadar._Core.requset.Sycn.TODO.TODO;
import com.rallatia.liommadar._Core.respons.Events.Event;
import com.rallatia.liommadar._Core.respons.Events.Pill;
import com.rallatia.liommadar.tools.DayEntity;

import java.util.ArrayList;
import java.util.List;

public class RelList extends RelativeLayout {


    private TypedValue colorWB = new TypedValue();
    private TypedValue colorAN = new TypedValue();

    /**
     * Shared by both modes; OnStartPill and OnStartTODOList each install their own adapter.
     */
    RecyclerView recyclerView;
    /**
     * Filled by DataBaseAccess in OnStartPill and handed to PillsAdapter.
     */
    List<Pill> pills = new ArrayList<>();
    List<PillValues> pillVAl = new ArrayList<>();
    /**
     * To-do rows for this day; OnStartTODOList may replace it with the caller's list, and setValue
     * appends placeholder rows to whichever list it holds.
     */
    List<TODO> todos = new ArrayList<>();

    String date, page, alphabetDate;
    RelEvents parent;
    Event event;
    AdapterMonth adapterMonth;
    DayEntity dayEntity;
    FragCalendar fragCalendar;
    public RelList(Context context, String date, String alphabetDate, RelEvents parent, Event event, AdapterMonth adapterMonth, DayEntity dayEntity, FragCalendar fragCalendar) {

        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_events_recycler, this, true);

        // Registers with the parent first, before any field is set.
        parent.setRelList(this);

        this.date = date;
        this.alphabetDate = alphabetDate;
        this.parent = parent;
        this.event = event;
        this.adapterMonth = adapterMonth;
        this.dayEntity = dayEntity;
        this.fragCalendar = fragCalendar;

        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(R.attr.white_lightBlue, colorWB, true);
        theme.resolveAttribute(R.attr.niliAsemooni, colorAN, true);

        findViewById(R.id.relRecycler).setBackground
                (Setting.setBackGradiantWithRadiuse(
                        ContextCompat.getColor(getContext()
                                , colorWB.resourceId)
                        , 0
                        , 0
                        , MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)
                        , MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)
                        , 0
                        , 0));


        ((TextView) findViewById(R.id.txtDate))
                .setText(alphabetDate);

        // Made visible here; onCreateOwnPillList hides it again when the user has no pills.
        recyclerView = findViewById(R.id.eventsRV);
        recyclerView.setVisibility(VISIBLE);


        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));


        Setting.setTypeFace((TextView) findViewById(R.id.txtTitle));
        Setting.setTypeFace((TextView) findViewById(R.id.txtDescPill));

    }

    /**
     * Loads the user's pill list and the pill values stored for this date in toOrganizeDate form,
     * then chooses the view. With no user pills it fills pills from allPillsList with -1 and shows
     * the add prompt; otherwise it shows the list.
     */
    public void OnStartPill() {

        page = "pill";

        ((TextView) findViewById(R.id.txtTitle))
                .setText("دارو");

        new DataBaseAccess().userPillsList(getContext(),
                pills);

        new DataBaseAccess().userPillVal(getContext(),
                pillVAl
                , DateManager
                        .toOrganizeDate(date));

        // An empty user list switches to the add prompt instead of the list.
        if (pills.size() == 0) {

            new DataBaseAccess().allPillsList(getContext(),
                    pills,
                    -1);

            onCreateOwnPillList();


        } else {
            onFullPill(pills, pillVAl);
        }

    }

    /**
     * Shows the add-pills prompt instead of the list and hides the parent's edit icon. The
     * parent's imgAddPills gets the green round background, while the click listener goes on the
     * imgAddPills found in this view.
     */
    public void onCreateOwnPillList() {

        parent.findViewById(R.id.imgEditPill).setVisibility(GONE);

        ((TextView) findViewById(R.id.txtTitle))
                .setText("دارو");

        findViewById(R.id.relAddPills).setVisibility(VISIBLE);
        findViewById(R.id.eventsRV).setVisibility(GONE);
        parent.findViewById(R.id.imgAddPills).setBackground(Setting.setBackGradiantFullRad(getContext(),
                Color.parseColor("#6cdeaf"),
                0,
                MainActivity.getGlobal().getResources().getDimension(R.dimen._50sdp)));

        // Navigation waits for onAnimationEnd, so the press animation plays before the dialog is
        // hidden and the selection page replaces the fragment.
        findViewById(R.id.imgAddPills).setOnClickListener(view -> {

            mAnimation.PressClick(view).setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    MainActivity.getGlobal()
                            .HideEventDialog();

                    // Passes the calendar pager's current page and the day to RelPillsSelection;
                    // fragCalendar must still have its view, or getView() returns null and this
                    // throws.
                    MainActivity.getGlobal()
                            .FinishFragStartFragCustomAnimation(new RelPillsSelection().setFrag(null, fragCalendar).infoCalendar(((CustomViewPager) fragCalendar.getView().findViewById(R.id.calendar_pager)).getCurrentItem(), dayEntity)
                                    , R.anim.scale_anim_up
                                    , R.anim.scale_anim_down);

                    // Resizes the parent's details panel with a transition after navigation
                    // starts.
                    new Setting().TransitionResize(parent.findViewById(R.id.relDeatails));





                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        });


    }

    /**
     * Shows the pill list with an edit icon tinted for the current theme; the edit tap opens the
     * same selection page as the add prompt.
     */
    public void onFullPill(List<Pill> pills, List<PillValues> pillVAl) {

        parent.findViewById(R.id.imgEditPill).setVisibility(VISIBLE);

        ((ImageView) findViewById(R.id.imgEditPill)).setColorFilter(Color.parseColor(mLocalData.getDarkThemeStatus(getContext()) ? "#FFFFFF" : "#56628a"));

        // The adapter gets the date, this view and both lists.
        PillsAdapter pillsAdapter = new PillsAdapter(date, this, null, false, pills, pillVAl);
        recyclerView.setAdapter(pillsAdapter);
        pillsAdapter.notifyDataSetChanged();

        findViewById(R.id.imgEditPill).setOnClickListener(view -> {

            mAnimation.PressClick(view).setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    MainActivity.getGlobal()
                            .HideEventDialog();

                    MainActivity.getGlobal()
                            .FinishFragStartFragCustomAnimation(new RelPillsSelection().setFrag(null, fragCalendar).infoCalendar(((CustomViewPager) fragCalendar.getView().findViewById(R.id.calendar_pager)).getCurrentItem(), dayEntity)
                                    , R.anim.scale_anim_up
                                    , R.anim.scale_anim_down);

                    new Setting().TransitionResize(parent.findViewById(R.id.relDeatails));




                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        });

    }

    /**
     * Stores one pill count for a date. An existing row with this id only has its count rewritten;
     * otherwise a full row is inserted with the pill id and both date forms. Either way the shared
     * Event is then saved through SaveInDB with the constant 10.
     */
    public void onSavePillVAls(double id, double pillId, int pillCount, String date) {

        mDataBase mDataBase = new mDataBase(getContext());
        mDataBase.createDB();

        ContentValues values = new ContentValues();
        values.put(com.rallatia.liommadar._Core.DB.mDataBase.ColID, id);
        values.put(com.rallatia.liommadar._Core.DB.mDataBase.ColPilliD, pillId);
        values.put(com.rallatia.liommadar._Core.DB.mDataBase.ColPillCount, pillCount);
        // ColDate keeps the given date in organized form; _ColDate keeps its toMiladi conversion,
        // also organized.
        values.put(com.rallatia.liommadar._Core.DB.mDataBase.ColDate, DateManager.toOrganizeDate(date));
        values.put(com.rallatia.liommadar._Core.DB.mDataBase._ColDate, DateManager.toOrganizeDate(DateManager.toMiladi(date)));

        // Looks up the row by the id's String.valueOf form; a double id 7 becomes "7.0", the same
        // text the UPDATE below concatenates.
        if (mDataBase.checkIfExists("user_pill_value_tbl", com.rallatia.liommadar._Core.DB.mDataBase.ColID, String.valueOf(id), -1)) {

            // Only the count column changes here; the pill id and dates already stored for this id
            // stay as they were.
            String query = ("UPDATE " + "user_pill_value_tbl" +
                    " SET " +
                    com.rallatia.liommadar._Core.DB.mDataBase.ColPillCount + " = " + pillCount +
                    " where " +
                    com.rallatia.liommadar._Core.DB.mDataBase.ColID + " = " + id);
            mDataBase.getWritableDatabase().execSQL(query);
            mDataBase.close();

            SaveInDB saveInDB = new SaveInDB(getContext(),
                    date);
            saveInDB.SetEvents(Double.parseDouble(parent.generateID),
                    date,
                    event,
                    10, new EventsState() {
                        @Override
                        public void error() {

                        }

                        @Override
                        public void success() {

                        }
                    }, dayEntity, adapterMonth);

        } else {
            // In this branch the Event is saved only from onSuccessed, so a failed insert leaves
            // the Event unsaved.
            mDataBase.insert("user_pill_value_tbl", values
                    , new dbResults() {
                        @Override
                        public void onSuccessed() {

                            SaveInDB saveInDB = new SaveInDB(getContext(),
                                    date);
                            saveInDB.SetEvents(Double.parseDouble(parent.generateID),
                                    date,
                                    event,
                                    10, new EventsState() {
                                        @Override
                                        public void error() {

                                        }

                                        @Override
                                        public void success() {

                                        }
                                    }, dayEntity, adapterMonth);

                        }

                        @Override
                        public void onError() {

                        }
                    });
            // Runs after insert returns, whatever its outcome.
            mDataBase.close();
        }


    }

    /**
     * Fills the to-do page so it always shows at least five rows: null or empty input gets five
     * new placeholders, a shorter list is topped up, and five or more rows are shown unchanged.
     * For example, 2 items lead to setValue(3) and 5 rows.
     */
    public void OnStartTODOList(List<TODO> todo) {

        page = "todo";
        findViewById(R.id.txtDescPill).setVisibility(GONE);

        if(todo == null || todo.size() == 0) {

            setValue(5);

        } else {

            // Keeps the caller's list itself, so the placeholders setValue adds also appear in it.
            todos = todo;

            if (todos.size() < 5) {
                setValue(5 - todos.size());
            }
        }

        ((TextView) findViewById(R.id.txtTitle))
                .setText("لیست کارهایی که باید انجام بدم !");

        // Built after padding, so the adapter sees the final row count.
        TodoAdapter todoAdapter = new TodoAdapter(todos, this, parent, null, date);
        recyclerView.setAdapter(todoAdapter);
        todoAdapter.notifyDataSetChanged();

    }

    /**
     * Inserts one to-do row keyed by id with the raw date string, title and status; on success it
     * marks the day's events as changed and asks the parent to update.
     */
    public void onSaveTOdoInDB(TODO todo, int id) {

        mDataBase mDataBase = new mDataBase(getContext());

        mDataBase.createDB();
        ContentValues values = new ContentValues();

        values.put(com.rallatia.liommadar._Core.DB.mDataBase.ColID, id);
        // Stored as given, unlike onSavePillVAls, which stores toOrganizeDate forms.
        values.put(com.rallatia.liommadar._Core.DB.mDataBase.ColDate, String.valueOf(date));
        values.put(com.rallatia.liommadar._Core.DB.mDataBase.ColtodoTExt, todo.getTitle());
        values.put(com.rallatia.liommadar._Core.DB.mDataBase.ColTODOState, todo.getTodo_status());

        mDataBase.insert("tbl_Events_todo", values, new dbResults() {
            @Override
            public void onSuccessed() {

                nValue.getGlobal().setSetEventForDay(true);
                parent.setUpdate(true);

            }

            @Override
            public void onError() {

            }
        });

        mDataBase.close();

    }

    /**
     * Appends val placeholder to-dos and saves each one as it is added.
     */
    public void setValue(int val) {

        String[] textSeprator = Setting.textSeprator(date,
                "/");

        // The id base is the three date parts concatenated and parsed as an int, e.g. parts "1",
        // "2", "3" give 123.
        int id = Integer.parseInt(textSeprator[0] +
                textSeprator[1] +
                textSeprator[2]);


        // add val empty rows, each id is the date followed by the row index
        for (int i = 0; i < val; i++) {

            todos.add(new TODO(Integer.parseInt(id + String.valueOf(todos.size())), "", "اضافه کردن", -1));
            // The row just added is saved at once under its own id.
            onSaveTOdoInDB(todos.get(todos.size() - 1), todos.get(todos.size() - 1).get_id());

        }

    }

    /**
     * Delegates a to-do text or status change to SaveInDB.updateTodoInDb, passing along the day,
     * the month adapter and the shared Event.
     */
    public void updateToDODB(String text, int status, int _id) {

        SaveInDB saveInDB = new SaveInDB(getContext(),
                date);
        saveInDB.updateTodoInDb(text,
                status,
                _id,
                dayEntity,
                adapterMonth,
                event);

    }

}
