/*
 * Manages the app's local SQLite database "LiomDB" at schema version 13 through SQLiteOpenHelper.
 * It names tables and columns as string constants, holds the CREATE TABLE statements, and offers
 * generic insert, update, delete, existence-check and raw-query helpers keyed by those names.
 * onCreate does nothing, so tables appear only when createDB runs its CREATE TABLE IF NOT EXISTS
 * statements. Its first getWritableDatabase call also lets the helper run onUpgrade on an older
 * file, which adds missing columns and raises a stored flag that the end of createDB consumes to
 * reinsert hobby tool rows. DeleteAll empties most tables and resets stored settings.
 */
package com.rallatia.liommadar._Core.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.Other.Reminders.FragReminder;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.respons.EntertainmentNew.CatObject;
import com.rallatia.liommadar._OfflineData.InsertInDBForUpdate;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance is its own SQLiteOpenHelper with its own cached connection. The id and catObjects
 * fields belong to the instance, so getId reflects only inserts made through the same object.
 */
@SuppressWarnings("all")
public class mDataBase extends SQLiteOpenHelper {
    /**
     * File name given to SQLiteOpenHelper; the database is stored under this name in the app's
     * database directory.
     */
    private static final String DBNAme = "LiomDB";
    /**
     * When this number is higher than the version stored in an existing file, SQLiteOpenHelper
     * calls onUpgrade on the next open. A new column therefore belongs both in its CREATE
     * statement and in an isFieldExist-guarded ALTER in onUpgrade.
     */
    public static final int DBVersion = 13;
    /**
     * Used by onUpgrade, createDB, DeleteAll and deleteVersions to reach the stored settings in
     * mLocalData and to build the DataBaseAccess calls.
     */
    Context context;
    /**
     * Row id of the most recent insert made with a non-null callback, set just before onSuccessed
     * runs so the callback can read it through getId; it stays 0 until such an insert succeeds.
     */
    int id;
    /**
     * Scratch list that deleteVersions hands to DataBaseAccess. It is replaced with a new list
     * between the video and podcast passes and still holds the podcast entries afterwards.
     */
    List<CatObject> catObjects = new ArrayList<>();

    /**
     * No file is opened here: SQLiteOpenHelper waits for the first getWritableDatabase or
     * getReadableDatabase call to create, open or upgrade it. The null factory selects the default
     * cursor type.
     */
    public mDataBase(Context context) {
        super(context, DBNAme, null, DBVersion);
        this.context = context;
    }

    /**
     * Column-name constants shared by the CREATE statements below and by callers building
     * ContentValues and queries. Queries use the string value, which does not always match the
     * constant's name, and many of these fields are not final.
     */
    public static String ColTitle = "title";
    public static String ColType = "type";
    public static final String ColCat = "col_cat";
    /**
     * ColText and ColtodoTExt hold the same string, and ColState and ColTODOState differ only in
     * case. SQLite matches column names case-insensitively, so each pair addresses the same column
     * in any table that has it.
     */
    public static String ColText = "Text";
    public static String ColMeaning = "meaning";
    public static String ColDate = "date";
    public static String _ColDate = "_date";
    public static String ColDateBeforeLastTime = "col_date_bfore_last_time";
    public static String _ColDateBeforeLastTime = "_col_date_bfore_last_time";
    public static String ColLastTime = "lastTime";
    public static String _ColLastTime = "_lastTime";
    public static String ColTime = "time";
    public static String ColWater = "water";
    public static String ColWeight = "weight";
    public static String ColNote = "note";
    public static String ColPill = "col_pill";
    public static String Contraction = "contraction";
    public static String ColStart = "col_start";
    public static String ColIsSelf = "isSelf";
    public static String ColStatus = "status";
    public static String ColName = "user_name";
    public static String ColEnd = "col_end";
    public static String ColLetters = "Letters";
    public static final String ColSex = "col_sex";
    public static final String ColSleep = "col_sleep";
    public static final String ColTemp = "col_temp";
    public static final String Colhobby = "col_hobby";

    /**
     * Though listed among column names, this and Route are table names, created by
     * SQl_Command_create_user_tracking and SQl_Command_create_Route.
     */
    public static String UserTrackingTBl = "user_tracking_tbl";
    public static final String ColRoute_1 = "col_route_1";
    public static final String ColRoute_2 = "col_route_2";
    public static final String ColRoute_3 = "col_route_3";
    public static String Route = "route";
    public static String ColCounter = "counter";
    public static String ColToolsName = "tools_name";
    public static String ColFinished = "col_finished";

    public static String ColFinishDay = "col_finish_day";
    public static String ColDoctorName = "DoctorName";
    public static String ColBabyKick = "BabyKick";
    public static String ColContractions = "Contractions";
    public static String ColcComent = "cComent";
    public static String ColComment = "col_comment";
    public static String ColappointmentType = "appointmentType";
    public static String ColSuperID = "super_id";
    public static String ColQuestion = "Question";

    public static String ColHasEvent = "col_hasEvent";
    public static String ColMonth = "col_month";
    public static String ColMarridDate = "marridDate";
    public static final String ColWeek = "col_week";
    public static String COlIsEndPms = "isEndPms";
    public static String ColRishe = "rishe";
    public static String ColAnswer = "answer";
    public static String ColAdvice = "advice";
    public static String ColNumber = "mobile_number";
    public static String ColEmail = "email_adress";
    public static String ColBirthDate = "birthdate";
    public static String ColMaritalStatus = "gender";
    public static String ColCurrentWeight = "my_weight";
    public static String ColPassword = "password";
    public static String ColPEndDate = "permiumEndDate";
    public static String ColCountry = "col_country";
    public static String ColGolden = "colGolden";
    public static String ColPriceSendPost = "colPriceSendPost";

    public static String ColColor = "col_color";
    public static String ColColor2 = "col_color2";
    public static String ColDesc = "descc";
    public static String ColTag = "tag";
    public static String ColSection = "section";
    public static String ColISP = "pr";
    public static String ColSigns = "signs";
    public static String ColID = "id";
    public static String _ColID = "_id";
    public static String ColIimg = "iImage";
    public static String ColSImage = "sImage";
    public static String ColBookmark = "bookmark";
    public static String ColImage = "image";
    public static String ColPrice = "price";
    public static String ColVip = "vip";
    public static String ColCheck = "checked";
    public static String ColIsNew = "isNew";
    public static String ColNotifKey = "notifKey";
    public static String ColActive = "colActive";
    public static String ColShare = "share";
    public static String ColSound = "sound";
    public static String ColLink = "link";
    public static String ColCatID = "catID";
    public static String ColEndDate = "end_date";
    public static String ColStartDate = "start_date";
    public static String ColAvatar = "col_avatar";
    public static String ColSocialAvatar = "col_social_avatar";
    public static String ColPartnerName = "partnerName";
    public static String ColLength = "length";
    public static String ColCycle = "cycle";
    public static String ColIsFirstDayOfP = "isFirstDayOfP";
    public static String ColIsEndOfP = "isEndOfP";
    public static String ColIsFirstF = "isFirstF";
    public static String ColIsEndF = "isEndF";
    public static String ColIsFirstPMS = "isFirstPMS";
    public static String ColHundred = "col_hundred";
    public static String ColTwins = "twins";
    public static String ColState = "State";
    public static String ColTODOState = "state";
    public static String ColtodoTExt = "Text";
    public static String ColPreview = "preview";
    public static String ColTokenBot = "tokenBot";
    public static String ColwithBeforeFertility = "withBeforeFertility";
    public static String ColFertility = "fertility";
    public static String ColWithBeforePms = "withBeforePms";
    public static String ColPms = "pms";
    public static String ColPillName = "pill_name";
    public static String ColPillDesc = "pill_desc";
    public static String ColPilliD = "pill_id";
    public static String ColPillCount = "pill_count";
    public static String ColDone = "col_done";
    public static String COlFeels = "feels";
    public static String ColWeekNo = "weekNo";
    public static String ColDays = "col_days";
    public static String ColIS_Buy = "is_buy";
    public static String ColCLike = "cLike";
    public static String ColLike = "col_like";
    public static String ColHeight = "height";
    public static String ColUpdateDelete = "updel";
    public static String ColShopID = "shopID";
    public static String ColDownloaded = "isDownloaded";
    public static final String ColSuccess = "col_success";
    public static String ColIsAnswered = "answered";
    public static String ColIsAdmin = "isAdmin";
    public static String ColNameOwner = "nameOwner";
    public static String ColImgOwner = "imgOwner";
    public static String ColCount = "count";
    public static String ColOrder = "col_order";
    public static final String ColEndColor = "endColor";
    public static final String ColStartColor = "startColor";
    public static final String ColCenterColor = "centerColor";
    public static final String ColTextColor = "textColor";
    public static String ColDeliveryDate = "deliveryDate";
    public static String ColshareText = "colShareTxt";
    /**
     * Three permission columns declared on one line; in the user properties table each defaults to
     * 1.
     */
    public static String ColPermision1 = "perm1", ColPermision2 = "perm2", ColPermision3 = "perm3";
    public static String ColpLast_time = "pLast_time";
    public static String ColRecommender = "recommender";
    public static String ColBanner = "banner";

    /**
     * Table names. super_id_table and list_name are created in createDB but are not among the
     * tables DeleteAll empties.
     */
    public static String List_Tools = "List_Tools";
    public static String kick_Counter = "kick_counter";
    public static String super_id_table = "super_id_table";
    public static String MyWeight = "My_Weight";
    public static String WeightData = "My_Weight_data";

    /**
     * Both tables are created in createDB and emptied by DeleteAll.
     */
    public static final String forum_table = "forum_table";
    public static final String category_table = "category_table";
    public static String tblCatEntertainment = "tbl_Cat_Entertainment";
    // Our database tables
    public static final String Article_tbl = "tbl_Article";
    public static final String Article_tblV2 = "tbl_ArticleV2";
    public static final String Events_tbl = "tbl_Events";
    public static final String Events_todo_tbl = "tbl_Events_todo";
    public static final String Pill_Tbl = "pill";
    public static final String Specifications_tbl = "tbl_Specifications";
    public static final String User_properties_tbl = "tbl_User_Properties";
    public static final String Reminder_tbl = "tbl_Reminders";
    public static final String Advice_tbl = "tbl_advice";
    public static final String Signs_tbl = "tbl_signs";
    public static final String Hobbies_tbl_Save = "tbl_hobby_save";
    public static final String Hobbies_tbl_V2 = "tbl_hobby_v2";
    public static final String New_sign_tbl = "new_sign_tbl";
    public static final String new_sign_tag_tbl = "sign_tag_tbl";
    public static final String notif_tbl = "tbl_Notif";
    public static final String user_pill_tbl = "user_pill_tbl";
    public static final String Doctor_list = "doctor_list";
    public static final String user_pill_value_tbl = "user_pill_value_tbl";
    public static final String moth_event_table = "month_event_tbl";
    public static final String user_data_tbl = "user_data_table";
    public static final String timer_event_tbl = "timer_event_table";
    public static final String list_name = "list_name";
    public static final String CatchImageTBL = "catch_image_tbl";
    public static final String ad_id_tbl = "ad_id_table";

    /**
     * Columns of the book table; its id column is an INTEGER PRIMARY KEY and so is an alias for
     * SQLite's rowid.
     */
    public static final String BOOK_TABLE_NAME = "tbl_book";
    public static final String COL_ID_BOOK = "col_id_book";
    public static final String COL_NAME_BOOK = "col_name_book";
    public static final String COL_AUTHOR_NAME_BOOK = "col_author_name_book";
    public static final String COL_IMAGE_BOOK = "col_image_book";
    public static final String COL_SUMMARY_BOOK = "col_summary_book";
    public static final String COL_TYPE_BOOK = "col_release_type";
    public static final String COL_STATE_BOOK = "col_state_book";
    public static final String COL_RELEASE_YEAR_BOOK = "col_release_year_book";

    /**
     * Columns of the pregnancy table. Of these, COL_SEND_TO_SERVER, COL_IMAGE_PREGNANCY_SERVER,
     * ColUpdateDelete and _ColID are also added by onUpgrade to tables that lack them.
     */
    public static final String COL_ID_PREGNANCY = "col_id_pregnancy";
    public static final String COL_TEXT_PREGNANCY = "col_text_pregnancy";
    public static final String COL_IMAGE_PREGNANCY = "col_image_pregnancy";
    public static final String COL_WEEKS_NUMBER_PREGNANCY = "col_weeks_number_pregnancy";
    public static final String COL_IMAGE_PREGNANCY_SERVER = "col_image_pregnancy_server";
    public static final String COL_SEND_TO_SERVER = "col_image_send_to_server";
    public static final String PREGNANCY_TABLE_NAME = "tbl_pregnancy";

    /**
     * Columns of the wishes list table, created in createDB and emptied by DeleteAll.
     */
    public static final String COL_ID_WISH = "col_id_wish";
    public static final String COL_WISHFUL_NAME = "col_wishful_name";
    public static final String COL_DATE_WISH = "col_date_wish";
    public static final String COL_OWNER_WISH = "col_owner_wish";
    public static final String COL_CONTENT_WISH = "col_content_wish";
    public static final String COL_WISH_ACHIEVE = "col_wish_achieve";
    public static final String WISHES_LIST_TABLE_NAME = "tbl_wishes_list";

    /**
     * Declares every column that onUpgrade may add to this table, so on a table built from this
     * statement the isFieldExist checks find them all and no ALTER runs. A table that already
     * exists keeps its old column set until onUpgrade adds the rest.
     */
    private static final String SQL_COMMAND_CREATE_PREGNANCY_TABLE = "CREATE TABLE IF NOT EXISTS " + PREGNANCY_TABLE_NAME +
            " (" + COL_ID_PREGNANCY + " INTEGER PRIMARY KEY AUTOINCREMENT DEFAULT 1 , "
            + COL_TEXT_PREGNANCY + " TEXT DEFAULT '',"
            + COL_WEEKS_NUMBER_PREGNANCY + " TEXT DEFAULT '1',"
            + COL_IMAGE_PREGNANCY_SERVER + " TEXT DEFAULT '',"
            + COL_SEND_TO_SERVER + " INTEGER DEFAULT 0,"
            + ColUpdateDelete + " INTEGER DEFAULT 0,"
            + _ColID + " VARCHAR(30) DEFAULT 0,"
            + COL_IMAGE_PREGNANCY + " TEXT DEFAULT null);";

    /**
     * Without AUTOINCREMENT, an insert that leaves out the id gets one more than the current
     * largest rowid, so the id of a deleted last row can come back. DeleteAll does not empty this
     * table.
     */
    private static final String SQL_COMMAND_CREATE_BOOK_TABLE = "CREATE TABLE IF NOT EXISTS " + BOOK_TABLE_NAME +
            " (" + COL_ID_BOOK + " INTEGER PRIMARY KEY , "
            + COL_NAME_BOOK + " TEXT DEFAULT '',"
            + COL_STATE_BOOK + " INTEGER ,"
            + COL_AUTHOR_NAME_BOOK + " TEXT DEFAULT '',"
            + COL_IMAGE_BOOK + " TEXT DEFAULT 'app_icon',"
            + COL_SUMMARY_BOOK + " TEXT DEFAULT '',"
            + COL_RELEASE_YEAR_BOOK + " INTEGER ,"
            + ColCat + " INTEGER ,"
            + COL_TYPE_BOOK + " TEXT );";

    /**
     * AUTOINCREMENT makes SQLite record the highest id in sqlite_sequence, so ids are not handed
     * out again after rows are deleted.
     */
    private static final String SQL_COMMAND_CREATE_WISHES_LIST_TABLE = "CREATE TABLE IF NOT EXISTS " + WISHES_LIST_TABLE_NAME +
            " (" + COL_ID_WISH + " INTEGER PRIMARY KEY AUTOINCREMENT , "
            + COL_WISHFUL_NAME + " TEXT DEFAULT 'خودم',"
            + COL_DATE_WISH + " TEXT DEFAULT '',"
            + COL_OWNER_WISH + " INTEGER DEFAULT 0,"
            + COL_CONTENT_WISH + " TEXT,"
            + COL_WISH_ACHIEVE + " INTEGER DEFAULT 0 );";

    /**
     * Empty, so opening a brand-new file creates no tables; createDB must run before any table is
     * read or written.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    /**
     * SQLiteOpenHelper calls this inside its own transaction on the first open where the stored
     * version is below DBVersion. The CREATE and ALTER steps are guarded by IF NOT EXISTS and
     * isFieldExist, so they add only what the file lacks and keep existing rows.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // These five tables are created before the ALTERs below so that isFieldExist has a table
        // to inspect. IF NOT EXISTS leaves existing tables and their rows as they are.
        db.execSQL(SQl_Command_create_Events_Table);
        db.execSQL(SQL_COMMAND_CREATE_PREGNANCY_TABLE);
        db.execSQL(SQl_Command_create_table_List_Tools);
        db.execSQL(SQl_Command_create_tble_UserProperties);
        db.execSQL(SQl_Command_create_table_Hobby_V2);

        // add columns that older database versions lack
        if (!isFieldExist(db, Events_tbl, ColFinishDay)) {
            // ADD COLUMN without a default leaves this column NULL on existing rows, while rows in
            // a table made by the current CREATE statement get '0'.
            db.execSQL("ALTER TABLE " + Events_tbl + " Add Column " + ColFinishDay + " TEXT");
        }
        if (!isFieldExist(db, List_Tools, ColDone)) {
            // The DEFAULT 0 gives every existing tools row 0 in the new column.
            db.execSQL("ALTER TABLE " + List_Tools + " Add Column " + ColDone + " INTEGER DEFAULT 0");
        }
        if (!isFieldExist(db, User_properties_tbl, ColPEndDate)) {
            db.execSQL("ALTER TABLE " + User_properties_tbl + " Add Column " + ColPEndDate + " TEXT");
        }
        // The four pregnancy checks are independent, so a table gains exactly the subset of these
        // columns it was lacking.
        if (!isFieldExist(db, PREGNANCY_TABLE_NAME, COL_SEND_TO_SERVER)) {
            db.execSQL("ALTER TABLE " + PREGNANCY_TABLE_NAME + " Add Column " + COL_SEND_TO_SERVER + " INTEGER DEFAULT 0 ");
        }
        if (!isFieldExist(db, PREGNANCY_TABLE_NAME, COL_IMAGE_PREGNANCY_SERVER)) {
            db.execSQL("ALTER TABLE " + PREGNANCY_TABLE_NAME + " Add Column " + COL_IMAGE_PREGNANCY_SERVER + " TEXT DEFAULT '' ");
        }
        if (!isFieldExist(db, PREGNANCY_TABLE_NAME, ColUpdateDelete)) {
            db.execSQL("ALTER TABLE " + PREGNANCY_TABLE_NAME + " Add Column " + ColUpdateDelete + " INTEGER DEFAULT 0 ");
        }
        if (!isFieldExist(db, PREGNANCY_TABLE_NAME, _ColID)) {
            db.execSQL("ALTER TABLE " + PREGNANCY_TABLE_NAME + " Add Column " + _ColID + " INTEGER DEFAULT 0 ");
        }
        if (!isFieldExist(db, Hobbies_tbl_V2, ColOrder)) {
            // SQLite rejects ADD COLUMN with NOT NULL unless a non-null default is given, so
            // DEFAULT 0 is what lets this statement run on a table that already has rows.
            db.execSQL("ALTER TABLE " + Hobbies_tbl_V2 + " Add Column " + ColOrder + " INTEGER NOT NULL DEFAULT 0 ");
        }
        // Raises the stored flag that createDB reads at its end to reinsert hobby tool rows
        // through InsertInDBForUpdate. It is set on every upgrade, whatever oldVersion is.
        mLocalData.setUpdateTools(context, true);
    }

    public boolean isFieldExist(SQLiteDatabase db, String tableName, String fieldName) {
        boolean isExist = false;
        Cursor res = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
        res.moveToFirst();
        // A do-while is used so that the first row, already selected by moveToFirst, is read
        // before moveToNext is asked for another.
        do {
            String currentColumn = res.getString(1);
            if (currentColumn.equals(fieldName)) {
                isExist = true;
            }

        } while (res.moveToNext());
        res.close();
        return isExist;
    }

    /**
     * Daily events table. It includes ColFinishDay, so on a table built from this statement the
     * isFieldExist check in onUpgrade finds the column and skips the ALTER.
     */
    private static final String SQl_Command_create_Events_Table = "CREATE TABLE IF NOT EXISTS " + Events_tbl + "("
            + ColID + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
            + ColDate + " TEXT ,"
            + ColWater + " INTEGER  DEFAULT 0,"
            + COlFeels + " INTEGER DEFAULT 0,"
            + ColWeight + " FLOAT DEFAULT 0,"
            + ColNote + " TEXT,"
            + ColPill + " TEXT,"
            + _ColDate + " TEXT,"
            + ColSex + " TEXT,"
            + ColSleep + " INETGER,"
            + ColTemp + " TEXT,"
            + Colhobby + " TEXT,"
            + ColFinishDay + " TEXT DEFAULT '0');";
    /**
     * One row per date, holding a has-event flag that defaults to 0 and a month number.
     */
    private static final String SQl_Command_create_Month_Events_Table = "CREATE TABLE IF NOT EXISTS " + moth_event_table + "("
            + ColID + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
            + ColDate + " TEXT ,"
            + ColHasEvent + " INTEGER  DEFAULT 0,"
            + ColMonth + " INTEGER );";

    private static final String SQl_Command_create_Events_TODOs_TAbel = "CREATE TABLE IF NOT EXISTS " + Events_todo_tbl + "("
            + ColID + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
            + ColDate + " TEXT ,"
            + ColTODOState + " INTEGER , "
            + ColtodoTExt + " TEXT );";

    /**
     * This pill table and user_pill_tbl share the same three-column layout.
     */
    private static final String SQl_Command_create_tble_pill = "CREATE TABLE IF NOT EXISTS " + Pill_Tbl + "("
            + ColID + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
            + ColPillDesc + " TEXT ,"
            + ColPillName + " TEXT );";
    private static final String SQl_Command_create_table_user_pill_selected_list = "CREATE TABLE IF NOT EXISTS " + user_pill_tbl + "("
            + ColID + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
            + ColPillDesc + " TEXT ,"
            + ColPillName + " TEXT );";
    /**
     * Each row ties a pill id to a count on a date. The date is kept twice: ColDate as TEXT and
     * _ColDate with the DATE type, which SQLite stores with NUMERIC affinity.
     */
    private static final String SQl_Command_create_table_user_pill_value_list = "CREATE TABLE IF NOT EXISTS " + user_pill_value_tbl + "("
            + ColID + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
            + ColPilliD + " INTEGER ,"
            + ColPillCount + " INTEGER ,"
            + ColDate + " TEXT ,"
            + _ColDate + " DATE );";

    /**
     * One row per date of integer flags and counters. None of them has a default, so a column left
     * out of an insert is NULL rather than 0.
     */
    private static final String SQl_Command_create_tble_Specifications = "CREATE TABLE IF NOT EXISTS " + Specifications_tbl + "("
            + ColID + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
            + ColDate + " TEXT ,"
            + _ColDate + " Date ,"
            + ColISP + " INTEGER ,"
            + ColIsFirstDayOfP + " INTEGER ,"
            + ColIsEndOfP + " INTEGER ,"
            + ColwithBeforeFertility + " INTEGER ,"
            + ColFertility + " INTEGER ,"
            + ColIsFirstF + " INTEGER,"
            + ColIsEndF + " INTEGER ,"
            + ColWithBeforePms + " INTEGER ,"
            + ColPms + "  INTEGER  ,"
            + ColIsFirstPMS + "  INTEGER ,"
            + COlIsEndPms + " INTEGER ,"
            + ColHasEvent + " INTEGER ,"
            + ColHundred + " INTEGER ,"
            + ColStartDate + " INTEGER ,"
            + ColWeekNo + " INTEGER    );";

    /**
     * The id column defaults to 1 and the three permission columns default to 1; every other
     * column is NULL unless given. onUpgrade runs this statement before adding ColPEndDate to
     * tables that lack it.
     */
    private static final String SQl_Command_create_tble_UserProperties = "CREATE TABLE IF NOT EXISTS " + User_properties_tbl + "("
            + ColID + " INTEGER PRIMARY KEY AUTOINCREMENT DEFAULT 1 ,"
            + ColName + " TEXT ,"
            + ColBirthDate + " TEXT ,"
            + ColMaritalStatus + " TEXT ,"
            + ColNumber + " TEXT ,"
            + ColEmail + " TEXT ,"
            + ColPEndDate + " TEXT ,"
            + ColCycle + " TEXT ,"
            + ColLength + " TEXT ,"
            + ColLastTime + " TEXT ,"
            + ColPassword + " TEXT ,"
            + ColCountry + " TEXT ,"
            + ColAvatar + " INTEGER ,"
            + ColSocialAvatar + " INTEGER ,"
            + _ColDateBeforeLastTime + " TEXT ,"
            + ColPartnerName + " TEXT ,"
            + ColPermision1 + " INTEGER DEFAULT 1 ,"
            + ColPermision2 + " INTEGER DEFAULT 1,"
            + ColPermision3 + " INTEGER DEFAULT 1 ,"
            + ColMarridDate + " TEXT ,"
            + ColTokenBot + " TEXT ,"
            + ColWeight + " TEXT ,"
            + ColHeight + " TEXT ,"
            + _ColLastTime + " TEXT ,"
            + ColDateBeforeLastTime + " TEXT ,"
            + ColpLast_time + " TEXT ,"
            + ColDeliveryDate + " TEXT );";
    /**
     * Reminder rows; updateReminder rewrites ColTitle for a given ColID.
     */
    private static final String SQl_Command_create_tble_Reminders = "CREATE TABLE IF NOT EXISTS " + Reminder_tbl + "("
            + ColID + " INTEGER PRIMARY KEY AUTOINCREMENT  ,"
            + ColActive + " INTEGER ,"
            + ColTitle + " TEXT ,"
            + ColDate + " TEXT ,"
            + ColTime + " TEXT ,"
            + ColType + " INTEGER ,"
            + ColSound + " INTEGER,"
            + ColColor + " TEXT ,"
            + ColColor2 + " TEXT ,"
            + ColDesc + " TEXT , "
            + ColTag + " TEXT , "
            + ColDays + " TEXT );";
    private static final String SQl_Command_create_Signs_Table = "CREATE TABLE IF NOT EXISTS " + Signs_tbl + "("
            + ColID + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
            + ColTitle + " TEXT ,"
            + ColAnswer + " INTEGER DEFAULT 0,"
            + ColAdvice + " TEXT ," +
            "FOREIGN KEY (" + ColAdvice + ") REFERENCES " + Advice_tbl + "(" + ColID + ")" +
            ");";
    /**
     * Advice rows, with signs stored as text in ColSigns and a ColMaritalStatus column whose
     * stored name is "gender".
     */
    private static final String SQl_Command_create_table_Advices = "CREATE TABLE IF NOT EXISTS " + Advice_tbl + "("
            + ColID + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
            + ColTitle + " TEXT ,"
            + ColType + " INTEGER ,"
            + ColSection + " INTEGER ,"
            + ColSigns + " TEXT ,"
            + ColMaritalStatus + " TEXT );";

    /**
     * ColOrder is NOT NULL DEFAULT 0 here, and onUpgrade adds the same definition to tables that
     * lack it. The save table below has the same columns except ColOrder.
     */
    private static final String SQl_Command_create_table_Hobby_V2 = "CREATE TABLE IF NOT EXISTS " + Hobbies_tbl_V2 + "("
            + ColID + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
            + ColIimg + " TEXT ,"
            + ColBookmark + " INTEGER ,"
            + ColPrice + " INTEGER ,"
            + ColIsNew + " INTEGER ,"
            + ColIS_Buy + " INTEGER ,"
            + ColVip + " INTEGER ,"
            + ColTitle + " TEXT ,"
            + ColDesc + " TEXT ,"
            + ColLink + " TEXT ,"
            + ColSImage + " TEXT ,"
            + ColShare + " TEXT ,"
            + ColType + " TEXT ,"
            + ColDownloaded + " INTEGER ,"
            + ColTag + " INTEGER ,"
            + ColNameOwner + " TEXT ,"
            + ColImgOwner + " TEXT ,"
            + ColshareText + " TEXT ,"
            + ColPreview + " TEXT NOT NULL DEFAULT '' ,"
            + ColCat + " INTEGER NOT NULL DEFAULT 0 ,"
            + ColComment + " INTEGER ,"
            + ColLike + " INTEGER ,"
            + ColOrder + " INTEGER NOT NULL DEFAULT 0 " + " );";

    /**
     * Same layout as the V2 hobby table without ColOrder, so ContentValues carrying ColOrder
     * cannot be inserted here.
     */
    private static final String SQl_Command_create_table_Hobby_Save = "CREATE TABLE IF NOT EXISTS " + Hobbies_tbl_Save + "("
            + ColID + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
            + ColIimg + " TEXT ,"
            + ColBookmark + " INTEGER ,"
            + ColPrice + " INTEGER ,"
            + ColIsNew + " INTEGER ,"
            + ColIS_Buy + " INTEGER ,"
            + ColVip + " INTEGER ,"
            + ColTitle + " TEXT ,"
            + ColDesc + " TEXT ,"
            + ColLink + " TEXT ,"
            + ColSImage + " TEXT ,"
            + ColShare + " TEXT ,"
            + ColType + " TEXT ,"
            + ColDownloaded + " INTEGER ,"
            + ColTag + " INTEGER ,"
            + ColNameOwner + " TEXT ,"
            + ColImgOwner + " TEXT ,"
            + ColshareText + " TEXT ,"
            + ColPreview + " TEXT NOT NULL DEFAULT '' ,"
            + ColCat + " INTEGER NOT NULL DEFAULT 0 ,"
            + ColComment + " INTEGER ,"
            + ColLike + " INTEGER );";

    /**
     * Sign rows with a checked flag, type and two image columns.
     */
    private static final String SQl_Command_create_table_new_sign = "CREATE TABLE IF NOT EXISTS " + New_sign_tbl + "("
            + ColID + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
            + ColTitle + " TEXT ,"
            + ColIimg + " TEXT ,"
            + ColCheck + " INTEGER , "
            + ColType + " TEXT , "
            + ColImage + " TEXT);";
    /**
     * Sign tags keyed by name.
     */
    private static final String SQl_Command_create_table_new_sign_tag = "CREATE TABLE IF NOT EXISTS " + new_sign_tag_tbl + "("
            + ColID + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
            + ColName + " TEXT ,"
            + ColTag + " TEXT);";
    /**
     * Notification rows carrying an integer ColNotifKey.
     */
    private static final String SQl_Command_create_table_NotifTBL = "CREATE TABLE IF NOT EXISTS " + notif_tbl + "("
            + ColID + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
            + ColTitle + " TEXT ,"
            + ColTime + " TEXT ,"
            + ColDesc + " TEXT ,"
            + ColDate + " TEXT ,"
            + ColNotifKey + " INTEGER );";
    /**
     * Forum posts. ColImage is declared INTEGER here, while the catch-image and entertainment
     * tables declare it TEXT.
     */
    private static final String SQl_Command_create_table_Forum = "CREATE TABLE IF NOT EXISTS " + forum_table + "("
            + ColID + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
            + ColTitle + " TEXT ,"
            + ColDesc + " TEXT ,"
            + ColImage + " INTEGER ,"
            + ColCLike + " INTEGER ,"
            + ColcComent + " INTEGER ,"
            + ColIsAnswered + " INTEGER ,"
            + ColIsSelf + " INTEGER ,"
            + ColStatus + " INTEGER ,"
            + ColCatID + " INTEGER ,"
            + ColIsAdmin + " INTEGER ,"
            + ColTime + " TEXT ,"
            + ColName + " TEXT ,"
            + ColType + " TEXT );";

    /**
     * Categories with a title, an integer image column and a count.
     */
    private static final String SQl_Command_create_category_table = "CREATE TABLE IF NOT EXISTS " + category_table + "("
            + ColID + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
            + ColTitle + " TEXT ,"
            + ColImage + " INTEGER ,"
            + ColCount + " INTEGER );";

    /**
     * Entertainment categories with banner, shop id, purchase flag and price.
     */
    private static final String SQl_Command_create_category_Cat_Tbl = "CREATE TABLE IF NOT EXISTS " + tblCatEntertainment + "("
            + ColID + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
            + ColImage + " TEXT ,"
            + ColBanner + " TEXT ,"
            + ColType + " TEXT ,"
            + ColDesc + " TEXT ,"
            + ColCount + " INTEGER ,"
            + ColShopID + " INTEGER ,"
            + ColIS_Buy + " INTEGER ,"
            + ColPrice + " INTEGER );";

    /**
     * One table for ColGolden as an integer and ColPriceSendPost as text.
     */
    private static final String SQl_Command_create_user_data_table = "CREATE TABLE IF NOT EXISTS " + user_data_tbl + "("
            + ColID + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
            + ColGolden + " INTEGER ,"
            + ColPriceSendPost + " TEXT );";

    /**
     * ColCat is TEXT here but INTEGER in the hobby and book tables. ColDone has no default in this
     * statement, but onUpgrade adds it with DEFAULT 0 to tables that lack it.
     */
    private static final String SQl_Command_create_table_List_Tools = "CREATE TABLE IF NOT EXISTS " + List_Tools + "("
            + ColID + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
            + ColTitle + " TEXT ,"
            + ColText + " TEXT ,"
            + ColCat + " TEXT ,"
            + ColTag + " INTEGER , "
            + ColDone + " INTEGER , "
            + ColType + " TEXT , "
            + ColState + " INTEGER );";

    /**
     * Doctor appointments. ColDate is declared DATE and so has NUMERIC affinity, unlike the TEXT
     * date columns elsewhere.
     */
    private static final String SQl_Command_create_table_Doctorlist = "CREATE TABLE IF NOT EXISTS " + Doctor_list + "("
            + ColID + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
            + ColDoctorName + " TEXT ,"
            + ColWeight + " Integer ,"
            + ColBabyKick + " Integer ,"
            + ColappointmentType + " TEXT , "
            + ColDate + " DATE , "
            + ColState + " INTEGER , "
            + ColContractions + " Integer );";

    /**
     * ColRecommender defaults to an empty string, so rows inserted without it hold '' rather than
     * NULL.
     */
    private static final String SQl_Command_create_list_name = "CREATE TABLE IF NOT EXISTS " + list_name + "("
            + ColID + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
            + ColName + " TEXT ,"
            + ColType + " TEXT ,"
            + ColMeaning + " TEXT ,"
            + ColRecommender + " TEXT DEFAULT '' ,"
            + ColRishe + " TEXT ,"
            + ColTag + " TEXT ,"
            + ColLetters + " TEXT ,"
            + ColState + " INTEGER );";

    /**
     * Cached images by type and week.
     */
    private static final String SQl_Command_create_Catch_Image = "CREATE TABLE IF NOT EXISTS " + CatchImageTBL + "("
            + ColID + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
            + ColImage + " TEXT ,"
            + ColType + " TEXT ,"
            + ColWeek + " INTEGER );";

    /**
     * Same column layout as the month events table, under a different table name.
     */
    private static final String SQl_Command_create_ad_id_table = "CREATE TABLE IF NOT EXISTS " + ad_id_tbl + "("
            + ColID + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
            + ColDate + " TEXT ,"
            + ColHasEvent + " INTEGER  DEFAULT 0,"
            + ColMonth + " INTEGER );";

    /**
     * Kick counts per date and time.
     */
    private static final String SQl_Command_create_kick_counter = "CREATE TABLE IF NOT EXISTS " + kick_Counter + "("
            + ColID + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
            + ColDate + " TEXT ,"
            + ColTime + " TEXT,"
            + ColCount + " INTEGER );";

    /**
     * Contraction rows with text start and end values and an integer ColTime.
     */
    private static final String SQl_Command_create_Contraction = "CREATE TABLE IF NOT EXISTS " + Contraction + "("
            + ColID + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
            + ColDate + " TEXT ,"
            + ColTime + " INTEGER ,"
            + ColStart + " TEXT,"
            + ColEnd + " TEXT );";

    /**
     * User tracking rows; here ColWeek is TEXT, while the weight and image tables declare it
     * INTEGER.
     */
    private static final String SQl_Command_create_user_tracking = "CREATE TABLE IF NOT EXISTS " + UserTrackingTBl + "("
            + ColID + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
            + ColDate + " TEXT ,"
            + ColWeek + " TEXT,"
            + ColToolsName + " TEXT,"
            + ColDesc + " TEXT,"
            + ColFinished + " INTEGER );";

    /**
     * Rows of three route strings, a type and a counter.
     */
    private static final String SQl_Command_create_Route = "CREATE TABLE IF NOT EXISTS " + Route + "("
            + ColID + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
            + ColRoute_1 + " TEXT ,"
            + ColRoute_2 + " TEXT ,"
            + ColRoute_3 + " TEXT ,"
            + ColType + " TEXT ,"
            + ColCounter + " INTEGER );";

    /**
     * ColCurrentWeight is declared Float here, giving REAL affinity, but INTEGER in the weight
     * data table below.
     */
    private static final String SQl_Command_create_My_Weight = "CREATE TABLE IF NOT EXISTS " + MyWeight + "("
            + ColID + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
            + ColWeek + " INTEGER ,"
            + ColCurrentWeight + " Float  " + ") ;";

    /**
     * Weight data by week, with height, a twins flag and current weight.
     */
    private static final String SQl_Command_create_My_Weight_data = "CREATE TABLE IF NOT EXISTS " + WeightData + "("
            + ColID + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
            + ColWeek + " INTEGER ,"
            + ColWeight + " INTEGER ,"
            + ColHeight + " INTEGER ,"
            + ColTwins + " INTEGER ,"
            + ColCurrentWeight + " INTEGER  " + ") ;";

    /**
     * Timer events with start and end dates, three gradient colours, a text colour and a success
     * flag.
     */
    private static final String SQl_Command_create_timer_event_table = "CREATE TABLE IF NOT EXISTS " + timer_event_tbl + "("
            + ColID + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
            + ColStartDate + " TEXT ,"
            + ColEndDate + " TEXT ,"
            + ColStartColor + " TEXT ,"
            + ColCenterColor + " TEXT ,"
            + ColEndColor + " TEXT ,"
            + ColTextColor + " TEXT ,"
            + ColSuccess + " INTEGER );";

    /**
     * Single-column table of super ids; DeleteAll does not empty it.
     */
    private static final String SQl_Command_create_super_id_table = "CREATE TABLE IF NOT EXISTS " + super_id_table + "("
            + ColID + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
            + ColSuperID + " INTEGER );";

    /**
     * Runs every CREATE TABLE IF NOT EXISTS statement, so a repeat call on an existing file
     * changes nothing and keeps rows. The first getWritableDatabase call opens the file and, if
     * its version is older, runs onUpgrade before any statement here; later calls return the same
     * open connection. The first SQLException stops the run and is printed, leaving the remaining
     * tables uncreated until the next call.
     */
    public void createDB() {
        try {
            getWritableDatabase().execSQL(SQl_Command_create_Events_Table);
            getWritableDatabase().execSQL(SQl_Command_create_Events_TODOs_TAbel);
            getWritableDatabase().execSQL(SQl_Command_create_tble_pill);
            getWritableDatabase().execSQL(SQl_Command_create_tble_Specifications);
            getWritableDatabase().execSQL(SQl_Command_create_tble_UserProperties);
            getWritableDatabase().execSQL(SQl_Command_create_tble_Reminders);
            //Advice , signs
            getWritableDatabase().execSQL(SQl_Command_create_table_Advices);
            // The advice table the signs table refers to is created on the line before it.
            getWritableDatabase().execSQL(SQl_Command_create_Signs_Table);
            getWritableDatabase().execSQL(SQl_Command_create_table_Hobby_V2);
            getWritableDatabase().execSQL(SQl_Command_create_table_Hobby_Save);
            getWritableDatabase().execSQL(SQl_Command_create_table_new_sign);
            getWritableDatabase().execSQL(SQl_Command_create_table_NotifTBL);
            getWritableDatabase().execSQL(SQl_Command_create_table_new_sign_tag);
            getWritableDatabase().execSQL(SQl_Command_create_table_Forum);

            getWritableDatabase().execSQL(SQl_Command_create_table_user_pill_selected_list);
            getWritableDatabase().execSQL(SQl_Command_create_table_user_pill_value_list);
            getWritableDatabase().execSQL(SQl_Command_create_Month_Events_Table);
            getWritableDatabase().execSQL(SQl_Command_create_user_data_table);
            getWritableDatabase().execSQL(SQl_Command_create_category_table);
            getWritableDatabase().execSQL(SQl_Command_create_category_Cat_Tbl);
            getWritableDatabase().execSQL(SQl_Command_create_timer_event_table);

            // The pregnancy table here also receives columns from onUpgrade on older files; the
            // book table appears only in this method.
            getWritableDatabase().execSQL(SQL_COMMAND_CREATE_PREGNANCY_TABLE);
            getWritableDatabase().execSQL(SQL_COMMAND_CREATE_BOOK_TABLE);

            getWritableDatabase().execSQL(SQl_Command_create_table_List_Tools);
            getWritableDatabase().execSQL(SQl_Command_create_table_Doctorlist);
            getWritableDatabase().execSQL(SQl_Command_create_list_name);
            getWritableDatabase().execSQL(SQl_Command_create_Catch_Image);
            getWritableDatabase().execSQL(SQl_Command_create_My_Weight);
            getWritableDatabase().execSQL(SQl_Command_create_My_Weight_data);
            getWritableDatabase().execSQL(SQL_COMMAND_CREATE_WISHES_LIST_TABLE);
            getWritableDatabase().execSQL(SQl_Command_create_ad_id_table);
            getWritableDatabase().execSQL(SQl_Command_create_kick_counter);
            getWritableDatabase().execSQL(SQl_Command_create_Contraction);
            getWritableDatabase().execSQL(SQl_Command_create_Route);
            getWritableDatabase().execSQL(SQl_Command_create_user_tracking);
            getWritableDatabase().execSQL(SQl_Command_create_super_id_table);
            // Reads the flag onUpgrade raises. The flag is cleared before HobbiesTools runs, so if
            // that call throws an SQLException the rows are not inserted again on a later createDB
            // call.
            if (mLocalData.isUpdateTools(context)) {
                mLocalData.setUpdateTools(context, false);
                InsertInDBForUpdate insertInDBForUpdate = new InsertInDBForUpdate(context);
                insertInDBForUpdate.HobbiesTools(this);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * With a null callback the insert result is dropped and id is left as it was. With a callback,
     * SQLiteDatabase.insert returns the new rowid or -1 on failure: a rowid such as 42 is stored
     * through setId and onSuccessed fires, while -1 fires onError and leaves id unchanged.
     */
    public void insert(String TableName, ContentValues cv, dbResults DBRESULTS) {
        if (DBRESULTS != null) {
            long t = getWritableDatabase().insert(TableName, null, cv);
            if (DBRESULTS != null) {
                if (t != -1) {
                    // The long rowid is narrowed to int, so values above Integer.MAX_VALUE wrap to
                    // negative numbers.
                    setId((int) t);
                    DBRESULTS.onSuccessed();
                } else {
                    DBRESULTS.onError();
                }
            }
        } else {
            getWritableDatabase().insert(TableName, null, cv);
        }
    }

    /**
     * Written by insert; a callback reads it through getId inside onSuccessed to learn the new
     * row's id.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Joins field, "=" and ID into the WHERE clause as raw SQL, so ID must already be a SQL
     * literal: field "id" with ID "7" updates rows whose id is 7, while a text value needs its own
     * quotes. With a callback, update returns the number of changed rows, so a match of zero rows
     * still reports onSuccessed.
     */
    public void update(String TableName, ContentValues cv, String field, String ID, dbResults DBRESULTS) {
        if (DBRESULTS == null) {
            getWritableDatabase().update(TableName,
                    cv,
                    field + "=" + ID, null);
        } else {
            if (getWritableDatabase().update(TableName,
                    cv,
                    field + " = " + ID, null) != -1) {
                DBRESULTS.onSuccessed();
            } else {
                DBRESULTS.onError();
            }
        }
    }

    /**
     * Binds title as a parameter, so quotes in it need no escaping, while id is written into the
     * SQL as a number. After the write it hides the main dialogs and swaps in a new FragReminder
     * through MainActivity's global instance, so it depends on that instance being available.
     */
    public void updateReminder(Context context, String title, int id) {
        mDataBase mDataBase = new mDataBase(context);
        String updateQuery = "UPDATE " + Reminder_tbl + " SET " + ColTitle + " = ? where " + ColID + " = " + id;
        getWritableDatabase().execSQL(updateQuery, new Object[]{title});

        MainActivity.getGlobal().hideMainDialogs();
        MainActivity.getGlobal().FinishFragStartFrag(new FragReminder());
        mDataBase.close();
    }

    /**
     * Empties the table but keeps the table and its columns. For AUTOINCREMENT tables,
     * sqlite_sequence keeps the old counter, so new ids continue past the highest id used before.
     */
    public void delete(String TableName) {
        getWritableDatabase().execSQL("delete from " + TableName);
    }

    /**
     * ID is written after "=" as raw SQL, so "5" matches a numeric 5 and a text id needs its own
     * quotes.
     */
    public void deleteRow(String TableName, String IDcolumn, String ID) {
        getWritableDatabase().execSQL("delete from " + TableName + " where " + IDcolumn + "=" + ID);
    }

    /**
     * A non-null, non-empty value is bound as a parameter; a null or "" value falls back to valInt
     * written into the SQL. Example: value "abc" gives "field = ?" with "abc" bound, and value ""
     * with valInt 3 gives "field = 3", so an empty string cannot be looked up through this
     * overload. Returns true when at least one row matches.
     */
    public boolean checkIfExists(String TableName, String field, String value, int valInt) {
        String query = "";
        String[] args = null;
        if (value != null && !value.equals("")) {
            query = "select * from " + TableName + " where " + field + " = ?";
            args = new String[]{value};
        } else {
            query = "select * from " + TableName + " where " + field + " = " + valInt;
        }

        Cursor cursor = getReadableDatabase().rawQuery(query, args);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * Both values are written into the SQL as given, so text values must carry their own quotes. A
     * row counts only if both conditions hold, for example "type = 1 and state = 0".
     */
    public boolean checkIfExists(String TableName, String field, String value, String field2, String value2) {
        String query = "select * from " + TableName + " where " + field + " = " + value + " and " + field2 + " = " + value2;
        Cursor cursor = getReadableDatabase().rawQuery(query, null);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * Returns an open cursor over the readable database; the caller owns it and must close it.
     */
    public Cursor ReadFromDB(String query) {
        return getReadableDatabase().rawQuery(query, null);
    }

    /**
     * Clears per-category version entries through deleteVersions before any table is emptied, then
     * empties the listed tables and resets settings in mLocalData and the nValue global. The
     * tables themselves remain, so createDB is not needed again afterwards. The book, list_name
     * and super_id tables keep their rows.
     */
    public void DeleteAll(Context context) {
        deleteVersions();

        delete(Events_tbl);
        delete(Events_todo_tbl);
        delete(Pill_Tbl);
        delete(user_pill_tbl);
        delete(user_pill_value_tbl);
        delete(moth_event_table);
        delete(Specifications_tbl);
        delete(CatchImageTBL);
        delete(WISHES_LIST_TABLE_NAME);
        delete(List_Tools);
        delete(kick_Counter);
        delete(Contraction);
        delete(WeightData);
        delete(PREGNANCY_TABLE_NAME);
        delete(Route);
        delete(UserTrackingTBl);
        delete(MyWeight);
        delete(ad_id_tbl);
        delete(User_properties_tbl);
        delete(Reminder_tbl);
        delete(Signs_tbl);
        delete(Advice_tbl);
        delete(Hobbies_tbl_V2);
        delete(Hobbies_tbl_Save);
        delete(New_sign_tbl);
        delete(new_sign_tag_tbl);
        delete(notif_tbl);
        delete(tblCatEntertainment);
        delete(user_data_tbl);
        delete(forum_table);
        delete(Doctor_list);
        delete(category_table);
        delete(timer_event_tbl);
        // After this the nValue global is null, so code that reads it next must cope with null.
        nValue.setGlobal(null);
        // Resets login and profile settings: token, mobile, password, hint and name become empty
        // strings, and the logged-in flag becomes false.
        mLocalData.SetToken(context, "");
        mLocalData.setMobile(context, "");
        mLocalData.setPassword(context, "");
        mLocalData.setPasswordHint(context, "");
        mLocalData.SetCurrentDay(context, "");
        mLocalData.setAdviceIDB(context, false);
        mLocalData.setInfoUpdate(context, false);
        mLocalData.setAvatar(context, "defult");
        mLocalData.setAvatar(context, "1");
        mLocalData.setName(context, "");
        mLocalData.setLoggedIn(context, false);
        mLocalData.setFingerPrint(context, false);
        mLocalData.setUserInfo(context, false);
        mLocalData.pillSetIsInDB(context, false);
        mLocalData.pillTblIsSetInDB(context, false);
        // Blanks the stored version strings for articles, pills, reminders, signs, advice and
        // hobbies.
        mLocalData.setArticleVersion(context, "");
        mLocalData.setPillVerion(context, "");
        mLocalData.setReminderVersion(context, "");
        mLocalData.setSignVersion(context, "");
        mLocalData.setAdviceVersion(context, "");
        mLocalData.setHobbiesVersion(context, "");
        // Cycle tracking goes back to state "pr" with its counters at 0, except the wbp counter,
        // which restarts at -1, and PMS checking turned on.
        mLocalData.setLastState(context, "pr");
        mLocalData.setFirstPr(context, true);
        mLocalData.setPrCounter(context, 0);
        mLocalData.setWbfCounter(context, 0);
        mLocalData.setcheckFertility(context, false);
        mLocalData.setStillFerttility(context, false);
        mLocalData.setFertilityCounter(context, 0);
        mLocalData.setWbpCounter(context, -1);
        mLocalData.setPmsCounter(context, 0);
        mLocalData.setCheckPMS(context, true);
        mLocalData.setFirstReminder(context, false);
        mLocalData.setEventCount(context, 0);
        mLocalData.setNotStartCounter(context, 0);
        // Blanks the stored version strings for walk, video, music, game and the three category
        // kinds.
        mLocalData.setWalkVersion(context, "");
        mLocalData.setVideoVersion(context, "");
        mLocalData.setMusicVersion(context, "");
        mLocalData.setGameVersion(context, "");
        mLocalData.setCategoryOnlineVersion(context, "");
        mLocalData.setCategoryVideoVersion(context, "");
        mLocalData.setCategoryPodcastVersion(context, "");

        // Remaining flags return to their starting values: notifications on, dark theme off, tall
        // at 150, baby gender at -1, and user id and IP empty.
        mLocalData.setChangeSocialInfo(context, false);
        mLocalData.setSawDialogHall(context, false);
        mLocalData.SetHelpForum(context, false);
        mLocalData.SetHelpMain(context, false);
        mLocalData.setMusicShowAgain(context, 0);
        mLocalData.isUpdateUserDatesInfo(context, false);
        mLocalData.setNotStartCounter(context, 0);
        mLocalData.setNotificationEnable(context, true);
        mLocalData.setDarkThemeStatus(context, false);
        mLocalData.setTall(context, 150);
        mLocalData.setUserSendData(context, false);
        mLocalData.setUserID(context, "");
        mLocalData.setUserIP(context, "");
        mLocalData.setSeenVideo(context, false);
        mLocalData.setBabyName(context, "");
        mLocalData.setBabyGender(context, -1);
        mLocalData.setBabyStatus(context, 0);
        mLocalData.setPregnancyChangeInfo(context, false);
        mLocalData.SetWeight(context, false);
        mLocalData.setNotifForUserTracking(context, false);
    }

    /**
     * For video and then podcast, asks DataBaseAccess.setEntertainmentCategory to fill catObjects,
     * then clears the stored version for each category id in the list. Only entries present in the
     * list after the call have their version cleared.
     */
    private void deleteVersions() {
        new DataBaseAccess().setEntertainmentCategory(context, catObjects, "video");
        for (int i = 0; i < catObjects.size(); i++) {
            mLocalData.setVideoEducationVersion(context, "", catObjects.get(i).getId());
        }

        // A fresh list before the podcast call keeps the video entries out of the podcast loop.
        catObjects = new ArrayList<>();
        new DataBaseAccess().setEntertainmentCategory(context, catObjects, "podcast");

        for (int i = 0; i < catObjects.size(); i++) {
            mLocalData.setPodcastVersion(context, "", catObjects.get(i).getId());
        }
    }
}
