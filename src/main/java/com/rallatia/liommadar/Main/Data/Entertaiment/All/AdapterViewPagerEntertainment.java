/*
 * Supplies the pages of the entertainment pager. Each page is a new FragChildEntertainmentList
 * that gets both lists, the type, the slider flag, the parent list fragment and its own page
 * index, which it uses to pick its list.
 */
package com.rallatia.liommadar.Main.Data.Entertaiment.All;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.rallatia.liommadar._Core.respons.HobbiesV2.Hobbies_V2;

import java.util.List;

public class AdapterViewPagerEntertainment extends FragmentPagerAdapter
{
    List<Hobbies_V2> modelRight;
    List<Hobbies_V2> modelLeft;
    String type;
    boolean slider;
    FragEntertainmentList fragEntertainmentList;
    String back;

    public AdapterViewPagerEntertainment(FragmentManager fm, int behavior, List<Hobbies_V2> modelRight, List<Hobbies_V2> modelLeft , String type , boolean slider , FragEntertainmentList fragEntertainmentList , String back)
    {
        super(fm, behavior);
        this.modelRight = modelRight;
        this.modelLeft = modelLeft;
        this.type = type;
        this.slider = slider;
        this.fragEntertainmentList = fragEntertainmentList;
        this.back = back;
    }

    @NonNull
    @Override
    public Fragment getItem(int position)
    {
        return new FragChildEntertainmentList().setModelParent(modelLeft,modelRight,type).slider(slider).Search(fragEntertainmentList,position);
    }

    @Override
    public int getCount()
    {
        // There is one page when the type is game or walk, or when back is save. For example, type
        // music with back set to anything but save gives two pages.
        return type.equals("game") || back.equals("save") || type.equals("walk") ? 1 : 2 ;
    }
}
