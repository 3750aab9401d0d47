/*
 * Shows the user's partner code with a copy button and a share button. The constructor loads the
 * user record from the local database before onStart wires the buttons, because the share handler
 * reads the bot token and name from that record. The share text gives both a bot start link and
 * the raw code.
 */
package com.rallatia.liommadar.Dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.respons.UserData;

public class RelPartnerDialog extends RelativeLayout {
    UserData userData=new UserData();

    public RelPartnerDialog(Context context,String code) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_partner_dialog, this, true);
        // This must run before onStart, or the share message would be built from an empty
        // UserData.
        new DataBaseAccess().setUserProperties(getContext(),userData);
        onStart(code);
    }

    public void onStart(String code) {
        ((TextView)findViewById(R.id.txtTopic)).setText("دوست من \u2764\uFE0F ، اگه میخوای عشقت از حال و احوالت با خبر باشه باید کد زیر رو بهش بدی تا بره تو ربات تلگرام یا گپ همیار عشق و این کد رو اونجا ثبت کنه." +
                "\n\u2705 رو دکمه اشتراک گذاری کلیک کن و بعد عشقتو تو هر شبکه مجازی ای که میخوای انتخاب کن و براش بفرست" +
                "\nآموزش کامل وصل شدن به ربات رو براش میفرستیم. خوشحالم از اینکه بتونیم به رابطه ی قشنگتون کمک کنیم \uD83D\uDE0D");
        ((TextView)findViewById(R.id.txtCodee)).setText(code);
        findViewById(R.id.txtPutOffRemember).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            // Dismissal hides every main dialog, not just this one.
            MainActivity.getGlobal().hideMainDialogs();
        });
        findViewById(R.id.imgCopy).setOnClickListener(view -> {
            mAnimation.PressClick(view);
             ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label",code);
            // The code passed to the constructor is copied as plain text, and a short confirmation
            // snackbar follows.
            clipboard.setPrimaryClip(clip);
            MainActivity.getGlobal().showSnackBar("accept","کد با موفقیت کپی شد",1500);
        });

        findViewById(R.id.txtAcceptRemember).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            // Slashes are removed so the token can be used as the link's start parameter, while
            // the unmodified token is still printed lower in the message; a null token would throw
            // here.
            String tokenBot=userData.getTokenBot().replace("/","");
            new Setting().shareText("عزیزترینم\uD83D\uDC95  " +
                    "مرسی از اینکه همیشه حواست بهم هست و دوستم داری ..." +
                    "\n\n\uD83D\uDC99 به کمک لینک زیر به ربات تلگرامی همیار عشق متصل شو" + "\" :\n" +
                    "https://t.me/SampleHelper_bot?start="+tokenBot+"\n" +
                    "\n" +
                    "اگر تلگرام نداری کد اختصاصی منو که پایین برات نوشتم رو در ربات 'همیار عشق' پیام رسان گپ وارد کن عزیزم\n" +
                    "\n" +
                    userData.getTokenBot() +
                    "\n" +
                    "\n" +
                    "\uD83D\uDC9C آدرس ربات  \"همیار عشق\" در پیامرسان گپ :\n" +
                    "https://gap.im/SampleHelper_bot\n" +
                    "\n" +
                    " ممنونم ازت \uD83D\uDE0D دوست دار تو :"+userData.getName()+"\n");

        });
    }
}
