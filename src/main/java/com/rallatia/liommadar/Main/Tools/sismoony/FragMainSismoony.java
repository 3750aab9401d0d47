/*
 * Acts as the category menu. Each of eight tiles replaces this screen with a FragListSismoony for
 * a fixed tag. The header's left text opens FragShowInfo with bundle values that name the
 * "my_sismoony" tag. Back returns to FragTools on page 0. Route checking, header setup, click
 * wiring and fonts all run from onCreateMyView and work on parent, which holds the view inflated
 * from layout().
 */
package com.rallatia.liommadar.Main.Tools.sismoony;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.Main.Tools.RelHeader;
import com.rallatia.liommadar.Main.Tools.ShowInfo.FragShowInfo;
import com.rallatia.liommadar.Main.Tools.ToolsMain.FragTools;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.SetRoute;
import com.rallatia.liommadar.Setting.CustomClasses.CustomFragment;
import com.rallatia.liommadar.Setting.Setting;

public class FragMainSismoony extends CustomFragment {


    String back = "";

    /**
     * Returns this, so the call can be chained straight onto construction.
     */
    public FragMainSismoony setBack(String back) {
        this.back = back;
        return this;
    }

    /**
     * Holds the tag of the last tile tapped. Each listener sets it just before passing it to the
     * new FragListSismoony.
     */
    String tag;

    @Override
    public void onCreateMyView() {

        new SetRoute(getContext()).CheckRoute("#SISMOONY", 1);

        setHeader();
        Setting.setTypeFace((TextView) parent.findViewById(R.id.titr));

        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);

        // Tile-to-tag map: Pooshak 1, Food 2, Toy 3, Sleep 4, Diper 5, Bed 6, Kalseke 7, Mom 8.
        // The tag selects the title that FragListSismoony and DialogAddSismoony show and the
        // col_cat value that new rows are saved under.
        parent.findViewById(R.id.rel_Pooshak).setOnClickListener(v -> {

            tag = "1";
            MainActivity.getGlobal().FinishFragStartFrag(new FragListSismoony(tag));
        });
        parent.findViewById(R.id.rel_Food).setOnClickListener(v -> {

            tag = "2";
            MainActivity.getGlobal().FinishFragStartFrag(new FragListSismoony(tag));
        });
        parent.findViewById(R.id.rel_Toy).setOnClickListener(v -> {

            tag = "3";
            MainActivity.getGlobal().FinishFragStartFrag(new FragListSismoony(tag));
        });
        parent.findViewById(R.id.rel_Bed).setOnClickListener(v -> {

            tag = "6";
            MainActivity.getGlobal().FinishFragStartFrag(new FragListSismoony(tag));
        });
        parent.findViewById(R.id.rel_Diper).setOnClickListener(v -> {

            tag = "5";
            MainActivity.getGlobal().FinishFragStartFrag(new FragListSismoony(tag));
        });
        parent.findViewById(R.id.rel_Sleep).setOnClickListener(v -> {

            tag = "4";
            MainActivity.getGlobal().FinishFragStartFrag(new FragListSismoony(tag));
        });
        parent.findViewById(R.id.rel_Kalseke).setOnClickListener(v -> {

            tag = "7";
            MainActivity.getGlobal().FinishFragStartFrag(new FragListSismoony(tag));
        });
        parent.findViewById(R.id.rel_Mom).setOnClickListener(v -> {

            tag = "8";
            MainActivity.getGlobal().FinishFragStartFrag(new FragListSismoony(tag));
        });


        setFont();
    }

    private void setFont() {
        Setting.setTypeFace((TextView) parent.findViewById(R.id.txt_Toy));
        Setting.setTypeFace((TextView) parent.findViewById(R.id.txt_Food));
        Setting.setTypeFace((TextView) parent.findViewById(R.id.txt_Pooshak));
        Setting.setTypeFace((TextView) parent.findViewById(R.id.txt_Sleep));
        Setting.setTypeFace((TextView) parent.findViewById(R.id.txt_Bed));
        Setting.setTypeFace((TextView) parent.findViewById(R.id.txt_Diper));
        Setting.setTypeFace((TextView) parent.findViewById(R.id.txt_Mom));
        Setting.setTypeFace((TextView) parent.findViewById(R.id.txt_Kalseke));
    }

    private void setHeader() {
        RelHeader relHeader = new RelHeader(getContext());
        relHeader.setInfo("سیسموونی", "");
        // These three values are stored before any click happens, so getFragBundle can attach them
        // to FragShowInfo: the back key "sismoony", the "my_sismoony" tag and a fixed title text.
        setStringBundle("USER_BACK_KEY", "sismoony");
        setStringBundle("TAG_KEY", "my_sismoony");
        setStringBundle("Title_KEY", "سیسموونی ما");

        relHeader.setTextLeft("سیسموونی ما", view -> {
            // Uses the slide_in_up and slide_in_down pair, the same animations FragListSismoony
            // uses when it returns here.
            MainActivity.getGlobal().FinishFragStartFragCustomAnimation(getFragBundle(new FragShowInfo()), R.anim.slide_in_up, R.anim.slide_in_down);
        });

        // Sends the header's back arrow to this fragment with no extra callback.
        relHeader.ClickOnBack(this, null);
        ((RelativeLayout) parent.findViewById(R.id.relHeader)).addView(relHeader);
    }

    @Override
    public int layout() {
        return R.layout.frag_main_sismoony;
    }

    @Override
    public void mBackPressed() {


        // currentPage(0) is applied to the new FragTools before it starts, and the screen changes
        // with the same slide pair used above.
        MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragTools().currentPage(0), R.anim.slide_in_up, R.anim.slide_in_down);

    }
}
