/*
 * Rating panel for a consultant doctor, shown by FragMessageMoshaver. It inflates its layout into
 * itself, loads the doctor's image, tracks the star value in rate, and on send posts
 * help/doctorRate with the doctor's id and that rate. A successful result thanks the user and asks
 * the parent to close both the end dialog and the send-message box. A false result or a request
 * error shows an error snackbar and leaves the panel open.
 */
package com.rallatia.liommadar.Main.Moshavere.Dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.Dialog.RelMessageBox;
import com.rallatia.liommadar.Main.Moshavere.MessageMoshaver.FragMessageMoshaver;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.mProgress;
import com.rallatia.liommadar._Core.IView;
import com.rallatia.liommadar._Core.Presenter;
import com.rallatia.liommadar._Core.globalResult;
import com.rallatia.liommadar._Core.requset.Moshavere.doctor;
import com.rallatia.liommadar._Core.requset.Moshavere.reqRate;

public class RelDialogRateDoctor extends RelativeLayout {

    FragMessageMoshaver parent;
    doctor doctor;
    /**
     * Sent as 4 if the user never touches the rating bar.
     */
    int rate = 4;
    public RelDialogRateDoctor(Context context, FragMessageMoshaver parent, doctor request) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_dialog_rate_doctor, this, true);
        this.parent = parent;
        this.doctor = request;

        findViewById(R.id.imgBackGround).setBackgroundResource(mLocalData.getDarkThemeStatus(getContext()) ? R.drawable.shape_dialog_dark
                : R.drawable.shape_dialog_light);

        Setting.setTypeFace((TextView) findViewById(R.id.txtTitle));
        Setting.setTypeFace((TextView) findViewById(R.id.txtAcceptRemember));

        Setting.LoadImageWhitoutSize(getContext(),
                (ImageView) findViewById(R.id.imgUser),
                request.getImage(),R.drawable.place_holder_s);

        // Network is checked before sending; without a connection a message box appears and no
        // request is made.
        findViewById(R.id.relBtnSend).setOnClickListener(v -> {
            if(new Setting().isNetworkConnect())
                endSession();
            else
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));
        });

        ((RatingBar) findViewById(R.id.rateBar)).setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The cast drops fractions, so a rating of 3.5 is sent as 3.
                rate = (int) rating;
            }
        });

        // Closing goes through the parent, which owns this panel's visibility.
        findViewById(R.id.imgBack).setOnClickListener(v -> parent.hideEndDialog());
    }

    /**
     * reqRate is built when endSession runs, so it carries the rate at that moment. SendRequest
     * calls endSession again, which reads the current rate and restarts the progress view.
     */
    private void endSession() {
        ((mProgress) findViewById(R.id.progressSendPost)).sendReq(findViewById(R.id.relBtnSend));

        Presenter.get_global().PostAction(new IView<globalResult>() {
            @Override
            public void SendRequest() {
                endSession();
            }

            @Override
            public void OnSucceed(globalResult result) {
                ((mProgress) findViewById(R.id.progressSendPost)).onSucceed();
                if (result.isSuccess()) {

                    MainActivity.getGlobal().showSnackBar("accept",
                            "ممنون از ثبت امیتازت ❤️", 1500);

                    parent.hideEndDialog();
                    parent.hideSendMessageBox();

                } else
                    MainActivity.getGlobal().showSnackBar("reject",
                            "خطایی رخ داد لطفا دوباره تلاش کن", 1500);
            }

            @Override
            public void OnError(String errorMessage, int status) {
                ((mProgress) findViewById(R.id.progressSendPost)).onError(this);
                MainActivity.getGlobal().showSnackBar("reject",
                        "خطایی رخ داد لطفا دوباره تلاش کن", 1500);

            }
        }, "help", "doctorRate", "", new reqRate(doctor.getId(),rate), globalResult.class);
    }
}
