/*
 * Builds one process-wide session identifier when the class loads and copies it into each
 * instance's instanceId, next to a tag and two packed integers split into booleans. The
 * constructor is private, so instances come from inside the class or from native code such as the
 * kdswdtbu factory. postCrashToMainLooper queues a MinutesWatched task whose run throws on the
 * main thread.
 */
package com.fenvivan.fenvivan;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public final class ProtectedPlayerApplication$BaseActivity
{
    /**
     * Assigned once in the static block, so every instance shares the same value.
     */
    public static final String sessionId;
    public static native ProtectedPlayerApplication$BaseActivity kdswdtbu();

    public native String p(String cid);

    public static String channelName;
    public final int version = 2;
    public final int flagBits;
    public final String tag;
    public final String instanceId;
    public final boolean modeBit0;
    public final boolean modeBit1;
    public final boolean modeBit2;
    public final boolean modeBit3;
    public final boolean flagBit0;
    public final boolean flagBit1;
    public final boolean flagBit2;
    public final boolean flagBit3;
    public final boolean flagBit4;
    public final boolean flagBit5;
    public final boolean flagBit6;
    public final boolean flagBit7;
    public final boolean flagBit8;
    public final boolean flagBit9;
    private ProtectedPlayerApplication$BaseActivity(String s, String tag, int flags, int mode)
    {
        this.instanceId = sessionId;
        this.tag = tag;
        this.flagBits = flags;
        // Only the low ten bits become booleans; flags 0x205 sets flagBit0, flagBit2 and flagBit9,
        // and any higher bits survive only in flagBits.
        this.flagBit0 = (flags & 0x1) != 0;
        this.flagBit1 = (flags & 0x2) != 0;
        this.flagBit2 = (flags & 0x4) != 0;
        this.flagBit3 = (flags & 0x8) != 0;
        this.flagBit4 = (flags & 0x10) != 0;
        this.flagBit5 = (flags & 0x20) != 0;
        this.flagBit6 = (flags & 0x40) != 0;
        this.flagBit7 = (flags & 0x80) != 0;
        this.flagBit8 = (flags & 0x100) != 0;
        this.flagBit9 = (flags & 0x200) != 0;
        // Only the low four mode bits are read and mode itself is not stored; mode 0x12 leaves
        // just modeBit1 true.
        this.modeBit0 = (mode & 0x1) != 0;
        this.modeBit1 = (mode & 0x2) != 0;
        this.modeBit2 = (mode & 0x4) != 0;
        this.modeBit3 = (mode & 0x8) != 0;
    }

    public static void postCrashToMainLooper()
    {
        Looper mainLooper = Looper.getMainLooper();
        new Handler(mainLooper).postAtFrontOfQueue(new ProtectedPlayerApplication$ProtectedPlayerApplication$MinutesWatched());
    }

    public static void ignore(String s) {}
    static
    {
        // Random UUID whose upper bits carry the current time.
        UUID uuid = UUID.randomUUID();
        long mostSignificantBits = uuid.getMostSignificantBits();
        long leastSignificantBits = uuid.getLeastSignificantBits();
        long timeMillis = System.currentTimeMillis();
        // The kept low 16 bits hold the UUID version nibble, so the result still reads as version
        // 4, while the shifted time fills the upper 48 bits; timeMillis 1 gives 0x10000 ORed with
        // the random low bits.
        mostSignificantBits &= 0xffff;
        mostSignificantBits |= (timeMillis << 16);
        uuid = new UUID(mostSignificantBits, leastSignificantBits);
        sessionId = uuid.toString();
    }
}
