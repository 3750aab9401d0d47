/*
 * Supplies the two pages of the wish pager, each a fragment showing the wishes with one owner
 * value. Each call to getItem reloads all wishes from the database and filters them, so a page
 * built after a save shows fresh data. getItemPosition returns POSITION_NONE, so on
 * notifyDataSetChanged the pager treats every existing page as gone and rebuilds both pages rather
 * than keeping them.
 */
package com.rallatia.liommadar.Main.Tools.wisheslist.wishesadapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.rallatia.liommadar.Main.Tools.wisheslist.wishesfragment.IUpdateMyViewPager;
import com.rallatia.liommadar.Main.Tools.wisheslist.wishesfragment.VPWishesListFragment;
import com.rallatia.liommadar.Main.Tools.wisheslist.wishesmodel.WishesListModel;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;

import java.util.ArrayList;
import java.util.List;

public class WishesListVPAdapter extends FragmentStatePagerAdapter {

    private List<WishesListModel> wishesListModels;
    private Context context;
    private IUpdateMyViewPager iUpdateMyViewPager;
    public WishesListVPAdapter(@NonNull FragmentManager fm, int behavior, Context context, IUpdateMyViewPager iUpdateMyViewPager) {
        super(fm, behavior);
        this.context = context;
        this.iUpdateMyViewPager = iUpdateMyViewPager;
    }


    // This determines the fragment for each tab
    @Override
    public Fragment getItem(int position) {

        // Page 0 gets typePager false and the owner-1 wishes, and page 1 gets true and the owner-0
        // wishes. The pager callback is set before the fragment builds its view.
        VPWishesListFragment vpWishesListFragment = new VPWishesListFragment(wishList(position),(position != 0));
        vpWishesListFragment.updateViewPager(iUpdateMyViewPager);
        return  vpWishesListFragment;
    }


    /**
     * Reads the full list on each call and overwrites the field. For example, owners [1,0,1] give
     * two items for page 0 and one for page 1. A wish with any owner other than 0 or 1 lands on
     * neither page.
     */
    private List<WishesListModel> wishList(int position)
    {
        wishesListModels = new DataBaseAccess().getWishesList(context);
        List<WishesListModel> innerList = new ArrayList<WishesListModel>();
        for (int i = 0; i < wishesListModels.size(); i++) {
            if (position == 0){
                if (wishesListModels.get(i).isWishOwner() == 1)
                    innerList.add(wishesListModels.get(i));
            }else
            {
                if (wishesListModels.get(i).isWishOwner() == 0)
                    innerList.add(wishesListModels.get(i));
            }
        }
        return  innerList;
    }
    // This determines the number of tabs
    @Override
    public int getCount() {
        return 2;
    }
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }


}
