/*
 * Shows one calendar day's water count (whole glasses) or weight (decimal kilograms) and lets the
 * user edit it; type picks which. The constructor inflates the layout and calls setData, which
 * loads the stored values from the Event into iValue and fValue, writes them to the edit field,
 * then wires the type-specific labels, icon and listeners. Each plus, minus or typed change clamps
 * the value at zero, copies it into the parent's event data, raises nValue's set-event-for-day
 * flag and saves through DB. Weight changes for today also go to the user properties table, and
 * water changes on the day before clear the stored water alert.
 */
package com.rallatia.liommadar.Main.Calander.Events.Pages;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rallatia.liommadar.Main.Calander.AdapterMonth;
import com.rallatia.liommadar.Main.Calander.Events.RelEvents;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomTimerPicker.utils.PersianCalendarUtils;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.RepeatListener;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.DB.EventsState;
import com.rallatia.liommadar._Core.DB.SaveInDB;
import com.rallatia.liommadar._Core.DB.mDataBase;
import com.rallatia.liommadar._Core.respons.Events.Event;
import com.rallatia.liommadar.tools.DayEntity;

/**
 * Holds one date's water or weight value; the two numeric fields are what showValue renders and
 * what is copied into the parent's event data before each save.
 */
public class RelWaterWeight extends RelativeLayout {
    RelEvents parent;
    /**
     * date is matched by plain string equality against generateId, and type takes the water branch
     * only when it equals "water"; any other value takes the weight branch.
     */
    String date, alphabetDate, type, todayID;
    Event events;
    AdapterMonth adapterMonth;
    mDataBase db;
    DayEntity dayEntity;
    /**
     * Resolved from the theme in the constructor; colorWB's resource id supplies the panel
     * background color in setData.
     */
    private TypedValue colorWB = new TypedValue(), colorAN = new TypedValue();
    /**
     * Set by onClicks to the day before the date from getTodayDateForNotif(true), written without
     * zero padding; it stays empty until onClicks runs.
     */
    String generateId = "";
    /**
     * The setters keep fValue and iValue at zero or above.
     */
    float fValue = 0;
    int iValue = 0;

    public RelWaterWeight(Context context, String date, String alphabetDate, RelEvents parent, String type, Event events, DayEntity MyDay, AdapterMonth adapterMonth) {
        super(context);
        this.date = date;
        this.alphabetDate = alphabetDate;
        this.parent = parent;
        this.type = type;
        this.events = events;
        this.adapterMonth = adapterMonth;
        this.dayEntity = MyDay;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Passing true attaches the inflated children to this layout, so the findViewById calls
        // below resolve against them.
        inflater.inflate(R.layout.rel_events_weight, this, true);
        this.db = new mDataBase(getContext());
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(R.attr.white_lightBlue, colorWB, true);
        theme.resolveAttribute(R.attr.niliAsemooni, colorAN, true);
        MainActivity.getGlobal().blcokCharacter((EditText) findViewById(R.id.edVAlue));
        // Tapping relClick hides the event dialog through MainActivity.
        findViewById(R.id.relClick).setOnClickListener(view -> MainActivity.getGlobal().HideEventDialog());

        // setData must run after inflation because it looks up every child view by id.
        setData();

    }

    public void setData() {
        // Values are loaded first so showValue writes the stored numbers rather than the initial
        // zeros.
        setInformations();

        // This setText runs before the weight TextWatcher is attached further down, so the initial
        // display does not trigger a save.
        showValue();

        ((TextView)

                findViewById(R.id.txtDate)).

                setText(alphabetDate);

        // color
        findViewById(R.id.relWeight).

                setBackground(
                        Setting.setBackGradiantWithRadiuse(ContextCompat.getColor(getContext(), colorWB.resourceId), 0, 0
                                , MainActivity.getGlobal().getResources().

                                        getDimension(R.dimen._15sdp)
                                , MainActivity.getGlobal().getResources().

                                        getDimension(R.dimen._15sdp), 0
                                , 0));
        // set type of rel
        if (type.equals("water"))

        {
            // water
            ((TextView) findViewById(R.id.txtType)).setText("لیوان");
            ((TextView) findViewById(R.id.txtTitle)).setText("مصرف آب ");
            findViewById(R.id.typeIcon).setBackgroundResource(R.drawable.glass);
            // No text watcher is attached for water, so only plus and minus change and save the
            // count; focus is cleared from the field.
            findViewById(R.id.viewVisibility).setVisibility(VISIBLE);
            focusOnEditText(false);
        } else

        {
            // weight
            if (((EditText) findViewById(R.id.edVAlue)).getText().toString().equals("0.0")) {
                // A zero weight shows as "0.0", the String.valueOf form of a float, and that is
                // the case that asks for focus so a weight can be typed at once.
                focusOnEditText(true);
            }
            ((TextView) findViewById(R.id.txtType)).setText("کیلوگرم");
            ((TextView) findViewById(R.id.txtTitle)).setText("چند کیلویی");
            findViewById(R.id.typeIcon).setBackgroundResource(R.drawable.vazne);
            findViewById(R.id.viewVisibility).setVisibility(GONE);

            ((EditText) findViewById(R.id.edVAlue)).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int
                        count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int
                        count) {
                    // Float.parseFloat throws on an empty string or a lone decimal point, so both
                    // are treated as 0.
                    if (s.toString().equals("") || s.toString().equals(".")) {
                        setfValue(Float.parseFloat("0"));
                    } else {
                        // Values of 1000 or more are rejected by writing the previous value back
                        // when that value is below 1000. That setText fires this watcher again
                        // with a value below 1000, so it settles after one extra pass.
                        if (Float.parseFloat(s.toString()) < 1000) {
                            setfValue(Float.parseFloat(s.toString()));
                        } else if (getfValue() < 1000) {
                            ((EditText) findViewById(R.id.edVAlue)).setText(String.valueOf(getfValue()));
                        }
                    }
                    // Every text change, including the one caused by a write-back or by showValue,
                    // updates the parent's weight string and saves with DB(false); a plus or minus
                    // on weight therefore saves once in its handler and again here.
                    nValue.getGlobal().setSetEventForDay(true);
                    parent.getEventData().setWeight(String.valueOf(getfValue()));
                    DB(false);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        // onclicks
        onClicks();
    }

    private void focusOnEditText(boolean bl) {
        // Posting delays the focus change until the UI thread has finished the current pass, after
        // setData returns.
        findViewById(R.id.edVAlue).post(new Runnable() {
            @Override
            public void run() {
                if (bl == true) {
                    findViewById(R.id.edVAlue).requestFocus();
                } else {
                    findViewById(R.id.edVAlue).clearFocus();
                }
                // Removes any still-queued copy of this runnable from the field's message queue.
                findViewById(R.id.edVAlue).removeCallbacks(this);
            }
        });
    }

    public void showValue() {
        // Water shows as an integer and weight as a float, so a weight of 72 appears as "72.0".
        if (type.equals("water")) {
            ((EditText) findViewById(R.id.edVAlue)).setText(String.valueOf(getiValue()));
        } else {
            ((EditText) findViewById(R.id.edVAlue)).setText(String.valueOf(getfValue()));
        }
    }

    public void onClicks() {

        // yesterday's date in y/m/d form
        String todayDate = DateManager.getTodayDateForNotif(true);
        // spTodayDate and todayDateL come from the same call, so the year in spTodayDate[0]
        // matches the one parsed from todayDateL.
        String[] spTodayDate = todayDate.split("/");
        String todayDateL = DateManager.getTodayDateForNotif(true);

        // Steps back one day in the Persian calendar, where months 1 to 6 have 31 days, months 7
        // to 11 have 30 and month 12 has 29, or 30 in a leap year. Day 1 of month 7 goes to 6/31,
        // day 1 of months 8 to 12 to the previous month's 30th, and day 1 of months 2 to 6 to the
        // previous month's 31st.
        if (Integer.parseInt(todayDateL.split("/")[1]) == 7 && Integer.parseInt(todayDateL.split("/")[2]) == 1) {
            generateId = spTodayDate[0] + "/6/31";
        } else if (Integer.parseInt(todayDateL.split("/")[1]) > 7 && Integer.parseInt(todayDateL.split("/")[2]) == 1) {
            generateId = Integer.parseInt(todayDateL.split("/")[0]) + "/" + (Integer.parseInt(todayDateL.split("/")[1]) - 1) + "/30";
        } else if (Integer.parseInt(todayDateL.split("/")[1]) < 7 && Integer.parseInt(todayDateL.split("/")[1]) > 1 && Integer.parseInt(todayDateL.split("/")[2]) == 1) {
            generateId = Integer.parseInt(todayDateL.split("/")[0]) + "/" + (Integer.parseInt(todayDateL.split("/")[1]) - 1) + "/31";
        } else if (Integer.parseInt(todayDateL.split("/")[1]) == 1 && Integer.parseInt(todayDateL.split("/")[2]) == 1) {
            // Day 1 of month 1 rolls back to month 12 of the prior year, taking 30 when that year
            // is a Persian leap year and 29 otherwise.
            generateId = (Integer.parseInt(todayDateL.split("/")[0]) - 1) + "" + "/" + 12 + "/" + (PersianCalendarUtils.isPersianLeapYear(Integer.parseInt(todayDateL.split("/")[0]) - 1) == false ? 29 : 30);
        } else {
            // Any other day subtracts one, so y/5/14 becomes y/5/13; parseInt drops leading zeros,
            // so a day of "09" gives 8.
            generateId = Integer.parseInt(todayDateL.split("/")[0]) + "/" + Integer.parseInt(todayDateL.split("/")[1]) + "/" + (Integer.parseInt(todayDateL.split("/")[2]) - 1);
        }


        // +
        findViewById(R.id.txtPlus).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Water saves with DB(true), and the water alert is reset to an empty string only
                // when this panel's date equals generateId.
                if (type.equals("water")) {
                    setiValue(getiValue() + 1);
                    parent.getEventData().setWater(String.valueOf(getiValue()));
                    DB(true);
                    if (date.equals(generateId)) {
                        mLocalData.setWaterAlert(getContext(), "");
                    }
                } else {
                    setfValue(getfValue() + 1);
                    parent.getEventData().setWeight(String.valueOf(getfValue()));
                    DB(false);
                    // Weight is copied into the user's profile only when this panel's date and
                    // today's date match after both pass through toOrganizeDateStatic.
                    if (DateManager.toOrganizeDateStatic(todayDateL).equals(DateManager.toOrganizeDateStatic(date))) {
                        updateWeightInUserData(parent.getEventData().getWeight());
                    }
                }
                nValue.getGlobal().setSetEventForDay(true);

                // For weight, this setText also fires the TextWatcher added in setData.
                showValue();
            }
        });

        // -
        findViewById(R.id.txtMinus).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type.equals("water")) {
                    setiValue(getiValue() - 1);
                    parent.getEventData().setWater(String.valueOf(getiValue()));
                    DB(true);
                    if (date.equals(generateId)) {
                        mLocalData.setWaterAlert(getContext(), "");
                    }
                } else {
                    setfValue(getfValue() - 1);
                    parent.getEventData().setWeight(String.valueOf(getfValue()));
                    DB(false);
                    if (DateManager.toOrganizeDateStatic(todayDateL).equals(DateManager.toOrganizeDateStatic(date))) {
                        updateWeightInUserData(parent.getEventData().getWeight());
                    }
                }
                showValue();
                nValue.getGlobal().setSetEventForDay(true);
            }
        });

        // The same step logic is also attached as a RepeatListener touch handler built with 400
        // and 100, alongside the plain click listener set above.
        findViewById(R.id.txtPlus).setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (type.equals("water")) {
                    setiValue(getiValue() + 1);
                    parent.getEventData().setWater(String.valueOf(getiValue()));
                    DB(true);
                    if (date.equals(generateId)) {
                        mLocalData.setWaterAlert(getContext(), "");
                    }
                } else {
                    setfValue(getfValue() + 1);
                    parent.getEventData().setWeight(String.valueOf(getfValue()));
                    DB(false);
                    if (DateManager.toOrganizeDateStatic(todayDateL).equals(DateManager.toOrganizeDateStatic(date))) {
                        updateWeightInUserData(parent.getEventData().getWeight());
                    }
                }
                nValue.getGlobal().setSetEventForDay(true);
                showValue();
            }
        }));

        // Mirrors the plus touch handler, stepping down instead; the setters stop the value at
        // zero.
        findViewById(R.id.txtMinus).setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (type.equals("water")) {
                    setiValue(getiValue() - 1);
                    parent.getEventData().setWater(String.valueOf(getiValue()));
                    DB(true);
                    if (date.equals(generateId)) {
                        mLocalData.setWaterAlert(getContext(), "");
                    }
                } else {
                    setfValue(getfValue() - 1);
                    parent.getEventData().setWeight(String.valueOf(getfValue()));
                    DB(false);
                    if (DateManager.toOrganizeDateStatic(todayDateL).equals(DateManager.toOrganizeDateStatic(date))) {
                        updateWeightInUserData(parent.getEventData().getWeight());
                    }
                }
                showValue();
                nValue.getGlobal().setSetEventForDay(true);
            }
        }));


    }

    /**
     * b true marks a water save and passes 0 as the flag to SetEvents, false marks weight and
     * passes 1. The id is parent.generateID parsed as a double, so it must hold a numeric string,
     * and both EventsState callbacks ignore the outcome.
     */
    public void DB(boolean b) {
        new SaveInDB(getContext(), date).SetEvents(Double.parseDouble(parent.generateID), date, events, b == false ? 1 : 0, new EventsState() {
            @Override
            public void error() {
            }

            @Override
            public void success() {

            }
        }, dayEntity, adapterMonth);
    }

    /**
     * A null event sets both values to zero; otherwise only non-empty water and weight strings
     * replace the current values, so an empty string keeps what was there before.
     */
    public void setInformations() {
        if (events != null) {
            if (events.getWater() != null && !events.getWater().equals(""))
                setiValue(Integer.parseInt(events.getWater()));
            if (events.getWeight() != null && !events.getWeight().equals(""))
                setfValue(Float.parseFloat(events.getWeight()));
        } else {
            setiValue(0);
            setfValue(0);
        }
    }

    public float getfValue() {
        return fValue;
    }

    public void setfValue(float fValue) {
        // Zero and negative inputs become 0, so minus at 0.5 gives 0 rather than -0.5.
        if (fValue > 0) {
            this.fValue = fValue;
        } else {
            this.fValue = 0;
        }
    }

    public int getiValue() {
        return iValue;
    }

    public void setiValue(int iValue) {
        // Same floor for the glass count: minus at 0 stays at 0.
        if (iValue > 0) {
            this.iValue = iValue;
        } else {
            this.iValue = 0;
        }
    }

    private void updateWeightInUserData(String v) {
        ContentValues cv = new ContentValues();
        cv.put(mDataBase.ColWeight, v);
        // Writes the weight string into the ColWeight column of tbl_User_Properties for the row
        // whose ColID is 1, then closes the db opened in the constructor.
        db.update("tbl_User_Properties", cv, mDataBase.ColID, String.valueOf(1), null);
        db.close();
    }
}
