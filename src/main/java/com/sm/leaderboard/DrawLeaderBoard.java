/*
 * Shows the leaderboard screen, collects the player's name and keeps the best score. The
 * constructor loads the stored best score and the name-entered flag through Configuration. paint
 * draws the rows in the midlet's LeaderBoard up to the static infosize, which
 * LeaderBoard.parseJson sets. enterName builds the name form and must run before commandAction,
 * which reads its text field and then drops it. SetScore saves a score that beats the stored one
 * and submits it on a separate thread.
 */
package com.sm.leaderboard;

import com.sm.CrazyNumbers.ApplicationMidlet;
import com.sm.CrazyNumbers.Configuration;
import com.sm.CrazyNumbers.Constants;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;

public class DrawLeaderBoard implements CommandListener
{

	/**
	 * Row count written by LeaderBoard.parseJson. paint loops up to it, so it must match the
	 * length of leaderBoardNames.
	 */
	public static int infosize;

	private int Xcord;

	private int Ycord;

	public static int SW;

	public static int SH;

	/**
	 * Set only when the screen is under 240 pixels high; otherwise it stays 0.
	 */
	private int rectH;

	Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

	String HScore = "HScore";

	String NameSaved = "NameSaved";

	String playerName;

	String PN = "Name";

	String name;

	int score;

	int storedScore;

	private Command backCommand;

	private int stage;

	/**
	 * Holds 1 once a non-empty name has been confirmed and 0 otherwise. It is stored under the
	 * NameSaved key.
	 */
	private int NameEnt;

	private Command ok;

	private Command cancel;

	Form screen_Form;

	TextField txt;

	int tempScore;

	private Font aFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);

	public DrawLeaderBoard(int headH)
	{
		SW = Constants.CANVAS_WIDTH;
		SH = Constants.CANVAS_HEIGHT;
		
		System.out.println("SW="+SW);
		System.out.println("SH="+SH);
		
		
		Xcord = 4;
		if (SH < 240)
			rectH = font.getHeight() + 2;

		Ycord = headH;
		// Errors from GetScore are ignored, for example a NumberFormatException from stored text
		// that is not a number, and the constructor continues.
		try
		{
			GetScore();
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Paints the leaderboard: a header with the player's position, the
	 * column titles and one row per leaderboard entry.
	 */
	public void paint(Graphics g, int addH)
	{
		int tH = font.getHeight();
		
		int ty = addH;
		// The header band sits 50 pixels above the first row. For example, addH=80 puts the band
		// at y=30, the column titles at 30+tH+5 and the first row at 80.
		int HH = addH - 50;

			g.setColor(0xE0FFFF);
			g.fillRect(0, 0, SW, SH);

			g.setColor(255, 255, 0);
			g.fillRect(0, HH, SW, tH + 5);
			
			g.setColor(0x000000);
			String label = "You Are At:";
			g.drawString(label + LeaderBoard.urAt, 20*SW/100, HH+ 2, 0);
			g.drawString(":Name:",3, HH + tH+5, 0);
			g.drawString(":Score:", SW*40/100, HH+ tH+5, 0);
			g.drawString(":Country:", SW*70/100, HH+ tH+5, 0);
			
			g.setColor(0x000000);
			
			
			for(int i=0;i<infosize;i++){
				// If the leaderboard has not been fetched yet, every row is skipped.
				if(ApplicationMidlet.midlet.leaderBoard!=null){
					// Screens under 240 pixels high pack rows at the font height. Taller screens
					// draw a blue band behind each row and step tH+7 pixels, so tH=14 gives rows
					// 21 pixels apart.
					if(SH < 240 )
					{
						g.setColor(0x000000);
						g.drawString(""+ApplicationMidlet.midlet.leaderBoard.leaderBoardNames[i], 5, ty, Graphics.TOP | Graphics.LEFT);
						ty+= tH;
					}else
					{
						g.setColor(0x1E90FF);
						g.fillRect(0, ty-1, SW, tH+3);
						g.setColor(0x000000);
						g.drawString(""+ApplicationMidlet.midlet.leaderBoard.leaderBoardNames[i], 5, ty, Graphics.TOP | Graphics.LEFT);
						ty+= tH + 7;
					}
				}
			}
	}
	
	private void drawWithStringWidth(int i, Graphics g, int ty)
	{
		int width = aFont.stringWidth(ApplicationMidlet.midlet.leaderBoard.leaderBoardNames[i]);
		int length = ApplicationMidlet.midlet.leaderBoard.leaderBoardNames[i].length();
		for (int j = 0; j < length; j++)
		{
			char CA = ApplicationMidlet.midlet.leaderBoard.leaderBoardNames[i].charAt(j);
		}
		
		g.drawString(""+ApplicationMidlet.midlet.leaderBoard.leaderBoardNames[i], 5, ty, Graphics.TOP | Graphics.LEFT);
	}

	public void GetScore()
	{

		String s = Configuration.Get(HScore);
		String s1 = Configuration.Get(NameSaved);
		name = Configuration.Get(PN);
		// Each value is parsed only when its stored text is non-empty. Text that is not a number
		// throws to the caller.
		if (s.length() > 0)
		{

			storedScore = Integer.parseInt(s);

		}
		if (s1.length() > 0)
		{

			NameEnt = Integer.parseInt(s1);

		}
	}

	/**
	 * <p>Translates a string into <code>x-www-form-urlencoded</code>
	 * format. Letters, digits and the characters - _ . * are kept,
	 * spaces become '+', and all other characters are dropped.</p>
	 *  
	 * @param   s   <code>String</code> to be translated.
	 * @return  the translated <code>String</code>.
	 */
	public static String urlEncode(String s)
	{
		StringBuffer sbuf = new StringBuffer();
		int len = s.length();
		for (int i = 0; i < len; i++)
		{
			int ch = s.charAt(i);
			if ('A' <= ch && ch <= 'Z')
			{ // 'A'..'Z'
				sbuf.append((char) ch);
			}
			else if ('a' <= ch && ch <= 'z')
			{ // 'a'..'z'
				sbuf.append((char) ch);
			}
			else if ('0' <= ch && ch <= '9')
			{ // '0'..'9'
				sbuf.append((char) ch);
			}
			else if (ch == ' ')
			{ // space
				sbuf.append('+');
			}
			else if (ch == '-' || ch == '_' // unreserved
					|| ch == '.' || ch == '*')
			{ // unreserved
				sbuf.append((char) ch);
			}
		}
		return sbuf.toString();
	}
	
	
	/**
	 * Encode a string by changing certain ASCII characters to URL Escapes.
	 */
	public static String urlEncode1(String asli)
	{
		StringBuffer url = new StringBuffer();
	
		for (int i = 0; i < asli.length(); ++i)
		{
			char ch = asli.charAt(i);
	
			// For example, "A-B C" becomes "A%2DB%20C". Any character not listed, including '%',
			// is copied unchanged.
			switch (ch)
			{
				case ' ':
					url.append("%20");
					break;
				case '/':
					url.append("%2F");
					break;
				case '<':
					url.append("%3C");
					break;
				case '>':
					url.append("%3E");
					break;
				case ':':
					url.append("%3A");
					break;
				case '-':
					url.append("%2D");
					break;
				default:
					url.append(ch);
					break;
			}
		}
	
		return url.toString();
	}


	public void SetScore(int sc)
	{

		score = sc;

		// Only a strictly higher score is saved and submitted; an equal score changes nothing.
		if (storedScore < score)
		{

			Configuration.Set(HScore, ""+score);
			storedScore = score;
			
			// The submission runs on its own thread, so the network call does not hold up the
			// caller. The thread reads the score field when it runs and replaces the name field
			// with its encoded form.
			new Thread(new Runnable() {
				
				public void run()
				{
					try
					{
						name = urlEncode1(name);
						HTTPPost.instanse().submitScore(name, ""+score);
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
					}
				}
			}).start();

		}
		// The flag is written only when it is 1, so a stored 1 is never reset here.
		if (NameEnt == 1)
		{
			Configuration.Set(NameSaved, ""+NameEnt);
		}
	}

	public void setPlayerName()
	{
		Configuration.Set(PN, ""+name);
	}

	public void enterName(int sc)
	{

		score = sc;
		tempScore = sc;
		System.out.println("come in Enter Name");
		this.screen_Form = new Form("");
		// The field accepts at most 12 characters of any kind.
		txt = new TextField("Enter Name", "", 12, TextField.ANY);
		ok = new Command("Ok", Command.OK, 2);
		cancel = new Command("Cancel", Command.CANCEL, 2);
		this.screen_Form.append(txt);

		this.screen_Form.addCommand(ok);
		this.screen_Form.addCommand(cancel);

		this.screen_Form.setCommandListener(this);
		ApplicationMidlet.midlet.display.setCurrent(screen_Form);

	}

	public void advertisementsCallBack(int i)
	{

	}

	public void doRepaint()
	{

	}

	public int IsNmaeEntered()
	{

		return NameEnt;
	}

	public void commandAction(Command c, Displayable d)
	{
		if (c == backCommand)
		{

		}
		else if (c == ok)
		{

			name = txt.getString();

			// An empty name leaves NameEnt at 0 and saves neither the name nor the score.
			if (name.length() == 0)
				NameEnt = 0;
			else
			{
				setPlayerName();
				NameEnt = 1;
				// Uses the score that enterName recorded before showing the form.
				SetScore(score);

			}
			// Both Ok and Cancel end by returning to the main canvas through the same two calls.
			ApplicationMidlet.midlet.frozenCanvas.callAFName();
			ApplicationMidlet.midlet.callMainCanvas();
		}

		else if (c == cancel)
		{

			ApplicationMidlet.midlet.frozenCanvas.callAFName();
			ApplicationMidlet.midlet.callMainCanvas();
		}
		// The form is released after every command, so enterName must run again before the next
		// Ok.
		txt = null;		
		screen_Form = null;
	}
}
