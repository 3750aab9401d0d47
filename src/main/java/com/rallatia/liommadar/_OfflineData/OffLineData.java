/*
 * Supplies the app's built-in content for splash and home texts, tools, games, articles,
 * reminders, signs, checklists, doctor questions, notifications, avatars, rules and consultation
 * topics as freshly built lists of model objects. Most methods fill a list from literals or
 * parallel arrays and return it, so they can be called in any order and as often as needed.
 * toolsList and getEntertainmentList shape their output from an argument, and the bag, layette and
 * question methods pick an array set by a string key. CreateNotifModel is the one method with side
 * effects: it reads and inserts rows of tbl_Notif.
 */
package com.rallatia.liommadar._OfflineData;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.rallatia.liommadar.Main.Main.MainModel;
import com.rallatia.liommadar.Main.Moshavere.MoshavereList.ModelMoshavere;
import com.rallatia.liommadar.Main.Tools.Doctor.ModelsTypeDoctor;
import com.rallatia.liommadar.Main.Tools.ModelItemTools;
import com.rallatia.liommadar.Other.Rules.ModelRules;
import com.rallatia.liommadar.Other.Signs.ModelSign;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar._Core.DB.mDataBase;
import com.rallatia.liommadar._Core.requset.overallItem;
import com.rallatia.liommadar._Core.respons.Advice.Advice1;
import com.rallatia.liommadar._Core.respons.Avatar.avatar_list;
import com.rallatia.liommadar._Core.respons.Events.Pill;
import com.rallatia.liommadar._Core.respons.HobbiesV2.Hobbies_V2;
import com.rallatia.liommadar._Core.respons.NotifModel;
import com.rallatia.liommadar._Core.respons.Reminders.ReminderData;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's bundled content: the fixed lists the screens show before (or instead of) anything from
 * the server. Every method builds a new list on each call, so a caller may change or trim what it
 * gets. Image names are drawable names, resolved with Setting.getImageId.
 */
public class OffLineData {

    /**
     * Splash and home texts. FragMain draws from the first 14, FragSplash from all of them and
     * drops the dark-theme tip (the entry starting "نور روشن چشمت رو اذیت میکنه ؟") when the dark
     * theme is already on.
     */
    public List<String> SplashTexts() {
        // Sixteen entries, indices 0 to 15. Because FragMain uses only the first 14, the album tip
        // and the dark-theme tip at indices 14 and 15 appear only on the splash screen; inserting
        // a new tip anywhere before index 14 pushes the entry at index 13 out of FragMain's range.
        List<String> texts = new ArrayList<>();
        texts.add("روزی هشت لیوان آب بنوش تا بدنت همیشه سرحال بمونه");
        texts.add("هر روز نیم ساعت پیاده روی آروم حال خودت و جنینت رو بهتر می کنه");
        texts.add("اسید فولیک رو فراموش نکن، برای رشد مغز و نخاع جنین لازمه");
        texts.add("وعده های غذاییت رو کوچیک تر و بیشتر کن تا تهوع کمتر اذیتت کنه");
        texts.add("به پهلوی چپ بخواب تا خون بیشتری به جنین برسه");
        texts.add("با جنینت حرف بزن، از هفته های وسط بارداری صدات رو می شنوه");
        texts.add("میوه و سبزی تازه رو تو برنامه هر روزت بذار");
        texts.add("استراحت کافی برای تو و جنینت از هر چیزی مهم تره");
        texts.add("قرار ملاقات های پزشکت رو تو ابزار وقت دکتر ثبت کن تا یادت نره");
        texts.add("وزنت رو هر هفته ثبت کن تا روند افزایش وزن دستت باشه");
        texts.add("لبنیات کم چرب منبع خوب کلسیم برای استخون های جنینه");
        texts.add("هر روز چند دقیقه تنفس عمیق انجام بده تا آرامش بیشتری داشته باشی");
        texts.add("کفش راحت و بدون پاشنه بپوش تا کمرت کمتر درد بگیره");
        texts.add("حال خوب تو حال خوب جنینته، کارهایی که دوست داری رو انجام بده");
        texts.add("خاطره های هر هفته بارداریت رو تو آلبوم بارداری نگه دار");
        // Kept last so it stays outside FragMain's range; FragSplash recognises it by its opening
        // words, so rewording that start stops the dark-theme filter from finding it.
        texts.add("نور روشن چشمت رو اذیت میکنه ؟ از منوی کناری حالت شب رو روشن کن");
        return texts;
    }

    /**
     * Daily suggestion texts. A text may end with "-" and emoji names, which
     * RelDailySuggestionMain turns into emoji.
     */
    public List<String> MainTexts() {
        // Twelve entries; ten end in a hyphen suffix with a single emoji name, such as "-water" or
        // "-sun".
        List<String> texts = new ArrayList<>();
        texts.add("امروز یه لیوان آب بیشتر از دیروز بنوش -water");
        texts.add("یه پیاده روی کوتاه تو هوای آزاد حالت رو عوض می کنه -sun");
        texts.add("امروز یه میوه تازه مهمون خودت باش -smile");
        texts.add("چند دقیقه چشمات رو ببند و آروم نفس بکش -heart");
        texts.add("یه آهنگ آروم گوش بده و با جنینت حرف بزن -baby");
        texts.add("امشب زودتر بخواب تا فردا انرژی بیشتری داشته باشی -sleep");
        texts.add("به خودت افتخار کن، داری کار بزرگی انجام میدی -strong");
        texts.add("یه دسته گل کوچیک اتاقت رو قشنگ تر می کنه -flower");
        texts.add("امروز به کسی که دوستش داری زنگ بزن -hug");
        // This entry and the next have no hyphen suffix, so they reach RelDailySuggestionMain as
        // plain text with nothing to turn into emoji.
        texts.add("قرص های امروزت رو خوردی؟ یادت نره");
        texts.add("امروز کمی نرمش سبک انجام بده تا بدنت راحت تر باشه");
        texts.add("یه عکس از امروزت بگیر و تو آلبوم بارداری نگهش دار -star");
        return texts;
    }

    /**
     * One advice per pregnancy week; weekNo is the week number as text ("1" to "40").
     */
    public List<Advice1> adviceTexts() {
        // Forty entries in week order, so index i holds week i + 1: index 0 is week "1" and index
        // 23 is week "24". The week is a String, so a caller holding an int week must convert it
        // (24 becomes "24") before comparing it with weekNo, and a week outside 1 to 40 matches no
        // entry.
        List<Advice1> advice = new ArrayList<>();
        advice.add(new Advice1("مصرف اسید فولیک رو از همین حالا شروع کن.", "1"));
        advice.add(new Advice1("سیگار و قلیان و دود دیگران رو از زندگیت دور کن.", "2"));
        advice.add(new Advice1("قبل از مصرف هر دارویی با پزشکت مشورت کن.", "3"));
        advice.add(new Advice1("اگه تست بارداریت مثبت شد، برای اولین معاینه وقت بگیر.", "4"));
        advice.add(new Advice1("برای کم کردن تهوع صبح ها قبل از بلند شدن چند تا بیسکویت بخور.", "5"));
        advice.add(new Advice1("خستگی این روزها طبیعیه، هر وقت تونستی استراحت کن.", "6"));
        advice.add(new Advice1("وعده های غذاییت رو کوچیک و زیاد کن تا معده ات راحت تر باشه.", "7"));
        advice.add(new Advice1("آب کافی بنوش تا هم یبوست نگیری هم سردرد کمتر داشته باشی.", "8"));
        advice.add(new Advice1("از خوردن گوشت و تخم مرغ نیم پز پرهیز کن.", "9"));
        advice.add(new Advice1("آزمایش های اول بارداری رو طبق نظر پزشکت انجام بده.", "10"));
        advice.add(new Advice1("زمان غربالگری سه ماهه اول نزدیکه، وقتش رو از دست نده.", "11"));
        advice.add(new Advice1("سینه بندهای راحت و بدون فنر تهیه کن.", "12"));
        advice.add(new Advice1("سه ماهه اول تموم شد، کم کم انرژیت برمی گرده.", "13"));
        advice.add(new Advice1("ورزش های سبک مثل پیاده روی و شنا رو شروع کن.", "14"));
        advice.add(new Advice1("برای پیشگیری از ترک های پوستی، پوستت رو مرطوب نگه دار.", "15"));
        advice.add(new Advice1("غذاهای سرشار از آهن مثل عدس و گوشت قرمز بخور.", "16"));
        advice.add(new Advice1("با بزرگ شدن شکم، به پهلو خوابیدن رو تمرین کن.", "17"));
        advice.add(new Advice1("سونوگرافی آنومالی معمولا این هفته ها انجام میشه.", "18"));
        advice.add(new Advice1("لباس های گشاد و نخی بپوش تا راحت تر باشی.", "19"));
        advice.add(new Advice1("نیمه راه بارداری هستی، به خودت یه هدیه بده.", "20"));
        advice.add(new Advice1("اگه پاهات ورم می کنه، موقع نشستن پاهات رو بالا بذار.", "21"));
        advice.add(new Advice1("کم کم به فکر اسم کوچولوت باش.", "22"));
        advice.add(new Advice1("کلسیم کافی از لبنیات کم چرب بگیر.", "23"));
        advice.add(new Advice1("آزمایش قند بارداری رو بین هفته ۲۴ تا ۲۸ انجام بده.", "24"));
        advice.add(new Advice1("برای کمردرد، کفش راحت بپوش و بار سنگین بلند نکن.", "25"));
        advice.add(new Advice1("حرکت های جنین رو هر روز زیر نظر داشته باش.", "26"));
        advice.add(new Advice1("سه ماهه سوم از هفته بعد شروع میشه، برنامه مراقبت هات رو مرور کن.", "27"));
        advice.add(new Advice1("هر روز لگد زدن های جنین رو بشمار.", "28"));
        advice.add(new Advice1("برای کلاس های آمادگی زایمان ثبت نام کن.", "29"));
        advice.add(new Advice1("برای سوزش معده، بعد از غذا بلافاصله دراز نکش.", "30"));
        advice.add(new Advice1("وسایل سیسمونی رو کم کم آماده کن.", "31"));
        advice.add(new Advice1("تمرین های تنفس برای زایمان رو شروع کن.", "32"));
        advice.add(new Advice1("کیف بیمارستان رو آماده کن و دم دست بذار.", "33"));
        advice.add(new Advice1("اگه سردرد شدید یا تاری دید داشتی فورا به پزشک خبر بده.", "34"));
        advice.add(new Advice1("مسیر و زمان رسیدن به بیمارستان رو از قبل بدون.", "35"));
        advice.add(new Advice1("از این هفته معاینه ها هفتگی میشه، هیچ کدوم رو از دست نده.", "36"));
        advice.add(new Advice1("نشانه های شروع زایمان رو خوب یاد بگیر.", "37"));
        advice.add(new Advice1("انقباض های منظم رو با ابزار ثبت انقباض بشمار.", "38"));
        advice.add(new Advice1("تا می تونی استراحت کن و آروم باش، به زودی کوچولوت رو می بینی.", "39"));
        advice.add(new Advice1("اگه کیسه آب پاره شد یا انقباض ها منظم شد، به بیمارستان برو.", "40"));
        return advice;
    }

    /**
     * The pill table FragSplash seeds once: id, name and a short description.
     */
    public List<Pill> pillList() {
        List<Pill> pills = new ArrayList<>();
        // names and descriptions are parallel arrays of eight; the loop runs over names.length and
        // reads descriptions[i] at each step, so a name added without a description throws
        // ArrayIndexOutOfBoundsException, while an extra description is silently ignored.
        String[] names = {"اسید فولیک", "آهن", "مولتی ویتامین بارداری", "کلسیم", "ویتامین D", "امگا ۳", "زینک", "ویتامین B6"};
        String[] descriptions = {
                "برای پیشگیری از نقص لوله عصبی جنین؛ از پیش از بارداری تا پایان سه ماهه اول",
                "برای پیشگیری از کم خونی؛ معمولا از ماه چهارم، همراه آب یا آب میوه",
                "ویتامین ها و مواد معدنی مورد نیاز دوران بارداری",
                "برای استخوان و دندان جنین؛ با فاصله از قرص آهن مصرف شود",
                "به جذب کلسیم و سلامت استخوان کمک می کند",
                "برای رشد مغز و چشم جنین",
                "برای رشد سلول ها و تقویت ایمنی",
                "می تواند تهوع بارداری را کمتر کند"};
        for (int i = 0; i < names.length; i++) {
            // The id is the array position plus one, so the first name gets 1 and the eighth gets
            // 8; inserting a pill mid-array renumbers every pill after it. The description goes in
            // through the setter, not the constructor.
            Pill pill = new Pill(i + 1, names[i], false);
            pill.setDescription(descriptions[i]);
            pills.add(pill);
        }
        return pills;
    }

    /**
     * The tools menu. tab 0 holds the child tools, tab 1 the mother tools, -1 returns both. Links
     * are the keys RelEItem and GameAssets.startTools route; vip 1 tools go through
     * RelEItem.onClickPremiumTools, the others through the free chain.
     */
    public List<Hobbies_V2> toolsList(int tab) {
        // Twenty-four tools are built before any filtering: seven on tab 0 (ids 1001 to 1007) and
        // seventeen on tab 1 (ids 1008 to 1024). The first argument is the order within a tab, so
        // it restarts at 1 for tab 1, while the id keeps counting and stays unique across both
        // tabs.
        List<Hobbies_V2> tools = new ArrayList<>();
        // order, id, img, isNew, vip, title, link, type, tab, preview
        tools.add(new Hobbies_V2(1, 1001, "tool_size", 0, 0, "اندازه جنین", "#SIZE", "tools", 0, ""));
        tools.add(new Hobbies_V2(2, 1002, "tool_name", 0, 0, "انتخاب اسم", "#NAME", "tools", 0, ""));
        tools.add(new Hobbies_V2(3, 1003, "tool_eye", 0, 0, "رنگ چشم کودک", "#EYE", "tools", 0, ""));
        tools.add(new Hobbies_V2(4, 1004, "tool_gender", 0, 0, "پیش بینی جنسیت", "#GENDER", "tools", 0, ""));
        tools.add(new Hobbies_V2(5, 1005, "tool_janin", 0, 0, "سن جنین", "#JANIN", "tools", 0, ""));
        tools.add(new Hobbies_V2(6, 1006, "tool_tokhmak", 0, 0, "روز تخمک گذاری", "#Tokhmak", "tools", 0, ""));
        // The only tab-0 tool with vip 1; on tab 1 the vip tools run from #DOCTOR through
        // #POISONING, six of them, so seven vip tools in all.
        tools.add(new Hobbies_V2(7, 1007, "tool_sismoony", 0, 1, "لیست سیسمونی", "#SISMOONY", "tools", 0, ""));

        tools.add(new Hobbies_V2(1, 1008, "tool_pregnancy", 0, 0, "بارداری هفته به هفته", "#PREGNANCY", "tools", 1, ""));
        tools.add(new Hobbies_V2(2, 1009, "tool_danger", 0, 0, "خطرناکه یا نه؟", "#DANGER", "tools", 1, ""));
        tools.add(new Hobbies_V2(3, 1010, "tool_weight", 0, 0, "کنترل وزن بارداری", "#WEIGHT", "tools", 1, ""));
        tools.add(new Hobbies_V2(4, 1011, "tool_bmi", 0, 0, "شاخص توده بدنی", "#BMI", "tools", 1, ""));
        tools.add(new Hobbies_V2(5, 1012, "tool_doctor", 0, 1, "وقت دکتر", "#DOCTOR", "tools", 1, ""));
        tools.add(new Hobbies_V2(6, 1013, "tool_doctor_ques", 0, 1, "سوال از پزشک", "#DOCTOR_QUES", "tools", 1, ""));
        tools.add(new Hobbies_V2(7, 1014, "tool_bag", 0, 1, "کیف بیمارستان", "#BAG", "tools", 1, ""));
        tools.add(new Hobbies_V2(8, 1015, "tool_kick", 0, 1, "شمارش لگد جنین", "#KickCounter", "tools", 1, ""));
        tools.add(new Hobbies_V2(9, 1016, "tool_contraction", 0, 1, "ثبت انقباض", "#CONTRACTION", "tools", 1, ""));
        tools.add(new Hobbies_V2(10, 1017, "tool_poisoning", 0, 1, "مسمومیت بارداری", "#POISONING", "tools", 1, ""));
        tools.add(new Hobbies_V2(11, 1018, "tool_gallery", 0, 0, "آلبوم بارداری", "#GALLERY", "tools", 1, ""));
        tools.add(new Hobbies_V2(12, 1019, "tool_wish", 0, 0, "لیست آرزوها", "#WISH", "tools", 1, ""));
        tools.add(new Hobbies_V2(13, 1020, "tool_books", 0, 0, "کتابخانه", "#BOOKS", "tools", 1, ""));
        tools.add(new Hobbies_V2(14, 1021, "tool_reminder", 0, 0, "یادآورها", "#REMINDER", "tools", 1, ""));
        tools.add(new Hobbies_V2(15, 1022, "tool_statistics", 0, 0, "وضعیت من", "#STATISTICS", "tools", 1, ""));
        tools.add(new Hobbies_V2(16, 1023, "tool_love", 0, 0, "همیار", "#LOVE", "tools", 1, ""));
        tools.add(new Hobbies_V2(17, 1024, "tool_omen", 0, 0, "فال روزانه", "#OMEN", "tools", 1, ""));

        // tab -1 returns the unfiltered list of 24. Any other value filters by exact match: 0
        // gives 7 tools, 1 gives 17, and a value with no tools, such as 2, gives an empty list
        // rather than an error.
        if (tab == -1)
            return tools;
        // Copying the matches into a new list keeps their insertion order, which within each tab
        // equals ascending order values, so no sort is needed.
        List<Hobbies_V2> list = new ArrayList<>();
        for (int i = 0; i < tools.size(); i++) {
            if (tools.get(i).getTab() == tab)
                list.add(tools.get(i));
        }
        return list;
    }

    /**
     * One game per GameAssets.startGame key. The text is the caption the game lists show.
     */
    public List<Hobbies_V2> gamesList() {
        List<Hobbies_V2> games = new ArrayList<>();
        // Games use the longer constructor: the id comes first, the drawable name second, the two
        // texts after the five zeros are the name and the caption, the link is the startGame key,
        // the type is "game" and the last argument is the shared list icon. Ids 2001 to 2010 do
        // not overlap the tool ids 1001 to 1024 or the article ids 3001 to 3006.
        games.add(new Hobbies_V2(2001, "game_gear", 0, 0, 0, 0, 0, "چرخ دنده", "چرخ دنده ها رو بچرخون", "#gear", "", "", "game", 0, "", "ic_game_entertain"));
        games.add(new Hobbies_V2(2002, "game_light", 0, 0, 0, 0, 0, "دکمه های رنگی", "رنگ ها رو روشن کن", "#colorBtn", "", "", "game", 0, "", "ic_game_entertain"));
        games.add(new Hobbies_V2(2003, "game_swipe", 0, 0, 0, 0, 0, "هیپنوتیزم", "انگشتت رو بکش و نگاه کن", "#swipe", "", "", "game", 0, "", "ic_game_entertain"));
        // Drawable names and links do not pair by wording: game_break opens #ballon and
        // game_ballon opens #badkonak, so the link, not the image name, decides which game starts.
        games.add(new Hobbies_V2(2004, "game_break", 0, 0, 0, 0, 0, "ترکوندن حباب", "حباب ها رو بترکون", "#ballon", "", "", "game", 0, "", "ic_game_entertain"));
        games.add(new Hobbies_V2(2005, "game_ballon", 0, 0, 0, 0, 0, "بادکنک", "بادکنک ها رو بترکون", "#badkonak", "", "", "game", 0, "", "ic_game_entertain"));
        games.add(new Hobbies_V2(2006, "game_bulbs", 0, 0, 0, 0, 0, "لامپ ها", "لامپ ها رو روشن کن", "#bulbs", "", "", "game", 0, "", "ic_game_entertain"));
        games.add(new Hobbies_V2(2007, "game_buttons", 0, 0, 0, 0, 0, "کلیدها", "کلیدها رو روشن و خاموش کن", "#buttons", "", "", "game", 0, "", "ic_game_entertain"));
        games.add(new Hobbies_V2(2008, "game_breathing", 0, 0, 0, 0, 0, "تمرین تنفس", "با دایره نفس بکش", "#breathing", "", "", "game", 0, "", "ic_game_entertain"));
        games.add(new Hobbies_V2(2009, "game_sounds", 0, 0, 0, 0, 0, "صداهای آرامش بخش", "صداهای طبیعت رو گوش بده", "#relaxingSounds", "", "", "game", 0, "", "ic_game_entertain"));
        games.add(new Hobbies_V2(2010, "game_night", 0, 0, 0, 0, 0, "شب و روز", "شب و روز رو عوض کن", "#nightDay", "", "", "game", 0, "", "ic_game_entertain"));
        return games;
    }

    /**
     * Seed articles for the entertainment lists; tab 0 shows on the left page, tab 1 on the right.
     */
    public List<Hobbies_V2> articleListV2() {
        List<Hobbies_V2> articles = new ArrayList<>();
        // The article's full body sits in the slot where a game passes its one-line caption; tab
        // and owner name are set through setters right after construction, before the article is
        // added.
        Hobbies_V2 article = new Hobbies_V2(3001, "article_food", 0, 0, 0, 0, 0, "تغذیه در بارداری",
                "در دوران بارداری نیازی نیست برای دو نفر غذا بخوری، اما کیفیت غذا مهم تر از همیشه است. هر روز از همه گروه های غذایی استفاده کن: نان و غلات سبوس دار، میوه و سبزی تازه، لبنیات کم چرب و منابع پروتئین مثل گوشت کم چرب، مرغ، ماهی کاملا پخته، حبوبات و تخم مرغ کاملا پخته. غذاهای سرشار از آهن مثل عدس و گوشت قرمز از کم خونی جلوگیری می کنند و لبنیات کلسیم لازم برای استخوان های جنین را فراهم می کنند. از غذاهای خام و نیم پز، شیر و پنیر غیرپاستوریزه و مصرف زیاد قند و نمک پرهیز کن و روزانه آب کافی بنوش.",
                "", "", "", "article", 0, "", "ic_book_entertain");
        // Tab 1 (right page) gets the first three articles and tab 0 (left page) the last three,
        // so each page receives three; the owner name is the same for all six.
        article.setTab(1);
        article.setNameOwner("تیم تحریریه");
        articles.add(article);

        // The one variable is reassigned for each article, and each object is added before the
        // next assignment, so no article is added twice.
        article = new Hobbies_V2(3002, "article_sport", 0, 0, 0, 0, 0, "ورزش در بارداری",
                "ورزش منظم در بارداری خستگی، کمردرد و یبوست را کم می کند، خواب را بهتر می کند و بدن را برای زایمان آماده می کند. پیاده روی، شنا، یوگای مخصوص بارداری و دوچرخه ثابت انتخاب های مناسبی هستند. بیشتر روزهای هفته حدود سی دقیقه ورزش سبک تا متوسط کافی است. از ورزش هایی که خطر زمین خوردن یا ضربه به شکم دارند پرهیز کن و اگر در حین ورزش درد، خونریزی، سرگیجه یا تنگی نفس داشتی ورزش را قطع کن و با پزشکت تماس بگیر.",
                "", "", "", "article", 0, "", "ic_book_entertain");
        article.setTab(1);
        article.setNameOwner("تیم تحریریه");
        articles.add(article);

        article = new Hobbies_V2(3003, "article_sleep", 0, 0, 0, 0, 0, "خواب راحت در بارداری",
                "تغییرات هورمونی، تکرر ادرار، سوزش معده و بزرگ شدن شکم خواب دوران بارداری را سخت می کنند. از ماه های میانی بارداری به پهلو، ترجیحا پهلوی چپ، بخواب و برای راحتی یک بالش بین زانوها و یک بالش زیر شکم بگذار. چند ساعت پیش از خواب غذای سنگین نخور، نوشیدنی های کافئین دار را محدود کن و ساعت خواب و بیداری منظمی داشته باش. یک پیاده روی کوتاه در عصر و یک دوش آب ولرم پیش از خواب هم کمک می کند.",
                "", "", "", "article", 0, "", "ic_book_entertain");
        article.setTab(1);
        article.setNameOwner("تیم تحریریه");
        articles.add(article);

        article = new Hobbies_V2(3004, "article_mind", 0, 0, 0, 0, 0, "آرامش روان در بارداری",
                "نگرانی و نوسان خلق در بارداری طبیعی است. درباره احساساتت با همسر، خانواده یا دوستانت حرف بزن و از آن ها کمک بخواه. تمرین های تنفس عمیق، مدیتیشن کوتاه، گوش دادن به موسیقی آرام و ورزش سبک استرس را کم می کنند. اگر غم و ناامیدی بیش از دو هفته ادامه پیدا کرد یا به کارهای روزانه ات آسیب زد، حتما با پزشک یا مشاور صحبت کن.",
                "", "", "", "article", 0, "", "ic_book_entertain");
        article.setTab(0);
        article.setNameOwner("تیم تحریریه");
        articles.add(article);

        article = new Hobbies_V2(3005, "article_skin", 0, 0, 0, 0, 0, "مراقبت از پوست در بارداری",
                "لک های صورت، جوش و ترک های پوستی از تغییرات رایج پوست در بارداری هستند. هر روز از کرم ضدآفتاب استفاده کن، پوستت را با کرم های ساده و بدون مواد شیمیایی قوی مرطوب نگه دار و آب کافی بنوش. از محصولاتی که رتینوئید یا مقدار زیاد سالیسیلیک اسید دارند پرهیز کن. بیشتر این تغییرات بعد از زایمان کم رنگ می شوند.",
                "", "", "", "article", 0, "", "ic_book_entertain");
        article.setTab(0);
        article.setNameOwner("تیم تحریریه");
        articles.add(article);

        article = new Hobbies_V2(3006, "article_father", 0, 0, 0, 0, 0, "نقش همسر در بارداری",
                "همراهی همسر در بارداری به آرامش مادر و سلامت جنین کمک می کند. همراه شدن در معاینه ها و سونوگرافی ها، کمک در کارهای خانه، شنیدن نگرانی های مادر و آماده کردن وسایل نوزاد از کارهایی است که همسر می تواند انجام دهد. حرف زدن و آواز خواندن برای جنین از ماه های میانی بارداری رابطه پدر و کودک را از همان ابتدا شکل می دهد.",
                "", "", "", "article", 0, "", "ic_book_entertain");
        article.setTab(0);
        article.setNameOwner("تیم تحریریه");
        articles.add(article);
        return articles;
    }

    /**
     * The cells of the entertainment hub. With the online-class package the first cell is the
     * package row; the last cell is the banner row. RelEntertainmentNew routes each by its type.
     */
    public List<Hobbies_V2> getEntertainmentList(boolean isPackageExist) {
        // Without the package the list has six cells, ids 2 to 7; with it there are seven, and the
        // package cell sits at index 0. The ids are fixed literals, so id 1 is simply absent
        // rather than the other ids shifting down.
        List<Hobbies_V2> list = new ArrayList<>();
        if (isPackageExist)
            list.add(new Hobbies_V2(1, "online_class", 0, 0, 0, 0, 0, "کلاس های آنلاین", "", "", "", "", "package", 0, "", "ic_video_entertain"));
        list.add(new Hobbies_V2(2, "video_main", 0, 0, 0, 0, 0, "ویدئو آموزشی", "", "", "", "", "video", 0, "", "ic_video_entertain"));
        list.add(new Hobbies_V2(3, "pod_main", 0, 0, 0, 0, 0, "پادکست", "", "", "", "", "podcast", 0, "", "ic_video_entertain"));
        list.add(new Hobbies_V2(4, "article_main", 0, 0, 0, 0, 0, "مقالات", "", "", "", "", "article", 0, "", "ic_book_entertain"));
        list.add(new Hobbies_V2(5, "game_main", 0, 0, 0, 0, 0, "بازی", "", "", "", "", "game", 0, "", "ic_game_entertain"));
        list.add(new Hobbies_V2(6, "music_main", 0, 0, 0, 0, 0, "موسیقی", "", "", "", "", "music", 0, "", "music_icon"));
        // the banner row: RelEntertainmentNew hides the card of the last row and shows the ad there
        list.add(new Hobbies_V2(7, "", 0, 0, 0, 0, 0, "", "", "", "", "", "banner", 0, "", ""));
        // With isPackageExist false the banner sits at index 5, with true at index 6; a new cell
        // must go before it so the banner stays last.
        return list;
    }

    /**
     * The home tiles: PDF articles, face yoga, the advice card and the social page.
     */
    public List<MainModel> getMainModels() {
        // Four tiles in fixed order, each a link key plus a drawable id.
        List<MainModel> models = new ArrayList<>();
        models.add(new MainModel("#pdf", R.drawable.main_pdf));
        models.add(new MainModel("#lift", R.drawable.main_lift));
        // The advice card passes 0 instead of a drawable; Android never assigns 0 as a resource
        // id, so 0 means no picture for this tile.
        models.add(new MainModel("#suggest", 0));
        models.add(new MainModel("#social", R.drawable.main_social));
        return models;
    }

    /**
     * The general reminders (FragReminder, first page). Time is "H:m", colours are hex without
     * '#', sound 2 plays the sound of the tag, flag 1 is active.
     */
    public List<ReminderData> listReminderGeneralDatas() {
        // texts, descs, tags, times, colors and colors2 are parallel arrays of seven; the loop is
        // bounded by texts.length and reads the others at the same index, so they must all grow
        // together or the loop throws ArrayIndexOutOfBoundsException. For i = 1 it builds tag
        // "drug" at "9:00" with colours F48FB1 and F06292.
        List<ReminderData> list = new ArrayList<>();
        String[] texts = {"آب بنوش", "قرص هات رو بخور", "میوه بخور", "ورزش کن", "کتاب بخون", "گوشی رو کنار بذار", "وقت خوابه"};
        String[] descs = {
                "یه لیوان آب بنوش تا بدنت کم آب نشه",
                "قرص های امروزت رو فراموش نکن",
                "یه میوه تازه برای خودت و جنینت بخور",
                "چند دقیقه پیاده روی یا نرمش سبک انجام بده",
                "چند صفحه کتاب بخون و ذهنت رو آروم کن",
                "کمی از صفحه گوشی فاصله بگیر و به چشمات استراحت بده",
                "برای خواب آماده شو، خواب کافی برای تو و جنینت لازمه"};
        String[] tags = {"water", "drug", "fruit", "sport", "book", "mobile", "sleep"};
        // Hours have no leading zero, as in "9:00", while minutes are written with two digits, as
        // in "22:30".
        String[] times = {"10:00", "9:00", "16:00", "18:00", "21:00", "22:30", "23:00"};
        String[] colors = {"4FC3F7", "F48FB1", "AED581", "FFB74D", "9575CD", "90A4AE", "7986CB"};
        String[] colors2 = {"29B6F6", "F06292", "8BC34A", "FFA726", "7E57C2", "78909C", "5C6BC0"};
        for (int i = 0; i < texts.length; i++) {
            ReminderData data = new ReminderData();
            data.setText(texts[i]);
            data.setDescc(descs[i]);
            data.setTag(tags[i]);
            data.setTime(times[i]);
            // Every general reminder gets an empty date, flag 1, sound 2 and isCustome 1; only the
            // text, description, tag, time and the two colours vary by index.
            data.setDate("");
            data.setFlag(1);
            data.setSound(2);
            data.setIsCustome(1);
            data.setBackColor(colors[i]);
            data.setBackColor2(colors2[i]);
            list.add(data);
        }
        return list;
    }

    /**
     * Signs before the period (type "before").
     */
    public List<ModelSign> setBeforePeriodSign() {
        // Six "before" signs; like the other four sign lists, each entry goes through sign, so
        // only the title, drawable name and type differ between entries.
        List<ModelSign> signs = new ArrayList<>();
        signs.add(sign("سردرد", "sign_headache", "before"));
        signs.add(sign("نفخ", "sign_bloating", "before"));
        signs.add(sign("حساسیت سینه", "sign_breast", "before"));
        signs.add(sign("جوش صورت", "sign_acne", "before"));
        signs.add(sign("هوس خوراکی", "sign_craving", "before"));
        signs.add(sign("خستگی", "sign_tired", "before"));
        return signs;
    }

    /**
     * Signs during the period (type "now").
     */
    public List<ModelSign> setNowPeriodSign() {
        List<ModelSign> signs = new ArrayList<>();
        signs.add(sign("دل درد", "sign_cramps", "now"));
        signs.add(sign("کمردرد", "sign_backache", "now"));
        signs.add(sign("خونریزی زیاد", "sign_heavy_flow", "now"));
        signs.add(sign("خونریزی کم", "sign_light_flow", "now"));
        signs.add(sign("تهوع", "sign_nausea", "now"));
        signs.add(sign("سرگیجه", "sign_dizzy", "now"));
        return signs;
    }

    /**
     * Mood signs (type "psychic").
     */
    public List<ModelSign> setPsychicSign() {
        List<ModelSign> signs = new ArrayList<>();
        signs.add(sign("نوسان خلق", "sign_mood_swing", "psychic"));
        signs.add(sign("اضطراب", "sign_anxiety", "psychic"));
        signs.add(sign("غمگینی", "sign_sad", "psychic"));
        signs.add(sign("زودرنجی", "sign_irritable", "psychic"));
        signs.add(sign("بی حوصلگی", "sign_bored", "psychic"));
        signs.add(sign("آرامش", "sign_calm", "psychic"));
        return signs;
    }

    /**
     * Discharge signs (type "secretions"). The first entry is the exclusive one RelChildSign
     * compares by its title, so it stays first and keeps that exact title.
     */
    public List<ModelSign> setSecretionsSign() {
        List<ModelSign> signs = new ArrayList<>();
        signs.add(sign("\u0628\u062f\u0648\u0646 \u062a\u0631\u0634\u062d", "sign_no_discharge", "secretions"));
        signs.add(sign("ترشح چسبناک", "sign_sticky", "secretions"));
        signs.add(sign("ترشح کرمی", "sign_creamy", "secretions"));
        signs.add(sign("ترشح آبکی", "sign_watery", "secretions"));
        signs.add(sign("ترشح شفاف و کشدار", "sign_egg_white", "secretions"));
        signs.add(sign("ترشح غیرعادی", "sign_unusual", "secretions"));
        return signs;
    }

    /**
     * Other signs (type "other").
     */
    public List<ModelSign> setOtherSign() {
        // Five entries, one fewer than each of the other four sign lists.
        List<ModelSign> signs = new ArrayList<>();
        signs.add(sign("بی خوابی", "sign_insomnia", "other"));
        signs.add(sign("اشتهای زیاد", "sign_appetite", "other"));
        signs.add(sign("یبوست", "sign_constipation", "other"));
        signs.add(sign("اسهال", "sign_diarrhea", "other"));
        signs.add(sign("تکرر ادرار", "sign_urination", "other"));
        return signs;
    }

    /**
     * Shared by all five sign lists. The one drawable name fills both icon and image, so the two
     * differ only if a caller changes one afterwards, and check starts at 0 on every sign
     * returned.
     */
    private ModelSign sign(String title, String image, String type) {
        ModelSign sign = new ModelSign();
        sign.setTitle(title);
        sign.setIcon(image);
        sign.setImage(image);
        sign.setType(type);
        sign.setCheck(0);
        return sign;
    }

    /**
     * The mood badges shown beside forum profiles; id is the overall mood 1 to 7 (depressed,
     * angry, sad, happy, tired, sick, calm), as in the day's feeling.
     */
    public List<overallItem> setOverallPicList() {
        // Ids 1 to 7 are added in ascending order, so in this list id n sits at index n - 1; mood
        // 4, for example, is at index 3 with mood_happy.
        List<overallItem> items = new ArrayList<>();
        items.add(new overallItem(1, R.drawable.mood_depressed));
        items.add(new overallItem(2, R.drawable.mood_angry));
        items.add(new overallItem(3, R.drawable.mood_sad));
        items.add(new overallItem(4, R.drawable.mood_happy));
        items.add(new overallItem(5, R.drawable.mood_tired));
        items.add(new overallItem(6, R.drawable.mood_sick));
        items.add(new overallItem(7, R.drawable.mood_calm));
        return items;
    }

    /**
     * The hospital bag lists. tag "1" is the mother's bag, "2" the father's, "3" the baby's.
     * context is not read (FragListBag passes null).
     */
    public List<ModelItemTools> modelBag(Context context, String tag) {
        // The tag picks one of three fixed item sets; a switch on a String compares with equals,
        // and a null tag throws NullPointerException before any case is tried. Any tag other than
        // "2" or "3", including "1", falls to the default set, the mother's bag, with seven items
        // against six for each of the other two.
        String[][] items;
        switch (tag) {
            case "2":
                items = new String[][]{
                        {"مدارک شناسایی", "شناسنامه و کارت ملی خودت و همسرت"},
                        {"دفترچه بیمه و مدارک پزشکی", "پرونده بارداری، جواب آزمایش ها و سونوگرافی ها"},
                        {"شارژر و پاوربانک", "برای تماس با خانواده در ساعت های طولانی"},
                        {"لباس راحت", "یک دست لباس برای ماندن در بیمارستان"},
                        {"خوراکی سبک", "آب، بیسکویت و خرما"},
                        {"مقداری پول نقد", "برای هزینه های پیش بینی نشده"}};
                break;
            case "3":
                items = new String[][]{
                        {"لباس نوزاد", "دو دست لباس نخی و راحت"},
                        {"کلاه و جوراب", "برای گرم نگه داشتن نوزاد"},
                        {"پتوی نوزاد", "یک پتوی نرم برای راه برگشت"},
                        {"پوشک نوزاد", "یک بسته پوشک سایز نوزاد"},
                        {"دستمال مرطوب", "دستمال مرطوب مخصوص نوزاد"},
                        {"صندلی ماشین", "برای برگشت امن به خانه"}};
                break;
            default:
                items = new String[][]{
                        {"مدارک پزشکی", "پرونده بارداری و جواب آزمایش ها"},
                        {"لباس راحت", "لباس گشاد و دکمه دار برای شیردهی"},
                        {"لباس زیر و نوار بهداشتی", "چند عدد لباس زیر یکبار مصرف و نوار بهداشتی مخصوص بعد از زایمان"},
                        {"سوتین شیردهی", "دو عدد سوتین مخصوص شیردهی"},
                        {"وسایل بهداشتی", "مسواک، خمیردندان، شانه و حوله"},
                        {"دمپایی و جوراب", "دمپایی راحت و جوراب گرم"},
                        {"کرم نوک سینه", "برای پیشگیری از ترک خوردن نوک سینه"}};
                break;
        }
        List<ModelItemTools> list = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            // state 1: a suggestion not yet in "my bag" (RelItemBag shows it with the add sign)
            ModelItemTools item = new ModelItemTools(items[i][0], items[i][1], "Bag_list", tag, 1);
            // Bag and layette suggestions get the type "offline"; the doctor questions built
            // further down get no type set.
            item.setType("offline");
            list.add(item);
        }
        return list;
    }

    /**
     * The layette lists by category: "1" clothes, "2" feeding, "3" toys, "4" sleep, "5" hygiene,
     * "6" room, "7" transport, "8" mother. context is not read (FragListSismoony passes null).
     */
    public List<ModelItemTools> modelSismoony(Context context, String tag) {
        // Same pattern as modelBag with eight categories. "7" has four items, "1" (the default)
        // and "5" have six each, and the rest have five; any tag outside "2" to "8", such as "" or
        // "9", lands on the clothes set as well, and null throws NullPointerException.
        String[][] items;
        switch (tag) {
            case "2":
                items = new String[][]{
                        {"شیشه شیر", "دو عدد شیشه شیر با سر شیشه نوزادی"},
                        {"استریل کننده", "برای ضدعفونی شیشه ها و پستانک"},
                        {"پیش بند", "چند عدد پیش بند نخی"},
                        {"شیردوش", "برای دوشیدن و ذخیره شیر"},
                        {"کیسه ذخیره شیر", "برای نگهداری شیر در یخچال و فریزر"}};
                break;
            case "3":
                items = new String[][]{
                        {"آویز تخت", "آویز موزیکال بالای تخت"},
                        {"جغجغه", "جغجغه سبک و رنگی"},
                        {"دندان گیر", "دندان گیر سیلیکونی"},
                        {"عروسک پارچه ای", "عروسک نرم و قابل شستشو"},
                        {"کتاب پارچه ای", "کتاب رنگی پارچه ای"}};
                break;
            case "4":
                items = new String[][]{
                        {"تخت نوزاد", "تخت با نرده های ایمن"},
                        {"تشک و ملحفه", "تشک سفت و ملحفه نخی"},
                        {"کیسه خواب نوزاد", "برای خواب گرم و ایمن"},
                        {"پتوی نازک", "پتوی نخی سبک"},
                        {"چراغ خواب", "نور ملایم برای شب ها"}};
                break;
            case "5":
                items = new String[][]{
                        {"پوشک", "پوشک سایز نوزاد و سایز یک"},
                        {"دستمال مرطوب", "دستمال مرطوب بدون الکل"},
                        {"کرم سوختگی", "کرم پیشگیری از سوختگی پای نوزاد"},
                        {"شامپو و صابون بچه", "شامپو و صابون ملایم نوزاد"},
                        {"وان حمام", "وان حمام مخصوص نوزاد"},
                        {"ناخن گیر", "ناخن گیر مخصوص نوزاد"}};
                break;
            case "6":
                items = new String[][]{
                        {"کمد لباس", "کمد کوچک برای لباس های نوزاد"},
                        {"میز تعویض", "میز یا تشک تعویض پوشک"},
                        {"پرده", "پرده ضخیم برای خواب روز"},
                        {"سبد لباس", "سبد برای لباس های شستنی"},
                        {"دماسنج اتاق", "برای کنترل دمای اتاق"}};
                break;
            case "7":
                items = new String[][]{
                        {"کالسکه", "کالسکه سبک و تاشو"},
                        {"صندلی ماشین", "صندلی ماشین رو به عقب برای نوزاد"},
                        {"آغوشی", "آغوشی با تکیه گاه سر"},
                        {"ساک لوازم نوزاد", "ساک بزرگ برای بیرون رفتن"}};
                break;
            case "8":
                items = new String[][]{
                        {"سوتین شیردهی", "چند عدد سوتین مخصوص شیردهی"},
                        {"پد سینه", "پد جاذب برای شیردهی"},
                        {"بالش شیردهی", "برای راحتی هنگام شیر دادن"},
                        {"لباس راحت", "لباس گشاد و دکمه دار"},
                        {"گن بعد از زایمان", "گن مخصوص دوران بعد از زایمان"}};
                break;
            default:
                items = new String[][]{
                        {"بادی", "شش عدد بادی نخی"},
                        {"سرهمی", "چهار عدد سرهمی راحت"},
                        {"کلاه و دستکش", "کلاه نخی و دستکش نوزادی"},
                        {"جوراب", "چند جفت جوراب نوزادی"},
                        {"لباس بیرون", "یک دست لباس گرم برای بیرون رفتن"},
                        {"حوله کلاه دار", "حوله نرم بعد از حمام"}};
                break;
        }
        List<ModelItemTools> list = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            // state 1: a suggestion not yet in "my sismoony" (RelItemSismoony shows it with the add sign)
            ModelItemTools item = new ModelItemTools(items[i][0], items[i][1], "sismoony_list", tag, 1);
            item.setType("offline");
            list.add(item);
        }
        return list;
    }

    /**
     * The suggested questions to ask the doctor, by the category of getModelTypeDoctor. An
     * unknown category, including "" before one is picked, gives the general questions. The text
     * is the answer the user writes later, so it starts empty.
     */
    public List<ModelItemTools> modelQuestionsList(Context context, String cat) {
        // context is not read here either. The switch covers "2" to "5"; "1", "" and any other
        // value give the six general questions, the named categories give five each, and null
        // throws NullPointerException.
        String[] questions;
        switch (cat) {
            case "2":
                questions = new String[]{
                        "جنین از نظر رشد در چه وضعیتی است؟",
                        "وزن تخمینی جنین چقدر است؟",
                        "مقدار مایع آمنیوتیک طبیعی است؟",
                        "جفت در چه موقعیتی قرار دارد؟",
                        "سونوگرافی بعدی چه زمانی باید انجام شود؟"};
                break;
            case "3":
                questions = new String[]{
                        "چه آزمایش هایی در این ماه لازم است؟",
                        "جواب آزمایش خونم طبیعی است؟",
                        "آیا به آزمایش قند بارداری نیاز دارم؟",
                        "گروه خونی من و همسرم مشکلی ایجاد می کند؟",
                        "آیا غربالگری جنین لازم است؟"};
                break;
            case "4":
                questions = new String[]{
                        "چه مکمل هایی باید مصرف کنم؟",
                        "افزایش وزن من طبیعی است؟",
                        "چه غذاهایی را نباید بخورم؟",
                        "برای تهوع چه بخورم؟",
                        "چقدر کافئین برایم مجاز است؟"};
                break;
            case "5":
                questions = new String[]{
                        "برای زایمان طبیعی چه آمادگی هایی لازم است؟",
                        "نشانه های شروع زایمان چیست؟",
                        "چه زمانی باید به بیمارستان بروم؟",
                        "آیا ممکن است به سزارین نیاز داشته باشم؟",
                        "برای کاهش درد زایمان چه روش هایی هست؟"};
                break;
            default:
                questions = new String[]{
                        "فشار خون من طبیعی است؟",
                        "چه ورزش هایی برایم مناسب است؟",
                        "آیا می توانم سفر کنم؟",
                        "کدام داروها را می توانم مصرف کنم؟",
                        "چه نشانه هایی نیاز به مراجعه فوری دارد؟",
                        "قرار ملاقات بعدی چه زمانی است؟"};
                break;
        }
        List<ModelItemTools> list = new ArrayList<>();
        for (int i = 0; i < questions.length; i++) {
            // state 1: a suggestion not yet in "my questions" (RelItemQuestion moves it on a tap)
            list.add(new ModelItemTools(questions[i], "", "q_list", cat, 1));
        }
        return list;
    }

    /**
     * The categories of the doctor questions; the id is the category modelQuestionsList reads.
     */
    public List<ModelsTypeDoctor> getModelTypeDoctor() {
        // Ids are ints while modelQuestionsList switches on a String, so a picked id must be
        // turned into text first; 3, for example, becomes "3" and selects the lab-test questions.
        // Id 1 has no case of its own there and reaches the default, the same general questions an
        // unknown category gets.
        List<ModelsTypeDoctor> models = new ArrayList<>();
        models.add(new ModelsTypeDoctor(1, "عمومی"));
        models.add(new ModelsTypeDoctor(2, "سونوگرافی"));
        models.add(new ModelsTypeDoctor(3, "آزمایش"));
        models.add(new ModelsTypeDoctor(4, "تغذیه"));
        models.add(new ModelsTypeDoctor(5, "زایمان"));
        return models;
    }

    /**
     * The seven cycle notifications RemindMonth reads by index: 0 and 3 the first and second
     * period reminders, 1 and 4 fertility, 2 and 5 PMS, 6 the ovulation day. Each has a row in
     * tbl_Notif keyed by its title; a missing row is added with notifKey -1 (not scheduled), an
     * existing row gives its stored key.
     */
    public List<NotifModel> CreateNotifModel(Context context) {
        // names and texts are parallel arrays of seven, read by the same index. Each name is also
        // the lookup key in tbl_Notif, so rewording a name makes the next call insert a fresh row
        // with key -1 and leaves the row under the old title untouched.
        String[] names = {
                "پریودت نزدیکه",
                "روزهای باروریت نزدیکه",
                "روزهای پی ام اس نزدیکه",
                "امروز روز شروع پریودته",
                "روزهای باروریت شروع شد",
                "روزهای پی ام اس شروع شد",
                "امروز روز تخمک گذاریه"};
        String[] texts = {
                "تا چند روز دیگه پریودت شروع میشه، وسایل بهداشتیت رو آماده کن",
                "تا چند روز دیگه روزهای باروریت شروع میشه",
                "تا چند روز دیگه روزهای پی ام اس شروع میشه، به خودت بیشتر برس",
                "اگه پریودت شروع شد تو تقویم ثبتش کن",
                "از امروز احتمال بارداری بیشتر از روزهای دیگه ست",
                "اگه کم حوصله یا خسته ای، طبیعیه؛ بیشتر استراحت کن",
                "امروز احتمال بارداری در بیشترین حالتشه"};
        List<NotifModel> list = new ArrayList<>();
        // One helper instance serves all seven lookups and inserts; createDB is called once before
        // the loop and close once after it.
        mDataBase db = new mDataBase(context);
        db.createDB();
        for (int i = 0; i < names.length; i++) {
            NotifModel model = new NotifModel();
            model.setName(names[i]);
            model.setText(texts[i]);
            // Every returned model carries this fixed time and an empty date; the query below
            // reads only the key column, so a time or date stored in an existing row never reaches
            // the model.
            model.setTime("13:56");
            model.setDate("");
            // Starts at -1, so a missing row is inserted with -1 and returned with -1; an existing
            // row overwrites it with the stored key.
            model.setNotifId(-1);
            // The title goes in as a bound argument rather than by concatenation, so characters in
            // a name need no escaping. moveToFirst reads only the first matching row, so if
            // duplicate titles existed only one of their keys would be used.
            Cursor cursor = db.getReadableDatabase().rawQuery("select " + mDataBase.ColNotifKey + " from tbl_Notif where " + mDataBase.ColTitle + " = ?", new String[]{names[i]});
            if (cursor.moveToFirst()) {
                model.setNotifId(cursor.getInt(0));
            } else {
                ContentValues values = new ContentValues();
                values.put(mDataBase.ColTitle, model.getName());
                values.put(mDataBase.ColDesc, model.getText());
                values.put(mDataBase.ColTime, model.getTime());
                values.put(mDataBase.ColDate, model.getDate());
                // On a fresh table the first call inserts all seven rows and returns seven models
                // with -1; a later call finds those rows and returns whatever keys they hold by
                // then.
                values.put(mDataBase.ColNotifKey, model.getNotifId());
                db.insert("tbl_Notif", values, null);
            }
            // Closed in both branches before the next iteration, so at most one cursor is open at
            // a time.
            cursor.close();
            list.add(model);
        }
        // Closed only after all seven rows are read or inserted; the returned models hold plain
        // values and stay usable after the close.
        db.close();
        return list;
    }

    /**
     * The built-in forum avatars. Posts name an avatar by its number (type); image is the
     * drawable, status 1 is approved.
     */
    public List<avatar_list> ForumAvatars() {
        // Twenty drawables in array order; both string arguments are the 1-based position as text,
        // so index 6 (ava_7) gets "7" twice, and every avatar gets status 1. Because the number
        // comes from the position, inserting a drawable mid-array renumbers the ones after it, and
        // a post that names number 8 would then show a different picture.
        List<avatar_list> avatars = new ArrayList<>();
        int[] images = {R.drawable.ava_1, R.drawable.ava_2, R.drawable.ava_3, R.drawable.ava_4, R.drawable.ava_5,
                R.drawable.ava_6, R.drawable.ava_7, R.drawable.ava_8, R.drawable.ava_9, R.drawable.ava_10,
                R.drawable.ava_11, R.drawable.ava_12, R.drawable.ava_13, R.drawable.ava_14, R.drawable.ava_15,
                R.drawable.ava_16, R.drawable.ava_17, R.drawable.ava_18, R.drawable.ava_19, R.drawable.ava_20};
        for (int i = 0; i < images.length; i++) {
            avatars.add(new avatar_list(images[i], 1, String.valueOf(i + 1), String.valueOf(i + 1)));
        }
        return avatars;
    }

    /**
     * The rules of the forum and of privacy (FragRules).
     */
    public List<ModelRules> Rules() {
        // Six rules, each a title, a body and an icon drawable, built in the order listed.
        List<ModelRules> rules = new ArrayList<>();
        rules.add(new ModelRules("احترام به دیگران",
                "در تالار با همه کاربران محترمانه رفتار کن. توهین، تمسخر و برچسب زدن به دیگران باعث حذف پست و محدود شدن حساب می شود.",
                R.drawable.ic_like));
        rules.add(new ModelRules("حریم خصوصی",
                "اطلاعات شخصی خودت و دیگران مثل شماره تلفن، آدرس و عکس دیگران را در پست ها و نظرها منتشر نکن.",
                R.drawable.shield_exclamation));
        rules.add(new ModelRules("محتوای مناسب",
                "از انتشار محتوای غیراخلاقی، خشونت آمیز یا مخالف قوانین کشور خودداری کن.",
                R.drawable.ic_danger));
        rules.add(new ModelRules("تبلیغات",
                "تبلیغ کالا، خدمات و صفحه های دیگر در تالار بدون هماهنگی مجاز نیست.",
                R.drawable.ic_comment));
        rules.add(new ModelRules("توصیه های پزشکی",
                "مطالب تالار جای مشورت با پزشک را نمی گیرد. برای تشخیص و درمان حتما به پزشک مراجعه کن و داروی تجویزی دیگران را مصرف نکن.",
                R.drawable.ic_doctor));
        rules.add(new ModelRules("گزارش تخلف",
                "اگر پست یا نظری را مغایر این قوانین دیدی، با گزینه گزارش به ما اطلاع بده تا بررسی شود.",
                R.drawable.ic_ok));
        return rules;
    }

    /**
     * The consultation topics (FragMoshavere, RelMoshavereForum); the id is the topic the doctor
     * screen asks the server for, the word is shown on its tile.
     */
    public List<ModelMoshavere> setOfflineMoshavere() {
        List<ModelMoshavere> list = new ArrayList<>();
        // Ids are literals, not positions: reordering these lines changes the tile order, but each
        // topic keeps the id the doctor screen sends to the server.
        list.add(new ModelMoshavere(1, R.drawable.moshavere_midwife, "مامایی"));
        list.add(new ModelMoshavere(2, R.drawable.moshavere_food, "تغذیه"));
        list.add(new ModelMoshavere(3, R.drawable.moshavere_psychology, "روانشناسی"));
        list.add(new ModelMoshavere(4, R.drawable.moshavere_doctor, "پزشک"));
        list.add(new ModelMoshavere(5, R.drawable.moshavere_child, "کودک"));
        return list;
    }
}
