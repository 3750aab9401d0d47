/*
 * Callback reporting the index of the newly selected pager page.
 */
package com.rallatia.liommadar.Setting;

public interface OnViewPagerChanged {
    void onPageSelected(int position);
}
