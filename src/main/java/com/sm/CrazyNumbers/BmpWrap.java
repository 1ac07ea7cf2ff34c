/*
 * Pairs an integer id with an image and its display scale.
 */
package com.sm.CrazyNumbers;

import javax.microedition.lcdui.Image;

public class BmpWrap {
	  public int id;
	  public Image bmp;
	  public double displayScale;

	  BmpWrap(int id) {

	    this.id = id;
	  }
}
