/*
 * Callbacks a StickerView makes: a tap selects it, and each resize step reports the new width.
 */
package app.logo.editor.ui.handlers.sticker.base;

/**
 * What a sticker tells the editor: a tap selects it, and a resize by its handle closes the
 * logo resize panel, whose value it no longer matches.
 */
public interface StickerOperationListener {
    void selectSticker(StickerView sticker);

    /**
     * value is the sticker's new layout width in pixels.
     */
    void hideLogoResizeFooter(int value);
}
