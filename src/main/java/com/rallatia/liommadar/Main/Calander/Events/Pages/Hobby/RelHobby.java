/*
 * Builds the hobby-selection page for one day's event and keeps it in step with the event's stored
 * hobby value. The constructor inflates the layout, then calls setList, setClick and readFromDB in
 * that order. setList pairs each row with its icon in modelHobbies. setClick wires the toggles.
 * readFromDB marks the options found in the event's hobby text. After that, each tap flips one
 * option, changes its look, rewrites the list of chosen tags as JSON on the event, and saves the
 * event through SaveInDB.
 */
package com.rallatia.liommadar.Main.Calander.Events.Pages.Hobby;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.Main.Calander.AdapterMonth;
import com.rallatia.liommadar.Main.Calander.Events.RelEvents;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar._Core.DB.EventsState;
import com.rallatia.liommadar._Core.DB.SaveInDB;
import com.rallatia.liommadar._Core.respons.Events.Event;
import com.rallatia.liommadar.tools.DayEntity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class RelHobby extends RelativeLayout {
    Event events;
    /**
     * Tags of the currently chosen options, serialised as a JSON array into the event on every
     * toggle.
     */
    List<String> hobbies = new ArrayList<>();
    AdapterMonth adapterMonth;
    RelEvents parent;
    /**
     * Option rows in a fixed order; the click listeners and readFromDB refer to them by index.
     */
    List<ModelHobby> modelHobbies = new ArrayList<>();
    String date;
    DayEntity dayEntity;
    String alphabetDate;
    public RelHobby(Context context, Event events, String date, RelEvents parent, AdapterMonth adapterMonth, DayEntity dayEntity,String alphabetDate) {
        super(context);
        this.events = events;
        this.date = date;
        this.parent = parent;
        this.adapterMonth = adapterMonth;
        this.dayEntity = dayEntity;
        this.alphabetDate = alphabetDate;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.rel_events_entertainment, this, true);

        // setList must run before setClick and readFromDB, which both loop over modelHobbies and
        // would find it empty otherwise.
        setList();
        setClick();
        readFromDB();

        TextView txtDate = view.findViewById(R.id.txtDate);
        txtDate.setText(alphabetDate);
    }

    private void setList() {
        // Cleared first so a repeated call leaves seven entries and not fourteen.
        modelHobbies.clear();
        modelHobbies.add(new ModelHobby(findViewById(R.id.LinStudy),findViewById(R.id.imgStudy),false));
        modelHobbies.add(new ModelHobby(findViewById(R.id.linGame),findViewById(R.id.imgGame),false));
        modelHobbies.add(new ModelHobby(findViewById(R.id.LinCoffee_Shop),findViewById(R.id.imgCoffee_Shop),false));
        modelHobbies.add(new ModelHobby(findViewById(R.id.LinRelax),findViewById(R.id.imgRelax),false));
        modelHobbies.add(new ModelHobby(findViewById(R.id.linFilm),findViewById(R.id.imgFilm),false));
        modelHobbies.add(new ModelHobby(findViewById(R.id.linMusic),findViewById(R.id.imgMusic),false));
        modelHobbies.add(new ModelHobby(findViewById(R.id.linCamping),findViewById(R.id.imgCamping),false));
    }

    private void setClick() {

        for (int a = 0; a < modelHobbies.size(); a++) {
            // A copy of the loop index is needed because the lambda can only capture an
            // effectively final variable.
            int finalA = a;
            modelHobbies.get(a).getLinearLayout().setOnClickListener(view -> {
                mAnimation.PressClick(view);
                // Flips the stored flag first, so style and the icon colour below both read the
                // new state.
                modelHobbies.get(finalA).setCheck(!modelHobbies.get(finalA).isCheck());
                style(finalA, modelHobbies.get(finalA).isCheck());
                Setting setting = new Setting();
                setting.changeSvgColor(getContext(), ((ImageView) modelHobbies.get(finalA).getView()), modelHobbies.get(finalA).isCheck() ? R.color.colorWhite : R.color.veryDarkSorme);
            });
        }
        // The page's outer click area closes the event dialog and saves nothing.
        findViewById(R.id.relClick).setOnClickListener(view -> MainActivity.getGlobal().HideEventDialog());
    }

    private void readFromDB() {
        // An option counts as chosen when its row tag appears anywhere inside the stored text. For
        // example, the text ["a","b"] marks the rows tagged a and b and leaves the rest unchosen.
        String read = events.getHobby();
        for (int a = 0; a < modelHobbies.size(); a++) {
            if (read.contains(modelHobbies.get(a).getLinearLayout().getTag().toString())) {
                modelHobbies.get(a).getView().setBackgroundResource(R.drawable.shape_back_item_entertainment);
                // Seeds hobbies with the stored tags, so later toggles add to or remove from the
                // saved set and do not restart from empty.
                hobbies.add(modelHobbies.get(a).getLinearLayout().getTag().toString());
                modelHobbies.get(a).setCheck(true);
                Setting setting = new Setting();
                setting.changeSvgColor(getContext(), ((ImageView) modelHobbies.get(a).getView()), R.color.colorWhite);
            } else {
                modelHobbies.get(a).getView().setBackgroundResource(R.drawable.shape_back_item_event);
                modelHobbies.get(a).setCheck(false);
                Setting setting = new Setting();
                setting.changeSvgColor(getContext(), ((ImageView) modelHobbies.get(a).getView()), R.color.veryDarkSorme);
            }
        }

    }


    private void style(int pos,boolean isSelect) {
        // Besides the background, updates the tag list, writes it to the event as JSON and saves
        // the whole event for this date. Both save callbacks are left empty.
        modelHobbies.get(pos).getView().setBackgroundResource(isSelect? R.drawable.shape_back_item_entertainment : R.drawable.shape_back_item_event);
        if (isSelect) {
            hobbies.add(modelHobbies.get(pos).getLinearLayout().getTag().toString());
        } else {
            hobbies.remove(modelHobbies.get(pos).getLinearLayout().getTag().toString());
        }
        String json = new Gson().toJson(hobbies);
        events.setHobby(json);
        SaveInDB saveInDB = new SaveInDB(getContext(), date);
        // The record id is the parent's generateID string parsed as a double.
        saveInDB.SetEvents(Double.parseDouble(parent.generateID), date, events, 11, new EventsState() {
            @Override
            public void success() {
            }

            @Override
            public void error() {

            }
        },dayEntity,adapterMonth);
    }
}
