// Stand-in for the AMap search SDK (com.amap.api.services): AMapException; only the members this app and the other stand-ins use.
package com.amap.api.services.core;

/** Search failure; result codes handed to listeners use the same numbers (1000 = success). */
public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    public static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = 1901;

    private final int errorCode;

    public AMapException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() { return errorCode; }

    public String getErrorMessage() { return getMessage(); }
}
