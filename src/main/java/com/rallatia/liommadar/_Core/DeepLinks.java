/*
 * Routes a deep-link string to an app screen by starting a fragment through MainActivity's global
 * instance, and for some links fetches server data first. onStart splits off an optional numeric
 * id and then does one of three things: it opens a screen directly, runs the forum chain for
 * "#post" (categories, report reasons, properties, token check, post fetch), or fetches one hobby
 * item for "#hobbies", saves it locally and opens the screen for its type. onSuggests is a
 * separate entry point that treats the deep-link string as a content type and opens a locally
 * stored item at its index in that type's list. Server calls are asynchronous, so each step starts
 * the next one from its success callback, and fields such as IdP, position and modelParent carry
 * state between the steps.
 */
package com.rallatia.liommadar._Core;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;

import com.rallatia.liommadar.Dialog.RelMessageBox;
import com.rallatia.liommadar.Main.Calander.FragCalendar;
import com.rallatia.liommadar.Main.Data.Article.ViewPager.FragReadArticle;
import com.rallatia.liommadar.Main.Data.Entertaiment.Game.GameAssets;
import com.rallatia.liommadar.Main.Data.Entertaiment.Music.FragMusic;
import com.rallatia.liommadar.Main.Data.Entertaiment.Music.FragPodcast;
import com.rallatia.liommadar.Main.Data.Entertaiment.VideoPlayer.FragVideoPlayerTraining;
import com.rallatia.liommadar.Main.Data.EntertainmentNew.FragEntertainmentNew;
import com.rallatia.liommadar.Main.Forum.FragForum;
import com.rallatia.liommadar.Main.Forum.Post.FragPost;
import com.rallatia.liommadar.Main.Forum.ProfileForum.FragProfileTalar;
import com.rallatia.liommadar.Main.Forum.forumSingleton;
import com.rallatia.liommadar.Main.Main.FragMain;
import com.rallatia.liommadar.Main.Main.Lift.FragLift;
import com.rallatia.liommadar.Main.Main.PDFArticle.FragListArticleWithPDF;
import com.rallatia.liommadar.Main.Moshavere.MoshavereDoctor.FragMoshavereDoctor;
import com.rallatia.liommadar.Main.Moshavere.MoshavereList.FragMoshavere;
import com.rallatia.liommadar.Main.Moshavere.MoshavereSingleton;
import com.rallatia.liommadar.Main.Moshavere.Ticket.FragTicketList;
import com.rallatia.liommadar.Main.Tools.BMI.BMILogin.FragBMI;
import com.rallatia.liommadar.Main.Tools.Contraction.FragContraction;
import com.rallatia.liommadar.Main.Tools.Doctor.FragDoctor;
import com.rallatia.liommadar.Main.Tools.Doctor.add_question.Frag_add;
import com.rallatia.liommadar.Main.Tools.EyeColor.FatherMotherColor.FragEyeColor;
import com.rallatia.liommadar.Main.Tools.Gender.FragGedner;
import com.rallatia.liommadar.Main.Tools.KifBimarestan.FragMainBag;
import com.rallatia.liommadar.Main.Tools.Poisoning.FragPoisoning;
import com.rallatia.liommadar.Main.Tools.Size.FragBabySize;
import com.rallatia.liommadar.Main.Tools.ToolsMain.FragTools;
import com.rallatia.liommadar.Main.Tools.Weight.FragWeight;
import com.rallatia.liommadar.Main.Tools.gallery.FragMainGalley;
import com.rallatia.liommadar.Main.Tools.kick_counter.FragKickCounter;
import com.rallatia.liommadar.Main.Tools.name.FragBabyName;
import com.rallatia.liommadar.Main.Tools.pregnancyweeks.fragment.DangerOrNotFragment;
import com.rallatia.liommadar.Main.Tools.pregnancyweeks.fragment.PregnancyWeeks;
import com.rallatia.liommadar.Main.Tools.sismoony.FragMainSismoony;
import com.rallatia.liommadar.Main.Tools.wisheslist.wishesfragment.WishesListFragment;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.Other.AboutUs.FragAboutUs;
import com.rallatia.liommadar.Other.FragSaves.FragSaves;
import com.rallatia.liommadar.Other.Partner.FragPartner;
import com.rallatia.liommadar.Other.Password.FragPassword;
import com.rallatia.liommadar.Other.Reminders.FragReminder;
import com.rallatia.liommadar.Other.Statistic.Situation.FragSituation;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.DB.dbResults;
import com.rallatia.liommadar._Core.DB.mDataBase;
import com.rallatia.liommadar._Core.requset.Forum.reqPost;
import com.rallatia.liommadar._Core.requset.LoginData.Properties;
import com.rallatia.liommadar._Core.requset.Report.ReportResult;
import com.rallatia.liommadar._Core.respons.Cat.CatList;
import com.rallatia.liommadar._Core.respons.DR1.DataModelResponse;
import com.rallatia.liommadar._Core.respons.Forum.Forum_Item;
import com.rallatia.liommadar._Core.respons.HobbiesV2.Hobbies_V2;

import java.util.ArrayList;
import java.util.List;

/**
 * State is kept in fields rather than locals because the server callbacks run after onStart has
 * returned, and they read IdP, position, modelParent and the sample-mode flags at that later time.
 */
public class DeepLinks {
    String deepLink;
    String deepLinkNew;
    /**
     * Used as the back target only for article items in getDataHobbies; the music, video and game
     * branches there pass "Entertaiment" directly.
     */
    String backHobbies = "Entertaiment";
    Forum_Item item;
    /**
     * IdP is the number after the dash and stays 0 when the link has none. position indexes the
     * hobby or post lists and is assigned only in onSuggests. positionSmaple comes from the
     * five-argument constructor.
     */
    int position,positionSmaple,IdP;
    Hobbies_V2 hobbies_v2;
    /**
     * Filled by checkInDB from the database and extended by InsertInDB when a new item is stored;
     * it is then handed to the player and game screens as their item list.
     */
    List<Hobbies_V2> modelParent = new ArrayList<>();
    List<Hobbies_V2> hobbies_v2s = new ArrayList<>();
    String[] splitText;
    /**
     * isSmapleData is set to true only by the five-argument constructor; the other two
     * constructors leave it false.
     */
    boolean isback,isSmapleData,isFromCategoryy;
    Forum_Item itemSample;

    public DeepLinks(String deepLink) {
        this.deepLink = deepLink;
    }

    public DeepLinks(String deepLink, String backHobbies) {
        this.deepLink = deepLink;
        this.backHobbies = backHobbies;
    }

    /**
     * Puts the instance in sample mode: getPostData then opens FragPost with this position, back
     * flag and category flag instead of the fixed 0, true and false.
     */
    public DeepLinks(String deepLink, int position, boolean isback, Forum_Item item, boolean isFromCategory) {
        this.deepLink = deepLink;
        this.positionSmaple = position;
        this.isback = isback;
        this.itemSample = item;
        this.isFromCategoryy = isFromCategory;
        isSmapleData = true;
    }

    public void onStart() {
        // A deep link may carry an id after a dash, e.g. "#PdfArticle-12"
        if (deepLink.contains("-")) {
            // Example: "#helpCat-7" splits into ["#helpCat", "7"], which gives deepLinkNew
            // "#helpCat" and IdP 7. In "#a-1-2", only "#a" and 1 are used.
            splitText = deepLink.split("-");
            deepLinkNew = splitText[0];
            IdP = Integer.parseInt(splitText[1]);
        } else {
            // No dash means IdP keeps its previous value, 0 on a fresh instance, so "#PdfArticle"
            // with no id passes 0 to the list screen.
            deepLinkNew = deepLink;
        }

        // Matching is exact and case-sensitive, so "#eye" falls through to the default FragMain.
        // Some keys share a screen: "#article" and "#entertainment", and also "#hamyar" and
        // "#LOVE".
        switch (deepLinkNew) {
            case "#article":
            case "#entertainment":
                MainActivity.getGlobal().FinishFragStartFrag(new FragEntertainmentNew());
                break;
            case "#helps":
                MainActivity.getGlobal().FinishFragStartFrag(new FragTicketList());
                break;
            case "#EYE":
                MainActivity.getGlobal().FinishFragStartFrag(new FragEyeColor());
                break;
            case "#post":
                // Nothing opens here; a fragment is started only at the end of the getCatList
                // chain, or on its error paths.
                getCatList();
                break;
            case "#hamyar":
                MainActivity.getGlobal().FinishFragStartFrag(new FragPartner());
                break;
            case "#DOCTOR":
                MainActivity.getGlobal().FinishFragStartFrag(new FragDoctor());
                break;
            case "#NAME":
                MainActivity.getGlobal().FinishFragStartFrag(new FragBabyName());
                break;
            case "#SIZE":
                MainActivity.getGlobal().FinishFragStartFrag(new FragBabySize());
                break;
            case "#SISMOONY":
                MainActivity.getGlobal().FinishFragStartFrag(new FragMainSismoony());
                break;
            case "#JANIN":
                // "#JANIN" and "#GENDER" open the same fragment; only the string given to builder
                // differs.
                MainActivity.getGlobal().FinishFragStartFrag(new FragGedner().builder("janin"));
                break;
            case "#GENDER":
                MainActivity.getGlobal().FinishFragStartFrag(new FragGedner().builder("gender"));
                break;
            case "#DOCTOR_QUES":
                MainActivity.getGlobal().FinishFragStartFrag(new Frag_add());
                break;
            case "#LOVE":
                MainActivity.getGlobal().FinishFragStartFrag(new FragPartner());
                break;
            case "#WEIGHT":
                MainActivity.getGlobal().FinishFragStartFrag(new FragWeight());
                break;
            case "#PREGNANCY":
                MainActivity.getGlobal().FinishFragStartFrag(new PregnancyWeeks());
                break;
            case "#WISH":
                MainActivity.getGlobal().FinishFragStartFrag(new WishesListFragment());
                break;
            case "#Contraction":
                MainActivity.getGlobal().FinishFragStartFrag(new FragContraction());
                break;
            case "#DANGER":
                MainActivity.getGlobal().FinishFragStartFrag(new DangerOrNotFragment());
                break;
            case "#BAG":
                MainActivity.getGlobal().FinishFragStartFrag(new FragMainBag());
                break;
            case "#BMI":
                MainActivity.getGlobal().FinishFragStartFrag(new FragBMI());
                break;
            case "#saved":
                MainActivity.getGlobal().FinishFragStartFrag(new FragSaves());
                break;
            case "#profile":
                MainActivity.getGlobal().FinishFragStartFrag(new FragProfileTalar());
                break;
            case "#moshavere":
                MainActivity.getGlobal().FinishFragStartFrag(new FragMoshavere());
                break;
            case "#buyMoshavere":
                MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
                // The no-argument Handler posts to the current thread's looper, so the server call
                // runs about 500 ms after FragMain is started. "#vote" uses the same pattern for
                // its dialog.
                new Handler().postDelayed(() -> MainActivity.getGlobal().getAdsMoshavereFromServer(false), 500);
                break;
            case "#tools":
                MainActivity.getGlobal().FinishFragStartFrag(new FragTools());
                break;
            case "#helpCat":
                // The id goes into the shared singleton before the fragment is started, so it is
                // already set when FragMoshavereDoctor is created.
                MoshavereSingleton.getGlobal().setItemID(IdP);
                MainActivity.getGlobal().FinishFragStartFrag(new FragMoshavereDoctor());
                break;
            case "#faal":
                MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
                // Unlike "#buyMoshavere" and "#vote", the dialog is called immediately after
                // FragMain is started, with an empty list and no delay.
                MainActivity.getGlobal().fallMainDialog(new ArrayList<>());
                break;
            case "#lift":
                MainActivity.getGlobal().FinishFragStartFrag(new FragLift<>().setBack("tools",1));
                break;
            case "#PdfArticle":
                MainActivity.getGlobal().FinishFragStartFrag(FragListArticleWithPDF.getInstance(IdP));
                break;
            case "#password":
                MainActivity.getGlobal().FinishFragStartFrag(new FragPassword());
                break;
            case "#GALLERY":
                MainActivity.getGlobal().FinishFragStartFrag(new FragMainGalley());
                break;
            case "#KickCounter":
                MainActivity.getGlobal().FinishFragStartFrag(new FragKickCounter());
                break;
            case "#POISONING":
                MainActivity.getGlobal().FinishFragStartFrag(new FragPoisoning());
                break;
            case "#calendar":
                MainActivity.getGlobal().FinishFragStartFrag(new FragCalendar());
                break;
            case "#STATISTICS":
                MainActivity.getGlobal().FinishFragStartFrag(new FragSituation());
                break;
            case "#reminder":
                MainActivity.getGlobal().FinishFragStartFrag(new FragReminder());
                break;
            case "#about":
                MainActivity.getGlobal().FinishFragStartFrag(new FragAboutUs());
                break;
            case "#forum":
                MainActivity.getGlobal().FinishFragStartFrag(new FragForum());
                break;
            case "#vote":
                MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
                new Handler().postDelayed(() -> MainActivity.getGlobal().MainDiallog("point", -1, null, false, -1), 500);
                break;
            // These two keys leave the current screen unchanged, whereas any unknown key replaces
            // it with FragMain.
            case "#jashnvareh":
            case "#subsPage":
                break;
            case "#hobbies":
                // IdP is sent as the hobby item id in the request.
                getDataHobbies();
                break;
            default:
                MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
                break;
        }
    }


    /**
     * Loads the stored items of this type into modelParent, then stores the item itself, which
     * InsertInDB also adds to modelParent when it was not stored yet.
     */
    private void checkInDB(Context context, String type, Hobbies_V2 hobbies_v2) {
        DataBaseAccess dataBaseAccess = new DataBaseAccess();
        dataBaseAccess.setHobbiesV2(context, modelParent, type, false);
        InsertInDB(context,hobbies_v2);
    }

    /**
     * Existence is checked only in tbl_hobby_v2, by id. If the id is found, nothing is inserted
     * and modelParent is left as loaded. Otherwise the same values go into both tbl_hobby_save and
     * tbl_hobby_v2.
     */
    private void InsertInDB(Context context, Hobbies_V2 hobbies_v2) {
        mDataBase mydbProfile = new mDataBase(context);
        // createDB runs before any query on this helper.
        mydbProfile.createDB();
        if (!mydbProfile.checkIfExists("tbl_hobby_v2", mDataBase.ColID, String.valueOf(hobbies_v2.getId()), -1)) {
            ContentValues values = new ContentValues();
            values.put(mDataBase.ColID, hobbies_v2.getId());
            values.put(mDataBase.ColIimg, hobbies_v2.getImg());
            values.put(mDataBase.ColBookmark, hobbies_v2.getBookmark());
            values.put(mDataBase.ColPrice, hobbies_v2.getPrice());
            values.put(mDataBase.ColIsNew, hobbies_v2.getIsNew());
            values.put(mDataBase.ColIS_Buy, hobbies_v2.getBought());
            values.put(mDataBase.ColVip, hobbies_v2.getVip());
            values.put(mDataBase.ColTitle, hobbies_v2.getTitle());
            values.put(mDataBase.ColDesc, hobbies_v2.getText());
            values.put(mDataBase.ColLink, hobbies_v2.getLink());
            values.put(mDataBase.ColSImage, hobbies_v2.getImage());
            values.put(mDataBase.ColShare, hobbies_v2.getTextShare());
            values.put(mDataBase.ColType, hobbies_v2.getType());
            // The item's getTab value is stored in the ColTag column.
            values.put(mDataBase.ColTag, hobbies_v2.getTab());
            values.put(mDataBase.ColNameOwner, hobbies_v2.getNameOwner());
            values.put(mDataBase.ColImgOwner, hobbies_v2.getImgOwner());
            values.put(mDataBase.ColPreview, hobbies_v2.getPreview());
            // Only this insert's success appends to modelParent. It appends the field hobbies_v2,
            // which is the same object getDataHobbies passes in as the parameter.
            mydbProfile.insert("tbl_hobby_save", values, new dbResults() {
                @Override
                public void onError() {

                }

                @Override
                public void onSuccessed() {
                    modelParent.add(DeepLinks.this.hobbies_v2);
                }
            });
            // Both callbacks of this insert are empty, so its outcome changes nothing in memory.
            mydbProfile.insert("tbl_hobby_v2", values, new dbResults() {
                @Override
                public void onError() {

                }

                @Override
                public void onSuccessed() {

                }
            });
        }
        // The helper is closed whether or not an insert was made.
        mydbProfile.close();
    }

    /**
     * Last step of the "#post" chain: requests the post whose id is IdP and opens it.
     */
    private void getPostData() {
        Presenter.get_global().PostAction(new IView<DataModelResponse>() {
            @Override
            public void OnSucceed(DataModelResponse model) {
                // position is assigned only in onSuggests, so on the onStart path it is 0 and the
                // first post in the response is used.
                item = model.getList().get(position);
                // In sample mode the fetched item is shown using the constructor's position, back
                // and category values, with no null check on the item.
                if (isSmapleData)
                    MainActivity.getGlobal().FinishFragStartFrag(FragPost.getInstance(positionSmaple,isback,item,isFromCategoryy));
                else {
                    if (item != null) {
                        // The shared forum comment list is cleared before the post opens, so the
                        // new post does not start with comments left from an earlier one.
                        forumSingleton.getGlobal().getCommentList().clear();
                        MainActivity.getGlobal().FinishFragStartFrag(FragPost.getInstance(0, true, item, false));
                    } else
                        MainActivity.getGlobal().FinishFragStartFrag(new FragForum());
                }
            }

            @Override
            public void OnError(String Error, int questNum) {
                // On failure the app returns to FragMain and then shows the connection-error box
                // on top of it.
                MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(MainActivity.getGlobal()).ExitButton("connectionError", "برای ورود به تالار لطفا از متصل بودن اینترنتت مطمئن شو "));
            }

            @Override
            public void SendRequest() {
            }
        }, "forum", "getPostByID", "", new reqPost(IdP), DataModelResponse.class);
    }

    /**
     * First step of the "#post" chain. getCatList, getReportList and getProperties each check the
     * network, store their result in the nValue global and call the next step, in that order. Any
     * offline or failed step shows the same snackbar and the chain ends.
     */
    private void getCatList() {
        if (new Setting().isNetworkConnect())
            Presenter.get_global().GetAction(new IView<CatList>() {
                @Override
                public void OnSucceed(CatList model) {
                    // Categories are stored globally before report reasons are requested.
                    nValue.getGlobal().setCat_items(model.getList());
                    getReportList();
                }

                @Override
                public void OnError(String Error, int questNum) {
                    MainActivity.getGlobal().showSnackBar("reject", "خطا رخ داد. دوباره تلاش کن عزیزم ", 1500);
                }

                @Override
                public void SendRequest() {
                }
            }, "forum", "getCats", "", CatList.class);
        else
            MainActivity.getGlobal().showSnackBar("reject", "خطا رخ داد. دوباره تلاش کن عزیزم ", 1500);
    }

    private void getReportList() {
        if (new Setting().isNetworkConnect()) {
            Presenter.get_global().GetAction(new IView<ReportResult>() {
                @Override
                public void OnSucceed(ReportResult model) {
                    // Report reasons are stored globally, and then getProperties is called.
                    nValue.getGlobal().setReportItemList(model.getList());
                    getProperties();
                }

                @Override
                public void OnError(String Error, int questNum) {
                    MainActivity.getGlobal().showSnackBar("reject", "خطا رخ داد. دوباره تلاش کن عزیزم ", 1500);
                }

                @Override
                public void SendRequest() {
                }
            }, "forum", "getReportReason", "", ReportResult.class);

        } else
            MainActivity.getGlobal().showSnackBar("reject", "خطا رخ داد. دوباره تلاش کن عزیزم ", 1500);
    }

    private void getProperties() {
        // On no network or a failed request, only a snackbar is shown and the chain stops here.
        if (new Setting().isNetworkConnect())
            Presenter.get_global().GetAction(new IView<Properties>() {
                @Override
                public void OnSucceed(Properties model) {
                    // The post-sending price is stored globally before checkData continues the
                    // chain.
                    nValue.getGlobal().setPriceSendPost(model.getPriceSendPost());
                    checkData();

                }

                @Override
                public void OnError(String Error, int questNum) {
                    MainActivity.getGlobal().showSnackBar("reject", "خطا رخ داد. دوباره تلاش کن عزیزم ", 1500);
                }

                @Override
                public void SendRequest() {

                }
            }, "users", "properties", "", Properties.class);
        else
            MainActivity.getGlobal().showSnackBar("reject", "خطا رخ داد. دوباره تلاش کن عزیزم ", 1500);
    }

    /**
     * Unlike the earlier steps, going offline here navigates to FragMain instead of showing a
     * snackbar.
     */
    private void checkData() {
        if (new Setting().isNetworkConnect()) {
            // With an empty stored token, a new one is requested first. The user IP and token are
            // saved before getPostData is called. A non-empty token goes straight to getPostData.
            if (mLocalData.getToken(MainActivity.getGlobal()).equals("")) {
                RequestManager requestManager = new RequestManager(MainActivity.getGlobal());
                requestManager.onGetData("users", "new_prag", new ReqResult() {
                    @Override
                    public void onSucceed(DataModelResponse result) {
                        mLocalData.setUserIP(MainActivity.getGlobal(), result.getData().getUserIP());
                        mLocalData.SetToken(MainActivity.getGlobal(), result.getData().getToken());
                        getPostData();
                    }

                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onError(int code) {

                    }
                });
            } else
                getPostData();
        } else
            MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
    }


    //For HOBBIES
    public void onSuggests(Hobbies_V2 hobbies_v2) {
        // Loads the stored items of the given item's type into hobbies_v2s, which is the list the
        // chosen screen receives.
        DataBaseAccess dataBaseAccess = new DataBaseAccess();
        dataBaseAccess.setHobbiesV2(MainActivity.getGlobal(), hobbies_v2s, hobbies_v2.getType(), false);
        // Finds the item's index by id. If several entries match, the last one wins; if none
        // match, position keeps its earlier value. Example: stored ids [4, 9, 2] and item id 9
        // give position 1.
        for (int i = 0; i < hobbies_v2s.size(); i++) {
            if (hobbies_v2.getId() == hobbies_v2s.get(i).getId()) {
                position = i;
            }
        }
        // The switch is on deepLink, the constructor's string, not on the item's own type. For
        // this entry point the string is therefore a type name such as "game" or "video".
        switch (deepLink) {
            case "game":
                new GameAssets(nValue.getGlobal().getContext()).startGame(hobbies_v2.getLink(), hobbies_v2s, "Main", position);
                break;
            case "tools":
                new GameAssets(nValue.getGlobal().getContext()).startTools(hobbies_v2.getLink());
                break;
            case "video":
                MainActivity.getGlobal().FinishFragStartFrag(new FragVideoPlayerTraining().setModel(hobbies_v2s, hobbies_v2s.get(position)).setBack("Main"));
                break;
            case "music":
                // A tab of 0 opens FragPodcast and any other value opens FragMusic; getDataHobbies
                // applies the same rule.
                MainActivity.getGlobal().FinishFragStartFrag(hobbies_v2.getTab() == 0 ? new FragPodcast().setModel(hobbies_v2s, hobbies_v2s.get(position), hobbies_v2.getLink(), false).setBack("Main") : new FragMusic().setModel(hobbies_v2s, hobbies_v2s.get(position), hobbies_v2.getLink(), false).setBack("Main"));
                break;
            case "article":
                MainActivity.getGlobal().FinishFragStartFrag(new FragReadArticle().getDeatilsV2(hobbies_v2).setBack("Main"));
                break;
            default:
                // Any other string in deepLink leads to FragMain.
                MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
        }
    }

    /**
     * Second-stage handler for "#hobbies": fetches the item with id IdP, stores it, and opens the
     * screen for its type.
     */
    private void getDataHobbies() {
        Presenter.get_global().PostAction(new IView<DataModelResponse>() {
            @Override
            public void OnSucceed(DataModelResponse model) {
                // Only the first item of the response is used.
                hobbies_v2 = model.getItem().get(0);
                // checkInDB runs before the switch, so modelParent already holds the stored items
                // of this type, plus this item if it was new, when the screens receive it.
                checkInDB(MainActivity.getGlobal(), hobbies_v2.getType(), hobbies_v2);
                switch (hobbies_v2.getType()) {
                    case "music":
                        MainActivity.getGlobal().FinishFragStartFrag(hobbies_v2.getTab() == 0 ? new FragPodcast().setModel(modelParent, hobbies_v2, hobbies_v2.getLink(), false).setBack("Entertaiment") : new FragMusic().setModel(modelParent, hobbies_v2, hobbies_v2.getLink(), false).setBack("Entertaiment"));
                        break;
                    case "article":
                        // Article is the only branch here that uses backHobbies; the others go
                        // back to "Entertaiment".
                        MainActivity.getGlobal().FinishFragStartFrag(new FragReadArticle().getDeatilsV2(hobbies_v2).setBack(backHobbies));
                        break;
                    case "video":
                        MainActivity.getGlobal().FinishFragStartFrag(new FragVideoPlayerTraining().setModel(modelParent, hobbies_v2).setBack("Entertaiment"));
                        break;
                    case "game":
                        // The game always starts at index 0 of modelParent, whatever position the
                        // item holds in that list.
                        new GameAssets(MainActivity.getGlobal()).startGame(hobbies_v2.getLink(), modelParent, "Entertaiment", 0);
                        break;
                    default:
                        // For any other type the item is still saved by checkInDB, but no screen
                        // is opened.
                        break;
                }
            }

            @Override
            public void OnError(String Error, int questNum) {
                // On request failure the app returns to FragMain and shows the content
                // connection-error box.
                MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(MainActivity.getGlobal()).ExitButton("connectionError", "برای ورود به محتواها لطفا از متصل بودن اینترنتت مطمئن شو "));
            }

            @Override
            public void SendRequest() { }
        }, "hobbies", "getHobbiesItem", "", new reqPost(IdP), DataModelResponse.class);
    }
}
