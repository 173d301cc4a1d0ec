/*
 * Binds a list of CommodityQuote objects to expandable cards in a RecyclerView, filling in title,
 * price, date, icon, flags and the daily low and high ranges for each. Tapping a card stores its
 * position in selectedPosition and rebinds the old and new rows, so that only the selected card
 * shows its details section. The overflow button opens a popup menu. Its chart and price actions
 * go to the ItemActionListener, which gets an index or a title resolved from the clicked row's
 * quote code.
 */
package app.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.norvelio.metalcharts.R;

import utils.EnergyTitleResolver;
import helpers.DateFormatter;
import helpers.NumberFormatter;
import app.model.CommodityQuote;
import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ActionAdapter extends RecyclerView.Adapter {

    /**
     * Receives menu actions from a card: onItemSelected gets the index EnergyTitleResolver returns
     * for the quote's code, and onItemPriced gets the resolved title and the raw price.
     */
    public interface ItemActionListener {
        void onItemSelected(int index);
        void onItemPriced(String title, double price);
    }

    private final Activity activity;
    private ItemActionListener listener;

    private List items = Collections.emptyList();
    /**
     * Adapter position of the expanded card, or -1 when none is expanded; only card clicks in
     * ActionHolder write it.
     */
    private int selectedPosition = -1;

    public ActionAdapter(Activity activity, List items, ItemActionListener listener, boolean history) {
        this.activity = activity;
        this.listener = listener;
        // The adapter keeps its own copy, so later changes to the caller's list are not seen; a
        // null list throws here from the ArrayList constructor.
        this.items = new ArrayList(items);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ActionHolder myHolder = (ActionHolder) holder;

        final CommodityQuote commodityQuote = (CommodityQuote) items.get(position);

        myHolder.titleView.setText(activity.getResources()
                .getString(EnergyTitleResolver.getTitleRes(commodityQuote.getCode())));

        // The price is narrowed to float before formatting and then placed into the
        // label_ng_per_m3 format string using the device's default locale.
        myHolder.amountView.setText(String.format(Locale.getDefault(),
                activity.getResources().getString(R.string.label_ng_per_m3),
                NumberFormatter.format((float) commodityQuote.getPrice())));

        myHolder.dateView.setText(DateFormatter.format(activity, commodityQuote.getDate()));

        myHolder.iconView.setImageDrawable(AppCompatResources.getDrawable(activity,
                EnergyTitleResolver.getIconRes(commodityQuote.getCode())));

        ImageLoader.loadFlags(activity, myHolder.flagView,
                commodityQuote.getFirstFlag(), commodityQuote.getSecondFlag());

        // Both daily ranges are shown as their formatted start and end values joined by " - ".
        String lowDayRange = NumberFormatter.format(commodityQuote.getLowRangeStart())
                + " - "
                + NumberFormatter.format(commodityQuote.getLowRangeEnd());

        myHolder.lowRangeView.setText(lowDayRange);

        String highDayRange = NumberFormatter.format(commodityQuote.getHighRangeStart())
                + " - "
                + NumberFormatter.format(commodityQuote.getHighRangeEnd());

        myHolder.highRangeView.setText(highDayRange);

        // Every bind sets visibility both ways because holders are recycled; a holder that last
        // showed the expanded row would otherwise keep its details open.
        if (position == selectedPosition) {
            myHolder.detailsLayout.setVisibility(View.VISIBLE);
        } else {
            myHolder.detailsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_action_card, parent, false);
        return new ActionHolder(view);
    }

    public class ActionHolder extends RecyclerView.ViewHolder implements View.OnClickListener, PopupMenuHelper.MenuItemListener {

        public CardView cardView;
        public TextView titleView;

        public TextView amountView;
        public TextView dateView;
        public TextView flagView;
        public TextView lowRangeView;
        public TextView highRangeView;
        public LinearLayout detailsLayout;
        public ImageView iconView;
        public AppCompatImageView menuButton;

        public ActionHolder(View view) {
            super(view);

            titleView = view.findViewById(R.id.title_view);
            dateView = view.findViewById(R.id.date_view);
            amountView = view.findViewById(R.id.amount_view);
            flagView = view.findViewById(R.id.flag_view);

            lowRangeView = view.findViewById(R.id.low_daily_view);
            highRangeView = view.findViewById(R.id.high_daily_view);
            iconView = view.findViewById(R.id.item_icon);
            menuButton = view.findViewById(R.id.overflow_button);
            menuButton.setOnClickListener(this);

            detailsLayout = view.findViewById(R.id.reference_details);
            cardView = view.findViewById(R.id.card_view);
            // The holder is stored as the card's tag so that onClick can recover it from the
            // clicked view.
            cardView.setTag(this);
            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // One handler serves both the overflow button and the card, told apart by view id; the
            // popup reports its choice back through onMenuItemClick on this holder.
            if (v.getId() == R.id.overflow_button) {
                PopupMenuHelper popupMenuHelper = new PopupMenuHelper(activity, this);
                popupMenuHelper.show(v, R.menu.options_action_menu);
            }

            if (v.getId() == R.id.card_view) {
                ActionHolder holder = (ActionHolder) v.getTag();
                // The previously selected row is rebound first so it collapses, then the new
                // position is recorded and rebound so it expands; tapping the same card again
                // leaves it expanded.
                if (selectedPosition >= 0) {
                    notifyItemChanged(selectedPosition);
                }
                selectedPosition = holder.getAdapterPosition();
                notifyItemChanged(selectedPosition);
            }
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // getAdapterPosition() is used below as an index into items, so -1 must be rejected
            // before any lookup.
            if (getAdapterPosition() == -1) return false;

            // The chart case falls through to the price case when no listener is set.
            switch (item.getItemId()) {
                case R.id.action_chart: {
                    if (listener != null) {
                        listener.onItemSelected(
                                EnergyTitleResolver.getIndex(((CommodityQuote) items.get(
                                        getAdapterPosition())).getCode()));
                        return true;
                    }
                }
                // Both cases need a listener; with none set neither of them returns, and the
                // method ends with false, so the click counts as not handled.
                case R.id.action_price: {
                    if (listener != null) {
                        CommodityQuote quote = (CommodityQuote) items.get(getAdapterPosition());
                        String title = activity.getResources()
                                .getString(EnergyTitleResolver.getTitleRes(quote.getCode()));
                        listener.onItemPriced(title, quote.getPrice());
                        return true;
                    }
                }
            }
            return false;
        }
    }
}
