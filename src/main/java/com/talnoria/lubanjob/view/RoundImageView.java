/*
 * Draws its drawable clipped to a rounded rectangle that fills the view, replacing ImageView's
 * normal drawing. Each onDraw turns the drawable into a bitmap and wraps it in a clamped
 * BitmapShader scaled to cover the view. It then paints a round rect with the corner radius fixed
 * at construction.
 */
package com.talnoria.lubanjob.view;

import android.annotation.SuppressLint;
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

import app.common.JsonUtils;

import com.talnoria.lubanjob.R;

/**
 * 自定义ImageView 实现圆角矩形
 */

@SuppressLint("AppCompatCustomView")
public class RoundImageView extends ImageView {

    /**
     * 圆角矩形的弧度
     */
    public int cornerRadius;

    /**
     * 图形渲染起对象
     */
    public BitmapShader shader;

    /**
     * 矩阵对象用来缩放图片的宽高
     */
    public Matrix matrix;

    /**
     * Anti-aliased in the constructor so curved corners are smooth; its shader is replaced on
     * every draw.
     */
    public Paint paint;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The radius is dp_15, which getDimension gives in pixels, plus 0.5f, truncated to an int.
        // For example, 45 px at density 3 gives 45.5, which becomes 45. Any failure leaves square
        // corners (0).
        float cr=JsonUtils.application.getResources().getDimension(R.dimen.dp_15);
        try {
            cr= (int) (cr+0.5f);
        }catch (Exception ex){
            ex.printStackTrace();
            cr=0;
        }

        cornerRadius  =(int) cr;
        //初始化
        matrix = new Matrix();
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Returns without painting. super.onDraw is never called on any path, so scaleType and
        // image matrix settings have no effect.
        if (getDrawable() == null) {
            return;
        }

        Drawable drawable=getDrawable();
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap= ((BitmapDrawable) drawable).getBitmap();
        }else {
            // Non-bitmap drawables are rendered into a fresh ARGB_8888 bitmap on each draw, sized
            // by their intrinsic width and height. The size falls back to the view's when a
            // drawable reports none, as a color drawable does with -1.
            int width=drawable.getIntrinsicWidth()<=0?getWidth():drawable.getIntrinsicWidth();
            int height=drawable.getIntrinsicHeight()<=0?getHeight():drawable.getIntrinsicHeight();
            bitmap = Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_8888);
            Canvas bitmapCanvas=new Canvas(bitmap);
            drawable.setBounds(0,0,width,height);
            drawable.draw(bitmapCanvas);
        }

        //初始化BitmapShader，传入bitmap对象
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        float scale = 1.0f;
        if (bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
            float scaleWidth = getWidth() * 1.0f / bitmap.getWidth();
            float scaleHeight = getHeight() * 1.0f / bitmap.getHeight();
            // Uses the larger ratio so the image covers the whole view. A 100x50 bitmap in a
            // 200x200 view gives ratios 2 and 4, so scale 4 makes it 400x200, and only its
            // top-left 200x200 shows because no translation centres it.
            scale = Math.max(scaleWidth, scaleHeight);
        }
        matrix.setScale(scale, scale);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);

        RectF rect = new RectF(0, 0, getWidth(), getHeight());

        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }
}
