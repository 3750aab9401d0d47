/*
 * Wraps the app's server calls and the local storage work around them. Each public method builds a
 * request body from SharedPreferences-style helpers (mLocalData) or the local database
 * (DataBaseAccess, mDataBase), sends it through the global Presenter as a GET or POST with an
 * IView callback, and on success writes flags, versions or rows back locally or into the global
 * nValue and MainActivity. Fields such as event, waterDateSend, allSign, signLists and
 * compositeDisposable are reused across calls on the same instance, so methods that fill them must
 * run before the callbacks that read them. Gallery sync is a two-step chain: GALLERY merges the
 * server list into the local table on an RxJava io thread, then sendGalleryToServer uploads the
 * merged rows.
 */
package com.rallatia.liommadar._Core;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.rallatia.liommadar.Main.Tools.pregnancyweeks.datamodel.PregnancyWeeksModel;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.Other.Signs.ModelSign;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomTimerPicker.utils.PersianCalendarUtils;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.DB.SaveInDB;
import com.rallatia.liommadar._Core.DB.mDataBase;
import com.rallatia.liommadar._Core.requset.RequsetClass;
import com.rallatia.liommadar._Core.requset.Sign.ResultSign;
import com.rallatia.liommadar._Core.requset.Sign.SignList;
import com.rallatia.liommadar._Core.requset.Sign.SignObject;
import com.rallatia.liommadar._Core.requset.TImerEventModel;
import com.rallatia.liommadar._Core.requset.User.reqUserInfo;
import com.rallatia.liommadar._Core.requset.reqType;
import com.rallatia.liommadar._Core.respons.DR1.Data;
import com.rallatia.liommadar._Core.respons.DR1.DataModelResponse;
import com.rallatia.liommadar._Core.respons.Events.Event;
import com.rallatia.liommadar._Core.respons.Gallery.GalleryResult;
import com.rallatia.liommadar._Core.respons.Partner.ResultPartner;
import com.rallatia.liommadar._Core.respons.UserData;
import com.rallatia.liommadar._Core.respons.pregnancyInfo;
import com.rallatia.liommadar._Core.respons.routes;
import com.rallatia.liommadar._Core.respons.updateData;
import com.rallatia.liommadar._Core.respons.userProperties;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RequestManager {
    /**
     * Used for local storage and database calls; some methods use MainActivity.getGlobal() or
     * nValue's context instead.
     */
    Context context;
    userProperties userProperties = new userProperties();
    UserData userData = new UserData();
    /**
     * Optional listener called at the end of a successful fallExists; stays null when the
     * one-argument constructor is used.
     */
    updateMyData updateMyData;
    /**
     * Shared record filled by DataBaseAccess.setEvents; sendPartnerAlert reads it as-is, while
     * waterInfo replaces it with a new Event before filling.
     */
    Event event = new Event();
    String dateId;
    /**
     * Yesterday's date in year/month/day form, set by waterInfo and read later by the
     * reqPartnerWater success callback.
     */
    String waterDateSend = "";
    /**
     * Both lists are cleared at the start of partnerSendSign and rebuilt on each call.
     */
    List<ModelSign> allSign = new ArrayList<>();
    List<SignList> signLists = new ArrayList<>();

    /**
     * Used by GALLERY and sendGalleryToServer to read the pregnancy gallery rows queued for sync.
     */
    private DataBaseAccess dataBaseAccess = new DataBaseAccess();
    /**
     * Holds the background merge subscription from GALLERY; it is cleared only after
     * sendGalleryToServer's upload succeeds.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();


    /**
     * With this constructor updateMyData stays null, so fallExists skips its final update call.
     */
    public RequestManager(Context context) {
        this.context = context;
    }

    public RequestManager(Context context, com.rallatia.liommadar._Core.updateMyData updateMyData) {
        this.context = context;
        this.updateMyData = updateMyData;
    }

    /**
     * Sends a GET for the given model and type and passes the parsed response to result. On
     * failure it calls both onError overloads, the one with the code first.
     */
    public void onGetData(String model, String type, ReqResult result) {
        Presenter.get_global().GetAction(new IView<DataModelResponse>() {
            @Override
            public void SendRequest() {

            }

            @Override
            public void OnSucceed(DataModelResponse dataModelResponse) {
                result.onSucceed(dataModelResponse);
            }

            @Override
            public void OnError(String message, int errCode) {
                result.onError(errCode);
                result.onError();
            }
        }, model, type, "", DataModelResponse.class);
    }

    /**
     * datetime must not be null, because equals is called on it. An empty datetime with a non-zero
     * tType sends RequsetClass(tType). Any other combination sends the no-argument RequsetClass.
     */
    public void onSendData(String model, String type, String datetime, int tType, ReqResult result) {
        RequsetClass requsetClass = new RequsetClass();
        if (datetime.equals("") && tType != 0)
            requsetClass = new RequsetClass(tType);
        Presenter.get_global().PostAction(new IView<DataModelResponse>() {
            @Override
            public void SendRequest() {

            }

            @Override
            public void OnSucceed(DataModelResponse dataModelResponse) {
                result.onSucceed(dataModelResponse);

            }

            @Override
            public void OnError(String message, int errCode) {
                result.onError(errCode);
                result.onError();
            }
        }, model, type, "", requsetClass, DataModelResponse.class);
    }


    /**
     * Reports an install or launch event. Any success sets the LogInstall flag, even for a launch.
     * Only a launch also marks nValue as launched.
     */
    public void Logg(boolean isInstall, ReqResult reqResult) {
        String type = isInstall ? "install" : "launch";
        Presenter.get_global().GetAction(new IView<String>() {
            @Override
            public void SendRequest() {

            }

            @Override
            public void OnSucceed(String json) {
                mLocalData.setLogInstall(context, true);
                reqResult.onSucceed(null);
                if (type.equals("launch"))
                    nValue.getGlobal().setLaunched(true);
            }

            @Override
            public void OnError(String message, int errCode) {
                reqResult.onError(errCode);
                reqResult.onError();
            }
        }, "log", type, "", String.class);

    }

    /**
     * Asks the server for the version table and hands it to checkUpdate. SendRequest re-invokes
     * this method with the same arguments, so whenever the Presenter calls it the same check is
     * issued again. On error the update flag is forced to false and onUpdate still fires, so the
     * caller proceeds with local data.
     */
    public void updeteReq(String model, OnUpdate onUpdate, int id) {
        Presenter.get_global().GetAction(new IView<Data>() {
            @Override
            public void SendRequest() {
                updeteReq(model, onUpdate, id);
            }

            @Override
            public void OnSucceed(Data json) {
                checkUpdate(json, model, onUpdate, id);
            }

            @Override
            public void OnError(String message, int errCode) {
                nValue.getGlobal().setUpdate(false);
                onUpdate.onUpdate();

            }
        }, "app", "checkUpdate", "", Data.class);

    }

    /**
     * Scans every entry whose setting_key equals model and compares its value with the locally
     * stored version for that model. A mismatch sets nValue's update flag to true and a match sets
     * it to false. onUpdate fires once per matching entry. If no entry matches, neither the flag
     * nor onUpdate is touched.
     */
    public void checkUpdate(Data data, String model, OnUpdate onUpdate, int id) {
        for (int i = 0; i < data.getData().size(); i++) {
            if (model.equals(((updateData) data.getData().get(i)).getSetting_key())) {

                // Fixed model keys are handled here. Keys carrying an id, such as model "video-5"
                // with id 5, match no case and fall through to the check below.
                switch (model) {
                    case "hobbies":
                        if (mLocalData.getHebbiesVerion(MainActivity.getGlobal()).equals(((updateData) data.getData().get(i)).getValue())) {
                            nValue.getGlobal().setUpdate(false);
                        } else {
                            nValue.getGlobal().setUpdate(true);
                        }
                        break;

                    case "game":
                        if (mLocalData.getGameVersion(MainActivity.getGlobal()).equals(((updateData) data.getData().get(i)).getValue())) {
                            nValue.getGlobal().setUpdate(false);
                        } else {
                            nValue.getGlobal().setUpdate(true);
                        }
                        break;
                    case "ADVICE":
                        if (mLocalData.getAdviceVerion(MainActivity.getGlobal()).equals(((updateData) data.getData().get(i)).getValue())) {
                            nValue.getGlobal().setUpdate(false);
                        } else {
                            nValue.getGlobal().setUpdate(true);
                        }
                        break;
                    case "walk":
                        if (mLocalData.getWalkVersion(MainActivity.getGlobal()).equals(((updateData) data.getData().get(i)).getValue())) {
                            nValue.getGlobal().setUpdate(false);
                        } else {
                            nValue.getGlobal().setUpdate(true);
                        }
                        break;
                    case "reminder":
                        if (mLocalData.getReminderVerion(MainActivity.getGlobal()).equals(((updateData) data.getData().get(i)).getValue())) {

                            nValue.getGlobal().setUpdate(false);
                        } else {
                            nValue.getGlobal().setUpdate(true);
                        }
                        break;
                    case "music":
                        if (mLocalData.getMusicVersion(MainActivity.getGlobal()).equals(((updateData) data.getData().get(i)).getValue())) {

                            nValue.getGlobal().setUpdate(false);
                        } else {

                            nValue.getGlobal().setUpdate(true);
                        }
                        break;
                    case "video":
                        if (mLocalData.getVideoVersion(MainActivity.getGlobal()).equals(((updateData) data.getData().get(i)).getValue())) {
                            nValue.getGlobal().setUpdate(false);
                        } else {
                            nValue.getGlobal().setUpdate(true);
                        }
                        break;
                    case "podcast-cat":
                        if (mLocalData.getCategoryPodcastVersion(MainActivity.getGlobal()).equals(((updateData) data.getData().get(i)).getValue())) {

                            nValue.getGlobal().setUpdate(false);
                        } else {
                            nValue.getGlobal().setUpdate(true);
                        }
                        break;
                    case "pill":
                        if (mLocalData.getPillVerion(MainActivity.getGlobal()).equals(((updateData) data.getData().get(i)).getValue())) {

                            nValue.getGlobal().setUpdate(false);
                        } else {
                            nValue.getGlobal().setUpdate(true);
                        }
                        break;
                    case "package-cat":
                        if (mLocalData.getCategoryOnlineVersion(MainActivity.getGlobal()).equals(((updateData) data.getData().get(i)).getValue())) {
                            nValue.getGlobal().setUpdate(false);
                        } else {
                            nValue.getGlobal().setUpdate(true);
                        }
                        break;
                    case "video-cat":
                        if (mLocalData.getCategoryVideoVersion(MainActivity.getGlobal()).equals(((updateData) data.getData().get(i)).getValue())) {
                            nValue.getGlobal().setUpdate(false);
                        } else {
                            nValue.getGlobal().setUpdate(true);
                        }
                        break;
                    case "article":
                        if (mLocalData.getArticleVerion(MainActivity.getGlobal()).equals(((updateData) data.getData().get(i)).getValue())) {
                            nValue.getGlobal().setUpdate(false);
                        } else {
                            nValue.getGlobal().setUpdate(true);
                        }
                        break;
                }

                // Per-item keys compare against the version stored for that id. For example,
                // "podcast-3" with id 3 reads getPodcastVersion(…, 3), and update is set when it
                // differs from the server value.
                if (model.equals("video-" + id)) {
                    nValue.getGlobal().setUpdate(!mLocalData.getVideoEducationVersion(MainActivity.getGlobal(), id).equals(((updateData) data.getData().get(i)).getValue()));
                } else if (model.equals("podcast-" + id)) {
                    nValue.getGlobal().setUpdate(!mLocalData.getPodcastVersion(MainActivity.getGlobal(), id).equals(((updateData) data.getData().get(i)).getValue()));
                }

                onUpdate.onUpdate();
            }
        }
    }

    /**
     * userData is handed to DataBaseAccess.setUserProperties before its birthday and marital
     * status are read for the profile body.
     */
    public void onSendNewData() {
        new DataBaseAccess().setUserProperties(MainActivity.getGlobal(), userData);

        // Posts only when the network is up and the ChangeSocialInfo flag is set. A success clears
        // the flag so later calls skip the post, while a failure leaves it set for the next
        // attempt. Integer.parseInt throws if the stored avatar value is not numeric.
        if (new Setting().isNetworkConnect() && mLocalData.getChangeSocialInfo(context))
            Presenter.get_global().PostAction(new IView<globalResult>() {
                @Override
                public void SendRequest() {

                }

                @Override
                public void OnSucceed(globalResult json) {
                    mLocalData.setChangeSocialInfo(context, false);
                }

                @Override
                public void OnError(String message, int errCode) {

                }
            }, "forum", "setProfile2", "", new reqUserInfo(mLocalData.getName(context), Integer.parseInt(mLocalData.getAvatarTallar(context)), DateManager.toMiladi(userData.getBirthday()), userData.getMarital_status()), globalResult.class);
    }

    /**
     * Reads today's event into the shared event field and alerts the partner with a mood word
     * chosen from its overall value. 0 sends nothing, 1 to 7 map to the words below, and any other
     * value sends an empty string.
     */
    public void sendPartnerAlert() {
        dateId = DateManager.getTodayDateForNotif(false);
        new DataBaseAccess().setEvents(context, event, dateId, null);
        if (event.getOverall() != 0) {
            String occasion;
            if (event.getOverall() == 1) {
                occasion = "depresd";
            } else if (event.getOverall() == 2) {
                occasion = "angry";
            } else if (event.getOverall() == 3) {
                occasion = "sad";
            } else if (event.getOverall() == 4) {
                occasion = "happy";
            } else if (event.getOverall() == 5) {
                occasion = "tired";
            } else if (event.getOverall() == 6) {
                occasion = "sick";
            } else if (event.getOverall() == 7) {
                occasion = "peace";
            } else {
                occasion = "";
            }
            reqPartnerOverAll(occasion);
        }


    }

    /**
     * Works out yesterday's Persian calendar date from today's "year/month/day" string. On day 1,
     * the previous month's length is 31 for months 1 to 6 and 30 for months 7 to 11. Esfand has 30
     * or 29 days depending on isPersianLeapYear. For example, month 8 day 1 gives month 7 day 30,
     * and month 1 day 1 gives month 12 of the previous year.
     */
    public void waterInfo() {
        int year;
        int month = 0;
        int day = 0;
        String theDate = DateManager.getTodayDateForNotif(true);
        int yy = Integer.parseInt(theDate.split("/")[1]);

        ////شهریور است
        if (yy == 7 && Integer.parseInt(theDate.split("/")[2]) == 1) {
            // Month 7, day 1 steps back to the last day of month 6, which has 31 days.
            month = 6;
            day = 31;
            year = Integer.parseInt(theDate.split("/")[0]);
        } else if (Integer.parseInt(theDate.split("/")[1]) > 7 && Integer.parseInt(theDate.split("/")[2]) == 1) {
            day = 30;
            month = Integer.parseInt(theDate.split("/")[1]) - 1;
            year = Integer.parseInt(theDate.split("/")[0]);
        } else if (Integer.parseInt(theDate.split("/")[1]) < 7 && Integer.parseInt(theDate.split("/")[1]) > 1 && Integer.parseInt(theDate.split("/")[2]) == 1) {
            day = 31;
            month = Integer.parseInt(theDate.split("/")[1]) - 1;
            year = Integer.parseInt(theDate.split("/")[0]);
        } else if (Integer.parseInt(theDate.split("/")[1]) == 1 && Integer.parseInt(theDate.split("/")[2]) == 1) {
            month = 12;
            year = Integer.parseInt(theDate.split("/")[0]) - 1;
            day = 30;
            if (!PersianCalendarUtils.isPersianLeapYear(year)) {
                // Esfand has 29 days outside leap years
                day = 29;
            }
        } else {
            // Any day after the 1st just subtracts one within the same month.
            day = Integer.parseInt(theDate.split("/")[2]) - 1;
            month = Integer.parseInt(theDate.split("/")[1]);
            year = Integer.parseInt(theDate.split("/")[0]);
        }

        // The id is the three numbers joined with no separator or zero padding, matching the key
        // passed to setEvents. waterDateSend keeps slashes for storage after a successful alert.
        String waterDateId = "" + year + month + day;
        waterDateSend = "" + year + "/" + month + "/" + day;

         event = new Event();
        new DataBaseAccess().setEvents(context, event, waterDateId, null);
        // An empty water entry sends nothing. A count below 8 sends "water0", and 8 or more sends
        // "water1". A non-numeric value makes parseInt throw.
        if (!event.getWater().equals("") && Integer.parseInt(event.getWater()) < 8) {
            reqPartnerWater("water0");
        } else if (!event.getWater().equals("")) {
            reqPartnerWater("water1");
        }
    }

    /**
     * After a successful alert it stores today's date as OverAllAlert; a failure stores nothing.
     */
    private void reqPartnerOverAll(String item) {

        Presenter.get_global().PostAction(new IView<ResultPartner>() {
            @Override
            public void SendRequest() {
            }

            @Override
            public void OnSucceed(ResultPartner json) {
                mLocalData.setOverAllAlert(context, DateManager.getTodayDateForNotif(true));
            }

            @Override
            public void OnError(String message, int errCode) {
            }
        }, "users", "alertHamyar", "", new reqType(item), ResultPartner.class);
    }

    /**
     * The success callback reads the waterDateSend field when the response arrives, so waterInfo
     * must have set it first. A later waterInfo call before the response would change what is
     * stored.
     */
    private void reqPartnerWater(String item) {
        Presenter.get_global().PostAction(new IView<ResultPartner>() {
            @Override
            public void SendRequest() {

            }

            @Override
            public void OnSucceed(ResultPartner json) {
                mLocalData.setWaterAlert(context, waterDateSend);
            }

            @Override
            public void OnError(String message, int errCode) {

            }
        }, "users", "alertHamyar", "", new reqType(item), ResultPartner.class);
    }

    /**
     * The request type is "stats" followed by the stored baby status, for example status 2 gives
     * "stats2"; the response is not used.
     */
    public void reqPartnerBabyStats() {
        String hDate = "stats" + mLocalData.getBabyStatus(context);
        Presenter.get_global().PostAction(new IView<ResultPartner>() {
            @Override
            public void SendRequest() {

            }

            @Override
            public void OnSucceed(ResultPartner json) {
            }

            @Override
            public void OnError(String message, int errCode) {

            }
        }, "users", "alertHamyar", "", new reqType(hDate), ResultPartner.class);
    }

    /**
     * Gathers signs from the five categories into allSign, in the order shown. "before" signs are
     * tagged "pms", "now" signs "period", and every other type "all", each paired with its image.
     * The list is posted as one SignObject, and the SignNew flag is cleared only when the server
     * reports success.
     */
    public void partnerSendSign(Context context) {
        allSign.clear();
        new DataBaseAccess().setNewSign(context, allSign, "before", true);

        new DataBaseAccess().setNewSign(context, allSign, "now", true);

        new DataBaseAccess().setNewSign(context, allSign, "psychic", true);

        new DataBaseAccess().setNewSign(context, allSign, "secretions", true);

        new DataBaseAccess().setNewSign(context, allSign, "other", true);

        signLists.clear();
        for (int i = 0; i < allSign.size(); i++) {
            if (allSign.get(i).getType().equals("before")) {
                signLists.add(new SignList("pms", allSign.get(i).getImage()));
            } else if (allSign.get(i).getType().equals("now")) {
                signLists.add(new SignList("period", allSign.get(i).getImage()));

            } else {
                signLists.add(new SignList("all", allSign.get(i).getImage()));

            }
        }

        SignObject object = new SignObject(signLists);
        Presenter.get_global().PostAction(new IView<ResultSign>() {
            @Override
            public void SendRequest() {

            }

            @Override
            public void OnSucceed(ResultSign json) {
                if (json.isSuccess())
                    mLocalData.setSignNew(context, false);
            }

            @Override
            public void OnError(String message, int errCode) {

            }
        }, "signs", "syncSigns", "", object, ResultSign.class);

    }

    /**
     * Builds the partner pregnancy payload from freshly read user properties. Local variables here
     * shadow the fields of the same names, so the shared userData field is untouched. The response
     * is ignored.
     */
    public void partnerNewData() {
        UserData userData = new UserData();
        DataBaseAccess dataBaseAccess = new DataBaseAccess();
        dataBaseAccess.setUserProperties(context, userData);

        hamyarData data = new hamyarData(userData);
        Presenter.get_global().PostAction(new IView<DataModelResponse>() {
            @Override
            public void SendRequest() {

            }

            @Override
            public void OnSucceed(DataModelResponse json) {

            }

            @Override
            public void OnError(String message, int errCode) {

            }
        }, "users", "addHamyar_pragnecy", "", data.info(), DataModelResponse.class);
    }

    /**
     * Refreshes package, fall and Instagram state from the server. The dot on imgDot appears on
     * the first successful check of a new day, and that check also resets the main article counter
     * and stores the day. A later check on the same day hides the dot. An unsuccessful result on a
     * new day leaves the dot as it was.
     */
    public void fallExists() {
        Presenter.get_global().GetAction(new IView<globalResult>() {
            @Override
            public void SendRequest() {
            }

            @Override
            public void OnSucceed(globalResult json) {
                nValue.getGlobal().setPackageExist(json.isPackage_active());
                mLocalData.setFall(context, json.isSuccess());
                mLocalData.setInstagram(context, json.getInstagram());
                MainActivity.getGlobal().setFall(json.isSuccess());

                if (json.isSuccess() && !DateManager.getTodayDate(false, false, "-1").equals(mLocalData.getTodayDate(context))) {
                    mLocalData.setCounterArticleMain(context, 0);
                    mLocalData.setTodayDate(context, DateManager.getTodayDate(false, false, "-1"));
                    MainActivity.getGlobal().setFall(json.isSuccess());

                    MainActivity.getGlobal().findViewById(R.id.imgDot).setVisibility(View.VISIBLE);


                } else if (DateManager.getTodayDate(false, false, "-1").equals(mLocalData.getTodayDate(context))) {
                    MainActivity.getGlobal().findViewById(R.id.imgDot).setVisibility(View.GONE);

                }
                nValue.getGlobal().setArticleID(json.getArtice_id());

                if (updateMyData != null)
                    updateMyData.update();
            }

            @Override
            public void OnError(String message, int errCode) {
                Log.i("sddfff", "OnError: " + message + errCode);
            }
        }, "fall", "exists", "", globalResult.class);
    }

    /**
     * With the network up, it fetches the properties and stores the golden value. SendRequest
     * re-runs this method. Offline or on error, the golden value comes from the stored properties
     * instead. In every path the progresSilver bar is hidden.
     */
    public void setUserProperties() {

        if (new Setting().isNetworkConnect())
            Presenter.get_global().GetAction(new IView<userProperties>() {
                @Override
                public void SendRequest() {
                    setUserProperties();
                }

                @Override
                public void OnSucceed(userProperties json) {
                    // Loads the stored properties into this field before saveInDB writes the
                    // response.
                    new DataBaseAccess().userProperties(MainActivity.getGlobal(), userProperties);
                    saveInDB(MainActivity.getGlobal(), json);
                    ((ProgressBar)MainActivity.getGlobal().findViewById(R.id.progresSilver)).setVisibility(View.GONE);
                    nValue.getGlobal().setGolden(json.getGolden());
                }

                @Override
                public void OnError(String message, int errCode) {
                    new DataBaseAccess().userProperties(MainActivity.getGlobal(), userProperties);
                    nValue.getGlobal().setGolden(userProperties.getGolden());
                    ((ProgressBar)MainActivity.getGlobal().findViewById(R.id.progresSilver)).setVisibility(View.GONE);
                }
            }, "users", "properties", "", userProperties.class);

        else {
            new DataBaseAccess().userProperties(MainActivity.getGlobal(), userProperties);
            nValue.getGlobal().setGolden(userProperties.getGolden());
            ((ProgressBar)MainActivity.getGlobal().findViewById(R.id.progresSilver)).setVisibility(View.GONE);
        }


    }

    /**
     * Writes the golden value from the response. The choice between update and insert depends on
     * whether user_data_table already holds a row.
     */
    public void saveInDB(Context context, userProperties userProperties) {
        // createDB runs before any table access on this helper.
        mDataBase mDataBase = new mDataBase(context);
        mDataBase.createDB();
        ContentValues contentValues = new ContentValues();
        contentValues.put(mDataBase.ColGolden, userProperties.getGolden());

        // an existing row decides between update and insert
        if (DatabaseUtils.queryNumEntries(mDataBase.getWritableDatabase(), "user_data_table") > 0) {
            // The UPDATE has no WHERE clause, so every row in user_data_table gets the new golden
            // value; contentValues is used only for the insert branch.
            String query = "UPDATE user_data_table SET " + mDataBase.ColGolden + " = '" + userProperties.getGolden() + "'";
            mDataBase.getWritableDatabase().execSQL(query);

        } else {
            mDataBase.insert("user_data_table", contentValues, null);
            mDataBase.close();
        }
        mDataBase.close();

    }


    /**
     * A null due date skips the sync entirely. Baby status and gender are sent as strings. A
     * successful sync clears the PregnancyChangeInfo flag, so callers can tell whether a resend is
     * needed.
     */
    public void sendPregnancyData() {
        UserData userData = new UserData();

        DataBaseAccess dataBaseAccess = new DataBaseAccess();
        dataBaseAccess.setUserProperties(context, userData);
        if (userData.getDueDate() != null)
            Presenter.get_global().PostAction(new IView<globalResult>() {
                @Override
                public void SendRequest() {

                }

                @Override
                public void OnSucceed(globalResult json) {
                    mLocalData.setPregnancyChangeInfo(context, false);
                }

                @Override
                public void OnError(String message, int errCode) {

                }
            }, "users", "syncPragnecy", "", new pregnancyInfo(mLocalData.getBabyName(context), "" + mLocalData.getBabyStatus(context), "" + mLocalData.getBabyGender(context), userData.getDueDate(), userData.getpLast_time()), globalResult.class);
    }

    /**
     * An empty end date stores nothing. Otherwise the date is saved through SaveInDB, and the day
     * counter is recomputed from it. SendRequest re-runs this check.
     */
    public void checkPremium() {
        Presenter.get_global().GetAction(new IView<globalResult>() {
            @Override
            public void SendRequest() {
                checkPremium();
            }

            @Override
            public void OnSucceed(globalResult json) {
                if (!json.getPremiumEndDate().equals("")) {
                    SaveInDB saveInDB = new SaveInDB(context, json.getPremiumEndDate());
                    saveInDB.setPremiumEndDate();
                    calculateEndDate(json.getPremiumEndDate());
                }
            }

            @Override
            public void OnError(String message, int errCode) {

            }
        }, "users", "checkSubs", "", globalResult.class);
    }

    /**
     * The server date is converted to Shamsi and both dates pass through toOrganizeDate before
     * dateDifference. The result goes to nValue as the premium end-date counter.
     */
    public void calculateEndDate(String endDate) {
        int diff = DateManager.dateDifference(DateManager.toOrganizeDate(DateManager.toShamsi(endDate)), DateManager.toOrganizeDate(DateManager.getTodayDateForNotif(true)));
        nValue.getGlobal().setpEndDateCounter(diff);
    }

    /**
     * Only the first stored route row is posted. After a successful post, the snackbar shows that
     * row's three route fields and deleteTblRoute is called.
     */
    public void sendBeforeRoutes() {
        List<routes> list = new ArrayList<>();
        DataBaseAccess dataBaseAccess = new DataBaseAccess();
        dataBaseAccess.GetRoute(nValue.getGlobal().getContext(), list);

        if (list.size() > 0)
            Presenter.get_global().PostAction(new IView<globalResult>() {
                @Override
                public void SendRequest() {

                }

                @Override
                public void OnSucceed(globalResult json) {
                    MainActivity.getGlobal().showSnackBar("reject", list.get(0).getRoute_1() + "\n" + list.get(0).getRoute_2() + "\n" + list.get(0).getRoute_3(), 4000);
                    new DataBaseAccess().deleteTblRoute(context);
                }

                @Override
                public void OnError(String message, int errCode) {

                }
            }, "pragnecy", "saveRoute", "", list.get(0), globalResult.class);
    }

    ///----------------------GALLERY--------------------
    public void GALLERY() {
        // Local rows are read once here, before the request, and that snapshot is what the merge
        // compares against.
        List<PregnancyWeeksModel> myData = dataBaseAccess.getPregnancyRowsForServerSync(context);
        Presenter.get_global().GetActionNotCancel(new IView<GalleryResult>() {
            @Override
            public void SendRequest() {

            }

            @Override
            public void OnSucceed(GalleryResult json) {

                // For each server item, the first local row with the same imageId decides its
                // fate. Flag 2 drops it from the list and skips the write. Flag 1 replaces it with
                // the local row and writes it as an update. Any other flag writes the server row
                // as an update. With no match the row is inserted. For example, server [A, B] with
                // local A flagged 2 removes A, and B, now at index 0, is still processed.
                Observable<Boolean> observable = Observable.fromCallable(() -> {
                    List<PregnancyWeeksModel> list_serverGallery = json.getList();
                    if (!list_serverGallery.isEmpty()) {
                        for (int i = 0; i < list_serverGallery.size(); i++) {
                            boolean updated = false;
                            boolean deleted = false;
                            for (int j = 0; j < myData.size(); j++) {

                                if (list_serverGallery.get(i).getImageId().equals(myData.get(j).getImageId())) {
                                    if (myData.get(j).getUpdateDelete() == 2) {
                                        deleted = true;
                                        list_serverGallery.remove(list_serverGallery.get(i));
                                        // Removing shifts later items down by one, so stepping i
                                        // back keeps the next item from being skipped.
                                        i--;
                                    } else if (myData.get(j).getUpdateDelete() == 1) {
                                        list_serverGallery.set(i, myData.get(j));
                                        updated = true;
                                    } else
                                        updated = true;
                                    break;
                                }
                            }
                            if (!deleted) {
                                DataBaseAccess.insertUpdateGallery(context, list_serverGallery.get(i), updated);
                            }
                        }
                    }
                    return true;
                }).observeOn(Schedulers.io()).subscribeOn(Schedulers.io());  // Do the work in background

                // A finished merge triggers the upload, and a failed merge is only logged, so
                // nothing is uploaded.
                compositeDisposable.add(observable.subscribe(wakeupVoice -> sendGalleryToServer(),
                        throwable -> Log.e("RequestManager", "gallery merge failed", throwable)));


            }

            @Override
            public void OnError(String message, int errCode) {

            }
        }, "sync", "syncMembersGallery", "", GalleryResult.class);
    }

    /**
     * Rereads the rows after the merge and drops those flagged 2 before uploading the rest as one
     * GalleryResult list. The index is stepped back after each removal so adjacent flagged rows
     * are all dropped.
     */
    private void sendGalleryToServer() {
        List<PregnancyWeeksModel> pregnancyRowsForServerSync = dataBaseAccess.getPregnancyRowsForServerSync(context);

        for (int i = 0; i < pregnancyRowsForServerSync.size(); i++) {
            if (pregnancyRowsForServerSync.get(i).getUpdateDelete() == 2) {
                pregnancyRowsForServerSync.remove(i);
                i--;
            }
        }

        GalleryResult result = new GalleryResult();
        result.setList(pregnancyRowsForServerSync);


        Presenter.get_global().PostActionNotCancel(new IView<globalResult>() {
            @Override
            public void SendRequest() {

            }

            @Override
            public void OnSucceed(globalResult json) {
                // Clearing here disposes the merge subscription added in GALLERY once the upload
                // has succeeded.
                compositeDisposable.clear();

            }

            @Override
            public void OnError(String message, int errCode) {
            }
        }, "sync", "syncMembersGallery", "", result, globalResult.class);

    }

    /**
     * Stores one timer event keyed by its id. The start value is the item's start date plus the
     * hour, minute and second taken from Setting.getDateTime, so that string must have at least
     * six dash-separated parts. For example, start date S at 14:30:05 gives "S-14-30-05". The end
     * value always gets "-00-00-00".
     */
    private void insertInDBHobbiesTools(TImerEventModel item) {
        String theDate2 = Setting.getDateTime();
        mDataBase mDataBase = new mDataBase(context);
        mDataBase.createDB();
        // delete is called on timer_event_table before writing, ahead of the existence check.
        mDataBase.delete("timer_event_table");
        ContentValues contentValues = new ContentValues();
        contentValues.put(mDataBase.ColID, item.getId());
        contentValues.put(mDataBase.ColStartDate, item.getStartDate() + "-" + theDate2.split("-")[3] + "-" + theDate2.split("-")[4] + "-" + theDate2.split("-")[5]);
        contentValues.put(mDataBase.ColEndDate, item.getFinishDate() + "-00-00-00");
        contentValues.put("startColor", item.getStartColor());
        contentValues.put("centerColor", item.getCenterColor());
        contentValues.put("endColor", item.getEndColor());
        contentValues.put("textColor", item.getTextColor());
        contentValues.put("col_success", item.isSuccess() ? 1 : 0);


        // Inserts when no row has this id and updates that row otherwise; col_success stores 1 or
        // 0.
        if (!mDataBase.checkIfExists("timer_event_table", mDataBase.ColID, "" + item.getId(), -1)) {
            mDataBase.insert("timer_event_table", contentValues, null);
        } else {
            mDataBase.update("timer_event_table", contentValues, mDataBase.ColID, String.valueOf(item.getId()), null);

        }
        mDataBase.close();

    }


}
