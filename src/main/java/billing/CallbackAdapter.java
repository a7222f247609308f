/*
 * One object acts as completion, success or failure listener for account tasks, the action number
 * choosing what completion does. Completion stores this device's id and loads details (0), signs
 * out and returns to authorization after account removal (4), or reloads details after a device
 * call (5). Success always treats the owner as the details screen and builds its device list;
 * failure re-enables the stored buttons and shows the message.
 */
package billing;

import android.view.View;
import android.widget.Toast;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvivan.fenvivan.R;
import com.fenvivan.fenvivan.account.AccDetailsFragment;
import com.fenvivan.fenvivan.account.AccSignedInFragment;
import com.fenvivan.fenvivan.account.BaseFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

import utils.AppUtils;

/**
 * Task results of the account screens, by number: 0 this device's id (details), 1 the users document failed,
 * 4 removeAccount done (details and signed-in), 5 a device call done, 6 the users document read (details).
 */
@SuppressWarnings("rawtypes")
public class CallbackAdapter implements OnCompleteListener, OnSuccessListener, OnFailureListener {

    private final BaseFragment owner;
    private final int action;

    public CallbackAdapter(BaseFragment owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onComplete(Task task) {
        // A failed action-0 task matches no branch, so nothing happens.
        if (action == 0 && task.isSuccessful()) {
            ((AccDetailsFragment) owner).deviceUuid = (String) task.getResult();
            ((AccDetailsFragment) owner).loadAccountDetails();
        } else if (action == 4) {
            owner.onRequestDone(task, () -> {
                owner.firebaseAuth.signOut();
                // The destination depends on which screen removed the account, since each has its
                // own action to authorization.
                owner.navigate(owner, new ActionOnlyNavDirections(owner instanceof AccSignedInFragment
                        ? R.id.action_signedIn_to_authorization : R.id.action_details_to_authorization));
            });
        } else if (action == 5) {
            owner.onRequestDone(task, ((AccDetailsFragment) owner)::loadAccountDetails);
        }
    }

    @Override
    public void onSuccess(Object result) {
        AccDetailsFragment details = (AccDetailsFragment) owner;
        if (details.isAlive(details) || details.binding == null) {
            return;
        }
        details.deviceManager = new DeviceManager((DocumentSnapshot) result);
        RecyclerView list = (RecyclerView) details.binding.accList;
        // The adapter is made only on the first read; later reads reuse it and only refresh the
        // view.
        if (list.getAdapter() == null) {
            list.setAdapter(new DeviceAdapter((View) details.binding.accListEmptyView));
        }
        details.refreshAccountView();
    }

    @Override
    public void onFailure(Exception e) {
        // isAlive is true when detached, so the negation means the fragment is still added.
        if (!owner.isAlive(owner)) {
            owner.applyButtonStates(owner.buttons);
            AppUtils.showToast(owner.requireContext(), Toast.LENGTH_LONG,
                    owner.getString(R.string.error_something_went_wrong_code, e.getMessage()));
        }
    }
}
