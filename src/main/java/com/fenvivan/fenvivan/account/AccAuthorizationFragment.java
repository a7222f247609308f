/*
 * Drives an account and premium screen: it builds a hand-checked view binding, arranges four
 * action buttons in a row or a column by orientation, and fills in the sign-in, purchase and
 * promotion text. After the view is created, remote config flags decide which rewarded-ad helpers
 * exist, one ad starts loading, and queryPurchases registers an auth listener. Billing callbacks
 * feed products and purchases back in, and checkUserPurchases reloads the signed-in user before
 * showPurchaseState redraws the screen. The confirm dialog tagged show_rewarded_ad_message_tag
 * either shows an ad from the first usable helper, in Google, Mintegral, Huawei order, or grants a
 * one-time demo directly. onDestroyView detaches the listeners and clears the binding, and the
 * redraw methods return early once the binding is null.
 */
package com.fenvivan.fenvivan.account;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import ads.MintegralAdsHelper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.fenvivan.fenvivan.databinding.FragmentAccAuthorizationBinding;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseUser;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.reward.RewardAd;
import com.mbridge.msdk.mbbid.out.BidManager;
import com.mbridge.msdk.out.MBBidRewardVideoHandler;
import com.fenvivan.fenvivan.R;
import com.tencent.mmkv.MMKV;

import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import androidx.viewbinding.ViewBindings;

import utils.AppUtils;
import utils.PremiumStore;
import utils.ThemeHelper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import callbacks.MintegralRewardListener;

import status.StatusViewBinding;

import bidding.BidListener;

import billing.AccountClickListener;
import billing.AuthListener;
import billing.PurchaseCallback;
import billing.BillingManager;

import dialogs.ConfirmDialog;
import dialogs.ConfirmDialogListener;
import ui.RewardCallback;

import com.google.android.gms.ads.AdRequest;

import ads.GoogleAdsHelper;
import ads.GoogleRewardedLoadCallback;
import ads.HuaweiAdsHelper;
import ads.HuaweiLoadListener;
import ads.HuaweiRewardShower;
import settings.SettingsStore;

import products.ProductItem;

import logging.LogUtils;

/**
 * Serves as the billing manager's PurchaseCallback and as the listener for its own confirm
 * dialogs. Fields used here but not declared here, such as firebaseAuth, currentUser,
 * activePurchase, billingState, fullscreenProduct and the margin sizes, are inherited.
 */
public class AccAuthorizationFragment extends BaseFragment
        implements PurchaseCallback, ConfirmDialogListener {

    /**
     * Receives only the warnings logged when a remote config read throws.
     */
    public static final Logger LOGGER = Logger.getLogger(AccAuthorizationFragment.class.getName());

    /**
     * Assigned in onCreateView and set to null in onDestroyView, so async callbacks that arrive
     * later must check it before touching views.
     */
    public FragmentAccAuthorizationBinding binding;
    /**
     * Billing manager whose listeners list this fragment leaves in onDestroyView and in
     * queryPurchases. It may be null, and showPurchaseState shows a price only when it is set.
     */
    public BillingManager purchaseManager;
    /**
     * The single auth state listener this fragment keeps registered; queryPurchases swaps in a new
     * one and onDestroyView removes it.
     */
    public AuthListener authListener;

    /**
     * Each ad helper is created in onViewCreated only when its remote config flag is on, so any of
     * them may stay null. The non-null ones are tried in Google, Mintegral, Huawei order.
     */
    public GoogleAdsHelper googleAdsHelper;
    public HuaweiAdsHelper huaweiAdsHelper;
    public MintegralAdsHelper mintegralAdsHelper;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        View view = inflater.inflate(R.layout.fragment_acc_authorization, container, false);
        // Holds the ID currently being looked up, so that after a break the exception message can
        // name exactly the view that was missing.
        int id;
        // Every lookup below breaks out of this block on null. Only a layout that contains all
        // required views reaches the return, and anything missing falls through to the throw.
        missingId:
        {
            id = R.id.acc_buttons_layout;
            ConstraintLayout buttonsLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (buttonsLayout == null) {
                break missingId;
            }
            id = R.id.acc_create;
            Button createButton = (Button) ViewBindings.findChildViewById(view, id);
            if (createButton == null) {
                break missingId;
            }
            id = R.id.acc_demo;
            Button demoButton = (Button) ViewBindings.findChildViewById(view, id);
            if (demoButton == null) {
                break missingId;
            }
            id = R.id.acc_desc_1;
            TextView desc1 = (TextView) ViewBindings.findChildViewById(view, id);
            if (desc1 == null) {
                break missingId;
            }
            id = R.id.acc_desc_2;
            TextView desc2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (desc2 == null) {
                break missingId;
            }
            id = R.id.acc_desc_3;
            TextView desc3 = (TextView) ViewBindings.findChildViewById(view, id);
            if (desc3 == null) {
                break missingId;
            }
            id = R.id.acc_desc_4;
            TextView desc4 = (TextView) ViewBindings.findChildViewById(view, id);
            if (desc4 == null) {
                break missingId;
            }
            id = R.id.acc_desc_5;
            TextView desc5 = (TextView) ViewBindings.findChildViewById(view, id);
            if (desc5 == null) {
                break missingId;
            }
            id = R.id.acc_layout;
            ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (layout == null) {
                break missingId;
            }
            id = R.id.acc_scroll_view;
            // The scroll view, the title and the views layout are checked for presence only and
            // are not stored in the binding.
            if ((ScrollView) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.acc_sign_in;
            Button signInButton = (Button) ViewBindings.findChildViewById(view, id);
            if (signInButton == null) {
                break missingId;
            }
            id = R.id.acc_sign_out;
            Button signOutButton = (Button) ViewBindings.findChildViewById(view, id);
            if (signOutButton == null) {
                break missingId;
            }
            id = R.id.acc_status_view;
            View statusView = ViewBindings.findChildViewById(view, id);
            if (statusView == null) {
                break missingId;
            }
            // The status view is wrapped in its own binding so that its progressBar and statusText
            // can be reached later.
            StatusViewBinding statusBinding = StatusViewBinding.bind(statusView);
            id = R.id.acc_title;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.acc_views_layout;
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            ConstraintLayout root = (ConstraintLayout) view;
            // The new binding's fields are assigned one by one, and it is published to the field
            // only after every lookup has passed, so a failed inflate never leaves a half-filled
            // binding behind.
            FragmentAccAuthorizationBinding newBinding = new FragmentAccAuthorizationBinding(0);
            newBinding.accButtonsLayout = buttonsLayout;
            newBinding.accCreate = createButton;
            newBinding.accDemo = demoButton;
            newBinding.accDesc1 = desc1;
            newBinding.accDesc2 = desc2;
            newBinding.accDesc3 = desc3;
            newBinding.accDesc4 = desc4;
            newBinding.accDesc5 = desc5;
            newBinding.accLayout = layout;
            newBinding.accSignIn = signInButton;
            newBinding.accSignOut = signOutButton;
            newBinding.accStatusView = statusBinding;
            binding = newBinding;
            return root;
        }
        // Example: if acc_demo is absent, id still holds R.id.acc_demo, so the message ends with
        // that view's full resource name.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The form starts out disabled. The buttons are later disabled again by queryPurchases and
        // passed to applyButtonStates by showPurchaseState.
        setFormEnabled(view, false);

        // Sets only the starting arrangement; onConfigurationChanged rebuilds it whenever the
        // orientation changes later.
        if (AppUtils.isPortrait(view.getContext())) {
            layoutButtonsVertical();
        } else {
            layoutButtonsHorizontal();
        }

        // The loading UI is identified by view IDs: the status progress bar, the status text and
        // the main layout. Each of the four buttons then gets its own AccountClickListener with a
        // distinct index: 0 for demo, 1 for sign in, 2 for create and 3 for sign out.
        setupLoadingViews(((ProgressBar) ((StatusViewBinding) binding.accStatusView).progressBar).getId(),
                ((TextView) ((StatusViewBinding) binding.accStatusView).statusText).getId(),
                ((ConstraintLayout) binding.accLayout).getId());
        ((Button) binding.accDemo).setOnClickListener(new AccountClickListener(this, 0));
        ((Button) binding.accSignIn).setOnClickListener(new AccountClickListener(this, 1));
        ((Button) binding.accCreate).setOnClickListener(new AccountClickListener(this, 2));
        ((Button) binding.accSignOut).setOnClickListener(new AccountClickListener(this, 3));

        // When offline, the method returns before any ad helper is created and before
        // queryPurchases runs, so no auth listener is registered and the screen stays as inflated.
        if (!AppUtils.isOnline(view.getContext())) {
            showMessage(R.string.no_internet_connection);
            return;
        }

        // Rewarded ads are prepared only on non-TV devices without a purchase
        if (!AppUtils.isTv(view.getContext()) && !PremiumStore.isPurchased()) {
            try {
                // A throw from any flag read jumps to the catch and skips the remaining helper
                // setup. Helpers created before the throw are kept, and the exception is only
                // logged.
                boolean showGoogleAds = FirebaseRemoteConfig.getInstance().getBoolean("show_google_ads");
                boolean showHuaweiAds = FirebaseRemoteConfig.getInstance().getBoolean("show_huawei_ads");
                boolean showMintegralAds = FirebaseRemoteConfig.getInstance().getBoolean("show_mintegral_ads");
                if (showGoogleAds) {
                    // The second argument is true when either of the other SDKs is enabled. For
                    // example, with the Google and Huawei flags on and Mintegral off, it is true.
                    googleAdsHelper = new GoogleAdsHelper(
                            requireActivity(),
                            showMintegralAds || showHuaweiAds
                    );
                }
                if (showHuaweiAds) {
                    huaweiAdsHelper = new HuaweiAdsHelper(requireActivity());
                }
                if (showMintegralAds) {
                    // hasFallback mirrors the Huawei flag. In onDialogPositive, a Mintegral helper
                    // that has no video handler closes itself only when this is true.
                    MintegralAdsHelper helper = new MintegralAdsHelper();
                    helper.activity = requireActivity();
                    helper.hasFallback = showHuaweiAds;
                    mintegralAdsHelper = helper;
                }
            } catch (Exception e) {
                LogUtils.log(e, LOGGER, Level.WARNING, e);
            }
            // Runs even after a caught exception and acts only on the helpers that were actually
            // created.
            loadRewardedAd();
        }

        // Registers the auth listener that starts the purchase and sign-in flow.
        queryPurchases();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only portrait and landscape trigger a relayout. Any other orientation value leaves the
        // current constraints in place.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutButtonsVertical();
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutButtonsHorizontal();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Premium status can change while the screen is paused, so it is rechecked here. This only
        // hides the demo button and never shows it again.
        if (PremiumStore.isPremium()) {
            ((Button) binding.accDemo).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Both listeners are detached so that billing and auth callbacks stop reaching a fragment
        // whose views are gone.
        if (purchaseManager != null) {
            purchaseManager.listeners.remove(this);
        }
        if (authListener != null) {
            firebaseAuth.removeAuthStateListener(authListener);
        }
        // With the binding null, showPurchaseState and queryPurchases return early if a late
        // callback still calls them.
        binding = null;
    }

    @Override
    public final void onSetupDialog(ConfirmDialog dialog, TextView message, Button positiveButton, Button negativeButton) {
        // Only the dialog with the rewarded-ad tag is customised; any other dialog keeps the text
        // and buttons it was given.
        if (dialog.getTag() != null && "show_rewarded_ad_message_tag".equals(dialog.getTag())) {
            // Ad loading starts as soon as the dialog appears, so an ad may already be ready when
            // the watch button is tapped.
            loadRewardedAd();
            String counterMessage = getString(R.string.support_us_video_please_watch)
                    .concat(System.lineSeparator())
                    .concat(getString(R.string.support_us_multiple_times));
            message.setText(counterMessage);
            positiveButton.setText(R.string.app_watch);
            negativeButton.setText(R.string.app_close_button);
            // Focus moves to the watch button, so confirming without navigating first picks watch
            // rather than close.
            positiveButton.requestFocus();
        }
    }

    @Override
    public final void onDialogPositive(DialogFragment dialog) {
        // Exactly one helper is tried per tap. adShown ends up true whenever an ad was shown or a
        // toast explained why not, and in those cases no demo is granted. It stays false only when
        // no ad exists and the mobile demo flag SettingsSix is still unset, and only then is
        // grantRewardedDemo called.
        if (dialog.getTag() != null && dialog.getTag().equals("show_rewarded_ad_message_tag")) {
            // Show some ad
            boolean adShown = false;
            // A closed Google helper is skipped, so the tap falls through to Mintegral and then to
            // Huawei.
            if (googleAdsHelper != null && !googleAdsHelper.closed) {
                Activity activity = (Activity) googleAdsHelper.activity;
                // With ads disabled or the helper's activity gone or finishing, adShown is set to
                // true, so nothing is shown or granted, although the analytics event is still
                // logged.
                if (ThemeHelper.adsEnabled) {
                    if (activity != null && !activity.isFinishing()) {
                        RewardedAd rewardedAd = (RewardedAd) googleAdsHelper.rewardedAd;
                        // A loaded RewardedAd is shown immediately. The reward is handled by
                        // RewardCallback, built from the helper and the value 14.
                        if (rewardedAd != null) {
                            // Show Google rewarded ad if it's ready
                            rewardedAd.show(activity, new RewardCallback(googleAdsHelper, 14));
                            adShown = true;
                        } else if (!googleAdsHelper.loading) {
                            // No ad and no load in progress: if a show was already requested, the
                            // helper is closed so that the next tap moves on to the next SDK.
                            // Otherwise the outcome depends on whether SettingsSix is already set.
                            if (googleAdsHelper.showRequested) {
                                googleAdsHelper.closed = true;
                                AppUtils.showToast(activity, Toast.LENGTH_LONG, activity.getString(R.string.support_us_video_not_ready));
                                adShown = true;
                            } else {
                                // If SettingsSix is already true, the mobile demo has been used
                                // and the user gets a short "not available" toast. If it is false,
                                // adShown stays false and the demo is granted below.
                                int demoLimit = PremiumStore.actionLimit;
                                if (SettingsStore.mmkv.decodeBool("SettingsSix", false)) {
                                    AppUtils.showToast(
                                            activity,
                                            Toast.LENGTH_SHORT,
                                            activity.getString(R.string.support_us_video_not_available)
                                    );
                                    adShown = true;
                                }
                            }
                        } else {
                            // A load is still in flight, so the user is asked to wait instead of
                            // being given the demo.
                            AppUtils.showToast(activity, Toast.LENGTH_LONG, activity.getString(R.string.support_us_video_not_ready));
                            adShown = true;
                        }
                    } else {
                        adShown = true;
                    }
                } else {
                    adShown = true;
                }
                // Analytics
                FirebaseAnalytics.getInstance(requireContext())
                        .logEvent("watch_rewarded_google", null);
                // Grant the demo when no ad or message was shown
                if (!adShown) {
                    grantRewardedDemo();
                }
            } else if (mintegralAdsHelper != null && !mintegralAdsHelper.closed) {
                Activity activity = (Activity) mintegralAdsHelper.activity;
                if (ThemeHelper.adsEnabled) {
                    if (activity != null && !activity.isFinishing()) {
                        MBBidRewardVideoHandler handler = (MBBidRewardVideoHandler) mintegralAdsHelper.videoHandler;
                        // A Mintegral bid that is ready is shown from the bid through the handler
                        // created in loadRewardedAd.
                        if (handler != null && handler.isBidReady()) {
                            handler.showFromBid();
                            adShown = true;
                        } else {
                            // A handler that exists without a ready bid just gets a "not ready"
                            // toast. With no handler at all and a fallback available, the helper
                            // closes itself so that the next tap reaches Huawei.
                            if (handler != null && !handler.isBidReady()) {
                                AppUtils.showToast(activity, Toast.LENGTH_LONG, activity.getString(R.string.support_us_video_not_ready));
                                adShown = true;
                            } else if (mintegralAdsHelper.hasFallback) {
                                // Fall back to the next SDK
                                mintegralAdsHelper.closed = true;
                                AppUtils.showToast(activity, Toast.LENGTH_LONG, activity.getString(R.string.support_us_video_not_ready));
                                adShown = true;
                            } else {
                                // No handler and no fallback: the same SettingsSix check as for
                                // Google decides between the "not available" toast and granting
                                // the demo.
                                int demoLimit = PremiumStore.actionLimit;
                                if (SettingsStore.mmkv.decodeBool("SettingsSix", false)) {
                                    AppUtils.showToast(
                                            activity,
                                            Toast.LENGTH_SHORT,
                                            activity.getString(R.string.support_us_video_not_available)
                                    );
                                    adShown = true;
                                }
                            }
                        }
                    } else {
                        adShown = true;
                    }
                } else {
                    adShown = true;
                }
                // Analytics
                FirebaseAnalytics.getInstance(requireContext())
                        .logEvent("watch_rewarded_mintegral", null);
                // Grant the demo when no ad or message was shown
                if (!adShown) {
                    grantRewardedDemo();
                }
            } else if (huaweiAdsHelper != null) {
                Activity activity = huaweiAdsHelper.activity;
                if (ThemeHelper.adsEnabled) {
                    if (activity != null && !activity.isFinishing()) {
                        // The ad is shown only when it exists and reports itself loaded.
                        // HuaweiRewardShower receives the helper for the show callbacks.
                        if (huaweiAdsHelper.rewardAd != null && huaweiAdsHelper.rewardAd.isLoaded()) {
                            RewardAd rewardAd = huaweiAdsHelper.rewardAd;
                            rewardAd.show(activity, new HuaweiRewardShower(huaweiAdsHelper));
                            adShown = true;
                        } else if (huaweiAdsHelper.rewardAd != null) {
                            AppUtils.showToast(activity, Toast.LENGTH_LONG, activity.getString(R.string.support_us_video_not_ready));
                            adShown = true;
                        } else {
                            // No ad object was ever created, for example because ads were disabled
                            // when loadRewardedAd ran.
                            int demoLimit = PremiumStore.actionLimit;
                            if (SettingsStore.mmkv.decodeBool("SettingsSix", false)) {
                                AppUtils.showToast(
                                        activity,
                                        Toast.LENGTH_SHORT,
                                        activity.getString(R.string.support_us_video_not_available)
                                );
                                adShown = true;
                            }
                        }
                    } else {
                        adShown = true;
                    }
                } else {
                    adShown = true;
                }
                // Analytics
                FirebaseAnalytics.getInstance(requireContext())
                        .logEvent("watch_rewarded_huawei", null);
                // Grant the demo when no ad or message was shown
                if (!adShown) {
                    grantRewardedDemo();
                }
            } else {
                // No helper exists at all, for example because all three flags were off or the
                // remote config read threw, so the demo is granted without any ad.
                grantRewardedDemo();
            }
        }
        // Dismissal happens for every tag, including dialogs this method does nothing else with.
        dialog.dismiss();
    }

    @Override
    public final void onDialogNegative(DialogFragment dialog) {
        // Dismiss dialog
        dialog.dismiss();
    }

    @Override
    public final void onRetry() {
        // Retrying re-runs the user reload and the redraw; it does not query billing again.
        checkUserPurchases();
    }

    @Override
    public final void onBillingReady() {
        // Once billing is ready, the manager's own purchase query runs, and its result arrives in
        // onPurchasesResult.
        purchaseManager.queryPurchases();
    }

    @Override
    public final void onProductsLoaded(List list) {
        // Only the product with ID "fullscreen" is stored in billingState; every other product is
        // ignored.
        if (list != null) {
            for (ProductItem item : (List<ProductItem>) list) {
                if (item.productId.equals("fullscreen")) {
                    billingState.products.update(item);
                }
            }
        }
        // Runs even for a null list, so the screen is still redrawn when no products came back.
        checkUserPurchases();
    }

    @Override
    public final void onPurchasesResult(List list) {
        if (list != null) {
            for (Purchase purchase : (List<Purchase>) list) {
                // Each entry of purchase.ʳˋˑ() goes through AppUtils.decodeSku before it is
                // compared with the product ID "fullscreen".
                for (Object purchaseSku : purchase.ʳˋˑ()) {
                    String purchaseSkuDecoded = AppUtils.decodeSku((String) purchaseSku);
                    if (purchaseSkuDecoded.equals("fullscreen")) {
                        // A real purchase resets the timed premium value to 0 before the purchase
                        // is recorded in billingState.
                        PremiumStore.setPremiumUntil(0L);
                        billingState.purchases.update(purchase);
                        // Local premium is set, with a toast, only when nobody is signed in and
                        // PremiumStore does not already report a purchase.
                        if (currentUser == null && !PremiumStore.isPurchased()) {
                            // Set local premium status
                            PremiumStore.setPremium(true);
                            AppUtils.showToast(getContext(), Toast.LENGTH_SHORT,
                                    getString(R.string.support_us_demo_premium_granted));
                        }
                        purchase.toString();
                        // The break leaves only the inner loop, so the remaining purchases in the
                        // list are still examined.
                        break;
                    }
                }
            }
        }
        // Runs after every result, including a null list.
        purchaseManager.finishPurchases();
    }

    @Override
    public final void onPurchaseFailed(Purchase purchase) {
    }

    @Override
    public final void onPurchaseComplete(Purchase purchase) {
        // A completed purchase re-registers the auth listener, which restarts the whole state
        // refresh.
        queryPurchases();
    }

    public final void checkUserPurchases() {
        // A signed-in user is reloaded first. A failed reload is treated as a connection error, so
        // the screen offers only sign out.
        FirebaseUser user = currentUser;
        if (user != null) {
            user.reload().addOnCompleteListener(task ->
                    showPurchaseState(!task.isSuccessful())
            );
            return;
        }
        // With no user there is nothing to reload, so the normal sign-in layout is drawn.
        showPurchaseState(false);
    }

    /**
     * Redraws the whole screen from connectionError, activePurchase, the stored product and the ad
     * and demo flags. Visibility is set in both branches every time, because the method runs again
     * after each reload or billing result.
     */
    public final void showPurchaseState(boolean connectionError) {
        // Returns before touching any view when isAlive(this) is true or the binding has already
        // been cleared in onDestroyView.
        if (isAlive(this) || binding == null) {
            return;
        }

        ((TextView) binding.accDesc1).setVisibility(View.VISIBLE);
        ((TextView) binding.accDesc5).setVisibility(View.VISIBLE);

        // Show auth options
        if (connectionError) {
            ((Button) binding.accSignIn).setVisibility(View.GONE);
            ((Button) binding.accCreate).setVisibility(View.GONE);
            ((Button) binding.accSignOut).setVisibility(View.VISIBLE);
            // Show description
            ((TextView) binding.accDesc5).setText(R.string.billing_error_connection);
        } else {
            ((Button) binding.accSignIn).setVisibility(View.VISIBLE);
            ((Button) binding.accCreate).setVisibility(View.VISIBLE);
            ((Button) binding.accSignOut).setVisibility(View.GONE);
            // Show description
            if (activePurchase != null) {
                ((TextView) binding.accDesc5).setText(R.string.billing_description_part_4);
            } else {
                ((TextView) binding.accDesc5).setText(R.string.billing_description_part_3);
            }
        }

        // Show or hide promotion elements
        // depending on current state
        if (activePurchase != null) {
            ((TextView) binding.accDesc2).setVisibility(View.GONE);
            ((TextView) binding.accDesc3).setVisibility(View.GONE);
            ((TextView) binding.accDesc4).setVisibility(View.GONE);
            ((TextView) binding.accDesc1).setTextAppearance(R.style.Font17M);
            ((TextView) binding.accDesc1).setText(R.string.billing_notice_premium_activated);
            ((Button) binding.accDemo).setVisibility(View.GONE);
        } else {
            ((TextView) binding.accDesc2).setVisibility(View.VISIBLE);
            ((TextView) binding.accDesc3).setVisibility(View.VISIBLE);
            // The empty-playlist notice defaults to hidden when the remote config read throws.
            boolean showEmptyPlaylistNotice = false;
            try {
                showEmptyPlaylistNotice = FirebaseRemoteConfig.getInstance().getBoolean("show_no_playlist_warning");
            } catch (Exception e) {
                LogUtils.log(e, LOGGER, Level.WARNING, e);
            }
            ((TextView) binding.accDesc4).setVisibility(showEmptyPlaylistNotice ? View.VISIBLE : View.GONE);
            // Set text corresponding to new description
            ((TextView) binding.accDesc1).setTextAppearance(R.style.Font17L);
            ((TextView) binding.accDesc1).setText(getString(R.string.billing_description_part_1, getString(R.string.app_name)));
            // The three feature names are looked up separately and passed as the arguments of the
            // part-2 description format.
            String backgroundPlayback = getString(R.string.item_fullscreen_at_start);
            String settingsBackup = getString(R.string.settings_backup);
            String parentalControl = getString(R.string.parental_control_title);
            String part2 = getString(R.string.billing_description_part_2_2, backgroundPlayback, settingsBackup, parentalControl);
            ((TextView) binding.accDesc2).setText(part2);
            // Show product price
            ProductItem premiumProduct = fullscreenProduct;
            // The price is shown only when both the stored product and the billing manager exist
            // and findProduct returns a match. Otherwise the screen falls back to the
            // one-time-payment text with no price.
            if (premiumProduct != null && purchaseManager != null) {
                ProductItem premium = BillingManager.findProduct(premiumProduct);
                if (premium == null) {
                    ((TextView) binding.accDesc3).setText(getString(R.string.billing_one_time_payment_only));
                } else {
                    // Example: a matched product joins the one-time-payment text, a space and the
                    // formatted price string.
                    String part3 = getString(R.string.billing_one_time_payment) + " " +
                            getString(R.string.billing_payment_price, premium.price);
                    ((TextView) binding.accDesc3).setText(part3);
                }
            } else {
                ((TextView) binding.accDesc3).setText(getString(R.string.billing_one_time_payment_only));
            }
            // The demo button appears only when ads are enabled, SettingsThree is unset and the
            // user is not premium.
            if (ThemeHelper.adsEnabled) {
                int demoLimit = PremiumStore.actionLimit;
                if (SettingsStore.mmkv.decodeBool("SettingsThree", false) || PremiumStore.isPremium()) {
                    ((Button) binding.accDemo).setVisibility(View.GONE);
                } else {
                    ((Button) binding.accDemo).setVisibility(View.VISIBLE);
                }
            } else {
                ((Button) binding.accDemo).setVisibility(View.GONE);
            }
        }

        ((TextView) binding.accDesc1).setTextColor(Color.WHITE);

        // Hide buttons layout if all buttons are hidden
        if (((Button) binding.accDemo).getVisibility() == View.GONE &&
            ((Button) binding.accSignIn).getVisibility() == View.GONE &&
            ((Button) binding.accCreate).getVisibility() == View.GONE &&
            ((Button) binding.accSignOut).getVisibility() == View.GONE) {
            ((ConstraintLayout) binding.accButtonsLayout).setVisibility(View.GONE);
        }

        // Runs after every redraw, with the buttons in demo, create, sign in, sign out order.
        applyButtonStates(Arrays.asList(
            (Button) binding.accDemo,
            (Button) binding.accCreate,
            (Button) binding.accSignIn,
            (Button) binding.accSignOut
        ));
    }

    /**
     * Disables the buttons and installs a fresh auth listener. Both listener registrations are
     * removed first, so at most one AuthListener from this fragment is ever attached.
     */
    public final void queryPurchases() {
        // Uses the same early-return guard as showPurchaseState.
        if (isAlive(this) || binding == null) {
            return;
        }

        // Disable buttons
        setButtonsEnabled(Arrays.asList(
            (Button) binding.accDemo,
            (Button) binding.accCreate,
            (Button) binding.accSignIn,
            (Button) binding.accSignOut
        ), false);

        // Reset listeners (preserve single instance)
        if (purchaseManager != null) {
            purchaseManager.listeners.remove(this);
        }

        if (authListener != null) {
            firebaseAuth.removeAuthStateListener(authListener);
        }

        // Registering the listener is what drives the next refresh; nothing else in this method
        // loads data.
        AuthListener listener = new AuthListener(this);
        authListener = listener;
        firebaseAuth.addAuthStateListener(listener);
    }

    /**
     * Only the first eligible helper starts loading, in the same Google, Mintegral, Huawei order
     * that onDialogPositive uses. A helper that already holds an ad, or that is loading one, is
     * left alone.
     */
    public final void loadRewardedAd() {
        // Start loading a rewarded ad from the first available SDK
        if (googleAdsHelper != null && !googleAdsHelper.closed) {
            if (ThemeHelper.adsEnabled && googleAdsHelper.rewardedAd == null && !googleAdsHelper.loading) {
                // loading is set before the asynchronous load, so a second call made before the
                // callback arrives does not start a duplicate request.
                googleAdsHelper.loading = true;
                AdRequest request = new AdRequest.Builder().build();
                RewardedAd.load((Activity) googleAdsHelper.activity, "YOUR_ADMOB_REWARDED_AD_UNIT_ID",
                        request, new GoogleRewardedLoadCallback(googleAdsHelper));
            }
        } else if (mintegralAdsHelper != null && !mintegralAdsHelper.closed) {
            // A handler is created only once. Its existence is what onDialogPositive checks before
            // deciding between "not ready" and the fallback.
            if (ThemeHelper.adsEnabled && mintegralAdsHelper.videoHandler == null) {
                MBBidRewardVideoHandler handler = new MBBidRewardVideoHandler((Activity) mintegralAdsHelper.activity,
                        "YOUR_MINTEGRAL_PLACEMENT_ID", "YOUR_MINTEGRAL_UNIT_ID");
                mintegralAdsHelper.videoHandler = handler;
                handler.setRewardVideoListener(new MintegralRewardListener(mintegralAdsHelper, 18));
                // The bid manager uses the same placement and unit IDs as the video handler, and
                // both listeners get the helper together with the value 18.
                BidManager bidManager = new BidManager("YOUR_MINTEGRAL_PLACEMENT_ID", "YOUR_MINTEGRAL_UNIT_ID");
                bidManager.setBidListener(new BidListener(mintegralAdsHelper, 18));
                bidManager.bid();
            }
        } else if (huaweiAdsHelper != null && ThemeHelper.adsEnabled && huaweiAdsHelper.rewardAd == null) {
            // The RewardAd is stored before loadAd runs, so any later call skips Huawei loading,
            // and onDialogPositive sees an existing ad object as "not ready" until it reports
            // loaded.
            huaweiAdsHelper.rewardAd = new RewardAd(huaweiAdsHelper.activity, "YOUR_HUAWEI_REWARD_AD_ID");
            huaweiAdsHelper.rewardAd.loadAd(new AdParam.Builder().build(), new HuaweiLoadListener(huaweiAdsHelper));
        }
    }

    /**
     * Grants the demo at most once per device type. TV and mobile keep separate flags,
     * SettingsThree and SettingsSix. Once a flag is set, any later call only shows the error
     * toast.
     */
    public final void grantRewardedDemo() {
        if (AppUtils.isTv(getContext())) {
            // TV
            int demoLimit = PremiumStore.actionLimit;
            MMKV mmkv = SettingsStore.mmkv;
            // The flag is written before anything else, so a second call fails even if the steps
            // after it did not finish.
            if (!mmkv.decodeBool("SettingsThree", false)) {
                mmkv.encode("SettingsThree", true);
                FirebaseAnalytics.getInstance(requireContext())
                        .logEvent("activate_rewarded_tv", null);
                // The premium-until value is set to the current time from AppUtils.nowMillis.
                PremiumStore.setPremiumUntil(AppUtils.nowMillis());
                AppUtils.showToast(getContext(), Toast.LENGTH_LONG,
                        getString(R.string.support_us_demo_premium_granted));
                ((Button) binding.accDemo).setVisibility(View.GONE);
                return;
            }
        } else {
            // Mobile
            int demoLimit = PremiumStore.actionLimit;
            MMKV mmkv = SettingsStore.mmkv;
            // The mobile path mirrors the TV one but uses SettingsSix, which is the key
            // onDialogPositive reads to decide whether a grant is still possible.
            if (!mmkv.decodeBool("SettingsSix", false)) {
                mmkv.encode("SettingsSix", true);
                FirebaseAnalytics.getInstance(requireContext())
                        .logEvent("activate_rewarded_mobile", null);
                PremiumStore.setPremiumUntil(AppUtils.nowMillis());
                AppUtils.showToast(getContext(), Toast.LENGTH_LONG,
                        getString(R.string.support_us_demo_premium_granted));
                ((Button) binding.accDemo).setVisibility(View.GONE);
                return;
            }
        }
        // Reached only when the flag for this device type was already set.
        AppUtils.showToast(getContext(), Toast.LENGTH_SHORT,
                getString(R.string.error_something_went_wrong));
    }

    /**
     * Chains the buttons across the parent from start to end: demo, sign in, create, sign out.
     * Each width is set to MATCH_CONSTRAINT and capped at maxButtonWidth. New LayoutParams replace
     * the old ones, so no vertical constraints are left over.
     */
    public final void layoutButtonsHorizontal() {
        // Buttons in one row: demo, sign in, create, sign out
        ConstraintLayout.LayoutParams demoParams = new ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        );
        // Start and end margins are set as well as left and right ones. Both get sideMargin, so
        // the result is the same in either layout direction.
        demoParams.setMarginStart(sideMargin);
        demoParams.setMarginEnd(sideMargin);
        demoParams.setMargins(sideMargin, topMargin, sideMargin, 0);
        demoParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        demoParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        demoParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        // Each button's end is tied to the next button's start, and that button's start is tied
        // back, forming the horizontal chain.
        demoParams.endToStart = ((Button) binding.accSignIn).getId();
        demoParams.matchConstraintMaxWidth = maxButtonWidth;
        ((Button) binding.accDemo).setLayoutParams(demoParams);

        ConstraintLayout.LayoutParams signInParams = new ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        );
        signInParams.setMarginStart(sideMargin);
        signInParams.setMarginEnd(sideMargin);
        signInParams.setMargins(sideMargin, topMargin, sideMargin, 0);
        signInParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        signInParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        signInParams.startToEnd = ((Button) binding.accDemo).getId();
        signInParams.endToStart = ((Button) binding.accCreate).getId();
        signInParams.matchConstraintMaxWidth = maxButtonWidth;
        ((Button) binding.accSignIn).setLayoutParams(signInParams);

        ConstraintLayout.LayoutParams createParams = new ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        );
        createParams.setMarginStart(sideMargin);
        createParams.setMarginEnd(sideMargin);
        createParams.setMargins(sideMargin, topMargin, sideMargin, 0);
        createParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        createParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        createParams.startToEnd = ((Button) binding.accSignIn).getId();
        createParams.endToStart = ((Button) binding.accSignOut).getId();
        createParams.matchConstraintMaxWidth = maxButtonWidth;
        ((Button) binding.accCreate).setLayoutParams(createParams);

        ConstraintLayout.LayoutParams signOutParams = new ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        );
        signOutParams.setMarginStart(sideMargin);
        signOutParams.setMarginEnd(sideMargin);
        signOutParams.setMargins(sideMargin, topMargin, sideMargin, 0);
        signOutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        signOutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        signOutParams.startToEnd = ((Button) binding.accCreate).getId();
        signOutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        signOutParams.matchConstraintMaxWidth = maxButtonWidth;
        ((Button) binding.accSignOut).setLayoutParams(signOutParams);
    }

    /**
     * Stacks the buttons top to bottom, each centred and spanning the parent width up to
     * maxButtonWidth. Fresh LayoutParams drop any horizontal chain constraints left from
     * layoutButtonsHorizontal.
     */
    public final void layoutButtonsVertical() {
        // Buttons stacked in a column: demo, sign in, create, sign out
        ConstraintLayout.LayoutParams demoParams = new ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        );
        demoParams.setMarginStart(0);
        demoParams.setMarginEnd(0);
        // Vertical layout uses no side margins; only topMargin separates the stacked buttons.
        demoParams.setMargins(0, topMargin, 0, 0);
        demoParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        demoParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        demoParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        demoParams.matchConstraintMaxWidth = maxButtonWidth;
        ((Button) binding.accDemo).setLayoutParams(demoParams);

        ConstraintLayout.LayoutParams signInParams = new ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        );
        signInParams.setMarginStart(0);
        signInParams.setMarginEnd(0);
        signInParams.setMargins(0, topMargin, 0, 0);
        signInParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        signInParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        // Each button below the first is placed under the previous one through topToBottom,
        // keeping the same demo, sign in, create, sign out order as the row layout.
        signInParams.topToBottom = ((Button) binding.accDemo).getId();
        signInParams.matchConstraintMaxWidth = maxButtonWidth;
        ((Button) binding.accSignIn).setLayoutParams(signInParams);

        ConstraintLayout.LayoutParams createParams = new ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        );
        createParams.setMarginStart(0);
        createParams.setMarginEnd(0);
        createParams.setMargins(0, topMargin, 0, 0);
        createParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        createParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        createParams.topToBottom = ((Button) binding.accSignIn).getId();
        createParams.matchConstraintMaxWidth = maxButtonWidth;
        ((Button) binding.accCreate).setLayoutParams(createParams);

        ConstraintLayout.LayoutParams signOutParams = new ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        );
        signOutParams.setMarginStart(0);
        signOutParams.setMarginEnd(0);
        signOutParams.setMargins(0, topMargin, 0, 0);
        signOutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        signOutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        signOutParams.topToBottom = ((Button) binding.accCreate).getId();
        signOutParams.matchConstraintMaxWidth = maxButtonWidth;
        ((Button) binding.accSignOut).setLayoutParams(signOutParams);
    }

}
