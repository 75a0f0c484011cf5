// Stand-in for the Downloader library's task (com.download.library.DownloadTask; no registry serves the
// library): the task type the project's download handle is bounded by; no member of it is called.
package com.download.library;

public class DownloadTask {
}
