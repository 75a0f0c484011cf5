/*
 * Fetches a resume PDF in two network steps and shows progress on an optional LoadingView. A
 * callback with code 27 carries the download address and starts the PDF download, which reports
 * back under code 72. The download's success or failure is posted to a Handler that sets the
 * downloading and downloadFinished flags and hides the wait. The constructor requests the address
 * at once. getState reports whether the file is ready and starts the fetch again when it is not.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.evdanix.recruit.api.DataCallBack;
import com.evdanix.recruit.api.ReuseRecruitApi;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

public class ResumePdfDownloader implements DataCallBack, MVPModelCallbacks {
	private String pdfUrl;
	private Handler handler;
	private RecruitUrlSource model;
	private LoadingView view;
	private boolean downloading, downloadFinished;

	public ResumePdfDownloader(LoadingView view) {
		this.view = view;
		model = new RecruitDownloadUrlProvider();
		// A Handler created without a Looper binds to the constructing thread's Looper, so this
		// constructor must run on a thread that has one. Message 0 means failure and 1 means
		// success.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					case 0:
						downloading = false;
						downloadFinished = false;
						if (view == null || !view.isLoading()) {
							return;
						}
						view.hideWait("下载失败");
						break;
					case 1:
						downloading = false;
						downloadFinished = true;
						if (view == null || !view.isLoading()) {
							return;
						}
						view.hideWait("");
						break;
				}
			}
		};
		downPdf();
	}

	private void downPdf() {
		model.getDownUrl(this);
	}

	/**
	 * 更改简历PDF名字
	 */
	public boolean changeName(@NonNull String name) {
		ClassTipStateHelper.setResumeName(AppContextHolder5.context(), name);
		boolean reuslt = FileUtils3.rename(FileUtils3.getResumeName(), name + ".pdf");
		return reuslt;
	}

	/**
	 * 通过网络获取PDF
	 */
	public void getPdfByNet() {
		if (view == null) {
			return;
		}
		view.showWait("下载中...");
		model.getDownUrl(this);
	}

	/**
	 * 获取PDF下载状态
	 */
	public boolean getState() {
		// The checks run in this order: with no address yet, it refetches; during a download, it
		// only shows the wait again; after a finished download, it returns true. Any other state,
		// such as a failed download, starts the fetch over.
		if (!CommonUtils2.checkString(pdfUrl)) {
			getPdfByNet();
			return false;
		}

		if (downloading) {
			if (view == null) {
				return false;
			}
			view.showWait("下载中...");
			return false;
		}

		if (downloadFinished) {
			return true;
		}

		getPdfByNet();
		return false;
	}

	public boolean isFinish() {
		return downloadFinished;
	}

	@Override
	public void noDataCallBack(int i, boolean b) {
	}

	@Override
	public void noNetCallBack(int i, boolean b) {
		switch (i) {
			// 72: the PDF download itself
			case 72:
				handler.sendEmptyMessage(0);
				break;
			// 27: the request that returns the PDF address
			case 27:
				if (view == null) {
					return;
				}
				if (view.isLoading()) {
					view.hideWait("下载失败");
				}
				break;
		}
		downloadFinished = false;
	}

	@Override
	public void successCallBack(Object o, int i, boolean b) {
		switch (i) {
			case 72:
				handler.sendEmptyMessage(1);
				break;
			case 27:
				pdfUrl = (String) o;
				pdfUrl = RecruitHelper.getPicUrl(pdfUrl);
				// The timestamp makes each download URL different.
				pdfUrl += "?time=" + System.currentTimeMillis();
				ReuseRecruitApi.downPDFResume(pdfUrl, this);
				downloading = true;
				break;
		}
	}

	/**
	 * Once the view is null, the handler and the failure callbacks skip every view update.
	 */
	public void removeView() {
		view = null;
	}

	@Override
	public void onSuccess(Object obj) {
		// Downloads from obj as given, without the URL conversion, timestamp or downloading flag
		// used in successCallBack.
		ReuseRecruitApi.downPDFResume((String) obj, this);
	}

	@Override
	public void onException(BaseModel exception) {
	}

	@Override
	public void onError(Throwable e) {
	}

}
