/*
 * Shows one sign group as a title line and a horizontal list of that group's signs through
 * AdapterChildSign. The layout is inflated once in the constructor, and start is called on each
 * bind to fill in the group.
 */
package com.rallatia.liommadar.Other.Signs;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Other.Signs.Child.AdapterChildSign;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mLocalData;

public class RelMainSign extends RelativeLayout {
    RecyclerView recyclerView;
    AdapterChildSign adapterChildSign;
    public RelMainSign(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated children become this layout's own and findViewById
        // on it can reach them.
        inflater.inflate(R.layout.item_main_sign, this, true);
    }

    public void start(ModelMainSigns modelMainSigns)
    {
        TextView txtTitle = (TextView) findViewById(R.id.txtTitleSign);
        txtTitle.setText(modelMainSigns.getTitle());
        // The title is white in dark mode and #565656 otherwise.
        txtTitle.setTextColor(Color.parseColor(mLocalData.getDarkThemeStatus(getContext())?"#FFFFFF":"#565656"));
        Setting.setTypeFace(txtTitle);


        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewChildSign);
        // reverseLayout is true, so items are laid out from the end of the row instead of the
        // start.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext() , RecyclerView.HORIZONTAL,true);
        recyclerView.setLayoutManager(layoutManager);

        // A new child adapter is built on every call, so a recycled row replaces the previous
        // group's adapter with one for the new group.
        adapterChildSign = new AdapterChildSign(modelMainSigns);
        recyclerView.setAdapter(adapterChildSign);
        adapterChildSign.notifyDataSetChanged();

    }
}
