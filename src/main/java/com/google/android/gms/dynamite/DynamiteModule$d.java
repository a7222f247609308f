package com.google.android.gms.dynamite;

import android.content.Context;

/**
 * A version selection policy which returns a constant local version and 0 for the remote
 * version.
 */
final class DynamiteModule$d implements DynamiteModule$b$a {
    private final int a;

    public DynamiteModule$d(int localVersion, int remoteVersion) {
        // Only the local version is kept.
        a = localVersion;
    }

    @Override
    public final int a(Context context, String moduleId) {
        return a;
    }

    @Override
    public final int a(Context context, String moduleId, boolean isFirstAttempt) {
        // Always 0, whatever the context, module or attempt flag.
        return 0;
    }
}
