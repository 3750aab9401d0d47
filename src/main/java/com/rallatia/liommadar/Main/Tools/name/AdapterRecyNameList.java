/*
 * Lists name entries through a ListAdapter, so the diff callback given to the constructor decides
 * how list updates are computed. Each row is a new RelItemName. Binding passes the row the whole
 * current list, its position and the letter stored at construction, and the row picks its own item
 * from these.
 */
package com.rallatia.liommadar.Main.Tools.name;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

public class AdapterRecyNameList extends ListAdapter<ModelListName, AdapterRecyNameList.AdapterQ> {
    boolean state = false;
    adapterView adapterView;
    String letter;

    /**
     * Protected, so only classes in this package or subclasses can create it; the letter is kept
     * unchanged and sent to every bound row.
     */
    protected AdapterRecyNameList(@NonNull DiffUtil.ItemCallback<ModelListName> diffCallback, com.rallatia.liommadar.Main.Tools.name.adapterView adapterView, String letter) {
        super(diffCallback);
        this.adapterView = adapterView;
        this.letter = letter;
    }

    @NonNull
    @Override
    public AdapterQ onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AdapterQ(new RelItemName(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterQ holder, int position) {
        ((RelItemName) holder.itemView).ListName(getCurrentList(), position, letter);
    }

    public static class AdapterQ extends RecyclerView.ViewHolder {
        RelItemName RelItemName;

        public AdapterQ(@NonNull RelItemName itemView) {
            super(itemView);
            RelItemName = itemView;
        }
    }
}
