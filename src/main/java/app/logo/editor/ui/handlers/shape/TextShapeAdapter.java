/*
 * Each row is a fixed-size TextView built in code, labelled from NAMES, with a GradientDrawable
 * background set by position. Position 3 is an oval, position 2 gets 16-pixel corners, and
 * position 0's stroke matches its fill so it looks borderless. The position itself is the shape
 * number sent on tap.
 */
package app.logo.editor.ui.handlers.shape;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.logo.editor.ui.handlers.ShapeSelectListener;

/**
 * The shapes a text can be framed by: none, box, rounded box and oval, each row showing its
 * shape; a tap hands the shape's number to the listener.
 */
public class TextShapeAdapter extends RecyclerView.Adapter<TextShapeAdapter.ShapeHolder> {

    /**
     * The order fixes the numbers 0 to 3 sent to the listener and the drawing branches in
     * onBindViewHolder, so reordering changes both.
     */
    private static final String[] NAMES = {"None", "Box", "Round", "Oval"};

    private final ShapeSelectListener listener;

    public TextShapeAdapter(ShapeSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ShapeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A 64 dp square, which is 192 pixels at density 3.0.
        int size = (int) (64 * parent.getResources().getDisplayMetrics().density);
        TextView row = new TextView(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        row.setGravity(Gravity.CENTER);
        row.setTextColor(Color.WHITE);
        return new ShapeHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull ShapeHolder holder, final int position) {
        TextView row = (TextView) holder.itemView;
        row.setText(NAMES[position]);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(position == 3 ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        // The corner radius and stroke width are raw pixels, so they look smaller on denser
        // screens.
        shape.setCornerRadius(position == 2 ? 16 : 0);
        shape.setColor(Color.DKGRAY);
        shape.setStroke(4, position == 0 ? Color.DKGRAY : Color.WHITE);
        row.setBackground(shape);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is final and captured for each bind. The list never changes, so it
                // stays valid.
                listener.onShapeSelected(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return NAMES.length;
    }

    static class ShapeHolder extends RecyclerView.ViewHolder {
        ShapeHolder(View itemView) {
            super(itemView);
        }
    }
}
