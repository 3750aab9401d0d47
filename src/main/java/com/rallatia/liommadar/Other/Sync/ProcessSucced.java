/*
 * Interface with one no-argument callback method, succeed, for process completion.
 */
package com.rallatia.liommadar.Other.Sync;

public interface ProcessSucced {
    void succeed();
}
