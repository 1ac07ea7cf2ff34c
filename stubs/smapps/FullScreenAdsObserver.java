// Stand-in for the maker's ad SDK (not available): the callbacks of a full screen ad.
package smapps;

public interface FullScreenAdsObserver {
	public void startMainApp();

	public void ExisMainApp();
}
