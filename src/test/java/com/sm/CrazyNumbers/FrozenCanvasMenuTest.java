/*
 * One test walks the menu: focus wraps both ways, Help and About open as text screens, and the
 * right soft key leads back. It expects the About text to begin with the app name and its fifth
 * wrapped row to be the first row of the disclaimer.
 */
package com.sm.CrazyNumbers;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FrozenCanvasMenuTest {

	@Test
	public void focusWrapsAndAnItemOpensAndGoesBack() {
		FrozenCanvas canvas = Phone.midlet().frozenCanvas;
		canvas.callAFName();
		canvas.menu.reset();
		canvas.keyPressed(Constants.UP_KEY);
		// Up from the first item wraps to the last of the seven.
		assertEquals(6, canvas.menu.focused());
		canvas.keyPressed(Constants.EIGHT_KEY);
		assertEquals(0, canvas.menu.focused());

		canvas.keyPressed(Constants.DOWN_KEY);
		canvas.keyPressed(Constants.DOWN_KEY);
		// Two steps down from Play is item 2, Help.
		canvas.keyPressed(Constants.OK_KEY);
		assertEquals(FrozenCanvas.TEXT, canvas.screen);
		assertEquals("You have to aim at", canvas.textField.textRows[0].substring(0, 18));

		canvas.keyPressed(Constants.RIGHT_SOFT_KEY);
		assertEquals(FrozenCanvas.MENU, canvas.screen);

		canvas.keyPressed(Constants.DOWN_KEY);
		// One more step down is item 3, About.
		canvas.keyPressed(Constants.OK_KEY);
		String[] about = canvas.textField.textRows;
		assertEquals(ConfigValue.AppNAme, about[0]);
		assertEquals(ScrollableTextFieldExt.getTextRows(Constants.disclaimer, canvas.textField.textFont,
				canvas.textField.innerWidth)[0], about[4]);
	}
}
