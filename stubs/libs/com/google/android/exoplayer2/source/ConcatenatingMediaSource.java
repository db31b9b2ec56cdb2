// Stand-in for ExoPlayer 2's source.ConcatenatingMediaSource: its sources played one after another.
package com.google.android.exoplayer2.source;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ConcatenatingMediaSource implements MediaSource {
    private final List<MediaSource> sources;

    public ConcatenatingMediaSource(MediaSource... mediaSources) {
        sources = Collections.unmodifiableList(new ArrayList<>(Arrays.asList(mediaSources)));
    }

    /** The sources in play order (read by the stand-in player). */
    public List<MediaSource> getSources() {
        return sources;
    }

    @Override
    public void releaseSource() {
        for (MediaSource source : sources) {
            if (source != null) {
                source.releaseSource();
            }
        }
    }
}
