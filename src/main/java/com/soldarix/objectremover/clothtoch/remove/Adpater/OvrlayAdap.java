/*
 * Feeds a list of overlay thumbnails from OvrlyModel items, with one position drawn with a
 * highlight border. background stores the highlighted index, and getView compares each row's
 * position with it to choose between two border drawables. Rows reuse convertView, with child
 * views cached in a ViewHolder tag. background only stores the index, so rows already on screen
 * keep their old border until getView draws them again.
 */
package com.soldarix.objectremover.clothtoch.remove.Adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.soldarix.objectremover.clothtoch.remove.Model.OvrlyModel;
import com.soldarix.objectremover.clothtoch.remove.R;

import java.util.List;

public class OvrlayAdap extends BaseAdapter {

    Context context;
    List<OvrlyModel> items;
    /**
     * Defaults to 0, so the first item is highlighted until background is called.
     */
    private int backgroundPosition;

    public OvrlayAdap(Context context, List<OvrlyModel> items) {
        this.context = context;
        this.items = items;
    }

    public void background(int backgroundPosition) {
        this.backgroundPosition = backgroundPosition;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // OvrlyModel does not override equals, so indexOf matches by identity and returns i,
        // unless the same object appears earlier in the list, in which case the earlier index is
        // returned.
        return items.indexOf(getItem(i));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // On first use of a row view, inflate it and store its child views in the tag, so recycled
        // rows skip findViewById.
        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.overlay_list, null);
            holder = new ViewHolder();

            holder.mainLayout = (LinearLayout) convertView.findViewById(R.id.overlay_main);
            holder.image = (ImageView) convertView.findViewById(R.id.overlay_image);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        OvrlyModel model = (OvrlyModel) getItem(position);
        holder.image.setImageResource(model.getShow_overlay());

        // Both branches set a border because a recycled row may still carry the highlight from the
        // position it showed before.
        if (backgroundPosition == position) {
            holder.mainLayout.setBackgroundResource(R.drawable.thumb_border);
        } else {
            holder.mainLayout.setBackgroundResource(R.drawable.thumb_border1);
        }

        return convertView;
    }

    class ViewHolder {
        LinearLayout mainLayout;
        ImageView image;
    }

}
