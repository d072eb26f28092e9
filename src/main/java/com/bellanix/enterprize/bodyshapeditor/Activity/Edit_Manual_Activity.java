/*
 * Shows the shared picture scaled to fit its frame with an overlay view on top, plays a one-time
 * tutorial video for the current part, and hands the composed result back. onCreate wires the
 * buttons and reads SharedPreferences to decide whether the tutorial for Edit_Activity.manualPart
 * 0 or 1 still has to play. After 500 ms it scales SharedImage.bitmap into saveLayout and adds a
 * BitmapOverlayView on it. The help button replays the matching video on demand. Pressing ok draws
 * saveLayout, overlay included, into a new bitmap, stores it back in SharedImage.bitmap and
 * finishes with RESULT_OK, so the image travels through that static field rather than the Intent.
 */
package com.bellanix.enterprize.bodyshapeditor.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.EditTouchListener;
import app.filter.bulge.SharedImage;
import app.body.shape.editor.views.BitmapOverlayView;

import com.dexy.enterprize.bodyshapeditor.R;

public class Edit_Manual_Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Writes the tutorial-seen flags into the BS_CHANGE preferences; it is created once in
     * onCreate and used by the completion listeners.
     */
    public SharedPreferences.Editor editor;
    /**
     * Whether the legs tutorial (part 1) has yet to play, as read at creation; a finished video
     * updates the stored flag, not this field.
     */
    public boolean firstLeg;
    public boolean firstManual;
    public Handler handler = new Handler();
    public Bitmap bitmap;
    public ImageView backButton;
    public ImageView helpButton;
    public ImageView originalImage;
    public ImageView showOriginalButton;
    public ImageView okButton;
    public SharedPreferences prefs;
    public RelativeLayout saveLayout;
    public TextView tutorialText;
    public RelativeLayout tutorialLayout;
    public VideoView videoView;
    /**
     * Set only by the help button; the automatic tutorials in onCreate parse their URIs inline.
     */
    public String videoUri;

    /**
     * All back handling, including the on-screen back button, goes through AppExitHelper.exit()
     * instead of the default behaviour.
     */
    @Override
    public void onBackPressed() {
        AppExitHelper.exit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit__manual);
        this.okButton = (ImageView) findViewById(R.id.ic_ok);
        this.okButton.setOnClickListener(this);
        this.backButton = (ImageView) findViewById(R.id.ic_back);
        this.backButton.setOnClickListener(this);
        this.videoView = (VideoView) findViewById(R.id.videoView);
        this.saveLayout = (RelativeLayout) findViewById(R.id.save_layout);
        this.tutorialLayout = (RelativeLayout) findViewById(R.id.tutorial_layout);
        this.originalImage = (ImageView) findViewById(R.id.origanal_image);
        this.helpButton = (ImageView) findViewById(R.id.how_use);
        this.helpButton.setOnClickListener(this);
        this.tutorialText = (TextView) findViewById(R.id.text);
        this.showOriginalButton = (ImageView) findViewById(R.id.show_orignal_image);
        this.showOriginalButton.setOnTouchListener(new EditTouchListener(this));
        // Sizes the video to 500/720 of the screen width and 668/1280 of its height, centred; on a
        // 1080×1920 screen that is 750×1002 pixels.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 500) / 720, (getResources().getDisplayMetrics().heightPixels * 668) / 1280);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.videoView.setLayoutParams(params);
        // Both flags default to true, so each tutorial plays on the first
        // visit to its part.
        this.prefs = getSharedPreferences("BS_CHANGE", MODE_PRIVATE);
        this.editor = this.prefs.edit();
        this.firstManual = this.prefs.getBoolean("first_manual", true);
        this.firstLeg = this.prefs.getBoolean("first_leg", true);
        // Only parts 0 and 1 have an automatic tutorial; any other manualPart value leaves the
        // tutorial layout as inflated.
        if (Edit_Activity.manualPart == 0 && this.firstManual) {
            this.tutorialLayout.setVisibility(View.VISIBLE);
            this.tutorialText.setText(R.string.user_manual);
            this.videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.c));
            this.videoView.start();
            this.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Edit_Manual_Activity.this.tutorialLayout.setVisibility(View.GONE);
                    // The flag is cleared only when the video plays to its end, so leaving the
                    // screen mid-video shows it again next time; commit writes synchronously.
                    Edit_Manual_Activity.this.editor.putBoolean("first_manual", false);
                    Edit_Manual_Activity.this.editor.commit();
                }
            });
        }
        // Same flow as part 0, but with the legs text, the b video and the first_leg flag.
        if (Edit_Activity.manualPart == 1 && this.firstLeg) {
            this.tutorialLayout.setVisibility(View.VISIBLE);
            this.tutorialText.setText(R.string.user_legs);
            this.videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.b));
            this.videoView.start();
            this.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Edit_Manual_Activity.this.tutorialLayout.setVisibility(View.GONE);
                    Edit_Manual_Activity.this.editor.putBoolean("first_leg", false);
                    Edit_Manual_Activity.this.editor.commit();
                }
            });
        }
        // Delayed 500 ms so saveLayout has been laid out; before the first layout pass getWidth
        // and getHeight return 0.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap source = SharedImage.bitmap;
                int width = Edit_Manual_Activity.this.saveLayout.getWidth();
                int height = Edit_Manual_Activity.this.saveLayout.getHeight();
                int sourceWidth = source.getWidth();
                int sourceHeight = source.getHeight();
                // fit the image inside the layout while keeping its aspect ratio
                if (sourceWidth >= sourceHeight) {
                    // Landscape or square pictures fill the width first. A 3000×2000 picture in a
                    // 1080×1500 frame gives 2000*1080/3000 = 720, which fits, so the result is
                    // 1080×720. If the frame were only 600 high, the width would shrink to
                    // 1080*600/720 = 900, giving 900×600.
                    int scaledHeight = sourceHeight * width / sourceWidth;
                    if (scaledHeight > height) {
                        width = width * height / scaledHeight;
                    } else {
                        height = scaledHeight;
                    }
                } else {
                    // Portrait pictures fill the height first. A 1000×2000 picture in a 1080×1500
                    // frame gives 1000*1500/2000 = 750, which fits, so the result is 750×1500.
                    int scaledWidth = sourceWidth * height / sourceHeight;
                    if (scaledWidth > width) {
                        height = height * width / scaledWidth;
                    } else {
                        width = scaledWidth;
                    }
                }
                Edit_Manual_Activity.this.bitmap = Bitmap.createScaledBitmap(source, width, height, true);
                Edit_Manual_Activity.this.originalImage.setImageBitmap(Edit_Manual_Activity.this.bitmap);
                // saveLayout is resized to exactly the scaled bitmap and centred, so the later
                // drawing-cache capture has the picture's size.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Edit_Manual_Activity.this.bitmap.getWidth(), Edit_Manual_Activity.this.bitmap.getHeight());
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                Edit_Manual_Activity.this.saveLayout.setLayoutParams(params);
                // The overlay receives the same scaled bitmap that is shown underneath it.
                Edit_Manual_Activity.this.saveLayout.addView(new BitmapOverlayView(Edit_Manual_Activity.this, Edit_Manual_Activity.this.bitmap));
            }
        }, 500);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.how_use:
                this.tutorialLayout.setVisibility(View.VISIBLE);
                // Replays the video for the current part; any manualPart other than 0 gets the
                // legs video. The stored first-visit flags are left untouched.
                if (Edit_Activity.manualPart == 0) {
                    this.videoUri = "android.resource://" + getPackageName() + "/" + R.raw.c;
                } else {
                    this.videoUri = "android.resource://" + getPackageName() + "/" + R.raw.b;
                }
                this.videoView.setVideoURI(Uri.parse(this.videoUri));
                this.videoView.start();
                // Replaces any completion listener set in onCreate, so a replay hides the tutorial
                // at the end without writing preferences.
                this.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        Edit_Manual_Activity.this.tutorialLayout.setVisibility(View.GONE);
                    }
                });
                return;
            case R.id.ic_back:
                onBackPressed();
                return;
            case R.id.ic_ok:
                // Turning the cache off drops the previous capture, so buildDrawingCache draws the
                // current state of saveLayout. The cache is copied because the view releases it
                // when the finished screen leaves the window.
                this.saveLayout.setDrawingCacheEnabled(false);
                this.saveLayout.setDrawingCacheEnabled(true);
                this.saveLayout.buildDrawingCache();
                SharedImage.bitmap = Bitmap.createBitmap(this.saveLayout.getDrawingCache());
                // The Intent carries no extras; the caller gets the picture from
                // SharedImage.bitmap.
                setResult(RESULT_OK, new Intent(getApplicationContext(), Edit_Activity.class));
                finish();
                return;
            default:
                return;
        }
    }
}
