package com.evdanix.qbank.bean;

import java.util.LinkedHashMap;

/**
 * One homework of a class. Its only caller turns the list straight back into JSON for
 * QbankTransferHelper, and no code reads a field, so the entry keeps the server's fields as they
 * came (Gson reads and writes it as a map).
 */
public class HomeWorkEntity extends LinkedHashMap<String, Object> {
}
