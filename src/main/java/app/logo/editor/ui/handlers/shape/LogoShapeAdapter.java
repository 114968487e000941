/*
 * Draws each thumbnail on bind into a 64-pixel ARGB bitmap. The shape comes from
 * BaseSticker.shapePath in an 8..56 box, leaving an 8-pixel border, and is filled dark grey; a
 * null path gives a cross instead. The adapter position is the shape number, so the item count
 * must match the shapes shapePath knows.
 */
package app.logo.editor.ui.handlers.shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.logo.editor.ui.handlers.ShapeSelectListener;
import app.logo.editor.ui.handlers.sticker.BaseSticker;

/** The logo shapes (BaseSticker.shapePath), each drawn as a thumbnail; a tap picks it. */
public class LogoShapeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ShapeSelectListener listener;

    public LogoShapeAdapter(ShapeSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The views are 56 dp squares, and the ImageView scales the 64-pixel bitmap to fit them.
        int size = (int) (56 * parent.getResources().getDisplayMetrics().density);
        ImageView thumb = new ImageView(parent.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(6, 6, 6, 6);
        thumb.setLayoutParams(params);
        thumb.setBackgroundColor(Color.LTGRAY);
        return new RecyclerView.ViewHolder(thumb) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int shape = position;
        // A new bitmap is drawn on every bind, including rebinds of recycled rows.
        Bitmap image = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        Path path = BaseSticker.shapePath(shape, new RectF(8, 8, 56, 56));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.DKGRAY);
        if (path == null) {
            // shape 0 takes the clip away: a cross
            paint.setStrokeWidth(6);
            // The lines run corner to corner between 12 and 52, inside roughly the same margin as
            // the shapes.
            canvas.drawLine(12, 12, 52, 52, paint);
            canvas.drawLine(52, 12, 12, 52, paint);
        } else {
            canvas.drawPath(path, paint);
        }
        ((ImageView) holder.itemView).setImageBitmap(image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shape is the bound position captured for this bind. The list is fixed, so
                // positions never shift.
                listener.onShapeSelected(shape);
            }
        });
    }

    @Override
    public int getItemCount() {
        // SHAPE_COUNT is 5: shape 0 plus the four outlines, 1 to 4, that shapePath draws.
        return BaseSticker.SHAPE_COUNT;
    }
}
