/*
 * Shows four sleep options for a day's event, lets at most one be selected and stores the selected
 * option's numeric tag in the event's sleep field, or 0 when none is selected. The constructor
 * inflates the layout, builds modelHobbies from the option rows, wires the clicks and then paints
 * the stored value. A click flips the tapped row, style() clears every other row, and the event is
 * saved through SaveInDB after every click.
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

import java.util.ArrayList;
import java.util.List;

public class RelSleep extends RelativeLayout {
    /**
     * Four option rows in layout order; each row's tag must parse as an int, since style() passes
     * it to Integer.parseInt when that row ends up selected.
     */
    List<ModelHobby> modelHobbies=new ArrayList<>();
    Event events;
    String date;
    RelEvents parent;
    AdapterMonth adapterMonth;
    DayEntity dayEntity;
    String alphabetDate;
    public RelSleep(Context context, Event event, String date, RelEvents relEvents, AdapterMonth adapterMonth, DayEntity dayEntity, String alphabetDate) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_events_sleep, this, true);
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
        modelHobbies.clear();
        modelHobbies.add(new ModelHobby(findViewById(R.id.lin1), findViewById(R.id.txt1), false));
        modelHobbies.add(new ModelHobby(findViewById(R.id.lin2), findViewById(R.id.txt2), false));
        modelHobbies.add(new ModelHobby(findViewById(R.id.lin3), findViewById(R.id.txt3), false));
        modelHobbies.add(new ModelHobby(findViewById(R.id.lin4), findViewById(R.id.txt4), false));
    }

    private void setClick() {
        for (int i = 0; i< modelHobbies.size(); i++) {
            final int finalI = i;
            modelHobbies.get(i).getLinearLayout().setOnClickListener(v -> {
                // Toggling before style() means tapping the already selected row unchecks it, and
                // style() then stores 0.
                modelHobbies.get(finalI).setCheck(!modelHobbies.get(finalI).isCheck());
                style(modelHobbies.get(finalI).getLinearLayout().getTag().toString(), finalI);
            });
        }
        findViewById(R.id.relClick).setOnClickListener(v -> MainActivity.getGlobal().HideEventDialog());
    }

    private void readFromDB() {
        int sleep=events.getSleep();
        for (int i=0; i< modelHobbies.size(); i++){
            // Compares the stored int as text with the tag, e.g. 3 becomes "3"; since only an
            // equal tag matches, a stored 0 leaves every row unselected unless some tag reads "0".
            if((sleep+"").equals(modelHobbies.get(i).getLinearLayout().getTag().toString())){
                modelHobbies.get(i).getView().setBackgroundResource(R.drawable.shape_back_item_sleep);
                modelHobbies.get(i).setCheck(true);
                ((TextView)modelHobbies.get(i).getView()).setTextColor(Color.parseColor("#FFFFFF"));
            }else {
                modelHobbies.get(i).getView().setBackgroundResource(R.drawable.shape_back_item_event);
                modelHobbies.get(i).setCheck(false);
                ((TextView)modelHobbies.get(i).getView()).setTextColor(Color.parseColor("#253858"));
            }
        }
    }

    /**
     * s and pos both describe the tapped row. A row stays selected only if its tag equals s and it
     * is checked; every other row is unchecked and repainted, which enforces the single choice.
     * getTag().equals(s) compares the tag object with a String, so a tag that is not a String
     * never matches.
     */
    private void style(String s, int pos) {
        for (int i=0; i<modelHobbies.size(); i++){
            if(modelHobbies.get(i).getLinearLayout().getTag().equals(s) && modelHobbies.get(i).isCheck()){
                modelHobbies.get(i).getView().setBackgroundResource(R.drawable.shape_back_item_sleep);
                ((TextView)modelHobbies.get(i).getView()).setTextColor(Color.parseColor("#FFFFFF"));
            }else {
                modelHobbies.get(i).setCheck(false);
                modelHobbies.get(i).getView().setBackgroundResource(R.drawable.shape_back_item_event);
                ((TextView)modelHobbies.get(i).getView()).setTextColor(Color.parseColor("#253858"));
            }
        }
        // Stores the tapped row's tag as an int when it ended up checked, else 0; e.g. selecting
        // the row tagged "2" stores 2, tapping it again stores 0.
        events.setSleep(
                modelHobbies.get(pos).isCheck()?Integer.parseInt(modelHobbies.get(pos).getLinearLayout().getTag().toString()):0
        );
        // Code 12 and the parsed parent id go to SaveInDB; the empty callbacks ignore the outcome.
        new SaveInDB(getContext(), date).SetEvents(Double.parseDouble(parent.generateID), date, events, 12, new EventsState() {
            @Override
            public void success() {

            }

            @Override
            public void error() {

            }
        }, dayEntity, adapterMonth);
    }
}
