/*
 * Binds a raw list of DataModel entries to share_item rows, each with text, an image loaded by
 * Glide, and a tap that opens the entry's link. Each element is cast to DataModel on bind and
 * again on tap, so an element of another type throws ClassCastException. A tap first tries an
 * ACTION_VIEW intent with no-history, new-task and multiple-task flags. If no activity handles it,
 * the tap retries with a plain ACTION_VIEW intent.
 */
package com.soldarix.objectremover.clothtoch.remove;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
    Context context;
    /**
     * This field is overwritten on every bind and every tap, so it holds whichever entry was
     * touched last.
     */
    DataModel dataModel;
    ArrayList items;

    public RecyclerViewAdapter(Context context, ArrayList items) {
        this.items = items;
        this.context = context;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, so the row gets the RecyclerView's layout
        // params.
        return new ViewHolder(this, LayoutInflater.from(this.context).inflate(R.layout.share_item, parent, false));
    }

    public void onBindViewHolder(ViewHolder holder, final int i) {
        this.dataModel = (DataModel) this.items.get(i);
        holder.textView.setText(this.dataModel.text);
        // Selecting the TextView lets marquee scrolling run, if the layout enables it.
        holder.textView.setSelected(true);
        Glide.with(this.context).load(this.dataModel.drawable).into(holder.imageView);
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Reloads the entry at the captured position i, because dataModel may point at
                // another row by now. i is fixed at bind time, so if items changes without a
                // rebind, the tap uses whatever entry now sits at i.
                RecyclerViewAdapter.this.dataModel = (DataModel) RecyclerViewAdapter.this.items.get(i);
                Intent baseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(RecyclerViewAdapter.this.dataModel.link.toString()));
                baseIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    RecyclerViewAdapter.this.context.startActivity(baseIntent);
                } catch (ActivityNotFoundException e) {
                    // The retry drops the flags. If it also finds no handler, the
                    // ActivityNotFoundException escapes this listener.
                    RecyclerViewAdapter.this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(RecyclerViewAdapter.this.dataModel.link.toString())));
                }
            }
        });
    }

    public int getItemCount() {
        return this.items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public RelativeLayout relativeLayout;
        final RecyclerViewAdapter adapter;
        public TextView textView;

        public ViewHolder(RecyclerViewAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            this.textView = (TextView) itemView.findViewById(R.id.txtName);
            this.imageView = (ImageView) itemView.findViewById(R.id.imgLogo);
            this.relativeLayout = (RelativeLayout) itemView.findViewById(R.id.relativeLayout);
        }
    }
}
