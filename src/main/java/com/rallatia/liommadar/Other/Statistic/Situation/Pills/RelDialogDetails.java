/*
 * Row view with two text fields: txtVitamin, and txtNumber, which is underlined. onStart shows a
 * colon-separated pill entry. onStartWeight shows a "--"-separated weight entry with unit text
 * appended. It colours both fields red when the entry's second and third parts match parts of the
 * current date string, and resets them to the theme colour otherwise.
 */
package com.rallatia.liommadar.Other.Statistic.Situation.Pills;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.nValue;

import java.util.List;

public class RelDialogDetails extends RelativeLayout {

    public RelDialogDetails(@NonNull Context context) {
        super(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        assert layoutInflater != null;
        layoutInflater.inflate(R.layout.rel_pills_situation, this, true);
        // The typeface and underline are set once here, so they stay on the row when it is
        // recycled.
        Setting.setTypeFace(findViewById(R.id.txtVitamin));
        Setting.setTypeFace(findViewById(R.id.txtNumber));

        ((TextView) findViewById(R.id.txtNumber)).setPaintFlags(((TextView) findViewById(R.id.txtNumber)).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }


    /**
     * The entry is split on ":". Part 0 goes to txtVitamin and part 1 to txtNumber, so "Iron:2"
     * shows "Iron" and "2". An entry without a colon throws ArrayIndexOutOfBoundsException.
     */
    public void onStart(List<String> pills, int position) {
        ((TextView) findViewById(R.id.txtNumber)).setText(pills.get(position).split(":")[1]);
        ((TextView) findViewById(R.id.txtVitamin)).setText(pills.get(position).split(":")[0]);
    }

    /**
     * The entry needs at least three "--" parts. Part 0 is shown with the kilogram suffix and part
     * 1 with the " ام" suffix.
     */
    public void onStartWeight(String weight) {
        ((TextView) findViewById(R.id.txtNumber)).setText(weight.split("--")[1] + " ام");
        ((TextView) findViewById(R.id.txtVitamin)).setText(weight.split("--")[0] + "کیلوگرم");
        // Entry part 1 is compared with date part 2, and entry part 2 with date part 1, where the
        // date is split on "/". For example, "65--17--5" turns red when the date's third part
        // parses to 17 and its second part to 5. Any part that is not numeric makes parseInt
        // throw. The else branch restores the theme colour, because recycled rows would otherwise
        // keep the red.
        if (Integer.parseInt(weight.split("--")[1]) == Integer.parseInt(nValue.getGlobal().getCurrentDate().split("/")[2]) && Integer.parseInt(weight.split("--")[2]) == Integer.parseInt(nValue.getGlobal().getCurrentDate().split("/")[1])) {
            ((TextView) findViewById(R.id.txtVitamin)).setTextColor(Color.parseColor("#FF0000"));
            ((TextView) findViewById(R.id.txtNumber)).setTextColor(Color.parseColor("#FF0000"));
        } else {
            ((TextView) findViewById(R.id.txtVitamin)).setTextColor(new Setting().setColorWithAttrs(getContext(), R.attr.DarkBlueWhite3));
            ((TextView) findViewById(R.id.txtNumber)).setTextColor(new Setting().setColorWithAttrs(getContext(), R.attr.DarkBlueWhite3));
        }
    }
}
