/*
 * Drives the details screen's buttons: activating calls the addDevice function with this device's
 * id and reloads on completion, while the other actions open a confirmation dialog told apart by
 * its tag.
 */
package billing;

import android.view.View;

import com.fenvivan.fenvivan.account.AccDetailsFragment;

import java.util.Collections;

import dialogs.ConfirmDialog;
import mappers.ResultMapper;

/** Buttons of the account details screen: 0 activate this device, 1 deactivate it, 2 sign out, 3 delete. */
public class ClickHandler implements View.OnClickListener {

    private final AccDetailsFragment owner;
    private final int action;

    public ClickHandler(AccDetailsFragment owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            // Disables the buttons and shows progress; CallbackAdapter action 5 re-enables them if
            // the call fails.
            owner.setButtonsEnabled(owner.buttons, true);
            owner.functions.getHttpsCallable("addDevice").call(Collections.singletonMap("uuid", owner.deviceUuid))
                    .continueWith(new ResultMapper(6))
                    .addOnCompleteListener(new CallbackAdapter(owner, 5));
            return;
        }
        if (action == 1) {
            // The id is copied before the dialog opens.
            owner.pendingDeviceUuid = owner.deviceUuid;
        }
        new ConfirmDialog().show(owner.getChildFragmentManager(),
                action == 1 ? "RemoveDeviceTag" : action == 2 ? "SignOutTag" : "DeleteAccountTag");
    }
}
