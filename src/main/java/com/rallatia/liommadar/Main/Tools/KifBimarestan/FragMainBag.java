/*
 * Landing screen for the hospital bag tool. Three cards open FragListBag for the mother ("1"),
 * father ("2") or baby ("3") bag. The header's left text opens FragShowInfo for the user's own
 * "my_Bag" items. The view comes from layout() and is filled in onCreateMyView; back returns to
 * FragTools with slide animations.
 */
package com.rallatia.liommadar.Main.Tools.KifBimarestan;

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
import com.rallatia.liommadar.Setting.mLocalData;

public class FragMainBag extends CustomFragment {

    String tag;
    String back = "";

    /**
     * Returns this so it can be chained when the fragment is created.
     */
    public FragMainBag setBack(String back) {
        this.back = back;
        return this;
    }


    @Override
    public void onCreateMyView() {

        (new SetRoute(getContext())).CheckRoute("#BAG", 1);


        setHeader();
        // When a baby name is saved, the baby card shows "کیف " followed by that name. With an
        // empty name, the card keeps its text from the layout.
        if (!mLocalData.getBabyName(parent.getContext()).equals(""))
            ((TextView) parent.findViewById(R.id.txt_Baby)).setText("کیف " + mLocalData.getBabyName(parent.getContext()));

        parent.findViewById(R.id.rel_Mother).setOnClickListener(v -> {
            tag = "1";
            MainActivity.getGlobal().FinishFragStartFrag(new FragListBag(tag));

        });
        parent.findViewById(R.id.rel_Father).setOnClickListener(v -> {
            tag = "2";

            MainActivity.getGlobal().FinishFragStartFrag(new FragListBag(tag));

        });
        parent.findViewById(R.id.rel_Baby).setOnClickListener(v -> {
            tag = "3";

            MainActivity.getGlobal().FinishFragStartFrag(new FragListBag(tag));

        });

        MainActivity.getGlobal().setHeaderAndFooter(false,"",false);

        Setting.setTypeFace((TextView) parent.findViewById(R.id.txt_Mother));
        Setting.setTypeFace((TextView) parent.findViewById(R.id.txt_Father));
        Setting.setTypeFace((TextView) parent.findViewById(R.id.txt_Baby));


    }

    @Override
    public int layout() {
        return R.layout.frag_main_bag;
    }

    private void setHeader() {
        RelHeader header = new RelHeader(getContext());
        header.setInfo("کیف بیمارستان", "");
        // Before opening FragShowInfo, this stores three string entries: back key "Bag", list tag
        // "my_Bag" and the title. The new fragment is then passed through getFragBundle.
        header.setTextLeft("کیف ما",(v -> {setStringBundle("USER_BACK_KEY", "Bag");
            setStringBundle("TAG_KEY", "my_Bag");
            setStringBundle("Title_KEY", "کیف ما");
            MainActivity.getGlobal().FinishFragStartFragCustomAnimation(getFragBundle(new FragShowInfo()), R.anim.slide_in_up, R.anim.slide_in_down);
        }));
        header.ClickOnBack(this, null);

        ((RelativeLayout) parent.findViewById(R.id.relHeader)).addView(header);
    }


    @Override
    public void mBackPressed() {

        // Back from this screen always goes to FragTools, using the same slide animations as the
        // header action.
        MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragTools(), R.anim.slide_in_up, R.anim.slide_in_down);
    }
}
