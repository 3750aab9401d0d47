/*
 * Collects a letter pattern for name suggestions in one of two modes: a PinView, or mother and
 * father name fields whose first letters are joined. Typing in either mode clears the other, and
 * the radio group swaps which input is visible, so usually only one source holds text at submit.
 * Submit passes the chosen text to SuggestCallBack.updateData and closes the dialog, or shows a
 * warning if both are empty. The constructor first switches the activity window to adjust-pan
 * soft-input mode.
 */
package com.rallatia.liommadar.Main.Tools.name;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.chaos.view.PinView;
import com.rallatia.liommadar.Main.Tools.name.CallBack.SuggestCallBack;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomRel;
import com.rallatia.liommadar.Setting.Setting;

public class DialogSuggestedName extends CustomRel {

    private SuggestCallBack suggestCallBack;
    private EditText edt_mom, edt_dad;
    private PinView pinView;
    private RadioGroup radioGroup;
    /**
     * Start as empty strings so the submit checks work before anything has been typed.
     */
    private String userChooseTextPinView = "", userChooseTextMotherFather = "";

    public DialogSuggestedName(Context context, SuggestCallBack suggestCallBack) {
        super(context, R.layout.suggested_name);
        MainActivity.getGlobal().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Runs before suggestCallBack is assigned; the callback is read only inside the submit
        // click handler, which fires later.
        onStart();
        this.suggestCallBack = suggestCallBack;
    }


    public void onStart() {

        pinView = findViewById(R.id.pinViewSuggested);

        edt_mom = findViewById(R.id.edt_mom);
        edt_dad = findViewById(R.id.edt_dad);

        radioGroup = findViewById(R.id.radioGroup);

        pinView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty pin text clears both parent fields; their listeners ignore empty text,
                // so this clearing does not bounce back and wipe the pin.
                if (!s.toString().equals("")) {
                    edt_dad.setText("");
                    edt_mom.setText("");
                }
                userChooseTextPinView = s.toString();
                // Four characters hide the keyboard automatically.
                if (userChooseTextPinView.length() == 4)
                    new Setting().HideKeyBoard();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Mirrors the pin logic: clearing the pin fires its watcher with empty text, which stores
        // "" and clears nothing.
        Setting.OnEditTextChangeListener(edt_dad, s -> {
            if (!s.equals(""))
                pinView.setText("");
        });
        Setting.OnEditTextChangeListener(edt_mom, s -> {
            if (!s.equals(""))
                pinView.setText("");
        });

        findViewById(R.id.submit).setOnClickListener(view -> {
            String motherText = edt_mom.getText().toString();
            String dadText = edt_dad.getText().toString();
            // Takes the first character of each non-empty field, mother first: "Sara" and "Ali"
            // give "SA", and "Sara" with an empty father field gives "S".
            userChooseTextMotherFather = ((motherText.length() > 0) ? motherText.substring(0, 1) : motherText) + (dadText.length() > 0 ? dadText.substring(0, 1) : dadText);

            // These are two separate ifs, not an if/else: if pin and parent text were both set,
            // updateData would run twice, with the pin text first.
            if (userChooseTextPinView.trim().length() != 0) {
                suggestCallBack.updateData(userChooseTextPinView);
                MainActivity.getGlobal().HideMyRelDialog();

            }
            if (userChooseTextMotherFather.trim().length() != 0) {
                suggestCallBack.updateData(userChooseTextMotherFather);
                MainActivity.getGlobal().HideMyRelDialog();

            } else if (userChooseTextMotherFather.trim().equals("") && userChooseTextPinView.trim().equals("")) {
                // Reached only when both sources are blank after trimming.
                MainActivity.getGlobal().showSnackBar("warning", "لطفا فیلدهارا تکمیل کنید", 1000);
            }
            // Runs on every submit, including the warning path.
            new Setting().HideKeyBoard();
        });


        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // rdbWords selects mode 1 (pin); any other checked button selects mode 0 (parent
            // names).
            if (group.getCheckedRadioButtonId() == R.id.rdbWords) {
                onChangeStyle(1);
            } else {
                onChangeStyle(0);
            }
        });


        findViewById(R.id.cancel).setOnClickListener(view -> {
            MainActivity.getGlobal().HideMyRelDialog();
        });

    }

    /**
     * Mode 1 clears the parent fields and shows only the pin; any other value clears the pin and
     * shows only the parent layout, so the hidden input never carries stale text.
     */
    private void onChangeStyle(int type) {
        if (type == 1) {
            edt_dad.setText("");
            edt_mom.setText("");

        } else {
            pinView.setText("");
        }
        // (none)
        findViewById(R.id.pinViewSuggested).setVisibility((type == 1 ? View.VISIBLE : View.GONE));
        findViewById(R.id.linMotherFather).setVisibility((type != 0 ? View.GONE : View.VISIBLE));

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Closes the dialog after the default back handling.
        MainActivity.getGlobal().HideMyRelDialog();
    }
}
