/*
 * Reads and writes the app's local SQLite tables through the mDataBase helper and copies each row
 * into a model object. Nearly every method follows one pattern: build an mDataBase from the
 * Context, usually call createDB, assemble a SQL string, walk the Cursor from moveToFirst until
 * isAfterLast, and close the cursor and then the helper. Each row is either appended to a
 * caller-supplied list, which is never cleared first, or copied into one caller-supplied object,
 * so the last row wins. Text values in WHERE clauses go through quote, while numbers are
 * concatenated directly. Writers use ContentValues with insert or update, and some report success
 * through a dbResults callback into a one-element boolean array. The statistics path runs
 * getStatisticsModel, then limitMonthFun, then compareMonth, and these share instance fields such
 * as listNew, monthsNumber and addOne, so results depend on earlier calls made on the same
 * instance.
 */
package com.rallatia.liommadar._Core.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

import com.rallatia.liommadar.Main.Tools.Books.BookListModel;
import com.rallatia.liommadar.Main.Tools.Contraction.ModelContraction;
import com.rallatia.liommadar.Main.Tools.Doctor.ModelDoctor;
import com.rallatia.liommadar.Main.Tools.ImageCatchModel;
import com.rallatia.liommadar.Main.Tools.ModelItemTools;
import com.rallatia.liommadar.Main.Tools.Weight.WeightModel;
import com.rallatia.liommadar.Main.Tools.Weight.model;
import com.rallatia.liommadar.Main.Tools.kick_counter.ModelKickCounter;
import com.rallatia.liommadar.Main.Tools.name.ModelListName;
import com.rallatia.liommadar.Main.Tools.pregnancyweeks.datamodel.PregnancyWeeksModel;
import com.rallatia.liommadar.Main.Tools.wisheslist.wishesmodel.WishesListModel;
import com.rallatia.liommadar.Other.Signs.ModelSign;
import com.rallatia.liommadar.Other.Statistic.Situation.StatisticModelFake;
import com.rallatia.liommadar.Setting.CustomTimerPicker.utils.PersianCalendarUtils;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.TrackingUser.UserTrackingModel;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.Status.Specifications;
import com.rallatia.liommadar._Core.requset.AdIDList;
import com.rallatia.liommadar._Core.requset.Sign.SignList;
import com.rallatia.liommadar._Core.requset.Sycn.PillValues;
import com.rallatia.liommadar._Core.requset.Sycn.TODO.TODO;
import com.rallatia.liommadar._Core.requset.TImerEventModel;
import com.rallatia.liommadar._Core.respons.Advice.Advices;
import com.rallatia.liommadar._Core.respons.Advice.Advise_ID;
import com.rallatia.liommadar._Core.respons.EntertainmentNew.CatObject;
import com.rallatia.liommadar._Core.respons.Events.DayEvents;
import com.rallatia.liommadar._Core.respons.Events.Event;
import com.rallatia.liommadar._Core.respons.Events.Pill;
import com.rallatia.liommadar._Core.respons.Forum.Forum_Item;
import com.rallatia.liommadar._Core.respons.Forum.owner_info;
import com.rallatia.liommadar._Core.respons.HobbiesV2.Hobbies_V2;
import com.rallatia.liommadar._Core.respons.NotifModel;
import com.rallatia.liommadar._Core.respons.Reminders.ReminderData;
import com.rallatia.liommadar._Core.respons.Signs.Sign;
import com.rallatia.liommadar._Core.respons.UserData;
import com.rallatia.liommadar._Core.respons.routes;
import com.rallatia.liommadar._Core.respons.userProperties;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Each method opens and closes its own mDataBase, so no connection is kept between calls. The
 * instance fields further down are only working state for the reminder, sign, advice and
 * statistics readers. The static writers need no instance at all.
 */
public class DataBaseAccess {

   //for steps table
    public static final String COL_ID ="col_id" ;
    /**
     * Steps table columns. addStep writes COL_STEP and COL_DATE, and the id column orders the
     * newest-row query below.
     */
    public static final String COL_DATE ="col_date" ;
    public static final String COL_STEP ="col_step" ;
    public static final String COL_TOTAL_DURATION ="col_total_duration" ;
    public static final String COL_DISTANCE ="col_distance" ;
    public static final String COL_CALORIE ="col_calorie" ;
    public static final String STEP_TABLE_NAME ="tbl_steps" ;

    //for pregnancy_table
    public static final String COL_ID_PREGNANCY ="col_id_pregnancy" ;
    /**
     * Pregnancy gallery columns. They are shared by addPregnancyItem, updatePregnancyRow, the
     * getPregnancyRows readers and insertUpdateGallery. The id column also sorts those readers so
     * the newest rows come first.
     */
    public static final String COL_TEXT_PREGNANCY ="col_text_pregnancy" ;
    public static final String COL_WEEKS_NUMBER_PREGNANCY ="col_weeks_number_pregnancy" ;
    public static final String COL_IMAGE_PREGNANCY ="col_image_pregnancy" ;
    public static final String PREGNANCY_TABLE_NAME ="tbl_pregnancy" ;


    //wishes list Table..
    public static final String COL_ID_WISH ="col_id_wish" ;
    /**
     * Wish list columns are written by name, but getWishesList reads them back by position 0 to 5.
     * The table's column order must therefore match the order in which that reader calls its
     * setters.
     */
    public static final String COL_WISHFUL_NAME ="col_wishful_name" ;
    public static final String COL_DATE_WISH ="col_date_wish" ;
    public static final String COL_OWNER_WISH ="col_owner_wish" ;
    public static final String COL_CONTENT_WISH ="col_content_wish" ;
    public static final String COL_WISH_ACHIEVE ="col_wish_achieve" ;

    /**
     * Table name used by the wish writers and by SQL_COMMAND_GET_WISHES.
     */
    public static final String WISHES_LIST_TABLE_NAME ="tbl_wishes_list" ;

    /**
     * Base SELECT strings with no trailing clause. Callers append WHERE and ORDER BY text to them,
     * and that only stays valid SQL while these strings end right after the table name.
     */
    private static final String SQL_COMMAND_SELECT = "SELECT * FROM "+STEP_TABLE_NAME;
    private static final String SQL_COMMAND_SELECT_PREGNANCY = "SELECT * FROM "+PREGNANCY_TABLE_NAME;
    private static final String SQL_COMMAND_GET_WISHES = "SELECT * FROM "+WISHES_LIST_TABLE_NAME;

    /**
     * DESC LIMIT 1 on the id keeps just the row with the largest id, which is the most recently
     * inserted row when ids grow with each insert.
     */
    private static final String SQL_COMMAND_LAST_INDEX = "SELECT * FROM "+STEP_TABLE_NAME +" ORDER BY " +COL_ID+ " DESC LIMIT 1";
    private static final String SQL_COMMAND_LAST_INDEX_PREGNANCY = "SELECT * FROM "+PREGNANCY_TABLE_NAME +" ORDER BY " +COL_ID_PREGNANCY+ " DESC LIMIT 1";

    /**
     * Turns any value into a single-quoted SQL literal and doubles any quote inside it, so it's
     * becomes 'it''s'. String.valueOf turns a null argument into the four letters null, which end
     * up quoted as text rather than as SQL NULL.
     */
    private static String quote(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Appends one AdIDList per row of the helper's super id table, taking only the ColSuperID
     * column. The list is not cleared, so calling this twice with the same list adds every id
     * twice.
     */
    public void setSuperID(Context mContext, List<AdIDList> ad_id_tbl) {
        mDataBase dataBase =new mDataBase(mContext);
        dataBase.createDB();
        String query ="select * from "+dataBase.super_id_table;
        // Every reader takes its Cursor from ReadFromDB with a complete SQL string and then walks
        // it the same way.
        Cursor cursor =dataBase.ReadFromDB(query);
        // On an empty cursor, moveToFirst returns false. The count test right after it then skips
        // the loop, and the method only closes the cursor and the helper.
        cursor.moveToFirst();
        if (cursor.getCount()>0){
            while (!cursor.isAfterLast()){
                AdIDList adIDList =new AdIDList();
                adIDList.setId(cursor.getInt(cursor.getColumnIndex(mDataBase.ColSuperID)));
                ad_id_tbl.add(adIDList);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
    }

    /**
     * Loads pills into the caller's list. A pillID of -1 loads the whole pill table, and any other
     * value loads only the row whose ColID equals it. Columns are read by position: id at 0,
     * description at 1 and name at 2.
     */
    public void allPillsList(Context mContext, List<Pill> pills ,int pillID) {
        mDataBase dataBase =new mDataBase(mContext);
        dataBase.createDB();
        String query ="";
        // -1 is the only sentinel for all rows. Zero or a negative id other than -1 goes into the
        // WHERE clause unchanged and usually matches nothing.
        if (pillID!=-1) {
            query = "select * from pill where " + mDataBase.ColID + "=" + pillID;
        }else {
             query = "select * from " + "pill";
        }
        Cursor cursor =dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if (cursor.getCount()>0){
            while (!cursor.isAfterLast()){
                Pill pill =new Pill();
                pill.setId(cursor.getInt(0));
                pill.setName(cursor.getString(2));
                pill.setDescription(cursor.getString(1));


                pill.setDescription(cursor.getString(1));


                pills.add(pill);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
    }


    /**
     * Reads every row of user_pill_tbl with the same positional mapping as allPillsList: id at 0,
     * description at 1, name at 2. Rows are appended to userPills without clearing it.
     */
    public void userPillsList(Context mContext, List<Pill> userPills) {
        mDataBase dataBase =new mDataBase(mContext);
        dataBase.createDB();

        String    query = "select * from " + "user_pill_tbl";

        Cursor cursor =dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if (cursor.getCount()>0){
            while (!cursor.isAfterLast()){
                Pill pill =new Pill();
                pill.setId(cursor.getInt(0));
                pill.setName(cursor.getString(2));
                pill.setDescription(cursor.getString(1));
                pill.setDescription(cursor.getString(1));
                userPills.add(pill);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
    }

    /**
     * Loads recorded pill values. An empty date loads all of them; otherwise only rows whose
     * ColDate text exactly equals the quoted date are loaded, so the caller's date must be written
     * in the same format as the stored one.
     */
    public void userPillVal(Context mContext, List<PillValues> pills,String date) {
        mDataBase dataBase =new mDataBase(mContext);
        dataBase.createDB();
        String query ="";
        // date.equals throws NullPointerException for a null date, so callers must pass the empty
        // string to mean all rows.
        if(date.equals("")){
            query = "select * from " + "user_pill_value_tbl";
        }else{
            query = "select * from user_pill_value_tbl where " + mDataBase.ColDate + "= " + quote(date);
        }

        Cursor cursor =dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if (cursor.getCount()>0){
            while (!cursor.isAfterLast()){
                PillValues pill =new PillValues();
                pill.setId(cursor.getInt(0));
                // Column 1 stores the pill reference as an integer, and it is turned into decimal
                // text for the model: 7 becomes the String 7.
                pill.set_pill(String.valueOf(cursor.getInt(1)));
                pill.setValue(cursor.getInt(2));
                pill.setDate(cursor.getString(3));
                // _ColDate is looked up by name, unlike the positional columns above. It holds the
                // second date form, which userPillValWithDate compares against.
                pill.set_date(cursor.getString(cursor.getColumnIndex(mDataBase._ColDate)));
                pills.add(pill);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
    }

    /**
     * Builds one weight model per row of the MyWeight table from positions 0 to 2: id, week, and
     * the weight read as a float.
     */
    public void SetMyWeight(Context context, List<model> MyWeight) {
        mDataBase dataBase = new mDataBase(context);
        dataBase.createDB();
        String query = "select * from " + dataBase.MyWeight;
        Cursor cursor = dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            while (!cursor.isAfterLast()) {
                model myWeight = new model();
                myWeight.setId(cursor.getInt(0));
                myWeight.setWeek(cursor.getInt(1));
                myWeight.setMyWeight(cursor.getFloat(2));

                MyWeight.add(myWeight);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
    }


    /**
     * Copies WeightData into the single model the caller passes in. With several rows, each row
     * overwrites the fields set by the one before, so the last row wins. With no rows, the model
     * keeps the values it already had.
     */
    public void WeightData(Context context, WeightModel weightData) {
        mDataBase dataBase = new mDataBase(context);
        dataBase.createDB();
        String query = "select * from " + dataBase.WeightData;
        Cursor cursor = dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            while (!cursor.isAfterLast()) {
                // From here on, every field is looked up by column name. The week column uses the
                // literal name col_week rather than a helper constant.
                weightData.setId(cursor.getInt(cursor.getColumnIndex(mDataBase.ColID)));
                weightData.setCurrentWeight(cursor.getInt(cursor.getColumnIndex(mDataBase.ColCurrentWeight)));
                weightData.setHeight(cursor.getInt(cursor.getColumnIndex(mDataBase.ColHeight)));
                weightData.setWeight(cursor.getInt(cursor.getColumnIndex(mDataBase.ColWeight)));
                weightData.setWeekNo(cursor.getInt(cursor.getColumnIndex("col_week")));
                weightData.setTwins(cursor.getInt(cursor.getColumnIndex(mDataBase.ColTwins)));

                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
    }

    /**
     * Loads pill values whose _ColDate lies between startDate and endDate, with both ends
     * included, ordered by pill id ascending. BETWEEN on text compares character by character, so
     * the bounds and the stored values need the same zero-padded layout.
     */
    public void userPillValWithDate(Context mContext, List<PillValues> pills,String startDate,String endDate) {
        mDataBase dataBase =new mDataBase(mContext);
        dataBase.createDB();
        String query ="";

        // In a text comparison, a month written as 3 sorts after one written as 12. A range built
        // from padded bounds therefore only finds rows whose stored dates are padded the same way.
        query = "select * from user_pill_value_tbl where " + mDataBase._ColDate + " BETWEEN " + quote(startDate) + " AND " + quote(endDate) +" order by "+mDataBase.ColPilliD+" asc";
        Cursor cursor =dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if (cursor.getCount()>0){
            while (!cursor.isAfterLast()){
                PillValues pill =new PillValues();
                pill.setId(cursor.getInt(0));
                pill.set_pill(String.valueOf(cursor.getInt(1)));
                pill.setValue(cursor.getInt(2));
                pill.setDate(cursor.getString(3));
                pill.set_date(cursor.getString(cursor.getColumnIndex(mDataBase._ColDate)));
                pills.add(pill);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
    }


    /**
     * Reads tbl_hobby_v2 in four modes. A type of the form name@id, outside bookmark mode, selects
     * that type but leaves out that id. A plain non-empty type selects the type. An empty type
     * keeps the unfiltered SELECT. Bookmark mode selects bookmarked rows of the type, using the
     * whole type text even when it contains @.
     */
    public void setHobbiesV2(Context mContext, List<Hobbies_V2> hobbies_v2, String type , boolean isBookMark) {
        mDataBase dataBase =new mDataBase(mContext);
        dataBase.createDB();
        String query ="select * from "+"tbl_hobby_v2";
        // type.contains throws NullPointerException on a null type. For example, story@12 is split
        // into the type story and the excluded id 12.
        if(!isBookMark && type.contains("@")){
            String []headerType =type.split("@");
            // Integer.parseInt throws NumberFormatException when the part after @ is not a number.
            // A type ending in @ makes split return a single element, so headerType[1] throws
            // ArrayIndexOutOfBoundsException.
            query ="select * from "+"tbl_hobby_v2"+" where ("+dataBase.ColType+"= " +quote(headerType[0]) +" and "+ dataBase.ColID +"<>"+Integer.parseInt(headerType[1])+")";
        }else if(!isBookMark) {
            if(!type.equals("")){
                query = "select * from "+"tbl_hobby_v2"+" where "+dataBase.ColType+"= " +quote(type);}
        }else {
            query ="select * from "+"tbl_hobby_v2"+" where "+"("+dataBase.ColType+"= " +quote(type)+" and "+dataBase.ColBookmark+"=1)";
            }
        Cursor cursor =dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if (cursor.getCount()>0){
            while (!cursor.isAfterLast()){
                Hobbies_V2 hobbies_v21 =new Hobbies_V2();

                // Positions 0 to 18 are read by index, so this mapping depends on the table's
                // column order. The three fields after the preview are looked up by name.
                hobbies_v21.setId(cursor.getInt(0));
                hobbies_v21.setImg(cursor.getString(1));
                hobbies_v21.setBookmark(cursor.getInt(2));
                hobbies_v21.setPrice(cursor.getInt(3));
                hobbies_v21.setIsNew(cursor.getInt(4));
                hobbies_v21.setBought(cursor.getInt(5));
                hobbies_v21.setVip(cursor.getInt(6));
                hobbies_v21.setTitle(cursor.getString(7));
                hobbies_v21.setText(cursor.getString(8));
                hobbies_v21.setLink(cursor.getString(9));
                hobbies_v21.setImage(cursor.getString(10));
                hobbies_v21.setTextShare(cursor.getString(11));
                hobbies_v21.setType(cursor.getString(12));
                hobbies_v21.setDownloaded(cursor.getInt(13));
                hobbies_v21.setTab(cursor.getInt(14));
                hobbies_v21.setNameOwner(cursor.getString(15));
                hobbies_v21.setImgOwner(cursor.getString(16));
                hobbies_v21.setShareText(cursor.getString(17));
                // A NULL preview becomes the empty string, so later code always receives text
                // here.
                hobbies_v21.setPreview(cursor.getString(18) ==null? "" : cursor.getString(18));
                // Category, like count and comment count come by column name. Together with the
                // positional block, this is the full model that setHobbiesV2FilterTab,
                // setHobbiesV2Saves and the two New variants also build.
                hobbies_v21.setCat(cursor.getInt(cursor.getColumnIndex("col_cat")));
                hobbies_v21.setcLike(cursor.getInt(cursor.getColumnIndex(mDataBase.ColLike)));
                hobbies_v21.setcComments(cursor.getInt(cursor.getColumnIndex(mDataBase.ColComment)));

                hobbies_v2.add(hobbies_v21);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
    }

    /**
     * Filters one type of tbl_hobby_v2 by tab. -1 means every row of the type, -2 means only rows
     * with ColVip set to 1, and any other value means rows whose ColTag equals it, sorted by
     * ColOrder.
     */
    public void setHobbiesV2FilterTab(Context mContext, List<Hobbies_V2> hobbies_v2, int Tab,String type) {
        mDataBase dataBase =new mDataBase(mContext);
        dataBase.createDB();
        String query ="";
        // Only the ColTag branch has an ORDER BY. The -1 and -2 branches return rows in whatever
        // order SQLite produces.
        if(Tab==-1){
            query ="select * from "+"tbl_hobby_v2"+" where "+dataBase.ColType+" = " + quote(type);
        }else if(Tab==-2){
            //isVip
            query ="select * from "+"tbl_hobby_v2"+" where "+dataBase.ColType+" = " +quote(type)+" and "+dataBase.ColVip+" = 1" ;

        } else {
            // The tab number is concatenated as an integer, so it compares numerically against
            // ColTag.
            query ="select * from "+"tbl_hobby_v2"+" where "+dataBase.ColType+" = " +quote(type)+" and "+dataBase.ColTag+" = "+Tab+" order by "+dataBase.ColOrder+" asc " ;
        }

        Cursor cursor =dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if (cursor.getCount()>0){
            while (!cursor.isAfterLast()){
                Hobbies_V2 hobbies_v21 =new Hobbies_V2();
                hobbies_v21.setId(cursor.getInt(0));
                hobbies_v21.setImg(cursor.getString(1));
                hobbies_v21.setBookmark(cursor.getInt(2));
                hobbies_v21.setPrice(cursor.getInt(3));
                hobbies_v21.setIsNew(cursor.getInt(4));
                hobbies_v21.setBought(cursor.getInt(5));
                hobbies_v21.setVip(cursor.getInt(6));
                hobbies_v21.setTitle(cursor.getString(7));
                hobbies_v21.setText(cursor.getString(8));
                hobbies_v21.setLink(cursor.getString(9));
                hobbies_v21.setImage(cursor.getString(10));
                hobbies_v21.setTextShare(cursor.getString(11));
                hobbies_v21.setType(cursor.getString(12));
                hobbies_v21.setDownloaded(cursor.getInt(13));
                hobbies_v21.setTab(cursor.getInt(14));
                hobbies_v21.setNameOwner(cursor.getString(15));
                hobbies_v21.setImgOwner(cursor.getString(16));
                hobbies_v21.setShareText(cursor.getString(17));
                hobbies_v21.setPreview(cursor.getString(18) ==null? "" : cursor.getString(18));
                hobbies_v21.setCat(cursor.getInt(cursor.getColumnIndex("col_cat")));
                hobbies_v21.setcLike(cursor.getInt(cursor.getColumnIndex(mDataBase.ColLike)));
                hobbies_v21.setcComments(cursor.getInt(cursor.getColumnIndex(mDataBase.ColComment)));
                // Only this reader copies ColOrder into the model, matching the ordering its
                // ColTag query applies.
                hobbies_v21.setOrder(cursor.getInt(cursor.getColumnIndex(mDataBase.ColOrder)));


                hobbies_v2.add(hobbies_v21);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
    }

    /**
     * Builds the same model as setHobbiesV2, but from tbl_hobby_save. isSave keeps bookmarked rows
     * of the type. Otherwise a non-empty type filters by type, and an empty one returns the whole
     * table.
     */
    public void setHobbiesV2Saves(Context mContext, List<Hobbies_V2> hobbies_v2, String type , boolean isSave) {
        mDataBase dataBase =new mDataBase(mContext);
        dataBase.createDB();
        String query ="";
        // The bookmark branch ignores whether type is empty. With an empty type it matches only
        // rows whose type is the empty string.
        if(isSave) {
            query ="select * from "+"tbl_hobby_save"+" where (" + dataBase.ColType + "= " + quote(type) + " and " + dataBase.ColBookmark + "=1)";
        }else {
            if(!type.equals("")){
                query = "select * from "+"tbl_hobby_save"+" where "+dataBase.ColType+"= " +quote(type);}
            else{
                query ="select * from "+"tbl_hobby_save";

            }
        }
        Cursor cursor =dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if (cursor.getCount()>0){
            while (!cursor.isAfterLast()){
                Hobbies_V2 hobbies_v21 =new Hobbies_V2();

                hobbies_v21.setId(cursor.getInt(0));
                hobbies_v21.setImg(cursor.getString(1));
                hobbies_v21.setBookmark(cursor.getInt(2));
                hobbies_v21.setPrice(cursor.getInt(3));
                hobbies_v21.setIsNew(cursor.getInt(4));
                hobbies_v21.setBought(cursor.getInt(5));
                hobbies_v21.setVip(cursor.getInt(6));
                hobbies_v21.setTitle(cursor.getString(7));
                hobbies_v21.setText(cursor.getString(8));
                hobbies_v21.setLink(cursor.getString(9));
                hobbies_v21.setImage(cursor.getString(10));
                hobbies_v21.setTextShare(cursor.getString(11));
                hobbies_v21.setType(cursor.getString(12));
                hobbies_v21.setDownloaded(cursor.getInt(13));
                hobbies_v21.setTab(cursor.getInt(14));
                hobbies_v21.setNameOwner(cursor.getString(15));
                hobbies_v21.setImgOwner(cursor.getString(16));
                hobbies_v21.setShareText(cursor.getString(17));
                hobbies_v21.setPreview(cursor.getString(18) ==null? "" : cursor.getString(18));
                hobbies_v21.setCat(cursor.getInt(cursor.getColumnIndex("col_cat")));
                hobbies_v21.setcLike(cursor.getInt(cursor.getColumnIndex(mDataBase.ColLike)));
                hobbies_v21.setcComments(cursor.getInt(cursor.getColumnIndex(mDataBase.ColComment)));

                hobbies_v2.add(hobbies_v21);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
    }

    /**
     * A variant of setHobbiesV2 that adds category and tag. name@id excludes one id as before.
     * Bookmark mode filters by ColTag unless tag is 2. The plain mode adds col_cat = cat when the
     * type is non-empty, and an empty type returns every row.
     */
    public void setHobbiesV2New(Context mContext, List<Hobbies_V2> hobbies_v2, String type , boolean isBookMark,int cat ,int tag) {
        mDataBase dataBase =new mDataBase(mContext);
        dataBase.createDB();
        String query ="select * from "+"tbl_hobby_v2";
        // The name@id check comes first and only applies outside bookmark mode, exactly as in
        // setHobbiesV2.
        if(!isBookMark && type.contains("@")){
            String []headerType =type.split("@");
            query ="select * from "+"tbl_hobby_v2"+" where ("+dataBase.ColType+"= " +quote(headerType[0]) +" and "+ dataBase.ColID +"<>"+Integer.parseInt(headerType[1])+")";
        }else if(isBookMark) {
            // Tag 2 here means no tag filter. setHobbiesV2SavesNew reaches the same split by
            // testing tag != 2 with its branches reversed.
            if (tag==2) {
                query = "select * from " + "tbl_hobby_v2" + " where " + "(" + dataBase.ColType + "= " + quote(type) + " and " + dataBase.ColBookmark + "=1)";
            } else {
                query = "select * from " + "tbl_hobby_v2" + " where " + "(" + dataBase.ColType + "= " + quote(type) + " and " + dataBase.ColBookmark + "=1 and "+dataBase.ColTag+" = "+tag+")";
            }
        }else {
            if(!type.equals("")){
                // cat is concatenated as a number, so it matches col_cat numerically. The type is
                // quoted as text.
                query = "select * from "+"tbl_hobby_v2"+" where ("+dataBase.ColType+"= " +quote(type) +" and col_cat = "+cat+")";}
            else{
                query ="select * from "+"tbl_hobby_v2";

            }
        }
        Cursor cursor =dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if (cursor.getCount()>0){
            while (!cursor.isAfterLast()){
                Hobbies_V2 hobbies_v21 =new Hobbies_V2();

                hobbies_v21.setId(cursor.getInt(0));
                hobbies_v21.setImg(cursor.getString(1));
                hobbies_v21.setBookmark(cursor.getInt(2));
                hobbies_v21.setPrice(cursor.getInt(3));
                hobbies_v21.setIsNew(cursor.getInt(4));
                hobbies_v21.setBought(cursor.getInt(5));
                hobbies_v21.setVip(cursor.getInt(6));
                hobbies_v21.setTitle(cursor.getString(7));
                hobbies_v21.setText(cursor.getString(8));
                hobbies_v21.setLink(cursor.getString(9));
                hobbies_v21.setImage(cursor.getString(10));
                hobbies_v21.setTextShare(cursor.getString(11));
                hobbies_v21.setType(cursor.getString(12));
                hobbies_v21.setDownloaded(cursor.getInt(13));
                hobbies_v21.setTab(cursor.getInt(14));
                hobbies_v21.setNameOwner(cursor.getString(15));
                hobbies_v21.setImgOwner(cursor.getString(16));
                hobbies_v21.setShareText(cursor.getString(17));
                hobbies_v21.setPreview(cursor.getString(18) ==null? "" : cursor.getString(18));
                hobbies_v21.setCat(cursor.getInt(cursor.getColumnIndex("col_cat")));
                hobbies_v21.setcLike(cursor.getInt(cursor.getColumnIndex(mDataBase.ColLike)));
                hobbies_v21.setcComments(cursor.getInt(cursor.getColumnIndex(mDataBase.ColComment)));

                hobbies_v2.add(hobbies_v21);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
    }

    /**
     * When isSave is true, this reads bookmarked rows from tbl_hobby_v2, not from tbl_hobby_save.
     * The unsaved branch reads tbl_hobby_save, filtered by type and category, or the whole table
     * when the type is empty.
     */
    public void setHobbiesV2SavesNew(Context mContext, List<Hobbies_V2> hobbies_v2, String type , boolean isSave,int cat ,int tag) {
        mDataBase dataBase =new mDataBase(mContext);
        dataBase.createDB();
        String query ="";
        // Inside the saved branch, tag 2 means every tag, and any other tag is added as a ColTag
        // condition.
        if(isSave) {
            if(tag!=2){
                query ="select * from "+"tbl_hobby_v2"+" where (" + dataBase.ColType + "= " + quote(type) + " and " + dataBase.ColBookmark + "=1 and "+dataBase.ColTag+" = "+tag+")";
            }else{
                query ="select * from "+"tbl_hobby_v2"+" where (" + dataBase.ColType + "= " + quote(type) + " and " + dataBase.ColBookmark + "=1)";

            }
        }else {
            if(!type.equals("")){
                // The category filter applies only in the unsaved branch. The saved branch never
                // looks at cat.
                query = "select * from "+"tbl_hobby_save"+" where ("+dataBase.ColType+"= " +quote(type) +" and col_cat = "+cat+")";}
            else{
                query ="select * from "+"tbl_hobby_save";

            }
        }
        Cursor cursor =dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if (cursor.getCount()>0){
            while (!cursor.isAfterLast()){
                Hobbies_V2 hobbies_v21 =new Hobbies_V2();

                hobbies_v21.setId(cursor.getInt(0));
                hobbies_v21.setImg(cursor.getString(1));
                hobbies_v21.setBookmark(cursor.getInt(2));
                hobbies_v21.setPrice(cursor.getInt(3));
                hobbies_v21.setIsNew(cursor.getInt(4));
                hobbies_v21.setBought(cursor.getInt(5));
                hobbies_v21.setVip(cursor.getInt(6));
                hobbies_v21.setTitle(cursor.getString(7));
                hobbies_v21.setText(cursor.getString(8));
                hobbies_v21.setLink(cursor.getString(9));
                hobbies_v21.setImage(cursor.getString(10));
                hobbies_v21.setTextShare(cursor.getString(11));
                hobbies_v21.setType(cursor.getString(12));
                hobbies_v21.setDownloaded(cursor.getInt(13));
                hobbies_v21.setTab(cursor.getInt(14));
                hobbies_v21.setNameOwner(cursor.getString(15));
                hobbies_v21.setImgOwner(cursor.getString(16));
                hobbies_v21.setShareText(cursor.getString(17));
                hobbies_v21.setPreview(cursor.getString(18) ==null? "" : cursor.getString(18));
                hobbies_v21.setCat(cursor.getInt(cursor.getColumnIndex("col_cat")));
                hobbies_v21.setcLike(cursor.getInt(cursor.getColumnIndex(mDataBase.ColLike)));
                hobbies_v21.setcComments(cursor.getInt(cursor.getColumnIndex(mDataBase.ColComment)));

                hobbies_v2.add(hobbies_v21);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
    }

    /**
     * Returns whether tbl_hobby_v2 holds at least one row with the given type and category.
     */
    public boolean CheckExistsCatInDB(Context mContext,String type ,int cat) {
        mDataBase dataBase =new mDataBase(mContext);
        dataBase.createDB();
        String query ="";

        query ="select * from "+"tbl_hobby_v2"+" where ("+dataBase.ColType+"= " +quote(type) +" and col_cat = "+cat+")";

        Cursor cursor =dataBase.ReadFromDB(query);
        boolean isEx;

            // Only the row count matters here, so the cursor is never moved to its first row.
            if (cursor.getCount()>0) {
                isEx = true;
            }else{
                isEx = false;
        }
        cursor.close();
        dataBase.close();
        return isEx;
    }
    /**
     * Copies tbl_User_Properties into the caller's UserData by column name. With several rows the
     * last one wins, and with none the object is left untouched.
     */
    public void setUserProperties(Context mContext, UserData myData) {
        mDataBase dataBase =new mDataBase(mContext);
        dataBase.createDB();
        String query ="select * from "+"tbl_User_Properties";
        Cursor cursor =dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if (cursor.getCount()>0){
            while (!cursor.isAfterLast()){
                myData.setName(cursor.getString(cursor.getColumnIndex(mDataBase.ColName)));
                myData.setBirthday(cursor.getString(cursor.getColumnIndex(mDataBase.ColBirthDate)));
                myData.setMarital_status(cursor.getString(cursor.getColumnIndex(mDataBase.ColMaritalStatus)));
                myData.setMobile(cursor.getString(cursor.getColumnIndex(mDataBase.ColNumber)));
                myData.setEmail(cursor.getString(cursor.getColumnIndex(mDataBase.ColEmail)));
                myData.setCycle(cursor.getString(cursor.getColumnIndex(mDataBase.ColCycle)));
                myData.setLength(cursor.getString(cursor.getColumnIndex(mDataBase.ColLength)));
                myData.setLast_time(cursor.getString(cursor.getColumnIndex(mDataBase.ColLastTime)));
                myData.setPassword(cursor.getString(cursor.getColumnIndex(mDataBase.ColPassword)));
                myData.setCountry(cursor.getString(cursor.getColumnIndex(mDataBase.ColCountry)));
                myData.setAvatar(cursor.getInt(cursor.getColumnIndex(mDataBase.ColAvatar)));
                myData.setSocialAvatar(cursor.getInt(cursor.getColumnIndex(mDataBase.ColSocialAvatar)));
                myData.setPartnerName(cursor.getString(cursor.getColumnIndex(mDataBase.ColPartnerName)));
                myData.setPermision1(cursor.getInt(cursor.getColumnIndex(mDataBase.ColPermision1)));
                myData.setPermision2(cursor.getInt(cursor.getColumnIndex(mDataBase.ColPermision2)));
                myData.setPermision3(cursor.getInt(cursor.getColumnIndex(mDataBase.ColPermision3)));
                myData.setMarridDate(cursor.getString(cursor.getColumnIndex(mDataBase.ColMarridDate)));
                // A NULL bot token becomes the empty string; any other value is stored as read.
                // The other string fields pass NULL through unchanged.
                myData.setTokenBot(cursor.getString(cursor.getColumnIndex(mDataBase.ColTokenBot)) ==null? "" :cursor.getString(cursor.getColumnIndex(mDataBase.ColTokenBot)));
                myData.setHeight(cursor.getString(cursor.getColumnIndex(mDataBase.ColHeight)));
                myData.setWeight(cursor.getString(cursor.getColumnIndex(mDataBase.ColWeight)));
                myData.setDueDate(cursor.getString(cursor.getColumnIndex(mDataBase.ColDeliveryDate)));
                myData.setpLast_time(cursor.getString(cursor.getColumnIndex(mDataBase.ColpLast_time)));
                myData.setPremiumEndDate(cursor.getString(cursor.getColumnIndex(mDataBase.ColPEndDate)));


                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
    }

    /**
     * Reads tbl_Events: all rows when id is empty, otherwise the row whose ColID equals the quoted
     * id. With a non-null events list, each row becomes a new Event in that list. With a null
     * list, the event passed in is refilled for every row, so the caller sees the last row.
     */
    public void setEvents(Context mContext, Event event, String id, List<Event> events) {
        mDataBase dataBase =new mDataBase(mContext);
        dataBase.createDB();
        String query ="";
        // id.equals throws NullPointerException for a null id, so callers must pass the empty
        // string to load all rows.
        if (id.equals("")){
            query ="select * from "+"tbl_Events";}
        else {
            query ="select * from "+"tbl_Events"+" where "+dataBase.ColID +" = "+ quote(id);
        }
        Cursor cursor =dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if (cursor.getCount()>0){
            while (!cursor.isAfterLast()){
                // When events is null, the event argument itself must be non-null, because it is
                // the only object the loop writes into.
                if(events!=null){
                // A new object per row is needed because appending one reused instance would leave
                // every list entry pointing at the same Event, holding the last row's values.
                event =new Event();
                }
                event.setId(cursor.getInt(0));
                event.setDate(cursor.getString(1));
                event.setWater(cursor.getString(2));
                event.setOverall(cursor.getInt(3));
                event.setWeight(cursor.getString(4));
                event.setNote(cursor.getString(5));
                // From here on, fields are looked up by column name. The ones above rely on
                // positions 0 to 5 being id, date, water, overall, weight and note.
                event.set_date(cursor.getString(cursor.getColumnIndex(mDataBase._ColDate)));
                event.setSex(cursor.getString(cursor.getColumnIndex("col_sex")));
                event.setTemp(cursor.getString(cursor.getColumnIndex("col_temp")));
                event.setHobby(cursor.getString(cursor.getColumnIndex("col_hobby")));
                event.setSleep(cursor.getInt(cursor.getColumnIndex("col_sleep")));
                event.setFinishDay(cursor.getString(cursor.getColumnIndex(mDataBase.ColFinishDay)));
                if(events!=null){
                events.add(event);}
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
    }

    /**
     * Collects the ColFinishDay value of every event row into the caller's list in table order. A
     * row without a value adds a null entry.
     */
    public void setEventsFinishDay(Context mContext, List<String> events) {
        mDataBase dataBase =new mDataBase(mContext);
        dataBase.createDB();
        String    query ="select "+ dataBase.ColFinishDay +" from "+"tbl_Events";


        Cursor cursor =dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if (cursor.getCount()>0){
            while (!cursor.isAfterLast()){
                events.add(cursor.getString(cursor.getColumnIndex(mDataBase.ColFinishDay)));
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
    }

    /**
     * Reads events whose _ColDate lies between the two text bounds, both included. It fills the
     * first six positional fields and _ColDate. Sex, temperature, hobby, sleep and finish day are
     * left unread here, unlike setEvents.
     */
    public void setEventsDate(Context mContext, String startDate , String endDate , List<Event> events) {
        mDataBase dataBase =new mDataBase(mContext);
        dataBase.createDB();
        // Both bounds are quoted as text, so they must share the stored layout of _ColDate for the
        // range to work.
        String query ="select * from "+"tbl_Events"+" where "+dataBase._ColDate+" BETWEEN " + quote(startDate) + " AND " +quote(endDate);
        Cursor cursor =dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if (cursor.getCount()>0){
            while (!cursor.isAfterLast()){
                Event event =new Event();
                event.setId(cursor.getInt(0));
                event.setDate(cursor.getString(1));
                event.setWater(cursor.getString(2));
                event.setOverall(cursor.getInt(3));
                event.setWeight(cursor.getString(4));
                event.setNote(cursor.getString(5));
                event.set_date(cursor.getString(cursor.getColumnIndex(mDataBase._ColDate)));
                events.add(event);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
    }

    /**
     * Reads the month_event_tbl rows for one month number. Column 0 is skipped, and columns 1 to 3
     * give the date, the has-event flag and the month.
     */
    public void monthEvents(Context context, List<DayEvents> events, int month) {
        mDataBase dataBase = new mDataBase(context);
        dataBase.createDB();
        // The month is concatenated as an integer and compared numerically against ColMonth.
        String query = "select * from " + "month_event_tbl" + " where " + dataBase.ColMonth + " = " + month;
        Cursor cursor = dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            while (!cursor.isAfterLast()) {
                DayEvents event = new DayEvents();
                event.setDate(cursor.getString(1));
                event.setHasEvent(cursor.getInt(2));
                event.setMonth(cursor.getInt(3));

                events.add(event);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();

    }

    public void setTodoList(Context context, List<TODO> TodoList, String date) {
        mDataBase dataBase = new mDataBase(context);
        dataBase.createDB();
        String query = "";
        // searchByTitle is compared before the date branch, so a real date can never take this
        // path, and a null date throws NullPointerException here.
        if (date.equals("searchByTitle")) {
            query = "select * from " + "tbl_Events_todo" + " where " + dataBase.ColtodoTExt + "<>'اضافه کردن'";
        } else if (!date.equals("searchByTitle") && !date.equals("")) {
            query = "select * from " + "tbl_Events_todo" + " where " + dataBase.ColDate + " = " + quote(date);
        } else {
            query = "select * from " + "tbl_Events_todo";
        }

        Cursor cursor = dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            while (!cursor.isAfterLast()) {
                TODO todo = new TODO();
                todo.set_id(cursor.getInt(0));
                todo.setDate(cursor.getString(1));
                todo.setTodo_status(cursor.getInt(2));
                todo.setTitle(cursor.getString(3));
                TodoList.add(todo);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
    }
        /**
         * Loads the specification rows for one day, matching ColDate exactly, or every row when
         * date is empty. All columns are read by name, so the column order of tbl_Specifications
         * does not matter to this reader.
         */
        public void setSpecifications(Context mContext, List<Specifications> specification,String date) {
        mDataBase dataBase =new mDataBase(mContext);
        dataBase.createDB();
        String query ="";
        // An empty date is the only way to request all rows; a null date throws
        // NullPointerException here.
        if (date.equals("")){
            query ="select * from "+"tbl_Specifications";}
        else {
         query ="select * from "+"tbl_Specifications"+" where "+dataBase.ColDate +" = "+ quote(date);
    }
    Cursor cursor =dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if (cursor.getCount()>0){
        while (!cursor.isAfterLast()){
            Specifications spec =new Specifications();
            spec.setId(cursor.getInt(cursor.getColumnIndex(mDataBase.ColID)));
            spec.setDate(cursor.getString(cursor.getColumnIndex(mDataBase.ColDate)));
            spec.set_Date(cursor.getString(cursor.getColumnIndex(mDataBase._ColDate)));
            spec.setPr(cursor.getInt(cursor.getColumnIndex(mDataBase.ColISP)));
            spec.setIsFirstP(cursor.getInt(cursor.getColumnIndex(mDataBase.ColIsFirstDayOfP)));
            spec.setIsEndP(cursor.getInt(cursor.getColumnIndex(mDataBase.ColIsEndOfP)));
            spec.setWithBeforeFertility(cursor.getInt(cursor.getColumnIndex(mDataBase.ColwithBeforeFertility)));
            spec.setFertility(cursor.getInt(cursor.getColumnIndex(mDataBase.ColFertility)));
            spec.setIsFirstF(cursor.getInt(cursor.getColumnIndex(mDataBase.ColIsFirstF)));
            spec.setIsEndF(cursor.getInt(cursor.getColumnIndex(mDataBase.ColIsEndF)));
            spec.setWithBeforePms(cursor.getInt(cursor.getColumnIndex(mDataBase.ColWithBeforePms)));
            spec.setPms(cursor.getInt(cursor.getColumnIndex(mDataBase.ColPms)));
            spec.setIsFirstPMS(cursor.getInt(cursor.getColumnIndex(mDataBase.ColIsFirstPMS)));
            spec.setIsEndPms(cursor.getInt(cursor.getColumnIndex(mDataBase.COlIsEndPms)));
            spec.setEvent(cursor.getInt(cursor.getColumnIndex(mDataBase.ColHasEvent)));
            spec.setHundredPercent(cursor.getInt(cursor.getColumnIndex(mDataBase.ColHundred)));
            spec.setStartWeek(cursor.getInt(cursor.getColumnIndex(mDataBase.ColStartDate)));
            spec.setWeekNo(cursor.getInt(cursor.getColumnIndex(mDataBase.ColWeekNo)));

            specification.add(spec);
            cursor.moveToNext();
        }
    }
        cursor.close();
        dataBase.close();
}

    /**
     * Range overload. With an EndDate it takes rows whose _ColDate lies between the two bounds,
     * both included. With a null EndDate it takes every row from startDate onward. Both forms
     * compare text, so the bounds must use the stored layout.
     */
    public void setSpecifications(Context mContext, List<Specifications> specification, String startDate, String EndDate) {
        mDataBase dataBase =new mDataBase(mContext);
        dataBase.createDB();
        String query ="";
        // null is the only value of EndDate that means open-ended. An empty EndDate is quoted and
        // used as a real upper bound.
        if (EndDate != null){
            query ="select * from "+"tbl_Specifications"+" where "+dataBase._ColDate +" BETWEEN "+ quote(startDate) + " AND " +quote(EndDate);
        }else {
            // >= on text keeps rows whose date string sorts at or after startDate.
            query ="select * from "+"tbl_Specifications"+" where "+dataBase._ColDate +" >="+ quote(startDate);
        }
    Cursor cursor =dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if (cursor.getCount()>0){
        while (!cursor.isAfterLast()){
            Specifications spec =new Specifications();
            spec.setId(cursor.getInt(cursor.getColumnIndex(mDataBase.ColID)));
            spec.setDate(cursor.getString(cursor.getColumnIndex(mDataBase.ColDate)));
            spec.set_Date(cursor.getString(cursor.getColumnIndex(mDataBase._ColDate)));
            spec.setPr(cursor.getInt(cursor.getColumnIndex(mDataBase.ColISP)));
            spec.setIsFirstP(cursor.getInt(cursor.getColumnIndex(mDataBase.ColIsFirstDayOfP)));
            spec.setIsEndP(cursor.getInt(cursor.getColumnIndex(mDataBase.ColIsEndOfP)));
            spec.setWithBeforeFertility(cursor.getInt(cursor.getColumnIndex(mDataBase.ColwithBeforeFertility)));
            spec.setFertility(cursor.getInt(cursor.getColumnIndex(mDataBase.ColFertility)));
            spec.setIsFirstF(cursor.getInt(cursor.getColumnIndex(mDataBase.ColIsFirstF)));
            spec.setIsEndF(cursor.getInt(cursor.getColumnIndex(mDataBase.ColIsEndF)));
            spec.setWithBeforePms(cursor.getInt(cursor.getColumnIndex(mDataBase.ColWithBeforePms)));
            spec.setPms(cursor.getInt(cursor.getColumnIndex(mDataBase.ColPms)));
            spec.setIsFirstPMS(cursor.getInt(cursor.getColumnIndex(mDataBase.ColIsFirstPMS)));
            spec.setIsEndPms(cursor.getInt(cursor.getColumnIndex(mDataBase.COlIsEndPms)));
            spec.setEvent(cursor.getInt(cursor.getColumnIndex(mDataBase.ColHasEvent)));
            spec.setHundredPercent(cursor.getInt(cursor.getColumnIndex(mDataBase.ColHundred)));
            spec.setStartWeek(cursor.getInt(cursor.getColumnIndex(mDataBase.ColStartDate)));
            spec.setWeekNo(cursor.getInt(cursor.getColumnIndex(mDataBase.ColWeekNo)));

            specification.add(spec);
            cursor.moveToNext();
        }
    }
        cursor.close();
        dataBase.close();
    }


    /**
     * Reads reminders. Type -1 gives all rows sorted by ColActive ascending. Type 2 gives that
     * type sorted by ColActive, then ColDate descending. Any other type is filtered by type and
     * sorted by ColActive only.
     */
    public void setReminders(Context context, List<ReminderData> reminderData, int type) {
        mDataBase dataBase =new mDataBase(context);
        dataBase.createDB();

        String query ="";
        // Only -1 means all types. Every other number is placed straight into the WHERE clause as
        // an integer.
        if (type != -1){
            if(type == 2){
                // ColActive has no direction and so sorts ascending by SQL default. The trailing
                // desc applies only to ColDate, which puts the newest dates first within each
                // active group.
                query ="select * from "+"tbl_Reminders"+" where "+dataBase.ColType+" = " + type +" order by "+ dataBase.ColActive  +"," + dataBase.ColDate + " desc";
            }else {
                query ="select * from "+"tbl_Reminders"+" where "+dataBase.ColType+" = " + type  +" order by "+ dataBase.ColActive + " asc";
            }
        }
        else {
            query = "select * from " + "tbl_Reminders"+ " order by "+ dataBase.ColActive + " asc " ;
        }
        Cursor cursor =dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if (cursor.getCount()>0){
            while (!cursor.isAfterLast()){
                ReminderData reminder =new ReminderData();
                Gson gson = new Gson();
                // dayLists is an instance field reset to a new empty list for every row. A row
                // whose days column does not parse therefore gets an empty list rather than the
                // previous row's days.
                dayLists = new ArrayList<>();
                // The days column holds a JSON array of strings. Gson returns null for a null
                // column, and the check below maps that to the empty list.
                days = gson.fromJson(cursor.getString(cursor.getColumnIndex(mDataBase.ColDays)),String[].class);
                if (days != null && dayLists != null){
                    // Arrays.asList returns a fixed-size list backed by the parsed array, so code
                    // holding the reminder's day list can replace entries but cannot add or remove
                    // them.
                    dayLists = Arrays.asList(days);
                }
                reminder.setId(cursor.getInt(0));
                reminder.setFlag(cursor.getInt(1));
                reminder.setText(cursor.getString(2));
                reminder.setDate(cursor.getString(3));
                reminder.setTime(cursor.getString(4));
                reminder.setIsCustome(cursor.getInt(5));
                reminder.setSound(cursor.getInt(6));
                reminder.setBackColor(cursor.getString(7));
                reminder.setBackColor2(cursor.getString(8));
                reminder.setDescc(cursor.getString(9));
                reminder.setTag(cursor.getString(10));
                reminder.setDaysReminderList(dayLists);
                reminderData.add(reminder);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
    }


    /**
     * Builds one Sign per tbl_signs row with its id, question and answer. For each row it also
     * loads the advice table into the AdvicesListMain field. When that field is non-empty, the
     * advice ids come from the JSON array in column 3, or, if that does not parse, from
     * setAdviceID for each loaded advice id.
     */
    public void setSigns(Context context, List<Sign> signs) {
        mDataBase dataBase =new mDataBase(context);
        dataBase.createDB();
        String query ="select * from "+"tbl_signs";
        Cursor cursor =dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if (cursor.getCount()>0){
            while (!cursor.isAfterLast()){
                Sign sign =new Sign();
                Gson gson = new Gson();
                sign.setId(cursor.getInt(0));
                sign.setQuestion(cursor.getString(1));
                sign.setAnswer(cursor.getInt(2));
                // setAdvice is called with specificSection false, so it reads the whole tbl_advice
                // table and appends it to AdvicesListMain.
                setAdvice(context,AdvicesListMain, false, -1);
                if (AdvicesListMain.size()>0){
                    // Column 3 holds this sign's advice ids as a JSON array of Advise_ID objects.
                    // Gson yields null when the column is NULL.
                    adviceModels = gson.fromJson(cursor.getString(3),Advise_ID[].class);
                    adiveceList = new ArrayList<>();
                     if (adviceModels != null){
                         adiveceList =  Arrays.asList(adviceModels);
                     }else {
                         // Any exception from the per-advice lookups is swallowed, so the sign
                         // keeps whatever ids were collected before the failure.
                         try{
                         for (int i = 0 ;i < AdvicesListMain.size(); i++){
                             setAdviceID(context, adiveceList, AdvicesListMain.get(i).getId());
                         }}catch (Exception e){ }
                     }
                    // A sign only gets an advice list when AdvicesListMain is non-empty. Otherwise
                    // setAdvice_ids is never called, and the Sign keeps its own default.
                    sign.setAdvice_ids(adiveceList);

                }
                signs.add(sign);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
    }

    /**
     * Appends one Advise_ID per tbl_advice row whose ColID equals sign_id. With unique ids, each
     * call adds zero or one entry, carrying only the id.
     */
    public void setAdviceID(Context context, List<Advise_ID> signs ,int sign_id) {
        mDataBase dataBase =new mDataBase(context);
        dataBase.createDB();

        String query ="select * from "+"tbl_advice" +" where "+dataBase.ColID + " = "+sign_id;
        Cursor cursor =dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if (cursor.getCount()>0){
            while (!cursor.isAfterLast()){
                Advise_ID advise_id =new Advise_ID();
                advise_id.setId(cursor.getInt(0));
                signs.add(advise_id);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
    }

    /**
     * Working fields that setReminders and setSigns overwrite while parsing one row at a time.
     */
    String [] days;
    List<String> dayLists =new ArrayList<>();
    Advise_ID[] adviceModels;
    List<Advise_ID> adiveceList = new ArrayList<>();
    /**
     * Loads advice rows into the caller's list. If specificSection is true and section is
     * non-zero, only that section is loaded; otherwise the whole table is. Column 4 holds a JSON
     * string array that becomes each advice's sign list.
     */
    public void setAdvice(Context context, List<Advices> Advicess, boolean specificSection, int section) {
        mDataBase dataBase =new mDataBase(context);
        Gson gson = new Gson();

        dataBase.createDB();
        String query ="";
        // Section 0 falls back to the whole table even when specificSection is true.
        if (specificSection && section != 0){
            query ="select * from "+"tbl_advice" +" where "+dataBase.ColSection + " = " + section;
        }else {
            query ="select * from "+"tbl_advice";
        }

        Cursor cursor =dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if (cursor.getCount()>0){
            while (!cursor.isAfterLast()){
                Advices advices =new Advices();
                advices.setId(cursor.getInt(0));
                advices.setText(cursor.getString(1));
                advices.set_sign(cursor.getInt(2));
                advices.setCycle(cursor.getInt(3));
                advices.setMarital_status(cursor.getString(5));
                // Column 4 is parsed as a JSON array of strings, and column 5, the marital status,
                // is read before it.
                splitAdvice = gson.fromJson(cursor.getString(4),String[].class);
                if (splitAdvice != null){
                    stringListsAdvice = Arrays.asList(splitAdvice);
                }
                advices.setSings(stringListsAdvice);
                Advicess.add(advices);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
    }
    /**
     * Working fields for setAdvice, plus AdvicesListMain, which setSigns fills through setAdvice
     * and then reads.
     */
    String[] splitAdvice;
    List<String> stringListsAdvice = new ArrayList<>();
    List<Advices> AdvicesListMain = new ArrayList<>();
    /**
     * Like setHobbiesV2Saves, but over tbl_hobby_v2. The model gets only positions 0 to 13 and the
     * preview at 18, so tab, owner, share text, category and counters stay at their defaults.
     */
    public void setMyHobbiesV2(Context mContext, List<Hobbies_V2> hobbies_v2, String type , boolean isBookMark) {
        mDataBase dataBase =new mDataBase(mContext);
        dataBase.createDB();
        String query ="";
        // The bookmark branch always filters by type, even when type is empty. The plain branch
        // returns the whole table for an empty type.
        if(isBookMark) {
            query ="select * from "+"tbl_hobby_v2"+" where (" + dataBase.ColType + "= " + quote(type) + " and " + dataBase.ColBookmark + "=1)";
        }else {
            if(!type.equals("")){
                query = "select * from "+"tbl_hobby_v2"+" where "+dataBase.ColType+"= " +quote(type);}
            else{
                query ="select * from "+"tbl_hobby_v2";

            }
        }
        Cursor cursor =dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if (cursor.getCount()>0){
            while (!cursor.isAfterLast()){
                Hobbies_V2 hobbies_v21 =new Hobbies_V2();

                hobbies_v21.setId(cursor.getInt(0));
                hobbies_v21.setImg(cursor.getString(1));
                hobbies_v21.setBookmark(cursor.getInt(2));
                hobbies_v21.setPrice(cursor.getInt(3));
                hobbies_v21.setIsNew(cursor.getInt(4));
                hobbies_v21.setBought(cursor.getInt(5));
                hobbies_v21.setVip(cursor.getInt(6));
                hobbies_v21.setTitle(cursor.getString(7));
                hobbies_v21.setText(cursor.getString(8));
                hobbies_v21.setLink(cursor.getString(9));
                hobbies_v21.setImage(cursor.getString(10));
                hobbies_v21.setTextShare(cursor.getString(11));
                hobbies_v21.setType(cursor.getString(12));
                hobbies_v21.setDownloaded(cursor.getInt(13));
                hobbies_v21.setPreview(cursor.getString(18) ==null? "" : cursor.getString(18));
                hobbies_v2.add(hobbies_v21);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
    }

    /**
     * Finds tbl_hobby_v2 rows whose title matches the search text with LIKE. No % is added, so the
     * whole title must match, ignoring ASCII case, and any % or _ in the search text acts as a
     * wildcard. The model is filled like in setMyHobbiesV2.
     */
    public void searchHobbies(Context context, List<Hobbies_V2> hobbies_v2,String search) {
        mDataBase dataBase = new mDataBase(context);
        dataBase.createDB();
        // the search text is quoted and escaped so apostrophes cannot break the query
        String query = "SELECT * FROM " + "tbl_hobby_v2" + " WHERE " + dataBase.ColTitle + " LIKE  " + DatabaseUtils.sqlEscapeString(String.valueOf(search)) +" ";
        Cursor cursor = dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            while (!cursor.isAfterLast()) {
                Hobbies_V2 hobbies_v21 =new Hobbies_V2();

                hobbies_v21.setId(cursor.getInt(0));
                hobbies_v21.setImg(cursor.getString(1));
                hobbies_v21.setBookmark(cursor.getInt(2));
                hobbies_v21.setPrice(cursor.getInt(3));
                hobbies_v21.setIsNew(cursor.getInt(4));
                hobbies_v21.setBought(cursor.getInt(5));
                hobbies_v21.setVip(cursor.getInt(6));
                hobbies_v21.setTitle(cursor.getString(7));
                hobbies_v21.setText(cursor.getString(8));
                hobbies_v21.setLink(cursor.getString(9));
                hobbies_v21.setImage(cursor.getString(10));
                hobbies_v21.setTextShare(cursor.getString(11));
                hobbies_v21.setType(cursor.getString(12));
                hobbies_v21.setDownloaded(cursor.getInt(13));
                hobbies_v21.setPreview(cursor.getString(18) ==null? "" : cursor.getString(18));
                hobbies_v2.add(hobbies_v21);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
    }
    /**
     * Reads new_sign_tbl rows of one type. isSave adds ColCheck = 1, so only checked signs come
     * back. Positions 0 to 5 map to id, title, icon, check, type and image.
     */
    public void setNewSign(Context mContext, List<ModelSign> sign, String type ,boolean isSave) {
        mDataBase dataBase =new mDataBase(mContext);
        dataBase.createDB();
        String query ="";
        if(!isSave) {
                query = "select * from "+"new_sign_tbl"+" where "+dataBase.ColType+" = " + quote(type);
        }else {
                // The type is quoted as text, and the check value 1 is compared as a number.
                query = "select * from "+"new_sign_tbl"+" where "+dataBase.ColType+" = " + quote(type) +" And "+dataBase.ColCheck + "=1";
            }

        Cursor cursor =dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if (cursor.getCount()>0){
            while (!cursor.isAfterLast()){
                ModelSign modelSign =new ModelSign();
                modelSign.setId(cursor.getInt(0));
                modelSign.setTitle(cursor.getString(1));
                modelSign.setIcon(cursor.getString(2));
                modelSign.setCheck(cursor.getInt(3));
                modelSign.setType(cursor.getString(4));
                modelSign.setImage(cursor.getString(5));
                sign.add(modelSign);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
    }
    /**
     * Returns the checked signs of every type, with the same positional mapping as setNewSign.
     */
    public void getAllSign(Context mContext, List<ModelSign> sign ) {
        mDataBase dataBase =new mDataBase(mContext);
        dataBase.createDB();
        String query = "select * from "+"new_sign_tbl"+" where "+dataBase.ColCheck + " = "+1;

        Cursor cursor =dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if (cursor.getCount()>0){
            while (!cursor.isAfterLast()){
                ModelSign modelSign =new ModelSign();
                modelSign.setId(cursor.getInt(0));
                modelSign.setTitle(cursor.getString(1));
                modelSign.setIcon(cursor.getString(2));
                modelSign.setCheck(cursor.getInt(3));
                modelSign.setType(cursor.getString(4));
                modelSign.setImage(cursor.getString(5));
                sign.add(modelSign);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
    }
    /**
     * Reads every sign_tag_tbl row as a tag and name pair, both looked up by column name.
     */
    public void setSignWithTag(Context context, List<SignList> signs) {
        mDataBase dataBase =new mDataBase(context);
        dataBase.createDB();
        String query ="select * from "+"sign_tag_tbl";
        Cursor cursor =dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if (cursor.getCount()>0){
            while (!cursor.isAfterLast()){
                SignList signList =new SignList();
                signList.setTag(cursor.getString(cursor.getColumnIndex(mDataBase.ColTag)));
                signList.setName(cursor.getString(cursor.getColumnIndex(mDataBase.ColName)));
                signs.add(signList);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
    }

    /**
     * Day count of the most recent compareMonth call, which is also its return value.
     */
    int size = 0;
    // Persian calendar: months 1-6 have 31 days, 7-11 have 30, month 12 has 30 in leap years and 29 otherwise
    public int compareMonth(int currentMonth , int currentYear ,List<StatisticModelFake> statisticModels){

        // Appends one model per day of the given month, numbered from 1, and returns the day
        // count, but only on the first call for each month number. addOne marks the month, and
        // later calls give 0 and add nothing. The flags carry no year, so month 3 of two different
        // years share one flag.
        switch (currentMonth) {
            case 1:
                // First call for month 1: addOne[0] is false, so 31 is stored and the flag is set.
                // Any later call for month 1 stores 0.
                monthsNumber[0] = addOne[0] ? 0 : 31;
                addOne[0] = true;
                break;
            case 2:
                monthsNumber[1] = addOne[1] ? 0 : 31;
                addOne[1] = true;
                break;
            case 3:
                monthsNumber[2] = addOne[2] ? 0 : 31;
                addOne[2] = true;
                break;
            case 4:
                monthsNumber[3] = addOne[3] ? 0 : 31;
                addOne[3] = true;
                break;
            case 5:
                monthsNumber[4] = addOne[4] ? 0 : 31;
                addOne[4] = true;
                break;
            case 6:
                monthsNumber[5] = addOne[5] ? 0 : 31;
                addOne[5] = true;
                break;
            case 7:
                // Months 7 to 11 follow the same first-call rule with 30 days.
                monthsNumber[6] = addOne[6] ? 0 : 30;
                addOne[6] = true;
                break;
            case 8:
                monthsNumber[7] = addOne[7] ? 0 : 30;
                addOne[7] = true;
                break;
            case 9:
                monthsNumber[8] = addOne[8] ? 0 : 30;
                addOne[8] = true;
                break;
            case 10:
                monthsNumber[9] = addOne[9] ? 0 : 30;
                addOne[9] = true;
                break;
            case 11:
                monthsNumber[10] = addOne[10] ? 0 : 30;
                addOne[10] = true;
                break;
            case 12:
                // A leap-year answer only changes month 12's count, and only on the first call for
                // month 12.
                if (PersianCalendarUtils.isPersianLeapYear(currentYear)) {
                    monthsNumber[11] = addOne[11] ? 0 : 30;
                } else {
                    monthsNumber[11] = addOne[11] ? 0 : 29;
                }
                addOne[11] = true;
                break;

        }
        // monthsNumber is zeroed at the end of every call, so at most one entry is non-zero here.
        // The sum is therefore just this month's days, or 0.
        size = monthsNumber[0] + monthsNumber[1] + monthsNumber[2] + monthsNumber[3] + monthsNumber[4]
                + monthsNumber[5] + monthsNumber[6] + monthsNumber[7] + monthsNumber[8] + monthsNumber[9]
                + monthsNumber[10] + monthsNumber[11];

        // Day numbers run from 1 to size inclusive, for example 1 to 29 for month 12 of a non-leap
        // year on its first call. A size of 0 adds nothing.
        for (int i = 1; i < size + 1; i++) {
            statisticModels.add(new StatisticModelFake(i,currentMonth,currentYear));
        }
        // Zeroing monthsNumber keeps one call's days out of the next sum, while addOne stays set.
        Arrays.fill(monthsNumber, 0);
        return size;
    }

    /**
     * Day counts per month, indexed by month minus one. Only compareMonth writes them, and each
     * call zeroes them again.
     */
    int[] monthsNumber = new int[]{0,0,0,0,0,0,0,0,0,0,0,0};
    /**
     * Seen flags per month, indexed by month minus one. compareMonth sets them and nothing in this
     * class clears them, so each month number adds day models once per instance.
     */
    boolean[] addOne = new boolean[]{false,false,false,false,false,false,false,false,false,false,false,false};

    List<String> stringList  = new ArrayList<>();
    /**
     * The row model being built in getStatisticsModel's loop.
     */
    StatisticModelFake waterModel;
    /**
     * Builds statistics from tbl_Events. With lessData it returns just the event models. Otherwise
     * it clears statisticsModels, adds the events to listNew, drops those outside the last five
     * months, and sorts listNew by year and month. It then fills statisticsModels with day models
     * from the earliest kept month up to the current one, and returns listNew.
     */
    public List<StatisticModelFake> getStatisticsModel(Context mContext, List<StatisticModelFake> statisticsModels,boolean lessData ){
        mDataBase dataBase =new mDataBase(mContext);
        dataBase.createDB();
        Gson gson = new Gson();
        // ss holds only this call's rows and is the value returned in lessData mode.
        List<StatisticModelFake> ss =new ArrayList<>();
        ss.clear();
        // In lessData mode, statisticsModels is left exactly as the caller passed it.
        if (!lessData){
            statisticsModels.clear();
        }
    // SQL sorts by ColDate text here, and listNew is sorted again by year and month below.
    String query ="SELECT * FROM "+"tbl_Events" +" ORDER BY " + dataBase.ColDate +" ASC ";
    Cursor cursor =dataBase.ReadFromDB(query);
    cursor.moveToFirst();
        if (cursor.getCount()>0){
        while (!cursor.isAfterLast()){
            waterModel = new StatisticModelFake();
            waterModel.setOverAll(cursor.getInt(3));
            waterModel.setWater(cursor.getString(2));
            // Column 1 is the event date, passed through DateManager.toOrganizeDate. Later code
            // splits this result on / and takes the year at index 0 and the month at index 1.
            waterModel.setDate(DateManager.toOrganizeDate(cursor.getString(1)));
            // Column 6 holds the pills as a JSON array of strings, the same text that
            // setEventPills writes with gson.toJson.
            pillss = gson.fromJson(cursor.getString(6),String[].class);
            waterModel.setWeight(cursor.getString(4));


            // A NULL or unparsable pill column becomes an empty list, so every model gets a
            // non-null pill list.
            if (pillss != null){
                stringLists = Arrays.asList(pillss);
            }else {
                stringLists = new ArrayList<>();
            }
            waterModel.setPills(stringLists);

            split = cursor.getString(1).split("/");
            ss.add(waterModel);
            cursor.moveToNext();
        }
        // lessData returns here, before listNew, addOne or monthsNumber are touched.
        if(lessData){
            cursor.close();
            dataBase.close();
            return ss;
        }
        // listNew is an instance field and is not cleared here, so rows from earlier calls on the
        // same instance are still in it alongside this call's rows.
        listNew.addAll(ss);
        // Today's year and month come from DateManager.getTodayDateForNotif(true), split on /.
        // limitMonthFun then removes from listNew each row of ss that falls outside this month and
        // the four before it.
        limitMonthFun(Integer.parseInt(DateManager.getTodayDateForNotif(true).split("/")[0]),
                Integer.parseInt(DateManager.getTodayDateForNotif(true).split("/")[1]),ss);

        // Sorts by year and month only, ignoring the day. Collections.sort is stable, so rows
        // within one month keep the ColDate order they came in with.
        Collections.sort(listNew, new Comparator<StatisticModelFake>() {
            @Override
            public int compare(StatisticModelFake o1, StatisticModelFake o2) {
                // Year and month text are joined and parsed, so parts 99 and 07 become 9907. This
                // only orders correctly when months carry the same number of digits.
                return Integer.parseInt(o1.getDate().split("/")[0] + o1.getDate().split("/")[1]) - Integer.parseInt(o2.getDate().split("/")[0] + o2.getDate().split("/")[1]);
            }
        });

        // If no rows survive, this block is skipped and only the current-month fill below runs.
        if(!listNew.isEmpty()){
            // The earliest year and month after sorting start the month walk.
            int startYear = Integer.parseInt(listNew.get(0).getDate().split("/")[0]);
            int startMonth = Integer.parseInt(listNew.get(0).getDate().split("/")[1]);
                // Both sides become the year followed by a two-digit month and are compared as
                // integers. For example, year 99 month 7 becomes 9907 and is filled only if it is
                // no later than nValue's global current date.
                if (Integer.parseInt(startYear +""+ (startMonth > 9? startMonth :"0"+startMonth))
                        <= Integer.parseInt(nValue.getGlobal().getCurrentDate().split("/")[0] + (Integer.parseInt(nValue.getGlobal().getCurrentDate().split("/")[1]) > 9 ? nValue.getGlobal().getCurrentDate().split("/")[1] : "0" + nValue.getGlobal().getCurrentDate().split("/")[1]))) {
                    compareMonth(startMonth,startYear,statisticsModels);
                }
            // Walks the sorted events from the second one on, advancing a month counter and
            // filling each new month that is not after the current one. Months already filled add
            // nothing because of addOne.
            for (int i = 0 ; i < listNew.size(); i++){
                if(i !=0){


                    // The counter advances by exactly one month per event, and only when that
                    // event's month differs from the counter.
                    if (startMonth != Integer.parseInt(listNew.get(i).getDate().split("/")[1])){
                        startMonth = startMonth + 1;
                    }
                    // Month 13 rolls over to month 1 of the next year, so year 5 month 12 plus one
                    // becomes year 6 month 1.
                    if (startMonth > 12){
                        startYear = startYear + 1;
                        startMonth = 1;
                    }


                    // Months after the current one are skipped, so events dated later than
                    // nValue's current date add no day models.
                    if (Integer.parseInt(startYear +""+ (startMonth > 9 ? startMonth : "0"+startMonth))
                            <= Integer.parseInt(nValue.getGlobal().getCurrentDate().split("/")[0] + (Integer.parseInt(nValue.getGlobal().getCurrentDate().split("/")[1]) > 9 ? nValue.getGlobal().getCurrentDate().split("/")[1] : "0" + nValue.getGlobal().getCurrentDate().split("/")[1]))) {
                        compareMonth(startMonth,startYear,statisticsModels);
                    }
                }
            }

        }

    }
    // Only reached when the cursor was empty. With lessData, the empty ss is returned.
    if(lessData){
        cursor.close();
        dataBase.close();
        return ss;
    }
    // Outside lessData, the current month from nValue's global date is always filled last. It adds
    // nothing if that month number was already filled on this instance.
    compareMonth(Integer.parseInt(nValue.getGlobal().getCurrentDate().split("/")[1]),Integer.parseInt(nValue.getGlobal().getCurrentDate().split("/")[0]),statisticsModels);
    cursor.close();
    dataBase.close();
        // Returns the listNew field itself rather than a copy, so a later getStatisticsModel call
        // on this instance also changes what the caller holds.
        return listNew;
}

    /**
     * Working year and month for limitMonthFun's backward walk.
     */
    int limitYear;
    int limitMonth;
    /**
     * listNew accumulates event models and is what getStatisticsModel returns. limitList holds the
     * five allowed year and month pairs.
     */
    List<StatisticModelFake> listNew = new ArrayList<>();
    List<StatisticModelFake> limitList = new ArrayList<>();
    /**
     * Keeps only the given month and the four before it. limitList is built by stepping back four
     * times, so year 3 month 2 gives 3/2, 3/1, 2/12, 2/11 and 2/10. Each model in the passed list
     * whose year and month match none of these is removed from listNew.
     */
    public void limitMonthFun(int year , int month,List<StatisticModelFake> statisticsModels){
        limitList.clear();
        limitMonth = month;
        limitYear = year;


            limitList.add(new StatisticModelFake(month,year));
            // Four steps back plus the starting month give five entries in limitList.
            for (int i = 0; i < 4; i++) {
                limitMonth = limitMonth - 1;
                // Stepping back from month 1 lands on month 12 of the previous year.
                if (limitMonth < 1) {
                    limitMonth = 12;
                    limitYear = limitYear -1;
                }
                limitList.add(new StatisticModelFake(limitMonth, limitYear));
            }

            boolean isLimit = false;
            // isLimit is reset for each model and set when any of the five entries matches.
            for (int j = 0 ; j < statisticsModels.size(); j++){
                isLimit = false;
                for (int i = 0 ; i < limitList.size(); i++){
                    // The model side joins year and month text exactly as stored, while the limit
                    // side pads the month to two digits. A match therefore needs the stored month
                    // to be two digits, such as 07.
                    if (Integer.parseInt(statisticsModels.get(j).getDate().split("/")[0] +statisticsModels.get(j).getDate().split("/")[1])
                            == Integer.parseInt(limitList.get(i).getYear() +""+ (limitList.get(i).getMonth() > 9? limitList.get(i).getMonth():"0"+limitList.get(i).getMonth()))){
                        isLimit = true;
                    }
                }
                if (!isLimit) {
                    // List.remove(Object) removes the first element equal to the model. Since
                    // getStatisticsModel put these same objects into listNew, each one is found
                    // while it is still there.
                    listNew.remove(statisticsModels.get(j));
                }
            }

    }
     /**
      * Working fields for getStatisticsModel's per-row JSON and date parsing.
      */
     String[] pillss;
    List<String> stringLists = new ArrayList<>();
    String[] split;


    /**
     * Walks all rows that have a weight, ordered by weight, largest first, and returns the column
     * value of the last row visited, which is the lowest. Events without a weight are skipped. An
     * empty table returns the text 0.
     */
    public String setMinWeight(Context mContext) {
        mDataBase dataBase =new mDataBase(mContext);
        String query ="SELECT * FROM "+"tbl_Events" +" WHERE " + dataBase.ColWeight +" IS NOT NULL ORDER BY " + dataBase.ColWeight +" DESC ";
        Cursor cursor =dataBase.ReadFromDB(query);
        String weight = "0";
        cursor.moveToFirst();
        if (cursor.getCount()>0){
            while (!cursor.isAfterLast()){
                // The weight is read by position 4 on every row, and only the value from the final
                // row is kept.
                weight = cursor.getString(4);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
        return weight;
    }

    /**
     * Replaces the list's content with the day models of one month. If compareMonth has already
     * filled that month number on this instance, the list ends up empty.
     */
    public void chooseSpecificMonth(int month, int year, List<StatisticModelFake> statisticsModels) {
        statisticsModels.clear();
        compareMonth(month, year, statisticsModels);

    }
    /**
     * Reads every tbl_Notif row. The notification id comes from position 5, and name, time, text
     * and date from positions 1 to 4.
     */
    public void setNotifList(Context mContext, List<NotifModel> notifList){
        mDataBase dataBase = new mDataBase(mContext);
        dataBase.createDB();
        String query = "select * from "+"tbl_Notif";
        Cursor cursor = dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if(cursor.getCount()>0){
            while (!cursor.isAfterLast()){
                NotifModel modulus = new NotifModel();
                // Position 0 is never read, so the model's id is the value at position 5.
                modulus.setNotifId(cursor.getInt(5));
                modulus.setName(cursor.getString(1));
                modulus.setTime(cursor.getString(2));
                modulus.setText(cursor.getString(3));
                modulus.setDate(cursor.getString(4));
                notifList.add(modulus);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
    }

    /**
     * Fills the caller's NotifModel from the row whose ColNotifKey equals id. The date is not
     * copied, and with no match the model is left unchanged.
     */
    public void setNotifListWithID(Context mContext, int id, NotifModel notifModel) {
        mDataBase dataBase = new mDataBase(mContext);
        dataBase.createDB();
        String query ="select * from "+"tbl_Notif" +" where "+dataBase.ColNotifKey+ " = "+id;
        Cursor cursor = dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if(cursor.getCount()>0){
            while (!cursor.isAfterLast()){
                notifModel.setNotifId(cursor.getInt(5));
                notifModel.setName(cursor.getString(1));
                notifModel.setTime(cursor.getString(2));
                notifModel.setText(cursor.getString(3));
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
    }


    /**
     * Reads the forum_table rows of one type. Each Forum_Item gets a nested owner_info built from
     * the same row's image and name columns.
     */
    public void setForum(Context mContext,List<Forum_Item> forumItems,String type){
        mDataBase dataBase = new mDataBase(mContext);
        dataBase.createDB();
        String query = "select * from "+"forum_table" +" where "+dataBase.ColType+" = "+quote(type);
        Cursor cursor =dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if(cursor.getCount()>0){
            while (!cursor.isAfterLast()){
                Forum_Item forumItem = new Forum_Item();
                owner_info ownerInfo = new owner_info();
                forumItem.setIdP(cursor.getInt(cursor.getColumnIndex(mDataBase.ColID)));
                forumItem.setTitle(cursor.getString(cursor.getColumnIndex(mDataBase.ColTitle)));
                forumItem.setQuestion(cursor.getString(cursor.getColumnIndex(mDataBase.ColDesc)));
                forumItem.setcLike(cursor.getInt(cursor.getColumnIndex(mDataBase.ColCLike)));
                forumItem.setcComments(cursor.getInt(cursor.getColumnIndex(mDataBase.ColcComent)));
                forumItem.setAnswered(cursor.getInt(cursor.getColumnIndex(mDataBase.ColIsAnswered)));
                forumItem.setIsAdminOffline(cursor.getInt(cursor.getColumnIndex(mDataBase.ColIsAdmin)));
                forumItem.setIsSelfOffline(cursor.getInt(cursor.getColumnIndex(mDataBase.ColIsSelf)));
                forumItem.setStatus(cursor.getInt(cursor.getColumnIndex(mDataBase.ColStatus)));
                forumItem.setCatId(cursor.getInt(cursor.getColumnIndex(mDataBase.ColCatID)));
                forumItem.setTimestamp(cursor.getString(cursor.getColumnIndex(mDataBase.ColTime)));
                forumItem.setTypeTabs(cursor.getString(cursor.getColumnIndex(mDataBase.ColType)));

                // The image column is read as an int for the social avatar, not as text.
                ownerInfo.setSocialAvatar(cursor.getInt(cursor.getColumnIndex(mDataBase.ColImage)));
                ownerInfo.setName(cursor.getString(cursor.getColumnIndex(mDataBase.ColName)));

                forumItem.setOwnerInfo(ownerInfo);

                forumItems.add(forumItem);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
    }

    /**
     * Reads every category_table row into a Forum_Item, filling only id, text, icon and count.
     */
    public void setCategory(Context mContext,List<Forum_Item> cat){
        mDataBase dataBase = new mDataBase(mContext);
        dataBase.createDB();
        String query = "select * from "+"category_table" ;
        Cursor cursor =dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if(cursor.getCount()>0){
            while (!cursor.isAfterLast()){
                Forum_Item category = new Forum_Item();
                category.setIdP(cursor.getInt(cursor.getColumnIndex(mDataBase.ColID)));
                category.setText(cursor.getString(cursor.getColumnIndex(mDataBase.ColTitle)));
                category.setIcon(cursor.getString(cursor.getColumnIndex(mDataBase.ColImage)));
                category.setCount(cursor.getInt(cursor.getColumnIndex(mDataBase.ColCount)));
                cat.add(category);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
    }
    /**
     * Reads the entertainment categories of one type from mDataBase.tblCatEntertainment, including
     * price, shop id and bought flag.
     */
    public void setEntertainmentCategory(Context mContext,List<CatObject> cat,String type){
        mDataBase dataBase = new mDataBase(mContext);
        dataBase.createDB();
        String query = "select * from "+mDataBase.tblCatEntertainment + " where "+mDataBase.ColType+" = "+ quote(type);
        Cursor cursor =dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if(cursor.getCount()>0){
            while (!cursor.isAfterLast()){
                CatObject catObject = new CatObject();
                catObject.setId(cursor.getInt(cursor.getColumnIndex(mDataBase.ColID)));
                catObject.setIcon(cursor.getString(cursor.getColumnIndex(mDataBase.ColImage)));
                catObject.setBanner(cursor.getString(cursor.getColumnIndex(mDataBase.ColBanner)));
                catObject.setType(cursor.getString(cursor.getColumnIndex(mDataBase.ColType)));
                catObject.setCount(cursor.getInt(cursor.getColumnIndex(mDataBase.ColCount)));
                catObject.setText(cursor.getString(cursor.getColumnIndex(mDataBase.ColDesc)));
                catObject.setPrice(cursor.getInt(cursor.getColumnIndex(mDataBase.ColPrice)));
                catObject.setShopID(cursor.getInt(cursor.getColumnIndex(mDataBase.ColShopID)));
                catObject.setBought(cursor.getInt(cursor.getColumnIndex(mDataBase.ColIS_Buy)));

                cat.add(catObject);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
    }
    /**
     * Copies user_data_table into the caller's object. The last row wins, and an empty table
     * leaves the object unchanged.
     */
    public void userProperties(Context mContext, userProperties properties){
        mDataBase dataBase = new mDataBase(mContext);
        dataBase.createDB();
        String query = "select * from "+"user_data_table";
        Cursor cursor =dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if(cursor.getCount()>0){
            while (!cursor.isAfterLast()){
                properties.setGolden(cursor.getInt(cursor.getColumnIndex(mDataBase.ColGolden)));
                properties.setPriceSendPost(cursor.getString(cursor.getColumnIndex(mDataBase.ColPriceSendPost)));

                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
    }


    /**
     * Stores the pill list of one event as a JSON array. If a tbl_Events row with that id exists,
     * its pill column is replaced; otherwise a new row is inserted with the id, the pills and the
     * date in two forms.
     */
    public void setEventPills(Context mContext, int eventId, List<String> pills, String searchIDTag, int limitNumberForEntity, String date){
        mDataBase dataBase = new mDataBase(mContext);
        dataBase.createDB();
        String query = "select * from "+"tbl_Events" +" where "+dataBase.ColID+" = "+eventId;
        Cursor cursor = dataBase.ReadFromDB(query);
        Gson gson = new Gson();
        // The existence check uses only the row count, so the cursor is not moved before deciding
        // between update and insert.
        if(cursor.getCount()> 0){
            String listString_ = gson.toJson(pills);
            // The JSON text is passed as a bound argument to execSQL, so quotes inside pill names
            // need no escaping. Only the numeric id is concatenated.
            String   querys =  "UPDATE "+"tbl_Events"+" SET "+dataBase.ColPill+" = ? where "+dataBase.ColID+" = "+eventId;

            dataBase.getWritableDatabase().execSQL(querys, new Object[]{listString_});
        }else {

            // A new row carries only id, pills and the two dates. Every other event column starts
            // out empty.
            ContentValues cv =new ContentValues();
            String listString = gson.toJson(pills);
            cv.put(dataBase.ColID,eventId);
            cv.put(dataBase.ColPill,listString);
            // ColDate gets the date passed through toOrganizeDate. _ColDate gets it after
            // DateManager.toMiladi and then toOrganizeDate, which is the form that range readers
            // such as setEventsDate compare against.
            cv.put(dataBase.ColDate, DateManager.toOrganizeDate(date));
            cv.put(dataBase._ColDate,DateManager.toOrganizeDate(DateManager.toMiladi(date)));
            dataBase.insert("tbl_Events", cv, new dbResults() {
                @Override
                public void onSuccessed() {
                    Log.i("lssssss", " smile ");
                }

                @Override
                public void onError() {
                    Log.i("lssssss", " cry ");
                }
            });
        }
        cursor.close();
        dataBase.close();

    }
    /**
     * Inserts a pregnancy row that holds only the week number. The result is read from isDone
     * right after insert returns, so it is true only if insert has called onSuccessed by then.
     */
    public boolean addPregnancy(Context context,String strPregnancyNo){
        boolean isOk;
        mDataBase dataBase = new mDataBase(context);
        dataBase.createDB();
        ContentValues cv =new ContentValues();
        cv.put(COL_WEEKS_NUMBER_PREGNANCY,strPregnancyNo);
        // A one-element array lets the anonymous callback change a value the method still reads,
        // because captured locals must be effectively final.
        final boolean []isDone = {false};
        dataBase.insert(PREGNANCY_TABLE_NAME, cv, new dbResults() {
            @Override
            public void onSuccessed() {
                isDone[0] = true;
            }

            @Override
            public void onError() {
                isDone[0] =false;

            }
        });
        // The helper is closed right after insert returns, before isDone is read.
        dataBase.close();
        isOk = isDone[0];
        return isOk;
    }
    /**
     * Deletes the pregnancy row with the given id, with the id built into the SQL. An id with no
     * matching row deletes nothing.
     */
    public void deleteTblPregnancyTableName(Context context,int lastIdPregnancy){
        mDataBase dataBase = new mDataBase(context);
        String querys =  "DELETE FROM "+PREGNANCY_TABLE_NAME +" WHERE "+
                COL_ID_PREGNANCY + " = " + lastIdPregnancy;
        dataBase.getWritableDatabase().execSQL(querys);
        dataBase.close();
    }
    /**
     * Inserts a gallery row with text, week, image and image id. On success the model gets the new
     * id from dataBase.getId(). It returns isDone as read right after insert returns.
     */
    public boolean addPregnancyItem(Context context, PregnancyWeeksModel pregnancyWeeksModel){
        boolean isOk;

        mDataBase dataBase = new mDataBase(context);
        dataBase.createDB();
        ContentValues cv =new ContentValues();
        cv.put(COL_TEXT_PREGNANCY,pregnancyWeeksModel.getTxtPregnancy());
        cv.put(COL_WEEKS_NUMBER_PREGNANCY,pregnancyWeeksModel.getWeeksNO());
        cv.put(COL_IMAGE_PREGNANCY,pregnancyWeeksModel.getImgPregnancy());
        cv.put(dataBase._ColID,pregnancyWeeksModel.getImageId());
        //isDone
        final boolean []isDone = {false};
        dataBase.insert(PREGNANCY_TABLE_NAME, cv, new dbResults() {
            @Override
            public void onSuccessed() {
                // The id is taken inside the callback, so the model only receives it when insert
                // calls onSuccessed.
                pregnancyWeeksModel.setId(dataBase.getId());
                isDone[0] = true;
            }

            @Override
            public void onError() {
                isDone[0] =false;

            }
        });
        dataBase.close();
        isOk = isDone[0];
        return isOk;
    }

    /**
     * Returns gallery rows with the newest id first, leaving out rows whose ColUpdateDelete is 2.
     */
    public List<PregnancyWeeksModel> getPregnancyRows(Context context){
        mDataBase dataBase = new mDataBase(context);
        List<PregnancyWeeksModel> pregnancyWeeksModels =new ArrayList<>();
        // In SQL, NULL <> 2 is not true, so rows with no value in ColUpdateDelete are left out as
        // well.
        String query = SQL_COMMAND_SELECT_PREGNANCY + " where "+ dataBase.ColUpdateDelete+ " <> 2 "  +" ORDER BY "+ COL_ID_PREGNANCY + " DESC ";
        Cursor cursor = dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if(cursor.getCount()>0){
            while(!cursor.isAfterLast()){
                PregnancyWeeksModel pModel  = new PregnancyWeeksModel();
                pModel.setId(cursor.getInt(cursor.getColumnIndex(COL_ID_PREGNANCY)));
                pModel.setUpdateDelete(cursor.getInt(cursor.getColumnIndex(dataBase.ColUpdateDelete)));
                pModel.setTxtPregnancy(cursor.getString(cursor.getColumnIndex(COL_TEXT_PREGNANCY)));
                pModel.setWeeksNO(cursor.getString(cursor.getColumnIndex(COL_WEEKS_NUMBER_PREGNANCY)));
                pModel.setImgPregnancy(cursor.getString(cursor.getColumnIndex(COL_IMAGE_PREGNANCY)));
                // The server link and the sent flag are read by literal column name, the same
                // names that insertUpdateGallery writes.
                pModel.setLink(cursor.getString(cursor.getColumnIndex("col_image_pregnancy_server")));
                pModel.setSendToServer(cursor.getInt(cursor.getColumnIndex("col_image_send_to_server")));
                pModel.setImageId(cursor.getString(cursor.getColumnIndex(dataBase._ColID)));


                pregnancyWeeksModels.add(pModel);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
        return pregnancyWeeksModels;
    }

    /**
     * Counts gallery rows using the same ColUpdateDelete filter as getPregnancyRows.
     */
    public int getCountPregnancyPic(Context context){
        mDataBase dataBase = new mDataBase(context);
        List<PregnancyWeeksModel> pregnancyWeeksModels =new ArrayList<>();
        String query = "SELECT COUNT("+ COL_ID_PREGNANCY +") as count "+
                " FROM "+ PREGNANCY_TABLE_NAME+ " WHERE " + dataBase.ColUpdateDelete+ " <> 2 ";
        Cursor cursor = dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        int count = 0;
        if(cursor.getCount()>0){
            // COUNT always yields exactly one row, so this branch runs even on an empty table and
            // reads 0.
            count = (cursor.getInt(cursor.getColumnIndex("count")));
        }
        cursor.close();
        dataBase.close();
        return count;
    }
    /**
     * Unlike getPregnancyRows, this keeps rows marked 2, so the sync also sees entries flagged for
     * deletion.
     */
    public List<PregnancyWeeksModel> getPregnancyRowsForServerSync(Context context){
        mDataBase dataBase = new mDataBase(context);
        List<PregnancyWeeksModel> pregnancyWeeksModels =new ArrayList<>();
        String query = SQL_COMMAND_SELECT_PREGNANCY  +" ORDER BY "+ COL_ID_PREGNANCY + " DESC ";
        Cursor cursor = dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if(cursor.getCount()>0){
            while(!cursor.isAfterLast()){
                PregnancyWeeksModel pModel  = new PregnancyWeeksModel();
                pModel.setId(cursor.getInt(cursor.getColumnIndex(COL_ID_PREGNANCY)));
                pModel.setTxtPregnancy(cursor.getString(cursor.getColumnIndex(COL_TEXT_PREGNANCY)));
                pModel.setWeeksNO(cursor.getString(cursor.getColumnIndex(COL_WEEKS_NUMBER_PREGNANCY)));
                pModel.setImgPregnancy(cursor.getString(cursor.getColumnIndex(COL_IMAGE_PREGNANCY)));
                pModel.setLink(cursor.getString(cursor.getColumnIndex("col_image_pregnancy_server")));
                pModel.setSendToServer(cursor.getInt(cursor.getColumnIndex("col_image_send_to_server")));

                pModel.setUpdateDelete(cursor.getInt(cursor.getColumnIndex(dataBase.ColUpdateDelete)));
                pModel.setImageId(cursor.getString(cursor.getColumnIndex(dataBase._ColID)));


                pregnancyWeeksModels.add(pModel);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
        return pregnancyWeeksModels;
    }
    /**
     * Same mapping and filter as getPregnancyRows, limited to one week number.
     */
    public List<PregnancyWeeksModel> getPregnancyRowsFilterWeek(Context context,int week){
        mDataBase dataBase = new mDataBase(context);
        List<PregnancyWeeksModel> pregnancyWeeksModels =new ArrayList<>();
        // week is concatenated as an integer, while the week column is written from getWeeksNO as
        // text elsewhere. The comparison follows SQLite's affinity rules for that column.
        String query = SQL_COMMAND_SELECT_PREGNANCY +" where "+COL_WEEKS_NUMBER_PREGNANCY+" = "+week+  " and "+ dataBase.ColUpdateDelete+ " <> 2 "  +" ORDER BY "+ COL_ID_PREGNANCY + " DESC ";
        Cursor cursor = dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if(cursor.getCount()>0){
            while(!cursor.isAfterLast()){
                PregnancyWeeksModel pModel  = new PregnancyWeeksModel();
                pModel.setId(cursor.getInt(cursor.getColumnIndex(COL_ID_PREGNANCY)));
                pModel.setUpdateDelete(cursor.getInt(cursor.getColumnIndex(dataBase.ColUpdateDelete)));

                pModel.setTxtPregnancy(cursor.getString(cursor.getColumnIndex(COL_TEXT_PREGNANCY)));
                pModel.setWeeksNO(cursor.getString(cursor.getColumnIndex(COL_WEEKS_NUMBER_PREGNANCY)));
                pModel.setImgPregnancy(cursor.getString(cursor.getColumnIndex(COL_IMAGE_PREGNANCY)));
                pModel.setLink(cursor.getString(cursor.getColumnIndex("col_image_pregnancy_server")));
                pModel.setSendToServer(cursor.getInt(cursor.getColumnIndex("col_image_send_to_server")));
                pModel.setImageId(cursor.getString(cursor.getColumnIndex(dataBase._ColID)));


                pregnancyWeeksModels.add(pModel);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
        return pregnancyWeeksModels;
    }

    /**
     * Overwrites the text, week, image and update/delete marker of the row with the given id.
     * Setting the marker to 2 hides the row from getPregnancyRows, while the sync reader still
     * returns it. Returns isDone as read right after update returns.
     */
    public boolean updatePregnancyRow(Context context, PregnancyWeeksModel pregnancyWeeksModel, int id){
        boolean isOk;
        mDataBase dataBase = new mDataBase(context);
        ContentValues cv = new ContentValues();
        cv.put(COL_TEXT_PREGNANCY, pregnancyWeeksModel.getTxtPregnancy());
        cv.put(COL_WEEKS_NUMBER_PREGNANCY, pregnancyWeeksModel.getWeeksNO());
        cv.put(COL_IMAGE_PREGNANCY, pregnancyWeeksModel.getImgPregnancy());
        // This marker is the only column the gallery readers filter on besides week.
        cv.put(dataBase.ColUpdateDelete, pregnancyWeeksModel.getUpdateDelete());


        final boolean []isDone = {false};
        // Rows are matched by COL_ID_PREGNANCY against the id turned into text.
        dataBase.update(PREGNANCY_TABLE_NAME, cv, COL_ID_PREGNANCY, String.valueOf(id), new dbResults() {
            @Override
            public void onSuccessed() {
                isDone[0] =true;

            }

            @Override
            public void onError() {
                isDone[0] =false;
            }
        });
        dataBase.close();
        isOk = isDone[0];
        return isOk;
    }

    /**
     * Inserts a steps row with zero steps and today's date, returning isDone as read after insert
     * returns.
     */
    public boolean addStep(Context context){
         boolean isOk;
        mDataBase dataBase = new mDataBase(context);
        dataBase.createDB();
        ContentValues cv =new ContentValues();
        cv.put(COL_STEP,0);
        // Today's date comes from getTodayDateForNotif(true) and is passed through toOrganizeDate,
        // the same pair used for the statistics limit.
        cv.put(COL_DATE, DateManager.toOrganizeDate(DateManager.getTodayDateForNotif(true)));
        final boolean []isDone = {false};
        dataBase.insert(STEP_TABLE_NAME, cv, new dbResults() {
            @Override
            public void onSuccessed() {
                isDone[0] = true;
            }

            @Override
            public void onError() {
                isDone[0] =false;

            }
        });
        dataBase.close();
        isOk = isDone[0];
        return isOk;
    }

    /**
     * Reads list tool rows for one tag and category, with undone rows before done ones by ColDone
     * ascending, then by id. The id order is ascending for most tags, and descending for
     * my_sismoony so its newest entries lead each group.
     */
    public void SetListSismoony(Context mContext, List<ModelItemTools> modelItemTools, String tagSelect, String cat ) {
        mDataBase dataBase =new mDataBase(mContext);
        dataBase.createDB();
        String query ="";
        // ASC only sets the direction of the id tie-break. The done ordering stays ascending in
        // both cases.
        String ASC = " asc ";
        if(tagSelect.equals("my_sismoony")){
            ASC = " desc "; }
            // Tag and category are both quoted as text.
            query ="select * from "+dataBase.List_Tools + " where " + dataBase.ColTag  + " = " + quote(tagSelect) +" AND col_cat = " +quote(cat)+" order by "+dataBase.ColDone + " asc " + " , " +dataBase.ColID +ASC;

        Cursor cursor =dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if (cursor.getCount()>0){
            while (!cursor.isAfterLast()){
                ModelItemTools itemTools =new ModelItemTools();
                itemTools.setText(cursor.getString(cursor.getColumnIndex(mDataBase.ColText)));
                itemTools.setTitle(cursor.getString(cursor.getColumnIndex(mDataBase.ColTitle)));
                itemTools.setTag(cursor.getString(cursor.getColumnIndex(mDataBase.ColTag)));
                itemTools.setState( cursor.getInt(cursor.getColumnIndex(mDataBase.ColState)));
                itemTools.setId(cursor.getInt(cursor.getColumnIndex(mDataBase.ColID)));
                itemTools.setType(cursor.getString(cursor.getColumnIndex(mDataBase.ColType)));
                itemTools.setCat(cursor.getString(cursor.getColumnIndex("col_cat")));
                itemTools.setDone(cursor.getInt(cursor.getColumnIndex(mDataBase.ColDone)));

                modelItemTools.add(itemTools);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();

    }

    /**
     * Like SetListSismoony, but with the id order fixed to ascending. allCat drops the category
     * filter, so every category of the tag comes back.
     */
    public void SetListSismoonyBag(Context mContext, List<ModelItemTools> modelItemTools, String tagSelect, String cat, boolean allCat ) {
        mDataBase dataBase =new mDataBase(mContext);
        dataBase.createDB();
        String query ="";
        // With allCat true, cat is never read.
        if (allCat) {
            query ="select * from "+dataBase.List_Tools + " where " + dataBase.ColTag  + " = " + quote(tagSelect) +" order by "+dataBase.ColDone + " asc "  + " , " +dataBase.ColID +" asc ";

        }else {
            query ="select * from "+dataBase.List_Tools + " where " + dataBase.ColTag  + " = " + quote(tagSelect) +" AND col_cat = " +quote(cat)+" order by "+dataBase.ColDone + " asc " + " , " +dataBase.ColID +" asc ";
        }
        Cursor cursor =dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if (cursor.getCount()>0){
            while (!cursor.isAfterLast()){
                ModelItemTools itemTools =new ModelItemTools();
                itemTools.setText(cursor.getString(cursor.getColumnIndex(mDataBase.ColText)));
                itemTools.setTitle(cursor.getString(cursor.getColumnIndex(mDataBase.ColTitle)));
                itemTools.setTag(cursor.getString(cursor.getColumnIndex(mDataBase.ColTag)));
                itemTools.setState( cursor.getInt(cursor.getColumnIndex(mDataBase.ColState)));
                itemTools.setId(cursor.getInt(cursor.getColumnIndex(mDataBase.ColID)));
                itemTools.setType(cursor.getString(cursor.getColumnIndex(mDataBase.ColType)));
                itemTools.setCat(cursor.getString(cursor.getColumnIndex("col_cat")));
                itemTools.setDone(cursor.getInt(cursor.getColumnIndex(mDataBase.ColDone)));

                modelItemTools.add(itemTools);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();

    }

    /**
     * Reads every row of one tag with the newest id first, with no category filter and no done
     * ordering.
     */
    public void setMyListSismo(Context mContext, List<ModelItemTools> modelItemTools, String myQ ) {
        mDataBase dataBase =new mDataBase(mContext);
        dataBase.createDB();
        String query ="select * from "+dataBase.List_Tools + " where " + dataBase.ColTag  + " = " + quote(myQ) +" order by "+dataBase.ColID +" desc ";

        Cursor cursor =dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if (cursor.getCount()>0){
            while (!cursor.isAfterLast()){
                ModelItemTools itemTools =new ModelItemTools();
                itemTools.setText(cursor.getString(cursor.getColumnIndex(mDataBase.ColText)));
                itemTools.setTitle(cursor.getString(cursor.getColumnIndex(mDataBase.ColTitle)));
                itemTools.setTag(cursor.getString(cursor.getColumnIndex(mDataBase.ColTag)));
                itemTools.setState( cursor.getInt(cursor.getColumnIndex(mDataBase.ColState)));
                itemTools.setId(cursor.getInt(cursor.getColumnIndex(mDataBase.ColID)));
                itemTools.setType(cursor.getString(cursor.getColumnIndex(mDataBase.ColType)));
                itemTools.setCat(cursor.getString(cursor.getColumnIndex("col_cat")));
                itemTools.setDone(cursor.getInt(cursor.getColumnIndex(mDataBase.ColDone)));

                modelItemTools.add(itemTools);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();

    }


    /**
     * The same query as SetListSismoonyBag with allCat set to false: tag and category, undone
     * first, then id ascending.
     */
    public void SetListBag(Context mContext, List<ModelItemTools> modelItemTools, String tagSelect, String cat ) {
        mDataBase dataBase =new mDataBase(mContext);
        dataBase.createDB();
        String query ="select * from "+dataBase.List_Tools + " where " + dataBase.ColTag  + " = " + quote(tagSelect) +" AND col_cat = " +quote(cat)+" order by "+dataBase.ColDone + " asc " + " , " +dataBase.ColID +" asc ";
        Cursor cursor =dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if (cursor.getCount()>0){
            while (!cursor.isAfterLast()){
                ModelItemTools itemTools =new ModelItemTools();
                itemTools.setText(cursor.getString(cursor.getColumnIndex(mDataBase.ColText)));
                itemTools.setTitle(cursor.getString(cursor.getColumnIndex(mDataBase.ColTitle)));
                itemTools.setTag(cursor.getString(cursor.getColumnIndex(mDataBase.ColTag)));
                itemTools.setState( cursor.getInt(cursor.getColumnIndex(mDataBase.ColState)));
                itemTools.setId(cursor.getInt(cursor.getColumnIndex(mDataBase.ColID)));
                itemTools.setType(cursor.getString(cursor.getColumnIndex(mDataBase.ColType)));
                itemTools.setCat(cursor.getString(cursor.getColumnIndex("col_cat")));
                itemTools.setDone(cursor.getInt(cursor.getColumnIndex(mDataBase.ColDone)));

                modelItemTools.add(itemTools);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();

    }
    /**
     * Reads every row of one tag. There is no ORDER BY, so the row order is whatever SQLite
     * returns.
     */
    public void setMyListBag(Context mContext, List<ModelItemTools> modelItemTools, String myQ ) {
        mDataBase dataBase =new mDataBase(mContext);
        dataBase.createDB();
        String query ="select * from "+dataBase.List_Tools + " where " + dataBase.ColTag  + " = " + quote(myQ);

        Cursor cursor =dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if (cursor.getCount()>0){
            while (!cursor.isAfterLast()){
                ModelItemTools itemTools =new ModelItemTools();
                itemTools.setText(cursor.getString(cursor.getColumnIndex(mDataBase.ColText)));
                itemTools.setTitle(cursor.getString(cursor.getColumnIndex(mDataBase.ColTitle)));
                itemTools.setTag(cursor.getString(cursor.getColumnIndex(mDataBase.ColTag)));
                itemTools.setState( cursor.getInt(cursor.getColumnIndex(mDataBase.ColState)));
                itemTools.setId(cursor.getInt(cursor.getColumnIndex(mDataBase.ColID)));
                itemTools.setType(cursor.getString(cursor.getColumnIndex(mDataBase.ColType)));
                itemTools.setCat(cursor.getString(cursor.getColumnIndex("col_cat")));
                itemTools.setDone(cursor.getInt(cursor.getColumnIndex(mDataBase.ColDone)));

                modelItemTools.add(itemTools);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();

    }
    /**
     * Reads every row of one tag with the newest id first.
     */
    public void setQuestionList(Context mContext, List<ModelItemTools> modelItemTools, String tag) {
        mDataBase dataBase =new mDataBase(mContext);
        dataBase.createDB();
        String query ="select * from "+dataBase.List_Tools + " where " + dataBase.ColTag  + " = " + quote(tag) + " order by "+dataBase.ColID +" desc ";

        Cursor cursor =dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if (cursor.getCount()>0){
            while (!cursor.isAfterLast()){
                ModelItemTools itemTools =new ModelItemTools();
                itemTools.setText(cursor.getString(cursor.getColumnIndex(mDataBase.ColText)));
                itemTools.setTitle(cursor.getString(cursor.getColumnIndex(mDataBase.ColTitle)));
                itemTools.setTag(cursor.getString(cursor.getColumnIndex(mDataBase.ColTag)));
                itemTools.setState( cursor.getInt(cursor.getColumnIndex(mDataBase.ColState)));
                itemTools.setId(cursor.getInt(cursor.getColumnIndex(mDataBase.ColID)));
                itemTools.setType(cursor.getString(cursor.getColumnIndex(mDataBase.ColType)));
                itemTools.setCat(cursor.getString(cursor.getColumnIndex("col_cat")));
                itemTools.setDone(cursor.getInt(cursor.getColumnIndex(mDataBase.ColDone)));

                modelItemTools.add(itemTools);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();

    }
    /**
     * Reads the rows of one tag and category with the oldest id first.
     */
    public void setQuestionListCat(Context mContext, List<ModelItemTools> modelItemTools, String tag,String cat) {
        mDataBase dataBase =new mDataBase(mContext);
        dataBase.createDB();
        String query ="select * from "+dataBase.List_Tools + " where " + dataBase.ColTag  + " = " + quote(tag) + " and col_cat = "+quote(cat)+ " order by "+dataBase.ColID +" asc ";

        Cursor cursor =dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if (cursor.getCount()>0){
            while (!cursor.isAfterLast()){
                ModelItemTools itemTools =new ModelItemTools();
                itemTools.setText(cursor.getString(cursor.getColumnIndex(mDataBase.ColText)));
                itemTools.setTitle(cursor.getString(cursor.getColumnIndex(mDataBase.ColTitle)));
                itemTools.setTag(cursor.getString(cursor.getColumnIndex(mDataBase.ColTag)));
                itemTools.setState( cursor.getInt(cursor.getColumnIndex(mDataBase.ColState)));
                itemTools.setId(cursor.getInt(cursor.getColumnIndex(mDataBase.ColID)));
                itemTools.setType(cursor.getString(cursor.getColumnIndex(mDataBase.ColType)));
                itemTools.setCat(cursor.getString(cursor.getColumnIndex("col_cat")));
                itemTools.setDone(cursor.getInt(cursor.getColumnIndex(mDataBase.ColDone)));

                modelItemTools.add(itemTools);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();

    }

    /**
     * Reads list tool rows from three fixed tags at once, sorted by id ascending.
     */
    public void getAllListTools(Context mContext, List<ModelItemTools> modelItemTools,String tag){
        mDataBase dataBase = new mDataBase(mContext);
        dataBase.createDB();
        String query = "";
        // Any tag beginning with my selects my_q, my_sismoony and my_Bag. Every other tag selects
        // q_list, Bag_list and sismoony_list. Only the prefix of the argument matters.
        if(tag.startsWith("my")){
           query = "select * from " + dataBase.List_Tools + " where " + dataBase.ColTag + " = 'my_q' " + "or " + dataBase.ColTag + " = 'my_sismoony' " + "or " + dataBase.ColTag + " = 'my_Bag' " + "order by "+ dataBase.ColID + " asc ";}else {

            query = "select * from " + dataBase.List_Tools + " where " + dataBase.ColTag + " = 'q_list' " + "or " + dataBase.ColTag + " = 'Bag_list' " + "or " + dataBase.ColTag + " = 'sismoony_list' " + "order by "+ dataBase.ColID + " asc "    ;
        }
        Cursor cursor = dataBase.ReadFromDB(query);
        cursor.moveToFirst();

        if (cursor.getCount()>0){
            while (!cursor.isAfterLast()){
                ModelItemTools itemTools =new ModelItemTools();
                itemTools.setText(cursor.getString(cursor.getColumnIndex(mDataBase.ColText)));
                itemTools.setTitle(cursor.getString(cursor.getColumnIndex(mDataBase.ColTitle)));
                itemTools.setTag(cursor.getString(cursor.getColumnIndex(mDataBase.ColTag)));
                itemTools.setState( cursor.getInt(cursor.getColumnIndex(mDataBase.ColState)));
                itemTools.setId(cursor.getInt(cursor.getColumnIndex(mDataBase.ColID)));
                itemTools.setType(cursor.getString(cursor.getColumnIndex(mDataBase.ColType)));
                itemTools.setCat(cursor.getString(cursor.getColumnIndex("col_cat")));
                itemTools.setDone(cursor.getInt(cursor.getColumnIndex(mDataBase.ColDone)));
                modelItemTools.add(itemTools);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
    }


    /**
     * Reads every doctor_list row, sorted by state and then date, both ascending.
     */
    public void setDoctorList(Context context, List<ModelDoctor> modelDoctors) {
        mDataBase dataBase =new mDataBase(context);
        dataBase.createDB();
        // The SQL sort uses the stored date text, before any conversion.
        String query ="select * from "+"doctor_list" +" order by "+dataBase.ColState+" asc "+" , "+dataBase.ColDate+" asc ";
        Cursor cursor =dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if (cursor.getCount()>0){
            while (!cursor.isAfterLast()){
                ModelDoctor doctor  = new ModelDoctor();
                //set values

                doctor.setId(cursor.getInt(cursor.getColumnIndex(mDataBase.ColID)));
                doctor.setAppointmentType(cursor.getString(cursor.getColumnIndex(mDataBase.ColappointmentType)));
                doctor.setBabyKick(cursor.getString(cursor.getColumnIndex(mDataBase.ColBabyKick)));
                doctor.setContractions(cursor.getString(cursor.getColumnIndex(mDataBase.ColContractions)));
                doctor.setDoctorName(cursor.getString(cursor.getColumnIndex(mDataBase.ColDoctorName)));
                doctor.setWeight(cursor.getString(cursor.getColumnIndex(mDataBase.ColWeight)));
                // Only this reader passes the date through DateManager.toShamsi.
                // setDoctorListWithID and DoctorTime keep the stored form.
                doctor.setDate(DateManager.toShamsi(cursor.getString(cursor.getColumnIndex(mDataBase.ColDate))));
                doctor.setState(cursor.getInt(cursor.getColumnIndex(mDataBase.ColState)));

                modelDoctors.add(doctor);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
    }

    /**
     * Fills the caller's ModelDoctor from the row with that id, keeping the stored date as it is.
     * With no match, the model is left unchanged.
     */
    public void setDoctorListWithID(Context mContext, ModelDoctor doctor, int id){
        mDataBase dataBase = new mDataBase(mContext);
        dataBase.createDB();
        String query = "select * from "+"doctor_list" +" where "+mDataBase.ColID+" = "+id;
        Cursor cursor = dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if(cursor.getCount()> 0) {
            while (!cursor.isAfterLast()) {
                //set value
                doctor.setId(cursor.getInt(cursor.getColumnIndex(mDataBase.ColID)));
                doctor.setAppointmentType(cursor.getString(cursor.getColumnIndex(mDataBase.ColappointmentType)));
                doctor.setBabyKick(cursor.getString(cursor.getColumnIndex(mDataBase.ColBabyKick)));
                doctor.setContractions(cursor.getString(cursor.getColumnIndex(mDataBase.ColContractions)));
                doctor.setDoctorName(cursor.getString(cursor.getColumnIndex(mDataBase.ColDoctorName)));
                doctor.setWeight(cursor.getString(cursor.getColumnIndex(mDataBase.ColWeight)));
                doctor.setDate(cursor.getString(cursor.getColumnIndex(mDataBase.ColDate)));
                doctor.setState(cursor.getInt(cursor.getColumnIndex(mDataBase.ColState)));
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
    }

  /**
   * Static writer. With isUpdate, the row whose COL_ID_WISH equals the model's id is updated with
   * a null callback; otherwise a new row is inserted. Both callbacks are empty, so the caller
   * learns nothing about the result.
   */
  public  static void addWish(Context context ,WishesListModel wishesListModel, boolean isUpdate){

        mDataBase dataBase = new mDataBase(context);
        dataBase.createDB();
        ContentValues cv = new ContentValues();
        cv.put(COL_WISHFUL_NAME,wishesListModel.getWishfulName());
        cv.put(COL_DATE_WISH,wishesListModel.getWishDate());
        cv.put(COL_OWNER_WISH,wishesListModel.isWishOwner());
        cv.put(COL_CONTENT_WISH,wishesListModel.getWishContent());
        cv.put(COL_WISH_ACHIEVE,wishesListModel.getWishAchieve());
        // The update matches by id, while insertUpdateWish matches by wishful name.
        if (isUpdate) {
            dataBase.update(WISHES_LIST_TABLE_NAME, cv, COL_ID_WISH, String.valueOf(wishesListModel.getId()), null);
        }else{
            dataBase.insert(WISHES_LIST_TABLE_NAME, cv, new dbResults() {
                @Override
                public void onSuccessed() {

                }

                @Override
                public void onError() {

                }
            });
        }
        dataBase.close();
    }

    /**
     * Writes a wish, converting its date with DateManager.toShamsi first. An existing wish is
     * found by its wishful name alone, so every row with that name receives the new values.
     */
    public  static void insertUpdateWish(Context context, WishesListModel wishesListModel, boolean isWishExist){
        mDataBase dataBase = new mDataBase(context);
        dataBase.createDB();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_WISHFUL_NAME,wishesListModel.getWishfulName());
        contentValues.put(COL_DATE_WISH, DateManager.toShamsi(wishesListModel.getWishDate()));
        contentValues.put(COL_OWNER_WISH,wishesListModel.isWishOwner());
        contentValues.put(COL_CONTENT_WISH,wishesListModel.getWishContent());
        contentValues.put(COL_WISH_ACHIEVE,wishesListModel.getWishAchieve());


        if(isWishExist){
            // This calls the writable database's update directly, bypassing the helper's update
            // wrapper, with the name as a bound argument.
            dataBase.getWritableDatabase().update(WISHES_LIST_TABLE_NAME,contentValues,COL_WISHFUL_NAME + "=?",new String []{wishesListModel.getWishfulName()});

        }else{
            dataBase.insert(WISHES_LIST_TABLE_NAME, contentValues, new dbResults() {
                @Override
                public void onSuccessed() {
                }

                @Override
                public void onError() {
                }
            });
        }
        dataBase.close();

    }

    /**
     * Writes a gallery row coming from the server and sets col_image_send_to_server to 1. With
     * isWishExist, the rows matching both week number and server link are updated; otherwise a row
     * is inserted.
     */
    public  static void insertUpdateGallery(Context context, PregnancyWeeksModel pregnancyWeeksModel ,boolean isWishExist){
        mDataBase dataBase = new mDataBase(context);
        dataBase.createDB();
        ContentValues contentValues = new ContentValues();

        contentValues.put(COL_TEXT_PREGNANCY,pregnancyWeeksModel.getTxtPregnancy());
        contentValues.put(COL_WEEKS_NUMBER_PREGNANCY, pregnancyWeeksModel.getWeeksNO());
        contentValues.put("col_image_pregnancy_server",pregnancyWeeksModel.getLink());
        contentValues.put("col_image_send_to_server",1);

        if(isWishExist){
            // Week and link are both bound arguments, and a row matches only if both are equal.
            dataBase.getWritableDatabase().update(PREGNANCY_TABLE_NAME,contentValues
                    ,COL_WEEKS_NUMBER_PREGNANCY + "=? and " + "col_image_pregnancy_server" + "=?"
                    ,new String []{pregnancyWeeksModel.getWeeksNO(), pregnancyWeeksModel.getLink()});
        }else{
            // insert gets a null callback here, while other writers pass an empty dbResults.
            dataBase.insert(PREGNANCY_TABLE_NAME, contentValues, null);
        }
        dataBase.close();

    }

    /**
     * Writes a kick counter entry. The update branch matches rows by count, time and date
     * together; otherwise a row is inserted with a null callback.
     */
    public  static void insertUpdateKick(Context context , ModelKickCounter model ,boolean isExist){
        mDataBase dataBase = new mDataBase(context);
        dataBase.createDB();
        ContentValues contentValues = new ContentValues();
        contentValues.put(mDataBase.ColCount,model.getCount());
        contentValues.put(mDataBase.ColTime,model.getTime());
        contentValues.put(mDataBase.ColDate,model.getDate());


        if(isExist){
            // The count is bound as text, built with String.valueOf from the model's number.
            dataBase.getWritableDatabase().update(mDataBase.kick_Counter,contentValues,
                    mDataBase.ColCount + "=? and " + mDataBase.ColTime + "=? and " + mDataBase.ColDate+ "=?" ,
                    new String []{String.valueOf(model.getCount()),model.getTime(),model.getDate()});

        }else{
            dataBase.insert(mDataBase.kick_Counter, contentValues, null);
        }
        dataBase.close();
    }

    /**
     * Writes a doctor appointment. The update branch finds rows by the model's current doctor name
     * and date, so it only reaches a row whose name and date already equal them.
     */
    public  static void insertUpdateDoctor(Context context , ModelDoctor model ,boolean isExist){
        mDataBase dataBase = new mDataBase(context);
        dataBase.createDB();
        ContentValues contentValues = new ContentValues();
        contentValues.put(mDataBase.ColappointmentType,model.getAppointmentType());
        contentValues.put(mDataBase.ColBabyKick,model.getBabyKick());
        contentValues.put(mDataBase.ColContractions,model.getContractions());
        contentValues.put(mDataBase.ColDoctorName,model.getDoctorName());
        contentValues.put(mDataBase.ColWeight,model.getWeight());
        contentValues.put(mDataBase.ColDate,model.getDate());

        if(isExist){
            // Type, baby kick, contractions and weight are the values this update can actually
            // change on a matched row.
            dataBase.getWritableDatabase().update("doctor_list",contentValues
                    ,mDataBase.ColDoctorName + "=? and " + mDataBase.ColDate + "=?"
                    ,new String []{model.getDoctorName(),model.getDate()});
        }else{
            dataBase.insert("doctor_list", contentValues,new dbResults(){

                @Override
                public void onSuccessed() {

                }

                @Override
                public void onError() {

                }
            });
        }
        dataBase.close();
    }

    /**
     * Writes a name list entry. Existing rows are matched by name, type and meaning together.
     */
    public  static void insertUpdateName(Context context , ModelListName model ,boolean isExist){
        mDataBase dataBase = new mDataBase(context);
        dataBase.createDB();
        ContentValues contentValues = new ContentValues();
        contentValues.put(mDataBase.ColName,model.getName());
        contentValues.put(mDataBase.ColType,model.getType());
        contentValues.put(mDataBase.ColMeaning,model.getMeaning());
        contentValues.put(mDataBase.ColRecommender,model.getRecommender());
        contentValues.put(mDataBase.ColRishe,model.getRishe());
        contentValues.put(mDataBase.ColTag,model.getTag());
        contentValues.put(mDataBase.ColLetters,model.getLetters());
        contentValues.put(mDataBase.ColState,model.getState());

        if(isExist){
            // Tag, letters, recommender, root and state are the fields this update can change on a
            // matched row.
            dataBase.getWritableDatabase().update("list_name",contentValues
                    ,mDataBase.ColName + "=? and " + mDataBase.ColType + "=? and "+ mDataBase.ColMeaning + "=?"
                    ,new String []{model.getName(),model.getType(),model.getMeaning()});
        }else{
            dataBase.insert("list_name", contentValues, null);
        }
        dataBase.close();
    }

    /**
     * Writes a list tool item. Existing rows are matched by category, tag, text and title.
     */
    public  static void insertUpdateTools(Context context , ModelItemTools model ,boolean isExist){
        mDataBase dataBase = new mDataBase(context);

        dataBase.createDB();
        ContentValues contentValues = new ContentValues();
        contentValues.put(mDataBase.ColTitle,model.getTitle());
        contentValues.put(mDataBase.ColText,model.getText());
        contentValues.put(mDataBase.ColTag,model.getTag());
        contentValues.put(mDataBase.ColType,model.getType());
        contentValues.put("col_cat",model.getCat());
        contentValues.put(mDataBase.ColDone,model.getDone());


        if(isExist){
            // The four match keys are written back with the same values, so on a matched row this
            // update only changes the type and the done flag.
            dataBase.getWritableDatabase().update(mDataBase.List_Tools,contentValues
                    ,"col_cat" + "=? and " + mDataBase.ColTag + "=? and "+ mDataBase.ColText + "=? "
                            + "and "+ mDataBase.ColTitle + "=?"
                    ,new String []{model.getCat(),model.getTag(),model.getText(),model.getTitle()});
        }else{
            dataBase.insert(mDataBase.List_Tools, contentValues,new dbResults(){

                @Override
                public void onSuccessed() {

                }

                @Override
                public void onError() {

                }
            });
        }
        dataBase.close();
    }

    /**
     * Returns every wish sorted by the achieve flag ascending, then by date text ascending, with
     * columns read by position 0 to 5.
     */
    public List<WishesListModel> getWishesList(Context context){
        mDataBase dataBase = new mDataBase(context);
        dataBase.createDB();
        List<WishesListModel> wishesLists = new ArrayList<>();
        // Unachieved wishes with a lower flag come first, and within each group the dates sort as
        // text.
        String query = SQL_COMMAND_GET_WISHES +" order by "+COL_WISH_ACHIEVE+" ASC , "+ COL_DATE_WISH + " asc";
        Cursor cursor = dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if (cursor.getCount()  > 0){
            while(!cursor.isAfterLast()){

                WishesListModel wishesListModel = new WishesListModel();
                wishesListModel.setId(cursor.getInt(0));
                wishesListModel.setWishfulName(cursor.getString(1));
                wishesListModel.setWishDate(cursor.getString(2));
                wishesListModel.setWishOwner(cursor.getInt(3));
                wishesListModel.setWishContent(cursor.getString(4));
                wishesListModel.setWishAchieve(cursor.getInt(5));

                wishesLists.add(wishesListModel);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
        return wishesLists;
    }


    /**
     * Sets only the achieve flag of the wish whose COL_ID_WISH equals wishesId.
     */
    public void updateSpecificWishesTable(Context context, String wishesId, int isAchieve) {
        mDataBase dataBase = new mDataBase(context);
        dataBase.createDB();
        ContentValues cv = new ContentValues();
        cv.put(COL_WISH_ACHIEVE, isAchieve);
        dataBase.update(WISHES_LIST_TABLE_NAME, cv, COL_ID_WISH,
                wishesId, new dbResults() {
                    @Override
                    public void onSuccessed() {
                    }

                    @Override
                    public void onError() {

                    }
                });
        dataBase.close();
    }

    /**
     * Reads the catch_image_tbl rows of one type. The week comes from the literal column col_week,
     * and the URL from the image column.
     */
    public void setCatchImage(Context context ,String type, List<ImageCatchModel> images) {
        mDataBase dataBase =new mDataBase(context);
        dataBase.createDB();
        String query ="select * from "+"catch_image_tbl"+" where "+dataBase.ColType+" = "+quote(type);
        Cursor cursor = dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if (cursor.getCount()>0){
            while (!cursor.isAfterLast()){
                ImageCatchModel img =new ImageCatchModel();
                img.setId(cursor.getInt(cursor.getColumnIndex(mDataBase.ColID)));
                img.setWeek(cursor.getInt(cursor.getColumnIndex("col_week")));
                img.setType(cursor.getString(cursor.getColumnIndex(mDataBase.ColType)));
                img.setUrl(cursor.getString(cursor.getColumnIndex(mDataBase.ColImage)));
                images.add(img);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
    }

    /**
     * Writes the birthday into every row of tbl_User_Properties, since update with a null where
     * clause matches all rows.
     */
    public static void updateUserDataBirthday(Context context,String date){
        mDataBase dataBase = new mDataBase(context);
        ContentValues cv = new ContentValues();
        cv.put(mDataBase.ColBirthDate,date);
        dataBase.getWritableDatabase().update("tbl_User_Properties",cv,null,null);
    }

    /**
     * Reads doctor entries whose ColDate text lies between start and End, both included, keeping
     * the stored date format.
     */
    public void DoctorTime(Context mContext, List<ModelDoctor> modelDoctors ,String start, String End) {
        mDataBase dataBase = new mDataBase(mContext);
        dataBase.createDB();
        String query = "select * from " + "doctor_list" + " where " + dataBase.ColDate +" BETWEEN " + quote(start) + " AND " +quote(End);
        Cursor cursor = dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if (cursor.getCount()>0){
            while (!cursor.isAfterLast()){
                ModelDoctor model = new ModelDoctor();

                model.setId(cursor.getInt(cursor.getColumnIndex(mDataBase.ColID)));
                model.setAppointmentType(cursor.getString(cursor.getColumnIndex(mDataBase.ColappointmentType)));
                model.setBabyKick(cursor.getString(cursor.getColumnIndex(mDataBase.ColBabyKick)));
                model.setContractions(cursor.getString(cursor.getColumnIndex(mDataBase.ColContractions)));
                model.setDoctorName(cursor.getString(cursor.getColumnIndex(mDataBase.ColDoctorName)));
                model.setWeight(cursor.getString(cursor.getColumnIndex(mDataBase.ColWeight)));
                model.setDate(cursor.getString(cursor.getColumnIndex(mDataBase.ColDate)));
                model.setState(cursor.getInt(cursor.getColumnIndex(mDataBase.ColState)));

                modelDoctors.add(model);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
    }


   /**
    * Upserts a book keyed by col_id_book: checkIfExists decides between update and insert.
    */
   public void addBook(Context context, BookListModel bookListModel,String cat){
        mDataBase db = new mDataBase(context);
        db.createDB();
        ContentValues cv = new ContentValues();
        cv.put("col_id_book", bookListModel.getId());
        cv.put("col_name_book",bookListModel.getBookName());
        cv.put("col_state_book",bookListModel.getState());
        cv.put("col_author_name_book",bookListModel.getAuthorName());
        cv.put("col_image_book",bookListModel.getImageResource());
        cv.put("col_summary_book",bookListModel.getSummary());
        cv.put("col_release_year_book",bookListModel.getReleaseYear());
        cv.put("col_release_type",bookListModel.getType());
        // cat is parsed before anything is written, so a non-numeric category throws
        // NumberFormatException and the table is left untouched.
        cv.put("col_cat",Integer.parseInt(cat));

       // The id is passed to checkIfExists as text by appending the empty string.
       boolean isExit = db.checkIfExists("tbl_book","col_id_book",bookListModel.getId()+"",-1);

        if(isExit){

            db.update("tbl_book", cv, "col_id_book",
                    String.valueOf(bookListModel.getId()), new dbResults() {
                        @Override
                        public void onSuccessed() {
                        }

                        @Override
                        public void onError() {
                        }
                    });
        }else{
            db.insert("tbl_book", cv, new dbResults() {
                @Override
                public void onSuccessed() {

                }
                @Override
                public void onError() {
                }
            });
        }
       db.close();
    }
    /**
     * Reads the books of one release type and one numeric category.
     */
    public void getBookListMain(Context context, List<BookListModel> list,String type,int cat) {
        mDataBase dataBase =new mDataBase(context);
        dataBase.createDB();
        String query = "select * from "+"tbl_book" +" where "+"col_release_type" +" = "+quote(type) +" and "+"col_cat" +" = " +cat;
        Cursor cursor = dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if (cursor.getCount()>0) {
            while (!cursor.isAfterLast()) {
                BookListModel book = new BookListModel();
                book.setId(cursor.getInt(cursor.getColumnIndex("col_id_book")));
                book.setBookName(cursor.getString(cursor.getColumnIndex("col_name_book")));
                book.setState(cursor.getInt(cursor.getColumnIndex("col_state_book")));
                book.setAuthorName(cursor.getString(cursor.getColumnIndex("col_author_name_book")));
                book.setImageResource(cursor.getString(cursor.getColumnIndex("col_image_book")));
                book.setSummary(cursor.getString(cursor.getColumnIndex("col_summary_book")));
                book.setReleaseYear(cursor.getInt(cursor.getColumnIndex("col_release_year_book")));
                book.setType(cursor.getString(cursor.getColumnIndex("col_release_type")));
                book.setCat(cursor.getString(cursor.getColumnIndex("col_cat")));

                list.add(book);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
    }
    /**
     * Reads the books of one release type across all categories.
     */
    public void getMyBookListMain(Context context, List<BookListModel> list,String type) {
        mDataBase dataBase =new mDataBase(context);
        dataBase.createDB();
        String query = "select * from "+"tbl_book" +" where "+"col_release_type" +" = "+quote(type) ;
        Cursor cursor = dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if (cursor.getCount()>0) {
            while (!cursor.isAfterLast()) {
                BookListModel book = new BookListModel();
                book.setId(cursor.getInt(cursor.getColumnIndex("col_id_book")));
                book.setBookName(cursor.getString(cursor.getColumnIndex("col_name_book")));
                book.setState(cursor.getInt(cursor.getColumnIndex("col_state_book")));
                book.setAuthorName(cursor.getString(cursor.getColumnIndex("col_author_name_book")));
                book.setImageResource(cursor.getString(cursor.getColumnIndex("col_image_book")));
                book.setSummary(cursor.getString(cursor.getColumnIndex("col_summary_book")));
                book.setReleaseYear(cursor.getInt(cursor.getColumnIndex("col_release_year_book")));
                book.setType(cursor.getString(cursor.getColumnIndex("col_release_type")));
                book.setCat(cursor.getString(cursor.getColumnIndex("col_cat")));

                list.add(book);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
    }

    /**
     * Deletes the book row with that id when deleteRow is true; otherwise it sets that row's
     * col_state_book to changeTitle.
     */
    public void updateSpecificBookTable(Context context,String id,boolean deleteRow , int changeTitle){
        mDataBase dataBase = new mDataBase(context);
        dataBase.createDB();
        final boolean[] isDoneUpdate = {false};
        // In the delete branch, the helper is closed right after deleteRow. The update branch
        // closes it after update returns.
        if(deleteRow){
            dataBase.deleteRow("tbl_book","col_id_book",id);
            dataBase.close();
        }else{
            ContentValues cv = new ContentValues();
            // Only the state column is written, and the rest of the book row stays as it was.
            cv.put("col_state_book",changeTitle);

            dataBase.update("tbl_book", cv, "col_id_book",
                    id, new dbResults() {
                        @Override
                        public void onSuccessed() {
                            isDoneUpdate[0] = true;
                        }

                        @Override
                        public void onError() {
                            isDoneUpdate[0] = false;

                        }
                    });
            dataBase.close();
        }
    }

    /**
     * Reads the name list rows matching tag, letters and type, all quoted as text, with the newest
     * id first.
     */
    public void setNameList(Context mContext,List<ModelListName> listName ,String tag,String type,String letters){
        mDataBase dataBase = new mDataBase(mContext);
        dataBase.createDB();
        String query = "select * from "+"list_name" + " where " + dataBase.ColTag  + " = " + quote(tag) +" AND "+ dataBase.ColLetters  + " = " + quote(letters) +" AND "+ dataBase.ColType  + " = " + quote(type)
                + " order by "+dataBase.ColID+ " desc ";
        Cursor cursor = dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if(cursor.getCount()>0){
            while (!cursor.isAfterLast()){
                ModelListName model  = new ModelListName();
                model.setName(cursor.getString(cursor.getColumnIndex(mDataBase.ColName)));
                model.setMeaning(cursor.getString(cursor.getColumnIndex(mDataBase.ColMeaning)));
                model.setRecommender(cursor.getString(cursor.getColumnIndex(mDataBase.ColRecommender)));
                model.setRishe(cursor.getString(cursor.getColumnIndex(mDataBase.ColRishe)));
                model.setTag(cursor.getString(cursor.getColumnIndex(mDataBase.ColTag)));
                model.setState(cursor.getInt(cursor.getColumnIndex(mDataBase.ColState)));
                model.setId(cursor.getInt(cursor.getColumnIndex(mDataBase.ColID)));
                model.setLetters(cursor.getString(cursor.getColumnIndex(mDataBase.ColLetters)));
                model.setType(cursor.getString(cursor.getColumnIndex(mDataBase.ColType)));

                listName.add(model);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
    }

    /**
     * Same as setNameList, but without the letters filter.
     */
    public void setMyListName(Context mContext,List<ModelListName> listName ,String tag,String type){
        mDataBase dataBase = new mDataBase(mContext);
        dataBase.createDB();
        String query = "select * from "+"list_name" + " where " + dataBase.ColTag  + " = " + quote(tag) +" AND "+ dataBase.ColType  + " = " + quote(type)
                + " order by "+dataBase.ColID+ " desc ";
        Cursor cursor = dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if(cursor.getCount()>0){
            while (!cursor.isAfterLast()){
                ModelListName model  = new ModelListName();
                    model.setName(cursor.getString(cursor.getColumnIndex(mDataBase.ColName)));
                    model.setMeaning(cursor.getString(cursor.getColumnIndex(mDataBase.ColMeaning)));
                    model.setRecommender(cursor.getString(cursor.getColumnIndex(mDataBase.ColRecommender)));
                    model.setRishe(cursor.getString(cursor.getColumnIndex(mDataBase.ColRishe)));
                    model.setTag(cursor.getString(cursor.getColumnIndex(mDataBase.ColTag)));
                    model.setState(cursor.getInt(cursor.getColumnIndex(mDataBase.ColState)));
                    model.setId(cursor.getInt(cursor.getColumnIndex(mDataBase.ColID)));
                    model.setLetters(cursor.getString(cursor.getColumnIndex(mDataBase.ColLetters)));
                    model.setType(cursor.getString(cursor.getColumnIndex(mDataBase.ColType)));

                listName.add(model);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
    }
    /**
     * Reads every name list row of one tag, with the newest id first.
     */
    public void setMyAllListName(Context mContext,List<ModelListName> listName ,String tag){
        mDataBase dataBase = new mDataBase(mContext);
        dataBase.createDB();
        String query = "select * from "+"list_name" + " where " + dataBase.ColTag  + " = " + quote(tag) +" "
                + " order by "+dataBase.ColID+ " desc ";
        Cursor cursor = dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if(cursor.getCount()>0){
            while (!cursor.isAfterLast()){
                ModelListName model  = new ModelListName();
                model.setName(cursor.getString(cursor.getColumnIndex(mDataBase.ColName)));
                model.setMeaning(cursor.getString(cursor.getColumnIndex(mDataBase.ColMeaning)));
                model.setRecommender(cursor.getString(cursor.getColumnIndex(mDataBase.ColRecommender)));
                model.setRishe(cursor.getString(cursor.getColumnIndex(mDataBase.ColRishe)));
                model.setTag(cursor.getString(cursor.getColumnIndex(mDataBase.ColTag)));
                model.setState(cursor.getInt(cursor.getColumnIndex(mDataBase.ColState)));
                model.setId(cursor.getInt(cursor.getColumnIndex(mDataBase.ColID)));
                model.setLetters(cursor.getString(cursor.getColumnIndex(mDataBase.ColLetters)));
                model.setType(cursor.getString(cursor.getColumnIndex(mDataBase.ColType)));

                listName.add(model);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
    }


    /**
     * Reads the id of every ad_id_table row into the caller's list.
     */
    public void setAdID(Context mContext,List<AdIDList> adLists){
        mDataBase dataBase =new mDataBase(mContext);
        dataBase.createDB();
        String query = "select * from "+"ad_id_table";
        Cursor cursor = dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if(cursor.getCount() > 0){
            while (!cursor.isAfterLast()){
                AdIDList adIDList = new AdIDList();
                adIDList.setId(cursor.getInt(cursor.getColumnIndex(mDataBase.ColID)));
                adLists.add(adIDList);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
    }

    /**
     * Reads every kick counter row with its id, count, time and date.
     */
    public void SetKickCounter(Context context, List<ModelKickCounter> kickCounterList) {
        mDataBase dataBase = new mDataBase(context);
        dataBase.createDB();
        String query = "select * from " + mDataBase.kick_Counter;
        Cursor cursor = dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            while (!cursor.isAfterLast()) {
                ModelKickCounter model = new ModelKickCounter();
                model.setID(cursor.getInt(cursor.getColumnIndex(mDataBase.ColID)));
                model.setCount(cursor.getInt(cursor.getColumnIndex(mDataBase.ColCount)));
                model.setTime(cursor.getString(cursor.getColumnIndex(mDataBase.ColTime)));
                model.setDate(cursor.getString(cursor.getColumnIndex(mDataBase.ColDate)));
                kickCounterList.add(model);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
    }
    /**
     * Reads every route row with its three route texts and its type.
     */
    public void GetRoute(Context context,List<routes> routeData){
        mDataBase dataBase = new mDataBase(context);
        dataBase.createDB();
        String query = "select * from " +mDataBase.Route;
        Cursor cursor =  dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if(cursor.getCount()> 0){
            while (!cursor.isAfterLast()){
                routes route = new routes();
                route.setID(cursor.getInt(cursor.getColumnIndex(mDataBase.ColID)));
                route.setRoute_1(cursor.getString(cursor.getColumnIndex("col_route_1")));
                route.setRoute_2(cursor.getString(cursor.getColumnIndex("col_route_2")));
                route.setRoute_3(cursor.getString(cursor.getColumnIndex("col_route_3")));
                route.setType(cursor.getString(cursor.getColumnIndex(mDataBase.ColType)));
                routeData.add(route);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
    }
    /**
     * Returns the largest ColCounter in the route table.
     */
    public int getMaxCounter(Context context){
        mDataBase dataaccess = new mDataBase(context);
        dataaccess.createDB();
        // MAX over an empty table still yields one row holding NULL, which the code then reads
        // with getInt.
        String query = "select Max ("+ mDataBase.ColCounter + ") as counter from "+mDataBase.Route;
        Cursor cursor = dataaccess.ReadFromDB(query);
        cursor.moveToFirst();
        int counter = 0;
        if (cursor.getCount() > 0){
            counter = cursor.getInt(cursor.getColumnIndex("counter"));
            cursor.moveToNext();

        }
        cursor.close();
        dataaccess.close();
        return counter;
    }

    /**
     * Removes every row of the route table. It does not call createDB first.
     */
    public void deleteTblRoute(Context context){
        mDataBase dataBase = new mDataBase(context);
        String querys =  "DELETE FROM "+mDataBase.Route ;
        dataBase.getWritableDatabase().execSQL(querys);
    }
    /**
     * Counts user tracking rows by their id column. COUNT(id) skips NULL ids and always yields one
     * row.
     */
    public int getCountOfUserTracking(Context context){
        mDataBase dataBase = new mDataBase(context);
        dataBase.createDB();
        // The alias count is how the value is looked up below.
        String query = "select Count(id) as count from " +mDataBase.UserTrackingTBl;
        Cursor cursor =  dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        int countItem = 0 ;
        if(cursor.getCount() > 0){
            countItem = cursor.getInt(cursor.getColumnIndex("count"));
        }
        cursor.close();
        dataBase.close();
        return countItem;
    }
    /**
     * Reads every user tracking row, with the week from the literal column col_week.
     */
    public void setUserTrackingModels(Context context, List<UserTrackingModel> trackingModels){
        mDataBase dataBase = new mDataBase(context);
        dataBase.createDB();
        String query = "select * from " +mDataBase.UserTrackingTBl;
        Cursor cursor =  dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if(cursor.getCount() > 0){
            while (!cursor.isAfterLast()){
                UserTrackingModel userTrackingModel = new UserTrackingModel();
                userTrackingModel.setId(cursor.getInt(cursor.getColumnIndex(dataBase.ColID)));
                userTrackingModel.setDate(cursor.getString(cursor.getColumnIndex(dataBase.ColDate)));
                userTrackingModel.setWeek(cursor.getInt(cursor.getColumnIndex("col_week")));
                userTrackingModel.setFinished(cursor.getInt(cursor.getColumnIndex(dataBase.ColFinished)));
                userTrackingModel.setToolsName(cursor.getString(cursor.getColumnIndex(dataBase.ColToolsName)));
                userTrackingModel.setDesc(cursor.getString(cursor.getColumnIndex(dataBase.ColDesc)));
                trackingModels.add(userTrackingModel);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
    }
    /**
     * Returns the largest ColTime in the contraction table, read as an int. An empty table gives
     * the NULL of MAX, which is read with getInt.
     */
    public int MaxContraction(Context mContext){
        mDataBase dataaccess = new mDataBase(mContext);
        String query = "select Max ("+ mDataBase.ColTime + ") as Time  from "+mDataBase.Contraction;
        Cursor cursor =  dataaccess.ReadFromDB(query);
        cursor.moveToFirst();
        int Time = 0;
        if (cursor.getCount() > 0){
            Time = cursor.getInt(cursor.getColumnIndex("Time"));
            cursor.moveToNext();
        }
        cursor.close();
        dataaccess.close();
        return Time;
    }

    /**
     * Reads every contraction row with its id, duration, date, start and end.
     */
    public void SetContraction(Context context, List<ModelContraction> ContractionList) {
        mDataBase dataBase = new mDataBase(context);
        dataBase.createDB();
        String query = "select * from " + mDataBase.Contraction;
        Cursor cursor = dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            while (!cursor.isAfterLast()) {
                ModelContraction model = new ModelContraction();
                String date = cursor.getString(cursor.getColumnIndex(mDataBase.ColDate));
                model.setID(cursor.getInt(cursor.getColumnIndex(mDataBase.ColID)));
                model.setTime(cursor.getInt(cursor.getColumnIndex(mDataBase.ColTime)));
                model.setDate(date);
                model.setStart(cursor.getString(cursor.getColumnIndex(mDataBase.ColStart)));
                model.setEnd(cursor.getString(cursor.getColumnIndex(mDataBase.ColEnd)));

                ContractionList.add(model);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();

    }

    /**
     * Counts contraction rows whose ColDate equals the quoted date. Stepping through the cursor
     * gives the same number as cursor.getCount() would.
     */
    public int ContractionToday(Context mContext,String date){
        mDataBase dataaccess = new mDataBase(mContext);
        dataaccess.createDB();
        String query = "select * from "+mDataBase.Contraction+" where "+ mDataBase.ColDate + " =  " + quote(date);
        Cursor cursor =  dataaccess.ReadFromDB(query);
        cursor.moveToFirst();
        int count = 0;
        if (cursor.getCount() > 0){
            while (!cursor.isAfterLast()){
                count +=1 ;
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataaccess.close();
        return count;
    }

    /**
     * Fills the caller's timer model from timer_event_table. The last row wins, and with no rows
     * the model keeps its previous values.
     */
    public void userTimerEvent(Context mContext, TImerEventModel tImerEventModel) {
        mDataBase dataBase =new mDataBase(mContext);
        dataBase.createDB();
        String query ="select * from "+"timer_event_table";
        Cursor cursor =dataBase.ReadFromDB(query);
        cursor.moveToFirst();
        if (cursor.getCount()>0) {
            while (!cursor.isAfterLast()) {
                tImerEventModel.setId(cursor.getInt(cursor.getColumnIndex(mDataBase.ColID)));
                tImerEventModel.setStartDate(cursor.getString(cursor.getColumnIndex(mDataBase.ColStartDate)));
                tImerEventModel.setFinishDate(cursor.getString(cursor.getColumnIndex(mDataBase.ColEndDate)));
                tImerEventModel.setStartColor(cursor.getString(cursor.getColumnIndex("startColor")));
                tImerEventModel.setCenterColor(cursor.getString(cursor.getColumnIndex("centerColor")));
                tImerEventModel.setEndColor(cursor.getString(cursor.getColumnIndex("endColor")));
                tImerEventModel.setTextColor(cursor.getString(cursor.getColumnIndex("textColor")));
                // Success is stored as an integer, and any non-zero value becomes true.
                tImerEventModel.setSuccess(cursor.getInt(cursor.getColumnIndex("col_success")) != 0);

                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
    }
}
