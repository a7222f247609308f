/*
 * Task continuation that returns a finished HTTPS callable's data; the constructor ignores its
 * int, and getResult rethrows a failed task's error instead of yielding data.
 */
package mappers;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.functions.HttpsCallableResult;

/** Takes the data out of a callable's result (the int is the callers' merge tag). */
public class ResultMapper implements Continuation<HttpsCallableResult, Object> {

    public ResultMapper(int tag) {
    }

    @Override
    public Object then(Task<HttpsCallableResult> task) {
        return task.getResult().getData();
    }
}
