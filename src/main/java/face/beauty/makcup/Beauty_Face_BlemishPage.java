/*
 * Opens an image from the "uri" intent extra, fits it to the image view, and lets the user paint
 * translucent spots by touch in blemish mode or brighten the whole image on a background task.
 * Every edit builds a new bitmap, stores a copy in history and moves historyIndex to it. Undo and
 * redo move that index and show the stored snapshot, and an edit made after undoing drops the
 * later snapshots. The bitmaps and the first history entry are set only in a runnable posted after
 * layout, so touch and button handlers expect currentBitmap to exist by then. Next hands a copy of
 * the result to Beauty_Face_MainActivity through its static bitmap field and opens the edit page.
 */
package face.beauty.makcup;

import app.res.util.Utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import view.touch.gesture.ImageTouchListener;

import face.beauty.makcup.beautycamera.photomakcup.R;

import java.io.IOException;
import java.util.ArrayList;

public class Beauty_Face_BlemishPage extends AppCompatActivity {

    public ImageView backButton;
    public ImageView nextButton;
    public ImageView smoothButton;
    public ImageView blemishButton;
    public ImageView imageView;
    public ImageView undoButton;
    public ImageView redoButton;
    public ImageView compareButton;
    public SeekBar seekBar;
    public LinearLayout seekLayout;
    public LinearLayout mainSeekLayout;
    public LinearLayout compareLayout;
    public LinearLayout buttonsLayout;
    public ProgressBar progressBar;
    /**
     * The loaded image, replaced by its fitted copy once the view has a size. Compare shows it,
     * and a long press on undo restores it.
     */
    public Bitmap originalBitmap;
    /**
     * The bitmap on screen. paintSpot and SmoothTask replace it with a new bitmap rather than
     * drawing into it, and after undo or redo it is the history entry itself.
     */
    public Bitmap currentBitmap;
    /**
     * Snapshots of each state. Index 0 is the fitted original, added in the runnable posted from
     * onCreate.
     */
    public ArrayList<Bitmap> history = new ArrayList<>();
    public boolean blemishMode = false;
    public String imageUri;
    /**
     * Side in pixels of the square brush source. A seek value of 0 makes Bitmap.createBitmap
     * throw, which paintSpot's catch absorbs, so nothing is painted.
     */
    public int brushSize = 50;
    public Context context = this;
    /**
     * Position in history of the shown state. It stays 0 until the first edit.
     */
    public int historyIndex = 0;
    public int progress = 50;

    /**
     * Takes the colour under (x, y), turns it into a square of that colour at low alpha, shapes it
     * with Utils.toBrushBitmap and draws it centred on the point over a copy of the image. The
     * touch coordinates are used as bitmap coordinates as they are. A point outside the bitmap
     * makes getPixel throw, and the catch leaves the image unchanged.
     */
    public void paintSpot(int x, int y) {
        try {
            Bitmap rectBitmap;
            int pixel = this.currentBitmap.getPixel(x, y);

            // Alpha is dropped and replaced. Pixel 0xFF336699 gives "#336699", then "#3F336699",
            // which is colour 0x336699 at alpha 0x3F (63 of 255).
            String hex = String.format("#%06X", pixel & 0xFFFFFF);
            int parseColor = Color.parseColor("#3F" + hex.substring(1, hex.length()));
            rectBitmap = Bitmap.createBitmap(this.brushSize, this.brushSize, Bitmap.Config.ARGB_8888);
            new Canvas(rectBitmap).drawColor(parseColor);

            Bitmap circleBitmap = Utils.toBrushBitmap(rectBitmap);
            // Drawing into a fresh bitmap keeps history entries intact, since after undo or redo
            // currentBitmap is the very object stored in history.
            Bitmap bitmap = Bitmap.createBitmap(this.currentBitmap.getWidth(), this.currentBitmap.getHeight(), this.currentBitmap.getConfig());
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(this.currentBitmap, new Matrix(), null);
            // Centring uses the brush bitmap's own size. A 50-pixel brush at x = 200 starts at
            // 175.
            canvas.drawBitmap(circleBitmap, (float) (x - (circleBitmap.getWidth() / 2)), (float) (y - (circleBitmap.getHeight() / 2)), null);

            this.currentBitmap = bitmap;
            // Steps undone before this one are dropped. History keeps its own copy, and the index
            // moves to this newest step.
            this.history.subList(this.historyIndex + 1, this.history.size()).clear();
            this.history.add(Bitmap.createBitmap(this.currentBitmap));
            this.historyIndex = this.history.size() - 1;
            this.imageView.setImageBitmap(this.currentBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("WrongConstant")
    public void initViews() {
        this.imageView = (ImageView) findViewById(R.id.setImage);
        this.redoButton = (ImageView) findViewById(R.id.btnredo);
        this.undoButton = (ImageView) findViewById(R.id.btnundo);
        this.seekBar = (SeekBar) findViewById(R.id.seekBar);
        this.smoothButton = (ImageView) findViewById(R.id.btnsmooth);
        this.blemishButton = (ImageView) findViewById(R.id.btnblemish);
        this.compareButton = (ImageView) findViewById(R.id.btncompare);
        this.nextButton = (ImageView) findViewById(R.id.btnnext);
        this.backButton = (ImageView) findViewById(R.id.btnback);
        this.buttonsLayout = (LinearLayout) findViewById(R.id.laybtns);
        this.seekLayout = (LinearLayout) findViewById(R.id.layseek);
        this.mainSeekLayout = (LinearLayout) findViewById(R.id.laymainseek);
        this.compareLayout = (LinearLayout) findViewById(R.id.laycompare);
        this.progressBar = (ProgressBar) findViewById(R.id.progress);
        // The spinner shows only while SmoothTask runs.
        this.progressBar.setVisibility(View.GONE);
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            // The new size applies to the next spot painted. Earlier spots are unchanged.
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                brushSize = i;
                progress = i;
            }
        });
        // Runs last, because it sets layout params on the views found above.
        applyLayout();

    }

    /**
     * Steps forward only when a later snapshot exists. At the newest step it shows "No Data".
     */
    public void redo() {
        if (this.historyIndex < this.history.size() - 1 && this.historyIndex >= 0) {
            this.historyIndex++;
            // Shows the stored snapshot itself, not a copy. A later paint or smooth builds a new
            // bitmap, so the snapshot is not altered.
            this.currentBitmap = this.history.get(this.historyIndex);
            this.imageView.setImageBitmap(this.currentBitmap);
            if (this.historyIndex >= this.history.size()) {
                this.historyIndex = this.history.size() - 1;
                return;
            }
            return;
        }
        Utils.showToast(this.context, "No Data");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.beauty_face_blemish_page);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        initViews();
        this.seekBar.setProgress(this.progress);
        this.imageUri = getIntent().getStringExtra("uri");

        // If the image can't be read, the page closes before any listener is attached.
        try {
            this.originalBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(this.imageUri));
        } catch (IOException e1) {
            e1.printStackTrace();
            Utils.showToast(this.context, "Please Select Another Image");
            finish();
            return;
        }


        // Posting defers the fit until the view has been laid out and has real width and height.
        // Before this runs, currentBitmap is null and history is empty.
        this.imageView.post(new Runnable() {
            public void run() {
                int viewWidth = imageView.getWidth();
                int viewHeight = imageView.getHeight();
                originalBitmap = scaleBitmap(originalBitmap, viewWidth, viewHeight);
                currentBitmap = Bitmap.createBitmap(originalBitmap);
                history.add(Bitmap.createBitmap(currentBitmap));
                imageView.setImageBitmap(currentBitmap);
            }
        });

        this.imageView.setOnTouchListener(new ImageTouchListener(this, new ImageTouchListener.OnTouchCallback() {
            public void onTouchEvent(MotionEvent motionEvent) {
                // Touches paint only in blemish mode. Otherwise they are ignored here.
                if (blemishMode) {
                    paintSpot((int) motionEvent.getX(), (int) motionEvent.getY());
                }
            }
        }));
        this.undoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                undo();
            }
        });
        // A long press resets history to one copy of the original at index 0. Returning false
        // leaves the press unconsumed, so the click handler also runs when the finger lifts.
        this.undoButton.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                history.clear();
                historyIndex = 0;
                history.add(Bitmap.createBitmap(originalBitmap));
                currentBitmap = Bitmap.createBitmap(originalBitmap);
                // The view shows originalBitmap itself, while currentBitmap is a separate copy
                // that later edits start from.
                imageView.setImageBitmap(originalBitmap);
                return false;
            }
        });
        this.redoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                redo();
            }
        });
        this.compareButton.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // The original shows only while the button is held. Returning true keeps the
                // gesture so the up event arrives here.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        imageView.setImageBitmap(originalBitmap);
                        break;
                    case MotionEvent.ACTION_UP:
                        imageView.setImageBitmap(currentBitmap);
                        break;
                }
                return true;
            }
        });

        this.smoothButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each click runs a fresh task, because an AsyncTask instance can be executed only
                // once.
                new SmoothTask().execute(new Void[0]);
            }
        });
        this.nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The next page gets a copy through a static field. finish removes this page from
                // the back stack.
                Beauty_Face_MainActivity.bitmap = Bitmap.createBitmap(currentBitmap);

                Intent intent = new Intent(context, Beauty_Face_EditPage.class);
                startActivity(intent);
                finish();
            }
        });
        this.blemishButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View v) {
                // Turning blemish mode off swaps the brush-size slider back for the compare row.
                // Turning it on does the reverse.
                if (blemishMode) {
                    blemishMode = false;
                    blemishButton.setImageResource(R.drawable.blemish_unpressed);
                    compareLayout.setVisibility(View.VISIBLE);
                    mainSeekLayout.setVisibility(View.GONE);
                    return;
                }
                blemishMode = true;
                blemishButton.setImageResource(R.drawable.blemish_pressed);
                compareLayout.setVisibility(View.GONE);
                mainSeekLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onResume() {
        super.onResume();
    }

    public void onPause() {
        super.onPause();
    }

    /**
     * Fixed width and height pairs go to the Utils helpers to size the header, button row, slider
     * row and compare button.
     */
    public void applyLayout() {
        RelativeLayout.LayoutParams nextParams = Utils.getRelativeParams(context, 100, 100);
        nextParams.addRule(RelativeLayout.CENTER_VERTICAL);
        nextParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        nextButton.setLayoutParams(nextParams);

        RelativeLayout.LayoutParams lpView = Utils.getRelativeParams(context, 100, 100);
        lpView.addRule(RelativeLayout.CENTER_VERTICAL);
        backButton.setLayoutParams(lpView);

        LinearLayout.LayoutParams btns = Utils.getLinearParams(context, 1080, 200);
        buttonsLayout.setLayoutParams(btns);


        // One params object is shared by all four tool buttons, so changing it later would resize
        // all of them.
        LinearLayout.LayoutParams lpView2 = Utils.getLinearParams(context, 204, 169);
        undoButton.setLayoutParams(lpView2);
        redoButton.setLayoutParams(lpView2);
        smoothButton.setLayoutParams(lpView2);
        blemishButton.setLayoutParams(lpView2);

        LinearLayout.LayoutParams seekLay = Utils.getLinearParams(context, 1000, 140);
        seekLayout.setLayoutParams(seekLay);

        LinearLayout.LayoutParams compareParams = Utils.getLinearParams(context, 410, 110);
        compareButton.setLayoutParams(compareParams);

        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    /**
     * Needs an earlier snapshot, meaning index 1 or more. At index 0 it shows "No Data" and leaves
     * the image as it is.
     */
    public void undo() {
        if (this.history.size() >= 1 && this.historyIndex >= 1) {
            this.historyIndex--;
            this.currentBitmap = this.history.get(this.historyIndex);
            this.imageView.setImageBitmap(this.currentBitmap);
            if (this.historyIndex < 0) {
                this.historyIndex = 0;
                return;
            }
            return;
        }
        Utils.showToast(this.context, "No Data");
    }


    // Brightens every pixel by 10 on each color channel, clamped to 0..255.
    public class SmoothTask extends AsyncTask<Void, Void, Void> {

        @SuppressLint("WrongConstant")
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            // No painting, undo or redo until the result arrives, as it replaces the image they change.
            imageView.setEnabled(false);
            undoButton.setEnabled(false);
            redoButton.setEnabled(false);
        }

        /**
         * Reads currentBitmap on a worker thread and walks it column by column. Pixel (250, 100,
         * 0) becomes (255, 110, 10), and its alpha is kept.
         */
        public Void doInBackground(Void... voids) {
            Bitmap workingBitmap = currentBitmap;
            int w = workingBitmap.getWidth();
            int h = workingBitmap.getHeight();
            Bitmap bmOut = Bitmap.createBitmap(w, h, workingBitmap.getConfig());
            int A = 0;
            int R = 0;
            int G = 0;
            int B = 0;
            int color = 0;

            for (int x = 0; x < w; x++) {
                for (int y = 0; y < h; y++) {
                    color = workingBitmap.getPixel(x, y);
                    A = Color.alpha(color);
                    R = Color.red(color);
                    G = Color.green(color);
                    B = Color.blue(color);
                    R=R+10;
                    if (R > 255)
                    {
                        R = 255;
                    }
                    else if (R < 0)
                    {
                        R = 0;
                    }

                    G=G+10;
                    if (G > 255)
                    {
                        G = 255;
                    }
                    else if (G < 0)
                    {
                        G = 0;
                    }

                    B=B+10;
                    if (B > 255)
                    {
                        B = 255;
                    }
                    else if (B < 0)
                    {
                        B = 0;
                    }

                    bmOut.setPixel(x, y, Color.argb(A, R, G, B));
                }
            }
            // The result is stored here, but history and the view are updated in onPostExecute on
            // the main thread.
            currentBitmap = bmOut;
            return null;
        }

        @SuppressLint("WrongConstant")
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Same history rule as paintSpot. With 3 entries at index 0, entries 1 and 2 are
            // dropped, the result is added, and the index becomes 1.
            Beauty_Face_BlemishPage.this.history.subList(historyIndex + 1, history.size()).clear();
            Beauty_Face_BlemishPage.this.history.add(Bitmap.createBitmap(currentBitmap));
            Beauty_Face_BlemishPage.this.historyIndex = Beauty_Face_BlemishPage.this.history.size() - 1;
            Beauty_Face_BlemishPage.this.imageView.setImageBitmap(currentBitmap);
            progressBar.setVisibility(View.GONE);
            // Restores the controls disabled in onPreExecute once history is consistent again.
            imageView.setEnabled(true);
            undoButton.setEnabled(true);
            redoButton.setEnabled(true);

            Utils.showToast(context, "Smooth Done");
        }
    }

    // Fits the bitmap into the given bounds keeping its aspect ratio and sizes the image view to match.
    public Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Landscape or square: fit the width first. A 4000x3000 image in a 1080x1500 view gives a
        // height of 3000*1080/4000 = 810, which fits, so the result is 1080x810.
        if (width >= height) {
            int new_height = (height * wantedWidth) / width;
            if (new_height > wantedHeight) {
                wantedWidth = (wantedWidth * wantedHeight) / new_height;
            } else {
                wantedHeight = new_height;
            }
        } else {
            // Portrait: fit the height first. A 3000x4000 image in 1080x1500 gives a width of
            // 1125, which is too wide, so the height shrinks to 1500*1080/1125 = 1440, giving
            // 1080x1440. Integer division truncates each result.
            int new_width = (width * wantedHeight) / height;
            if (new_width > wantedWidth) {
                wantedHeight = (wantedHeight * wantedWidth) / new_width;
            } else {
                wantedWidth = new_width;
            }
        }
        // The view's layout size is set to the fitted size, so the view matches the bitmap's
        // dimensions.
        imageView.getLayoutParams().width = wantedWidth;
        imageView.getLayoutParams().height = wantedHeight;
        return Bitmap.createScaledBitmap(bitmap, wantedWidth, wantedHeight, true);
    }


}
