/*
 * Inflates the share footer layout into this view. Each of its two text views then gets a stroked
 * background in its own color, with a 5sdp dimension and the app typeface applied by Setting.
 */
package com.rallatia.liommadar.Main.Tools.pregnancyweeks;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;

public class RelFooterShare extends RelativeLayout {
    public RelFooterShare(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_footer_share, this, true);

        findViewById(R.id.txt_rel_footer_share).setBackground(Setting.setBackWithStroke(getContext(), Color.parseColor("#f83c76"), 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp)));
        findViewById(R.id.txt_rel_footer_share2).setBackground(Setting.setBackWithStroke(getContext(), Color.parseColor("#7b74d2"), 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp)));

        Setting.setTypeFace((TextView) findViewById(R.id.txt_rel_footer_share));
        Setting.setTypeFace((TextView) findViewById(R.id.txt_rel_footer_share2));


    }

}
