/*
 * Crash task queued by ProtectedPlayerApplication$BaseActivity.postCrashToMainLooper. It throws an
 * undeclared RuntimeException with no frames, so the report carries no stack location.
 */
package com.fenvivan.fenvivan;

public final class ProtectedPlayerApplication$ProtectedPlayerApplication$MinutesWatched implements Runnable
{
    // Throws a RuntimeException with an empty stack trace.
    @Override
    public final void run()
    {
        Throwable throwable = new RuntimeException();
        throwable.setStackTrace(new StackTraceElement[0]);
        try
        {
            throw throwable;
        }
        catch(Throwable caught)
        {
            throw sneakyThrow(caught);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
    {
        throw (T)t;
    }
}
