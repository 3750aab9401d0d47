/*
 * Renders the detail panel for one entry of a danger-or-not list by inflating a layout into this
 * view and filling it from two parallel arrays at the given position. Column 0 of the text row
 * gives the title. The current week picks one of three description columns. The icon code picks
 * the box fill, state icon, tint and label. Tapping the container asks the DangerOrNotContent
 * parent to hide the dialog, while the back button only hides the container inside this view.
 */
package com.rallatia.liommadar.Main.Tools.pregnancyweeks;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rallatia.liommadar.Main.Tools.pregnancyweeks.fragment.DangerOrNotContent;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mLocalData;

public class RelAlertDialog extends RelativeLayout {

    /**
     * Each row is read at column 0 for the title and at column 1, 2 or 3 for the description, so
     * the row at position needs at least four entries.
     */
    private String[][] dangerOrNotItemsText;
    /**
     * Holds one code per item, with 1, 2 and 3 selecting the styled states below.
     */
    private int[] dangerOrNotItemsIcon;
    /**
     * position indexes both arrays; myWeek only chooses the description column.
     */
    private int  position, myWeek;
    private DangerOrNotContent parent;

    public RelAlertDialog(Context context, String[][] dangerOrNotItemsText, int[] dangerOrNotItemsIcon, int position, DangerOrNotContent parent, int myWeek) {
        super(context);
        this.dangerOrNotItemsText = dangerOrNotItemsText;
        this.dangerOrNotItemsIcon = dangerOrNotItemsIcon;
        this.position = position;
        this.parent = parent;
        this.myWeek = myWeek;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view makes the inflated children searchable by the findViewById calls
        // in setupViews, which must run after this line.
        inflater.inflate(R.layout.layout_custom_alert_don_item, this, true);
        setupViews();
    }

    private void setupViews() {
        View contentView = this;
        View container = findViewById(R.id.rel_alertdialog_container);
        container.setVisibility(View.VISIBLE);

        ImageView btnBack = findViewById(R.id.btn_back_description_don);
        TextView descriptionItem = findViewById(R.id.description_don_item);
        TextView txtState = findViewById(R.id.txt_state_description_don);
        Setting.setTypeFace(descriptionItem);
        TextView txtDescription = findViewById(R.id.txt_description_don);
        ImageView icState = findViewById(R.id.ic_state_description_don);
        descriptionItem.setText(dangerOrNotItemsText[position][0]);

        // Description column depends on the trimester of the current week
        int descriptionPosition;
        // For example, week 13 gives column 1, week 14 and week 27 give column 2, and week 28 or
        // later gives column 3. Zero or negative weeks also fall into column 1.
        if (myWeek < 14) {
            descriptionPosition = 1;
        } else if (myWeek < 28) {
            descriptionPosition = 2;
        } else {
            descriptionPosition = 3;
        }
        txtDescription.setText(dangerOrNotItemsText[position][descriptionPosition]);

        // Tints the back button so it stays visible against the dark or light theme.
        new Setting().changeSvgColor(getContext(), findViewById(R.id.btn_back_description_don), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.DrakBlueThem);

        Setting.setTypeFace(contentView.findViewById(R.id.description_don_title));

        // Closing is delegated to the parent, which owns the dialog's lifetime.
        container.setOnClickListener(v->{
            parent.hideDialog();
        });
        // Unlike a container tap, this hides the panel without informing the parent.
        btnBack.setOnClickListener(v->{
            container.setVisibility(View.GONE);
        });

        // Codes outside 1 to 3 match no case, so the box, icon and label keep their layout
        // defaults.
        switch (dangerOrNotItemsIcon[position]) {
            case 1:
                // The same hex color is passed as both gradient ends, with a 10sdp dimension read
                // through MainActivity's global resources, and the label below reuses that color.
                findViewById(R.id.description_don_box).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#3dccb4"), Color.parseColor("#3dccb4"), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp)));
                icState.setImageResource(R.drawable.ic_ok);
                icState.setColorFilter(ContextCompat.getColor(getContext(), R.color.lightGreen), PorterDuff.Mode.SRC_IN);
                txtState.setText("امنه");
                txtState.setTextColor(Color.parseColor("#3dccb4"));
                break;

            case 2:
                findViewById(R.id.description_don_box).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#FFB31A"), Color.parseColor("#FFB31A"), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp)));
                icState.setImageResource(R.drawable.ic_kamdanger);
                icState.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPYellow), PorterDuff.Mode.SRC_IN);
                txtState.setText("احتیاط");
                txtState.setTextColor(Color.parseColor("#ffb31a"));
                break;

            case 3:
                findViewById(R.id.description_don_box).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#ff3365"), Color.parseColor("#ff3365"), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp)));
                icState.setImageResource(R.drawable.ic_danger);
                icState.setColorFilter(ContextCompat.getColor(getContext(), R.color.reddish_pink), PorterDuff.Mode.SRC_IN);
                txtState.setText("خطرناکه");
                txtState.setTextColor(Color.parseColor("#ff3365"));
                break;
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(5,5,5,5);
    }
}
