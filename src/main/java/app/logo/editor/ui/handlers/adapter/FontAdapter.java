/*
 * RecyclerView adapter over the file names in the assets fonts folder. The names are read when the
 * adapter attaches, so the count is zero until then. Each bind strips ".ttf" for the label, loads
 * the typeface from the same asset path and sends taps to FontSelectListener with the full file
 * name.
 */
package app.logo.editor.ui.handlers.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;

import app.logo.editor.ui.handlers.FontSelectListener;
import com.galvedex.logo.maker.free.R;

/**
 * The text font list: one row per font bundled in assets/fonts, its name shown in that font; a tap
 * hands the font to the listener.
 */
public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontHolder> {

    private final FontSelectListener listener;
    /**
     * Starts empty, so getItemCount is zero before attachment and after a failed listing.
     */
    private String[] fonts = new String[0];

    public FontAdapter(FontSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        try {
            // The result replaces the whole array. On IOException the previous value, at first
            // empty, stays.
            fonts = recyclerView.getContext().getAssets().list("fonts");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public FontHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FontHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.font_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FontHolder holder, int position) {
        final String font = fonts[position];
        TextView row = (TextView) holder.itemView;
        // replace removes every occurrence of ".ttf" in the name, not only a trailing one.
        row.setText(font.replace(".ttf", ""));
        row.setTypeface(Typeface.createFromAsset(row.getContext().getAssets(), "fonts/" + font));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the file name with its extension, e.g. Serif.ttf, while the
                // row shows Serif.
                listener.onFontSelected(font);
            }
        });
    }

    @Override
    public int getItemCount() {
        return fonts.length;
    }

    static class FontHolder extends RecyclerView.ViewHolder {
        FontHolder(View itemView) {
            super(itemView);
        }
    }
}
