// Stand-in for the Audience Network ad SDK (not served): what every ad is.
package com.facebook.ads;

public interface Ad {
}
