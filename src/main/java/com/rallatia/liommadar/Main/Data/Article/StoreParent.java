/*
 * Three no-argument callbacks a listener implements: buy succeeded, buy failed, dialog hidden.
 */
package com.rallatia.liommadar.Main.Data.Article;

public interface StoreParent {
    void onSuccedBuy();

    void onErrorBuy();

    void onHideDialog();
}
