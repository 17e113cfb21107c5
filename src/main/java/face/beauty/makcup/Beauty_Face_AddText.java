/*
 * Lets the user type a caption and style it before handing it back to the editing screen. The five
 * tool buttons share one ToolClickListener, which sets the field mode ("color", "shadow" or "bg"),
 * shows the matching panel and sets the slider range. Slider moves and palette touches both read
 * mode and hexColor to decide whether they change text opacity, shadow offset and colour, texture
 * opacity or text colour. Font and texture grids apply their picks directly. Done passes the text,
 * colour, texture bitmap, typeface and shadow values to Beauty_Face_EditPage.textCallback and
 * closes the screen.
 */
package face.beauty.makcup;

import app.res.util.Utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.beauty.ui.FontAdapter;
import app.beauty.ui.TextureAdapter;

import face.beauty.makcup.beautycamera.photomakcup.R;

import java.io.IOException;

public class Beauty_Face_AddText extends AppCompatActivity {

    public ImageView btndone, backButton,
            keyboardButton, gridButton, colorButton, shadowButton, textureButton;
    public EditText edittext;
    public Context context;
    /**
     * Texture bitmap handed back on Done; null until a texture is picked, then replaced by an
     * alpha-drawn copy each time the slider moves in "bg" mode.
     */
    public Bitmap resultBitmap = null;
    public ImageView colorImageView;
    /**
     * Empty until a colour, shadow or texture tool is chosen; the keyboard and style tools leave
     * it unchanged, and comparisons ignore case.
     */
    public String mode = "";
    public SeekBar seekBar;
    public LinearLayout laySeek;
    /**
     * Last palette pick as "#RRGGBB" with no alpha; black until the palette is touched.
     */
    public String hexColor = "#000000";
    public Bitmap pallatebitmap;
    public GridView grid, gridtexture;
    public FontAdapter adapter;
    public String[] names;
    public String[] texturenames;
    public TextureAdapter textureadapter;
    /**
     * Stays null until a font is picked, and is handed on as null in that case.
     */
    public Typeface typeface = null;
    public LinearLayout laygrid, laycolors;
    /**
     * Shadow offsets in pixels handed back on Done; set from the slider (0..10) or fixed to 10 by
     * a palette pick in shadow mode.
     */
    public float shadowx = 0, shadowy = 0;
    /**
     * Handed back as the shadow colour; changes when the slider moves or a colour is picked in shadow
     * mode.
     */
    public int shadowColor = Color.parseColor("#000000");
    public LinearLayout laycolor, laytexture;
    public TextView seektitle;
    /**
     * The texture exactly as picked. Opacity redraws always start from this bitmap, so repeated
     * slider moves don't fade an already faded result.
     */
    public Bitmap bgBitmap;

    /**
     * Must run after setContentView, because every lookup here depends on that layout, and it ends
     * by calling setupLayout, which needs context.
     */
    public void initViews() {
        grid = findViewById(R.id.grid);
        gridtexture = findViewById(R.id.gridTexture);
        laygrid = findViewById(R.id.laygrid);
        laycolors = findViewById(R.id.laycolors);
        RecyclerView recycleColor = findViewById(R.id.recycleColor);
        RecyclerView recyclTexture = findViewById(R.id.recycleTexture);

        edittext = findViewById(R.id.edittext);
        seekBar = findViewById(R.id.seekBar);

        btndone = findViewById(R.id.btndone);
        backButton = findViewById(R.id.btnback);

        colorImageView = findViewById(R.id.colorpallete);
        laySeek = findViewById(R.id.layseek);
        keyboardButton = findViewById(R.id.btnkeyboard);
        gridButton = findViewById(R.id.btngrid);
        colorButton = findViewById(R.id.btncolor);
        shadowButton = findViewById(R.id.btnshadow);
        textureButton = findViewById(R.id.btntexture);
        seektitle = findViewById(R.id.seekTitle);

        laycolor = findViewById(R.id.laycolor);
        laytexture = findViewById(R.id.laytexture);

        keyboardButton.setOnClickListener(new ToolClickListener());
        gridButton.setOnClickListener(new ToolClickListener());
        colorButton.setOnClickListener(new ToolClickListener());
        shadowButton.setOnClickListener(new ToolClickListener());
        textureButton.setOnClickListener(new ToolClickListener());
        // Runs the keyboard case of ToolClickListener, so the screen opens with both grid panels
        // hidden, the slider invisible and the soft keyboard toggled.
        keyboardButton.performClick();

        // Set before the listener is attached, so nothing is applied to the text at startup.
        seekBar.setProgress(255);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @SuppressLint("NewApi")
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                if (mode.equalsIgnoreCase("color")) {
                    // Keeps the current RGB and swaps in the progress as alpha. For example,
                    // progress 128 on red 0xFFFF0000 gives Color.argb(128, 255, 0, 0), a
                    // half-transparent red.
                    int c = edittext.getTextColors().getDefaultColor();
                    int red, green, blue;
                    red = Color.red(c);
                    green = Color.green(c);
                    blue = Color.blue(c);

                    edittext.setTextColor(Color.argb(i, red, green, blue));
                } else {
                    if (mode.equalsIgnoreCase("bg")) {


                        // With no texture picked yet, slider moves in "bg" mode change nothing.
                        if (bgBitmap != null) {
                            Bitmap mutableBitmap = bgBitmap.copy(Bitmap.Config.ARGB_8888, true);
                            // The drawable with its alpha only previews the opacity on the text
                            // field; the bitmap handed back is built separately below.
                            BitmapDrawable d = new BitmapDrawable(bgBitmap);
                            d.setAlpha(i);
                            edittext.setBackground(d);

                            // redraw the texture into a new bitmap with the chosen alpha
                            resultBitmap = d.getBitmap();
                            // A fresh transparent bitmap of the texture's size, so the alpha paint
                            // below bakes the chosen opacity into the pixels handed on Done.
                            resultBitmap = Bitmap.createBitmap(resultBitmap.getWidth(), resultBitmap.getHeight(),
                                    Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(resultBitmap);
                            Paint alphaPaint = new Paint();
                            alphaPaint.setAlpha(i);
                            canvas.drawBitmap(mutableBitmap, 0, 0, alphaPaint);

                        }

                    } else {
                        // This branch covers "shadow" and also any other mode, including the
                        // initial empty one. Progress 0..10 becomes both offsets, so the shadow
                        // moves diagonally. For example, progress 4 gives an offset of (4, 4).
                        // This branch updates shadowColor from the colour last picked, as a pick in
                        // shadow mode does.
                        shadowx = i;
                        shadowy = i;
                        shadowColor = Color.parseColor(hexColor);

                        // Shadow blur radius is fixed at 10; only the offset and colour vary.
                        edittext.setShadowLayer(10, shadowx, shadowy, Color.parseColor(hexColor));
                    }

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        setupLayout();

    }

    /**
     * The size pairs are passed with context to the Utils helpers, which build the layout params.
     */
    public void setupLayout() {

        RelativeLayout.LayoutParams buttonsround = Utils.getRelativeParams(context, 100, 100);
        buttonsround.addRule(RelativeLayout.CENTER_VERTICAL);
        backButton.setLayoutParams(buttonsround);
        // A new params object is needed here, because addRule changes the object in place; reusing
        // the first one would also right-align the back button.
        buttonsround = Utils.getRelativeParams(context, 100, 100);
        buttonsround.addRule(RelativeLayout.CENTER_VERTICAL);
        buttonsround.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        btndone.setLayoutParams(buttonsround);

        edittext.setLayoutParams(Utils.getLinearParams(context, 990, 700));
        laySeek.setLayoutParams(Utils.getLinearParams(context, 1000, 140));
        // One params object is shared by all five tool buttons, which therefore keep identical
        // sizes.
        LinearLayout.LayoutParams toolParams = Utils.getLinearParams(context, 169, 140);
        keyboardButton.setLayoutParams(toolParams);
        gridButton.setLayoutParams(toolParams);
        colorButton.setLayoutParams(toolParams);
        shadowButton.setLayoutParams(toolParams);
        textureButton.setLayoutParams(toolParams);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.beauty_face_add_text);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // This must be set before initViews(), because setupLayout() passes context to
        // Utils.
        context = Beauty_Face_AddText.this;

        initViews();
        // Loaded after initViews, which needs no palette; the bitmap is attached in the posted
        // task below.
        pallatebitmap = Utils.getBitmapFromAsset(this, "pallete/colors.png");

        // Runs after the current message, once the view is attached. The palette touch handler
        // later reads this background back as a BitmapDrawable, so touches depend on this call.
        colorImageView.post(new Runnable() {
            @SuppressLint({"WrongConstant", "NewApi"})
            @Override
            public void run() {
                colorImageView.setBackground(new BitmapDrawable(pallatebitmap));

                laygrid.setVisibility(View.GONE);
                laycolors.setVisibility(View.GONE);
            }
        });

        // If listing fails, the trace is printed and names and texturenames keep their previous
        // values, which are null on first creation.
        try {
            names = getAssets().list("fonts");
            texturenames = getAssets().list("texture");

        } catch (IOException io) {
            io.printStackTrace();
        }

        // Starts with -1 as the adapter's third argument; a click rebuilds the adapter with the
        // clicked index instead.
        adapter = new FontAdapter(context, names, -1);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Loads the font file named at the clicked position from the fonts asset folder,
                // then rebuilds the adapter with that index and scrolls the grid back to it.
                typeface = Typeface.createFromAsset(getAssets(), "fonts/" + names[i]);
                edittext.setTypeface(typeface);
                adapter = new FontAdapter(context, names, i);
                grid.setAdapter(adapter);
                grid.setSelection(i);

            }
        });

        textureadapter = new TextureAdapter(context, texturenames);
        gridtexture.setAdapter(textureadapter);
        gridtexture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The texture is shown at full opacity. bgBitmap keeps the original for later
                // opacity changes, and resultBitmap holds the same bitmap until the slider moves.
                resultBitmap = textureadapter.getItem(i);
                edittext.setBackground(new BitmapDrawable(resultBitmap));
                bgBitmap = resultBitmap;

            }
        });

        btndone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = edittext.getText().toString();

                // With empty text, Done does nothing and the screen stays open.
                if (text.length() > 0) {
                    // The colour passed includes any alpha set with the opacity slider.
                    Beauty_Face_EditPage.textCallback.callback(text, edittext.getTextColors().getDefaultColor(), resultBitmap, typeface,
                            shadowx, shadowy, shadowColor);
                    finish();
                }
            }
        });

        colorImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // Touch points are kept inside the bitmap. Negative values become 0, and a value
                // at or past the width or height also becomes 0 rather than the last pixel, so x
                // equal to the width reads column 0.
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                if (x < 0)
                    x = 0;
                if (y < 0)
                    y = 0;


                Bitmap bitmap = ((BitmapDrawable) colorImageView.getBackground()).getBitmap();
                if (x >= bitmap.getWidth()) {
                    x = 0.0f;
                }

                if (y >= bitmap.getHeight()) {
                    y = 0.0f;
                }
                int pixel = bitmap.getPixel((int) x, (int) y);

                // Masking drops the alpha byte. For example, pixel 0xFF336699 gives "#336699".
                hexColor = String.format("#%06X", 0xFFFFFF & pixel);

                // Shadow mode always uses offset (10, 10) here, whatever the slider shows, and Done
                // hands that shadow on. Otherwise the text colour is set fully opaque, so any
                // earlier opacity setting is reset.
                if (mode.equalsIgnoreCase("shadow")) {
                    shadowx = 10;
                    shadowy = 10;
                    shadowColor = Color.parseColor(hexColor);
                    edittext.setShadowLayer(10, 10, 10, Color.parseColor(hexColor));

                } else {

                    // This branch applies to every mode except shadow, including "bg" and the
                    // initial empty mode.
                    edittext.setTextColor(Color.parseColor(hexColor));
                }

                // Consuming the down event keeps move events coming, so dragging across the
                // palette updates the colour continuously.
                return true;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    /**
     * One instance is created per button, and it chooses its behaviour by the clicked view's id.
     * The keyboard and style cases hide the slider and leave mode as it was; the other three set
     * mode, the slider range and the slider title.
     */
    public class ToolClickListener implements View.OnClickListener {
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View view) {

            switch (view.getId()) {
                case R.id.btngrid:

                    laygrid.setVisibility(View.VISIBLE);
                    grid.setVisibility(View.VISIBLE);
                    laycolors.setVisibility(View.GONE);

                    gridButton.setImageResource(R.drawable.style_pressed);
                    colorButton.setImageResource(R.drawable.color_unpressed);
                    shadowButton.setImageResource(R.drawable.shadow_unpressed);
                    textureButton.setImageResource(R.drawable.texture_unpressed);
                    laySeek.setVisibility(View.INVISIBLE);

                    break;

                case R.id.btnkeyboard:
                    laygrid.setVisibility(View.GONE);
                    laycolors.setVisibility(View.GONE);
                    try {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        // Toggles the soft keyboard, so a second tap on the keyboard tool hides it
                        // again. Any exception from the lookup or the call is ignored.
                        imm.toggleSoftInputFromWindow(edittext.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
                    } catch (Exception ex) {
                    }

                    laySeek.setVisibility(View.INVISIBLE);

                    gridButton.setImageResource(R.drawable.style_unpressed);
                    colorButton.setImageResource(R.drawable.color_unpressed);
                    shadowButton.setImageResource(R.drawable.shadow_unpressed);
                    textureButton.setImageResource(R.drawable.texture_unpressed);

                    break;

                case R.id.btncolor:

                    laygrid.setVisibility(View.GONE);
                    laycolors.setVisibility(View.VISIBLE);
                    laycolor.setVisibility(View.VISIBLE);
                    laytexture.setVisibility(View.GONE);

                    // Mode is set before setProgress, so a progress change fired by that call goes
                    // to the colour branch and makes the text opaque again.
                    mode = "color";

                    seekBar.setMax(255);
                    seekBar.setProgress(255);

                    gridButton.setImageResource(R.drawable.style_unpressed);
                    colorButton.setImageResource(R.drawable.color_pressed);
                    shadowButton.setImageResource(R.drawable.shadow_unpressed);
                    textureButton.setImageResource(R.drawable.texture_unpressed);
                    seektitle.setText("Opacity");
                    laySeek.setVisibility(View.VISIBLE);

                    break;

                case R.id.btnshadow:

                    laygrid.setVisibility(View.GONE);
                    laycolors.setVisibility(View.VISIBLE);
                    laycolor.setVisibility(View.VISIBLE);
                    laytexture.setVisibility(View.GONE);

                    mode = "shadow";
                    // The progress is not reset here, so the offset changes only when the slider
                    // is moved or a colour is picked.
                    seekBar.setMax(10);
                    gridButton.setImageResource(R.drawable.style_unpressed);
                    colorButton.setImageResource(R.drawable.color_unpressed);
                    shadowButton.setImageResource(R.drawable.shadow_pressed);
                    textureButton.setImageResource(R.drawable.texture_unpressed);
                    seektitle.setText("Position");
                    laySeek.setVisibility(View.VISIBLE);


                    break;

                case R.id.btntexture:

                    laygrid.setVisibility(View.GONE);
                    laycolors.setVisibility(View.VISIBLE);
                    laycolor.setVisibility(View.GONE);
                    laytexture.setVisibility(View.VISIBLE);

                    // Set before setProgress(255), so any callback goes to the "bg" branch. That
                    // branch restores full texture opacity when a texture exists and otherwise
                    // does nothing.
                    mode = "bg";
                    seekBar.setMax(255);
                    seekBar.setProgress(255);
                    gridButton.setImageResource(R.drawable.style_unpressed);
                    colorButton.setImageResource(R.drawable.color_unpressed);
                    shadowButton.setImageResource(R.drawable.shadow_unpressed);
                    textureButton.setImageResource(R.drawable.texture_pressed);
                    seektitle.setText("Opacity");
                    laySeek.setVisibility(View.VISIBLE);

                    break;
            }
        }
    }


}
