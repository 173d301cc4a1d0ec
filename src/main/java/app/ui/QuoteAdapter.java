/*
 * Shows a reorderable list of Rate objects as cards and saves the user's order as a
 * comma-separated symbol list through NewsQueryHelper.setSymbols. Drag moves arrive through
 * onItemMoved, which reorders the backing list at once and schedules a save 600 ms later,
 * replacing any save still pending, so a long drag writes once. Tapping a card opens a popup whose
 * delete action removes the row and saves straight away. Each bind splits the symbol's first six
 * characters into two three-letter codes and shows the price with its reciprocal.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norvelio.metalcharts.R;

import app.data.NewsQueryHelper;
import helpers.NumberFormatter;
import history.Rate;
import app.util.DisplayUtils;
import app.util.IconProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QuoteAdapter extends RecyclerView.Adapter implements ReorderListener {

    private final Activity activity;
    private IconProvider iconProvider;
    private Resources resources;

    /**
     * Replaced by a copy of the constructor's list; moves and deletes change only this copy until
     * saveOrder writes the order out.
     */
    private List quotes = Collections.emptyList();

    private Handler handler;
    private Runnable saveRunnable = new Runnable() {
        @Override
        public void run() {
            saveOrder();
        }
    };

    public QuoteAdapter(Activity activity, List quotes, boolean history) {
        this.activity = activity;
        // The no-argument Handler binds to the looper of the thread that builds the adapter, so
        // saveRunnable later runs on that thread.
        handler = new Handler();
        iconProvider = new IconProvider(activity);
        resources = activity.getResources();
        this.quotes = new ArrayList(quotes);
    }

    @Override
    public void onItemSwiped(final int position) {}

    @Override
    public void onItemMoved(int from, int to) {
        if (from < to) {
            // Shifts the item one step at a time by adjacent swaps: moving from 1 to 3 swaps (1,2)
            // and then (2,3), so the item lands at 3 and the two rows in between each move up one.
            for (int i = from; i < to; i++) {
                Collections.swap(quotes, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(quotes, i, i - 1);
            }
        }
        notifyItemMoved(from, to);
        handler.removeCallbacks(saveRunnable);
        handler.postDelayed(saveRunnable, 600);
    }

    private void saveOrder() {
        if (quotes != null && quotes.size() > 0) {
            StringBuilder builder = new StringBuilder();
            // Each non-null rate adds its symbol and a comma, so the rates USDEUR and USDGBP give
            // "USDEUR,USDGBP," before the trailing comma is cut.
            for (Rate rate : (List<Rate>) quotes) {
                if (rate != null) {
                    builder.append(rate.getSymbol());
                    builder.append(",");
                }
            }
            // At least one non-null rate is needed here so that there is a comma to delete.
            builder.deleteCharAt(builder.length()-1);
            new NewsQueryHelper(activity).setSymbols(builder.toString());
        }
    }

    private void removeItemAt(int position) {
        quotes.remove(position);
        notifyItemRemoved(position);
        saveOrder();
    }

    @Override
    public int getItemCount() {
        return quotes == null ? 0 : quotes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final QuoteHolder quoteHolder = (QuoteHolder) holder;

        Rate rate = (Rate) quotes.get(position);

        // Logged before the substring calls, so the symbol being bound is in the Crashlytics log
        // if they throw on a symbol shorter than six characters.
        FirebaseCrashlytics.getInstance().log("Quote = " + rate.getSymbol());
        // For the symbol USDEUR, base is EUR and code is USD; the base is what the card shows as
        // its code text.
        String base = rate.getSymbol().substring(3, 6);
        String code = rate.getSymbol().substring(0, 3);
        quoteHolder.codeView.setText(base);

        String format = resources.getString(R.string.label_format_quote_info);
        // The reciprocal of the price: a price of 0.5 gives 2, which the info line shows together
        // with both codes.
        double midRate = 1 / rate.getPrice();

        String rateInfo = String.format(format, base, NumberFormatter.format(midRate), code);

        quoteHolder.infoView.setText(rateInfo);

        Drawable icon = iconProvider.getIcon(base);
        int iconHeight = icon.getIntrinsicHeight();
        // setCompoundDrawables draws with the drawable's existing bounds, so the bounds are first
        // set to its intrinsic size; the icon goes on the right.
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), iconHeight);
        quoteHolder.codeView.setCompoundDrawables(null, null, icon, null);
        quoteHolder.rateView.setText(NumberFormatter.format(rate.getPrice()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_quote_card, parent, false);
        return new QuoteHolder(view);
    }

    private class QuoteHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, PopupMenuHelper.MenuItemListener {

        private ConstraintLayout itemLayout;
        private TextView rateView;
        private TextView codeView;
        private TextView infoView;
        private TextView titleView;

        private QuoteHolder(View view) {
            super(view);

            codeView = view.findViewById(R.id.code_view);
            infoView = view.findViewById(R.id.info_view);
            rateView = view.findViewById(R.id.rate_view);

            titleView = view.findViewById(R.id.quote_title_view);

            itemLayout = view.findViewById(R.id.card_list_item);
            itemLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            PopupMenuHelper popupMenuHelper = new PopupMenuHelper(activity, this);
            // Any tap on the row opens the popup; its delete action comes back through
            // onMenuItemClick.
            popupMenuHelper.show(v, R.menu.options_quote_item);
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {

            // getAdapterPosition() is used below as a list index, so -1 must be rejected before
            // removing.
            if (getAdapterPosition() == -1) return false;

            switch (item.getItemId()) {
                case R.id.action_delete: {
                    removeItemAt(getAdapterPosition());
                    return true;
                }
            }

            return false;
        }
    }

    public static class DividerDecoration extends RecyclerView.ItemDecoration {

        private Drawable divider;

        public DividerDecoration(Context context) {
            // The divider drawable is picked once, by the theme that is active when the decoration
            // is built.
            if (DisplayUtils.isDarkTheme(context)) {
                divider = context.getResources().getDrawable(R.drawable.divider_card_one);
            } else {
                divider = context.getResources().getDrawable(R.drawable.divider_card_view);
            }
        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params =
                        (RecyclerView.LayoutParams) child.getLayoutParams();

                // Each divider starts just below the child plus its bottom margin, is as tall as
                // the drawable's intrinsic height, and spans the list width inside its padding.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + divider.getIntrinsicHeight();

                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
        }
    }
}
