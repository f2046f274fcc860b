// Stand-in for ExoPlayer 2.x's DefaultExtractorsFactory (the old API is not served here): the default parsers; this stand-in parses nothing.
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory implements ExtractorsFactory {
}
