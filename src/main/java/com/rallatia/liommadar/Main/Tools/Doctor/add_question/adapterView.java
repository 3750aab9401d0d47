/*
 * Supplies the two FragQuestion pages of the pager, building each with Tag(pos) and a reference
 * back to this adapter so that rows can call noti.
 */
package com.rallatia.liommadar.Main.Tools.Doctor.add_question;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class adapterView extends FragmentStatePagerAdapter {

    public adapterView(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public Fragment getItem(int pos) {
        return new FragQuestion(adapterView.this, adapterRecyQList).Tag(pos);
    }

    AdapterRecyQList adapterRecyQList;

    public void noti() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged drop and recreate both pages, so noti reloads
        // both lists from scratch.
        return POSITION_NONE;
    }

}
