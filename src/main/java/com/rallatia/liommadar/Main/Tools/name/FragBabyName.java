/*
 * Entry screen of the baby-name tool. It shows a five-column right-to-left grid of alphabet
 * letters, a header linking to saved names, and a button that opens the suggestion dialog.
 * onCreateMyView registers the "#NAME" route, logs a Metrix event, fills and attaches the letter
 * list, builds the header and sets the activity header and footer. A suggestion from the dialog is
 * written to this fragment's bundle under USER_TEXT_KEY, with SUGGEST_key set to true. That bundle
 * is handed to a new FragListName, which replaces this screen.
 */
package com.rallatia.liommadar.Main.Tools.name;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Tools.RelHeader;
import com.rallatia.liommadar.Main.Tools.ShowInfo.FragShowInfoChildName;
import com.rallatia.liommadar.Main.Tools.ToolsMain.FragTools;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.SetRoute;
import com.rallatia.liommadar.Setting.CustomClasses.CustomFragment;
import com.rallatia.liommadar.Setting.RtlGridLayoutManager;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;

import ir.metrix.Metrix;

import java.util.ArrayList;
import java.util.List;

public class FragBabyName extends CustomFragment {
    /**
     * SetAlphba appends without clearing, so each extra call on the same instance adds all 32
     * letters again.
     */
    private final List<ModelListAlphba> modelListAlphbas = new ArrayList<>();
    String back = "";

    /**
     * Returns this so it can be chained onto the constructor.
     */
    public FragBabyName setBack(String back) {
        this.back = back;
        return this;
    }

    @Override
    public void onCreateMyView() {
        new SetRoute(getContext()).CheckRoute("#NAME", 0);
        Metrix.newEvent("zlqof");
        RecyclerView alphba = parent.findViewById(R.id.recy_alphba);
        // Filled before the adapter is attached, so the first layout already sees all 32 entries
        // without a notify call.
        SetAlphba();
        // Five columns lay the 32 letters out in 7 rows, with 2 letters in the last row.
        alphba.setLayoutManager(new RtlGridLayoutManager(getContext(), 5));
        alphba.setAdapter(new AdapterAlphba(modelListAlphbas));

        setHeader();
        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
        parent.findViewById(R.id.txtSuggestName).setOnClickListener(view -> {
            // The dialog opens only after the press animation ends; FinishRelStartRel shows it as
            // the current overlay.
            Setting.OnAnimationEnd(mAnimation.PressClick(view), () -> MainActivity.getGlobal().FinishRelStartRel(new DialogSuggestedName(parent.getContext(), s -> {
                setStringBundle("USER_TEXT_KEY", s);
                setBooleanBundle("SUGGEST_key", true);

                // Both constructor strings are empty; the suggestion reaches FragListName only
                // through the bundle set as its arguments.
                FragListName fragListName = new FragListName("", "");
                fragListName.setArguments(getBundle());
                MainActivity.getGlobal().FinishFragStartFrag(fragListName);
            })));
        });

    }

    private void setHeader() {
        parent.findViewById(R.id.txtSuggestName).setVisibility(View.VISIBLE);
        RelHeader relHeader = new RelHeader(getContext());
        relHeader.setInfo("نام فرزند", "");
        // "My names" opens the saved-names screen in place of this fragment.
        relHeader.setTextLeft("نام های من", view -> {
            MainActivity.getGlobal().FinishFragStartFrag(new FragShowInfoChildName());
        });
        relHeader.ClickOnBack(this, null);
        ((RelativeLayout) parent.findViewById(R.id.relHeader)).addView(relHeader);
    }

    /**
     * Pairs each Persian letter with a Latin key, in alphabet order; the list order is the grid
     * order.
     */
    public void SetAlphba() {
        modelListAlphbas.add(new ModelListAlphba("الف", "alef"));
        modelListAlphbas.add(new ModelListAlphba("ب", "be"));
        modelListAlphbas.add(new ModelListAlphba("پ", "pe"));
        modelListAlphbas.add(new ModelListAlphba("ت", "te"));
        modelListAlphbas.add(new ModelListAlphba("ث", "se"));

        modelListAlphbas.add(new ModelListAlphba("ج", "jim"));
        modelListAlphbas.add(new ModelListAlphba("چ", "che"));
        modelListAlphbas.add(new ModelListAlphba("ح", "he_jimi"));
        modelListAlphbas.add(new ModelListAlphba("خ", "khe"));

        modelListAlphbas.add(new ModelListAlphba("د", "dal"));
        modelListAlphbas.add(new ModelListAlphba("ذ", "zal"));
        modelListAlphbas.add(new ModelListAlphba("ر", "re"));
        modelListAlphbas.add(new ModelListAlphba("ز", "ze"));
        modelListAlphbas.add(new ModelListAlphba("ژ", "zhe"));

        modelListAlphbas.add(new ModelListAlphba("س", "sin"));
        modelListAlphbas.add(new ModelListAlphba("ش", "shin"));
        modelListAlphbas.add(new ModelListAlphba("ص", "sad"));
        modelListAlphbas.add(new ModelListAlphba("ض", "zad"));

        modelListAlphbas.add(new ModelListAlphba("ط", "ta"));
        modelListAlphbas.add(new ModelListAlphba("ظ", "za"));
        modelListAlphbas.add(new ModelListAlphba("ع", "ain"));
        modelListAlphbas.add(new ModelListAlphba("غ", "ghain"));

        modelListAlphbas.add(new ModelListAlphba("ف", "fe"));
        modelListAlphbas.add(new ModelListAlphba("ق", "ghaf"));
        modelListAlphbas.add(new ModelListAlphba("ک", "kaf"));
        modelListAlphbas.add(new ModelListAlphba("گ", "gaf"));

        modelListAlphbas.add(new ModelListAlphba("ل", "lam"));
        modelListAlphbas.add(new ModelListAlphba("م", "mim"));
        modelListAlphbas.add(new ModelListAlphba("ن", "non"));
        modelListAlphbas.add(new ModelListAlphba("و", "vav"));
        modelListAlphbas.add(new ModelListAlphba("ه", "he"));
        modelListAlphbas.add(new ModelListAlphba("ی", "ye"));
    }


    @Override
    public int layout() {
        return R.layout.frag_baby_name;
    }

    @Override
    public void mBackPressed() {
        // Back leaves for the tools screen on page 0, using slide-in-up and slide-in-down
        // animations.
        MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragTools().currentPage(0), R.anim.slide_in_up, R.anim.slide_in_down);
    }
}
