/*
 * Shows an int array of drawable ids as grid cells and passes a tapped cell's id to the listener
 * given at construction. getView reuses convertView when it gets one, so every bind sets both the
 * image and the click handler again.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selnedex.photoblendeffect.R;

/**
 * The blend overlays as a grid of thumbnails; a tap hands the overlay's drawable id on.
 */
public class ItemAdapter extends BaseAdapter {
    public final Context context;
    public final int[] items;
    public final OnItemSelectListener listener;

    public interface OnItemSelectListener {
        void onItemSelected(int drawableId);
    }

    public ItemAdapter(Context context, int[] items, OnItemSelectListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed drawable id, not a view or bitmap. A position outside the array throws
        // ArrayIndexOutOfBoundsException.
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // attachToRoot is false because the AdapterView adds the returned view itself.
            view = LayoutInflater.from(context).inflate(R.layout.overlay_item, parent, false);
        }
        ((ImageView) view.findViewById(R.id.overlay_image)).setImageResource(items[position]);
        // A new listener is set on every bind and replaces the one from the cell's earlier
        // position, so a reused cell never reports a stale id.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemSelected(items[position]);
            }
        });
        return view;
    }
}
