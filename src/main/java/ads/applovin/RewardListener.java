/*
 * Marker interface with no methods. VideoRewardCallback casts it to WebActivity.RewardCaller to
 * reach the activity.
 */
package ads.applovin;

public interface RewardListener {
}
