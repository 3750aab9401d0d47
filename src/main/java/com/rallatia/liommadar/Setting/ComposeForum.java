/*
 * Builds a floating compose control for the forum: a compose button toggles a panel of two ask
 * buttons over a gradient shadow. The isOpen flag records the panel state; each tap flips it,
 * shows or hides the views, and setAnimation slides the panel in or hides it.
 */
package com.rallatia.liommadar.Setting;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;

public class ComposeForum extends RelativeLayout {

    /**
     * Starts false, so the first tap opens the panel.
     */
    boolean isOpen = false;

    public ComposeForum(Context context, AttributeSet attrs) {
        super(context, attrs);

        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.compose_forum, this, true);

        // The shadow runs from transparent to a theme colour: sormeii in dark mode, colorKeremi
        // otherwise.
        this.findViewById(R.id.shadow).setBackground(mLocalData.getDarkThemeStatus(this.getContext())
                ? Setting.setBackGradiantFullRadTB(this.getContext(),
                android.R.color.transparent,
                this.getResources().getColor(R.color.sormeii), 0)
                : Setting.setBackGradiantFullRadTB(this.getContext(),
                android.R.color.transparent,
                this.getResources().getColor(R.color.colorKeremi), 0));

        Setting.setTypeFace((TextView) findViewById(R.id.btnAskUsers));
        Setting.setTypeFace((TextView) findViewById(R.id.btnAskExperts));

        // Both gradient ends are the same colour, giving a solid rounded button; the radius is
        // read from MainActivity's resources.
        findViewById(R.id.btnAskUsers).setBackground(
                Setting.setBackGradiantFullRad(getContext(),
                        Color.parseColor("#17BD79"),
                        Color.parseColor("#17BD79"),
                        MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));

        findViewById(R.id.btnAskExperts).setBackground(
                Setting.setBackGradiantFullRad(getContext(),
                        Color.parseColor("#f60057"),
                        Color.parseColor("#f60057"),
                        MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));

        findViewById(R.id.composeBtn).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            isOpen = !isOpen;
            // Opening makes the panel visible before animating so the slide is seen; closing hides
            // the shadow here and the panel in setAnimation.
            if (isOpen) {
                findViewById(R.id.linBtns).setVisibility(VISIBLE);
                findViewById(R.id.shadow).setVisibility(VISIBLE);
            } else
                findViewById(R.id.shadow).setVisibility(GONE);
            setAnimation(isOpen);

        });

        findViewById(R.id.btnAskExperts).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnimation.PressClick(v);

                MainActivity.getGlobal().getAdsMoshavereFromServer(false);
            }
        });

    }

    private void setAnimation(boolean opening) {
        if (opening) {
            // The animation is cleared when it ends so the panel keeps its place without a
            // lingering animation.
            Setting.OnAnimationEnd(mAnimation.myTrans_fromTop(findViewById(R.id.linBtns), 0, 500), () -> findViewById(R.id.linBtns).clearAnimation());
        } else {
            findViewById(R.id.linBtns).setVisibility(GONE);

        }

    }

}
