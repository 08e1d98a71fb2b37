/*
 * Checked exception for native SIM calls that can carry the related SsuResult; the one-argument
 * form leaves result null.
 */
package com.samsung.ssu;

public class SsuException extends Exception {
    public final SsuResult result;

    public SsuException(String message) {
        this(message, null);
    }

    public SsuException(String message, SsuResult result) {
        super(message);
        this.result = result;
    }
}
