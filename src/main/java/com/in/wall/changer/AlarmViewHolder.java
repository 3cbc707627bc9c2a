/*
 * Holds the views of one alarm row, found once when the holder is built. The list adapter and the
 * row listeners then reach them by field without searching the layout again. The empty-state text
 * starts hidden.
 */
package com.in.wall.changer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public class AlarmViewHolder extends RecyclerView.ViewHolder {

    TextView emptyText;
    TextView daysText;
    Gallery gallery;
    TextView nameText;
    TextView timesText;
    ImageButton addImageButton;
    ImageButton editButton;
    ImageView selectedImage;

    public AlarmViewHolder(View itemView) {
        super(itemView);
        this.editButton = (ImageButton) itemView.findViewById(R.id.ibtn_edit);
        this.addImageButton = (ImageButton) itemView.findViewById(R.id.btn_image_add);
        this.nameText = (TextView) itemView.findViewById(R.id.tv_time_detail1);
        this.timesText = (TextView) itemView.findViewById(R.id.tv_time_detail2);
        // The title view is held as daysText, and the two detail views as nameText and timesText.
        // GalleryOptionSelectListener parses timesText, so it depends on this mapping.
        this.daysText = (TextView) itemView.findViewById(R.id.tv_title);
        this.gallery = (Gallery) itemView.findViewById(R.id.item_gallary);
        this.selectedImage = (ImageView) itemView.findViewById(R.id.item_iv_selected_image);
        this.emptyText = (TextView) itemView.findViewById(R.id.wgi_tv);
        this.emptyText.setVisibility(View.GONE);
    }
}
