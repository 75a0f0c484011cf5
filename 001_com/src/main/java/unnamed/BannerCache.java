package unnamed;

import android.content.Context;

import com.example.welcome_banner.WelcomeBanner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps the one start-page banner between launches: it is written whole (it is Serializable) to a
 * file in the app's files folder; saving replaces the one kept before.
 */
public class BannerCache {
    private static final String FILE_NAME = "welcome_banner.cache";

    public static void save(WelcomeBanner welcomeBanner, Context context) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(getFile(context)))) {
            out.writeObject(welcomeBanner);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static WelcomeBanner findFirst(Context context) {
        File file = getFile(context);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (WelcomeBanner) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void deleteAll(Context context) {
        getFile(context).delete();
    }

    private static File getFile(Context context) {
        return new File(context.getFilesDir(), FILE_NAME);
    }
}
