/*
 * Lays out one text message of a consultation chat, showing either the user bubble or the doctor
 * bubble. Which avatars, prompts and form link appear depends on the message's place in the list.
 * onStart runs on each bind: it fills the bubble through setData, then resets or sets every
 * conditional view, because one view is reused for many messages. An avatar shows only on the last
 * message of a run from the same sender. When the last message is from the doctor, it offers a
 * button whose confirmation box calls the supplied update callback.
 */
package com.rallatia.liommadar.Main.Moshavere.MessageMoshaver;

import android.content.Context;
import android.graphics.Color;
import android.graphics.text.LineBreaker;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.Dialog.RelMessageBox;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.requset.Moshavere.doctor;
import com.rallatia.liommadar._Core.respons.Avatar.avatar_list;
import com.rallatia.liommadar._Core.respons.Moshavere.moshaver_messgae_item;
import com.rallatia.liommadar._Core.updateMyData;
import com.rallatia.liommadar._OfflineData.OffLineData;

import java.util.List;

public class RelItemMessageMoshaver extends RelativeLayout {
    List<avatar_list> avatar_lists;
    public RelItemMessageMoshaver(Context context) {
        super(context);
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(com.rallatia.liommadar.R.layout.rel_item_message_moshaver, this, true);
        avatar_lists = new OffLineData().ForumAvatars();
    }
    public void onStart(moshaver_messgae_item item, int index, List<moshaver_messgae_item> moshaver_messgae_items, updateMyData updateMyData, doctor doctor, int status){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((TextView) findViewById(com.rallatia.liommadar.R.id.txtUser)).setJustificationMode(LineBreaker.JUSTIFICATION_MODE_INTER_WORD);
        }
        Setting.setTypeFace((TextView) findViewById(R.id.txtMoshavere));
        setData(item,doctor);
        // Reset first, because a recycled row may still show the button from the last message it
        // held.
        findViewById(R.id.txtEndConversation).setVisibility(View.GONE);
        // On the last item, only a doctor message gets the avatar and the end button. A last user
        // message keeps the avatar that setData made visible.
        if (index + 1 == moshaver_messgae_items.size()){
            if (moshaver_messgae_items.get(index).getIsUser() == 0){
                findViewById(R.id.imgSupport).setVisibility(VISIBLE);
                findViewById(R.id.txtEndConversation).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.txtEndConversation)).setText("آیا جوابت رو از دکتر گرفتی؟");
                findViewById(R.id.txtEndConversation).setBackground(Setting.setBackGradiantFullRad(getContext(),Color.parseColor("#d95d5d"),Color.parseColor("#d95d5d"),(float) MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp)));
                // Tapping opens a confirm/cancel box. Confirm runs updateMyData.update() and hides
                // the button, and either choice closes the box.
                findViewById(R.id.txtEndConversation).setOnClickListener(view -> {
                    mAnimation.PressClick(view);
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonWithListeners(true,"","عزیزم در صورت تایید دیگه نمیتونی برای این تیکت پیامی بفرستی","تایید","فعلا نه",
                            okView -> {
                                mAnimation.PressClick(okView);
                                updateMyData.update();
                                findViewById(R.id.txtEndConversation).setVisibility(View.GONE);
                                MainActivity.getGlobal().HideMessageBox();

                            },
                            cancelView -> {
                                mAnimation.PressClick(cancelView);
                                MainActivity.getGlobal().HideMessageBox();
                            },"#FDAE50",R.drawable.yellow_alert));
                });
            }
        }else {
            // This is not the last item, so index + 1 is in range. A user message followed by
            // another user message hides its avatar but keeps its space with INVISIBLE. For
            // example, senders 1,1,0 give hidden, then shown.
            if (moshaver_messgae_items.get(index).getIsUser() == 1 && moshaver_messgae_items.get(index + 1).getIsUser() == 1) {
                findViewById(com.rallatia.liommadar.R.id.imgUser).setVisibility(INVISIBLE);
            } else {
                findViewById(com.rallatia.liommadar.R.id.imgUser).setVisibility(VISIBLE);
            }

            // The same grouping applies to doctor messages. For a user message, imgSupport is left
            // as it is, since setData hides the doctor bubble.
            if (moshaver_messgae_items.get(index).getIsUser() == 0 && moshaver_messgae_items.get(index + 1).getIsUser() == 0) {
                findViewById(R.id.imgSupport).setVisibility(INVISIBLE);
            } else if (moshaver_messgae_items.get(index).getIsUser() == 0 && moshaver_messgae_items.get(index + 1).getIsUser() != 0) {
                findViewById(R.id.imgSupport).setVisibility(VISIBLE);
            }
        }
        // The form link appears only on the first message, and only if the user sent it.
        if (index == 0 && item.getIsUser() == 1){
            findViewById(R.id.relForm).setVisibility(VISIBLE);
        }else{
            findViewById(R.id.relForm).setVisibility(GONE);
        }
        // Status -1 overrides the rules above: there is no end button and no form link, and the
        // activity's relQuests view is hidden too.
        if (status == -1){
            findViewById(R.id.txtEndConversation).setVisibility(View.GONE);
            findViewById(R.id.relForm).setVisibility(GONE);
            MainActivity.getGlobal().findViewById(R.id.relQuests).setVisibility(GONE);
        }
        // The form link reuses the click handler of the activity's relQuests view.
        findViewById(R.id.relForm).setOnClickListener(view->MainActivity.getGlobal().findViewById(R.id.relQuests).callOnClick());
    }

    /**
     * Shows one of the two bubbles and fills its text and date. The date is the part of the
     * timestamp before the first space, converted by DateManager.toShamsi.
     */
    private void setData(moshaver_messgae_item item,doctor doctor) {
        if (item.getIsUser() == 1) {
            findViewById(R.id.imgUser).setVisibility(VISIBLE);
            for (int i = 0; i < avatar_lists.size(); i++) {
                // The last matching avatar wins. An uploaded avatar (a path of 5 or more
                // characters) matches none.
                if(mLocalData.getAvatarTallar(getContext()).length() < 5 && Integer.parseInt(avatar_lists.get(i).getType()) == Integer.parseInt(mLocalData.getAvatarTallar(getContext()))){
                    ((ImageView) findViewById(R.id.imgUser)).setImageResource(avatar_lists.get(i).getImage());
                }
            }
            findViewById(R.id.relUser).setVisibility(VISIBLE);
            findViewById(R.id.relSupport).setVisibility(GONE);
            ((TextView) findViewById(R.id.txtUser)).setText(item.getText());
            ((TextView) findViewById(R.id.txtUserTimeStamp)).setText(DateManager.toShamsi(item.getTimestamp().split(" ")[0]));
        } else {
            findViewById(R.id.relUser).setVisibility(GONE);
            findViewById(R.id.relSupport).setVisibility(VISIBLE);
            ((TextView) findViewById(R.id.txtSupport)).setText(item.getText());
            ((TextView) findViewById(R.id.txtSupportTimeStamp)).setText(DateManager.toShamsi(item.getTimestamp().split(" ")[0]));
            // Without a doctor, no image is loaded. A doctor with no image loads an empty path,
            // with place_holder_s as the placeholder.
            if(doctor != null){
                Setting.LoadImageWhitoutSize(getContext(),(ImageView) findViewById(R.id.imgSupport),doctor.getImage() != null ? doctor.getImage() : "",R.drawable.place_holder_s);
            }
        }
    }
}
