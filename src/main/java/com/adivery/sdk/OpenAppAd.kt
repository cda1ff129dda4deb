/*
 * Empty class naming the open-app ad format, with no members.
 */
package com.adivery.sdk

class OpenAppAd
