// Stand-in for the Facebook Audience Network ad error (an ad service, not rebuilt).
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError();
}
