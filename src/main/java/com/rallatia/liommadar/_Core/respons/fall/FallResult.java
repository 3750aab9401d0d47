/*
 * Wraps a list of FallObject entries behind a single getter.
 */
package com.rallatia.liommadar._Core.respons.fall;

import java.util.List;

public class FallResult {
    List<FallObject>list;

    public List<FallObject> getList() {
        return list;
    }
}
