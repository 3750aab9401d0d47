/*
 * Hosts a two-page name list with a top tab bar that picks the page and a footer that picks the
 * "girl" or "boy" type. onCreateMyView reads the suggestion flag and user text from the bundle,
 * builds a FragName and a FragName2, and gives both to a pager adapter that starts on page 1. Type
 * is shared state: the footer handlers set it, and the child pages read it through getType() or
 * the field directly. Tab and footer moves slide an indicator between ConstraintLayout guidelines,
 * and Back closes the overlay dialog before it leaves for FragBabyName.
 */
package com.rallatia.liommadar.Main.Tools.name;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.rallatia.liommadar.Main.Tools.name.CallBack.IGetType;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomFragment;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.SplitText;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;

import java.util.ArrayList;
import java.util.List;

public class FragListName extends CustomFragment implements IGetType {

    ViewPager viewPager;
    adapterView adapterView;
    FragName fragName;
    FragName2 fragName2;
    TextView title;
    ConstraintLayout.LayoutParams params, paramsFooter;
    /**
     * getArgs fills this from "SUGGEST_key". When it is true, the title is built from the fixed
     * template and usersTextChoose instead of from the letter.
     */
    boolean suggestKey;
    String usersTextChoose, Type;
    /**
     * addDialog sets this and hideDialog clears it. mBackPressed checks it to decide whether Back
     * closes the dialog or leaves the screen.
     */
    boolean isShowDialog = false;
    /**
     * Holds the selected pager page: 0 for the left tab, 1 for the right. It starts at 1 to match
     * setCurrentItem(1), and the share button loads saved names only when it is 0.
     */
    int posOfViewPager = 1;
    String tag, letter;

    public FragListName( String tag,String letter) {
        this.tag = tag;
        this.letter=letter;
    }

    @Override
    public int layout() {
        return R.layout.frag_list_name;
    }

    @Override
    public void onCreateMyView() {
        // Type starts as "girl" to match the right footer item, which is disabled further down
        // because it counts as already selected.
        Type="girl";
        getArgs();
        fragName2 = new FragName2(adapterView, this, tag,this);
        // The flags read by getArgs are written back here. The bundle then given to FragName
        // carries the same "SUGGEST_key" and "USER_TEXT_KEY" values, which FragName's own getArgs
        // reads.
        this.setBooleanBundle("SUGGEST_key", suggestKey);
        this.setStringBundle("USER_TEXT_KEY", usersTextChoose);
        fragName = new FragName(adapterView, this);
        fragName.setArguments(this.getBundle());
        viewPager = parent.findViewById(R.id.viewPager);
        title = parent.findViewById(R.id.title);
        adapterView = new adapterView(getChildFragmentManager(), 1, this, tag,this, fragName, fragName2);
        viewPager.setAdapter(adapterView);
        // Both layout param objects are kept and changed by rightClick and leftClick. Those
        // methods swap the guideline anchors to slide the indicators.
        params = (ConstraintLayout.LayoutParams) parent.findViewById(R.id.tabLayout).getLayoutParams();
        paramsFooter = (ConstraintLayout.LayoutParams) parent.findViewById(R.id.tabLayoutFooter).getLayoutParams();
        parent.findViewById(R.id.txtRightFooter).setEnabled(false);


        viewPager.setCurrentItem(1);
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.title));
        // Each top tab moves the indicator and switches the page. The page change listener below
        // also calls rightClick or leftClick, so taps and swipes end with the same layout.
        parent.findViewById(R.id.txtRight).setOnClickListener(v -> {
            rightClick("viewPager");
            viewPager.setCurrentItem(1);
        });

        parent.findViewById(R.id.txtLeft).setOnClickListener(v -> {
            leftClick("viewPager");
            viewPager.setCurrentItem(0);
        });

        new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.imgShare), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.DrakBlueThem);
        new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.btn_back), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.DrakBlueThem);


        parent.findViewById(R.id.txtRightFooter).setOnClickListener(v -> {
            // The clicked footer item is disabled and the other is enabled. The current choice
            // cannot be clicked again, and mBackPressed can read the selection from which item is
            // enabled.
            v.setEnabled(false);
            parent.findViewById(R.id.txtLeftFooter).setEnabled(true);
            rightClick("type");
            Type="girl";
            setFooterStyle("right");
            // Type is set before this notification, so pages that read getType() or Type
            // afterwards see the new value.
            adapterView.notifyDataSetChanged();

        });

        parent.findViewById(R.id.txtLeftFooter).setOnClickListener(v -> {
            v.setEnabled(false);
            parent.findViewById(R.id.txtRightFooter).setEnabled(true);
            leftClick("type");
            Type="boy";
            setFooterStyle("left");
            adapterView.notifyDataSetChanged();
        });

        setClickShare();

        parent.findViewById(R.id.btn_back).setOnClickListener(v -> Setting.OnAnimationEnd(mAnimation.PressClick(v), this::mBackPressed));
        // Keeps the indicator, the tab colors and posOfViewPager in step with swipes. Position 0
        // maps to "left" and any other position maps to "right".
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    leftClick("viewPager");
                } else
                    rightClick("viewPager");
                posOfViewPager = position;
                setTabStyle(position == 0 ? "left" : "right");
            }
        });
        // With suggestKey, the 'x' in the fixed template is replaced by
        // SplitText.SplitTextCustom(usersTextChoose, "-", 2). Otherwise the 'x' in the layout's
        // title text becomes the letter in single quotes; for example, letter A gives 'A'.
        title.setText(suggestKey ? "نام های پیشنهادی که شامل حروف 'x' میشن"
                .replace("x", SplitText.SplitTextCustom(usersTextChoose, "-", 2)) : title.getText().toString()
                .replace("x", "'" + letter + "'"));
    }

    private void getArgs() {
        suggestKey = this.getBooleanBundle("SUGGEST_key");
        usersTextChoose = this.getStringBundle("USER_TEXT_KEY");

    }

    /**
     * Anchors an indicator to the right half. For "viewPager" the top indicator spans glvSpliter
     * to glv1, and for "type" the footer indicator spans glvSpliterFooter to glv1Footer. Any other
     * target changes nothing. Setting.TransitionResize runs on the container after the new params
     * are set.
     */
    private void rightClick(String target) {
        if (target.equals("viewPager")) {
            params.rightToRight = R.id.glv1;
            params.leftToLeft = R.id.glvSpliter;
            parent.findViewById(R.id.tabLayout).setLayoutParams(params);
            new Setting().TransitionResize(parent.findViewById(R.id.constTop));
        } else if (target.equals("type")) {
            paramsFooter.rightToRight = R.id.glv1Footer;
            paramsFooter.leftToLeft = R.id.glvSpliterFooter;
            parent.findViewById(R.id.tabLayoutFooter).setLayoutParams(paramsFooter);
            new Setting().TransitionResize(parent.findViewById(R.id.ConstFooter));

        }
    }

    /**
     * Mirror of rightClick for the left half: the indicator is anchored between glv0 (or
     * glv0Footer) and the splitter guideline.
     */
    private void leftClick(String target) {
        if (target.equals("viewPager")) {
            params.rightToRight = R.id.glvSpliter;
            params.leftToLeft = R.id.glv0;
            parent.findViewById(R.id.tabLayout).setLayoutParams(params);
            new Setting().TransitionResize(parent.findViewById(R.id.constTop));
        } else if (target.equals("type")) {
            paramsFooter.rightToRight = R.id.glvSpliterFooter;
            paramsFooter.leftToLeft = R.id.glv0Footer;
            parent.findViewById(R.id.tabLayoutFooter).setLayoutParams(paramsFooter);
            new Setting().TransitionResize(parent.findViewById(R.id.ConstFooter));
        }
    }

    /**
     * Removes every child of rel_dialog before hiding it, so the next addDialog starts with an
     * empty container. addDialog itself only shows the container and sets the flag.
     */
    public void hideDialog() {
        isShowDialog = false;
        ((RelativeLayout) parent.findViewById(R.id.rel_dialog)).removeAllViews();
        parent.findViewById(R.id.rel_dialog).setVisibility(View.GONE);
    }

    public void addDialog() {
        isShowDialog = true;
        parent.findViewById(R.id.rel_dialog).setVisibility(View.VISIBLE);
    }

    private void setClickShare() {
        parent.findViewById(R.id.imgShare).setOnClickListener(v -> {
            StringBuilder stringBuilder = new StringBuilder();
            mAnimation.PressClick(v);
            List<ModelListName> listName = new ArrayList<>();
            // Only page 0 loads the saved "my_name" list for the current Type. On page 1 the list
            // stays empty and the fallback message is shared.
            if (posOfViewPager == 0) {
                new DataBaseAccess().setMyListName(getContext(), listName, "my_name",Type);
            }

            // Each name goes on its own line; for example, two names A and B give "A\nB\n".
            for (int i = 0; i < listName.size(); i++) {
                stringBuilder.append(listName.get(i).getName()).append("\n");
            }
            if (listName.isEmpty()) {
                stringBuilder.append("هنوز نامی انتخاب نکردم");
            }
            MainActivity.getGlobal().share(R.drawable.app_icon, stringBuilder.toString());
        });

    }

    /**
     * The selected tab text turns white. The other tab turns colorSorme in the light theme and
     * stays white in the dark theme. setFooterStyle applies the same rule to the footer items.
     */
    private void setTabStyle(String side) {
        if (side.equals("right")) {
            ((TextView) parent.findViewById(R.id.txtRight)).setTextColor(MainActivity.getGlobal().getResources().getColor(R.color.colorWhite));
            ((TextView) parent.findViewById(R.id.txtLeft)).setTextColor(mLocalData.getDarkThemeStatus(getContext()) ? MainActivity.getGlobal().getResources().getColor(R.color.colorWhite) : MainActivity.getGlobal().getResources().getColor(R.color.colorSorme));
        } else {
            ((TextView) parent.findViewById(R.id.txtLeft)).setTextColor(MainActivity.getGlobal().getResources().getColor(R.color.colorWhite));
            ((TextView) parent.findViewById(R.id.txtRight)).setTextColor(mLocalData.getDarkThemeStatus(getContext()) ? MainActivity.getGlobal().getResources().getColor(R.color.colorWhite) : MainActivity.getGlobal().getResources().getColor(R.color.colorSorme));
        }
    }

    private void setFooterStyle(String side) {

        if (side.equals("right")) {
            ((TextView) parent.findViewById(R.id.txtRightFooter)).setTextColor(MainActivity.getGlobal().getResources().getColor(R.color.colorWhite));
            ((TextView) parent.findViewById(R.id.txtLeftFooter)).setTextColor(mLocalData.getDarkThemeStatus(getContext()) ? MainActivity.getGlobal().getResources().getColor(R.color.colorWhite) : MainActivity.getGlobal().getResources().getColor(R.color.colorSorme));
        } else {
            ((TextView) parent.findViewById(R.id.txtLeftFooter)).setTextColor(MainActivity.getGlobal().getResources().getColor(R.color.colorWhite));
            ((TextView) parent.findViewById(R.id.txtRightFooter)).setTextColor(mLocalData.getDarkThemeStatus(getContext()) ? MainActivity.getGlobal().getResources().getColor(R.color.colorWhite) : MainActivity.getGlobal().getResources().getColor(R.color.colorSorme));
        }
    }

    /**
     * Back closes an open dialog first and resets Type to the type selected in the footer.
     * Only when no dialog is showing does it go back to FragBabyName.
     */
    @Override
    public void mBackPressed() {
        if (isShowDialog) {
            hideDialog();
            // An enabled right footer means the left item was chosen, which the left handler pairs
            // with "boy". A disabled right footer means "girl".
            Type = parent.findViewById(R.id.txtRightFooter).isEnabled() ? "boy" : "girl";

        } else
            MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragBabyName(), R.anim.slide_in_up, R.anim.slide_in_down);
    }

    /**
     * Part of IGetType. FragName passes this object to the view model and uses getLetter() for its
     * list adapter.
     */
    @Override
    public String getType() {
        return Type;
    }

    @Override
    public String getLetter() {
        return letter;
    }
}
