// Stand-in for the ads library's ad loader (not available); nothing calls one.
package com.sm.adslib;

public class GetAds {
}
