/*
 * Inflates the dialog_size layout into this RelativeLayout and wires its three options, fruit,
 * animal and sweet, to choose what FragBabySize compares the baby's size against. Each handler
 * first checks the matching list cached in nValue.getGlobal(). If it holds items, that list goes
 * to the view pager and the matching offline item set from PregnancyOfflineData goes to
 * setModelSetItems2. Otherwise the fragment is asked to load that category from the server. Every
 * handler then hides the dialog and copies the chosen option's text into the parent's TxtSortBy
 * label.
 */
package com.rallatia.liommadar.Main.Tools.Size;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._OfflineData.PregnancyOfflineData;

/**
 * The fragment reference is captured by the click handlers, so babySize.parent must already exist
 * when an option is tapped.
 */
public class Dialog extends RelativeLayout {
    public Dialog(Context context, FragBabySize babySize) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.dialog_size, this, true);
        findViewById(R.id.fruit).setOnClickListener(view -> {
            // A null list and an empty list are treated alike, and both go to the server.
            if (nValue.getGlobal().getFruitList() != null && nValue.getGlobal().getFruitList().size() > 0) {
                babySize.onSetViewPager(nValue.getGlobal().getFruitList());
                PregnancyOfflineData fragSweet = new PregnancyOfflineData();
                // The offline set is created afresh on each tap and only used for its fruit items.
                babySize.setModelSetItems2(fragSweet.SetBYFruit());
            } else {
                babySize.getDataFromServer("fruit");
            }
            // Runs on both branches, so the dialog closes even while the server load is still
            // pending.
            babySize.HideDialog();
            ((TextView) babySize.parent.findViewById(R.id.TxtSortBy)).setText(((TextView) findViewById(R.id.fruit)).getText());
        });

        findViewById(R.id.animal).setOnClickListener(view -> {
            if (nValue.getGlobal().getAnimalList() != null && nValue.getGlobal().getAnimalList().size() > 0) {
                babySize.onSetViewPager(nValue.getGlobal().getAnimalList());
                PregnancyOfflineData fragSweet = new PregnancyOfflineData();
                babySize.setModelSetItems2(fragSweet.SetBYAnimal());
            } else {
                babySize.getDataFromServer("animal");
            }
            babySize.HideDialog();
            ((TextView) babySize.parent.findViewById(R.id.TxtSortBy)).setText(((TextView) findViewById(R.id.animal)).getText());
        });

        findViewById(R.id.sweet).setOnClickListener(view -> {

            // Same flow as the fruit and animal options.
            if (nValue.getGlobal().getSweetList() != null && nValue.getGlobal().getSweetList().size() > 0) {
                babySize.onSetViewPager(nValue.getGlobal().getSweetList());
                PregnancyOfflineData fragDish = new PregnancyOfflineData();
                babySize.setModelSetItems2(fragDish.SetBYSweet());
            } else {
                // Unlike the other two categories, the key sent here is the plural "sweets".
                babySize.getDataFromServer("sweets");
            }

            babySize.HideDialog();
            ((TextView) babySize.parent.findViewById(R.id.TxtSortBy)).setText(((TextView) findViewById(R.id.sweet)).getText());
        });
    }
}
