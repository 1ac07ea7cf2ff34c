/*
 * Static holder for descriptor properties that readConfig copies in and other classes read.
 */
package com.sm.CrazyNumbers;

public class ConfigValue {

		
		static String Zid;
		static String isOFi;
		static String AppNAme;
		static String AppVer;
		static String VenderName;
		static String SmId;
		public static String OnOffPath;
		public static String WwwPath;
		static String innerID;
		public static int SmIdint;
}
