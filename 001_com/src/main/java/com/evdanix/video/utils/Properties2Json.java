/*
 * Writes a PROPERTIES string constant into the source file of each listed greenDAO DAO class. The
 * constant holds a JSON array that describes the DAO's column Property objects. main or inClassStr
 * loops over CLASSES and calls inject for each class. inject gets the JSON from getJson, finds the
 * DAO's .java file below the working directory through searchFiles and getAccurateFile, and
 * rewrites that file with the constant inserted after the TABLENAME line. getJson reads the static
 * Property fields of the DAO's nested Properties class by reflection and serializes them with
 * PropertyTypeAdapter, whose read method turns such JSON back into Property objects.
 */
package com.evdanix.video.utils;

import com.evdanix.video.bean.ChaptersDao;
import com.evdanix.video.bean.ChaptersLectureDao;
import com.evdanix.video.bean.CookieResulteDao;
import com.evdanix.video.bean.CourseDao;
import com.evdanix.video.bean.DownLoadCourseDao;
import com.evdanix.video.bean.DownLoadVideoDao;
import com.evdanix.video.bean.DownloadInfoBeanDao;
import com.evdanix.video.bean.LectureDao;
import com.evdanix.video.bean.LectureNotesDao;
import com.evdanix.video.bean.PlayStateChapterByUserDao;
import com.evdanix.video.bean.PlayStateLectureByUserDao;
import com.evdanix.video.bean.UploadBeanDao;
import com.evdanix.video.bean.UserVideoInfoDao;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * GreenDao 注入Properties信息（包含类名称信息)
 */
@SuppressWarnings("all")
public class Properties2Json {
    /**
     * DAO classes to process, in this order; each needs a nested Properties class and a source
     * file named after it somewhere below the working directory.
     */
    private static Class[] CLASSES = {
            ChaptersDao.class,
            ChaptersLectureDao.class,
            CookieResulteDao.class,
            CourseDao.class,
            DownLoadCourseDao.class,
            DownloadInfoBeanDao.class,
            DownLoadVideoDao.class,
            LectureDao.class,
            LectureNotesDao.class,
            PlayStateChapterByUserDao.class,
            PlayStateLectureByUserDao.class,
            UploadBeanDao.class,
            UserVideoInfoDao.class
    };

    public static void main(String[] args) {
        // The try wraps the whole loop, so an exception thrown by inject for one class skips every
        // class after it.
        try {
            for (int i = 0; i < CLASSES.length; i++) {
                inject(CLASSES[i]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void inClassStr() {
        // Runs the same loop as main, with the same rule that one failing class stops the rest.
        try {
            for (int i = 0; i < CLASSES.length; i++) {
                inject(CLASSES[i]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void inject(Class<? extends AbstractDao<?, ?>> clazz) throws IllegalAccessException, ClassNotFoundException {
        String json = getJson(clazz);
        // Escapes each double quote as backslash-quote so the JSON can sit inside a Java string
        // literal; the Java literal yields the regex replacement \\", which emits one backslash
        // before the quote.
        json = json.replaceAll("\"", "\\\\\"");//处理 " 在字符串中不能直接出现的问题
        // searchFiles collects every file whose name contains the simple class name, and
        // getAccurateFile keeps the one whose path matches the full class name; for LectureDao,
        // ChaptersLectureDao.java is collected but then rejected.
        File file = getAccurateFile(searchFiles(new File("."), clazz.getSimpleName()), clazz);
        // The exact line that is inserted; finding it in the file also marks the file as already
        // injected.
        String insertStr = "    public static final String PROPERTIES = \"" + json + "\";\n";
        String packageLine = "";
        try {
            FileReader fr = new FileReader(file);
            BufferedReader bfr = new BufferedReader(fr);
            String temp;
            StringBuilder sb = new StringBuilder();
            while ((temp = bfr.readLine()) != null) {
                temp = temp + "\n";
                sb.append(temp);
                // packageLine grows with every line up to and including the first line that
                // contains the TABLENAME declaration, then stops; its length becomes the insertion
                // offset, so the constant lands right after that line, or at the end of the file
                // when no such line exists.
                if (!packageLine.contains("public static final String TABLENAME")) {
                    packageLine += temp;
                }
                // Checked after each line so that a file already holding the identical constant is
                // left untouched.
                if (sb.toString().contains(insertStr)) {
                    System.out.println(file.getName() + "-------------------- is injected！");
                    return;
                }
            }
            bfr.close();
            // Reached only when the whole file was read without finding the constant.
            sb.insert(packageLine.length(), insertStr);
            writeToFile(sb.toString(), file);
            System.out.println(file.getName() + "-------------------- inject OK.");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String getJson(Class<? extends AbstractDao<?, ?>> clazz) throws ClassNotFoundException, IllegalAccessException {
        // Loads the nested class through its binary name, the outer class name followed by
        // $Properties.
        Class<?> propertyClass = Class.forName(clazz.getName() + "$Properties");
        Field[] fields = propertyClass.getDeclaredFields();
        List<Property> propertyList = new ArrayList<>();
        for (Field field : fields) {
            int modifiers = field.getModifiers();
            // Keeps only fields that are both public and static, since field.get(null) below reads
            // static fields only.
            if ((modifiers & (Modifier.PUBLIC | Modifier.STATIC)) == (Modifier.PUBLIC | Modifier.STATIC)) { //public static
                Object obj = field.get(null); // null=静态变量
                // Public static fields of any other type are ignored.
                if (obj instanceof Property) {
                    Property p = (Property) obj;
                    propertyList.add(p);
                }
            }
        }
        // Produces a JSON array of objects with the keys ordinal, type, name, primaryKey and
        // columnName, in the order getDeclaredFields returned the fields.
        return new GsonBuilder().registerTypeAdapter(Property.class, new PropertyTypeAdapter()).create().toJson(propertyList);
    }

    /**
     * Picks the first file whose path, with the .java suffix removed, ends with the package
     * segments of c. For example, com.evdanix.video.bean.LectureDao matches
     * .../src/com/evdanix/video/bean/LectureDao.java, but not an OtherLectureDao.java.
     */
    private static File getAccurateFile(List<File> files, Class c) {
        String[] clzArr = c.getName().split("\\.");
        for (int j = 0; j < files.size(); j++) {
            File file = files.get(j);
            boolean ok = true;
            // Backslash separators are turned into slashes before splitting, so the segment
            // comparison works on both path styles.
            String[] strs = file.getAbsolutePath().replaceAll("\\\\", "/").replaceAll(".java", "").split("/");
            if (strs.length < clzArr.length) {
                continue;
            }
            int startP = strs.length - clzArr.length;
            int len = clzArr.length;
            // Walks from the class name back through the package segments; the first segment that
            // differs rejects the file.
            for (int i = len - 1; i >= 0; i--) {
                if (!clzArr[i].equals(strs[startP + i])) {
                    ok = false;
                    break;
                }
            }
            if (ok) {
                return file;
            }
        }
        // null when no collected file matches the full class name.
        return null;
    }

    public static void writeToFile(String content, File file) throws IOException {
        // The false flag truncates the file and replaces its whole content instead of appending.
        FileWriter fwriter = new FileWriter(file, false);
        BufferedWriter bw = new BufferedWriter(fwriter);
        bw.write(content);
        bw.close();
    }

    /**
     * Recursively walks dir and returns the files whose name contains module; entries named build
     * are neither returned nor entered.
     */
    private static List<File> searchFiles(File dir, final String module) {
        List<File> result = new ArrayList<>();
        // True only when the starting point is itself a file; listFiles then returns null and the
        // walk stops there.
        if (dir.isFile()) {
            result.add(dir);
        }
        File[] files = dir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                if (pathname.getName().equals("build")) {
                    return false;
                }
                if (pathname.isDirectory()) {
                    return true;
                }
                // A substring match, so module LectureDao also accepts ChaptersLectureDao.java;
                // getAccurateFile narrows the result.
                if (pathname.getName().contains(module)) {
                    return true;
                }
                return false;
            }
        });
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    result.add(file);
                } else {
                    result.addAll(searchFiles(file, module));
                }
            }
        }
        return result;
    }

    /**
     * Writes a Property as a flat JSON object that stores its type as a class name, and reads such
     * an object back.
     */
    public static class PropertyTypeAdapter extends TypeAdapter<Property> {
        @Override
        public void write(JsonWriter out, Property value) throws IOException {
            out.beginObject();
            {
                out.name("ordinal").value(value.ordinal);
                // Class.getName gives names such as "int" for primitives and the binary name for
                // other classes; loadType maps both back to a Class.
                out.name("type").value(value.type.getName());
                out.name("name").value(value.name);
                out.name("primaryKey").value(value.primaryKey);
                out.name("columnName").value(value.columnName);
            }
            out.endObject();
        }

        @Override
        public Property read(JsonReader in) throws IOException {
            in.beginObject();
            Class type = null;
            String name = null, columnName = null;
            int ordinal = 0;
            boolean primaryKey = false;
            // Keys may come in any order; a missing key keeps its default of 0, null or false.
            while (in.hasNext()) {
                String key = in.nextName();
                switch (key) {
                    case "ordinal":
                        ordinal = (int) in.nextInt();
                        break;
                    case "type":
                        try {
                            // If the class cannot be loaded, the error is printed and type stays
                            // null.
                            type = loadType(in.nextString());
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "name":
                        name = in.nextString();
                        break;
                    case "primaryKey":
                        primaryKey = in.nextBoolean();
                        break;
                    case "columnName":
                        columnName = in.nextString();
                        break;
                }
            }
            in.endObject();
            return new Property(ordinal, type, name, primaryKey, columnName);
        }

        private static Class<?> loadType(String typeName) throws ClassNotFoundException {
            // Class.forName does not resolve primitive names such as "long", so they are matched
            // against this list first.
            Class<?>[] primitives = {boolean.class, byte.class, char.class, short.class, int.class, long.class, float.class, double.class, void.class};
            for (Class<?> p : primitives) {
                if (p.getName().equals(typeName)) {
                    return p;
                }
            }
            return Class.forName(typeName);
        }
    }
}
