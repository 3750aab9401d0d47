/*
 * Shows the note page of a day's events dialog and saves the typed note into the shared Event. The
 * constructor inflates the layout, resolves two theme colors, wires a character counter on the
 * note field and then calls setData. setData styles the page, loads any existing note and adds the
 * watcher that writes each edit into the Event and saves it through DB. The submit button saves
 * again on demand.
 */
package com.rallatia.liommadar.Main.Calander.Events.Pages;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rallatia.liommadar.Main.Calander.AdapterMonth;
import com.rallatia.liommadar.Main.Calander.Events.RelEvents;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.DB.EventsState;
import com.rallatia.liommadar._Core.DB.SaveInDB;
import com.rallatia.liommadar._Core.respons.Events.Event;
import com.rallatia.liommadar.tools.DayEntity;

public class RelNotes extends RelativeLayout {

    /**
     * Resolved from the theme in the constructor; colorWB gives the fills and colorAN the content
     * border.
     */
    private TypedValue colorWB = new TypedValue();
    private TypedValue colorAN = new TypedValue();

    String date, alphabetDate;
    Event events;
    RelEvents parent;
    AdapterMonth adapterMonth;
    DayEntity dayEntity;

    public RelNotes(Context context, String date, String alphabetDate, RelEvents parent, Event events, DayEntity dayEntity, AdapterMonth adapterMonth) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_events_note, this, true);

        this.date = date;
        this.alphabetDate = alphabetDate;
        this.events = events;
        this.parent = parent;
        this.adapterMonth = adapterMonth;
        this.dayEntity = dayEntity;

        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(R.attr.white_lightBlue, colorWB, true);
        theme.resolveAttribute(R.attr.niliAsemooni, colorAN, true);

        // Hands the note field to MainActivity's blcokCharacter before any text is set.
        MainActivity.getGlobal().blcokCharacter((EditText) findViewById(R.id.edNote));

        ((EditText) findViewById(R.id.edNote)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Updates the counter to the current length over 500 on every change, including the
            // text setData loads.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                ((TextView) findViewById(R.id.txtCount)).setText((charSequence.length() + " / 500"));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Runs after the counter watcher is attached, so a loaded note updates the count.
        setData();

    }

    public void setData() {

        findViewById(R.id.relContent).setBackground
                (Setting.setBackWithStroke(getContext()
                        , ContextCompat.getColor(getContext(), colorWB.resourceId)
                        , ContextCompat.getColor(getContext(), colorAN.resourceId)
                        , MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));

        ((TextView) findViewById(R.id.txtDate))
                .setText(alphabetDate);

        findViewById(R.id.relNote).setBackground
                (Setting.setBackGradiantWithRadiuse(
                        ContextCompat.getColor(getContext()
                                , colorWB.resourceId)
                        , 0
                        , 0
                        , MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)
                        , MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)
                        , 0
                        , 0));

        // A null note leaves the field empty. The text is set before the saving watcher is added,
        // so loading an existing note does not trigger a save.
        if (events.getNote() != null) {
            ((EditText) findViewById(R.id.edNote)).setText(events.getNote());
        }

        ((EditText) findViewById(R.id.edNote)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Any edit makes the submit button fully opaque; a submit tap dims it to 0.5
                // again.
                findViewById(R.id.btnSubmitt).setAlpha(1f);

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Each finished edit copies the whole field into the Event, flags the day's events
                // as changed and saves, so the note is written on every keystroke without pressing
                // submit.
                events.setNote(((EditText) findViewById(R.id.edNote)).getText().toString());
                nValue.getGlobal().setSetEventForDay(true);

                DB();


            }
        });

        findViewById(R.id.btnSubmitt).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                mAnimation.PressClick(view);

                // Dims the button to show the current text has been saved.
                findViewById(R.id.btnSubmitt).setAlpha(0.5f);

                DB();


            }
        });
    }

    /**
     * Saves the shared Event through SaveInDB.SetEvents with the parent's generateID as a double,
     * the constant 3, the day and the month adapter; both callbacks are empty, so the outcome is
     * not reported.
     */
    public void DB() {
        SaveInDB saveInDB = new SaveInDB(getContext(),
                date);
        saveInDB.SetEvents(Double.parseDouble(parent.generateID),
                date ,
                events,
                3, new EventsState() {
                    @Override
                    public void error() {

                    }

                    @Override
                    public void success() {

                    }
                }, dayEntity, adapterMonth);
    }

}
