package app.logo.editor.ui.handlers.effect;

/** Receives the effect picked in the effect panel; hasFilter false asks for the original image. */
public interface EffectListener {
    void applyEffect(c.g.a.b.a_2 filter, boolean hasFilter);
}
