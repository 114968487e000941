/*
 * Callback that LayerAdapter uses for row taps and Delete presses. It passes either the row's
 * sticker or the row position.
 */
package app.logo.editor.ui.handlers.listener;

import app.logo.editor.ui.handlers.sticker.base.StickerView;

/** What a layer row asks of the editor: select its sticker, or confirm its delete (menu 1). */
public interface LayerActionListener {
    void selectSticker(StickerView sticker);

    void showSaveOrDeleteDialog(int menu, int tag);
}
