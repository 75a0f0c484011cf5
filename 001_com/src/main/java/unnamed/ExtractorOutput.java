/*
 * Declares the callbacks used to create a TrackOutput for each track id and type, hand over a
 * SeekMap, and signal that no more tracks will be added.
 */
package unnamed;


import com.google.android.exoplayer2.extractor.TrackOutput;
public interface ExtractorOutput {

     /**
      * Every method of this shared instance throws UnsupportedOperationException, so any call on
      * it fails immediately.
      */
     ExtractorOutput NOOP_OUTPUT = new ExtractorOutput() {
        @Override
        public void endTracks() {
            throw new UnsupportedOperationException();
        }
        @Override
        public void seekMap(SeekMap seekMap) {
            throw new UnsupportedOperationException();
        }
        @Override
        public TrackOutput track(int i, int i2) {
            throw new UnsupportedOperationException();
        }
    };


    void endTracks();

    void seekMap(SeekMap seekMap);

    TrackOutput track(int id, int type);

}
