/*
 * Supplies the two pages of the book list pager, both built with the same callback and category.
 * Returning POSITION_NONE from getItemPosition makes the pager treat each existing page as gone
 * and recreate it when notified of a change, which lets both lists reload after a book is moved.
 */
package com.rallatia.liommadar.Main.Tools.Books.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.rallatia.liommadar.Main.Tools.Books.Child.FragChoose;
import com.rallatia.liommadar.Main.Tools.Books.Child.FragSuggest;
import com.rallatia.liommadar._Core.updateMyData;

public class AdapterBookListViewPager extends FragmentStatePagerAdapter {


    /**
     * Shared with both pages so a move made on either page can trigger the same update.
     */
    private final updateMyData updateMyData;
    private String cat;


    /**
     * The behavior flag is handed unchanged to FragmentStatePagerAdapter.
     */
    public AdapterBookListViewPager(FragmentManager FragmentManager, int BehaviorResetBehavior, updateMyData updateMyData, String cat) {
        super(FragmentManager, BehaviorResetBehavior);
        this.updateMyData = updateMyData;
        this.cat = cat;
    }

    @Override
    public Fragment getItem(int position) {
        // getCount returns 2, so only positions 0 and 1 are requested: 0 is the chosen list and 1
        // the suggested list.
        if (position == 0) {
            return new FragChoose().setList(updateMyData, cat);
        } else {
            return new FragSuggest().setList(updateMyData, cat);
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

    // recreate the pages whenever the data set changes
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
