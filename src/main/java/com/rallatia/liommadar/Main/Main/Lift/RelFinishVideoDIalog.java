/*
 * Shows the end-of-video dialog, where the user can post a comment on the watched hobby item or
 * leave for the lift list. The constructor themes the background and wires the buttons. Okay
 * checks the text length and calls sendComment, which posts through the global Presenter; its
 * callbacks restore the buttons, report the result and close the dialog. Closing goes through
 * onBackPressed, which empties the owning fragment's relDialog container.
 */
package com.rallatia.liommadar.Main.Main.Lift;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.rallatia.liommadar.Dialog.RelMessageBox;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomRel;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.mProgress;
import com.rallatia.liommadar._Core.IView;
import com.rallatia.liommadar._Core.Presenter;
import com.rallatia.liommadar._Core.requset.Forum.sendComment;
import com.rallatia.liommadar._Core.respons.DR1.DataModelResponse;
import com.rallatia.liommadar._Core.respons.HobbiesV2.Hobbies_V2;

public class RelFinishVideoDIalog extends CustomRel {
    Hobbies_V2 item;
    FragVideoLift fragVideoLift;
    String comment;

    public RelFinishVideoDIalog(Context context, Hobbies_V2 item, FragVideoLift fragVideoLift) {
        super(context, R.layout.finish_video_dialog);
        this.item = item;
        this.fragVideoLift = fragVideoLift;

        findViewById(R.id.imgBackGround).setBackgroundResource(mLocalData.getDarkThemeStatus(getContext()) ? R.drawable.shape_dialog_dark : R.drawable.shape_dialog_light);

        findViewById(R.id.btnOkay).setOnClickListener(view -> {
            mAnimation.PressClick(view);

            // Text shorter than 3 characters, for example "ok", only shows a warning snack bar.
            if (((EditText) RelFinishVideoDIalog.this.findViewById(R.id.editTextComment)).getText().toString().length() < 3) {
                MainActivity.getGlobal().showSnackBar("warning", "عزیزم متنت کوتاهه 🙄", 1500);
            } else {
                sendComment();
            }


        });
        findViewById(R.id.btnCancle).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            // Cancel does not remove the overlay itself; it replaces the current fragment with a
            // new FragLift given back target "tools" and 2.
            MainActivity.getGlobal().FinishFragStartFrag(new FragLift<>().setBack("tools", 2));
        });

        findViewById(R.id.imgBack).setOnClickListener(view -> {
            onBackPressed();
        });
    }

    private void sendComment() {

        // Without a connection nothing is sent and a message box is shown, leaving the buttons as
        // they were.
        if (new Setting().isNetworkConnect()) {
            new Setting().HideKeyBoard();
            // Locks and hides Okay and shows progress before posting, so a pending request cannot
            // be sent again by tapping.
            findViewById(R.id.btnOkay).setClickable(false);
            findViewById(R.id.mProgressSend).setVisibility(VISIBLE);
            ((mProgress) findViewById(R.id.mProgressSend)).sendReq();
            comment = ((EditText) (RelFinishVideoDIalog.this).findViewById(R.id.editTextComment)).getText().toString();
            findViewById(R.id.btnOkay).setVisibility(INVISIBLE);

            // Posts to hobbies/sendComments a sendComment body built from the item id as a string,
            // the current EditText text and the value 16, and parses the reply as
            // DataModelResponse.
            Presenter.get_global().PostAction(new IView<DataModelResponse>() {
                @Override
                public void SendRequest() {
                    // A repeated request reruns the whole send, including the network check.
                    sendComment();
                }

                @Override
                public void OnSucceed(DataModelResponse response) {
                    findViewById(R.id.mProgressSend).setVisibility(INVISIBLE);
                    findViewById(R.id.btnOkay).setVisibility(VISIBLE);
                    // Both outcomes close the dialog and navigate to the lift list; only the snack
                    // bar differs, "accept" on success and "pending" otherwise.
                    if (response.isSuccess()) {
                        MainActivity.getGlobal().showSnackBar("accept", "مرسی از نظر قشنگت 😍 ", 1500);
                    } else {
                        MainActivity.getGlobal().showSnackBar("pending", "عزیزم بعد از تایید نظرتو نشون میدیم 😍", 1500);
                    }
                    onBackPressed();
                    MainActivity.getGlobal().FinishFragStartFrag(new FragLift<>().setBack("tools", 2));

                }

                @Override
                public void OnError(String error, int code) {
                    findViewById(R.id.mProgressSend).setVisibility(INVISIBLE);
                    findViewById(R.id.btnOkay).setVisibility(VISIBLE);
                    // Makes Okay clickable again, so the comment can be resent while the dialog
                    // stays open.
                    findViewById(R.id.btnOkay).setClickable(true);
                    MainActivity.getGlobal().showSnackBar("reject", "خطایی رخ داد لطفا دوباره تلاش کن ", 1500);
                }
            }, "hobbies", "sendComments", "", new sendComment(item.getId() + "", ((EditText) RelFinishVideoDIalog.this.findViewById(R.id.editTextComment)).getText().toString(),
                    16), DataModelResponse.class);
        } else {
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));

        }
    }

    @Override
    public void onBackPressed() {
        // Clears every child of the fragment's relDialog container, this dialog included; the
        // fragment's view must still exist.
        super.onBackPressed();

        ((RelativeLayout) fragVideoLift.getView().findViewById(R.id.relDialog)).removeAllViews();
    }
}
