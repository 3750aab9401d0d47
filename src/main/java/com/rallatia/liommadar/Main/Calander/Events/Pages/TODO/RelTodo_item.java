package com.rallatia.liommadar.Main.Calander.Events.Pages.TODO;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.rallatia.liommadar.Main.Calander.Events.Pages.RelList;
import com.rallatia.liommadar.Main.Calander.Events.RelEvents;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.Other.Statistic.EventsMethodes;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.requset.Sycn.TODO.TODO;
import com.rallatia.liommadar._Core.respons.Events.Event;

import java.util.List;

public class RelTodo_item extends RelativeLayout {
    TODO item;
    List<TODO> itemList;
    /**
     * Theme attribute holders filled in the constructor; circle supplies the not-done check
     * background used after typing.
     */
    private TypedValue circle = new TypedValue(),txtColor = new TypedValue();
    Event events;
    RelEvents mainParent;
    /**
     * todayID is derived from date in OnStart and is only set when an event is supplied.
     */
    String date,todayID;
    /**
     * Kept so the watcher from the previous binding can be detached before the row is rebound.
     */
    private TextWatcher titleWatcher;

    /**
     * The date string passed here is later split on "/" to build todayID, so it is expected to
     * hold three slash-separated parts.
     */
    public RelTodo_item(@NonNull Context context, String date) {
        super(context);
        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.rel_events_todo_item, this, true);
        this.date = date;
        MainActivity.getGlobal().blcokCharacter(findViewById(R.id.txtTitle));
        context.getTheme().resolveAttribute(R.attr.circleSormeGrayStroke, circle,true);
        context.getTheme().resolveAttribute(R.attr.DarkBlueWhite, txtColor,true);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void OnStart(TODO item, RelList parent,RelEvents mainParent,Event events,List<TODO> itemList) {
        this.item=item;
        this.mainParent=mainParent;
        this.events=events;
        this.itemList=itemList;
        // The old watcher is removed before setText below, so filling in the title for a new item
        // does not trigger a storage write or overwrite the new item's status through the old one.
        if (titleWatcher!=null) ((EditText)findViewById(R.id.txtTitle)).removeTextChangedListener(titleWatcher);
        {
            if (events!=null){
                String[] eventDay = Setting.textSeprator(date, "/");
                // Joins the three date parts without separators, e.g. "12/3/7" gives the ID
                // "1237".
                String eventID = eventDay[0] + eventDay[1] + eventDay[2];
                todayID = eventID;
            }
        }
        // Status -1 marks a placeholder row: its title is shown only as a hint, and the check
        // toggle ignores it.
        if (item.getTodo_status()==-1) {
            styles(-1);
            ((EditText) findViewById(R.id.txtTitle)).setHint(item.getTitle());
        }
        else {
            // Status 0 is drawn as an open circle and any other value as done. A blank title
            // leaves the text empty and shows the placeholder hint instead.
            if (item.getTodo_status()==0) {
                styles(0);
                ((EditText) findViewById(R.id.txtTitle)).setText((item.getTitle().trim().equals("")) ? "" : item.getTitle());
                ((EditText) findViewById(R.id.txtTitle)).setHint((!item.getTitle().trim().equals("")) ? "" : "اضافه کردن");
            }else {
                styles(1);
                ((EditText) findViewById(R.id.txtTitle)).setText((item.getTitle().trim().equals("")) ? "" : item.getTitle());
                ((EditText) findViewById(R.id.txtTitle)).setHint((!item.getTitle().trim().equals("")) ? "" : "اضافه کردن");
            }
        }
        // An empty hint means real title text is present, so the check is shown. Otherwise the add
        // icon takes its place, as the next line does in reverse.
        findViewById(R.id.imgCheck).setVisibility((((EditText)findViewById(R.id.txtTitle)).getHint().toString().equals(""))?VISIBLE:INVISIBLE);
        findViewById(R.id.imgPlus).setVisibility((((EditText)findViewById(R.id.txtTitle)).getHint().toString().equals(""))?INVISIBLE:VISIBLE);
        findViewById(R.id.relEdit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.txtTitle).requestFocus();
            }
        });
        findViewById(R.id.imgCheck).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mAnimation.PressClick(view);
               // Clicks flip status between 0 and 1 and restyle at once, while -1 rows do nothing.
               if (item.getTodo_status()==-1){}
               else if (item.getTodo_status()==1){
                    item.setTodo_status(0);
                    styles(0);
                    // With a RelEvents screen, the change is saved through RelList, and the
                    // day-event flag and the screen update flag are raised. Without one, it is
                    // saved through EventsMethodes using the event and the todayID built above.
                    if (mainParent!=null) {
                        parent.updateToDODB(item.getTitle(), item.get_id(), item.getTodo_status());

                        nValue.getGlobal().setSetEventForDay(true);
                        mainParent.setUpdate(true);
                    }
                   else {
                       EventsMethodes eventMethode = new EventsMethodes(getContext(),events,todayID,date,itemList);
                       eventMethode.updateToDODB(item.getTitle(),item.get_id(),item.getTodo_status(),true);
                    }
                }else if (item.getTodo_status()==0){
                   item.setTodo_status(1);
                    styles(1);
                    if (mainParent!=null) {
                    parent.updateToDODB(item.getTitle(), item.get_id(), item.getTodo_status());

                    nValue.getGlobal().setSetEventForDay(true);
                    mainParent.setUpdate(true);
                }
                   else {
                        EventsMethodes eventMethode = new EventsMethodes(getContext(),events,todayID,date,itemList);
                        eventMethode.updateToDODB(item.getTitle(),item.get_id(),item.getTodo_status(),true);
                    }
                }
            }
        });

        // Re-created on every bind so that it captures the current item, parent and event.
        titleWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                findViewById(R.id.imgPlus).setVisibility(VISIBLE);
                // With an event attached, the fixed dark colour is used whatever the theme.
                // Otherwise the colour follows the dark-theme setting, as in styles(0).
                if (events!=null)((EditText)findViewById(R.id.txtTitle)).setTextColor(Color.parseColor("#222f5f"));
                else  if (mLocalData.getDarkThemeStatus(getContext()))
                    ((EditText)findViewById(R.id.txtTitle)).setTextColor(Color.parseColor("#ffffff"));
                else ((EditText)findViewById(R.id.txtTitle)).setTextColor(Color.parseColor("#222f5f"));
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clearing the text restores the placeholder hint and drops any strike-through
                // left from a done state.
                if (charSequence.length()==0) {
                    ((EditText)findViewById(R.id.txtTitle)).setHint("اضافه کردن");
                    ((EditText)findViewById(R.id.txtTitle)).setPaintFlags(((EditText)findViewById(R.id.txtTitle)).getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field blanks the title but keeps the status. Any non-empty text
                // restyles the row as not done and resets status to 0, so editing a done item
                // reopens it.
                if (editable.length()==0){
                    findViewById(R.id.imgPlus).setVisibility(VISIBLE);
                    findViewById(R.id.imgCheck).setVisibility(INVISIBLE);
                    item.setTitle("");
                }  else {
                    findViewById(R.id.imgPlus).setVisibility(INVISIBLE);
                    findViewById(R.id.imgCheck).setVisibility(VISIBLE);
                    findViewById(R.id.imgCheck).setBackground(Setting.setBackWithStroke(getContext(), Color.parseColor("#00000000"), Color.parseColor("#a366cc"),   MainActivity.getGlobal().getResources().getDimension(R.dimen._20sdp)));
                    ((ImageView) findViewById(R.id.imgCheck)).setImageResource(0);
                    // This drawable replaces the stroked background set two lines up, so the
                    // not-done circle comes from the theme attribute resolved in the constructor.
                    findViewById(R.id.imgCheck).setBackground(ContextCompat.getDrawable(getContext(),circle.resourceId));
                    ((EditText)findViewById(R.id.txtTitle)).setPaintFlags(((EditText)findViewById(R.id.txtTitle)).getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
                    item.setTitle(editable.toString());
                    item.setTodo_status(0);

                }
                // Each keystroke is written out, through RelList, through EventsMethodes, or
                // through both when both a parent and an event are present.
                if (parent!=null){
                    parent.updateToDODB(item.getTitle(),item.get_id(),item.getTodo_status());
                }
                if (events!=null) {
                    EventsMethodes eventMethode = new EventsMethodes(getContext(),events,todayID,date,itemList);
                    eventMethode.updateToDODB(item.getTitle(),item.get_id(),item.getTodo_status(),true);
                }
            }
        };
        ((EditText)findViewById(R.id.txtTitle)).addTextChangedListener(titleWatcher);
    }

    /**
     * Status -1 shows the add icon with plain text. Status 0 shows an empty stroked circle with
     * theme-dependent text colour. Any other value shows a filled circle with a tick,
     * struck-through text and the accent colour.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public void styles(int status){
        if (status==-1) {
            findViewById(R.id.imgPlus).setVisibility(VISIBLE);
            findViewById(R.id.imgCheck).setVisibility(INVISIBLE);
            ((EditText)findViewById(R.id.txtTitle)).setPaintFlags(((EditText)findViewById(R.id.txtTitle)).getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));

        }
        else if (status==0) {
            findViewById(R.id.imgPlus).setVisibility(INVISIBLE);
            findViewById(R.id.imgCheck).setVisibility(VISIBLE);
            ((EditText)findViewById(R.id.txtTitle)).setPaintFlags(((EditText)findViewById(R.id.txtTitle)).getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
            findViewById(R.id.imgCheck).setBackground(Setting.setBackWithStroke(getContext(), Color.parseColor("#00000000"), Color.parseColor("#a366cc"),   MainActivity.getGlobal().getResources().getDimension(R.dimen._20sdp)));
            ((ImageView) findViewById(R.id.imgCheck)).setImageResource(0);
            if (events!=null)((EditText)findViewById(R.id.txtTitle)).setTextColor(Color.parseColor("#222f5f"));
            else if (mLocalData.getDarkThemeStatus(getContext()))
                ((EditText)findViewById(R.id.txtTitle)).setTextColor(Color.parseColor("#ffffff"));
            else ((EditText)findViewById(R.id.txtTitle)).setTextColor(Color.parseColor("#222f5f"));
        }else {
            findViewById(R.id.imgPlus).setVisibility(INVISIBLE);
            findViewById(R.id.imgCheck).setVisibility(VISIBLE);
            ((ImageView) findViewById(R.id.imgCheck)).setImageResource(0);
            ((EditText)findViewById(R.id.txtTitle)).setPaintFlags(((EditText)findViewById(R.id.txtTitle)).getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG);
            // The fill and stroke are both the accent colour, so the circle looks solid behind the
            // tick.
            findViewById(R.id.imgCheck).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#a366cc"), Color.parseColor("#a366cc"),   MainActivity.getGlobal().getResources().getDimension(R.dimen._20sdp)));
            ((ImageView) findViewById(R.id.imgCheck)).setImageResource(R.drawable.ic_tick);

            ((EditText)findViewById(R.id.txtTitle)).setTextColor(Color.parseColor("#a366cc"));

        }

    }

}
