/*
 * Checks that ProtectedPlayerApplication refuses to start when the package's signing certificates
 * are missing or not accepted. Also checks that a failure posted through the named helper is
 * rethrown on the main looper.
 */
package com.fenvivan.fenvivan;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProtectedPlayerApplicationTest {

    private final Context base = RuntimeEnvironment.getApplication().getBaseContext();

    /** Creates the manifest's application the way Android does, which attaches it to its base context. */
    private void createManifestApplication() throws Exception {
        // An exception raised while the application is created and attached reaches the caller,
        // where the tests assert on it.
        Instrumentation.newApplication(ProtectedPlayerApplication.class, base);
    }

    @Test
    public void refusesUnsignedAndWronglySignedPackages() {
        // The unsigned case must run first, because the signature set below stays on the package
        // info for the rest of the test.
        RuntimeException unsigned = assertThrows(RuntimeException.class, this::createManifestApplication);
        assertTrue(unsigned.getMessage().contains("Signing certificates not found"));

        PackageInfo info = shadowOf(base.getPackageManager())
                .getInternalMutablePackageInfo(base.getPackageName());
        // Installs a signature the application doesn't accept, as the mismatch message below
        // shows.
        info.signatures = new Signature[] {new Signature("0102030405")};
        RuntimeException mismatch = assertThrows(RuntimeException.class, this::createManifestApplication);
        assertTrue(mismatch.getMessage().startsWith("Certificate mismatch"));
    }

    @Test
    public void messageGuardFailureIsRethrownOnTheMainLooper() {
        MessageGuardException failure = new MessageGuardException("guard");
        ProtectedPlayerApplication$ManualSortId.postFailureToMainThread(base, failure);
        // The post only queues the failure; it is thrown when idling runs the main looper's queue.
        MessageGuardException rethrown = assertThrows(MessageGuardException.class,
                () -> shadowOf(Looper.getMainLooper()).idle());
        // Identity rather than equality: the exact posted instance must come back.
        assertTrue(rethrown == failure);
    }
}
