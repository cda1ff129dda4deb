/*
 * Empty class naming the static interstitial format, with no members.
 */
package com.adivery.sdk

class StaticInterstitialAd
