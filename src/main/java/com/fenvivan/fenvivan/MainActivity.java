/*
 * Hosts the groups screen and ties the toolbar search to it. onCreate builds the views and the
 * GroupFragment, onPostCreate starts the groups, and onRestart starts them again when the stored
 * current playlist differs from the one held in memory. Each typed character stores the query in
 * GroupSettings and redraws the groups.
 */
package com.fenvivan.fenvivan;

import android.os.Bundle;

import androidx.appcompat.widget.SearchView;
import com.fenvivan.fenvivan.databinding.LayoutLoadingBinding;
import androidx.fragment.app.FragmentContainerView;

import com.fenvivan.fenvivan.groups.GroupFragment;

import java.util.Objects;

import com.fenvivan.fenvivan.groups.GroupSettings;

/** The main screen: a toolbar whose search filters the groups, the groups of the current playlist, the loading overlay. */
public class MainActivity extends BaseActivity implements SearchView.OnQueryTextListener {

    /** The views GroupFragment reaches. */
    public static final class Binding {
        public final LayoutLoadingBinding loadingView;
        public final FragmentContainerView fragmentContainer;

        Binding(LayoutLoadingBinding loadingView, FragmentContainerView fragmentContainer) {
            this.loadingView = loadingView;
            this.fragmentContainer = fragmentContainer;
        }
    }

    public Binding binding;
    public SearchView searchView;
    private GroupFragment groupFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutInflater().inflate(R.layout.activity_main, null));
        binding = new Binding(new LayoutLoadingBinding(findViewById(R.id.loading_view)), findViewById(R.id.fragment_container));
        searchView = findViewById(R.id.search_view);
        searchView.setOnQueryTextListener(this);
        if (savedInstanceState == null) {
            // commitNow adds the fragment synchronously, so the lookup below finds it; after a
            // restore the fragment manager has already recreated it.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new GroupFragment()).commitNow();
        }
        // Read back from the manager rather than kept from the new instance, so it also holds
        // after recreation.
        groupFragment = (GroupFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The groups start once the fragment's view exists. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        groupFragment.checkParentalControl();
    }

    /** Back in front with another current playlist (created or edited meanwhile): the groups start again. */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Objects.equals lets either playlist be null; equal values skip the restart.
        if (!Objects.equals(GroupSettings.readCurrentPlaylist(this), GroupSettings.getCurrentPlaylist())) {
            groupFragment.checkParentalControl();
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // False lets SearchView run its default submit handling, as filtering already happens on
        // every character.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        GroupSettings.searchQuery = query;
        groupFragment.refreshGroups();
        return true;
    }
}
