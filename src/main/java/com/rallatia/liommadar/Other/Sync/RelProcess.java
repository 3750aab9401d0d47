/*
 * Row view for one sync step. onStart shows the label and calls sendReq to style the row for its
 * current changeState. For a step in state 0, it also calls the FragProccess method chosen by the
 * tag, scrolls the list and sets the state to 1. Styling happens before the state change, so a
 * newly dispatched row keeps its spinner until it is bound again. sendReq drives setBack, which
 * sets colours, icon and alpha, and changeState, which sets margins and spinner or icon
 * visibility.
 */
package com.rallatia.liommadar.Other.Sync;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;

public class RelProcess extends RelativeLayout {
    /**
     * Rebuilt on every changeState call.
     */
    LayoutParams params;

    public RelProcess(Context context) {
        super(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        assert layoutInflater != null;
        layoutInflater.inflate(R.layout.rel_process, this, true);
    }

    public void onStart(ModeProcess modeProcess, FragProccess fragProccess, int position) {
        ((TextView) findViewById(R.id.txtProcess)).setText(modeProcess.getTxt());
        // Styles for the state as it was before this bind. The tick for state 1 appears only on a
        // later rebind, for example after notifyD.
        sendReq(modeProcess);
        // Only state 0 dispatches. Setting the state to 1 afterwards means rebinding the same
        // object does not run the action again.
        if (modeProcess.getChangeState() == 0) {
            // Tags are matched with equals in order. Any tag not listed falls through to Hobbies,
            // which receives the tag itself.
            if (modeProcess.getTag().equals("userInfo"))
                fragProccess.UserInfo();
            else if (modeProcess.getTag().equals("pills"))
                fragProccess.Pills();
            else if (modeProcess.getTag().equals("todo"))
                fragProccess.TODO();
            else if (modeProcess.getTag().equals("reminder"))
                fragProccess.REMINDER();
            else if (modeProcess.getTag().equals("event"))
                fragProccess.Events();
            else if (modeProcess.getTag().equals("sign"))
                fragProccess.SIGN();
            else if (modeProcess.getTag().equals("wishes"))
                fragProccess.WISH();
            else if (modeProcess.getTag().equals("doctor"))
                fragProccess.DOCTOR();
            else if (modeProcess.getTag().equals("my_q"))
                fragProccess.Tools();
            else if (modeProcess.getTag().equals("name"))
                fragProccess.NAME();
            else if (modeProcess.getTag().equals("gallery"))
                fragProccess.GALLERY();
            else if (modeProcess.getTag().equals("kick"))
                fragProccess.KICKCOUNTER();
            else {
                fragProccess.Hobbies(modeProcess.getTag());
            }
            // Scrolls using this row's position after the action is dispatched.
            fragProccess.smoothRecyclerViewToBottom(position);
            modeProcess.setChangeState(1);
        }

    }

    /**
     * State 0 shows the spinner with 10sdp side margins and full alpha. State 1 shows the tick on
     * a green background at 0.7 alpha. State 2 shows an empty stroked icon at 0.6 alpha. States 1
     * and 2 use 30sdp margins. Any other value changes nothing, so a recycled view keeps its
     * earlier look.
     */
    public void sendReq(ModeProcess modeProcess) {
        switch (modeProcess.getChangeState()) {
            case 0:
                setBack(R.attr.process, 0, 0, Color.parseColor("#00000000"), R.attr.DarkBlueWhite, 1);
                changeState((int) MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), true);
                break;
            case 1:
                ((ImageView) findViewById(R.id.imgProcess)).setColorFilter(Color.parseColor("#3317bd79"));
                setBack(R.attr.green, 0, R.drawable.ic_tick, Color.parseColor("#FFFFFF"), R.attr.whiteBlue, 0.7f);
                changeState((int) MainActivity.getGlobal().getResources().getDimension(R.dimen._30sdp), (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._30sdp), false);
                break;
            case 2:
                setBack(R.attr.process, R.attr.DarkBlueWhite, 0, 0, R.attr.DarkBlueWhite, 0.6f);
                changeState((int) MainActivity.getGlobal().getResources().getDimension(R.dimen._30sdp), (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._30sdp), false);
                break;
        }
    }

    /**
     * Height is fixed at 35sdp. Start and end become the left and right margins, and the top
     * margin is 5sdp. GONE is used so the hidden spinner or icon takes no space.
     */
    public void changeState(int start, int end, boolean isProgress) {
        params = new LayoutParams(LayoutParams.MATCH_PARENT, (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._35sdp));
        params.setMargins(start, (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp), end, 0);
        findViewById(R.id.relItems).setLayoutParams(params);
        if (isProgress) {
            findViewById(R.id.progress).setVisibility(VISIBLE);
            findViewById(R.id.imgProcess).setVisibility(GONE);
        } else {
            findViewById(R.id.progress).setVisibility(GONE);
            findViewById(R.id.imgProcess).setVisibility(VISIBLE);
        }
    }

    /**
     * The fill uses the process attribute for both gradient colours, giving a solid colour.
     * strokeAttr colours the icon ring, and parseColor is an already-parsed colour int for the
     * icon fill. A tick of 0 clears the image. darkBlueWhite sets the text colour, and v sets the
     * alpha of the whole row.
     */
    public void setBack(int process, int strokeAttr, int tick, int parseColor, int darkBlueWhite, float v) {
        findViewById(R.id.relItems).setBackground(Setting.setBackGradiantFullRad(getContext(), new Setting().setColorWithAttrs(getContext(), process), new Setting().setColorWithAttrs(getContext(), process), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp)));
        findViewById(R.id.imgProcess).setBackground(Setting.setBackWithStroke(getContext(), parseColor, new Setting().setColorWithAttrs(getContext(), strokeAttr), MainActivity.getGlobal().getResources().getDimension(R.dimen._50sdp)));
        ((ImageView) findViewById(R.id.imgProcess)).setImageResource(tick);
        ((TextView) findViewById(R.id.txtProcess)).setTextColor(new Setting().setColorWithAttrs(getContext(), darkBlueWhite));
        findViewById(R.id.relItems).setAlpha(v);
    }
}
