/*
 * Draws a progress ring made of two concentric rims, a bar over each that sweeps clockwise from
 * the top by progressSweep degrees, a filled centre, and one or more lines of text centred in the
 * view. Sizes and colours come from ProgressWheel attributes and dimension resources at
 * construction. onMeasure makes the view square, and onSizeChanged then computes the ring
 * rectangles and paints, so both must run before onDraw gives a correct picture. setProgress
 * requests a redraw, while setText and setTextSize only change fields.
 */
package com.synovia.creatorlitepro.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.synovia.creatorlitepro.R;

/**
 *  Circular progress ring with centered text.
 */

public class ProgressView extends View {
    
    /**
     * Holds the size from the last onSizeChanged; layoutCircles reads these fields, not the
     * measured size.
     */
    public int     viewHeight          = 0;
    public int     viewWidth           = 0;
    
    public float   barLength           = 60.0f;
    public float   barWidth            = 35.0f;
    public float   rimWidth            = 35.0f;
    public float   textSize            = 120.0f;
    public float   progressAngle       = 0.0f;
    
    /**
     * Insets of the centred square from each edge, returned by the getPadding overrides; they are
     * 0 until the first size change.
     */
    public int     circleTop           = 0;
    public int     circleBottom        = 0;
    public int     circleLeft          = 0;
    public int     circleRight         = 0;
    
    public int     barColor            = 0xFFF9A825;
    public int     barColorSecondary   = 0xFFFBC02D;
    public int     wheelColor          = 0xFF7CB342;
    public int     wheelColorSecondary = 0xFF8BC34A;
    public int     contourColor        = 0xFF7CB342;
    public int     contourColorSecondary = 0xFF8BC34A;
    public int     centerColor         = 0xFFFFFFFF;
    public int     rimColor            = 0xAADDDDDD;
    public int     textColor           = 0xFF000000;
    
    public Paint   barPaint            = new Paint();
    public Paint   barPaintSecondary   = new Paint();
    public Paint   wheelPaint          = new Paint();
    public Paint   wheelPaintSecondary = new Paint();
    public Paint   contourPaint        = new Paint();
    public Paint   fillPaint           = new Paint();
    public Paint   rimPaint            = new Paint();
    public Paint   textPaint           = new Paint();
    
    public RectF   circleRect          = new RectF();
    public RectF   outerRect           = new RectF();
    
    public float   progressSweep       = 0.0f;
    public String  text                = "";
    public String[] textLines          = new String[]{};
    
    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        // Runs first, so the dimension resources and the fixed text and size set below override
        // the matching XML attributes.
        readAttributes(
                context.obtainStyledAttributes(attrs, R.styleable.ProgressWheel));
        
        barLength = context.getResources().getDimension(R.dimen.barLength);
        barWidth = context.getResources().getDimension(R.dimen.barWidth);
        rimWidth = context.getResources().getDimension(R.dimen.rimWidth);
        textSize = context.getResources().getDimension(R.dimen.textSize);
        
        setText("15");
        setTextSize(50);
    }
    
    /**
     * Because these return the circle insets, any caller of getPadding*, onMeasure included, sees
     * these values rather than the padding set on the view.
     */
    @Override
    public int getPaddingBottom() {
        return circleBottom;
    }
    
    @Override
    public int getPaddingLeft() {
        return circleLeft;
    }
    
    @Override
    public int getPaddingRight() {
        return circleRight;
    }
    
    @Override
    public int getPaddingTop() {
        return circleTop;
    }
    
    public int     spinSpeed           = 10 ;
    public float   contourWidth        = 2;
    
    public final void layoutCircles() {
        // Centres a square in the view. For 400x300, min is 300 and xPad is 100, so 50 is added to
        // the view's own left and right padding and 0 to top and bottom. The overridden getters
        // return the last insets, so the real padding is read from super.
        int min = Math.min(viewWidth, viewHeight);
        int xPad = (viewWidth - min);
        int yPad = (viewHeight - min);
        
        circleTop = super.getPaddingTop() + yPad/2;
        circleBottom = super.getPaddingBottom() + yPad/2;
        
        circleLeft = super.getPaddingLeft() + xPad/2;
        circleRight = super.getPaddingRight() + xPad/2;
        
        // The inner ring sits two bar widths inside the square, and the outer ring one bar width
        // outside the inner. For a 300x300 view with no padding and barWidth 10, circleRect runs
        // from 20,20 to 280,280 and outerRect from 10,10 to 290,290.
        circleRect = new RectF(
                circleLeft + barWidth*2,
                circleTop + barWidth*2,
                getWidth() - circleRight - barWidth*2,
                getHeight() - circleBottom - barWidth*2
        );
        
        outerRect = new RectF(
                circleRect.left - barWidth,
                circleRect.top - barWidth,
                circleRect.right + barWidth,
                circleRect.bottom + barWidth);
    }
    
    public final void readAttributes(TypedArray attributes) {
        // Indices are positions within R.styleable.ProgressWheel. The int casts drop fractional
        // pixels.
        barWidth = (int) attributes.getDimension(2, barWidth);
        rimWidth = (int) attributes.getDimension(9, rimWidth);
        contourWidth = (int) attributes.getDimension(10, contourWidth);
        barLength = (int) attributes.getDimension(1, barLength);
        spinSpeed = attributes.getInteger(6, spinSpeed);
        // A negative speed falls back to the default of 10.
        if (spinSpeed < 0) {
            spinSpeed = 10;
        }
        // Text is only replaced when the attribute is present; otherwise the empty default stays.
        if (attributes.hasValue(11)) {
            setText(attributes.getString(11));
        }
        barColor = attributes.getColor(0, barColor);
        barColorSecondary = attributes.getColor(4, barColorSecondary);
        wheelColor = attributes.getColor(0, wheelColor);
        wheelColorSecondary = attributes.getColor(0, wheelColorSecondary);
        contourColor = attributes.getColor(0, contourColor);
        contourColorSecondary = attributes.getColor(0, contourColorSecondary);
        textColor = attributes.getColor(12, textColor);
        rimColor = attributes.getColor(8, rimColor);
        centerColor = attributes.getColor(3, centerColor);
        textSize = (int) attributes.getDimension(13, textSize);
        progressAngle = attributes.getDimension(5, progressAngle);
        // The array is recycled here, so the caller must not read from it afterwards.
        attributes.recycle();
    }
    
    /**
     * Copies the current colours and widths into the paints, so later changes to those fields take
     * effect only when this runs again, which happens on each size change. textSize is the
     * exception, since setTextSize updates textPaint directly.
     */
    public final void setupPaints() {
        barPaint.setColor(barColor);
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(barWidth);
        
        barPaintSecondary.setColor(barColorSecondary);
        barPaintSecondary.setAntiAlias(true);
        barPaintSecondary.setStyle(Paint.Style.STROKE);
        barPaintSecondary.setStrokeWidth(barWidth);
    
        wheelPaint.setColor(wheelColor);
        wheelPaint.setAntiAlias(true);
        wheelPaint.setStyle(Paint.Style.STROKE);
        wheelPaint.setStrokeWidth(barWidth);
    
        wheelPaintSecondary.setColor(wheelColorSecondary);
        wheelPaintSecondary.setAntiAlias(true);
        wheelPaintSecondary.setStyle(Paint.Style.STROKE);
        wheelPaintSecondary.setStrokeWidth(barWidth);
        
        contourPaint.setColor(contourColor);
        contourPaint.setAntiAlias(true);
        contourPaint.setStyle(Paint.Style.STROKE);
        contourPaint.setStrokeWidth(barWidth);
        
        rimPaint.setColor(rimColor);
        rimPaint.setAntiAlias(true);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(rimWidth);

        fillPaint.setColor(centerColor);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        
        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A 360 degree sweep from any start draws a full circle; here it is the background rim
        // under each bar.
        canvas.drawArc(circleRect,360 ,360, false, rimPaint);
        canvas.drawArc(outerRect, 360, 360, false, rimPaint);
        // -90 is the top of the circle and positive sweeps run clockwise, so setProgress(90) fills
        // the quarter from twelve to three o'clock.
        canvas.drawArc(circleRect, -90, progressSweep, false, barPaint);
        canvas.drawArc(outerRect, -90, progressSweep, false, barPaintSecondary);
        // Drawn last with a fill style, this disc covers the inside of circleRect, including the
        // inner half of the strokes drawn on it.
        canvas.drawArc(circleRect, 360, 360, false, fillPaint);
        
        // Puts the middle of the lines at the view centre. With ascent -40 and descent 10, height
        // is 50 and a single line's baseline sits 25 - 10 = 15 px below centre; each further line
        // moves the first up by half a line and goes one line height below the one before.
        float textHeight = textPaint.descent() - textPaint.ascent();
        // For two lines with the numbers above, 25 - 10 - 25 = -10, so the first baseline is 10 px
        // above centre and the second 40 px below.
        float verticalTextOffset = (textHeight / 2) - textPaint.descent() - (textLines.length - 1) * textHeight / 2;
        
        for(String line : textLines) {
            // Each line is centred on its own width.
            float horizontalTextOffset = textPaint.measureText(line) / 2;
            canvas.drawText(line, this.getWidth()/2 - horizontalTextOffset,
                    this.getHeight()/2 + verticalTextOffset, textPaint);
            verticalTextOffset += textHeight;
        }
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight();

        int widthWithoutPadding = viewWidth - getPaddingLeft() - getPaddingRight();
        int heightWithoutPadding = viewHeight - getPaddingTop() - getPaddingBottom();

        int size = 0;

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        // When either side is unbounded the larger padded side wins; otherwise the smaller one
        // does, so the view fits. A 400x300 exact spec with no insets gives size 300 and a 300x300
        // view.
        if((heightMode == MeasureSpec.UNSPECIFIED) || (widthMode == MeasureSpec.UNSPECIFIED)) {
            size = Math.max(heightWithoutPadding, widthWithoutPadding);
        } else {
            if(widthWithoutPadding > heightWithoutPadding) {
                size = heightWithoutPadding;
            } else {
                size = widthWithoutPadding;
            }
        }
        viewWidth = size + getPaddingLeft() + getPaddingRight();
        viewHeight = size + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(viewWidth, viewHeight);
    }
    
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        
        viewWidth = w;
        viewHeight = h;

        layoutCircles();
        setupPaints();
        invalidate();
    }
    
    /**
     * i is a sweep in degrees, where 0 is empty and 360 a full ring. postInvalidate lets this be
     * called from any thread.
     */
    public void setProgress(int i) {
        progressSweep = i;
        postInvalidate();
    }
    
    public void setText(String s) {
        text = s;
        // split drops trailing empty strings, so "a\n" gives one line, while "" gives one empty
        // line. No redraw is requested.
        textLines = text.split("\n");
    }
    
    public void setTextSize(int s) {
        // Takes pixels and overrides the textSize dimension; like setText, it does not redraw.
        textSize = s;
        if(textPaint != null) {
            textPaint.setTextSize(textSize);
        }
    }
}
