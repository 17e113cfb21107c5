/*
 * Decodes every image in one "sticker/<path>" asset folder when the adapter is built and shows the
 * results as thumbnails in a RecyclerView. Binding reuses the decoded bitmaps, so scrolling does
 * no asset reads. Each bound thumbnail gets a StickerClickListener carrying its position and
 * bitmap, which reports a tap through the StickerPickListener callback.
 */
package app.beauty.ui;

import app.res.util.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import face.beauty.makcup.beautycamera.photomakcup.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Adapter sử dụng để Load các sticker trong trang Edit
 */
public class StickerAdapter extends RecyclerView.Adapter {

    public interface StickerPickListener {
        void onStickerPicked(int position, Bitmap bitmap);
    }

    public StickerPickListener callback;
    public Context context;

    /**
     * The constructor replaces this list with the one it fills, so this initial list is never
     * shown.
     */
    public ArrayList<Bitmap> bitmaps = new ArrayList<>();
    public StickerAdapter(Context context, String path, StickerPickListener callback) {
        this.context=context;
        this.callback=callback;

        // path names a subfolder of the assets "sticker" folder; for example "love" gives
        // "sticker/love".
        String mpath = "sticker/"+path;
        ArrayList<Bitmap> bitmaps = new ArrayList<>();

        // Starts empty so that if listing throws, the loop runs zero times and the adapter shows
        // no items.
        String[] files = {};
        try {
            files = context.getAssets().list(mpath);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Every file is decoded eagerly in the order the asset listing returned, so construction
        // time and memory grow with the folder size; list index equals listing index.
        for (int i = 0; i < Arrays.asList(files).size(); i++) {
            bitmaps.add(Utils.getBitmapFromAsset(context,mpath+"/"+Arrays.asList(files).get(i)));
        }

        this.bitmaps = bitmaps;
    }

    @Override
    public int getItemCount() {
        return bitmaps.size();
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public LinearLayout layoutBg;

        public StickerViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.setImage);
            layoutBg = (LinearLayout) itemView.findViewById(R.id.laybg);
        }
    }

    // Create new views
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.beauty_face_ad_sub,parent,false);

        final StickerViewHolder viewHolder = new StickerViewHolder(view);
        // Overwrites imageView with the same lookup the holder constructor already made.
        viewHolder.imageView = (ImageView) view.findViewById(R.id.setImage);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        StickerViewHolder stickerViewHolder = (StickerViewHolder) holder;
        // On every bind the outer background is sized 176 by 175 and the inner image 125 by 125
        // through Utils.getLinearParams.
        stickerViewHolder.layoutBg.setLayoutParams(Utils.getLinearParams(context,176,175));
        stickerViewHolder.imageView.setLayoutParams(Utils.getLinearParams(context,125,125));
        final Bitmap bitmap = bitmaps.get(position);
        stickerViewHolder.imageView.setImageBitmap(bitmap);


        // The listener keeps this row's position and bitmap, so the callback gets the exact bitmap
        // being shown.
        stickerViewHolder.imageView.setOnClickListener(new StickerClickListener(this,position,bitmap));
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

}
