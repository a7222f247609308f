/* Stand-in for Cloud Firestore's DocumentSnapshot. */
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public class DocumentSnapshot {

    private final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public Map<String, Object> getData() {
        return data == null ? null : new HashMap<>(data);
    }

    public Object get(String field) {
        // Dots aren't nested paths here, unlike Firestore.
        return data == null ? null : data.get(field);
    }
}
