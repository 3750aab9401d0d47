/*
 * Shows a fixed set-point dialog whose background follows the stored dark-theme flag. The OK
 * button asks the main activity to show the point view, and the back image hides all main dialogs.
 */
package com.rallatia.liommadar.Dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;

public class RelSetPoint extends RelativeLayout {
    public RelSetPoint(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.set_point, this, true);
        onStart();
    }

    public void onStart() {
        findViewById(R.id.imgBack).setOnClickListener(view -> MainActivity.getGlobal().hideMainDialogs());
        // The outline is a transparent fill with a colored stroke whose size comes from a scalable
        // dimension resource.
        findViewById(R.id.imgStroke).setBackground(Setting.setBackWithStroke(getContext(), android.R.color.transparent, Color.parseColor("#406eff"), MainActivity.getGlobal().getResources().getDimension(R.dimen._20sdp)));
        findViewById(R.id.imgBackGround).setBackgroundResource(mLocalData.getDarkThemeStatus(getContext())?R.drawable.shape_dialog_dark:R.drawable.shape_dialog_light);
        findViewById(R.id.btnOkay).setOnClickListener(view -> {
                    mAnimation.PressClick(view);
                    // OK does not hide this dialog itself; showPoint is left to act.
                    MainActivity.getGlobal().showPoint();
        });
    }

}
