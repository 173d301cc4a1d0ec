/*
 * Adapts a list of Category objects to a spinner: the closed spinner shows the selected category's
 * label, and each drop-down row shows its label with its icon resource. A row is inflated only
 * when no recycled view is supplied; otherwise the recycled view is reused and its contents are
 * reset.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import com.norvelio.metalcharts.R;

import app.model.Category;

import java.util.ArrayList;

public class ItemSpinnerAdapter extends BaseAdapter {

    private Context context;
    /**
     * Holds the caller's list itself, not a copy, and every element must be a Category for the
     * casts in the view methods to succeed.
     */
    private ArrayList items;

    public ItemSpinnerAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows report the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_spinner_selected,
                    parent, false);
        }

        TextView nameTextView = (TextView) convertView
                .findViewById(R.id.label_text);
        nameTextView.setText(((Category) items.get(position)).getLabel());

        return convertView;
    }

    // Drop down view
    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        return createDropDownRow(position, convertView, parent);
    }

    /**
     * Public, but also the method getDropDownView delegates to; the row uses its own layout,
     * separate from the closed-spinner layout.
     */
    public View createDropDownRow(int position, View convertView,
                                  ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_spinner_right,
                    parent, false);
        }

        TextView labelTextView = (TextView) convertView
                .findViewById(R.id.right_label);

        labelTextView.setText(((Category) items.get(position)).getLabel());

        ImageView iconImageView = (ImageView) convertView
                .findViewById(R.id.right_field);
        // The icon comes from the same category's resource id, so the drop-down icon matches the
        // label set just above.
        iconImageView.setImageResource(((Category) items.get(position)).getIconResId());

        return convertView;
    }
}
