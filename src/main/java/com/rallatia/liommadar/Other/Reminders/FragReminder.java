/*
 * Builds the reminder screen from general reminders (type 1) and custom reminders (type 2) kept in
 * the local table tbl_Reminders. On view creation it reads both lists from the database, then
 * either fetches from the server, falls back to a bundled offline list, asks for an update check,
 * or shows the cached lists at once. Fetched and offline rows are inserted one at a time, and the
 * insert that follows setting isSavingLastItem reloads the general list and builds the two-page
 * pager. The tabs, the txtWalk indicator, back navigation and swipe locking all act on the same
 * shared fields.
 */
package com.rallatia.liommadar.Other.Reminders;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.rallatia.liommadar.Dialog.DifficultsDialog.RelDifficultChoose;
import com.rallatia.liommadar.Main.Data.EntertainmentNew.FragEntertainmentNew;
import com.rallatia.liommadar.Main.Forum.FragForum;
import com.rallatia.liommadar.Main.Main.FragMain;
import com.rallatia.liommadar.Main.Tools.ToolsMain.FragTools;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.Other.Reminders.General.ReminderParent;
import com.rallatia.liommadar.Other.Reminders.General._RelGeneral_items;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.SetRoute;
import com.rallatia.liommadar.Setting.Ads.AdManager;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.ViewPagerAnimation.PopTransformation;
import com.rallatia.liommadar.Setting.WrapViewPager;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.mProgress;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.DB.dbResults;
import com.rallatia.liommadar._Core.DB.mDataBase;
import com.rallatia.liommadar._Core.OnUpdate;
import com.rallatia.liommadar._Core.ReqResult;
import com.rallatia.liommadar._Core.RequestManager;
import com.rallatia.liommadar._Core.requset.Ads.adCallBack;
import com.rallatia.liommadar._Core.requset.Ads.ad_item;
import com.rallatia.liommadar._Core.respons.DR1.DataModelResponse;
import com.rallatia.liommadar._Core.respons.Reminders.ReminderData;
import com.rallatia.liommadar._OfflineData.OffLineData;

import ir.metrix.Metrix;

import java.util.ArrayList;
import java.util.List;

/**
 * This fragment controls and modifies the components related to the reminder section
 */
public class FragReminder extends mFragment implements OnUpdate, ReminderParent {

    /**
     * Destination key read by mBackPressed: "entertainment", "forum" and "tools" pick those
     * screens, and any other value, including the empty default, returns to the main screen.
     */
    String back = "";
    WrapViewPager viewPager;
    private View parent;
    /**
     * Indicator layout parameters: params is passed whenever page 1 (txtRemember) becomes active
     * and params1 for page 0 (txtDay), and the same two instances are reused on every switch.
     */
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    mFragment fragment;
    /**
     * Filled with type 2 rows, while generalData holds type 1 rows, matching the type argument
     * given to setReminders and the ColType written by ReminderSaveInDB.
     */
    List<ReminderData> customeData;
    List<ReminderData> generalData;
    /**
     * Set to true just before the final row of a batch is saved, so the insert callback in
     * ReminderSaveInDB knows the batch is complete and can rebuild the pager.
     */
    boolean isSavingLastItem = false;
    _RelGeneral_items relGeneral_items;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public _RelGeneral_items getRelGeneral_items() {
        return relGeneral_items;
    }

    public void setRelGeneral_items(_RelGeneral_items relGeneral_items) {
        this.relGeneral_items = relGeneral_items;
    }

    /**
     * Returns this for chaining, and a non-null fragment set here takes precedence over back in
     * mBackPressed.
     */
    public FragReminder setCurrentFragment(mFragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public FragReminder setBack(String back) {
        this.back = back;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_reminder, container, false);
        parent = view;
        new SetRoute(getContext()).CheckRoute("#REMINDER", 0);
        Metrix.newEvent("kslok");
        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
        // Today's date is stored as the current day before any list is read or shown.
        mLocalData.SetCurrentDay(getContext(), DateManager.getTodayDate(false, false, "-1"));
        customeData = new ArrayList<>();
        generalData = new ArrayList<>();
        // setReminders fills the given lists in place, type 2 for custom and 1 for general, so the
        // checks below see what is cached locally.
        new DataBaseAccess().setReminders(getContext(), customeData, 2);
        new DataBaseAccess().setReminders(getContext(), generalData, 1);
        viewPager = view.findViewById(R.id.viewPagerForum);
        mProgress mProgress = view.findViewById(R.id.progressReminder);
        // The progress view stays active until onSetViewPager calls onSucceed on it.
        mProgress.sendReq(view.findViewById(R.id.viewPagerForum));
        // Connected with nothing cached fetches from the server, and any other case with no
        // general rows loads the offline list. Cached general rows with a connection ask
        // updeteReq, which later calls onUpdate. Example: offline with 3 general rows cached goes
        // straight to onSetViewPager.
        if (new Setting().isNetworkConnect() && customeData.size() == 0 && generalData.size() == 0) {
            onGetData();
        } else if (customeData.size() == 0 && generalData.size() == 0 || generalData.size() == 0) {
            createOfflineList();
        } else if (new Setting().isNetworkConnect()) {
            new RequestManager(getContext()).updeteReq("reminder", this, -1);
        } else {
            onSetViewPager();
        }
        Setting.setTypeFace(view.findViewById(R.id.txtLeft));
        view.findViewById(R.id.txtLeft).setOnClickListener(v -> MainActivity.getGlobal().FinishRelStartRel(new RelDifficultChoose(getContext())));
        AdManager adManager = new AdManager();
        adManager.setCustomAdView(view.findViewById(R.id.relAd));
        adManager.setTapsellView(view.findViewById(R.id.banner), view.findViewById(R.id.relAd), AdManager.TAPSELL_BANNER);
        adManager.setAdmobView(view.findViewById(R.id.adView), AdManager.ADMOB_BANNER);
        adManager.setInterstitialKey("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // The interstitial is requested whether the banner count succeeds or fails.
        adManager.getCount("reminder", "banner", new adCallBack() {
            @Override
            public void setAd(ad_item ad_item) {
                MainActivity.getGlobal().getInterstitialAd();
            }

            @Override
            public void onError() {
                MainActivity.getGlobal().getInterstitialAd();
            }
        });
        // The back icon is tinted white in dark theme and dark blue otherwise.
        new Setting().changeSvgColor(getContext(), view.findViewById(R.id.imgBack), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.DrakBlueThem);
        view.findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBackPressed();
            }
        });
        return view;
    }


    /**
     * Hides the progress view and reloads both lists from the database if both are empty. It then
     * sets a new adapter, opens a start page, and wires page swipes and the two tab labels to
     * setActiveStyle so the indicator and colors follow the visible page.
     */
    public void onSetViewPager() {
        ((mProgress) parent.findViewById(R.id.progressReminder)).onSucceed();
        if (customeData.size() == 0 && generalData.size() == 0) {
            new DataBaseAccess().setReminders(getContext(), customeData, 2);
            new DataBaseAccess().setReminders(getContext(), generalData, 1);
        }
        viewPager.setAdapter(new AdapterPagerReminder(getContext(), this, customeData, generalData));
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setPageTransformer(true, new PopTransformation());
        // Example: with 0 custom reminders the pager opens on page 0 and txtDay is highlighted;
        // with any custom reminders it opens on page 1 with txtRemember highlighted.
        if (customeData.size() == 0) {
            viewPager.setCurrentItem(0);
            setActiveStyle(true, params1, 1, R.attr.whiteBlue, R.attr.grayWhite2);
        } else {
            viewPager.setCurrentItem(1);
            setActiveStyle(false, params, -1, R.attr.grayWhite2, R.attr.whiteBlue);
        }
        // Each call adds another listener, and positions 0 and 1 each reapply the same style as
        // the matching tab click.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 1) {
                    setActiveStyle(false, params, -1, R.attr.grayWhite2, R.attr.whiteBlue);
                }
                if (position == 0) {
                    setActiveStyle(true, params1, 1, R.attr.whiteBlue, R.attr.grayWhite2);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        parent.findViewById(R.id.txtRemember).setOnClickListener(v -> {
            viewPager.setCurrentItem(1);
            setActiveStyle(false, params, -1, R.attr.grayWhite2, R.attr.whiteBlue);
        });
        parent.findViewById(R.id.txtDay).setOnClickListener(v -> {
            viewPager.setCurrentItem(0);
            setActiveStyle(true, params1, 1, R.attr.whiteBlue, R.attr.grayWhite2);

        });
    }

    /**
     * On success it stores the server's reminder version, clears the table and saves every general
     * row (type 1) and then every custom row (type 2). The flag goes on the last general row only
     * when there are no custom rows, otherwise on the last custom row, so the pager is built after
     * the batch's final insert. Example: 5 general and 3 custom rows set it at custom index 2.
     */
    public void onGetData() {

        new RequestManager(getContext()).onGetData("reminder", "getReminder", new ReqResult() {
            @Override
            public void onSucceed(DataModelResponse response) {
                mLocalData.setReminderVersion(getContext(), response.getData().getVersion());
                // Clearing first keeps rows from an earlier fetch from being stored again beside
                // the new ones.
                deleteTbl();
                // This list is replaced again by a database reload in the insert callback once the
                // last row is saved.
                generalData = response.getData().getGeneral();
                for (int i = 0; i < response.getData().getGeneral().size(); i++) {
                    if (response.getData().getCostume() == null || response.getData().getCostume().size() == 0) {
                        if (i == response.getData().getGeneral().size() - 1) {
                            isSavingLastItem = true;
                        }
                    }
                    ReminderSaveInDB(response.getData().getGeneral().get(i), 1, false);
                }
                if (response.getData().getCostume() != null) {
                    customeData = response.getData().getCostume();
                    for (int i = 0; i < response.getData().getCostume().size(); i++) {
                        if (i == response.getData().getCostume().size() - 1) {
                            isSavingLastItem = true;
                        }
                        ReminderSaveInDB(response.getData().getCostume().get(i), 2, false);
                    }
                } else {
                    customeData = new ArrayList<>();
                }
            }

            @Override
            public void onError() {
                // Falls back to the offline list only when nothing was loaded from the database,
                // so cached reminders are kept and shown on a failed request.
                if (generalData.size() == 0) {
                    createOfflineList();
                } else {
                    onSetViewPager();
                }
            }

            @Override
            public void onError(int errorCode) {

            }
        });
    }

    /**
     * Replaces the general list with the bundled offline reminders and saves each as type 1,
     * flagging the last one so its insert reloads the list and builds the pager.
     */
    public void createOfflineList() {
        generalData = new OffLineData().listReminderGeneralDatas();
        for (int i = 0; i < generalData.size(); i++) {
            if (i == generalData.size() - 1) {
                isSavingLastItem = true;
            }
            ReminderSaveInDB(generalData.get(i), 1, false);
        }
    }

    /**
     * Removes all rows of tbl_Reminders, opening and closing its own database handle.
     */
    public void deleteTbl() {
        mDataBase mDataBase = new mDataBase(getContext());
        mDataBase.createDB();
        mDataBase.delete("tbl_Reminders");
        mDataBase.close();
    }

    /**
     * onRight true places txtWalk at START_OF imgCenter, which is the right side in a
     * right-to-left layout, and false places it at END_OF. All four margins are 4sdp. effectType
     * (1 for page 0, -1 for page 1) is passed to the slide animation, and the two attrs are
     * resolved to colors for txtDay and txtRemember.
     */
    public void setActiveStyle(boolean onRight, RelativeLayout.LayoutParams layoutParams, int effectType, int dayColor, int remainColor) {
        if (onRight) {
            layoutParams.addRule(RelativeLayout.START_OF, R.id.imgCenter);
        } else {
            layoutParams.addRule(RelativeLayout.END_OF, R.id.imgCenter);
        }
        layoutParams.setMargins((int) MainActivity.getGlobal().getResources().getDimension(R.dimen._4sdp), (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._4sdp), (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._4sdp), (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._4sdp));

        parent.findViewById(R.id.txtWalk).setLayoutParams(layoutParams);
        mAnimation.myTransInLeft1(parent.findViewById(R.id.txtWalk), 0, 200, effectType);

        ((TextView) parent.findViewById(R.id.txtDay)).setTextColor(new Setting().setColorWithAttrs(getContext(), dayColor));
        ((TextView) parent.findViewById(R.id.txtRemember)).setTextColor(new Setting().setColorWithAttrs(getContext(), remainColor));
    }

    @Override
    public void onUpdate() {

        if (nValue.getGlobal().isUpdate()) {
            onGetData();
        } else if (generalData.size() == 0) {
            createOfflineList();
        } else {
            onSetViewPager();
        }
    }

    /**
     * Maps a reminder to table columns. isGeneral is the type to write, and -1 means use the
     * reminder's own getIsCustome value. isUpdate false inserts a new row, while true updates the
     * row whose ColID equals data.getId().
     */
    public void ReminderSaveInDB(ReminderData data, int isGeneral, boolean isUpdate) {
        mDataBase mDataBase = new mDataBase(getContext());
        mDataBase.createDB();
        ContentValues value = new ContentValues();
        value.put(mDataBase.ColActive, data.getFlag());
        value.put(mDataBase.ColTitle, data.getText());
        value.put(mDataBase.ColDate, data.getDate());
        value.put(mDataBase.ColTime, data.getTime());
        value.put(mDataBase.ColSound, data.getSound());
        value.put(mDataBase.ColColor, data.getBackColor());
        value.put(mDataBase.ColColor2, data.getBackColor2());
        value.put(mDataBase.ColDesc, data.getDescc());
        value.put(mDataBase.ColTag, data.getTag());
        // Example: timeSetSuccesfully passes getIsCustome() itself, so a custom reminder keeps
        // type 2 without using the -1 branch.
        if (isGeneral == -1) {
            value.put(mDataBase.ColType, data.getIsCustome());
        } else {
            value.put(mDataBase.ColType, isGeneral);
        }

        if (!isUpdate) {
            mDataBase.insert("tbl_Reminders", value, new dbResults() {
                @Override
                public void onSuccessed() {
                    // On the flagged insert the general list is reloaded into a new list from the
                    // database, so the pager shows the stored rows; customeData is not reloaded
                    // here.
                    if (isSavingLastItem) {
                        generalData = new ArrayList<>();
                        new DataBaseAccess().setReminders(getContext(), generalData, 1);

                        onSetViewPager();
                    }
                }

                @Override
                public void onError() {

                }
            });
        } else {
            mDataBase.update("tbl_Reminders", value, mDataBase.ColID, String.valueOf(data.getId()), new dbResults() {
                @Override
                public void onError() {

                }

                @Override
                public void onSuccessed() {
                }
            });
        }
        mDataBase.close();
    }

    @Override
    public void timeSetSuccesfully(ReminderData reminderData) {
        ReminderSaveInDB(reminderData, reminderData.getIsCustome(), true);
    }

    @Override
    public void mBackPressed() {
        super.mBackPressed();
        if (fragment != null) {
            MainActivity.getGlobal().FinishFragStartFragCustomAnimation(fragment, R.anim.slide_in_up, R.anim.slide_in_down);
        } else if (back.equals("entertainment")) {
            MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragEntertainmentNew(), R.anim.slide_in_up, R.anim.slide_in_down);
        } else if (back.equals("forum")) {
            MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragForum(), R.anim.slide_in_up, R.anim.slide_in_down);
        } else if (back.equals("tools")) {
            MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragTools(), R.anim.slide_in_up, R.anim.slide_in_down);
            MainActivity.getGlobal().setBackReminder("");
        } else {
            MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragMain(), R.anim.slide_in_up, R.anim.slide_in_down);
        }
    }

    /**
     * true limits swiping to none so the user cannot change pages, and false allows swiping in all
     * directions again.
     */
    public void setLockViewPager(boolean isAdd) {
        if (isAdd) {
            viewPager.setAllowedSwipeDirection(WrapViewPager.SwipeDirection.none);
        } else {
            viewPager.setAllowedSwipeDirection(WrapViewPager.SwipeDirection.all);
        }
    }
}
