/*
 * Builds the referral-type dialog: a vertical RecyclerView filled by an Adapter over
 * fragDoctor.models. The adapter is stored in fragDoctor.ada, so the fragment can reach it.
 * Tapping the backdrop closes and empties the parent's dialog_type container.
 */
package com.rallatia.liommadar.Main.Tools.Doctor;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;

public class RelDialogTypeOfReferral extends RelativeLayout {

    FragDoctor fragDoctor;

    public RelDialogTypeOfReferral(Context context, FragDoctor fragDoctor) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_dialog_type_of_referral_doctor, this, true);

        this.fragDoctor = fragDoctor;

        ((RecyclerView)
                findViewById(R.id.recy_pill)).setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        // Each time this dialog is built, a new Adapter replaces fragDoctor.ada, while the same
        // fragDoctor.models list is reused.
        fragDoctor.ada = new Adapter(fragDoctor.models, fragDoctor,this);
        ((RecyclerView) findViewById(R.id.recy_pill)).setAdapter(fragDoctor.ada);

        // Removing the children means the next open builds a fresh dialog and a fresh adapter.
        findViewById(R.id.main).setOnClickListener(v -> {
            fragDoctor.parent.findViewById(R.id.dialog_type).setVisibility(GONE);
            ((RelativeLayout)
                    fragDoctor.parent.findViewById(R.id.dialog_type)).removeAllViews();
            new Setting().HideKeyBoard();
        });
    }
}
