/*
 * Adapter for question lists that creates a RelItemQuestion for every row and picks the row's bind
 * method from a page tag. On "main_page" every row uses main_page; on "q_page" each item's own tag
 * picks between ListQ and MyQ. Rows on q_page receive this adapter and the optional adapterView
 * listener.
 */
package com.rallatia.liommadar.Main.Tools.Doctor.add_question;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Tools.ModelItemTools;

import java.util.List;

public class AdapterRecyQList extends RecyclerView.Adapter<AdapterRecyQList.AdapterQ> {

    List<ModelItemTools> modelItemTools;
    String tag;
    adapterView adapterView;

    public AdapterRecyQList(List<ModelItemTools> modelItemTools,com.rallatia.liommadar.Main.Tools.Doctor.add_question.adapterView adapterView, String tag) {
        this.modelItemTools = modelItemTools;
        this.adapterView = adapterView;
        this.tag = tag;
    }


    /**
     * Leaves adapterView null, so ListQ and MyQ receive null when this constructor is used.
     */
    public AdapterRecyQList(List<ModelItemTools> modelItemTools, String tag) {
        this.modelItemTools = modelItemTools;
        this.tag = tag;
    }

    @NonNull
    @Override
    public AdapterRecyQList.AdapterQ onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AdapterQ(new RelItemQuestion(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterRecyQList.AdapterQ holder, int position) {

        // Any other page tag, or a q_page item whose tag is neither "q_list" nor "my_q", leaves
        // the holder unbound.
        if (tag.equals("main_page")) {
            ((RelItemQuestion) holder.itemView).
                    main_page(modelItemTools,position);
        } else if (tag.equals("q_page")) {
            if (modelItemTools.get(position).getTag().equals("q_list")) {
                ((RelItemQuestion) holder.itemView).
                        ListQ(modelItemTools, position, this, adapterView);
            } else if (modelItemTools.get(position).getTag().equals("my_q")) {
                ((RelItemQuestion) holder.itemView).
                        MyQ(modelItemTools, position, this, adapterView);
            }
        }
    }

    @Override
    public int getItemCount() {
        return modelItemTools.size();
    }

    /**
     * Redraws the single row at pos through notifyItemChanged.
     */
    public void noti(int pos){
        notifyItemChanged(pos);
    }

    /**
     * Keeps a typed reference to the row view, which is also available as itemView.
     */
    public class AdapterQ extends RecyclerView.ViewHolder {
        RelItemQuestion RelItemQuestion;

        public AdapterQ(@NonNull RelItemQuestion itemView) {
            super(itemView);
            RelItemQuestion = itemView;
        }
    }

}
