/*
 * Supplies the two pages of the reminder pager. A new _RelGeneral_items is built each time the
 * pager instantiates a page and is removed when the page is destroyed. The page view is also the
 * key object that instantiateItem returns, so isViewFromObject is an identity check.
 */
package com.rallatia.liommadar.Other.Reminders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.rallatia.liommadar.Other.Reminders.General._RelGeneral_items;
import com.rallatia.liommadar._Core.respons.Reminders.ReminderData;

import java.util.List;

/**
 * The two reminder pages: 0 lists the general reminders (txtDay), 1 the user's own reminders
 * (txtRemember).
 */
public class AdapterPagerReminder extends PagerAdapter {
    Context context;
    FragReminder fragReminder;
    /**
     * The lists are kept as passed, not copied, so each page works on the caller's own list
     * objects.
     */
    List<ReminderData> customData;
    List<ReminderData> generalData;

    public AdapterPagerReminder(Context context, FragReminder fragReminder, List<ReminderData> customData, List<ReminderData> generalData) {
        this.context = context;
        this.fragReminder = fragReminder;
        this.customData = customData;
        this.generalData = generalData;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        _RelGeneral_items relItems;
        if (position == 0) {
            relItems = new _RelGeneral_items(context, fragReminder, generalData, true);
            // Only the general page is handed to FragReminder; if page 0 is built again, the new
            // page replaces the earlier one there.
            fragReminder.setRelGeneral_items(relItems);
        } else {
            relItems = new _RelGeneral_items(context, fragReminder, customData, false);
        }
        container.addView(relItems);
        return relItems;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
