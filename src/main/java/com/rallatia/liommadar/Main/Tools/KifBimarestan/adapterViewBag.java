/*
 * Pager adapter with exactly two pages, each a new FragBag that receives this adapter,
 * fragListBag, tag and updateMyData and is set up through Tag(position). getItemPosition always
 * returns POSITION_NONE, so every noti() call makes the pager drop and recreate both pages.
 * RelItemBag.ListBag and MyBag call noti() after moving an item, so both pages reload with the
 * updated lists.
 */
package com.rallatia.liommadar.Main.Tools.KifBimarestan;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.rallatia.liommadar._Core.updateMyData;

public class adapterViewBag extends FragmentStatePagerAdapter {
    FragListBag fragListBag;
    String tag;
    updateMyData updateMyData;
    /**
     * With this constructor, fragListBag, tag and updateMyData stay null and are passed to every
     * FragBag as null.
     */
    public adapterViewBag(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return new FragBag(this,fragListBag,tag,updateMyData).Tag(position);
    }
     public adapterViewBag(@NonNull FragmentManager fm, int behavior, FragListBag fragListBag, String tag, updateMyData updateMyData) {
        super(fm, behavior);
        this.fragListBag = fragListBag;
        this.tag=tag;
        this.updateMyData=updateMyData;
    }

    public void noti() {
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return super.POSITION_NONE;
    }
}
