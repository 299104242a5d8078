package com.lorlebex.pixometer.ui.meters.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lorlebex.pixometer.R;
import com.lorlebex.tools.Utils;

import java.util.Arrays;

/**
 * Draws a row of digit cells, the integer part and then the fraction part, with a decimal
 * separator between them. Cells are textSize wide and start offset (1.1 × textSize) apart, so a
 * 10% gap separates neighbours.
 */
public class MeterView extends View {
    private static final float HEIGHT_STRETCH = 1.3f;
    private static final float DEFAULT_TEXT_SIZE = 20;
    private static int[] DEFAULT_ATTRS = {android.R.attr.background};

    static {
        // obtainStyledAttributes expects its attribute array sorted ascending, and setStyle finds
        // the background index with binarySearch, which also needs the sort.
        Arrays.sort(DEFAULT_ATTRS);
    }

    private String integer = "";
    private String fraction = "";

    private float textSize;
    private float offset;
    private float heightAdjustment = 1f;

    private int maxWidth;

    private int integerColor;
    private int integerBorder;
    private int integerBackground;
    private int fractionColor;
    private int fractionBorder;
    private int fractionBackground;
    private int separatorColor;

    private Paint paintInteger;
    private Paint paintSeparator;
    private Paint paintIntegerBorder;
    private Paint paintIntegerBackground;
    private Paint paintFraction;
    private Paint paintFractionBorder;
    private Paint paintFractionBackground;

    public MeterView(Context context) {
        // All sizes stay 0 until setTextSize is called, so nothing visible is drawn before then.
        super(context);
        init();
    }

    public MeterView(Context context, AttributeSet attr) {
        super(context, attr);
        // Only the layout attributes are read here; the view background comes from a style only
        // through setStyle(int).
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attr,
                R.styleable.MeterView, 0, 0);
        setStyle(typedArray);
    }

    public void setStyle(int appearanceId) {
        // The appearance style supplies both the MeterView attributes and the view background.
        setStyle(getContext().getTheme().obtainStyledAttributes(appearanceId,
                R.styleable.MeterView), getContext().getTheme().obtainStyledAttributes(appearanceId,
                DEFAULT_ATTRS));
    }

    private void setStyle(TypedArray customAttributes) {
        setStyle(customAttributes, null);
    }

    private void setStyle(TypedArray tArray, TypedArray dArray) {
        try {
            if (dArray != null) {
                setBackground(dArray.getDrawable(Arrays.binarySearch(DEFAULT_ATTRS,
                        android.R.attr.background)));
            }

            // A style without digits keeps the current ones; null is mapped to an empty string so
            // onDraw and onMeasure can use length().
            if (tArray.getString(R.styleable.MeterView_integer) != null) {
                integer = tArray.getString(R.styleable.MeterView_integer);
            }
            if (integer == null) {
                integer = "";
            }
            // A colour of 0 turns that layer off: onDraw skips text, border or background whose
            // colour is 0.
            integerColor = tArray.getColor(R.styleable.MeterView_integerColor, 0);
            integerBorder = tArray.getColor(R.styleable.MeterView_integerBorder, 0);
            integerBackground = tArray.getColor(R.styleable.MeterView_integerBackground, 0);
            if (tArray.getString(R.styleable.MeterView_fraction) != null) {
                fraction = tArray.getString(R.styleable.MeterView_fraction);
            }
            if (fraction == null) {
                fraction = "";
            }
            fractionColor = tArray.getColor(R.styleable.MeterView_fractionColor, 0);
            fractionBorder = tArray.getColor(R.styleable.MeterView_fractionBorder, 0);
            fractionBackground = tArray.getColor(R.styleable.MeterView_fractionBackground, 0);
            separatorColor = tArray.getColor(R.styleable.MeterView_separatorColor, 0);
            // textSize changes only when the style sets it; otherwise the previous size, or 0 on a
            // new view, stays.
            if (tArray.getString(R.styleable.MeterView_textSize) != null) {
                textSize = tArray.getDimension(R.styleable.MeterView_textSize, DEFAULT_TEXT_SIZE);
            }

            // Paints must be rebuilt after the colours and size change, or drawing keeps the old
            // values.
            init();
        } finally {
            // The attribute array is recycled even when reading it throws.
            tArray.recycle();
        }
    }

    private float getAdjustedTextSize() {
        return textSize * heightAdjustment;
    }

    private void init() {
        // offset uses the unscaled size; heightAdjustment is applied at draw time, so the spacing
        // shrinks with the cells.
        offset = textSize * 1.1f;

        paintInteger = new Paint();
        paintInteger.setColor(integerColor);
        paintInteger.setTextSize(getAdjustedTextSize());
        paintInteger.setStyle(Paint.Style.FILL);

        paintSeparator = new Paint(paintInteger);
        paintSeparator.setColor(separatorColor);

        paintIntegerBorder = new Paint();
        paintIntegerBorder.setColor(integerBorder);
        // No stroke width is set, so borders are drawn as hairlines.
        paintIntegerBorder.setStyle(Paint.Style.STROKE);

        paintIntegerBackground = new Paint();
        paintIntegerBackground.setColor(integerBackground);
        paintIntegerBackground.setStyle(Paint.Style.FILL);

        paintFraction = new Paint();
        paintFraction.setColor(fractionColor);
        paintFraction.setTextSize(getAdjustedTextSize());
        paintFraction.setStyle(Paint.Style.FILL);

        paintFractionBorder = new Paint();
        paintFractionBorder.setColor(fractionBorder);
        paintFractionBorder.setStyle(Paint.Style.STROKE);

        paintFractionBackground = new Paint();
        paintFractionBackground.setColor(fractionBackground);
        paintFractionBackground.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Centres the shrunken cells vertically in the unshrunk height. Example: textSize 40 and
        // heightAdjustment 0.5 give a full height of 52 and a cell height of 26, so top is 13 and
        // bottom is 39.
        float top = (textSize * HEIGHT_STRETCH - getAdjustedTextSize() * HEIGHT_STRETCH) / 2;
        float bottom = textSize * HEIGHT_STRETCH - (top);

        // draw the integer digits
        for (int i = 0; i < integer.length(); i++) {
            float left = offset * heightAdjustment * i; // note the offset for every char (looks like a monospace font)
            float right = getAdjustedTextSize() + offset * heightAdjustment * i;
            if (integerBackground != 0)
                canvas.drawRect(left, top, right, bottom, paintIntegerBackground); // draw background
            if (integerBorder != 0)
                canvas.drawRect(left, top, right, bottom, paintIntegerBorder); // draw border
            if (integerColor != 0)
                canvas.drawText(integer, i, i + 1, left + getCharPosition(paintInteger, integer, i), // += compensation for font differences
                        top + getAdjustedTextSize(), paintInteger); // draw text
        }

        // draw the fraction digits
        for (int i = 0; i < fraction.length(); i++) {
            // Fraction cells continue the index after the last integer cell.
            float left = offset * heightAdjustment * (i + integer.length());
            float right = getAdjustedTextSize() + offset * heightAdjustment * (i + integer.length());
            if (fractionBackground != 0)
                canvas.drawRect(left, top, right, bottom, paintFractionBackground); // draw background
            if (fractionBorder != 0)
                canvas.drawRect(left, top, right, bottom, paintFractionBorder); // draw border
            if (fractionColor != 0)
                canvas.drawText(fraction, i, i + 1, left + getCharPosition(paintFraction, fraction, i),
                        top + getAdjustedTextSize(), paintFraction); // draw text
        }

        // draw the separator
        if (separatorColor != 0 && fraction.length() > 0) {
            // Drawn only when a separator colour is set and there is a fraction part. It is
            // centred half a step before the first fraction cell, over the gap between the two
            // parts.
            String sep = String.valueOf(Utils.DecimalSeparatorGetter.getDecimalSeparator());
            canvas.drawText(sep, offset * heightAdjustment * (integer.length() - .5f) + getCharPosition(paintFraction, sep, 0),
                    top + getAdjustedTextSize(), paintSeparator); // draw text
        }
    }

    private float getCharPosition(Paint paint, String text, int index) {
        // Left inset that centres one glyph in a cell. Example: a 40 px cell and a 22 px glyph
        // give 9.
        return getAdjustedTextSize() / 2 - paint.measureText(text, index, index + 1) / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int desiredWidth = 0;
        int desiredHeight = 0;
        // Width covers n cells at offset spacing, minus the trailing gap, plus 1 for rounding.
        // Example: textSize 40 and 5 digits give 44 × 5 − 4 + 1 = 217. Height is 1.3 × textSize +
        // 1, so 53 here. With no digits the view asks for 0 × 0.
        if (integer.length() + fraction.length() > 0) {
            desiredWidth = (int) (offset * integer.length() + offset * fraction.length() - textSize * 0.1f) + 1;
            desiredHeight = (int) (textSize * HEIGHT_STRETCH + 1);
        }

        int width;
        int height;

        //Measure Width
        if (widthMode == MeasureSpec.EXACTLY) {
            //Must be this size
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            width = Math.min(desiredWidth, widthSize);
        } else {
            //Be whatever you want
            width = desiredWidth;
        }

        //Measure Height
        if (heightMode == MeasureSpec.EXACTLY) {
            //Must be this size
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            height = Math.min(desiredHeight, heightSize);
        } else {
            //Be whatever you want
            height = desiredHeight;
        }

        // Must run before setMeasuredDimension; it may rebuild the paints with a new scale for the
        // next draw.
        calculateHeightAdjustment(widthMode, width, desiredWidth);

        setMeasuredDimension(width, height);
    }

    private void calculateHeightAdjustment(int widthMode, int width, int desiredWidth) {
        // Only an exact width can force scaling. maxWidth keeps the largest exact width seen and
        // never shrinks.
        if (widthMode == MeasureSpec.EXACTLY) {
            if (desiredWidth > maxWidth) {
                if (width > maxWidth) {
                    maxWidth = width;
                }
                desiredWidth = desiredWidth > 0 ? desiredWidth : maxWidth;

                // The scale is the ratio of available to needed width, kept within 0.5 to 1.
                // Example: maxWidth 150 and desiredWidth 217 give about 0.69.
                float newHeightAdjustment = Math.max(0.5f, Math.min(1f, ((float) maxWidth / desiredWidth)));
                // Paints are rebuilt only when the factor changes, so repeated measure passes cost
                // nothing extra.
                if (newHeightAdjustment != heightAdjustment) {
                    heightAdjustment = newHeightAdjustment;
                    init();
                }
            } else if (heightAdjustment != 1f) {
                heightAdjustment = 1f;
                init();
            }
        }
    }

    /**
     * Returns the current integer part of the meter
     *
     * @return The integer part of the meter
     */
    public String getInteger() {
        return integer;
    }

    /**
     * Sets the integer part of the meter
     *
     * @param integer The integer part of the new meter
     */
    public void setInteger(String integer) {
        this.integer = integer;

        if (integer == null) {
            this.integer = "";
        }

        // requestLayout is needed as well as invalidate because the measured width depends on the
        // digit count.
        invalidate();
        requestLayout();
    }

    /**
     * Sets the integer part of the meter by number of digits
     *
     * @param digits The number of digits the integer part has
     */
    public void setInteger(int digits) {
        StringBuilder tempString = new StringBuilder();
        // Placeholder digits count 1 to 9 and then wrap to 0. For example, 3 gives "123" and 12
        // gives "123456789012"; 0 or less gives an empty part.
        for (int i = 1; i <= digits; i++) {
            tempString.append(i % 10);
        }
        setInteger(tempString.toString());
    }

    /**
     * Returns the current fraction part of the meter
     *
     * @return The fraction part of the meter
     */
    public String getFraction() {
        return fraction;
    }

    /**
     * Sets the fraction part of the meter
     *
     * @param fraction The fraction part of the new meter
     */
    public void setFraction(String fraction) {
        this.fraction = fraction;

        if (fraction == null) {
            this.fraction = "";
        }

        invalidate();
        requestLayout();
    }

    /**
     * Sets the fraction part of the meter by number of digits
     *
     * @param digits The number of digits the fraction part has
     */
    public void setFraction(int digits) {
        // Call after setInteger: the numbering continues from the integer length. For example, an
        // integer part "123" and 2 digits give "45".
        StringBuilder tempString = new StringBuilder();
        // we offset the fraction numbering depending on the length of the integer part
        for (int i = integer.length() + 1; i <= integer.length() + digits; i++) {
            tempString.append(i % 10);
        }
        setFraction(tempString.toString());
    }

    /**
     * Gets the color for the integer part of the meter
     *
     * @return The color of the integer part of the meter
     */
    public int getIntegerColor() {
        return integerColor;
    }

    /**
     * Sets the color for the integer part of the meter
     *
     * @param integerColor The color of the integer part of the meter
     */
    public void setIntegerColor(int integerColor) {
        this.integerColor = integerColor;
        // Paints keep their colour, so each colour setter rebuilds them; passing 0 hides that
        // layer.
        init();
        invalidate();
    }

    /**
     * Gets the border color for the integer part of the meter
     *
     * @return The border color of the integer part of the meter
     */
    public int getIntegerBorder() {
        return integerBorder;
    }

    /**
     * Sets the border color for the integer part of the meter
     *
     * @param integerBorder The border color of the integer part of the meter
     */
    public void setIntegerBorder(int integerBorder) {
        this.integerBorder = integerBorder;
        init();
        invalidate();
    }

    /**
     * Gets the background color for the integer part of the meter
     *
     * @return The background color of the integer part of the meter
     */
    public int getIntegerBackground() {
        return integerBackground;
    }

    /**
     * Sets the background color for the integer part of the meter
     *
     * @param integerBackground The background color of the integer part of the meter
     */
    public void setIntegerBackground(int integerBackground) {
        this.integerBackground = integerBackground;
        init();
        invalidate();
    }

    /**
     * Gets the text color for the fraction part of the meter
     *
     * @return The color of the fraction part of the meter
     */
    public int getFractionColor() {
        return fractionColor;
    }

    /**
     * Sets the text color for the fraction part of the meter
     *
     * @param fractionColor The color of the fraction part of the meter
     */
    public void setFractionColor(int fractionColor) {
        this.fractionColor = fractionColor;
        init();
        invalidate();
    }

    /**
     * Gets the border color for the fraction part of the meter
     *
     * @return The border color of the fraction part of the meter
     */
    public int getFractionBorder() {
        return fractionBorder;
    }

    /**
     * Sets the border color for the fraction part of the meter
     *
     * @param fractionBorder The border color of the fraction part of the meter
     */
    public void setFractionBorder(int fractionBorder) {
        this.fractionBorder = fractionBorder;
        init();
        invalidate();
    }

    /**
     * Gets the background color for the fraction part of the meter
     *
     * @return The background color of the fraction part of the meter
     */
    public int getFractionBackground() {
        return fractionBackground;
    }

    /**
     * Sets the background color for the fraction part of the meter
     *
     * @param fractionBackground The background color of the fraction part of the meter
     */
    public void setFractionBackground(int fractionBackground) {
        this.fractionBackground = fractionBackground;
        init();
        invalidate();
    }

    /**
     * Gets the text size of the meter digits
     *
     * @return The text size of the meter digits
     */
    public float getTextSize() {
        return textSize;
    }

    /**
     * Sets the text size of the meter digits
     *
     * @param textSize The text size of the meter digits
     */
    public void setTextSize(float textSize) {
        //Get the screen's density scale
        final float scale = getContext().getResources().getDisplayMetrics().density;
        //Convert the dps to pixels, based on density scale
        this.textSize = textSize * scale;
        init();
        invalidate();
        requestLayout();
    }
}
