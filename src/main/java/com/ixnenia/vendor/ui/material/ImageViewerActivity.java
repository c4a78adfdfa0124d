/*
 * Shows one image full screen in a ZoomableImageView. Glide loads the image from the local file
 * path in the "imageFile" extra or, when that is missing or blank, from the "imageUrl" extra. A
 * "viewOnly" extra set to true changes the window flags and shows the watermark view, and the
 * close button finishes the activity through FinishClickListener.
 */
package com.ixnenia.vendor.ui.material;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import textinput.FinishClickListener;

import com.bumptech.glide.Glide;


import java.io.File;

import kotlin.text.StringsKt;

public final class ImageViewerActivity extends androidx.appcompat.app.AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View-only mode blocks screenshots and screen recording
        if (getIntent().getBooleanExtra("viewOnly", false)) {
            getWindow().setFlags(8192, 8192);
        }
        setContentView(com.designkaro.biz.R.layout.activity_image_viewer);
        ZoomableImageView imageView = (ZoomableImageView) findViewById(com.designkaro.biz.R.id.fullImage);
        String stringExtra = getIntent().getStringExtra("imageFile");
        // A path made only of whitespace counts as missing, so the URL is used instead.
        if (stringExtra == null || StringsKt.isBlank(stringExtra)) {
            Glide.with(this).load(getIntent().getStringExtra("imageUrl")).into(imageView);
        } else {
            Glide.with(this).load(new File(stringExtra)).into(imageView);
        }
        // The watermark follows the same "viewOnly" extra as the window flags, so the two always
        // agree.
        findViewById(com.designkaro.biz.R.id.tvViewOnlyWatermark).setVisibility(getIntent().getBooleanExtra("viewOnly", false) ? 0 : 8);
        findViewById(com.designkaro.biz.R.id.btnClose).setOnClickListener(new FinishClickListener(9, this));
    }
}
