/*
 * Sends a usage report only when shouldReport allows. That needs network type 1, the enabled flag,
 * at least 30 stored records and an hour since the last send. reportUsage then puts a
 * timestamp-and-UUID header in front of a compressed block of device fields followed by the stored
 * records, encrypts the whole and hands it to HttpClient. uploadAsync writes records on a thread
 * pool under the same key that reportUsage reads. Failures go to ErrorReporter and are not
 * rethrown.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public final class UsageReporter {
    /**
     * Both values are joined into the first device field, so 13 and 6 give "1.2..13.6".
     */
    public static int versionMinor = 13;
    public static int versionPatch = 6;
    /**
     * The first successful shouldReport sets this to false and nothing here resets it, so one
     * process reports at most once.
     */
    private static boolean enabled = true;

    public static void reportUsage(Context context) {
        try {
            if (!shouldReport(context)) {
                return;
            }
            StringBuffer usageInfo = new StringBuffer();
            usageInfo.append(new SimpleDateFormat("yyyyMMdd HHmmss").format(new Date()));
            usageInfo.append(" ");
            usageInfo.append(UUID.randomUUID().toString());
            usageInfo.append(" ");
            // 时间戳(15) + 空格 + UUID(36) + 空格
            if (usageInfo.length() != 53) {
                return;
            }
            // The header is converted on its own and stays outside the compressed part.
            byte[] encodedUsage = Base64Utils.toBytes(usageInfo.toString());
            byte[] deviceInfo = buildDeviceInfo(context);
            byte[] logData = StorageHelper.readRecords(context, ReportConstants.usageKey);
            // Device fields come first, then the stored records, and both are compressed as one
            // block.
            byte[] combinedData = new byte[deviceInfo.length + logData.length];
            System.arraycopy(deviceInfo, 0, combinedData, 0, deviceInfo.length);
            System.arraycopy(logData, 0, combinedData, deviceInfo.length, logData.length);
            byte[] compressedData = deflate(combinedData);
            // The final layout is header bytes followed by compressed bytes, and that whole array
            // is encrypted.
            byte[] finalData = new byte[encodedUsage.length + compressedData.length];
            System.arraycopy(encodedUsage, 0, finalData, 0, encodedUsage.length);
            System.arraycopy(compressedData, 0, finalData, encodedUsage.length, compressedData.length);
            byte[] encryptedData = Base64Utils.encrypt(finalData);
            EncryptedReport report = new EncryptedReport(encryptedData, "2");
            HttpClient.getInstance().send(report);
        } catch (Throwable e) {
            ErrorReporter.report(e, "sm", "usd");
            return;
        }
    }

    /**
     * synchronized covers only queuing the task; the write runs later on the executor, so a
     * reportUsage call may read the records before the write lands.
     */
    public static synchronized void uploadAsync(final ReportData data, final Context context) {
        ThreadPool.getExecutor().submit(new Runnable() {
            @Override
            public final void run() {
                StorageHelper.writeRecords(context, ReportConstants.usageKey, data.toBytes());
            }
        });
    }

    /**
     * On failure this returns null, so reportUsage stops at compressedData.length and ends in its
     * catch without sending.
     */
    private static byte[] deflate(byte[] data) {
        try {
            return ByteCompressor.compress(data);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建设备信息，返回字节数组。
     *
     * @param context Android 上下文
     * @return 设备信息的字节数组
     */
    private static byte[] buildDeviceInfo(Context context) {
        // versionBytes is set only after all fields and the trailing zero byte are written, so any
        // failure returns an empty array rather than a partial one.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] versionBytes = new byte[0];
        try {
            Base64Utils.writeField(buffer, "1.2.." + versionMinor + "." + versionPatch);
            Base64Utils.writeField(buffer, "Android");
            Base64Utils.writeField(buffer, ProcessUtils.getOsVersion(context));
            Base64Utils.writeField(buffer, ProcessUtils.getAppName(context));
            Base64Utils.writeField(buffer, ProcessUtils.getAppVersion(context));
            Base64Utils.writeField(buffer, Build.MANUFACTURER);
            Base64Utils.writeField(buffer, Build.MODEL);
            Base64Utils.writeField(buffer, Build.DEVICE);
            Base64Utils.writeField(buffer, ProcessUtils.getDeviceId(context));
            Base64Utils.writeField(buffer, DeviceInfo.getAppKey(context));
            Base64Utils.writeField(buffer, DeviceInfo.getPackageName(context));
            Base64Utils.writeField(buffer, DeviceInfo.getCertificateHash(context));
            buffer.write(new byte[]{0});
            versionBytes = buffer.toByteArray();
        } catch (Throwable e) {
            ErrorReporter.report(e, "sm", "gh");
        } finally {
            try {
                buffer.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return versionBytes;
    }

    private static boolean shouldReport(Context context) {
        try {
            if (ProcessUtils.getNetworkType(context) != 1 || !enabled) {
                return false;
            }
            // With fewer than 30 stored records no report is built.
            if (StorageHelper.getRecordCount(context, ReportConstants.usageKey) < 30) {
                return false;
            }
            // If the stored time is 3,540,000 ms ago, the hourly check returns false; 3,600,000 or
            // more passes.
            long lastTime = StorageHelper.readTime(context, "c.log");
            long currentTime = new Date().getTime();
            // 每小时最多上报一次
            if (currentTime - lastTime < 3600000L) {
                return false;
            }
            // The time is saved and enabled is cleared before reportUsage builds anything, so a
            // later failure there still uses up this process's single send and the hour window.
            StorageHelper.writeTime(context, currentTime, "c.log");
            enabled = false;
            return true;
        } catch (Throwable e) {
            ErrorReporter.report(e, "sm", "iud");
        }
        return false;
    }
}
