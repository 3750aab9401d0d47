/*
 * Supplies the six onboarding pages to the pager in a fixed order: name, country, dates, marriage,
 * birth, password. These are the same indices FragGetInfo.onChangePage uses. Each page is a view
 * built with the context and the owning FragGetInfo, which it uses to store answers and to switch
 * pages. Pages are built afresh each time the pager instantiates them, so any lasting state has to
 * live in FragGetInfo.
 */
package com.rallatia.liommadar.Start.UserInFo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.rallatia.liommadar.Start.UserInFo.Pages.RelBirthQuest;
import com.rallatia.liommadar.Start.UserInFo.Pages.RelCountry;
import com.rallatia.liommadar.Start.UserInFo.Pages.RelDatesQuest;
import com.rallatia.liommadar.Start.UserInFo.Pages.RelMarriage;
import com.rallatia.liommadar.Start.UserInFo.Pages.RelNameQuest;
import com.rallatia.liommadar.Start.UserInFo.Pages.RelPassword;

public class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    Context context;
    FragGetInfo parent;
    /**
     * Each field holds the latest instance created for its page and is reassigned every time that
     * page is instantiated.
     */
    RelCountry relCountry;
    RelNameQuest relNameQuest;
    RelDatesQuest relDatesQuest;
    RelMarriage relMarriage;
    RelPassword relPassword;
    RelBirthQuest relBirthQuest;
    boolean zone = false;

    public PagerAdapter(Context context, FragGetInfo parent) {
        this.context = context;
        this.parent = parent;
    }

    @Override
    public int getCount() {
        // This fixed count has to match the switch cases below and the keys in onChangePage.
        return 6;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        switch (position) {
            case 0:
                relNameQuest = new RelNameQuest(context, parent);
                container.addView(relNameQuest);
                return relNameQuest;
            case 1:
                relCountry = new RelCountry(context, parent);
                container.addView(relCountry);
                return relCountry;
            case 2:
                relDatesQuest = new RelDatesQuest(context, parent);
                container.addView(relDatesQuest);
                // The dates page gets onLastTime only after it has been attached to the container.
                relDatesQuest.onLastTime();
                return relDatesQuest;
            case 3:
                relMarriage = new RelMarriage(context, parent);
                container.addView(relMarriage);
                return relMarriage;
            case 4:
                relBirthQuest = new RelBirthQuest(context, parent);
                container.addView(relBirthQuest);
                return relBirthQuest;
            // Position 5, and any position not matched above, yields the password page.
            default:
                relPassword = new RelPassword(context, parent);
                container.addView(relPassword);
                return relPassword;
        }

    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes only the view; the matching field still refers to the last instance.
        container.removeView((View) object);
    }

}
