/*
 * Re-enables a button at full opacity five seconds after start(), which the caller must call; the
 * one-second ticks do nothing.
 */
package billing;

import android.os.CountDownTimer;
import android.widget.Button;

import androidx.fragment.app.Fragment;

/** Keeps a confirmation button locked for a few seconds, then enables it (the int is the callers' merge tag). */
public class ButtonUnlockTimer extends CountDownTimer {

    private final Fragment owner;
    private final Button button;

    public ButtonUnlockTimer(Fragment owner, Button button, int tag) {
        super(5000, 1000);
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // The fragment may have left its activity during the countdown, and then the button is
        // left alone.
        if (owner.isAdded()) {
            button.setEnabled(true);
            button.setAlpha(1F);
        }
    }
}
