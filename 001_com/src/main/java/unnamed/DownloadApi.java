package unnamed;

import com.evdanix.video.rxdownload.download.HttpDownService;

/**
 * The courseware download request: a streamed GET of a file URL from a byte offset ({@link HttpDownService#download},
 * the Range header "bytes=start-").
 */
public interface DownloadApi extends HttpDownService {
}
