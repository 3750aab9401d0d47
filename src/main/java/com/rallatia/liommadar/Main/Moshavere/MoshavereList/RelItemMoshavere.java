/*
 * A grid cell that inflates rel_item_moshavere into itself and, on bind, shows a model's image and
 * title and makes a tap open FragMoshavereDoctor for that item.
 */
package com.rallatia.liommadar.Main.Moshavere.MoshavereList;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.Main.Moshavere.MoshavereDoctor.FragMoshavereDoctor;
import com.rallatia.liommadar.Main.Moshavere.MoshavereSingleton;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.mAnimation;

public class RelItemMoshavere extends RelativeLayout {
    public RelItemMoshavere(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_item_moshavere, this, true);
    }

    /**
     * Called on every bind, so the click listener is replaced by one for the current item.
     */
    public void onStart(ModelMoshavere item) {
        ImageView imgMoshavereIcon = findViewById(R.id.imgMoshavereIcon);
        imgMoshavereIcon.setImageResource(item.getImage());
        ((TextView) findViewById(R.id.txtMoshavereTitle)).setText(item.getTitle());
        this.setOnClickListener(v -> {
            mAnimation.PressClick(v);
            MainActivity.getGlobal().hideMainDialogs();
            // The chosen id travels through the shared singleton, not through the new fragment.
            MoshavereSingleton.getGlobal().setItemID(item.getId());
            MainActivity.getGlobal().FinishFragStartFrag(new FragMoshavereDoctor());
        });
    }
}
