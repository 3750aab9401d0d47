/*
 * A card showing one date range pair. OnStart restyles the card, then fills a month-name label, a
 * peak-fertility line and four dates. Each date is parsed from a "year/month/day" string in a
 * StringDates and formatted through DateManager.
 */
package com.rallatia.liommadar.Main.Tools.Tokhmak;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.DateShamsi;
import com.rallatia.liommadar.Setting.Setting;

public class Rel_Tokhmak_item extends RelativeLayout {

    /**
     * Used only to turn the month number into the top-right label.
     */
    DateShamsi datehamsi;

    public Rel_Tokhmak_item(Context context) {
        super(context);

        datehamsi = new DateShamsi();
        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the layout to this view, so findViewById on this works from the constructor on.
        mInflater.inflate(R.layout.rel_item_tokhmak, this, true);
    }


    /**
     * Every date string must split on "/" into at least three integers, read as year at index 0,
     * month at 1 and day at 2 (DateManager.toShamsi's order). Fewer parts throw
     * ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException. An entry from the two-argument StringDates constructor
     * has null endDate, startP and endP, so it fails here. The top-right label is the month name
     * taken from the month part of startDate.
     */
    public void OnStart(StringDates obj, int pos, int count) {
        // Styling is reapplied on every bind, because a recycled card may hold another position's
        // padding.
        setStyle(pos, count);

        ((TextView) findViewById(R.id.txtTopRight)).
                setText(datehamsi.persianMonth(
                        Integer.parseInt(obj.getStartDate().split("/")[1])
                ));
        ((TextView) findViewById(R.id.txtHundred)).
                setText("اوج باروری در " + obj.getHundredPercent());

        ((TextView) findViewById(R.id.txtFrom)).
                setText(DateManager.getTodayDate(
                        Integer.parseInt(obj.getStartDate().split("/")[0]), //YEAR
                        Integer.parseInt(obj.getStartDate().split("/")[1]), //Month
                        Integer.parseInt(obj.getStartDate().split("/")[2])  //day
                ));


        ((TextView) findViewById(R.id.txtFromP)).
                setText(DateManager.getTodayDate(
                        Integer.parseInt(obj.getStartP().split("/")[0]),
                        Integer.parseInt(obj.getStartP().split("/")[1]),
                        Integer.parseInt(obj.getStartP().split("/")[2])
                ));

        ((TextView) findViewById(R.id.txtTo)).
                setText(DateManager.getTodayDate(
                        Integer.parseInt(obj.getEndDate().split("/")[0]),
                        Integer.parseInt(obj.getEndDate().split("/")[1]),
                        Integer.parseInt(obj.getEndDate().split("/")[2])
                ));
        ((TextView) findViewById(R.id.txtToP)).
                setText(DateManager.getTodayDate(
                        Integer.parseInt(obj.getEndP().split("/")[0]),
                        Integer.parseInt(obj.getEndP().split("/")[1]),
                        Integer.parseInt(obj.getEndP().split("/")[2])
                ));

    }

    /**
     * Every background is rebuilt from fixed colours and dimens. The top-right label rounds only
     * two corners, using _15sdp and _20sdp radii; the dots use _50sdp, which makes them round at
     * their size.
     */
    private void setStyle(int pos, int count) {
        (findViewById(R.id.txtTopRight)).setBackground(new Setting().setBackGradiantWithRadiuse(
                Color.parseColor("#9287ff"),
                Color.parseColor("#9287ff"),
                Color.parseColor("#9287ff"),

                0,
                ((MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp))),
                0,
                ((MainActivity.getGlobal().getResources().getDimension(R.dimen._20sdp)))

        ));

        (findViewById(R.id.imgDotLeft)).setBackground(new Setting().setBackColor(
                Color.parseColor("#ffb726"),
                Color.parseColor("#ffb726"),
                ((MainActivity.getGlobal().getResources().getDimension(R.dimen._50sdp)))
        ));
        (findViewById(R.id.imgDotRight)).setBackground(new Setting().setBackColor(
                Color.parseColor("#ffb726"),
                Color.parseColor("#ffb726"),
                ((MainActivity.getGlobal().getResources().getDimension(R.dimen._50sdp)))
        ));

        (findViewById(R.id.imgDotLeftP)).setBackground(new Setting().setBackColor(
                Color.parseColor("#f60057"),
                Color.parseColor("#f60057"),
                ((MainActivity.getGlobal().getResources().getDimension(R.dimen._50sdp)))
        ));
        (findViewById(R.id.imgDotRightP)).setBackground(new Setting().setBackColor(
                Color.parseColor("#f60057"),
                Color.parseColor("#f60057"),
                ((MainActivity.getGlobal().getResources().getDimension(R.dimen._50sdp)))
        ));


        //tint the corner icon --------------------------------------------------------
        Setting setting = new Setting();
        // The corner image is tinted from a colour resource, not a parsed hex value.
        setting.changeSvgColor(
                getContext(),
                findViewById(R.id.imgRightkonj),
                R.color.perpul
        );

        //----------------------------------------------------------------------------------
        Setting.setTypeFace(((TextView) findViewById(R.id.txtTopRight)));
        // The typeface is applied to each label, including the static captions txt1 and txtCry and
        // their P counterparts.
        Setting.setTypeFace(((TextView) findViewById(R.id.txt1)));
        Setting.setTypeFace(((TextView) findViewById(R.id.txt1P)));
        Setting.setTypeFace(((TextView) findViewById(R.id.txtCry)));
        Setting.setTypeFace(((TextView) findViewById(R.id.txtCryP)));

        //----------------------------------------------------------------------------------
        if (pos == count - 1) {
            // Only the last row gets bottom padding; with count 10, pos 9 gets _5sdp. Other rows
            // are reset to zero, because recycling can carry the last row's padding onto another
            // position.
            findViewById(R.id.relItemTokhmak).setPadding(0, 0, 0, ((int) MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp)));
        } else {
            findViewById(R.id.relItemTokhmak).setPadding(0, 0, 0, 0);
        }

    }

}
