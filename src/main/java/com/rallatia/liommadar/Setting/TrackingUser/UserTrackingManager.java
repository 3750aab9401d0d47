/*
 * Builds two weekly reminder rows, each a tip text plus a destination key, stores them in the user
 * tracking table, and later turns a stored key back into the screen to open. A caller builds the
 * manager, which reads the row count once, and then calls setUserTracking with a week number and a
 * base date. That method asks getToolsName and getToolsDesc for the week's index 1 and index 2
 * entries and writes each through insertUserTrackingInDB. The static getFragmentTracking reads
 * keys in the formats getToolsName produces, such as "#DOCTOR" or "#PDF-52".
 */
package com.rallatia.liommadar.Setting.TrackingUser;

import android.content.ContentValues;
import android.content.Context;

import com.rallatia.liommadar.Main.Main.PDFArticle.FragListArticleWithPDF;
import com.rallatia.liommadar.Main.Moshavere.MoshavereList.FragMoshavere;
import com.rallatia.liommadar.Main.Tools.Doctor.FragDoctor;
import com.rallatia.liommadar.Main.Tools.Doctor.add_question.Frag_add;
import com.rallatia.liommadar.Main.Tools.KifBimarestan.FragMainBag;
import com.rallatia.liommadar.Main.Tools.Size.FragBabySize;
import com.rallatia.liommadar.Main.Tools.Weight.FragWeight;
import com.rallatia.liommadar.Main.Tools.gallery.FragMainGalley;
import com.rallatia.liommadar.Main.Tools.kick_counter.FragKickCounter;
import com.rallatia.liommadar.Main.Tools.name.FragBabyName;
import com.rallatia.liommadar.Main.Tools.pregnancyweeks.fragment.DangerOrNotFragment;
import com.rallatia.liommadar.Main.Tools.sismoony.FragMainSismoony;
import com.rallatia.liommadar.Main.Tools.wisheslist.wishesfragment.WishesListFragment;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.DB.mDataBase;

public class UserTrackingManager {

    /**
     * A single model object is reused for both inserts of setUserTracking. Its week is set once
     * and carried into the second row, while date, key and text are overwritten before each
     * insert.
     */
    private UserTrackingModel userTrackingModel;
    /**
     * Database helper built on MainActivity.getGlobal() rather than on the context passed to the
     * constructor; it does both the existence check and the insert.
     */
    private mDataBase db;
    /**
     * Row count read once in the constructor and never refreshed. A second setUserTracking call on
     * the same instance still sees 0 and tries to insert again, leaving the date check in
     * insertUserTrackingInDB to skip rows already present.
     */
    int countOfUserTrackList;
    /**
     * Reused across inserts; insertUserTrackingInDB clears it first so no column from an earlier
     * row is carried into the next one.
     */
    private ContentValues contentValues;
    /**
     * getToolsDesc uses this to read the stored baby name, so it must be non-null before weeks 21,
     * 28 or 34 are looked up.
     */
    private Context context;
    /**
     * Used only in the constructor, to fetch the row count.
     */
    private DataBaseAccess dataBaseAccess;

    public UserTrackingManager(Context context)
    {
        this.dataBaseAccess = new DataBaseAccess();
        this.db = new mDataBase(MainActivity.getGlobal());
        contentValues = new ContentValues();
        userTrackingModel = new UserTrackingModel();
        this.context = context;
        // The count query runs here, before any insert, and its result decides whether
        // setUserTracking writes anything for the lifetime of this instance.
        this.countOfUserTrackList = dataBaseAccess.getCountOfUserTracking(context);
    }

    /**
     * Writes the week's two rows only when the table was empty at construction. With any existing
     * row it returns without touching the database. A week outside 3 to 42 still produces rows,
     * carrying the default text and an empty key.
     */
    public void setUserTracking(int week,String mainDate)
    {
        // Both dates come from the same base date with offsets 1 and 4 passed to
        // DateManager.counter. They are reformatted by toOrganizeDateStatic before storing, and
        // the duplicate check in insertUserTrackingInDB is keyed on that stored date, so the
        // second row is written only if its date differs from the first.
        String date1   = DateManager.counter(mainDate,1);
        String date2   = DateManager.counter(mainDate,4);

        if(countOfUserTrackList == 0)
        {
            //Insert
            userTrackingModel.setWeek(week);
            // Index 1 selects the week's first tip. getToolsName and getToolsDesc get the same
            // week and index, so the key and the text stored together come from matching cases.
            userTrackingModel.setDate(DateManager.toOrganizeDateStatic(date1));
            userTrackingModel.setToolsName(getToolsName(week,1));
            userTrackingModel.setDesc(getToolsDesc(week,1));
            insertUserTrackingInDB(userTrackingModel);

            // The week set above is kept; only date, key and text change for the second row, which
            // uses index 2. For weeks such as 9 or 11, index 2 yields an empty key and an empty
            // text, and the row is still inserted.
            userTrackingModel.setDate(DateManager.toOrganizeDateStatic(date2));
            userTrackingModel.setToolsName(getToolsName(week,2));
            userTrackingModel.setDesc(getToolsDesc(week,2));
            insertUserTrackingInDB(userTrackingModel);
        }
    }

    /**
     * Writes one row: the week, a finished flag starting at 0, the date, the text and the key. The
     * week column name is a literal here, while the other column names come from mDataBase
     * constants.
     */
    private void insertUserTrackingInDB(UserTrackingModel userTrackingModel)
    {
        // Clearing is needed because the same ContentValues instance serves every call.
        contentValues.clear();
        contentValues.put("col_week",userTrackingModel.getWeek());
        contentValues.put(mDataBase.ColFinished,0);
        contentValues.put(mDataBase.ColDate,userTrackingModel.getDate());
        contentValues.put(mDataBase.ColDesc,userTrackingModel.getDesc());
        contentValues.put(mDataBase.ColToolsName,userTrackingModel.getToolsName());

        // The date acts as the duplicate check. If any row already holds this exact date string,
        // the insert is skipped silently, even when its week or key differ, and nothing tells the
        // caller.
        if(!db.checkIfExists(mDataBase.UserTrackingTBl,mDataBase.ColDate,userTrackingModel.getDate(),-1))
        db.insert(mDataBase.UserTrackingTBl,contentValues,null);
    }



    /**
     * Returns the tip text for a week. Index 1 picks the first choice of each ternary and any
     * other index picks the second. Weeks 13, 18 to 21, 24 to 27, 29, 31 to 33, 35, 36 and 38 to
     * 42 ignore index and return one text. Example: week 16 with index 2 returns descTextTwo.
     */
    public String getToolsDesc(int weekFinal,int index)
    {
        String  desc                               = "";
        // Shared texts are held in locals so several weeks reuse one string: descTextOne for weeks
        // 10 and 30, descTextTwo for week 16, and descTextThree for week 28 index 2. str1 is the
        // fallback word inside the week 28 and 34 texts, and the empty str2 is the index 2 text
        // for weeks 9, 11 and 14.
        String  descTextOne                        ="لیستی از وسایلی که در خرید  سیسمونی باید همراهت باشه رو اینجا برات جمع آوری کردیم . وارد مادرانه شو و همین الان لیست سیسمونی خودت رو بساز";
        String  descTextTwo                        ="خونریزی در هنگام بارداری اتفاقی هست که برای هر کسی امکان داره بیوفته.اینجا کلیک کن تا اطلاعات بیشتری راجع بهش بدست بیاری";
        String descTextThree                       ="اگر ترس از زایمان داری و دنبال اینی که زایمان راحت تری داشته باشی, اینجا کلیک کن و مقاله ای که در این باره برات تهیه کردیم رو بخون " ;
        String str1                                ="فرزندت" ;
        String str2                                ="";
        switch (weekFinal) {
            case 3:
                desc = index==1?"میدونستی که میتونی وقت های دکترت رو اینجا ثبت کنی تا روز موعودش بهت یاداوری بشه ":"اگر توهم به این فکر کردی که ممکنه باردار نباشی تو مقاله  'نکنه باردار نباشم' اومدیم بهت پاسخ این سوال رو دادیم";
                break;
            case 4:
                desc = index==1?"با این فکر که بتونیم یه آلبوم خاطرات جیبی داشته باشیم که همیشه و همه جا همراهت باشه بخش ' خاطرات من '  رو طراحی کردیم اگر تاحالا ندیدیش , همین الان یه سر بزن ":"اگر از بارداری میترسی , میتونی اینجا کلیک کنی تا ترست بریزه ";
                break;
            case 5:
                desc = index==1?"بارداری برهه ای از زندگی هست که دست به هر چی میزنی برات این سوال پیش میاد که ایا 'خطرناکه یا نه ' ؟ هر هفته میتونی ببینی که چیا خطرناکه و چیا مجاز":"بارداری پوچ !!! اینجا کلیک کن تا بریم ببینیم این چه نوع از بارداری هست  ایا شاملت میشه یا نه ";
                break;
            case 6:
                desc = index==1?"6 هفته گذشته و هنوز اسمی انتخاب نکردی ؟ اینجا کلیک کن تا وارد دنیای نام ها و معانی شون بشی":"میدونستی با خوراکی هم میشه تعیین جنسیت کرد ؟ می پرسی چطور !!! اینجا کلیک کن تا جواب این سوال رو بهت بدم";
                break;
            case 7:
                desc = index==1?"یکی از نکاتی که تو بارداری خیلی مهمه میزان دقیق وزنی هست که باید اضافه کنی . با ثبت وزنت در ابزار 'وزن بارداری'میتونی هر هفته از تغییرات وزنیت اگاه باشی و باهم مقایسه شون کنی":"در دوران بارداری غذا ها و مواد خوراکی از اهمیت بالایی برخوردارن . برای این که بدونی چی بخوری و چی نخوری , اینجا کلیک کن ";
                break;
            case 8:
                desc = index==1?"کلی سوال هست که میخوای از دکترت بپرسی و مجبوری ری کاغذ یادداشت کنی . ازین بعد به جای کاغذ بیا تو اپلیکیشن ثبتشون کن تا همیشه همراهت باشه. در ضمن میتونی پاسخ ها رو بعدش وارد کنی ":"اگر از پایین بودن جفتت نگرانی اینجا کلیک کن";
                break;
            case 9:
                // Index 2 gives an empty text here, matching the empty key that getToolsName
                // returns for week 9 index 2.
                desc = index==1?"چه آرزوهایی برای فرزندت داری ؟ میتونی همشون رو تو مادرانه ثبت کنی تا یادت نره و سریع تر محققشون کنی ":str2;
                break;
            case 10:
                desc = index==1?descTextOne:"خونریزی در هنگام بارداری اتفاقی هست که برای هر کسی امکان داره بیوفته.اینجا کلیک کن تا اطلاعات بیشتری راجع بهش بدست بیاری";
                break;
            case 11:
                desc = index==1?"علی یا آریا ؟ شایدم سارا یا زهرا ؟ اگر هنوز اسم بچه ات رو انتخاب نکردی بزن بریم که الان وقتشه ":str2;
                break;
            case 12:
                desc = index==1?"ماکارون 😍 این اندازه بچه ات هست . برای این که بدونی در هر هفته چه سایزی داره و شبیه به چه شیرینی ای هست.اینجا کلیک کن  ":"چه خوراکی های برای بارداری مفیده ؟ اینجا کلیک کن تا بهت بگم";
                break;
            case 13:
                desc = "برای کاهش استرس زایمان وارد مادرانه شو و یه سر به بخش 'چیزهایی که نمیدونی ' بزن ";
                break;
            case 14:
                desc = index==1?"ابزار وزن های بارداری بهت کمک میکنه تا نسبت به تغییرات وزنی بدنت کاملا آگاه باشی":str2;
                break;
            case 15:
                desc =index==1? "نگران ترک های شکمت نباش . همین الان وارد مادرانه شو و مقاله ای که برات نوشتیم رو بخون ":"میدونی بهترین حالت نشستن و خوابیدن در دوره بارداری چیه؟ ";
                break;
            case 16:
                desc = index==1?"وقت های دکترت رو تو مادرانه ثبت کن تا فراموش نکنی ":descTextTwo;
                break;
            case 17:
                desc = index==1?"به کمک ابزار ' گالری تصاویر' میتونی خاطرات این دورانت رو ثبت کنی و همیشه همراهت داشته باشی  ":"راجع به 'بارداری پوچ' در بخش چیزهایی که نمیدونی برات نوشتیم. ";
                break;
            case 21:
                // The stored baby name is read twice and used when non-empty; otherwise the
                // generic word is used. Both branches end with a space, so the word that follows
                // stays separated.
                desc = "میتونی آرزوهایی که برای "+(!mLocalData.getBabyName(context).equals("") ? mLocalData.getBabyName(context) + " " : "فرزندت ")+"داری رو تو مادرانه یادداشت کنی ";
                break;
            // Weeks 18 and 32 share one text, while week 40 has its own similar case below;
            // getToolsName groups 18, 32 and 40 together.
            case 18:
            case 32:
                desc = "کیف بیمارستانت رو بستی ؟ لیستی از باید و نبایدهایی که باید تو کیفت باشه رو برات تو ابزار ' کیف بیمارستان ' جمع آوری کردیم ";
                break;
            case 19:
                desc = "اسم خودت  و همسرت رو در ابزار ' نام فرزند ' وارد کن تا بهت پیشنهاد بدیم چه اسمی برای فرزندت انتخاب کنی ";
                break;
            case 20:
                desc = "اگر نگران افتادگی سینه ها بعد از بارداری هستی یه سر به بخش ' چیز هایی که نمیدونی ' بزن ";
                break;
            case 22:
                desc = index==1?"وقت های دکترت رو در مادرانه  یادداشت کن تا بهت یادآوری کنیم ":"اگر تو هم دچار تنگی نفس در بارداری هستی به بخش 'چیزهایی که نمیدونی ' یه سر بزن  ";
                break;
            case 23:
                desc = index==1?"هر سوالی که از دکترت داری رو میتونی تو مادرانه بنویسی تا همیشه همراهت باشه ":"برای این که شکممون بعد از زایمان ترک نخوره, چه کارهایی باید انجام بدیم؟ اینجا کلیک کن  ";
                break;
            case 24:
                desc = "اگر در خرید سیسمونی سردرگمی و نمیدونی که چی باید بخری, سری به مادرانه بزن . اینجا برات لیست کامل سیسمونی رو در دسته بندی های مختلف تهیه کردیم . میتونی لیست خودت رو بسازی وبا خیال راحت بری خرید . ";
                break;
            case 25:
                desc = "اگر ترس از زایمان داری و دنبال اینی که زایمان راحت تری داشته باشی, اینجا کلیک کن و مقاله ای که در این باره برات تهیه کردیم رو بخون ";
                break;
            case 26:
                desc = "ترک های شکم مسئله ای هستند که ذهن خیلی از مادرهای باردار رو به خودش مشغول کرده .اینجا کلیک کن تا اطلاعاتت راجع بهش بیشتر بشه ";
                break;
            case 27:
                desc = "افزایش  صحیح و به مقدار وزن مسیله ای هست که هر مادری برای سلامت خود و جنینش باید بهش توجه داشته باشه . اینجا کلیک کن تا بیشتر راجع بهش بدونی .";
                break;
            case 28:
                // Index 1 inserts the stored baby name, or str1 when that is empty, and index 2
                // returns descTextThree. The name is read at call time, so a row built before a
                // name is saved keeps the generic word.
                desc = index==1?"این روزها کم کم لگدهای "+(!mLocalData.getBabyName(context).equals("") ? mLocalData.getBabyName(context) : str1)+" رو حس میکنی . میتونی لگدهاش رو تو ابزار لگد شمار ثبت کنی ":descTextThree;
                break;
            case 29:
                desc = "عکس های فرزندت رو و حرف هایی که میخوای وقتی بزرگ شد بخونه رو میتونی تو بخش ' گالری عکس ' وارد کنی .خوبیش اینه ک همیشه همراهت هست ";
                break;
            case 30:
                desc = index==1?descTextOne:"اگر تو هم دچار تنگی نفس در بارداری هستی به بخش 'چیزهایی که نمیدونی ' یه سر بزن ";
                break;
            case 31:
                desc = "برای مقابله با 'افتادگی شکمت بعد از زایمان' کافیه یه سر به بخش 'چیزهایی که نمیدونی' بزنی ";
                break;
            case 33:
                desc = "میدونستی که تو ابزار وقت دکتر میتونی سوالاتت رو هم مشخص کنی و علاوه بر اون جواب هر سوالت رو هم بنویسی و تا یادت نره ";
                break;
            case 34:
                desc = index==1?"این روزها کم کم لگدهای "+(!mLocalData.getBabyName(context).equals("") ? mLocalData.getBabyName(context) : str1)+" رو حس میکنی . میتونی لگدهاش رو تو ابزار لگد شمار ثبت کنی ":"راجع به ' انواع زایمان بی درد ' چی میدونی؟ همین الان اینجا کلیک کن  ";
                break;
            case 35:
                desc = "افتادگی سینه ها بعد از بارداری یکی از نگرانی های هر مادری هست . برای این که بتونی جلو این اتفاق رو بگیری یه سر به بخش 'چیزهای مهمی که نمیدونی' بزن ";
                break;
            case 36:
                desc = " چطور متوجه بشم که الان وقت زایمانم رسیده ؟\n  اینجا کلیک کن و مقاله ای که در این رابطه برات نوشتیم رو بخون ";
                break;
            case 37:
                desc = index==1?"زایمان طبیعی یا سزارین ؟":"میدونستی که یکی از راه های تشخیص این که بچه در چه وضعیتی قرار داره, توجه به تعداد لگدهایی هست که در طول روز میزنه؟ \n لگدهای فرزندت رو در ابزار لگد شمار ثبت کن ";
                break;
            case 38:
                desc = "یکی از اولین چالش هایی که مادر ها بعد از زایمان با اون روبرو میشن , کمبود مقدار شیر و گرسنگی فرزندشون هست .'راه های افزایش شیر' رو بخون تا با اطلاعات کافی فرزندت رو در آغوش بگیری";
                break;
            case 39:
                desc = "برای این که شکممون بعد از زایمان ترک نخوره, چه کارهایی باید انجام بدیم؟ اینجا کلیک کن ";
                break;
            case 40:
                desc = "کیف بیمارستانت رو بستی ؟ لیستی از باید و نبایدهایی که باید تو کیفت باشه رو برات تو ابزار ' کیف بیمارستان ' جمع آوری کردیم حتما یه سر بزن";
                break;
            case 41:
                desc = " به کمک کارشناس هایی که در بخش مشاوره میتونی تمامی مشکلات روانشناختی اعم از :افسردگی , روابط زناشویی  و ... رو با کمترین هزینه و بدون نیاز حضوری به پزشک رفع کنی";
                break;
            case 42:
                desc = "اگر ترس از زایمان داری و دنبال اینی که زایمان راحت تری داشته باشی, اینجا کلیک کن و مقاله ای که در این باره برات تهیه کردیم رو بخون";
                break;
            // Covers weeks before 3 or after 42 and returns one general text for both indexes.
            // getToolsName has no default, so such a week stores this text with an empty key.
            default:
                desc = "در مادرانه مقالات و ابزار های زیادی رو جهت گذراندن دوران بارداری راحت تر و سالم تری برات قرار دادیم .";
                break;
        }

        return desc;
    }

    /**
     * Static, so a stored row's destination can be opened without an instance. A null model throws
     * at startsWith, and all matching is case sensitive.
     */
    public static mFragment getFragmentTracking(String model) {
        // Keys like "#PDF-52" take this branch: the split gives ["#PDF", "52"], the second part
        // parses to 52, and the article list opens for that type. Plain "#PDF" has no dash and
        // falls through to the switch. A non-numeric part after the dash makes parseInt throw
        // NumberFormatException.
        if(model.startsWith("#PDF") && model.contains("-")){
            String[] split = model.split("-");
            int type = Integer.parseInt(split[1]);
            return FragListArticleWithPDF.getInstance(type);
        }

            // Each remaining key matches one constant returned by getToolsName and gets a fresh
            // fragment instance on every call.
            switch (model) {

                case "#SISMOONY":
                    return new FragMainSismoony();
                case "#MOSHAVERE":
                    return new FragMoshavere();
                case "#DANGER":
                    return new DangerOrNotFragment();
                case "#DOCTOR":
                    return new FragDoctor();
                case "#WEIGHT":
                    return new FragWeight();
                case "#BAG":
                    return new FragMainBag();
                case "#PDF":
                    return new FragListArticleWithPDF();
                case "#KICK":
                    return new FragKickCounter();
                case "#NAME":
                    return new FragBabyName();
                case "#SIZE":
                    return new FragBabySize();
                case "#WISH":
                    return new WishesListFragment();
                case "#QUESTION":
                    // The question fragment is passed through setBack with "tools", and whatever
                    // that call returns is what the caller receives.
                    return new Frag_add().setBack("tools");
                case "#GALLERY":
                    return new FragMainGalley();
                // Unknown keys fall back to the general article list instead of failing. This
                // includes the empty string stored for weeks that have no second tip.
                default:
                    return new FragListArticleWithPDF();
            }
    }

    /**
     * Returns the destination key that pairs with getToolsDesc for the same week and index. Index
     * 1 picks the first choice and any other index picks the second, and weeks without a case,
     * such as 2 or 43, return an empty string. Example: week 22 with index 2 returns pdf5_key,
     * "#PDF-54", which getFragmentTracking turns into the article list for type 54.
     */
    public String getToolsName(int weekFinal, int index)
    {
        String toolsName                           = "";
        String moshavere                            ="#MOSHAVERE";
        String sismoony                             ="#SISMOONY";
        String Q_key                                ="#QUESTION";
        String size_key                             ="#SIZE";
        String name_key                             ="#NAME";
        String kick_key                             ="#KICK";
        String weight_key                           ="#WEIGHT";
        String doctor_key                           ="#DOCTOR";
        String bag_key                              ="#BAG";
        String danger_key                           ="#DANGER";
        String galley_key                           ="#GALLERY";
        String wish_key                             ="#WISH";
        // pdf_key has no dash, so getFragmentTracking opens the plain article list for it, while
        // the numbered keys below carry a type after the dash. The variable numbers do not follow
        // the types: pdf9_key is 64, and pdf10_key to pdf17_key run 43 to 49 and then 42.
        String pdf_key                              = "#PDF";
        String pdf1_key                             = "#PDF-50";
        String pdf2_key                             = "#PDF-51";
        String pdf3_key                             = "#PDF-52";
        String pdf4_key                             = "#PDF-53";
        String pdf5_key                             = "#PDF-54";
        String pdf6_key                             = "#PDF-55";
        String pdf7_key                             = "#PDF-56";
        String pdf8_key                             = "#PDF-57";
        String pdf9_key                             = "#PDF-64";
        String pdf10_key                            = "#PDF-43";
        String pdf11_key                            = "#PDF-44";
        String pdf12_key                            = "#PDF-45";
        String pdf13_key                            = "#PDF-46";
        String pdf14_key                            = "#PDF-47";
        String pdf15_key                            = "#PDF-48";
        String pdf16_key                            = "#PDF-49";
        String pdf17_key                            = "#PDF-42";
        switch (weekFinal) {
            case 3:
                toolsName = index==1?doctor_key : pdf2_key;
                break;
            case 4:
                toolsName = index==1?galley_key : pdf3_key;
                break;
            case 5:
                toolsName = index==1?danger_key : pdf_key;
                break;
            case 6:
                toolsName = index==1?name_key:pdf4_key;
                break;
            case 7:
                toolsName = index==1?weight_key:pdf6_key;
                break;
            case 8:
                toolsName = index==1?Q_key:pdf17_key;
                break;
            case 9:
                // Here, as in several other weeks, index 2 yields "". The second stored row then
                // has no key, and getFragmentTracking uses its default.
                toolsName = index==1?wish_key:"";
                break;
            case 10:
                toolsName = index==1?sismoony:pdf7_key;
                break;
            case 11:
                toolsName = index==1?name_key:"";
                break;
            case 12:
                toolsName = index==1?size_key:pdf8_key;
                break;
            case 13:
                toolsName = index==1?moshavere:pdf9_key;
                break;
            case 14:
                toolsName = index==1?weight_key:"";
                break;
            case 15:
                // Week 15 ignores index and gives the plain article list for both rows.
                toolsName = pdf_key;
                break;
            case 16:
                toolsName = index==1?doctor_key:pdf7_key;
                break;
            case 17:
                toolsName = index==1?galley_key:pdf_key;
                break;
            case 18:
            // Weeks 18, 32 and 40 share bag_key for index 1 and an empty key for index 2.
            case 32:
            case 40:
                toolsName = index==1?bag_key:"";
                break;
            case 19:
                toolsName = index==1?name_key:"";
                break;
            case 20:
                toolsName = index==1?moshavere:pdf14_key;
                break;
            case 21:
                toolsName = index==1?wish_key:"";
                break;
            case 22:
                toolsName = index==1?doctor_key:pdf5_key;
                break;
            case 23:
                toolsName = index==1?Q_key:pdf11_key;
                break;
            case 42:
                toolsName = index==1?pdf12_key:"";
                break;
            case 24:
                toolsName = index==1?sismoony:"";
                break;
            case 25:
                toolsName = index==1?moshavere:pdf12_key;
                break;
            case 26:
                toolsName = index==1?pdf11_key:"";
                break;
            case 27:
                toolsName = index==1?weight_key:"";
                break;
            case 28:
                toolsName = index==1?kick_key:pdf12_key;
                break;
            case 29:
                toolsName = index==1?galley_key:"";
                break;
            case 30:
                toolsName = index==1?sismoony:pdf5_key;
                break;
            case 31:
                toolsName = index==1?pdf13_key:"";
                break;
            case 41:
                toolsName = index==1?moshavere:"";
                break;
            case 33:
                toolsName = index==1?doctor_key:"";
                break;
            case 34:
                toolsName = index==1?kick_key:pdf16_key;
                break;
            case 35:
                toolsName = index==1?pdf14_key:"";
                break;
            case 36:
                toolsName = index==1?pdf10_key:"";
                break;
            case 37:
                // Week 37 reverses the usual order: the article key comes first and the kick
                // counter key second.
                toolsName = index==1?pdf1_key:kick_key;
                break;
            case 38:
                toolsName = index==1?pdf15_key:"";
                break;
            case 39:
                toolsName = index==1?pdf11_key:"";
                break;
        }

        return toolsName;
    }
}
