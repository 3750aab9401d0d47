/*
 * Keeps one NameRepository for the view model's lifetime and forwards name-list requests and error
 * lookups to it.
 */
package com.rallatia.liommadar.Main.Tools.name.Data;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.rallatia.liommadar.Main.Tools.name.CallBack.IGetType;
import com.rallatia.liommadar.Main.Tools.name.ModelListName;

import java.util.List;

public class NameViewModel extends ViewModel {

    private NameRepository repository;

    public NameViewModel() {
        repository = new NameRepository();
    }

    /**
     * Each call sends a new request, and the LiveData returned is the same instance every time.
     */
    public LiveData<List<ModelListName>> getListName(int PageNumber, IGetType getType,boolean isSuggest,String letters) {
        return repository.getListFromServer(PageNumber,getType,isSuggest,letters);
    }

    /**
     * Null until the first request has been made.
     */
    public LiveData<String> getErrorName(){
        return repository.getErrorHandling();
    }

    /**
     * Sends a request without returning the LiveData, for callers already observing the one from
     * getListName.
     */
    public void sendReq(int pageNumber, IGetType getType,boolean isSuggest,String letters){
        repository.getListFromServer(pageNumber,getType,isSuggest,letters);
    }
}
