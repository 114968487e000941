/*
 * Position i of the item list and of stickerViews must name the same layer, because binding and
 * clicks index both lists with one position. BaseSticker.remove keeps them aligned by removing the
 * same index from each. Pair.first is the row's stable id and Pair.second its label.
 */
package app.logo.editor.ui.handlers.adapter;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.logo.editor.ui.handlers.listener.LayerActionListener;
import app.logo.editor.ui.handlers.sticker.BaseSticker;
import app.logo.editor.ui.handlers.sticker.base.StickerView;

import com.galvedex.logo.maker.free.R;
import com.woxthebox.draglistview.DragItemAdapter;

import java.util.ArrayList;

/**
 * The layer list over LogoActivity's parallel lists: a row shows the layer's label, a tap selects
 * its sticker, Lock toggles the lock, Delete asks through showSaveOrDeleteDialog(1, position) and
 * a long press drags the row.
 */
public class LayerAdapter extends DragItemAdapter<Pair<Long, String>, LayerAdapter.LayerHolder> {
    /**
     * Public and assigned after construction. Tapping a row or Delete before it is set throws
     * NullPointerException.
     */
    public LayerActionListener listener;
    private final ArrayList<View> stickerViews;

    public LayerAdapter(ArrayList<Pair<Long, String>> layerIds, ArrayList<View> stickerViews) {
        this.stickerViews = stickerViews;
        setItemList(layerIds);
    }

    @Override
    public long getUniqueItemId(int position) {
        return mItemList.get(position).first;
    }

    @NonNull
    @Override
    public LayerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LayerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layer_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LayerHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.label.setText(mItemList.get(position).second);
        // The lock state lives on the sticker, not in the item list, so each bind reads it fresh
        // and picks one text and background colour for locked and another for unlocked.
        boolean locked = ((BaseSticker) stickerViews.get(position)).locked;
        holder.lock.setText(locked ? "Locked" : "Lock");
        holder.lock.setBackgroundColor(locked ? 0xFF2E7D32 : 0xFF757575);
    }

    /** One layer row. */
    class LayerHolder extends DragItemAdapter.ViewHolder {
        final TextView label, lock;

        LayerHolder(View itemView) {
            // The layerRow view is the drag handle, and true makes a long press start the drag.
            super(itemView, R.id.layerRow, true);
            label = itemView.findViewById(R.id.layerLabel);
            lock = itemView.findViewById(R.id.layerLock);
            lock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not captured at bind, so the right
                    // sticker is hit after rows are dragged or removed.
                    BaseSticker sticker = (BaseSticker) stickerViews.get(getAdapterPosition());
                    sticker.locked = !sticker.locked;
                    // Rebinding this row makes its button follow the flipped flag. canMove on the
                    // sticker reads the same flag.
                    notifyItemChanged(getAdapterPosition());
                }
            });
            itemView.findViewById(R.id.layerDelete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Menu 1 is the delete confirmation, and the row position is passed as the tag
                    // naming the layer.
                    listener.showSaveOrDeleteDialog(1, getAdapterPosition());
                }
            });
        }

        @Override
        public void onItemClicked(View view) {
            // The cast needs every entry of stickerViews to be a StickerView; BaseSticker extends
            // it.
            listener.selectSticker((StickerView) stickerViews.get(getAdapterPosition()));
        }
    }
}
