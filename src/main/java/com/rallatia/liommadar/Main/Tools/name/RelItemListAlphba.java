/*
 * Row view for one ModelListAlphba entry. OnStart shows its letters, and a tap opens FragListName
 * for that entry's tag and letters.
 */
package com.rallatia.liommadar.Main.Tools.name;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;

public class RelItemListAlphba extends RelativeLayout {
 String tag;
    public RelItemListAlphba(Context context) {
        super(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.rel_item_list_alphba, this, true);
    }

    public void OnStart(ModelListAlphba listAlphba) {
        ((TextView)findViewById(R.id.alphba)).setText(listAlphba.getLetters());
        // tag is kept in a field for the click listener, while the letters are read again from
        // listAlphba when the row is tapped.
        tag =listAlphba.getTag();

        setOnClickListener(v -> {
            MainActivity.getGlobal().FinishFragStartFrag(new FragListName(tag,listAlphba.getLetters()));
        });
    }
}
