/*
 * Empty class naming the banner ad format; it holds no data.
 */
package com.adivery.sdk

class BannerAd
