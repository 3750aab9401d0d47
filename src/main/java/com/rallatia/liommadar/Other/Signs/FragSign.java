/*
 * Builds a screen that lists signs in five groups through AdapterMainSign. When the view is
 * created, style themes the views and calls setLists, which first runs onDBCheck. onDBCheck loads
 * each group from the database, fills any empty group from OffLineData defaults, and marks signs
 * as checked from tagged entries, saving each change through setOfflineNewSign. The group fields
 * are shared state that onDBCheck may replace with new lists, so they are read only after it
 * returns. The back icon and the back press both lead to FragMain, in one case after a snackbar
 * and a delay.
 */
package com.rallatia.liommadar.Other.Signs;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Main.FragMain;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.IAnimationEnd;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.DB.dbResults;
import com.rallatia.liommadar._Core.DB.mDataBase;
import com.rallatia.liommadar._Core.requset.Sign.SignList;
import com.rallatia.liommadar._OfflineData.OffLineData;

import ir.metrix.Metrix;

import java.util.ArrayList;
import java.util.List;

public class FragSign extends mFragment implements View.OnClickListener {
    View parent;
/**
 * These are the sign groups, filled from the database by type key in onDBCheck. Any group can be
 * replaced by an offline default list when nothing is stored for it.
 */
List<ModelSign> beforePeriods = new ArrayList<>();
List<ModelSign> nowPeriods = new ArrayList<>();
List<ModelSign> signPsychics = new ArrayList<>();
List<ModelSign>Secretions = new ArrayList<>();
List<ModelSign> others = new ArrayList<>();
/**
 * Holds the tagged entries loaded by setSignWithTag. checkTag matches each entry's name against a
 * sign's image and its tag against a group filter.
 */
List<SignList> signLists = new ArrayList<>();
List<ModelSign> modelSignsAll = new ArrayList<>();

RecyclerView recyclerView;
AdapterMainSign adapterMainSign;
/**
 * Set through isFromDrawr. When true, a back press skips the snackbar and the delayed return.
 */
boolean isFromDrawer;
public FragSign(){}

/**
 * Returns this so the flag can be set while the fragment is created, as in new
 * FragSign().isFromDrawr(true).
 */
public FragSign isFromDrawr(boolean isFromDrawr)
{
    this.isFromDrawer = isFromDrawr;
    return this;
}
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.frag_sign,container , false);
        style();
        // Records an analytics event through Metrix each time the view is created.
        Metrix.newEvent("whwmr");
        return parent;
    }

    private void style() {
        ImageView imgBack = parent.findViewById(R.id.imgBack);
        // The icon is tinted white when the stored dark-theme flag is set and #253858 otherwise.
        imgBack.setColorFilter(Color.parseColor(mLocalData.getDarkThemeStatus(getContext())?"#FFFFFF":"#253858"));

        View imgFadeTop = parent.findViewById(R.id.imgFadeTop);
        // The fade runs from #263564 in dark mode, or #FFE7DA otherwise, to transparent.
        imgFadeTop.setBackground(Setting.setBackGradiantFullRadTB(getContext(), Color.parseColor(mLocalData.getDarkThemeStatus(getContext())?"#263564":"#FFE7DA"), android.R.color.transparent, 0));

        TextView txtSign = (TextView) parent.findViewById(R.id.txtSign);
        Setting.setTypeFace(txtSign);

        TextView txtTitleSign = (TextView) parent.findViewById(R.id.txtTitleSign);
        Setting.setTypeFace(txtTitleSign);

        // The stored name is put in front of the fixed title text.
        txtTitleSign.setText(mLocalData.getName(getContext()) + "،تو دوره قاعدگیت کدوم یکی از این نشونه هارو داری؟");
        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
        recyclerView = (RecyclerView) parent.findViewById(R.id.recyclerViewMainSign);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // setLists finishes its database checks before it returns, so the adapter receives the
        // five groups already loaded and tagged.
        adapterMainSign = new AdapterMainSign(setLists());
        recyclerView.setAdapter(adapterMainSign);
        adapterMainSign.notifyDataSetChanged();



        parent.findViewById(R.id.imgBack).setOnClickListener(this);
    }

    /**
     * Returns five groups in a fixed order, which matches AdapterMainSign's fixed count. onDBCheck
     * must run first because it can swap the group fields for new lists.
     */
    public List<ModelMainSigns> setLists()
    {

        onDBCheck();
        List<ModelMainSigns> list = new ArrayList<>();
        list.add(new ModelMainSigns("علائم قبل از پریود", beforePeriods));
        list.add(new ModelMainSigns("علائم دوران پریود", nowPeriods));
        list.add(new ModelMainSigns("نشانه های روانی", signPsychics));
        list.add(new ModelMainSigns("ترشحات واژن", Secretions));
        list.add(new ModelMainSigns("دیگر نشانه ها", others));


        return list;
    }

    @Override
    public void mBackPressed() {
        // When the stored signs flag is set and the screen was not opened from the drawer, a
        // snackbar shows for 3000 ms and the move to FragMain waits 2500 ms on the main looper.
        // Otherwise FragMain replaces this fragment at once, with the same slide animations.
        if (mLocalData.getSigns(MainActivity.getGlobal()) &&!isFromDrawer)
        {
            MainActivity.getGlobal().showSnackBar("normal","از الان به بعد میتونی از طریق منو ب این صفحه بیای",3000);
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragMain(), R.anim.slide_in_up, R.anim.slide_in_down);

                }
            },2500);
        }else {
            MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragMain(), R.anim.slide_in_up, R.anim.slide_in_down);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();


        if (id == R.id.imgBack)
        {
            // The back action runs only in the callback after the press animation ends.
            Setting.OnAnimationEnd(mAnimation.PressClick(view), new IAnimationEnd() {
                @Override
                public void TheEnd() {

                    mBackPressed();

                }
            });
        }


    }
    /**
     * Loads the five groups by type key and then the tagged entries, before any seeding or
     * tagging, since checkTag compares every group against signLists.
     */
    private void onDBCheck() {

        new DataBaseAccess().setNewSign(getContext(), beforePeriods, "before", false);
        new DataBaseAccess().setNewSign(getContext(), nowPeriods, "now", false);
        new DataBaseAccess().setNewSign(getContext(), signPsychics, "psychic", false);
        new DataBaseAccess().setNewSign(getContext(), Secretions, "secretions", false);
        new DataBaseAccess().setNewSign(getContext(), others, "other", false);

        new DataBaseAccess().setSignWithTag(getContext(), signLists);

        // When a group has nothing stored yet, seed it from the offline defaults and save them
        if (beforePeriods.size() == 0) {

            // Assigning a new list to the field is why setLists must read the fields only after
            // this method returns.
            beforePeriods = new OffLineData().setBeforePeriodSign();
            for (int i = 0; i < beforePeriods.size(); i++) {

                setOfflineNewSign(getContext(), beforePeriods.get(i));

            }

        }
        // Tagging runs on loaded and seeded groups alike. Before-period signs match only tag pms
        // and period signs only tag period, while the other three groups use all.
        checkTag(beforePeriods, "pms");


        if (nowPeriods.size() == 0)
        {
            nowPeriods = new OffLineData().setNowPeriodSign();
            for (int i = 0; i < nowPeriods.size(); i++) {

                setOfflineNewSign(getContext(), nowPeriods.get(i));

            }
        }
        checkTag(nowPeriods, "period");


        if (signPsychics.size() == 0)
        {
            signPsychics = new OffLineData().setPsychicSign();
            for (int i = 0; i < signPsychics.size(); i++) {

                setOfflineNewSign(getContext(), signPsychics.get(i));

            }
        }
        checkTag(signPsychics, "all");


        if (Secretions.size() == 0)
        {
            Secretions = new OffLineData().setSecretionsSign();
            for (int i = 0; i < Secretions.size(); i++) {

                setOfflineNewSign(getContext(), Secretions.get(i));

            }
        }
        checkTag(Secretions, "all");


        if (others.size() == 0)
        {
            others = new OffLineData().setOtherSign();
            for (int i = 0; i < others.size(); i++) {

                setOfflineNewSign(getContext(), others.get(i));

            }
        }

        checkTag(others, "all");
    }
    // Marks signs as checked when a tagged entry with the same image name and tag exists
    private void checkTag(List<ModelSign> modelSigns, String Filt)
    {

        // Every tagged entry is compared with every sign, so the work is the product of the two
        // sizes, and an empty signLists leaves the group untouched. For example, an entry whose
        // name equals a sign's image and whose tag is pms checks that sign in the before-period
        // group only.
        if (!signLists.isEmpty()) {

            for (int i = 0; i < signLists.size(); i++) {
                for (int j = 0; j < modelSigns.size(); j++) {

                    if (signLists.get(i).getName().equals(modelSigns.get(j).getImage()) && signLists.get(i).getTag().equals(Filt)) {

                        modelSigns.get(j).setCheck(1);

                        // Each match is saved at once, so a sign matched by two entries is written
                        // twice with the same values.
                        setOfflineNewSign(getContext(), modelSigns.get(j));


                    }

                }

            }
        }
    }

    /**
     * Writes the sign's title, icon, check state, type and image. The id is never written and
     * serves only as the row key.
     */
    public void setOfflineNewSign(Context context , ModelSign modelSign)
    {
        mDataBase db = new mDataBase(context);
        db.createDB();
        ContentValues cv = new ContentValues();
        cv.put(mDataBase.ColTitle,modelSign.getTitle());
        cv.put(mDataBase.ColIimg,modelSign.getIcon());
        cv.put(mDataBase.ColCheck,modelSign.getCheck());
        cv.put(mDataBase.ColType,modelSign.getType());
        cv.put(mDataBase.ColImage,modelSign.getImage());



        // An existing row with the model's id is updated. Otherwise a new row is inserted and, on
        // success, db.getId() is stored on the model so that its next save looks up that id.
        if (db.checkIfExists("new_sign_tbl",mDataBase.ColID,String.valueOf(modelSign.getId()),-1))
        {

            db.update("new_sign_tbl" ,cv, mDataBase.ColID,String.valueOf(modelSign.getId()), null);

        }
        else {
            db.insert("new_sign_tbl", cv, new dbResults() {
                @Override
                public void onSuccessed() {
                    modelSign.setId(db.getId());
                }

                @Override
                public void onError() {

                }
            });
        }
        db.close();

    }
}
