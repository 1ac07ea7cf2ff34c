package com.sm.CrazyNumbers;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public class CommanFunctions implements CommandListener {

	/**
	 * Used For Alert Message(Exit/No Exit Message)
	 */
	private Command cmdExit;

	/**
	 * Get String Width According to Default Font and System
	 */
	public static int getStringWidth(String str) {
		Font fnt = Font.getDefaultFont();
		
		return fnt.stringWidth(str);

	}

	/**
	 * Get the percentage value according the differance
	 */
	public static int getPercentage(int diff, int per) {
		// Truncated share of diff, e.g. getPercentage(250, 30) = 7500 / 100 = 75.
		return (diff * per) / 100;

	}

	/**
	 * Get the percentage value according to total Percentage
	 */
	public static int getpercetange_whatPercentage(int total, int per) {
		// What percent per is of total, truncated: (45 * 100) / 60 = 75. A total of 0 throws
		// ArithmeticException.
		return (per * 100) / total;
	}

	/**
	 * Scale the image acording to particular height and width
	 */
	public static Image scale(Image src, int w, int h) {
		// Nearest-neighbour scaling: each target pixel copies source pixel (x*sw/w, y*sh/h), so
		// 240 to 120 wide takes every second column. Any Exception or Error returns src unscaled.
		try {
			int sw = src.getWidth();
			int sh = src.getHeight();

			int[] input = new int[sw * sh];
			src.getRGB(input, 0, sw, 0, 0, sw, sh);

			int[] output = new int[w * h];
			for (int y = 0; y < h; y++) {
				int dy = y * w;
				// Dividing by h before multiplying by sw makes sy land on the start of a source
				// row.
				int sy = y * sh / h * sw;
				for (int x = 0; x < w; x++) {
					int sx = x * sw / w;
					output[dy + x] = input[sy + sx];
				}
			}
			return Image.createRGBImage(output, w, h, true);
		} catch (Exception ev) {

		} catch (Error er) {

		}

		return src;

	}
	
	/**
	 * Splits on spaces into rows no wider than width minus 5 pixels. A '#' right after a space
	 * forces a row break and is dropped. A single token wider than the limit stays whole on its
	 * own row.
	 */
	public static String[] getTextRows(String str, Font fnt, int width) {

		char space = ' ';
		String charNext="";
		String charNewLine="#";
		width=width-5;
		Vector rowVector = new Vector(); // array of rows
		StringBuffer row = new StringBuffer(); // String for current row

		int s = 0; // Start pos for space search
		int i = str.indexOf(space, s); // Current space position

		// if there is no spaces in string - treat the whole string as one token
		if (i == -1) {
			// we will recognize it later
			i = str.length();
		}

		// Store for one row width
		int rowWidth = 0;
		// store for current token width
		int currentTokenWidth = 0;
		// spac width
		int spaceWidth = fnt.stringWidth(" ");

		// Current Token
		String token = null;
		while (i != -1) {

			// Get token
			token = str.substring(s, i);
			
			if (i<(str.length()-3))
			{
				charNext=str.substring(i+1,i+2);
			}
			
			// Get token width and space width
			currentTokenWidth = fnt.stringWidth(token);
			// Increment row width
			rowWidth += currentTokenWidth;

			// add space width if not zero length row
			if (row.length() > 0) {
				rowWidth += spaceWidth;
			}

			// start a new row if current width is higher than allowed or a '#' follows
			if (((row.length() > 0) && (rowWidth > width))||charNewLine.equalsIgnoreCase(charNext)) {
				
				
				// On a '#' break the token closes the current row; on overflow it starts the next
				// row.
				if (charNewLine.equalsIgnoreCase(charNext)) {
					row.append(token);
				}
				// add row to vector
				rowVector.addElement(row.toString());
				// reset row
				row.setLength(0);

				if (!charNewLine.equalsIgnoreCase(charNext)) {
					row.append(token);
				}
				// set the row width
				rowWidth = currentTokenWidth;
			} else {
				if (row.length()>0)
				{
					row.append(space);
				}
				// add token to row
				row.append(token);
			}

			// if reach line end - break
			if (i == str.length()) {
				break;
			}
			
			// After a '#' break, skip both the space and the marker.
			if (charNewLine.equalsIgnoreCase(charNext)) {
				// Increase search possition
				s = i + 2;
			}
			else
			{
				// Increase srch possition
				s = i + 1;
			}
			// Search next space
			i = str.indexOf(space, s);
			
			// if there is no space - inc to line length
			if (i == -1) {
				i = str.length();
			}
		}
		// add last row to vector
		if (row.length() > 0) {
			rowVector.addElement(row.toString());
		}

		// Create strings array from vector

		String[] retVal = new String[rowVector.size()];

		rowVector.copyInto(retVal);

		// all done
		return retVal;
	}
	public static void showAlert(String mess){
		Alert alert1 = new Alert("Info");
		alert1.setString(mess);
		
	}

	/**
	 * Builds an alert with the given message and an Exit command
	 */
	public  void showAlertExit(String Message) {

		Alert alert1 = new Alert("Info");
		cmdExit = new Command("Exit", Command.EXIT, 1);
		alert1.setString(Message);
		alert1.addCommand(cmdExit);
		alert1.setCommandListener(this);
		
	}

	/**
	 * Deals with the Listener Part
	 */
	public void commandAction(Command c, Displayable d) {
		if (c == cmdExit) {
		}
	}

	// =======================For logo================================
	public static int randam(int st, int end) {
		// Result lies in st to end-1, e.g. randam(3, 8) gives 3 to 7. end equal to st divides by
		// zero.
		Random random = new Random();
		int no = Math.abs(random.nextInt());
		return st + no % (end - st);
	}
	
	/**
	 * Load the string from the text file 
	 */
	public static String loadTextFiles(Canvas c, String fileName) {
		// Stays empty if reading fails with an IOException; otherwise the file content, trimmed.
		String strF = "";
		try {
			Class cl = c.getClass();
			InputStream is = cl.getResourceAsStream(fileName);

			StringBuffer helpBuffer = new StringBuffer();
			byte[] buffer = new byte[1];

			while (is.read(buffer) != -1) {
				helpBuffer.append(new String(buffer));
			}
			is.close();
			strF = helpBuffer.toString().trim();

		} catch (IOException e) {
			System.out.println("Error in file reading");
			e.printStackTrace();
		}

		return strF;
	}
}
