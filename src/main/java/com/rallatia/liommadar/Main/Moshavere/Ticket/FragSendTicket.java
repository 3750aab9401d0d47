/*
 * Runs the screen for composing a consultation question and sending it either as text (title, body
 * and an optional image) or as a recorded voice note. The send button validates the input, and
 * sendPost checks the network and the user's balance before a purchase or confirmation dialog.
 * Every payment callback routes the same way: if an image was picked, sendFile uploads it first
 * and stores the returned path in img. Then sendDataToServer either uploads the voice file to
 * build voicelink or posts the ticket directly. Title and body drafts live in MoshavereSingleton,
 * so they survive leaving and reopening the screen.
 */
package com.rallatia.liommadar.Main.Moshavere.Ticket;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.rallatia.liommadar.Dialog.RelMessageBox;
import com.rallatia.liommadar.Dialog.SendFile.IChooseFile;
import com.rallatia.liommadar.Main.Data.Article.StoreParent;
import com.rallatia.liommadar.Main.Moshavere.MoshavereDoctor.FragMoshavereDoctor;
import com.rallatia.liommadar.Main.Moshavere.MoshavereList.FragMoshavere;
import com.rallatia.liommadar.Main.Moshavere.MoshavereSingleton;
import com.rallatia.liommadar.Main.Moshavere.Quets.FragQuests;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.ImageCompresor.IImageCompressTaskListener;
import com.rallatia.liommadar.Setting.ImageCompresor.ImageCompressTask;
import com.rallatia.liommadar.Setting.ImageFilePath;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.mProgress;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar.Setting.recorder.MyRecorderClass;
import com.rallatia.liommadar.Setting.recorder.OnMediaPlayerTimeChangedListener;
import com.rallatia.liommadar.Setting.uploadFiles.AppHelper;
import com.rallatia.liommadar._Core.IView;
import com.rallatia.liommadar._Core.Presenter;
import com.rallatia.liommadar._Core.RequestManager;
import com.rallatia.liommadar._Core.globalResult;
import com.rallatia.liommadar._Core.respons.Avatar.avatar_list;
import com.rallatia.liommadar._Core.respons.Moshavere.reqMoshavere;
import com.rallatia.liommadar._Core.respons.resultPic;
import com.rallatia.liommadar._Core.respons.shop.shopResult;
import com.rallatia.liommadar._Core.updateMyData;
import com.rallatia.liommadar._OfflineData.OffLineData;

import ir.metrix.Metrix;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FragSendTicket extends mFragment implements StoreParent, View.OnTouchListener {
    /**
     * Set through getID before the fragment is shown; all three are sent in reqMoshavere, and
     * price is also compared with the golden balance in sendPost.
     */
    int id;
    int doctorID;
    int price;
    View parent;
    private Setting setting = new Setting();
    /**
     * Server-side path of the uploaded image; it stays empty unless sendFile succeeds, and it is
     * sent as-is with the ticket.
     */
    String img = "";
    private String desc = "";
    /**
     * Single worker thread, so image compression runs off the UI thread one task at a time; it is
     * shut down and nulled in onDestroyView.
     */
    private ExecutorService mExecutorService = Executors.newFixedThreadPool(1);
    private ImageCompressTask imageCompressTask;
    /**
     * Receives the compression result and turns it into the attachment that sendFile later
     * uploads.
     */
    private final IImageCompressTaskListener iImageCompressTaskListener = new IImageCompressTaskListener() {
        @Override
        public void onComplete(List<File> compressed) {
            //path of compressed image
            MainActivity.getGlobal().hideMainDialogs();
            // Only one path is handed to each ImageCompressTask, so the first entry is the picked
            // image.
            File ff = compressed.get(0);
            bitmapSend = BitmapFactory.decodeFile(ff.getAbsolutePath());
            // From here on every payment callback calls sendFile before sendDataToServer.
            isFileChoose = true;
            ((ImageView) parent.findViewById(R.id.imgAttachFile)).setImageBitmap(bitmapSend);

        }

        @Override
        public void onError(Throwable error) {
        }

    };
    /**
     * File path resolved from the gallery or camera result; PostFileAction uploads from it
     * together with bitmapSend.
     */
    String realPath;
    Bitmap bitmapSend;
    /**
     * True once a compressed image is ready; it decides whether sendFile runs before the ticket is
     * posted.
     */
    public boolean isFileChoose = false;
    /**
     * Content URI from FileProvider that the camera app writes the photo into.
     */
    Uri photoURI;
    private ImageView imgVoiceRecord;
    private ImageView imgVoiceCircleRed;
    private TextView txtTimeVoice;
    private ProgressBar circularProgressBar;
    private ImageView imgPlayVoice;
    private ImageView imgArrowVoice;

    /**
     * "doctor" makes back navigation return to FragMoshavereDoctor; any other value, including
     * null, goes to FragMoshavere.
     */
    String back;
    /**
     * Absolute path of the latest .3gp recording; an empty value means nothing has been recorded,
     * and the text-tab switch resets it to empty.
     */
    private String fileName = "";
    private boolean isPlayVoice;
    private TextView txtTextSend;
    private TextView txtVoiceSend;
    private MyRecorderClass myRecorderClass;

    List<avatar_list> avatar_lists;
    String currentPhotoPath;
    /**
     * Length of the recording as reported by Setting.getDurationOfMedia; it is sent as a string
     * with the ticket and is used as the playback progress maximum.
     */
    private long duration;
    /**
     * Last tick value from the recorder timer; a value above zero makes cancelVoice show the play
     * button.
     */
    private int timeOfRecord;


    /**
     * Builder-style setter that returns this so it can be chained on construction, as in new
     * FragQuests().getID(...).
     */
    public FragSendTicket getID(int id, int subListID, int doctorID, String back, int price) {
        this.id = id;
        this.subListID = subListID;
        this.doctorID = doctorID;
        this.back = back;
        this.price = price;
        return this;
    }

    int subListID;
    /**
     * These request codes tell the gallery result apart from the camera result in
     * onActivityResult.
     */
    public static final int PICK_IMAGE_REQUEST_CODE = 1;
    public static final int PICK_IMAGE_FROM_CAMERA = 2;

    /**
     * Progress widget used by sendFile and by the voice-upload error path; onSendTicket looks up
     * the same view by id again.
     */
    mProgress mProgress;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // init must run before setListener, because setListener attaches callbacks to the recorder
        // and views that init creates.
        parent = inflater.inflate(R.layout.frag_send_moshavere, container, false);
        init();
        setListener();
        // Records an analytics event through Metrix each time the view is created.
        Metrix.newEvent("laypi");
        // Locks the activity to portrait while this screen is shown.
        MainActivity.getGlobal().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        RequestManager requestManager = new RequestManager(getContext());
        requestManager.setUserProperties();

        MainActivity.getGlobal().setHeaderForMainPage("", "ارسال سوال",
                "ارسال سوال", null);
        MainActivity.getGlobal().setHeaderAndFooter(true, "ارسال سوال", false);
        ((ImageView) MainActivity.getGlobal().findViewById(R.id.relRight)).setImageResource(mLocalData.getDarkThemeStatus(
                getContext()) ?
                R.drawable.arrow_white :
                R.drawable.arrow_sorme);
        // Mirrors the back-arrow icon horizontally.
        MainActivity.getGlobal().findViewById(R.id.relRight).setScaleX(-1);
        MainActivity.getGlobal().findViewById(R.id.relRight).

                setOnClickListener(v ->

                {
                    mBackPressed();
                });
        MainActivity.getGlobal().findViewById(R.id.relQuests).

                setOnClickListener(v ->

                {
                    mAnimation.PressClick(v);
                    // Opens the questions screen with the same identifiers and "ticket" as its
                    // back target, so that screen can return here.
                    MainActivity.getGlobal().FinishFragStartFrag(new FragQuests().getID(id, subListID, doctorID, "ticket", price));
                });

        MainActivity.getGlobal().findViewById(R.id.txtLeft).

                clearAnimation();
        MainActivity.getGlobal().findViewById(R.id.txtLeft).

                setVisibility(View.GONE);
        MainActivity.getGlobal().findViewById(R.id.relQuests).

                setVisibility(View.VISIBLE);

        mProgress = parent.findViewById(R.id.progressSendPost);
        Setting.setTypeFace(parent.findViewById(R.id.txtNameComment));

        // Built-in avatars; the loop below picks the one whose type matches the stored user
        // avatar.
        avatar_lists = new OffLineData().ForumAvatars();

        for (
                int i = 0; i < avatar_lists.size(); i++)

        {

            // An uploaded avatar (a path of 5 or more characters) matches no built-in one; shorter
            // values are parsed as integers.
            if (mLocalData.getAvatarTallar(getContext()).length() < 5 && Integer.parseInt(avatar_lists.get(i).getType()) == Integer.parseInt(mLocalData.getAvatarTallar(getContext()))) {

                ((ImageView) parent.findViewById(R.id.imgUser)).setImageResource(avatar_lists.get(i).getImage());
            }
        }

        ((TextView) parent.findViewById(R.id.txtNameComment)).

                setText(mLocalData.getName(getContext()));

        ((EditText) parent.findViewById(R.id.edtTitle)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke is copied into the singleton, so the draft title survives
                // navigation and is restored further down.
                MoshavereSingleton.getGlobal().setTicketTitle(s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ((EditText) parent.findViewById(R.id.edtPost)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same draft persistence for the question body.
                MoshavereSingleton.getGlobal().setTicketMessage(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Restoring after the watchers are attached makes setText write the same value back into
        // the singleton, which is harmless.
        if (!MoshavereSingleton.getGlobal().getTicketMessage().

                equals(""))
            ((EditText)

                    parent.findViewById(R.id.edtPost)).

                    setText(MoshavereSingleton.getGlobal().getTicketMessage());
        if (!MoshavereSingleton.getGlobal().getTicketTitle().

                equals(""))
            ((EditText) parent.findViewById(R.id.edtTitle)).

                    setText(MoshavereSingleton.getGlobal().getTicketTitle());


        // cancelVoice runs first so an ongoing recording is stopped before its length is measured.
        // The text tab needs a title of at least 3 characters and a body of at least 5; for
        // example, a 2-character title is rejected on either tab. The voice tab needs the same
        // title length and a duration above 1000.
        parent.findViewById(R.id.btnSend).setOnClickListener(v -> {
            cancelVoice();
            // With no recording the duration is forced to 0, which fails the voice-tab check.
            duration = !fileName.equals("") ? Setting.getDurationOfMedia(v.getContext(), fileName) : 0;
            setting.HideKeyBoard();
            mAnimation.PressClick(v);
            if (!isVoiceTab) {
                if (((EditText) parent.findViewById(R.id.edtTitle)).getText().length() < 3) {
                    MainActivity.getGlobal().showSnackBar("warning",
                            "عزیزم عنوانت کوتاهه", 1500);
                } else if (((EditText) parent.findViewById(R.id.edtPost)).getText().length() < 5) {
                    MainActivity.getGlobal().showSnackBar("warning",
                            "عزیزم متن توضیحت خیلی کوتاهه 🙊", 1500);
                } else {
                    sendPost();
                }
            } else {
                if (((EditText) parent.findViewById(R.id.edtTitle)).getText().length() < 3) {
                    MainActivity.getGlobal().showSnackBar("warning",
                            "عزیزم عنوانت کوتاهه", 1500);
                } else if (duration > 1000) {
                    sendPost();
                } else {
                    MainActivity.getGlobal().showSnackBar("warning",
                            "عزیزم هیچ صدایی برای ما ضبط نکردی", 1500);
                }
            }
        });
        parent.findViewById(R.id.txtFile).

                setOnClickListener(v ->

                {
                    // The dialog offers two sources; both end in onActivityResult and, from there,
                    // in image compression.
                    MainActivity.getGlobal().DialogSendFile(new IChooseFile() {
                        @Override
                        public void chooseFile() {
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            startActivityForResult(intent, PICK_IMAGE_REQUEST_CODE);
                        }

                        @Override
                        public void chooseImageFromCamera() {
                            dispatchTakePictureIntent();
                        }
                    });
                });

        //setVoice
        switchTab(false);
        // Switching to voice discards the typed body, so a confirmation is shown only when there
        // is text to lose.
        txtVoiceSend.setOnClickListener(v -> {
            if (((EditText) parent.findViewById(R.id.edtPost)).getText().toString().equals("")) {
                isVoiceTab = true;
                switchTab(isVoiceTab);
            } else {
                showWarningDialog("عزیزم متنی که نوشتی پاک میشه ، مطمئنی میخوای ارتباط صوتی داشته باشی؟",
                        (vv) -> {
                            ((EditText) parent.findViewById(R.id.edtPost)).setText("");
                            isVoiceTab = true;
                            switchTab(isVoiceTab);
                            MainActivity.getGlobal().HideMessageBox();
                        });
            }
        });

        // Switching to text discards the recording; with no file or no microphone permission,
        // there is nothing to lose and the tab changes at once.
        txtTextSend.setOnClickListener(v -> {
            if (fileName.equals("") || !myRecorderClass.isAudioPermission()) {
                imgArrowVoice.setVisibility(View.GONE);
                isVoiceTab = false;
                switchTab(isVoiceTab);
            } else {
                showWarningDialog("عزیزم صدایی که ضبط کردی پاک میشه ، مطمئنی میخوای ارتباط متنی داشته باشی؟", vv -> {
                    imgArrowVoice.setVisibility(View.GONE);
                    // The recording state is cleared completely, so a later send cannot pick up
                    // the old file or duration.
                    cancelVoice();
                    timeOfRecord = 0;
                    duration = 0;
                    fileName = "";
                    txtTimeVoice.setText("00:00");
                    imgPlayVoice.setVisibility(View.GONE);
                    isVoiceTab = false;
                    switchTab(isVoiceTab);
                    MainActivity.getGlobal().HideMessageBox();
                });
            }
        });

        return parent;
    }

    /**
     * The recorder needs the host activity; the mic image gets this fragment as its touch
     * listener, which drives recording in onTouch.
     */
    private void init() {
        myRecorderClass = new MyRecorderClass(requireActivity());
        txtTextSend = parent.findViewById(R.id.txtTextSend);
        txtVoiceSend = parent.findViewById(R.id.txtVoiceSend);
        imgVoiceRecord = parent.findViewById(R.id.imgRecordVoice);
        imgVoiceCircleRed = parent.findViewById(R.id.imgVoiceCircleRed);
        txtTimeVoice = parent.findViewById(R.id.txtTimeVoice);
        circularProgressBar = parent.findViewById(R.id.progressBar);
        imgPlayVoice = parent.findViewById(R.id.imgStartVoice);
        imgArrowVoice = parent.findViewById(R.id.imgArrowVoice);
        imgVoiceRecord.setOnTouchListener(this);
    }

    /**
     * The OK listener must hide the message box itself, as both callers do; Cancel only hides it.
     */
    private void showWarningDialog(String desc, View.OnClickListener confirmDialogListener) {
        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(parent.getContext())
                .setTextBtnOk("باشه")
                .setTextBtnCancel("نه")
                .setDesc(desc)
                .setIconTitle(R.drawable.yellow_alert)
                .onOkClick(confirmDialogListener)
                .onCancelClick(v -> MainActivity.getGlobal().HideMessageBox()));

    }

    /**
     * Selects the send validation and makes sendDataToServer upload a voice file; onTouch also
     * sets it when a recording starts.
     */
    private boolean isVoiceTab;

    /**
     * With state true the recording panel is shown and the text editor hidden. The active tab gets
     * the highlighted background and white text and is disabled so it cannot be tapped again,
     * while the other tab takes the theme background and stays tappable.
     */
    private void switchTab(boolean state) {
        parent.findViewById(R.id.relEdt).setVisibility(state ? View.GONE : View.VISIBLE);
        parent.findViewById(R.id.relRecordVoice).setVisibility(state ? View.VISIBLE : View.GONE);
        txtTextSend.setBackgroundResource(state ?
                mLocalData.getDarkThemeStatus(parent.getContext()) ? R.drawable.shape_cerv_dark : R.drawable.shape_cerv_light : R.drawable.banafsh_cerv_5);
        txtVoiceSend.setBackgroundResource(!state ?
                mLocalData.getDarkThemeStatus(parent.getContext()) ? R.drawable.shape_cerv_dark : R.drawable.shape_cerv_light : R.drawable.banafsh_cerv_5);

        txtTextSend.setTextColor(state ? setting.setColorWithAttrs(parent.getContext(), R.attr.DarkBlueWhite) : Color.parseColor("#FFFFFF"));
        txtVoiceSend.setTextColor(!state ? setting.setColorWithAttrs(parent.getContext(), R.attr.DarkBlueWhite) : Color.parseColor("#FFFFFF"));
        txtVoiceSend.setEnabled(!state);
        txtTextSend.setEnabled(state);
    }

    /**
     * Offline users get only an error box. If price is at most the golden balance (for example,
     * price 10 and balance 12), a confirmation dialog runs the upload route on update. Otherwise
     * (for example, a balance of 8), the shop item whose id matches the singleton's shop id is
     * offered for purchase, and the shop list is fetched first when it is still empty.
     */
    public void sendPost() {
        if (new Setting().isNetworkConnect()) {

            if (price <= nValue.getGlobal().getGolden()) {
                MainActivity.getGlobal().showBuyMoshavere(true, null, price, new updateMyData() {
                    @Override
                    public void update() {
                        // An image upload must finish first, because its result fills img before
                        // the ticket is posted.
                        if (isFileChoose) {
                            sendFile();
                        } else {
                            sendDataToServer();
                        }
                    }

                }, this);
            } else {
                if (!nValue.getGlobal().getShop_itemList().isEmpty()) {
                    for (int i = 0; i < nValue.getGlobal().getShop_itemList().size(); i++) {
                        if (MoshavereSingleton.getGlobal().getShopID() == nValue.getGlobal().getShop_itemList().get(i).getId()) {
                            nValue.getGlobal().setBuyMoshavere(true);
                            MainActivity.getGlobal().showBuyMoshavere(false, nValue.getGlobal().getShop_itemList().get(i), price, null, this);
                        }
                    }
                } else {
                    getShopData();
                }
            }


        } else {
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                    .ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));
        }
    }

    /**
     * Same routing as the confirmation callback in sendPost, after refreshing the user properties.
     */
    public void onSucceedPay() {
        RequestManager requestManager = new RequestManager(getContext());
        requestManager.setUserProperties();

        if (isFileChoose) {
            sendFile();
        } else {
            sendDataToServer();
        }
    }

    /**
     * A voice ticket first uploads the recording to build voicelink and only then posts; a text
     * ticket posts directly.
     */
    public void sendDataToServer() {
        if (isVoiceTab) {
            sendVoiceToServer();
        } else {
            onSendTicket();

        }
    }

    private String voicelink = "";

    /**
     * Posts the ticket to help/newHelpV3. For text, the body with every "3gp" removed becomes the
     * description; for voice, the uploaded link does. On success the drafts are cleared and the
     * ticket list opens. On failure the button is re-enabled and a snackbar appears, and an error
     * code of 0 selects the connectivity message.
     */
    public void onSendTicket() {
        if (!isVoiceTab)
            desc = ((EditText) parent.findViewById(R.id.edtPost)).getText().toString().replace("3gp", "");
        else
            desc = voicelink;
        // Blocks repeated sends until one of the callbacks makes the button clickable again.
        parent.findViewById(R.id.btnSend).setClickable(false);
        ((mProgress) parent.findViewById(R.id.progressSendPost)).sendReq(parent.findViewById(R.id.relBtnSend));
        Presenter.get_global().PostAction(new IView<globalResult>() {
            @Override
            public void SendRequest() {

            }

            @Override
            public void OnSucceed(globalResult result) {
                if (result.isSuccess()) {

                    parent.findViewById(R.id.btnSend).setClickable(true);

                    new RequestManager(getContext()).setUserProperties();

                    ((mProgress) parent.findViewById(R.id.progressSendPost)).onSucceed();
                    // Clearing the drafts keeps a sent question from reappearing the next time
                    // this screen opens.
                    MoshavereSingleton.getGlobal().setTicketTitle("");
                    MoshavereSingleton.getGlobal().setTicketMessage("");
                    MainActivity.getGlobal().showSnackBar("accept",
                            "عزیزم سوالت به کارشناس ارسال شد  😍 ", 1500);

                    MainActivity.getGlobal().FinishFragStartFrag(new FragTicketList());
                } else {
                    parent.findViewById(R.id.btnSend).setClickable(true);
                    ((mProgress) parent.findViewById(R.id.progressSendPost)).onSucceed();
                    MainActivity.getGlobal().showSnackBar("reject", MainActivity.getGlobal().getResources().getString(R.string.Error2), 1500);
                }

            }

            @Override
            public void OnError(String Error, int e) {
                parent.findViewById(R.id.btnSend).setClickable(true);
                MainActivity.getGlobal().showSnackBar("reject",
                        (e == 0) ? "عزیزم برای ارسال سوال باید اینترنتت رو وصل کنی " : " عزیزم لطفا چند دقیقه ی دیگه دوباره امتحان کن ", 1500);
                ((mProgress) parent.findViewById(R.id.progressSendPost)).onSucceed();
            }
        }, "help", "newHelpV3", "",
                new reqMoshavere(id, subListID, doctorID, ((TextView) parent.findViewById(R.id.edtTitle)).getText().toString(), desc, img, String.valueOf(duration)),


                globalResult.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Gallery picks are resolved to a file path through the MediaStore DATA column and
        // compressed on the executor. Camera shots use currentPhotoPath, which createImageFile set
        // before the camera was launched. The preview and isFileChoose are updated later, by the
        // compression listener.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK && null != data) {
            realPath = ImageFilePath.getPath(MainActivity.getGlobal(), data.getData());
            Uri mImageUri = data.getData();
            Cursor cursor = null;
            try {
                // Any failure here is only printed, so no image is attached; the cursor is closed
                // in finally in every case.
                cursor = MediaStore.Images.Media.query(getLifecycleActivity().getContentResolver(), mImageUri, new String[]{MediaStore.Images.Media.DATA});
                if (cursor != null && cursor.moveToFirst()) {
                    String image_path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));

                    imageCompressTask = new ImageCompressTask(getContext(), image_path, iImageCompressTaskListener);
                    mExecutorService.execute(imageCompressTask);

                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null)
                    cursor.close();
            }

        } else if (requestCode == PICK_IMAGE_FROM_CAMERA && resultCode == Activity.RESULT_OK) {
            // Only valid if dispatchTakePictureIntent created the file earlier in this fragment's
            // life.
            File imgFile = new File(currentPhotoPath);
            realPath = ImageFilePath.getPath(MainActivity.getGlobal(), Uri.fromFile(imgFile));
            imageCompressTask = new ImageCompressTask(getContext(), currentPhotoPath, iImageCompressTaskListener);
            mExecutorService.execute(imageCompressTask);
        }

    }

    /**
     * The name starts with JPEG_ and a yyyyMMdd_HHmmss timestamp passed through
     * Setting.PersianToEnglish. createTempFile adds a unique suffix and .jpg in the app's external
     * pictures directory, and the resulting path is kept for the camera result.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + Setting.PersianToEnglish(timeStamp) + "_";
        File storageDir = MainActivity.getGlobal().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);

        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * The camera is launched only when some activity can handle the capture intent and the target
     * file was created; an IOException leaves photoFile null, so nothing happens.
     */
    final void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(parent.getContext().getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority string must match a FileProvider declared for the app, or
                // getUriForFile throws.
                photoURI = FileProvider.getUriForFile(getContext(),
                        "com.rallatia.liommadar.fileprovider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, PICK_IMAGE_FROM_CAMERA);
            }
        }
    }

    /**
     * Uploads realPath and bitmapSend to help/uploadPic. On success the returned image path is
     * stored in img and the normal send continues, so the ticket always carries the uploaded path.
     * On error a dialog appears, and an error code of 0 selects the connectivity message.
     */
    public void sendFile() {

        mProgress.sendReq(parent.findViewById(R.id.txtAcceptRemember));
        Presenter.get_global().PostFileAction(new IView<globalResult>() {
            @Override
            public void SendRequest() {

            }

            @Override
            public void OnSucceed(globalResult result) {
                mProgress.onSucceed();
                img = result.getImg();
                sendDataToServer();
            }

            @Override
            public void OnError(String error, int e) {
                mProgress.onSucceed();
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("error",
                        (e != 0) ? "عزیزم مشکلی پیش اومده، لطفا چند دقیقه دیگه دوباره امتحان کن " :
                                "عزیزم برای ارسال سوال به مشاور نیاز هست تا اینترنتت رو روشن کنی"));
            }
        }, "help", "uploadPic", realPath, bitmapSend, globalResult.class);
    }

    @Override
    public void mBackPressed() {
        super.mBackPressed();
        // Constant-first equals keeps a null back value from throwing.
        if ("doctor".equals(back))
            MainActivity.getGlobal().FinishFragStartFrag(new FragMoshavereDoctor());
        else
            MainActivity.getGlobal().FinishFragStartFrag(new FragMoshavere());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the recorder and its timer so recording does not continue after the view is
        // gone.
        myRecorderClass.releaseMediaRecorder();
        myRecorderClass.releaseVoiceTimer();
        // The executor is shut down together with the view that its listener writes into.
        mExecutorService.shutdown();
        mExecutorService = null;
        imageCompressTask = null;

    }

    @Override
    public void onHideDialog() {

    }

    /**
     * Fetches the shop list. It is filled only if still empty, so a second response cannot add
     * duplicates. Then the send button is clicked programmatically, so validation and sendPost run
     * again, this time with items to offer.
     */
    private void getShopData() {

        Presenter.get_global().GetAction(new IView<shopResult>() {
            @Override
            public void SendRequest() {

            }

            @Override
            public void OnSucceed(shopResult result) {
                if (nValue.getGlobal().getShop_itemList().isEmpty()) {
                    nValue.getGlobal().getShop_itemList().addAll(result.getList());
                    parent.findViewById(R.id.btnSend).callOnClick();
                }
            }

            @Override
            public void OnError(String Error, int e) {
                MainActivity.getGlobal().showSnackBar("reject",
                        (e != 0) ? "خطایی رخ داد لطفا چند دقیقه دیگه دوباره امتحان کن " :
                                "عزیزم از متصل بودن اینترنتت مطمئن شو "
                        , 1500);
            }
        }, "shop", "get", "", shopResult.class);
    }

    @Override
    public void onErrorBuy() {

    }

    /**
     * Purchase success follows the same route as a confirmed payment.
     */
    @Override
    public void onSuccedBuy() {
        RequestManager requestManager = new RequestManager(getContext());
        requestManager.setUserProperties();

        if (isFileChoose) {
            sendFile();
        } else {
            sendDataToServer();
        }
    }

    /**
     * Request code matched in mRequestPermissionResult; an empty grant array counts as denied.
     */
    private static final int REQUEST_RECORD_AUDIO_PERMISSION = 200;


    @Override
    public void mRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_RECORD_AUDIO_PERMISSION:
                myRecorderClass.setAudioPermission(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
                break;
        }

    }

    private boolean holdVoiceMic;


    private void setListener() {
        // Each tick arrives as a numeric string. A value above 180 stops the recording through
        // cancelVoice (for example, 181 stops it and 180 still updates the label).
        myRecorderClass.setRecordTimeListener(s -> {
            timeOfRecord = Integer.parseInt(s);
            if (Integer.parseInt(s) > 180) {
                cancelVoice();
            } else
                txtTimeVoice.setText(Setting.GetTimerString(Integer.parseInt(s)));
        });

        // Toggles playback of the recorded file; the mic is disabled while playing so a new
        // recording cannot start over it.
        imgPlayVoice.setOnClickListener((v) -> {
            isPlayVoice = !isPlayVoice;
            circularProgressBar.setVisibility(View.VISIBLE);
            imgPlayVoice.setImageResource(isPlayVoice ? R.drawable.ic_pause : R.drawable.ic_play1);
            if (isPlayVoice) {
                imgVoiceRecord.setEnabled(false);
                myRecorderClass.startPlayingMedia(fileName);
            } else {
                imgVoiceRecord.setEnabled(true);
                myRecorderClass.stopMediaPlayer();
            }
        });

        // The progress maximum is set from duration in cancelVoice, so the ticks must be in the
        // same units.
        myRecorderClass.setOnMediaPlayerTimeChangedListener(new OnMediaPlayerTimeChangedListener() {
            @Override
            public void onTimeChanged(int timeChanged) {
                Log.e("aaaaaaaaaaaaaa", circularProgressBar.getMax() + "    " + timeChanged);
                circularProgressBar.setVisibility(View.VISIBLE);
                circularProgressBar.setProgress(timeChanged);
            }

            @Override
            public void onFinish() {
                imgVoiceRecord.setEnabled(true);
                isPlayVoice = false;
                circularProgressBar.setProgress(0);
                circularProgressBar.setVisibility(View.GONE);
                imgPlayVoice.setImageResource(R.drawable.ic_play1);
                myRecorderClass.stopMediaPlayer();
            }

        });
    }


    /**
     * Pressing the mic starts a new recording. Releasing it stops the recording, unless the finger
     * first slid up past a quarter of the button's height above its top, which sets holdVoiceMic
     * and locks recording. While locked, the next press only clears the lock, and its release then
     * stops the recording. Returning true consumes the gesture so move and up events keep
     * arriving.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!holdVoiceMic) {
                    imgPlayVoice.setVisibility(View.GONE);
                    // Each press gets a new file in the external cache, named by the current time
                    // in milliseconds.
                    fileName = MainActivity.getGlobal().getExternalCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis() + ".3gp";
                    myRecorderClass.startRecording(fileName);
                    if (myRecorderClass.isAudioPermission()) {

                        circularProgressBar.setVisibility(View.GONE);
                        isVoiceTab = true;
                        timeOfRecord = 0;
                        txtTimeVoice.setText("00:00");
                        imgArrowVoice.clearAnimation();
                        imgArrowVoice.setVisibility(View.VISIBLE);
                        // Keeps the slide-up arrow 1.5 button heights above the finger.
                        imgArrowVoice.setY(event.getRawY() - v.getHeight() * 1.5f);
                        mAnimation.myFadeOutRepeat2(imgVoiceCircleRed, 0, 300);
                        mAnimation.scaleWIthAnimate(v, 1.3f, 1.3f, 500);
                    } else {
                        Toast.makeText(getContext(), "عزیزم برای ضبط صدا نیاز به دسترسی داریم", Toast.LENGTH_SHORT).show();
                    }
                } else if (myRecorderClass.isAudioPermission() && !holdVoiceMic) {
                    cancelVoice();
                }
                holdVoiceMic = false;
                break;

            case MotionEvent.ACTION_UP:
                if (myRecorderClass.isAudioPermission() && !holdVoiceMic) {
                    imgArrowVoice.clearAnimation();
                    imgArrowVoice.setVisibility(View.GONE);
                    cancelVoice();
                }
                // falls through to move the arrow as well
            case MotionEvent.ACTION_MOVE:
                if (myRecorderClass.isAudioPermission()) {
                    // getY is relative to the mic view, so negative values are above its top; for
                    // an 80-pixel button the lock triggers below -20.
                    if (event.getY() < -v.getHeight() / 4f && !holdVoiceMic) {
                        mAnimation.myScaleCusom(imgArrowVoice, 1.0f, 1.0f, 0f, 0f, 0, 500);
                        holdVoiceMic = true;
                    }
                    imgArrowVoice.setY(event.getRawY() - v.getHeight() * 1.5f);
                }
                break;

        }
        return true;
    }

    /**
     * Stops recording and its timer, then resets the playback and lock flags and the mic scale.
     * The play button is shown only if at least one tick was recorded, and duration is re-read
     * from the file so it can serve as the progress maximum. It is called before each send and
     * whenever a recording stops.
     */
    private void cancelVoice() {
        isPlayVoice = false;
        holdVoiceMic = false;
        mAnimation.scaleWIthAnimate(imgVoiceRecord, 1f, 1f, 500);
        imgVoiceCircleRed.clearAnimation();
        myRecorderClass.releaseMediaRecorder();
        myRecorderClass.releaseVoiceTimer();
        imgPlayVoice.setImageResource(R.drawable.ic_play1);
        imgPlayVoice.setVisibility(timeOfRecord <= 0 ? View.GONE : View.VISIBLE);
        if (!fileName.equals(""))
            duration = Setting.getDurationOfMedia(parent.getContext(), fileName);
        circularProgressBar.setMax((int) duration);


    }

    /**
     * Reads the recording as bytes and uploads it as "music" to help/uploadPic. The link is built
     * from R.string.imageLinkServer by putting the returned path in place of "link" and replacing
     * "jpg" with "3gp". onSendTicket then posts that link as the description.
     */
    private void sendVoiceToServer() {
        cancelVoice();
        setting.HideKeyBoard();
        duration = Setting.getDurationOfMedia(parent.getContext(), fileName);
        parent.findViewById(R.id.btnSend).setClickable(false);
        ((mProgress) parent.findViewById(R.id.progressSendPost)).sendReq(parent.findViewById(R.id.relBtnSend));


        byte[] bytes = AppHelper.getByteFromFile(fileName);
        Presenter.get_global().PostAllFileAction(new IView<resultPic>() {
            @Override
            public void SendRequest() {

                sendVoiceToServer();
            }

            @Override
            public void OnSucceed(resultPic res) {

                // The link is stored in a field because onSendTicket reads voicelink when the
                // voice tab is active.
                voicelink = parent.getContext().getResources().getString(R.string.imageLinkServer)
                        .replace("link", res.getImg()).replace("jpg", "3gp");

                onSendTicket();
            }

            @Override
            public void OnError(String Error, int e) {
                mProgress.onError(this);
            }
        }, "help", "uploadPic",
                fileName,
                "music",
                bytes,

                resultPic.class);
    }

}
