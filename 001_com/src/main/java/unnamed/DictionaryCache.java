package unnamed;

import com.evdanix.recruit.entity.MapJsonEntity;
import com.google.gson.Gson;
import com.tencent.mars.xlog.Log;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The resume fields' option dictionary (map.json: code/content pairs per field, the groups named
 * by MapJsonEntity's constants, e.g. 12033 education, 12034 salary). Read from the downloaded
 * file first, from the bundled asset when that is missing or unreadable, as JobRepository does
 * for the job list.
 */
public class DictionaryCache {

    private static volatile DictionaryCache instance;

    private MapJsonEntity entity;

    private DictionaryCache() {
    }

    public static DictionaryCache getInstance() {
        if (instance == null) {
            synchronized (DictionaryCache.class) {
                if (instance == null) {
                    instance = new DictionaryCache();
                }
            }
        }
        return instance;
    }

    private MapJsonEntity getEntity() {
        if (entity == null) {
            if (FileUtils3.isFileExsit(FileUtils3.getMapJsonName())) {
                try {
                    entity = new Gson().fromJson(FileUtils3.readFile2String(FileUtils3.getMapJsonName(), null), MapJsonEntity.class);
                } catch (Exception e) {
                    Log.e("LG", "本地解析map文件出现异常");
                    FileUtils3.deleteFile(FileUtils3.getMapJsonName());
                    entity = null;
                }
            }
            if (entity == null) {
                getDateByAssets();
            }
        }
        return entity;
    }

    /**
     * Reads the bundled map.json; on failure the dictionary stays as it was.
     */
    public void getDateByAssets() {
        try {
            InputStream inputStream = AppContextHolder5.context().getAssets().open("map.json");
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            MapJsonEntity read = new Gson().fromJson(new String(buffer, "UTF-8"), MapJsonEntity.class);
            if (read != null) {
                entity = read;
            }
        } catch (Exception e) {
            Log.e("LG", "assets解析map文件出现异常");
        }
    }

    private List<MapJsonEntity.Bean> getBeans(int type) {
        MapJsonEntity data = getEntity();
        if (data == null) {
            return null;
        }
        switch (type) {
            case MapJsonEntity.EDU:
                return data.getEdu();
            case MapJsonEntity.SALARY:
                return data.getSalary();
            case MapJsonEntity.COMSIZE:
                return data.getComSize();
            case MapJsonEntity.DEVLEVEL:
                return data.getDevLevel();
            case MapJsonEntity.WORKLIFE:
                return data.getWorkLife();
            case MapJsonEntity.WORKSTATUS:
                return data.getWorkStatus();
            case MapJsonEntity.MARRIAGESTATUS:
                return data.getMarriageStatus();
            case MapJsonEntity.BASICS:
                return data.getBasics();
            default:
                return null;
        }
    }

    /**
     * The texts of one group in their order, as a new list the caller may change; empty when the
     * group is not known.
     */
    public List<String> getStrings(int type) {
        List<String> strings = new ArrayList<>();
        List<MapJsonEntity.Bean> beans = getBeans(type);
        if (beans != null) {
            for (MapJsonEntity.Bean bean : beans) {
                strings.add(bean.getContent());
            }
        }
        return strings;
    }

    /**
     * The text of a code in a group; empty when the code is not there.
     */
    public String getDate(int code, int type) {
        List<MapJsonEntity.Bean> beans = getBeans(type);
        if (beans != null) {
            for (MapJsonEntity.Bean bean : beans) {
                if (bean.getCode() == code) {
                    return bean.getContent() == null ? "" : bean.getContent();
                }
            }
        }
        return "";
    }

    /**
     * The code of a text in a group; 0 when the text is not there.
     */
    public int getDate(String content, int type) {
        List<MapJsonEntity.Bean> beans = getBeans(type);
        if (beans != null && content != null) {
            for (MapJsonEntity.Bean bean : beans) {
                if (content.equals(bean.getContent())) {
                    return bean.getCode();
                }
            }
        }
        return 0;
    }
}
