/*
 * A single row view, inflated from rel_eye, that AdapterEye binds in one of three modes. In modes
 * 0 and 1 it picks the father's or the mother's eye colour. It registers its image in
 * FragEyeColor's views list, stores a click in InfoFatherMother and asks the adapter to redraw
 * with the new selection. Whenever a picker row redraws and both labels are set, it calls
 * FragEyeColor.Computing with itself as the IComputing callback, and succeed opens
 * FragBabyEyeColor. In mode 2 it shows only a colour, its percentage and an animated progress bar.
 */
package com.rallatia.liommadar.Main.Tools.EyeColor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.Main.Tools.EyeColor.BabyColor.FragBabyEyeColor;
import com.rallatia.liommadar.Main.Tools.EyeColor.FatherMotherColor.FragEyeColor;
import com.rallatia.liommadar.Main.Tools.EyeColor.FatherMotherColor.IComputing;
import com.rallatia.liommadar.Main.Tools.EyeColor.FatherMotherColor.InfoFatherMother;
import com.rallatia.liommadar.Main.Tools.EyeColor.FatherMotherColor.ProgressBarAnimation;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;

import java.util.ArrayList;
import java.util.List;

public class RelEye extends RelativeLayout implements IComputing {
    FragEyeColor parentt;
    InfoFatherMother infoFatherMother;
    int choose;
    /**
     * Holds the father and mother images handed to the shared-element transition in succeed.
     */
    List<View> views = new ArrayList<>();
    public RelEye(Context context, FragEyeColor parentt , InfoFatherMother infoFatherMother) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_eye, this, true);
        this.parentt=parentt;
        this.infoFatherMother=infoFatherMother;
    }
    public void onStartFMEyes(ModelEye modelEye, AdapterEye moAdapterFather, int position ,int choose ,int selected){
        this.choose=choose;
        ((TextView) findViewById(R.id.txtColor)).setText(modelEye.getTxtColor());
        ((TextView) findViewById(R.id.txtNumPercent)).setText(modelEye.getPercent().replace("%",""));
        ((ImageView) findViewById(R.id.imgIcon)).setImageResource(modelEye.getImg());
        (  findViewById(R.id.txtColor)).setBackground(Setting.setBackWithStroke(getContext(),modelEye.getColor(), Color.parseColor("#FFFFFF"),MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));
        (  findViewById(R.id.relPercent)).setBackground(Setting.setBackWithStroke(getContext(),modelEye.getColor(), Color.parseColor("#FFFFFF"),MainActivity.getGlobal().getResources().getDimension(R.dimen._50sdp)));
        // Only the selected row is coloured. In picker modes the other rows get a white ring and
        // setBackGround("", null, -1), whose default branch resets the label to its unselected
        // look.
        if (position == selected){
            setBackGround(modelEye.getTxtColor(), findViewById(R.id.imgBackWhite),choose);
        }else {
            if (choose!=2){
                (findViewById(R.id.imgBackWhite)).setBackground(Setting.setBackWithStroke(getContext(),  Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF"),MainActivity.getGlobal().getResources().getDimension(R.dimen._50sdp)));
                setBackGround("",null,-1);
            }
        }
        if (choose==0 ||choose==1){
            // The first six binds append, filling father slots 0–2 and mother slots 3–5. Once six
            // views are held, later binds overwrite slot position in mode 0 or slot position+3 in
            // mode 1, which matches the transition names set by AdapterEye.
            if (parentt.views.size()!=6){
                parentt.views.add(findViewById(R.id.relImg));
            }else {
                if (choose==0){
                    parentt.views.set(position,findViewById(R.id.relImg));

                }else {
                    parentt.views.set(position+3,findViewById(R.id.relImg));

                }
            }
        }
        if (choose==0||choose==1) {
            ((ProgressBar) findViewById(R.id.prPercent)).setProgress(0);
            (findViewById(R.id.relParent)).setOnClickListener(view -> {
                if (choose==0) {
                    infoFatherMother.setFatherEye(modelEye.getTxtColor(), modelEye.getColor(),modelEye.getImg());
                    parentt.setTransitionFather(position);
                }

                else {
                    infoFatherMother.setMotherEye(modelEye.getTxtColor(), modelEye.getColor(),modelEye.getImg());
                    parentt.setTransitionMother(position+3);
                }
                moAdapterFather.notifyData(position);
            });
        }
        else {
            // In result mode the percentage circle is shown and the bar colour follows the row
            // index, matching the brown, green, blue order of setBabyList.
            findViewById(R.id.relPercent).setVisibility(VISIBLE);
            if (position==0) {
                ColorPercentPR("#bd6a17",modelEye);
            }
            else if (position==1){
                ColorPercentPR("#17bd79",modelEye);
            }else {
                ColorPercentPR("#296ccc",modelEye);
            }
            findViewById(R.id.imgIcon).setPadding((int)MainActivity.getGlobal().getResources().getDimension(R.dimen._8sdp),
                    (int)MainActivity.getGlobal().getResources().getDimension(R.dimen._8sdp),
                    (int)MainActivity.getGlobal().getResources().getDimension(R.dimen._8sdp),
                    (int)MainActivity.getGlobal().getResources().getDimension(R.dimen._8sdp));
        }
    }
    /**
     * Here position carries the mode: 0 stores the ring colour as the father's background, 1
     * stores it as the mother's, and -1 reaches only the default branch. Computing is requested on
     * every call once both labels are non-empty, including the reset calls from unselected rows.
     */
    public void setBackGround(String str , ImageView view,int position){
        if (!infoFatherMother.fatherEye.equals("") && !infoFatherMother.motherEye.equals("")){
            parentt.Computing(this);
        }
        ( (TextView) findViewById(R.id.txtColor)).setTextColor(Color.parseColor("#FFFFFF"));
        switch (str){
            case "قهوه ای و مشکی":
                view.setBackground(Setting.setBackWithStroke(getContext(),Color.parseColor("#bd6a17"), Color.parseColor("#bd6a17"),MainActivity.getGlobal().getResources().getDimension(R.dimen._50sdp)));
                setBackFM(position,Color.parseColor("#bd6a17"));
                break;
            case "آبی":
                view.setBackground(Setting.setBackWithStroke(getContext(), Color.parseColor("#296ccc"), Color.parseColor("#296ccc"),MainActivity.getGlobal().getResources().getDimension(R.dimen._50sdp)));
                setBackFM(position,Color.parseColor("#296ccc"));

                break;
            case "سبز":
                view.setBackground(Setting.setBackWithStroke(getContext(),Color.parseColor("#17bd79"), Color.parseColor("#17bd79"),MainActivity.getGlobal().getResources().getDimension(R.dimen._50sdp)));
                setBackFM(position,Color.parseColor("#17bd79"));
                break;
            default:
                (  findViewById(R.id.txtColor)).setBackground(Setting.setBackWithStroke(getContext(), Color.parseColor("#ffe0b9"), Color.parseColor("#FFFFFF"),MainActivity.getGlobal().getResources().getDimension(R.dimen._50sdp)));
                ( (TextView) findViewById(R.id.txtColor)).setTextColor(Color.parseColor("#2c3964"));

                break;
        }
    }

    public void ColorPercentPR(String color, ModelEye modelEye){
        ((ProgressBar)(findViewById(R.id.prPercent))).getProgressDrawable().setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN);
        // Animates from 0 to the integer percent over one second; "19%", for example, animates to
        // 19. A value that is not an integer after removing '%' makes parseInt throw.
        ProgressBarAnimation anim = new ProgressBarAnimation((ProgressBar)(findViewById(R.id.prPercent)), 0, Integer.parseInt(modelEye.getPercent().replace("%","")));
        anim.setDuration(1000);
        (findViewById(R.id.prPercent)).startAnimation(anim);
    }
    public void setBackFM(int position, int backgroundColor){
        if (position ==0){
            infoFatherMother.setBackFather(backgroundColor);
        }else{
            infoFatherMother.setBackMother(backgroundColor);
        }

    }

    /**
     * father and mother are indexes into parentt.views (0–2 and 3–5). Their transition names are
     * passed on so the parent images in FragBabyEyeColor can be the targets of the shared-element
     * transition. Below Lollipop a slide animation is used instead.
     */
    @Override
    public void succeed(int father,int mother) {
        views.add(parentt.views.get(father));
        views.add(parentt.views.get(mother));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            MainActivity.getGlobal().FinishFragStartFrag_ShareElement(new FragBabyEyeColor().getInfoEyeColor(infoFatherMother).setTransition(parentt.views.get(father).getTransitionName(),parentt.views.get(mother).getTransitionName()), views, R.transition.transition_bound_transform);
        }else {
            MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragBabyEyeColor().getInfoEyeColor(infoFatherMother), R.anim.slide_in_up, R.anim.slide_in_down);

        }
    }
}
