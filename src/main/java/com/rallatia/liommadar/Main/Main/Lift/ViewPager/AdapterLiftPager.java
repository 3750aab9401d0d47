/*
 * Supplies a fixed two-page pager whose pages are new _FragLifePagers fragments. Each page gets
 * the shared package result, the FragLift parent and its index. setList must be called before
 * pages are created, because getItem hands the stored result to each new page.
 */
package com.rallatia.liommadar.Main.Main.Lift.ViewPager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.rallatia.liommadar.Main.Main.Lift.FragLift;
import com.rallatia.liommadar._Core.respons.EntertainmentNew.onlinePackage.onlinePackageResult;

@SuppressWarnings("all")
public class AdapterLiftPager extends FragmentStatePagerAdapter {

    private onlinePackageResult object;
    FragLift parent;
    Bundle bundle;

    public AdapterLiftPager(FragmentManager fm, FragLift fragLift) {
        super(fm);
        this.parent = fragLift;
        this.bundle = new Bundle();
    }


    @Override
    public Fragment getItem(int position) {
        _FragLifePagers _fragLifePagers = new _FragLifePagers();
        _fragLifePagers.setList(object, parent);
        _fragLifePagers.setPage(position);
        return _fragLifePagers;
    }

    public void setList(onlinePackageResult object) {
        this.object = object;
    }

    @Override
    public int getCount() {
        // There are always two pages: index 1 shows the package grid and index 0 shows the comment
        // list.
        return 2;
    }

}
