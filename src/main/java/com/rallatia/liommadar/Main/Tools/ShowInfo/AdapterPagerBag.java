/*
 * Supplies the pages of the info pager: three for the "my_Bag" tag and one otherwise. Each page is
 * a new FragShowInfoChild that gets its index under POSITION_KEY, a category, and the pager
 * callback it uses while loading.
 */
package com.rallatia.liommadar.Main.Tools.ShowInfo;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.rallatia.liommadar.Main.Tools.wisheslist.wishesfragment.IUpdateMyViewPager;

public class AdapterPagerBag extends FragmentStatePagerAdapter {
    private String tag;
    private IUpdateMyViewPager iUpdateMyViewPager;

    public AdapterPagerBag(FragmentManager fm, int behavior,String tag,IUpdateMyViewPager iUpdateMyViewPager) {
        super(fm, behavior);
        this.tag = tag;
        this.iUpdateMyViewPager = iUpdateMyViewPager;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("POSITION_KEY",position);
        // For "my_Bag" the category counts down from the index, so positions 0, 1 and 2 get "3",
        // "2" and "1". Other tags get an empty category.
        FragShowInfoChild fragChild = !tag.equals("my_Bag") ? new FragShowInfoChild().setTag("",tag) : new FragShowInfoChild().setTag(String.valueOf(-position+3),tag);
        fragChild.updateViewPager(iUpdateMyViewPager);
        fragChild.setArguments(bundle);
        return fragChild;
    }

    @Override
    public int getCount() {
        return  tag.equals("my_Bag") ? 3 : 1;
    }
}
