/*
 * Supplies the ten day-detail pages for the ViewPager in RelEvents, creating each page view on
 * demand from its position. Every page receives the same Event object, date strings, parent panel
 * and month adapter, so edits on any page change the shared day record. The pages are themselves
 * the pager items: instantiateItem adds the view to the container and returns it, destroyItem
 * removes it, and isViewFromObject compares by identity.
 */
package com.rallatia.liommadar.Main.Calander.Events;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.rallatia.liommadar.Main.Calander.AdapterMonth;
import com.rallatia.liommadar.Main.Calander.Events.Pages.Hobby.RelHobby;
import com.rallatia.liommadar.Main.Calander.Events.Pages.RelFeels;
import com.rallatia.liommadar.Main.Calander.Events.Pages.RelList;
import com.rallatia.liommadar.Main.Calander.Events.Pages.RelNotes;
import com.rallatia.liommadar.Main.Calander.Events.Pages.RelRelation;
import com.rallatia.liommadar.Main.Calander.Events.Pages.RelSleep;
import com.rallatia.liommadar.Main.Calander.Events.Pages.RelTemp;
import com.rallatia.liommadar.Main.Calander.Events.Pages.RelWaterWeight;
import com.rallatia.liommadar.Main.Calander.FragCalendar;
import com.rallatia.liommadar._Core.requset.Sycn.TODO.TODO;
import com.rallatia.liommadar._Core.respons.Events.Event;
import com.rallatia.liommadar.tools.DayEntity;

import java.util.List;

public class eventsAdapter extends PagerAdapter {
    Context context;
    /**
     * The panel that hosts the pager; it is passed to every page.
     */
    RelEvents parent;
    DayEntity dayEntity;
    /**
     * date is the year/month/day string; alphabetDate is the readable title form.
     */
    String date,alphabetDate;
    Event events;
    List<TODO> todoList;
    AdapterMonth adapterMonth;
    FragCalendar fragCalendar;

    /**
     * The last RelList built. Positions 0 and 2 both create one, so this holds whichever was
     * instantiated most recently.
     */
    RelList relList;

    /**
     * The latest instance of each other page type; relWW is shared by positions 8 and 9.
     */
    RelHobby relHobby;
    RelNotes relNotes;
    RelFeels relFeels;
    RelRelation relRelation;
    RelWaterWeight relWW;
    RelSleep relSleep;
    RelTemp relTemp;

    public eventsAdapter(Context context, RelEvents parent, DayEntity dayEntity, String date,String alphabetDate, Event events, List<TODO> todoList,AdapterMonth adapterMonth,FragCalendar fragCalendar) {
        this.context = context;
        this.parent = parent;
        this.dayEntity = dayEntity;
        this.date = date;
        this.alphabetDate = alphabetDate;
        this.events = events;
        this.todoList = todoList;
        this.adapterMonth = adapterMonth;
        this.fragCalendar = fragCalendar;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        switch (position) {
            case 0:
                container.addView(relList = new RelList(context, date,alphabetDate,parent, events, adapterMonth, dayEntity,fragCalendar));
                relList.OnStartTODOList(todoList);
                return relList;
            case 1:
                container.addView(relNotes = new RelNotes(context, date,alphabetDate, parent, events, dayEntity,adapterMonth));
                return relNotes;
            case 2:
                container.addView(relList = new RelList(context, date, alphabetDate,parent, events,adapterMonth, dayEntity,fragCalendar));
                relList.OnStartPill();
                return relList;
            case 3:
                container.addView(relHobby = new RelHobby(context, events, date, parent,adapterMonth,dayEntity,alphabetDate));
                return relHobby;
            case 4:
                container.addView(relSleep = new RelSleep(context, events, date, parent,adapterMonth,dayEntity,alphabetDate));
                return relSleep;
            case 5:
                container.addView(relFeels = new RelFeels(context, date,alphabetDate, parent, events,dayEntity,adapterMonth));
                return relFeels;
            case 6:
                container.addView(relRelation = new RelRelation(context, events, date, parent,adapterMonth,dayEntity,alphabetDate));
                return relRelation;
            case 7:
                container.addView(relTemp = new RelTemp(context, events, date, parent,adapterMonth,dayEntity,alphabetDate));
                return relTemp;
            case 8:
                container.addView(relWW = new RelWaterWeight(context, date,alphabetDate, parent, "weight", events, dayEntity,adapterMonth));
                return relWW;
            // Handles position 9, and any other index, as the water variant.
            default:
                container.addView(relWW = new RelWaterWeight(context, date,alphabetDate, parent, "water", events, dayEntity,adapterMonth));
                return relWW;
        }
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removing the view means the next instantiateItem for this position builds a fresh page.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Fixed at ten; it must stay in step with the footer icons and the onShowPages indices.
        return 10;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
