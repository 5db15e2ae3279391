package com.elletor.xdrqjb.basic;

/**
 * Represents exception thrown when bitmap loading meets some problems.
 */
public final class BitmapLoadException extends RuntimeException {

    /**
     * Keeps the cause, so the original out-of-bounds error stays in the trace.
     */
    public BitmapLoadException(String detailMessage, Exception e) {
        super(detailMessage, e);
    }
    
}
