package com.evdanix.qbank.bean;

import java.util.LinkedHashMap;

/**
 * The "brush" (刷刷题) paper data. Its only caller turns it straight back into JSON for
 * QbankTransferHelper, and no code reads a field, so it keeps the server's fields as they came
 * (Gson reads and writes it as a map).
 */
public class PapersBrushEntity extends LinkedHashMap<String, Object> {
}
