/*
 * Builds the entertainment landing screen. It configures the shared header and footer, loads game
 * and article hobby items and their saved copies from the database, and seeds both tables from
 * bundled offline data when a type has no rows. The menu grid shown comes from OffLineData and
 * depends on whether a package exists; it does not use the four loaded lists. Back returns to the
 * main screen.
 */
package com.rallatia.liommadar.Main.Data.EntertainmentNew;

import android.content.ContentValues;
import android.view.View;

import com.rallatia.liommadar.Main.Data.Entertaiment.Game.GameAssets;
import com.rallatia.liommadar.Main.Main.FragMain;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomAdapter;
import com.rallatia.liommadar.Setting.CustomClasses.CustomFragment;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.DB.dbResults;
import com.rallatia.liommadar._Core.DB.mDataBase;
import com.rallatia.liommadar._Core.respons.HobbiesV2.Hobbies_V2;
import com.rallatia.liommadar._OfflineData.OffLineData;

import ir.metrix.Metrix;

import java.util.ArrayList;
import java.util.List;

public class FragEntertainmentNew extends CustomFragment {

    /**
     * The four lists are filled by DataBaseAccess in start; modelGames and modelArticle are
     * replaced by bundled data when they come back empty.
     */
    List<Hobbies_V2> modelGames = new ArrayList<>();
    List<Hobbies_V2> modelArticle = new ArrayList<>();
    List<Hobbies_V2> modelSavesGames = new ArrayList<>();
    List<Hobbies_V2> modelSavesArticle = new ArrayList<>();

    @Override
    public int layout() {
        return R.layout.frag_entertainment_new;
    }

    @Override
    public void onCreateMyView() {
        start();
    }

    private void start() {
        // Records an analytics event with Metrix each time the screen is built.
        Metrix.newEvent("zdlyt");
        nValue.getGlobal().setFooterStart("Entertainment");
        MainActivity.getGlobal().setHeaderForMainPage("entertainment", "", "شاد، رفع استرس، آرامش بخش...",null);
        MainActivity.getGlobal().setHeaderAndFooter(true,"", true);
        // Hides one view of the main activity while this screen is shown.
        MainActivity.getGlobal().findViewById(R.id.relLeft3).setVisibility(View.GONE );

        new DataBaseAccess().setHobbiesV2(getContext(),modelGames,"game",false);
        new DataBaseAccess().setHobbiesV2(getContext(),modelArticle,"article",false);
        // The saved lists are loaded before seeding, because createOfflineLists writes the saved
        // table only when these are empty.
        new DataBaseAccess().setHobbiesV2Saves(getContext(),modelSavesGames,"game",false);
        new DataBaseAccess().setHobbiesV2Saves(getContext(),modelSavesArticle,"article",false);

        if (modelGames.isEmpty()){
            createOfflineLists("game");
        }
        if (modelArticle.isEmpty()){
            createOfflineLists("article");
        }

        setRecyclerView();
    }

    /**
     * Builds the menu grid on five columns. With a package, position 0 spans 5, positions 1 and 2
     * take 3 and 2, and positions 3 and 4 take 2 and 3, so each row sums to 5. Without a package,
     * positions 0 and 1 take 3 and 2, and positions 2 and 3 take 2 and 3. All later positions span
     * the full width.
     */
    private void setRecyclerView() {
        // GameAssets.setHeight runs before any row is created.
        new GameAssets(getContext()).setHeight();

        new CustomAdapter.RecyclerBuilder<>(getContext(), parent.findViewById(R.id.recyclerViewEntertainment),
                new OffLineData().getEntertainmentList(nValue.getGlobal().isPackageExist()))
                .setView(() -> new RelEntertainmentNew(getContext()))
                .setBind((position, items, holder, payloads, context) -> {
                    // Each row gets its position and the list size as well as its item.
                    holder.onStart(items.get(position),position,items.size());
                })
                .spanSize(true, 5, position -> {
                  if (nValue.getGlobal().isPackageExist()){
                      if (position == 0) {
                          return 5;
                      } else if (position == 1 || position == 4) {
                          return 3;
                      } else if (position == 2 || position == 3) {
                          return 2;
                      } else {
                          return 5;
                      }
                  }else{
                      if (position == 0 || position == 3) {
                          return 3;
                      } else if (position == 1 || position == 2) {
                          return 2;
                      } else {
                          return 5;
                      }
                  }

                }).build();
    }

    /**
     * Seeds one type from bundled data when its loaded list is empty. Each bundled item goes to
     * tbl_hobby_v2; it also goes to tbl_hobby_save only if the saved list loaded for that type was
     * empty. Types other than "game" and "article" do nothing.
     */
    private void createOfflineLists(String type) {
        switch (type) {
            case "game":
                if (modelGames.isEmpty()) {
                    modelGames = new OffLineData().gamesList();
                    for (int i = 0; i < modelGames.size(); i++) {
                        saveInDB(modelGames.get(i));
                        if (modelSavesGames.isEmpty()){
                            saveInDBSaveHobbies(modelGames.get(i));
                        }
                    }
                }
                break;
            case "article":
                if (modelArticle.isEmpty()) {
                    modelArticle = new OffLineData().articleListV2();
                    for (int i = 0; i < modelArticle.size(); i++) {
                        saveInDB(modelArticle.get(i));
                        if (modelSavesArticle.isEmpty()){
                            saveInDBSaveHobbies(modelArticle.get(i));
                        }
                    }
                }
                break;
        }

    }

    /**
     * Upserts one item by id into tbl_hobby_v2: it checks for an existing row, then updates or
     * inserts the full set of columns, passing no result callback.
     */
    private void saveInDB(Hobbies_V2 model) {
        mDataBase mDataBase = new mDataBase(getContext());
        mDataBase.createDB();
        boolean isExist = mDataBase.checkIfExists("tbl_hobby_v2", mDataBase.ColID, "" + model.getId(),-1);
        ContentValues values;
        values = new ContentValues();
        values.put(mDataBase.ColID, model.getId());
        values.put(mDataBase.ColIimg, model.getImg());
        values.put(mDataBase.ColBookmark, model.getBookmark());
        values.put(mDataBase.ColPrice, model.getPrice());
        values.put(mDataBase.ColIsNew, model.getIsNew());
        values.put(mDataBase.ColIS_Buy, model.getBought());
        values.put(mDataBase.ColVip, model.getVip());
        values.put(mDataBase.ColTitle, model.getTitle());
        values.put(mDataBase.ColDesc, model.getText());
        values.put(mDataBase.ColLink, model.getLink());
        values.put(mDataBase.ColSImage, model.getImage());
        values.put(mDataBase.ColShare, model.getTextShare());
        values.put(mDataBase.ColType, model.getType());
        values.put(mDataBase.ColTag, model.getTab());
        values.put(mDataBase.ColNameOwner, model.getNameOwner());
        values.put(mDataBase.ColImgOwner, model.getImgOwner());
        values.put(mDataBase.ColshareText, model.getShareText());
        values.put(mDataBase.ColPreview, model.getPreview());
        if (isExist) {
            mDataBase.update("tbl_hobby_v2",values, mDataBase.ColID, String.valueOf(model.getId()),null);
        } else {
            mDataBase.insert("tbl_hobby_v2", values,null );
            mDataBase.close();
        }
        mDataBase.close();
    }

    /**
     * Same upsert as saveInDB but into tbl_hobby_save, and without the share-text column.
     */
    private void saveInDBSaveHobbies(Hobbies_V2 model) {
        mDataBase mDataBase = new mDataBase(getContext());
        mDataBase.createDB();
        boolean isExist = mDataBase.checkIfExists("tbl_hobby_save", mDataBase.ColID, "" + model.getId(),-1);
        ContentValues values;
        values = new ContentValues();
        values.put(mDataBase.ColID, model.getId());
        values.put(mDataBase.ColIimg, model.getImg());
        values.put(mDataBase.ColBookmark, model.getBookmark());
        values.put(mDataBase.ColPrice, model.getPrice());
        values.put(mDataBase.ColIsNew, model.getIsNew());
        values.put(mDataBase.ColIS_Buy, model.getBought());
        values.put(mDataBase.ColVip, model.getVip());
        values.put(mDataBase.ColTitle, model.getTitle());
        values.put(mDataBase.ColDesc, model.getText());
        values.put(mDataBase.ColLink, model.getLink());
        values.put(mDataBase.ColSImage, model.getImage());
        values.put(mDataBase.ColShare, model.getTextShare());
        values.put(mDataBase.ColType, model.getType());
        values.put(mDataBase.ColTag, model.getTab());
        values.put(mDataBase.ColNameOwner, model.getNameOwner());
        values.put(mDataBase.ColImgOwner, model.getImgOwner());
        values.put(mDataBase.ColPreview, model.getPreview());
        if (isExist) {
            mDataBase.update("tbl_hobby_save",values, mDataBase.ColID, String.valueOf(model.getId()), new dbResults() {
                @Override
                public void onSuccessed() {
                }
                @Override
                public void onError() {
                }
            });
        } else {
            mDataBase.insert("tbl_hobby_save", values, new dbResults() {
                @Override
                public void onSuccessed() {

                }

                @Override
                public void onError() {

                }
            });
            mDataBase.close();

        }
        mDataBase.close();
    }

    /**
     * Runs the base back handling, records "game" as the previous page, then replaces this screen
     * with FragMain.
     */
    @Override
    public void mBackPressed() {
        super.mBackPressed();
        nValue.getGlobal().setPrevPage("game");
        MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
    }
}
