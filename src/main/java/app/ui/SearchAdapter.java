/*
 * Lists Category objects by name and icon, and narrows them through a Filter that matches the
 * query against each name, ignoring case. The full list is kept in allItems, and every filter run
 * starts from it, so a narrower query never works on an already filtered result. publishResults
 * swaps in the shown list and refreshes the view.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import com.norvelio.metalcharts.R;

import app.model.Category;

import java.util.ArrayList;

public class SearchAdapter extends BaseAdapter implements Filterable {

    private Context context;
    private ArrayList items;
    /**
     * Starts as the same list object as items; filtering assigns new lists to items, so allItems
     * keeps the full set as long as the caller leaves the list it passed unchanged.
     */
    private final ArrayList allItems;

    public SearchAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
        this.allItems = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                FilterResults results = new FilterResults();
                ArrayList source = allItems;
                ArrayList filtered = new ArrayList();

                // An empty or null query restores the full list itself, not a copy of it.
                if (query == null || query.length() == 0) {
                    results.values = source;
                    results.count = source.size();

                } else {
                    for (Object item : source) {
                        Category category = (Category) item;
                        // Both sides are lowercased for the contains test, so the query "go" or
                        // "Go" matches the name "Gold".
                        if (category.getName().toLowerCase().contains(query.toString().toLowerCase())
                                || category.getName().toLowerCase().startsWith(query.toString())) {
                            filtered.add(category);
                        }
                    }
                    results.values = filtered;
                    results.count = filtered.size();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                items = (ArrayList) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        TitleIconHolder viewHolder;
        // Row views are recycled with their TitleIconHolder kept in the tag, so findViewById runs
        // only when a row is first inflated.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.item_country_block, parent, false);

            viewHolder = new TitleIconHolder();
            viewHolder.title = convertView.findViewById(R.id.side_text);
            viewHolder.icon = convertView.findViewById(R.id.search_icon);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (TitleIconHolder) convertView.getTag();
        }
        viewHolder.title.setText(((Category) items.get(position)).getName());
        viewHolder.icon.setImageResource(((Category) items.get(position)).getIconResId());
        return convertView;
    }

    /**
     * Caches a row's title and icon views so rebinding skips the lookups.
     */
    public static class TitleIconHolder {
        TextView title;
        ImageView icon;
    }
}
