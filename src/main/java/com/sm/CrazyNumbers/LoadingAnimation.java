/*
 * Timer task that repaints its loading canvas on each tick.
 */
package com.sm.CrazyNumbers;

import java.util.TimerTask;

class LoadingAnimation extends TimerTask{
	LoadingCanvas lc;
	
	public LoadingAnimation(LoadingCanvas lc) {
		this.lc=lc;
	}
	
	public void run() {
		lc.mypaint();
	}
}
