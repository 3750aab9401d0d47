/*
 * Row view for one rule. The constructor inflates rel_rules into this layout itself. onStart then
 * fills the title, description and icon from the entry at index, tints the icon for the theme and
 * sets the bottom padding. The padding depends on whether index is the last position in the list.
 */
package com.rallatia.liommadar.Other.Rules;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mLocalData;

import java.util.List;

public class RelRules extends RelativeLayout {
    public RelRules(@NonNull Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the inflated views become children of this layout, so
        // findViewById on this view finds them.
        inflater.inflate(R.layout.rel_rules, this, true);
    }

    public void onStart(List<ModelRules> modelRules, int index) {
        // The icon is tinted white in dark theme and dark blue otherwise.
        new Setting().changeSvgColor(getContext(),(ImageView) findViewById(R.id.imgTitle),mLocalData.getDarkThemeStatus(getContext())?R.color.colorWhite:R.color.colorDarkBlue);
        Setting.setTypeFace((TextView) findViewById(R.id.txtTitle));
        ((TextView) findViewById(R.id.txtTitle)).setText(modelRules.get(index).getTitle());
        ((TextView) findViewById(R.id.txtDescription)).setText(modelRules.get(index).getDescription());
        ((ImageView) findViewById(R.id.imgTitle)).setImageResource(modelRules.get(index).getImg());
        // extra bottom space below the last item
        if(index==modelRules.size()-1){
            // For example, with 5 rules only index 4 gets the 30sdp bottom padding.
            findViewById(R.id.Main).setPadding(0,0,0,(int)MainActivity.getGlobal().getResources().getDimension(R.dimen._30sdp));
        } else {
            // Rows are reused by RecyclerView, so a view padded as the last item must have its
            // padding cleared when bound to another position.
            findViewById(R.id.Main).setPadding(0,0,0,0);
        }
    }
}
