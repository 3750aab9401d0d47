/*
 * Binds one day's Event to the widgets of a statistics page and writes each change back. Each set
 * method (hobbies, relations, temperature, water or weight, note, feelings, to-dos, pills) loads
 * the stored value into its views and attaches listeners. When the user changes a value, the
 * listener updates the Event and saves it through SaveInDB with a section index. It also moves the
 * global FragStatistics progress counter by 10, using a 0/1 flag per section so each section is
 * counted once. To-do rows and pill values go straight to SQLite tables through mDataBase.
 */
package com.rallatia.liommadar.Other.Statistic;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Calander.Events.Pages.Hobby.ModelHobby;
import com.rallatia.liommadar.Main.Calander.Events.Pages.Pills.PillsAdapter;
import com.rallatia.liommadar.Main.Calander.Events.Pages.TODO.TodoAdapter;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.IAnimationEnd;
import com.rallatia.liommadar.Setting.RepeatListener;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.DB.EventsState;
import com.rallatia.liommadar._Core.DB.SaveInDB;
import com.rallatia.liommadar._Core.DB.dbResults;
import com.rallatia.liommadar._Core.DB.mDataBase;
import com.rallatia.liommadar._Core.requset.Sycn.PillValues;
import com.rallatia.liommadar._Core.requset.Sycn.TODO.TODO;
import com.rallatia.liommadar._Core.respons.Events.Event;
import com.rallatia.liommadar._Core.respons.Events.Pill;
import com.rallatia.liommadar.tools.DayEntity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves one day. The constructor captures the Event, the key and the date, and every
 * listener below closes over this instance. Fields such as hobbies, iValue, fValue and temperature
 * therefore keep their values between clicks.
 */
public class EventsMethodes {
    Event events;
    /**
     * Comes from the constructor and may be null; setTodos pads it with placeholder rows.
     */
    List<TODO> todoList = new ArrayList<>();
    /**
     * Tags of the selected hobby items; styleHobby saves this list into the event as JSON.
     */
    List<String> hobbies = new ArrayList<>();
    /**
     * Tags of the selected relation items, rebuilt by styleRelations and saved into the event as
     * JSON.
     */
    List<String> relations = new ArrayList<>();
    /**
     * generateID holds the constructor's date argument and is parsed into the numeric key given to
     * SaveInDB. date holds localDate and is the date string used for SaveInDB and the tables.
     */
    String generateID, date;
    Context context;
    /**
     * Starting value for the ±0.5 buttons when the day has no stored temperature.
     */
    float temperature = 34;
    /**
     * Current weight, kept at 0 or above by setfValue and shared by the weight watcher and the
     * buttons.
     */
    float fValue = 0;
    /**
     * Current water count, kept at 0 or above by setiValue.
     */
    int iValue = 0;
    /**
     * Set by checkWeight when the day has no weight, so that the add button then focuses the
     * weight field.
     */
    boolean isZeroWeight = false;
    DayEntity dayEntity;
    /**
     * The fragment's feeling items, replaced by feels; setNewColor indexes this list by tag minus
     * one.
     */
    List<FragStatistics.FeelsModel> feelsModels = new ArrayList<>();
    /**
     * Filled from the database by setPills together with pillVAl.
     */
    List<Pill> pills = new ArrayList<>();
    List<PillValues> pillVAl = new ArrayList<>();
    /**
     * Icon tint resource chosen by setNewColor alongside color.
     */
    int color2 = R.color.colorBlack;
    /**
     * Recomputed by checkTodoIfExists; stays true while no stored to-do has a title that is
     * neither blank nor the placeholder.
     */
    boolean todoEmpty = true;

    public EventsMethodes(Context context, Event event, String date, String localDate, List<TODO> todoList2) {
        this.context= context;
        this.events=event;
        generateID=date;
        this.date = localDate;
        dayEntity = nValue.getGlobal().getDayEntity();
        todoList= todoList2;
    }
    /**
     * Binds the seven hobby items, each a layout whose tag names the hobby plus an icon. It marks
     * the items found in the stored hobby string and lets each click toggle one item through
     * styleHobby.
     */
    public void setHobby(View view){
        List<ModelHobby> mhobby = new ArrayList<>();
        mhobby.clear();
        mhobby.add(new ModelHobby(view.findViewById(R.id.LinStudy) , view.findViewById(R.id.imgStudy),false));
        mhobby.add(new ModelHobby(view.findViewById(R.id.linGame), view.findViewById(R.id.imgGame),false));
        mhobby.add(new ModelHobby(view.findViewById(R.id.LinCoffee_Shop), view.findViewById(R.id.imgCoffee_Shop),false));
        mhobby.add(new ModelHobby(view.findViewById(R.id.LinRelax), view.findViewById(R.id.imgRelaxEntertainment),false));
        mhobby.add(new ModelHobby(view.findViewById(R.id.linFilm), view.findViewById(R.id.imgFilm),false));
        mhobby.add(new ModelHobby(view.findViewById(R.id.linMusic), view.findViewById(R.id.imgMusic),false));
        mhobby.add(new ModelHobby(view.findViewById(R.id.linCamping), view.findViewById(R.id.imgCamping),false));
        // The stored value is tested with String.contains against each tag. An item therefore
        // counts as selected when its tag text appears anywhere in the stored string. Matching
        // tags are added to hobbies so that later toggles start from the stored selection.
        String hobbyLIst = events.getHobby();
            for (int i = 0; i < mhobby.size(); i++) {
                if (hobbyLIst.contains(mhobby.get(i).getLinearLayout().getTag().toString())) {
                    mhobby.get(i).getView().setBackgroundResource(R.drawable.shape_back_item_entertainment);
                    hobbies.add(mhobby.get(i).getLinearLayout().getTag().toString());
                    mhobby.get(i).setCheck(true);
                    new Setting().changeSvgColor(context, (ImageView) mhobby.get(i).getView(), R.color.colorWhite);
                } else {
                    mhobby.get(i).getView().setBackgroundResource(R.drawable.shape_back_item_event);
                    mhobby.get(i).setCheck(false);
                    new Setting().changeSvgColor(context, (ImageView) mhobby.get(i).getView(), R.color.veryDarkSorme);

                }
            }

        // Each listener flips the model's flag first, so styleHobby and the icon color both see
        // the new state. finalI is needed because the lambda can only capture an effectively final
        // index.
        for(int i=0;i<mhobby.size();i++) {
             final   int finalI = i;
            mhobby.get(i).getLinearLayout().setOnClickListener(v -> {
                mAnimation.PressClick(v);
                mhobby.get(finalI).setCheck(!mhobby.get(finalI).isCheck());
                    styleHobby(mhobby.get(finalI), finalI,mhobby.get(finalI).isCheck());
                    new Setting().changeSvgColor(context,(ImageView)mhobby.get(finalI).getView(),mhobby.get(finalI).isCheck()?R.color.colorWhite:R.color.veryDarkSorme);

            });
        }

    }

    /**
     * Restyles one toggled item, adds or removes its tag, stores the whole list in the event and
     * saves it.
     */
    private void styleHobby(ModelHobby modelHobby, int i, boolean check) {

            modelHobby.getView().setBackgroundResource(check?R.drawable.shape_back_item_entertainment:R.drawable.shape_back_item_event);
            if (check){
                hobbies.add(modelHobby.getLinearLayout().getTag().toString());
            }else {
                hobbies.remove(modelHobby.getLinearLayout().getTag().toString());

            }
            String hobby=new Gson().toJson(hobbies);
            events.setHobby(hobby);
            // The hobby flag keeps the 10 points counted once. The first non-empty selection adds
            // 10 and sets the flag to 1, further additions leave cnt alone, and emptying the list
            // takes the 10 back and resets the flag to 0.
            if (nValue.getGlobal().getFragStatistics().hobby==0 && !hobbies.isEmpty()){
                nValue.getGlobal().getFragStatistics().cnt+=10;
                nValue.getGlobal().getFragStatistics().setProgressChanged(nValue.getGlobal().getFragStatistics().cnt);
                nValue.getGlobal().getFragStatistics().hobby=1;
            }else if (hobbies.isEmpty()){
                nValue.getGlobal().getFragStatistics().cnt-=10;
                nValue.getGlobal().getFragStatistics().setProgressChanged(nValue.getGlobal().getFragStatistics().cnt);
                nValue.getGlobal().getFragStatistics().hobby=0;

            }

        // Saved with section index 11 by calling SaveInDB directly instead of DB, with the key
        // parsed by Double.parseDouble. The EventsState callbacks are empty, so the result is not
        // reported.
        new SaveInDB(context, date).SetEvents(Double.parseDouble(generateID), date,events, 11,new EventsState(){
            @Override
            public void success() {
            }

            @Override
            public void error() {

            }
        },null,null);

    }
    /**
     * Binds the five relation items like setHobby, but with text views instead of icons, and reads
     * and writes the event's sex value. Clicks go through styleRelations, which also clears items
     * that cannot be chosen together with the clicked one.
     */
    public void setRelations(View view){
        List<ModelHobby> mhobby = new ArrayList<>();
        mhobby.clear();
        mhobby.add(new ModelHobby(view.findViewById(R.id.lin1) , view.findViewById(R.id.txt1),false));
        mhobby.add(new ModelHobby(view.findViewById(R.id.lin2), view.findViewById(R.id.txt2),false));
        mhobby.add(new ModelHobby(view.findViewById(R.id.lin3), view.findViewById(R.id.txt3),false));
        mhobby.add(new ModelHobby(view.findViewById(R.id.lin4), view.findViewById(R.id.txt4),false));
        mhobby.add(new ModelHobby(view.findViewById(R.id.lin5), view.findViewById(R.id.txt5),false));
        String relationsList = events.getSex();
            for (int i = 0; i < mhobby.size(); i++) {
                // Same substring test on the stored string as for hobbies. Selected items get the
                // relation background and white text.
                if (relationsList.contains(mhobby.get(i).getLinearLayout().getTag().toString())) {
                    mhobby.get(i).getView().setBackgroundResource(R.drawable.shape_back_item_relation);
                    relations.add(mhobby.get(i).getLinearLayout().getTag().toString());
                    mhobby.get(i).setCheck(true);
                    ((TextView)mhobby.get(i).getView()).setTextColor(Color.parseColor("#FFFFFF"));

                } else {
                    mhobby.get(i).getView().setBackgroundResource(R.drawable.shape_back_item_event);
                    ((TextView)mhobby.get(i).getView()).setTextColor(Color.parseColor("#253858"));

                }
            }

        // The click flips the flag before styleRelations runs, so its exclusion rules see the
        // clicked item's new state.
        for(int i=0;i<mhobby.size();i++) {
             final   int finalI = i;
            mhobby.get(i).getLinearLayout().setOnClickListener(v -> {
                mhobby.get(finalI).setCheck(!mhobby.get(finalI).isCheck());
                    styleRelations(mhobby,mhobby.get(finalI).getLinearLayout().getTag().toString(), finalI,mhobby.get(finalI).isCheck());
                    ((TextView)mhobby.get(finalI).getView()).setTextColor(Color.parseColor(mhobby.get(finalI).isCheck()?"#FFFFFF":"#253858"));

            });
        }

    }
    /**
     * Applies exclusions based on the clicked tag, then rebuilds the selection. Tag "1" or "5"
     * unchecks indices 1 to 3 and keeps 0 and 4; any other tag unchecks indices 0 and 4. Tag "3"
     * also unchecks index 3, and tag "4" unchecks index 2. Example: with indices 0 and 2 checked,
     * clicking an item tagged "2" at index 1 leaves indices 1 and 2 checked.
     */
    private void styleRelations(List<ModelHobby> mhobby,String tag, int clickedId, boolean check) {


        for (int i=0;i<mhobby.size();i++){
            if (tag.equals("1")||tag.equals("5")){
                if (!(i==0||i==mhobby.size()-1)){
                    mhobby.get(i).setCheck(false);

                }

            }else if (i==0||i==mhobby.size()-1){
              mhobby.get(i).setCheck(false);
            }
            if (tag.equals("3")){
                if (i==3){
                    mhobby.get(i).setCheck(false);
                }
            }
            if (tag.equals("4")){
                if (i==2){
                    mhobby.get(i).setCheck(false);
                }
            }
        }
        // relations is rebuilt from the checked flags, so afterwards it holds exactly the checked
        // tags in index order, and every item is restyled to match.
        relations.clear();
            for (int i = 0; i<mhobby.size(); i++){


                if (mhobby.get(i).isCheck()){
                    mhobby.get(i).getView().setBackgroundResource(R.drawable.shape_back_item_relation);
                    relations.add(mhobby.get(i).getLinearLayout().getTag().toString());
                }else {
                    mhobby.get(i).getView().setBackgroundResource(R.drawable.shape_back_item_event);
                    relations.remove(mhobby.get(i).getLinearLayout().getTag().toString());
                }
                ((TextView)mhobby.get(i).getView()).setTextColor(Color.parseColor(mhobby.get(i).isCheck()?"#FFFFFF":"#253858"));

        }
            String relataion=new Gson().toJson(relations);
            events.setSex(relataion);
        // Same 10-point bookkeeping as for hobbies, kept with the sex flag.
        if (nValue.getGlobal().getFragStatistics().sex==0 && !relations.isEmpty()){
            nValue.getGlobal().getFragStatistics().cnt+=10;
            nValue.getGlobal().getFragStatistics().setProgressChanged(nValue.getGlobal().getFragStatistics().cnt);
            nValue.getGlobal().getFragStatistics().sex=1;
        }else if(relations.isEmpty()){
            nValue.getGlobal().getFragStatistics().cnt-=10;
            nValue.getGlobal().getFragStatistics().setProgressChanged(nValue.getGlobal().getFragStatistics().cnt);
            nValue.getGlobal().getFragStatistics().sex=0;
        }


        // Saved with section index 13, with the key parsed by Double.parseDouble as in styleHobby.
        new SaveInDB(context, date).SetEvents(Double.parseDouble(generateID), date, events, 13, new EventsState() {
            @Override
            public void success() {
            }

            @Override
            public void error() {
            }


        },null,null);



    }

    /**
     * Shows the day's temperature and wires the ±0.5 buttons and a text watcher. The buttons only
     * change temperature and set the field text. Storing, saving with section 14 and the progress
     * bookkeeping all happen in the watcher, which setText triggers.
     */
    public void setTemp(EditText edTemp,View btnIncreaseTemp,View btnDecreaseTemp) {
        removeDayWatcher(edTemp);
        // getTemp must not be null. An empty value keeps the 34 default and clears the field.
        if (!events.getTemp().equals("")){
            temperature=Float.parseFloat(events.getTemp());

            edTemp.setText(events.getTemp());
        }else {
            edTemp.setText("");
        }
        btnDecreaseTemp.setOnClickListener(v -> {
            // From a blank field the step starts at the 34 default, so the first decrease shows
            // 33.5 and the first increase 34.5.
            temperature -=0.5;
            edTemp.setText(String.valueOf(temperature));
        });

        // increment
        btnIncreaseTemp.setOnClickListener(v -> {
            temperature +=0.5;
            edTemp.setText(String.valueOf(temperature));

        });
        // RepeatListener gets an initial delay of 400 and an interval of 100 for a held button;
        // each button has both a click and a touch listener.
        btnIncreaseTemp.setOnTouchListener(new RepeatListener(400, 100, v -> {
            temperature+=0.5;
            edTemp.setText(String.valueOf(temperature));

        }));
        btnDecreaseTemp.setOnTouchListener(new RepeatListener(400, 100, v -> {
            temperature -=0.5;
            edTemp.setText(String.valueOf(temperature));
        }));

        // The old watcher was removed at the top and this one is attached only after the stored
        // value is in the field. Loading a day therefore neither saves it again nor moves the
        // progress counter.
        addDayWatcher(edTemp, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // "", "." and "-" count as 0, and a temperature of 0 is what marks this section as
                // not filled for the progress counter.
                if (!s.toString().equals("")&&!s.toString().equals(".")&&!s.toString().equals("-")) {
                    // the allowed range is exclusive, -50 < t < 80. Out of range the value becomes
                    // 79.5, or -49.5 when too low, and setText re-enters this method with it,
                    // which is in range. Typing 85 therefore ends with 79.5 stored, written once
                    // by the nested call and once more when this call continues.
                    if (Float.parseFloat(s.toString()) < 80 && Float.parseFloat(s.toString())  > -50 ) {
                        temperature = Float.parseFloat(s.toString());

                    } else {
                        boolean tooLow = Float.parseFloat(s.toString()) <= -50;
                        Toast.makeText(context, tooLow ? "از این کمتر نمیتونی وارد کنی" : "از این بیشتر نمیتونی وارد کنی", Toast.LENGTH_SHORT).show();
                        temperature=tooLow ? -49.5f : 79.5f;
                         edTemp.setText(String.valueOf(temperature));

                    }
                }else {
                    temperature = Float.parseFloat("0");

                }

                // Every accepted change is written to the event and saved at once through DB with
                // section 14. This includes the out-of-range replacement and a cleared field,
                // which is stored as "0.0".
                events.setTemp(String.valueOf(temperature));
                DB(false, 14);

                // A cleared field (temperature 0) with the temp flag at 1 takes 10 back; any
                // non-zero value with the flag at 0 adds 10. Example: cnt 30 and flag 0, typing 3
                // gives cnt 40 and flag 1; deleting it gives cnt 30 and flag 0.
                if (temperature == 0 && nValue.getGlobal().getFragStatistics().temp==1){
                    nValue.getGlobal().getFragStatistics().cnt-=10;
                    nValue.getGlobal().getFragStatistics().setProgressChanged(nValue.getGlobal().getFragStatistics().cnt);
                    nValue.getGlobal().getFragStatistics().temp=0;

                }
                else if (nValue.getGlobal().getFragStatistics().temp==0 && temperature != 0){
                    nValue.getGlobal().getFragStatistics().cnt+=10;
                    nValue.getGlobal().getFragStatistics().setProgressChanged(nValue.getGlobal().getFragStatistics().cnt);
                    nValue.getGlobal().getFragStatistics().temp=1;

                }            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Serves either the water counter or the weight field, chosen by whether item is "water".
     * Water is an integer count in iValue, shown in edWater and the progress bar. Weight is a
     * float in fValue, edited in edWeight or by ±0.5 steps. The button handlers and the weight
     * watcher also mark the day as edited through setSetEventForDay.
     */
    public void setWaterOrWeight(TextView edWater, EditText edWeight, View btnIncreaseWater, View btnDecreaseWater,String item, ProgressBar progresBar) {


        if (item.equals("water")) {
            // A missing or empty stored water value shows 0 and leaves iValue unchanged, which is
            // 0 on a new instance.
            if ((events.getWater() == null || events.getWater().equals(""))) {

                edWater.setText("0");
                progresBar.setProgress(0);

            } else {
                int water = Integer.parseInt(events.getWater());
                edWater.setText(water + "");
                progresBar.setProgress(water);
                setiValue(water);
            }
        }else{
            removeDayWatcher(edWeight);
            // Null, empty and "0" all count as no weight: the field shows "0.0" and fValue is left
            // unchanged.
            if (! (events.getWeight() == null || events.getWeight().equals("")||events.getWeight().equals("0"))){
                float weight=Float.parseFloat(events.getWeight());
                edWeight.setText(weight+"");
                // fValue starts at the stored weight: stored 70 gives 70.0, so the first increase
                // shows 70.5 and the first decrease 69.5.
                setfValue(weight);
            }else {
                edWeight.setText("0.0");
            }
            addDayWatcher(edWeight, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Only edits made while the field has focus are handled. setText from loading
                    // or from the buttons is ignored here unless the field holds focus at that
                    // moment.
                    if(edWeight.hasFocus()) {
                        if (!s.toString().equals("")&&!s.toString().equals(".")) {
                            // Values of 1000 or more are refused. The text is reset to the last
                            // fValue, which re-enters this method with that value. Typing 1200
                            // after 120 therefore leaves "120.0" in the field.
                            if (Float.parseFloat(s.toString()) < 1000) {
                                setfValue(Float.parseFloat(s.toString()));
                            } else {
                                edWeight.setText(String.valueOf(getfValue()));


                            }

                        }else {
                            // An empty field or a lone "." counts as weight 0.
                            setfValue( Float.parseFloat("0"));
                        }
                        nValue.getGlobal().setSetEventForDay(true);

                        events.setWeight(String.valueOf(getfValue()));
                        // Single-character text is stored in the event but not saved, so typing 70
                        // saves only once the 0 arrives. The counter checks below still run on
                        // every keystroke.
                        if (s.length()>1){
                            DB(false,0);
                        }
                        if (getfValue() == 0&& nValue.getGlobal().getFragStatistics().hasWeight==1){
                            nValue.getGlobal().getFragStatistics().cnt-=10;
                            nValue.getGlobal().getFragStatistics().setProgressChanged(nValue.getGlobal().getFragStatistics().cnt);
                            nValue.getGlobal().getFragStatistics().hasWeight=0;
                        }
                        else if (nValue.getGlobal().getFragStatistics().hasWeight==0 && getfValue() != 0){
                            nValue.getGlobal().getFragStatistics().cnt+=10;
                            nValue.getGlobal().getFragStatistics().setProgressChanged(nValue.getGlobal().getFragStatistics().cnt);
                            nValue.getGlobal().getFragStatistics().hasWeight=1;
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }



        // Plain clicks step the value, store it in the event and save it. Water is saved with
        // DB(true,0), which maps to section 0, and weight with DB(false,0), which maps to section
        // 1. The setters' clamping keeps both values from going below 0.
        btnIncreaseWater.setOnClickListener(v -> {
            if (item.equals("water")) {
                setiValue(getiValue()+1);
                events.setWater(String.valueOf(getiValue()));

                DB(true,0);
                showValue(item,edWater,null,progresBar);

            } else {
                setfValue(getfValue()+.5f);
                events.setWeight(String.valueOf(getfValue()));
                DB(false,0);
                showValue(item,null,edWeight,progresBar);

            }
            nValue.getGlobal().setSetEventForDay(true);


        });

        btnDecreaseWater.setOnClickListener(v -> {
            if (item.equals("water")) {
                setiValue(getiValue()-1);
                events.setWater(String.valueOf(getiValue()));

                DB(true,0);
                showValue(item,edWater,null,progresBar);

            } else {
                setfValue(getfValue()-.5f);
                events.setWeight(String.valueOf(getfValue()));
                showValue(item,null,edWeight,progresBar);

                DB(false,0);
            }
            nValue.getGlobal().setSetEventForDay(true);


        });
        // The handlers given to RepeatListener repeat the same step and also keep the hasWater and
        // hasWeight progress flags; the plain click listeners above do not touch those flags.
        btnIncreaseWater.setOnTouchListener(new RepeatListener(400,100,new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if (item.equals("water")) {
                    setiValue(getiValue()+1);
                    events.setWater(String.valueOf(getiValue()));
                    showValue(item,edWater,null,progresBar);

                    DB(true,0);
                } else {
                    setfValue(getfValue()+.5f);
                    events.setWeight(String.valueOf(getfValue()));
                    showValue(item,null,edWeight,progresBar);

                    DB(false,0);
                }
                nValue.getGlobal().setSetEventForDay(true);
                // The increase button's view id tells the water pair from the weight pair, so the
                // same code updates the right flag. The first step above zero adds 10 and sets the
                // flag to 1.
                if (nValue.getGlobal().getFragStatistics().hasWater==0 && btnIncreaseWater.getId()==R.id.btnIncreaseWater){
                    nValue.getGlobal().getFragStatistics().cnt+=10;
                    nValue.getGlobal().getFragStatistics().setProgressChanged(nValue.getGlobal().getFragStatistics().cnt);
                    nValue.getGlobal().getFragStatistics().hasWater=1;
                }
                else if (nValue.getGlobal().getFragStatistics().hasWeight==0 && btnIncreaseWater.getId()==R.id.btnIncreaseWeight){
                    nValue.getGlobal().getFragStatistics().cnt+=10;
                    nValue.getGlobal().getFragStatistics().setProgressChanged(nValue.getGlobal().getFragStatistics().cnt);
                    nValue.getGlobal().getFragStatistics().hasWeight=1;
                }
                // Reaching 0 takes the 10 back. Right after an increase this cannot happen, since
                // the value is then at least 1 or 0.5.
                if (getiValue()==0 && btnIncreaseWater.getId() == R.id.btnIncreaseWater&& nValue.getGlobal().getFragStatistics().hasWater==1){
                    nValue.getGlobal().getFragStatistics().cnt-=10;
                    nValue.getGlobal().getFragStatistics().setProgressChanged(nValue.getGlobal().getFragStatistics().cnt);
                    nValue.getGlobal().getFragStatistics().hasWater=0;
                }
                if (getfValue() == 0&& btnIncreaseWater.getId() == R.id.btnIncreaseWeight&& nValue.getGlobal().getFragStatistics().hasWeight==1){
                    nValue.getGlobal().getFragStatistics().cnt-=10;
                    nValue.getGlobal().getFragStatistics().setProgressChanged(nValue.getGlobal().getFragStatistics().cnt);
                    nValue.getGlobal().getFragStatistics().hasWeight=0;
                }
            }
        }));
        // The decrease handler only takes points back and never sets a flag to 1. It reads
        // btnIncreaseWater's id to know which pair it belongs to.
        btnDecreaseWater.setOnTouchListener(new RepeatListener(400,100,new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if (item.equals("water")) {
                    setiValue(getiValue()-1);
                    events.setWater(String.valueOf(getiValue()));
                    DB(true,0);
                    showValue(item,edWater,null,progresBar);

                } else {
                    setfValue(getfValue()-.5f);
                    events.setWeight(String.valueOf(getfValue()));
                    showValue(item,null,edWeight,progresBar);

                    DB(false,0);
                }
                nValue.getGlobal().setSetEventForDay(true);

                // Example: water at 1 with hasWater 1 and cnt 50. One step gives iValue 0, cnt 40
                // and hasWater 0. Further steps stay at 0 and leave cnt alone.
                if (getiValue()==0 && btnIncreaseWater.getId() == R.id.btnIncreaseWater&& nValue.getGlobal().getFragStatistics().hasWater==1){
                    nValue.getGlobal().getFragStatistics().cnt-=10;
                    nValue.getGlobal().getFragStatistics().setProgressChanged(nValue.getGlobal().getFragStatistics().cnt);
                    nValue.getGlobal().getFragStatistics().hasWater=0;
                }
                if (getfValue() == 0&& btnIncreaseWater.getId() == R.id.btnIncreaseWeight&& nValue.getGlobal().getFragStatistics().hasWeight==1){
                    nValue.getGlobal().getFragStatistics().cnt-=10;
                    nValue.getGlobal().getFragStatistics().setProgressChanged(nValue.getGlobal().getFragStatistics().cnt);
                    nValue.getGlobal().getFragStatistics().hasWeight=0;
                }            }
        }));

    }

    /**
     * Chooses between the weight content panel and the add-weight panel from the stored weight.
     * Null, empty, "0" and "0.0" show the add panel and set isZeroWeight. The add button hides
     * that panel and, when its animation ends, shows the content panel with its own animation.
     */
    public void checkWeight(View relContentWight, View relAddWeight, View btnAddWeight, EditText edWeight) {
        if (events.getWeight() == null || events.getWeight().equals("")||events.getWeight().equals("0.0")||events.getWeight().equals("0")) {
            relContentWight.setVisibility(View.GONE);
            relAddWeight.setVisibility(View.VISIBLE);
            isZeroWeight = true;
        }else{
            relContentWight.setVisibility(View.VISIBLE);
            relAddWeight.setVisibility(View.GONE);
        }
        btnAddWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnimation.PressClick(v);
                relAddWeight.setVisibility(View.GONE);
                // this animation for hide
                Setting.OnAnimationEnd(mAnimation.myTrans_ToBottomBYFRom(relAddWeight, 0, 300, -1f, 0f,false), new IAnimationEnd() {
                    @Override
                    public void TheEnd() {
                        // make the relcontent visible

                        relContentWight.setVisibility(View.VISIBLE);

                        Setting.OnAnimationEnd(mAnimation.myTrans_ToBottomBYFRom(relContentWight, 0, 300, 0f, 1f,false), new IAnimationEnd() {
                            @Override
                            public void TheEnd() {
                                // Focus and the keyboard are requested only when the day had no
                                // weight, after the second animation has finished and the field is
                                // visible. isZeroWeight is not set back to false in this class, so
                                // later taps on the same instance also focus the field.
                                if (isZeroWeight){
                                 focusOnEditText(edWeight);
                            }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Posting puts the focus request on the view's message queue, so it runs after the current
     * visibility change has been handled. removeCallbacks then drops any copy of this runnable
     * still queued.
     */
    private void focusOnEditText(EditText editText) {
        editText.post(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                new Setting().ShowKeyBoard(context);
                editText.removeCallbacks(this);

            }
        });
    }

    /**
     * A watcher keeps the Event and key of the day it was made for. The one a field holds is
     * removed before the field is bound to another day, so edits are never saved into a day shown
     * earlier.
     */
    private void removeDayWatcher(EditText editText) {
        // A null keyed tag means no watcher from addDayWatcher is attached to this field yet.
        if (editText.getTag(R.id.txtdrje) != null)
            editText.removeTextChangedListener((TextWatcher) editText.getTag(R.id.txtdrje));
    }

    /**
     * Only the last watcher is remembered in the tag, so callers remove the old one first, as
     * setTemp, setWaterOrWeight and setNotes do. Otherwise the earlier listener would stay
     * attached with no way to reach it.
     */
    private void addDayWatcher(EditText editText, TextWatcher watcher) {
        editText.setTag(R.id.txtdrje, watcher);
        editText.addTextChangedListener(watcher);
    }

    /**
     * Binds the note field. Edits go into the event right away but are saved only when
     * btnSaveChange is pressed, through DB(false,1), which maps to section 3. The button's alpha
     * shows whether changes are pending: 1 after an edit, 0.5 after saving.
     */
    public void setNotes(EditText edNote, View btnSaveChange) {
        removeDayWatcher(edNote);

        // Here the watcher is attached before the stored note is set, so that setText runs
        // afterTextChanged. The same text is copied back into the event and the button turns fully
        // opaque, while the focus check keeps the counter untouched.
        addDayWatcher(edNote, new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                btnSaveChange.setAlpha(1f);
                events.setNote(s.toString());
                if (edNote.hasFocus()){
                if (nValue.getGlobal().getFragStatistics().hasNote==0){
                    nValue.getGlobal().getFragStatistics().cnt+=10;
                    nValue.getGlobal().getFragStatistics().setProgressChanged(nValue.getGlobal().getFragStatistics().cnt);
                    nValue.getGlobal().getFragStatistics().hasNote=1;
                }
                // Both checks run in one call. Emptying the field while hasNote is 0 adds 10 and
                // at once takes it back, so cnt ends where it was and hasNote ends at 0.
                if (nValue.getGlobal().getFragStatistics().hasNote==1 && s.length()==0 ){
                    nValue.getGlobal().getFragStatistics().cnt-=10;
                    nValue.getGlobal().getFragStatistics().setProgressChanged(nValue.getGlobal().getFragStatistics().cnt);
                    nValue.getGlobal().getFragStatistics().hasNote=0;
                }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }
        });
        if (events.getNote()!=null){
            edNote.setText(events.getNote());
        }else {
            edNote.setText("");

        }

        btnSaveChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnimation.PressClick(v);
                btnSaveChange.setAlpha(.5f);
                DB(false,1);

            }
        });
    }


    /**
     * Takes the feeling items from the fragment, paints each in its base color from its tag and
     * makes them a single choice. A click toggles the item and unchecks the others. It stores the
     * item's tag as the overall value, or 0 when deselected, repaints all items and saves with
     * DB(true,1), which maps to section 2.
     */
    public void feels(FragStatistics frag){
        feelsModels =frag.getFeelsModels();
        for (int i=0;i< feelsModels.size();i++){

            // setNewColor paints feelsModels.get(tag - 1), so this relies on the item tagged N
            // sitting at index N - 1.
            setNewColor(Integer.parseInt(feelsModels.get(i).getMainLayout().getTag().toString()));
            final int finalI = i;
            feelsModels.get(i).getMainLayout().setOnClickListener(v -> {
                    feelsModels.get(finalI).setCheck(!(feelsModels.get(finalI).isCheck()));
                    setChecked(finalI);
                // Switching from one feeling to another leaves cnt unchanged, because hasOverall
                // is already 1. Selecting from none adds 10, and deselecting the chosen item takes
                // the 10 back.
                if (nValue.getGlobal().getFragStatistics().hasOverall==0 && (feelsModels.get(finalI).isCheck())){
                    nValue.getGlobal().getFragStatistics().cnt+=10;
                    nValue.getGlobal().getFragStatistics().hasOverall=1;
                    nValue.getGlobal().getFragStatistics().setProgressChanged(nValue.getGlobal().getFragStatistics().cnt);
                }
                if (nValue.getGlobal().getFragStatistics().hasOverall==1 && !(feelsModels.get(finalI).isCheck())){
                    nValue.getGlobal().getFragStatistics().cnt-=10;
                    nValue.getGlobal().getFragStatistics().hasOverall=0;
                    nValue.getGlobal().getFragStatistics().setProgressChanged(nValue.getGlobal().getFragStatistics().cnt);
                }
                mAnimation.PressClick(v);
                // The tag is read from v, the clicked layout, and stored as an int. 0 means no
                // feeling is chosen, and setOveralColors then marks no item.
                events.setOverall(((feelsModels.get(finalI).isCheck())?Integer.parseInt(v.getTag().toString()):0));
                setOveralColors();
                nValue.getGlobal().setSetEventForDay(true);

                DB(true,1);

            });


        }

        // Painted once at bind time so that the stored overall value shows its stroke before any
        // click.
        setOveralColors();

    }
    /**
     * Unchecks every item except position and leaves position itself as it is. The click's own
     * toggle therefore decides whether one item or none ends up checked.
     */
    private void setChecked(int position){
        for(int i=0; i< feelsModels.size(); i++){
            if(i!=position ){
                // uncheck the element
                feelsModels.get(i).setCheck(false);
            }
        }
    }
    /**
     * Repaints every item from its tag and marks the one whose tag equals the stored overall
     * value. The comparison is between strings, so overall 3 matches only a String tag "3".
     */
    public void setOveralColors(){
        for (int i=0;i<feelsModels.size();i++){
            setNewColor(Integer.parseInt(feelsModels.get(i).getMainLayout().getTag().toString()));

            if (events.getOverall()!= 0&& String.valueOf(events.getOverall()).equals(feelsModels.get(i).getMainLayout().getTag())) {

                feelsModels.get(i).setCheck(true);
                // every item gets the fill in color, which setNewColor has just set from its own
                // tag. Only the selected one gets the #DCB300 stroke.
                feelsModels.get(i).getImgView().setBackground(Setting.setBackWithStroke(MainActivity.getGlobal().getApplicationContext(), Color.parseColor(color), Color.parseColor("#DCB300"),MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp)));

            }else{

                feelsModels.get(i).getImgView().setBackground(Setting.setBackWithStroke(MainActivity.getGlobal().getApplicationContext(), Color.parseColor(color),0,MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp)));

            }
        }
    }
    /**
     * Fills the list to at least five rows. With no to-dos, five placeholders are created; with
     * fewer than five, the gap is filled, so two stored to-dos get three placeholders. setValue
     * also inserts each placeholder into the to-do table.
     */
    public void setTodos(RecyclerView rV){
        if (todoList == null ||todoList.size() == 0) {
            setValue(5);
        }else{
            todos = todoList;
            if (todoList.size() < 5) {
                setValue(5 - todoList.size());
            }
        }
        rV.setLayoutManager(new LinearLayoutManager(context));
        TodoAdapter adapter = new TodoAdapter(todos,null,null,events,date);
        rV.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
    public void updateToDODB(String text, int id, int status,boolean byEditor){
        mDataBase db = new mDataBase(context);
        db.createDB();
        // the text is bound as an argument so quotes in it cannot break the statement
        String sql = "UPDATE tbl_Events_todo SET " + mDataBase.ColtodoTExt + " = ? ," +
                mDataBase.ColTODOState + " = " + status +
                " where " + mDataBase.ColID + " = " + id;

        db.getWritableDatabase().execSQL(sql, new Object[]{text});
        db.close();
        checkTodoIfExists();
        if (byEditor){
        nValue.getGlobal().setSetEventForDay(true);
    }
        // Example: hasTodo 0 and, after the write, every title still the placeholder or blank. The
        // first check adds 10 and sets the flag to 1, and the second takes 10 back and sets it to
        // 0, so cnt is unchanged.
        if (nValue.getGlobal().getFragStatistics().hasTodo==0){
            nValue.getGlobal().getFragStatistics().cnt+=10;
            nValue.getGlobal().getFragStatistics().setProgressChanged(nValue.getGlobal().getFragStatistics().cnt);
            nValue.getGlobal().getFragStatistics().hasTodo =1;
        }
        if (todoEmpty && nValue.getGlobal().getFragStatistics().hasTodo ==1){
            nValue.getGlobal().getFragStatistics().cnt-=10;
            nValue.getGlobal().getFragStatistics().setProgressChanged(nValue.getGlobal().getFragStatistics().cnt);
            nValue.getGlobal().getFragStatistics().hasTodo =0;
        }

    }
    /**
     * Inserts one to-do row with the given id, this instance's date, and the to-do's title and
     * status; the insert callbacks do nothing.
     */
    public void onSaveTOdoInDB(TODO todo, int id){
        mDataBase db = new mDataBase(context);
        db.createDB();
        ContentValues cv = new ContentValues();
        cv.put(mDataBase.ColID, id);
        cv.put(mDataBase.ColDate, date);
        cv.put(mDataBase.ColtodoTExt, todo.getTitle());
        cv.put(mDataBase.ColTODOState, todo.getTodo_status());
        db.insert("tbl_Events_todo", cv, new dbResults() {
            @Override
            public void onSuccessed() {
            }

            @Override
            public void onError() {
            }
        });
        db.close();
    }
    /**
     * Loads the user's pills, and the values recorded for this date, into the pills and pillVAl
     * fields. A PillsAdapter is bound only when at least one pill exists. Returns 0 for no pills,
     * otherwise the adapter's row count.
     */
    public int setPills(RecyclerView mRv){
        new DataBaseAccess().userPillsList(context, pills);
        new DataBaseAccess().userPillVal(context, pillVAl, DateManager.toOrganizeDate(date));
        PillsAdapter adapter = new PillsAdapter(date, null, events, true, pills, pillVAl);
        if (!pills.isEmpty()) {
            mRv.setLayoutManager(new LinearLayoutManager(context));
            adapter = new PillsAdapter(date, null, events, true, pills, pillVAl);
            mRv.setAdapter(adapter);
            adapter.notifyDataSetChanged();


        }
        return pills.isEmpty()?0:adapter.getItemCount();
    }
    public void setValue(int i){
        String [] localDate=Setting.textSeprator(date,"/");
        int id=Integer.parseInt( localDate[0]+localDate[1]+localDate[2]);
        for(int q = 0; q<i; q++){
            todos.add(new TODO(Integer.parseInt(id + String.valueOf(todos.size())),"" ,"اضافه کردن",-1));
            onSaveTOdoInDB(todos.get(todos.size() - 1),todos.get(todos.size() - 1).get_id());
        }
      }
      /**
       * Stores one pill's count for a day: it inserts the row if the id is new, otherwise it
       * updates the count, and then saves the event with DB(false,10). The date is written twice,
       * through toOrganizeDate: once as given and once after toMiladi.
       */
      public void onSavePillVAls(double id, double PilliD, int value, String date_teqvi){
        mDataBase db = new mDataBase(context);
        db.createDB();
        ContentValues cv = new ContentValues();
        cv.put(mDataBase.ColID, id);
        cv.put(mDataBase.ColPilliD, PilliD);
        cv.put(mDataBase.ColPillCount, value);
        cv.put(mDataBase.ColDate, DateManager.toOrganizeDate(date_teqvi));
        cv.put(mDataBase._ColDate, DateManager.toOrganizeDate(DateManager.toMiladi(date_teqvi)));
        // The hasPill flag is raised before the value is looked at; the check after the write
        // lowers it again if every value for the day is 0.
        if ( nValue.getGlobal().getFragStatistics().hasPill ==0){
            nValue.getGlobal().getFragStatistics().hasPill =1;
            nValue.getGlobal().getFragStatistics().cnt+=10;
            nValue.getGlobal().getFragStatistics().setProgressChanged(nValue.getGlobal().getFragStatistics().cnt);
        }
        // On the insert path DB runs from the success callback, so a failed insert does not save
        // the event. The update path saves in every case.
        if (!db.checkIfExists("user_pill_value_tbl", mDataBase.ColID, String.valueOf(id),-1)) {
            db.insert("user_pill_value_tbl", cv, new dbResults() {
                @Override
                public void onSuccessed() {
                    DB(false,10);
                }

                @Override
                public void onError() {

                }
            });
            db.close();
        }else{
            String sql = "UPDATE user_pill_value_tbl SET " + mDataBase.ColPillCount + " = " + value + " where " + mDataBase.ColID + " = " + id;
            db.getWritableDatabase().execSQL(sql);
            db.close();
            DB(false,10);

        }
        // Re-reads all pill values for date_teqvi to see whether any is non-zero. Example: hasPill
        // 0 and cnt 20, saving 0 for the only pill raises cnt to 30 above. This check then finds
        // every value 0 and returns cnt to 20 with hasPill 0.
        List<PillValues> list = new ArrayList<>();
        new DataBaseAccess().userPillVal(context, list, DateManager.toOrganizeDate(date_teqvi));
        boolean zero=true;
        for (int q=0;q<list.size();q++){
            if (list.get(q).getValue()!=0){
                zero=false;
            }
        }
        if (zero && nValue.getGlobal().getFragStatistics().hasPill ==1){
            nValue.getGlobal().getFragStatistics().hasPill =0;
            nValue.getGlobal().getFragStatistics().cnt-=10;
            nValue.getGlobal().getFragStatistics().setProgressChanged(nValue.getGlobal().getFragStatistics().cnt);
        }

    }
    /**
     * Maps a caller's pair to the section index that SaveInDB receives: (true,0) gives 0 for
     * water, (false,0) gives 1 for weight, (true,1) gives 2 for overall and (false,1) gives 3 for
     * note. layoutPage 10 gives 10 for pills, 14 gives 14 for temperature, and any other
     * layoutPage gives 0.
     */
    public void DB(boolean counterType, int layoutPage){

        int layoutIndex=0;
        if (layoutPage==0){
            //water(textWater),weight(editTextWeight)
            if (!counterType){
                //weight
                layoutIndex=1;
            }else {
                //water
                layoutIndex=0;
            }
        }else if (layoutPage==1){
            //overall(btnSaveChange),note(btnSaveChange)

            if (counterType){
                //overall
                layoutIndex=2;
            }else {
                //note
                layoutIndex=3;

            }
        }else if (layoutPage==10){
            //pill
            layoutIndex=10;

        }else if (layoutPage==14){
            //temp
            layoutIndex=14;

        }
        // Unlike styleHobby and styleRelations, this parses the key with Integer.parseInt, so here
        // generateID must be a whole number within int range.
        new SaveInDB(context, date).SetEvents(Integer.parseInt(generateID),date, events, layoutIndex, new EventsState() {
            @Override
            public void success() {
            }

            @Override
            public void error() {
            }
        },null,null);
    }

    public float getfValue() {
        return fValue;
    }

    /**
     * Anything not above 0, including NaN, is stored as 0. A weight of 0.0 stepped down by 0.5
     * therefore stays 0.0.
     */
    public void setfValue(float fValue) {
        if (fValue>0){
            this.fValue = fValue;
        }else {
            this.fValue = 0;
        }
    }

    public int getiValue() {
        return iValue;
    }

    /**
     * Negative counts become 0, so decreasing water at 0 keeps it at 0.
     */
    public void setiValue(int iValue) {
        this.iValue=Math.max(iValue, 0);
    }
    /**
     * Only the view for key is used, and callers pass null for the other. Water needs a non-null
     * TextView and ProgressBar; weight needs a non-null EditText.
     */
    public void showValue(String key, TextView water, EditText weight, ProgressBar progressBar){
        if (key.equals("water")){
            water.setText(String.valueOf(getiValue()));
            progressBar.setProgress(getiValue());
        }else{
            weight.setText(String.valueOf(getfValue()));

        }

    }
    /**
     * Last base color chosen by setNewColor, as a hex string; setOveralColors reads it right after
     * each setNewColor call.
     */
    String color = "#ffffff";

    /**
     * Sets color and color2 for feeling tags 1 to 7, then paints the item at index position - 1:
     * its background in the light color and its icon with the color2 resource. Example: 3 gives
     * #f5e6fe and ppurpleLight on the third item. Other values leave both fields as they were
     * before painting.
     */
    public void setNewColor(int position) {
        switch (position) {
            case 1:
                color =  "#cfe2e6";
                color2= R.color.blueColor2;
                break;
            case 2:
                color =  "#ffe6e2";
                color2= R.color.lightRed;
                break;
            case 3:
                color = "#f5e6fe";
                color2=R.color.ppurpleLight;
                break;
            case 4:
                color =  "#fff9dd";
                color2=R.color.yellow2;
                break;
            case 5:
                color =  "#eaeff3";
                color2=R.color.colorGray;
                break;
            case 6:
                color =  "#e3f8fa";
                color2=R.color.blueColor;
                break;
            case 7:
                color =  "#e3ecfb";
                color2=R.color.waterColor;

                break;
        }

        feelsModels.get(position-1).getImgView().setBackground(Setting.setBackGradiantFullRad(context,Color.parseColor(color),0,MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp)));

        //icon

            new Setting().changeSvgColor(context,(ImageView)feelsModels.get(position-1).getImgView(),color2);

}
        /**
         * Although declared here, this field is initialized with the other field initializers,
         * before the constructor body runs, so setTodos and setValue find a list to add to.
         */
        List<TODO> todos = new ArrayList<>();
private void checkTodoIfExists() {
        todoEmpty=true;
        List<TODO> dbTodos = new ArrayList<>();
        new DataBaseAccess().setTodoList(context, dbTodos, date);
        for (int i=0;i<dbTodos.size();i++){
                if (!dbTodos.get(i).getTitle().equals("اضافه کردن")&& !dbTodos.get(i).getTitle().trim().equals("")){
                        todoEmpty=false;
                }
        }
}


}
