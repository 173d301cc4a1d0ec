/*
 * Exercises ActivityPremium, whose content is a Compose view, by reading its semantics tree
 * instead of Android views. nodes() idles the main looper and flattens the tree from the root
 * node. texts() collects every node's text, and click() finds the first node carrying an exact
 * label and invokes its click action. The three tests cover a free user with a network, an offline
 * user and a premium user, and each state decides what the screen composes at start.
 */
package com.norvelio.metalcharts.frame

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.norvelio.metalcharts.R
import com.norvelio.metalcharts.activities.ActivityPremium
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.EntitlementInfos
import com.revenuecat.purchases.Purchases
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import v3.PremiumManager

@RunWith(RobolectricTestRunner::class)
class PremiumScreenTest {

    private fun start() = Robolectric.buildActivity(ActivityPremium::class.java).setup().get()

    /**
     * The ComposeView's first child is its Compose root, which exposes the semantics owner; idling
     * first lets pending recomposition finish, so the tree matches the current state.
     */
    private fun nodes(activity: ActivityPremium): List<SemanticsNode> {
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.findViewById<ComposeView>(R.id.composePremium).getChildAt(0) as ViewRootForTest
        val all = mutableListOf<SemanticsNode>()
        // Pre-order walk: each node is added before its children, so the list follows tree order
        // from the root down.
        fun walk(node: SemanticsNode) { all += node; node.children.forEach(::walk) }
        walk(root.semanticsOwner.rootSemanticsNode)
        return all
    }

    /**
     * A node may carry several text values; all of them go into one list, and nodes without text
     * add nothing.
     */
    private fun texts(activity: ActivityPremium) =
        nodes(activity).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    private fun click(activity: ActivityPremium, label: String) {
        // first throws if no node shows the label, and !! throws if that node has no click action;
        // idling afterwards lets the click's effects be observed.
        nodes(activity).first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }
            .config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun freeUserSeesPaywallWherePurchaseFailsAndCloseFinishes() {
        val activity = start()
        assertTrue(texts(activity).contains("Subscribe"))

        // Here the purchase fails, the failure is reported in an alert dialog, and the user stays
        // free.
        click(activity, "Subscribe")
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("The device or user is not allowed to make the purchase.", shadowOf(dialog).message)
        assertFalse(PremiumManager.isPremium())

        click(activity, "Close")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun offlineShowsTheCantShowPlaceholder() {
        // With no active network the paywall is replaced by the not-premium placeholder, and no
        // Subscribe button is offered.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val activity = start()
        assertTrue(texts(activity).contains(activity.getString(R.string.ad_placeholder_not_premium_title)))
        assertFalse(texts(activity).contains("Subscribe"))
    }

    @Test
    fun premiumUserSeesThePremiumPlaceholder() {
        // Its result is ignored; the next line needs Purchases' shared instance to have a customer
        // info listener set, or !! throws.
        PremiumManager.isPremium()
        // Customer info with the premium entitlement is delivered before the screen starts, so the
        // screen composes the premium placeholder.
        Purchases.sharedInstance.updatedCustomerInfoListener!!.onReceived(
            CustomerInfo(EntitlementInfos(mapOf("premium" to EntitlementInfo("premium")))))
        val activity = start()
        assertTrue(texts(activity).contains(activity.getString(R.string.premium_placeholder_title)))
    }
}
