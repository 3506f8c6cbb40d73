/*
 * Picasso callback bound to a single grid item holder: it hides that holder's progress view after
 * a successful load and shows it again after a failure.
 */
package com.selnedex.photoblendeffect;

import android.view.View;

/**
 * Toggles only this holder's spinner.
 */
class ItemProgressListener implements com.squareup.picasso.Callback {
    final DownloadGrid.GridAdapter.GridItemHolder holder;

    ItemProgressListener(DownloadGrid.GridAdapter.GridItemHolder gridItemHolder) {
        this.holder = gridItemHolder;
    }

    public void onError() {
        this.holder.progress.setVisibility(View.VISIBLE);
    }

    public void onSuccess() {
        this.holder.progress.setVisibility(View.GONE);
    }
}
