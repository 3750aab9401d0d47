/*
 * Builds one row of the full pill list: the row holds a title, a collapsible description, an
 * expand arrow and a tick button, and a Pill is bound to it. A caller uses onStart for the plain
 * list or onSearch for filtered results. Both call setStyle for theme colours and fonts, and both
 * wire the tick and the title to mark the pill as picked and pass it to the RelPillsSelection
 * callback. The isExpand flag is read and flipped by the expand listener across taps on the same
 * row.
 */
package com.rallatia.liommadar.Main.Calander.PillsSelection.Models;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.Main.Calander.PillsSelection.RelPillsSelection;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.respons.Events.Pill;

public class RelAll extends RelativeLayout {

    /**
     * Neither onStart nor onSearch resets this flag or the description visibility, so a row that
     * is bound again keeps its last expanded or collapsed state.
     */
    boolean isExpand = false;
    public RelAll(Context context) {
        super(context);
        // Inflating with attachToRoot true makes the layout's views children of this
        // RelativeLayout, which is why findViewById on this view finds them.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        inflater.inflate(R.layout.rel_all_pills, this, true);
    }

    /**
     * Each call replaces the earlier listeners, because setOnClickListener keeps only one per
     * view, so the lambdas always act on the latest pill and callback.
     */
    public void onStart(Pill pill, RelPillsSelection onClick) {

        setStyle();
        ((TextView)findViewById(R.id.txtTitle)).setText(pill.getName());
        ((TextView)findViewById(R.id.txtDesc)).setText(pill.getDescription());

        // Flips between collapsed (arrow at 90 degrees, description GONE) and expanded (arrow at
        // -90 degrees, description VISIBLE).
        findViewById(R.id.imgExpand).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            if (isExpand) {
                isExpand = false;
                findViewById(R.id.imgExpand).setRotation(90);
                findViewById(R.id.txtDesc).setVisibility(View.GONE);
            } else {
                isExpand = true;
                findViewById(R.id.imgExpand).setRotation(-90);
                findViewById(R.id.txtDesc).setVisibility(View.VISIBLE);
            }

            // This runs after the visibility change, so relContent already holds its new content
            // when it is passed to TransitionResize.
            Setting setting = new Setting();
            setting.TransitionResize(findViewById(R.id.relContent));
        });

        // The snackbar is chosen before the guard. On a fresh pill, the first tap shows the accept
        // message, sets isClick to true and calls the callback. A second tap sees isClick true,
        // shows the warning and returns, until something sets isClick back to false.
        findViewById(R.id.imgTick).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            // The warning is shown when the pill is already clicked or was inserted before.
            if (pill.isInsertedBefore() || pill.isClick())
                MainActivity.getGlobal().showSnackBar("warning", "این دارو قبلا وارد شده!",1500);
            else
                MainActivity.getGlobal().showSnackBar("accept", "این دارو با موفقیت اضافه شد", 1500);

            if (pill.isInsertedBefore() || pill.isClick())
                return;

            // The guard above ensures isClick is false here, so this always sets it to true.
            pill.setClick(!pill.isClick());
            onClick.onClickListener(pill);

        });

        // Same flow as the tick button, but without the press animation.
        findViewById(R.id.txtTitle).setOnClickListener(view -> {
            if (pill.isInsertedBefore() || pill.isClick())
                MainActivity.getGlobal().showSnackBar("warning", "این دارو قبلا وارد شده!",1500);
            else
                MainActivity.getGlobal().showSnackBar("accept", "این دارو با موفقیت اضافه شد", 1500);

            if (pill.isInsertedBefore() || pill.isClick())
                return;
            pill.setClick(!pill.isClick());
            onClick.onClickListener(pill);
        });

    }

    /**
     * Wraps each exact, case-sensitive occurrence of SearchedItem in the name with a green font
     * tag and renders it with Html.fromHtml. For example, the name "Aspirin" with the search "pir"
     * becomes "As<font color='#00FF00'>pir</font>in". An empty search shows the plain name.
     */
    public void onSearch(Pill pill, RelPillsSelection onClick, String SearchedItem) {

        if (!SearchedItem.equals("")){
            String highlighted = "<font color='#00FF00'>"+SearchedItem+"</font>";
            String title = pill.getName();
            String afterModif = title.replace(SearchedItem, highlighted);
            ((TextView) findViewById(R.id.txtTitle)).setText(Html.fromHtml(afterModif), TextView.BufferType.SPANNABLE);
        }
        else
            ((TextView)findViewById(R.id.txtTitle)).setText(pill.getName());

        setStyle();
        ((TextView)findViewById(R.id.txtDesc)).setText(pill.getDescription());

        findViewById(R.id.imgExpand).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            if (isExpand) {
                isExpand = false;
                findViewById(R.id.imgExpand).setRotation(90);
                findViewById(R.id.txtDesc).setVisibility(View.GONE);
            } else {
                isExpand = true;
                findViewById(R.id.imgExpand).setRotation(-90);
                findViewById(R.id.txtDesc).setVisibility(View.VISIBLE);
            }

            Setting setting = new Setting();
            setting.TransitionResize(findViewById(R.id.relContent));
        });

        findViewById(R.id.imgTick).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            // The callback is told about a tap from search results before the guard, so it runs
            // even when the pill is not added.
            onClick.onClickAfterSearch();
            if (pill.isClick())
                MainActivity.getGlobal().showSnackBar("warning", "این دارو قبلا وارد شده!",1500);
            else
                MainActivity.getGlobal().showSnackBar("accept", "این دارو با موفقیت اضافه شد", 1500);

            if (pill.isInsertedBefore() || pill.isClick())
                return;

            pill.setClick(!pill.isClick());
            onClick.onClickListener(pill);

        });

        findViewById(R.id.txtTitle).setOnClickListener(view -> {
            onClick.onClickAfterSearch();
            if (pill.isClick())
                MainActivity.getGlobal().showSnackBar("warning", "این دارو قبلا وارد شده!",1500);
            else
                MainActivity.getGlobal().showSnackBar("accept", "این دارو با موفقیت اضافه شد", 1500);

            if (pill.isInsertedBefore() || pill.isClick())
                return;
            pill.setClick(!pill.isClick());
            onClick.onClickListener(pill);
        });
    }

    /**
     * Dark mode gives a white arrow and a light title, otherwise the colours are dark blue. The
     * tick always gets a green, fully rounded background with radius _50sdp.
     */
    private void setStyle() {
        ((ImageView) findViewById(R.id.imgExpand)).setColorFilter(Color.parseColor(mLocalData.getDarkThemeStatus(getContext()) ? "#FFFFFF" : "#56628a"));

        Setting.setTypeFace(((TextView) findViewById(R.id.txtTitle)));
        Setting.setTypeFace((TextView) findViewById(R.id.txtDesc));

        findViewById(R.id.imgTick).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#6cdeaf"), 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._50sdp)));

        ((TextView) findViewById(R.id.txtTitle)).setTextColor(Color.parseColor(mLocalData.getDarkThemeStatus(getContext()) ? "#f6f6f6" : "#253858"));

    }
}
