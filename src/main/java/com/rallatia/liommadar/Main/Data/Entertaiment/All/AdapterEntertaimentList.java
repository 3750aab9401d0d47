/*
 * Binds a list of Hobbies_V2 entries into RleE_item rows for a RecyclerView, choosing a bind
 * method from each entry's type string. Every row first receives the current highlight text and
 * search list, then its entry, its position, the whole list and the screen type. updateList swaps
 * in a new list and highlight text and rebinds every row. setSearchEntertainment only stores the
 * text for the next bind.
 */
package com.rallatia.liommadar.Main.Data.Entertaiment.All;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar._Core.respons.HobbiesV2.Hobbies_V2;

import java.util.List;

public class AdapterEntertaimentList extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    List<Hobbies_V2> itemFaqList;
    /**
     * Stays null until updateList is called, and is passed to every row as it is.
     */
    List<Hobbies_V2> modelSearchParent;

    String colorTitle = "";
    String type;
    boolean fromSearch;

    public AdapterEntertaimentList(List<Hobbies_V2> itemFaqList ,String type,boolean fromSearch)
    {
        this.itemFaqList = itemFaqList;
        this.type = type;
        this.fromSearch = fromSearch;
    }

    /**
     * Returning the position gives each row its own view type, so a holder is only reused for the
     * same position.
     */
    @Override
    public int getItemViewType(int position)
    {
        return position;
    }

    public class FaqViewHolder extends RecyclerView.ViewHolder
    {
        RleE_item View;
        public FaqViewHolder(@NonNull RleE_item itemView)
        {
            super(itemView);
            View = itemView;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType)
    {
        return new FaqViewHolder(new RleE_item(parent.getContext() ,fromSearch));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        RleE_item itemView = ((RleE_item)holder.itemView);

        itemView.setSearch(colorTitle, modelSearchParent);

        // Matching is by exact, case-sensitive string; any type other than music, video or article
        // is bound with onGame.
        if (itemFaqList.get(position).getType().equals("music"))// موزیک
        {
            itemView.onMusic(itemFaqList.get(position) , position,  itemFaqList,type);
        }
        else
        if (itemFaqList.get(position).getType().equals("video"))
        {
            itemView.onVideo(itemFaqList.get(position) , itemFaqList , position,  type);
        }
        else
        if (itemFaqList.get(position).getType().equals("article"))// مقاله
        {
            itemView.onArticle(itemFaqList.get(position), itemFaqList , position,  type);
        }
        else
        {
            itemView.onGame(itemFaqList.get(position), itemFaqList , position,  type);
        }
    }

    @Override
    public int getItemCount()
    {
        return itemFaqList.size();
    }

    /**
     * Does not notify the adapter, so the new text only appears when rows are next bound.
     */
    public void setSearchEntertainment(String colorTitle)
    {
        this.colorTitle = colorTitle;
    }

    public void updateList(List<Hobbies_V2> itemFaqList, String colorTitle , List<Hobbies_V2> modelSearchParent)
    {
        this.itemFaqList = itemFaqList;
        this.colorTitle = colorTitle;
        this.modelSearchParent = modelSearchParent;
        notifyDataSetChanged();
    }

}
