/*
 * Edits a day's temperature value in steps of 0.5 through minus and plus buttons or direct typing,
 * and saves it into the event's temp field as text. The EditText is the single path for changes:
 * the buttons only rewrite its text, and the TextWatcher parses it, enforces the open range -50 to
 * 80, updates count1 and saves through SaveInDB on every text change.
 */
package com.rallatia.liommadar.Main.Calander.Events.Pages;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rallatia.liommadar.Main.Calander.AdapterMonth;
import com.rallatia.liommadar.Main.Calander.Events.RelEvents;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.RepeatListener;
import com.rallatia.liommadar._Core.DB.EventsState;
import com.rallatia.liommadar._Core.DB.SaveInDB;
import com.rallatia.liommadar._Core.respons.Events.Event;
import com.rallatia.liommadar.tools.DayEntity;

public class RelTemp extends RelativeLayout {
	/**
	 * Current value; starts at 34 when the event has no stored temp, and the buttons step from it.
	 */
	float count1 = 34;
	Event events;
	String date;
	RelEvents parent;
	AdapterMonth adapterMonth;
	DayEntity dayEntity;
	String alphabetDate;

	public RelTemp( Context context, Event event, String date, RelEvents relEvents, AdapterMonth adapterMonth, DayEntity dayEntity, String alphabetDate ) {
		super( context );
		LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		inflater.inflate( R.layout.rel_events_temp, this, true );
		this.events = event;
		this.date = date;
		this.parent = relEvents;
		this.adapterMonth = adapterMonth;
		this.dayEntity = dayEntity;
		this.alphabetDate = alphabetDate;
		// The stored text is set before the TextWatcher is attached, so opening the page does not
		// trigger a save.
		if ( !events.getTemp().equals( "" ) ) {
			count1 = Float.parseFloat( events.getTemp() );
			((EditText) findViewById( R.id.edVAlue )).setText( events.getTemp() );
		}
		findViewById( R.id.txtMinus ).setOnClickListener( v -> min() );
		findViewById( R.id.txtPlus ).setOnClickListener( v -> plus() );
		findViewById( R.id.txtPlus ).setOnTouchListener( new RepeatListener( 400, 100, v -> plus() ) );
		((TextView) findViewById( R.id.txtDate )).setText( alphabetDate );
		findViewById( R.id.txtMinus ).setOnTouchListener( new RepeatListener( 400, 100, v -> min() ) );
		((EditText) findViewById( R.id.edVAlue )).addTextChangedListener( new TextWatcher() {
			@Override
			public void beforeTextChanged( CharSequence s, int start, int count, int after ) {
			}

			@Override
			public void onTextChanged( CharSequence s, int start, int before, int count ) {
				// Empty text, a lone "." or a lone "-" / "-." stores 0 instead of reaching parseFloat.
				if ( !s.toString().equals( "" ) && !s.toString().equals( "." ) && !s.toString().equals( "-" ) && !s.toString().equals( "-." ) ) {
					// Both bounds are exclusive: 79.5 is accepted, 80 is not. Example: plus() from
					// 79.5 writes 80.0, which is rejected, shows a toast and resets the field to
					// 79.5.
					if ( Float.parseFloat( s.toString() ) < 80 && Float.parseFloat( s.toString() ) > -50 )
						count1 = Float.parseFloat( s.toString() );
					else {
						boolean tooLow = Float.parseFloat( s.toString() ) <= -50;
						Toast.makeText( getContext(), tooLow ? "از این کمتر نمیتونی وارد کنی" : "از این بیشتر نمیتونی وارد کنی", Toast.LENGTH_SHORT ).show();
						// A rejected value resets to the nearest allowed step, 79.5 or -49.5. The setText below
						// re-enters onTextChanged with that value, so the save runs twice.
						count1 = tooLow ? (float) -49.5 : (float) 79.5;
						((EditText) findViewById( R.id.edVAlue )).setText( String.valueOf( count1 ) );
					}
				} else count1 = Float.parseFloat( "0" );
				// Runs for every accepted, reset or empty edit, so each button press also saves;
				// empty text saves the string "0.0".
				events.setTemp( String.valueOf( count1 ) );
				DB();
			}

			@Override
			public void afterTextChanged( Editable s ) {

			}
		} );
		findViewById( R.id.relClick ).setOnClickListener( v -> MainActivity.getGlobal().HideEventDialog() );
	}

	/**
	 * No range check here; the text change reaches the TextWatcher, which rejects values at or
	 * below -50 and resets them to -49.5.
	 */
	public void min() {
		count1 = (float) (count1 - 0.5);
		((EditText) findViewById( R.id.edVAlue )).setText( String.valueOf( count1 ) );
	}

	/**
	 * Mirror of min(); 0.5 is exact in float, so repeated steps print cleanly, e.g. 34.0 becomes
	 * 34.5.
	 */
	public void plus() {
		count1 = (float) (count1 + 0.5);
		((EditText) findViewById( R.id.edVAlue )).setText( String.valueOf( count1 ) );
	}

	/**
	 * Called from the TextWatcher after the temp field is set; code 14 and the parsed parent id go
	 * to SaveInDB with empty callbacks.
	 */
	public void DB() {
		new SaveInDB( getContext(), date ).SetEvents( Double.parseDouble( parent.generateID ), date, events, 14, new EventsState() {
			@Override
			public void success() {

			}

			@Override
			public void error() {

			}
		}, dayEntity, adapterMonth );
	}
}
