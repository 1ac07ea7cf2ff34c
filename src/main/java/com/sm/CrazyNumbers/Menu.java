/*
 * Stores a fixed number of menu labels with one focused index that wraps when moved; reading the
 * focused label adds star markers.
 */
package com.sm.CrazyNumbers;

public class Menu {

	private final String[] items;
	private int focused = 0;

	public Menu(int size) {
		this.items = new String[size];
	}

	public void moveFocusUp() {
		// Adding the length keeps the dividend nonnegative, so with 3 items focus 0 wraps to 2.
		this.focused = (this.focused - 1 + this.items.length)
				% this.items.length;
	}

	public void moveFocusDown() {
		this.focused = (this.focused + 1 + this.items.length)
				% this.items.length;
	}

	public void unfocus() {
		// No index equals -1, so getItem marks nothing until focus is set again.
		this.focused = -1;
	}
	public void setfocus(int fcs) {
		this.focused = fcs;
	}

	public int focused() {
		return this.focused;
	}

	public String getItem(int index) {
		if (index == this.focused) {
			return "* " + this.items[index] + " *";
		} else {
			return this.items[index];
		}
	}

	public void setItem(int index, String content) {
		this.items[index] = content;
	}

	public int size() {
		return this.items.length;
	}

	public void reset() {
		this.focused = 0;
	}
}
