/* Stand-in for Firebase Installations (FirebaseInstallations): getTask() = getId(), this install's device id. */
package components;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FunctionsInstance implements FunctionsComponent {

    public static final FunctionsInstance INSTANCE = new FunctionsInstance();

    private final String id = UUID.randomUUID().toString();

    @Override
    public Task<String> getTask() {
        return Tasks.forResult(id);
    }
}
