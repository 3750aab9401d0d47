/*
 * Holds an id, a count and three strings named text, icon and banner, all read through getters
 * only. Because the class implements Serializable, instances can be written with standard Java
 * serialization.
 */
package com.rallatia.liommadar._Core.respons.Cat;

import java.io.Serializable;

public class cat_item implements Serializable {
   /**
    * Being protected, these fields can be set by subclasses and by classes in the same package,
    * since no setters exist here.
    */
   protected int  id, count;
   protected String text, icon,banner;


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
