/*
 * Empty class naming the rewarded interstitial format, with no members.
 */
package com.adivery.sdk

class RewardedInterstitialAd
