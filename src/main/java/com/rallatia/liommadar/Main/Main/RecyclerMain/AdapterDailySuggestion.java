/*
 * Supplies RelDailySuggestionMain cards to a RecyclerView in one of two modes, chosen by whether
 * modelList is empty. With models, each position binds through onStart with its own model plus the
 * shared hobbies and advice. Without models, positions bind through onStart2: position 0 is the
 * advice card and later positions show doctors entries. getItemCount follows the same split, while
 * setSize and setMain change the item count and the icon dimming.
 */
package com.rallatia.liommadar.Main.Main.RecyclerMain;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Tools.Doctor.ModelDoctor;
import com.rallatia.liommadar._Core.respons.Advice.Advice1;
import com.rallatia.liommadar._Core.respons.HobbiesV2.Hobbies_V2;

import java.util.List;

public class AdapterDailySuggestion extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    List <RecyclerModel> modelList;
    Hobbies_V2 hobbies_v2 ;
    List <Hobbies_V2> hobbies_v2List;
String advice;
List <Advice1> advice1List;
List <ModelDoctor> doctors;

    /**
     * Item count used only in doctor mode; the default of 2 shows the advice card plus
     * doctors.get(0).
     */
    int size = 2;
    boolean main = true;

    /**
     * Model mode constructor; doctors stays null here, so getItemCount relies on modelList being
     * non-empty.
     */
    public AdapterDailySuggestion(List<RecyclerModel> modelList, Hobbies_V2 hobbies_v2, List<Hobbies_V2> hobbies_v2List, String advice, List<Advice1> advice1List) {
        this.modelList = modelList;
        this.hobbies_v2 = hobbies_v2;
        this.hobbies_v2List = hobbies_v2List;
        this.advice = advice;
        this.advice1List = advice1List;
    }


    /**
     * Doctor mode constructor; hobbies fields stay null, which is fine because onStart2 never
     * reads them.
     */
    public AdapterDailySuggestion(List<RecyclerModel> modelList, String advice, List<Advice1> advice1List, List<ModelDoctor> doctors) {
        this.advice = advice;
        this.modelList = modelList;
        this.advice1List = advice1List;
        this.doctors = doctors;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new RecStoryViewHolder(new RelDailySuggestionMain(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder wraps a RelDailySuggestionMain in every holder
        // it makes.
        RelDailySuggestionMain view = ((RelDailySuggestionMain)holder.itemView);
    if (modelList.size() ==0){
        view.onStart2(position,main,advice,doctors);
    }else
        view.onStart(modelList.get(position),modelList.size(),position,hobbies_v2,main,hobbies_v2List,advice);


    }

    @Override
    public int getItemCount() {
        // Example: an empty modelList with three doctors and size 2 gives 2 items; with no doctors
        // only the advice card is counted.
        if (modelList.size() == 0){
            if (doctors.size() !=0 )
            return size;
            else
            return 1;
        }
        else
        return modelList.size();
    }

    public class RecStoryViewHolder extends RecyclerView.ViewHolder {
        RelDailySuggestionMain VIEW;

        RecStoryViewHolder(RelDailySuggestionMain itemView) {
            super(itemView);
            this.VIEW = itemView;
        }
    }


    public void setSize(int size) {
        this.size = size;
        // Rebinds every item so the new count takes effect immediately.
        notifyDataSetChanged();
    }

    public void setMain(boolean main) {
        // Nothing is notified here, so the new value reaches only cards bound after this call.
        this.main = main;
    }
}
