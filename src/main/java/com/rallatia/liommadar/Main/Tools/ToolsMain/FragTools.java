/*
 * Hosts the two tool tabs in a ViewPager backed by AdapterToolsPager, with two text labels acting
 * as tab buttons and a tabLayout view that slides under the selected one. onCreateView marks the
 * footer and header as the tools section, triggers a premium check, inflates the layout and then
 * wires the pager. Page changes from swiping and from tapping a label both end in setTabStyle,
 * which keeps the indicator and label colours in step with the pager.
 */
package com.rallatia.liommadar.Main.Tools.ToolsMain;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rallatia.liommadar.Main.Main.FragMain;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.RequestManager;

public class FragTools extends mFragment {
    View parent;
    TextView txtLeft, txtRight;
    ViewPager viewPagerTools;
    ConstraintLayout.LayoutParams params;
    int page = 1;//baye inke mostaghim be akharin page brim mitavanim inja midim index 1 tim baray tabe in avali 0 hast.

    /**
     * Chooses the page to open on and returns this for chaining. It has to be called before the
     * view is created, because InitializeValue reads page only once; the default of 1 opens the
     * second tab.
     */
    public FragTools currentPage(int page)
    {
        this.page = page;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        parent = inflater.inflate(R.layout.frag_enterrainment_list, container, false);
        nValue.getGlobal().setFooterStart("tools");
        MainActivity.getGlobal().setHeaderAndFooter(true, "", true);
        new RequestManager(getContext()).checkPremium();
        MainActivity.getGlobal().setHeaderForMainPage("tools", "", "", null);
        InitializeValue();
        return parent;
    }

    public void InitializeValue()
    {
        txtLeft = (TextView) parent.findViewById(R.id.txtLeft);
        txtRight = (TextView) parent.findViewById(R.id.txtRight);
        txtLeft.setText("ابزار فرزند");
        txtRight.setText("ابزار مادر");
        params = (ConstraintLayout.LayoutParams) (parent.findViewById(R.id.tabLayout)).getLayoutParams();
        viewPagerTools = (ViewPager) parent.findViewById(R.id.viewPagerEntertainment);
        // Uses the child fragment manager because the pages are nested inside this fragment, and
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed.
        AdapterToolsPager adapterToolsPager = new AdapterToolsPager(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewPagerTools.setAdapter(adapterToolsPager);
        Setting.ViewPagerChanged(viewPagerTools, position -> {
            setTabStyle(position == 0 ? "left" : "right");
        });
        txtRight.setOnClickListener(v -> viewPagerTools.setCurrentItem(1));
        txtLeft.setOnClickListener(v -> viewPagerTools.setCurrentItem(0));

        // Styles the tabs explicitly for the starting page, so the indicator matches it without
        // relying on a page-change callback.
        viewPagerTools.setCurrentItem(page);
        setTabStyle(page == 0 ? "left" : "right");
    }

    /**
     * Moves the indicator by re-anchoring its constraints: "right" spans guidelines glvSpliter to
     * glv1, and any other value spans glv0 to glvSpliter. The selected label turns white, and the
     * other one is white in dark theme and colorSorme otherwise. The changed params are then set
     * back on tabLayout so the layout picks them up.
     */
    private void setTabStyle(String type)
    {
        if (type.equals("right")) {
            params.rightToRight = R.id.glv1;
            params.leftToLeft = R.id.glvSpliter;
            txtRight.setTextColor(MainActivity.getGlobal().getResources().getColor(R.color.colorWhite));
            txtLeft.setTextColor(mLocalData.getDarkThemeStatus(getContext()) ? MainActivity.getGlobal().getResources().getColor(R.color.colorWhite) : MainActivity.getGlobal().getResources().getColor(R.color.colorSorme));
        } else {
            params.rightToRight = R.id.glvSpliter;
            params.leftToLeft = R.id.glv0;
            txtLeft.setTextColor(MainActivity.getGlobal().getResources().getColor(R.color.colorWhite));
            txtRight.setTextColor(mLocalData.getDarkThemeStatus(getContext()) ? MainActivity.getGlobal().getResources().getColor(R.color.colorWhite) : MainActivity.getGlobal().getResources().getColor(R.color.colorSorme));
        }
        parent.findViewById(R.id.tabLayout).setLayoutParams(params);
        new Setting().TransitionResize(parent.findViewById(R.id.constTop));
    }

    @Override
    public void mBackPressed()
    {
        super.mBackPressed();
        MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
    }

}
