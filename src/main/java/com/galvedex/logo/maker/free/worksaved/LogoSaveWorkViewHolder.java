/*
 * Builds one grid tile by adding a code-made ImageView to the row layout's frameRowView. The image
 * fills the row's width and is exactly cellHeight tall, less 5 px margins.
 */
package com.galvedex.logo.maker.free.worksaved;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galvedex.logo.maker.free.R;

public class LogoSaveWorkViewHolder extends RecyclerView.ViewHolder {

    public ImageView imgLesson;

    public LogoSaveWorkViewHolder(@NonNull View itemView, Context context, int cellWidth, int cellHeight) {
        super(itemView);
        RelativeLayout linImgLay = itemView.findViewById(R.id.frameRowView);

        imgLesson = new ImageView(context);
        // FIT_XY stretches each image to the cell and ignores its aspect ratio.
        imgLesson.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, cellHeight);
        layoutParams.setMargins(5, 5, 5, 5);
        linImgLay.addView(imgLesson, layoutParams);
    }
}
