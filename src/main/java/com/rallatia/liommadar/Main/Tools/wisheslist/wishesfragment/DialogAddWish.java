/*
 * A full-screen panel for adding a new wish or editing an existing one. Both constructors inflate
 * the same layout and call setupWishDialog, which edits a fresh WishesListModel copy and not the
 * one passed in; the text watchers and owner toggles write into that copy. The year, month and day
 * pickers report into three fields that are shown as "year / month / day" in the date text.
 * Confirm checks that date and content are filled, saves the copy with the add-or-edit flag, tells
 * the pager the owner value and closes. Back closes the date card first if it is open, and only
 * otherwise hides the whole panel.
 */
package com.rallatia.liommadar.Main.Tools.wisheslist.wishesfragment;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.rallatia.liommadar.Main.Tools.wisheslist.wishesmodel.WishesListModel;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomRel;
import com.rallatia.liommadar.Setting.DatesCallBack;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;

public class DialogAddWish extends CustomRel {
    /**
     * Date parts shown in the date text. They start at 0 and are set by the picker callbacks or,
     * in edit mode, by setValue.
     */
    int year, month, day;
    EditText edValue, edValue3;
    TextView edValue2;
    /**
     * True while the date card is open, so onBackPressed closes the card instead of the panel.
     */
    boolean isDialog = false;
    ToggleButton btnMychildWish, btnMyselfWish;
    WishesListModel wishesListModel;

    IUpdateMyViewPager iUpdateMyViewPager;
    /**
     * Add mode: the copy starts empty and confirm saves it with status false.
     */
    public DialogAddWish(Context context, IUpdateMyViewPager iUpdateMyViewPager) {
        super(context, R.layout.dialog_add_wish);
        this.iUpdateMyViewPager = iUpdateMyViewPager;
        setupWishDialog(false);
    }

    /**
     * Edit mode: the given wish fills the fields and confirm saves with status true.
     */
    public DialogAddWish(Context context,WishesListModel wishesListModel, IUpdateMyViewPager iUpdateMyViewPager) {
        super(context, R.layout.dialog_add_wish);
        this.iUpdateMyViewPager = iUpdateMyViewPager;
        this.wishesListModel = wishesListModel;
        setupWishDialog(true);
    }


    /**
     * status true means edit mode. The pickers are set up before setValue runs, so the parsed date
     * can be applied to them.
     */
    private void setupWishDialog(boolean status)
    {
        WishesListModel wishesListMd= new WishesListModel();



        edValue = findViewById(R.id.edittxt_wishful_name);
        edValue2 = findViewById(R.id.txtview_wish_date);
        edValue3 = findViewById(R.id.edittxt_wish_content);

        btnMyselfWish = findViewById(R.id.btn_myself_wish);
        btnMychildWish = findViewById(R.id.btn_mychild_wish);
        setupDateDialog();


        // Copies id, owner, achieved flag, name and content into the copy. The date is not copied
        // here; it is taken from the date text on confirm. setValue runs before the text watchers
        // are added, so its setText calls do not pass through them.
        if (status) {
            wishesListMd.setId(wishesListModel.getId());
            wishesListMd.setWishOwner(wishesListModel.isWishOwner());
            wishesListMd.setWishAchieve(wishesListModel.getWishAchieve());
            wishesListMd.setWishfulName(wishesListModel.getWishfulName());
            wishesListMd.setWishContent(wishesListModel.getWishContent());
            setValue();
        }



        Setting.setTypeFace((TextView) findViewById(R.id.add_wish_title));

        edValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                wishesListMd.setWishfulName(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Opening the date card sets isDialog, writes the current parts into the date text so it
        // is not empty on confirm, and hides the keyboard.
        edValue2.setOnClickListener(view ->
        {
            isDialog = true;
            findViewById(R.id.cardDate).setVisibility(VISIBLE);
            findViewById(R.id.cardDate).animate().translationY(0).setInterpolator(new AccelerateDecelerateInterpolator()).start();
            findViewById(R.id.btn_confirm_date).setVisibility(VISIBLE);
            findViewById(R.id.imgShadow).setVisibility(VISIBLE);
            edValue2.setText(year + " / " + month +" / " + day);
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edValue2.getWindowToken(), 0);
        });

        // Hides only this button; the card itself is closed through onBackPressed.
        findViewById(R.id.btn_confirm_date).setOnClickListener(view ->
        {
            view.setVisibility(GONE);
        });


        // Tapping the shade while the card is open runs onBackPressed, which closes the card
        // because isDialog is true.
        findViewById(R.id.imgShadow).setOnClickListener(view ->
        {
            view.setVisibility(GONE);
            onBackPressed();
        });

        edValue3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                wishesListMd.setWishContent(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // Either branch ends with this toggle checked, the other unchecked and owner 0, so a tap
        // never leaves both toggles off.
        btnMyselfWish.setOnClickListener(view ->
        {
            if (btnMyselfWish.isChecked()){
                wishesListMd.setWishOwner(0);
                btnMyselfWish.setChecked(true);
                btnMychildWish.setChecked(false);
            }else
            {
                wishesListMd.setWishOwner(0);
                btnMychildWish.setChecked(false);
                btnMyselfWish.setChecked(true);
            }
        });

        // Either branch ends with this toggle checked and owner 1. In add mode the owner stays at
        // the model's default until one of the toggles is tapped.
        btnMychildWish.setOnClickListener(view ->
        {
            if (btnMyselfWish.isChecked()){
                wishesListMd.setWishOwner(1);
                btnMychildWish.setChecked(true);
                btnMyselfWish.setChecked(false);
            }else
            {
                wishesListMd.setWishOwner(1);
                btnMyselfWish.setChecked(false);
                btnMychildWish.setChecked(true);
            }
        });
        new Setting().changeSvgColor(getContext(),(ImageView) findViewById(R.id.btn_back_add_wish),mLocalData.getDarkThemeStatus(getContext())?R.color.colorWhite:R.color.DrakBlueThem);
        findViewById(R.id.btn_back_add_wish).setOnClickListener(view -> {
            onBackPressed();
        });
        findViewById(R.id.btn_confirm_add_wish).setOnClickListener(view -> {
            // If the date or the content is empty, nothing is saved and both fields shake.
            if (edValue2.getText().toString().equals("") || edValue3.getText().toString().equals("")) {
                mAnimation.Viberation(edValue2);
                mAnimation.Viberation(edValue3);
                return;
            }
            // The date is taken from the text, e.g. "1400 / 5 / 9". The save gets status to choose
            // add or edit, then the pager is told the owner value so it can refresh, and the panel
            // closes.
            wishesListMd.setWishDate(edValue2.getText().toString());
            DataBaseAccess.addWish(getContext(),wishesListMd,status);
            iUpdateMyViewPager.update(wishesListMd.isWishOwner());

            onBackPressed();
        });

        findViewById(R.id.btn_cancel_add_wish).setOnClickListener(view -> {
            onBackPressed();
        });




    }

    private void setValue() {
        edValue.setText(wishesListModel.getWishfulName());
        edValue2.setText(wishesListModel.getWishDate());
        edValue3.setText(wishesListModel.getWishContent());

        if (wishesListModel.isWishOwner()== 0)
        {
            btnMyselfWish.setChecked(true);
            btnMychildWish.setChecked(false);
        }else
        {
            btnMyselfWish.setChecked(false);
            btnMychildWish.setChecked(true);
        }

        // The stored date must split on "/" into at least three numeric parts once spaces are
        // removed: "1400 / 5 / 9" gives ["1400","5","9"]. Otherwise parseInt or the index throws.
        // The year, month and day parts are all applied here.
        String[] dateArray = wishesListModel.getWishDate().replace(" ", "").split("/");
        ((NumberPicker)findViewById(R.id.npYear)).setValue(Integer.parseInt(dateArray[0]));
        ((NumberPicker)findViewById(R.id.npMonth)).setValue(Integer.parseInt(dateArray[1]));
        ((NumberPicker)findViewById(R.id.npDay)).setValue(Integer.parseInt(dateArray[2]));
        // Keeping the parts in these fields makes the date text, rebuilt on open or back, match
        // the stored date.
        year = Integer.parseInt(dateArray[0]);
        month = Integer.parseInt(dateArray[1]);
        day = Integer.parseInt(dateArray[2]);
    }

    /**
     * Each picker callback updates one part and rewrites the whole date text from all three. For
     * example, a month change to 6 on 1400 / 5 / 9 gives "1400 / 6 / 9".
     */
    private void setupDateDialog()
    {
        new Setting().onSetDatePicker(getContext(), findViewById(R.id.npYear), findViewById(R.id.npMonth), findViewById(R.id.npDay), true, 50, true, new DatesCallBack() {
            @Override
            public void year(int year) {
                DialogAddWish.this.year = year;
                edValue2.setText(year + " / " + month + " / " + day);
            }

            @Override
            public void month(int month) {
                DialogAddWish.this.month = month;
                edValue2.setText(year + " / " + month + " / " + day);
            }

            @Override
            public void day(int day) {
                DialogAddWish.this.day = day;
                edValue2.setText(year + " / " + month + " / " + day);

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isDialog) {
            findViewById(R.id.cardDate).setVisibility(GONE);
            findViewById(R.id.cardDate).animate().translationY(getHeight()).setInterpolator(new AccelerateInterpolator(5)).start();
            findViewById(R.id.imgShadow).setVisibility(GONE);
            isDialog = false;
            Setting setting = new Setting();
            setting.TransitionResize(this);
            edValue2.setText(year + " / " + month + " / " + day);
        } else {
            MainActivity.getGlobal().HideMyRelDialog();
        }

    }





}
