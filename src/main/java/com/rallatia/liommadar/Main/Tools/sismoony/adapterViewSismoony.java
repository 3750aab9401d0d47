/*
 * Supplies the two pages of the list pager, each a new FragSismoony given this adapter, the list
 * fragment, the category tag and the update callback.
 */
package com.rallatia.liommadar.Main.Tools.sismoony;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.rallatia.liommadar._Core.updateMyData;

public  class adapterViewSismoony extends FragmentStatePagerAdapter {

    FragListSismoony fragListSismoony;
    String tag;
    updateMyData updateMyData;
    public adapterViewSismoony(FragmentManager fragmentManager, int tab,FragListSismoony fragListSismoony,String tag,updateMyData updateMyData) {
        super(fragmentManager, tab);
        this.fragListSismoony = fragListSismoony;
        this.tag =tag;
        this.updateMyData = updateMyData;
    }

    /**
     * Leaves the list fragment, tag and callback null, and getItem passes those nulls to every
     * page.
     */
    public adapterViewSismoony(FragmentManager childFragmentManager, int behaviorResumeOnlyCurrentFragment) {
        super(childFragmentManager, behaviorResumeOnlyCurrentFragment);
    }

    @Override
    public Fragment getItem(int position) {
        return  new FragSismoony(this,fragListSismoony,tag,updateMyData).Tag(position);
    }
    public void noti(){
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return 2;
    }
    /**
     * POSITION_NONE makes the pager drop and recreate every page on noti, so both lists reload
     * from the database.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }


}
