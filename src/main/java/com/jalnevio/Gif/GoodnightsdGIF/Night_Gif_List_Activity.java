/*
 * Shows a two-column grid of 40 animated GIF drawables and passes the tapped drawable's resource
 * id to Night_Gif_Zoom_Activity, then finishes itself. A banner ad is requested, and its container
 * shown, only when isOnline reports a connected or connecting network; otherwise the container is
 * hidden. The grid data lives in image_list, which is built once in onCreate and shared by
 * reference with MyAdapter, whose view holders read it when a cell is clicked. onPause removes any
 * pending callback for runnable from mHandler, and onDestroy releases the banner view.
 */
package com.jalnevio.Gif.GoodnightsdGIF;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

public class Night_Gif_List_Activity extends Activity implements View.OnClickListener {
    RecyclerView mRecycleview;
    ImageView ivBack;
    /**
     * Resource id of the last tapped GIF, written by the inner view holder's click handler through
     * its reference to this activity.
     */
    int ivDrawable;
    private Runnable runnable;
    /**
     * Wait in milliseconds before runnable is posted from onCreate.
     */
    private long Delay =  3000;
    private com.facebook.ads.AdView adView;
    LinearLayout bannerBottom;

    MyAdapter mAdapter;
    /**
     * The same list object is handed to MyAdapter, so a cell's grid position matches the order in
     * which items are added in onCreate.
     */
    public ArrayList<Category> image_list = new ArrayList<>();
    /**
     * True between onResume and onPause, false while the activity is paused.
     */
    boolean isShow = true;
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_gif_night);

        bannerBottom = findViewById(R.id.baannnerbottom);

        // The banner is only requested when online; when offline the container is set to GONE so
        // it takes no space in the layout.
        if (isOnline()) {
            loadFbBannerAd();
            bannerBottom.setVisibility(View.VISIBLE);
        } else {
            bannerBottom.setVisibility(View.GONE);
        }

        mRecycleview = findViewById(R.id.mRecycleview);
        ivBack = findViewById(R.id.ivBack);

        // Two columns scrolling vertically, so the 40 items fill 20 rows.
        mRecycleview.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2, RecyclerView.VERTICAL, false));
        // Each Category pairs a drawable id with its number as text; only the id is read by the
        // adapter and the click handler.
        image_list.add(new Category(R.drawable.goodnight_gif1, "1"));
        image_list.add(new Category(R.drawable.goodnight_gif2, "2"));
        image_list.add(new Category(R.drawable.goodnight_gif3, "3"));
        image_list.add(new Category(R.drawable.goodnight_gif4, "4"));
        image_list.add(new Category(R.drawable.goodnight_gif5, "5"));
        image_list.add(new Category(R.drawable.goodnight_gif6, "6"));
        image_list.add(new Category(R.drawable.goodnight_gif7, "7"));
        image_list.add(new Category(R.drawable.goodnight_gif8, "8"));
        image_list.add(new Category(R.drawable.goodnight_gif9, "9"));
        image_list.add(new Category(R.drawable.goodnight_gif10, "10"));
        image_list.add(new Category(R.drawable.goodnight_gif11, "11"));
        image_list.add(new Category(R.drawable.goodnight_gif12, "12"));
        image_list.add(new Category(R.drawable.goodnight_gif13, "13"));
        image_list.add(new Category(R.drawable.goodnight_gif14, "14"));
        image_list.add(new Category(R.drawable.goodnight_gif15, "15"));
        image_list.add(new Category(R.drawable.goodnight_gif16, "16"));
        image_list.add(new Category(R.drawable.goodnight_gif17, "17"));
        image_list.add(new Category(R.drawable.goodnight_gif18, "18"));
        image_list.add(new Category(R.drawable.goodnight_gif19, "19"));
        image_list.add(new Category(R.drawable.goodnight_gif20, "20"));
        image_list.add(new Category(R.drawable.goodnight_gif21, "21"));
        image_list.add(new Category(R.drawable.goodnight_gif22, "22"));
        image_list.add(new Category(R.drawable.goodnight_gif23, "23"));
        image_list.add(new Category(R.drawable.goodnight_gif24, "24"));
        image_list.add(new Category(R.drawable.goodnight_gif25, "25"));
        image_list.add(new Category(R.drawable.goodnight_gif26, "26"));
        image_list.add(new Category(R.drawable.goodnight_gif27, "27"));
        image_list.add(new Category(R.drawable.goodnight_gif28, "28"));
        image_list.add(new Category(R.drawable.goodnight_gif29, "29"));
        image_list.add(new Category(R.drawable.goodnight_gif30, "30"));
        image_list.add(new Category(R.drawable.goodnight_gif31, "31"));
        image_list.add(new Category(R.drawable.goodnight_gif32, "32"));
        image_list.add(new Category(R.drawable.goodnight_gif33, "33"));
        image_list.add(new Category(R.drawable.goodnight_gif34, "34"));
        image_list.add(new Category(R.drawable.goodnight_gif35, "35"));
        image_list.add(new Category(R.drawable.goodnight_gif36, "36"));
        image_list.add(new Category(R.drawable.goodnight_gif37, "37"));
        image_list.add(new Category(R.drawable.goodnight_gif38, "38"));
        image_list.add(new Category(R.drawable.goodnight_gif39, "39"));
        image_list.add(new Category(R.drawable.goodnight_gif40, "40"));

        mAdapter = new MyAdapter(image_list);
        mRecycleview.setAdapter(mAdapter);

        ivBack.setOnClickListener(this);


        mHandler.postDelayed(runnable, Delay);
    }

    /**
     * Returns false when getActiveNetworkInfo gives null, which happens when there is no active
     * network, and true when the active one is connected or connecting.
     */
    public boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    /**
     * One grid item: image is a drawable resource id and title is its label.
     */
    public class Category {
        int image = 0;
        String title, topbottom;

        Category(int image, String title) {
            this.image = image;
            this.title = title;
        }
    }

    /**
     * Binds each Category's drawable into a GifImageView inflated from gif_item_night.
     */
    public class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList<Category> image_list;

        public MyAdapter(ArrayList<Category> img) {
            this.image_list = img;
        }

        /**
         * The holder registers itself as its image's click listener once, at creation, so the
         * click handler must look up the item's position when clicked instead of capturing it at
         * bind time.
         */
        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            GifImageView ivImage;
            public ViewHolder(View itemView) {
                super(itemView);
                ivImage = itemView.findViewById(R.id.ivImage);
                ivImage.setOnClickListener(this);
            }
            @Override
            public void onClick(View view) {
                // Only ivImage has this holder as its listener, so the switch has a single case.
                switch (view.getId()) {
                    case R.id.ivImage:
                        // The position is read at click time rather than at bind time, so it
                        // follows the item's current place in the list.
                        // Saved in the activity field so it can be put into the intent below.
                        ivDrawable = image_list.get(getAdapterPosition()).image;
                        Intent intent = new Intent(getApplicationContext(), Night_Gif_Zoom_Activity.class);
                        intent.putExtra("Drawable", ivDrawable);
                        startActivity(intent);
                        // Finishing removes the list from the back stack; the zoom screen's
                        // onBackPressed starts a new list activity to return here.
                        finish();
                        break;
                }
            }
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gif_item_night, parent, false));
        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ViewHolder) holder).ivImage.setImageResource(image_list.get(position).image);
        }
        @Override
        public int getItemCount() {
            return image_list.size();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Paused state is recorded before the pending callback is cancelled.
        isShow = false;
        // Without this check, removeCallbacks would run with a null runnable.
        if (runnable != null) {
            mHandler.removeCallbacks(runnable);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isShow = true;
    }

    @Override
    public void onClick(View view) {
        // Only ivBack is registered with this listener, in onCreate.
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;

        }
    }
    /**
     * Creates a 90 dp banner using the placement id from the banner_fb string and adds it to
     * banner_container before requesting an ad; the listener only logs load errors.
     */
    private void loadFbBannerAd() {
        // Instantiate an AdView view
        adView = new com.facebook.ads.AdView(getApplicationContext(), getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_90);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);

        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("Banner Error:: ", adError.getErrorMessage() + " " + adError.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };
        adView.setAdListener(adListener);
        // Request an ad
        adView.loadAd();

    }

    @Override
    protected void onDestroy() {
        // adView stays null when offline, because loadFbBannerAd never ran.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


}
