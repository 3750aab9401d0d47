/*
 * Callback passing a RecyclerView and item count for scrolling.
 */
package com.rallatia.liommadar.Setting;

import androidx.recyclerview.widget.RecyclerView;

public interface IScrollToEnd {
    void scrollToEnd(RecyclerView recyclerView, int numberItem);
}
