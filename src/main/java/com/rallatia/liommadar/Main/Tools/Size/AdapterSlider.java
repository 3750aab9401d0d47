/*
 * Shows a horizontally pageable list of images in a RecyclerView, one ShapeableImageView per row
 * inflated from the slider layout. The row count comes from imgList once it is set, and from
 * modelSetItems2 while imgList is null. Each bound row loads its image from the item's url through
 * Setting.LoadImageWhitoutSize. notifyData swaps in a new image list and redraws every row.
 */
package com.rallatia.liommadar.Main.Tools.Size;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar._Core.respons.babySize.babySizeItem;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

public class AdapterSlider extends RecyclerView.Adapter<AdapterSlider.sliderViewHolder> {

    /**
     * Only read for the row count, and only while imgList is null.
     */
    private List<ModelSetItem2> modelSetItems2;

    List<babySizeItem> imgList;
    Context context;

    public AdapterSlider(List<ModelSetItem2> modelSetItems2, List<babySizeItem> imgList, Context context) {
        this.modelSetItems2 = modelSetItems2;
        this.imgList = imgList;
        this.context = context;
    }

    /**
     * Replaces the list reference and rebinds all rows; passing null makes the count fall back to
     * modelSetItems2.
     */
    public void notifyData(List<babySizeItem> imgList) {
        this.imgList = imgList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public sliderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new sliderViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.slider, parent, false
                )
        );
    }

    @Override
    public void onBindViewHolder(@NonNull sliderViewHolder holder, int position) {
        // With no image list, nothing is loaded, so the row keeps the inflated view or the image
        // from its last binding.
        if (imgList != null) {
            holder.setImageView(imgList.get(position).getUrl(), context);
        }
    }

    @Override
    public int getItemCount() {
        // Example: imgList null and 3 set items gives 3 rows; once an imgList of 5 arrives, 5 rows
        // regardless of modelSetItems2.
        return imgList == null ? modelSetItems2.size() : imgList.size();
    }

    static class sliderViewHolder extends RecyclerView.ViewHolder {
        private ShapeableImageView item;

        public sliderViewHolder(@NonNull View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.image);
        }

        void setImageView(String url, Context context) {
            // The item's url is treated as a relative path and appended to a fixed media base
            // address, with place_holder_s passed as the drawable argument.
            Setting.LoadImageWhitoutSize(context, item, "https://media-host.example/data/" + url, R.drawable.place_holder_s);

        }
    }

}
