/*
 * Starts the game: it copies descriptor properties into ConfigValue, loads or creates a persistent
 * unique ID through Configuration, and checks a stored flag under "CheckADD". If the flag is not
 * "Yes", it shows a loading screen and fetches a remote value over HTTP. A "Yes" reply stores the
 * flag and shows the start-up full-screen ad; any other reply makes the loading screen wait for a
 * key before showing frozenCanvas. If the flag is already set, it goes straight to the ad. The
 * static midlet field, set in startApp, is what getVersion and LoadingCanvas use to reach this
 * instance.
 */
package com.sm.CrazyNumbers;

import com.sm.leaderboard.HTTPPost;
import com.sm.leaderboard.LeaderBoard;

import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import smapps.Advertisements;
import smapps.FullScreenAdsObserver;
import smapps.GetFullScreenAdd;

public class ApplicationMidlet extends MIDlet implements FullScreenAdsObserver {
	private String ourHomePageURL = "http://store.ovi.com/publisher/Example%20Publisher";
	private String exitString = "Data connection unavailable";
	public static String pasString = "Yes";
	private String checkAddKey="CheckADD";
	public static String isRFWP="";
	private boolean currentSessionFindValue=false;
	
	CommanFunctions commanFunctions;
	static Hashtable configHashTable;

	public static ApplicationMidlet midlet;
	
	
	public FrozenCanvas frozenCanvas;
	public Display display;
	private GetFullScreenAdd getFullScreenAdd;
	public static String  uniqueID;
	
	public static String leaderBoardId = "11361";
	public boolean started=false;
	public LeaderBoard  leaderBoard ;

	public static boolean ASHA_501=false;


	protected  final void  startApp() {
		
		display = Display.getDisplay(this);
		// Must run before the isOFi check and launchAdd, which read the ConfigValue fields filled
		// here.
		readConfig();
		commanFunctions= new CommanFunctions();
		midlet=this;
		String response = "";
		ASHA_501 = isNokiaAsha501();
		
		try {
			leaderBoard = new LeaderBoard();
		} catch (SecurityException se) {
		}
		
		
		try
		{

			// An empty value means no ID has been stored yet. The millisecond clock at first
			// launch becomes the ID, and later launches read it back.
			if (Configuration.Get("uniqueID").length()==0) {

				long uid = System.currentTimeMillis();
				Configuration.Set("uniqueID", uid + "");
				uniqueID =Configuration.Get("uniqueID");
			}
			else
			{
				uniqueID=Configuration.Get("uniqueID");
			}

			// When the IOF property is "No" in any case, the flag is forced to "Yes" and
			// persisted, so the remote check below is skipped.
			if (ConfigValue.isOFi.equalsIgnoreCase("No")) {
				isRFWP=pasString;
				Configuration.Set(checkAddKey, pasString);
			}
			
			// Reads the flag back from the store, so a value saved on an earlier run decides the
			// path.
			isRFWP = Configuration.Get(checkAddKey);
			
			if(!isRFWP.equalsIgnoreCase(pasString))
			{
				// Created before the loading canvas, because LoadingCanvas.sizeChanged calls
				// loadImages on this canvas through the static midlet.
				frozenCanvas=new FrozenCanvas(this);
				// Passing false keeps the key prompt hidden until the failure path sets
				// leaveOnKey.
				LoadingCanvas loadingCanvas = new LoadingCanvas(this,false);
				display.setCurrent(loadingCanvas);

				try {
					
					// Runs on the startApp thread. Any exception is swallowed and leaves the
					// response empty.
					response = HTTPPost.instanse().HttpByPost(Advertisements.ReadisRFWPValue);
					
				} catch (Exception e) {

				}
				if (response==null)
					response="";
				if (response.length() == 0)
				{
					
				}
				
				// Only a case-insensitive "Yes" enables ads. Persisting it sends later launches
				// down the else branch without a request.
				if(response.equalsIgnoreCase(pasString))
				{
					currentSessionFindValue=true;
					isRFWP=pasString;
					Configuration.Set(checkAddKey, pasString);
					
					if (frozenCanvas == null)
						frozenCanvas = new FrozenCanvas(this);
					launchAdd();

				}else
				{
					if (frozenCanvas == null)
						frozenCanvas = new FrozenCanvas(this);

					// Turns on the "Press Any Key" prompt, so the user continues to the main
					// canvas from the loading screen.
					loadingCanvas.leaveOnKey=true;
				}

				
			}
			else
			{
				if (frozenCanvas == null) 
					frozenCanvas = new FrozenCanvas(this);

				launchAdd();
			}
			
		} catch (  Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * launch FullScreenAdd -> midlet start
	 */
	private  void launchAdd() {
		
		// This midlet is passed twice, once as the MIDlet and once as the FullScreenAdsObserver.
		getFullScreenAdd=new GetFullScreenAdd(this,ConfigValue.SmIdint,ConfigValue.OnOffPath,this);
		getFullScreenAdd.showAtStart();
		
	}
	
	/**
	 * Each property is copied as is, and is null when absent. SMID is parsed last, so a missing or
	 * non-numeric value only leaves SmIdint at 0.
	 */
	void readConfig()
	{
		try{
			ConfigValue.AppVer="Version "+getAppProperty("MIDlet-Version");
			ConfigValue.VenderName=getAppProperty("MIDlet-Vendor");
			ConfigValue.AppNAme=getAppProperty("MIDlet-Name");
			ConfigValue.SmId=getAppProperty("SMID");
			ConfigValue.OnOffPath=getAppProperty("STATS");
			ConfigValue.isOFi=getAppProperty("IOF"); 
			ConfigValue.Zid=getAppProperty("ZID");
			ConfigValue.innerID=getAppProperty("IA-X-appID");
			ConfigValue.WwwPath=getAppProperty("WWWD");
			
			ConfigValue.SmIdint=Integer.parseInt(ConfigValue.SmId);
		}
		catch (Exception e) {
		}
	}
	/**
	 * Pausing ends the application rather than suspending it.
	 */
	protected final void  pauseApp() {
		destroyApp(true);
	}

	protected final void destroyApp(boolean flag) {
		// The canvas is cleaned up before its reference is dropped and the platform is told the
		// MIDlet is finished.
		if (frozenCanvas != null)
			frozenCanvas.cleanUp();

		frozenCanvas = null;
		notifyDestroyed();
	}

	/**
	 * Relies on the static midlet field being set by startApp.
	 */
	public static String getVersion(){
		return midlet.getAppProperty("MIDlet-Version");
	}

	/**
	 * Uses three checks: two substrings of the platform property, then the presence of a platform
	 * class. indexOf > 0 means a match at position 0 does not count.
	 */
	public static boolean isS60Phone(){
		String platform = System.getProperty("microedition.platform");
		if (platform == null) {
			platform = "";
		}

		if (platform.indexOf("sw_platform=S60") > 0) {
			return true;
		}
		if(platform.indexOf("/S60_") > 0) {
			return true;
		}
		// extra tests for detecting real mobile
		try {
			Class.forName("com.symbian.gcf.NativeInputStream");
			return true;
		}
		catch (ClassNotFoundException cnfe) {
		}
		return false;
	}
	
	/**
	 * Returns true when the platform string contains "501" anywhere.
	 */
	public static boolean isNokiaAsha501(){	
		boolean flag = false;
		String model = System.getProperty("microedition.platform");
		
		if ( model != null && model.indexOf("501") != -1){
			flag = true;
		}
		
		return flag;
	}

	/**
	 * Without the flag the app exits at once. With it, a fresh ad helper shows the end-of-session
	 * ad.
	 */
	public void midpStop() {
		if(!isRFWP.equalsIgnoreCase(pasString))
		{

			destroyApp(true);
		}
		else
		{
			getFullScreenAdd=new GetFullScreenAdd(this,ConfigValue.SmIdint,ConfigValue.OnOffPath,this);
			getFullScreenAdd.showAtEnd();
		}

	}
	/**
	 * call main application canvas
	 */
	public void callMainCanvas() {
		Display.getDisplay(this).setCurrent(frozenCanvas);
	}

	public void iOpenUrl(String URL) {
		System.out.println("iOpenUrl" + " " + URL);
		// An empty URL or one not starting with "http" falls back to the home page. Failures from
		// platformRequest are ignored.
		if (URL.length() == 0 || !URL.startsWith("http"))
			URL = ourHomePageURL;
		try {
			System.out.println("iOpenUrl" + " " + URL);
			platformRequest(URL);
		} catch (Exception e) {

		}
	}
	
	public void startMainApp() {
		
		// Passing true sets leaveOnKey, so the key prompt appears after the usual delay.
		LoadingCanvas loadingCanvas = new LoadingCanvas(this,true);
		display.setCurrent(loadingCanvas);
		
	}

	public void ExisMainApp() {
		destroyApp(true);
	}
}
