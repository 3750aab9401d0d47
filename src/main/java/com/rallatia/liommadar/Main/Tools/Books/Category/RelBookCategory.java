/*
 * Fills one grid cell for a book category, reusing the rel_item_entertainment layout with its
 * bookmark, play and shadow parts hidden. It sets the icon and label, and a tap opens
 * BookMainFragment for the category id and hides the keyboard. When a search term is given, the
 * label is rendered as HTML with each occurrence of the term wrapped in a font tag.
 */
package com.rallatia.liommadar.Main.Tools.Books.Category;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallatia.liommadar.Main.Tools.Books.BookMainFragment;
import com.rallatia.liommadar.Main.Tools.Books.ModelBookCategory;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomRel;
import com.rallatia.liommadar.Setting.Setting;

public class RelBookCategory extends CustomRel {
    public RelBookCategory(Context context) {
        super(context, R.layout.rel_item_entertainment);
    }

    /**
     * Called on every bind, so the visibilities, the label and the click listener are all set each
     * time.
     */
    public void onStartBookCategory(ModelBookCategory category, String colorTitle) {
        Setting.setTypeFace((TextView) findViewById(R.id.txtDescBottomTools));
        findViewById(R.id.relBookmark).setVisibility(View.GONE);
        findViewById(R.id.imgPlay).setVisibility(View.GONE);
        findViewById(R.id.imgShadow).setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.card)).setImageResource(Setting.getImageId(category.getIcon(), getContext()));
        findViewById(R.id.txtDescBottomTools).setVisibility(View.VISIBLE);
        findViewById(R.id.txtDescBottom).setVisibility(View.GONE);
        setOnClickListener(v -> {
            // The numeric id is converted to a string by concatenation with "".
            MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new BookMainFragment("" + category.getId()), R.anim.slide_in_up, R.anim.slide_in_down);
            // Hides the keyboard because the tap can happen while the search field still has
            // focus.
            new Setting().HideKeyBoard();
        });
        // An empty colorTitle means no search is active, so the plain label is used.
        if (!colorTitle.equals("")) {
            // highlight the searched text in green
            String highlighted = "<font color='#00FF00'>" + colorTitle + "</font>";
            // String.replace swaps every literal, case-sensitive occurrence: for label "abcab" and
            // term "ab", both occurrences are wrapped. The whole label then passes through
            // Html.fromHtml, so any markup characters in it are parsed too.
            String text = category.getText().replace(colorTitle, highlighted);
            ((TextView) findViewById(R.id.txtDescBottomTools)).setText(Html.fromHtml(text), TextView.BufferType.SPANNABLE);
        } else {
            ((TextView) findViewById(R.id.txtDescBottomTools)).setText(category.getText());
        }
    }
}
