/*
 * Shows a one-button message suggesting a counseling session for the current pregnancy week. The
 * week number is inserted into a fixed sentence, the cancel button is hidden, and OK closes the
 * dialogs and opens the counseling list.
 */
package com.rallatia.liommadar.Dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rallatia.liommadar.Main.Moshavere.MoshavereList.FragMoshavere;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomRel;

public class SuggestDialog extends CustomRel {
    String weekNumber;
    /**
     * The only Latin "x" in this sentence is the placeholder, so replace inserts the week number
     * once.
     */
    String text = "عزیزم الان در هفته ی x بارداری هستی ، میتونی راجع به باید ها و نباید های هفته جدیدت با مشاوره ارتباط برقرار کنی.";

    public SuggestDialog(Context context, String weekNumber) {
        super(context, R.layout.rel_message_box);
        this.weekNumber = weekNumber;
        setStyle();
        findViewById(R.id.btnCancle).setVisibility(View.GONE);
        ((TextView)findViewById(R.id.txtDesc)).setText(text.replace("x",weekNumber));

        // Dialogs are hidden before the counseling fragment replaces the current one.
        findViewById(R.id.btnOkay).setOnClickListener(view -> {
            MainActivity.getGlobal().hideMainDialogs();
            MainActivity.getGlobal().FinishFragStartFrag(new FragMoshavere());
        });
        findViewById(R.id.imgBack).setOnClickListener(view -> MainActivity.getGlobal().hideMainDialogs());

    }

    private void setStyle() {
        findViewById(R.id.imgIconRound).setBackgroundResource(R.drawable.girl_f_yellow2);
        findViewById(R.id.btnOkay).setBackgroundResource(R.drawable.shape_orange_2);
        ((TextView)findViewById(R.id.btnOkay)).setText(" مشاوره ");
        ((TextView)findViewById(R.id.btnOkay)).setTextColor(getResources().getColor(R.color.sormeii));
    }

    @Override
    public void onBackPressed() {
        // Back uses HideMyRelDialog, not hideMainDialogs, which the back image and OK button use.
        MainActivity.getGlobal().HideMyRelDialog();
    }
}
