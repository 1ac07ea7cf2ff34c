// Stand-in for the maker's ad SDK (not available): where the ads switch is asked, on the stand-in server.
package smapps;

public class Advertisements {
	public static String ReadisRFWPValue = "http://localhost:8090/isrfwp";
}
