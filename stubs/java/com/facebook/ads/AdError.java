/* Stand-in for the second ad SDK the older screens use (not rebuilt here): no ad is ever served. */
package com.facebook.ads;

public class AdError {
    private final String message;

    /**
     * Carries only a message; the SDK's AdError also has an error code.
     */
    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
