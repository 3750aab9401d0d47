/*
 * Draws one row of the weight picker and shows that row's kilograms. When its index matches the
 * adapter's selected index, the row highlights itself and reports the selection to FragBMI. A tap
 * asks the adapter to move the highlight to this row.
 */
package com.rallatia.liommadar.Main.Tools.BMI.BMILogin;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.mLocalData;

public class RelBMI extends RelativeLayout {
    FragBMI fragBMI;
    public RelBMI(Context context) {
        super(context);
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.weight_item, this, true);
    }

    public void onStart(int i, FragBMI fragBMI, AdapterBMI adapterBMI , int selected) {
        this.fragBMI = fragBMI;
        ((TextView)findViewById(R.id.txtNumWeight)).setText((i+25)+"");
        // FragBMI's saved weight and figure are updated here, each time the selected row is bound.
        if(i == selected){
            setBackAndTextColor(R.drawable.shape_orrange_btn);
            ((TextView)findViewById(R.id.txtNumWeight)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView)findViewById(R.id.txtKilo)).setTextColor(Color.parseColor("#FFFFFF"));
            this.fragBMI.setWeight(i);
        }else{
            setBackAndTextColor(mLocalData.getDarkThemeStatus(getContext()) ? R.drawable.shape_sormee_btn_layer : R.drawable.shape_white_no_shadow );
            ((TextView)findViewById(R.id.txtNumWeight)).setTextColor(mLocalData.getDarkThemeStatus(getContext()) ? Color.parseColor("#FFFFFF") : Color.parseColor("#2c3964"));
            ((TextView)findViewById(R.id.txtKilo)).setTextColor(mLocalData.getDarkThemeStatus(getContext()) ? Color.parseColor("#FFFFFF") : Color.parseColor("#2c3964"));
        }
        // Rows are recycled, so each bind re-enables the tap area that an earlier tap disabled.
        findViewById(R.id.relBack).setEnabled(true);
        findViewById(R.id.relBack).setOnClickListener(v -> {
            // Ignores repeated taps until the next bind and shows the highlight at once, before
            // the adapter rebinds all rows.
            v.setEnabled(false);
            setBackAndTextColor(R.drawable.shape_orrange_btn);
            adapterBMI.notifyData(i);
        });
    }


    public void setBackAndTextColor(int navigation) {
            findViewById(R.id.relBack).setBackgroundResource(navigation);
    }
}
