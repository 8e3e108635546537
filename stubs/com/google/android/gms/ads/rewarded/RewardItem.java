// Stand-in for Google Mobile Ads' RewardItem: a plain marker for the granted reward.
package com.google.android.gms.ads.rewarded;

public final class RewardItem {
}
