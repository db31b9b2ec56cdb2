// Stand-in for ExoPlayer 2's DefaultRenderersFactory: carries the Context a player is made for.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory implements RenderersFactory {
    final Context context;

    public DefaultRenderersFactory(Context context) {
        this.context = context;
    }
}
