/*
 * Handles messages for the download grid: what 123 shows the ad bar, and what 1 rebuilds the grid
 * from adManager.imagePaths, switching between the grid and a no-data text.
 */
package com.selnedex.photoblendeffect;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class GridUpdateHandler implements Handler.Callback {
    final DownloadGrid grid;

    GridUpdateHandler(DownloadGrid downloadGrid) {
        this.grid = downloadGrid;
    }

    public boolean handleMessage(Message message) {
        if (message.what == 123) {
            this.grid.adBar.setVisibility(View.VISIBLE);
        }
        // Any message other than 1 stops here, so a 123 message only reveals the ad bar.
        if (message.what != 1) {
            return false;
        }
        if (this.grid.adManager.imagePaths.size() > 0) {
            // The adapter is created and attached on the first non-empty refresh; later refreshes
            // only notify it of changes.
            if (this.grid.adapter == null) {
                this.grid.adapter = this.grid.new GridAdapter();
                this.grid.gridView.setAdapter(this.grid.adapter);
            } else {
                this.grid.adapter.notifyDataSetChanged();
            }
            this.grid.gridView.setVisibility(View.VISIBLE);
            this.grid.noDataText.setVisibility(View.GONE);
        } else {
            this.grid.gridView.setVisibility(View.GONE);
            this.grid.noDataText.setVisibility(View.VISIBLE);
        }
        return false;
    }
}
