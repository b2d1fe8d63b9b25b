/*
 * Binds a list of Country items to card rows, each showing a name and a checkbox that mirrors the
 * item's selected flag. Row clicks and checkbox clicks go, with the adapter position, to a
 * RecyclerViewClickListener supplied by the hosting screen. The checkbox carries its Country as a
 * tag, so the listener can update the model without a lookup. Each bind sets a background colour
 * by position and plays a scale-in animation.
 */
package com.mellavik.goalnews.europe;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mellavik.goalnews.Country;
import com.mellavik.goalnews.R;

import java.util.ArrayList;

public class DataAdapter extends RecyclerView.Adapter<DataAdapter.ViewHolder> {

    private Context context;
    private ArrayList<Country> countries;
    private RecyclerViewClickListener listener;

    public DataAdapter(Context context, ArrayList<Country> countries, RecyclerViewClickListener listener) {
        this.context = context;
        // The list is kept by reference, so the positions sent to the listener index the caller's
        // own list.
        this.countries = countries;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_row, viewGroup, false);
        return new ViewHolder(v, listener);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        Country country = countries.get(i);
        viewHolder.newspaperName.setText(country.getName());
        viewHolder.checkbox.setChecked(country.isSelected());
        // The tag is replaced on every bind, so a recycled checkbox always points at the item it
        // currently shows.
        viewHolder.checkbox.setTag(country);

            // Rows alternate between two colours: positions 1 and 3 get the first, positions 0 and
            // 2 the second. The row layout's root must be a CardView for this cast.
            if(i % 2 == 1) {
                ((CardView) viewHolder.itemView).setCardBackgroundColor(Color.parseColor("#d2d5d3"));
            } else {
                ((CardView) viewHolder.itemView).setCardBackgroundColor(Color.parseColor("#e5eae7"));
            }
        //animation
        setScaleAnimation(viewHolder.itemView);
        }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    public interface RecyclerViewClickListener {
        public void onRowClicked(View view, int position);

        public void onCheckBoxClicked(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView newspaperName;
        CheckBox checkbox;

        public ViewHolder(View itemView, final RecyclerViewClickListener listener) {
            super(itemView);
            newspaperName = (TextView) itemView.findViewById(R.id.newspaperName);
            checkbox = (CheckBox) itemView.findViewById(R.id.checkBox1);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read at click time, so it reflects the holder's current
                        // binding rather than the one it had when it was created.
                        listener.onRowClicked(v, getAdapterPosition());
                    }
                }
            });

            checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCheckBoxClicked(v, getAdapterPosition());
                    }
                }
            });
        }
    }


        private void setScaleAnimation(View view) {
            // Both axes scale from zero to full size around the view's centre (0.5 relative to
            // itself), over 1000 ms.
            ScaleAnimation anim = new ScaleAnimation(
                    0.0f, 1.0f, 0.0f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
            );
            anim.setDuration(1000);
            view.startAnimation(anim);
        }


    }
