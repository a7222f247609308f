/*
 * Builds a dialog with two stacked buttons and hands their labels and clicks to the host activity.
 * The activity must implement Listener. setButtonLabels runs before the click handlers are
 * attached. The first button calls onDetailsClosedArchive and the second calls onDetailsPlayLive,
 * each with this fragment.
 */
package com.fenvivan.fenvivan.archive;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/** Asks whether a broadcast airing now plays from its beginning (archive) or live; the activity labels and answers. */
public class ArchiveDialog extends DialogFragment {

    public interface Listener {
        void setButtonLabels(Button archive, Button play);

        void onDetailsPlayLive(DialogFragment dialog);

        void onDetailsClosedArchive(DialogFragment dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast throws ClassCastException when the host activity does not implement Listener,
        // so only such activities may show this dialog.
        Listener listener = (Listener) requireActivity();
        LinearLayout buttons = new LinearLayout(requireContext());
        buttons.setOrientation(LinearLayout.VERTICAL);
        Button archive = new Button(requireContext());
        Button play = new Button(requireContext());
        buttons.addView(archive);
        buttons.addView(play);
        // The dialog shows no text of its own, so the buttons stay blank unless the listener
        // labels them here.
        listener.setButtonLabels(archive, play);
        archive.setOnClickListener(v -> listener.onDetailsClosedArchive(this));
        play.setOnClickListener(v -> listener.onDetailsPlayLive(this));
        // Only the custom view is set, with no title or built-in buttons, so the two buttons above
        // are the only actions.
        return new AlertDialog.Builder(requireContext()).setView(buttons).create();
    }
}
