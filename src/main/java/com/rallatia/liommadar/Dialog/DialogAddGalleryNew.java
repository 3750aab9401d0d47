/*
 * Adds or edits a pregnancy-week memory made of a week number, a description and an optional photo
 * that can also be uploaded. The constructor registers the file chooser with MainActivity and
 * wires the listeners in onStart. For type "edit" it also fills the fields from the passed model.
 * A picked photo arrives through setBitmapImageFromGallery. On accept, valid input is either saved
 * straight to the adapter with no server link, or first uploaded through Presenter and then saved
 * with the returned link, with the tbl_pregnancy server columns updated to match.
 */
package com.rallatia.liommadar.Dialog;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;

import com.rallatia.liommadar.Dialog.SendFile.IChooseFile;
import com.rallatia.liommadar.Main.Tools.gallery.IUpdateDataAdapterNew;
import com.rallatia.liommadar.Main.Tools.gallery.IUpdateResultServer;
import com.rallatia.liommadar.Main.Tools.pregnancyweeks.datamodel.PregnancyWeeksModel;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomRel;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.DB.mDataBase;
import com.rallatia.liommadar._Core.IView;
import com.rallatia.liommadar._Core.Presenter;
import com.rallatia.liommadar._Core.respons.resultPic;

public class DialogAddGalleryNew extends CustomRel {
    private EditText edtDesc, edtWeek;
    private TextView txtOk, txtCancel;
    private PregnancyWeeksModel pregnancyWeeksModel;
    private IChooseFile iChooseFile;
    private ImageView imgChoose, imgDeletePic;
    /**
     * Mirrors the upload switch. It stays false until the user turns the switch on and only
     * matters when an image path is set.
     */
    private boolean enableSendToServer;
    private SwitchCompat switchServer;
    /**
     * True from the start of an upload until it succeeds or fails; while it is set, onBackPressed
     * does nothing.
     */
    boolean isSendToServer;
    private IUpdateDataAdapterNew iUpdateDataAdapterNew;
    private IUpdateResultServer iUpdateResultServer;
    /**
     * Set once a photo is picked in this dialog; in edit mode it makes a save without upload clear
     * the row's server link and flag.
     */
    private boolean isNewChooseImage;
    private String type;
    private mDataBase db;

    public DialogAddGalleryNew(Context context, PregnancyWeeksModel pregnancyWeeksModel, String type,IChooseFile iChooseFile, IUpdateDataAdapterNew iUpdateDataAdapterNew, IUpdateResultServer iUpdateResultServer) {
        super(context, R.layout.dialog_add_gallery);

        this.iChooseFile=iChooseFile;
        this.pregnancyWeeksModel = pregnancyWeeksModel;
        this.iUpdateDataAdapterNew = iUpdateDataAdapterNew;
        this.iUpdateResultServer = iUpdateResultServer;
        this.type=type;
        db = new mDataBase(getContext());

        // Registers the chooser with MainActivity before the gallery and camera buttons that call
        // it are wired.
        MainActivity.getGlobal().setiChooseFile(iChooseFile);
        init();
        onStart();
        // Any type other than "edit" is treated as a new entry: the fields stay empty and OK
        // inserts.
        if (type.equals("edit")) {

            setValueDef();
        }
    }

    private void init() {
        edtDesc = findViewById(R.id.edittxt_pregnancy_weeks);
        edtWeek = findViewById(R.id.edtWeek);
        txtOk = findViewById(R.id.btn_txt_user_pregnance_weeks);
        txtCancel = findViewById(R.id.cancel);
        imgChoose = findViewById(R.id.img_user_pregnancy_weeks);
        switchServer = findViewById(R.id.switchServer);
        imgDeletePic = findViewById(R.id.btn_remove_img_pregnancy_weeks);
    }

    private void setValueDef() {
        edtDesc.setText(pregnancyWeeksModel.getTxtPregnancy());
        edtWeek.setText(pregnancyWeeksModel.getWeeksNO());
        // An entry that was already uploaded hides the upload switch and its label; picking a new
        // photo shows them again.
        if (pregnancyWeeksModel.getSendToServer() == 1) {
            switchServer.setVisibility(View.GONE);
            findViewById(R.id.txtSend).setVisibility(View.GONE);
        }

        imgDeletePic.setVisibility(pregnancyWeeksModel.getImgPregnancy().equals("") ? View.GONE : View.VISIBLE);

        // A local file path wins over a server link. The link replaces the word link inside the
        // imageLinkServer string, and a placeholder drawable is shown while it loads.
        if (!pregnancyWeeksModel.getImgPregnancy().equals(""))
            imgChoose.setImageBitmap(BitmapFactory.decodeFile(pregnancyWeeksModel.getImgPregnancy()));
        else if (!pregnancyWeeksModel.getLink().equals(""))
            Setting.LoadImageWhitoutSize(getContext(), imgChoose, getResources().getString(R.string.imageLinkServer).replace("link", pregnancyWeeksModel.getLink()), R.drawable.place_holder_s);
    }

    /**
     * Receives the chosen photo: it replaces the model's image path, sets the preview, and shows
     * the upload switch and the delete button.
     */
    public void setBitmapImageFromGallery(Bitmap bitmap, String filePath) {
        isNewChooseImage = true;
        pregnancyWeeksModel.setImgPregnancy(filePath);
        imgChoose.setImageBitmap(bitmap);
        switchServer.setVisibility(View.VISIBLE);
        findViewById(R.id.txtSend).setVisibility(View.VISIBLE);
        imgDeletePic.setVisibility(View.VISIBLE);

    }

    private void onStart() {
        switchServer.setOnCheckedChangeListener((compoundButton, b) -> enableSendToServer = b);

        txtCancel.setOnClickListener(view -> onBackPressed());
        txtOk.setOnClickListener(view -> {
            if (checkTextIsValid()) {
                // The upload runs only when the switch is on and an image path exists; otherwise
                // the entry is saved with link "" and flag 0 and the dialog closes at once.
                if (enableSendToServer&&!pregnancyWeeksModel.getImgPregnancy().equals("")) {
                    onImageSendToServer();
                } else {
                    // An edited row with a new image no longer matches its server copy, so its
                    // server columns are reset to "" and 0 when it is saved without upload.
                    if (type.equals("edit")&&isNewChooseImage)
                        updateImageServer("", 0);
                    if(type.equals("edit"))
                        iUpdateDataAdapterNew.update(getPregnancyModel("", 0));
                    else
                        iUpdateDataAdapterNew.insert(getPregnancyModel("", 0));
                    onBackPressed();
                }
            }
        });
        // Clears the preview and the path, so a later OK saves without uploading even if the
        // switch is on.
        imgDeletePic.setOnClickListener(view -> {
            imgChoose.setImageBitmap(null);
            pregnancyWeeksModel.setImgPregnancy("");
        });
        // Both icons end up white in dark theme and dark blue otherwise; the two conditions are
        // only written in opposite order.
        new Setting().changeSvgColor(getContext(), findViewById(R.id.btnGallery), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.DrakBlueThem);
        new Setting().changeSvgColor(getContext(), findViewById(R.id.btnCamera), !mLocalData.getDarkThemeStatus(getContext()) ? R.color.DrakBlueThem : R.color.colorWhite);

        findViewById(R.id.btnGallery).setOnClickListener(view -> {
            // From Android M on, the gallery opens only with read permission; without it, the
            // permission is requested with request code 6 and this tap does not open the gallery.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Setting.checkPermissionRead())
                    iChooseFile.chooseFile();
                else
                    ActivityCompat.requestPermissions(MainActivity.getGlobal(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 6);
            } else
                iChooseFile.chooseFile();
        });
        findViewById(R.id.btnCamera).setOnClickListener(view -> iChooseFile.chooseImageFromCamera());
        findViewById(R.id.rel_master).setOnClickListener(view -> onBackPressed());
    }

    /**
     * Copies the current week and description, plus the given link and flag, into the same model
     * object and returns it, so the adapter and any later upload see the latest values.
     */
    private PregnancyWeeksModel getPregnancyModel(String link, int isSend) {


        pregnancyWeeksModel.setWeeksNO(edtWeek.getText().toString());
        pregnancyWeeksModel.setLink(link);
        pregnancyWeeksModel.setTxtPregnancy(edtDesc.getText().toString());
        pregnancyWeeksModel.setSendToServer(isSend);
        return pregnancyWeeksModel;
    }


    /**
     * Checks in order that the week is filled, the description is filled and the week is at most
     * 40; the first failure shows its warning and returns false. The week is parsed as an integer,
     * so "41" fails the third check.
     */
    private boolean checkTextIsValid() {
        String week = edtWeek.getText().toString();
        String desc = edtDesc.getText().toString();
        if (week.equals("")) {
            MainActivity.getGlobal().showSnackBar("warning", "عزیزم شماره هفته رو باید وارد کنی", 1500);
            return false;
        } else if (desc.equals("")) {
            MainActivity.getGlobal().showSnackBar("warning", "عزیزم خاطرتو وارد کن", 1500);
            return false;
        } else if (Integer.parseInt(week) > 40) {
            MainActivity.getGlobal().showSnackBar("warning", "عزیزم شماره هفتتو اشتباه وارد کردی", 1500);
            return false;
        }
        return true;
    }

    /**
     * Puts the dialog in the uploading state, with OK hidden and progress shown, then posts the
     * image path and its decoded bitmap to help/uploadPic. SendRequest runs this whole method
     * again, which rebuilds the same state.
     */
    private void onImageSendToServer() {
        isSendToServer = true;
        findViewById(R.id.btn_txt_user_pregnance_weeks).setVisibility(View.GONE);
        findViewById(R.id.progressGallery).setVisibility(View.VISIBLE);
        findViewById(R.id.imgRefresh).setVisibility(View.GONE);

        Presenter.get_global().PostFileAction(new IView<resultPic>() {
            @Override
            public void SendRequest() {
                onImageSendToServer();
            }

            @Override
            public void OnSucceed(resultPic response) {
                // A response with isSuccess false is handled exactly like a request error.
                if (!response.isSuccess()) {
                    OnError("", 0);
                    return;
                }
                isSendToServer = false;
                findViewById(R.id.btn_txt_user_pregnance_weeks).setVisibility(View.VISIBLE);
                findViewById(R.id.progressGallery).setVisibility(View.GONE);
                findViewById(R.id.imgRefresh).setVisibility(View.GONE);
                // The flag is set on the model before iUpdateResultServer receives it, so the
                // listener sees the uploaded state.
                pregnancyWeeksModel.setSendToServer(1);
                if (iUpdateResultServer != null)
                    iUpdateResultServer.getDataServer(pregnancyWeeksModel);
                // Only a response with isSuccess true reaches here; the adapter and the
                // tbl_pregnancy row both get the returned link and flag 1.
                if (type.equals("edit"))
                    iUpdateDataAdapterNew.update(getPregnancyModel(response.getImg(), 1));
                else
                    iUpdateDataAdapterNew.insert(getPregnancyModel(response.getImg(), 1));

                if (response.isSuccess()) {
                    updateImageServer(response.getImg(), 1);
                }


                MainActivity.getGlobal().showSnackBar("accept", "ذخیره شد", 1500);
                onBackPressed();
            }

            @Override
            public void OnError(String message, int code) {
                // On failure the lock is dropped so the dialog can close again. OK stays hidden,
                // and the refresh icon becomes the way to retry by calling this method again.
                isSendToServer = false;
                findViewById(R.id.btn_txt_user_pregnance_weeks).setVisibility(View.GONE);
                findViewById(R.id.progressGallery).setVisibility(View.GONE);
                findViewById(R.id.imgRefresh).setVisibility(View.VISIBLE);
                findViewById(R.id.imgRefresh).setOnClickListener(view -> {
                    mAnimation.PressClick(view);
                    onImageSendToServer();
                });

            }
        }, "help", "uploadPic", pregnancyWeeksModel.getImgPregnancy(), BitmapFactory.decodeFile(pregnancyWeeksModel.getImgPregnancy()), resultPic.class);
    }

    /**
     * Writes the server flag and link into the tbl_pregnancy row whose col_id_pregnancy matches
     * the model's id, then closes the database helper.
     */
    private void updateImageServer(String LinkImage, int isSendToServer) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("col_image_send_to_server", isSendToServer);
        contentValues.put("col_image_pregnancy_server", LinkImage);
        db.getWritableDatabase().update("tbl_pregnancy", contentValues, "col_id_pregnancy=?", new String[]{pregnancyWeeksModel.getId() + ""});
        db.close();
    }

    /**
     * Cancel, outside taps and the closes after saving all come through here, so none of them can
     * close the dialog while an upload is running.
     */
    @Override
    public void onBackPressed() {
        if (!isSendToServer)
            MainActivity.getGlobal().HideMyRelDialog();
    }
}
