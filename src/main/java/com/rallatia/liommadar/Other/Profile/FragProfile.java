/*
 * Shows and edits a user's profile: name, height, weight, birthday, marital status, country and
 * baby details. onCreateView fills a UserData through DataBaseAccess, parses the stored birthday,
 * then wires listeners and styles the views, in an order later steps depend on. Profile edits
 * collect in fields such as name, height, weight, gender, dateYear, monthPos and dateDay. They are
 * written only when mBackPressed finds dataHasChanged true and calls UserSaveInDB, which updates
 * row 1 of tbl_User_Properties and may add today's weight to tbl_Events or schedule a birthday
 * reminder. Baby name, gender and status go to mLocalData at once, and a confirmed country change
 * rewrites local tables and restarts MainActivity.
 */
package com.rallatia.liommadar.Other.Profile;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.rallatia.liommadar.Dialog.RelMessageBox;
import com.rallatia.liommadar.Main.Forum.FragForum;
import com.rallatia.liommadar.Main.Forum.forumSingleton;
import com.rallatia.liommadar.Main.Main.WeekNotif.ManageNotifState;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.Other.Partner.FragPartner;
import com.rallatia.liommadar.Other.Password.FragPassword;
import com.rallatia.liommadar.Other.Profile.liom_profile.FragLiomProfile;
import com.rallatia.liommadar.Other.Reminders.AlarmManager.AlaramManager;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.ApplicationLock;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.DateMiladi;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.DB.dbResults;
import com.rallatia.liommadar._Core.DB.mDataBase;
import com.rallatia.liommadar._Core.RequestManager;
import com.rallatia.liommadar._Core.respons.Events.Event;
import com.rallatia.liommadar._Core.respons.UserData;
import com.rallatia.liommadar.tools.DayEntity;
import com.rallatia.liommadar.tools.Utils;

import ir.metrix.Metrix;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FragProfile extends mFragment {

    private View parent;

    /**
     * Current edited values kept as strings: height follows every keystroke in edtHeight, and
     * weight comes from UserData, today's events or the weight dialog; both are saved unchecked.
     */
    String weight = "", height = "";
    /**
     * True while cardDate is slid into view; showCalendar toggles it, and a background tap,
     * btnSubmitt and the back key clear it.
     */
    boolean isShowingDate = false;
    /**
     * Filled by createDates and never cleared, so the year and day arrays always take the first 50
     * and 31 entries.
     */
    List<String> years = new ArrayList<>();
    List<String> days = new ArrayList<>();
    private Utils utils;
    /**
     * Newest year offered in the year picker; createDates sets it to the Persian year of the first
     * entry of utils.getDays(0) minus 3.
     */
    int max;
    String[] year = new String[50];
    String[] day = new String[31];
    String[] month = new String[12];
    /**
     * Birthday parts split from the stored birthday, used only as the pickers' starting values;
     * the year default matches no listed year, so yearPos decides the year position.
     */
    String BDay = "1";
    String BMonth = "1";
    String BYear = "23";
    /**
     * Picker selections that make up the birthday saved; dateDay and dateYear start as the parsed
     * birthday or these defaults until a picker moves.
     */
    String dateMonth = "";
    String dateDay = "1";
    String dateYear = "1370";
    /**
     * monthPos is the 1-based month number; it is written into txtDate, the saved birthday and the
     * reminder date.
     */
    int monthPos = 1, dayPos, yearPos, weightBMI;
    /**
     * Empty until onCreateView fills it, so the field initializers below read an empty UserData
     * and phone is read again after loading.
     */
    UserData userData = new UserData();
    /**
     * "dashboard" sends the user to the forum after a save; any other value returns to
     * MainActivity's current page.
     */
    String back = "";
    Event events = new Event();
    Event allEvents = new Event();
    List<Event> eventList = new ArrayList<Event>();
    /**
     * Country code from the app language; saved as ColCountry and written back to the app language
     * after a successful update.
     */
    String country = "";
    /**
     * Set by dataHasChanged when height or weight differs from the stored value, and never reset;
     * it makes UserSaveInDB also write today's weight event.
     */
    boolean changeWeight = false;
    /**
     * Set by any picker change; UserSaveInDB writes the birthday and schedules the reminder only
     * when it is true.
     */
    boolean dateChanged;
    /**
     * Set in the database success callback; after that a back press only navigates and does not
     * save again.
     */
    boolean isSavedData = false;
    boolean wrongName;
    /**
     * Gregorian date from DateMiladi.toGregorian, passed to the alarm in setNotif.
     */
    int[] Miladi;
    String name = userData.getName();
    String phone = userData.getMobile();
    String gender = userData.getMarital_status();
    /**
     * Snapshots of the stored avatar values taken in setStyle; dataHasChanged compares them with
     * the current stored values.
     */
    String avatar;
    String avatarTaller;
    /**
     * Parallel lists for deleteTableAdviceAndUpdateSign: the entry at index i of titles is written
     * to the row whose id is at index i of integers.
     */
    List<String> titles = new ArrayList<>();
    List<Integer> integers = new ArrayList<>();
    /**
     * Latest text of edtBabyName, stored only when btnSubmitBabyName is pressed.
     */
    String babyName = "";

    /**
     * Returns this so it can be chained, as in new FragProfile().setBack("dashboard").
     */
    public FragProfile setBack(String back) {
        this.back = back;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the view and loads the profile, then runs the setup methods in a fixed order: the
     * birthday must be parsed before setStyle runs createDates, which sets the pickers from BYear,
     * BMonth and BDay.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        parent = inflater.inflate(R.layout.frag_profile, container, false);
        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
        nValue.getGlobal().setFooterStart("home");
        Metrix.newEvent("osrro");
        // userData must be filled here, before any of the setup below reads it.
        DataBaseAccess dataBaseAccess = new DataBaseAccess();
        dataBaseAccess.setUserProperties(getContext(), userData);
        phone = userData.getMobile();
        country = mLocalData.getAppLang(parent.getContext());
        // baby() sets the baby name text before adding its watcher, so the stored name does not
        // show the submit button.
        baby();
        // The user id row is shown only when a non-empty value is stored; otherwise it keeps its
        // layout visibility.
        if (mLocalData.getUserIP(parent.getContext()) != null && mLocalData.getUserIP(parent.getContext()).length() > 0) {
            parent.findViewById(R.id.shenaseTxt).setVisibility(View.VISIBLE);
            ((TextView) parent.findViewById(R.id.shenaseTxt)).setText("شناسه کاربری :" + mLocalData.getUserIP(parent.getContext()));
        }
        // The edit icons and info dialogs are offered only when a last period time exists; the
        // relLastTime row passes 0 and the relDueDate row passes 1.
        if (userData.getpLast_time() != null && !userData.getpLast_time().equals("")) {
            parent.findViewById(R.id.imgEditLastTime).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.imgEditPeriode).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.relLastTime).setOnClickListener(v -> {
                MainActivity.getGlobal().MainDiallog("infoDialog", 0, userData, true, 0);
            });
            parent.findViewById(R.id.relDueDate).setOnClickListener(v -> {
                MainActivity.getGlobal().MainDiallog("infoDialog", 1, userData, true, 0);
            });
        } else {
            parent.findViewById(R.id.imgEditLastTime).setVisibility(View.GONE);
            parent.findViewById(R.id.imgEditPeriode).setVisibility(View.GONE);
        }
        // A stored birthday is split, as year, month and day on "-" or
        // "/". Otherwise the pickers keep their defaults and the year picker opens on position 27.
        if (userData.getBirthday() != null && !userData.getBirthday().equals("")) {
            // Year comes first and at least three parts are needed; for example "1375/4/12" gives
            // BYear "1375", BMonth "4" and BDay "12", and monthPos becomes 4.
            String[] parsedDate = userData.getBirthday().contains("-") ? userData.getBirthday().split("-") : userData.getBirthday().split("/");
            BDay = parsedDate[2];
            BMonth = parsedDate[1];
            BYear = parsedDate[0];

            dateDay = parsedDate[2];
            monthPos = Integer.parseInt(parsedDate[1]);
            dateYear = parsedDate[0];
        } else {
            // With no birthday the year picker opens on position 27; if max is 1400 that shows
            // year[26], which is 1374.
            yearPos = 27;
        }

        // setClicks must run before setStyle, whose callOnClick on the marital buttons fires the
        // listeners it adds. setCouuntry adds the txtDate watcher only after setStyle has set
        // txtDate, so the stored birthday does not show btnSubmitt.
        setClicks();
        setStyle();
        setCouuntry();
        setTextCycle();
        return parent;
    }

    /**
     * Fills the pickers and fields from userData and takes the avatar snapshots that
     * dataHasChanged compares later.
     */
    private void setStyle() {
        // Must run first: it builds the pickers from the birthday parts parsed in onCreateView.
        createDates();
        new Setting().changeSvgColor(getContext(), (ImageView) parent.findViewById(R.id.imgEditLastTime), R.color.grayyy);
        new Setting().changeSvgColor(getContext(), (ImageView) parent.findViewById(R.id.imgEditPeriode), R.color.grayyy);
        avatarTaller = mLocalData.getAvatarTallar(getContext());
        avatar = mLocalData.getAvatar(getContext());
        MainActivity.getGlobal().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        MainActivity.getGlobal().setNavigationColor();
        // callOnClick runs the listener added in setClicks, which sets gender and restyles the
        // buttons.
        if (userData.getMarital_status() != null && userData.getMarital_status().equals("married"))
            parent.findViewById(R.id.btnMarried).callOnClick();
        else parent.findViewById(R.id.btnSingle).callOnClick();

        height = userData.getHeight();
        weight = userData.getWeight();
        // With no stored weight, today's event weight is used and also copied into userData, so
        // dataHasChanged does not count it as an edit.
        if (userData.getWeight() == null || userData.getWeight()
                .equals("") || userData.getWeight().equals(""))
            getWeightFromEvents();


        if (userData.getHeight() != null) {
            ((EditText) parent.findViewById(R.id.edtHeight)).setText(userData.getHeight());
        }
        // Shows "0.0" only when no weight is known; a weight taken from events is shown as a whole
        // number such as "0" or "62".
        if (userData.getWeight() != null && !userData.getWeight().equals("")) {
            ((TextView) parent.findViewById(R.id.txtWeight)).setText(userData.getWeight());
        } else ((TextView) parent.findViewById(R.id.txtWeight)).setText("0.0");
        if (userData.getName() != null && !userData.getName().equals("")) {
            ((EditText) parent.findViewById(R.id.edtUserName)).setText(userData.getName());
        }
        if (!userData.getHeight().equals("")) {
            ((EditText) parent.findViewById(R.id.edtHeight)).setText(userData.getHeight());
        }
        // The stored birthday is shown as it is; picker changes later rewrite it with spaces, as
        // in "1375 / 4 / 12".
        if (userData != null && userData.getBirthday() != null && userData.getBirthday().equals(""))
            ((TextView) parent.findViewById(R.id.txtDate)).setText("");
        else ((TextView) parent.findViewById(R.id.txtDate)).setText(userData.getBirthday());
        // Any status starting with "ma" counts as married; null or anything else is treated as
        // single.
        if (userData.getMarital_status() != null && userData.getMarital_status().startsWith("ma")) {
            setRadioStyle("married");
            gender = "married";
        } else {
            setRadioStyle("single");
            gender = "single";
        }
    }

    /**
     * Loads today's event into events, lets Setting.setWeight fill it using today's date, then
     * keeps the integer part of its weight. For example "62.7" becomes 62 and "62", and an empty
     * weight becomes "0". A non-numeric weight makes parseFloat throw.
     */
    private void getWeightFromEvents() {
        String cDateId = DateManager.getTodayDateForNotif(false);
        new DataBaseAccess().setEvents(getContext(), events, cDateId, null);
        new Setting().setWeight(getContext(), allEvents, eventList, events, DateManager.getTodayDateForNotif(true), true);
        Float weightFloat = Float.parseFloat(events.getWeight().equals("") ? "0" : events.getWeight());
        weight = String.valueOf(weightBMI = weightFloat.intValue());
        userData.setWeight(String.valueOf(weightBMI));
    }

    /**
     * The selected option gets white text on shape_purple; the other gets theme-dependent text and
     * outline colours. Strings other than "single" and "married" change nothing.
     */
    public void setRadioStyle(String s) {
        switch (s) {
            case "single":
                updateShapesUI(parent.findViewById(R.id.txtSingle), parent.findViewById(R.id.txtMarried), parent.findViewById(R.id.btnSingle), parent.findViewById(R.id.btnMarried),
                        R.color.colorWhite, mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.veryDarkSorme,
                        R.drawable.shape_purple, mLocalData.getDarkThemeStatus(getContext()) ? R.drawable.shape_cerv_dark : R.drawable.shape_cerv_light);
                break;
            case "married":
                updateShapesUI(parent.findViewById(R.id.txtSingle), parent.findViewById(R.id.txtMarried), parent.findViewById(R.id.btnSingle), parent.findViewById(R.id.btnMarried),
                        mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.veryDarkSorme, R.color.colorWhite,
                        mLocalData.getDarkThemeStatus(getContext()) ? R.drawable.shape_cerv_dark : R.drawable.shape_cerv_light, R.drawable.shape_purple);
                break;
        }
    }

    /**
     * Adds the listeners for the profile controls; it must run before setStyle triggers the
     * marital buttons.
     */
    public void setClicks() {
        parent.findViewById(R.id.relPassword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnimation.PressClick(v);
                MainActivity.getGlobal().hideDrawer();
                MainActivity.getGlobal().FinishFragStartFrag(new FragPassword());
            }
        });
        // A tap on the background closes the keyboard and, if the date card is shown, slides it
        // down by the height of relMain so it is fully off screen.
        parent.findViewById(R.id.relMain).setOnClickListener(v -> {
            if (new Setting().checkIsKeyboardOpen()) {
                new Setting().HideKeyBoard();
            }
            if (isShowingDate) {
                isShowingDate = false;
                parent.findViewById(R.id.cardDate)
                        .animate()
                        .translationY(parent.findViewById(R.id.relMain).getHeight())
                        .setInterpolator(new AccelerateInterpolator(5))
                        .start();
            }
        });
        // When the keyboard is already open, the date card slides away so it does not sit over the
        // name field; isShowingDate is left as it is.
        parent.findViewById(R.id.edtUserName).setOnClickListener(v -> {
            v.setFocusable(true);
            if (new Setting().checkIsKeyboardOpen()) {
                parent.findViewById(R.id.cardDate)
                        .animate()
                        .translationY(parent.findViewById(R.id.relMain).getHeight())
                        .setInterpolator(new AccelerateInterpolator(5))
                        .start();

            }
        });
        parent.findViewById(R.id.relChooseDate).setOnClickListener(v -> {
            showCalendar();
        });


        parent.findViewById(R.id.imgBack).setOnClickListener(v -> mBackPressed());

        parent.findViewById(R.id.btnSingle).setOnClickListener(view -> {
            gender = "single";
            setRadioStyle("single");
        });
        parent.findViewById(R.id.btnMarried).setOnClickListener(view -> {
            gender = "married";
            setRadioStyle("married");
        });
        ((EditText) parent.findViewById(R.id.edtUserName)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The submit button appears only when the text differs from the stored local name
                // and has at least two characters; "A" hides it, while "Ali" shows it unless that
                // is the stored name.
                name = s.toString();
                if (!name.equals(mLocalData.getName(getContext())) && name.length() >= 2) {
                    parent.findViewById(R.id.btnSubmitName).setVisibility(View.VISIBLE);
                } else {
                    parent.findViewById(R.id.btnSubmitName).setVisibility(View.GONE);
                }
                new Setting().TransitionResize(parent.findViewById(R.id.relEdtUsername));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Outside sandbox mode (getSandBox returns 0), a name containing any of the four listed
        // words is refused with a snackbar. Any other name is written to mLocalData only; the
        // database column is written later by UserSaveInDB. The keyboard is hidden and focus
        // cleared in both cases.
        parent.findViewById(R.id.btnSubmitName).setOnClickListener(v -> {
            if (mLocalData.getSandBox(getContext()) == 0 &&
                    (((EditText) parent.findViewById(R.id.edtUserName)).getText().toString().contains("مادرانه") ||
                    ((EditText) parent.findViewById(R.id.edtUserName)).getText().toString().contains("ادمین") ||
                    ((EditText) parent.findViewById(R.id.edtUserName)).getText().toString().contains("دکتر") ||
                    ((EditText) parent.findViewById(R.id.edtUserName)).getText().toString().contains("doctor"))) {
                MainActivity.getGlobal().showSnackBar("reject", "عزیزم اسمت نمیتونه شامل 'ادمین' یا 'دکتر' باشه \uD83D\uDE18", 2000);
            } else {
                mLocalData.setName(getContext(), name);
                parent.findViewById(R.id.btnSubmitName).setVisibility(View.GONE);
                new Setting().TransitionResize(parent.findViewById(R.id.relEdtUsername));
            }
            new Setting().HideKeyBoard();
            parent.findViewById(R.id.edtUserName).clearFocus();
        });
        // The partner screen gets "profile" as its back target.
        parent.findViewById(R.id.relPartner).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            MainActivity.getGlobal().FinishFragStartFrag(new FragPartner().setBack("profile"));
        });
        ((EditText) parent.findViewById(R.id.edtHeight)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // No range or format check: whatever is typed is stored in ColHeight.
                height = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The dialog starts from the current weight; its callback parameter hides the field of the
        // same name, so this.weight is needed to keep the chosen value for saving.
        parent.findViewById(R.id.relWeight).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            MainActivity.getGlobal().setWeightDialog(weight, weight -> {
                ((TextView) parent.findViewById(R.id.txtWeight)).setText(weight);
                this.weight = weight;
            });
        });
    }

    /**
     * Highlights one of two options: the first text and view get txt1Color and shape1, the second
     * get txt2Color and shape2.
     */
    private void updateShapesUI(View txt1, View txt2, View view1, View view2, int txt1Color,
                                int txt2Color, int shape1, int shape2) {
        ((TextView) txt1).setTextColor(MainActivity.getGlobal().getResources().getColor(txt1Color));
        ((TextView) txt2).setTextColor(MainActivity.getGlobal().getResources().getColor(txt2Color));
        view1.setBackgroundResource(shape1);
        view2.setBackgroundResource(shape2);
    }

    /**
     * Three-way version for the baby gender options, all looked up in parent: boy, girl and dKnow
     * get their text colour and background in that order.
     */
    private void updateShapesUI(int boyText,  int girlText,  int dKnowText, int boyShape,
                                 int girlShape, int dKnowShape) {
        ((TextView) parent.findViewById(R.id.txtBoy)).setTextColor(MainActivity.getGlobal().getResources().getColor(boyText));
        ((TextView) parent.findViewById(R.id.txtGirl)).setTextColor(MainActivity.getGlobal().getResources().getColor(girlText));
        ((TextView) parent.findViewById(R.id.txtDKnow)).setTextColor(MainActivity.getGlobal().getResources().getColor(dKnowText));
        parent.findViewById(R.id.boy).setBackgroundResource(boyShape);
        parent.findViewById(R.id.girl).setBackgroundResource(girlShape);
        parent.findViewById(R.id.dKnow).setBackgroundResource(dKnowShape);
    }

    /**
     * Toggles the date card: showing first makes it visible and hides the keyboard, then animates
     * it to its layout position; hiding moves it down by the height of relMain.
     */
    public void showCalendar() {
        if (!isShowingDate) {
            if(parent.findViewById(R.id.cardDate).getVisibility() != View.VISIBLE)
                parent.findViewById(R.id.cardDate).setVisibility(View.VISIBLE);
            new Setting().HideKeyBoard();
            parent.findViewById(R.id.cardDate)
                    .animate()
                    .translationY(0)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .start();
            isShowingDate = true;
        } else {
            isShowingDate = false;
            parent.findViewById(R.id.cardDate)
                    .animate()
                    .translationY(parent.findViewById(R.id.relMain).getHeight())
                    .setInterpolator(new AccelerateInterpolator(5))
                    .start();
        }
    }

    /**
     * Highlights the IR button when the app language is "IR" and the AF button for any other
     * value, then adds the country and birthday-submit listeners.
     */
    public void setCouuntry() {
        if (mLocalData.getAppLang(getContext()).equals("IR"))
            updateShapesUI(parent.findViewById(R.id.txtIR), parent.findViewById(R.id.txtAF), parent.findViewById(R.id.relIr), parent.findViewById(R.id.relAf),
                    R.color.colorWhite, mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.veryDarkSorme,
                    R.drawable.shape_purple, mLocalData.getDarkThemeStatus(getContext()) ? R.drawable.shape_cerv_dark : R.drawable.shape_cerv_light);
        else updateShapesUI(parent.findViewById(R.id.txtIR), parent.findViewById(R.id.txtAF), parent.findViewById(R.id.relIr), parent.findViewById(R.id.relAf),
                mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.veryDarkSorme, R.color.colorWhite,
                mLocalData.getDarkThemeStatus(getContext()) ? R.drawable.shape_cerv_dark : R.drawable.shape_cerv_light, R.drawable.shape_purple);

        // Changing the country restarts the app after confirmation
        parent.findViewById(R.id.relIr).setOnClickListener(v -> {
            // On confirm, advice and sign titles are rewritten for "IR" and the country is read
            // from the tag of the tapped view, so relIr needs a tag in the layout. The language is
            // set to "fa", then MainActivity finishes and a new one starts with CLEAR_TOP and
            // NEW_TASK. Cancelling only hides the message box.
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                    .ButtonWithListeners(true,
                            "",
                            "عزیزم برای تغییر کشور نیازه برنامه دوباره اجرا بشه. ادامه میدی؟"
                            , "ادامه میدم", "نه"
                            , view -> {
                                deleteTableAdviceAndUpdateSign("IR");
                                country = v.getTag().toString();
                                mLocalData.setLanguage(getContext(), "fa");
                                mLocalData.setAppLang(getContext(), country);
                                updateShapesUI(parent.findViewById(R.id.txtIR), parent.findViewById(R.id.txtAF), parent.findViewById(R.id.relIr), parent.findViewById(R.id.relAf),
                                        R.color.colorWhite, mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.veryDarkSorme,
                                        R.drawable.shape_purple, mLocalData.getDarkThemeStatus(getContext()) ? R.drawable.shape_cerv_dark : R.drawable.shape_cerv_light);
                                MainActivity.getGlobal().finish();
                                Intent mStartActivity = new Intent(MainActivity.getGlobal(), MainActivity.class);
                                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(mStartActivity);
                                ApplicationLock.lock = false;
                            }, view -> MainActivity.getGlobal().HideMessageBox()
                            , "#FDAE50", R.drawable.yellow_alert));
        });
        // Same flow as the IR button, but with the AF titles and the language "ps".
        parent.findViewById(R.id.relAf).setOnClickListener(v -> {
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                    .ButtonWithListeners(true,
                            "",
                            "عزیزم برای تغییر کشور نیازه برنامه دوباره اجرا بشه. ادامه میدی؟"
                            , "ادامه میدم", "نه"
                            , view -> {
                                deleteTableAdviceAndUpdateSign("AF");
                                country = v.getTag().toString();
                                mLocalData.setLanguage(getContext(), "ps");
                                mLocalData.setAppLang(getContext(), country);
                                updateShapesUI(parent.findViewById(R.id.txtIR), parent.findViewById(R.id.txtAF), parent.findViewById(R.id.relIr), parent.findViewById(R.id.relAf),
                                        mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.veryDarkSorme, R.color.colorWhite,
                                        mLocalData.getDarkThemeStatus(getContext()) ? R.drawable.shape_cerv_dark : R.drawable.shape_cerv_light, R.drawable.shape_purple);
                                MainActivity.getGlobal().finish();
                                Intent mStartActivity = new Intent(MainActivity.getGlobal(), MainActivity.class);
                                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(mStartActivity);
                                ApplicationLock.lock = false;
                            }, view -> MainActivity.getGlobal().HideMessageBox()
                            , "#FDAE50", R.drawable.yellow_alert));
        });
        ((TextView) parent.findViewById(R.id.txtDate)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0)
                    parent.findViewById(R.id.btnSubmitt).setVisibility(View.VISIBLE);
                else parent.findViewById(R.id.btnSubmitt).setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Only closes the date card and hides itself; the birthday is saved later, when the back
        // key runs UserSaveInDB.
        parent.findViewById(R.id.btnSubmitt).setOnClickListener(v -> {
            if (isShowingDate) {
                parent.findViewById(R.id.cardDate)
                        .animate()
                        .translationY(parent.findViewById(R.id.relMain).getHeight())
                        .setInterpolator(new AccelerateInterpolator(5))
                        .start();
                isShowingDate = false;
            }
            v.setVisibility(View.GONE);
        });
    }

    /**
     * Builds the picker contents: 50 years counting down from max, days 1 to 31, and 12 month
     * names chosen by the app language. Every picker uses values starting at 1, so value v shows
     * entry v-1.
     */
    public void createDates() {
        utils = Utils.getInstance(getContext());
        List<DayEntity> days2;
        days2 = utils.getDays(0);
        // For example, a Persian year of 1403 gives max 1400, so the years run from 1400 down to
        // 1351.
        max = days2.get(0).getPersianDate().getYear() - 3;
        for (int i = 0; i < 50; i++) {
            years.add(String.valueOf(max - i));
            year[i] = years.get(i);
            // The stored index is i+1 because picker values start at 1; with max 1400 and BYear
            // "1375", i is 25 and yearPos is 26. A year outside the list leaves yearPos as it was,
            // and a non-numeric BYear throws.
            if(Integer.parseInt(BYear) == Integer.parseInt(year[i])){
                yearPos = i+1;
            }
        }
        for (int i = 0; i < 31; i++) {
            // Produces "1", then "02" to "09", then "10" to "31".
            if (i < 9 && i != 0)
                days.add("0" + (i + 1));
            else days.add(String.valueOf(i + 1));
            day[i] = days.get(i);
        }
        if (mLocalData.getAppLang(getContext()).equals("IR"))
            month = new String[]{"فروردین", "اردیبهشت", "خرداد", "تیر", " مرداد",
                    "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
        else month = new String[]{"حمل", "ثور", "جوزا", "سرطان", " اسد",
                "سنبله", "میزان", "عقرب", "قوس", "جدی", "دلو", "حوت"};
        // setValue does not fire the change listener added next, so setting the starting values
        // does not set dateChanged.
        createNumPicker((NumberPicker) parent.findViewById(R.id.npMonth), 1, 12, month, Integer.parseInt(BMonth));

        ((NumberPicker) parent.findViewById(R.id.npMonth)).setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                // i1 is the new 1-based value, so month[i1-1] is its name; txtDate shows the month
                // as a number, for example "1375 / 4 / 12".
                dateChanged = true;
                dateMonth = month[i1-1];
                monthPos = i1;
                ((TextView) parent.findViewById(R.id.txtDate)).setText(dateYear + " / " + monthPos + " / " + dateDay);
            }

        });
        createNumPicker((NumberPicker) parent.findViewById(R.id.npYear), 1, 50, year, yearPos);
        ((NumberPicker) parent.findViewById(R.id.npYear)).setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                dateChanged = true;
                // The year string is taken from the display array, so dateYear holds a year such
                // as "1374", not a picker position.
                dateYear = year[i1 - 1];
                ((TextView) parent.findViewById(R.id.txtDate)).setText(dateYear + " / " + monthPos + " / " + dateDay);

            }

        });
        createNumPicker((NumberPicker) parent.findViewById(R.id.npDay), 1, 31, day, Integer.parseInt(BDay));
        ((NumberPicker) parent.findViewById(R.id.npDay)).setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                dateChanged = true;
                // dateDay keeps the padded string, for example "05", and that string is later
                // saved and parsed for the reminder.
                dateDay = day[i1 - 1];
                dayPos = i1;
                ((TextView) parent.findViewById(R.id.txtDate)).setText(dateYear + " / " + monthPos + " / " + dateDay);
            }

        });
    }

    /**
     * Min and max are set before the displayed values, and each caller passes an array exactly
     * Max-Min+1 long, as NumberPicker requires for its labels.
     */
    public void createNumPicker(NumberPicker np, int Min, int Max, String[] elements, int value) {
        np.setMinValue(Min);
        np.setMaxValue(Max);
        np.setDisplayedValues(elements);
        np.setValue(value);
    }

    /**
     * First sets changeWeight as a side effect when the height or weight text differs from
     * userData. It then returns true if the name, birthday text, marital status, either avatar,
     * height or weight differs; a null stored value counts as unchanged. Any picker move changes
     * the birthday text format, so it counts as a change.
     */
    public boolean dataHasChanged() {
        if (userData.getHeight() != null && !userData.getHeight().equals(((EditText) parent.findViewById(R.id.edtHeight)).getText().toString())
                ||
                userData.getWeight() != null && !userData.getWeight().equals(((TextView) parent.findViewById(R.id.txtWeight)).getText().toString()))
            changeWeight = true;
        return userData.getName() != null && !userData.getName().equals(((EditText) parent.findViewById(R.id.edtUserName)).getText().toString()) ||
                userData.getBirthday() != null && !userData.getBirthday().equals(((TextView) parent.findViewById(R.id.txtDate)).getText().toString()) ||
                userData.getMarital_status() != null && !userData.getMarital_status().equals(gender) ||
                !mLocalData.getAvatarTallar(getContext()).equals(avatarTaller) || !mLocalData.getAvatar(getContext()).equals(avatar) ||
                userData.getHeight() != null && !userData.getHeight().equals(((EditText) parent.findViewById(R.id.edtHeight)).getText().toString()) ||
                userData.getWeight() != null && !userData.getWeight().equals(((TextView) parent.findViewById(R.id.txtWeight)).getText().toString());
    }

    /**
     * Writes the profile to row 1 of tbl_User_Properties; navigation happens only in the success
     * callback.
     */
    private void UserSaveInDB(boolean birthDateChanged) {
        // The weight event is written before the profile row, whether or not the update later
        // succeeds.
        if (changeWeight)
            setEventWeight(weight);

        mDataBase dataBase = new mDataBase(getContext());
        dataBase.createDB();
        ContentValues values = new ContentValues();
        mLocalData.setChangeSocialInfo(getContext(), true);
        // Same word check as the name submit button. A refused name sets wrongName and leaves the
        // name column out, but the other columns are still saved. When the name is unchanged,
        // wrongName keeps its earlier value.
        if (mLocalData.getSandBox(getContext()) == 0 && (((EditText) parent
                .findViewById(R.id.edtUserName)).getText().toString().contains("مادرانه") ||
                ((EditText) parent.findViewById(R.id.edtUserName)).getText().toString().contains("ادمین") ||
                ((EditText) parent.findViewById(R.id.edtUserName)).getText().toString().contains("دکتر") ||
                ((EditText) parent.findViewById(R.id.edtUserName)).getText().toString().contains("doctor"))) {
            wrongName = true;
            MainActivity.getGlobal().showSnackBar("reject", "عزیزم اسمت نمیتونه شامل 'مادرانه', 'ادمین' یا 'دکتر' باشه \uD83D\uDE18", 2000);
        } else if (!userData.getName().equals(name)) {
            wrongName = false;
            mLocalData.setName(getContext(), name);
            mLocalData.setChangeSocialInfo(getContext(), true);
            // Only a changed, accepted name updates the local name and calls
            // RequestManager.onSendNewData.
            new RequestManager(getContext()).onSendNewData();
        }
        if (!wrongName) values.put(mDataBase.ColName, name);
        // The birthday is written without spaces and with an unpadded month, for example
        // "1375/4/05", and the reminder is scheduled for it; dateYear starts as "1370", so in
        // practice only dateChanged decides this.
        if (birthDateChanged && (!dateYear.equals("") || !dateMonth.equals(""))) {
            values.put(mDataBase.ColBirthDate, dateYear + "/" + monthPos + "/" + dateDay);
            setNotif();
        }
        values.put(mDataBase.ColMaritalStatus, gender);
        values.put(mDataBase.ColNumber, phone);
        values.put(mDataBase.ColPassword, mLocalData.getPassword(getContext()));
        values.put(mDataBase.ColCountry, country);
        values.put(mDataBase.ColHeight, height);
        values.put(mDataBase.ColWeight, weight);
        // Avatars are stored as integers only when non-empty; a non-numeric stored value makes
        // parseInt throw.
        if (!mLocalData.getAvatar(getContext()).equals(""))
            values.put(mDataBase.ColAvatar, Integer.parseInt(mLocalData.getAvatar(getContext())));
        if (!mLocalData.getAvatarTallar(getContext()).equals(""))
            values.put(mDataBase.ColSocialAvatar, Integer.parseInt(mLocalData.getAvatarTallar(getContext())));
        // On success the save is marked done and the country stored, then "dashboard" opens the
        // forum at position 0 and any other back target reopens the current page. onError does
        // nothing, so the fragment stays and isSavedData stays false.
        dataBase.update("tbl_User_Properties", values, mDataBase.ColID, String.valueOf(1), new dbResults() {
            @Override
            public void onSuccessed() {
                isSavedData = true;
                mLocalData.setAppLang(getContext(), country);
                if (back.equals("dashboard")) {
                    forumSingleton.getGlobal().setvPosition(0);
                    MainActivity.getGlobal().FinishFragStartFrag(new FragForum());
                } else {
                    MainActivity.getGlobal().isShowDrawer = true;
                    MainActivity.getGlobal().FinishFragStartFrag(MainActivity.getGlobal().getCurrentPage());
                }
            }

            @Override
            public void onError() {

            }
        });
        dataBase.close();

    }

    /**
     * Schedules the birthday reminder with id 9987 on the next birthday date and at a time of day
     * taken from now.
     */
    public void setNotif() {
        Date currentTime = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        String pTime = simpleDateFormat.format(currentTime).toString();
        String[] separated = Setting.textSeprator(pTime, ":");
        int h = 12, m = 5;
        // The current time is used only if the hour is after 12 and the minute is above 0; 14:30
        // stays 14:30, but 09:45 and 15:00 both give 12:05.
        if (Integer.valueOf(separated[0]) > 12 && Integer.parseInt(separated[1]) > 0) {
            h = Integer.parseInt(separated[0]);
            m = Integer.parseInt(separated[1]);
        }
        int year;
        // Only months are compared: with birth month 3 and current month 7 next year is used,
        // while a birthday earlier in the current month still uses this year.
        if(DateManager.currentMonth(getContext()) <= monthPos)
            year = DateManager.currentYear(getContext());
        else year = DateManager.currentYear(getContext()) + 1;
        Miladi = new DateMiladi().toGregorian(year, monthPos, Integer.parseInt(dateDay));

        AlaramManager alaramManager = new AlaramManager(getContext(), -1, -1, -1, false);
        alaramManager.setNotificationReminder(Miladi, h, m, 9987);
    }
    /**
     * Handles back: it first closes an open date card; otherwise it saves changed data or
     * navigates away.
     */
    @Override
    public void mBackPressed() {
        super.mBackPressed();

        if (isShowingDate) {
            parent.findViewById(R.id.cardDate)
                    .animate()
                    .translationY(parent.findViewById(R.id.relMain).getHeight())
                    .setInterpolator(new AccelerateInterpolator(5))
                    .start();
            isShowingDate = false;
        } else {
            if (!isSavedData) {
                // Months 7 to 12 of the Persian calendar have at most 30 days, so day 31 in those
                // months is refused with a warning and nothing is saved or navigated.
                if (dataHasChanged() && monthPos > 6 && dateDay.equals("31")) {
                    MainActivity.getGlobal().showSnackBar("warning", "عزیزم تو انتخاب ماه و روز بیشتر دقت کن", 1500);
                } else if (dataHasChanged()) {
                    // Saving navigates in its success callback, so nothing else happens here.
                    UserSaveInDB(dateChanged);
                } else if (back.equals("dashboard")) {
                    forumSingleton.getGlobal().setvPosition(0);
                } else {
                    MainActivity.getGlobal().isShowDrawer = true;
                    MainActivity.getGlobal().FinishFragStartFrag(MainActivity.getGlobal().getCurrentPage());
                }
            } else {
                if (back.equals("dashboard")) {
                    forumSingleton.getGlobal().setvPosition(0);
                } else {
                    MainActivity.getGlobal().isShowDrawer = true;
                    MainActivity.getGlobal().FinishFragStartFrag(MainActivity.getGlobal().getCurrentPage());
                }

            }
        }
    }

    /**
     * Marks advice as not in the database, deletes every tbl_advice row, then retitles
     * new_sign_tbl rows 13 to 17 with five country-specific titles. The parameter hides the
     * country field.
     */
    private void deleteTableAdviceAndUpdateSign(String country) {
        integers.clear();
        integers.add(13);
        integers.add(14);
        integers.add(15);
        integers.add(16);
        integers.add(17);

        mLocalData.setAdviceIDB(getContext(), false);
        mDataBase dataBase = new mDataBase(getContext());
        dataBase.createDB();
        // A DELETE without WHERE removes every row but keeps the table.
        String sqlDrop = "DELETE FROM " + "tbl_advice";
        SQLiteDatabase myDB = dataBase.getWritableDatabase();
        myDB.execSQL(sqlDrop);
        dataBase.close();

        if (country.equals("IR")) {
            titles.clear();
            titles.add("نوسانات خلق");
            titles.add("اضطراب");
            titles.add("افسردگی");
            titles.add("افت تاب آوری");
            titles.add("خشم");
        } else {
            titles.clear();
            titles.add("بد اخلاقی");
            titles.add("تشویش");
            titles.add("دیقی");
            titles.add("بی طاقتی");
            titles.add("اعصاب خرابی");
        }


        // Both lists hold exactly five entries, so each id is paired with the title at the same
        // index.
        for (int i = 0; i < integers.size(); i++) {
            setOfflineNewSign(integers.get(i), titles.get(i));
        }


    }


    /**
     * Updates the title of one new_sign_tbl row by ColID; both callbacks are empty, so a failed
     * update is ignored.
     */
    public void setOfflineNewSign(int id, String title) {

        mDataBase dataBase = new mDataBase(getContext());
        dataBase.createDB();
        ContentValues values = new ContentValues();
        values.put(mDataBase.ColTitle, title);
        dataBase.update("new_sign_tbl", values, mDataBase.ColID, String.valueOf(id), new dbResults() {
            @Override
            public void onError() {

            }

            @Override
            public void onSuccessed() {

            }
        });
        dataBase.close();


    }


    /**
     * Shows the last period time and due date converted to Shamsi when a last time exists or the
     * baby status is 0; otherwise both show dashes.
     */
    private void setTextCycle() {
        String lastTime = (
                (userData.getpLast_time() != null && !userData.getpLast_time().equals(""))
                        || mLocalData.getBabyStatus(getContext()) == 0) ?
                DateManager.toShamsi(userData.getpLast_time()) : "-------";
        String dueDate = ((userData.getpLast_time() != null && !userData.getpLast_time().equals(""))
                || mLocalData.getBabyStatus(getContext()) == 0) ?
                DateManager.toShamsi(userData.getDueDate()) : "-------";
        ((TextView) parent.findViewById(R.id.txtTimeLastTime)).setText(lastTime);
        ((TextView) parent.findViewById(R.id.txtTimeDueDate)).setText(dueDate);

    }
    /**
     * Wires the baby controls. Name, gender and status are written to mLocalData as soon as they
     * change, not through UserSaveInDB.
     */
    public void baby() {
        ((EditText) parent.findViewById(R.id.edtBabyName)).setText(mLocalData.getBabyName(getContext()));
        ((EditText) parent.findViewById(R.id.edtBabyName)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                babyName = s.toString();
                // Same rule as the user name: at least two characters and different from the
                // stored baby name.
                if (!s.toString().equals(mLocalData.getBabyName(getContext())) && s.toString().length() >= 2) {
                    parent.findViewById(R.id.btnSubmitBabyName).setVisibility(View.VISIBLE);
                } else {
                    parent.findViewById(R.id.btnSubmitBabyName).setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Stores babyName and flags pregnancy info as changed; the length check happens only in
        // the watcher.
        parent.findViewById(R.id.btnSubmitBabyName).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            new Setting().HideKeyBoard();
            v.setVisibility(View.GONE);
            mLocalData.setBabyName(getContext(), babyName);
            mLocalData.setPregnancyChangeInfo(parent.getContext(), true);

        });
        // setBabyUi also sets the pregnancy-change flag, so displaying the stored gender sets it
        // too.
        setBabyUi(mLocalData.getBabyGender(getContext()));

        // Gender codes: 0 for boy, 1 for girl and -1 for not known.
        parent.findViewById(R.id.boy).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            setBabyUi(0);
            mLocalData.setBabyGender(getContext(), 0);
        });
        parent.findViewById(R.id.girl).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            setBabyUi(1);
            mLocalData.setBabyGender(getContext(), 1);
        });
        parent.findViewById(R.id.dKnow).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            setBabyUi(-1);
            mLocalData.setBabyGender(getContext(), -1);
        });
        babyStatusStyle();

        // From status 0 or -1, opens FragLiomProfile(1), stores status 1 and requests partner baby
        // stats; from status 1 it goes back to 0. Either way the buttons are restyled and
        // ManageNotifState is created with 0.
        parent.findViewById(R.id.relBorn).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            if (mLocalData.getBabyStatus(getContext()) == 0 || mLocalData.getBabyStatus(getContext()) == -1) {
                MainActivity.getGlobal().FinishFragStartFrag(new FragLiomProfile(1));
                mLocalData.setBabyStatus(getContext(), 1);
                new RequestManager(getContext()).reqPartnerBabyStats();
            } else
                mLocalData.setBabyStatus(getContext(), 0);
            babyStatusStyle();
            new ManageNotifState(parent.getContext(), 0);

        });

        // Mirror of relBorn for status -1: from 0 or 1 it opens FragLiomProfile(-1) and stores -1;
        // from -1 it goes back to 0.
        parent.findViewById(R.id.relLost).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            if (mLocalData.getBabyStatus(getContext()) == 0 || mLocalData.getBabyStatus(getContext()) == 1) {
                MainActivity.getGlobal().FinishFragStartFrag(new FragLiomProfile(-1));
                mLocalData.setBabyStatus(getContext(), -1);
                new RequestManager(getContext()).reqPartnerBabyStats();
            } else
                mLocalData.setBabyStatus(getContext(), 0);

            babyStatusStyle();
            new ManageNotifState(parent.getContext(), 0);

        });
    }

    /**
     * Status -1 highlights imgLost and 1 highlights imgBorn; any other value gives both the
     * theme's outline shape.
     */
    public void babyStatusStyle() {
        if (mLocalData.getBabyStatus(getContext()) == -1) {
            parent.findViewById(R.id.imgLost).setBackgroundResource(R.drawable.shape_purple);
            parent.findViewById(R.id.imgBorn).setBackgroundResource(!mLocalData.getDarkThemeStatus(getContext()) ? R.drawable.shape_cerv_light : R.drawable.shape_cerv_dark);

        } else if (mLocalData.getBabyStatus(getContext()) == 1) {
            parent.findViewById(R.id.imgBorn).setBackgroundResource(R.drawable.shape_purple);
            parent.findViewById(R.id.imgLost).setBackgroundResource(!mLocalData.getDarkThemeStatus(getContext()) ? R.drawable.shape_cerv_light : R.drawable.shape_cerv_dark);

        } else {
            parent.findViewById(R.id.imgBorn).setBackgroundResource(mLocalData.getDarkThemeStatus(getContext()) ? R.drawable.shape_cerv_dark : R.drawable.shape_cerv_light);
            parent.findViewById(R.id.imgLost).setBackgroundResource(!mLocalData.getDarkThemeStatus(getContext()) ? R.drawable.shape_cerv_light : R.drawable.shape_cerv_dark);
        }
    }

    /**
     * -1 highlights dKnow, 0 highlights boy and 1 highlights girl; other keys only set the
     * pregnancy-change flag.
     */
    public void setBabyUi(int key) {
        mLocalData.setPregnancyChangeInfo(parent.getContext(), true);
        switch (key) {

            case -1:
                updateShapesUI(mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.veryDarkSorme,
                        mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.veryDarkSorme,
                        R.color.colorWhite,
                        mLocalData.getDarkThemeStatus(getContext()) ? R.drawable.shape_cerv_dark : R.drawable.shape_cerv_light,
                        mLocalData.getDarkThemeStatus(getContext()) ? R.drawable.shape_cerv_dark : R.drawable.shape_cerv_light,
                        R.drawable.shape_purple);
                break;
            case 0:
                updateShapesUI(R.color.colorWhite,
                        mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.veryDarkSorme,
                        !mLocalData.getDarkThemeStatus(getContext()) ? R.color.veryDarkSorme : R.color.colorWhite,
                        R.drawable.shape_purple,
                        mLocalData.getDarkThemeStatus(getContext()) ? R.drawable.shape_cerv_dark : R.drawable.shape_cerv_light,
                        mLocalData.getDarkThemeStatus(getContext()) ? R.drawable.shape_cerv_dark : R.drawable.shape_cerv_light);
                break;
            case 1:
                updateShapesUI(mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.veryDarkSorme,
                        R.color.colorWhite,
                        mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.veryDarkSorme,
                        mLocalData.getDarkThemeStatus(getContext()) ? R.drawable.shape_cerv_dark : R.drawable.shape_cerv_light,
                        R.drawable.shape_purple,
                        mLocalData.getDarkThemeStatus(getContext()) ? R.drawable.shape_cerv_dark : R.drawable.shape_cerv_light);
                break;
        }
    }


    /**
     * Stores a weight in today's tbl_Events row, whose id is the date parts joined without
     * separators; for example a date string "1403/05/12" gives the id 14030512.
     */
    private void setEventWeight(String w) {
        String cDateId = DateManager.getTodayDateForNotif(true);
        String[] Sdate = cDateId.split("/");
        String dateTolong = (Sdate[0] + Sdate[1] + Sdate[2]);
        mDataBase dataBase = new mDataBase(getContext());
        if (dataBase.checkIfExists("tbl_Events", mDataBase.ColID, dateTolong, -1)) {
            // The weight is bound as a parameter, while the date id is put into the SQL as a bare
            // number.
            String qry = "UPDATE " + "tbl_Events" + " SET " + mDataBase.ColWeight +
                    " = ? where " + mDataBase.ColID + " = " + dateTolong;
            SQLiteDatabase myDataBase = dataBase.getWritableDatabase();
            myDataBase.execSQL(qry, new Object[]{w});
            dataBase.close();

        } else {
            // With no row for today, a new one is inserted with the weight, the id and the
            // organized date.
            ContentValues values = new ContentValues();
            values.put(mDataBase.ColWeight, w);
            values.put(mDataBase.ColID, dateTolong);
            values.put(mDataBase.ColDate, DateManager.toOrganizeDateStatic(cDateId));
            dataBase.insert("tbl_Events", values, null);
            dataBase.close();
        }
    }
}
