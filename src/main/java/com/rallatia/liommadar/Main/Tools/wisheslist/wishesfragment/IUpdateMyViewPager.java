/*
 * Callback the wish dialog calls with the saved wish's owner value.
 */
package com.rallatia.liommadar.Main.Tools.wisheslist.wishesfragment;

public interface IUpdateMyViewPager {
    public void update(int typePager);
}
