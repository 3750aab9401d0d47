/*
 * A form dialog for adding a name entry of the user's own. Submit requires all four text fields to
 * be non-blank after trimming. It then builds a ModelListName with the given tag, the literal
 * "my_name", state 1 and the type from IGetType, and inserts it into the list_name table. It also
 * puts the entry at the front of the caller's list, closes the dialog, refreshes the adapter and
 * hides the keyboard. Cancel and a click on the outer dialog layout only close it.
 */
package com.rallatia.liommadar.Main.Tools.name;

import android.content.ContentValues;
import android.content.Context;
import android.widget.TextView;

import com.rallatia.liommadar.Main.Tools.name.CallBack.IGetType;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomAdapter;
import com.rallatia.liommadar.Setting.CustomClasses.CustomRel;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar._Core.DB.dbResults;
import com.rallatia.liommadar._Core.DB.mDataBase;

import java.util.List;

public class DialogAddName extends CustomRel {
    TextView txt_name, txt_meaning, txt_rishe, txt_recommender;
    /**
     * Holds the constructor's tag, but the submit handler reads the captured tag parameter
     * directly.
     */
    String tag1;
    CustomAdapter<ModelListName, RelItemName> adapter;


    public DialogAddName(Context context, CustomAdapter<ModelListName, RelItemName> adapter, String tag, List<ModelListName> list, IGetType iGetType) {
        super(context, R.layout.dialog_add_name);
        this.adapter = adapter;
        this.tag1 = tag;
        txt_name = findViewById(R.id.txt_name);
        txt_meaning = findViewById(R.id.txt_meaning);
        txt_rishe = findViewById(R.id.txt_rishe);
        txt_recommender = findViewById(R.id.txt_recommender);
        findViewById(R.id.cancel).setOnClickListener(view -> {
            MainActivity.getGlobal().HideMyRelDialog();
        });

        findViewById(R.id.submit).setOnClickListener(view -> {
            // Trimming is used only for this check; the values stored below keep any surrounding
            // spaces. If any field is blank, a warning snackbar is shown and nothing is saved.
            if (!txt_name.getText().toString().trim().equals("") &&
                    !txt_meaning.getText().toString().trim().equals("") &&
                    !txt_rishe.getText().toString().trim().equals("") &&
                    !txt_recommender.getText().toString().trim().equals("")) {
                ModelListName modelListName1 = new ModelListName(
                        txt_name.getText().toString(),
                        txt_meaning.getText().toString(),
                        txt_rishe.getText().toString(),
                        "my_name",
                        txt_recommender.getText().toString(),
                        tag,
                        1,
                        iGetType.getType()
                );
                InsertDb(modelListName1);
                // Index 0 puts the new entry at the top of the caller's list; this runs whatever
                // the insert outcome, since both insert callbacks are empty.
                list.add(0, modelListName1);

                MainActivity.getGlobal().HideMyRelDialog();
                // A full refresh shows the row added at index 0; the dialog is already hidden at
                // this point.
                adapter.notifyDataSetChanged();
                new Setting().HideKeyBoard();
            } else
                MainActivity.getGlobal().showSnackBar("warning", "همه فیلدها باید پر باشد!", 1500);

        });
        findViewById(R.id.relMainDialogs).setOnClickListener(view -> {
            MainActivity.getGlobal().HideMyRelDialog();
        });
    }

    /**
     * Opens a fresh mDataBase, calls createDB before writing, copies each model getter into its
     * matching column, inserts one row into list_name and closes the connection.
     */
    private void InsertDb(ModelListName modelListName1) {
        mDataBase dataBase = new mDataBase(getContext());
        dataBase.createDB();

        ContentValues values = new ContentValues();
        values.put(mDataBase.ColName, modelListName1.getName());
        values.put(mDataBase.ColMeaning, modelListName1.getMeaning());
        values.put(mDataBase.ColRecommender, modelListName1.getRecommender());
        values.put(mDataBase.ColRishe, modelListName1.getRishe());
        values.put(mDataBase.ColTag, modelListName1.getTag());
        values.put(mDataBase.ColState, modelListName1.getState());
        values.put(mDataBase.ColLetters, modelListName1.getLetters());
        values.put(mDataBase.ColType, modelListName1.getType());
        dataBase.insert("list_name", values, new dbResults() {
            @Override
            public void onError() {

            }

            @Override
            public void onSuccessed() {

            }
        });
        dataBase.close();
    }
}
