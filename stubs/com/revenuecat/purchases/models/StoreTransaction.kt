// Stands in for RevenueCat's StoreTransaction (com.revenuecat.purchases:purchases); no purchase
// completes here, so none is ever made.
package com.revenuecat.purchases.models

class StoreTransaction
