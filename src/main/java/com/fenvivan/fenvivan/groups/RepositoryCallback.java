/*
 * Puts a load's result into the repository LiveData. Any action other than 1 stores an empty list,
 * so observers always receive a list and never the error itself.
 */
package com.fenvivan.fenvivan.groups;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

/** Hands a group load's result to the repository: 0 an error (no groups), 1 the groups. */
public class RepositoryCallback implements Consumer<Object> {

    private final GroupRepository repository;
    private final int action;

    public RepositoryCallback(GroupRepository repository, int action) {
        this.repository = repository;
        this.action = action;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object value) {
        // LiveData.setValue must be called on the main thread, so the Rx chain has to deliver its
        // result there.
        repository.setValue(action == 1 ? (List<Group>) value : new ArrayList<>());
    }
}
