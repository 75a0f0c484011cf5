// Stand-in for the CC (bokecc) live SDK's file reader helper (com.bokecc.sdk.mobile.live.util.JsonStream;
// the SDK's binary is not served here): a buffered UTF-8 reader over a local JSON file.
package com.bokecc.sdk.mobile.live.util;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public class JsonStream {

    public static Reader getFileReader(String path) throws FileNotFoundException {
        return new BufferedReader(new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8));
    }
}
