/*
 * Supplies the two pages of the news pager, each a new FragListNews tagged with its page index,
 * which that fragment turns into the request type it loads. Returning POSITION_NONE makes every
 * notifyDataSetChanged, including noti, drop and rebuild both pages.
 */
package com.rallatia.liommadar.Other.News;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class AdapterViewNew extends FragmentStatePagerAdapter {

    public AdapterViewNew(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Any position other than 1, including an out-of-range one, falls back to page 0.
        switch (position){
            case 1:
                return new FragListNews().Tag(1);
            case 0:
            default:
                return new FragListNews().Tag(0);
        }
    }

    public void noti(){
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return 2;
    }
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
