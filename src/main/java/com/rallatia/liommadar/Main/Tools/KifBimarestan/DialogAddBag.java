/*
 * Form for adding one item to the user's own bag for a category tag, placed in FragListBag's
 * dialog container. On submit it checks the title and writes a "my_Bag" row to List_Tools with
 * col_cat set to the category. It then closes itself through FragListBag.hideDialog and calls
 * adapterView.noti(). Cancel, or a tap on the main layout, closes it without saving.
 */
package com.rallatia.liommadar.Main.Tools.KifBimarestan;

import android.content.ContentValues;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallatia.liommadar.Main.Tools.ModelItemTools;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar._Core.DB.dbResults;
import com.rallatia.liommadar._Core.DB.mDataBase;

import java.util.ArrayList;
import java.util.List;

public class DialogAddBag extends RelativeLayout {

    TextView text, title, txt_tag;
    List<ModelItemTools> modelItemTools = new ArrayList<>();
    adapterViewBag adapterView;
    FragListBag fragListBag;

    String tag1;


    public DialogAddBag(@NonNull Context context, adapterViewBag adapterViewBag, FragListBag fragListBag, String tag) {
        super(context);
        this.adapterView = adapterViewBag;
        this.fragListBag = fragListBag;

        tag1 = tag;


        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.dialog_add_bag, this, true);

        Setting.setTypeFace((TextView) findViewById(R.id.txt1));
        Setting.setTypeFace((TextView) findViewById(R.id.text));
        Setting.setTypeFace((TextView) findViewById(R.id.title));
        text = findViewById(R.id.text);
        title = findViewById(R.id.title);
        txt_tag=findViewById(R.id.txt_tag);

        findViewById(R.id.cancel).setOnClickListener(v -> fragListBag.hideDialog());
        findViewById(R.id.main).setOnClickListener(v -> fragListBag.hideDialog());

        // Only tags "1", "2" and "3" (mother, father, baby) set a label; any other tag leaves txt_tag
        // with its layout text.
        if (tag1.equals("1"))
        txt_tag.setText("مادر");

        if (tag1.equals("2"))
        txt_tag.setText("پدر");

        if (tag1.equals("3"))
        txt_tag.setText("فرزند");


        findViewById(R.id.submit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {


                // Only the title is required; the description may be empty and is replaced at
                // insert time. The warning snackbar stays for 1500 ms.
                if (title.getText().toString().trim().equals(""))
                    MainActivity.getGlobal().showSnackBar("warning", "همه فیلدها باید پر باشد!", 1500);
                else {

                    new Setting().HideKeyBoard();


                    // Items from this form always carry tag "my_Bag" and state 0. tag1 is the
                    // category FragMainBag passed down ("1", "2" or "3").
                    ModelItemTools item = new ModelItemTools(title.getText().toString(), text.getText().toString(), "my_Bag", tag1, 0);


                    // The database write comes before hideDialog and adapterView.noti(), so a
                    // reload started from there can already see the row.
                    InsertDb(item);


                    modelItemTools.add(item);
                    fragListBag.hideDialog();

                    adapterView.noti();

                }

            }
        });
    }

    /**
     * Opens its own mDataBase, inserts one row and closes it. Both insert callbacks are empty, so
     * the user is not told the result either way.
     */
    private void InsertDb(ModelItemTools item) {

        mDataBase db=new mDataBase(getContext());
        db.createDB();


        ContentValues CV = new ContentValues();
        // An empty description is stored as a fixed placeholder text. The check is exact, so a
        // description of only spaces is stored as typed.
        CV.put(mDataBase.ColText, item.getText().equals("") ? "بدون توضیحات" : item.getText());
        CV.put(mDataBase.ColTitle, item.getTitle());
        CV.put(mDataBase.ColTag, item.getTag());
        CV.put(mDataBase.ColState, item.getState());
        // ColType is fixed to "self" for rows from this form, while FragBag.InsertDb copies the
        // type from the item.
        CV.put(mDataBase.ColType, "self");
        CV.put("col_cat", tag1);

        db.insert(mDataBase.List_Tools,CV, new dbResults() {
            @Override
            public void onSuccessed() {
            }

            @Override
            public void onError() {

            }
        });


        db.close();

    }

}
