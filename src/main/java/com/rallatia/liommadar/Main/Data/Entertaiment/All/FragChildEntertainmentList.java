/*
 * Shows one side of the entertainment data as a two-column grid and filters it by the text the
 * parent fragment forwards. The chained setters setModelParent, slider and Search must run before
 * onCreateView, because init reads the lists, type, page index and parent fragment. Page 0 uses
 * modelLeft and any other page uses modelRight, for the empty notice, the adapter and the filter
 * alike. init also registers the page with the parent so that later Search calls reach filter.
 */
package com.rallatia.liommadar.Main.Data.Entertaiment.All;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallatia.liommadar.HeaderEditTextChange;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.respons.HobbiesV2.Hobbies_V2;

import java.util.ArrayList;
import java.util.List;

public class FragChildEntertainmentList extends mFragment implements HeaderEditTextChange
{
    List<Hobbies_V2> modelRight;
    List<Hobbies_V2> modelLeft;
    String type;
    View parent;
    AdapterEntertaimentList adapterEntertaimentList;
    boolean slider;
    FragEntertainmentList fragEntertainmentList;
    /**
     * Page index in the pager; 0 selects modelLeft and any other value selects modelRight.
     */
    int position;

    List<Hobbies_V2> modelSearchParent = new ArrayList<>();
    /**
     * Last query that matched at least one item; a query with no matches leaves it unchanged.
     */
    String colorTitle = "";

    public FragChildEntertainmentList setModelParent(List<Hobbies_V2> modelLeft, List<Hobbies_V2> modelRight , String type)
    {
        this.modelRight = modelRight;
        this.modelLeft = modelLeft;
        this.type = type;
        modelSearchParent = modelRight;
        return this;
    }

    public FragChildEntertainmentList slider(boolean slider)
    {
        this.slider = slider;
        return this;
    }

    public FragChildEntertainmentList Search(FragEntertainmentList fragEntertainmentList,int position)
    {
        this.fragEntertainmentList = fragEntertainmentList;
        this.position = position;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        parent = inflater.inflate(R.layout.frag_right_entertainment_list,container,false);

        init();

        return parent;
    }

    public void init()
    {
        // The search and back icons are tinted white in dark theme and DrakBlueThem otherwise.
        new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.imgSearch) , mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.DrakBlueThem);
        new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.imgBack) , mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.DrakBlueThem);

        // The info block shows only when this page's own list is empty.
        parent.findViewById(R.id.linInfo).setVisibility( (position == 0 ? modelLeft.isEmpty() : modelRight.isEmpty()) ? View.VISIBLE : View.GONE );

        if (type.equals("game"))
        {
            modelSearchParent = modelLeft;
            // Only game pages show the description text, with its colour and background set to
            // match the theme.
            parent.findViewById(R.id.txtGameDesc).setVisibility(View.VISIBLE);
            ((TextView)parent.findViewById(R.id.txtGameDesc)).setTextColor(Color.parseColor(mLocalData.getDarkThemeStatus(getContext()) ? "#FFFFFF" : "#b10000") );
            parent.findViewById(R.id.txtGameDesc).setBackgroundResource( mLocalData.getDarkThemeStatus(getContext()) ? R.drawable.back_txt_omen_dark : R.drawable.back_txt_omen  );
        }
        else
        {
            parent.findViewById(R.id.txtGameDesc).setVisibility(View.GONE);
        }

        adapterEntertaimentList = new AdapterEntertaimentList( position == 0 ? modelLeft : modelRight ,type,false);

        if (position == 0)
        {
            // Page 0 registers through setSearch and other pages through setSearch2, each passing
            // this fragment as the search listener.
            fragEntertainmentList.setSearch(this);
        }
        else
        {
            fragEntertainmentList.setSearch2(this);
        }


        // The grid is laid out right to left with two columns.
        parent.findViewById(R.id.recycler).setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        Setting.SetGridRecyclerAdapter(parent.findViewById(R.id.recycler), adapterEntertaimentList, 2);
    }


    /**
     * Builds a new list, in source order, from this page's full list. Non-article items match when
     * their text contains the query, and articles match when their title does. The check is
     * case-sensitive, and an empty query matches every item, so clearing the search restores the
     * full list.
     */
    void filter(String colorTitle)
    {
        List<Hobbies_V2> filteredList1 = new ArrayList<>();

        for (Hobbies_V2 item : position == 0 ? modelLeft : modelRight)
        {
            // A missing title is set to "test" on the shared item, so the title check does not hit
            // null.
            if (item.getTitle() == null)
                item.setTitle("test");

            // checking if the entered string matched with any item of our arrayList.
            if ( !type.equals("article") ? item.getText().contains(colorTitle) : item.getTitle().contains(colorTitle))
            {
                // if the item is matched we are
                // adding it to our filtered list.
                this.colorTitle = colorTitle;
                filteredList1.add(item);
            }
        }

        // The rows index into the list they are handed, so they get the filtered list itself.
        adapterEntertaimentList.updateList(filteredList1,this.colorTitle , filteredList1);
    }

    @Override
    public void Search(CharSequence text)
    {
        // Called with the current search text; each call filters the full list again rather than
        // the previous result.
        filter(String.valueOf(text));
    }
}
