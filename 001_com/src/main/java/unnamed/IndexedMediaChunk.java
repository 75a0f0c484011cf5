package unnamed;

import com.google.android.exoplayer2.source.chunk.Chunk;


import com.google.android.exoplayer2.util.Assertions;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;

import java.io.IOException;

/** An abstract base class for {@link Chunk}s that have an index. */
public abstract class IndexedMediaChunk extends Chunk {
	/** The index of the chunk, or -1 if unknown. */
	public final long chunkIndex;

	/**
	 * Constructs a loadable chunk of media.
	 *
	 * @param chunkIndex The index of the chunk, or -1 if unknown.
	 */
	public IndexedMediaChunk(
			com.google.android.exoplayer2.upstream.DataSource dataSource,
			com.google.android.exoplayer2.upstream.DataSpec dataSpec,
			Format trackFormat,
			int trackSelectionReason,
			@Nullable Object trackSelectionData,
			long startTimeUs,
			long endTimeUs,
			long chunkIndex) {
		// Java requires the super call first, so trackFormat reaches the superclass before the
		// null check below runs.
		super(dataSource, dataSpec, 1, trackFormat, trackSelectionReason,
				trackSelectionData, startTimeUs, endTimeUs);
		Assertions.checkNotNull(trackFormat);
		this.chunkIndex = chunkIndex;
	}

	/** Returns the next chunk index, or -1 if the index is unknown. */
	public long getNextChunkIndex() {
		// -1 stays -1, so an unknown index never turns into 0. A known index of 5 gives 6.
		return chunkIndex == -1L ? -1L : (chunkIndex + 1);
	}

	public abstract boolean isLoadCompleted();

	@Override
	public abstract void cancelLoad();

	@Override
	public abstract void load() throws IOException;
}
