/*
 * Stand-in for Firebase Cloud Functions (FirebaseFunctions). The callables
 * work on the in-memory auth and Firestore stand-ins for the signed-in user: "addDevice" and "removeDevice"
 * ({"uuid": …}) edit the devices of users/{uid}, "removeAccount" deletes that document and the account.
 */
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFunctions {

    private static final FirebaseFunctions INSTANCE = new FirebaseFunctions();

    public static FirebaseFunctions getInstance() {
        return INSTANCE;
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(this, name, new HttpsCallOptions());
    }

    @SuppressWarnings("unchecked")
    public Task<HttpsCallableResult> call(String name, Object data, HttpsCallOptions options) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) {
            // Errors are plain exceptions whose message names the code, where Firebase gives
            // FirebaseFunctionsException with a Code.
            return Tasks.forException(new IllegalStateException("UNAUTHENTICATED"));
        }
        DocumentReference document = FirebaseFirestore.getInstance().collection("users").document(user.getUid());
        if (name.equals("removeAccount")) {
            document.delete();
            user.delete();
            // Result data is always null here, whereas Firebase returns what the function
            // returned.
            return Tasks.forResult(new HttpsCallableResult(null));
        }
        DocumentSnapshot snapshot = document.get().getResult();
        Object uuid = data instanceof Map ? ((Map<String, Object>) data).get("uuid") : null;
        if (!snapshot.exists() || uuid == null || !(name.equals("addDevice") || name.equals("removeDevice"))) {
            return Tasks.forException(new IllegalArgumentException("INVALID_ARGUMENT"));
        }
        List<Map<String, Object>> devices = new ArrayList<>();
        if (snapshot.get("devices") != null) {
            devices.addAll((List<Map<String, Object>>) snapshot.get("devices"));
        }
        devices.removeIf(device -> uuid.equals(device.get("uuid")));
        if (name.equals("addDevice")) {
            Object limit = snapshot.get("deviceLimit");
            if (limit != null && devices.size() >= ((Number) limit).intValue()) {
                return Tasks.forException(new IllegalStateException("RESOURCE_EXHAUSTED"));
            }
            Map<String, Object> device = new HashMap<>();
            device.put("uuid", uuid);
            devices.add(device);
        }
        Map<String, Object> fields = snapshot.getData();
        fields.put("devices", devices);
        document.set(fields);
        return Tasks.forResult(new HttpsCallableResult(null));
    }
}
