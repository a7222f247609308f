/*
 * Shows parental-control settings as a list of four rows and turns taps on those rows into changes
 * to shared parental preferences. onCreate builds the row list once and hands it to the adapter.
 * The click listener identifies the tapped row by comparing its title with the same resource
 * strings, so row titles and the listener's checks must stay in step. Enabling parental control,
 * and switching a hiding option off while locked, both go through a PIN dialog, and its outcome is
 * read when a fragment detaches from the support fragment manager. Every row except the first also
 * needs parental control to be enabled before it reacts.
 */
package com.fenvivan.fenvivan.settings;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.fenvivan.fenvivan.BaseActivity;
import com.fenvivan.fenvivan.ChannelStats;
import com.fenvivan.fenvivan.PinDialogFragment;
import com.fenvivan.fenvivan.R;
import com.fenvivan.fenvivan.databinding.ParentalControlBinding;
import com.fenvivan.fenvivan.utils.AppUtils;
import com.fenvivan.fenvivan.utils.Keys;
import com.fenvivan.fenvivan.utils.ParentalPreferences;
import com.fenvivan.fenvivan.utils.PremiumUtils;

import java.util.ArrayList;
import java.util.List;

public class ParentalControlActivity extends BaseActivity {
    /**
     * Rows in display order. The adapter shares this list and the listener indexes it by click
     * position, so its order must match what the list shows.
     */
    private final List<ParentalControlItem> items = new ArrayList<>();
    private ParentalControlAdapter adapter;

    /**
     * Holds the hide flags, the unlocked state and the PIN-confirmed flag, all of which the click
     * listener reads on every tap.
     */
    private ParentalPreferences parentalPreferences;

    /**
     * Assigned in onCreate. onConfigurationChanged dereferences it, so it relies on onCreate
     * having run first.
     */
    private ParentalControlBinding binding;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The toolbar height and the list's top margin take the same value, so after a
        // configuration change the list still starts directly below the toolbar.
        int statusBarHeight = AppUtils.getToolbarHeight(this);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.toolbar.getLayoutParams();
        params.height = statusBarHeight;
        binding.toolbar.setMinimumHeight(statusBarHeight);

        params = (ConstraintLayout.LayoutParams) binding.listView.getLayoutParams();
        params.topMargin = AppUtils.getToolbarHeight(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ParentalControlBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        parentalPreferences = ParentalPreferences.getInstance(this);

        // The listener captures the items field before it is filled below. This works because the
        // list is only read when a tap happens.
        setupToolbar();
        setupItemClickListener();

        // The result of the code comparison is not used; premium alone enables the feature
        boolean premiumFeatureIsEnabled = false;
        if (PremiumUtils.isPremium()) {
            PremiumUtils.getSecurityCode().equals(Keys.premiumSecurityCode());
            premiumFeatureIsEnabled = true;
        }

        // Without premium, the first row gets the premium-only notice as its second text and 3
        // instead of 2 as its last argument.
        if (premiumFeatureIsEnabled) {
            items.add(new ParentalControlItem(
                    getString(R.string.settings_enable_parental_control),
                    "",
                    2));
        } else {
            items.add(new ParentalControlItem(
                    getString(R.string.settings_enable_parental_control),
                    getString(R.string.available_only_in_premium),
                    3));
        }

        items.add(new ParentalControlItem(
                getString(R.string.settings_hide_blocked_groups),
                "",
                2));

        items.add(new ParentalControlItem(
                getString(R.string.settings_hide_blocked_channels),
                "",
                2));

        // The title embeds the current channel count. The listener rebuilds this string with a
        // fresh count to recognise the row, so a tap only matches while the count is unchanged.
        items.add(new ParentalControlItem(
                getString(R.string.settings_hide_all_channels_count_title, ChannelStats.getChannelCount(this)),
                getString(R.string.settings_hide_all_channels_count_description),
                3));

        // The adapter receives the same list instance that the listener later indexes.
        adapter = new ParentalControlAdapter(this, items);
        binding.listView.setAdapter(adapter);
    }

    private void setupItemClickListener() {
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // This title is the only key the branches below use to decide which option was
                // tapped.
                String optionName = items.get(position).getTitle();

                // The switch is looked up inside the tapped row's view. If it is absent, every
                // branch returns before changing anything.
                final SwitchMaterial switchView = view.findViewById(R.id.list_switch_item);

                // The result of the code comparison is not used; premium alone enables the feature
                boolean premiumFeatureIsEnabled = false;
                if (PremiumUtils.isPremium()) {
                    PremiumUtils.getSecurityCode().equals(Keys.premiumSecurityCode());
                    premiumFeatureIsEnabled = true;
                }

                if (optionName == null) return;
                if (optionName.equals(getString(R.string.settings_enable_parental_control))) {
                    if (switchView == null || !premiumFeatureIsEnabled) return;
                    final FragmentManager fragmentManager = getSupportFragmentManager();
                    // No value is toggled here. Once the dialog goes away, the switch is re-synced
                    // from the stored parental-control state.
                    new PinDialogFragment().show(fragmentManager, "parentalControlFragment");
                    // The callback is registered non-recursively, so only fragments directly under
                    // this manager trigger it. It runs on the first such detach and then
                    // unregisters itself, which makes it a one-shot hook for the dialog closing.
                    fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                        @Override
                        public void onFragmentDetached(FragmentManager fm, Fragment f) {
                            super.onFragmentDetached(fm, f);
                            switchView.setChecked(AppUtils.isParentalControlEnabled(view.getContext()));
                            PremiumUtils.refreshState();
                            // Redrawing all rows lets the other rows reflect the new enabled
                            // state.
                            adapter.notifyDataSetChanged();
                            fragmentManager.unregisterFragmentLifecycleCallbacks(this);
                        }
                    }, false);
                }
                if (optionName.equals(getString(R.string.settings_hide_blocked_groups))) {
                    if (switchView == null || !premiumFeatureIsEnabled) return;
                    if (!AppUtils.isParentalControlEnabled(view.getContext())) {
                        return;
                    }

                    // A PIN is needed only to turn hiding off while locked. For example, with
                    // unlocked false and hide true, the dialog opens. With hide false, the else
                    // branch switches hiding on immediately.
                    if (!parentalPreferences.isUnlocked() && parentalPreferences.isHideBlockedGroups()) {
                        final FragmentManager fragmentManager = getSupportFragmentManager();
                        new PinDialogFragment(true).show(fragmentManager, "parentalControlFragment");
                        fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                            @Override
                            public void onFragmentDetached(FragmentManager fm, Fragment f) {
                                super.onFragmentDetached(fm, f);
                                // Only a confirmed PIN flips the setting. The flag is then cleared
                                // so that the next dialog starts unconfirmed. If the dialog was
                                // cancelled, only the callback is removed.
                                if (parentalPreferences.isPinConfirmed()) {
                                    switchView.setChecked(!switchView.isChecked());
                                    parentalPreferences.setHideBlockedGroups(switchView.isChecked());
                                    parentalPreferences.setPinConfirmed(false);
                                    PremiumUtils.refreshState();
                                }
                                fragmentManager.unregisterFragmentLifecycleCallbacks(this);
                            }
                        }, false);
                    }
                    else {
                        // Here the new state comes from the switch's flipped value, which is then
                        // written to the preferences.
                        switchView.setChecked(!switchView.isChecked());
                        parentalPreferences.setHideBlockedGroups(switchView.isChecked());
                        PremiumUtils.refreshState();
                    }
                }
                if (optionName.equals(getString(R.string.settings_hide_blocked_channels))) {
                    if (switchView == null || !premiumFeatureIsEnabled) return;
                    if (!AppUtils.isParentalControlEnabled(view.getContext())) {
                        return;
                    }

                    // Blocked channels follow the same rule as blocked groups: a PIN is needed
                    // only to turn hiding off while locked.
                    if (!parentalPreferences.isUnlocked() && parentalPreferences.isHideBlockedChannels()) {
                        final FragmentManager fragmentManager = getSupportFragmentManager();
                        new PinDialogFragment(true).show(fragmentManager, "parentalControlFragment");
                        fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                            @Override
                            public void onFragmentDetached(FragmentManager fm, Fragment f) {
                                super.onFragmentDetached(fm, f);
                                if (parentalPreferences.isPinConfirmed()) {
                                    switchView.setChecked(!switchView.isChecked());
                                    parentalPreferences.setHideBlockedChannels(switchView.isChecked());
                                    parentalPreferences.setPinConfirmed(false);
                                    PremiumUtils.refreshState();
                                }
                                fragmentManager.unregisterFragmentLifecycleCallbacks(this);
                            }
                        }, false);
                    }
                    else {
                        switchView.setChecked(!switchView.isChecked());
                        parentalPreferences.setHideBlockedChannels(switchView.isChecked());
                        PremiumUtils.refreshState();
                    }
                }
                // The title is recomputed with the current channel count so it can be compared
                // with the title built in onCreate.
                if (optionName.equals(getString(R.string.settings_hide_all_channels_count_title, ChannelStats.getChannelCount(ParentalControlActivity.this)))) {
                    if (switchView == null) return;
                    // Without premium the tap is ignored silently. This option never asks for a
                    // PIN, in either direction.
                    if (premiumFeatureIsEnabled) {
                        if (!AppUtils.isParentalControlEnabled(view.getContext())) {
                            return;
                        }

                        switchView.setChecked(!switchView.isChecked());
                        parentalPreferences.setHideAllChannelsCount(switchView.isChecked());
                    }
                }
            }
        });
    }

    private void setupToolbar() {
        binding.toolbar.setTitle(R.string.parental_control_title);
        binding.toolbar.setNavigationIcon(R.drawable.ic_24_arrow_back);
        // The back arrow behaves like the system back action.
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClicked);
    }

    private void onNavigationClicked(View v) {
        onBackPressed();
    }
}
