package com.rallatia.liommadar.Dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.Main.Tools.Diagnosis.Prevent.ModelPrevent;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar._Core.respons.HobbiesV2.Hobbies_V2;

/**
 * The app's message box, shown through MainActivity.ShowMessageBox and closed with
 * MainActivity.HideMessageBox. Built fresh for each message and filled by one of the builder
 * methods, each of which returns the box so the call can be passed straight to ShowMessageBox:
 * ExitButton / ExitButtonWithClick (a notice with one button), ButtonWithListeners (a question with
 * two), DialogNotIsBuyPackage, showDialogTracking, and the single setters (setDesc, setTextBtnOk,
 * onOkClick, ...). Until a method says otherwise both buttons show and both close the box; a tap
 * on the dim background closes it too.
 */
public class RelMessageBox extends RelativeLayout {

    private static final String OK_COLOR = "#17bd79";

    private final TextView txtTitle, txtDesc, btnOkay, btnCancle;
    private final ImageView imgIconRound;

    public RelMessageBox(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.rel_message_box, this, true);
        txtTitle = findViewById(R.id.txtTitle);
        txtDesc = findViewById(R.id.txtDesc);
        btnOkay = findViewById(R.id.btnOkay);
        btnCancle = findViewById(R.id.btnCancle);
        imgIconRound = findViewById(R.id.imgIconRound);
        style();

        txtTitle.setVisibility(GONE);
        imgIconRound.setVisibility(GONE);
        findViewById(R.id.imgBack).setOnClickListener(v -> MainActivity.getGlobal().HideMessageBox());
        onOkClick(v -> {
            mAnimation.PressClick(v);
            MainActivity.getGlobal().HideMessageBox();
        });
        onCancelClick(v -> {
            mAnimation.PressClick(v);
            MainActivity.getGlobal().HideMessageBox();
        });
    }

    private void style() {
        boolean dark = Setting.isDark();
        float radius = 16 * getResources().getDisplayMetrics().density;
        findViewById(R.id.linMessageBox).setBackground(Setting.setBackGradiantFullRad(getContext(),
                Color.parseColor(dark ? "#253858" : "#FFFFFF"), Color.parseColor(dark ? "#253858" : "#FFFFFF"), radius));
        txtTitle.setTextColor(Color.parseColor(dark ? "#FFFFFF" : "#424242"));
        txtDesc.setTextColor(Color.parseColor(dark ? "#FFFFFF" : "#424242"));
        btnCancle.setTextColor(Color.parseColor(dark ? "#FFFFFF" : "#424242"));
        setOkColor(OK_COLOR);
        btnCancle.setBackground(Setting.setBackWithStroke(getContext(), Color.TRANSPARENT,
                Color.parseColor(dark ? "#FFFFFF" : "#9e9e9e"), radius));
        Setting.setTypeFace(txtDesc);
    }

    private void setOkColor(String color) {
        float radius = 16 * getResources().getDisplayMetrics().density;
        btnOkay.setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor(color), Color.parseColor(color), radius));
    }

    /**
     * The title and icon of a notice: "connectionError", "error" and "info" have their own, any
     * other text is shown as the title itself.
     */
    private void setType(String type) {
        switch (type) {
            case "connectionError":
                setTitle("خطا در اتصال");
                setIconTitle(R.drawable.yellow_alert);
                break;
            case "error":
                setTitle("خطا");
                setIconTitle(R.drawable.red_alert);
                break;
            case "info":
                setTitle("راهنما");
                setIconTitle(R.drawable.yellow_alert);
                break;
            default:
                setTitle(type);
                setIconTitle(R.drawable.red_alert);
                break;
        }
    }

    private void setTitle(String title) {
        txtTitle.setText(title);
        txtTitle.setVisibility(title.equals("") ? GONE : VISIBLE);
    }

    /**
     * A notice with a single "OK" button that closes the box.
     */
    public RelMessageBox ExitButton(String type, String message) {
        setType(type);
        setDesc(message);
        btnCancle.setVisibility(GONE);
        return this;
    }

    /**
     * A notice with a single button that runs click (which closes the box itself if it should).
     */
    public RelMessageBox ExitButtonWithClick(String type, String message, OnClickListener click) {
        ExitButton(type, message);
        onOkClick(click);
        return this;
    }

    /**
     * A question with two buttons. showCancel false leaves only the first. The title is hidden when
     * empty.
     */
    public RelMessageBox ButtonWithListeners(boolean showCancel, String title, String message, String okText, String cancelText,
                                             OnClickListener okClick, OnClickListener cancelClick) {
        setTitle(title);
        setDesc(message);
        setTextBtnOk(okText);
        setTextBtnCancel(cancelText);
        onOkClick(okClick);
        onCancelClick(cancelClick);
        btnCancle.setVisibility(showCancel ? VISIBLE : GONE);
        return this;
    }

    /**
     * As the other ButtonWithListeners, with the first button's colour ("#RRGGBB") and an icon.
     */
    public RelMessageBox ButtonWithListeners(boolean showCancel, String title, String message, String okText, String cancelText,
                                             OnClickListener okClick, OnClickListener cancelClick, String okColor, int icon) {
        ButtonWithListeners(showCancel, title, message, okText, cancelText, okClick, cancelClick);
        setOkColor(okColor);
        setIconTitle(icon);
        return this;
    }

    /**
     * Tells that the item belongs to a package not bought yet; buyClick starts the purchase.
     */
    public RelMessageBox DialogNotIsBuyPackage(Hobbies_V2 item, OnClickListener buyClick) {
        setTitle(item.getTitle() != null ? item.getTitle() : "");
        setIconTitle(R.drawable.yellow_alert);
        setDesc("عزیزم این محتوا مخصوص بسته ویژه ست، برای دیدنش باید اول بسته رو تهیه کنی.");
        setTextBtnOk("خرید بسته");
        setTextBtnCancel("انصراف");
        onOkClick(buyClick);
        return this;
    }

    /**
     * The weekly suggestion: a picture, the text and a button that opens the suggested tool; the
     * second button puts it off.
     */
    public RelMessageBox showDialogTracking(String desc, OnClickListener click, int image, String buttonText) {
        setIconTitle(image);
        setDesc(desc);
        setTextBtnOk(buttonText);
        setTextBtnCancel("بعدا");
        onOkClick(click);
        return this;
    }

    /**
     * A prevention tip: its picture and text, with one button that closes the box.
     */
    public RelMessageBox preventDialog(ModelPrevent modelPrevent) {
        setIconTitle(modelPrevent.getImg());
        setDesc(modelPrevent.getText());
        btnCancle.setVisibility(GONE);
        return this;
    }

    public RelMessageBox setDesc(String desc) {
        txtDesc.setText(desc);
        return this;
    }

    public RelMessageBox setIconTitle(int icon) {
        imgIconRound.setImageResource(icon);
        imgIconRound.setVisibility(VISIBLE);
        return this;
    }

    public RelMessageBox setTextBtnOk(String text) {
        btnOkay.setText(text);
        return this;
    }

    public RelMessageBox setTextBtnCancel(String text) {
        btnCancle.setText(text);
        return this;
    }

    public RelMessageBox onOkClick(OnClickListener click) {
        btnOkay.setOnClickListener(click);
        return this;
    }

    public RelMessageBox onCancelClick(OnClickListener click) {
        btnCancle.setOnClickListener(click);
        return this;
    }
}
