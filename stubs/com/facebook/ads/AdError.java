// Stand-in for Facebook's audience network SDK (an ad service, not rebuilt here): a failed load.
package com.facebook.ads;

public class AdError {
}
