/*
 * Supplies the month pages of the calendar pager. Each page is a new FragMonth built with the
 * shared calendar state and tagged with an integer offset derived from its page index. There are 4
 * pages without a gender fragment and 12 with one. FragCalendar opens page 2 by default, which is
 * the page whose offset is zero.
 */
package com.rallatia.liommadar.Main.Calander;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.rallatia.liommadar.Main.Tools.Gender.FragGedner;
import com.rallatia.liommadar._Core.respons.NotifModel;
import com.rallatia.liommadar._Core.respons.UserData;
import com.rallatia.liommadar.tools.DayEntity;

import java.util.List;

public class CalendarAdapter extends FragmentStatePagerAdapter {
    FragCalendar parent;
    UserData userData;
    FragGedner fragGedner;
    List<NotifModel> notifModels;
    DayEntity dayEntity;

    public CalendarAdapter(@NonNull FragmentManager fm, FragCalendar parent,
                           UserData userData, FragGedner fragGedner, List<NotifModel> notifModels,
                           DayEntity dayEntity) {
        super(fm);
        this.parent = parent;
        this.userData = userData;
        this.fragGedner = fragGedner;
        this.notifModels = notifModels;
        this.dayEntity = dayEntity;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Each call builds a fresh fragment, since a state pager adapter may destroy pages as they
        // scroll away and ask for them again.
        Fragment fragment = new FragMonth().builder(parent, userData, fragGedner, notifModels, dayEntity);
        Bundle bundle = new Bundle();
        // Offset is the page index minus 2: with 4 pages, positions 0 to 3 give offsets -2, -1, 0
        // and 1.
        bundle.putInt("OFFSET_ARGUMENT", position - 2);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return fragGedner != null ? 12 : 4;
    }
}
