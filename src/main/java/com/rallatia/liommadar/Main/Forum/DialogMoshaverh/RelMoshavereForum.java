/*
 * Shows a forum counselling dialog: a grid of counselling items loaded from offline data, an
 * optional discount code with a copy action, a description and a close button. The constructor
 * fills it from a ResultMoshavere in three fixed steps. styleAndInit finds and styles the views,
 * InitializeValue binds data to them, and setClick attaches listeners. The later steps read fields
 * the first one assigns, so that order must hold.
 */
package com.rallatia.liommadar.Main.Forum.DialogMoshaverh;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Moshavere.MoshavereList.RelItemMoshavere;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomAdapter;
import com.rallatia.liommadar.Setting.CustomClasses.CustomRel;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.respons.MoshavereDialog.ResultMoshavere;
import com.rallatia.liommadar._OfflineData.OffLineData;

public class RelMoshavereForum extends CustomRel {

    ImageView imgClose, imgCopy;
    LinearLayout linCode, linOffCode;
    TextView txtDescription, txtOffCode;
    /**
     * Taken from Setting.isDark() and used only for the code box background; the close icon tint
     * is chosen separately.
     */
    boolean darkTheme;
    Setting setting = new Setting();
    ResultMoshavere resultMoshavere;
    /**
     * Stored from the constructor but not read by any method here.
     */
    boolean isMain;

    public RelMoshavereForum(Context context, ResultMoshavere resultMoshavere, boolean isMain) {
        super(context, R.layout.rel_dialog_moshaver_forum);
        this.resultMoshavere = resultMoshavere;
        this.isMain = isMain;

        styleAndInit();
        InitializeValue();
        setClick();
    }

    @Override
    public void styleAndInit() {
        darkTheme = Setting.isDark();
        txtOffCode = findViewById(R.id.txtOffCode);
        imgCopy = findViewById(R.id.imgCopy);
        linCode = findViewById(R.id.linCode);
        linOffCode = findViewById(R.id.linOffCode);
        txtDescription = findViewById(R.id.txtDescription);
        imgClose = findViewById(R.id.imgClose);
        Setting.setTypeFace((TextView) findViewById(R.id.txtOffCode));

        // The code box is dark blue in dark theme and white otherwise, with _5sdp rounded corners.
        findViewById(R.id.linCode).setBackground(Setting.setBackGradiantFullRad(getContext(), darkTheme ? Color.parseColor("#253858") : Color.parseColor("#FFFFFF"), darkTheme ? Color.parseColor("#253858") : Color.parseColor("#FFFFFF"), MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp)));
        imgClose.setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#55000000"), Color.parseColor("#55000000"), MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp)));
        // The tint comes from the stored dark-theme flag: white icon when it is on, dark blue when
        // it is off.
        new Setting().changeSvgColor(getContext(), imgClose, mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.DrakBlueThem);
    }

    @Override
    public void InitializeValue() {
        new CustomAdapter.RecyclerBuilder<>(getContext(), (RecyclerView) findViewById(R.id.rvMoshavereList),
                new OffLineData().setOfflineMoshavere())
                .setView(() -> new RelItemMoshavere(getContext()))
                .setBind((position, list, moshavere, viewType, adapter) -> {
                    moshavere.onStart(list.get(position));
                }).spanSize(true, 4, (position) -> {
            if (position == 4) {
                return 4;
            } else {
                return 2;
            }
        }).build();


        // An empty code hides the whole code row. The text is still set, and getCode must not
        // return null here.
        linOffCode.setVisibility(resultMoshavere.getCode().equals("") ? View.GONE : View.VISIBLE);
        txtOffCode.setText(resultMoshavere.getCode());
        txtDescription.setText(resultMoshavere.getText());
    }

    @Override
    public void setClick() {
        linCode.setOnClickListener(v -> {
            // Copies the text currently displayed, which is the code set in InitializeValue.
            Setting.CopyTextInClipBoard(getContext(), txtOffCode.getText().toString());
        });

        imgClose.setOnClickListener(view -> {
            // Closing goes through the main activity, which hides its dialogs, not just this view.
            MainActivity.getGlobal().hideMainDialogs();
        });
    }
}
