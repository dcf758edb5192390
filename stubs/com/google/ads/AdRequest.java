// Stand-in for the ad SDK's AdRequest, which this build cannot have: a plain request with no options.
package com.google.ads;

public class AdRequest {

    public AdRequest() {
    }
}
