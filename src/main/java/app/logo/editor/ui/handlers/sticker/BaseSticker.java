/*
 * Extends StickerView with state that the panels and the layer list change: a lock flag read by
 * canMove, an opacity on the first child, a rotation on the whole view and a clip shape. drawChild
 * clips each child to the path that shapePath builds from that child's own bounds; the shape
 * thumbnails call the same method. remove unhooks the sticker from the selection, then from the
 * parallel lists, then from the canvas.
 */
package app.logo.editor.ui.handlers.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import app.logo.editor.ui.handlers.sticker.base.StickerView;

import com.galvedex.logo.maker.free.LogoActivity;

/**
 * A sticker that is also a layer of LogoActivity: it can be locked (no move, no delete), removed
 * with its layer entry, and clipped to a shape.
 */
public class BaseSticker extends StickerView {
    /** Shapes: 0 none, 1 circle, 2 rounded square, 3 diamond, 4 triangle. */
    public static final int SHAPE_COUNT = 5;
    /**
     * Flipped directly by LayerAdapter's Lock button and read here only by canMove.
     */
    public boolean locked;
    /**
     * The shape number as last set, unvalidated. Values outside 1 to 4 draw unclipped.
     */
    protected int shape;
    private int alphaVal = 255, zRotate;

    public BaseSticker(Context context) {
        super(context);
    }

    @Override
    protected boolean canMove() {
        return !locked;
    }

    /** Takes the sticker off the canvas and out of both layer lists, clearing it if selected. */
    public void remove() {
        // The sticker's context must be the LogoActivity, or the cast throws ClassCastException.
        LogoActivity activity = (LogoActivity) getContext();
        if (activity.currentSticker == this) {
            // The selection is cleared first, so currentSticker never points at a removed sticker.
            activity.clearSelection();
        }
        // The same index comes out of both lists to keep them aligned. An index of -1 means the
        // sticker is not listed, and only the view is removed.
        int index = activity.stickerViews.indexOf(this);
        if (index >= 0) {
            activity.stickerViews.remove(index);
            activity.layerIds.remove(index);
            activity.layerAdapter.notifyDataSetChanged();
        }
        activity.canvasView.removeView(this);
    }

    /** Opacity 0..255 of the content (the first child). */
    public int getAlphaVal() {
        return alphaVal;
    }

    public void setAlphaVal(int alpha) {
        alphaVal = alpha;
        // Needs at least one child, and only that child fades, e.g. 51 gives alpha 0.2.
        getChildAt(0).setAlpha(alpha / 255f);
    }

    /** Rotation of the whole sticker in degrees. */
    public int getZRotate() {
        return zRotate;
    }

    public void setZRotate(int degrees) {
        zRotate = degrees;
        setRotation(degrees);
    }

    /** Clips the content to one of the shapes (see SHAPE_COUNT); 0 removes the clip. */
    public void setShape(int shape) {
        this.shape = shape;
        // invalidate makes drawChild run again with the new shape.
        invalidate();
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // The box is the child's bounds in this view's coordinates, so the clip follows the child,
        // not the whole sticker.
        Path path = shapePath(shape, new RectF(child.getLeft(), child.getTop(), child.getRight(), child.getBottom()));
        if (path == null) {
            return super.drawChild(canvas, child, drawingTime);
        }
        // save and restore confine the clip to this child's drawing.
        canvas.save();
        canvas.clipPath(path);
        boolean result = super.drawChild(canvas, child, drawingTime);
        canvas.restore();
        return result;
    }

    /** The outline of a shape in the given box, or null for shape 0 (none). */
    public static Path shapePath(int shape, RectF r) {
        Path path = new Path();
        switch (shape) {
            case 1:
                path.addOval(r, Path.Direction.CW);
                break;
            case 2:
                // The corner radius is a fifth of the shorter side, so a 100x60 box gets radius
                // 12.
                float radius = Math.min(r.width(), r.height()) / 5;
                path.addRoundRect(r, radius, radius, Path.Direction.CW);
                break;
            case 3:
                // The diamond joins the top, right, bottom and left midpoints of the box in turn.
                path.moveTo(r.centerX(), r.top);
                path.lineTo(r.right, r.centerY());
                path.lineTo(r.centerX(), r.bottom);
                path.lineTo(r.left, r.centerY());
                path.close();
                break;
            case 4:
                path.moveTo(r.centerX(), r.top);
                path.lineTo(r.right, r.bottom);
                path.lineTo(r.left, r.bottom);
                path.close();
                break;
            default:
                return null;
        }
        return path;
    }
}
