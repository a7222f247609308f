/*
 * Routes a startup failure. A MessageGuardException is wrapped in a Runnable placed at the front
 * of the main looper, so it is rethrown there as an uncaught exception. Any other throwable
 * propagates from the caller at once. Both paths rethrow unchecked, so checked exceptions pass
 * without throws clauses.
 */
package com.fenvivan.fenvivan;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ProtectedPlayerApplication$ManualSortId implements Runnable
{
    private final Throwable cause;

    ProtectedPlayerApplication$ManualSortId(Throwable throwable)
    {
        this.cause = throwable;
    }

    @Override
    public void run()
    {
        try
        {
            // Rethrowing the stored cause keeps its original type and stack trace.
            throw cause;
        }
        catch(Throwable throwable)
        {
            throw sneakyThrow(throwable);
        }
    }

    // MessageGuardException failures are rethrown on the main thread, anything else right away.
    static void postFailureToMainThread(Context context, Throwable cause)
    {
        try
        {
            if(cause instanceof MessageGuardException)
            {
                Looper mainLooper = Looper.getMainLooper();
                Handler handler = new Handler(mainLooper);
                handler.postAtFrontOfQueue(new ProtectedPlayerApplication$ManualSortId(cause));
            }
            else
            {
                throw cause;
            }
        }
        catch(Throwable throwable)
        {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
    {
        throw (T)t;
    }
}
