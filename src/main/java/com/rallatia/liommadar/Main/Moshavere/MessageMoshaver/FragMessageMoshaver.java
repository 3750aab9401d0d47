/*
 * Shows one consultation session's message thread and lets the user reply with text or with a
 * hold-to-record voice note. The thread comes from the "help"/"getHelpRecord" request and is
 * normalized off the UI thread before the chat adapter is built. Replies go through "insertText";
 * a voice note is first uploaded with "uploadPic" and then sent as a link. All rows live in one
 * shared list that backs the adapter, and the playing or downloading row is tracked by index.
 * setID must run before the view is created, and the player and download callbacks need the
 * adapter, which exists only after the thread has loaded.
 */
package com.rallatia.liommadar.Main.Moshavere.MessageMoshaver;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Dialog.RelMessageBox;
import com.rallatia.liommadar.Main.Moshavere.Dialog.RelDialogRateDoctor;
import com.rallatia.liommadar.Main.Moshavere.Quets.FragQuests;
import com.rallatia.liommadar.Main.Moshavere.Ticket.FragTicketList;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomAdapter;
import com.rallatia.liommadar.Setting.IAnimationEnd;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.ThreadManage.RxHandler;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.mProgress;
import com.rallatia.liommadar.Setting.recorder.IPlayVoice;
import com.rallatia.liommadar.Setting.recorder.MyRecorderClass;
import com.rallatia.liommadar.Setting.recorder.OnMediaPlayerTimeChangedListener;
import com.rallatia.liommadar.Setting.recorder.onFileDownloadListener;
import com.rallatia.liommadar.Setting.uploadFiles.AppHelper;
import com.rallatia.liommadar._Core.IView;
import com.rallatia.liommadar._Core.Presenter;
import com.rallatia.liommadar._Core.globalResult;
import com.rallatia.liommadar._Core.requset.Moshavere.doctor;
import com.rallatia.liommadar._Core.requset.Moshavere.reqEnd;
import com.rallatia.liommadar._Core.requset.Moshavere.reqGetMessage;
import com.rallatia.liommadar._Core.respons.Moshavere.moshaverMessageResult;
import com.rallatia.liommadar._Core.respons.Moshavere.moshaver_messgae_item;
import com.rallatia.liommadar._Core.respons.resultPic;

import ir.metrix.Metrix;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the view for the thread request, the touch listener of the mic icon, the player target
 * handed to AdapterChat, and the download listener passed to MyRecorderClass.
 */
public class FragMessageMoshaver extends mFragment implements IView<moshaverMessageResult>, View.OnTouchListener, IPlayVoice, onFileDownloadListener {
    /**
     * Root of the inflated layout, set in onCreateView; every later findViewById goes through it.
     */
    View parent;
    private MyRecorderClass myRecorderClass;
    /**
     * Path of the current recording, built on each ACTION_DOWN from the external cache dir, the
     * current millis and ".3gp". It is read by the upload, by the duration lookup and by the voice
     * row that sendComment adds.
     */
    private String fileName;
    private ImageView imgVoiceRecord, imgArrowVoice, btnSend, imgVoice;
    private TextView txtTimeVoice, txtCancelVoice;
    private mProgress mProgress, mProgressSend;
    private AdapterChat adapterChat;
    private EditText edtComment;
    /**
     * Sent with every request this screen makes: getHelpRecord, insertText and endSession.
     */
    int sessionID;
    private RecyclerView recyclerView;
    private RelativeLayout relVoiceRecord;
    String title;
    /**
     * A value of -1 hides the input bar at start; the value is also handed to AdapterChat and to
     * FragQuests.
     */
    int status;
    String comment;
    /**
     * Length of the last recording as returned by Setting.getDurationOfMedia; it is sent to the
     * server as a string.
     */
    private long duration;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * position is the row last passed to play or startDownload, and the player callbacks, pause
     * and release act on it; positionOfDownload is the row that downloadProgress refreshes.
     */
    private int position, positionOfDownload;
    /**
     * Becomes true once the finger slides up past a third of the mic's height, which locks the
     * recording so lifting the finger does not send it; ACTION_DOWN and sendFileToServer reset it.
     */
    private boolean holdVoiceMic;
    CustomAdapter<moshaver_messgae_item, RelItemMessageMoshaver> customAdapter;
    private Setting setting = new Setting();
    /**
     * Shared with adapterChat through setList; every new row and flag change is made here first
     * and then followed by a notify call.
     */
    private List<moshaver_messgae_item> moshaver_messgae_items = new ArrayList<>();
    /**
     * Rebinds positionOfDownload with the item as payload; the download error and finish callbacks
     * post it to the UI thread.
     */
    private final Runnable downloadProgress = new Runnable() {
        @Override
        public void run() {
            adapterChat.notifyItemChanged(positionOfDownload, moshaver_messgae_items.get(positionOfDownload));
        }
    };

    /**
     * Must be called before the fragment is shown, because onCreateView reads status and
     * SendRequest reads sessionID. It returns this for chaining, e.g. new
     * FragMessageMoshaver().setID(12, "t", -1) opens a closed session.
     */
    public FragMessageMoshaver setID(int sessionID, String title, int status) {
        this.sessionID = sessionID;
        this.title = title;
        this.status = status;
        return this;
    }

    @Override
    public void finish() {

    }

    /**
     * initValue must run first, since initRecyclerView and setListener use the views and recorder
     * it fills in; the thread request is sent only after the activity header has been set up.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_message_moshaver, container, false);
        parent = view;
        initValue();
        initRecyclerView();
        setListener();
        Metrix.newEvent("ponxz");
        // Locks portrait and sets the header; the right header icon is mirrored with scaleX -1 and
        // becomes the back button.
        MainActivity.getGlobal().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        MainActivity.getGlobal().setHeaderAndFooter(true, "تیکت", false);
        ((ImageView) MainActivity.getGlobal().findViewById(R.id.relRight)).setImageResource(mLocalData.getDarkThemeStatus(getContext()) ? R.drawable.arrow_white : R.drawable.arrow_sorme);
        MainActivity.getGlobal().findViewById(R.id.relRight).setScaleX(-1f);
        MainActivity.getGlobal().findViewById(R.id.relRight).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            mBackPressed();
        });
        // A status of -1 marks a session that takes no new messages, so the input bar is hidden.
        if (status == -1) hideSendMessageBox();
        // The quests button replaces this screen with FragQuests for the same session, tagged
        // "message" as its back target.
        MainActivity.getGlobal().findViewById(R.id.relQuests).setVisibility(View.VISIBLE);
        MainActivity.getGlobal().findViewById(R.id.relQuests).setOnClickListener(v -> {
            MainActivity.getGlobal().FinishFragStartFrag(new FragQuests().setID(sessionID, title, status).setBack("message"));
        });
        Setting.setTypeFace(view.findViewById(R.id.txtInfo));
        SendRequest();
        return view;
    }

    /**
     * Only the layout manager is set here; the adapter is attached in OnSucceed, and only when the
     * thread has messages.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext()));

    }

    /**
     * Hides the input bar and the bottom fade; it is used for a closed session and when the server
     * refuses an insertText.
     */
    public void hideSendMessageBox() {
        parent.findViewById(R.id.relSendComment).setVisibility(View.GONE);
        parent.findViewById(R.id.imgFadeBot).setVisibility(View.GONE);
    }

    /**
     * Shows the loading state over relTexts and posts getHelpRecord; the answer arrives in this
     * fragment's OnSucceed or OnError.
     */
    @Override
    public void SendRequest() {
        ((mProgress) parent.findViewById(R.id.mProgress)).sendReq(parent.findViewById(R.id.relTexts));
        Presenter.get_global().PostAction(this, "help", "getHelpRecord", "", new reqGetMessage(sessionID), moshaverMessageResult.class);
    }

    @Override
    public void OnSucceed(moshaverMessageResult response) {
        // Rows are appended to the shared list, then normalized inside the RxHandler callable, and
        // the UI is built in setSuccess.
        moshaver_messgae_items.addAll(response.getList());
        new RxHandler.Builder<Boolean>().setCallable(() -> {
            for (moshaver_messgae_item moshaver_messgae_item : moshaver_messgae_items) {
                // A row whose text ends with ".3gp" is a voice row (type 2); any other row is text
                // (type 1).
                moshaver_messgae_item.setViewType(moshaver_messgae_item.getText().endsWith(".3gp") ? 2 : 1);

                // For a voice row, the cache is checked by the URL's last path segment. If the
                // file is there, the row is marked downloaded and its text is rewritten to the
                // local path, e.g. ".../abc.3gp" becomes "<cache>/abc.3gp".
                if (moshaver_messgae_item.getText().contains(".3gp")) {
                    moshaver_messgae_item.setDownload(isFileExists(moshaver_messgae_item.getText()));
                    moshaver_messgae_item.setDuration(moshaver_messgae_item.getDuration());
                    if (isFileExists(moshaver_messgae_item.getText()))
                        moshaver_messgae_item.setText(getOfflinePath(moshaver_messgae_item.getText()));
                }
                // An empty or zero duration becomes "4000": "0" and "" both end as "4000", while
                // "2500" stays as it is.
                if (!moshaver_messgae_item.getDuration().equals("") && Long.parseLong(moshaver_messgae_item.getDuration()) == 0)
                    moshaver_messgae_item.setDuration("4000");
                if (moshaver_messgae_item.getDuration().equals(""))
                    moshaver_messgae_item.setDuration("4000");
            }
            return true;
        }).setSuccess(aBoolean -> {
            // Built on the UI thread after normalization, with this fragment as the player and
            // endSession as the callback for ending the session.
            adapterChat = new AdapterChat(response, this, response.getDoctor(), status, () -> endSession());
            adapterChat.setList(moshaver_messgae_items);
            setStyle();
            // Kept for the rating dialog that showEndDialog opens.
            doctor = response.getDoctor();
            ((mProgress) parent.findViewById(R.id.mProgress)).onSucceed();
            // An empty thread shows the info panel in place of the list; otherwise the adapter is
            // attached and the list scrolls to the last message.
            if (response.getList().isEmpty()) {
                parent.findViewById(R.id.linInfo).setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                parent.findViewById(R.id.linInfo).setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(adapterChat);
                recyclerView.scrollToPosition(response.getList().size() - 1);
            }
            ((TextView) parent.findViewById(R.id.txtTitle)).setText(title);
            // The send listener is only attached after the load. While the text field is visible,
            // the tap sends text; while it is hidden, a locked recording is running and the tap
            // sends that recording.
            btnSend.setOnClickListener(v -> {
                if (setting.isNetworkConnect()) {
                    if (edtComment.getVisibility() == View.VISIBLE) {
                        // Empty text is rejected with a warning snackbar; otherwise the send
                        // progress replaces the button until sendComment's callback restores it.
                        if (edtComment.getText().toString().length() < 1) {
                            MainActivity.getGlobal().showSnackBar("warning", "عزیزم متنت خیلی کوتاهه 🤨 ", 1500);
                            return;
                        }
                        mProgressSend.setVisibility(View.VISIBLE);
                        mProgressSend.sendReq();
                        btnSend.setVisibility(View.INVISIBLE);
                        sendComment(edtComment.getText().toString(), false, "");
                    } else
                        onVoiceSendToServer();


                } else
                    MainActivity.getGlobal().showSnackBar("warning", "عزیزم اینترنتت وصل نیست 🧐 ", 1500);
            });
        }).buildFromCallable();
    }

    /**
     * The progress view shows its error state with this fragment as the retry target, and a
     * snackbar reports the failure.
     */
    @Override
    public void OnError(String message, int code) {
        ((mProgress) parent.findViewById(R.id.mProgress)).onError(this);
        MainActivity.getGlobal().showSnackBar("reject", "خطایی رخ داد لطفا دوباره تلاش کن ", 1500);
    }

    /**
     * Existence is checked in the cache by file name only, so any URL path with the same last
     * segment matches.
     */
    private boolean isFileExists(String fileName) {
        File file = new File(getOfflinePath(fileName));
        return file.exists();
    }

    /**
     * Takes the text after the last "/" and puts it under the external cache dir, e.g. "a/b/c.3gp"
     * gives "<cache>/c.3gp"; a string with no "/" is used whole.
     */
    private String getOfflinePath(String url) {
        String[] spliteURL = url.split("/");
        String fileName = spliteURL[spliteURL.length - 1];
        return MainActivity.getGlobal().getExternalCacheDir().getAbsolutePath() + "/" + fileName;
    }

    /**
     * Posts insertText with the session, text and duration; for voice, textSend is the uploaded
     * file's URL. The send button stays unclickable until a callback runs, and the anonymous
     * view's SendRequest retries with the same arguments.
     */
    private void sendComment(final String textSend, final boolean voiceSend, final String duration) {
        if (!setting.isNetworkConnect()) {
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));
            return;
        }
        parent.findViewById(R.id.btnSend).setClickable(false);
        comment = ((EditText) parent.findViewById(R.id.edtCooment)).getText().toString();
        Presenter.get_global().PostAction(new IView<moshaverMessageResult>() {
            @Override
            public void SendRequest() {
                sendComment(textSend, voiceSend, duration);
            }

            @Override
            public void OnSucceed(moshaverMessageResult response) {
                setting.HideKeyBoard();
                // On success a local row is appended instead of reloading the thread. When the
                // server answers without success, the session is treated as closed and the input
                // bar is hidden.
                if (response.isSuccess()) {
                    mProgressSend.setVisibility(View.GONE);
                    btnSend.setVisibility(View.VISIBLE);
                    btnSend.setClickable(true);
                    parent.findViewById(R.id.linInfo).setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // The row timestamp joins the two formats, e.g. "2024-01-05" + " " + "14:30".
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    Date date = new Date();
                    SimpleDateFormat mdformat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    String strDate = mdformat.format(new Date());
                    if (!voiceSend) {
                        // The text row is filled from the sent text, and the field is cleared
                        // only if it still holds that text. Its timestamp reads "yyyy-MM-dd HH:mm".
                        moshaver_messgae_items.add(new moshaver_messgae_item(1, textSend, strDate + " " + sdf.format(date), 1));
                    } else {
                        // A voice row keeps the local recording path rather than the server URL
                        // and is marked downloaded, so it plays from the cache without a download.
                        moshaver_messgae_items.add(new moshaver_messgae_item(1, fileName, strDate + " " + sdf.format(date), 2));
                        moshaver_messgae_items.get(moshaver_messgae_items.size() - 1).setDuration(duration);
                        moshaver_messgae_items.get(moshaver_messgae_items.size() - 1).setDownload(true);
                    }
                    // A full refresh is used because a new row was appended.
                    adapterChat.notifyDataSetChanged();
                    if (voiceSend || edtComment.getText().toString().equals(textSend))
                        edtComment.getText().clear();
                    // Scrolls to the newest row, which is now at the last index of the shared
                    // list.
                    recyclerView.scrollToPosition(moshaver_messgae_items.size() - 1);
                    mProgress.onSucceed();
                } else {
                    MainActivity.getGlobal().showSnackBar("reject", "عزیزم ممکن است پرسش شما از سمت دکتر بسته شده باشد.در صورت اشتباه بودن این امر، با پشتیبانی در ارتباط باش ", 2500);
                    hideSendMessageBox();
                }
            }

            @Override
            public void OnError(String message, int code) {
                // Restores the send button so the user can try again.
                parent.findViewById(R.id.mProgressSend).setVisibility(View.GONE);
                parent.findViewById(R.id.btnSend).setVisibility(View.VISIBLE);
                parent.findViewById(R.id.btnSend).setClickable(true);
                MainActivity.getGlobal().showSnackBar("reject", "خطایی رخ داد لطفا دوباره تلاش کن ", 1500);
            }
        }, "help", "insertText", "", new reqGetMessage(sessionID, textSend, duration), moshaverMessageResult.class);
    }

    /**
     * Picks the send icon tint, the input bar color and the top and bottom fade gradients from the
     * dark-theme flag.
     */
    private void setStyle() {
        setting.changeSvgColor(getContext(), (ImageView) parent.findViewById(R.id.btnSend), mLocalData.getDarkThemeStatus(getContext()) ? R.color.white : R.color.grayyy);
        (parent.findViewById(R.id.relSendComment)).setBackgroundColor(Color.parseColor(mLocalData.getDarkThemeStatus(getContext()) ? "#56628a" : "#ffffff"));
        (parent.findViewById(R.id.imgFadeTop)).setBackground(mLocalData.getDarkThemeStatus(getContext()) ? Setting.setBackGradiantFullRadTB(getContext(), Color.parseColor("#263564"), android.R.color.transparent, 0) : Setting.setBackGradiantFullRadTB(getContext(), Color.parseColor("#FFE7DA"), android.R.color.transparent, 0));
        (parent.findViewById(R.id.imgFadeBot)).setBackground(mLocalData.getDarkThemeStatus(getContext()) ? Setting.setBackGradiantFullRadTB(getContext(), Color.parseColor("#263564"), android.R.color.transparent, 0) : Setting.setBackGradiantFullRadTB(getContext(), Color.parseColor("#FFE7DA"), android.R.color.transparent, 0));
    }

    /**
     * Set when the thread loads; it is null until then.
     */
    doctor doctor;

    /**
     * Each call adds a new RelDialogRateDoctor view into relDialogEnd and fades the container in
     * over 500 ms.
     */
    public void showEndDialog() {
        parent.findViewById(R.id.relDialogEnd).setVisibility(View.VISIBLE);
        mAnimation.myFadeIn(parent.findViewById(R.id.relDialogEnd), 0, 500);
        ((RelativeLayout) parent.findViewById(R.id.relDialogEnd)).addView(new RelDialogRateDoctor(getContext(), this, doctor));
    }

    /**
     * Fades out over 500 ms; only when the animation ends is the container set to GONE and its
     * animation cleared.
     */
    public void hideEndDialog() {
        Setting.OnAnimationEnd(mAnimation.myFadeOut(parent.findViewById(R.id.relDialogEnd), 0, 500), new IAnimationEnd() {
            @Override
            public void TheEnd() {
                parent.findViewById(R.id.relDialogEnd).setVisibility(View.GONE);
                parent.findViewById(R.id.relDialogEnd).clearAnimation();
            }
        });
    }

    /**
     * Called from the adapter. It posts endSession for this session; on success it hides the input
     * bar and opens the rating dialog, and on any failure it shows a snackbar. SendRequest retries
     * the same call.
     */
    public void endSession() {
        Presenter.get_global().PostAction(new IView<globalResult>() {
            @Override
            public void SendRequest() {
                endSession();
            }

            @Override
            public void OnSucceed(globalResult response) {
                if (response.isSuccess()) {
                    parent.findViewById(R.id.relSendComment).setVisibility(View.GONE);
                    hideEndDialog();
                    showEndDialog();
                } else MainActivity.getGlobal().showSnackBar("reject", "خطایی رخ داد لطفا دوباره تلاش کن", 1500);

            }

            @Override
            public void OnError(String message, int code) {
                MainActivity.getGlobal().showSnackBar("reject", "خطایی رخ داد لطفا دوباره تلاش کن", 1500);
            }
        }, "help", "endSession", "", new reqEnd(sessionID), globalResult.class);
    }

    /**
     * After the base handling, the screen is replaced with the ticket list.
     */
    @Override
    public void mBackPressed() {
        super.mBackPressed();
        MainActivity.getGlobal().FinishFragStartFrag(new FragTicketList());
    }

    /**
     * Binds every view field, creates the recorder with the host activity and attaches this
     * fragment as the mic's touch listener.
     */
    private void initValue() {
        myRecorderClass = new MyRecorderClass(requireActivity());
        imgVoice = parent.findViewById(R.id.imgVoice);
        mProgress = parent.findViewById(R.id.mProgress);
        btnSend = parent.findViewById(R.id.btnSend);
        edtComment = parent.findViewById(R.id.edtCooment);
        recyclerView = parent.findViewById(R.id.rvMessage);
        txtTimeVoice = parent.findViewById(R.id.txtTimeVoice);
        imgVoiceRecord = parent.findViewById(R.id.imgVoiceRecord);
        imgArrowVoice = parent.findViewById(R.id.imgArrowVoice);
        txtCancelVoice = parent.findViewById(R.id.txtCancelVoice);
        relVoiceRecord = parent.findViewById(R.id.relVoiceRecord);
        mProgressSend = parent.findViewById(R.id.mProgressSend);
        imgVoice.setOnTouchListener(this);
    }

    private void setListener() {
        // While playing, each time tick is stored on the row at position and sent as a partial
        // rebind; when playback finishes, the row is reset to not playing at time 0.
        myRecorderClass.setOnMediaPlayerTimeChangedListener(new OnMediaPlayerTimeChangedListener() {
            @Override
            public void onTimeChanged(int timePassed) {
                moshaver_messgae_items.get(position).setTimePassed(timePassed);
                adapterChat.notifyItemChanged(position, moshaver_messgae_items.get(position));
            }

            @Override
            public void onFinish() {
                moshaver_messgae_items.get(position).setPlaying(false);
                moshaver_messgae_items.get(position).setTimePassed(0);
                adapterChat.notifyItemChanged(position);
            }
        });
        // The timer reports whole seconds as a string; past 180 (e.g. "181") the recording is sent
        // automatically, and the timer text is still updated.
        myRecorderClass.setRecordTimeListener(seconds -> {
            if (Integer.parseInt(seconds) > 180)
                onVoiceSendToServer();
            txtTimeVoice.setText(Setting.GetTimerString(Integer.parseInt(seconds)));
        });
        // Cancel stops the timer and the recorder and restores the text input without sending anything.
        txtCancelVoice.setOnClickListener(v -> {
            btnSend.setAlpha(.5f);
            txtTimeVoice.setText("00:00");
            imgVoice.setVisibility(View.VISIBLE);
            txtCancelVoice.clearAnimation();
            imgVoiceRecord.clearAnimation();
            parent.findViewById(R.id.edtCooment).setVisibility(View.VISIBLE);
            relVoiceRecord.setVisibility(View.GONE);
            mAnimation.scaleWIthAnimate(imgVoice, 1, 1, 300);
            myRecorderClass.releaseVoiceTimer();
            myRecorderClass.releaseMediaRecorder();
        });

        // The send button is dimmed to 0.5 alpha while the text is empty and set to full alpha
        // otherwise.
        Setting.OnEditTextChangeListener(edtComment, text -> {
            btnSend.setAlpha(text.length() == 0 ? .5f : 1f);
        });
    }

    /**
     * Request code 200 is the audio permission; it counts as granted only when the first result is
     * PERMISSION_GRANTED, so an empty result counts as denied.
     */
    @Override
    public void mRequestPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 200)
            myRecorderClass.setAudioPermission(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
    }


    /**
     * ACTION_DOWN starts recording right away, and the recording UI opens only if permission is
     * held. ACTION_UP sends unless the recording is locked. A move above -height/3 locks it: with
     * a 90 px icon the threshold is y < -30. Returning true keeps MOVE and UP events coming.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                holdVoiceMic = false;
                btnSend.setAlpha(.5f);
                // Using the current millis gives each press its own file in the cache.
                fileName = MainActivity.getGlobal().getExternalCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis() + ".3gp";
                myRecorderClass.startRecording(fileName);


                if (myRecorderClass.isAudioPermission()) {
                    imgArrowVoice.clearAnimation();
                    imgArrowVoice.setVisibility(View.VISIBLE);
                    txtCancelVoice.setVisibility(View.GONE);
                    parent.findViewById(R.id.edtCooment).setVisibility(View.GONE);
                    // The arrow tracks the finger, placed three icon heights above the raw touch
                    // Y.
                    imgArrowVoice.setY(event.getRawY() - (3 * v.getHeight()));
                    relVoiceRecord.setVisibility(View.VISIBLE);
                    mAnimation.scaleWIthAnimate(v, 2, 2, 300);
                    mAnimation.myFadeOutRepeat2(imgVoiceRecord, 0, 300);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!holdVoiceMic && myRecorderClass.isAudioPermission())
                    onVoiceSendToServer();
                // falls through to update the slide-to-cancel state
            case MotionEvent.ACTION_MOVE:
                if (myRecorderClass.isAudioPermission()) {
                    if (event.getY() < -v.getHeight() / 3f && !holdVoiceMic) {
                        btnSend.setAlpha(1f);
                        mAnimation.myFadeIn(txtCancelVoice, 0, 500);
                        mAnimation.myScaleCusom(imgArrowVoice, 1, 1, 0f, 0, 0, 500);
                        txtCancelVoice.setVisibility(View.VISIBLE);
                        imgVoice.setVisibility(View.INVISIBLE);
                        holdVoiceMic = true;

                    }
                    imgArrowVoice.setY(event.getRawY() - (3 * v.getHeight()));
                }
                break;
        }
        return true;
    }

    /**
     * First restores the text-input UI and stops the timer. A recording longer than 1000 ms is
     * measured after the recorder is released and then uploaded; a shorter one is discarded with a
     * toast. Without permission, only a toast is shown.
     */
    private void onVoiceSendToServer() {
        parent.findViewById(R.id.edtCooment).setVisibility(View.VISIBLE);
        imgVoice.setVisibility(View.VISIBLE);
        imgArrowVoice.setVisibility(View.GONE);
        imgVoiceRecord.clearAnimation();
        relVoiceRecord.setVisibility(View.GONE);
        txtTimeVoice.setText("00:00");
        mAnimation.scaleWIthAnimate(imgVoice, 1, 1, 300);
        myRecorderClass.releaseVoiceTimer();
        // For example, 1500 ms recorded is uploaded, while 800 ms is released and dropped.
        if (myRecorderClass.isAudioPermission() && myRecorderClass.getRecordDuration() > 1000) {
            myRecorderClass.releaseMediaRecorder();
            duration = Setting.getDurationOfMedia(parent.getContext(), fileName);
            sendFileToServer();
        } else if (myRecorderClass.isAudioPermission()) {
            myRecorderClass.releaseMediaRecorder();
            Toast.makeText(parent.getContext(), "زمان ضبط نمیتواند کمتر از یک ثانیه باشد!!", Toast.LENGTH_SHORT).show();
        } else
            Toast.makeText(getContext(), "برای ضبط صدا نیاز به دسترسی داریم", Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads the recorded file's bytes and uploads them as "music" via uploadPic. On success the
     * link comes from R.string.imageLinkServer, with "link" replaced by the returned name and
     * "jpg" by "3gp", and is then sent through sendComment as voice along with the duration.
     */
    private void sendFileToServer() {
        setting.HideKeyBoard();
        mProgressSend.setVisibility(View.VISIBLE);
        mProgressSend.sendReq();
        byte[] fileByte = AppHelper.getByteFromFile(fileName);
        // Clearing the lock here means the next press starts unlocked, even after a locked send
        // through btnSend.
        holdVoiceMic = false;
        Presenter.get_global().PostAllFileAction(new IView<resultPic>() {
            @Override
            public void SendRequest() {
                sendFileToServer();

            }

            @Override
            public void OnSucceed(resultPic response) {
                sendComment(parent.getContext().getResources().getString(R.string.imageLinkServer).replace("link", response.getImg()).replace("jpg", "3gp"), true, duration + "");
            }

            @Override
            public void OnError(String message, int code) {
                mProgress.onError(this);
            }
        }, "help", "uploadPic", fileName, "music", fileByte, resultPic.class);
    }

    /**
     * Remembers the row, starts the player and seeks to the row's saved time, so a paused note
     * resumes where it stopped.
     */
    @Override
    public void play(String path, int position) {
        this.position = position;
        myRecorderClass.startPlayingMedia(path);
        myRecorderClass.mediaSeekTo(moshaver_messgae_items.get(position).getTimePassed());
        adapterChat.notifyItemChanged(position);
    }

    /**
     * Marks the row as downloading and no longer playing, then starts the download keyed by its
     * index; progress comes back through onDownloadProgress.
     */
    @Override
    public void startDownload(int position) {
        this.position = position;
        moshaver_messgae_item moshaver_messgae_item = moshaver_messgae_items.get(position);
        moshaver_messgae_item.setDownload(false);
        moshaver_messgae_item.setDownloading(true);
        moshaver_messgae_item.setPlaying(false);
        adapterChat.notifyItemChanged(position);
        myRecorderClass.setOnDownloadMusic(moshaver_messgae_item.getText(), position, this);
    }

    @Override
    public void pause() {
        // The stored time is not changed here; it keeps the value the last time tick wrote, which
        // play seeks back to.
        myRecorderClass.mediaSeekTo(moshaver_messgae_items.get(position).getTimePassed());
        adapterChat.notifyItemChanged(position, moshaver_messgae_items.get(position));
        myRecorderClass.stopMediaPlayer();
    }

    /**
     * Resets the active row to not playing at time 0 before the player is freed.
     */
    @Override
    public void release() {
        moshaver_messgae_items.get(position).setPlaying(false);
        moshaver_messgae_items.get(position).setTimePassed(0);
        adapterChat.notifyItemChanged(position);
        myRecorderClass.releaseMediaPlayer();
    }

    /**
     * Lets the adapter ask which row is currently active.
     */
    @Override
    public int getCurrentPosition() {
        return position;
    }

    /**
     * Last reported percentage; repeats are skipped, so the reports 40, 40, 41 cause two rebinds.
     * It is shared by all downloads.
     */
    private int progressOfDownload = 0;

    /**
     * This callback may arrive off the UI thread, so the rebind is posted to the main-looper
     * handler.
     */
    @Override
    public void onDownloadProgress(int progress, int position) {
        if (progressOfDownload != progress) {
            positionOfDownload = position;
            moshaver_messgae_items.get(position).setDownload(false);
            moshaver_messgae_items.get(position).setDownloading(true);
            moshaver_messgae_items.get(position).setPercentOfDownload(progress);
            handler.post(() -> adapterChat.notifyItemChanged(position, moshaver_messgae_items.get(position)));
            progressOfDownload = progress;
        }
    }

    /**
     * Clears both flags so the row offers its download again, then refreshes it on the UI thread.
     */
    @Override
    public void onErrorDownload(int position) {
        positionOfDownload = position;
        moshaver_messgae_items.get(position).setDownload(false);
        moshaver_messgae_items.get(position).setDownloading(false);
        requireActivity().runOnUiThread(downloadProgress);
    }

    /**
     * Applied 1 s later through the handler; the row's text becomes the local path, so later plays
     * use the downloaded file.
     */
    @Override
    public void onFinishDownload(String path, int position) {
        handler.postDelayed(() -> {
            positionOfDownload = position;
            moshaver_messgae_items.get(position).setDownloading(false);
            moshaver_messgae_items.get(position).setDownload(true);
            moshaver_messgae_items.get(position).setText(path);
            requireActivity().runOnUiThread(downloadProgress);
        }, 1000);
    }

    /**
     * Frees the player and recorder, and removes every pending handler post, including delayed
     * download finishes, so none runs against the destroyed view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        myRecorderClass.releaseMediaPlayer();
        myRecorderClass.releaseMediaRecorder();
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }
}
