package com.google.android.gms.dynamite;

import android.database.Cursor;

/**
 * Holds a cursor.
 */
final class DynamiteModule$c {
    /**
     * Public and mutable; it stays null until a caller assigns a cursor.
     */
    public Cursor a;
}
