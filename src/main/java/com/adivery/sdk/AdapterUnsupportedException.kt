/*
 * Unchecked exception that carries only a message, with no cause.
 */
package com.adivery.sdk

class AdapterUnsupportedException(message: String) : RuntimeException(message)
