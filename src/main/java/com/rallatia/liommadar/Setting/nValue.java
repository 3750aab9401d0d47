/*
 * Holds app-wide state in one shared nValue object: navigation flags, cached server lists,
 * purchase and feature flags, and several counters. getGlobal hands out the shared object and
 * creates it on first use. Most members are plain fields with a getter and setter that touch
 * nothing else. The counters and a few check flags work differently. Their fields are seeded from
 * mLocalData when the object is built, their getters read mLocalData directly, and their setters
 * change the field and then write it through mLocalData. Field initializers call mLocalData with
 * getContext(), so a context must be reachable through MyApp or MainActivity before the first
 * getGlobal call.
 */
package com.rallatia.liommadar.Setting;

import android.content.Context;
import android.widget.ImageView;

import com.rallatia.liommadar.Main.Calander.PRegnancyWeeks.weekmodel;
import com.rallatia.liommadar.Main.Calander.PillsSelection.IHidePill;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.MyApp;
import com.rallatia.liommadar.Other.Statistic.FragStatistics;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar._Core.requset.Avatar.avatar_list_item;
import com.rallatia.liommadar._Core.requset.Report.report_item;
import com.rallatia.liommadar._Core.requset.Steps.CounterList;
import com.rallatia.liommadar._Core.requset.Steps.StepItem;
import com.rallatia.liommadar._Core.requset.Steps.pathItem;
import com.rallatia.liommadar._Core.requset.overallItem;
import com.rallatia.liommadar._Core.respons.Avatar.avatar_list;
import com.rallatia.liommadar._Core.respons.Cat.cat_item;
import com.rallatia.liommadar._Core.respons.EntertainmentNew.CatObject;
import com.rallatia.liommadar._Core.respons.babySize.babySizeItem;
import com.rallatia.liommadar._Core.respons.catModel;
import com.rallatia.liommadar._Core.respons.shop.shop_item;
import com.rallatia.liommadar._OfflineData.OffLineData;
import com.rallatia.liommadar.tools.DayEntity;

import java.util.ArrayList;
import java.util.List;

public class nValue {

    /**
     * Shared instance. The constructor and setGlobal assign it, and getGlobal reads it.
     */
    private static nValue global;
    public static void setGlobal(nValue nValue) {
        // The parameter has the same name as the class, so nValue here is the argument. Because
        // global is static, the assignment still sets the class-wide field.
        nValue.global = nValue;
    }
    /**
     * After the first call this returns the same object each time. The private constructor stores
     * the new instance in global, so later calls take the first branch.
     */
    public static nValue getGlobal() {
        if (global != null){
            return global;
        }
        return new nValue();
    }
    private nValue() {
        // Field initializers have already run when this line executes, so the mLocalData reads for
        // the counters happen before the object becomes the shared one.
        global = this;
    }




    //KEYS
    String footerStart = "home";
    /**
     * Navigation strings start empty, while RText and RDate start null until their setters run.
     */
    String prevPage = "";
    String cycle = "";
    String Length = "";
    String RText ;
    String RDate ;


    public String getJoinModel() {
        return joinModel;
    }

    public void setJoinModel(String joinModel) {
        this.joinModel = joinModel;
    }

    private String joinModel ;
    public String StartjoinModel;
    /**
     * This field is static, so it is shared by all instances and is unaffected by setGlobal. No
     * code in this class assigns it, and getValidateMarket only returns it.
     */
    public static String marketModel = "bazar" ;
    public static String getValidateMarket(){
        return marketModel;
    }

    public String  getFooterStart() {
        return footerStart;
    }

    public void setFooterStart(String  footerStart) {
        this.footerStart = footerStart;
    }

    public String getPrevPage() {
        return prevPage;
    }

    public void setPrevPage(String prevPage) {
        this.prevPage = prevPage;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public String getLength() {
        return Length;
    }

    public void setLength(String length) {
        Length = length;
    }

    public String getRText() {
        return RText;
    }

    public void setRText(String RText) {
        this.RText = RText;
    }

    public String getRDate() {
        return RDate;
    }

    public void setRDate(String RDate) {
        this.RDate = RDate;
    }

    boolean isLaunched ;
    boolean isUpdate;
    boolean comeFromPervMonth = false;
    boolean isSpecialOff ;
    boolean canSeeSearch ;
    boolean buyPackage ;
    boolean buyMoshavere ;
    boolean buyFaceYoga ;
    private boolean userInApp ;
    boolean playMusic ;
    boolean dialogEvent ;
    private boolean isEventForumExists ;
    boolean packageExist   ;
    public List<String> dayReminders;
    boolean signup  ;
    boolean stillFerttility ;
    boolean hasShownAd ;
    boolean checkClick;
    /**
     * Each counter starts from the value mLocalData returns at construction. The setters below
     * reset or step this in-memory copy and then write it back. The getters read mLocalData
     * directly. An increment therefore builds on this copy, not on whatever mLocalData holds at
     * that moment.
     */
    public int prCounter = mLocalData.getPrCounter(getContext()) ; public int pmsCounter = mLocalData.getPmsCounter(getContext()) ; public int wbpCounter = mLocalData.getWbpCounter(getContext())  ; public int fertilityCounter =mLocalData.getFertilityCounter(getContext())  ; public int wbfCounter = mLocalData.getWbfCounter(getContext())  ;
    /**
     * isSetFirstPr is seeded from mLocalData like the counters. articlePage starts at 1 and
     * pervMonthCounter at 0.
     */
    boolean checkFertility= false ;    boolean isContinue = false ;    int pervMonthCounter =0 ;    boolean isSetFirstPr=mLocalData.isFirstPr(getContext()) ;    int articlePage =1 ;
    /**
     * The response and page strings start as empty strings, so their getters return "" rather than
     * null until a setter stores something else.
     */
    DayEntity dayEntity ;    boolean isSetEventForDay = false ;    public String firstResponseData = "" , secondResponseData  ="" , firstPage =""  , secondPage="" ,  thirdPage ="" ;
    /**
     * The lists here and below start as empty ArrayLists, so their getters return a non-null list
     * unless a setter stores null.
     */
    List<avatar_list> avatarList = new ArrayList<>();
    String mainAdvice = "";
    int todaySection ;
    List<StepItem> viewList  = new ArrayList<>();
    int golden ;
    List<CounterList> counterList  = new ArrayList<>();
    List<pathItem> userPath  = new ArrayList<>();
    FragStatistics fragStatistics ;
    List<avatar_list_item> avatarListMain = new ArrayList<>();
    List<cat_item> cat_items = new ArrayList<>();
    List<report_item> reportItemList = new ArrayList<>();
    List<report_item> reportItemListVideo = new ArrayList<>();
    public  String priceSendPost ;
    public boolean isRegisterService = false;
    String currentDate ;
    boolean fragMusic =false;
    private boolean sync = false;
    int backPage ;
    int articleID ;
    List<shop_item> shop_itemList = new ArrayList<>();
    boolean hasUserData ;
    boolean isFromTools;
    catModel catModel ;
    CatObject catObject=null ;
    List<overallItem> overallItems;
    int dayNo;
    /**
     * Unlike the counters above, dayOfWeekCounter and calndarWeekNo are not seeded from
     * mLocalData, so each starts at 0 in memory even when a stored value exists.
     */
    int dayOfWeekCounter = 0;
    int weekNo;
    int toDayPos;
    List<babySizeItem> sweetList  = new ArrayList<>();
    List<babySizeItem> animalList  = new ArrayList<>();
    List<babySizeItem> fruitList  = new ArrayList<>();
    int calndarWeekNo ;
    List<weekmodel> wm  = new ArrayList<>();
    boolean blockBack ;
    boolean isInLift;
    /**
     * start defaults to true, while the other flags in this block default to false.
     */
    boolean start = true;
    String subOffVal = "";
    int pEndDateCounter= 0;
    boolean anonymousActive;
    int signUpCounter= 0;
    boolean isFromForum;
    int stars;
    int forumDefault =  2 ;
    String time ;



    public String getCurrentDate() {
        // The fallback is not stored in currentDate. Each call asks DateManager again until
        // setCurrentDate is given a non-null value.
        if (currentDate == null){
            return DateManager.getTodayDateForNotif(true);
        }
        return currentDate;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public boolean isLaunched() {
        return isLaunched;
    }

    public void setLaunched(boolean launched) {
        isLaunched = launched;
    }

    boolean checkPMS=false ;
    IHidePill iHidePill;
    private boolean userInPause;

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public boolean isSetFirstPr() {
        // Reads mLocalData, not the isSetFirstPr field. Only setSetFirstPr keeps the field in step
        // with the stored flag.
        return  mLocalData.isFirstPr(getContext());
    }

    public void setSetFirstPr(boolean isSetFirstPr) {
        this.isSetFirstPr = isSetFirstPr;
        // Both the field and mLocalData are written, but only the stored flag is ever read back.
        mLocalData.setFirstPr(getContext(),isSetFirstPr);
    }

    public int getPrCounter() {
        return  mLocalData.getPrCounter(getContext());
    }

    public void setPrCounter(boolean isClear) {
        // isClear true resets to 0, and otherwise the in-memory copy goes up by one. Example: with
        // 4 loaded at construction, two calls write 5 and then 6.
        if (isClear)
            prCounter = 0;
        else
            prCounter++;
        // The value written is what this object computed, so it replaces the stored count rather
        // than adding to it.
        mLocalData.setPrCounter(getContext(), prCounter);
    }

    public int getWbfCounter() {
        return  mLocalData.getWbfCounter(getContext());
    }

    /**
     * With isMinus the wbfCounter argument is ignored and the in-memory value is decremented, unless it is already 0.
     * Otherwise the argument replaces it. The result is persisted either way.
     */
    public void setWbfCounter(int wbfCounter,boolean isMinus) {
        // Example: from 3 with isMinus the written value is 2. From 0 with isMinus it stays 0.
        // With isMinus false and an argument of 7 it becomes 7.
        if(isMinus && this.wbfCounter == 0)
            this.wbfCounter =0;
        else if(isMinus)
            this.wbfCounter--;
        else
            this.wbfCounter = wbfCounter;
        mLocalData.setWbfCounter(getContext(),this.wbfCounter);
    }

    public int getFertilityCounter() {
        return mLocalData.getFertilityCounter(getContext());
    }

    public void setFertilityCounter(int fertilityCounter,boolean isMinus) {
        // There is no floor at zero here, unlike setWbfCounter, so decrementing from 0 writes -1.
        if(isMinus)
            this.fertilityCounter--;
        else
            this.fertilityCounter = fertilityCounter;
        mLocalData.setFertilityCounter(getContext(),this.fertilityCounter);
    }

    public boolean isCheckFertility() {
        return  mLocalData.isCheckedFertility(getContext());
    }

    public void setCheckFertility(boolean checkFertility) {
        // The field is kept alongside the stored flag, but isCheckFertility ignores the field and
        // reads mLocalData.
        this.checkFertility = checkFertility;
        mLocalData.setcheckFertility(getContext(),this.checkFertility);
    }

    public boolean isStillFerttility() {
        return  mLocalData.getStillFertility(getContext());
    }

    public void setStillFerttility(boolean stillFerttility) {
        this.stillFerttility = stillFerttility;
        mLocalData.setStillFerttility(getContext(),this.stillFerttility);
    }

    public int getWbpCounter() {
        return  mLocalData.getWbpCounter(getContext());
    }

    public void setWbpCounter(boolean isClear) {
        // Clearing sets -1, not 0 as the PR and PMS counters do. The first increment after a clear
        // therefore writes 0, and the second writes 1.
        if (isClear)
            wbpCounter = -1;
        else
            wbpCounter++;
        mLocalData.setWbpCounter(getContext(), wbpCounter);
    }

    public boolean isCheckPMS() {
        return mLocalData.isCheckPMS(getContext());
    }

    public void setCheckPMS(boolean checkPMS) {
        this.checkPMS = checkPMS;
        mLocalData.setCheckPMS(getContext(), this.checkPMS);
    }

    public int getPmsCounter() {
        return mLocalData.getPmsCounter(getContext());
    }

    public void setPmsCounter(boolean isClear) {
        // Follows the same reset-to-0 or add-one rule as setPrCounter, applied to pmsCounter.
        if (isClear)
            pmsCounter = 0;
        else
            pmsCounter++;
        mLocalData.setPmsCounter(getContext(), pmsCounter);
    }

    public boolean isContinue() {
        return isContinue;
    }

    public void setContinue(boolean aContinue) {
        isContinue = aContinue;
    }

    public boolean isComeFromPervMonth() {
        return comeFromPervMonth;
    }

    public void setComeFromPervMonth(boolean comeFromPervMonth) {
        this.comeFromPervMonth = comeFromPervMonth;
    }

    public int getPervMonthCounter() {
        return pervMonthCounter;
    }

    public void setPervMonthCounter(int pervMonthCounter) {
        this.pervMonthCounter = pervMonthCounter;
    }

    public int getArticlePage() {
        return articlePage;
    }

    public void setArticlePage(int articlePage) {
        this.articlePage = articlePage;
    }

    public DayEntity getDayEntity() {
        return dayEntity;
    }

    public void setDayEntity(DayEntity dayEntity) {
        this.dayEntity = dayEntity;
    }

    public boolean isSetEventForDay() {
        return isSetEventForDay;
    }

    public void setSetEventForDay(boolean setEventForDay) {
        isSetEventForDay = setEventForDay;
    }

    public String getFirstResponseData() {
        return firstResponseData;
    }

    public void setFirstResponseData(String firstResponseData) {
        this.firstResponseData = firstResponseData;
    }

    public String getSecondResponseData() {
        return secondResponseData;
    }

    public void setSecondResponseData(String secondResponseData) {
        this.secondResponseData = secondResponseData;
    }

    public String getFirstPage() {
        return firstPage;
    }

    public void setFirstPage(String firstPage) {
        this.firstPage = firstPage;
    }

    public String getSecondPage() {
        return secondPage;
    }

    public void setSecondPage(String secondPage) {
        this.secondPage = secondPage;
    }

    public String getThirdPage() {
        return thirdPage;
    }

    public void setThirdPage(String thirdPage) {
        this.thirdPage = thirdPage;
    }

    public List<avatar_list> getAvatarList() {
        return avatarList;
    }

    public void setAvatarList(List<avatar_list> avatarList) {
        this.avatarList = avatarList;
    }

    public String getMainAdvice() {
        return mainAdvice;
    }

    public void setMainAdvice(String mainAdvice) {
        this.mainAdvice = mainAdvice;
    }

    public int getTodaySection() {
        return todaySection;
    }

    public void setTodaySection(int todaySection) {
        this.todaySection = todaySection;
    }

    public List<StepItem> getViewList() {
        return viewList;
    }

    public void setViewList(List<StepItem> viewList) {
        this.viewList = viewList;
    }

    /**
     * There is no setter, so the list built at construction is the only one. Callers change it in
     * place through the returned reference.
     */
    public List<CounterList> getCounterList() {
        return counterList;
    }

    public List<pathItem> getUserPath() {
        return userPath;
    }

    public void setUserPath(List<pathItem> userPath) {
        this.userPath = userPath;
    }

    public FragStatistics getFragStatistics() {
        return fragStatistics;
    }

    public void setFragStatistics(FragStatistics fragStatistics) {
        this.fragStatistics = fragStatistics;
    }

    public Context getContext() {
        // Prefers the application context from MyApp and falls back to the MainActivity instance
        // only when that is null. Every mLocalData call in this class gets its context from here,
        // including those made by field initializers.
        if (MyApp.getAppContext() != null)
            return MyApp.getAppContext();
        else
            return MainActivity.getGlobal();
    }


    public List<avatar_list_item> getAvatarListMain() {
        return avatarListMain;
    }

    public void setAvatarListMain(List<avatar_list_item> avatarListMain) {
        this.avatarListMain = avatarListMain;
    }

    public List<cat_item> getCat_items() {
        return cat_items;
    }

    public void setCat_items(List<cat_item> cat_items) {
        this.cat_items = cat_items;
    }

    public List<report_item> getReportItemList() {
        return reportItemList;
    }

    public void setReportItemList(List<report_item> reportItemList) {
        this.reportItemList = reportItemList;
    }

    public List<report_item> getReportItemListVideo() {
        return reportItemListVideo;
    }

    public void setReportItemListVideo(List<report_item> reportItemListVideo) {
        this.reportItemListVideo = reportItemListVideo;
    }


    public String getPriceSendPost() {
        return priceSendPost;
    }

    public void setPriceSendPost(String priceSendPost) {
        this.priceSendPost = priceSendPost;
    }

    public boolean isFragMusic() {
        return fragMusic;
    }

    public void setFragMusic(boolean fragMusic) {
        this.fragMusic = fragMusic;
    }

    public boolean isPlayMusic() {
        return playMusic;
    }

    public void setPlayMusic(boolean playMusic) {
        this.playMusic = playMusic;
    }

    String playURL = "";

    public String getPlayURL() {
        return playURL;
    }

    public void setPlayURL(String playURL) {
        this.playURL = playURL;
    }

    public void setCheckPills(boolean val) {
        checkPills = val;
    }

    public boolean isCheckPills(){
        return checkPills;
    }
    /**
     * Declared after the methods that use it, but like every field it is initialized to false
     * before any method can run.
     */
    boolean checkPills =  false;

    public void setiHidePill(IHidePill listener){
        this.iHidePill = listener;
    }
    public IHidePill getiHidePill(){
        return this.iHidePill;
    }

    public boolean isSync() {
        return sync;
    }

    public void setSync(boolean sync) {
        this.sync = sync;
    }

    public boolean isDialogEvent() {
        return dialogEvent;
    }

    public void setDialogEvent(boolean dialogEvent) {
        this.dialogEvent = dialogEvent;
    }

    public int getBackPage() {
        return backPage;
    }

    public void setBackPage(int backPage) {
        this.backPage = backPage;
    }

    public boolean isCanSeeSearch() {
        return canSeeSearch;
    }

    public void setCanSeeSearch(boolean canSeeSearch) {
        this.canSeeSearch = canSeeSearch;
    }

    public com.rallatia.liommadar._Core.respons.catModel getCatModel() {
        return catModel;
    }

    public void setCatModel(com.rallatia.liommadar._Core.respons.catModel catModel) {
        this.catModel = catModel;
    }

    public boolean isUserInApp() {
        return userInApp;
    }

    public void setUserInApp(boolean userInApp) {
        this.userInApp = userInApp;
    }

    public boolean isEventForumExists() {
        return isEventForumExists;
    }

    public void setEventForumExists(boolean eventForumExists) {
        isEventForumExists = eventForumExists;
    }

    public List<String> getDayReminder(){
        // A null field yields a new empty list on every call. Items added to that result are not
        // kept, so setDaysReminder is the only way to store a list.
        return dayReminders == null ? new ArrayList<>() : dayReminders;
    }

    public void setDaysReminder(List<String> days){
        dayReminders = days;
    }

    public int getArticleID() {
        return articleID;
    }

    public void setArticleID(int articleID) {
        this.articleID = articleID;
    }

    public int getGolden() {
        return golden;
    }

    public void setGolden(int golden) {
        this.golden = golden;
    }

    public List<shop_item> getShop_itemList() {
        return shop_itemList;
    }

    public void setShop_itemList(List<shop_item> shop_itemList) {
        this.shop_itemList = shop_itemList;
    }

    public boolean isHasUserData() {
        return hasUserData;
    }

    public void setHasUserData(boolean hasUserData) {
        this.hasUserData = hasUserData;
    }

    public boolean isBuyPackage() {
        return buyPackage;
    }
    public boolean isBuyMoshavere() {
        return buyMoshavere;
    }

    public void setBuyMoshavere(boolean buyMoshavere) {
        this.buyMoshavere = buyMoshavere;
    }

    public void setBuyPackage(boolean buyPackage) {
        this.buyPackage = buyPackage;
    }

    public CatObject getCatObject() {
        return catObject;
    }

    public void setCatObject(CatObject catObject) {
        this.catObject = catObject;
    }

    public boolean isFromTools() {
        return isFromTools;
    }

    public void setFromTools(boolean fromTools) {
        isFromTools = fromTools;
    }

    public boolean isPackageExist() {
        return packageExist;
    }

    public void setPackageExist(boolean packageExist) {
        this.packageExist = packageExist;
    }


    public int getDayNo() {
        return dayNo;
    }

    public void setDayNo(int dayNo) {
        this.dayNo = dayNo;
    }

    public int getWeekNo() {
        return weekNo;
    }

    public void setWeekNo(int weekNo) {
        this.weekNo = weekNo;
    }

    public int getToDayPos() {
        return toDayPos;
    }

    public void setToDayPos(int toDayPos) {
        this.toDayPos = toDayPos;
    }

    public int getDayOfWeekCounter() {
        // Reads the stored pregnancy counter, not the dayOfWeekCounter field that the setter
        // changes.
        return mLocalData.getPregnancyCounter(getContext());
    }

    public void setDayOfWeekCounter(boolean isReset) {
        // The field starts at 0, so the first non-reset call after construction writes 1 whatever
        // mLocalData held before, then 2, and so on.
        if (isReset) dayOfWeekCounter = 0;
        else dayOfWeekCounter++;
        mLocalData.setPregnancyCounter(getContext(),dayOfWeekCounter);
    }

    public int getCalndarWeekNo() {
        // Reads the stored week number, not the calndarWeekNo field.
        return mLocalData.getCalendarWeekNo(getContext()) ;
    }

    public void setCalndarWeekNo(boolean isReset) {
        // Also starts from an in-memory 0, so the first non-reset call after construction writes 1
        // regardless of the stored week number.
        if (isReset) calndarWeekNo = 0;
        else calndarWeekNo++;
        mLocalData.setCalenderWeekNo(getContext(),calndarWeekNo);
    }

    public List<babySizeItem> getSweetList() {
        return sweetList;
    }

    public void setSweetList(List<babySizeItem> sweetList) {
        this.sweetList = sweetList;
    }

    public List<babySizeItem> getAnimalList() {
        return animalList;
    }

    public void setAnimalList(List<babySizeItem> animalList) {
        this.animalList = animalList;
    }

    public List<babySizeItem> getFruitList() {
        return fruitList;
    }

    public void setFruitList(List<babySizeItem> fruitList) {
        this.fruitList = fruitList;
    }
    public List<weekmodel> getWm() {
        return wm;
    }

    public void setWm(List<weekmodel> wm) {
        this.wm = wm;
    }
    public boolean isBlockBack() {
        return blockBack;
    }

    public void setBlockBack(boolean blockBack) {
        this.blockBack = blockBack;
    }

    public boolean isStart() {
        return start;
    }

    public void setStart(boolean start) {
        this.start = start;
    }
    public boolean isHasShownAd() {
        return hasShownAd;
    }

    public void setHasShownAd(boolean hasShownAd) {
        this.hasShownAd = hasShownAd;
    }

    public String getSubOffVal() {
        return subOffVal;
    }

    public void setSubOffVal(String subOffVal) {
        this.subOffVal = subOffVal;
    }

    public int getpEndDateCounter() {
        return pEndDateCounter;
    }

    public void setpEndDateCounter(int pEndDateCounter) {
        this.pEndDateCounter = pEndDateCounter;
    }

    public boolean isBuyFaceYoga() {
        return buyFaceYoga;
    }

    public void setBuyFaceYoga(boolean buyFaceYoga) {
        this.buyFaceYoga = buyFaceYoga;
    }

    public boolean isUserInPause() {
        return userInPause;
    }

    public void setUserInPause(boolean userInPause) {
        this.userInPause = userInPause;
    }

    public boolean isInLift() {
        return isInLift;
    }

    public void setInLift(boolean inLift) {
        isInLift = inLift;
    }

    public boolean isSpecialOff() {
        return isSpecialOff;
    }

    public void setSpecialOff(boolean specialOff) {
        isSpecialOff = specialOff;
    }

    public void setOverallProfile(int value, ImageView imageView, Setting setting) {
        // The list is rebuilt from OffLineData on every call and replaces overallItems, so earlier
        // contents are dropped.
        overallItems = new OffLineData().setOverallPicList();
        for (int i = 0; i < overallItems.size(); i++) {
            // The first item whose id equals value is applied and the loop stops. With no match
            // the ImageView keeps its current image and background.
            if (value ==  overallItems.get(i).getId()){
                imageView.setImageResource(overallItems.get(i).getImg());
                imageView.setBackgroundResource(R.drawable.black_circle);
                // The orange recolour is applied after the image and background are set. The
                // colour resource id is passed to Setting.changeSvgColor along with this object's
                // context.
                setting.changeSvgColor(getContext() , imageView , R.color.colorOrange);
                break;
            }
        }
    }
    public boolean isNewUser(String createDate) {
        //today
        String currentDate = DateManager.TodayMiladi(getContext());
        //new if created at most 2 days ago
        long days = new Setting().dateDifferenceMiladi(createDate , currentDate);
        // Example: a difference of 2 days returns true, while 3 returns false.
        return days <= 2;
    }

    public boolean isAnonymousActive() {
        return anonymousActive;
    }

    public void setAnonymousActive(boolean anonymousActive) {
        this.anonymousActive = anonymousActive;
    }

    public boolean isSignup() {
        return signup;
    }

    public void setSignup(boolean signup) {
        this.signup = signup;
    }

    public int getSignUpCounter() {
        return signUpCounter;
    }

    public void setSignUpCounter(int signUpCounter) {
        this.signUpCounter = signUpCounter;
    }

    public boolean isFromForum() {
        return isFromForum;
    }

    public void setFromForum(boolean fromForum) {
        isFromForum = fromForum;
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public int getForumDefault() {
        return forumDefault;
    }

    public void setForumDefault(int forumDefault) {
        this.forumDefault = forumDefault;
    }
}
