/*
 * Feeds a list of Hobbies_V2 items to RelEItem rows. The choose code given at construction decides
 * which RelEItem setup method binds each row and with what back label. The list and the tools
 * title colour can be replaced later through updateList, which redraws all rows.
 */
package com.rallatia.liommadar.Main.Data.Entertaiment;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar._Core.respons.HobbiesV2.Hobbies_V2;

import java.util.List;

public class AdapterEItem extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Hobbies_V2> modelParents;
    /**
     * Selects the binding: 0 article; 1 game, 3 music and 4 video with label "PassTime"; 5 music,
     * 6 video and 7 game with "save"; 8 tools. Any other value leaves rows unbound.
     */
    int choose = 0;
    String colorTitle = "";
    /**
     * This label is used only for articles (choose 0); the other codes pass a fixed label.
     */
    String back = "";

    public AdapterEItem(List<Hobbies_V2> models, int choose, String back) {
        this.modelParents = models;
        this.choose = choose;
        this.back = back;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GameViewHolder(new RelEItem(parent.getContext(), modelParents, AdapterEItem.this));
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This test sits outside the else-if chain, but 0 matches none of the later codes, so only
        // one method runs per bind.
        if (choose == 0) {
            ((RelEItem) holder.itemView).onArticle(modelParents.get(position), modelParents, position, back);
        }
        if (choose == 1) {
            ((RelEItem) holder.itemView).onStartGames(modelParents.get(position), modelParents, position, "PassTime");
        } else if (choose == 3) {
            ((RelEItem) holder.itemView).onStartMusic(modelParents.get(position), modelParents, position, "PassTime");
        } else if (choose == 4) {
            ((RelEItem) holder.itemView).onStartVideo(modelParents.get(position), modelParents, position, "PassTime");
        } else if (choose == 5) {
            ((RelEItem) holder.itemView).onStartMusic(modelParents.get(position), modelParents, position, "save");
        } else if (choose == 6) {
            ((RelEItem) holder.itemView).onStartVideo(modelParents.get(position), modelParents, position, "save");
        } else if (choose == 7) {
            ((RelEItem) holder.itemView).onStartGames(modelParents.get(position), modelParents, position, "save");
        } else if (choose == 8) {
            ((RelEItem) holder.itemView).onStartTools(modelParents.get(position), colorTitle);
        }

    }

    @Override
    public int getItemCount() {

        return modelParents.size();
    }

    public class GameViewHolder extends RecyclerView.ViewHolder {
        RelEItem relEList;

        public GameViewHolder(RelEItem relEList) {
            super(relEList);
            this.relEList = relEList;
        }

    }

    /**
     * Swaps in the new list reference and title colour, then redraws every row; colorTitle reaches
     * only rows bound with choose 8.
     */
    public void updateList(List<Hobbies_V2> list, String color) {
        this.modelParents = list;
        this.colorTitle = color;
        notifyDataSetChanged();
    }

}
