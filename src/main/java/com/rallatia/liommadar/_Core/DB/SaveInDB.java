package com.rallatia.liommadar._Core.DB;

import android.content.ContentValues;
import android.content.Context;

import com.rallatia.liommadar.Main.Calander.AdapterMonth;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar._Core.requset.Sycn.PillValues;
import com.rallatia.liommadar._Core.requset.Sycn.TODO.TODO;
import com.rallatia.liommadar._Core.respons.Events.Event;
import com.rallatia.liommadar._Core.respons.Events.Pill;
import com.rallatia.liommadar._Core.respons.Reminders.ReminderData;
import com.rallatia.liommadar.tools.DayEntity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SaveInDB {

    Context context;
    String date = "";
    List<TODO> todos = new ArrayList<>();
    boolean todoEmpty = true;
    boolean zero = true;

    public SaveInDB(Context context, String date) {
        this.context = context;
        this.date = date;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Writes date into ColPEndDate of the properties row with id 1; the value is bound, not
     * spliced into the SQL.
     */
    public void setPremiumEndDate() {
        mDataBase dbHelper = new mDataBase(getContext());
        dbHelper.createDB();

        String updateSQL = "UPDATE tbl_User_Properties SET " + mDataBase.ColPEndDate + " = ? where " + mDataBase.ColID + " = 1";
        dbHelper.getWritableDatabase().execSQL(updateSQL, new Object[]{date});

        dbHelper.close();

    }

    /**
     * Same single-row bound update as setPremiumEndDate, for ColDeliveryDate.
     */
    public void updateDeliveryDate() {
        mDataBase dbHelper = new mDataBase(getContext());
        dbHelper.createDB();

        String updateSQL = "UPDATE tbl_User_Properties SET " + mDataBase.ColDeliveryDate + " = ? where " + mDataBase.ColID + " = 1";
        dbHelper.getWritableDatabase().execSQL(updateSQL, new Object[]{date});

        dbHelper.close();

    }

    /**
     * Same single-row bound update as setPremiumEndDate, for ColpLast_time.
     */
    public void updatePlastTime() {
        mDataBase dbHelper = new mDataBase(getContext());
        dbHelper.createDB();

        String updateSQL = "UPDATE tbl_User_Properties SET " + mDataBase.ColpLast_time + " = ? where " + mDataBase.ColID + " = 1";
        dbHelper.getWritableDatabase().execSQL(updateSQL, new Object[]{date});

        dbHelper.close();

    }

    /**
     * An isCustom of -1 keeps the type from reminderData; any other value overrides it. isUpdate
     * chooses between inserting a row and updating the row whose id matches the reminder id.
     */
    public void ReminderSaveInDB(ReminderData reminderData, int isCustom, boolean isUpdate) {
        mDataBase dbHelper = new mDataBase(context);
        dbHelper.createDB();
        ContentValues values = new ContentValues();


        values.put(mDataBase.ColID, reminderData.getId());
        values.put(mDataBase.ColActive, reminderData.getFlag());
        values.put(mDataBase.ColTitle, reminderData.getText());
        values.put(mDataBase.ColDate, DateManager.toOrganizeDate(reminderData.getDate()));
        values.put(mDataBase.ColTime, reminderData.getTime());
        values.put(mDataBase.ColSound, reminderData.getSound());

        if (isCustom==-1){
            values.put(mDataBase.ColType, reminderData.getIsCustome());
        }else {
            values.put(mDataBase.ColType, isCustom);
        }


        if (!isUpdate)
            dbHelper.insert("tbl_Reminders", values, null);
        else
            dbHelper.update("tbl_Reminders", values, mDataBase.ColID, String.valueOf(reminderData.getId()), null);

        dbHelper.close();

    }

    /**
     * The id decides between insert and update; type matters only on the update path, where it
     * selects the columns. eventsState must be non-null, and dayEntity is needed only when
     * adapterMonth is non-null.
     */
    public void SetEvents(double id, String _date, Event event, int type, EventsState eventsState, DayEntity dayEntity, AdapterMonth adapterMonth) {


        mDataBase dbHelper = new mDataBase(getContext());
        dbHelper.createDB();


        if (dbHelper.checkIfExists("tbl_Events", mDataBase.ColID, String.valueOf(id), -1)) {//update

            updateEvents(dbHelper, id, type, event, eventsState, adapterMonth, dayEntity);

        } else {
            // InsertEvents

            InsertEvents(dbHelper, id, _date, event, eventsState, adapterMonth, dayEntity);

        }

        // Closing here also ends the helper lent to InsertEvents or updateEvents, so their
        // database work must be done by the time they return.
        dbHelper.close();

    }

    /**
     * Inserts an event row for _date. The row stores the organized date and its toMiladi
     * conversion, and the pill column holds a JSON array of name:value strings from epList.
     */
    public void InsertEvents(mDataBase dbHelper, double id, String _date, Event event, EventsState eventsState, AdapterMonth adapterMonth, DayEntity dayEntity) {

        checkTodoIfExists();

        ContentValues value = new ContentValues();

        Gson gson = new Gson();
        // epList also clears zero when any pill value for _date is nonzero, and the same check
        // reads zero.
        String json = gson.toJson(epList(getContext(), _date));
        value.put(mDataBase.ColID, id);
        value.put(mDataBase.ColDate, DateManager.toOrganizeDate(_date));
        value.put(mDataBase._ColDate, DateManager.toOrganizeDate(DateManager.toMiladi(_date)));
        value.put(mDataBase.ColWater, event.getWater());
        value.put(mDataBase.COlFeels, event.getOverall());
        value.put(mDataBase.ColWeight, event.getWeight());
        value.put(mDataBase.ColNote, event.getNote());
        value.put(mDataBase.ColPill, json);
        value.put("col_hobby", event.getHobby());
        value.put("col_sleep", event.getSleep());
        value.put("col_sex", event.getSex());
        value.put("col_temp", event.getTemp());


        dbHelper.insert("tbl_Events", value, new dbResults() {
            @Override
            public void onSuccessed() {

                // Success is reported before the calendar row is written.
                eventsState.success();
                if (adapterMonth != null) {


                    int water = Integer.parseInt(event.getWater().equals("") ? "0" : event.getWater());
                    if (water == 0 && event.getOverall() == 0 && (int) Float.parseFloat(event.getWeight().equals("") ? "0" : event.getWeight()) == 0 && event.getNote().length() == 0 && zero && todoEmpty && (event.getSex().equals("[]") || event.getSex().equals("")) && (event.getTemp().equals("") || event.getTemp().equals("0")) && (event.getHobby().equals("[]") || event.getHobby().equals("")) && event.getSleep() == 0) {

                        InsertMonthEventTbl(0);


                        dayEntity.setHasEvent(2);

                    } else {
                        InsertMonthEventTbl(1);

                        dayEntity.setHasEvent(1);


                    }
                    // Redraws the month view so the new day state shows.
                    adapterMonth.notifyDataSetChanged();

                }

            }

            @Override
            public void onError() {
                eventsState.error();
            }
        });
    }

    /**
     * Writes only the columns selected by type into the row with this id: 0 to 3 are water,
     * weight, mood and note, and 10 to 14 are pills, hobby, sleep, sex and temp. Apart from type
     * 1, weight is rewritten too, except when water (type 0) or overall (type 2) is zero or the
     * note (type 3) is empty.
     */
    public void updateEvents(mDataBase dbHelper, double id, int type, Event event, EventsState eventsState, AdapterMonth adapterMonth, DayEntity dayEntity) {

        checkTodoIfExists();

        Gson gson = new Gson();
        // Unlike InsertEvents, this builds the pill JSON for the field date, not for a passed-in
        // date.
        String json = gson.toJson(epList(getContext(), date));
        String updateSQL;
        Object[] bindArgs = new Object[0];
        // An empty weight becomes 0 so the Float.parseFloat calls below cannot fail on it.
        if (event.getWeight().equals(""))
            event.setWeight("0");
        if (type == 0) {
            // Type 0 needs water as an int string; an empty value throws NumberFormatException
            // here.
            if (Integer.parseInt(event.getWater()) == 0)

                updateSQL = "UPDATE tbl_Events SET " + mDataBase.ColWater + " = " + Integer.parseInt(event.getWater()) + " where " + mDataBase.ColID + " = " + id;
            else updateSQL = "UPDATE tbl_Events SET " + mDataBase.ColWater + " = " + Integer.parseInt(event.getWater()) + " , " + mDataBase.ColWeight + " = " + Float.parseFloat(event.getWeight()) + " where " + mDataBase.ColID + " = " + id;

        } else if (type == 1) {

            updateSQL = "UPDATE tbl_Events SET " + mDataBase.ColWeight + " = " + Float.parseFloat(event.getWeight()) + " where " + mDataBase.ColID + " = " + id;
        } else if (type == 2) {

            if (event.getOverall() == 0)
                updateSQL = "UPDATE tbl_Events SET " + mDataBase.COlFeels + " = " + event.getOverall() + " where " + mDataBase.ColID + " = " + id;
            else
                updateSQL = "UPDATE tbl_Events SET " + mDataBase.COlFeels + " = " + event.getOverall() + " , " + mDataBase.ColWeight + " = " + Float.parseFloat(event.getWeight()) + " where " + mDataBase.ColID + " = " + id;

        } else if (type == 3) {
            // single quotes are doubled so the note stays a valid SQL string literal
            if (event.getNote().length() == 0)

                updateSQL = "UPDATE tbl_Events SET " + mDataBase.ColNote + " =  '" + event.getNote().replace("'", "''") + "' " + " where " + mDataBase.ColID + " = " + id;
            else
                updateSQL = "UPDATE tbl_Events SET " + mDataBase.ColNote + " =  '" + event.getNote().replace("'", "''") + "'  , " + mDataBase.ColWeight + " = " + Float.parseFloat(event.getWeight()) + " where " + mDataBase.ColID + " = " + id;


        } else if (type == 10) {

            // The JSON is spliced in as a string literal, with single quotes doubled.
            updateSQL = "UPDATE tbl_Events SET " + mDataBase.ColPill + " =  '" + json.replace("'", "''") + "'  , " + mDataBase.ColWeight + " = " + Float.parseFloat(event.getWeight()) + " where " + mDataBase.ColID + " = " + id;
        } else if (type == 11) {

            // Hobby, sex and temp go through bindArgs rather than being spliced into the SQL text.
            updateSQL = "UPDATE tbl_Events SET " + "col_hobby" + " = ?  , " + mDataBase.ColWeight + " = " + Float.parseFloat(event.getWeight()) + " where " + mDataBase.ColID + " = " + id;
            bindArgs = new Object[]{event.getHobby()};
        } else if (type == 12) {

            updateSQL = "UPDATE tbl_Events SET " + "col_sleep" + " = " + event.getSleep() + " , " + mDataBase.ColWeight + " = " + Float.parseFloat(event.getWeight()) + " where " + mDataBase.ColID + " = " + id;
        } else if (type == 13) {

            updateSQL = "UPDATE tbl_Events SET " + "col_sex" + " = ? , " + mDataBase.ColWeight + " = " + Float.parseFloat(event.getWeight()) + " where " + mDataBase.ColID + " = " + id;
            bindArgs = new Object[]{event.getSex()};
        } else if (type == 14) {

            updateSQL = "UPDATE tbl_Events SET " + "col_temp" + " = ? , " + mDataBase.ColWeight + " = " + Float.parseFloat(event.getWeight()) + " where " + mDataBase.ColID + " = " + id;
            bindArgs = new Object[]{event.getTemp()};
        } else updateSQL = "UPDATE tbl_Events SET " + " where " + mDataBase.ColID + " = " + id;

        // execSQL throws on a failing statement, so success is reported only after the write goes
        // through.
        dbHelper.getWritableDatabase().execSQL(updateSQL, bindArgs);
        eventsState.success();


        if (adapterMonth != null) {
            // Same empty-day rule as after an insert.
            int water = Integer.parseInt(event.getWater().equals("") ? "0" : event.getWater());
            if (water == 0 && event.getOverall() == 0 && (int) Float.parseFloat(event.getWeight().equals("") ? "0" : event.getWeight()) == 0 && event.getNote().length() == 0 && zero && todoEmpty && (event.getSex().equals("[]") || event.getSex().equals("")) && (event.getTemp().equals("") || event.getTemp().equals("0")) && (event.getHobby().equals("[]") || event.getHobby().equals("")) && event.getSleep() == 0) {

                InsertMonthEventTbl(0);

                dayEntity.setHasEvent(2);

            } else {
                InsertMonthEventTbl(1);
                dayEntity.setHasEvent(1);
            }
            adapterMonth.notifyDataSetChanged();

        }


    }

    public void updateTodoInDb(String text, int position, int state, DayEntity dayEntity, AdapterMonth adapterMonth, Event event) {
        // Called only for its effect on zero; the returned list is discarded.
        epList(getContext(), date);
        mDataBase dbHelper = new mDataBase(getContext());
        dbHelper.createDB();

        if (text.equals(""))
            text = " ";
        // single quotes are doubled so the text stays a valid SQL string literal
        String updateSQL = "UPDATE tbl_Events_todo SET " + mDataBase.ColtodoTExt + " =  '" + text.replace("'", "''") + "' ," + mDataBase.ColTODOState + " = " + state + " where " + mDataBase.ColID + " = " + position;
        dbHelper.getWritableDatabase().execSQL(updateSQL);
        dbHelper.close();

        checkTodoIfExists();

        if (adapterMonth != null) {
            int water = Integer.parseInt(event.getWater().equals("") ? "0" : event.getWater());
            // Like the event paths, this check also covers sex, temp, hobby and sleep.
            if (water == 0 && event.getOverall() == 0 && (int) Float.parseFloat(event.getWeight().equals("") ? "0" : event.getWeight()) == 0 && event.getNote().length() == 0 && zero && todoEmpty && (event.getSex().equals("[]") || event.getSex().equals("")) && (event.getTemp().equals("") || event.getTemp().equals("0")) && (event.getHobby().equals("[]") || event.getHobby().equals("")) && event.getSleep() == 0) {

                InsertMonthEventTbl(0);

                dayEntity.setHasEvent(2);

            } else {
                InsertMonthEventTbl(1);
                dayEntity.setHasEvent(1);
            }
            adapterMonth.notifyDataSetChanged();

        }


    }

    /**
     * Records in month_event_tbl whether date has events, keyed by the date's parts joined into
     * one int. Example: parts 12, 05 and 09 give id 120509. date needs three numeric
     * slash-separated parts or the split or the parse throws.
     */
    public void InsertMonthEventTbl(int hasEvent) {

        mDataBase dbHelper = new mDataBase(getContext());
        dbHelper.createDB();
        ContentValues value = new ContentValues();

        String[] splitDate = date.split("/");
        value.put(mDataBase.ColID, Integer.parseInt(splitDate[0] + splitDate[1] + splitDate[2]));
        value.put(mDataBase.ColDate, date);
        value.put(mDataBase.ColHasEvent, hasEvent);
        // The month column keeps the second part as text, leading zero included.
        value.put(mDataBase.ColMonth, splitDate[1]);
        // An existing row for the day is updated, so repeated saves overwrite rather than add
        // rows.
        if (dbHelper.checkIfExists("month_event_tbl", mDataBase.ColID, splitDate[0] + splitDate[1] + splitDate[2], -1)) {//update

            String id = splitDate[0] + splitDate[1] + splitDate[2];
            dbHelper.update("month_event_tbl", value, mDataBase.ColID, id, new dbResults() {
                @Override
                public void onSuccessed() {

                }

                @Override
                public void onError() {

                }
            });

            dbHelper.close();

        } else {
            // InsertEvents

            dbHelper.insert("month_event_tbl", value, new dbResults() {
                @Override
                public void onSuccessed() {

                }

                @Override
                public void onError() {

                }
            });

            dbHelper.close();

        }

    }

    /**
     * Returns the pill values for the given date as name:value strings, joined to the pill list by
     * id. Example: value 2 for the pill named X gives X:2. It also sets zero to false when any
     * value is nonzero, even one with no matching pill.
     */
    public List<String> epList(Context context, String date) {
        List<PillValues> todos = new ArrayList<>();
        List<Pill> pills = new ArrayList<>();
        List<String> obj = new ArrayList<>();

        DataBaseAccess dataBaseAccess = new DataBaseAccess();
        dataBaseAccess.userPillVal(context, todos, DateManager.toOrganizeDate(date));
        dataBaseAccess.userPillsList(context, pills);


        for (int i = 0; i < todos.size(); i++) {
            if (todos.get(i).getValue() != 0) zero = false;

            for (int j = 0; j < pills.size(); j++) {
                // get_pill must parse as an int or NumberFormatException is thrown.
                if (Integer.parseInt(todos.get(i).get_pill()) == pills.get(j).getId()) {
                    obj.add(pills.get(j).getName() + ":" + todos.get(i).getValue());
                }
            }
        }

        return obj;
    }

    private void checkTodoIfExists() {
        DataBaseAccess dataBaseAccess = new DataBaseAccess();
        dataBaseAccess.setTodoList(context, todos, date);

        for (int i = 0; i < todos.size(); i++) {
            if (!todos.get(i).getTitle().equals("اضافه کردن") && !todos.get(i).getTitle().trim().equals(""))
                todoEmpty = false;
        }
    }
}
