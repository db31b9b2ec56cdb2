// Stand-in for ExoPlayer 2's extractor.DefaultExtractorsFactory (see ExtractorsFactory).
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory implements ExtractorsFactory {
}
