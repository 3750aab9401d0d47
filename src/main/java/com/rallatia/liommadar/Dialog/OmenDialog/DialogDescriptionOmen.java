/*
 * Shows one omen in a RelativeLayout inflated into itself. The constructor stores the arguments
 * and onStart paints the card, fills in the text, picture, date and tags, and wires the back,
 * share and close buttons. Back rebuilds the month dialog from fallObjectList, share sends the
 * bitmap with the description and tags, and close hides the main dialogs.
 */
package com.rallatia.liommadar.Dialog.OmenDialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.respons.fall.FallObject;

import java.util.List;

/**
 * One omen: the month's text over its background picture (bitmap may be null), the date, and the
 * tags that go with a share. type is the month, 1 to 12. Back reopens the month list with the same
 * fallObjectList.
 */
public class DialogDescriptionOmen extends RelativeLayout {
    Bitmap bitmap;
    String description;
    int type;
    String date;
    String tags;
    /**
     * Kept only to hand back to the month dialog when back is tapped.
     */
    List<FallObject> fallObjectList;

    public DialogDescriptionOmen(Context context, Bitmap bitmap, String description, int type, String date, String tags, List<FallObject> fallObjectList) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.dialog_description_omen, this, true);
        this.bitmap = bitmap;
        this.description = description;
        this.type = type;
        this.date = date;
        this.tags = tags;
        this.fallObjectList = fallObjectList;
        onStart();
    }

    public void onStart() {
        // Both gradient ends use the same colour, so the card is a flat dark-blue or white fill
        // with rounded corners, depending on the theme.
        findViewById(R.id.relOmenDescription).setBackground(Setting.setBackGradiantFullRad(getContext(),
                Color.parseColor(mLocalData.getDarkThemeStatus(getContext()) ? "#263564" : "#ffffff"),
                Color.parseColor(mLocalData.getDarkThemeStatus(getContext()) ? "#263564" : "#ffffff"),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp)));
        // With no bitmap the image view keeps whatever the layout gives it.
        if (bitmap != null)
            ((ImageView) findViewById(R.id.imgOmen)).setImageBitmap(bitmap);
        ((TextView) findViewById(R.id.txtDescription)).setText(description);
        ((TextView) findViewById(R.id.txtDate)).setText(date);
        ((TextView) findViewById(R.id.txtTags)).setText(tags);
        Setting.setTypeFace((TextView) findViewById(R.id.txtDescription));
        Setting.setTypeFace((TextView) findViewById(R.id.txtDate));
        Setting.setTypeFace((TextView) findViewById(R.id.txtTags));

        findViewById(R.id.btnBack).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            MainActivity.getGlobal().fallMainDialog(fallObjectList);
        });
        findViewById(R.id.btnShare).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            // The shared text is the description, a newline, then the tags; the bitmap is passed
            // as it is, even when null.
            MainActivity.getGlobal().shareIconBitmap(bitmap, description + "\n" + tags);
        });
        findViewById(R.id.btnClose).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            MainActivity.getGlobal().hideMainDialogs();
        });
    }
}
