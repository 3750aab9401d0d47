/*
 * Feeds a list of avatar entries to a RecyclerView by creating one RelAvatar row per entry. Each
 * row receives its entry, its position, this adapter and the owning profile fragment, which lets
 * it bind itself and trigger refreshes. The two selection index fields start at -1, meaning
 * nothing is selected.
 */
package com.rallatia.liommadar.Other.Profile.RelAvatarItem;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Forum.ProfileForum.FragProfileTalar;
import com.rallatia.liommadar._Core.respons.Avatar.avatar_list;

import java.util.List;

public class AdapterAvatar extends RecyclerView.Adapter<AdapterAvatar.ViewHolder> {
    List<avatar_list> avatar_models;
    int choose;
    String cycle;
    FragProfileTalar parent;

    int avatarSelected = -1;
    int positionLastSelected = -1;

    public AdapterAvatar(List<avatar_list> avatar_models, int choose, String cycle, FragProfileTalar parent) {
        this.avatar_models = avatar_models;
        this.choose = choose;
        this.parent = parent;
        this.cycle = cycle;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(new RelAvatar(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        (holder.relSign_item).onStartTallar(avatar_models.get(position), this, position, parent);
    }

    /**
     * Records the chosen index, then asks RecyclerView to rebind the rows at lastSelected and
     * positionLastSelected so that both highlights redraw.
     */
    public void setAvatarSelected(int select, int lastSelected) {
        avatarSelected = select;
        notifyItemChanged(lastSelected);
        notifyItemChanged(positionLastSelected);
    }

    @Override
    public int getItemCount() {
        return avatar_models.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelAvatar relSign_item;

        public ViewHolder(@NonNull RelAvatar relSign_item) {
            super(relSign_item);
            this.relSign_item = relSign_item;
        }
    }
}
