package com.zalvonia.tempmail.Utils;

public interface SubscriptionManager$SubscriptionStatusListener {
}
