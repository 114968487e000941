/*
 * Keeps every text style setting in plain fields and pushes them all to the inner TextView in
 * apply(), which each setter calls after changing its field, so the view always reflects the whole
 * state. A subclassed TextView draws an outline pass under the normal text when a stroke width is
 * set. It also rebuilds the gradient shader whenever its size changes, because the shader's
 * coordinates come from the measured box. The radial angle and the length setters only rebuild the
 * shader and skip apply. copy() writes the fields of a new sticker directly and applies them once.
 */
package app.logo.editor.ui.handlers.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A text layer of the logo canvas: the text with its colour or gradient (linear, radial, sweep),
 * size, opacity, rotation, spacing, shadow, stroke, font, caps, bold, italic, underline,
 * alignment and a shape drawn around it. Gradient angles are codes 0 to 7, steps of 45 degrees.
 */
public class TextSticker extends BaseSticker {

    /**
     * PAD is the base padding in pixels on every side; it is also the corner radius of the rounded
     * frame and the offset given to a copy.
     */
    private static final int PAD = 16;

    public String text = "";
    public TextView textView;

    /**
     * sizeVal goes to setTextSize(float), so it is in sp. letterSpacing is in hundredths of an em
     * because apply divides it by 100 (10 gives 0.1 em). lineSpacing is extra pixels between
     * lines.
     */
    private int textColor = Color.BLACK, sizeVal = 40, letterSpacing, lineSpacing;
    /**
     * shadowRadius is in quarter pixels and strokeWidth in fifths of a pixel; strokeAlpha (0 to
     * 255) replaces the alpha of strokeColor when the outline is drawn.
     */
    private int shadowRadius, shadowDy, shadowColor = Color.DKGRAY, strokeWidth, strokeAlpha = 255, strokeColor = Color.BLACK;
    /**
     * gradientType 0 means the plain textColor, 1 linear, 2 radial, 3 sweep; the angle codes are
     * multiplied by 45 degrees.
     */
    private int gradientType, firstColor = Color.RED, secondColor = Color.BLUE, linearAngle, radialAngle;
    /**
     * A length of 0 counts as 1 for the linear and radial shaders; frameShape runs from 0 to 3 as
     * setShape describes.
     */
    private int linearHeight, radialHeight, sweepHeight, gravity = Gravity.CENTER_HORIZONTAL, frameShape;
    private boolean caps, bold, italic, underline;
    private Typeface typeface = Typeface.DEFAULT;

    public TextSticker(Context context) {
        super(context);
        textView = new TextView(context) {
            /** The outline goes under the fill and carries the shadow, so no shadow falls on it. */
            @Override
            protected void onDraw(Canvas canvas) {
                // drawStroke needs the text layout, so before one exists, or with no stroke, the
                // text is drawn the usual way.
                if (strokeWidth == 0 || getLayout() == null) {
                    super.onDraw(canvas);
                    return;
                }
                drawStroke(canvas);
                // The shadow is put back after the fill so the next outline pass draws it again.
                getPaint().clearShadowLayer();
                super.onDraw(canvas);
                getPaint().setShadowLayer(getShadowRadius(), getShadowDx(), getShadowDy(), getShadowColor());
            }

            @Override
            protected void onSizeChanged(int w, int h, int oldw, int oldh) {
                super.onSizeChanged(w, h, oldw, oldh);
                // The shader's points come from the box size, so a new size needs a new shader.
                updateGradient();
            }
        };
        textView.setPadding(PAD, PAD, PAD, PAD);
        addView(textView);
        // At construction the padding is already PAD and the shadow is 0, so apply computes pad =
        // 16 and grow = 0 and the sticker does not move.
        apply();
    }

    /** Draws the outline pass of the text layout. */
    private void drawStroke(Canvas canvas) {
        // The same paint draws the fill afterwards, so its shader and colour are saved here and
        // put back at the end.
        TextPaint paint = textView.getPaint();
        Shader shader = paint.getShader();
        int color = paint.getColor();
        // The shader is cleared so the outline is one solid colour, not the gradient.
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // For example, strokeWidth 50 gives a 10 px outline.
        paint.setStrokeWidth(strokeWidth / 5f);
        // The low 24 bits keep the outline's RGB and strokeAlpha becomes the alpha byte; 128 with
        // opaque black gives half-transparent black.
        paint.setColor((strokeAlpha << 24) | (strokeColor & 0xffffff));
        canvas.save();
        // The layout draws from its own origin, so the canvas is shifted by the same paddings
        // TextView uses for the fill; this keeps the outline under the letters.
        canvas.translate(textView.getCompoundPaddingLeft(), textView.getExtendedPaddingTop());
        textView.getLayout().draw(canvas);
        canvas.restore();
        // The paint is set back to fill, with the old shader and colour, before super.onDraw draws
        // the text body.
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(shader);
        paint.setColor(color);
    }

    /** Pushes every setting to the text view. */
    private void apply() {
        textView.setTextColor(textColor);
        textView.setTextSize(sizeVal);
        textView.setLetterSpacing(letterSpacing / 100f);
        textView.setLineSpacing(lineSpacing, 1f);
        // A shadow radius of 0 removes the shadow layer, so when there is only an offset the
        // radius is raised to 1 to keep the shadow visible. For example, shadowRadius 40 gives a
        // 10 px blur.
        textView.setShadowLayer(Math.max(shadowRadius / 4f, shadowDy != 0 ? 1 : 0), 0, shadowDy, shadowColor);
        // The box grows with the shadow so it is not cut off; the sticker moves back so the text stays put.
        int pad = PAD + shadowRadius / 2 + Math.abs(shadowDy), grow = pad - textView.getPaddingTop();
        textView.setPadding(pad, pad, pad, pad);
        // For example, shadowRadius 40 and shadowDy 6 give pad = 16 + 20 + 6 = 42; from padding
        // 16, grow is 26 and the sticker moves 26 px up and left.
        moveBy(-grow, -grow);
        // The style flags combine, so bold and italic together give BOLD_ITALIC.
        textView.setTypeface(typeface, (bold ? Typeface.BOLD : 0) | (italic ? Typeface.ITALIC : 0));
        textView.setAllCaps(caps);
        // Only the underline bit is changed; the other paint flags are kept.
        textView.setPaintFlags(underline ? textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG
                : textView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        textView.setGravity(gravity);
        GradientDrawable frame = null;
        // Shapes 1 and 2 are rectangles, 2 with PAD-rounded corners, and 3 is an oval. The 4 px
        // border takes the text colour, or the first gradient colour while a gradient is on.
        if (frameShape > 0) {
            frame = new GradientDrawable();
            frame.setShape(frameShape == 3 ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
            frame.setCornerRadius(frameShape == 2 ? PAD : 0);
            frame.setStroke(4, gradientType == 0 ? textColor : firstColor);
        }
        // With shape 0 the frame stays null, which removes any earlier background.
        textView.setBackground(frame);
        // This runs last because a non-null shader overrides the text colour set at the top of
        // apply.
        updateGradient();
    }

    public void setText(String newText) {
        text = newText;
        // The text field is what copy() reads to give the new sticker the same text.
        textView.setText(newText);
    }

    /** A plain colour replaces any gradient. */
    public void setTextColor(int color) {
        textColor = color;
        // Resetting gradientType makes updateGradient set a null shader, so the plain colour
        // shows.
        gradientType = 0;
        apply();
    }

    public int getTextSizeVal() {
        return sizeVal;
    }

    public void setTextSizeVal(int size) {
        sizeVal = size;
        apply();
    }

    public int getTextLetterSpacing() {
        return letterSpacing;
    }

    public void setTextLetterSpacing(int spacing) {
        letterSpacing = spacing;
        apply();
    }

    public int getTextLineSpacing() {
        return lineSpacing;
    }

    public void setTextLineSpacing(int spacing) {
        lineSpacing = spacing;
        apply();
    }

    /** Blur radius in quarter pixels (the bar's 0..100 is 0..25 px). */
    public int getShadowRadiusVal() {
        return shadowRadius;
    }

    public void setShadowRadiusVal(int radius) {
        shadowRadius = radius;
        apply();
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        apply();
    }

    /** Moves the shadow down by dy pixels (up when negative). */
    public void moveShadow(int dy) {
        // The offset adds up: two calls with 5 leave the shadow 10 px below.
        shadowDy += dy;
        apply();
    }

    /** Outline width in fifths of a pixel (the bar's 0..100 is 0..20 px). */
    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
        apply();
    }

    public int getStrokeAlpha() {
        return strokeAlpha;
    }

    public void setStrokeAlpha(int alpha) {
        strokeAlpha = alpha;
        apply();
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        apply();
    }

    public void setFont(String fileName) {
        // The font file is read from the fonts folder of the app's assets.
        typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fileName);
        apply();
    }

    public void toggleCaps() {
        caps = !caps;
        apply();
    }

    public void toggleBold() {
        bold = !bold;
        apply();
    }

    public void toggleItalic() {
        italic = !italic;
        apply();
    }

    public void toggleUnderline() {
        underline = !underline;
        apply();
    }

    /** gravity is Gravity.LEFT, CENTER_HORIZONTAL or RIGHT. */
    public void setAlignment(int newGravity) {
        gravity = newGravity;
        apply();
    }

    /** A frame drawn around the text, in place of the logo's clip: 0 none, 1 box, 2 rounded box, 3 oval. */
    @Override
    public void setShape(int shape) {
        frameShape = shape;
        apply();
    }

    /** A new sticker with this text and every setting, placed a little below and to the right. */
    public TextSticker copy() {
        // The new sticker's constructor has already applied the defaults; the fields are then
        // written directly, because each setter would run apply again.
        TextSticker t = new TextSticker(getContext());
        t.textColor = textColor; t.sizeVal = sizeVal;
        t.letterSpacing = letterSpacing; t.lineSpacing = lineSpacing; t.shadowRadius = shadowRadius;
        t.shadowDy = shadowDy; t.shadowColor = shadowColor; t.strokeWidth = strokeWidth; t.strokeAlpha = strokeAlpha;
        t.strokeColor = strokeColor; t.gradientType = gradientType; t.firstColor = firstColor; t.secondColor = secondColor;
        t.linearAngle = linearAngle; t.radialAngle = radialAngle; t.linearHeight = linearHeight;
        t.radialHeight = radialHeight; t.sweepHeight = sweepHeight; t.gravity = gravity; t.frameShape = frameShape;
        t.caps = caps; t.bold = bold; t.italic = italic; t.underline = underline; t.typeface = typeface;
        t.setText(text);
        // One apply pushes all the copied settings, including the padding for a copied shadow.
        t.apply();
        t.setAlphaVal(getAlphaVal());
        t.setZRotate(getZRotate());
        if (getLayoutParams() != null) {
            // The layout params are copied, not shared, so resizing one sticker does not resize
            // the other.
            t.setLayoutParams(new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams) getLayoutParams()));
        }
        // The copy sits PAD pixels (16) to the right of and below the original.
        t.setTranslationX(getTranslationX() + PAD);
        t.setTranslationY(getTranslationY() + PAD);
        return t;
    }

    // gradient

    public int getGradientType() {
        return gradientType;
    }

    public void setGradientType(int type) {
        gradientType = type;
        apply();
    }

    public int getGradientFirstColor() {
        return firstColor;
    }

    public void setGradientFirstColor(int color) {
        firstColor = color;
        apply();
    }

    public int getGradientSecondColor() {
        return secondColor;
    }

    public void setGradientSecondColor(int color) {
        secondColor = color;
        apply();
    }

    public int getLinearGradientAngle() {
        return linearAngle;
    }

    /** A new angle drops the stored length, so the next panel update seeds one for that angle. */
    public void setLinearGradientAngle(int angle) {
        // Calling this with the current angle keeps the stored length.
        if (angle != linearAngle) {
            linearAngle = angle;
            linearHeight = 0;
        }
    }

    public int getRadialGradientAngle() {
        return radialAngle;
    }

    public void setRadialGradientAngle(int angle) {
        radialAngle = angle;
        updateGradient();
    }

    public int getLinearGradientHeight() {
        return linearHeight;
    }

    public void setLinearGradientHeightInitial(int height) {
        linearHeight = height;
        updateGradient();
    }

    public int getRadialGradientHeight() {
        return radialHeight;
    }

    public void setRadialHeightInitial(int height) {
        radialHeight = height;
        updateGradient();
    }

    public int getSweepGradientHeight() {
        return sweepHeight;
    }

    public void setSweepHeightInitial(int height) {
        sweepHeight = height;
        updateGradient();
    }

    public int getTxtWidth() {
        // Before layout the width is 0, so the view is measured unconstrained (0 is an UNSPECIFIED
        // spec) to get its natural size.
        if (textView.getWidth() == 0) {
            textView.measure(0, 0);
            return textView.getMeasuredWidth();
        }
        return textView.getWidth();
    }

    public int getTxtHeight() {
        if (textView.getHeight() == 0) {
            textView.measure(0, 0);
            return textView.getMeasuredHeight();
        }
        return textView.getHeight();
    }

    /** The diagonal of the text box. */
    public int getTxtTriangleLine() {
        int w = getTxtWidth(), h = getTxtHeight();
        // For example, a 300 × 400 box gives 500.
        return (int) Math.sqrt(w * w + h * h);
    }

    /**
     * Builds the shader of the gradient type. Linear runs through the centre along the angle,
     * length pixels each way; radial rings of that radius spread from the edge point the angle
     * names; sweep turns around the middle column at that height.
     */
    public void updateGradient() {
        Shader shader = null;
        // The paint draws inside the padding, so the padding is taken off to move the centre into
        // text coordinates: a 200 px wide box with pad 16 gives cx = 84.
        int pad = textView.getPaddingTop();
        float cx = getTxtWidth() / 2f - pad, cy = getTxtHeight() / 2f - pad;
        int[] colors = {firstColor, secondColor};
        if (gradientType == 1) {
            // For example, code 2 is 90 degrees: cos is 0 and sin is 1, so the gradient runs
            // straight down from (cx, cy − length) to (cx, cy + length). The length is at least 1.
            double a = Math.toRadians(linearAngle * 45);
            float dx = (float) Math.cos(a) * Math.max(linearHeight, 1), dy = (float) Math.sin(a) * Math.max(linearHeight, 1);
            shader = new LinearGradient(cx - dx, cy - dy, cx + dx, cy + dy, colors, null, Shader.TileMode.CLAMP);
        } else if (gradientType == 2) {
            double a = Math.toRadians(radialAngle * 45);
            // The centre lies on the ellipse through the edges of the text area: code 0 puts it at
            // (2·cx, cy), the middle of the right edge. RadialGradient rejects a radius of 0 or
            // less, hence the floor of 1, and MIRROR repeats the rings back and forth.
            shader = new RadialGradient(cx + (float) Math.cos(a) * cx, cy + (float) Math.sin(a) * cy,
                    Math.max(radialHeight, 1), colors, null, Shader.TileMode.MIRROR);
        } else if (gradientType == 3) {
            // The first colour is repeated at the end so the sweep closes without a seam;
            // sweepHeight is measured in box pixels, so the padding is taken off.
            shader = new SweepGradient(cx, sweepHeight - pad, new int[]{firstColor, secondColor, firstColor}, null);
        }
        // For type 0 the shader is null and the plain text colour shows.
        textView.getPaint().setShader(shader);
        textView.invalidate();
    }
}
