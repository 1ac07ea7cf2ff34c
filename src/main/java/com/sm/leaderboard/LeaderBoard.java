/*
 * Fetches the leaderboard as JSON through HTTPPost, once on construction and again on each callLB.
 * parseJson turns each entry into one display line of name, score and country, each padded to
 * about 90 pixels. It also sets the static urAt and DrawLeaderBoard.infosize, which
 * DrawLeaderBoard.paint reads. An IOException is printed and leaves the earlier data as it was.
 */
package com.sm.leaderboard;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import javax.microedition.lcdui.Font;

public class LeaderBoard {

	public String [] leaderBoardNames;
	/**
	 * The player's position as text. It is "0" until the first parse and "" if the reply lacks the
	 * key.
	 */
	public static String urAt = "0";
	
	Font font;

	public LeaderBoard() {
		try {
			String strn = HTTPPost.instanse().getLeaderBoard();
			System.out.println("stng"+strn);
			parseJson(strn);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	public void callLB() {
		try {
			String strn = HTTPPost.instanse().getLeaderBoard();
			System.out.println("stng"+strn);
			parseJson(strn);
		} catch (IOException e) {
			e.printStackTrace();
		}
	
	}

	private void parseJson(String str) {
		try {
			System.out.println("parseJson "+str);
	        JSONObject jObject = new JSONObject(str);
	        // The "score" value is itself JSON array text and is parsed at the next step. If the
	        // key is missing, the empty string fails to parse and the JSONException is caught
	        // below.
	        String ScoreValue = getJsonValue("score",jObject);
	        urAt = getJsonValue("user-position",jObject);
	        
	        JSONArray jArray = new JSONArray(ScoreValue);
	        int size =  jArray.length();
	        // The count is set together with the new array, so paint's loop is bounded by this
	        // reply's size.
	        DrawLeaderBoard.infosize =size;
	        leaderBoardNames = new String[size];
	        for(int i=0;i<size;i++){ 
	            JSONObject json_data = jArray.getJSONObject(i); 
	            String levelv = getJsonValue("level",json_data);
	            String nameV = getJsonValue("name",json_data);
	            String levelScore = getJsonValue("score",json_data);
	            String comment = getJsonValue("comment",json_data);
	            String datetime = getJsonValue("datetime",json_data);
	            String country = getJsonValue("country",json_data);
	            
	            String onLine = ""+addSpace(nameV)+"  " +
	            		addSpace(levelScore)+"  "+addSpace(country);
	            System.out.println("onLine "+" "+onLine);
	            leaderBoardNames[i] = onLine;
	        }
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Cuts a name to 7 characters or pads it with spaces to 7, so "Alexander" becomes "Alexand".
	 */
	private String nameTill7(String name){
		try {
			if(name.length()>=7){
				name = name.substring(0, 7);
				return name;
			}else{
				int size = name.length();
				for(int i=size;i<7;i++){
					name += " ";
				}
			}
		}catch(Exception e){}
		return name;
	}
	
	private Font aFont = Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
	
	// Pads or truncates the text so its drawn width is close to 90 pixels.
	private String addSpace(String name){
		try {
			int width = aFont.stringWidth(name);
			if (width < 90)
			{
                 
           // Adds at most one space per character of the original text. A short name can therefore
           // stay under 90 pixels; a one-letter name gains at most one space.
           for(int i=0;i<name.length();i++){
                        
                      width = aFont.stringWidth(name);
                      if (width >= 90 )
                      {
                    	  return name;
                      }else{
                    	  name+=" ";
                      }
            }
			}else{
			      int i=0;
			      int length = 12;
			      // Cuts the text to 11, then 10 characters and so on until it is at most 90
			      // pixels wide. A substring error is caught and the text is returned as it
			      // stands.
			      for(i=0;i<name.length();i++){
			    	  width = aFont.stringWidth(name);
			    	  if (width <= 90 )
			    	  {
			    		  return name;
			    	  }
		             length--;
                     name = name.substring(0, length);
			      }
			}
		}catch(Exception e){}
		return name;
	}
	
	private String getJsonValue(String key, JSONObject jObject){
		 // A missing key, or any other lookup failure, yields "".
		 String val= "";
		try {
	       val = jObject.getString(key);
		}catch(Exception e){}
        return val;
	}
}
