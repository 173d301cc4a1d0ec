// Stands in for RevenueCat's UpdatedCustomerInfoListener (com.revenuecat.purchases:purchases).
package com.revenuecat.purchases.interfaces

import com.revenuecat.purchases.CustomerInfo

fun interface UpdatedCustomerInfoListener {
    fun onReceived(customerInfo: CustomerInfo)
}
