/*
 * Shows the forum notification settings panel. It colors the panel for the current theme and
 * restores three switches from mLocalData. On each toggle it subscribes or unsubscribes a Pushe
 * topic and saves the new value. Tapping the outer layout or pressing back asks MainActivity to
 * hide the dialog.
 */
package com.rallatia.liommadar.Main.Forum.Dialog;

import android.content.Context;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;

import co.ronash.pushe.Pushe;

import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomRel;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mLocalData;

public class RelSettingDialog extends CustomRel {

    public RelSettingDialog(Context context){
        super(context, R.layout.rel_forum_setting_dialog);

        // The like and comment switches are first checked here when their stored flags equal 0.
        // Further down, setChecked on the same two switches with getLikeTalar and getcommentTalar
        // replaces that state before any listener is attached.
        findViewById(R.id.imgBackGround).setBackgroundResource(Setting.isDark() ? R.drawable.shape_dialog_dark : R.drawable.shape_dialog_light);
        ((SwitchCompat)findViewById(R.id.switchForumOverAllLike)).setChecked(mLocalData.getForumLikeNotificationEnable(getContext()) == 0);
        ((SwitchCompat)findViewById(R.id.switchForumOverAllComment)).setChecked(mLocalData.getForumCommentNotificationEnable(getContext()) == 0);

        // The setting field can be used here although it is declared below: field initializers run
        // right after the super constructor returns, before this body.
        setting.changeSvgColor(context, (ImageView) findViewById(R.id.imgIconRound), R.color.purpleDark1);
        setting.changeSvgColor(getContext(), (ImageView)findViewById(R.id.oval_rel_forum_like), Setting.isDark() ? R.color.colorWhite:R.color.DrakBlueThem);
        setting.changeSvgColor(getContext(), (ImageView)findViewById(R.id.oval_rel_forum_comment), Setting.isDark() ? R.color.colorWhite:R.color.DrakBlueThem);
        setting.changeSvgColor(getContext(), (ImageView)findViewById(R.id.oval_rel_alarmsAgeCategory), !Setting.isDark() ? R.color.DrakBlueThem:R.color.colorWhite);



        // Tapping the root layout dismisses the panel through MainActivity instead of closing
        // itself.
        findViewById(R.id.rel).setOnClickListener(view -> {
            MainActivity.getGlobal().HideMyRelDialog();
        });

        //-> settings notification Click And Pushe sub and unSub
        ((SwitchCompat)findViewById(R.id.switchPost)).setChecked(mLocalData.getSuggestedPost(getContext()));
        ((SwitchCompat)findViewById(R.id.switchPost)).setOnCheckedChangeListener((compoundButton, b) -> {
            // The listener only sees changes after registration, since the initial setChecked ran
            // before it was attached; false unsubscribes the topic and true subscribes it.
            if (!b) {
                Pushe.unsubscribe(getContext(), "madarane_suggested_post");
            } else {
                Pushe.subscribe(getContext(), "madarane_suggested_post");
            }

            // The flag is saved after the Pushe call on either branch, so the next opening
            // restores this state.
            mLocalData.setSuggestedPost(getContext(), b);
        });

        ((SwitchCompat)findViewById(R.id.switchForumOverAllComment)).setChecked(mLocalData.getcommentTalar(getContext()));
        ((SwitchCompat)findViewById(R.id.switchForumOverAllComment)).setOnCheckedChangeListener((compoundButton, b) -> {
            // Same pattern for comment notifications, with their own topic and stored flag.
            if (!b) {
                Pushe.unsubscribe(getContext(), "madarane_comment_talar");
            } else {
                Pushe.subscribe(getContext(), "madarane_comment_talar");
            }

            mLocalData.setcommentTalar(getContext(), b);
        });

        ((SwitchCompat)findViewById(R.id.switchForumOverAllLike)).setChecked(mLocalData.getLikeTalar(getContext()));
        ((SwitchCompat)findViewById(R.id.switchForumOverAllLike)).setOnCheckedChangeListener((compoundButton, b) -> {
            // Same pattern for like notifications, with their own topic and stored flag.
            if (!b) {
                Pushe.unsubscribe(getContext(), "madarane_like_talar");
            } else {
                Pushe.subscribe(getContext(), "madarane_like_talar");
            }

            mLocalData.setLikeTalar(getContext(), b);
        });

    }

    Setting setting = new Setting();





    @Override
    public void onBackPressed() {
        // Runs the base back handling first, then has MainActivity hide the dialog, the same exit
        // as tapping the root layout.
        super.onBackPressed();
        MainActivity.getGlobal().HideMyRelDialog();
    }
}
