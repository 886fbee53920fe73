/*
 * List adapter that shows one row per font asset path, with each row's text view set to the
 * typeface loaded from that path. A row is inflated once, its text view is found once, and both
 * are reused through a holder stored in the row's tag.
 */
package com.soldarix.objectremover.clothtoch.remove.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldarix.objectremover.clothtoch.remove.R;

public class CardFontStyleAdap extends BaseAdapter {

    /**
     * Caches the row's text view so a recycled row skips findViewById; typeface holds only the
     * face applied last.
     */
    static class RecordHolder {
        TextView label;
        Typeface typeface;

        RecordHolder() {
        }
    }

    private Context context;
    private final String[] fontPaths;

    /**
     * context must be an Activity, because getView casts it to get the layout inflater.
     */
    public CardFontStyleAdap(Context context, String[] fontPaths) {
        this.context = context;
        this.fontPaths = fontPaths;
    }

    public int getCount() {
        return this.fontPaths.length;
    }

    /**
     * Rows have no item object or stable id, so every position returns null here and 0 from
     * getItemId.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0L;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        CardFontStyleAdap.RecordHolder holder;
        if (convertView == null) {
            LayoutInflater layoutInflater = ((Activity) this.context).getLayoutInflater();
            convertView = layoutInflater.inflate(R.layout.listitem_fontstyle, parent, false);
            holder = new CardFontStyleAdap.RecordHolder();
            holder.label = (TextView) convertView.findViewById(R.id.img_grid_item);
            convertView.setTag(holder);
        } else {
            holder = (CardFontStyleAdap.RecordHolder) convertView.getTag();
        }

        // The typeface is loaded from assets on every bind, including for recycled rows, so each
        // row shows the font for the position it currently displays.
        holder.typeface = Typeface.createFromAsset(this.context.getAssets(), this.fontPaths[position]);
        holder.label.setTypeface(holder.typeface);
        return convertView;
    }
}
