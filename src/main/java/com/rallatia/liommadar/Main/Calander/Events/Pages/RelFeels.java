/*
 * Shows a day's feeling picker inside the events dialog and saves the chosen feeling as the
 * event's overall value. The constructor inflates the layout and resolves two theme colors. It
 * then calls setModels, which wraps the seven feeling views in FeelsModel entries, before setData
 * styles the header and wires a click on each entry. A click toggles that entry, unchecks the
 * rest, writes the layout tag's number (or 0) into the shared Event, repaints the highlights
 * through setOveralColors and saves the whole Event via DB. setModels must run before setData,
 * since setData iterates feelsModels.
 */
package com.rallatia.liommadar.Main.Calander.Events.Pages;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rallatia.liommadar.Main.Calander.AdapterMonth;
import com.rallatia.liommadar.Main.Calander.Events.RelEvents;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.DB.EventsState;
import com.rallatia.liommadar._Core.DB.SaveInDB;
import com.rallatia.liommadar._Core.respons.Events.Event;
import com.rallatia.liommadar.tools.DayEntity;

import java.util.ArrayList;
import java.util.List;

public class RelFeels extends RelativeLayout {

    /**
     * Filled from theme attributes in the constructor; colorWB's resourceId gives the header
     * background color.
     */
    private TypedValue colorWB = new TypedValue();
    private TypedValue colorAN = new TypedValue();

    /**
     * One entry per feeling, in the order setModels adds them; the click handlers capture indexes
     * into this list.
     */
    List<FeelsModel> feelsModels = new ArrayList<>();
    String date, alphabetDate;
    /**
     * Shared Event for the day; its overall field is read to paint the highlight and written on
     * each click before saving.
     */
    Event events;
    /**
     * Fill color passed to every feeling icon's stroked background.
     */
    String color = "#ffffff";
    RelEvents parent;
    AdapterMonth adapterMonth;
    DayEntity dayEntity;

    public RelFeels(Context context, String date, String alphabetDate, RelEvents parent, Event events, DayEntity dayEntity, AdapterMonth adapterMonth) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_events_feels, this, true);

        this.date = date;
        this.alphabetDate = alphabetDate;
        this.parent = parent;
        this.events = events;
        this.adapterMonth = adapterMonth;
        this.dayEntity = dayEntity;
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(R.attr.white_lightBlue, colorWB, true);
        theme.resolveAttribute(R.attr.niliAsemooni, colorAN, true);

        setModels();
        setData();

        // Tapping the outer area only hides the events dialog; nothing is saved here.
        findViewById(R.id.relClick).setOnClickListener(view -> {
            MainActivity.getGlobal().HideEventDialog();

        });
    }

    /**
     * Fills the date text and header background, then attaches one click listener per feeling;
     * called before setModels, it would find an empty list and attach no listeners.
     */
    public void setData() {

        ((TextView) findViewById(R.id.txtDate))
                .setText(alphabetDate);

        findViewById(R.id.relFeels).setBackground
                (Setting.setBackGradiantWithRadiuse(
                        ContextCompat.getColor(getContext()
                                , colorWB.resourceId)
                        , 0
                        , 0
                        , MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)
                        , MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)
                        , 0
                        , 0));

        // The date is expected as three '/'-separated parts, and fewer parts throw
        // ArrayIndexOutOfBoundsException; joining them, e.g. 'A/B/C' into 'ABC', gives the form
        // compared with DateManager.getTodayDateForNotif(false).
        String[] textSeprator = date.split("/");

        String dateForEvents = (textSeprator[0] +
                textSeprator[1] +
                textSeprator[2]);


        for (int i = 0; i < feelsModels.size(); i++) {


            // Repaints highlights from the stored overall value, so a feeling saved earlier shows
            // as highlighted and checked when the page opens; it runs on each loop pass with the
            // same result.
            setOveralColors();


            // Copied to an effectively final local so the lambda can capture it.
            int finalI = i;
            feelsModels.get(i).getMainLayout().setOnClickListener(view -> {

                mAnimation.PressClick(view);

                // Toggles the tapped entry; tapping a selected feeling again unchecks it, which
                // later writes 0 as the overall.
                feelsModels.get(finalI).setCheck(!feelsModels.get(finalI).isCheck());

                // Keeps at most one feeling checked by clearing every other entry.
                setChecked(finalI);

                // The stored overall alert is reset to an empty string only when this page's date
                // equals today's notification date.
                if (dateForEvents.equals(DateManager.getTodayDateForNotif(false)))
                    mLocalData.setOverAllAlert(getContext(), "");
                // the view tag holds the overall value of this feeling
                events.setOverall(feelsModels.get(finalI).isCheck() ? Integer.parseInt(view.getTag().toString()) : 0);

                // Runs after setOverall so the gold stroke moves to the newly chosen entry, or
                // disappears when overall became 0.
                setOveralColors();

                // Marks in the global nValue that the day's events changed, before the write
                // below.
                nValue.getGlobal().setSetEventForDay(true);

                DB();

            });
        }


    }

    /**
     * Unchecks every entry except position; the tapped entry keeps the state set just before.
     */
    private void setChecked(int position) {

        for (int i = 0; i < feelsModels.size(); i++) {
            if (i != position)
                feelsModels.get(i).setCheck(false);
        }

    }

    /**
     * Saves the whole Event through SaveInDB.SetEvents with the parent's generateID parsed as a
     * double (so it must be numeric), the constant 2, the day and the month adapter; both
     * callbacks are empty, so success and failure are not reported here.
     */
    public void DB() {
        SaveInDB saveInDB = new SaveInDB(getContext(),
                date);
        saveInDB.SetEvents(Double.parseDouble(parent.generateID),
                date ,
                events,
                2, new EventsState() {
                    @Override
                    public void error() {

                    }

                    @Override
                    public void success() {

                    }
                }, dayEntity, adapterMonth);
    }

    /**
     * An entry is highlighted when overall is nonzero and its decimal string equals the layout
     * tag, e.g. overall 4 matches a tag holding the String "4", while overall 0 matches none.
     * Matching entries are also marked checked; the others get stroke color 0 but keep their check
     * flag.
     */
    public void setOveralColors() {

        for (int i = 0; i < feelsModels.size(); i++) {

            if (events.getOverall() != 0 && String.valueOf(events.getOverall()).equals(feelsModels.get(i).getMainLayout().getTag())) {

                feelsModels.get(i).setCheck(true);

                feelsModels.get(i).imgView.setBackground(Setting.setBackWithStroke(MainActivity.getGlobal().getApplicationContext(),
                        Color.parseColor(color),
                        Color.parseColor("#DCB300"),
                        MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp)));

            } else {
                feelsModels.get(i).imgView.setBackground(Setting.setBackWithStroke(MainActivity.getGlobal().getApplicationContext(),
                        Color.parseColor(color),
                        0,
                        MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp)));
            }


        }

    }

    /**
     * Pairs each feeling icon with its clickable container from the inflated layout; every entry
     * starts unchecked, and all icons get the same rounded fill.
     */
    public void setModels() {

        feelsModels.add(new FeelsModel(findViewById(R.id.imgDepressed), findViewById(R.id.relDepressed), false));
        feelsModels.add(new FeelsModel(findViewById(R.id.imgAngry), findViewById(R.id.relAngry), false));
        feelsModels.add(new FeelsModel(findViewById(R.id.imgSad), findViewById(R.id.relSad), false));
        feelsModels.add(new FeelsModel(findViewById(R.id.imgHappy), findViewById(R.id.relHappy), false));
        feelsModels.add(new FeelsModel(findViewById(R.id.imgTired), findViewById(R.id.relTired), false));
        feelsModels.add(new FeelsModel(findViewById(R.id.imgSick), findViewById(R.id.relSick), false));
        feelsModels.add(new FeelsModel(findViewById(R.id.imgRelax), findViewById(R.id.relRelax), false));


        for (int i = 0; i < feelsModels.size(); i++) {
            feelsModels
                    .get(i)
                    .getImgView()
                    .setBackground
                            (Setting.setBackGradiantFullRad(getContext()
                                    , Color.parseColor("#bbE6F6FF")
                                    , 0
                                    , MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp))
                            );
        }


    }

    /**
     * Per-feeling state: the icon whose background shows the highlight, the layout that receives
     * clicks and carries the numeric tag, and the checked flag.
     */
    public final class FeelsModel {

        View imgView, mainLayout;
        boolean check;

        public FeelsModel(View imgView, View mainLayout, boolean check) {
            this.imgView = imgView;
            this.mainLayout = mainLayout;
            this.check = check;
        }

        public View getImgView() {
            return imgView;
        }

        public View getMainLayout() {
            return mainLayout;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }

}
