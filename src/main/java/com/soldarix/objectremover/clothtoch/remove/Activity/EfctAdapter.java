/*
 * Supplies cells that each show one image resource from the effects list, with an Effcts effect
 * chosen by the cell's position. getView inflates the effect layout only when it gets no recycled
 * view. It then sets the image and calls the matching Effcts method: position 0 gets
 * applyEffectNone, and positions 1 to 20 get the effect with the same number. Positions above 20
 * show the image with no effect call. getItem and getItemId return fixed placeholders, so callers
 * have to identify a choice by its position.
 */
package com.soldarix.objectremover.clothtoch.remove.Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.soldarix.objectremover.clothtoch.remove.R;
import com.soldarix.objectremover.clothtoch.remove.Subfile.Effcts;

import java.util.ArrayList;

public class EfctAdapter extends BaseAdapter {
    Context context;
    /**
     * The constructor replaces this empty list with the caller's list, so the cell count follows
     * that list.
     */
    ArrayList<Integer> effects = new ArrayList<>();
    /**
     * Holds only the image bound most recently, because every getView call reassigns it.
     */
    private ImageView effectView;

    public EfctAdapter(Context context, ArrayList<Integer> effects) {
        this.context = context;
        this.effects = effects;
    }

    public int getCount() {
        return this.effects.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            // Inflating with no parent ignores the layout params on the cell's root, so the
            // container applies its default params.
            v = LayoutInflater.from(this.context).inflate(R.layout.effect, null);
        }
        // look up the image in the view being returned, also when it is recycled
        this.effectView = (ImageView) v.findViewById(R.id.effect);
        this.effectView.setImageResource(this.effects.get(position));
        // Each position matches exactly one of these independent checks, so for position 5 only
        // applyEffect5 runs.
        if (position == 0) {
            Effcts.applyEffectNone(this.effectView);
        }
        if (position == 1) {
            Effcts.applyEffect1(this.effectView);
        }
        if (position == 2) {
            Effcts.applyEffect2(this.effectView);
        }
        if (position == 3) {
            Effcts.applyEffect3(this.effectView);
        }
        if (position == 4) {
            Effcts.applyEffect4(this.effectView);
        }
        if (position == 5) {
            Effcts.applyEffect5(this.effectView);
        }
        if (position == 6) {
            Effcts.applyEffect6(this.effectView);
        }
        if (position == 7) {
            Effcts.applyEffect7(this.effectView);
        }
        if (position == 8) {
            Effcts.applyEffect8(this.effectView);
        }
        if (position == 9) {
            Effcts.applyEffect9(this.effectView);
        }
        if (position == 10) {
            Effcts.applyEffect10(this.effectView);
        }
        if (position == 11) {
            Effcts.applyEffect11(this.effectView);
        }
        if (position == 12) {
            Effcts.applyEffect12(this.effectView);
        }
        if (position == 13) {
            Effcts.applyEffect13(this.effectView);
        }
        if (position == 14) {
            Effcts.applyEffect14(this.effectView);
        }
        if (position == 15) {
            Effcts.applyEffect15(this.effectView);
        }
        if (position == 16) {
            Effcts.applyEffect16(this.effectView);
        }
        if (position == 17) {
            Effcts.applyEffect17(this.effectView);
        }
        if (position == 18) {
            Effcts.applyEffect18(this.effectView);
        }
        if (position == 19) {
            Effcts.applyEffect19(this.effectView);
        }
        if (position == 20) {
            Effcts.applyEffect20(this.effectView);
        }
        return v;
    }

    static class Viewholder {
    }
}
