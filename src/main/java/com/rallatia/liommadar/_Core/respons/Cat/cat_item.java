package com.rallatia.liommadar._Core.respons.Cat;

/**
 * Only getters are exposed, so unassigned ints read 0 and unassigned strings read null.
 */
public class cat_item {
   int  id, count;
   String text, icon,banner;


    public int getId() {
        return id;
    }

    public int getCount() {
        return count;
    }

    public String getText() {
        return text;
    }

    public String getIcon() {
        return icon;
    }

    public String getBanner() {
        return banner;
    }
}
