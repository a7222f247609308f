/*
 * Stand-in for the HMS dynamic-loading object wrapper (HMS is not served here): a Binder that carries one object.
 */
package com.huawei.hms.ads.dynamic;

import android.os.Binder;

public final class ObjectWrapper extends Binder {

    private final Object object;

    private ObjectWrapper(Object object) {
        this.object = object;
    }

    public static ObjectWrapper wrap(Object object) {
        return new ObjectWrapper(object);
    }

    public static Object unwrap(ObjectWrapper wrapper) {
        return wrapper == null ? null : wrapper.object;
    }
}
