/*
 * Shows and saves a form for one doctor's appointment: date, appointment type, doctor name,
 * weight, baby kicks and contractions. onCreateMyView binds the views and seeds the weight from
 * today's event or the user profile. When idMyTime is set, it loads that stored record into
 * modelDoctors, then copies the model into the fields and wires the listeners. Submit checks the
 * required fields in a fixed order, then inserts a new doctor_list row or updates row idMyTime,
 * and moves on to a blank form or the appointment list. The date, type and weight pickers are
 * tracked by ShowDialog and hasFocus, which the back handler checks before it navigates; a
 * question list from the database sits below the form.
 */
package com.rallatia.liommadar.Main.Tools.Doctor;

import android.content.ContentValues;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Calander.FragCalendar;
import com.rallatia.liommadar.Main.Tools.Doctor.MyTime.FragMyTime;
import com.rallatia.liommadar.Main.Tools.Doctor.add_question.AdapterRecyQList;
import com.rallatia.liommadar.Main.Tools.Doctor.add_question.Frag_add;
import com.rallatia.liommadar.Main.Tools.ModelItemTools;
import com.rallatia.liommadar.Main.Tools.RelHeader;
import com.rallatia.liommadar.Main.Tools.ToolsMain.FragTools;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.Other.Statistic.FragStatistics;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.SetRoute;
import com.rallatia.liommadar.Setting.Ads.AdManager;
import com.rallatia.liommadar.Setting.CustomClasses.CustomFragment;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.DB.mDataBase;
import com.rallatia.liommadar._Core.respons.Events.Event;
import com.rallatia.liommadar._Core.respons.UserData;

import ir.metrix.Metrix;

import java.util.ArrayList;
import java.util.List;

public class FragDoctor extends CustomFragment {
    /**
     * Referral types filled by set(); each call appends eleven entries, so it is called once per
     * onCreateMyView.
     */
    List<ModelsTypeDoctor> models = new ArrayList<>();
    /**
     * Question rows loaded by setQuestionList under "my_q"; the same list instance is handed to
     * the RecyclerView adapter.
     */
    List<ModelItemTools> modelItemTools = new ArrayList<>();
    EditText txt_doctorName, txt_babyKick, txt_contractions;
    TextView editText, txt_weight, txtDate;
    /**
     * Starts as an empty model and is replaced through setDefaultModel; when idMyTime is set,
     * setDoctorListWithID fills it before the fields are populated.
     */
    ModelDoctor modelDoctors = new ModelDoctor();
    NestedScrollView nestedScrollView;
    Adapter ada;
    AdapterRecyQList adapter;
    /**
     * Weight in kilograms as a whole-number string; the label shows it with a unit suffix, and
     * every ModelDoctor built here takes it.
     */
    String weight;
    /**
     * hasFocus flips with each tap on the type field; ShowDialog is true while a picker is open,
     * and mBackPressed reads both.
     */
    boolean hasFocus, ShowDialog = false;
    /**
     * date is what InsertDb and UpdateDb write to the date column; back names the screen to return
     * to, and "calendar" is the only value tested.
     */
    String date = "", back = "";
    /**
     * -1 means a new appointment; any other value is the doctor_list row id that is loaded,
     * updated, and used to choose the header and navigation targets.
     */
    int idMyTime = -1;
    boolean openList = false;
    /**
     * Scroll target set by a failed validation; -1 means no scroll.
     */
    int pos = -1;
    /**
     * Fixed _100sdp height that FixedSizeOfRecyclerView applies to the question container when the
     * list is long.
     */
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._100sdp));
    /**
     * events holds today's event filled by setEvents; allEvents and eventList are passed along to
     * Setting.setWeight.
     */
    Event events = new Event();
    List<Event> eventList = new ArrayList<>();
    Event allEvents = new Event();
    UserData userData = new UserData();
    /**
     * A single instance used by the header link, by the post-save jump after an edit and by back
     * navigation; setArgsMyTime gives it its arguments.
     */
    FragMyTime fragMyTime = new FragMyTime();

    /**
     * Each setter returns this so calls can be chained before the fragment is shown, as in new
     * FragDoctor().setBack(back).
     */
    public FragDoctor setBack(String back) {
        this.back = back;
        return this;
    }

    public FragDoctor setDate(String date) {
        this.date = date;
        return this;
    }

    public FragDoctor setIdMyTime(int idMyTime) {
        this.idMyTime = idMyTime;
        return this;
    }

    public FragDoctor setDefaultModel(ModelDoctor modelDoctors) {
        this.modelDoctors = modelDoctors;
        return this;
    }

    @Override
    public void onCreateMyView() {
        new SetRoute(getContext()).CheckRoute("#DOCTOR", 1);
        Metrix.newEvent("qmnez");
        // Pan mode shifts the window to keep the focused field visible, rather than resizing the
        // layout.
        MainActivity.getGlobal().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Must run before any use of the text fields; getWeightFromLocalData writes to txt_weight
        // right after.
        init();
        getWeightFromLocalData();
        editText = (TextView) parent.findViewById(R.id.edit_text);
        nestedScrollView = (NestedScrollView) parent.findViewById(R.id.nestedScrollView);
        // Loads the stored row into modelDoctors so the copy-to-fields block below shows the saved
        // values.
        if (idMyTime != -1)
            new DataBaseAccess().setDoctorListWithID(getContext(), modelDoctors, idMyTime);
        setHeader();
        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);

        // Clears focus and hides the keyboard first so it does not cover the date picker.
        parent.findViewById(R.id.relChooseDate).setOnClickListener(v -> {
            txt_doctorName.clearFocus();
            txt_babyKick.clearFocus();
            txt_contractions.clearFocus();
            editText.clearFocus();
            new Setting().HideKeyBoard();
            addDialog("date");
        });


        // A date passed in from outside is shown and written into the model, so the block below
        // reads the same date back from the model.
        if (!date.equals("")) {
            txtDate.setText(DateManager.toOrganizeDateStatic(DateManager.toShamsi(date)));
            modelDoctors.setDate(date);
        }


        // Null model fields become empty text; date is recomputed from the model date, with a null
        // result turned into "".
        if (idMyTime != -1 || modelDoctors != null) {
            txt_doctorName.setText(modelDoctors.getDoctorName() == null ? "" : modelDoctors.getDoctorName());
            editText.setText(modelDoctors.getAppointmentType() == null ? "" : modelDoctors.getAppointmentType());
            txtDate.setText(modelDoctors.getDate() == null ? "" : DateManager.toShamsi(modelDoctors.getDate()));
            date = DateManager.toOrganizeDateStatic(modelDoctors.getDate()) == null ? "" : DateManager.toOrganizeDateStatic(modelDoctors.getDate());

            // A stored weight replaces the one taken from local data only when the model has one.
            if (modelDoctors.getWeight() != null) {
                txt_weight.setText(modelDoctors.getWeight() == null ? "" : modelDoctors.getWeight() + " کیلوگرم");
                weight = modelDoctors.getWeight() == null ? "" : modelDoctors.getWeight();
            }
            txt_babyKick.setText(modelDoctors.getBabyKick() == null ? "" : modelDoctors.getBabyKick());
            txt_contractions.setText(modelDoctors.getContractions() == null ? "" : modelDoctors.getContractions());
        }


        // Fields are checked in order: date, type, doctor name, weight. Only the first empty one
        // gets the snackbar and the shake; the first three also set pos to 0, so the form scrolls
        // back to the top.
        parent.findViewById(R.id.btn_submit).setOnClickListener(v -> {
            if (txtDate.getText().toString().trim().equals("")) {
                MainActivity.getGlobal().showSnackBar("warning", "لطفا فیلدها را تکمیل کنید", 1500);
                mAnimation.Viberation(parent.findViewById(R.id.relChooseDate));
                pos = 0;
            } else if (editText.getText().toString().trim().equals("")) {
                MainActivity.getGlobal().showSnackBar("warning", "لطفا فیلدها را تکمیل کنید", 1500);
                mAnimation.Viberation(parent.findViewById(R.id.rel_edit_text));
                pos = 0;
            } else if (txt_doctorName.getText().toString().trim().equals("")) {
                MainActivity.getGlobal().showSnackBar("warning", "لطفا فیلدها را تکمیل کنید", 1500);
                mAnimation.Viberation(parent.findViewById(R.id.txt_doctorName));
                pos = 0;
            } else if (txt_weight.getText().toString().trim().equals("")) {
                MainActivity.getGlobal().showSnackBar("warning", "لطفا فیلدها را تکمیل کنید", 1500);
                mAnimation.Viberation(parent.findViewById(R.id.txt_weight));
            } else {
                // Reached only when all four checks pass: an interstitial ad is requested and the
                // success message is shown before the write.
                new AdManager().setAdmobView(null, AdManager.ADMOB_InterstitialAd);
                MainActivity.getGlobal().showSnackBar("accept", "اطلاعات با موفقیت ذخیره شد", 1500);
                // The last argument is the date label's display text, but the date column is
                // filled from the field date in InsertDb and UpdateDb.
                ModelDoctor modelDoctor = new ModelDoctor(weight, txt_babyKick.getText().toString(), txt_contractions.getText().toString(), txt_doctorName.getText().toString(), editText.getText().toString(), txtDate.getText().toString());
                if (idMyTime == -1) {
                    InsertDb(modelDoctor);
                }
                else
                    UpdateDb(modelDoctor);
                // After a new entry a blank form opens with the same back target; after an edit
                // the appointment list opens.
                MainActivity.getGlobal().FinishFragStartFragCustomAnimation(idMyTime == -1 ? new FragDoctor().setBack(back) : fragMyTime, R.anim.slide_in_up, R.anim.slide_in_down);
            }
            // Runs after any outcome; pos is reset, so one failed attempt scrolls at most once.
            if (pos != -1)
                nestedScrollView.smoothScrollTo(0, pos);
            pos = -1;
        });


        txt_babyKick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke saves the whole current text to local data under this field's own
                // key.
                mLocalData.setInformationText(getContext(), s.toString(), "lagad");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        txt_contractions.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Like the baby-kick watcher, this mirrors the contractions text to local data on
                // each change, under a separate key.
                mLocalData.setInformationText(getContext(), s.toString(), "Contraction");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // A tap on the background only hides the keyboard.
        parent.findViewById(R.id.relMain).setOnClickListener(v -> new Setting().HideKeyBoard());
        set();
        // The type field works as a toggle: the first tap shows the backdrop, the picker and the
        // divider line; the next tap hides them all through hideDialog.
        editText.setOnClickListener(view -> {
            hasFocus = !hasFocus;
            parent.findViewById(R.id.back_type).setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            parent.findViewById(R.id.dialog_type).setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            new Setting().HideKeyBoard();
            if (hasFocus) {
                addDialog("type");
                parent.findViewById(R.id.line).setVisibility(View.VISIBLE);
            } else {
                hideDialog();
                parent.findViewById(R.id.line).setVisibility(View.GONE);
            }
        });
        // Clears focus from the typed fields and hides the keyboard before the weight picker
        // opens.
        txt_weight.setOnClickListener(v -> {
            parent.findViewById(R.id.txt_doctorName).clearFocus();
            txt_babyKick.clearFocus();
            txt_contractions.clearFocus();
            editText.clearFocus();
            new Setting().HideKeyBoard();
            addDialog("weight");
        });

        txt_doctorName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The doctor name is mirrored to local data the same way as the other typed
                // fields.
                mLocalData.setInformationText(getContext(), s.toString(), "name_doctor");

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // This closes the type picker and resets hasFocus, so the next tap on the type field
        // reopens it.
        parent.findViewById(R.id.back_type).setOnClickListener(view -> {
            hasFocus = false;
            view.setVisibility(View.GONE);
            parent.findViewById(R.id.dialog_type).setVisibility(View.GONE);
            ((RelativeLayout) parent.findViewById(R.id.dialog_type)).removeAllViews();

        });
        // After the press animation, the current field values and idMyTime are packed into a model
        // and handed to Frag_add; this version passes the field date, not the label text.
        parent.findViewById(R.id.btn_add).setOnClickListener(view -> {
            Setting.OnAnimationEnd(mAnimation.PressClick(view), () -> {
                ModelDoctor modelDoctor = new ModelDoctor(weight, txt_babyKick.getText().toString(), txt_contractions.getText().toString(), txt_doctorName.getText().toString(), editText.getText().toString(), date);
                MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new Frag_add().setDefaultModel(modelDoctor, idMyTime), R.anim.slide_in_up, R.anim.slide_in_down);
            });
        });
        //Q list
        new DataBaseAccess().setQuestionList(getContext(), modelItemTools, "my_q");
        ((RecyclerView) parent.findViewById(R.id.recy_qList)).setLayoutManager(new LinearLayoutManager(getContext()));
        // "main_page" is passed as the adapter's mode string.
        adapter = new AdapterRecyQList(modelItemTools, "main_page");
        ((RecyclerView) parent.findViewById(R.id.recy_qList)).setAdapter(adapter);

        // When questions already exist, the add button and the empty block are hidden, and the
        // edit icon opens the same Frag_add screen.
        if (!modelItemTools.isEmpty()) {
            parent.findViewById(R.id.btn_add).setVisibility(View.GONE);
            parent.findViewById(R.id.QuestionLst).setVisibility(View.GONE);
            parent.findViewById(R.id.imgEditPill).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.imgEditPill).setOnClickListener(view -> {
                Setting.OnAnimationEnd(mAnimation.PressClick(view), () -> {
                    ModelDoctor modelDoctor = new ModelDoctor(weight, txt_babyKick.getText().toString(), txt_contractions.getText().toString(), txt_doctorName.getText().toString(), editText.getText().toString(), date);
                    MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new Frag_add().setDefaultModel(modelDoctor, idMyTime), R.anim.slide_in_up, R.anim.slide_in_down);
                });
            });
        }
        // With four or more questions, the container is fixed to the collapsed height and the
        // continue toggle is shown; with three or fewer, it keeps its layout height.
        if (modelItemTools.size() > 3) {
            ((ImageView) parent.findViewById(R.id.arrow)).setColorFilter(Color.parseColor("#6cdeaf"));
            FixedSizeOfRecyclerView();
            parent.findViewById(R.id.continueRel).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.continueRel).setOnClickListener(v -> {
                // openList flips on each tap, and setContinueList animates to the matching state.
                openList = !openList;
                setContinueList(openList);
            });
        }

        TypeFace();

        // Icon tints follow the dark-theme flag: white when dark, the dark color otherwise.
        new Setting().changeSvgColor(getContext(), (ImageView) parent.findViewById(R.id.imgEditPill), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.veryDarkSorme);
        new Setting().changeSvgColor(getContext(), (ImageView) parent.findViewById(R.id.arrow), !mLocalData.getDarkThemeStatus(getContext()) ? R.color.veryDarkSorme : R.color.colorWhite);
    }

    /**
     * Takes USER_BACK_KEY from the bundle only when it is non-empty, then forwards back to
     * fragMyTime through setArgsMyTime.
     */
    private void getArgs() {
        if (!getStringBundle("USER_BACK_KEY").equals(""))
            back = getStringBundle("USER_BACK_KEY");

        setArgsMyTime();
    }

    /**
     * Binds the five form views; the type field and the scroll view are bound later in
     * onCreateMyView.
     */
    private void init() {
        txt_doctorName = (EditText) parent.findViewById(R.id.txt_doctorName);
        txt_weight = (TextView) parent.findViewById(R.id.txt_weight);
        txt_babyKick = (EditText) parent.findViewById(R.id.txt_babyKick);
        txt_contractions = (EditText) parent.findViewById(R.id.txt_contractions);
        txtDate = (TextView) parent.findViewById(R.id.txtDate);
    }

    /**
     * A new entry gets a title and a left link to the appointment list; an edit gets a different
     * title and no link.
     */
    private void setHeader() {
        RelHeader relHeader = new RelHeader(getContext());
        relHeader.setInfo(idMyTime == -1 ? "وقت دکتر" : "ویرایش اطلاعات", "");
        if (idMyTime == -1) {
            relHeader.setTextLeft("وقت های من", v -> MainActivity.getGlobal().FinishFragStartFragCustomAnimation(fragMyTime, R.anim.slide_in_up, R.anim.slide_in_down));
        }

        relHeader.visibility(1);
        relHeader.ClickOnBack(this, null);

        ((RelativeLayout) parent.findViewById(R.id.relHeader)).addView(relHeader);
    }


    /**
     * Appends eleven referral types with ids 1 to 11.
     */
    public void set() {
        models.add(new ModelsTypeDoctor(1, "سایر"));
        models.add(new ModelsTypeDoctor(2, "سونوگرافی"));
        models.add(new ModelsTypeDoctor(3, "تغذیه"));
        models.add(new ModelsTypeDoctor(4, "روانشناس"));
        models.add(new ModelsTypeDoctor(5, "عمومی"));
        models.add(new ModelsTypeDoctor(6, "ارتوپد"));
        models.add(new ModelsTypeDoctor(7, "چک آپ"));
        models.add(new ModelsTypeDoctor(8, "قلب"));
        models.add(new ModelsTypeDoctor(9, "ماموگرافی"));
        models.add(new ModelsTypeDoctor(10, "اطفال"));
        models.add(new ModelsTypeDoctor(11, "ژنتیک"));
    }

    /**
     * Applies the app typeface to each form text view and to the submit button.
     */
    public void TypeFace() {
        Setting.setTypeFace(((TextView) parent.findViewById(R.id.txtDate)));
        Setting.setTypeFace(editText);
        Setting.setTypeFace(txt_doctorName);
        Setting.setTypeFace(txt_weight);
        Setting.setTypeFace(txt_babyKick);
        Setting.setTypeFace(txt_contractions);
        Setting.setTypeFace(((TextView) parent.findViewById(R.id.btn_submit)));
    }

    /**
     * Adds _5sdp side margins and _7sdp top and bottom margins to the fixed-height params, then
     * applies them to the question container.
     */
    private void FixedSizeOfRecyclerView() {
        params.setMargins((int) MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp), (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._7sdp), (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp), (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._7sdp));
        parent.findViewById(R.id.relQues).setLayoutParams(params);
    }


    /**
     * Writes five model values plus the field date as a new doctor_list row; the database is
     * created or opened before the write and closed after it.
     */
    private void InsertDb(ModelDoctor m) {
        mDataBase db = new mDataBase(getContext());
        db.createDB();
        ContentValues values = new ContentValues();
        values.put(mDataBase.ColappointmentType, m.getAppointmentType());
        values.put(mDataBase.ColBabyKick, m.getBabyKick());
        values.put(mDataBase.ColContractions, m.getContractions());
        values.put(mDataBase.ColDoctorName, m.getDoctorName());
        values.put(mDataBase.ColWeight, m.getWeight());
        values.put(mDataBase.ColDate, date);
        db.insert("doctor_list", values, null);
        db.close();
    }

    /**
     * Same columns as InsertDb plus the state column, written to the row whose ID column equals
     * idMyTime.
     */
    private void UpdateDb(ModelDoctor m) {
        mDataBase db = new mDataBase(getContext());
        db.createDB();
        ContentValues values = new ContentValues();
        values.put(mDataBase.ColappointmentType, m.getAppointmentType());
        values.put(mDataBase.ColBabyKick, m.getBabyKick());
        values.put(mDataBase.ColContractions, m.getContractions());
        values.put(mDataBase.ColDoctorName, m.getDoctorName());
        values.put(mDataBase.ColWeight, m.getWeight());
        values.put(mDataBase.ColDate, date);
        values.put(mDataBase.ColState, Integer.valueOf(m.getState()));
        db.update("doctor_list", values, mDataBase.ColID, String.valueOf(idMyTime), null);
        db.close();
    }

    /**
     * Empties and hides all three picker containers and the divider line; hasFocus is not changed
     * here.
     */
    public void hideDialog() {
        ShowDialog = false;
        ((RelativeLayout) parent.findViewById(R.id.dialog_weight)).removeAllViews();
        parent.findViewById(R.id.dialog_weight).setVisibility(View.GONE);
        parent.findViewById(R.id.line).setVisibility(View.GONE);
        ((RelativeLayout) parent.findViewById(R.id.dialog_date)).removeAllViews();
        parent.findViewById(R.id.dialog_date).setVisibility(View.GONE);
        ((RelativeLayout) parent.findViewById(R.id.dialog_type)).removeAllViews();
        parent.findViewById(R.id.dialog_type).setVisibility(View.GONE);
    }

    /**
     * Sets ShowDialog before any branch, so back closes the picker instead of leaving the screen.
     */
    public void addDialog(String state) {
        ShowDialog = true;
        switch (state) {

            case "date":
                // Containers are emptied before adding, so repeated taps never stack more than one
                // picker view.
                parent.findViewById(R.id.dialog_date).setVisibility(View.VISIBLE);
                ((RelativeLayout) parent.findViewById(R.id.dialog_date)).removeAllViews();
                ((RelativeLayout) parent.findViewById(R.id.dialog_date)).addView(new RelDialogChooseDate(getContext(), FragDoctor.this));
                break;

            case "weight":
                // The weight picker is an activity dialog; its callback clears ShowDialog, stores
                // the chosen weight, updates the label and saves the value to local data.
                MainActivity.getGlobal().setWeightDialog(weight, w -> {
                    ShowDialog = false;
                    weight = w;
                    txt_weight.setText(w + " کیلوگرم");
                    mLocalData.setInformationText(getContext(), w, "weight");
                });
                break;

            case "type":
                ((RelativeLayout) parent.findViewById(R.id.dialog_type)).removeAllViews();
                parent.findViewById(R.id.dialog_type).setVisibility(View.VISIBLE);
                ((RelativeLayout) parent.findViewById(R.id.dialog_type)).addView(new RelDialogTypeOfReferral(getContext(), FragDoctor.this));
                // After the type picker is added, the type field's container is given a resize
                // transition.
                new Setting().TransitionResize(parent.findViewById(R.id.rel_edit_text));
                break;

        }
    }

    /**
     * Opening turns the arrow to 270 degrees and calls expand with 500 and _250sdp; closing calls
     * collapse with 500 and _150sdp and turns it back to 90.
     */
    private void setContinueList(boolean openThis) {
        if (openThis) {
            parent.findViewById(R.id.arrow).setRotation(270);
            FragStatistics.expand(parent.findViewById(R.id.relQues), 500, (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._250sdp));
            ((TextView) parent.findViewById(R.id.continueTxt)).setText("بستن لیست");
        } else {
            FragStatistics.collapse(parent.findViewById(R.id.relQues), 500, (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._150sdp));
            parent.findViewById(R.id.arrow).setRotation(90);
            ((TextView) parent.findViewById(R.id.continueTxt)).setText("ادامه لیست");
        }
    }


    private void getWeightFromLocalData() {
        new DataBaseAccess().setUserProperties(parent.getContext(), userData);
        // This local date shadows the field, so the form's date is left untouched.
        String date = DateManager.getTodayDateForNotif(false);
        new DataBaseAccess().setEvents(getContext(), events, date, null);
        new Setting().setWeight(getContext(), allEvents, eventList, events, DateManager.getTodayDateForNotif(true), true);
        // The weight comes from today's event first, then the user profile, then the default "50";
        // empty and "0" count as missing. Values are parsed as float and cut to an int, so "62.7"
        // becomes "62".
        if (events.getWeight() != null && !events.getWeight().equals("") && !events.getWeight().equals("0"))
            weight = String.valueOf((int) Float.parseFloat(events.getWeight()));

        else if (userData.getWeight() != null && !userData.getWeight().equals("") && !userData.getWeight().equals("0"))
            weight = String.valueOf((int) Float.parseFloat(userData.getWeight()));

        else
            weight = "50";

        txt_weight.setText(weight + " کیلوگرم");
    }


    /**
     * Stores back under USER_BACK_KEY and passes this fragment's bundle to fragMyTime.
     */
    private void setArgsMyTime() {
        setStringBundle("USER_BACK_KEY", back);
        fragMyTime.setArguments(getBundle());
    }

    @Override
    public void mBackPressed() {
        // The first back press with a picker open only closes it and clears both flags.
        if (ShowDialog || hasFocus == true) {
            hideDialog();
            ShowDialog = false;
            hasFocus = false;
            return;
        }
        // Otherwise it leaves for the calendar when back is "calendar"; if not, it goes to the
        // tools screen for a new entry and to the appointment list for an edit.
        if (back.equals("calendar"))
            MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragCalendar(), R.anim.slide_in_up, R.anim.slide_in_down);
        else
            MainActivity.getGlobal().FinishFragStartFragCustomAnimation(idMyTime == -1 ? new FragTools() : fragMyTime, R.anim.slide_in_up, R.anim.slide_in_down);
    }

    @Override
    public int layout() {
        return R.layout.frag_doctor;
    }
}
