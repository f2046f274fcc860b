// Stand-in for ExoPlayer 2.x's ExtractorsFactory (the old API is not served here): the media container parsers a source would use.
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
