/*
 * Builds each swatch in code as a plain square View and reads the palette's colour strings from
 * the host activity on attachment. Each string is parsed at bind time into both the background and
 * the tag. The click listener is set once at creation and reads the tag, so a recycled swatch
 * reports the colour last bound to it.
 */
package app.logo.editor.ui.handlers.palette;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.logo.maker.free.ColorPickerDialog;
import com.galvedex.logo.maker.free.LogoActivity;

/**
 * Swatches of LogoActivity.colorPalette; a tap hands the colour to the listener. Each swatch is
 * tagged with its Integer colour.
 */
public class ColorPaletteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ColorPickerDialog.OnColorSelectedListener listener;
    /**
     * Empty until attachment, so no swatches appear before then.
     */
    private String[] palette = new String[0];

    public ColorPaletteAdapter(ColorPickerDialog.OnColorSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // The RecyclerView's context must be a LogoActivity, or the cast throws
        // ClassCastException. The activity's array itself is referenced, not copied.
        palette = ((LogoActivity) recyclerView.getContext()).colorPalette;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int size = (int) (36 * parent.getResources().getDisplayMetrics().density);
        View swatch = new View(parent.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(4, 4, 4, 4);
        swatch.setLayoutParams(params);
        swatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onColorSelected((Integer) v.getTag());
            }
        });
        return new RecyclerView.ViewHolder(swatch) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Color.parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException for
        // an entry it cannot parse.
        int color = Color.parseColor(palette[position]);
        holder.itemView.setBackgroundColor(color);
        holder.itemView.setTag(color);
    }

    @Override
    public int getItemCount() {
        return palette.length;
    }
}
