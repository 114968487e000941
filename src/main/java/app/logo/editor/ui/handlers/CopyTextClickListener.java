/*
 * Duplicates the selected text sticker with all its settings, adds the copy to the canvas and the
 * layer list, and makes the copy the selection.
 */
package app.logo.editor.ui.handlers;

import android.util.Pair;
import android.view.View;

import app.logo.editor.ui.handlers.sticker.TextSticker;
import com.galvedex.logo.maker.free.LogoActivity;

/**
 * Adds a copy of the selected text, with all its settings, as a new layer and selects it.
 */
public class CopyTextClickListener extends TextClickListener {

    public CopyTextClickListener(LogoActivity activity) {
        super(activity);
    }

    @Override
    void apply(TextSticker sticker) {
        TextSticker copy = sticker.copy();
        // The copy reports its operations to the activity, as other stickers do.
        copy.setStickerOperationListener(activity);
        activity.canvasView.addView(copy);
        // Inserting at index 0 in both layerIds and stickerViews keeps the two lists aligned.
        // Index 0 is the layer LayerDragListener stacks on top.
        activity.layerIds.add(0, new Pair<>((long) View.generateViewId(), "Item 1"));
        activity.layerAdapter.notifyDataSetChanged();
        activity.stickerViews.add(0, copy);
        activity.selectSticker(copy);
    }
}
