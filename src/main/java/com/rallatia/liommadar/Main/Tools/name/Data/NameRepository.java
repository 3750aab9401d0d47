/*
 * Fetches pages of child names from the server through the global Presenter and publishes them on
 * one LiveData that grows page by page. Each getListFromServer call sends either a plain request,
 * built from the type and its first letter, or a suggestion request, built from the type and up to
 * four typed letters. Successful pages are appended to the list already held, an empty page resets
 * it to empty, and failures publish the numeric error code on a separate LiveData.
 */
package com.rallatia.liommadar.Main.Tools.name.Data;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.rallatia.liommadar.Main.Tools.name.CallBack.IGetType;
import com.rallatia.liommadar.Main.Tools.name.ModelListName;
import com.rallatia.liommadar._Core.IView;
import com.rallatia.liommadar._Core.Presenter;
import com.rallatia.liommadar._Core.requset.NAME.SuggestName;
import com.rallatia.liommadar._Core.requset.NAME.sendDataName;
import com.rallatia.liommadar._Core.respons.ResultName.ResultName;

import java.util.ArrayList;
import java.util.List;

public class NameRepository {
    /**
     * Created once and returned on every call, so observers keep receiving later pages without
     * subscribing again.
     */
    private MutableLiveData<List<ModelListName>> nameLiveData;
    private List<ModelListName> modelListNames;
    private SuggestName suggestName;
    private MutableLiveData<String> errorHandling;

    public LiveData<List<ModelListName>> getListFromServer(int PageNumber, IGetType getType, boolean isSuggest, String letters) {
        // The suggestion filter is built on the first call and rebuilt on every suggestion call
        // from the type and letters passed.
        if (nameLiveData == null) {
            nameLiveData=new MutableLiveData<>();
        }
        if (isSuggest || suggestName == null) {

            suggestName = new SuggestName();
            suggestName.setType(getType.getType());

            // Splits letters into single characters: "ab" gives word1 "a", word2 "b" and empty
            // word3 and word4, and characters after the fourth are dropped.
            suggestName.setWord1(letters.length() > 0 ? letters.substring(0, 1) : "");
            suggestName.setWord2(letters.length() > 1 ? letters.substring(1, 2) : "");
            suggestName.setWord3(letters.length() > 2 ? letters.substring(2, 3) : "");
            suggestName.setWord4(letters.length() > 3 ? letters.substring(3, 4) : "");

        }
        if (errorHandling==null){
            errorHandling=new MutableLiveData<>();
        }

        // Non-suggest requests send the type with only the first character of getLetter(),
        // suggestion requests send the filter built above, and the page number goes as a string.
        Presenter.get_global().PostAction(new IView<ResultName>() {
            @Override
            public void SendRequest() {

            }

            @Override
            public void OnSucceed(ResultName data) {
                // An empty page replaces everything already held with an empty list rather than
                // just ending the paging.
                if (data.getList().isEmpty()){
                    nameLiveData.setValue(new ArrayList<>());
                }else {
                    // A new list is built instead of mutating the held one, so the LiveData
                    // receives a new instance; 20 held plus 20 received publishes 40.
                    modelListNames = new ArrayList<>();
                    modelListNames.addAll(nameLiveData.getValue() == null ? new ArrayList<>() : nameLiveData.getValue());
                    modelListNames.addAll(data.getList());
                    nameLiveData.setValue(modelListNames);
                }
            }

            @Override
            public void OnError(String message, int code) {
               // Only the code is published, and the message is dropped.
               errorHandling.setValue(String.valueOf(code));
            }
        }, "pragnecy", isSuggest ? "suggest_childName" : "childName", String.valueOf(PageNumber), isSuggest ? suggestName : new sendDataName(getType.getType(), getType.getLetter().charAt(0) + ""), ResultName.class);

        return nameLiveData;
    }

    /**
     * Returns null until getListFromServer has run once.
     */
    public MutableLiveData<String> getErrorHandling() {
        return errorHandling;
    }
}
