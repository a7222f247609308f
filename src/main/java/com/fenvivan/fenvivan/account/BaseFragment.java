/*
 * Gives every account screen the same Firebase handles, billing fields, margin values and
 * status-view control, so subclasses only wire their own views. A screen calls a margin setup and
 * setupLoadingViews while building its view; the button helpers then disable controls while a
 * Firebase task runs, and onRequestDone either continues or re-enables the same buttons and toasts
 * the error. Late callbacks are cut off through isAlive, and navigation is skipped for detached
 * fragments.
 */
package com.fenvivan.fenvivan.account;

import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import com.android.billingclient.api.Purchase;
import com.fenvivan.fenvivan.R;
import com.fenvivan.fenvivan.utils.DeviceUtils;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Collections;
import java.util.List;

import billing.DeviceManager;
import com.google.firebase.functions.FirebaseFunctions;
import products.ProductItem;
import store.StoreClient;
import utils.AppUtils;

/**
 * The one skeleton of the account screens (AccGeneralFragment and AccAuthorizeFragment are this class under the
 * names their screens use). It holds the account services, the button margins, and the status include: a
 * progress bar shown while a request runs and a text that replaces the content with a message. Each of its
 * helpers is known to the screens under several names; the extra names below only call the first.
 */
public abstract class BaseFragment extends Fragment {

    public final FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
    public final FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    /**
     * Same instance as firestore, not a second connection.
     */
    public final FirebaseFirestore firestoreDb = firestore;
    public final FirebaseFunctions functions = FirebaseFunctions.getInstance();
    /** The billing stand-in is this build's store, so Play billing counts as available. */
    public final boolean isGooglePlayAvailable = true;
    public final StoreClient storeClient = StoreClient.getInstance();
    /**
     * Its lambdas write this fragment's fullscreenProduct and activePurchase fields.
     */
    public final BillingState billingState = new BillingState();
    public FirebaseUser currentUser;
    public Purchase activePurchase;
    public ProductItem fullscreenProduct;
    public Object premiumInfo;
    public DeviceManager deviceManager;
    /**
     * Empty until a button helper stores a list, so re-enabling before then touches no buttons.
     */
    public List<Button> buttons = Collections.emptyList();
    public int topMargin, buttonTopMargin, sideMargin, buttonSideMargin, horizontalMargin;
    public int maxButtonWidth, buttonMaxWidth, parentConstraintId;
    /**
     * Resource ids of the status include, 0 until setupLoadingViews sets them; status() looks them
     * up in the fragment's view.
     */
    private int progressId, statusTextId, contentId;

    /** Where the authorization screen files the products and purchases that billing reports. */
    public class BillingState {
        public final Update<ProductItem> products = item -> fullscreenProduct = item;
        public final Update<Purchase> purchases = purchase -> activePurchase = purchase;
    }

    public interface Update<T> {
        void update(T value);
    }

    @Override
    public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read again on each view creation so a screen shows whoever is signed in at that moment.
        currentUser = firebaseAuth.getCurrentUser();
    }

    /** Sets the margins; a screen with a form lets the keyboard shrink the window instead of covering it. */
    public final void setFormEnabled(View view, boolean hasForm) {
        // The aliases get identical values, so a screen may read whichever name it uses: 16 dp for
        // top, 8 dp for sides, 320 dp for the three width names, each through DeviceUtils.dpToPx.
        topMargin = buttonTopMargin = DeviceUtils.dpToPx(view.getContext(), 16);
        sideMargin = buttonSideMargin = horizontalMargin = DeviceUtils.dpToPx(view.getContext(), 8);
        maxButtonWidth = buttonMaxWidth = parentConstraintId = DeviceUtils.dpToPx(view.getContext(), 320);
        if (hasForm) {
            // Without a form the soft input mode is left as it was.
            requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    public final void setLoading(View view, boolean hasForm) { setFormEnabled(view, hasForm); }
    public final void setupLayout(View view, boolean hasForm) { setFormEnabled(view, hasForm); }
    public final void initView(View view, boolean hasForm) { setFormEnabled(view, hasForm); }
    public final void setupViews(View view, boolean hasForm) { setFormEnabled(view, hasForm); }

    public final void setupLoadingViews(int progressId, int statusTextId, int contentId) {
        this.progressId = progressId;
        this.statusTextId = statusTextId;
        this.contentId = contentId;
    }

    public final void setupAccessibility(int progress, int text, int content) { setupLoadingViews(progress, text, content); }
    public final void setupStatusViews(int progress, int text, int content) { setupLoadingViews(progress, text, content); }
    public final void setStatusViews(int progress, int text, int content) { setupLoadingViews(progress, text, content); }

    /** Disables the buttons while a request runs; showProgress also shows the progress bar. */
    public final void setButtonsEnabled(List<Button> buttons, boolean showProgress) {
        // Stored so onRequestDone and CallbackAdapter.onFailure can re-enable the same buttons
        // later.
        this.buttons = buttons;
        for (Button button : buttons) {
            // Always disables, whatever the method's name suggests; the flag only controls the
            // progress bar.
            button.setEnabled(false);
        }
        status(progressId).setVisibility(showProgress ? View.VISIBLE : View.GONE);
    }

    public final void setButtonsLoading(List<Button> buttons, boolean showProgress) { setButtonsEnabled(buttons, showProgress); }

    /** Enables the buttons again and hides the progress bar. */
    public final void applyButtonStates(List<Button> buttons) {
        this.buttons = buttons;
        for (Button button : buttons) {
            button.setEnabled(true);
        }
        status(progressId).setVisibility(View.GONE);
    }

    public final void updateButtons(List<Button> buttons) { applyButtonStates(buttons); }
    public final void setupButtons(List<Button> buttons) { applyButtonStates(buttons); }
    public final void registerButtons(List<Button> buttons) { applyButtonStates(buttons); }
    public final void enableButtons(List<Button> buttons) { applyButtonStates(buttons); }

    /** Shows the message in place of the content. */
    public final void showMessage(int message) {
        status(progressId).setVisibility(View.GONE);
        status(contentId).setVisibility(View.GONE);
        TextView text = (TextView) status(statusTextId);
        text.setText(message);
        text.setVisibility(View.VISIBLE);
    }

    private View status(int id) {
        // requireView throws when no view exists, so the status helpers only work while the
        // fragment has its view.
        return requireView().findViewById(id);
    }

    /** The field's text, or null after marking a blank field with an error. */
    public final String fieldText(EditText field) {
        // Trimmed first: "  ab " gives "ab", and an all-space field counts as blank.
        String text = field.getText().toString().trim();
        if (text.isEmpty()) {
            field.setError(getString(R.string.error_field_blank));
            return null;
        }
        return text;
    }

    /** Ends a request: on success runs next, on failure enables the buttons again and shows the error. */
    public final void onRequestDone(Task<?> task, Runnable next) {
        // A detached fragment drops the result entirely, since requireContext and view access
        // would throw.
        if (isAlive(this)) {
            return;
        }
        if (task.isSuccessful()) {
            next.run();
        } else {
            // Uses the list the last button helper stored.
            applyButtonStates(buttons);
            AppUtils.showToast(requireContext(), Toast.LENGTH_LONG, task.getException().getMessage());
        }
    }

    /** True when the fragment has left its activity, so a late callback must do nothing. */
    public final boolean isAlive(Fragment fragment) {
        // Inverted sense: true means not added, and callers return early on true.
        return !fragment.isAdded();
    }

    public final void navigate(Fragment fragment, NavDirections directions) {
        // Skipped when detached, because findNavController needs the fragment inside a
        // NavHostFragment's hierarchy.
        if (fragment.isAdded()) {
            NavHostFragment.findNavController(fragment).navigate(directions);
        }
    }

    public final void navigateTo(Fragment fragment, NavDirections directions) { navigate(fragment, directions); }
}
