/*
 * A LiveData of the group list that also holds the Disposable of the load currently filling it.
 */
package com.fenvivan.fenvivan.groups;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;

/** The group list, and the load that fills it. */
public class GroupRepository extends MutableLiveData<List<Group>> {

    public Disposable loadTask;
}
