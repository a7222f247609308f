/*
 * Shows the signed-in user's account: email, how many devices are linked against a limit, the
 * device list, and activate, deactivate, sign-out and delete buttons. onCreateView binds the views
 * by hand into FragmentAccDetailsBinding, and onViewCreated lays out the buttons by orientation,
 * wires their ClickHandlers and asks Firebase Installations for this install's id, whose result
 * returns through CallbackAdapter. loadAccountDetails reads the user's Firestore document, and
 * refreshAccountView then matches the buttons, the list and the PremiumStore flag to whether
 * deviceUuid is among the account's devices. Confirm dialogs report back by tag to onSetupDialog
 * and onDialogPositive, which sign out or call the "removeAccount" or "removeDevice" HTTPS
 * callables. The binding field is only set between onCreateView and onDestroyView, and
 * refreshAccountView returns early when it is null.
 */
package com.fenvivan.fenvivan.account;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvivan.fenvivan.databinding.FragmentAccDetailsBinding;
import com.fenvivan.fenvivan.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;

import com.google.firebase.FirebaseApp;

import files.DirectoryCleaner;
import utils.PremiumStore;

import status.StatusViewBinding;

import billing.AccountListener;
import billing.CallbackAdapter;
import billing.ButtonUnlockTimer;
import billing.ClickHandler;
import billing.Device;
import billing.DeviceAdapter;

import dialogs.ConfirmDialog;
import dialogs.ConfirmDialogListener;

import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.installations.FirebaseInstallations;

import mappers.ResultMapper;

import androidx.viewbinding.ViewBindings;

/**
 * Implements ConfirmDialogListener so ConfirmDialog can ask it to fill in dialog text and report
 * button presses, and AccountListener so account events reach it.
 */
public class AccDetailsFragment extends BaseFragment implements ConfirmDialogListener, AccountListener {

    public static final Logger LOGGER = Logger.getLogger(AccDetailsFragment.class.getName());

    /**
     * Set only at the end of onCreateView, once every required view is found, and cleared in
     * onDestroyView, so it is null while the fragment has no view.
     */
    public FragmentAccDetailsBinding binding;

    /**
     * Compared with each Device's uuid in refreshAccountView to decide whether this install counts
     * as one of the account's linked devices.
     */
    public String deviceUuid;
    /**
     * Read by the "RemoveDeviceTag" branch of onDialogPositive, trimmed and sent as the "uuid"
     * argument of removeDevice; when null or empty, confirming that dialog does nothing.
     */
    public String pendingDeviceUuid;

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The two checks are separate ifs, so an orientation that is neither portrait nor
        // landscape leaves the current button layout as it is.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutButtonsVertical();
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutButtonsHorizontal();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_acc_details, container, false);
        // Holds the id being looked up at each step, so the exception after the block names the
        // exact view that was absent.
        int missingId;
        // Looks up every required view; falls through to the exception when one is absent
        missingView: {
            missingId = R.id.acc_activate;
            Button activateButton = (Button) ViewBindings.findChildViewById(view, R.id.acc_activate);
            if (activateButton == null) {
                break missingView;
            }
            missingId = R.id.acc_buttons_layout;
            // The buttons layout and the scroll view are only checked for presence; neither is
            // stored in the binding.
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.acc_buttons_layout) == null) {
                break missingView;
            }
            missingId = R.id.acc_deactivate;
            Button deactivateButton = (Button) ViewBindings.findChildViewById(view, R.id.acc_deactivate);
            if (deactivateButton == null) {
                break missingView;
            }
            missingId = R.id.acc_delete;
            Button deleteButton = (Button) ViewBindings.findChildViewById(view, R.id.acc_delete);
            if (deleteButton == null) {
                break missingView;
            }
            missingId = R.id.acc_desc_1;
            TextView desc1 = (TextView) ViewBindings.findChildViewById(view, R.id.acc_desc_1);
            if (desc1 == null) {
                break missingView;
            }
            missingId = R.id.acc_desc_2;
            TextView desc2 = (TextView) ViewBindings.findChildViewById(view, R.id.acc_desc_2);
            if (desc2 == null) {
                break missingView;
            }
            missingId = R.id.acc_layout;
            ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.acc_layout);
            if (layout == null) {
                break missingView;
            }
            missingId = R.id.acc_list;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(view, R.id.acc_list);
            if (list == null) {
                break missingView;
            }
            missingId = R.id.acc_list_empty_view;
            TextView listEmptyView = (TextView) ViewBindings.findChildViewById(view, R.id.acc_list_empty_view);
            if (listEmptyView == null) {
                break missingView;
            }
            missingId = R.id.acc_scroll_view;
            if ((ScrollView) ViewBindings.findChildViewById(view, R.id.acc_scroll_view) == null) {
                break missingView;
            }
            missingId = R.id.acc_sign_out;
            Button signOutButton = (Button) ViewBindings.findChildViewById(view, R.id.acc_sign_out);
            if (signOutButton == null) {
                break missingView;
            }
            missingId = R.id.acc_status_view;
            View statusView = ViewBindings.findChildViewById(view, R.id.acc_status_view);
            if (statusView == null) {
                break missingView;
            }
            // Wraps the included status view; its progressBar and statusText are read later in
            // onViewCreated for setupAccessibility.
            StatusViewBinding statusBinding = StatusViewBinding.bind(statusView);
            // The inflated root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            ConstraintLayout root = (ConstraintLayout) view;
            FragmentAccDetailsBinding viewBinding = new FragmentAccDetailsBinding();
            viewBinding.accActivate = activateButton;
            viewBinding.accDeactivate = deactivateButton;
            viewBinding.accDelete = deleteButton;
            viewBinding.accDesc1 = desc1;
            viewBinding.accDesc2 = desc2;
            viewBinding.accLayout = layout;
            viewBinding.accList = list;
            viewBinding.accListEmptyView = listEmptyView;
            viewBinding.accSignOut = signOutButton;
            viewBinding.accStatusView = statusBinding;
            // Assigned only after every lookup succeeds, so binding is never left holding some
            // views and not others.
            binding = viewBinding;
            return root;
        }
        // Reached only through a break; getResourceName turns the int id into its readable
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the view is destroyed; later callbacks that reach
        // refreshAccountView see null and return without touching views.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setLoading(view, false);

        // The initial layout is chosen by orientation here, and later in
        // onConfigurationChanged.
        if (DirectoryCleaner.isPortrait(view.getContext())) {
            layoutButtonsVertical();
        } else {
            layoutButtonsHorizontal();
        }

        // Passes only the ids of the progress bar, status text and main layout, not the views
        // themselves.
        setupAccessibility(((ProgressBar) ((StatusViewBinding) binding.accStatusView).progressBar).getId(),
                ((TextView) ((StatusViewBinding) binding.accStatusView).statusText).getId(), ((ConstraintLayout) binding.accLayout).getId());

        // Called with false here. onDialogPositive calls it with true on the same four buttons just
        // before each server call.
        setButtonsEnabled(Arrays.asList((Button) binding.accActivate, (Button) binding.accDeactivate, (Button) binding.accDelete, (Button) binding.accSignOut), false);

        ((Button) binding.accActivate).setOnClickListener(new ClickHandler(this, 0));
        ((Button) binding.accDeactivate).setOnClickListener(new ClickHandler(this, 1));
        ((Button) binding.accSignOut).setOnClickListener(new ClickHandler(this, 2));
        ((Button) binding.accDelete).setOnClickListener(new ClickHandler(this, 3));

        // When the installation id task completes, CallbackAdapter case 0 runs; the index selects which
        // callback fires.
        FirebaseInstallations installations = (FirebaseInstallations) FirebaseApp.getInstance().get(FirebaseInstallationsApi.class);
        // The id request runs asynchronously, so onViewCreated returns before any device data or
        // deviceUuid comparison can happen.
        installations.getId().addOnCompleteListener(new CallbackAdapter(this, 0));
    }

    // Stacks the buttons in one column: activate, deactivate, sign out, delete
    public final void layoutButtonsVertical() {
        ConstraintLayout.LayoutParams params;

        // MATCH_CONSTRAINT with matchConstraintMaxWidth lets each button fill the parent up to buttonMaxWidth.
        params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMarginStart(0);
        params.setMarginEnd(0);
        // Every button gets topMargin above it; the first one measures it from the parent's top,
        // the rest from the button above.
        params.setMargins(0, topMargin, 0, 0);
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.matchConstraintMaxWidth = buttonMaxWidth;
        ((Button) binding.accActivate).setLayoutParams(params);

        params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMarginStart(0);
        params.setMarginEnd(0);
        params.setMargins(0, topMargin, 0, 0);
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        // Each button's top is tied to the bottom of the one before it, so this chain of ids fixes
        // the order; pointing one at a different button reorders the column.
        params.topToBottom = ((Button) binding.accActivate).getId();
        params.matchConstraintMaxWidth = buttonMaxWidth;
        ((Button) binding.accDeactivate).setLayoutParams(params);

        params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMarginStart(0);
        params.setMarginEnd(0);
        params.setMargins(0, topMargin, 0, 0);
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topToBottom = ((Button) binding.accDeactivate).getId();
        params.matchConstraintMaxWidth = buttonMaxWidth;
        ((Button) binding.accSignOut).setLayoutParams(params);

        params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMarginStart(0);
        params.setMarginEnd(0);
        params.setMargins(0, topMargin, 0, 0);
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topToBottom = ((Button) binding.accSignOut).getId();
        params.matchConstraintMaxWidth = buttonMaxWidth;
        ((Button) binding.accDelete).setLayoutParams(params);
    }

    // Chains the buttons in one row: activate, deactivate, sign out, delete
    public final void layoutButtonsHorizontal() {
        ConstraintLayout.LayoutParams params;

        // Each button's start and end are tied to its neighbours, forming a chain across the
        // parent, and with MATCH_CONSTRAINT width the buttons share the row's width, each capped
        // at buttonMaxWidth.
        params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMarginStart(horizontalMargin);
        params.setMarginEnd(horizontalMargin);
        params.setMargins(horizontalMargin, topMargin, horizontalMargin, 0);
        // Tying both top and bottom to the parent centres each button vertically, shifted by the
        // topMargin set just above.
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        params.endToStart = ((Button) binding.accDeactivate).getId();
        params.matchConstraintMaxWidth = buttonMaxWidth;
        ((Button) binding.accActivate).setLayoutParams(params);

        params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMarginStart(horizontalMargin);
        params.setMarginEnd(horizontalMargin);
        params.setMargins(horizontalMargin, topMargin, horizontalMargin, 0);
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        // Deactivate sits between activate and sign out; both of its links must match the
        // neighbours' links back to it for the chain to hold.
        params.startToEnd = ((Button) binding.accActivate).getId();
        params.endToStart = ((Button) binding.accSignOut).getId();
        params.matchConstraintMaxWidth = buttonMaxWidth;
        ((Button) binding.accDeactivate).setLayoutParams(params);

        params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMarginStart(horizontalMargin);
        params.setMarginEnd(horizontalMargin);
        params.setMargins(horizontalMargin, topMargin, horizontalMargin, 0);
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        params.startToEnd = ((Button) binding.accDeactivate).getId();
        params.endToStart = ((Button) binding.accDelete).getId();
        params.matchConstraintMaxWidth = buttonMaxWidth;
        ((Button) binding.accSignOut).setLayoutParams(params);

        params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMarginStart(horizontalMargin);
        params.setMarginEnd(horizontalMargin);
        params.setMargins(horizontalMargin, topMargin, horizontalMargin, 0);
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        params.startToEnd = ((Button) binding.accSignOut).getId();
        // The last button ends on the parent's end, closing the chain that the first button opened
        // at the parent's start.
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        params.matchConstraintMaxWidth = buttonMaxWidth;
        ((Button) binding.accDelete).setLayoutParams(params);
    }

    /**
     * Asks Firestore for the "users" document keyed by the current user's uid; success goes to
     * CallbackAdapter case 6 and failure to case 1, both handled outside this method.
     */
    public final void loadAccountDetails() {
        if (currentUser != null && firestoreDb != null) {
            firestoreDb.collection("users")
                    .document(currentUser.getUid())
                    .get()
                    .addOnSuccessListener(new CallbackAdapter(this, 6))
                    .addOnFailureListener(new CallbackAdapter(this, 1));
            return;
        }

        // Without a signed-in user or a Firestore instance no request is made; the buttons are
        // refreshed and a long error toast is shown instead.
        updateButtons(Arrays.asList((Button) binding.accActivate, (Button) binding.accDeactivate, (Button) binding.accDelete, (Button) binding.accSignOut));
        DirectoryCleaner.showMessage(getContext(), Toast.LENGTH_LONG, getString(R.string.error_something_went_wrong_code, "tz019"));
    }

    /**
     * Called while a ConfirmDialog builds its content; the dialog's tag picks the button labels
     * and message, and a null tag leaves the dialog unchanged, focus included.
     */
    @Override
    public final void onSetupDialog(ConfirmDialog dialog, TextView text, Button positiveButton, Button negativeButton) {
        if (dialog.getTag() == null) {
            return;
        }

        if (dialog.getTag().equals("DeleteAccountTag")) {
            positiveButton.setText(R.string.app_delete_button);
            negativeButton.setText(R.string.app_cancel_button);

            // Locale.ROOT keeps the upper-casing independent of the device language, so
            // locale-specific case rules do not change the word.
            String warningText = getString(R.string.warning).toUpperCase(Locale.ROOT) + "!";
            String message = warningText
                    + " "
                    + getString(R.string.billing_account_delete_warning)
                    + " "
                    + getString(R.string.app_are_you_sure);
            SpannableString spString = new SpannableString(message);
            // The span runs from 0 to warningText.length(), so only the upper-cased word and its
            // "!" get the Font17RM style; the rest of the message keeps the TextView's own style.
            spString.setSpan(new TextAppearanceSpan(getContext(), R.style.Font17RM), 0,
                    warningText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setText(spString);

            // The delete confirmation starts dimmed and disabled, and the button is handed to
            // ButtonUnlockTimer.
            positiveButton.setAlpha(0.4F);
            positiveButton.setEnabled(false);
            new ButtonUnlockTimer(this, positiveButton, 0).start();
        } else {
            positiveButton.setText(R.string.title_yes);
            negativeButton.setText(R.string.title_no);
            text.setText(R.string.app_are_you_sure);
        }

        // Focus starts on the cancelling button, so a key press on the focused button does not
        // confirm by default.
        negativeButton.requestFocus();
    }

    /**
     * Rebuilds the whole view from deviceManager's current devices. Example: limit 2, devices A
     * and B, deviceUuid equal to B: activate hidden, deactivate shown, text "2 of 2" and premium
     * granted; with deviceUuid C instead, both buttons are hidden because the count equals the
     * limit.
     */
    public final void refreshAccountView() {
        if (binding == null || deviceManager == null) {
            return;
        }

        ArrayList<Device> devices = deviceManager.getDevices();
        int deviceCount = 0;
        boolean deviceIsLinked = false;
        // A null list counts as zero devices and hides the RecyclerView, while an empty non-null
        // list keeps it visible.
        if (devices != null) {
            deviceCount = devices.size();
            ((RecyclerView) binding.accList).setVisibility(View.VISIBLE);
            for (Device device : devices) {
                if (device.getUuid().equals(deviceUuid)) {
                    deviceIsLinked = true;
                    break;
                }
            }
        } else {
            ((RecyclerView) binding.accList).setVisibility(View.GONE);
        }

        if (deviceIsLinked) {
            ((Button) binding.accActivate).setVisibility(View.GONE);
            ((Button) binding.accDeactivate).setVisibility(View.VISIBLE);
        } else {
            // Activate is hidden only when the count equals the limit exactly; below it, this
            // install may still be linked.
            if (deviceCount == deviceManager.getDeviceLimit()) {
                ((Button) binding.accActivate).setVisibility(View.GONE);
            } else {
                ((Button) binding.accActivate).setVisibility(View.VISIBLE);
            }
            ((Button) binding.accDeactivate).setVisibility(View.GONE);
        }

        ((TextView) binding.accDesc1).setText(getString(R.string.billing_account_user, currentUser.getEmail()));
        ((TextView) binding.accDesc2).setText(getString(R.string.billing_account_devices, deviceCount, deviceManager.getDeviceLimit()));

        DeviceAdapter adapter = (DeviceAdapter) ((RecyclerView) binding.accList).getAdapter();
        if (adapter != null) {
            // A null list is handed to the adapter as an empty list, so the adapter never holds
            // null and its empty view shows.
            List<Device> deviceList = devices != null ? devices : Collections.emptyList();
            adapter.devices = deviceList;
            adapter.refresh();
            adapter.emptyView.setVisibility(deviceList.isEmpty() ? View.VISIBLE : View.GONE);
        }

        // Repeats the deviceUuid match; when found, the PremiumStore premium-until value is set to
        // 0 before the premium flag is checked.
        boolean wasDevicePremium = false;
        if (devices != null) {
            for (Device device : devices) {
                if (device.getUuid().equals(deviceUuid)) {
                    wasDevicePremium = true;
                    PremiumStore.setPremiumUntil(0L);
                    break;
                }
            }
        }

        boolean isPremium = PremiumStore.isPremium();
        // Only changes to the flag produce a toast: a linked install that was not premium is made
        // premium with a long toast, and an unlinked install that was premium loses it, with a
        // short toast unless a demo is active.
        if (wasDevicePremium) {
            if (!isPremium) {
                PremiumStore.setPremium(true);
                DirectoryCleaner.showMessage(getContext(), Toast.LENGTH_LONG, getString(R.string.support_us_demo_premium_granted));
            }
        } else {
            if (isPremium) {
                PremiumStore.setPremium(false);
                if (!PremiumStore.isDemoActive()) {
                    DirectoryCleaner.showMessage(getContext(), Toast.LENGTH_SHORT, getString(R.string.support_us_demo_premium_disabled));
                }
            }
        }

        // Runs last, after visibility and premium state are applied to the four buttons.
        updateButtons(Arrays.asList((Button) binding.accActivate, (Button) binding.accDeactivate, (Button) binding.accDelete, (Button) binding.accSignOut));
    }

    @Override
    public final void onDialogNegative(DialogFragment dialog) {
        // Cancelling any dialog just closes it; no state changes.
        dialog.dismiss();
    }

    @Override
    public final void onDialogPositive(DialogFragment dialog) {
        // Dismisses before reading the tag, so a dialog without a tag still closes.
        dialog.dismiss();
        if (dialog.getTag() == null) {
            return;
        }

        switch (dialog.getTag()) {
            case "SignOutTag":
                // Signs out before navigating, so the authorization screen opens with no current
                // user.
                firebaseAuth.signOut();
                navigateTo(this, new ActionOnlyNavDirections(R.id.action_details_to_authorization));
                return;
            case "DeleteAccountTag": {
                // setButtonsEnabled gets true here, while onViewCreated passes false on the same
                // four buttons.
                setButtonsEnabled(Arrays.asList((Button) binding.accActivate, (Button) binding.accDeactivate, (Button) binding.accDelete, (Button) binding.accSignOut), true);
                // removeAccount is called with no arguments; ResultMapper(5) converts the raw
                // result before CallbackAdapter case 4 receives the completed task.
                functions.getHttpsCallable("removeAccount")
                        .call(null)
                        .continueWith(new ResultMapper(5))
                        .addOnCompleteListener(new CallbackAdapter(this, 4));
                return;
            }
            case "RemoveDeviceTag":
                if (!TextUtils.isEmpty(pendingDeviceUuid)) {
                    String uuid = pendingDeviceUuid;
                    if (TextUtils.isEmpty(uuid)) {
                        DirectoryCleaner.showMessage(getContext(), Toast.LENGTH_LONG,
                                getString(R.string.error_something_went_wrong_code, "tz012"));
                        return;
                    }
                    setButtonsEnabled(Arrays.asList((Button) binding.accActivate, (Button) binding.accDeactivate, (Button) binding.accDelete, (Button) binding.accSignOut), true);
                    HashMap<String, String> data = new HashMap<>();
                    // The uuid is trimmed, so stray spaces around the stored value are not sent to
                    // the server.
                    data.put("uuid", uuid.trim());
                    // Same pattern as account removal, but with ResultMapper(6) and
                    // CallbackAdapter case 5 handling the result.
                    functions.getHttpsCallable("removeDevice")
                            .call(data)
                            .continueWith(new ResultMapper(6))
                            .addOnCompleteListener(new CallbackAdapter(this, 5));
                }
                break;
            // Tags not listed above do nothing beyond the dismiss at the top.
            default:
                break;
        }
    }
}
