/* Stand-in for Firebase Installations' FirebaseInstallationsApi, under the callers' name. */
package components;

import com.google.android.gms.tasks.Task;

public interface FunctionsComponent {
    Task<String> getTask();
}
