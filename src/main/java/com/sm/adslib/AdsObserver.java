package com.sm.adslib;

import java.util.Vector;

public interface AdsObserver {

	// Callback used in case that ads are successfully loaded
    public void adsReceived(Vector ads,GetAds sender);
    
	// Callback used in case that there is an error in ads loading
    public void adsReceivedError(int error);
}
