package com.rallatia.liommadar.Main.Data.Entertaiment.VideoPlayer;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Data.Entertaiment.All.RleE_item;
import com.rallatia.liommadar._Core.respons.HobbiesV2.Hobbies_V2;

import java.util.List;

/**
 * Rows of the videos shown beside a player. Each row is an entertainment video item that opens its
 * video with the whole list, so the player can go on to the others; source is handed to the row
 * ("search" sends the player back to the entertainment hub, any other value to the list).
 */
public class AdapterVideoPlayer extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<Hobbies_V2> modelParents;
    private final String source;

    public AdapterVideoPlayer(List<Hobbies_V2> models, String source) {
        this.modelParents = models;
        this.source = source;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoViewHolder(new RleE_item(parent.getContext(), false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((RleE_item) holder.itemView).onVideo(modelParents.get(position), modelParents, position, source);
    }

    @Override
    public int getItemCount() {
        return modelParents.size();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public VideoViewHolder(RleE_item item) {
            super(item);
        }
    }
}
