/*
 * Builds an in-page form that adds a custom item to one category. It inflates its layout into
 * itself and shows the category label for the tag it was given. On submit it writes the new row to
 * the List_Tools table, closes through FragListSismoony.hideDialog and then asks the
 * adapterViewSismoony to refresh through noti. The parent fragment adds and removes this view, and
 * both cancel and main close it the same way. Only the title is required.
 */
package com.rallatia.liommadar.Main.Tools.sismoony;

import android.content.ContentValues;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.Main.Tools.ModelItemTools;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar._Core.DB.mDataBase;

import java.util.ArrayList;
import java.util.List;

public class DialogAddSismoony extends RelativeLayout {

    TextView text, title, txt_tag;
    adapterViewSismoony adapterView;
    FragListSismoony fragListSismoony;
    /**
     * Collects each item submitted through this dialog instance.
     */
    List<ModelItemTools> modelItemTools = new ArrayList<>();
    /**
     * Category tag "1".."8". It is saved with each new row under col_cat.
     */
    String tag1;

    public DialogAddSismoony(Context context, adapterViewSismoony adapterView, FragListSismoony fragListSismoony, String tag) {
        super(context);
        this.adapterView = adapterView;
        this.fragListSismoony = fragListSismoony;
        this.tag1 = tag;

        LayoutInflater layoutInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, which makes this RelativeLayout the parent of the inflated views
        // so the findViewById calls below can reach them.
        layoutInflater.inflate(R.layout.dialog_add_sismoony, this
                , true);
        text = findViewById(R.id.text);
        title = findViewById(R.id.title);
        txt_tag = findViewById(R.id.txt_tag);

        Setting.setTypeFace((TextView) findViewById(R.id.txt1));
        Setting.setTypeFace((TextView) findViewById(R.id.text));
        Setting.setTypeFace((TextView) findViewById(R.id.title));

        findViewById(R.id.cancel).setOnClickListener(v -> {
            fragListSismoony.hideDialog();
        });

        // A tap on R.id.main closes the dialog exactly as cancel does.
        findViewById(R.id.main).setOnClickListener(v -> {
            fragListSismoony.hideDialog();
        });
        // Uses the same tag-to-label table as FragListSismoony's title. A tag outside "1".."8"
        // leaves txt_tag with its layout text.
        switch (tag) {
            case "1":
                txt_tag.setText("پوشاک");
                break;
            case "2":
                txt_tag.setText("تغذیه");
                break;
            case "3":
                txt_tag.setText("اسباب بازی");
                break;
            case "4":
                txt_tag.setText("خواب");
                break;
            case "5":
                txt_tag.setText("بهداشتی");
                break;
            case "6":
                txt_tag.setText("اتاق");
                break;
            case "7":
                txt_tag.setText("حمل و نقل");
                break;
            case "8":
                txt_tag.setText("مادر");
                break;
        }


        findViewById(R.id.submit).setOnClickListener(v -> {

            // Only the title is checked, and text made only of spaces counts as empty. The warning
            // snackbar shows for 1500 ms and the dialog stays open.
            if (title.getText().toString().trim().equals("")) {
                MainActivity.getGlobal().showSnackBar("warning", "همه فیلدها باید پر باشد!", 1500);
                return;
            }

            // The row is tagged "my_sismoony" with state 0, the same tag FragListSismoony loads
            // and shares the user's own list by.
            ModelItemTools modelItemTools = new ModelItemTools(title.getText().toString(), text.getText().toString(), "my_sismoony", "sismoony", 0);
            // The insert finishes before hideDialog and noti run, so the row is already in the
            // table when the pager is told to refresh.
            InsertDb(modelItemTools);
            this.modelItemTools.add(modelItemTools);
            fragListSismoony.hideDialog();
            this.adapterView.noti();
        });
    }

    /**
     * Opens a fresh database handle for each insert, calls createDB on it first and closes it once
     * the row is written.
     */
    private void InsertDb(ModelItemTools modelItemTools) {
        mDataBase mDataBase = new mDataBase(getContext());
        mDataBase.createDB();

        ContentValues contentValues = new ContentValues();

        // Only an exactly empty description is replaced by a fixed placeholder. Text made only of
        // spaces is stored as entered.
        contentValues.put(mDataBase.ColText, modelItemTools.getText().equals("") ? "بدون توضیحات" : modelItemTools.getText());
        contentValues.put(mDataBase.ColTitle, modelItemTools.getTitle());
        contentValues.put(mDataBase.ColTag, modelItemTools.getTag());
        contentValues.put(mDataBase.ColState, Integer.valueOf(modelItemTools.getState()));
        // Each row added here is marked with type "self" and the dialog's category tag in col_cat.
        // The third insert argument is passed as null.
        contentValues.put(mDataBase.ColType, "self");
        contentValues.put("col_cat", tag1);
        mDataBase.insert(mDataBase.List_Tools, contentValues, null);

        mDataBase.close();
    }

}
