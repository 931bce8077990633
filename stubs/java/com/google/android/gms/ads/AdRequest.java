/*
 * Stand-in for the ad service's AdRequest, which can't run here: a plain request that carries
 * nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
