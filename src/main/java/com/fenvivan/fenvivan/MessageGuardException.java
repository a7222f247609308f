/*
 * Unchecked exception whose toString returns only the stored text. getMessage stays null because
 * no message is passed to the superclass.
 */
package com.fenvivan.fenvivan;

public class MessageGuardException extends RuntimeException {

    private String message;

    @Override
    public String toString() {
        return message;
    }

    public MessageGuardException(String message) {
        this.message = message;

    }

}
