/*
 * Shows a screen with one email field and one button on top of AccGeneralFragment. onCreateView
 * inflates the layout and checks every required child before building the binding. onViewCreated
 * hands the status views and the button to the base class and attaches the listeners. onResume
 * clears the field, and onDestroyView releases the binding. The binding field is set only between
 * onCreateView and onDestroyView, so the other callbacks must run inside that window.
 */
package com.fenvivan.fenvivan.account;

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

import java.util.Collections;

import androidx.viewbinding.ViewBindings;

import editors.EditorActionHandler;

import files.DirectoryCleaner;

import listeners.AccountScreensClickListener;

import status.StatusViewBinding;

import com.fenvivan.fenvivan.databinding.FragmentAccResetBinding;

public class AccResetFragment extends AccGeneralFragment {

    public static final int DEFAULT_ZERO = 0;

    /**
     * Non-null only from a successful onCreateView until onDestroyView sets it back to null;
     * onResume and onViewCreated dereference it without a check.
     */
    public FragmentAccResetBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_acc_reset, container, false);
        // Every required child is checked in turn; the first missing one is reported by its id
        int id = R.id.acc_email;
        EditText accEmail = (EditText) ViewBindings.findChildViewById(view, R.id.acc_email);
        if (accEmail != null) {
            id = R.id.acc_layout;
            ConstraintLayout accLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.acc_layout);
            if (accLayout != null) {
                id = R.id.acc_reset;
                Button accReset = (Button) ViewBindings.findChildViewById(view, R.id.acc_reset);
                if (accReset != null) {
                    id = R.id.acc_scroll_view;
                    // The scroll view and the title only need to exist; no reference to either is
                    // kept in the binding.
                    if (ViewBindings.findChildViewById(view, R.id.acc_scroll_view) != null) {
                        id = R.id.acc_status_view;
                        View statusView = ViewBindings.findChildViewById(view, R.id.acc_status_view);
                        if (statusView != null) {
                            StatusViewBinding statusBinding = StatusViewBinding.bind(statusView);
                            id = R.id.acc_title;
                            if (ViewBindings.findChildViewById(view, R.id.acc_title) != null) {
                                // The inflated root must itself be a ConstraintLayout, or this
                                // cast throws ClassCastException.
                                ConstraintLayout root = (ConstraintLayout) view;
                                binding = new FragmentAccResetBinding(root, accEmail, accLayout, accReset, statusBinding, 20);
                                return root;
                            }
                        }
                    }
                }
            }
        }
        // Example: if acc_layout is absent, id was last set to R.id.acc_layout before its check
        // failed, so the message ends with that id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        final FragmentActivity activity = getActivity();
        final View view = getView();
        // getActivity and getView are read after super.onDestroyView, and the binding is cleared
        // last, so no later call can reach the old views through it.
        DirectoryCleaner.hideKeyboard(view, activity);
        binding = null;
    }

    @Override
    public final void onResume() {
        // Runs on every resume, so returning to the screen always shows an empty email field with
        // no leftover error message.
        super.onResume();
        ((EditText) binding.accEmail).setText("");
        ((EditText) binding.accEmail).setError(null);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view, true);
        // The ids of the progress bar, the status text and the content layout go to the base class
        // in that order.
        setStatusViews(
                ((ProgressBar) ((StatusViewBinding) binding.accStatusView).progressBar).getId(),
                ((TextView) ((StatusViewBinding) binding.accStatusView).statusText).getId(),
                ((ConstraintLayout) binding.accLayout).getId()
        );

        ((Button) binding.accReset).setOnClickListener(new AccountScreensClickListener(this, 18));
        ((EditText) binding.accEmail).setOnEditorActionListener(new EditorActionHandler(this, 3));

        // The reset button is handed to the base class as a one-element immutable list.
        registerButtons(Collections.singletonList(
                (Button) binding.accReset
        ));

    }

}
