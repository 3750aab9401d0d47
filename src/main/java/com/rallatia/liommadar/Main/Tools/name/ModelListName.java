/*
 * Holds one name entry with its meaning, rishe, tag, letters, type, state and recommender, plus an
 * isOpen flag. It also supplies the DiffUtil callback that FragName's list adapter uses to compare
 * entries by id and content.
 */
package com.rallatia.liommadar.Main.Tools.name;

import androidx.recyclerview.widget.DiffUtil;

public class ModelListName {

    private String name, meaning, rishe,tag, recommender,letters,type;
    /**
     * No constructor sets id, so it stays 0 until setId is called.
     */
    private int id,state;
    private boolean isOpen;

    /**
     * Leaves recommender null, but getRecommender still returns an empty string for it.
     */
    public ModelListName( String name, String meaning, String rishe, String tag, int state,String letters,String type) {
        this.name = name;
        this.meaning = meaning;
        this.rishe = rishe;
        this.tag = tag;
        this.letters=letters;
        this.state = state;
        this.type = type;
    }

    public ModelListName() {
    }

    public ModelListName(String name, String meaning, String rishe, String tag,String recommender,String letters, int state,String type) {
        this.name = name;
        this.meaning = meaning;
        this.rishe = rishe;
        this.tag = tag;
        this.recommender=recommender;
        this.letters=letters;
        this.state = state;
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public String getRishe() {
        return rishe;
    }

    public void setRishe(String rishe) {
        this.rishe = rishe;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Both the getter and the setter turn null into an empty string, so callers never get null
     * from here.
     */
    public String getRecommender() {
        return recommender==null?"":recommender;
    }

    public void setRecommender(String recommender) {
        this.recommender = recommender==null?"":recommender;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public static DiffUtil.ItemCallback<ModelListName> itemNameCallBackUtils = new DiffUtil.ItemCallback<ModelListName>() {
        @Override
        public boolean areItemsTheSame( ModelListName oldItem,  ModelListName newItem) {
            // Items match by id alone, so all entries never given an id count as the same item (id
            // 0).
            return oldItem.getId()==newItem.getId();
        }

        @Override
        public boolean areContentsTheSame( ModelListName oldItem,  ModelListName newItem) {
            // Calls equals on the old item's name, meaning, rishe and type, so these must be
            // non-null. Tag, letters, state, recommender and isOpen are not compared, so a change
            // to only those fields is not reported as a content change.
            return oldItem.getName().equals(newItem.getName())
                    &&oldItem.getMeaning().equals(newItem.getMeaning())
                    &&oldItem.getRishe().equals(newItem.getRishe())
                    &&oldItem.getType().equals(newItem.getType())
                    &&oldItem.getId()==newItem.getId();
        }
    };
}
