/*
 * Supplies a RecyclerView with six fixed rows, each a new RelSavedItem held by a GameViewHolder.
 * The six category lists come in through the constructor and are kept as fields. The row count and
 * the view types do not depend on those lists.
 */
package com.rallatia.liommadar.Other.FragSaves;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar._Core.respons.HobbiesV2.Hobbies_V2;

import java.util.List;

public class AdapterSaves extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<Hobbies_V2> modelMusics,
            modelVideosEntertainment,
            modelGames,
            modelArticles,
            modelVideosEducations,
            modelPodcasts;

    public AdapterSaves(List<Hobbies_V2> modelMusics, List<Hobbies_V2> modelVideosEntertainment, List<Hobbies_V2> modelGames, List<Hobbies_V2> modelArticles, List<Hobbies_V2> modelVideosEducations, List<Hobbies_V2> modelPodcasts) {
        this.modelMusics = modelMusics;
        this.modelVideosEntertainment = modelVideosEntertainment;
        this.modelGames = modelGames;
        this.modelArticles = modelArticles;
        this.modelVideosEducations = modelVideosEducations;
        this.modelPodcasts = modelPodcasts;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType is not read, so every type gets the same kind of view, a fresh RelSavedItem
        // built from the parent's context.
        return new GameViewHolder(new RelSavedItem(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Fixed at six rows however many items the lists hold, even when all six lists are empty.
        return 6;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so rows 0 to 5 never reuse one another's holders and
        // each one gets its own holder from onCreateViewHolder.
        return position;
    }

    public class GameViewHolder extends RecyclerView.ViewHolder {
        RelSavedItem relEntertainment;

        public GameViewHolder(@NonNull RelSavedItem relEntertainment) {
            super(relEntertainment);
            this.relEntertainment = relEntertainment;
        }


    }
}
