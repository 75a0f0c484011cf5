/*
 * Base AndroidViewModel whose getMutableLiveData gives every call a new MutableLiveData.
 */
package com.evdanix.specialarea.ViewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class BaseViewModel extends AndroidViewModel {
    public static Map<Object, MutableLiveData> liveDataCache = new HashMap<>();
    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The type argument is ignored and nothing is cached, so two calls never share a LiveData and
     * T is fixed only by the caller's declared type.
     */
    @SuppressWarnings("unchecked")
    public <T> MutableLiveData<T> getMutableLiveData(final Type type) {
        return new MutableLiveData<>();
    }
}
