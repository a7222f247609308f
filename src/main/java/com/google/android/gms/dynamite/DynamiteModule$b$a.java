/*
 * Both overloads of a take a context and a module id; the second adds a first-attempt flag.
 */
package com.google.android.gms.dynamite;

import android.content.Context;

/** The versions a version policy sees: the local one of a module, and the remote one. */
interface DynamiteModule$b$a {

    int a(Context context, String moduleId);

    int a(Context context, String moduleId, boolean isFirstAttempt);
}
