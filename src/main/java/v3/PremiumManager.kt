/*
 * Keeps a cached premium flag that RevenueCat customer-info updates rewrite. The first call to
 * isPremium, made while no listener is set, registers this object as the SDK's listener.
 */
package v3

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener

/**
 * The user's premium status, following RevenueCat's customer info: the configured SDK reports it
 * as soon as the listener is set and again after every change.
 */
object PremiumManager : UpdatedCustomerInfoListener {

    private const val ENTITLEMENT_ID = "premium"

    /**
     * Reads false until the first customer info arrives, so a check made just as the listener
     * attaches can still say free.
     */
    private var premium = false

    fun isPremium(): Boolean {
        // A newly configured SDK has no listener yet; attaching it brings its current status.
        if (Purchases.sharedInstance.updatedCustomerInfoListener == null) {
            Purchases.sharedInstance.updatedCustomerInfoListener = this
        }
        return premium
    }

    override fun onReceived(customerInfo: CustomerInfo) {
        premium = customerInfo.entitlements.active.containsKey(ENTITLEMENT_ID)
    }
}
