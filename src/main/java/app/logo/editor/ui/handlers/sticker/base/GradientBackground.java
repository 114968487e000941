/*
 * Fills its bounds with a two-colour gradient. Callers set the public fields and then must call
 * updateGradient to rebuild the shader, because draw uses only what the paint already holds. Until
 * a shader exists, or with type 0, draw paints nothing and what lies beneath shows through. The
 * shader's centre comes from width and height, not from the bounds.
 */
package app.logo.editor.ui.handlers.sticker.base;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;

/**
 * The canvas background gradient of a width × height layer: type 1 linear, 2 radial, 3 sweep, in
 * two colours. Angles are codes 0 to 7 (steps of 45 degrees); the linear length is the colour
 * band's length, the radial one the width of a ring, the sweep one the centre's height.
 */
public class GradientBackground extends Drawable {
    public final int width, height;
    public int type, firstColor = Color.RED, secondColor = Color.BLUE;
    public int linearAngle, linearHeight, radialAngle, radialHeight, sweepHeight;
    private final Paint paint = new Paint();

    public GradientBackground(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Rebuilds the gradient from the fields and redraws. */
    public void updateGradient() {
        float cx = width / 2f, cy = height / 2f;
        // A single angle is computed: linearAngle for type 1, otherwise radialAngle. The code is
        // multiplied by π/4, so 3 gives 135 degrees.
        double angle = (type == 1 ? linearAngle : radialAngle) * Math.PI / 4;
        float dx = (float) Math.cos(angle), dy = (float) Math.sin(angle);
        Shader shader = null;
        if (type == 1) {
            // The band is centred, half of it on each side; for example, length 200 at angle 0
            // runs from cx − 100 to cx + 100, and the end colours clamp beyond that.
            float half = Math.max(1, linearHeight) / 2f;
            shader = new LinearGradient(cx - dx * half, cy - dy * half, cx + dx * half, cy + dy * half,
                    firstColor, secondColor, Shader.TileMode.CLAMP);
        } else if (type == 2) {
            // The centre sits halfway from the middle toward the edge the angle names.
            // RadialGradient rejects a radius of 0 or less, hence the floor of 1, and MIRROR
            // alternates the rings.
            shader = new RadialGradient(cx + dx * cx / 2, cy + dy * cy / 2, Math.max(1, radialHeight),
                    firstColor, secondColor, Shader.TileMode.MIRROR);
        } else if (type == 3) {
            // sweepHeight is an absolute pixel height from the top of the layer.
            shader = new SweepGradient(cx, sweepHeight, firstColor, secondColor);
        }
        paint.setShader(shader);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (paint.getShader() != null) {
            // The shader is in layer pixels, so bounds of another size show the gradient unscaled.
            canvas.drawRect(getBounds(), paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
