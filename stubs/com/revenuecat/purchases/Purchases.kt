// Stands in for RevenueCat's purchases SDK (com.revenuecat.purchases:purchases), which can't be had
// here. There is no store behind it, so every user it reports on is unpaid.
package com.revenuecat.purchases

import android.content.Context
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener

class Purchases private constructor() {

    // Like the SDK, a listener hears the current customer info as soon as it is set.
    var updatedCustomerInfoListener: UpdatedCustomerInfoListener? = null
        set(value) {
            field = value
            value?.onReceived(CustomerInfo(EntitlementInfos(emptyMap())))
        }

    companion object {
        var logLevel: LogLevel = LogLevel.INFO

        lateinit var sharedInstance: Purchases
            private set

        fun configure(configuration: PurchasesConfiguration): Purchases {
            sharedInstance = Purchases()
            return sharedInstance
        }
    }
}

class PurchasesConfiguration private constructor() {
    /**
     * The context and API key are ignored here, while the SDK uses them to reach the app's
     * project.
     */
    class Builder(context: Context, apiKey: String) {
        fun build() = PurchasesConfiguration()
    }
}

enum class LogLevel { DEBUG, INFO }

class CustomerInfo(val entitlements: EntitlementInfos)

class EntitlementInfos(val active: Map<String, EntitlementInfo>)

class EntitlementInfo(val identifier: String = "")

class PurchasesError(val message: String)
