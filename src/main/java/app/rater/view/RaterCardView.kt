/*
 * Shows a two-step rating card that asks whether the user enjoys the app and then asks either for
 * a rating or for feedback. Each first-step button logs a Firebase Analytics event, restyles the
 * positive button and swaps the title, image and labels. It then replaces both click listeners
 * with second-step handlers. RateManager records outcomes, and the host reacts through three
 * callbacks. Any callback not set through setCallbacks is skipped.
 */
package app.rater.view

import rating.RateManager
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.norvelio.metalcharts.R
import com.google.firebase.analytics.FirebaseAnalytics

class RaterCardView(context: Context) : LinearLayout(context) {

    private val tvTitle: TextView
    private val ivImageTitle: AppCompatImageView
    private val rateManager: RateManager
    /**
     * These stay null until setCallbacks runs. They are invoked with a safe call, so a missing one
     * does nothing.
     */
    private var onSendToRate: (() -> Unit)? = null
    private var onSendFeedback: (() -> Unit)? = null
    private var onRemoveRaterCard: (() -> Unit)? = null

    private val btnPositive: MaterialButton
    private val btnNegative: MaterialButton

    init {
        // The layout is attached to this view, so the lookups below find its children.
        val linearLayout = inflate(context, R.layout.view_rater, this)
        rateManager = RateManager.getInstance(context)

        btnPositive = linearLayout.findViewById(R.id.btn_positive)
        btnNegative = linearLayout.findViewById(R.id.btn_negative)
        tvTitle = linearLayout.findViewById(R.id.tv_title)
        ivImageTitle = linearLayout.findViewById(R.id.iv_image_title)

        btnPositive.setOnClickListener {
            FirebaseAnalytics.getInstance(context).logEvent("rater_enjoy_yes", null)
            btnPositive.styleSecondary()
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

            btnPositive.icon = null
            btnNegative.icon = null
            tvTitle.text = context.getText(R.string.rater_question2_title)
            ivImageTitle.setImageResource(R.drawable.ic_rate)
            btnPositive.text = context.getText(R.string.rater_question2_button1)
            btnNegative.text = context.getText(
                if (rateManager.isNoThanksAllowed()) R.string.rater_question2_button2
                else R.string.rater_question2_button2_blocked
            )
            // A view holds one click listener, so this replaces the first-step handler.
            btnPositive.setOnClickListener {
                FirebaseAnalytics.getInstance(context).logEvent("rater_rate_yes", null)
                rateManager.markRated()
                onSendToRate?.invoke()
            }
            btnNegative.setOnClickListener {
                if (rateManager.isNoThanksAllowed()) {
                    rateManager.dismissForever()
                    FirebaseAnalytics.getInstance(context).logEvent("rater_rate_no", null)
                } else {
                    rateManager.postpone()
                    FirebaseAnalytics.getInstance(context).logEvent("rater_rate_later", null)
                }
                // The card is removed after either choice, whether the rating was dismissed
                // forever or postponed.
                onRemoveRaterCard?.invoke()
            }
        }

        btnNegative.setOnClickListener {
            FirebaseAnalytics.getInstance(context).logEvent("rater_enjoy_no", null)
            btnPositive.styleSecondary()
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

            btnPositive.icon = null
            btnNegative.icon = null
            tvTitle.text = context.getText(R.string.rater_question3_title)
            ivImageTitle.setImageResource(R.drawable.ic_feedback_2)
            btnPositive.text = context.getText(R.string.rater_question3_button1)
            btnNegative.text = context.getText(R.string.rater_question2_button2)
            // The dismissal is recorded as soon as the user answers no, before either second-step
            // button is pressed.
            rateManager.dismissForever()

            btnPositive.setOnClickListener {
                FirebaseAnalytics.getInstance(context).logEvent("rater_feedback_yes", null)
                // The feedback path invokes its callback but does not remove the card.
                onSendFeedback?.invoke()
            }
            btnNegative.setOnClickListener {
                FirebaseAnalytics.getInstance(context).logEvent("rater_feedback_no", null)
                onRemoveRaterCard?.invoke()
            }
        }
    }

    /**
     * Only the positive button gets this fill and text color, and its outline is removed.
     */
    private fun MaterialButton.styleSecondary() {
        backgroundTintList = ContextCompat.getColorStateList(context, R.color.m2_primary)
        setTextColor(ContextCompat.getColor(context, R.color.m2_on_primary))
        strokeWidth = 0
    }

    companion object

    /**
     * All three handlers are replaced together. Calling this again overrides the earlier set.
     */
    fun setCallbacks(
        sendToRateCallback: () -> Unit,
        sendFeedbackCallback: () -> Unit,
        removeRaterCardCallback: () -> Unit,
    ) {
        this.onSendToRate = sendToRateCallback
        this.onSendFeedback = sendFeedbackCallback
        this.onRemoveRaterCard = removeRaterCardCallback
    }
}
