/*
 * Builds one selectable row, a name beside a radio button, used in two ways. onstart binds a row
 * of the referral-type list: a tap copies the name into the parent screen's edit_text field and
 * closes and empties the dialog_type container. onStartCat binds a category row: it is checked
 * when its type matches the stored tag, and a tap saves the tag and name, then calls the update
 * callback. In both modes, tapping the radio runs the same handler as tapping the row.
 */
package com.rallatia.liommadar.Main.Tools.Doctor;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.updateMyData;

import java.util.List;

public class ItemRecy extends RelativeLayout {

    RelDialogTypeOfReferral typeOfReferral;

    public ItemRecy(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.frag_item_recy, this, true);
        Setting.setTypeFace(findViewById(R.id.name));
    }

    /**
     * Reads models.get(pos) both now and inside the click handler, so pos must stay a valid index
     * into models for as long as the row is shown.
     */
    public void onstart(List<ModelsTypeDoctor> models, int pos, FragDoctor fragDoctor, RelDialogTypeOfReferral typeOfReferral) {
        this.typeOfReferral = typeOfReferral;
        ((TextView) findViewById(R.id.name)).setText(models.get(pos).getName());
        ((RadioButton) findViewById(R.id.ic_check)).setChecked(models.get(pos).isCheck());

        // Order matters: the name is written into the parent before the dialog_type container is
        // emptied, because this row sits inside that container.
        setOnClickListener(v -> {
            ((TextView) fragDoctor.parent.findViewById(R.id.edit_text)).setText
                    (models.get(pos).getName());
            ((RadioButton) findViewById(R.id.ic_check)).setChecked(true);
            fragDoctor.hideDialog();
            fragDoctor.parent.findViewById(R.id.dialog_type).setVisibility(GONE);
            ((RelativeLayout) fragDoctor.parent.findViewById(R.id.dialog_type)).removeAllViews();
            new Setting().HideKeyBoard();
        });

        // The radio would otherwise take the tap itself, so it forwards to the row's listener with
        // callOnClick.
        findViewById(R.id.ic_check).setOnClickListener(v -> callOnClick());
    }

    /**
     * The radio starts checked only when the stored tag equals item.getType(); other rows' radios
     * are not cleared here when this one is tapped.
     */
    public void onStartCat(ModelsTypeDoctor item, updateMyData update) {
        ((TextView) findViewById(R.id.name)).setText(item.getName());
        ((RadioButton) findViewById(R.id.ic_check)).setChecked
                (mLocalData.getTagCatQuestion(getContext()).equals(item.getType()));

        setOnClickListener(v -> {
            ((RadioButton) findViewById(R.id.ic_check)).setChecked(true);
            // Tag and name are both saved before update.update() runs, so the callback sees the
            // new selection.
            mLocalData.setTagCatQuestion(getContext(), item.getType());
            mLocalData.setNameCat(getContext(), item.getName());
            update.update();

        });

        findViewById(R.id.ic_check).setOnClickListener(v -> callOnClick());
    }
}
