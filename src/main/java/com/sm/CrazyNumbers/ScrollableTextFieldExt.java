/*
 * Wraps a string into rows that fit a fixed-size box and paints those rows clipped inside the box,
 * shifted up by a vertical scroll offset, with a proportional scrollbar on the right. Call
 * setWidthHeight before setText, because setText wraps to innerWidth and sizes the bar from
 * innerHeight. Call setXYCordinate before paint. scrollUp and scrollDown change currentY and
 * scrollbarTop, which the next paint reads.
 */
package com.sm.CrazyNumbers;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class ScrollableTextFieldExt {

    final static String VOID_STRING = "";
    final static char SPACE_CHAR = ' ';
    /**
     * Pixels moved by one scrollUp or scrollDown call.
     */
    final static int SCROLL_STEP = 25;

    public int scrollbarWidth = 4;
    public int scrollbarHeight = 0;
    int scrollbarTop = 0;
    public int scrollbarColor = 0x0000FF; // Blue

    public int borderWidth = 1;
    public int borderColor = 0; // Black

    public int bgColor = 0xFFFFFF; // White

    public Font  textFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public int textColor = 0; // Black
    int padding = 1;
    int interline = 2;

    int width = 0;
    int height = 0;
    int innerWidth = 0;
    int innerHeight = 0;

    /**
     * Pixel offset of the text's top edge above the visible area, kept between 0 and max(0,
     * textHeight - innerHeight).
     */
    int currentY = 0;
    int textHeight = 0;

    String[] textRows = null;

    private int xCord;
    private int yCord;

    /**
     * Only meaningful after a paint, which sets it from the scrollbar size.
     */
    public boolean isScrollable = false;

    public ScrollableTextFieldExt() {
    }

    public void setWidthHeight(int width,int height) {

        this.width = width;
        this.height = height;

        // Borders and padding are taken off both sides but the scrollbar only once, e.g. width 100
        // gives 100-2-2-4 = 92. Later changes to borderWidth, padding or scrollbarWidth only apply
        // after this is called again.
        innerWidth = width - 2 * borderWidth - 2 * padding - scrollbarWidth; // Cordinates from border of TextBox
        innerHeight = height - 2 * borderWidth - 2 * padding;
    }

    public void setXYCordinate(int x,int y) {
        xCord = x;
        yCord = y;
    }

    public void paint(Graphics g) {

        // Move to the field position
        g.translate(xCord, yCord);

        // Draw Text
        g.setColor(textColor);
        g.setFont(textFont);

        // Draw Clip area
        g.translate(borderWidth + padding , borderWidth + padding);
        g.setClip(0, 0, innerWidth, innerHeight);

        int curIdx = 0;
        if (textRows != null) {
            for (int i = 0; i < textRows.length; i++) {
                // Row y is its index times the row pitch (font height plus interline) minus
                // currentY, e.g. pitch 14 and currentY 25 put row 2 at y=3, while earlier rows
                // fall at negative y and are clipped.
                g.drawString(textRows[i], 0, curIdx++ * (textFont.getHeight() + interline) - currentY, Graphics.TOP | Graphics.LEFT);
            }
        }

        // Restore clipping
        g.setClip(0, 0, width , height );

        // Draw ScrollBar if necessary

        if (scrollbarHeight < height - 15) {

            // The bar is drawn, and the field marked scrollable, only when the bar is more than 15
            // pixels shorter than the whole field.
            g.setColor(scrollbarColor);
            // x = innerWidth places the bar just right of the text clip, in the padded
            // coordinates.
            g.fillRect(innerWidth, scrollbarTop, scrollbarWidth, scrollbarHeight);

            isScrollable = true;
        } else {
            isScrollable = false;
        }

        // Restore Graphics
        g.translate(-( borderWidth + padding), -(borderWidth + padding));
        // Undoing both translations returns the origin to where the caller had it.
        g.translate(-xCord, -yCord);
    }

    public void scrollDown() {
        scroll(SCROLL_STEP);
    }

    public void scrollUp() {
        scroll(-SCROLL_STEP);

    }

    private void scroll(int step) {

        currentY += step;
        if (currentY < 0)
            currentY = 0;
        else if (currentY > textHeight - innerHeight)
            currentY = Math.max(0, textHeight - innerHeight);

        // Bar position is proportional to the scroll offset, e.g. innerHeight 100, currentY 40,
        // textHeight 140 gives 100*40/140 = 28 by integer division.
        scrollbarTop = textHeight > 0 ? innerHeight * currentY/ textHeight : 0;

    }

    public void setText(String text) {

        // Calculate Text to be written
        textRows = getTextRows(text, textFont, innerWidth);
        // Interline is counted after every row, including the last.
        textHeight = textRows.length * (interline + textFont.getHeight());

        // Bar height is innerHeight squared over textHeight, capped at innerHeight, e.g.
        // 100*100/140 = 71. Empty text yields no rows, so the bar gets the full inner height.
        scrollbarHeight = textHeight > 0 ? Math.min(innerHeight, innerHeight * innerHeight / textHeight) : innerHeight;

        scrollbarTop = 0;
        currentY = 0;
    }

    // Splits text into rows that fit the width; a word followed by " !" ends its row
    public static String[] getTextRows(String text, Font font, int innerWidth) {
        char charSpace = ' ';
        String charNext = "";
        String charNewLine = "!";

        Vector textRows = new Vector();
        StringBuffer curLine = new StringBuffer();

        int curPos = 0;
        // Words are cut at single spaces, and text with no space is taken as one word.
        int nextIdx = text.indexOf(charSpace);
        if (nextIdx == -1)
            nextIdx = text.length();

        int curWidth = 0;
        int wordWidth = 0;
        int spaceWidth = font.stringWidth(" ");

        String curWord = null;

        while (nextIdx != -1) {

            curWord = text.substring(curPos, nextIdx);

            // charNext is the character right after the space. It is refreshed only when at least
            // three characters follow the word's end, otherwise it keeps its previous value.
            if (nextIdx < text.length()-3) {
                charNext = text.substring(nextIdx+1, nextIdx + 2); //"!"

            }

            wordWidth = font.stringWidth(curWord);
            curWidth += wordWidth ;

            if (curLine.length() > 0) {
                curWidth += spaceWidth;
            }

            // A word that would overflow a non-empty row starts the next row, while a word before
            // a "!" marker is added to the current row, which then closes. A word wider than
            // innerWidth on an empty row is still kept whole.
            if ((curLine.length() > 0 && curWidth > innerWidth ) || charNewLine.equalsIgnoreCase(charNext) ) {
                if (charNewLine.equalsIgnoreCase(charNext)) {
                    if (curLine.length() > 0)
                        curLine.append(charSpace);
                    curLine.append(curWord);
                }
                textRows.addElement(curLine.toString());
                curLine.setLength(0);

                // New Line
                if (!charNewLine.equalsIgnoreCase(charNext)) {
                    curLine.append(curWord);
                }

                // After a marker the new row is empty, so its width restarts at 0; after an
                // overflow it holds the moved word.
                curWidth = charNewLine.equalsIgnoreCase(charNext) ? 0 : wordWidth;

            }
            else {

                if (curLine.length() > 0)
                    curLine.append(charSpace);
                curLine.append(curWord);
            }

            if (nextIdx == text.length())
                break;

            // Skip the new line marker as well
            if (charNewLine.equalsIgnoreCase(charNext) ) {
                // Moves past both the space and the marker character.
                curPos = nextIdx + 2;

            }
            else {
                curPos = nextIdx + 1;
            }


            nextIdx = text.indexOf(charSpace, curPos);
            if (nextIdx == -1)
                nextIdx = text.length();
        }

        // Flushes the last row, which no marker or overflow closed.
        if (curLine.length() > 0) {
            textRows.addElement(curLine.toString());
        }

        String[] textRowsArray = new String[textRows.size()];
        textRows.copyInto(textRowsArray);

        return textRowsArray;
    }
}
