/*
 * Supplies a fixed two-page pager in which each page is a new FragChildTools whose arguments carry
 * its position under the key "tab", so page 0 and page 1 each load their own tools list.
 */
package com.rallatia.liommadar.Main.Tools.ToolsMain;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

@SuppressWarnings("deprecation")
public class AdapterToolsPager extends FragmentStatePagerAdapter {
    public AdapterToolsPager(FragmentManager fm, int behavior)
    {
        super(fm, behavior);
    }

    @Override
    public Fragment getItem(int position)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("tab", position);

        FragChildTools fragChildTools = new FragChildTools();
        fragChildTools.setArguments(bundle);
        return fragChildTools;
    }

    @Override
    public int getCount()
    {
        return 2;
    }
}
