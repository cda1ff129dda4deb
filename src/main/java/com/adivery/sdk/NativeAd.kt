/*
 * Empty class naming the native ad format; it holds no data.
 */
package com.adivery.sdk

class NativeAd
