// Stands in for RevenueCat's paywall activity results (com.revenuecat.purchases:purchases-ui).
package com.revenuecat.purchases.ui.revenuecatui.activity

import com.revenuecat.purchases.PurchasesError

sealed class PaywallResult {
    object Cancelled : PaywallResult()
    /**
     * Unlike RevenueCat's, these carry no CustomerInfo.
     */
    object Purchased : PaywallResult()
    object Restored : PaywallResult()
    class Error(val error: PurchasesError) : PaywallResult()
}

interface PaywallResultHandler {
    fun onActivityResult(result: PaywallResult)
}
