/*
 * Tracks touches in raw screen coordinates. A down on the handle corner while the controls show
 * starts a resize; otherwise each move shifts the view by the finger's travel since the last
 * event. An up that stayed within touch slop counts as a tap and selects the sticker through the
 * listener. Padding of half a handle on every side keeps the content clear of the frame and handle
 * that dispatchDraw paints over it. Subclasses can refuse dragging by overriding canMove.
 */
package app.logo.editor.ui.handlers.sticker.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A movable box on the canvas holding one sticker's content. While selected it shows a frame and
 * a resize handle in its bottom-right corner; a drag moves it (or resizes it from the handle) and
 * a tap selects it through the StickerOperationListener.
 */
public class StickerView extends FrameLayout {
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int handleSize;
    private final int touchSlop;
    private StickerOperationListener listener;
    private boolean controlsVisible;
    private boolean resizing;
    private float downX, downY, lastX, lastY;

    public StickerView(Context context) {
        super(context);
        handleSize = (int) (18 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // With half a handle of padding, the frame drawn half a handle in lines up with the
        // content's edge.
        setPadding(handleSize / 2, handleSize / 2, handleSize / 2, handleSize / 2);
        setWillNotDraw(false);
        handlePaint.setColor(0xFF1E88E5);
        // The 3 px width applies only to the frame outline; the handle is a filled square.
        handlePaint.setStrokeWidth(3);
    }

    public void setStickerOperationListener(StickerOperationListener listener) {
        this.listener = listener;
    }

    /** Shows or hides the selection frame and handle. */
    public void setControlsVisibility(boolean visible) {
        controlsVisible = visible;
        invalidate();
    }

    /** Whether a drag may move the sticker. */
    protected boolean canMove() {
        return true;
    }

    /** Moves the sticker on the canvas by the given offset in pixels. */
    public void moveBy(float dx, float dy) {
        setX(getX() + dx);
        setY(getY() + dy);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (controlsVisible) {
            float half = handleSize / 2f;
            handlePaint.setStyle(Paint.Style.STROKE);
            // The frame is inset by half a handle, and the handle fills the bottom-right square of
            // the view.
            canvas.drawRect(half, half, getWidth() - half, getHeight() - half, handlePaint);
            handlePaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(getWidth() - handleSize, getHeight() - handleSize, getWidth(), getHeight(), handlePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw coordinates are used because moving the view would shift view-local coordinates
        // under the finger and make the offsets drift.
        float x = event.getRawX(), y = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                // The handle test uses view-local coordinates and only counts while the controls
                // are visible.
                resizing = controlsVisible && event.getX() > getWidth() - handleSize && event.getY() > getHeight() - handleSize;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (resizing) {
                    // Only horizontal travel drives a resize; the height follows the aspect ratio.
                    resizeBy((int) (x - lastX));
                } else if (canMove()) {
                    moveBy(x - lastX, y - lastY);
                }
                // The last point is updated in both cases, so each move applies only the new
                // distance.
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                // A tap is judged from the down point to the up point, so a drag that returns to
                // its start also selects.
                if (Math.abs(x - downX) < touchSlop && Math.abs(y - downY) < touchSlop) {
                    performClick();
                }
                return true;
            default:
                // Other actions, such as cancel, go to the default handling.
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (listener != null) {
            listener.selectSticker(this);
        }
        return true;
    }

    /** Grows or shrinks a fixed-size box by dx pixels, keeping its aspect ratio. */
    private void resizeBy(int dx) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Sizes of 0 or less (match-parent or wrap-content) are not resized, and the box never
        // narrows below two handles.
        if (params.width <= 0 || params.height <= 0 || params.width + dx < handleSize * 2) {
            return;
        }
        // The height uses the old width: 540 × 270 with dx 60 gives height 270 · 600 / 540 = 300,
        // then width 600.
        params.height = params.height * (params.width + dx) / params.width;
        params.width += dx;
        setLayoutParams(params);
        if (listener != null) {
            // The listener gets the new width after every step.
            listener.hideLogoResizeFooter(params.width);
        }
    }
}
