/*
 * Supplies a view pager with two fixed pages, FragName2 first and FragName second, using the
 * fragment instances passed to the constructor. Returning POSITION_NONE from getItemPosition makes
 * the pager treat every page as changed whenever notifyDataSetChanged runs.
 */
package com.rallatia.liommadar.Main.Tools.name;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.rallatia.liommadar.Main.Tools.name.CallBack.IGetType;

public class adapterView extends FragmentStatePagerAdapter {
    FragListName fragListName;
    String tag;
    IGetType iGetType;
    FragName fragName;
    FragName2 fragName2;

    public adapterView(@NonNull FragmentManager fm, int behavior, FragListName fragListName, String tag, IGetType iGetType, FragName fragName, FragName2 fragName2) {
        super(fm, behavior);

        this.fragListName = fragListName;
        this.tag = tag;
        this.iGetType = iGetType;
        this.fragName = fragName;
        this.fragName2 = fragName2;
    }

    public adapterView(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Position 0 shows fragName2, and any other position, in practice 1 because getCount is 2,
        // shows fragName.
        if (position == 0) {
            return fragName2;
        } else {
            return fragName;
        }
    }

    /**
     * Makes both pages reload, since getItemPosition marks each of them as gone.
     */
    public void noti() {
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
