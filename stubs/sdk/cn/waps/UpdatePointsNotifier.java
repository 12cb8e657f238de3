// Stand-in for the Waps ad wall SDK's points callback.
package cn.waps;

public interface UpdatePointsNotifier {
	void getUpdatePoints(String currency, int points);

	void getUpdatePointsFailed(String error);
}
