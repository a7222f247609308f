/*
 * Application subclass that checks its signing certificate and loads a native library in
 * attachBaseContext, then calls the native gctth in onCreate. The check requires exactly one
 * signing certificate, whose SHA-256 print must match a fixed string. A failure in either step
 * goes to ProtectedPlayerApplication$ManualSortId.postFailureToMainThread, which rethrows at once
 * or defers to the main thread. deriveKey is a standalone byte mapping with no shared state.
 */
package com.fenvivan.fenvivan;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ProtectedPlayerApplication extends Application
{
    private static Object instance;
    {
        // An instance initializer runs before the constructor body, so the static field points at
        // the newest object as soon as it is built.
        instance = this;
    }
    public static native String s(String id);
    private static native void gctth();

    public static native InputStream mrkIvcw(Object instance, String filename);

    public ProtectedPlayerApplication()
    {
    }

    private void verifySignature() throws PackageManager.NameNotFoundException, NoSuchAlgorithmException
    {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        PackageManager pm = getPackageManager();
        String packageName = getPackageName();
        int flags = PackageManager.GET_SIGNATURES;
        PackageInfo packageInfo = pm.getPackageInfo(packageName, flags);
        Signature[] signatures = packageInfo.signatures;
        Signature firstSignature = null;
        // Null, empty and multi-entry arrays all throw, so only a single certificate gets through;
        // two certificates give the message ending "[2]".
        if(signatures!=null && signatures.length>0)
        {
            if(signatures.length==1)
            {
                firstSignature = signatures[0];
            }
            else
            {
                throw new RuntimeException("Package is signed by multiple signing certificates [" + signatures.length + "]");
            }
        }
        else
        {
            throw new RuntimeException("Signing certificates not found");
        }
        byte[] signatureBytes = firstSignature.toByteArray();
        byte[] signatureDigest = md.digest(signatureBytes);
        // Signum 1 reads the digest as unsigned, so a first byte of 0x80 or more does not print a
        // minus sign. toString(16) is lowercase and drops leading zeros, so a digest starting 0x0a
        // prints starting "a", and the expected string must use that form.
        BigInteger bigInteger = new BigInteger(1, signatureDigest);
        String signaturePrint = bigInteger.toString(16);
        String signaturePrintExpected = "d300a69d11dadaac3e32377aa1e92a967eb561dda3b2135af5208fb7bf084da";
        // A mismatch throws with both prints in the message, and attachBaseContext catches it.
        if(!signaturePrintExpected.equals(signaturePrint))
        {
            throw new RuntimeException("Certificate mismatch. Expecting sha256[" +
                    signaturePrintExpected + "], current sha256[" + signaturePrint + "]");
        }
    }

    // Maps each of the first 32 key bytes through two lookup tables.
    public static byte[] deriveKey(byte[] key)
    {
        final byte[] byteArrayData = {
-118, 43, -50, 110, -46, 123, -117, 126, 58, 106, -114, -42, -90, -30, -94, 8, 16, 22, -112, 24,
80, 88, -31, 40, 29, 127, 21, -103, -26, 112, -1, 92, -53, 122, -119, 12, -22, -63, 32, -24, -89, -90,
-70, -20, -41, -77, -90, -69, -44, 97, 90, -106, -38, -24, 56, 37, 48, -6, 121, -105, -35, -87, 15, -10,
51, -22, -122, -12, -8, -91, 81, -13, -16, -47, -97, 4, 55, -76, -64, -12, -7, 25, -104, 103, -85, -65,
-79, -124, 109, -109, -120, -9, -2, -76, 89, 115, -70, -49, -123, -27, -87, 17, 68, 91, 89, -37, -71,
71, -99, 111, -107, -33, 56, -25, 64, -56, 103, -65, 51, -72, -61, -50, 42, -60, -119, -110, 55, -22,
116, 0, -114, -116, -127, -56, -49, -5, -44, 118, 24, 92, 79, -50, 65, 34, -8, -77, -54, 68, 40, -54,
-71, -9, -118, 9, 32, -46, 72, -104, -45, -55, 88, -123, 100, 62, -48, -83, 57, -75, 91, 117, 117, -71,
126, 23, 21, 108, 2, -117, 5, 76, 104, 115, 78, -28, 70, -86, 15, 31, 114, 115, -123, 102, 1, 61, 13,
35, -115, 43, -7, 117, -31, -56, -1, -51, -116, 115, 25, -37, 59, -5, -57, 102, 65, -30, -76, -10, 77,
47, 108, 91, 101, 39, -117, -81, 6, 40, 46, 28, 40, -106, -48, -31, 12, -51, -72, 67, -41, -92, -24,
-84, 86, 127, -67, 33, -62, 7, 5, 100, 5, -70, 71, 91, 91, 41, -18, -4};
        final byte[] byteArrayInv = {
71, 108, 4, 9, 65, 101, 63, 4, -125, -102, -84, 36, -9, -24, 4, 38, 108, -80, -125, 66, 18, 25,
11, -126, -43, 112, 35, -76, 15, -71, 8, -58, 3, -87, 84, 118, -114, -120, -13, 57, -122, 2, -62, -81,
95, -113, -45, 78, -37, 127, -66, -17, -98, 9, 99, 21, -105, 106, 43, -47, -21, -57, 6, -120, -34, 115,
0, -16, 59, -52, -41, -29, -22, -76, 62, -1, 90, 92, -7, -101, 16, 58, -95, -103, -90, -109, 68, 27,
-78, -38, -43, 84, -58, 79, 64, 66, -1, 115, 116, 100, -1, -74, 100, 82, 8, 52, -125, 87, 7, 57, 111,
-8, -109, 27, -26, -57, 66, 50, 59, -57, 86, -2, -9, -73, 28, -86, -96, -24, -123, 88, 121, -120, -8,
-105, 118, -120, 13, -57, -44, 120, 71, 32, -86, 24, -13, 107, 49, -115, -87, 20, -126, 47, -66, -99,
96, -34, -72, 25, 112, 20, 17, -9, 124, 104, -16, -122, 126, -118, 49, 71, 106, 33, 67, -54, 68, 13,
-68, -53, -29, -38, 57, 57, 51, 100, 101, -62, -103, 107, -16, 62, 11, 10, -113, 51, 73, 38, -28, -118,
97, -107, 33, 92, 110, 76, 49, -67, 84, -21, 98, -48, 94, 109, 32, -23, -23, -15, -71, 34, -45, -64, 84,
18, 48, 43, 88, -36, -7, -77, 3, 66, -113, -81, 113, 13, -15, 46, 34, 65, -44, -97, -67, -40, -34, 55,
-91, 11, 10, 70, 116, -75, -44, -119, 104, -41, -51, 78};
        byte[] newKey = new byte[32];
        // The key must hold at least 32 bytes, or indexing throws ArrayIndexOutOfBoundsException;
        // bytes past index 31 are ignored.
        for(int i=0; i<32; i++)
        {
            // Masking with 0xff turns a signed byte into an index from 0 to 255, so key byte -1
            // becomes index 255 rather than a negative index; the second lookup masks the same
            // way.
            int inv = key[i] & 0xff;
            int index1 = byteArrayInv[inv] & 0xff;
            int index2 = byteArrayData[index1] & 0xff;
            newKey[i] = (byte)index2;
        }
        return newKey;
    }

    @Override
    protected void attachBaseContext(Context base)
    {
        // super first, because getPackageManager and getPackageName delegate to the base context,
        // which is only set by this call.
        super.attachBaseContext(base);
        try
        {
            // The certificate check runs before the library load, so a mismatch stops the load.
            verifySignature();
            System.loadLibrary("dexprotector");
        }
        catch(Throwable t)
        {
            // For a MessageGuardException, startup continues until the main queue runs the posted
            // task.
            ProtectedPlayerApplication$ManualSortId.postFailureToMainThread(this, t);
        }
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        try
        {
            // This native call needs the library loaded in attachBaseContext. If that load failed,
            // the call fails too, and its error is routed the same way.
            gctth();
        }
        catch(Throwable t)
        {
            ProtectedPlayerApplication$ManualSortId.postFailureToMainThread(this, t);
        }
    }
}
