/*
 * Shows a playlist's channel groups as a list or a grid, picked by GroupSettings.getLayoutMode (0
 * list, 1 grid), and routes taps to channel lists, long presses to a group menu and, in selection
 * mode, to select toggles. onCreateView builds the view binding by hand; onViewCreated wires
 * listeners, builds the adapter and makes GroupCallback observe the view model's repository and
 * loading LiveData. refreshGroups clears the groups, raises the loading flag and then either waits
 * for a local broadcast or runs a GroupDataSource on the IO scheduler with results on the main
 * thread. loadGroups, reached through checkParentalControl, runs a GroupLoader behind the
 * activity's loading overlay. onStop only clears adapter subscriptions, while onDestroyView
 * disposes them and the load and nulls binding, so code that touches binding must run between
 * onCreateView and onDestroyView.
 */
package com.fenvivan.fenvivan.groups;

import com.fenvivan.fenvivan.dialogs.CheckboxDialog;
import com.fenvivan.fenvivan.dialogs.OnlyPlayerWarningDialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvivan.fenvivan.databinding.LayoutLoadingBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import com.fenvivan.fenvivan.MainActivity;
import com.fenvivan.fenvivan.R;
import com.fenvivan.fenvivan.ChannelListActivity;
import com.fenvivan.fenvivan.PinDialogFragment;
import com.fenvivan.fenvivan.utils.AppUtils;
import com.fenvivan.fenvivan.playlists.SrcPlaylistActivity;
import com.fenvivan.fenvivan.playlists.XCPlaylistActivity;
import com.tencent.mmkv.MMKV;

import java.util.Set;
import java.util.concurrent.TimeUnit;

import settings.SettingsStore;

import io.reactivex.rxjava3.schedulers.Schedulers;

import com.fenvivan.fenvivan.databinding.GroupBinding;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenvivan.fenvivan.utils.DeviceUtils;

import androidx.core.content.ContextCompat;

import io.reactivex.rxjava3.core.Single;

import androidx.viewbinding.ViewBindings;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Scheduler;

import io.reactivex.rxjava3.disposables.Disposable;

public class GroupFragment extends BaseFragment implements CheckboxDialog.PlaylistDialogListener, OnlyPlayerWarningDialog.WarningDialogListener {

    /** The group whose channel list was open last; ChannelListActivity writes it. */
    public static String selectedCategory;

    public MainActivity mainActivity;
    /**
     * Set in onCreateView and nulled in onDestroyView.
     */
    public GroupBinding binding;
    /**
     * Replaced by setupAdapter and set to null in onDestroyView.
     */
    public GroupAdapter adapter;
    public GroupViewModel viewModel;
    /**
     * Handle of the loadGroups pipeline, disposed in onDestroyView.
     */
    public Disposable loadDisposable;
    /**
     * Scroll state from saveListState; null when a search query was active.
     */
    public Parcelable listState;
    /**
     * Main-looper handler; onDestroyView removes showLoadingRunnable from it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_group, container, false);
        // Each required child is looked up in turn, and missingId moves to a view just before that
        // view's lookup, so when a lookup returns null the id still held names it; e.g. if
        // groups_grid is absent, the chain stops with missingId = R.id.groups_grid and the
        // exception names that resource.
        int missingId = R.id.groups_empty_view;
        TextView groupsEmptyView = (TextView) ViewBindings.findChildViewById(view, R.id.groups_empty_view);
        if (groupsEmptyView != null) {
            missingId = R.id.groups_grid;
            GridView groupsGrid = (GridView) ViewBindings.findChildViewById(view, R.id.groups_grid);
            if (groupsGrid != null) {
                missingId = R.id.groups_list;
                ListView groupsList = (ListView) ViewBindings.findChildViewById(view, R.id.groups_list);
                if (groupsList != null) {
                    missingId = R.id.groups_loading_view;
                    FrameLayout groupsLoadingView = (FrameLayout) ViewBindings.findChildViewById(view, R.id.groups_loading_view);
                    if (groupsLoadingView != null) {
                        missingId = R.id.groups_playlist_empty;
                        FrameLayout playlistEmptyView = (FrameLayout) ViewBindings.findChildViewById(view,
                                R.id.groups_playlist_empty);
                        if (playlistEmptyView != null) {
                            missingId = R.id.playlist_create;
                            Button playlistCreate = (Button) ViewBindings.findChildViewById(view, R.id.playlist_create);
                            if (playlistCreate != null) {
                                missingId = R.id.playlist_not_found;
                                TextView playlistNotFound = (TextView) ViewBindings.findChildViewById(view, R.id.playlist_not_found);
                                if (playlistNotFound != null) {
                                    // All seven children were found: the binding is stored in the
                                    // field before the root is returned, and onViewCreated relies
                                    // on it.
                                    return (binding = new GroupBinding((ConstraintLayout) view,
                                            groupsEmptyView, groupsGrid, groupsList, groupsLoadingView,
                                            playlistEmptyView, playlistCreate, playlistNotFound)).root;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // mainActivity is assigned here; when the host is missing or finishing, nothing below
        // runs, so listeners, adapter and view model stay unset.
        mainActivity = (MainActivity) getActivity();
        if (mainActivity == null || mainActivity.isFinishing()) return;

        // The second argument tells the shared listener classes which view fired: 0 for the list,
        // 1 for the grid.
        binding.groupsList.setOnItemClickListener(new GroupClickListener(this, 0));
        binding.groupsList.setOnItemLongClickListener(new GroupLongClickListener(this, 0));
        binding.groupsGrid.setOnItemClickListener(new GroupClickListener(this, 1));
        binding.groupsGrid.setOnItemLongClickListener(new GroupLongClickListener(this, 1));

        binding.playlistCreate.setOnClickListener(new PlaylistCreateClickListener(this));

        // Set adapter first
        setupAdapter();

        // Only the view for the current layout mode gets the empty view.
        if (GroupSettings.getLayoutMode(mainActivity) == 0) {
            binding.groupsList.setEmptyView(binding.groupsEmptyView);
        } else {
            binding.groupsGrid.setEmptyView(binding.groupsEmptyView);
        }

        binding.playlistEmptyView.setVisibility(View.GONE);
        binding.groupsLoadingView.setVisibility(View.GONE);
        binding.groupsEmptyView.setVisibility(View.GONE);

        // ViewModelProvider keyed on this fragment returns the same GroupViewModel across
        // configuration changes, so repository and loadingLiveData are created only while still
        // null and are then reused.
        viewModel = new ViewModelProvider(this).get(GroupViewModel.class);

        // Mode 0 observes the repository, mode 1 the loading flag.
        GroupCallback groupsObserver = new GroupCallback(this, 0);
        if (viewModel.repository == null) {
            viewModel.repository = new GroupRepository();
        }
        // Observing with the view lifecycle owner removes the observers when the view is
        // destroyed, in step with binding being nulled in onDestroyView.
        viewModel.repository.observe(getViewLifecycleOwner(), groupsObserver);

        GroupCallback loadingObserver = new GroupCallback(this, 1);
        if (viewModel.loadingLiveData == null) {
            viewModel.loadingLiveData = new MutableLiveData<>();
        }
        viewModel.loadingLiveData.observe(getViewLifecycleOwner(), loadingObserver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing pending posts keeps the loading view from being shown for a view that is gone.
        handler.removeCallbacks(showLoadingRunnable);

        // Here the adapter's subscriptions are disposed for good, unlike onStop and clearGroups,
        // which only clear them; setupAdapter makes a new adapter when the view is created again.
        if (adapter != null) {
            adapter.clear();
            if (!adapter.subscriptions.isDisposed()) {
                adapter.subscriptions.dispose();
            }
            adapter = null;
        }
        // Disposing stops the loadGroups pipeline from reaching its callbacks once the view is
        // gone.
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // List position is captured while the view still exists, before onStop and onDestroyView.
        saveListState();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The receiver that refreshGroups registers is handed to ViewUtils.updateReceiver, the
        // same call refreshGroups makes before registering again.
        ViewUtils.updateReceiver(mainActivity, groupsLoadedReceiver);
        // Subscriptions are only cleared here, not cancelled. onDestroyView does the cancelling.
        if (adapter != null && !adapter.subscriptions.isDisposed()) {
            adapter.subscriptions.clear();
        }
    }

    /**
     * Keeps the shown view's scroll state only when the search view exists and its query is empty;
     * a missing search view or a non-empty query drops the saved state and clears the stored
     * search query, so a position saved under a filter is not kept. A layout mode other than 0 or
     * 1 changes nothing in the first branch.
     */
    public void saveListState() {
        if (mainActivity.searchView != null
                && mainActivity.searchView.getQuery().toString().isEmpty()) {

            switch (GroupSettings.getLayoutMode(mainActivity)) {
                case 0: {
                    listState = binding.groupsList.onSaveInstanceState();
                    MMKV mmkv = SettingsStore.mmkv;
                    if (mmkv != null) {
                        // Both layout modes write the same MMKV key and value, and only when the
                        // store is available.
                        mmkv.encode("CurrentGroupLayoutPosition", true);
                    }
                    break;
                }
                case 1: {
                    listState = binding.groupsGrid.onSaveInstanceState();
                    MMKV mmkv = SettingsStore.mmkv;
                    if (mmkv != null) {
                        mmkv.encode("CurrentGroupLayoutPosition", true);
                    }
                }
            }
        } else {
            listState = null;
            GroupSettings.clearSearchQuery();
        }
    }

    /**
     * Runs on the local group_items_loaded_action broadcast registered in refreshGroups and reruns
     * refreshGroups, which clears the groups and checks the load state again.
     */
    public final BroadcastReceiver groupsLoadedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshGroups();
        }
    };

    public void refreshGroups() {

        if (mainActivity == null || mainActivity.isFinishing()) return;

        // Each call first clears the current groups and raises the loading flag through
        // clearGroups.
        clearGroups();

        ViewUtils.updateReceiver(mainActivity, groupsLoadedReceiver);

        // While GroupSettings.isLoaded() reports true, the fragment only listens for the
        // broadcast; otherwise it starts the load itself.
        if (GroupSettings.isLoaded()) {

            // Wait for the loaded broadcast
            LocalBroadcastManager.getInstance(mainActivity).registerReceiver(groupsLoadedReceiver,
                    new IntentFilter("group_items_loaded_action"));
            // A load that ended between the check and the registration sent its broadcast to no
            // receiver: the groups are refreshed now instead.
            if (!GroupSettings.isLoaded()) {
                // The nested call finds isLoaded false unless the flag flips back in between, so
                // it normally takes the direct-load branch below.
                refreshGroups();
            }

        } else {

            // Call load directly
            if (viewModel.loadingLiveData != null && viewModel.repository != null) {
                // Both view model fields must exist; otherwise nothing is loaded here.
                viewModel.loadingLiveData.setValue(Boolean.TRUE);
                GroupRepository repository = viewModel.repository;
                // Disposing the earlier task leaves at most one repository load running, so an
                // earlier result cannot arrive after a newer request.
                Disposable previousTask = repository.loadTask;
                if (previousTask != null && !previousTask.isDisposed()) {
                    repository.loadTask.dispose();
                }
                GroupDataSource dataSource = new GroupDataSource(viewModel.application, 3);
                // The callable runs on the IO scheduler and both callbacks run on the main thread:
                // RepositoryCallback mode 0 gets errors and mode 1 the result. subscribe() takes
                // no consumer because all handling sits in those doOn callbacks.
                repository.loadTask = Single.fromCallable(dataSource)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(new RepositoryCallback(repository, 0))
                        .doOnSuccess(new RepositoryCallback(repository, 1))
                        .subscribe();
            }
        }
    }

    public void checkParentalControl() {

        // Loads at once when parental control is unlocked; otherwise shows the PIN dialog and
        // loads after it closes.
        if (GroupSettings.isParentalUnlocked()) {

            // Parental control passed or disabled
            loadGroups();

        } else {

            // Request access to restricted data
            FragmentManager fragmentManager = getParentFragmentManager();
            PinDialogFragment dialog = new PinDialogFragment(true);
            dialog.show(fragmentManager, "parental_control_tag");

            // Waits for the PIN dialog, matched by tag, to detach. It loads only if GroupSettings
            // still reports a pending check, then resets that flag, and unregisters itself on that
            // detach, so it fires once per dialog.
            FragmentManager.FragmentLifecycleCallbacks fre = new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentDetached(FragmentManager fm, Fragment f) {
                    if (ViewUtils.getTag(f.getTag())
                            .equals("parental_control_tag")) {
                        if (GroupSettings.isParentalCheckPending()) {
                            loadGroups();
                            GroupSettings.setParentalCheckPending(false);
                        }
                        fragmentManager.unregisterFragmentLifecycleCallbacks(this);
                    }
                }
            };

            // Registering after show() still works because DialogFragment.show commits
            // asynchronously, so the dialog cannot detach before this line; false limits the
            // callback to fragments of this manager, not their children.
            fragmentManager.registerFragmentLifecycleCallbacks(fre, false);
        }
    }

    public final void loadGroups() {

        // Shows the activity's loading overlay with a wait message and moves focus to it, off the
        // group views, while the loader runs.
        ConstraintLayout layoutLoading = mainActivity.binding.loadingView.root;
        layoutLoading.setVisibility(View.VISIBLE);
        mainActivity.binding.loadingView.loadingMessage.setText(R.string.please_wait);
        layoutLoading.requestFocus();

        GroupLoader loader = new GroupLoader(this);
        Single<?> dataSource = Single.fromCallable(loader);
        TimeUnit unit = TimeUnit.SECONDS;
        Scheduler scheduler = Schedulers.io();

        // The loader starts after a fixed one-second delay on the background scheduler. The handle
        // is kept so onDestroyView can cancel it.
        loadDisposable = dataSource
                .delay(1L, unit, scheduler)
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(new GroupCallback(this, 2))
                .doOnError(new GroupCallback(this, 3)).subscribe();
    }

    public final void updateColumnCount() {

        // Set correct column count

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            // Handsets / Default: 2 / Tablets, Television: 3
            if (AppUtils.isTablet(mainActivity) || DeviceUtils.isTv(mainActivity)) {
                binding.groupsGrid.setNumColumns(3);
            } else {
                binding.groupsGrid.setNumColumns(2);
            }

        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            // Handsets: 3 / Tablets, Television: 4
            if (AppUtils.isTablet(mainActivity) || DeviceUtils.isTv(mainActivity)) {
                binding.groupsGrid.setNumColumns(4);
            } else {
                binding.groupsGrid.setNumColumns(3);
            }

        } else {
            // Any other orientation value, such as ORIENTATION_UNDEFINED, lets the grid fit as
            // many 240 dp columns as its width allows, and only this branch sets a column width;
            // e.g. where 240 dp is 240 px, a 1000 px wide grid gets 4 columns, ignoring spacing.
            binding.groupsGrid.setNumColumns(GridView.AUTO_FIT);
            binding.groupsGrid.setColumnWidth(DeviceUtils.dpToPx(mainActivity, 240));
        }
    }

    public void setupAdapter() {

        // Clear list and grid adapters

        binding.groupsList.setAdapter(null);
        // Both views lose their adapter first, so the view that ends up hidden keeps no stale
        // GroupAdapter; the old adapter is cleared, but its subscriptions are not disposed as in
        // onDestroyView.
        binding.groupsGrid.setAdapter(null);
        if (adapter != null) {
            adapter.clear();
            adapter = null;
        }

        // Each GroupAdapter is built with the view it serves, and the grid's column count is set
        // before its adapter. Modes other than 0 and 1 leave adapter null and both views'
        // visibility unchanged.
        switch (GroupSettings.getLayoutMode(mainActivity)) {
            case 0:
                binding.groupsList.setVisibility(View.VISIBLE);
                binding.groupsGrid.setVisibility(View.GONE);
                adapter = new GroupAdapter(mainActivity, binding.groupsList);
                binding.groupsList.setAdapter(adapter);

                break;
            case 1:
                binding.groupsList.setVisibility(View.GONE);
                binding.groupsGrid.setVisibility(View.VISIBLE);
                updateColumnCount();
                adapter = new GroupAdapter(mainActivity, binding.groupsGrid);
                binding.groupsGrid.setAdapter(adapter);
        }
    }

    public void setGridPadding(boolean isXC) {

        // XC playlists give the grid an 8 dp top inset; any other kind resets all four paddings to
        // zero.
        if (isXC) {
            binding.groupsGrid.setPaddingRelative(0, DeviceUtils.dpToPx(mainActivity, 8),
                    0, 0);
        } else {
            binding.groupsGrid.setPaddingRelative(0, 0, 0, 0);
        }
    }

    public void clearGroups() {

        if (mainActivity == null || mainActivity.isFinishing()) return;

        if (adapter != null) {
            // Leaving selection mode drops the selected ids and invalidates the options menu so
            // the activity rebuilds it.
            if (adapter.selectionMode) {
                adapter.selectionMode = false;
                adapter.selectedIds = null;
                mainActivity.invalidateOptionsMenu();
            }
            adapter.clear();
            if (!adapter.subscriptions.isDisposed()) {
                // Only cleared, not disposed, so the same adapter can take new subscriptions when
                // groups arrive again.
                adapter.subscriptions.clear();
            }
        }

        if (viewModel.loadingLiveData != null) {
            // Setting the flag notifies the loading observer registered in onViewCreated.
            viewModel.loadingLiveData.setValue(Boolean.TRUE);
        }
        // Focus goes to the activity's fragment container, made focusable first, while the rows
        // are emptied.
        mainActivity.binding.fragmentContainer.setFocusable(true);
        mainActivity.binding.fragmentContainer.requestFocus();
    }

    public final void onGroupClick(Group group, View view) {

        if (group == null) return;

        if (adapter.selectionMode) {
            // The five built-in groups cannot be selected; tapping one in selection mode does
            // nothing.
            if (group.getName().equals("televizo-all")
                    || group.getName().equals("televizo-all-movies")
                    || group.getName().equals("televizo-all-series")
                    || group.getName().equals("televizo-fav")
                    || group.getName().equals("televizo-recently")) {
                return;
            }
            FrameLayout background = view.findViewById(R.id.list_background);
            // A tap toggles membership: a selected id is removed and the cell goes back to
            // cell_background, while an unselected one is added through selectGroup and gets
            // cell_background_red. The tapped view must contain list_background.
            if (adapter.getSelectedIds().contains(group.getId())) {
                Long groupId = group.getId();
                Set<Long> selectedIds = adapter.selectedIds;
                if (selectedIds != null) {
                    selectedIds.remove(groupId);
                }
                background.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.cell_background));
            } else {
                adapter.selectGroup(group.getId());
                background.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.cell_background_red));
            }
        } else {
            // Outside selection mode the group becomes current and its name goes to
            // ChannelListActivity as category_name.
            GroupSettings.setCurrentGroup(group);
            startActivity(new Intent(view.getContext(), ChannelListActivity.class).putExtra("category_name", group.getName()));
        }
    }

    public final boolean onGroupLongClick(Group group) {

        if (group == null) return false;

        // A long press is refused, returning false, in selection mode and for the five built-in
        // groups.
        if (adapter.selectionMode
                || group.getName().equals("televizo-all")
                || group.getName().equals("televizo-all-movies")
                || group.getName().equals("televizo-all-series")
                || group.getName().equals("televizo-fav")
                || group.getName().equals("televizo-recently")) {
            return false;
        }

        GroupSettings.setCurrentGroup(group);

        // The index is the group's position by name within the current playlist's source, handed
        // to the menu action.
        int groupIndex = GroupSourceUtils.indexOfGroup(
                GroupSettings.getCurrentPlaylist().getSource(), group.getName());

        GroupMenuAction groupMenuAction = new GroupMenuAction(this, group, groupIndex);
        GroupMenuDialog dialog = new GroupMenuDialog();
        dialog.group = group;
        dialog.menuAction = groupMenuAction;
        dialog.show(getChildFragmentManager(), null);
        // Returning true consumes the long press, so the AdapterView does not also run the click
        // listener for it.
        return true;
    }

    public final Runnable showLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads binding when it runs, as the view may be gone by then; onDestroyView also
            // removes it from handler.
            GroupBinding currentBinding = binding;
            if (currentBinding != null) {
                currentBinding.groupsLoadingView.setVisibility(View.VISIBLE);
            }
        }
    };

    /*Dialog callbacks*/

    @Override
    public void onM3u8Selected(DialogFragment dialog) {
        // CheckboxDialog offers two playlist kinds: M3U8 opens SrcPlaylistActivity, XC opens
        // XCPlaylistActivity.
        startActivity(new Intent(mainActivity, SrcPlaylistActivity.class));
    }

    @Override
    public void onXcSelected(DialogFragment dialog) {
        startActivity(new Intent(mainActivity, XCPlaylistActivity.class));
    }

    @Override
    public void setPlaylistButtonLabels(Button np, Button xp) {
        np.setText(R.string.playlist_create_m3u8);
        xp.setText(R.string.playlist_create_xc);
    }

    @Override
    public void setupWarningDialog(DialogFragment dialog, TextView title,
                                   TextView description, CheckBox checkBox,
                                   Button action) {
        // Only the dialog tagged is_only_a_player is filled in; other tags leave the views as they
        // are. The checkbox starts unchecked each time.
        String tag = dialog.getTag();
        if (tag != null && tag.equals("is_only_a_player")) {
            title.setText(R.string.warning);
            description.setText(getString(R.string.warning_only_a_player, "Televizo"));
            action.setText(R.string.app_continue);
            action.requestFocus();
            checkBox.setText(R.string.app_do_not_show_again);
            checkBox.setChecked(false);
        }
    }

    @Override
    public void onWarningConfirmed(DialogFragment dialog, CheckBox checkBox) {
        String tag = dialog.getTag();
        if (tag != null && tag.equals("is_only_a_player")) {
            if (checkBox.isChecked()) {
                // The do-not-show choice is stored before the CheckboxDialog for picking a
                // playlist kind opens.
                SettingsStore.mmkv.encode("WarningOnlyVideoPlayer", true);
            }
            CheckboxDialog playlistDialog = new CheckboxDialog(this);
            playlistDialog.show(getParentFragmentManager(), null);
        }
        // Dismissed for any tag, including ones this method does not handle.
        dialog.dismiss();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // requireActivity throws IllegalStateException when the fragment has no host, so columns
        // are only recomputed while it is attached.
        requireActivity();
        updateColumnCount();
    }
}
