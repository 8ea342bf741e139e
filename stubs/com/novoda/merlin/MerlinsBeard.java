/*
 * Stand-in for Merlin's MerlinsBeard (com.novoda.merlin), which no registry here serves: only
 * the builder that SplashActivity calls.
 */
package com.novoda.merlin;

import android.content.Context;

/**
 * Offers no connectivity queries such as isConnected(), unlike the library's MerlinsBeard.
 */
public class MerlinsBeard {

    public static class Builder {
        public MerlinsBeard build(Context context) {
            return new MerlinsBeard();
        }
    }
}
