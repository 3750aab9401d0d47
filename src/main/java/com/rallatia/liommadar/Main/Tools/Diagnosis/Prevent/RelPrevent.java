/*
 * Prevention list row that inflates its own layout; onStart fills the image and text for one item,
 * opens a message box for it on image tap, and sets bottom padding by position.
 */
package com.rallatia.liommadar.Main.Tools.Diagnosis.Prevent;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.Dialog.RelMessageBox;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;

import java.util.List;

public class RelPrevent extends RelativeLayout {


    public RelPrevent(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true makes the inflated views children of this layout, so onStart can find
        // them with findViewById.
        inflater.inflate(R.layout.rel_prevent, this, true);
    }
    /**
     * Runs on every bind; giving non-last rows zero padding also clears padding a recycled row
     * kept from an earlier last position.
     */
    protected  void onStart(List<ModelPrevent>modelPrevents,int i){
        ((ImageView)findViewById(R.id.imgPre)).setImageResource(modelPrevents.get(i).getImg());
        ((TextView)findViewById(R.id.txtPre)).setText(modelPrevents.get(i).getText());
        // Replaced on each bind, so a recycled row always opens the item at its current position.
        findViewById(R.id.imgPre).setOnClickListener(l->{
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).preventDialog(modelPrevents.get(i)));
        });
        // only the last item gets bottom padding
        findViewById(R.id.Main).setPadding(0,0,0,i == modelPrevents.size()-1?
                (int)MainActivity.getGlobal().getResources().getDimension(R.dimen._20sdp):0);
    }
}
