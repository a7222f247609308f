package com.google.android.gms.dynamite;

/**
 * Exception type for Dynamite failures.
 */
public class DynamiteModule$a extends Exception {

    /**
     * Constructs a new exception with an associated message describing the error.
     *
     * @param message the message associated with the exception
     */
    DynamiteModule$a(String message) {
        // No cause is recorded, so getCause() returns null here.
        super(message);
    }

    /**
     * Constructs a new exception with an associated message describing the error and an
     * underlying throwable indicating the cause of the exception.
     *
     * @param message the message associated with the exception
     * @param t       the underlying throwable causing this exception to be thrown.
     */
    private DynamiteModule$a(String message, Throwable t) {
        // The cause stays reachable through getCause(), keeping its stack trace.
        super(message, t);
    }
}
