/*
 * Shows a full-screen splash image and publishes the screen size to DrawLeaderBoard and Constants.
 * The first paint starts a one-second timer that repaints the canvas, and each paint increments
 * count. Once count passes delay and leaveOnKey is set, a prompt bar is drawn. Any key or pointer
 * event then stops the timer and asks the midlet to show the main canvas.
 */
package com.sm.CrazyNumbers;

import com.sm.leaderboard.DrawLeaderBoard;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LoadingCanvas extends Canvas{
	int HH;
	int WW;
	Timer t;
	Image spalsh,iFlashScrn;
	int iState=0;
	ApplicationMidlet midlet;
	private Font font=Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,Font.SIZE_SMALL);
	public static String analyzeText="Mood";
	public static boolean isTouchScreen=false;
	private int count=0;
	public boolean leaveOnKey=false;
	int delay=3;
	public LoadingCanvas(ApplicationMidlet mid,boolean f){
		setFullScreenMode(true);
		leaveOnKey=f;
		midlet=mid;
		DrawLeaderBoard.SH=HH=getHeight();
		DrawLeaderBoard.SW=WW=getWidth();
		
		try {
				spalsh = Image.createImage("/main.jpg");
				if (HH != 320 || WW != 240) 
					System.out.println("scale image");
		} catch (Exception e) {
		}
		Constants.CANVAS_WIDTH=WW;
		Constants.CANVAS_HEIGHT=HH;
	}

	protected void sizeChanged(int w, int h) {
		HH=h;
		WW=w;
		// Rescales the splash image and reloads the game canvas images. This depends on
		// ApplicationMidlet.midlet and its frozenCanvas already existing.
		spalsh = CommanFunctions.scale(spalsh, w, h);
		ApplicationMidlet.midlet.frozenCanvas.loadImages(w, h);
	}

	void startTimer(){
		// The null check stops a second timer from being scheduled if paint reaches this again.
		if(t==null)
			{
			t=new Timer();
			t.schedule(new LoadingAnimation(this),0,1000);
			}
	}
	
	void endTimer(){
		System.out.println("call logo");
		if(t!=null){
			t.cancel();
			t=null;
		}
			
			
	}
	
	
	public void paint(Graphics g){
		g.setFont(font);
		// Counts paints. The timer fires immediately and then once a second, so with delay 3 the
		// prompt first shows on the fourth paint, after three ticks.
		count++;
		if(count==1){
			startTimer();
		}
		g.setColor(0xffffff);		g.fillRect(0, 0, WW, HH);
		if(spalsh!=null){
			g.drawImage(spalsh, WW/2, HH/2, Graphics.HCENTER|Graphics.VCENTER);
		}
		if(leaveOnKey){
			g.setColor(0x0);
			if(count>delay)
			{
				// Screens wider than 128 pixels get a taller bar and the touch wording.
				if(WW>128)
				{
					g.fillRect(0, HH-(font.getHeight()+20), WW, (font.getHeight()+20));
					g.setColor(0xffffff);
					g.drawString("Press Any Key/Touch Screen", WW/2, HH-(font.getHeight()+10), Graphics.HCENTER|Graphics.TOP);
				
				}
				else
				{
					g.fillRect(0, HH-(font.getHeight()+5), WW, (font.getHeight()+5));
					g.setColor(0xffffff);
					g.drawString("Press Any Key", WW/2, HH-(font.getHeight()+8), Graphics.HCENTER|Graphics.TOP);
				}
			}

		}
	}
	 protected void pointerPressed(int x, int y) {
		 isTouchScreen=true;		 
				// Input is ignored until the prompt would be visible.
				if(count>delay&&leaveOnKey)
				{
					endTimer();
					midlet.callMainCanvas();
				}
	 }
	protected void pointerDragged(int x, int y) {
		 isTouchScreen=true;		 
			 if(count>delay&&leaveOnKey)
			 {
				endTimer();
				midlet .callMainCanvas();
			}

	 }
	protected void pointerReleased(int x, int y) {
		 isTouchScreen=true;
		 if(count>delay&&leaveOnKey)
		 {
			endTimer();
			midlet .callMainCanvas();
		}

	 }
	 
	protected void keyPressed(int keyCode) {
		if(count>delay&&leaveOnKey)
		{
			endTimer();
			midlet.callMainCanvas();
		}

	}

	public void mypaint() {
		repaint();
		// Forces the pending paint to finish on the timer thread before the task returns.
		serviceRepaints();
	}
}
