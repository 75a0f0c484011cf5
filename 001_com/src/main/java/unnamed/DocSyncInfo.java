/*
 * Holds the data of one document push as mutable fields, each read and written through its own
 * getter and setter with no checks or conversion. Callers fill fields through the setters and read
 * them back unchanged through the getters. Any field never set keeps its Java default: null for
 * strings, 0 for ints, 0.0 for doubles and false for useSDK. The class has no constructor of its
 * own and no logic linking fields, so keeping related values such as page and totalPage consistent
 * is up to the caller.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;

/****
 ^ * 文档推送信息
 ^ */
public class DocSyncInfo {

	/**
	 * Static, so one value is shared by all instances instead of being held per push.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	private String roomId;
	private String recordId;
	private String userid;
	private String operation;
	private String docId;
	private String url;
	private String picDomain;
	/***
	 *  新文档的显示信息
	 */
	private int display;
	/**
	 * With topR, widthR and heightR this forms a group of four plain doubles with no range check,
	 * so a setter stores any value as is, including negative numbers or NaN.
	 */
	private double leftR;
	private double topR;
	private double widthR;
	private double heightR;

//目前在使用的 docid 信息
	private  String docRoomId ;
	// 相对于Doc 的 xywh
	private double inLeftR;
	private double inTopR;
	private double inWidthR;
	private double inHeightR;



	/**
	 * Read and written through getzIndex and setzIndex, which use a lowercase z.
	 */
	private int zIndex;
	/***
	 *  ppt独有的属性
	 */
	private int mode;
	private int totalPage;
	/**
	 * Stored as a String while totalPage is an int, so this class never compares the two or parses
	 * page as a number.
	 */
	private String page;

	private String fileName;
	private int docType;

	/**
	 * Its getter uses the boolean form isUseSDK rather than a get prefix.
	 */
	private boolean useSDK;
	private int pptDisplay;
	private String pageTitle;
	/**
	 * Each getter returns the stored field directly, so a string getter returns null until its
	 * setter has run.
	 */
	public int getDisplay() {
		return display;
	}
	public String getDocId() {
		return docId;
	}
	public String getDocRoomId() {
		return docRoomId;
	}
	public int getDocType() {
		return docType;
	}
	public String getFileName() {
		return fileName;
	}
	public double getHeightR() {
		return heightR;
	}
	public double getInHeightR() {
		return inHeightR;
	}
	public double getInLeftR() {
		return inLeftR;
	}
	public double getInTopR() {
		return inTopR;
	}
	public double getInWidthR() {
		return inWidthR;
	}
	public double getLeftR() {
		return leftR;
	}
	public int getMode() {
		return mode;
	}
	public String getOperation() {
		return operation;
	}
	public String getPage() {
		return page;
	}
	public String getPageTitle() {
		return pageTitle;
	}
	public String getPicDomain() {
		return picDomain;
	}
	public int getPptDisplay() {
		return pptDisplay;
	}
	public String getRecordId() {
		return recordId;
	}
	public String getRoomId() {
		return roomId;
	}
	public double getTopR() {
		return topR;
	}
	public int getTotalPage() {
		return totalPage;
	}
	public String getUrl() {
		return url;
	}
	public String getUserid() {
		return userid;
	}
	public double getWidthR() {
		return widthR;
	}
	public int getzIndex() {
		return zIndex;
	}
	public boolean isUseSDK() {
		return useSDK;
	}
	/**
	 * Each setter overwrites its field without validation and accepts null for strings.
	 */
	public void setDisplay(int display) {
		this.display = display;
	}
	public void setDocId(String docId) {
		this.docId = docId;
	}
	public void setDocRoomId(String docRoomId) {
		this.docRoomId = docRoomId;
	}
	public void setDocType(int docType) {
		this.docType = docType;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public void setHeightR(double heightR) {
		this.heightR = heightR;
	}
	public void setInHeightR(double inHeightR) {
		this.inHeightR = inHeightR;
	}

	public void setInLeftR(double inLeftR) {
		this.inLeftR = inLeftR;
	}

	public void setInTopR(double inTopR) {
		this.inTopR = inTopR;
	}

	public void setInWidthR(double inWidthR) {
		this.inWidthR = inWidthR;
	}

	public void setLeftR(double leftR) {
		this.leftR = leftR;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public void setPageTitle(String pageTitle) {
		this.pageTitle = pageTitle;
	}

	public void setPicDomain(String picDomain) {
		this.picDomain = picDomain;
	}

	public void setPptDisplay(int pptDisplay) {
		this.pptDisplay = pptDisplay;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	public void setTopR(double topR) {
		this.topR = topR;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setUseSDK(boolean useSDK) {
		this.useSDK = useSDK;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setWidthR(double widthR) {
		this.widthR = widthR;
	}

	public void setzIndex(int zIndex) {
		this.zIndex = zIndex;
	}

}
