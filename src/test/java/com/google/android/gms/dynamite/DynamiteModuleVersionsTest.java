/*
 * Checks that an instance built with 12 and 34 returns 12 from the two-argument a and 0 from the
 * three-argument a called with true.
 */
package com.google.android.gms.dynamite;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DynamiteModuleVersionsTest {

    @Test
    public void givesLocalVersionAndNoRemoteOne() {
        DynamiteModule$b$a versions = new DynamiteModule$d(12, 34);
        assertEquals(12, versions.a(null, "module"));
        assertEquals(0, versions.a(null, "module", true));
    }
}
