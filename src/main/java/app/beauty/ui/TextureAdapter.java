/*
 * Grid adapter showing textures from the assets "texture/" folder, one 208-by-208 cell per name.
 * getView and getItem each resolve the same "texture/<name>" path, so a caller picking a position
 * gets the bitmap that cell displays, decoded again.
 */
package app.beauty.ui;

import app.res.util.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import face.beauty.makcup.beautycamera.photomakcup.R;

/**
 * Adapter sử dụng để Load các texture
 */
public class TextureAdapter extends BaseAdapter {

    /**
     * Names are relative to "texture/"; for example "t1.png" loads "texture/t1.png". The array
     * length fixes the item count.
     */
    public String[] textures;
    public Context context;


    public TextureAdapter(Context context, String[] textures) {
        this.textures = textures;
        this.context = context;
    }

    @Override
    public int getCount() {
        return textures.length;
    }

    /**
     * Calls Utils.getBitmapFromAsset on "texture/<name>" on every call; no result is kept here.
     */
    @Override
    public Bitmap getItem(int position) {
        String mpath = "texture/"+textures[position];
        return Utils.getBitmapFromAsset(context,mpath);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id.
        return position;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated and its bitmap decoded on every call, even when a recycled
        // convertView is passed, so scrolling repeats the asset reads.
        convertView = LayoutInflater.from(context).inflate(R.layout.beauty_face_ad_grid,parent,false);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.setImage);
        imageView.setLayoutParams(Utils.getLinearParams(context,208,208));

        String mpath = "texture/"+textures[position];
        imageView.setImageBitmap(Utils.getBitmapFromAsset(context,mpath));
        return convertView;
    }
}
