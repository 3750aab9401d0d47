/*
 * Lets the user pick one or more of five relation options for a day's event and saves the choice
 * into the event's sex field as a JSON array of option tags. The constructor inflates the layout,
 * pairs each option row with its label in modelRelations, wires the click handlers and then paints
 * the stored selection, in that order, since the later steps index into modelRelations. Each click
 * toggles one option, applies the combination rules in setStyle, rebuilds the tag list and writes
 * the event back through SaveInDB.
 */
package com.rallatia.liommadar.Main.Calander.Events.Pages;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.Main.Calander.AdapterMonth;
import com.rallatia.liommadar.Main.Calander.Events.Pages.Hobby.ModelHobby;
import com.rallatia.liommadar.Main.Calander.Events.RelEvents;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar._Core.DB.EventsState;
import com.rallatia.liommadar._Core.DB.SaveInDB;
import com.rallatia.liommadar._Core.respons.Events.Event;
import com.rallatia.liommadar.tools.DayEntity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class RelRelation  extends RelativeLayout {
    /**
     * Tags of the checked options, in list order; setStyle rebuilds it from the check flags before
     * every save, so it is exactly what gets serialized.
     */
    List<String> relations=new ArrayList<>();
    /**
     * Five option rows, index 0 to 4 in layout order; setStyle's rules refer to these indexes, so
     * reordering the list changes which options exclude each other.
     */
    List<ModelHobby> modelRelations=new ArrayList<>();
    Event events;
    String date;
    RelEvents parent;
    AdapterMonth adapterMonth;
    DayEntity dayEntity;
    String alphabetDate;
    boolean state ;
    public RelRelation(Context context, Event event, String date, RelEvents relEvents, AdapterMonth adapterMonth, DayEntity dayEntity, String alphabetDate) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_event_relation, this, true);
        this.events=event;
        this.date=date;
        this.parent=relEvents;
        this.adapterMonth=adapterMonth;
        this.dayEntity=dayEntity;
        this.alphabetDate=alphabetDate;
        setList();
        setClick();
        readFromDB();
        TextView txt=findViewById(R.id.txtDate);
        txt.setText(alphabetDate);
    }

    private void setList() {
        modelRelations.clear();
        modelRelations.add(new ModelHobby(findViewById(R.id.lin1), findViewById(R.id.txt1), false));
        modelRelations.add(new ModelHobby(findViewById(R.id.lin2), findViewById(R.id.txt2), false));
        modelRelations.add(new ModelHobby(findViewById(R.id.lin3), findViewById(R.id.txt3), false));
        modelRelations.add(new ModelHobby(findViewById(R.id.lin4), findViewById(R.id.txt4), false));
        modelRelations.add(new ModelHobby(findViewById(R.id.lin5), findViewById(R.id.txt5), false));
    }

    private void setClick() {
        for (int i = 0; i<modelRelations.size(); i++) {
            final int finalI = i;
            // The handler toggles first and then calls setStyle, so the rules see the clicked
            // option already flipped and may keep it checked while clearing the options it cannot
            // be combined with.
            modelRelations.get(i).getLinearLayout().setOnClickListener(v -> {
                modelRelations.get(finalI).setCheck(!modelRelations.get(finalI).isCheck());
                setStyle(modelRelations.get(finalI).getLinearLayout().getTag().toString());
            });
        }
        findViewById(R.id.relClick).setOnClickListener(v -> MainActivity.getGlobal().HideEventDialog());
    }

    private void readFromDB() {
        String sex=events.getSex();
        for (int i = 0; i< modelRelations.size(); i++){
            // A substring test on the stored JSON text: for example ["2","3"] contains both "2"
            // and "3", so those two rows are painted as selected.
            if(sex.contains(modelRelations.get(i).getLinearLayout().getTag().toString())){
                modelRelations.get(i).getView().setBackgroundResource(R.drawable.shape_back_item_relation);
                relations.add(modelRelations.get(i).getLinearLayout().getTag().toString());
                modelRelations.get(i).setCheck(true);
                ((TextView)modelRelations.get(i).getView()).setTextColor(Color.parseColor("#FFFFFF"));
            }else {
                modelRelations.get(i).getView().setBackgroundResource(R.drawable.shape_back_item_event);
                modelRelations.get(i).setCheck(false);
                ((TextView)modelRelations.get(i).getView()).setTextColor(Color.parseColor("#253858"));
            }
        }
    }

    /**
     * s is the clicked option's tag. Tags "1" and "5" keep only the first and last rows and clear
     * the middle three; any other tag clears the first and last rows, and tags "3" and "4" also
     * clear index 3 and index 2. Example: indexes 0 and 2 checked, click a row tagged "5": index 2
     * is cleared and indexes 0 and 4 keep their flags.
     */
    private void setStyle(String s) {
        // The clicked option clears the options that can't be combined with it
        for (int i=0; i<modelRelations.size(); i++){
            if(s.equals("1")||s.equals("5")){
                if(i!=0 && i!=modelRelations.size()-1)
                    modelRelations.get(i).setCheck(false);
            }else {
                if(i==0||i==modelRelations.size()-1)
                    modelRelations.get(i).setCheck(false);
            }
            if(s.equals("3") && i==3)
                modelRelations.get(i).setCheck(false);
            if(s.equals("4") && i==2)
                modelRelations.get(i).setCheck(false);
        }
        // Rebuilt from scratch so the saved list matches the check flags exactly and carries no
        // duplicates from the entries readFromDB added.
        relations.clear();
        for (int i=0; i<modelRelations.size(); i++){
            if(modelRelations.get(i).isCheck()){
                modelRelations.get(i).getView().setBackgroundResource(R.drawable.shape_back_item_relation);
                relations.add(modelRelations.get(i).getLinearLayout().getTag().toString());
            }else {
                modelRelations.get(i).getView().setBackgroundResource(R.drawable.shape_back_item_event);
                relations.remove(modelRelations.get(i).getLinearLayout().getTag().toString());
            }
            ((TextView)modelRelations.get(i).getView()).setTextColor(Color.parseColor(modelRelations.get(i).isCheck()?"#FFFFFF":"#253858"));
        }
        // Gson writes the tags as a JSON string array, the same text readFromDB searches when the
        // page is opened again.
        String sex=new Gson().toJson(relations);
        events.setSex(sex);
        // The id comes from parsing the parent's generateID text; the code passed is 13, where
        // RelSleep passes 12 and RelTemp 14. Both callbacks are empty, so the page shows no result
        // of the save.
        new SaveInDB(getContext(), date).SetEvents(Double.parseDouble(parent.generateID), date, events, 13, new EventsState() {
            @Override
            public void success() {

            }

            @Override
            public void error() {

            }
        }, dayEntity, adapterMonth);
    }
}
