/*
 * Survives configuration changes while the fragment is recreated. Its repository and loading
 * LiveData are public and left unset here, so the fragment must assign them before using them.
 */
package com.fenvivan.fenvivan.groups;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/** Keeps the group list and the loading state across configuration changes. */
public class GroupViewModel extends AndroidViewModel {

    public GroupRepository repository;
    public MutableLiveData<Boolean> loadingLiveData;
    public final Application application;

    public GroupViewModel(Application application) {
        super(application);
        this.application = application;
    }
}
