/*
 * Supplies spinner rows for a fixed set of time-range labels: the closed spinner shows only the
 * label, while each drop-down row shows the label beside a matching icon.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import com.norvelio.metalcharts.R;

public class IconSpinnerAdapter extends BaseAdapter {

    private Context context;
    private String[] labels;

    /**
     * Drop-down rows look up icons by the same position as labels, so labels may hold at most six
     * entries there; position 0 pairs labels[0] with the first icon.
     */
    private int[] iconIds = new int[] {
            R.drawable.ic_two_hours,
            R.drawable.ic_past_day,
            R.drawable.ic_past_week,
            R.drawable.ic_past_two_week,
            R.drawable.ic_past_three_week,
            R.drawable.ic_past_month
    };

    public IconSpinnerAdapter(Context context, String[] labels) {
        this.context = context;
        this.labels = labels;
    }

    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the label string itself as the item.
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A recycled row view is reused and only its text replaced; a new view is inflated only
        // when none is passed in.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_simple_spinner,
                    parent, false);
        }

        TextView nameTextView = (TextView) convertView
                .findViewById(R.id.label_text);
        nameTextView.setText(labels[position]);

        return convertView;
    }

    // Drop down view
    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        return createDropDownView(position, convertView, parent);
    }

    private View createDropDownView(int position, View dropDownConvertView,
                                    ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Drop-down rows use their own layout and are recycled the same way, with both text and
        // icon reset on every call.
        if (dropDownConvertView == null) {
            dropDownConvertView = inflater.inflate(R.layout.item_spinner_drop,
                    parent, false);
        }

        TextView labelTextView = (TextView) dropDownConvertView
                .findViewById(R.id.label_field);

        labelTextView.setText(labels[position]);

        ImageView iconImageView = (ImageView) dropDownConvertView
                .findViewById(R.id.left_icon);
        iconImageView.setImageDrawable(AppCompatResources.getDrawable(context, iconIds[position]));

        return dropDownConvertView;
    }
}
