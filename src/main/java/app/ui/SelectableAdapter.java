/*
 * Binds CommodityQuote objects to reference cards in a RecyclerView, showing title, price, raw
 * code, category, date, icon, flags and the daily low and high ranges. Tapping a card selects it:
 * selectedPosition records the adapter position, and the old and new rows are rebound so that only
 * the selected card shows its details. Unlike ActionAdapter it has no menu and no listener, so
 * selection stays inside the adapter.
 */
package app.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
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

public class SelectableAdapter extends RecyclerView.Adapter {

    private final Activity activity;
    private List items = Collections.emptyList();
    /**
     * -1 means no card is expanded; only ItemHolder.onClick changes it.
     */
    private int selectedPosition = -1;

    public SelectableAdapter(Activity activity, List items, boolean history) {
        this.activity = activity;
        // A copy is kept, so the adapter's rows don't follow later changes to the caller's list; a
        // null list throws here.
        this.items = new ArrayList(items);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemHolder myHolder = (ItemHolder) holder;

        final CommodityQuote commodityQuote = (CommodityQuote) items.get(position);

        myHolder.titleView.setText(activity.getResources()
                .getString(EnergyTitleResolver.getTitleRes(commodityQuote.getCode())));

        // The price is narrowed to float and inserted into the label_ng_per_m3 format string with
        // the default locale.
        myHolder.amountView.setText(String.format(Locale.getDefault(),
                activity.getResources().getString(R.string.label_ng_per_m3),
                NumberFormatter.format((float) commodityQuote.getPrice())));

        // The name line shows the quote code unchanged, while title, category and icon are
        // resources looked up from that code.
        myHolder.nameView.setText(commodityQuote.getCode());
        myHolder.categoryView.setText(activity.getResources().getString(
                EnergyTitleResolver.getCategoryRes(commodityQuote.getCode())));

        myHolder.dateView.setText(DateFormatter.format(activity, commodityQuote.getDate()));

        myHolder.iconView.setImageDrawable(AppCompatResources.getDrawable(activity,
                EnergyTitleResolver.getIconRes(commodityQuote.getCode())));

        ImageLoader.loadFlags(activity, myHolder.flagView,
                commodityQuote.getFirstFlag(), commodityQuote.getSecondFlag());

        // Each range reads as its formatted start and end joined by " - ".
        String lowDayRange = NumberFormatter.format(commodityQuote.getLowRangeStart())
                + " - "
                + NumberFormatter.format(commodityQuote.getLowRangeEnd());

        myHolder.lowRangeView.setText(lowDayRange);

        String highDayRange = NumberFormatter.format(commodityQuote.getHighRangeStart())
                + " - "
                + NumberFormatter.format(commodityQuote.getHighRangeEnd());

        myHolder.highRangeView.setText(highDayRange);

        // Visibility is set in both branches because a recycled holder keeps whatever state its
        // last row left.
        if (position == selectedPosition) {
            myHolder.detailsLayout.setVisibility(View.VISIBLE);
        } else {
            myHolder.detailsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_reference_card, parent, false);
        return new ItemHolder(view);
    }

    /**
     * Looks up every card view once, at creation; the click handler is attached to the card
     * itself.
     */
    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public CardView cardView;
        public TextView titleView;
        public TextView categoryView;
        public TextView amountView;
        public TextView dateView;
        public TextView nameView;
        public TextView flagView;
        public TextView lowRangeView;
        public TextView highRangeView;
        public LinearLayout detailsLayout;
        public ImageView iconView;

        public ItemHolder(View view) {
            super(view);

            titleView = view.findViewById(R.id.title_view);
            dateView = view.findViewById(R.id.date_view);
            amountView = view.findViewById(R.id.amount_view);
            flagView = view.findViewById(R.id.flag_view);
            categoryView = view.findViewById(R.id.category_view);
            nameView = view.findViewById(R.id.name_view);
            lowRangeView = view.findViewById(R.id.low_daily_view);
            highRangeView = view.findViewById(R.id.high_daily_view);
            iconView = view.findViewById(R.id.item_icon);
            detailsLayout = view.findViewById(R.id.reference_details);
            cardView = view.findViewById(R.id.card_view);
            // The holder is stored as the card's tag, which is how onClick finds the row that was
            // tapped.
            cardView.setTag(this);
            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.card_view) {
                ItemHolder holder = (ItemHolder) v.getTag();
                // The old selection collapses before the new one is recorded; at -1 no old row is
                // rebound, and tapping the open card rebinds it still expanded.
                if (selectedPosition >= 0) {
                    notifyItemChanged(selectedPosition);
                }
                selectedPosition = holder.getAdapterPosition();
                notifyItemChanged(selectedPosition);
            }
        }
    }
}
