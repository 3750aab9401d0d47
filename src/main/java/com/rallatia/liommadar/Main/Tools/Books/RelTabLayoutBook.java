/*
 * Builds a two-tab header from a layout, labels the right and left tabs from the constructor
 * arguments, and moves a shared indicator view between them. The indicator's ConstraintLayout
 * params are cached once and then re-pointed at guidelines by click. click also recolours the two
 * labels for the selected side and the current theme. Callers attach their own tap listeners to
 * each tab.
 */
package com.rallatia.liommadar.Main.Tools.Books;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mLocalData;

public class RelTabLayoutBook extends RelativeLayout {
    /**
     * Layout params of the tabLayout indicator, mutated in place by click.
     */
    ConstraintLayout.LayoutParams params;

    public RelTabLayoutBook(Context context, String textR, String textL) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_tab_layout_book, this, true);
        TextView txtR =findViewById(R.id.txtRight);
        TextView txtL =findViewById(R.id.txtLeft);
        txtR.setText(textR);
        txtL.setText(textL);
        params = (ConstraintLayout.LayoutParams) findViewById(R.id.tabLayout).getLayoutParams();
    }

    public void onClickListenerTabBookR(OnClickListener onClickListener) {
        findViewById(R.id.txtRight).setOnClickListener(onClickListener);
    }

    public void onClickListenerTabBookL(OnClickListener onClickListener) {
        findViewById(R.id.txtLeft).setOnClickListener(onClickListener);
    }

    /**
     * The right tab spans glvSpliter to glv1 and the left tab spans glv0 to glvSpliter, so the
     * indicator covers one half. setLayoutParams is needed for the changed constraints to take
     * effect. An id other than the two tabs changes nothing, but TransitionResize still runs on
     * constTop.
     */
    public void click(int btnId) {
        switch (btnId) {
            case R.id.txtRight:
                params.rightToRight = R.id.glv1;
                params.leftToLeft = R.id.glvSpliter;
                findViewById(R.id.tabLayout).setLayoutParams(params);
                setTabStyle("right");
                break;
            case R.id.txtLeft:
                params.rightToRight = R.id.glvSpliter;
                params.leftToLeft = R.id.glv0;
                findViewById(R.id.tabLayout).setLayoutParams(params);
                setTabStyle("left");
                break;
        }
      new Setting().TransitionResize(findViewById(R.id.constTop));
    }

    /**
     * The chosen tab's text turns white, and the other tab's text is white in dark theme and
     * colorSorme otherwise. Any string other than "right" is treated as the left side.
     */
    private void setTabStyle(String setPosition) {
        if (setPosition.equals("right")) {

            ((TextView) findViewById(R.id.txtRight)).setTextColor(MainActivity.getGlobal().getResources().getColor(R.color.colorWhite));
            ((TextView) findViewById(R.id.txtLeft))
                    .setTextColor(mLocalData.getDarkThemeStatus(getContext()) ? MainActivity.getGlobal().getResources().getColor(R.color.colorWhite) : MainActivity.getGlobal().getResources().getColor(R.color.colorSorme));
        } else {
            ((TextView) findViewById(R.id.txtLeft)).setTextColor(MainActivity.getGlobal().getResources().getColor(R.color.colorWhite));
            ((TextView) findViewById(R.id.txtRight))
                    .setTextColor(mLocalData.getDarkThemeStatus(getContext()) ? MainActivity.getGlobal().getResources().getColor(R.color.colorWhite) : MainActivity.getGlobal().getResources().getColor(R.color.colorSorme));
        }
    }
}
