/*
 * Gathers shared static settings: canvas size, device key codes, profile field labels, a character
 * table grouped by keypad digit, colors and display texts. Most values are final, but canvas size,
 * colors, texts and arrays are plain statics that other code can reassign or change.
 */
package com.sm.CrazyNumbers;

public class Constants {
	/**
	 * Starts at 0 and is not final, so it holds no size until other code assigns it.
	 */
	public static int CANVAS_WIDTH = 0;

	public static int CANVAS_HEIGHT = 0;

	/**
	 * Navigation, soft and clear keys use negative codes, unlike the digit keys below.
	 */
	public static final int UP_KEY=-1;
	public static final int DOWN_KEY=-2;
	public static final int RIGHT_KEY=-4;
	public static final int LEFT_KEY=-3;
	public static final int OK_KEY=-5;
	public static final int RIGHT_SOFT_KEY=-7;
	public static final int LEFT_SOFT_KEY=-6;
	/**
	 * Digit key codes equal the character codes of '0' to '9', so 48 is '0' and 57 is '9'.
	 */
	public static final int ZERO_KEY = 48;
	public static final int ONE_KEY = 49;
	public static final int TWO_KEY = 50;
	public static final int THREE_KEY = 51;
	public static final int FOUR_KEY = 52;
	public static final int FIVE_KEY = 53;
	public static final int SIX_KEY = 54;
	public static final int SEVEN_KEY = 55;
	public static final int EIGHT_KEY = 56;
	public static final int NINE_KEY = 57;
	public static final int ASTERIC_KEY= 117;
	public static final int HASH_KEY= 35;
	public static final int CLEAR_KEY=-8;
	
	public static final String MENU="MENU";
	public static final String PROFILE="PROFILE";
	
	public static final String PROFILE_NAME="Name";
	public static final String CONFERENCE_NUMBER="Number";
	public static final String CONFERENCE_CODE="Code";
	public static final String LEADER_PIN="Pin";

	public static final String NOTES="Notes";

	/**
	 * To strore the start position of the character in the String
	 */
	public static final int[] CHARACTER_POSITION_ARRAY = { 0, 2, 32, 36, 40,
		44, 48, 52, 57, 61, 66, 69, 74, 76 };

	/**
	 * Symbols come first, then digits 1 to 9 with letter groups between them; with the positions
	 * above, index 32 is 'a', 36 is 'd' and 61 is 'w', while 2 skips space and '0' to start the
	 * symbols.
	 */
	public static final String SMALL_LATTER = " 0_$()\"'/&*@.?#-,:;%=+<>[]^`{!}" +
									   "1abc2def3ghi4jkl5mno6pqrs7tuv8wxyz9";

    /**
     * Colors are packed as 0xRRGGBB: white theme, black font, green for selected ads.
     */
    public static int appThemeColorCode=0xffffff;
    public static int appFontColorCode=0x000000;
    public static int selectedAdsColorCode=0x008000;
    
    public static String privacy_Policy="http://studio.example/privacypolicy.html";
    public static String HelpUS="If you like our application please support us, by clicking the ads, to provide you with these kind of lovely application in future also. Please click on ads and enable us to keep you provide more application.";
	public static String disclaimer="This game is developed purely for fun by Example Games.";
	public static String helpText="You have to aim at group of numbers with the same color and shoot. If you hit a group of numbers which contain three or more numbers, they will blast and you get points.";
	/**
	 * Built once when the class loads, joining ConfigValue fields with " ! " separators.
	 */
	public static String aboutText=ConfigValue.AppNAme + " ! "+ConfigValue.AppVer+" ! Developed By ! "+ConfigValue.VenderName;
	public static String [] category={"Category 1","Category 2","Category 3","Category 4","Category 5"};
	public static String [] subCategory={"Sub Category 1","Sub Category 2","Sub Category 3","Sub Category 4","Sub Category 5"};
	
	public static String [] tabMenu={"Ingredients","Method"};
	
	public static String[] result = { "You really donot love her",
		"You are in a big dilemma about her",
		"You are lit bit confused about her",
		"You are trying to be in love with her",
		"You almost love her", "You really love her" };
	
}
