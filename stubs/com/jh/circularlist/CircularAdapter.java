// Stand-in for the circular list library's adapter (com.jh.circularlist.CircularAdapter), which no
// registry serves. A subclass answers how many items there are and the view of each; a
// CircularListView lays those views on its circle and lays them out again on notifyItemChange.
package com.jh.circularlist;

import android.view.View;

public abstract class CircularAdapter {
    private CircularListView listView;

    public abstract int getCount();

    public abstract View getItemAt(int position);

    public void notifyItemChange() {
        if (listView != null)
            listView.reloadItems();
    }

    void setListView(CircularListView listView) {
        this.listView = listView;
    }
}
