package com.evdanix.video.download.lecturenotes;

/**
 * Download progress of a lecture-notes file: its total length (-1 when unknown) and the bytes read so far.
 */
public class FileLoadEvent {

    private final long total;
    private final long bytesLoaded;

    public FileLoadEvent(long total, long bytesLoaded) {
        this.total = total;
        this.bytesLoaded = bytesLoaded;
    }

    public long getTotal() {
        return total;
    }

    public long getBytesLoaded() {
        return bytesLoaded;
    }
}
