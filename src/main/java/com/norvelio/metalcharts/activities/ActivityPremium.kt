/*
 * Shows the premium purchase screen, picking a paywall or one of two static placeholder screens
 * inside a Compose view. onCreate makes the choice once per activity instance. It shows a no-ads
 * placeholder when AppUtils.canShowPaywall returns false, a premium placeholder when
 * PremiumManager.isPremium is true, and otherwise the RevenueCat paywall. Successful purchases and
 * restores post PremiumStatusChangedEvent, and BaseActivity recreates the activity on that event,
 * so onCreate runs again and can swap the paywall for the premium placeholder. Purchase and
 * restore errors appear in a dialog only while the activity is resumed.
 */
package com.norvelio.metalcharts.activities

import utils.AppUtils

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle

import com.norvelio.metalcharts.R

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.ui.revenuecatui.Paywall
import com.revenuecat.purchases.ui.revenuecatui.PaywallListener
import com.revenuecat.purchases.ui.revenuecatui.PaywallOptions

import org.greenrobot.eventbus.EventBus

import v3.PremiumManager
import v3.PremiumStatusChangedEvent

class ActivityPremium : BaseActivity() {

    @Composable
    fun PaywallScreen() {
        // dismissRequest finishes the activity, so closing the paywall leaves this screen rather
        // than falling back to a placeholder.
        Paywall(
            PaywallOptions.Builder(
                dismissRequest = { finish() }
            )
                .setListener(object : PaywallListener {
                    // A completed purchase only posts the event and shows no message here; the
                    // recreate it triggers in BaseActivity is what moves the screen to the premium
                    // placeholder.
                    override fun onPurchaseCompleted(customerInfo: CustomerInfo, storeTransaction: StoreTransaction) {
                        EventBus.getDefault().post(PremiumStatusChangedEvent())
                    }

                    override fun onPurchaseError(error: PurchasesError) {
                        // Purchase errors go through showMessageDialog, which drops the message if
                        // the activity is not resumed when the callback arrives.
                        showMessageDialog(this@ActivityPremium, error.message)
                    }

                    override fun onRestoreCompleted(customerInfo: CustomerInfo) {
                        EventBus.getDefault().post(PremiumStatusChangedEvent())
                        // The event is posted whatever the restore found, but the confirmation
                        // appears only if PremiumManager.isPremium reports true, so a restore that
                        // finds no purchase shows nothing.
                        if (PremiumManager.isPremium()) AppUtils.showMessage(this@ActivityPremium, R.string.msg_purchase_has_been_restored)
                    }

                    override fun onRestoreError(error: PurchasesError) {
                        showMessageDialog(this@ActivityPremium, error.message)
                    }
                })
                .build()
        )
    }

    @Composable
    fun StatePlaceholder(
        @StringRes titleRes: Int,
        @StringRes messageRes: Int,
        @DrawableRes iconRes: Int,
        onClose: () -> Unit
    ) {
        Box(modifier = Modifier.fillMaxSize().background(Color(0xFFF9F9FB))) {
            IconButton(
                onClick = onClose,
                modifier = Modifier.align(Alignment.TopEnd)
                    .padding(top = 72.dp, end = 24.dp)
                    .size(42.dp)
                    .background(Color(0xFFEAEAEA), CircleShape)
            ) {
                Icon(
                    painter = painterResource(com.norvelio.metalcharts.R.drawable.ic_close_white_24dp),
                    contentDescription = null
                )
            }
            Column(
                modifier = Modifier.align(Alignment.Center)
                    .padding(horizontal = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Image(
                    painter = painterResource(iconRes),
                    contentDescription = "Crown",
                    modifier = Modifier
                        .size(150.dp),
                )

                Spacer(modifier = Modifier.height(24.dp))

                // Title
                Text(
                    text = stringResource(titleRes),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleLarge
                )
                Spacer(modifier = Modifier.height(8.dp))

                // Message
                Text(
                    text = stringResource(messageRes),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
                )

                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }

    companion object launcher {

        /**
         * Plain explicit intent with no extras, because the screen reads its state from
         * PremiumManager and AppUtils when it is created.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ActivityPremium::class.java))
        }
    }

    // Shows the message only while the screen is in the foreground
    private fun showMessageDialog(context: Context?, s: String?) {
        // A callback that arrives while the activity is paused, stopped or destroyed finds it
        // below RESUMED, so its message is dropped rather than queued for later.
        val resumed = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        if (resumed && context != null) {
            val builder = AlertDialog.Builder(context)
            builder.setMessage(s)
            builder.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_premium)
        // The branch runs when this content composes. A change in premium status reaches the
        // screen through BaseActivity's recreate on PremiumStatusChangedEvent, which runs onCreate
        // and these checks again.
        findViewById<ComposeView>(R.id.composePremium).setContent {
            // Placeholder instead of the paywall when it can't be shown
            if (!AppUtils.canShowPaywall(this@ActivityPremium)) {
                StatePlaceholder(
                    R.string.ad_placeholder_not_premium_title,
                    R.string.ad_placeholder_not_premium_body,
                    com.norvelio.metalcharts.R.drawable.imag_placeholder_promo_no_ads,
                    onClose = { finish() }
                )
                // return@setContent leaves only the composable lambda, so the premium check below
                // is skipped whenever the paywall cannot be shown, even for a premium user.
                return@setContent
            }
            if (PremiumManager.isPremium()) {
                StatePlaceholder(
                    R.string.premium_placeholder_title,
                    R.string.premium_placeholder_body,
                    com.norvelio.metalcharts.R.drawable.image_placeholder_premium,
                    onClose = { finish() }
                )
            } else {
                PaywallScreen()
            }
        }
    }
}
