/*
 * Grid adapter that shows one image per entry of the file array, loading each image from the
 * file's absolute path through a URI. The array length fixes the item count.
 */
package app.beauty.ui;

import app.res.util.Utils;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import face.beauty.makcup.beautycamera.photomakcup.R;

import java.io.File;

/**
 * Adapter sử dụng để Load các ảnh từ danh sách file
 */
public class CreationAdapter extends BaseAdapter {

    public File[] files;
    public Context context;

    public CreationAdapter(Context context, File[] files) {
        this.files=files;
        this.context=context;
    }

    @Override
    public int getCount() {
        return files.length;
    }

    @Override
    public Object getItem(int position) {
        // getItem gives null and getItemId gives 0 for every position, so callers can rely only on
        // the position itself.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call and the passed convertView is not reused, so
        // scrolling back to a cell loads its image again.
        convertView = LayoutInflater.from(context).inflate(R.layout.beauty_face_ad_creation,parent,false);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.setImage);
        imageView.setLayoutParams(Utils.getLinearParams(context,467,425));
        // A plain path parsed as a URI has no scheme, and ImageView treats such a URI as a file
        // path when it loads the image.
        imageView.setImageURI(Uri.parse(files[position].getAbsolutePath()));


        return convertView;
    }
}
