/*
 * Keeps overlays in one list whose order is both the draw order and the index callers use for undo
 * and replace. onDraw paints the background image first, then every overlay that is not hidden. On
 * ACTION_DOWN the touch handler picks the overlay under the finger, then moves it by each event's
 * offset from the previous event until the finger lifts.
 */
package com.galvedex.logo.maker.free.dragListener;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The older editor's canvas: its image (the background) with overlays drawn over it in index
 * order. An overlay keeps its index until removeAll: undo hides it, replace puts a new bitmap at
 * its index and place. A touch drags the topmost shown overlay under the finger.
 */
public class DraggableImageView extends ImageView {

    private final ArrayList<DraggableBitmap> overlays = new ArrayList<>();
    private DraggableBitmap dragged;
    private float lastX, lastY;

    public DraggableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds the overlay at the next index, centred on the view. */
    public void addOverlayBitmap(DraggableBitmap overlay) {
        // Centring uses the view's current size. Before layout that size is 0, so the overlay
        // starts up and left of the origin by half its own size. Example: a 200-pixel bitmap in a
        // 600-pixel view starts at x = 200.
        overlay.x = (getWidth() - overlay.bitmap.getWidth()) / 2f;
        overlay.y = (getHeight() - overlay.bitmap.getHeight()) / 2f;
        overlays.add(overlay);
        invalidate();
    }

    public void replaceOverlayBitmap(DraggableBitmap overlay, int index) {
        // List.set throws IndexOutOfBoundsException for an index that was never added. The new
        // overlay takes the old one's place, and its hidden flag starts false, so replacing an
        // undone overlay shows it again.
        DraggableBitmap old = overlays.set(index, overlay);
        overlay.x = old.x;
        overlay.y = old.y;
        invalidate();
    }

    public void undoBitmap(int index) {
        // Hiding instead of removing keeps every later overlay at its index.
        overlays.get(index).hidden = true;
        invalidate();
    }

    public void removeAll() {
        overlays.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (DraggableBitmap overlay : overlays) {
            if (!overlay.hidden) {
                canvas.drawBitmap(overlay.bitmap, overlay.x, overlay.y, null);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        // For MOVE, UP and CANCEL, the return value only reports whether a drag was in progress
        // when the event arrived.
        boolean handled = dragged != null;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = null;
                // Searches from the end of the list, where the overlay drawn last sits, so among
                // stacked overlays the top one is caught. Transparent pixels inside a bitmap's
                // bounds count as hits.
                for (int i = overlays.size() - 1; i >= 0 && dragged == null; i--) {
                    DraggableBitmap o = overlays.get(i);
                    if (!o.hidden && x >= o.x && y >= o.y && x < o.x + o.bitmap.getWidth() && y < o.y + o.bitmap.getHeight()) {
                        dragged = o;
                    }
                }
                // Returning false on ACTION_DOWN when nothing is hit tells Android this view wants
                // no more events from that gesture.
                handled = dragged != null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragged != null) {
                    dragged.x += x - lastX;
                    dragged.y += y - lastY;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragged = null;
                break;
        }
        // Recorded after every event, so each MOVE shifts the overlay by the distance since the
        // previous event.
        lastX = x;
        lastY = y;
        return handled;
    }
}
