/*
 * Routes the group fragment's LiveData updates and Rx results through one class, picking the
 * reaction by the action code given at construction. onChanged forwards to accept, so a LiveData
 * update and an Rx callback take the same path. Every branch touches views, so calls must arrive
 * on the main thread.
 */
package com.fenvivan.fenvivan.groups;

import android.view.View;
import android.widget.AbsListView;

import androidx.lifecycle.Observer;

import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.fenvivan.fenvivan.databinding.GroupBinding;

/**
 * The group fragment's callbacks: 0 the group list arrived, 1 the loading state changed, 2 the playlist load finished,
 * 3 it failed.
 */
public class GroupCallback implements Observer<Object>, Consumer<Object> {

    private final GroupFragment fragment;
    private final int action;

    public GroupCallback(GroupFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onChanged(Object value) {
        accept(value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object value) {
        GroupBinding binding = fragment.binding;
        switch (action) {
            case 0: {
                // A delivered list always ends the loading state, whatever started it.
                fragment.viewModel.loadingLiveData.setValue(Boolean.FALSE);
                boolean noPlaylist = GroupSettings.getCurrentPlaylist() == null;
                // Layout mode 0 uses the list; any other value, such as 1, uses the grid.
                AbsListView view = GroupSettings.getLayoutMode(fragment.mainActivity) == 0
                        ? binding.groupsList : binding.groupsGrid;
                // Without a playlist only the create-playlist view shows, not the empty text.
                view.setEmptyView(noPlaylist ? null : binding.groupsEmptyView);
                // The empty text starts hidden; the AdapterView shows it again only when the new
                // list is empty and a playlist exists.
                binding.groupsEmptyView.setVisibility(View.GONE);
                binding.playlistEmptyView.setVisibility(noPlaylist ? View.VISIBLE : View.GONE);
                fragment.adapter.clear();
                fragment.adapter.addAll((List<Group>) value);
                // The saved scroll state is applied after the items are added, because an empty
                // adapter would have nothing to scroll to.
                if (fragment.listState != null) {
                    view.onRestoreInstanceState(fragment.listState);
                }
                break;
            }
            case 1:
                // Showing the loading view is posted rather than done directly, so if a false
                // arrives before the post runs, removeCallbacks cancels it and the view never
                // appears.
                if ((Boolean) value) {
                    fragment.handler.post(fragment.showLoadingRunnable);
                } else {
                    fragment.handler.removeCallbacks(fragment.showLoadingRunnable);
                    binding.groupsLoadingView.setVisibility(View.GONE);
                }
                break;
            case 2:
                // A finished load hides the activity overlay and then rebuilds the groups from the
                // freshly loaded channels.
                fragment.mainActivity.binding.loadingView.root.setVisibility(View.GONE);
                fragment.refreshGroups();
                break;
            default:
                fragment.mainActivity.binding.loadingView.root.setVisibility(View.GONE);
                // Any other action code counts as a failure, and its value must be a Throwable, or
                // this cast throws ClassCastException.
                FirebaseCrashlytics.getInstance().recordException((Throwable) value);
        }
    }
}
