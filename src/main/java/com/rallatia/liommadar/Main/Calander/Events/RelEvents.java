/*
 * Builds the day-details panel shown from the calendar. It reads the chosen day's Persian date,
 * loads that day's stored Event record and to-do list, and lets the user open one of ten editing
 * pages. Ten tappable entries in a titles area and ten footer icons both drive a ViewPager, and
 * every page shares the same Event object and to-do list. The first tap on an entry collapses the
 * titles area and reveals the pager; later taps only restyle the entries and switch pages. Two
 * extra actions are wired here: one toggles a finish-day mark, which is saved to tbl_Events and
 * pushed into the month adapter, and the other opens a doctor screen.
 */
package com.rallatia.liommadar.Main.Calander.Events;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rallatia.liommadar.Dialog.RelMessageBox;
import com.rallatia.liommadar.Main.Calander.AdapterMonth;
import com.rallatia.liommadar.Main.Calander.Events.Pages.RelList;
import com.rallatia.liommadar.Main.Calander.FragCalendar;
import com.rallatia.liommadar.Main.Tools.Doctor.FragDoctor;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.DB.mDataBase;
import com.rallatia.liommadar._Core.requset.Sycn.TODO.TODO;
import com.rallatia.liommadar._Core.respons.Events.Event;
import com.rallatia.liommadar._Core.respons.UserData;
import com.rallatia.liommadar.tools.DayEntity;
import com.rallatia.liommadar.tools.Utils;

import java.util.ArrayList;
import java.util.List;

public class RelEvents extends RelativeLayout {
    /**
     * Resolved in Data from the DarkBlueWhite theme attribute; setStyles uses its resource id as
     * the background of the selected entry.
     */
    private TypedValue colorWS = new TypedValue(); //DarkBlueWhite
    /**
     * Resolved in Data from white_lightBlue; it colours the rounded background of the titles area.
     */
    private TypedValue colorWB = new TypedValue();

    /**
     * date is year/month/day built from the Persian date, dateString is the readable title text,
     * and the constructor rebuilds dateChoose from date's three parts.
     */
    String date, dateString, dateChoose;
    /**
     * Day key made by joining date's year, month and day with no separator. It is used to load
     * this day's Event and as the ID of a newly inserted tbl_Events row.
     */
    public String generateID;
    RecyclerView recyclerView;
    AdapterRecyEvent adapterRecyEvent;
    ViewPager viewPager;
    /**
     * The single Event for this day. DataBaseAccess fills it, and it is handed by reference to the
     * pager adapter and every page, so edits made on any page land on this object.
     */
    Event events = new Event();
    /**
     * Exposed through isUpdate and setUpdate; nothing in this class reads or changes it itself.
     */
    boolean isUpdate = false;
    /**
     * Footer icon models. SetRecy fills this list before the footer adapter is built.
     */
    List<ModelRecyEvent> modelRecyEvents = new ArrayList<>();
    List<TODO> todoList = new ArrayList<>();
    DayEntity dayEntity;
    List<Event> eventList = new ArrayList<>();
    Event allEvent = new Event();
    Utils utils;
    View title;
    /**
     * True until the first entry tap. While it is true the titles area is shown and tapping the
     * backdrop closes the dialog.
     */
    boolean isShowTitles = true;
    /**
     * Main-thread handler that runs the delayed auto-click in OnStart.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The ten clickable entries built by addList; they are matched to pages by their view tag, not
     * by position.
     */
    List<eventsClickeModel> models = new ArrayList<>();
    /**
     * The entry tagged drug, remembered by setOnClicks while a dialog event is pending and then
     * auto-clicked from OnStart.
     */
    eventsClickeModel eventsClickeModel;
    int position;
    AdapterMonth adapter;
    /**
     * Dates marked as finish days. This list is shared with the month adapter and edited in place
     * by FinishDay.
     */
    List<String> finishDaysList;
    FragCalendar parent;
    RelList relList;

    public boolean isUpdate() {
        return isUpdate;
    }

    public RelList getRelList() {
        return relList;
    }

    public void setRelList(RelList relList) {
        this.relList = relList;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    /**
     * Order matters here. Data must run before anything reads date. viewPager and recyclerView
     * must be found before onPageChangeListener uses them. The footer list must be filled before
     * its adapter is created.
     */
    public RelEvents(Context context, DayEntity dayEntity, AdapterMonth adapter, int position, FragCalendar parent, List<String> finishDaysList) {
        super(context);
        this.parent = parent;
        this.finishDaysList = finishDaysList;
        // Registers this panel with the calendar fragment and with the main activity so both can
        // reach it later.
        parent.setRelList(this);
        MainActivity.getGlobal().setEvents(this);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_events_dialog, this, true);
        this.dayEntity = dayEntity;
        this.adapter = adapter;
        this.position = position;
        Setting.setTypeFace((TextView) findViewById(R.id.txtDoctor));
        Setting.setTypeFace((TextView) findViewById(R.id.txtFinishDay));
        // Must run before the split below, because Data is what assigns date.
        Data();
        // Parts "a", "b" and "c" give generateID "abc" and dateChoose "a/b/c", so dateChoose has
        // the same form as date.
        String[] dateParts = Setting.textSeprator(date, "/");
        generateID = dateParts[0] + dateParts[1] + dateParts[2];
        dateChoose = dateParts[0] + "/" + dateParts[1] + "/" + dateParts[2];
        new DataBaseAccess().setEvents(getContext(), events, generateID, null);
        new DataBaseAccess().setTodoList(getContext(), todoList, date);
        // Runs after the event load, so its fallback applies only when the stored record has no
        // usable weight.
        setWeight();
        viewPager = findViewById(R.id.viewPagerForum);
        recyclerView = findViewById(R.id.recy_footer);
        onPageChangeListener();
        recyclerView.setVisibility(View.VISIBLE);
        mAnimation.myTrans_ToTop(findViewById(R.id.relParent), 0, 300);
        OnStart();
        // The top and bottom fade strips get dark or light gradients to match the current theme.
        if (mLocalData.getDarkThemeStatus(getContext())) {
            findViewById(R.id.imgFadeBot).setBackground(Setting.setBackGradiantFullRadTB(getContext(), Color.parseColor("#192040"), Color.parseColor("#56628a"), 0));
            findViewById(R.id.imgFadeTop).setBackground(Setting.setBackGradiantFullRadTB(getContext(), Color.parseColor("#56628a"), Color.parseColor("#192040"), 0));
        } else {
            findViewById(R.id.imgFadeBot).setBackground(Setting.setBackGradiantFullRadTB(getContext(), Color.parseColor("#F7F7F7"), Color.parseColor("#ffffff"), 0));
            findViewById(R.id.imgFadeTop).setBackground(Setting.setBackGradiantFullRadTB(getContext(), Color.parseColor("#F7F7F7"), Color.parseColor("#ffffff"), 0));
        }
        // Fills the ten footer icons before the adapter below wraps the list.
        SetRecy();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        adapterRecyEvent = new AdapterRecyEvent(modelRecyEvents, viewPager, 0);
        recyclerView.setAdapter(adapterRecyEvent);
        // FinishDay reads events, so it must stay after the database load above.
        FinishDay();
        Doctor();
    }
    /**
     * Toggles the finish-day mark for this day, where dateG is dateChoose converted by
     * toOrganizeDateIDStatic. A tap stores dateG in events when the mark is empty, or clears it
     * when set. The button is dimmed to 0.7 alpha while marked. The change is persisted through
     * updateState and the shared list is updated.
     */
    private void FinishDay() {
        String dateG = DateManager.toOrganizeDateIDStatic(dateChoose);
        findViewById(R.id.linFinishDay).setAlpha(events.getFinishDay().equals("") ? 1.0f : 0.7f);
        findViewById(R.id.linFinishDay).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            events.setFinishDay(
                    events.getFinishDay().equals("") ?
                            dateG : "");
            view.setAlpha(events.getFinishDay().equals("") ? 1.0f : 0.7f);
            updateState(events.getFinishDay());
            // Unmarking overwrites the matching list entry with an empty string instead of
            // removing it. A date that is not yet in the list is appended as dateG.
            if (finishDaysList.contains(dateG)) {
                finishDaysList.set(finishDaysList.indexOf(dateG), events.getFinishDay());
            } else {
                finishDaysList.add(dateG);
            }
            // Pushes the changed list into the month adapter so the calendar grid reflects the
            // mark.
            adapter.setListFinishDay(finishDaysList);
        });
    }

    /**
     * Writes finishDay for this day. If a row exists whose ID equals the loaded event's id, only
     * that row's finish-day column is updated. Otherwise a new row is inserted, keyed by
     * generateID and holding the organized date. An empty finishDay is stored as it is, which is
     * how unmarking is saved.
     */
    private void updateState(String finishDay) {
        mDataBase mDataBase = new mDataBase(getContext());
        if (mDataBase.checkIfExists("tbl_Events", com.rallatia.liommadar._Core.DB.mDataBase.ColID, String.valueOf(events.getId()), -1)) {
            String query = "UPDATE tbl_Events" +
                    " SET " + com.rallatia.liommadar._Core.DB.mDataBase.ColFinishDay + " = '" + finishDay + "' where " + com.rallatia.liommadar._Core.DB.mDataBase.ColID + " = " + events.getId();

            mDataBase.getWritableDatabase().execSQL(query);
            mDataBase.close();
        } else {
            ContentValues cv = new ContentValues();
            cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColFinishDay, finishDay);
            cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColID, generateID);
            cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColDate, DateManager.toOrganizeDateStatic(dateChoose));
            mDataBase.insert("tbl_Events", cv, null);
        }
    }

    /**
     * Closes the event dialog first. When the network is connected it opens the doctor fragment
     * with back set to "calendar" and this day's date converted by toMiladi; otherwise it shows a
     * connection error message box.
     */
    private void Doctor() {
        findViewById(R.id.linDoctor).setOnClickListener(view -> {
            MainActivity.getGlobal().HideEventDialog();
            if (new Setting().isNetworkConnect()) {
                MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragDoctor().setBack("calendar").setDate(DateManager.toMiladi(date)),R.anim.slide_in_up, R.anim.slide_in_down);
            } else {
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                        .ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));
            }
        });
    }

    /**
     * Adds the ten footer icons in page order, because onPageSelected treats page index and footer
     * position as the same number.
     */
    public void SetRecy() {
        modelRecyEvents.add(new ModelRecyEvent(R.drawable.ic_list));
        modelRecyEvents.add(new ModelRecyEvent(R.drawable.ic_note));
        modelRecyEvents.add(new ModelRecyEvent(R.drawable.pill));
        modelRecyEvents.add(new ModelRecyEvent(R.drawable.hobby));
        modelRecyEvents.add(new ModelRecyEvent(R.drawable.sleep));
        modelRecyEvents.add(new ModelRecyEvent(R.drawable.happy));
        modelRecyEvents.add(new ModelRecyEvent(R.drawable.sex));
        modelRecyEvents.add(new ModelRecyEvent(R.drawable.temp));
        modelRecyEvents.add(new ModelRecyEvent(R.drawable.vazne));
        modelRecyEvents.add(new ModelRecyEvent(R.drawable.glass));
    }

    /**
     * Setting.setWeight fills the weight in events for date first. If that leaves it null, empty
     * or "0", the weight from the stored user profile is copied in, but only when that one is set
     * and not "0".
     */
    private void setWeight() {
        new Setting().setWeight(getContext(), allEvent, eventList, events, date, false);
        if (events.getWeight() == null || events.getWeight().equals("") || events.getWeight().equals("0")) {
            UserData userData = new UserData();
            new DataBaseAccess().setUserProperties(getContext(), userData);
            if (userData.getWeight() != null && !userData.getWeight().equals("") && !userData.getWeight().equals("0")) {
                events.setWeight(userData.getWeight());
            }
        }
    }

    /**
     * Resets the panel to the titles view and resolves the theme colours. It derives date and
     * dateString from dayEntity's Persian date, tells the main activity which date was clicked,
     * and shows dateString as the title.
     */
    public void Data() {
        utils = Utils.getInstance(getContext());
        findViewById(R.id.relTitles).setVisibility(View.VISIBLE);
        findViewById(R.id.relDeatails).setVisibility(View.GONE);
        title = findViewById(R.id.linTitle);
        Resources.Theme theme = getContext().getTheme();
        theme.resolveAttribute(R.attr.DarkBlueWhite, colorWS, true); //DarkBlueWhite
        theme.resolveAttribute(R.attr.white_lightBlue, colorWB, true);
        // Rounded background in the colorWB colour; two of the radius arguments are _15sdp and the
        // rest are 0.
        findViewById(R.id.relTitles).setBackground(Setting.setBackGradiantWithRadiuse(ContextCompat.getColor(getContext(), colorWB.resourceId), 0, 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp), 0, 0));
        date = dayEntity.getPersianDate().getYear() + "/" + dayEntity.getPersianDate().getMonth() + "/" + dayEntity.getPersianDate().getDayOfMonth();
        MainActivity.getGlobal().dateClickedCalendar(date);
        // Readable form: the day of the month, then the month name from utils, then the year.
        dateString = dayEntity.getPersianDate().getDayOfMonth() + " " + utils.month(dayEntity.getPersianDate()) + " " + dayEntity.getPersianDate().getYear();
        ((TextView) findViewById(R.id.txtDateTitle)).setText(dateString);
    }

    // event On Start
    public void OnStart() {
        addList(); // Add List For Set Styles
        setOnClicks(); //Set OnClick For Each Events that is in Main page
        // On a fresh panel isShowTitles is true, so the else branch runs. It shows the backdrop,
        // and tapping the backdrop hides the fragment's imgBlackCal view and the event dialog.
        if (!isShowTitles) {
            findViewById(R.id.relClickMain).setVisibility(View.GONE);
            setViewPagerM();
        } else {
            findViewById(R.id.relClickMain).setVisibility(View.VISIBLE);
            findViewById(R.id.relClickMain).setOnClickListener(view -> {
                parent.getView().findViewById(R.id.imgBlackCal).setVisibility(View.GONE);
                MainActivity.getGlobal().HideEventDialog();
            });
        }
        // Runs only if setOnClicks remembered the drug entry because a dialog event was requested.
        // The flag is cleared at once so this happens a single time, and the entry is clicked
        // after 800 ms, which opens the drug page without user input.
        if (eventsClickeModel != null && nValue.getGlobal().isDialogEvent()) {
            nValue.getGlobal().setDialogEvent(false);
            Runnable clickRunnable = new Runnable() {
                @Override
                public void run() {
                    eventsClickeModel.getLinearLayout().callOnClick();
                    handler.removeCallbacks(this);
                }
            };
            handler.postDelayed(clickRunnable, 800);
        }
    }

    /**
     * Only makes the pager visible; the current page is chosen by onShowPages or the footer.
     */
    public void setViewPagerM() {
        viewPager.setVisibility(View.VISIBLE);
    }

    /**
     * Connects the pager to eventsAdapter with the shared day data and keeps the footer in step
     * with the visible page.
     */
    private void onPageChangeListener() {
        viewPager.setAdapter(new eventsAdapter(getContext(), this, dayEntity, date, dateString, events, todoList,adapter,parent));
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Highlights the footer icon at the page's index, then posts the footer scroll so
                // it runs on a later pass of the main loop.
                adapterRecyEvent.notifyItem(position);
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.smoothScrollToPosition(position);
                        recyclerView.removeCallbacks(this);
                    }
                });
                // Hides any open keyboard on every page change.
                new Setting().HideKeyBoard();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public Event getEventData() {
        return events;
    }

    /**
     * Attaches one click handler to each entry in models, so addList must run first. The first tap
     * collapses the titles area: it hides the labels, removes the title view, runs a transition,
     * shows the details and clears isShowTitles so this happens only once. Every tap then
     * highlights the tapped entry and selects its page by tag.
     */
    public void setOnClicks() {
        for (int i = 0; i < models.size(); i++) {
            models.get(i).getLinearLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isShowTitles) {
                        goneTitles();
                        ((LinearLayout) findViewById(R.id.relTitles)).removeView(title);
                        new Setting().TransitionTransform(findViewById(R.id.relParent), false, 200);
                        isShowTitles = false;
                        findViewById(R.id.relDeatails).setVisibility(View.VISIBLE);
                        findViewById(R.id.relTitles).setVisibility(View.GONE);
                        setViewPagerM();
                    }
                    setStyles(view.getTag().toString());
                    onShowPages(view.getTag().toString());

                }
            });

            // While a dialog event is pending, remembers the entry tagged drug for the delayed
            // auto-click in OnStart.
            if (models.get(i).getLinearLayout().getTag().equals("drug")) {
                if (nValue.getGlobal().isDialogEvent()) {
                    eventsClickeModel = models.get(i);
                }
            }
        }
    }

    /**
     * Hides the text labels of all ten entries once the titles area collapses.
     */
    public void goneTitles() {
        findViewById(R.id.txtList).setVisibility(View.GONE);
        findViewById(R.id.txtNote).setVisibility(View.GONE);
        findViewById(R.id.txtWeight).setVisibility(View.GONE);
        findViewById(R.id.txtFeel).setVisibility(View.GONE);
        findViewById(R.id.txtDrug).setVisibility(View.GONE);
        findViewById(R.id.txtWater).setVisibility(View.GONE);
        findViewById(R.id.txtSleep).setVisibility(View.GONE);
        findViewById(R.id.txtRelation).setVisibility(View.GONE);
        findViewById(R.id.txtEntertainment).setVisibility(View.GONE);
        findViewById(R.id.txtTemp).setVisibility(View.GONE);
    }

    /**
     * Each entry whose tag equals tag is marked clicked and gets the colorWS background. All other
     * entries are marked not clicked and get background colour 0, which is fully transparent.
     */
    public void setStyles(String tag) {
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i).getLinearLayout().getTag().equals(tag)) {
                models.get(i).setClicked(true);
                models.get(i).getLinearLayout().setBackgroundColor(ContextCompat.getColor(getContext(), colorWS.resourceId));

            } else {
                models.get(i).setClicked(false);
                models.get(i).getLinearLayout().setBackgroundColor(0);
            }
        }
    }

    /**
     * Builds one model per entry in a fixed order that differs from the page order; onShowPages
     * picks pages by tag, not by index here. Each call appends ten more models, and OnStart calls
     * it once.
     */
    public void addList() {
        //add todo
        models.add(new eventsClickeModel(
                findViewById(R.id.linTOdo),
                findViewById(R.id.imgList),
                findViewById(R.id.txtList), false));
        //add note
        models.add(new eventsClickeModel(
                findViewById(R.id.LinNote),
                findViewById(R.id.imgNote),
                findViewById(R.id.txtNote), false));
        //feel
        models.add(new eventsClickeModel(
                findViewById(R.id.linFeels),
                findViewById(R.id.imgFeel),
                findViewById(R.id.txtFeel), false));
        //drug
        models.add(new eventsClickeModel(
                findViewById(R.id.linDrugs),
                findViewById(R.id.imgDrug),
                findViewById(R.id.txtDrug), false));
        //Water
        models.add(new eventsClickeModel(
                findViewById(R.id.linWater),
                findViewById(R.id.imgWater),
                findViewById(R.id.txtWater), false));
        //Weight
        models.add(new eventsClickeModel(
                findViewById(R.id.linWeight),
                findViewById(R.id.imgWeight),
                findViewById(R.id.txtWeight), false));
        //Temp
        models.add(new eventsClickeModel(
                findViewById(R.id.linTemp),
                findViewById(R.id.imgTemp),
                findViewById(R.id.txtTemp), false));
        //Entertainment
        models.add(new eventsClickeModel(
                findViewById(R.id.linEntertainment),
                findViewById(R.id.imgEntertainment),
                findViewById(R.id.txtEntertainment), false));
        //Sleep
        models.add(new eventsClickeModel(
                findViewById(R.id.linSleep),
                findViewById(R.id.imgSleep),
                findViewById(R.id.txtSleep), false));
        //Relation
        models.add(new eventsClickeModel(
                findViewById(R.id.linRelation),
                findViewById(R.id.imgRelation),
                findViewById(R.id.txtRelation), false));
    }

    public void onShowPages(String tag) {
        switch (tag) {
            case "todo":
                viewPager.setCurrentItem(0);
                adapterRecyEvent.notifyItem(0);
                recyclerView.smoothScrollToPosition(0);
                break;
            case "note":
                viewPager.setCurrentItem(1);
                break;
            case "drug":
                viewPager.setCurrentItem(2);
                break;
            case "Entertainment":
                viewPager.setCurrentItem(3);
                break;
            case "Sleep":
                viewPager.setCurrentItem(4);
                break;
            case "feel":
                viewPager.setCurrentItem(5);
                break;
            case "Relation":
                viewPager.setCurrentItem(6);
                break;
            case "Temp":
                viewPager.setCurrentItem(7);
                break;
            case "weight":
                viewPager.setCurrentItem(8);
                break;
            case "water":
                viewPager.setCurrentItem(9);
                break;
        }
        // Runs for every tag, whether or not it matched a case.
        new Setting().HideKeyBoard();
    }

}
