/*
 * Feeds the wish rows to a RecyclerView. Each view holder wraps a new RelRecWishesList that holds
 * the same list as the adapter. Binding passes only the position, so the row reads its wish from
 * that shared list. The item count is the list size, so an empty list shows no rows.
 */
package com.rallatia.liommadar.Main.Tools.wisheslist.wishesadapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Tools.Books.bookinterface.UpdateBookList;
import com.rallatia.liommadar.Main.Tools.wisheslist.RelRecWishesList;
import com.rallatia.liommadar.Main.Tools.wisheslist.wishesfragment.IUpdateMyViewPager;
import com.rallatia.liommadar.Main.Tools.wisheslist.wishesmodel.WishesListModel;

import java.util.List;

public class RecWishesListAdapter extends  RecyclerView.Adapter<RecWishesListAdapter.WishesListViewHolder> {

    private Context context;
    private List<WishesListModel> wishesListModels;
    private boolean typePager = false;
    private Toast mToast;
    private UpdateBookList updateBookList;
    private IUpdateMyViewPager iUpdateMyViewPager;



    public RecWishesListAdapter(Context context, List<WishesListModel> wishesListModels,boolean typePager, UpdateBookList updateBookList,IUpdateMyViewPager iUpdateMyViewPager) {
        this.context = context;
        this.wishesListModels= wishesListModels;
        this.typePager = typePager;
        this.updateBookList = updateBookList;
        this.iUpdateMyViewPager = iUpdateMyViewPager;
    }

    /**
     * Holds the row view so onBindViewHolder can reach setupWishesList without a cast.
     */
    public class WishesListViewHolder extends RecyclerView.ViewHolder
    {
        RelRecWishesList relRecWishesListViewHolder;

        public WishesListViewHolder(RelRecWishesList relRecWishesList) {
            super(relRecWishesList);
            this.relRecWishesListViewHolder = relRecWishesList;
        }
    }

    @NonNull
    @Override
    public WishesListViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        // Each row gets the same list reference and the pager callback, which its click passes on
        // to the edit dialog.
        return new WishesListViewHolder(new RelRecWishesList(context, wishesListModels,typePager,updateBookList,iUpdateMyViewPager));
}

    @Override
    public void onBindViewHolder(@NonNull WishesListViewHolder holder, int position) {
        // Rebinding a recycled row rewrites its index, texts and icon listener for the new
        // position.
        holder.relRecWishesListViewHolder.setupWishesList(position);
}


    @Override
    public int getItemCount() {
    return wishesListModels.size();
}
}
