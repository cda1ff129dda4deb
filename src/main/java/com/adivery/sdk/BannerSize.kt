/*
 * Empty class for a banner size; it has no fields or methods.
 */
package com.adivery.sdk

class BannerSize
