/*
 * onCreateView loads the stored user profile into userData, then style and init build the screen
 * and wire its two buttons. The invite button checks, in order, that a name was typed, that the
 * account has a bot token and that there is a network connection. Only then does savePartnerName
 * write the name to the local profile row; after a successful write it sends the profile to the
 * server and opens the code dialog. Back goes to the page chosen through setBack.
 */
package com.rallatia.liommadar.Other.Partner;

import android.content.ContentValues;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallatia.liommadar.Dialog.RelMessageBox;
import com.rallatia.liommadar.Main.Forum.ProfileForum.FragProfileTalar;
import com.rallatia.liommadar.Main.Main.FragMain;
import com.rallatia.liommadar.Main.Tools.ToolsMain.FragTools;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.DB.dbResults;
import com.rallatia.liommadar._Core.DB.mDataBase;
import com.rallatia.liommadar._Core.RequestManager;
import com.rallatia.liommadar._Core.respons.UserData;

/**
 * The partner ("همیار عشق") screen: the user names her partner, her pregnancy details are sent to
 * the server for the partner bot (RequestManager.partnerNewData), and the partner dialog gives the
 * code and the invitation to share. The code is the account's bot token, so a user who has not
 * logged in is sent to the login dialog first.
 */
public class FragPartner extends mFragment {
    View parent;
    /**
     * Filled from the local database in onCreateView; both the name field and the token check read
     * it.
     */
    UserData userData = new UserData();
    /**
     * Where back goes: "profile", "tools", "main", or "" for the current footer page.
     */
    String back = "";

    public FragPartner setBack(String back) {
        // Returns this so that it can be chained when the fragment is created, for example new
        // FragPartner().setBack("tools").
        this.back = back;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.frag_partner, container, false);
        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
        // Must run before init, which fills the name field from userData, and before any click
        // reads the token.
        new DataBaseAccess().setUserProperties(getContext(), userData);
        style();
        init();
        return parent;
    }

    private void style() {
        // The top fade runs from a theme colour to transparent, with one colour for the dark theme
        // and another for the light one.
        parent.findViewById(R.id.imgFadeTop).setBackground(Setting.setBackGradiantFullRadTB(getContext(), Color.parseColor(mLocalData.getDarkThemeStatus(getContext()) ? "#1B2757" : "#EED8C6"), android.R.color.transparent, 0));
        new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.imgBack), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.DrakBlueThem);
        Setting.setTypeFace((TextView) parent.findViewById(R.id.txtTitle));
        Setting.setTypeFace((TextView) parent.findViewById(R.id.txtDescription));
        Setting.setTypeFace((TextView) parent.findViewById(R.id.btnInvite));
        parent.findViewById(R.id.btnInvite).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#17bd79"), Color.parseColor("#17bd79"),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp)));
    }

    private void init() {
        ((TextView) parent.findViewById(R.id.txtTitle)).setText("همیار عشق");
        ((TextView) parent.findViewById(R.id.txtDescription)).setText("با همیار عشق همسرت از حال و احوالت، هفته بارداری و تغییرات بدنت با خبر میشه و بهش یادآوری میکنیم که بیشتر هواتو داشته باشه \u2764\uFE0F" +
                "\nاسم همسرت رو بنویس و بعد کد اختصاصیت رو براش بفرست تا تو ربات تلگرام یا گپ همیار عشق ثبتش کنه.");
        // Fills the field only when a name is already stored.
        if (userData.getPartnerName() != null)
            ((EditText) parent.findViewById(R.id.edtPartnerName)).setText(userData.getPartnerName());

        // Back runs when the press animation ends, not at the tap itself.
        parent.findViewById(R.id.imgBack).setOnClickListener(v -> Setting.OnAnimationEnd(mAnimation.PressClick(v), this::mBackPressed));
        parent.findViewById(R.id.btnInvite).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            // Trimmed, so a name made only of spaces counts as empty.
            String partnerName = ((EditText) parent.findViewById(R.id.edtPartnerName)).getText().toString().trim();
            if (partnerName.equals("")) {
                mAnimation.Viberation(parent.findViewById(R.id.edtPartnerName));
                MainActivity.getGlobal().showSnackBar("warning", "اسم همسرت رو بنویس", 1500);
                return;
            }
            new Setting().HideKeyBoard();
            // The bot token comes with the account, so there is no code before logging in.
            if (userData.getTokenBot().equals("")) {
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonWithListeners(true, "همیار عشق",
                        "برای گرفتن کد همیار عشق اول باید وارد حسابت بشی", "ورود به حساب", "بعدا",
                        view -> {
                            MainActivity.getGlobal().HideMessageBox();
                            // Closes the message box before opening the login dialog.
                            MainActivity.getGlobal().MainDiallog("loginDialog", -1, null, false, -1);
                        },
                        view -> MainActivity.getGlobal().HideMessageBox()));
                return;
            }
            // Checked before anything is stored, so an offline tap changes neither the database
            // nor the server.
            if (!new Setting().isNetworkConnect()) {
                MainActivity.getGlobal().showSnackBar("warning", "لطفا از متصل بودن اینترنتت مطمئن شو ", 1500);
                return;
            }
            savePartnerName(partnerName);
        });
    }

    /**
     * partnerNewData reads the profile from tbl_User_Properties, so the name is stored there first.
     */
    private void savePartnerName(String partnerName) {
        // The in-memory copy takes the new name before the write, whether or not the write
        // succeeds.
        userData.setPartnerName(partnerName);
        mDataBase db = new mDataBase(getContext());
        db.createDB();
        ContentValues contentValues = new ContentValues();
        contentValues.put(mDataBase.ColPartnerName, partnerName);
        // Updates only the profile row whose ColID is 1.
        db.update("tbl_User_Properties", contentValues, mDataBase.ColID, String.valueOf(1), new dbResults() {
            @Override
            public void onSuccessed() {
                // The request and the dialog follow only a successful write, so the server reads
                // the name that was just stored.
                new RequestManager(getContext()).partnerNewData();
                // The bot token is passed as the dialog's first argument, and it is the code the
                // partner registers.
                MainActivity.getGlobal().MainDiallog(userData.getTokenBot(), 0, null, false, -123456);
            }

            @Override
            public void onError() {
                MainActivity.getGlobal().showSnackBar("reject", "ذخیره نشد، دوباره امتحان کن", 1500);
            }
        });
        db.close();
    }

    @Override
    public void mBackPressed() {
        super.mBackPressed();
        // Any value other than the three named ones falls through to the default, as the empty
        // string does.
        switch (back) {
            case "profile":
                MainActivity.getGlobal().FinishFragStartFrag(new FragProfileTalar());
                break;
            case "tools":
                MainActivity.getGlobal().FinishFragStartFrag(new FragTools());
                break;
            case "main":
                MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
                break;
            default:
                // Reopens whichever page the footer currently has selected.
                MainActivity.getGlobal().FinishFragStartFrag(MainActivity.getGlobal().getCurrentPage());
                break;
        }
    }
}
