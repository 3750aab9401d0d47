/*
 * Represents one row of the danger-or-not list. The constructor inflates the row, caches its
 * title, icon and background views, and stores the shared arrays with a ShowDialog callback.
 * setupDONRec binds a position by showing the title from column 0 and choosing the icon and
 * background from the code. Tapping the supplied view hands the arrays and position to the
 * callback.
 */
package com.rallatia.liommadar.Main.Tools.pregnancyweeks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;

public class RelRecDONContent extends RelativeLayout {

    private TextView txt;
    private ImageView ic;
    private ImageView imageView;
    private Context context;

    private String[][] dangerOrNotItemsText;
    private int[] dangerOrNotItemsIcon;
    private ShowDialog showDialog;

    public RelRecDONContent(Context context, String[][] dangerOrNotItemsText, int[] dangerOrNotItemsIcon, ShowDialog showDialog) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_list_danger_or_not, this, true);
        this.context = context;

        this.dangerOrNotItemsText = dangerOrNotItemsText;
        this.dangerOrNotItemsIcon = dangerOrNotItemsIcon;
        this.showDialog = showDialog;

        txt = findViewById(R.id.txt_list_danger_or_not);
        ic = findViewById(R.id.ic_list_danger_or_not);
        imageView = findViewById(R.id.img_danger_or_not_content_container);

        Setting.setTypeFace((TextView) findViewById(R.id.txt_list_danger_or_not));
        // Tints the arrow white once at construction, since binding never touches it.
        new Setting().changeSvgColor(getContext(), (ImageView) findViewById(R.id.icArrow), R.color.colorWhite);

    }

    /**
     * view is the click target and need not be this row. Each call replaces its listener, so a
     * recycled view reports the latest bound position.
     */
    public void setupDONRec(int position, View view) {
        txt.setText(dangerOrNotItemsText[position][0]);
        switch (dangerOrNotItemsIcon[position]) {
            case 1:
                ic.setImageResource(R.drawable.ic_ok);
                imageView.setBackgroundResource(R.drawable.shape_don_green);
                break;

            case 2:
                ic.setImageResource(R.drawable.ic_kamdanger);
                imageView.setBackgroundResource(R.drawable.shape_don_orange);
                break;

            case 3:
                ic.setImageResource(R.drawable.ic_danger);
                imageView.setBackgroundResource(R.drawable.shape_don_red);
                break;

            // An unknown code shows the first icon but leaves imageView's background as it was.
            default:
                ic.setImageResource(R.drawable.ic_ok);
                break;
        }
        view.setOnClickListener(v->{
            showDialog.showDialogListener(context, dangerOrNotItemsText, dangerOrNotItemsIcon, position);
        });

    }
}
