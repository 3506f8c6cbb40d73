/*
 * Opens DownloadImageActivity for one grid position: the adapter's grid activity starts it,
 * passing the stored index as the INDEX extra so the detail screen knows which image to show.
 */
package com.selnedex.photoblendeffect;

import android.content.Intent;
import android.view.View;

class OpenDetailClickListener implements View.OnClickListener {
    final DownloadGrid.GridAdapter adapter;
    final int index;

    OpenDetailClickListener(DownloadGrid.GridAdapter gridAdapter, int index) {
        this.adapter = gridAdapter;
        this.index = index;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.grid, DownloadImageActivity.class);
        intent.putExtra("INDEX", this.index);
        this.adapter.grid.startActivity(intent);
    }
}
