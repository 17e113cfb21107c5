/*
 * Runs the photo editing screen. It takes the bitmap held statically by Beauty_Face_MainActivity,
 * scales it to fit the photo view, and lets the user lay bitmap and text stickers over it in a
 * StickerView. Sticker categories are the folder names under the "sticker" assets directory:
 * picking a category rebuilds the horizontal sub list, and picking an item there adds it as a
 * sticker. Text arrives through the static textCallback, which TextButtonListener installs before
 * it opens the text screen. Saving writes the StickerView to a PNG, passes the file's path to the
 * preview screen, and closes this screen.
 */
package face.beauty.makcup;

import app.beauty.ui.CategoryAdapter;
import app.beauty.ui.StickerAdapter;
import app.res.util.Utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import photo.edit.sticker.EditableSticker;

import face.beauty.makcup.beautycamera.photomakcup.R;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

public class Beauty_Face_EditPage extends AppCompatActivity {
    public Context context;
    public StickerView stickerView;
    public StickerAdapter subAdapter;
    public CategoryAdapter mainAdapter;
    public RecyclerView mainRecycler;
    public RecyclerView subRecycler;
    public ImageView makeupButton;
    public ImageView textButton;
    public ImageView backButton;
    public ImageView photoView;
    public RelativeLayout mainLayout;
    public LinearLayout stickerLayout;
    public LinearLayout buttonsLayout;
    public ImageView saveButton;
    public String[] stickerNames;
    /**
     * Holds the incoming photo until the task posted in onCreate replaces it with the version
     * scaled to the photo view.
     */
    public Bitmap photoBitmap;
    public StickerView editSticker;
    /**
     * When it is not null, the main layout's click handler uses it to turn off its edit mode.
     */
    public EditableSticker activeSticker;
    /**
     * Holds the most recent text sticker. TextCallback reads it right after addTextSticker to set
     * its typeface and shadow.
     */
    public TextSticker textSticker;
    /**
     * Each click on the text button replaces it with a new TextCallback that points back at this
     * page.
     */
    public static Callback textCallback;

    /**
     * Stores the activity itself as the context that the adapters, intents and resource lookups
     * use.
     */
    public Beauty_Face_EditPage() {
        this.context = this;
    }

    @SuppressLint ({"WrongConstant"})
    public void loadSubList(final String folderName) {
        this.subAdapter = new StickerAdapter(this.context, folderName, new StickerAdapter.StickerPickListener() {
            public void onStickerPicked(int position, Bitmap bitmap) {
                addStickerBitmap(bitmap);
            }
        });
        this.subRecycler.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        this.subRecycler.setAdapter(this.subAdapter);
    }

    /**
     * Must run after setContentView, because every lookup is by id in the inflated layout.
     * setupStickerView and setupLayouts then work on the views found here.
     */
    public void initViews() {
        this.makeupButton = (ImageView)this.findViewById(R.id.btnmakeup);
        this.textButton = (ImageView)this.findViewById(R.id.btnText);
        this.mainLayout = (RelativeLayout)this.findViewById(R.id.laymain);
        this.stickerLayout = (LinearLayout)this.findViewById(R.id.laySticker);
        this.photoView = (ImageView)this.findViewById(R.id.setImage);
        this.mainRecycler = (RecyclerView)this.findViewById(R.id.recycleMain);
        this.subRecycler = (RecyclerView)this.findViewById(R.id.recycleSub);
        this.saveButton = (ImageView)this.findViewById(R.id.btnsave);
        this.backButton = (ImageView)this.findViewById(R.id.btnback);
        this.buttonsLayout = (LinearLayout)this.findViewById(R.id.laybtns);
        this.stickerView = (StickerView)this.findViewById(R.id.st);
        this.setupStickerView();
        this.setupLayouts();
        // A tap on the photo area ends editing of the active sticker, if there is one.
        this.mainLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                if (Beauty_Face_EditPage.this.activeSticker != null) {
                    Beauty_Face_EditPage.this.activeSticker.setInEdit(false);
                }
            }
        });
        this.textButton.setOnClickListener(new TextButtonListener(this));
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                Beauty_Face_EditPage.this.onBackPressed();
            }
        });
    }

    /**
     * Shows the category names in a horizontal list and loads the first category's stickers at
     * once, so the sub list starts out filled. It needs stickerNames, which onCreate fills first.
     */
    @SuppressLint ({"WrongConstant"})
    public void setupMainList() {
        this.mainAdapter = new CategoryAdapter(this.context, this.stickerNames, new CategoryAdapter.CategoryPickListener() {
            public void onCategoryPicked(String name) {
                loadSubList(name);
            }
        });
        this.mainRecycler.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        this.mainRecycler.setAdapter(this.mainAdapter);
        this.loadSubList(this.stickerNames[0]);
    }

    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.beauty_face_edit_page);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.initViews();
        try {
            // Each entry under the sticker assets folder is a category name, later passed on to
            // CategoryAdapter and StickerAdapter.
            this.stickerNames = this.getAssets().list("sticker");
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.setupMainList();
        this.photoBitmap = Bitmap.createBitmap(Beauty_Face_MainActivity.bitmap);
        // Posted so that it runs after layout, when the photo view has its real width and height.
        this.photoView.post(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = Beauty_Face_EditPage.this.photoBitmap;
                int width = Beauty_Face_EditPage.this.photoView.getWidth();
                int height = Beauty_Face_EditPage.this.photoView.getHeight();
                final int bitmapWidth = bitmap.getWidth();
                final int bitmapHeight = bitmap.getHeight();
                // fit the bitmap inside the view while keeping its aspect ratio
                if (bitmapWidth >= bitmapHeight) {
                    // For a 2000x1000 bitmap in a 1080x1500 view, scaledHeight = 1000*1080/2000 =
                    // 540, which fits, so the result is 1080x540. Integer division truncates, so a
                    // size can come out a pixel short.
                    final int scaledHeight = bitmapHeight * width / bitmapWidth;
                    if (scaledHeight > height) {
                        // If the height from fitting the width overflows, the width shrinks
                        // instead. A 1000x1000 bitmap in a 1080x800 view gives scaledHeight 1080 >
                        // 800, so width becomes 1080*800/1080 = 800.
                        width = width * height / scaledHeight;
                    } else {
                        height = scaledHeight;
                    }
                } else {
                    // For a portrait bitmap, a 1000x2000 bitmap in a 1080x1500 view gives
                    // scaledWidth 750, which fits, so the result is 750x1500.
                    final int scaledWidth = bitmapWidth * height / bitmapHeight;
                    if (scaledWidth > width) {
                        height = height * width / scaledWidth;
                    } else {
                        width = scaledWidth;
                    }
                }
                Beauty_Face_EditPage.this.photoBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                Beauty_Face_EditPage.this.photoView.setImageBitmap(Beauty_Face_EditPage.this.photoBitmap);
                // The main layout's params take the scaled photo's size, so the layout matches the
                // picture.
                final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)Beauty_Face_EditPage.this.mainLayout.getLayoutParams();
                layoutParams.width = Beauty_Face_EditPage.this.photoBitmap.getWidth();
                layoutParams.height = Beauty_Face_EditPage.this.photoBitmap.getHeight();
            }
        });
        this.makeupButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint({ "WrongConstant" })
            public void onClick(final View v) {
                // Invisible still keeps the panel's space in the layout.
                if (Beauty_Face_EditPage.this.stickerLayout.getVisibility() == View.VISIBLE) {
                    Beauty_Face_EditPage.this.stickerLayout.setVisibility(View.INVISIBLE);
                    Beauty_Face_EditPage.this.makeupButton.setImageResource(R.drawable.mackup_unpressed);
                }
                else {
                    Beauty_Face_EditPage.this.stickerLayout.setVisibility(View.VISIBLE);
                    Beauty_Face_EditPage.this.makeupButton.setImageResource(R.drawable.mackup_pressed);
                }
            }
        });
        // Runs the toggle once at start-up so the button image matches the panel: a panel that
        // starts visible is hidden and shows the unpressed image.
        this.makeupButton.performClick();
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {

                // The image goes in a folder named after the app at the root of external storage.
                // Its file name uses the current time in milliseconds, so each save gets a new
                // name.
                final String string = Environment.getExternalStorageDirectory().toString();
                final File folder = new File(string, Beauty_Face_EditPage.this.context.getString(R.string.app_name));
                if (!folder.exists())
                    folder.mkdir();

                File file = new File(string, Beauty_Face_EditPage.this.context.getString(R.string.app_name) + "/Img" + System.currentTimeMillis() + ".png");
                Beauty_Face_EditPage.this.stickerView.save(file);
                String absolutePath = file.getAbsolutePath();
                // The preview screen gets the absolute path under the "path" extra, and this
                // screen then finishes.
                Intent intent = new Intent(Beauty_Face_EditPage.this.context, Beauty_Face_PreviewPage.class);
                intent.putExtra("path", absolutePath);
                Beauty_Face_EditPage.this.startActivity(intent);
                Beauty_Face_EditPage.this.finish();
            }
        });
    }

    /**
     * Gives stickers three icons: delete, zoom and horizontal flip, each an icon with its event.
     * The view has a black background and is left unlocked. The operation listener is set with
     * empty handlers, so adding or clicking a sticker does nothing extra here.
     */
    public void setupStickerView()
    {
        BitmapStickerIcon close = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp), 0);
        close.iconEvent = new DeleteIconEvent();

        BitmapStickerIcon zoom = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp), 3);
        zoom.iconEvent = new ZoomIconEvent();

        BitmapStickerIcon flip = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp), 1);
        flip.iconEvent = new FlipHorizontallyEvent();

        stickerView.setIcons(Arrays.asList(close, zoom, flip));

        stickerView.setBackgroundColor(Color.BLACK);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);

        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            public void onStickerAdded(Sticker sticker) {
            }

            public void onStickerClicked(Sticker sticker)
            {
            }
        });
    }

    public void setupLayouts() {
        // The numbers passed to Utils, 100 by 100 for each button and 1080 by 200 for the buttons
        // bar, are turned into params by those helpers. Both buttons are centred vertically in
        // their parent.
        final RelativeLayout.LayoutParams layoutParams = Utils.getRelativeParams(this.context, 100, 100);
        // Save sits at the right edge and back stays left.
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        this.saveButton.setLayoutParams(layoutParams);
        final RelativeLayout.LayoutParams layoutParams2 = Utils.getRelativeParams(this.context, 100, 100);
        layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
        this.backButton.setLayoutParams(layoutParams2);
        this.buttonsLayout.setLayoutParams(Utils.getLinearParams(this.context, 1080, 200));
    }

    public void addStickerBitmap(final Bitmap bitmap) {
        // Each call adds a new sticker, so picking the same item twice gives two stickers.
        final DrawableSticker sticker = new DrawableSticker(new BitmapDrawable(bitmap));
        this.stickerView.addSticker(sticker);
    }

    /**
     * Builds a centred text sticker in the given colour. It goes over the given bitmap, or over a
     * transparent background drawable when bitmap is null. The text is then fitted into the
     * sticker's text rectangle before the sticker is added. Fitting is skipped when the text is
     * null or empty, when the rectangle has no area, or when the maximum text size is not
     * positive.
     */
    public void addTextSticker(final String p, final int color, final Bitmap bitmap) {
        (this.textSticker = new TextSticker(this)).textPaint.setColor(color);
        this.textSticker.alignment = Layout.Alignment.ALIGN_CENTER;
        if (bitmap == null) {
            this.textSticker.setDrawable(ContextCompat.getDrawable(this.getApplicationContext(), R.drawable.sticker_transparent_background));
        }
        else {
            this.textSticker.setDrawable(new BitmapDrawable(bitmap));
        }
        this.textSticker.text = p;
        final TextSticker sticker = this.textSticker;
        final int availableHeight = sticker.textRect.height();
        final int availableWidth = sticker.textRect.width();
        final CharSequence text = sticker.text;
        if (text != null && text.length() > 0 && availableHeight > 0 && availableWidth > 0) {
            // The loop starts from the maximum size and steps down by 2 pixels, never below the
            // minimum. With a maximum of 30 and a minimum of 25 it tries 30, 28, 26, then 25, and
            // it stops early once the text height fits.
            float textSize = sticker.maxTextSizePixels;
            if (!(textSize <= 0.0F)) {
                int textHeight;
                // shrink the text until it fits or the minimum size is reached
                for (textHeight = sticker.getTextHeightPixels(text, availableWidth, textSize); textHeight > availableHeight;
                        textHeight = sticker.getTextHeightPixels(text, availableWidth, textSize)) {
                    final float minSize = sticker.minTextSizePixels;
                    if (!(textSize > minSize)) {
                        break;
                    }
                    textSize = Math.max(textSize - 2.0F, minSize);
                }
                // still too high at the minimum size: cut the last visible line and add an ellipsis
                if (textSize == sticker.minTextSizePixels && textHeight > availableHeight) {
                    final TextPaint paint = new TextPaint(sticker.textPaint);
                    paint.setTextSize(textSize);
                    final StaticLayout layout = new StaticLayout(text, paint, availableWidth, Layout.Alignment.ALIGN_NORMAL,
                            sticker.lineSpacingMultiplier, sticker.lineSpacingExtra, false);
                    if (layout.getLineCount() > 0) {
                        // getLineForVertical gives the line at the bottom edge of the space, so
                        // one less is the last line kept. If that is negative, not even the first
                        // line is kept, and the text is left as it was.
                        final int lastLine = layout.getLineForVertical(availableHeight) - 1;
                        if (lastLine >= 0) {
                            final int lineStart = layout.getLineStart(lastLine);
                            int lineEnd = layout.getLineEnd(lastLine);
                            float lineWidth = layout.getLineWidth(lastLine);
                            final float ellipsisWidth = paint.measureText("\u2026");
                            // Drops characters from the end of that line until the line plus the
                            // ellipsis fits the width. After each step the width is measured again
                            // over lineStart to lineEnd + 1.
                            for (; availableWidth < lineWidth + ellipsisWidth; lineWidth = paint.measureText(text.subSequence(lineStart,
                                    lineEnd + 1).toString())) {
                                lineEnd--;
                            }
                            // Keeps the text up to lineEnd and replaces everything after it, later
                            // lines included, with the ellipsis.
                            sticker.text = text.subSequence(0, lineEnd) + "\u2026";
                        }
                    }
                }
                // The chosen size and the text, possibly shortened, go into a new StaticLayout at
                // the rectangle's width.
                sticker.textPaint.setTextSize(textSize);
                sticker.staticLayout = new StaticLayout(sticker.text, sticker.textPaint, sticker.textRect.width(), sticker.alignment,
                        sticker.lineSpacingMultiplier, sticker.lineSpacingExtra, true);
            }
        }
        this.stickerView.addSticker(this.textSticker);
    }

    /**
     * Carries a styled text choice back to this page. TextCallback passes the text, colour and
     * background bitmap to addTextSticker, then sets the typeface and the shadow's offsets and
     * colour.
     */
    public interface Callback
    {
        void callback(String text, int color, Bitmap bitmap, Typeface typeface, float shadowX, float shadowY, int shadowColor);
    }
}
