/*
 * One counter row that styles itself as current, passed or upcoming by comparing its position with
 * the adapter's selected index. Each bind registers setQues with the fragment. A later question
 * change therefore reaches the shared adapter, which rebinds every row and calls onStart again.
 */
package com.rallatia.liommadar.Main.Tools.Poisoning.RecyclerCounter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.Main.Tools.Diagnosis.ICounterQues;
import com.rallatia.liommadar.Main.Tools.Poisoning.FragPoisoning;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;

public class RelCounter extends RelativeLayout implements ICounterQues {
    AdapterCounter adapterCounter;

    public RelCounter(Context context, AdapterCounter adapterCounter) {
        super(context);
        this.adapterCounter = adapterCounter;
        LayoutInflater inflater
                = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_counter, this, true);
    }

    public void onStart(int position, FragPoisoning parent, int selectedItem, boolean next) {
        // Re-registered on every bind, so whichever row bound last holds the callback. That works
        // because every row forwards to the same adapter.
        parent.setCounter(this::setQues);
        if (position == selectedItem) {
            findViewById(R.id.pointImg).setVisibility(View.GONE);
            // next swaps the last two arguments: true passes 0 then -0.2F, and false passes -0.2F
            // then 0. The move runs one way going forward and the reverse going back.
            mAnimation.myTransOutLeft(findViewById(R.id.relGreen), 0L, 500, next ? 0 : -0.2F, next ? -0.2F : 0);
            // Shows a one-based number, so position 0 displays 1.
            setBackGround("#" + "108455", position + 1);
            setBackGreen("#" + "17bd79", MainActivity.getGlobal().getResources().getDimension(R.dimen._50sdp),
                    MainActivity.getGlobal().getResources().getDimension(R.dimen._50sdp), "#" + "108455");
        } else if (position < selectedItem) {
            findViewById(R.id.pointImg).setVisibility(View.VISIBLE);
            findViewById(R.id.txtNumberQues).setVisibility(View.INVISIBLE);
            // Rows before the current one get the filled bar with square corners and no number.
            setBackGreen("#" + "17bd79", 0F, 0F, "#" + "108455");
        } else {
            findViewById(R.id.pointImg).setVisibility(View.VISIBLE);
            findViewById(R.id.txtNumberQues).setVisibility(View.INVISIBLE);
            // The 00 alpha makes the bar fully transparent for rows not reached yet.
            setBackGreen("#" + "00FFFFFF", 0F, 0F, "#" + "d9d9d9");
        }
    }

    /**
     * left and right are corner radii for the bar. The same color string fills all three gradient
     * stops, so the bar is one flat color. Color.parseColor throws IllegalArgumentException on a
     * malformed string.
     */
    public void setBackGreen(String gradiant, float left, float right, String point) {
        findViewById(R.id.imgGreen).setBackground(Setting.setBackGradiantWithRadiuse(Color.parseColor(gradiant), Color.parseColor(gradiant),
                Color.parseColor(gradiant), 0, left, right, 0));
        findViewById(R.id.pointImg).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor(point), Color.parseColor(point),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._50sdp)));
    }

    public void setBackGround(String gradiant, int number) {
        findViewById(R.id.txtNumberQues).setVisibility(View.VISIBLE);
        findViewById(R.id.txtNumberQues).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor(gradiant), Color.parseColor(gradiant),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._50sdp)));
        ((TextView) findViewById(R.id.txtNumberQues)).setText(String.valueOf(number));
    }

    @Override
    public void setQues(int ques, boolean next) {
        adapterCounter.notifyItem(ques,next);
    }
}
