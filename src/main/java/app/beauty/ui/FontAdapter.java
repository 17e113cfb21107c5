/*
 * List adapter that previews each font by drawing a text view in a typeface loaded from the assets
 * "fonts/" folder. The entry whose index equals selected gets a different background. Cells and
 * typefaces are created again on every getView call.
 */
package app.beauty.ui;

import app.res.util.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import face.beauty.makcup.beautycamera.photomakcup.R;

/**
 * Adapter sử dụng để Load các font
 */
public class FontAdapter extends BaseAdapter {
    public String[] fonts;
    public Context context;
    /**
     * Set at construction and read on every getView call; because the field is public, changing it
     * and then refreshing the list moves the highlight.
     */
    public int selected;
    public FontAdapter(Context context, String[] fonts,int selected) {
        this.context = context;
        this.fonts = fonts;
        this.selected=selected;
    }
    @Override
    public int getCount() {
        return fonts.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on each call and convertView is not reused.
        convertView = LayoutInflater.from(context).inflate(R.layout.beauty_face_ad_fontstyle,parent,false);
        TextView textView = (TextView) convertView.findViewById(R.id.setText);
        textView.setLayoutParams(Utils.getLinearParams(context,331,129));
        // Entries are file names relative to "fonts/", e.g. "a.ttf" becomes "fonts/a.ttf".
        String font = "fonts/"+fonts[position];

        if(position==selected){
            textView.setBackgroundResource(R.drawable.select);;
        }else{
            textView.setBackgroundResource(R.drawable.unselect);;
        }
        // The font asset is read again on each call, because no Typeface is kept between calls.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), font);
        textView.setTypeface(typeface);


        return convertView;
    }
}
