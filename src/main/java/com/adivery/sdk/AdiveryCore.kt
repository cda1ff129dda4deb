/*
 * Holds the app's Application instance in a single read-only property.
 */
package com.adivery.sdk

import android.app.Application

class AdiveryCore(val application: Application)
