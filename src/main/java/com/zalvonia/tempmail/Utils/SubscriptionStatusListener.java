/*
 * Declares an empty interface with no methods to implement.
 */
package com.zalvonia.tempmail.Utils;

public interface SubscriptionStatusListener {
}
