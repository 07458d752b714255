// Stand-in for Facebook's audience network SDK (an ad service, not rebuilt here): any loaded ad.
package com.facebook.ads;

public interface Ad {
}
