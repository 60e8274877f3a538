package com.jalnevio.Gif.GoodnightsdGIF;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid of drawable resources taken from imageArray. A tap opens Night_Image_zoom_Activity and
 * passes the cell's list position, not the drawable id.
 */
class Night_Custom_Image_Adapter extends RecyclerView.Adapter<Night_Custom_Image_Adapter.MyViewHolder> {
    public Context context;
    public int width;
    public int[] imageArray;

    /**
     * imageArray must not be null, because getItemCount reads its length. width is used to size
     * every cell.
     */
    public Night_Custom_Image_Adapter(Context context, int[] imageArray, int width) {
        this.context = context;
        this.imageArray = imageArray;
        this.width = width;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_list_row_night, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.image_set.setImageResource(imageArray[position]);
        holder.image_set.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Night_Image_zoom_Activity.class);
                // The receiver gets only the position, so it has to index an array in the same
                // order as imageArray.
                intent.putExtra("int_data", position);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return imageArray.length;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image_set;

        public MyViewHolder(View view) {
            // The cell size is worked out per holder from width. For example, width 1080 gives a
            // 540 x 540 cell.
            super(view);
            image_set = view.findViewById(R.id.image_set);
            // Square cell, half the given width
            LinearLayout.LayoutParams lp =
                    new LinearLayout.LayoutParams(width / 2,width / 2);
            // Margins are raw pixels, so they do not scale with screen density.
            lp.setMargins(10, 10, 10, 10);
            image_set.setLayoutParams(lp);

        }
    }
}
