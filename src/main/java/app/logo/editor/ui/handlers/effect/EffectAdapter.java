/*
 * Adapter that builds each thumbnail in code as a plain square ImageView. On bind it shows the
 * item's bitmap, and a tap forwards the item's filter and hasFilter flag to EffectListener.
 */
package app.logo.editor.ui.handlers.effect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** The effect thumbnails; a tap hands the item's filter to the listener. */
public class EffectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<EffectItem> items;
    private final EffectListener listener;

    public EffectAdapter(List<EffectItem> items, EffectListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 64 dp converted to pixels, so at density 2.0 each thumbnail is 128 by 128 pixels.
        int size = (int) (64 * parent.getResources().getDisplayMetrics().density);
        ImageView thumb = new ImageView(parent.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        // The margins are raw pixels, not scaled by density.
        params.setMargins(4, 4, 4, 4);
        thumb.setLayoutParams(params);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(thumb) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EffectItem item = items.get(position);
        ((ImageView) holder.itemView).setImageBitmap(item.image);
        // A new click listener is set on each bind, so a recycled view reports the item it now
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.applyEffect(item.filter, item.hasFilter);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
