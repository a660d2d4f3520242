/*
 * Draws a ring or partial ring for the remaining credit, with two lines of text inside. Each
 * setter stores its value and calls invalidate, so the next onDraw uses it; setters can be called
 * in any order.
 */
package ir.cydaro.partakcustomerGolestan.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import ir.cydaro.partakcustomerGolestan.R;

/**
 * The dashboard's credit ring: an arc of arcAngle degrees, the progress percentage of it drawn in
 * the success colour, and the remaining volume (hajm) and days (rooz) written inside.
 */
public class ArcProgress extends View
{

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final int progressColor;
    /**
     * 360 draws a full ring; smaller values leave a gap at the bottom.
     */
    private float arcAngle = 360;
    private float strokeWidth = 20;
    /**
     * Read as a percentage of arcAngle.
     */
    private int progress;
    private String hajm = "";
    private String rooz = "";

    public ArcProgress(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        paint.setTypeface(Typeface.createFromAsset(context.getAssets(), "BYekan.ttf"));
        paint.setTextAlign(Paint.Align.CENTER);
        progressColor = getResources().getColor(R.color.d_success);
    }

    public void setArcAngle(float arcAngle)
    {
        this.arcAngle = arcAngle;
        invalidate();
    }

    public void setStrokeWidth(float strokeWidth)
    {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    public void setProgress(int progress)
    {
        this.progress = progress;
        invalidate();
    }

    public void setHajm(String hajm)
    {
        this.hajm = hajm;
        invalidate();
    }

    public void setRooz(String rooz)
    {
        this.rooz = rooz;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        float half = strokeWidth / 2;
        // Insets the oval by half the stroke so the stroke stays inside the view: width 200 with
        // stroke 20 gives an oval from 10 to 190.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        // The arc is centred on the top of the ring, so a partial arc opens at the bottom.
        float start = 270 - arcAngle / 2;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.LTGRAY);
        // Grey track over the whole arc first, so the coloured part drawn next lies on top of it.
        canvas.drawArc(oval, start, arcAngle, false, paint);
        paint.setColor(progressColor);
        // Float arithmetic since arcAngle is float: arcAngle 240 and progress 51 sweep 122.4
        // degrees from the same start.
        canvas.drawArc(oval, start, arcAngle * progress / 100, false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        // Text scales with the view: height 300 gives size 30.
        paint.setTextSize(getHeight() / 10f);
        canvas.drawText(hajm, getWidth() / 2f, getHeight() / 2f, paint);
        // rooz's baseline sits 1.5 text heights below hajm's: 45 px at size 30.
        canvas.drawText(rooz, getWidth() / 2f, getHeight() / 2f + paint.getTextSize() * 1.5f, paint);
    }
}
