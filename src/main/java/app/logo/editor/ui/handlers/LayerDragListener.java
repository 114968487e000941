/*
 * Keeps the sticker list and the drawing order in step with the drag list. On drag end, the same
 * move is applied to stickerViews, and every sticker is brought to front in reverse order. The
 * start and dragging callbacks do nothing.
 */
package app.logo.editor.ui.handlers;

import com.galvedex.logo.maker.free.LogoActivity;
import com.woxthebox.draglistview.DragListView;

/**
 * After a layer drag (the list has already moved layerIds) moves the sticker in stickerViews the
 * same way and restacks the canvas so the first layer is drawn on top.
 */
public class LayerDragListener implements DragListView.DragListListener {
    private final LogoActivity logoActivity;

    public LayerDragListener(LogoActivity logoActivity) {
        this.logoActivity = logoActivity;
    }

    @Override
    public void onItemDragStarted(int position) {
    }

    @Override
    public void onItemDragging(int itemPosition, float x, float y) {
    }

    @Override
    public void onItemDragEnded(int fromPosition, int toPosition) {
        // Remove, then add at toPosition. Moving from 0 to 2 in [A,B,C,D] gives [B,C,A,D], the
        // same shift the list made.
        logoActivity.stickerViews.add(toPosition, logoActivity.stickerViews.remove(fromPosition));
        // Looping from the last index to the first calls bringToFront on index 0 last, so it ends
        // up topmost. All stickers are restacked, not only the moved one.
        for (int i = logoActivity.stickerViews.size() - 1; i >= 0; i--) {
            logoActivity.stickerViews.get(i).bringToFront();
        }
    }
}
