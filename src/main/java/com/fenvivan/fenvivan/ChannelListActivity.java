/*
 * Shows the channels of one category as a list or a grid, and lets the user search, sort, change
 * the layout, open a channel for playback or show its details in place. Each reload goes through
 * startLoading, which hides the active view and registers a one-shot receiver for a loaded
 * broadcast. It then starts or restarts loader id 1, whose ChannelLoader results fill a fresh
 * ChannelAdapter in onLoadFinished. The static fields hold the category and the channel to
 * reselect, so the reselection survives across instances. Sort and view modes are saved through
 * AppUtils, and each change rebuilds the adapter and reloads.
 */
package com.fenvivan.fenvivan;

import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenvivan.fenvivan.archive.ArchiveDialog;
import com.fenvivan.fenvivan.channelDetails.ChannelDetailsActivity;
import com.fenvivan.fenvivan.channelInfo.ChannelDetailsFragment;
import com.fenvivan.fenvivan.channelMenu.ChannelMenuDialog;
import com.fenvivan.fenvivan.channels.ChannelAdapter;
import com.fenvivan.fenvivan.channels.ChannelItem;
import com.fenvivan.fenvivan.channels.ChannelLoader;
import com.fenvivan.fenvivan.databinding.ChannelListBinding;
import com.fenvivan.fenvivan.groups.GroupFragment;
import com.fenvivan.fenvivan.utils.AppUtils;
import com.fenvivan.fenvivan.utils.DeviceUtils;
import com.fenvivan.fenvivan.utils.PrefsHelper;
import com.fenvivan.fenvivan.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the loader callback for the channel list, the search listener, and the listener for
 * the channel menu and archive dialogs.
 */
public class ChannelListActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<List<ChannelItem>>, SearchView.OnQueryTextListener,
        ChannelMenuDialog.Listener, ArchiveDialog.Listener
{
    /**
     * Set from the launching intent's "category_name" extra in onCreate. It is passed to the
     * loader, the adapter, the dialogs and the details extras, and it is restored as the toolbar
     * title.
     */
    public static String categoryName;
    /**
     * Within this class the reselection keys are only reset in onCreate, to null and -1. Any other
     * value reaches findChannelPosition from outside the class.
     */
    public static String channelIdentity;
    public static String channelUrl;
    /**
     * Matched first when it is greater than -1; -1 switches the first search pass to
     * channelIdentity.
     */
    public static int channelSortId;
    /**
     * Pixel offset of the tapped row from the top of its view, handed to setSelectionFromTop so
     * the row returns to the same height on screen.
     */
    public static int listScrollTop;
    /**
     * The menu item fields stay null until onCreateOptionsMenu runs. updateSortIcons and
     * updateViewIcons check for that.
     */
    private MenuItem sortOriginalItem;
    private MenuItem sortAscendingItem;
    private MenuItem sortDescendingItem;
    private MenuItem sortChannelItem;
    private SearchView searchView;
    private MenuItem changeViewListItem;
    private MenuItem changeViewGridItem;
    private MenuItem changeViewTileItem;
    private MenuItem changeViewChannelItem;
    private MenuItem sortAdaptiveItem;
    private MenuItem searchItem;
    /**
     * The channel most recently passed to openChannel. The archive dialog callbacks build their
     * intent from it.
     */
    private ChannelItem selectedChannel;
    /**
     * Copy of the last successful load result, kept so the loaded receiver can reselect the
     * channel after the adapter has been filled.
     */
    private List<ChannelItem> channelList;
    /**
     * A non-null value is the only marker that the details panel is open (see isDetailsShown).
     */
    private ChannelDetailsFragment detailsFragment;
    public boolean loadingFinished;
    private PrefsHelper prefs;
    private ChannelListBinding binding;
    /**
     * Set only by long clicks; hideDetailsFragment scrolls back to this position.
     */
    private int selectedPosition;
    private ChannelAdapter channelAdapter;

    /**
     * Cancelling showSpinnerTask before its 500 ms delay runs out means a fast load never shows
     * the spinner.
     */
    private Handler handler = new Handler(); // Show Spinner Progress timer
    private Runnable showSpinnerTask = new Runnable() {
        @Override
        public void run() {
            binding.loadingSpinner.setVisibility(View.VISIBLE);
        }
    };

    // Hide Spinner Progress and restore last selected item
    private BroadcastReceiver channelLoadedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LocalBroadcastManager.getInstance(ChannelListActivity.this).unregisterReceiver(channelLoadedReceiver);
            handler.removeCallbacks(showSpinnerTask);
            binding.loadingSpinner.setVisibility(View.GONE);
            // Mode 0 shows the list view, and any other mode shows the grid view. This split
            // recurs throughout the class and must match the view that rebuildAdapter made
            // visible.
            if(AppUtils.getViewMode(ChannelListActivity.this) == 0) {
                binding.channelListView.setFocusable(true);
                binding.channelListView.setEnabled(true);
                binding.channelListView.setAlpha(1F);
            }
            else {
                binding.channelGridView.setFocusable(true);
                binding.channelGridView.setEnabled(true);
                binding.channelGridView.setAlpha(1F);
            }
            // Reselects from channelList, the copy filled by onLoadFinished. If the broadcast
            // arrives before any successful load, restoreSelection returns at once because the
            // list is still null.
            restoreSelection(channelList);
        }
    };

    /**
     * Gets its result in two passes. The first matches on sort id when it is above -1, otherwise
     * on identity when that is non-null, and otherwise matches nothing. The second pass matches on
     * URL. Example: sortId -1, identity "a1" and no channel with that identity means the URL pass
     * decides, and -1 comes back if that also fails.
     */
    private int findChannelPosition(String channelIdentity, int channelSortId, String channelUrl, List<ChannelItem> channelList) {
        int position = 0;
        for (ChannelItem channel : channelList) {
            if (channelSortId > -1) {
                if (channel.getSortId() == channelSortId)
                    return position;
            }
            else if (channelIdentity != null) {
                if (channel.getIdentity().equals(channelIdentity))
                    return position;
            }
            position++;
        }
        // Falls back to URL matching, so a channel whose sort id or identity changed between loads
        // can still be found.
        position = 0;
        for (ChannelItem channel : channelList) {
            if (channel.getUrl().equals(channelUrl))
                return position;
            position++;
        }
        return -1;
    }

    /**
     * A null item leaves the intent without any extras. The keys written here form the full set of
     * channel extras this class sends to ChannelDetailsActivity.
     */
    private void putChannelExtras(Intent intent, ChannelItem channelItem, boolean loadArchive) {
        if (channelItem != null) {
            intent.putExtra("channel_id", channelItem.getId());
            intent.putExtra("category_name", categoryName);
            intent.putExtra("channel_sort_id", channelItem.getSortId());
            intent.putExtra("channel_image", channelItem.getImage());
            intent.putExtra("channel_identity", channelItem.getIdentity());
            intent.putExtra("channel_name", channelItem.getName());
            intent.putExtra("broadcast_name", channelItem.getBroadcastName());
            intent.putExtra("broadcast_start", channelItem.getBroadcastStart());
            intent.putExtra("broadcast_description", channelItem.getBroadcastDescription());
            intent.putExtra("broadcast_end", channelItem.getBroadcastEnd());
            intent.putExtra("duration_in_seconds", channelItem.getDurationInSeconds());
            intent.putExtra("channel_url", channelItem.getUrl());
            intent.putExtra("channel_archive_in_days", channelItem.getArchiveInDays());
            intent.putExtra("catchup_xc", channelItem.getCatchupXc());
            intent.putExtra("catchup_flussonic", channelItem.getCatchupFlussonic());
            intent.putExtra("catchup_default", channelItem.getCatchupDefault());
            intent.putExtra("catchup_source", channelItem.getCatchupSource());
            intent.putExtra("catchup_append", channelItem.getCatchupAppend());
            // True asks the next screen to start from the archive instead of the live broadcast.
            intent.putExtra("load_archive_broadcast", loadArchive);
        }
    }

    /**
     * Focus is requested even when no match is found, so the active view still takes key input.
     * Only the list view gets the saved row offset; the grid view is given just the position.
     */
    private void restoreSelection(List<ChannelItem> channelList) {
        if (channelList == null)
            return;
        int position = this.findChannelPosition(channelIdentity, channelSortId, channelUrl, channelList);
        if (AppUtils.getViewMode(this) == 0) {
            binding.channelListView.requestFocus();
            if (position > -1)
                binding.channelListView.setSelectionFromTop(position, listScrollTop);
        }
        else {
            binding.channelGridView.requestFocus();
            if (position > -1)
                binding.channelGridView.setSelection(position);
        }
    }

    /**
     * The details fragment is sized from the current list or grid view, so the view must be
     * measured before it is hidden below.
     */
    private void showDetailsFragment(ChannelItem channelItem) {
        int elementHeight;
        int elementWidth;
        if(AppUtils.getViewMode(this) == 0) {
            elementHeight = binding.channelListView.getHeight();
            elementWidth = binding.channelListView.getWidth();
        }
        else {
            elementHeight = binding.channelGridView.getHeight();
            elementWidth = binding.channelGridView.getWidth();
        }

        // The container is made visible before the fragment is added, so the fragment appears in a
        // shown container.
        binding.detailsContainer.setVisibility(View.VISIBLE);
        detailsFragment = ChannelDetailsFragment.newInstance(this, elementHeight, elementWidth,
                channelItem, categoryName,"", "");

        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(binding.detailsContainer.getId(), detailsFragment);
        transaction.commit();
        // Runs after detailsFragment is assigned, because updateToolbarState reads isDetailsShown
        // to pick the close icon and hide the search, sort and view items.
        updateToolbarState(channelItem.getName());

        // The active view is hidden with alpha 0 rather than removed, and it is disabled and made
        // unfocusable so key navigation cannot land on rows behind the details panel.
        if(AppUtils.getViewMode(this) == 0) {
            binding.channelListView.setAlpha(0F);
            binding.channelListView.setFocusable(false);
            binding.channelListView.setEnabled(false);
        }
        else {
            binding.channelGridView.setAlpha(0F);
            binding.channelGridView.setFocusable(false);
            binding.channelGridView.setEnabled(false);
        }
    }

    private void setupToolbar(String title) {
        setToolbarTitle(title);
        setSupportActionBar(binding.toolbar);
        // The toolbar's back arrow goes through onBackPressed, so it closes the details panel
        // first when one is open.
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    /**
     * Saves the mode, then rebuilds the adapter and reloads. Calls to this method are numbered 2
     * for original, 1 for ascending, 0 for descending and 3 for adaptive.
     */
    private void setSortMode(int mode) {
        AppUtils.setSortMode(this, mode);
        rebuildAdapter();
        startLoading();
    }

    /**
     * Needs the menu items from onCreateOptionsMenu. hideDetailsFragment only calls this once a
     * fragment exists, after the menu has been built.
     */
    private void updateToolbarState(String title) {
        setToolbarTitle(title);
        boolean shouldShow = !this.isDetailsShown();
        if (!shouldShow) {
            binding.toolbar.setNavigationIcon(R.drawable.ic_24_close);
            // Clears and collapses any open search, so the search box is closed while details are
            // shown.
            if (searchView != null) {
                searchView.setQuery("", false);
                binding.toolbar.collapseActionView();
            }
        }
        else
            binding.toolbar.setNavigationIcon(R.drawable.ic_24_arrow_back);
        searchItem.setVisible(shouldShow);
        sortChannelItem.setVisible(shouldShow);
        changeViewChannelItem.setVisible(shouldShow);
    }

    private void setViewMode(int mode) {
        AppUtils.setViewMode(this, mode);
        rebuildAdapter();
        startLoading();
    }

    /**
     * A null title keeps the current toolbar title.
     */
    private void setToolbarTitle(String title) {
        if (title != null)
            binding.toolbar.setTitle(title);
    }

    /**
     * Sets the grid column count from the view mode, the orientation and the device class, and
     * does nothing in list mode. Example: mode 2 on a phone in landscape gives 4 columns, and mode
     * 1 on a tablet in portrait gives 3.
     */
    private void updateColumns() {
        int mode = AppUtils.getViewMode(this);
        if (mode == 1 || mode == 2) {
            int orientation = this.getResources().getConfiguration().orientation;
            if (mode == 1) {
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (AppUtils.isTablet(this) || AppUtils.isTv(this))
                        binding.channelGridView.setNumColumns(3);
                    else
                        binding.channelGridView.setNumColumns(2);
                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (AppUtils.isTablet(this) || AppUtils.isTv(this))
                        binding.channelGridView.setNumColumns(4);
                    else
                        binding.channelGridView.setNumColumns(3);
                }
            } else {
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (AppUtils.isTablet(this) || AppUtils.isTv(this))
                        binding.channelGridView.setNumColumns(4);
                    else
                        binding.channelGridView.setNumColumns(3);
                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (AppUtils.isTablet(this) || AppUtils.isTv(this))
                        binding.channelGridView.setNumColumns(6);
                    else
                        binding.channelGridView.setNumColumns(4);
                }
            }
            // Neither portrait nor landscape: fit the columns to the width
            if (orientation != Configuration.ORIENTATION_PORTRAIT && orientation != Configuration.ORIENTATION_LANDSCAPE) {
                binding.channelGridView.setNumColumns(GridView.AUTO_FIT);
                binding.channelGridView.setColumnWidth(DeviceUtils.dpToPx(this, 240));
            }
        }
    }

    /**
     * The container is hidden before the null check, so a call with no open panel, such as the one
     * in onResume, still leaves the container hidden.
     */
    private void hideDetailsFragment() {
        binding.detailsContainer.setVisibility(View.GONE);
        if (this.detailsFragment == null)
            return;
        androidx.fragment.app.FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.remove(this.detailsFragment);
        transaction.commit();

        this.detailsFragment = null;
        // Refreshes the rows, which stayed in the adapter while the view was hidden.
        this.channelAdapter.notifyDataSetChanged();

        if(AppUtils.getViewMode(this) == 0) {
            binding.channelListView.setAlpha(1F);
            binding.channelListView.setFocusable(true);
            binding.channelListView.setEnabled(true);
            binding.channelListView.requestFocus();
            // Returns to the row that was long-pressed, at its saved offset. selectedPosition is 0
            // if no long click happened since onCreate.
            binding.channelListView.setSelectionFromTop(selectedPosition, listScrollTop);
        }
        else {
            binding.channelGridView.setAlpha(1F);
            binding.channelGridView.setFocusable(true);
            binding.channelGridView.setEnabled(true);
            binding.channelGridView.requestFocus();
            binding.channelGridView.setSelectionFromTop(selectedPosition, listScrollTop);
        }
        // Restores the category as the title and shows the search, sort and view items again, now
        // that detailsFragment is null.
        this.updateToolbarState(ChannelListActivity.categoryName);
    }

    private void setupListeners() {
        binding.channelListView.setOnItemClickListener((parent, view, position,id) -> {
            ChannelItem channelItem = channelAdapter.getItem(position);
            // Saves the row's offset before opening, so the position is restored when the user
            // comes back.
            listScrollTop = view.getTop();
            if (channelItem != null)
                openChannel(channelItem, false);
        });

        binding.channelListView.setOnItemLongClickListener((parent, view, position, id) -> {
            ChannelItem channelItem = channelAdapter.getItem(position);
            listScrollTop = view.getTop();
            selectedPosition = position;
            if (channelItem != null) {
                // The menu dialog gets the adapter and the empty text view so it can change the
                // list directly. Returning true consumes the long click, so no ordinary click
                // follows.
                ChannelMenuDialog.newInstance(this, categoryName,channelItem,
                        channelAdapter, binding.emptyText, false).show(getSupportFragmentManager(), null);
                return true;
            }
            return false;
        });

        // With no details open, back moves focus to the toolbar and is consumed. With details
        // open, returning false lets back reach onBackPressed, which closes them.
        binding.channelListView.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK){
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (!isDetailsShown()) {
                        binding.toolbar.requestFocus();
                        return true;
                    }
                }
            }
            return false;
        });

        // The grid listeners repeat the list listeners, so either view mode behaves the same.
        binding.channelGridView.setOnItemClickListener((parent, view, position,id) -> {
            ChannelItem channelItem = channelAdapter.getItem(position);
            listScrollTop = view.getTop();
            if (channelItem != null)
                openChannel(channelItem, false);
        });

        binding.channelGridView.setOnItemLongClickListener((parent, view, position, id) -> {
            ChannelItem channelItem = channelAdapter.getItem(position);
            listScrollTop = view.getTop();
            selectedPosition = position;
            if (channelItem != null) {
                ChannelMenuDialog.newInstance(this, categoryName,channelItem,
                        channelAdapter, binding.emptyText, false).show(getSupportFragmentManager(), null);
                return true;
            }
            return false;
        });

        binding.channelGridView.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK){
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (!isDetailsShown()) {
                        binding.toolbar.requestFocus();
                        return true;
                    }
                }
            }
            return false;
        });
    }

    /**
     * detailsFragment is set only in showDetailsFragment and cleared only in hideDetailsFragment.
     */
    private boolean isDetailsShown() {
        return detailsFragment != null;
    }

    /**
     * Hides the channel panel and removes any views placed in it.
     */
    private void clearChannelPanel() {
        binding.channelPanel.setVisibility(View.GONE);
        if(binding.channelPanel.getChildCount() > 0)
            binding.channelPanel.removeAllViews();
    }

    /**
     * Checks the icon of the saved sort mode and unchecks the rest. Mode 0 checks the descending
     * item and mode 2 the original item, the same numbering setSortMode uses.
     */
    private void updateSortIcons() {
        if(sortOriginalItem!= null && sortAscendingItem != null &&
                sortDescendingItem != null && sortAdaptiveItem != null) {
            int mode = AppUtils.getSortMode(this);
            // A mode outside 0 to 3 leaves every icon as it was.
            switch (mode) {
                case 0:
                    sortOriginalItem.setIcon(getDrawable(R.drawable.ic_24_accept_off));
                    sortAscendingItem.setIcon(getDrawable(R.drawable.ic_24_accept_off));
                    sortDescendingItem.setIcon(getDrawable(R.drawable.ic_24_accept));
                    sortAdaptiveItem.setIcon(getDrawable(R.drawable.ic_24_accept_off));
                    break;
                case 1:
                    sortOriginalItem.setIcon(getDrawable(R.drawable.ic_24_accept_off));
                    sortAscendingItem.setIcon(getDrawable(R.drawable.ic_24_accept));
                    sortDescendingItem.setIcon(getDrawable(R.drawable.ic_24_accept_off));
                    sortAdaptiveItem.setIcon(getDrawable(R.drawable.ic_24_accept_off));
                    break;
                case 2:
                    sortOriginalItem.setIcon(getDrawable(R.drawable.ic_24_accept));
                    sortAscendingItem.setIcon(getDrawable(R.drawable.ic_24_accept_off));
                    sortDescendingItem.setIcon(getDrawable(R.drawable.ic_24_accept_off));
                    sortAdaptiveItem.setIcon(getDrawable(R.drawable.ic_24_accept_off));
                    break;
                case 3:
                    sortOriginalItem.setIcon(getDrawable(R.drawable.ic_24_accept_off));
                    sortAscendingItem.setIcon(getDrawable(R.drawable.ic_24_accept_off));
                    sortDescendingItem.setIcon(getDrawable(R.drawable.ic_24_accept_off));
                    sortAdaptiveItem.setIcon(getDrawable(R.drawable.ic_24_accept));
                    break;
            }
        }
    }

    /**
     * Does the same for view modes: 0 list, 1 grid, 2 tile.
     */
    private void updateViewIcons() {
        if (changeViewListItem!= null && changeViewGridItem!= null && changeViewTileItem!= null) {
            int mode = AppUtils.getViewMode(this);
            switch (mode) {
                case 0:
                    changeViewListItem.setIcon(getDrawable(R.drawable.ic_24_accept));
                    changeViewGridItem.setIcon(getDrawable(R.drawable.ic_24_accept_off));
                    changeViewTileItem.setIcon(getDrawable(R.drawable.ic_24_accept_off));
                    break;
                case 1:
                    changeViewListItem.setIcon(getDrawable(R.drawable.ic_24_accept_off));
                    changeViewGridItem.setIcon(getDrawable(R.drawable.ic_24_accept));
                    changeViewTileItem.setIcon(getDrawable(R.drawable.ic_24_accept_off));
                    break;
                case 2:
                    changeViewListItem.setIcon(getDrawable(R.drawable.ic_24_accept_off));
                    changeViewGridItem.setIcon(getDrawable(R.drawable.ic_24_accept_off));
                    changeViewTileItem.setIcon(getDrawable(R.drawable.ic_24_accept));
                    break;
            }
        }
    }

    /**
     * Starts a reload. It registers the loaded receiver, schedules the spinner for 500 ms later,
     * resets the title and search, and hides the active view until the load ends. onLoadFinished
     * or the receiver shows the view again.
     */
    private void startLoading() {
        LocalBroadcastManager.getInstance(this).registerReceiver(channelLoadedReceiver, new IntentFilter("ChannelItemIsLoaded"));
        handler.postDelayed(showSpinnerTask, 500);
        setToolbarTitle(categoryName);
        if (searchView != null) {
            searchView.setQuery("", false);
            binding.toolbar.collapseActionView();
        }
        // Refreshes the sort checkmarks, which the menu may not have shown yet on the first load.
        updateSortIcons();
        if(AppUtils.getViewMode(this) == 0) {
            binding.channelListView.setFocusable(false);
            binding.channelListView.setEnabled(false);
            binding.channelListView.setAlpha(0F);
        }
        else {
            binding.channelGridView.setFocusable(false);
            binding.channelGridView.setEnabled(false);
            binding.channelGridView.setAlpha(0F);
        }
        // Id 1 is the same id used when creating the ChannelLoader. When
        // the lookup returns null, loading starts through AppUtils.initLoader.
        Loader<?> loader = LoaderManager.getInstance(this).getLoader(1);
        if (loader == null) {
            // Creates the loader through AppUtils with the loading background id and the empty
            // text view. A false result is read as no connection, so the pending spinner is
            // cancelled and hidden.
            boolean isInternetConnected = AppUtils.initLoader(this, null, 1, this,
                    R.id.channels_loading_spinner_bg, binding.emptyText, R.string.no_internet_connection);
            if (!isInternetConnected) {
                handler.removeCallbacks(showSpinnerTask);
                binding.loadingSpinner.setVisibility(View.GONE);
            }
        }
        else
            LoaderManager.getInstance(this).restartLoader(1, null, this);
    }

    /**
     * Detaches both views from the old adapter before releasing it, then builds an empty adapter
     * for the saved mode. Modes 1 and 2 share the grid view and differ only in the adapter mode
     * and the column counts. A mode outside 0 to 2 creates an adapter that no view uses.
     */
    private void rebuildAdapter() {
        int mode = AppUtils.getViewMode(this);
        binding.channelListView.setAdapter(null);
        binding.channelGridView.setAdapter(null);
        if (channelAdapter != null) {
            channelAdapter.clear();
            channelAdapter.stopLoading();
            channelAdapter.release();
            channelAdapter = null;
        }

        channelAdapter = new ChannelAdapter(this, new ArrayList<>(), categoryName, mode); // mode: LIST / GRID / TILE
        if(mode == 0) {
            binding.channelListView.setVisibility(View.VISIBLE);
            binding.channelGridView.setVisibility(View.INVISIBLE);
            binding.channelListView.setAdapter(channelAdapter);
        }
        else if(mode == 1 || mode == 2) {
            binding.channelListView.setVisibility(View.INVISIBLE);
            binding.channelGridView.setVisibility(View.VISIBLE);
            // Sets the column count before the adapter is attached, so the first layout uses it.
            updateColumns();
            binding.channelGridView.setAdapter(channelAdapter);
        }
    }

    @Override
    public Loader<List<ChannelItem>> onCreateLoader(int id, Bundle args) {
        // Ignores the id and the args; the category comes from the static field when the loader is
        // created.
        return new ChannelLoader(this, categoryName);
    }

    @Override
    public void onLoaderReset(Loader<List<ChannelItem>> loader) {
        channelAdapter.clear();
    }

    @Override
    public void onLoadFinished(Loader<List<ChannelItem>> loader, final List<ChannelItem> channels) {
        // Each result replaces everything in the adapter and in channelList. Nothing is added on
        // top of an earlier load.
        binding.emptyText.setText("");
        channelAdapter.clear();
        channelList = new ArrayList<>(); // For Restore channel position
        // In this branch no loaded broadcast is awaited, so the receiver, the spinner and the
        // hidden view are all handled here directly.
        if (!AppUtils.isNetworkAvailable(this) || channels == null || channels.isEmpty()) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(channelLoadedReceiver);
            handler.removeCallbacks(showSpinnerTask);
            binding.loadingSpinner.setVisibility(View.GONE);
            if(AppUtils.getViewMode(this) == 0) {
                binding.channelListView.setAlpha(1F);
                binding.channelListView.setFocusable(true);
                binding.channelListView.setEnabled(true);
            }
            else {
                binding.channelGridView.setAlpha(1F);
                binding.channelGridView.setFocusable(true);
                binding.channelGridView.setEnabled(true);
            }
            // The message depends only on the channels. Example: 20 channels while offline shows
            // the no-connection text. An empty or null result shows the not-found text whether or
            // not the network is up.
            String text = channels != null && !channels.isEmpty() ? getString(R.string.no_internet_connection)
                    : getString(R.string.channels_not_found);
            binding.emptyText.setText(text);
        }
        else {
            // The view stays hidden after filling the adapter until the loaded broadcast runs the
            // receiver, which reveals the view and reselects once more.
            channelAdapter.addAll(channels);
            channelList.addAll(channels);
            this.restoreSelection(channels);
        }
    }

    @Override
    public void setButtonLabels(Button archive, Button play) {
        archive.setText(R.string.archive_from_beginning);
        play.setText(R.string.media_tab_item_live);
    }

    @Override
    public void onDetailsPlayLive(androidx.fragment.app.DialogFragment archiveDialog) {
        Intent intent = new Intent(this, ChannelDetailsActivity.class);
        this.putChannelExtras(intent, selectedChannel, false);
        startActivity(intent);
        archiveDialog.dismiss();
    }

    @Override
    public void onChannelSelected(ChannelItem item) {
        this.showDetailsFragment(item);
    }

    /**
     * Records the channel for the dialog callbacks. The archive dialog opens only when an archive
     * load is asked for and the current broadcast is running now, bounds included. Example: start
     * 1000, end 2000 and current time 1500 with loadArchive true opens the dialog; with
     * loadArchive false it starts playback directly.
     */
    public void openChannel(ChannelItem channelItem, boolean loadArchive) {
        selectedChannel = channelItem;
        boolean shouldShowDialog = channelItem.getBroadcastStart() <= AppUtils.getCurrentTime()
                && channelItem.getBroadcastEnd() >= AppUtils.getCurrentTime();
        if (shouldShowDialog && loadArchive)
            new ArchiveDialog().show(getSupportFragmentManager(), null);
        else {
            Intent intent = new Intent(this, ChannelDetailsActivity.class);
            this.putChannelExtras(intent, selectedChannel, loadArchive);
            startActivity(intent);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if(channelAdapter != null)
            channelAdapter.getFilter().filter(newText);
        if(AppUtils.getViewMode(this) == 0) {
            if (binding.channelListView.getCount() > 0)
                binding.channelListView.setSelection(0);
        }
        else {
            if (binding.channelGridView.getCount() > 0)
                binding.channelGridView.setSelection(0);
        }
        return true;
    }

    @Override
    public void onDetailsClosedArchive(androidx.fragment.app.DialogFragment archiveDialog) {
        Intent intent = new Intent(this, ChannelDetailsActivity.class);
        this.putChannelExtras(intent, selectedChannel, true);
        startActivity(intent);
        archiveDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open details panel first; only a second back leaves the screen.
        if (isDetailsShown())
            hideDetailsFragment();
        else {
            super.onBackPressed();
            // Hands the category back to GroupFragment after leaving.
            GroupFragment.selectedCategory = categoryName;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the screen settings, then updates the toolbar height and the top margins of
        // the active view and the details container to the current action bar height.
        ScreenUtils.applyConfiguration(this);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)binding.toolbar.getLayoutParams();
        params.height = AppUtils.getActionBarHeight(this);
        binding.toolbar.setMinimumHeight(params.height);
        if(AppUtils.getViewMode(this) == 0) {
            params = (ConstraintLayout.LayoutParams)binding.channelListView.getLayoutParams();
            params.topMargin = AppUtils.getActionBarHeight(this);
        }
        else {
            params = (ConstraintLayout.LayoutParams)binding.channelGridView.getLayoutParams();
            params.topMargin = AppUtils.getActionBarHeight(this);
        }
        params = (ConstraintLayout.LayoutParams)binding.detailsContainer.getLayoutParams();
        params.topMargin = AppUtils.getActionBarHeight(this);

        // The column count depends on orientation, so it is recomputed here for the new
        // configuration.
        updateColumns();
        clearChannelPanel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChannelListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        prefs = PrefsHelper.getInstance(this);
        // Marks the channel list as active in the shared prefs.
        prefs.setChannelListActive(true);
        categoryName = getIntent().getStringExtra("category_name");
        // Clears the reselection keys from any earlier instance, so the first load does not jump
        // to a stale channel.
        channelIdentity = null;
        channelUrl = null;
        channelSortId = -1;
        listScrollTop = 0;
        selectedPosition = 0;
        this.setupToolbar(categoryName);
        binding.loadingSpinner.setVisibility(View.GONE);
        // The empty view is attached only to the view for the mode saved at creation.
        if(AppUtils.getViewMode(this) == 0) {
            binding.channelListView.setEmptyView(binding.emptyText);
        }
        else {
            binding.channelGridView.setEmptyView(binding.emptyText);
        }
        this.rebuildAdapter();
        this.setupListeners();
        clearChannelPanel();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.channel_list_items, menu);
        sortChannelItem = menu.findItem(R.id.sort_channel);
        sortOriginalItem = menu.findItem(R.id.sort_original);
        sortAscendingItem = menu.findItem(R.id.sort_ascending);
        sortDescendingItem = menu.findItem(R.id.sort_descending);
        sortAdaptiveItem = menu.findItem(R.id.sort_adaptive);
        searchItem = menu.findItem(R.id.search_channel);
        changeViewChannelItem = menu.findItem(R.id.change_view_channel);
        changeViewListItem = menu.findItem(R.id.change_view_list);
        changeViewGridItem = menu.findItem(R.id.change_view_grid);
        changeViewTileItem = menu.findItem(R.id.change_view_tile);

        this.updateSortIcons();
        this.updateViewIcons();

        SearchManager manager = (SearchManager)getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView)searchItem.getActionView();
        // Lets icons show inside overflow submenus, which is where the sort and view checkmarks
        // appear.
        if(menu instanceof androidx.appcompat.view.menu.MenuBuilder)
            ((androidx.appcompat.view.menu.MenuBuilder)menu).setOptionalIconsVisible(true);
        if(manager != null)
            searchView.setSearchableInfo(manager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);
        searchView.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        searchView.setSubmitButtonEnabled(false);
        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint(getString(R.string.app_search_channels));

        ImageView closeIcon = searchView.findViewById(R.id.search_close_btn);
        // Keeps the clear button out of the focus order, so key navigation moves between the text
        // field and the rest of the toolbar.
        closeIcon.setFocusable(false);
        TextView searchText = searchView.findViewById(R.id.search_src_text);
        searchText.setOnKeyListener((v, keyCode, event) -> {
            // Enter or the D-pad center key toggles the soft keyboard and is consumed, so it does
            // not submit the query.
            if((keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN) {
                InputMethodManager inputMgr = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMgr != null)
                    inputMgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                return true;
            }
            return false;
        });

        // Expand Action View Listener (Sort, Change View)
        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // When search collapses, the sort and view items come back and the view scrolls to
                // its first row.
                sortChannelItem.setVisible(true);
                changeViewChannelItem.setVisible(true);
                if(AppUtils.getViewMode(ChannelListActivity.this) == 0) {
                    if (binding.channelListView.getCount() > 0)
                        binding.channelListView.setSelection(0);
                }
                else {
                    if (binding.channelGridView.getCount() > 0)
                        binding.channelGridView.setSelection(0);
                }
                return true; // True: Collapse Action View
            }
            // Called when Action View expanded
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // Sort and view changes are hidden during search, because either one rebuilds the
                // adapter and reloads.
                sortChannelItem.setVisible(false);
                changeViewChannelItem.setVisible(false);
                return true;
            }
        });
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (channelAdapter != null) {
            channelAdapter.clear();
            channelAdapter.release();
            channelAdapter = null;
        }
        handler.removeCallbacks(showSpinnerTask);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(channelLoadedReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.sort_original:
                // The checkmarks are set before setSortMode runs, and setSortMode then saves the
                // mode, rebuilds and reloads. Each menu item maps to the number shown in its call.
                sortOriginalItem.setIcon(getResources().getDrawable(R.drawable.ic_24_accept));
                sortAscendingItem.setIcon(getResources().getDrawable(R.drawable.ic_24_accept_off));
                sortDescendingItem.setIcon(getResources().getDrawable(R.drawable.ic_24_accept_off));
                sortAdaptiveItem.setIcon(getResources().getDrawable(R.drawable.ic_24_accept_off));
                this.setSortMode(2);
                return true;
            case R.id.sort_ascending:
                sortOriginalItem.setIcon(getResources().getDrawable(R.drawable.ic_24_accept_off));
                sortAscendingItem.setIcon(getResources().getDrawable(R.drawable.ic_24_accept));
                sortDescendingItem.setIcon(getResources().getDrawable(R.drawable.ic_24_accept_off));
                sortAdaptiveItem.setIcon(getResources().getDrawable(R.drawable.ic_24_accept_off));
                this.setSortMode(1);
                return true;
            case R.id.sort_descending:
                sortOriginalItem.setIcon(getResources().getDrawable(R.drawable.ic_24_accept_off));
                sortAscendingItem.setIcon(getResources().getDrawable(R.drawable.ic_24_accept_off));
                sortDescendingItem.setIcon(getResources().getDrawable(R.drawable.ic_24_accept));
                sortAdaptiveItem.setIcon(getResources().getDrawable(R.drawable.ic_24_accept_off));
                this.setSortMode(0);
                return true;
            case R.id.sort_adaptive:
                sortOriginalItem.setIcon(getResources().getDrawable(R.drawable.ic_24_accept_off));
                sortAscendingItem.setIcon(getResources().getDrawable(R.drawable.ic_24_accept_off));
                sortDescendingItem.setIcon(getResources().getDrawable(R.drawable.ic_24_accept_off));
                sortAdaptiveItem.setIcon(getResources().getDrawable(R.drawable.ic_24_accept));
                this.setSortMode(3);
                return true;
            case R.id.change_view_list:
                changeViewListItem.setIcon(getResources().getDrawable(R.drawable.ic_24_accept));
                changeViewGridItem.setIcon(getResources().getDrawable(R.drawable.ic_24_accept_off));
                changeViewTileItem.setIcon(getResources().getDrawable(R.drawable.ic_24_accept_off));
                this.setViewMode(0);
                return true;
            case R.id.change_view_grid:
                changeViewListItem.setIcon(getResources().getDrawable(R.drawable.ic_24_accept_off));
                changeViewGridItem.setIcon(getResources().getDrawable(R.drawable.ic_24_accept));
                changeViewTileItem.setIcon(getResources().getDrawable(R.drawable.ic_24_accept_off));
                this.setViewMode(1);
                return true;
            case R.id.change_view_tile:
                changeViewListItem.setIcon(getResources().getDrawable(R.drawable.ic_24_accept_off));
                changeViewGridItem.setIcon(getResources().getDrawable(R.drawable.ic_24_accept_off));
                changeViewTileItem.setIcon(getResources().getDrawable(R.drawable.ic_24_accept));
                this.setViewMode(2);
                return true;
            case R.id.search_channel:
                // Expanding the action view also runs the expand listener, which hides the sort
                // and view items.
                searchView.onActionViewExpanded();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        hideDetailsFragment();
        this.startLoading();
        try {
            // Opens a saved pending channel that has not yet been opened, provided it has a
            // non-empty URL. The saved scroll offset is replaced with Integer.MAX_VALUE first.
            if (prefs.hasPendingChannel() && !prefs.isPendingChannelOpened()) {
                ChannelListActivity.listScrollTop = Integer.MAX_VALUE;
                ChannelItem channelItem = prefs.getPendingChannel();
                if (channelItem != null && !channelItem.getUrl().isEmpty())
                    this.openChannel(channelItem, false);
            }
        } catch (Exception e) {
            // Any exception here is printed and ignored, so a bad pending entry does not stop the
            // resume.
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (searchView != null) {
            searchView.setQuery("", false);
            binding.toolbar.collapseActionView();
        }
        if (channelAdapter != null) {
            channelAdapter.clear();
            channelAdapter.stopLoading();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(channelLoadedReceiver);
        handler.removeCallbacks(showSpinnerTask);
        binding.loadingSpinner.setVisibility(View.GONE);
    }
}
