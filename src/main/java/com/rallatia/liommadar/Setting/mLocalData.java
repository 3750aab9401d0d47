/*
 * Persists user settings, flags, counters and content version strings as key/value pairs, with one
 * static getter or setter per key, all routed through the private prefs helper. Each call resolves
 * the named preferences object from whatever Context it is given, then either reads with a
 * built-in default or writes through a fresh editor and apply(). The class holds no state of its
 * own, so screens share values only through the preference store: a value written in one place is
 * what the next read anywhere in the process returns. A few keys take a suffix (an id or tag) so
 * that one value is kept per item.
 */
package com.rallatia.liommadar.Setting;

import android.content.Context;
import android.content.SharedPreferences;

import com.rallatia.liommadar.R;

/**
 * The app's SharedPreferences store. Every value lives in one preferences file; where a getter and
 * its setter are spelled differently (getAdviceVerion/setAdviceVersion, getIsSetFingerPrint/
 * setFingerPrint, pillGetIsInDB/pillSetIsInDB, ...) both read and write the same key. Defaults are
 * the values a fresh install starts with: light theme, Persian language, notifications on, empty
 * content versions (so the first version check downloads everything).
 */
public class mLocalData {

    /**
     * The file every method reads and writes. Renaming it would make every getter return its
     * default, because values already saved stay under the old name.
     */
    private static final String PREFS_NAME = "LiomData";

    /**
     * Looks the file up by name on every call; the framework returns the same SharedPreferences
     * object for the same name within a process, so all methods here share one in-memory copy.
     * MODE_PRIVATE limits the file to this app. A null context throws NullPointerException at this
     * call.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Each setter opens a new editor, puts one key and calls apply(). The in-memory value changes
     * at once and the disk write finishes in the background, so a getter called right after
     * already sees the new value. Two setters in a row are two separate edits, not one atomic
     * change.
     */
    public static void setAdviceIDB(Context context, boolean value) {
        prefs(context).edit().putBoolean("adviceIDB", value).apply();
    }

    /**
     * Reads the same "adviceVersion" key that setAdviceVersion writes. With the "" default, an
     * equals comparison against any non-empty version, for example "" against "2", comes out
     * unequal.
     */
    public static String getAdviceVerion(Context context) {
        return prefs(context).getString("adviceVersion", "");
    }

    /**
     * Passing null acts as removing the key, so the next getAdviceVerion returns the "" default
     * again rather than null.
     */
    public static void setAdviceVersion(Context context, String value) {
        prefs(context).edit().putString("adviceVersion", value).apply();
    }

    public static void setAppFont(Context context, String value) {
        prefs(context).edit().putString("appFont", value).apply();
    }

    /**
     * "appLang" (default "IR") is a separate key from "language" (default "fa", read by
     * getLanguage); nothing here keeps the two in step, so writing one leaves the other unchanged.
     */
    public static String getAppLang(Context context) {
        return prefs(context).getString("appLang", "IR");
    }

    public static void setAppLang(Context context, String value) {
        prefs(context).edit().putString("appLang", value).apply();
    }

    /**
     * Same pattern as the advice version: "" until setArticleVersion stores a value, and null
     * passed to the setter clears it back to "".
     */
    public static String getArticleVerion(Context context) {
        return prefs(context).getString("articleVersion", "");
    }

    public static void setArticleVersion(Context context, String value) {
        prefs(context).edit().putString("articleVersion", value).apply();
    }

    /**
     * Numbers kept as strings: the defaults "1" here and "0" for avatarID and avatarTallar parse
     * as integers, but the setters accept any text, so nothing in this class makes a later value
     * numeric.
     */
    public static String getAvatar(Context context) {
        return prefs(context).getString("avatar", "1");
    }

    public static void setAvatar(Context context, String value) {
        prefs(context).edit().putString("avatar", value).apply();
    }

    public static String getAvatarID(Context context) {
        return prefs(context).getString("avatarID", "0");
    }

    public static void setAvatarID(Context context, String value) {
        prefs(context).edit().putString("avatarID", value).apply();
    }

    public static String getAvatarTallar(Context context) {
        return prefs(context).getString("avatarTallar", "0");
    }

    public static void setAvatarTallar(Context context, String value) {
        prefs(context).edit().putString("avatarTallar", value).apply();
    }

    /**
     * The -1 default lets a caller tell "never set" apart from any stored 0 or positive value;
     * babyStatus below defaults to 0 instead and cannot make that distinction.
     */
    public static int getBabyGender(Context context) {
        return prefs(context).getInt("babyGender", -1);
    }

    public static void setBabyGender(Context context, int value) {
        prefs(context).edit().putInt("babyGender", value).apply();
    }

    public static String getBabyName(Context context) {
        return prefs(context).getString("babyName", "");
    }

    public static void setBabyName(Context context, String value) {
        prefs(context).edit().putString("babyName", value).apply();
    }

    public static int getBabyStatus(Context context) {
        return prefs(context).getInt("babyStatus", 0);
    }

    public static void setBabyStatus(Context context, int value) {
        prefs(context).edit().putInt("babyStatus", value).apply();
    }

    public static int getBackgroundTalar(Context context) {
        return prefs(context).getInt("backgroundTalar", 0);
    }

    public static void setBackgroundTalar(Context context, int value) {
        prefs(context).edit().putInt("backgroundTalar", value).apply();
    }

    /**
     * A default of true means the setting counts as on until setBackSound(false) is stored.
     */
    public static boolean getBackSound(Context context) {
        return prefs(context).getBoolean("backSound", true);
    }

    public static void setBackSound(Context context, boolean value) {
        prefs(context).edit().putBoolean("backSound", value).apply();
    }

    /**
     * isBookListExists and setBookList share the "bookList" key; the flag is false until set.
     */
    public static boolean isBookListExists(Context context) {
        return prefs(context).getBoolean("bookList", false);
    }

    public static void setBookList(Context context, boolean value) {
        prefs(context).edit().putBoolean("bookList", value).apply();
    }

    /**
     * getCalendarWeekNo and setCalenderWeekNo, though spelled differently, share "calendarWeekNo".
     * It is stored as an int; reading a key with a getter of another type, such as getString here,
     * throws ClassCastException, so every key must keep one type across all its readers and
     * writers.
     */
    public static int getCalendarWeekNo(Context context) {
        return prefs(context).getInt("calendarWeekNo", 0);
    }

    public static void setCalenderWeekNo(Context context, int value) {
        prefs(context).edit().putInt("calendarWeekNo", value).apply();
    }

    /**
     * Online, podcast and video category versions each have their own key, so updating one
     * category's version leaves the other two at their stored values or at "".
     */
    public static String getCategoryOnlineVersion(Context context) {
        return prefs(context).getString("categoryOnlineVersion", "");
    }

    public static void setCategoryOnlineVersion(Context context, String value) {
        prefs(context).edit().putString("categoryOnlineVersion", value).apply();
    }

    public static String getCategoryPodcastVersion(Context context) {
        return prefs(context).getString("categoryPodcastVersion", "");
    }

    public static void setCategoryPodcastVersion(Context context, String value) {
        prefs(context).edit().putString("categoryPodcastVersion", value).apply();
    }

    public static String getCategoryVideoVersion(Context context) {
        return prefs(context).getString("categoryVideoVersion", "");
    }

    public static void setCategoryVideoVersion(Context context, String value) {
        prefs(context).edit().putString("categoryVideoVersion", value).apply();
    }

    /**
     * A plain boolean flag, false until setChangeSocialInfo(true) stores it.
     */
    public static boolean getChangeSocialInfo(Context context) {
        return prefs(context).getBoolean("changeSocialInfo", false);
    }

    public static void setChangeSocialInfo(Context context, boolean value) {
        prefs(context).edit().putBoolean("changeSocialInfo", value).apply();
    }

    /**
     * isCheckedFertility and setcheckFertility share "checkFertility" (default false), while
     * isCheckPMS below defaults to true, so on a fresh install the PMS check reads as on and the
     * fertility check as off.
     */
    public static boolean isCheckedFertility(Context context) {
        return prefs(context).getBoolean("checkFertility", false);
    }

    public static void setcheckFertility(Context context, boolean value) {
        prefs(context).edit().putBoolean("checkFertility", value).apply();
    }

    public static boolean isCheckPMS(Context context) {
        return prefs(context).getBoolean("checkPMS", true);
    }

    public static void setCheckPMS(Context context, boolean value) {
        prefs(context).edit().putBoolean("checkPMS", value).apply();
    }

    public static boolean getCheckPregWeekList(Context context) {
        return prefs(context).getBoolean("checkPregWeekList", false);
    }

    public static void setCheckPregWeekList(Context context, boolean value) {
        prefs(context).edit().putBoolean("checkPregWeekList", value).apply();
    }

    public static boolean getcommentTalar(Context context) {
        return prefs(context).getBoolean("commentTalar", true);
    }

    public static void setcommentTalar(Context context, boolean value) {
        prefs(context).edit().putBoolean("commentTalar", value).apply();
    }

    /**
     * Counters are only overwritten here; an increment is a separate get then set. For example the
     * getter returns 3 and the caller stores 4; two callers doing this at the same time can both
     * read 3 and both write 4.
     */
    public static int getCounterArticleMain(Context context) {
        return prefs(context).getInt("counterArticleMain", 0);
    }

    public static void setCounterArticleMain(Context context, int value) {
        prefs(context).edit().putInt("counterArticleMain", value).apply();
    }

    /**
     * currentDay and todayDate are separate string keys, both "" until written; SetCurrentDay only
     * affects the first.
     */
    public static String getCurrentDay(Context context) {
        return prefs(context).getString("currentDay", "");
    }

    public static void SetCurrentDay(Context context, String value) {
        prefs(context).edit().putString("currentDay", value).apply();
    }

    /**
     * False on a fresh install; this boolean is independent of the int stored by setTheme.
     */
    public static boolean getDarkThemeStatus(Context context) {
        return prefs(context).getBoolean("darkThemeStatus", false);
    }

    public static void setDarkThemeStatus(Context context, boolean value) {
        prefs(context).edit().putBoolean("darkThemeStatus", value).apply();
    }

    /**
     * getDataAfterBy reads "dataAfterBuy", the key that sendDataAfterBuy writes; despite its name,
     * sendDataAfterBuy only stores the boolean.
     */
    public static boolean getDataAfterBy(Context context) {
        return prefs(context).getBoolean("dataAfterBuy", false);
    }

    public static void sendDataAfterBuy(Context context, boolean value) {
        prefs(context).edit().putBoolean("dataAfterBuy", value).apply();
    }

    public static String getDescriptionOnlineClass(Context context) {
        return prefs(context).getString("descriptionOnlineClass", "");
    }

    public static void setDescriptionOnlineClass(Context context, String value) {
        prefs(context).edit().putString("descriptionOnlineClass", value).apply();
    }

    /**
     * Only a setter exists in this class for "eventCount"; it stores an int and overwrites any
     * earlier value.
     */
    public static void setEventCount(Context context, int value) {
        prefs(context).edit().putInt("eventCount", value).apply();
    }

    /**
     * Defaults to the string "all", so a filter read on a fresh install is non-empty.
     */
    public static String getEventDefaultFilter(Context context) {
        return prefs(context).getString("eventDefaultFilter", "all");
    }

    public static void setEventDefaultFilter(Context context, String value) {
        prefs(context).edit().putString("eventDefaultFilter", value).apply();
    }

    /**
     * isFall and setFall share the "fall" key, which is false until set.
     */
    public static boolean isFall(Context context) {
        return prefs(context).getBoolean("fall", false);
    }

    public static void setFall(Context context, boolean value) {
        prefs(context).edit().putBoolean("fall", value).apply();
    }

    public static int getFertilityCounter(Context context) {
        return prefs(context).getInt("fertilityCounter", 0);
    }

    public static void setFertilityCounter(Context context, int value) {
        prefs(context).edit().putInt("fertilityCounter", value).apply();
    }

    /**
     * getIsSetFingerPrint and setFingerPrint share "fingerPrint"; the flag is false until stored.
     */
    public static boolean getIsSetFingerPrint(Context context) {
        return prefs(context).getBoolean("fingerPrint", false);
    }

    public static void setFingerPrint(Context context, boolean value) {
        prefs(context).edit().putBoolean("fingerPrint", value).apply();
    }

    /**
     * Defaults to true, unlike isFirstReminder below (false), so this first-run flag reads true
     * until setFirstPr(false) is called.
     */
    public static boolean isFirstPr(Context context) {
        return prefs(context).getBoolean("firstPr", true);
    }

    public static void setFirstPr(Context context, boolean value) {
        prefs(context).edit().putBoolean("firstPr", value).apply();
    }

    public static boolean isFirstReminder(Context context) {
        return prefs(context).getBoolean("firstReminder", false);
    }

    public static void setFirstReminder(Context context, boolean value) {
        prefs(context).edit().putBoolean("firstReminder", value).apply();
    }

    /**
     * Both forum notification settings are ints with a default of 0, not booleans, and this class
     * has no setter for them; they read 0 until an int is stored under these exact keys. A boolean
     * stored under either key would make the read throw ClassCastException.
     */
    public static int getForumCommentNotificationEnable(Context context) {
        return prefs(context).getInt("forumCommentNotificationEnable", 0);
    }

    public static int getForumLikeNotificationEnable(Context context) {
        return prefs(context).getInt("forumLikeNotificationEnable", 0);
    }

    public static String getGameVersion(Context context) {
        return prefs(context).getString("gameVersion", "");
    }

    public static void setGameVersion(Context context, String value) {
        prefs(context).edit().putString("gameVersion", value).apply();
    }

    /**
     * The help flags (entertainment, forum, main) are three independent booleans, each false until
     * its capitalised Set method stores true.
     */
    public static boolean getHelpEntertainment(Context context) {
        return prefs(context).getBoolean("helpEntertainment", false);
    }

    public static void SetHelpEntertainment(Context context, boolean value) {
        prefs(context).edit().putBoolean("helpEntertainment", value).apply();
    }

    /**
     * getHelpForom reads "helpForum", the same key SetHelpForum writes, despite the different
     * spelling.
     */
    public static boolean getHelpForom(Context context) {
        return prefs(context).getBoolean("helpForum", false);
    }

    public static void SetHelpForum(Context context, boolean value) {
        prefs(context).edit().putBoolean("helpForum", value).apply();
    }

    public static boolean getHelpMain(Context context) {
        return prefs(context).getBoolean("helpMain", false);
    }

    public static void SetHelpMain(Context context, boolean value) {
        prefs(context).edit().putBoolean("helpMain", value).apply();
    }

    /**
     * getHebbiesVerion reads "hobbiesVersion", the key setHobbiesVersion writes.
     */
    public static String getHebbiesVerion(Context context) {
        return prefs(context).getString("hobbiesVersion", "");
    }

    public static void setHobbiesVersion(Context context, String value) {
        prefs(context).edit().putString("hobbiesVersion", value).apply();
    }

    /**
     * The stored key is "informationText" plus the key argument, so each key has its own entry:
     * key "2" writes "informationText2", and a null key writes "informationTextnull" through
     * string concatenation. The text comes first and the key second in the parameters.
     */
    public static void setInformationText(Context context, String text, String key) {
        prefs(context).edit().putString("informationText" + key, text).apply();
    }

    public static void setInfoUpdate(Context context, boolean value) {
        prefs(context).edit().putBoolean("infoUpdate", value).apply();
    }

    public static String getInstagram(Context context) {
        return prefs(context).getString("instagram", "");
    }

    public static void setInstagram(Context context, String value) {
        prefs(context).edit().putString("instagram", value).apply();
    }

    /**
     * Stores the install date as a string and overwrites any earlier value when called again.
     */
    public static void setInstallDate(Context context, String value) {
        prefs(context).edit().putString("installDate", value).apply();
    }

    /**
     * Defaults to "fa"; see getAppLang for the separate "appLang" key.
     */
    public static String getLanguage(Context context) {
        return prefs(context).getString("language", "fa");
    }

    public static void setLanguage(Context context, String value) {
        prefs(context).edit().putString("language", value).apply();
    }

    /**
     * A boolean flag, false until setLastMonthCal stores a value.
     */
    public static boolean getLastMonthCal(Context context) {
        return prefs(context).getBoolean("lastMonthCal", false);
    }

    public static void setLastMonthCal(Context context, boolean value) {
        prefs(context).edit().putBoolean("lastMonthCal", value).apply();
    }

    /**
     * Defaults to "pr", so a state is returned even before setLastState is first called.
     */
    public static String getLastState(Context context) {
        return prefs(context).getString("lastState", "pr");
    }

    public static void setLastState(Context context, String value) {
        prefs(context).edit().putString("lastState", value).apply();
    }

    public static boolean getLikeTalar(Context context) {
        return prefs(context).getBoolean("likeTalar", true);
    }

    public static void setLikeTalar(Context context, boolean value) {
        prefs(context).edit().putBoolean("likeTalar", value).apply();
    }

    /**
     * "loggedIn" is independent of the "token" and "mobile" keys; setting it to false does not
     * clear either of them.
     */
    public static boolean getLoggedIn(Context context) {
        return prefs(context).getBoolean("loggedIn", false);
    }

    public static void setLoggedIn(Context context, boolean value) {
        prefs(context).edit().putBoolean("loggedIn", value).apply();
    }

    public static boolean getLogInstall(Context context) {
        return prefs(context).getBoolean("logInstall", false);
    }

    public static void setLogInstall(Context context, boolean value) {
        prefs(context).edit().putBoolean("logInstall", value).apply();
    }

    public static String getMobile(Context context) {
        return prefs(context).getString("mobile", "");
    }

    public static void setMobile(Context context, String value) {
        prefs(context).edit().putString("mobile", value).apply();
    }

    public static void setMusicShowAgain(Context context, int value) {
        prefs(context).edit().putInt("musicShowAgain", value).apply();
    }

    public static String getMusicVersion(Context context) {
        return prefs(context).getString("musicVersion", "");
    }

    public static void setMusicVersion(Context context, String value) {
        prefs(context).edit().putString("musicVersion", value).apply();
    }

    public static String getName(Context context) {
        return prefs(context).getString("name", "");
    }

    public static void setName(Context context, String value) {
        prefs(context).edit().putString("name", value).apply();
    }

    public static String getNameCat(Context context) {
        return prefs(context).getString("nameCat", "");
    }

    public static void setNameCat(Context context, String value) {
        prefs(context).edit().putString("nameCat", value).apply();
    }

    /**
     * False on a fresh install, unlike the general notification flags below, which default to
     * true.
     */
    public static boolean isNotifForUserTracking(Context context) {
        return prefs(context).getBoolean("notifForUserTracking", false);
    }

    public static void setNotifForUserTracking(Context context, boolean value) {
        prefs(context).edit().putBoolean("notifForUserTracking", value).apply();
    }

    public static boolean getNotificationEnable(Context context) {
        return prefs(context).getBoolean("notificationEnable", true);
    }

    public static void setNotificationEnable(Context context, boolean value) {
        prefs(context).edit().putBoolean("notificationEnable", value).apply();
    }

    /**
     * Separate from "notificationEnable"; turning the general flag off leaves this one as stored.
     */
    public static boolean getNotificationOfWaterAndOverAll(Context context) {
        return prefs(context).getBoolean("notificationOfWaterAndOverAll", true);
    }

    public static void setNotificationOfWaterAndOverAll(Context context, boolean value) {
        prefs(context).edit().putBoolean("notificationOfWaterAndOverAll", value).apply();
    }

    public static void setNotStartCounter(Context context, int value) {
        prefs(context).edit().putInt("notStartCounter", value).apply();
    }

    /**
     * isOpenDialogLogin reads what openDialogLogin writes; despite its name, openDialogLogin only
     * stores the boolean and shows nothing.
     */
    public static boolean isOpenDialogLogin(Context context) {
        return prefs(context).getBoolean("openDialogLogin", false);
    }

    public static void openDialogLogin(Context context, boolean value) {
        prefs(context).edit().putBoolean("openDialogLogin", value).apply();
    }

    public static String getOverAllAlert(Context context) {
        return prefs(context).getString("overAllAlert", "");
    }

    public static void setOverAllAlert(Context context, String value) {
        prefs(context).edit().putString("overAllAlert", value).apply();
    }

    /**
     * A plain int counter, 0 by default; the same get-then-set rule as getCounterArticleMain
     * applies to increments.
     */
    public static int getPartnerCount(Context context) {
        return prefs(context).getInt("partnerCount", 0);
    }

    public static void setPartnerCount(Context context, int value) {
        prefs(context).edit().putInt("partnerCount", value).apply();
    }

    /**
     * Defaults to true, so partner content counts as shown in the main screen until set to false.
     */
    public static boolean getPartnerInMain(Context context) {
        return prefs(context).getBoolean("partnerInMain", true);
    }

    public static void setPartnerInMain(Context context, boolean value) {
        prefs(context).edit().putBoolean("partnerInMain", value).apply();
    }

    public static String getPassword(Context context) {
        return prefs(context).getString("password", "");
    }

    public static void setPassword(Context context, String value) {
        prefs(context).edit().putString("password", value).apply();
    }

    public static String getPasswordHint(Context context) {
        return prefs(context).getString("passwordHint", "");
    }

    public static void setPasswordHint(Context context, String value) {
        prefs(context).edit().putString("passwordHint", value).apply();
    }

    /**
     * getPermision2, isPermitSign and getSection have no setter in this class; each returns its
     * default (false, false, 0) until a value of the same type is stored under that exact key.
     */
    public static boolean getPermision2(Context context) {
        return prefs(context).getBoolean("permision2", false);
    }

    public static boolean isPermitSign(Context context) {
        return prefs(context).getBoolean("permitSign", false);
    }

    /**
     * pillGetIsInDB and pillSetIsInDB share "pillIsInDB", which is a separate key from
     * "pillTblIsInDB" below; setting one flag does not set the other.
     */
    public static boolean pillGetIsInDB(Context context) {
        return prefs(context).getBoolean("pillIsInDB", false);
    }

    public static void pillSetIsInDB(Context context, boolean value) {
        prefs(context).edit().putBoolean("pillIsInDB", value).apply();
    }

    public static boolean getPillTblIsInDB(Context context) {
        return prefs(context).getBoolean("pillTblIsInDB", false);
    }

    /**
     * Despite its name, pillTblIsSetInDB is the writer: it stores the "pillTblIsInDB" flag that
     * getPillTblIsInDB reads.
     */
    public static void pillTblIsSetInDB(Context context, boolean value) {
        prefs(context).edit().putBoolean("pillTblIsInDB", value).apply();
    }

    public static String getPillVerion(Context context) {
        return prefs(context).getString("pillVersion", "");
    }

    public static void setPillVerion(Context context, String value) {
        prefs(context).edit().putString("pillVersion", value).apply();
    }

    public static int getPmsCounter(Context context) {
        return prefs(context).getInt("pmsCounter", 0);
    }

    public static void setPmsCounter(Context context, int value) {
        prefs(context).edit().putInt("pmsCounter", value).apply();
    }

    /**
     * One version per id: id 12 reads "podcastVersion12", and an id never written returns "". The
     * setter takes the value before the id, the reverse of the getter's trailing id.
     */
    public static String getPodcastVersion(Context context, int id) {
        return prefs(context).getString("podcastVersion" + id, "");
    }

    public static void setPodcastVersion(Context context, String value, int id) {
        prefs(context).edit().putString("podcastVersion" + id, value).apply();
    }

    public static int getPrCounter(Context context) {
        return prefs(context).getInt("prCounter", 0);
    }

    public static void setPrCounter(Context context, int value) {
        prefs(context).edit().putInt("prCounter", value).apply();
    }

    public static boolean getPregnancyChangeInfo(Context context) {
        return prefs(context).getBoolean("pregnancyChangeInfo", false);
    }

    public static void setPregnancyChangeInfo(Context context, boolean value) {
        prefs(context).edit().putBoolean("pregnancyChangeInfo", value).apply();
    }

    public static int getPregnancyCounter(Context context) {
        return prefs(context).getInt("pregnancyCounter", 0);
    }

    public static void setPregnancyCounter(Context context, int value) {
        prefs(context).edit().putInt("pregnancyCounter", value).apply();
    }

    /**
     * "push" defaults to false, unlike notificationEnable.
     */
    public static boolean getPush(Context context) {
        return prefs(context).getBoolean("push", false);
    }

    public static void setPush(Context context, boolean value) {
        prefs(context).edit().putBoolean("push", value).apply();
    }

    public static String getReminderVerion(Context context) {
        return prefs(context).getString("reminderVersion", "");
    }

    public static void setReminderVersion(Context context, String value) {
        prefs(context).edit().putString("reminderVersion", value).apply();
    }

    /**
     * An int flag defaulting to 0; setSandBox overwrites it.
     */
    public static int getSandBox(Context context) {
        return prefs(context).getInt("sandBox", 0);
    }

    public static void setSandBox(Context context, int value) {
        prefs(context).edit().putInt("sandBox", value).apply();
    }

    /**
     * The tag is appended to the key, so tag "a" reads "saveBagInDBa". The bag, cat and sismoony
     * families use different prefixes, so the same tag in each gives three distinct keys. A null
     * tag becomes the suffix "null".
     */
    public static boolean isSaveBagInDB(Context context, String tag) {
        return prefs(context).getBoolean("saveBagInDB" + tag, false);
    }

    public static void saveBagInDB(Context context, String tag, boolean value) {
        prefs(context).edit().putBoolean("saveBagInDB" + tag, value).apply();
    }

    public static boolean isSaveCatInDB(Context context, String tag) {
        return prefs(context).getBoolean("saveCatInDB" + tag, false);
    }

    public static void saveCatInDB(Context context, String tag, boolean value) {
        prefs(context).edit().putBoolean("saveCatInDB" + tag, value).apply();
    }

    public static boolean isSaveSismoonyInDB(Context context, String tag) {
        return prefs(context).getBoolean("saveSismoonyInDB" + tag, false);
    }

    public static void saveSismoonyInDB(Context context, String tag, boolean value) {
        prefs(context).edit().putBoolean("saveSismoonyInDB" + tag, value).apply();
    }

    public static void setSawDialogHall(Context context, boolean value) {
        prefs(context).edit().putBoolean("sawDialogHall", value).apply();
    }

    public static int getSection(Context context) {
        return prefs(context).getInt("section", 0);
    }

    /**
     * isSeenVideo and setSeenVideo share "seenVideo", false until set.
     */
    public static boolean isSeenVideo(Context context) {
        return prefs(context).getBoolean("seenVideo", false);
    }

    public static void setSeenVideo(Context context, boolean value) {
        prefs(context).edit().putBoolean("seenVideo", value).apply();
    }

    public static boolean isSignNew(Context context) {
        return prefs(context).getBoolean("signNew", false);
    }

    public static void setSignNew(Context context, boolean value) {
        prefs(context).edit().putBoolean("signNew", value).apply();
    }

    /**
     * Defaults to true, while isSignNew above defaults to false; the two are separate keys.
     */
    public static boolean getSigns(Context context) {
        return prefs(context).getBoolean("signs", true);
    }

    public static void setSigns(Context context, boolean value) {
        prefs(context).edit().putBoolean("signs", value).apply();
    }

    /**
     * Only a setter exists in this class for "signVersion"; unlike the other versions, no getter
     * here reads it.
     */
    public static void setSignVersion(Context context, String value) {
        prefs(context).edit().putString("signVersion", value).apply();
    }

    /**
     * getStillFertility and setStillFerttility share "stillFertility" despite the misspelt setter.
     */
    public static boolean getStillFertility(Context context) {
        return prefs(context).getBoolean("stillFertility", false);
    }

    public static void setStillFerttility(Context context, boolean value) {
        prefs(context).edit().putBoolean("stillFertility", value).apply();
    }

    /**
     * Defaults to true, so suggested posts count as on until set to false.
     */
    public static boolean getSuggestedPost(Context context) {
        return prefs(context).getBoolean("suggestedPost", true);
    }

    public static void setSuggestedPost(Context context, boolean value) {
        prefs(context).edit().putBoolean("suggestedPost", value).apply();
    }

    public static String getTagCatQuestion(Context context) {
        return prefs(context).getString("tagCatQuestion", "");
    }

    public static void setTagCatQuestion(Context context, String value) {
        prefs(context).edit().putString("tagCatQuestion", value).apply();
    }

    /**
     * Stored as a float with a default of 150; an int or string written under "tall" would make
     * getFloat throw ClassCastException.
     */
    public static float getTall(Context context) {
        return prefs(context).getFloat("tall", 150f);
    }

    public static void setTall(Context context, float value) {
        prefs(context).edit().putFloat("tall", value).apply();
    }

    /**
     * Holds a style resource id as a plain int; on a fresh install the getter returns
     * R.style.LightTheme's id. The dark-theme boolean is a separate key that setTheme does not
     * touch.
     */
    public static int getTheme(Context context) {
        return prefs(context).getInt("theme", R.style.LightTheme);
    }

    public static void setTheme(Context context, int value) {
        prefs(context).edit().putInt("theme", value).apply();
    }

    public static String getTodayDate(Context context) {
        return prefs(context).getString("todayDate", "");
    }

    public static void setTodayDate(Context context, String value) {
        prefs(context).edit().putString("todayDate", value).apply();
    }

    /**
     * Returns "" until SetToken stores a value; SetToken(null) removes the key, so the getter
     * returns "" again rather than null.
     */
    public static String getToken(Context context) {
        return prefs(context).getString("token", "");
    }

    public static void SetToken(Context context, String value) {
        prefs(context).edit().putString("token", value).apply();
    }

    public static boolean isUpdateTools(Context context) {
        return prefs(context).getBoolean("updateTools", false);
    }

    public static void setUpdateTools(Context context, boolean value) {
        prefs(context).edit().putBoolean("updateTools", value).apply();
    }

    /**
     * Despite the "is" prefix, this is a setter: it writes "updateUserDatesInfo" and returns
     * nothing.
     */
    public static void isUpdateUserDatesInfo(Context context, boolean value) {
        prefs(context).edit().putBoolean("updateUserDatesInfo", value).apply();
    }

    public static void setUserID(Context context, String value) {
        prefs(context).edit().putString("userID", value).apply();
    }

    /**
     * getUserInfo and setUserInfo share the boolean "userInfo" key, false by default.
     */
    public static boolean getUserInfo(Context context) {
        return prefs(context).getBoolean("userInfo", false);
    }

    public static void setUserInfo(Context context, boolean value) {
        prefs(context).edit().putBoolean("userInfo", value).apply();
    }

    public static String getUserIP(Context context) {
        return prefs(context).getString("userIP", "");
    }

    public static void setUserIP(Context context, String value) {
        prefs(context).edit().putString("userIP", value).apply();
    }

    public static void setUserSendData(Context context, boolean value) {
        prefs(context).edit().putBoolean("userSendData", value).apply();
    }

    public static String getVideoCategoryOnline(Context context) {
        return prefs(context).getString("videoCategoryOnline", "");
    }

    public static void setVideoCategoryOnline(Context context, String value) {
        prefs(context).edit().putString("videoCategoryOnline", value).apply();
    }

    /**
     * One version per id, like the podcast versions: id 5 reads "videoEducationVersion5", and the
     * setter again takes the value before the id.
     */
    public static String getVideoEducationVersion(Context context, int id) {
        return prefs(context).getString("videoEducationVersion" + id, "");
    }

    public static void setVideoEducationVersion(Context context, String value, int id) {
        prefs(context).edit().putString("videoEducationVersion" + id, value).apply();
    }

    public static String getVideoVersion(Context context) {
        return prefs(context).getString("videoVersion", "");
    }

    public static void setVideoVersion(Context context, String value) {
        prefs(context).edit().putString("videoVersion", value).apply();
    }

    public static String getWalkVersion(Context context) {
        return prefs(context).getString("walkVersion", "");
    }

    public static void setWalkVersion(Context context, String value) {
        prefs(context).edit().putString("walkVersion", value).apply();
    }

    /**
     * waterAlert and overAllAlert are both "" until set, while waterOverAll below defaults to
     * "water".
     */
    public static String getWaterAlert(Context context) {
        return prefs(context).getString("waterAlert", "");
    }

    public static void setWaterAlert(Context context, String value) {
        prefs(context).edit().putString("waterAlert", value).apply();
    }

    public static String getWaterOverAll(Context context) {
        return prefs(context).getString("waterOverAll", "water");
    }

    public static void setWaterOverAll(Context context, String value) {
        prefs(context).edit().putString("waterOverAll", value).apply();
    }

    /**
     * wbfCounter defaults to 0, while wbpCounter below defaults to -1.
     */
    public static int getWbfCounter(Context context) {
        return prefs(context).getInt("wbfCounter", 0);
    }

    public static void setWbfCounter(Context context, int value) {
        prefs(context).edit().putInt("wbfCounter", value).apply();
    }

    /**
     * With a default of -1, a stored 0 (from setWbpCounter(0)) reads back as 0 and stays
     * distinguishable from never having been set.
     */
    public static int getWbpCounter(Context context) {
        return prefs(context).getInt("wbpCounter", -1);
    }

    public static void setWbpCounter(Context context, int value) {
        prefs(context).edit().putInt("wbpCounter", value).apply();
    }

    public static int getWeekNumber(Context context) {
        return prefs(context).getInt("weekNumber", 0);
    }

    public static void setWeekNumber(Context context, int value) {
        prefs(context).edit().putInt("weekNumber", value).apply();
    }

    /**
     * isWeight and SetWeight share the boolean "weight" key, false until stored.
     */
    public static boolean isWeight(Context context) {
        return prefs(context).getBoolean("weight", false);
    }

    public static void SetWeight(Context context, boolean value) {
        prefs(context).edit().putBoolean("weight", value).apply();
    }
}
