/*
 * Supplies a RecyclerView with exactly three RelEye rows, in a mode chosen by choose. Mode 0 shows
 * entries 0–2 of the list, mode 1 shows entries 3–5, and mode 2 shows entries 0–2 on the result
 * screen. The adapter owns the selected index and passes it to RelEye.onStartFMEyes on every bind.
 * A click in RelEye calls notifyData, which makes all rows redraw against the new selection.
 */
package com.rallatia.liommadar.Main.Tools.EyeColor;

import android.os.Build;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Tools.EyeColor.FatherMotherColor.FragEyeColor;
import com.rallatia.liommadar.Main.Tools.EyeColor.FatherMotherColor.InfoFatherMother;
import com.rallatia.liommadar.R;

import java.util.List;

public class AdapterEye extends RecyclerView.Adapter<AdapterEye.ViewHolder> {
    FragEyeColor fragEyeColor;
    List<ModelEye> modelEyes;
    int choose;
    InfoFatherMother infoFatherMother;
    /**
     * -1 means no row is selected, so no bound position matches it until notifyData is called.
     */
    int selected = -1;
    public AdapterEye(List<ModelEye> modelEyes, FragEyeColor fragEyeColor , InfoFatherMother infoFatherMother, int choose) {
        this.modelEyes=modelEyes;
        this.fragEyeColor=fragEyeColor;
        this.choose=choose;
        this.infoFatherMother=infoFatherMother;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RelEye relEye= new RelEye(parent.getContext(),fragEyeColor,infoFatherMother);
        return new ViewHolder(relEye);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RelEye relEye =(RelEye) holder.itemView;
        if (choose ==0 ){
            // Mode 0 names its images transition0 to transition2 and mode 1 names them transition3
            // to transition5, so all six picker images get distinct names that line up with their
            // slots in FragEyeColor's views list.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                holder.relEye.findViewById(R.id.relImg).setTransitionName("transition"+position);
            }
            relEye.onStartFMEyes(modelEyes.get(position),this,position,choose,selected);
        }
        else if (choose==1){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                holder.relEye.findViewById(R.id.relImg).setTransitionName("transition"+(position+3));
            }
            // Mode 1 needs the list to hold at least six entries, since position 2 reads entry 5.
            relEye.onStartFMEyes(modelEyes.get(position+3),this,position,choose,selected);
        }else if (choose ==2){
            relEye.onStartFMEyes(modelEyes.get(position),this,position,choose,selected);

        }
    }
    public void notifyData(int position){
        this.selected=position;
        // Rebinding all three rows lets the previously selected row lose its highlight as well.
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return 3;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        RelEye relEye;
        public ViewHolder(@NonNull RelEye relEye) {
            super(relEye);
            this.relEye=relEye;
        }
    }
}
