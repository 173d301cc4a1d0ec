// Stands in for RevenueCat's Paywall composable (com.revenuecat.purchases:purchases-ui). A plain
// offer: buying fails as it does where the store can't sell, and restoring finds no entitlement.
package com.revenuecat.purchases.ui.revenuecatui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfos
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.models.StoreTransaction

interface PaywallListener {
    fun onPurchaseCompleted(customerInfo: CustomerInfo, storeTransaction: StoreTransaction)
    fun onPurchaseError(error: PurchasesError)
    fun onRestoreCompleted(customerInfo: CustomerInfo)
    fun onRestoreError(error: PurchasesError)
}

class PaywallOptions private constructor(val dismissRequest: () -> Unit, val listener: PaywallListener?) {
    class Builder(private val dismissRequest: () -> Unit) {
        private var listener: PaywallListener? = null
        fun setListener(listener: PaywallListener?) = apply { this.listener = listener }
        fun build() = PaywallOptions(dismissRequest, listener)
    }
}

@Composable
fun Paywall(options: PaywallOptions) {
    // Fixed texts only; RevenueCat's paywall shows the offering's packages.
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("Premium", style = MaterialTheme.typography.headlineMedium)
        // Every tap reports this error; RevenueCat's paywall starts a store purchase.
        Button(onClick = {
            options.listener?.onPurchaseError(PurchasesError("The device or user is not allowed to make the purchase."))
        }) { Text("Subscribe") }
        // Always restores no entitlements; RevenueCat queries the store.
        TextButton(onClick = {
            options.listener?.onRestoreCompleted(CustomerInfo(EntitlementInfos(emptyMap())))
        }) { Text("Restore purchases") }
        TextButton(onClick = options.dismissRequest) { Text("Close") }
    }
}
