/*
 * Shows a screen with email and password fields and two buttons on top of AccGeneralFragment, and
 * arranges the two buttons by orientation. onCreateView inflates the layout, checks each required
 * child and fills the binding. onViewCreated picks the arrangement for the current orientation,
 * hands the status views and buttons to the base class, and attaches the listeners.
 * onConfigurationChanged re-arranges the buttons when the orientation changes while the fragment
 * lives on. Both layout methods replace the buttons' LayoutParams wholesale and read the inherited
 * buttonTopMargin, buttonSideMargin and buttonMaxWidth, so they need a live binding.
 */
package com.fenvivan.fenvivan.account;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.fenvivan.fenvivan.R;

import java.util.Arrays;

import androidx.viewbinding.ViewBindings;

import editors.EditorActionHandler;

import files.DirectoryCleaner;

import com.fenvivan.fenvivan.databinding.FragmentAccSignInBinding;

import status.StatusViewBinding;

import listeners.ClickHandler;

public class AccSignInFragment extends AccGeneralFragment {

    public static final int DEFAULT_ZERO = 0;

    /**
     * Set only by a successful onCreateView and cleared in onDestroyView; every other method here
     * dereferences it unchecked, so each must run between those two calls.
     */
    public FragmentAccSignInBinding binding;

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only portrait and landscape are handled; any other orientation value, such as undefined,
        // leaves the current button arrangement in place.
        if (newConfig.orientation  == Configuration.ORIENTATION_PORTRAIT) {
            applyPortraitLayout();
        }
        if (newConfig.orientation  == Configuration.ORIENTATION_LANDSCAPE) {
            applyLandscapeLayout();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_acc_sign_in, container, false);
        // Every required child is checked in turn; the first missing one is reported by its id
        int id = R.id.acc_buttons_layout;
        // Ten children are checked. The buttons layout, scroll view, title and views layout only
        // need to exist; the other six are stored in the binding.
        if (ViewBindings.findChildViewById(view, R.id.acc_buttons_layout) != null) {
            id = R.id.acc_email;
            EditText accEmail = (EditText) ViewBindings.findChildViewById(view, R.id.acc_email);
            if (accEmail != null) {
                id = R.id.acc_layout;
                ConstraintLayout accLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.acc_layout);
                if (accLayout != null) {
                    id = R.id.acc_password;
                    EditText accPassword = (EditText) ViewBindings.findChildViewById(view, R.id.acc_password);
                    if (accPassword != null) {
                        id = R.id.acc_reset;
                        Button accReset = (Button) ViewBindings.findChildViewById(view, R.id.acc_reset);
                        if (accReset != null) {
                            id = R.id.acc_scroll_view;
                            if (ViewBindings.findChildViewById(view, R.id.acc_scroll_view) != null) {
                                id = R.id.acc_sign_in;
                                Button accSignIn = (Button) ViewBindings.findChildViewById(view, R.id.acc_sign_in);
                                if (accSignIn != null) {
                                    id = R.id.acc_status_view;
                                    View statusView = ViewBindings.findChildViewById(view, R.id.acc_status_view);
                                    if (statusView != null) {
                                        StatusViewBinding statusBinding = StatusViewBinding.bind(statusView);
                                        id = R.id.acc_title;
                                        if (ViewBindings.findChildViewById(view, R.id.acc_title) != null) {
                                            id = R.id.acc_views_layout;
                                            if (ViewBindings.findChildViewById(view, R.id.acc_views_layout) != null) {
                                                // The root must be a ConstraintLayout or the cast
                                                // throws ClassCastException; the field is assigned
                                                // only after every check passes, so a failed check
                                                // leaves it unchanged.
                                                ConstraintLayout root = (ConstraintLayout) view;
                                                FragmentAccSignInBinding signInBinding = new FragmentAccSignInBinding();
                                                signInBinding.accEmail = accEmail;
                                                signInBinding.accLayout = accLayout;
                                                signInBinding.accPassword = accPassword;
                                                signInBinding.accReset = accReset;
                                                signInBinding.accSignIn = accSignIn;
                                                signInBinding.accStatusView = statusBinding;
                                                binding = signInBinding;
                                                return root;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if acc_password is missing, id was last set to R.id.acc_password before its
        // check failed, so the message ends with that id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        // Activity and view are read before super.onDestroyView, and the binding is dropped after
        // it, so no later call can reach the destroyed views through it.
        final FragmentActivity activity = getActivity();
        final View view = getView();
        DirectoryCleaner.hideKeyboard(view, activity);
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onResume() {
        // Clears both fields and their error messages on every resume, so a previously typed
        // password or a stale validation error never reappears.
        super.onResume();
        ((EditText) binding.accEmail).setText("");
        ((EditText) binding.accPassword).setText("");
        ((EditText) binding.accEmail).setError(null);
        ((EditText) binding.accPassword).setError(null);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view, true);

        // The first arrangement has to be chosen here because onConfigurationChanged only reacts
        // to changes after the view exists.
        if (DirectoryCleaner.isPortrait(view.getContext())) {
            applyPortraitLayout();
        } else {
            applyLandscapeLayout();
        }

        // The ids of the progress bar, the status text and the content layout go to the base class
        // in that order.
        setStatusViews(
                ((ProgressBar) ((StatusViewBinding) binding.accStatusView).progressBar).getId(),
                ((TextView) ((StatusViewBinding) binding.accStatusView).statusText).getId(),
                ((ConstraintLayout) binding.accLayout).getId()
        );

        ((Button) binding.accSignIn).setOnClickListener(new ClickHandler(this, 0));
        ((Button) binding.accReset).setOnClickListener(new ClickHandler(this, 1));
        ((EditText) binding.accPassword).setOnEditorActionListener(new EditorActionHandler(this, 4));

        // Both buttons are registered with the base class as a fixed-size list, sign-in first.
        registerButtons(Arrays.asList(
                (Button) binding.accSignIn,
                (Button) binding.accReset
        ));

    }

    // Portrait: the buttons are stacked, each spanning the parent's width
    public final void applyPortraitLayout() {
        // Width 0 is MATCH_CONSTRAINT and -2 is WRAP_CONTENT, so the button stretches between its
        // start and end constraints up to buttonMaxWidth while its height follows its content.
        final ConstraintLayout.LayoutParams paramsSignIn = new ConstraintLayout.LayoutParams(0, -2);
        paramsSignIn.setMarginStart(DEFAULT_ZERO);
        paramsSignIn.setMarginEnd(DEFAULT_ZERO);
        paramsSignIn.setMargins(DEFAULT_ZERO, buttonTopMargin, DEFAULT_ZERO, DEFAULT_ZERO);
        // 0 is the parent id, so start, end and top are tied to the parent's edges; with equal
        // zero side margins, a button held narrower by buttonMaxWidth sits centred.
        paramsSignIn.startToStart = 0;
        paramsSignIn.endToEnd = 0;
        paramsSignIn.topToTop = 0;
        paramsSignIn.matchConstraintMaxWidth = buttonMaxWidth;
        ((Button) binding.accSignIn).setLayoutParams(paramsSignIn);

        // A fresh LayoutParams object drops the landscape constraints, such as startToEnd and
        // bottomToBottom, that the previous arrangement set.
        final ConstraintLayout.LayoutParams paramsReset = new ConstraintLayout.LayoutParams(0, -2);
        paramsReset.setMarginStart(DEFAULT_ZERO);
        paramsReset.setMarginEnd(DEFAULT_ZERO);
        paramsReset.setMargins(DEFAULT_ZERO, buttonTopMargin, DEFAULT_ZERO, DEFAULT_ZERO);
        paramsReset.startToStart = 0;
        paramsReset.endToEnd = 0;
        // The reset button's top hangs from the sign-in button's bottom, so it sits
        // buttonTopMargin below it and the two are stacked.
        paramsReset.topToBottom = ((Button) binding.accSignIn).getId();
        paramsReset.matchConstraintMaxWidth = buttonMaxWidth;
        ((Button) binding.accReset).setLayoutParams(paramsReset);
    }

    // Landscape: the buttons are placed side by side
    public final void applyLandscapeLayout() {
        final ConstraintLayout.LayoutParams paramsSignIn = new ConstraintLayout.LayoutParams(0, -2);
        paramsSignIn.setMarginStart(buttonSideMargin);
        paramsSignIn.setMarginEnd(buttonSideMargin);
        // Both side margins are buttonSideMargin, which leaves a gap of twice that value between
        // the buttons and one buttonSideMargin at each parent edge.
        paramsSignIn.setMargins(buttonSideMargin, buttonTopMargin, buttonSideMargin, DEFAULT_ZERO);
        paramsSignIn.topToTop = 0;
        // Tying both top and bottom to the parent centres the button vertically, shifted by the
        // top margin.
        paramsSignIn.bottomToBottom = 0;
        paramsSignIn.startToStart = 0;
        // This endToStart and the reset button's startToEnd link the buttons into a horizontal
        // chain, so they share one row, each capped at buttonMaxWidth.
        paramsSignIn.endToStart = ((Button) binding.accReset).getId();
        paramsSignIn.matchConstraintMaxWidth = buttonMaxWidth;
        ((Button) binding.accSignIn).setLayoutParams(paramsSignIn);

        final ConstraintLayout.LayoutParams paramsReset = new ConstraintLayout.LayoutParams(0, -2);
        paramsReset.setMarginStart(buttonSideMargin);
        paramsReset.setMarginEnd(buttonSideMargin);
        paramsReset.setMargins(buttonSideMargin, buttonTopMargin, buttonSideMargin, DEFAULT_ZERO);
        paramsReset.topToTop = 0;
        paramsReset.bottomToBottom = 0;
        paramsReset.startToEnd = ((Button) binding.accSignIn).getId();
        // Anchors the chain's far end to the parent, matching the sign-in button's startToStart at
        // the near end.
        paramsReset.endToEnd = 0;
        paramsReset.matchConstraintMaxWidth = buttonMaxWidth;
        ((Button) binding.accReset).setLayoutParams(paramsReset);
    }

}
