/*
 * Image view that draws its drawable as a rounded rectangle, optionally blurred. On every draw,
 * updateShader takes the drawable's bitmap, blurs a downscaled copy when blur is on, and wraps it
 * in a BitmapShader scaled to cover the view. onDraw then paints roundRect, sized in
 * onSizeChanged, with that shader.
 */
package com.torrizo.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.torrizo.app.image.ImageDownloader;
import com.torrizo.app.util.CommonMethod;

public class XCRoundRectImageView extends ImageView {

    private int cornerRadius = 4;
    private boolean blurEnabled = true;

    private Shader blurShader;
    private Matrix shaderMatrix = new Matrix();
    private Paint paint = new Paint();
    private RectF roundRect;

    public XCRoundRectImageView(Context context) {
        this(context, null);
    }

    public void setIsBlur(boolean isBlur) {
        this.blurEnabled = isBlur;
        invalidate();
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setAntiAlias(true);
        // The starting 4 is in dp. It is converted to pixels once, and the field holds the pixel
        // value from then on.
        cornerRadius = CommonMethod.dpToPx(context, cornerRadius);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        roundRect = new RectF(0, 0, getWidth(), getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();

        // With no drawable, nothing is drawn at all.
        if (drawable != null) {
            updateShader();
            if (drawable != null) {
                canvas.drawRoundRect(roundRect, cornerRadius, cornerRadius, paint);
            } else {
                super.onDraw(canvas);
            }
        }
    }

    private void updateShader() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }

        Bitmap bitmap = extractBitmap(drawable);
        blurShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // Uses the larger ratio so the bitmap covers both sides, anchored at the top-left with the
        // excess clipped. Example: a 200×100 view and a 100×100 bitmap give scale 2, a 200×200
        // image with its lower half cut off.
        float scale = Math.max(getWidth() * 1.0f / bitmap.getWidth(), getHeight() * 1.0f / bitmap.getHeight());
        shaderMatrix.setScale(scale, scale);
        blurShader.setLocalMatrix(shaderMatrix);
        paint.setShader(blurShader);
    }

    private Bitmap extractBitmap(Drawable drawable) {
        // The drawable must be a BitmapDrawable, because any other drawable type fails this cast.
        Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();
        return blurEnabled ? blurBitmap(bmp, this) : bmp;
    }

    private Bitmap blurBitmap(Bitmap bitmap, ImageView targetView) {
        float radio = 5f;
        // Shrinks the bitmap to a fifth before blurring, so a 400×400 bitmap becomes 80×80, and
        // the scale in updateShader enlarges it again. A side under 5 px gives 0, which
        // createBitmap rejects.
        Bitmap newBmp = Bitmap.createBitmap((int) (bitmap.getWidth() / radio), (int) (bitmap.getHeight() / radio), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBmp);
        canvas.scale(1 / radio, 1 / radio);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return ImageDownloader.blur(getContext(), newBmp, (int) 20f);
    }
}
