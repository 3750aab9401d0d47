/*
 * Builds one row of the ticket list. The constructor inflates rel_item_ticket into the view
 * itself, and onStart fills it from one ticket_item each time the adapter binds a row. The status
 * code picks one of three colour and label sets in setStatusStyle and passes them to setData.
 * setData chooses the dark or light value of each pair from the stored theme flag. Tapping the row
 * passes a network check, stores the item's list ID in MoshavereSingleton and opens
 * FragMessageMoshaver for that ticket; if the check fails, a connection message box appears
 * instead.
 */
package com.rallatia.liommadar.Main.Moshavere.Ticket;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.Dialog.RelMessageBox;
import com.rallatia.liommadar.Main.Moshavere.MessageMoshaver.FragMessageMoshaver;
import com.rallatia.liommadar.Main.Moshavere.MoshavereSingleton;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.respons.Moshavere.ticket_item;

public class RelItemTicket extends RelativeLayout {

    public RelItemTicket(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_item_ticket, this, true);

    }

    public void onStart(ticket_item ticket_item) {

        // relPost is the block whose background takes the status colour in setData.
        setStatusStyle(ticket_item.getStatus(), findViewById(R.id.relPost));
        ((TextView) findViewById(R.id.txtTime)).setText(DateManager.toShamsi(ticket_item.getDate()));
        // Builds HTML with the title in bold, large type, then a colon, then the text. When the
        // text ends in ".3gp", a fixed label meaning "voice message" is shown instead of the file
        // name. For example, title "A" with text "x.3gp" shows "A" followed by that label.
        StringBuilder title = new StringBuilder()
                .append("<b><big>").append(ticket_item.getTitle())
                .append("</b></big> :  ").append(ticket_item.getText().endsWith(".3gp")?
                        "پیام صوتی":ticket_item.getText());

        ((TextView) findViewById(R.id.txtInsideComment)).setText(Html.fromHtml(title.toString()));
        ((TextView) findViewById(R.id.txtTitle)).setText(ticket_item.getSubList_name());

        Setting.setTypeFace(((TextView) findViewById(R.id.txtStatus)));
        Setting.setTypeFace(((TextView) findViewById(R.id.txtTitle)));

        // setOnClickListener replaces any earlier listener, so a reused row only opens the ticket
        // it was bound to most recently; the lambda captures that item.
        findViewById(R.id.relItemTik).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            Setting setting = new Setting();
            if (setting.isNetworkConnect()) {
                // The list ID goes into the singleton before the message fragment is created and
                // swapped in; the fragment itself gets the ticket id, title and status.
                MoshavereSingleton.getGlobal().setItemID(ticket_item.getListID());
                MainActivity.getGlobal().FinishFragStartFrag(new FragMessageMoshaver().setID(ticket_item.getId(), ticket_item.getTitle(), ticket_item.getStatus()));
            } else {
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));
            }
        });
    }

    /**
     * A status of -1 gives the red "closed" style and 1 gives the blue "answered" style. Any other
     * value, including 0, gives the yellow "awaiting answer" style.
     */
    private void setStatusStyle(int status, View view) {
        if (status == -1) {
            setData("#fff2f7",
                    "#f60057",
                    view, "#f60057",
                    "#fff2f7",
                    R.drawable.shape_red_dark,
                    R.drawable.shape_red_new,
                    "بسته شد",
                    "#fff2f7",
                    "#f60057");

        } else if (status == 1) {
            setData("#e2eefa",
                    "#0671f2",
                    view,
                    "#0671f2",
                    "#e2eefa",
                    R.drawable.shape_blue_dark,
                    R.drawable.shape_blue_new,
                    "پاسخ داده شد",
                    "#e2eefa",
                    "#0671f2");

        } else {
            setData("#fce5b6",
                    "#f39c12",
                    view,
                    "#f39c12",
                    "#fce5b6",
                    R.drawable.shape_yellow_dark,
                    R.drawable.shape_yellow_new,
                    "در انتظار پاسخ",
                    "#fce5b6",
                    "#f39c12");
        }
    }

    /**
     * Arguments come in dark/light pairs, and each pair is chosen by a fresh read of the theme
     * flag. In each style the dark-theme splitter, status and title colours are the pale tone and
     * the light-theme ones are the strong tone, so the theme swaps which tone is used.
     */
    private void setData(String splitDark, String splitLight, View view, String statusDark, String statusLihgt, int statusDrawableDark, int statusDrawableLight, String txt, String colorDark, String colorLight) {
        // All three gradient colours are the same, which gives a solid fill. Only the first and
        // fourth corner radii are _5sdp; the middle two are 0.
        findViewById(R.id.imgSpliterPost).setBackground(mLocalData.getDarkThemeStatus(getContext()) ?
                Setting.setBackGradiantWithRadiuse(Color.parseColor(splitDark),
                        Color.parseColor(splitDark), Color.parseColor(splitDark),
                        MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp), 0, 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp)) :
                Setting.setBackGradiantWithRadiuse(Color.parseColor(splitLight), Color.parseColor(splitLight),
                        Color.parseColor(splitLight), MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp), 0, 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp)));
        // The status block uses one flat colour with _15sdp rounding on all four corners.
        view.setBackground(mLocalData.getDarkThemeStatus(getContext()) ?
                Setting.setBackGradiantWithRadiuse(Color.parseColor(statusDark),
                        Color.parseColor(statusDark), Color.parseColor(statusDark),
                        MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp),
                        MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp),
                        MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp),
                        MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp))
                : Setting.setBackGradiantWithRadiuse(Color.parseColor(statusLihgt), Color.parseColor(statusLihgt),
                Color.parseColor(statusLihgt), MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));
        // Sets the badge background drawable and its label, and the title colour takes the
        // matching strong or pale tone.
        findViewById(R.id.txtStatus).setBackgroundResource(mLocalData.getDarkThemeStatus(getContext()) ? statusDrawableDark : statusDrawableLight);
        ((TextView) findViewById(R.id.txtStatus)).setText(txt);
        ((TextView) findViewById(R.id.txtTitle)).setTextColor(mLocalData.getDarkThemeStatus(getContext()) ? Color.parseColor(colorDark) : Color.parseColor(colorLight));
    }

}
