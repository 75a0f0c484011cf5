/*
 * Loads chat emoticon and gift images into name-to-Drawable maps held by one process-wide
 * singleton. The images come from three sources: a zip asset unpacked into GIFTPATH, whose file
 * names are matched to bracketed labels from string arrays; JSON manifests in the external cache,
 * whose entries are loaded through ChatUtils.loadResBitmap; and fixed drawable resources.
 * initchatData fills the local maps first, because initDuiaEmoji falls back on local_emoj, and it
 * merges the emoji maps into allEMap only after they are built. The getters rebuild a map when it
 * is null or empty, combine local and downloaded gifts, and cache a 48dp scaled copy. destroy
 * detaches and nulls the shared maps so that the next getter rebuilds them.
 */
package duia.living.sdk.chat.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import duia.living.sdk.R;
import duia.living.sdk.core.helper.common.LivingUtils;
import duia.living.sdk.core.helper.common.LoggerHelper;
import duia.living.sdk.core.helper.init.LivingCreater;
import duia.living.sdk.core.helper.jump.LVDataTransfer;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import unnamed.CommonUtils2;
import unnamed.FileUtils3;
import unnamed.AppContextHolder5;
import unnamed.FrescoImageUtils;

public class ChatResourceManager {
    /**
     * File name of the gift manifest, looked up inside RESOURCE_FILE_PATH by getDuiaOnlineGift.
     */
    public static final String GIFT_JSON = "gift.json";
    public static final String EMOJI_JSON = "emoji.json";
    /**
     * EMOTION_W and EMOTION_H are in dp; initAllEmoji converts them with CommonUtils2.dip2px and
     * sets them as the bounds of every merged emoji drawable.
     */
    public static final int EMOTION_W = 18;
    public static final int EMOTION_H = 18;
   /**
    * Evaluated when the class loads, so AppContextHolder5.context() must already return a context
    * by the first use of this class; ectract_zip unpacks the zip asset into this directory.
    */
   public static String GIFTPATH=AppContextHolder5.context().getFilesDir() + File.separator + "duiaGiftemoji";
    /**
     * Keyed by each manifest entry's imgKeyName; it is assigned from getDuiaOnlineGift, whose
     * result may be an empty map.
     */
    private Map<String,Drawable> giftMap;//服务器礼物
    private Map<String,Drawable> compressGiftMap;//压缩后的礼物
    private Map<String, Drawable> duiaGenseeEMap;//广州佳视表情
    private Map<String, Drawable> duiaEMap;
    private Map<String, Drawable> duiaCCEMap;//CC表情
    /**
     * Union of the three emoji maps, holding the same Drawable objects; a key present in a later
     * source replaces the earlier value.
     */
    private Map<String, Drawable> allEMap;
    /**
     * Built once by getAllGiftMap and reused until destroy nulls it.
     */
    private Map<String, Drawable> allGiftMap;

     /**
      * Package-private and filled by initchatData; initDuiaEmoji reads it to decide whether to
      * merge local emojis, and destroy never clears it.
      */
     Map<String,Drawable> local_emoj;//本地的表情
     Map<String,Drawable> local_gift;//本地的礼物
     /**
      * Cache of 48dp scaled gift drawables built by intCompressGiftMap; it is reused only while it
      * is non-empty.
      */
     Map<String,Drawable> listgift;//压缩的礼物

    public static final String G1 = "G一";
    public static final String G5 = "G五";
    public static final String G10 = "G十";

    public static final String RESOURCE_FILE_NAME = "imgsource";
    /**
     * DE and DR wrap every label produced by fixGiftName and fixEmojiName, and getMatcherString
     * keeps only keys that start and end with these characters.
     */
    private static final String DE="【";
    private static final String DR="】";
    public static int MAXLENTH=50;
    /**
     * Stays "" when the external cache lookup in the static block fails; both manifest readers
     * build their file paths from this value.
     */
    public static String RESOURCE_FILE_PATH="";
    public static String DEFAULTNICKNAME="游客_";
    public static  String VIP="_VIP";
    /**
     * Regex alternation recomputed by getAllEMap from the current emoji keys.
     */
    public static String emoji_MatchStr="";
    static {
        //初始化默认昵称 根据项目不同加上不同标识
        DEFAULTNICKNAME=DEFAULTNICKNAME+LivingCreater.getInstance().appType;

        // getExternalCacheDir can return null, for example when external storage is unavailable;
        // getPath then throws inside this try, and RESOURCE_FILE_PATH keeps "".
        try {//外部缓存
            RESOURCE_FILE_PATH = AppContextHolder5.context().getExternalCacheDir().getPath() + File.separator + "living";
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Private, so the only instance is the one created by SingletonHolder.
     */
    private ChatResourceManager() {

    }

    /**
     * Holder idiom: INSTANCE is created when get() first touches this class, and JVM class
     * initialisation runs that once even with concurrent callers.
     */
    private static class SingletonHolder {
        public static final ChatResourceManager INSTANCE = new ChatResourceManager();
    }

    public static ChatResourceManager get() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * Observable.just evaluates initchatData() on the calling thread before subscribeOn takes
     * effect, so all loading and decoding happen on the caller; the new thread only emits the
     * returned boolean. Any exception thrown during loading is caught and printed here.
     */
    public void init() {

        try {
            Observable.just(initchatData())
                    .subscribeOn(Schedulers.newThread()).subscribe();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The order matters: local gifts and emojis are read first so that initDuiaEmoji can merge
     * local_emoj, and allEMap is built only after the maps it merges.
     */
    public  boolean initchatData(){
        local_gift= getLocalSourseGift(AppContextHolder5.context());
        local_emoj= getLocalSourseEmoji(AppContextHolder5.context());
        duiaEMap = initDuiaEmoji(AppContextHolder5.context());
        // The map built in the branch below is created only when LvData contains action 32 or 128,
        // and the CC set only when it contains 64 or 256. Otherwise those fields keep their
        // earlier value, possibly null, and initAllEmoji skips them.
        if(LVDataTransfer.getInstance().getLvData().containAction(32)||LVDataTransfer.getInstance().getLvData().containAction(128)){
            duiaGenseeEMap = initDuiaGenseeEmoji(AppContextHolder5.context());//广州佳视
        }
        if(LVDataTransfer.getInstance().getLvData().containAction(64)||LVDataTransfer.getInstance().getLvData().containAction(256)){
            duiaCCEMap = initDuiaCCEmoji(AppContextHolder5.context());//CC
        }
        allEMap = initAllEmoji(AppContextHolder5.context());
        // Assigned directly, so giftMap may be an empty map when gift.json is missing or none of
        // its bitmaps load.
        giftMap=getDuiaOnlineGift(AppContextHolder5.context());//下载下来的

        // Returns true whenever the loads above finish without an exception escaping.
        return  true;
    }
    // 一次性销毁所有资源
    public void destroy() {
        // setCallback(null) releases each drawable's link to the view it was drawn in. Setting
        // each field to null makes the getters rebuild the map. local_emoj, local_gift and
        // compressGiftMap are left as they are, so a rebuild reuses the same local drawables.
        // allEMap shares its Drawable objects with the source maps, so some callbacks are cleared
        // twice, which has no further effect.
        if (duiaEMap != null) {
            for (Drawable d : duiaEMap.values()) {
                d.setCallback(null);
            }
            duiaEMap.clear();
            duiaEMap = null;
        }
        if (duiaGenseeEMap != null) {
            for (Drawable d : duiaGenseeEMap.values()) {
                d.setCallback(null);
            }
            duiaGenseeEMap.clear();
            duiaGenseeEMap = null;
        }//广州佳视
        if (duiaCCEMap != null) {
            for (Drawable d : duiaCCEMap.values()) {
                d.setCallback(null);
            }
            duiaCCEMap.clear();
            duiaCCEMap = null;
        }//CC
        if (allEMap != null) {
            for (Drawable d : allEMap.values()) {
                d.setCallback(null);
            }
            allEMap.clear();
            allEMap = null;
        }
        if (giftMap != null) {
            for (Drawable d : giftMap.values()) {
                d.setCallback(null);
            }
            giftMap.clear();
            giftMap = null;
        }
        if (listgift != null) {
            for (Drawable d : listgift.values()) {
                d.setCallback(null);
            }
            listgift.clear();
            listgift = null;
        }
        if (allGiftMap != null) {
            for (Drawable d : allGiftMap.values()) {
                d.setCallback(null);
            }
            allGiftMap.clear();
            allGiftMap = null;
            //相加后礼物
        }
    }

    /**
     * The zip asset is re-extracted on every call. Each extracted file whose name contains "gift_"
     * is turned into a bracketed label by fixGiftName. That label is tested against every entry of
     * new_gift_array; an entry longer than 2 characters matches when its inner text (first and
     * last character dropped) occurs in the label. For example, file gift_dangao.png gives
     * 【礼物_蛋糕】, and an array entry 【礼物_蛋糕】 has inner text 礼物_蛋糕, so it matches and becomes the map
     * key. An unmatched file gives "", which contains no non-empty inner text, so the file is
     * skipped.
     */
    private Map<String,Drawable> getLocalSourseGift(Context context){
        LoggerHelper.e("getLocalSourseGift>>[context]>>开始初始化本地礼物","",false,"表情ChatResourceManager>>行数:"+Thread.currentThread().getStackTrace()[2].getLineNumber());
        Map<String,Drawable> local_gift=new LinkedHashMap<>();
        String zippath = GIFTPATH;
        List<String> fileList = ectract_zip(context, zippath,  "expression/imagezip.zip");
        String[] gift =context.getResources().getStringArray( R.array.new_gift_array);
        for (String nameGift:fileList){
            if(nameGift.contains("gift_")){
                String gstring=fixGiftName(nameGift,gift);
                for(String string:gift){
                    if(string.length()>2&&gstring.contains(string.substring(1, string.length()-1))){
                        File file = new File(zippath+ File.separator+ nameGift);
                        if(file.exists()){
                            FileInputStream dis=null;
                            try {
                                 dis = new FileInputStream(file);
                                BitmapFactory.Options newOpts = new BitmapFactory.Options();
                                // With inDensity 240 and a target equal to the device densityDpi,
                                // the decoder scales by densityDpi/240; on a 480 dpi screen a 60px
                                // image decodes to 120px.
                                newOpts.inDensity = 240;
                                newOpts.inScreenDensity = context.getResources().getDisplayMetrics().densityDpi;
                                newOpts.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;

                                Bitmap   mBitmap = BitmapFactory.decodeStream(dis, null, newOpts);
                                Drawable drawable = new BitmapDrawable(context.getResources(), mBitmap);
                                // The array entry, not the file name, is the key, so each matching
                                // entry gets its own decoded drawable of the same file.
                                local_gift.put(string, drawable);
                            } catch (FileNotFoundException e) {
                                LoggerHelper.e("getLocalSourseGift>>[context]>>初始化本地礼物异常"+e.getMessage(),"",false,"表情ChatResourceManager>>行数:"+Thread.currentThread().getStackTrace()[2].getLineNumber());
                                e.printStackTrace();
                            }finally {
                                if(dis!=null){
                                    try {
                                        dis.close();
                                    } catch (IOException e) {
                                        LoggerHelper.e("getLocalSourseGift>>[context]>>初始化本地礼物异常"+e.getMessage(),"",false,"表情ChatResourceManager>>行数:"+Thread.currentThread().getStackTrace()[2].getLineNumber());
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        LoggerHelper.e("getLocalSourseGift>>[context]>>初始化本地礼物"+local_gift,"",false,"表情ChatResourceManager>>行数:"+Thread.currentThread().getStackTrace()[2].getLineNumber());
        return local_gift;
    }

    /**
     * Checks are substring tests in a fixed order and the first hit wins; a name matching none of
     * them yields "".
     */
    private String fixGiftName(String name,String[] gift){
        if(name.contains("gift_"+"dacall")){
            return DE+"礼物"+"_"+"打call"+DR;
        }else if(name.contains("gift_"+"dangao")){
            return DE+"礼物"+"_"+"蛋糕"+DR;
        }else if(name.contains("gift_"+"guzhang")){
            return DE+"礼物"+"_"+"鼓掌"+DR;
        }else if(name.contains("gift_"+"kafei")){
            return DE+"礼物"+"_"+"咖啡"+DR;
        }else if(name.contains("gift_"+"kangnaixin")){
            return DE+"礼物"+"_"+"康乃馨"+DR;
        }else if(name.contains("gift_"+"qiaokeli")){
            return DE+"礼物"+"_"+"巧克力"+DR;
        }else if(name.contains("gift_"+"xin]")){
            return DE+"礼物"+"_"+"心"+DR;
        }else if(name.contains("gift_"+"xingxing")){
            return DE+"礼物"+"_"+"星星"+DR;
        }
        return  "";
    }
    /**
     * Uses the same matching scheme as getLocalSourseGift but against new_emotion_array1, and
     * skips files containing "gift_". The whole loop sits in one try, so a failure returns
     * whatever was collected up to that point.
     */
    private Map<String,Drawable> getLocalSourseEmoji(Context context){
        LoggerHelper.e("getLocalSourseEmoji>>[context]>>开始初始化本地表情","",false,"表情ChatResourceManager>>行数:"+Thread.currentThread().getStackTrace()[2].getLineNumber());
        Map<String,Drawable> local_emoj=new LinkedHashMap<>();
        try {
            String zippath = GIFTPATH;
            List<String> fileList = ectract_zip(context, zippath,  "expression/imagezip.zip");
            String[] empj =context.getResources().getStringArray( R.array.new_emotion_array1);
            for (String nameEmoj:fileList){
                // The label is computed before the gift check, so every file name runs through
                // fixEmojiName, including gift files that are then skipped.
                String estring=fixEmojiName(nameEmoj,empj);
                if(nameEmoj.contains("gift_")){
                    continue;
                }
                for(String string:empj){
                    if(string.length()>2&&estring.contains(string.substring(1, string.length()-1))){
                        File file = new File(zippath+ File.separator+ nameEmoj);
                        if(file.exists()){
                            FileInputStream dis=null;
                            try {
                                dis = new FileInputStream(file);
                                BitmapFactory.Options newOpts = new BitmapFactory.Options();
                                newOpts.inDensity = 240;
                                newOpts.inScreenDensity = context.getResources().getDisplayMetrics().densityDpi;
                                newOpts.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;

                                Bitmap  mBitmap = BitmapFactory.decodeStream(dis, null, newOpts);
                                Drawable drawable = new BitmapDrawable(context.getResources(), mBitmap);
                                local_emoj.put(string, drawable);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }finally {
                                if(dis!=null){
                                    try {
                                        dis.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return local_emoj;
    }

    /**
     * Substring tests in a fixed order where the first hit wins; for example, a name containing
     * "nihao" yields 【你好】, and a name matching nothing yields "".
     */
    private String fixEmojiName(String name,String[] empj){
        if(name.contains("bishi")){
            return DE+"鄙视"+DR;
        }else if(name.contains("diaoxie")){
            return DE+"凋谢"+DR;
        }else if(name.contains("fandui")){
            return DE+"反对"+DR;
        }else if(name.contains("fennu")){
            return DE+"愤怒"+DR;
        }else if(name.contains("gaoxing")){
            return DE+"高兴"+DR;
        }else if(name.contains("guzhang")){
            return DE+"鼓掌"+DR;
        }else if(name.contains("liuhan")){
            return DE+"流汗"+DR;
        }else if(name.contains("liwu")){
            return DE+"礼物"+DR;
        }else if(name.contains("nihao")){
            return DE+"你好"+DR;
        }else if(name.contains("shangxin")){
            return DE+"伤心"+DR;
        }else if(name.contains("taikuaile")){
            return DE+"太快了"+DR;
        }else if(name.contains("taimanle")){
            return DE+"太慢了"+DR;
        }else if(name.contains("wuliao")){
            return DE+"无聊"+DR;
        }else if(name.contains("xianhua")){
            return DE+"鲜花"+DR;
        }else if(name.contains("zantong")){
            return DE+"赞同"+DR;
        }else if(name.contains("zhidesikao")){
            return DE+"值得思考"+DR;
        }else if(name.contains("zaijian")){
            return DE+"再见"+DR;
        }
        else if(name.contains("yiwen")){
            return DE+"疑问"+DR;
        }
        return  "";
    }
    /**
     * Merges in the order duia, then Gensee, then CC. When a later map repeats a key, its value
     * wins, while LinkedHashMap keeps the key at the position of its first insertion.
     */
    private Map<String, Drawable> initAllEmoji(Context context) {
        Map<String, Drawable> allEMap = new LinkedHashMap<>();
        if (duiaEMap != null) {
            allEMap.putAll(duiaEMap);
        }
        if (duiaGenseeEMap != null) {
            allEMap.putAll(duiaGenseeEMap);
        }
        if (duiaCCEMap != null) {
            allEMap.putAll(duiaCCEMap);
        }
        Iterator<Drawable> itera = allEMap.values().iterator();
        while (itera.hasNext()) {
            Drawable d = itera.next();
            // The drawables are the same objects held in the source maps, so these bounds also
            // apply when they are used through duiaEMap, duiaGenseeEMap or duiaCCEMap.
            if(d != null) {
                d.setBounds(0, 0, CommonUtils2.dip2px(EMOTION_W),
                        CommonUtils2.dip2px(EMOTION_H));
            }
        }
        return allEMap;
    }

    /**
     * Reads emoji.json from RESOURCE_FILE_PATH as a list of EmojiInfoEntity and keeps only entries
     * whose bitmap loaded, keyed by imgKeyName. The local fallback below then chooses among three
     * cases.
     */
    private Map<String, Drawable> initDuiaEmoji(Context context) {
        LoggerHelper.e("initDuiaEmoji>>[context]>>开始初始化下载好的表情","",false,"表情ChatResourceManager>>行数:"+Thread.currentThread().getStackTrace()[2].getLineNumber());
        Map<String, Drawable> duiaEMap = new LinkedHashMap<>();
        try {
            File file = new File(RESOURCE_FILE_PATH, EMOJI_JSON);
            if (file.exists()) {
                String json = FileUtils3.readFile2String(file, null);
                if (!TextUtils.isEmpty(json)) {
                    Gson gson = new Gson();
                    // A body that parses to null makes the loop throw; the catch then returns the
                    // map without going through the local fallback.
                    List<EmojiInfoEntity> userList = gson.fromJson(json, new TypeToken<List<EmojiInfoEntity>>() {
                    }.getType());
                    // Image files are expected under RESOURCE_FILE_PATH/imgsource/. loadResBitmap
                    // receives both this local path and the entry's URL.
                    String imgPath = RESOURCE_FILE_PATH + File.separator + RESOURCE_FILE_NAME + File.separator;
                    for (EmojiInfoEntity info : userList) {
                        String imgKey = info.getImgKeyName();
                        Bitmap mBitmap = ChatUtils.loadResBitmap(context, imgPath + info.getFileName(), info.getFileUrl());
                        Drawable drawable = new BitmapDrawable(context.getResources(), mBitmap);
                        if (mBitmap != null) {
                            duiaEMap.put(imgKey, drawable);
                        }
                    }
                }
            }
             // This local variable reuses the gift field's name but holds emoji drawables.
             Map<String, Drawable> local_gift;
            // Case 1: nothing was downloaded and local_emoj is non-empty, so the local emojis are
            // merged in. Case 2: local_emoj is non-null but downloads exist or local_emoj is
            // empty, so only the downloads are returned. Case 3: local_emoj is null, so it is
            // loaded, stored in the field, then merged.
            if((duiaEMap.isEmpty()&& this.local_emoj !=null)&& this.local_emoj.size()>0) {
                local_gift = this.local_emoj;//返回本地表情
            }else {
                if( this.local_emoj !=null) {
                    return duiaEMap;
                }
                local_gift = getLocalSourseEmoji(AppContextHolder5.context());
                this.local_emoj=local_gift;
            }
            // putAll lets a local emoji replace a downloaded one with the same key.
            duiaEMap.putAll(local_gift);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return duiaEMap;
    }

    /**
     * Returns the existing map when it is non-empty, so repeated calls keep the same drawable
     * objects. Otherwise it builds 18 entries keyed by localized string resources.
     */
    private Map<String, Drawable> initDuiaGenseeEmoji(Context context) {
        if (duiaGenseeEMap != null && !duiaGenseeEMap.isEmpty()) {
            return duiaGenseeEMap;
        }
        Map<String, Drawable> duiaGenseeEMap = new LinkedHashMap<>();
        duiaGenseeEMap.put(context.getString(R.string.brow_nh_cn),
                ChatUtils.getDrawableByResource(context, R.drawable.lv_icon_brow_nh_ui));
        duiaGenseeEMap.put(context.getString(R.string.brow_zj_cn),
                ChatUtils.getDrawableByResource(context, R.drawable.lv_icon_brow_zj_ui));
        duiaGenseeEMap.put(context.getString(R.string.brow_gx_cn),
                ChatUtils.getDrawableByResource(context, R.drawable.lv_icon_brow_gx_ui));
        duiaGenseeEMap.put(context.getString(R.string.brow_sx_cn),
                ChatUtils.getDrawableByResource(context, R.drawable.lv_icon_brow_sx_ui));
        duiaGenseeEMap.put(context.getString(R.string.brow_fn_cn),
                ChatUtils.getDrawableByResource(context, R.drawable.lv_icon_brow_fn_ui));
        duiaGenseeEMap.put(context.getString(R.string.brow_wl_cn),
                ChatUtils.getDrawableByResource(context, R.drawable.lv_icon_brow_wl_ui));
        duiaGenseeEMap.put(context.getString(R.string.brow_lh_cn),
                ChatUtils.getDrawableByResource(context, R.drawable.lv_icon_brow_lh_ui));
        duiaGenseeEMap.put(context.getString(R.string.brow_yw_cn),
                ChatUtils.getDrawableByResource(context, R.drawable.lv_icon_brow_yw_ui));
        duiaGenseeEMap.put(context.getString(R.string.brow_bs_cn),
                ChatUtils.getDrawableByResource(context, R.drawable.lv_icon_brow_bs_ui));
        duiaGenseeEMap.put(context.getString(R.string.brow_fd_cn),
                ChatUtils.getDrawableByResource(context, R.drawable.lv_icon_brow_fd_ui));

        duiaGenseeEMap.put(context.getString(R.string.brow_xh_cn),
                ChatUtils.getDrawableByResource(context, R.drawable.lv_icon_brow_xh));
        duiaGenseeEMap.put(context.getString(R.string.brow_dx_cn),
                ChatUtils.getDrawableByResource(context, R.drawable.lv_icon_brow_dx));
        duiaGenseeEMap.put(context.getString(R.string.brow_lw_cn),
                ChatUtils.getDrawableByResource(context, R.drawable.lv_icon_brow_lw));
        duiaGenseeEMap.put(context.getString(R.string.brow_tkl_cn),
                ChatUtils.getDrawableByResource(context, R.drawable.lv_icon_brow_tkl));
        duiaGenseeEMap.put(context.getString(R.string.brow_tml_cn),
                ChatUtils.getDrawableByResource(context, R.drawable.lv_icon_brow_tml));
        duiaGenseeEMap.put(context.getString(R.string.brow_zt_cn),
                ChatUtils.getDrawableByResource(context, R.drawable.lv_icon_brow_zt));
        duiaGenseeEMap.put(context.getString(R.string.brow_gz_cn),
                ChatUtils.getDrawableByResource(context, R.drawable.lv_icon_brow_gz));
        duiaGenseeEMap.put(context.getString(R.string.brow_zdsk_cn),
                ChatUtils.getDrawableByResource(context, R.drawable.lv_icon_brow_zdsk));

        return duiaGenseeEMap;
    }//广州佳视

    /**
     * Returns the existing map when it is non-empty; otherwise it builds 20 entries keyed
     * "[em2_01]" to "[em2_20]", which getMatcherString covers with its fixed pattern rather than
     * by key.
     */
    private Map<String, Drawable> initDuiaCCEmoji(Context context) {
        if (duiaCCEMap != null && !duiaCCEMap.isEmpty()) {
            return duiaCCEMap;
        }
        Map<String, Drawable> duiaCCEMap = new LinkedHashMap<>();

        duiaCCEMap.put("[em2_01]", ChatUtils.getDrawableByResource(context, R.drawable.em2_01));
        duiaCCEMap.put("[em2_02]", ChatUtils.getDrawableByResource(context, R.drawable.em2_02));
        duiaCCEMap.put("[em2_03]", ChatUtils.getDrawableByResource(context, R.drawable.em2_03));
        duiaCCEMap.put("[em2_04]", ChatUtils.getDrawableByResource(context, R.drawable.em2_04));
        duiaCCEMap.put("[em2_05]", ChatUtils.getDrawableByResource(context, R.drawable.em2_05));
        duiaCCEMap.put("[em2_06]", ChatUtils.getDrawableByResource(context, R.drawable.em2_06));
        duiaCCEMap.put("[em2_07]", ChatUtils.getDrawableByResource(context, R.drawable.em2_07));
        duiaCCEMap.put("[em2_08]", ChatUtils.getDrawableByResource(context, R.drawable.em2_08));
        duiaCCEMap.put("[em2_09]", ChatUtils.getDrawableByResource(context, R.drawable.em2_09));
        duiaCCEMap.put("[em2_10]", ChatUtils.getDrawableByResource(context, R.drawable.em2_10));
        duiaCCEMap.put("[em2_11]", ChatUtils.getDrawableByResource(context, R.drawable.em2_11));
        duiaCCEMap.put("[em2_12]", ChatUtils.getDrawableByResource(context, R.drawable.em2_12));
        duiaCCEMap.put("[em2_13]", ChatUtils.getDrawableByResource(context, R.drawable.em2_13));
        duiaCCEMap.put("[em2_14]", ChatUtils.getDrawableByResource(context, R.drawable.em2_14));
        duiaCCEMap.put("[em2_15]", ChatUtils.getDrawableByResource(context, R.drawable.em2_15));
        duiaCCEMap.put("[em2_16]", ChatUtils.getDrawableByResource(context, R.drawable.em2_16));
        duiaCCEMap.put("[em2_17]", ChatUtils.getDrawableByResource(context, R.drawable.em2_17));
        duiaCCEMap.put("[em2_18]", ChatUtils.getDrawableByResource(context, R.drawable.em2_18));
        duiaCCEMap.put("[em2_19]", ChatUtils.getDrawableByResource(context, R.drawable.em2_19));
        duiaCCEMap.put("[em2_20]", ChatUtils.getDrawableByResource(context, R.drawable.em2_20));

        return duiaCCEMap;
    }//CC

    /**
     * Returns the raw field without rebuilding, so it is null before initchatData and after
     * destroy.
     */
    public Map<String, Drawable> getDuiaAllEMap() {
        return allEMap;
    }

    /**
     * Rebuilds the union from whatever source maps are currently set, without reloading those
     * sources, then refreshes emoji_MatchStr from the result.
     */
    public Map<String, Drawable> getAllEMap() {
        if (allEMap == null || (allEMap != null && allEMap.size() == 0)) {
            allEMap = initAllEmoji(AppContextHolder5.context());
        }
        if (allEMap != null && allEMap.size() > 0) {
            emoji_MatchStr = getMatcherString(allEMap);
        }
        return allEMap;
    }

    public Map<String, Drawable> getDuiaEMap() {
        // A null or empty map triggers a full initDuiaEmoji, including its local fallback.
        if (duiaEMap == null || (duiaEMap != null && duiaEMap.size() == 0)) {
            duiaEMap = initDuiaEmoji(AppContextHolder5.context());
        }
        return duiaEMap;
    }

    /**
     * Builds the Gensee set on demand whether or not the action flags checked in initchatData are
     * present.
     */
    public Map<String, Drawable> getDuiaGenseeEMap() {

        if (duiaGenseeEMap == null || (duiaGenseeEMap != null && duiaGenseeEMap.size() == 0)) {
            duiaGenseeEMap = initDuiaGenseeEmoji(AppContextHolder5.context());
        }
        return duiaGenseeEMap;
    }//广州佳视

    /**
     * No lazy build: null unless initchatData built it for the CC action flags.
     */
    public Map<String, Drawable> getDuiaCCEMap() {
        return duiaCCEMap;
    }//CC


    /**
     * Built only while allGiftMap is null, so a later successful download does not reach it until
     * destroy clears it. Local gifts go in first and downloaded gifts second, so a downloaded gift
     * with the same key wins.
     */
    public Map<String, Drawable> getAllGiftMap(){
        if(allGiftMap==null){
            allGiftMap=new LinkedHashMap<>();
            if(local_gift!=null&&local_gift.size()>0){//本地成功
                allGiftMap.putAll(local_gift);
            }else {//重新了获取本地
                // An empty but non-null local_gift is not reloaded; only a null one is.
                if(local_gift==null){
                    local_gift=getLocalSourseGift(AppContextHolder5.context());
                    allGiftMap.putAll(local_gift);
                }
            }
            // && binds tighter than ||, so this reads giftMap == null || (giftMap != null &&
            // giftMap.size() == 0); either way the online load is retried and stored back in the
            // field.
            if(giftMap==null||giftMap!=null&& giftMap.size()==0){//下载失败
                giftMap=getDuiaOnlineGift(AppContextHolder5.context());
                allGiftMap.putAll(giftMap);
            }else {//下载成功
                allGiftMap.putAll(giftMap);
            }

        }
        return allGiftMap;
    }
    /**
     * Prefers downloaded gifts over local ones and never merges them. When both are empty it
     * returns a fresh empty map that is not stored.
     */
    public Map<String, Drawable> getShowSendGiftMap(){
        if(giftMap!=null&& giftMap.size()>0){
            return giftMap;
        }
        if(local_gift!=null&& local_gift.size()>0)
        {
            return local_gift;
        }
        return new LinkedHashMap<String,Drawable>();
    }
    /**
     * Returns the cached giftMap when it is non-empty. Otherwise it builds a new map that this
     * method does not assign to the field, so callers store it themselves.
     */
    public Map<String, Drawable> getDuiaOnlineGift(Context context) {//本地加载
        if(giftMap!=null&&giftMap.size()>0){
            return giftMap;
        }else {
            LoggerHelper.e("initDuiaGift>>[]>>开始礼物初始化", "", false, "表情ChatResourceManager>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
            Map<String, Drawable> duiaGiftMap = new LinkedHashMap<>();
            try {
                File file = new File(RESOURCE_FILE_PATH, GIFT_JSON);
                if (file.exists()) {
                    String json = FileUtils3.readFile2String(file, null);
                    if (!TextUtils.isEmpty(json)) {
                        Gson gson = new Gson();
                        List<EmojiInfoEntity> userList = gson.fromJson(json, new TypeToken<List<EmojiInfoEntity>>() {
                        }.getType());
                        String imgPath = RESOURCE_FILE_PATH + File.separator + RESOURCE_FILE_NAME + File.separator;

                        for (EmojiInfoEntity info : userList) {

                            // A per-entry try means one bad manifest entry is logged and skipped
                            // without losing the others.
                            try {
                                String imgKey = info.getImgKeyName();
                                Bitmap mBitmap = ChatUtils.loadResBitmap(context, imgPath + info.getFileName(), info.getFileUrl());
                                Drawable drawable = new BitmapDrawable(context.getResources(), mBitmap);
                                if (mBitmap != null) {
                                    duiaGiftMap.put(imgKey, drawable);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                LoggerHelper.e("initDuiaGift>>[]>>礼物初始化异常", "", false, "表情ChatResourceManager>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                            }

                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return duiaGiftMap;
        }
    }
    /**
     * Copies every file in the asset zip into extractpath, overwriting earlier copies. It returns
     * only bare file names, which callers join to extractpath; that joined path matches the
     * written file for entries at the top level of the archive.
     */
    public ArrayList ectract_zip(Context cont, String extractpath,String file) {
        ArrayList mDatas = new ArrayList();
        ZipInputStream zin = null;
        try {
            InputStream inZip = cont.getResources().getAssets().open(file);
            zin = new ZipInputStream(inZip);
            ZipEntry zipEntry = null;
            int flag=0;
            // The copy loop reads at most 256 bytes per read and writes exactly the count
            // returned.
            byte[] buffer = new byte[256];
            File   folder = new File(extractpath);
            if (!folder.exists())
                folder.mkdirs();
            while ((zipEntry = zin.getNextEntry()) != null) {
                // An entry name containing "../" throws, and the catch below ends extraction, so
                // the returned list holds only the files written before that entry.
                if(zipEntry.getName().contains("../")){
                    throw new Exception("发现不安全的zip文件解压路径!");
                }
                File file2 = new File(extractpath + File.separator + zipEntry.getName()) ;
                if (zipEntry.isDirectory())//当前项为文件夹
                {
                    if (!file2.exists()) {
                        file2.mkdirs();
                    }
                    zin.closeEntry();
                }  else {//当前项为文件（非文件夹）
                    //判断文件或者文件夹是否存在（getPath():获取路径名字符串）
                    if (!file2.exists()) {
                        file2.createNewFile();
                    }
                    FileOutputStream out = new FileOutputStream(file2);
                    mDatas.add(file2.getName());
                    while ((flag = zin.read(buffer)) != -1)
                    {
                        //将读取到的字节写入到文件输出流（往文件file写内容）
                        out.write(buffer,0,flag);
                    }
                    zin.closeEntry();
                    out.close();
                }
            }
            // The stream is also closed in the finally block; closing an already closed
            // ZipInputStream has no further effect.
            zin.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (zin != null) {
                try {
                    zin.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return mDatas;
    }
    public Map<String, Drawable> getCompressGiftMap(){
      return intCompressGiftMap();
    }
    /**
     * Returns the cached scaled map when it is non-empty; otherwise it scales every non-null gift
     * from getAllGiftMap to 48 by 48 dp through FrescoImageUtils.zoomDrawable and drops null
     * results.
     */
    public Map<String, Drawable> intCompressGiftMap(){//本地加载
        if(listgift!=null&&listgift.size()>0){
            LoggerHelper.e("intCompressGiftMap>>[]>>礼物之前已经处理ok","",false,"表情ChatResourceManager>>行数:"+Thread.currentThread().getStackTrace()[2].getLineNumber());
            return listgift;
        }else {
            // The field is assigned before filling, so an exception partway through leaves a
            // partial map cached; the next call returns it when that map is non-empty.
            listgift=new LinkedHashMap<>();
            LoggerHelper.e("intCompressGiftMap>>[]>>开始压缩礼物处理","",false,"表情ChatResourceManager>>行数:"+Thread.currentThread().getStackTrace()[2].getLineNumber());
            // After its first call getAllGiftMap returns its stored map, so the second call in the
            // loop header reuses it instead of rebuilding.
            if(getAllGiftMap()!=null){
                try {
                    for ( Map.Entry<String, Drawable> entry : getAllGiftMap().entrySet()) {
                        if(entry.getValue()!=null){
                            Drawable lindi=FrescoImageUtils.zoomDrawable(entry.getValue(),LivingUtils.dip2px(AppContextHolder5.context(),48),LivingUtils.dip2px(AppContextHolder5.context(),48));
                            if(lindi!=null){
                                listgift.put(entry.getKey(), lindi);
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    LoggerHelper.e("intCompressGiftMap>>[]>>压缩礼物处理异常","",false,"表情ChatResourceManager>>行数:"+Thread.currentThread().getStackTrace()[2].getLineNumber());
                }
            }
            return listgift;
        }

    }


    /**
     * reg starts as "", so this early return fires only for a null map and then yields "".
     */
    public  String getMatcherString(Map<String, Drawable> emojiMap) {//设置模式
        String reg="";
        if (!TextUtils.isEmpty(reg) || emojiMap == null) {
            return reg;
        }
        Set<String> emojiNames = emojiMap.keySet();
        StringBuilder regBuilder = new StringBuilder();
        // A fixed pattern matching [em2_00] to [em2_29] always comes first, which is why
        // bracket-style keys are not added individually.
        regBuilder.append("\\[em2_[0-2][0-9]\\]")
                .append('|');
        for (Iterator<String> itr = emojiNames.iterator(); itr.hasNext();) {
            try {
                String key=itr.next();
                // One null key abandons the whole pattern and returns "".
                if (key == null) {
                    return "";
                }
                // Only keys wrapped in 【】 are appended, and each is appended as written without
                // quoting. For example, keys [em2_01], 【高兴】 and 【鼓掌】 give
                // \[em2_[0-2][0-9]\]|【高兴】|【鼓掌】.
                if ((key.startsWith("【") && key.endsWith("】"))) {
                    regBuilder.append(key).append('|');
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (regBuilder.length() > 0) {
            // The builder is never empty here, since the fixed pattern was appended. With no 【】
            // keys the result is just the fixed pattern after its trailing | is removed.
            regBuilder.deleteCharAt(regBuilder.length() - 1);//去掉最后一个|字符
        }
        reg = regBuilder.toString();
        return reg;
    }


    /**
     * Gson fills these fields by name from each manifest entry. The loaders use imgKeyName as the
     * map key, fileName relative to the imgsource directory, and fileUrl as the second argument to
     * loadResBitmap.
     */
    public class EmojiInfoEntity{
        private int id;
        private int state;
        private int type;
        private String imgKey; //key需要跟表情和礼物对应
        private String fileName;//保存的图片名称
        private String fileUrl;//图片下载地址
        private String orderNum;
        private String imgKeyName;

        public String getFileName() {
            return fileName;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public int getId() {
            return id;
        }

        public String getImgKey() {
            return imgKey;
        }

        public String getImgKeyName() {
            return imgKeyName;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public int getState() {
            return state;
        }

        public int getType() {
            return type;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgKey(String imgKey) {
            this.imgKey = imgKey;
        }

        public void setImgKeyName(String imgKeyName) {
            this.imgKeyName = imgKeyName;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Prints every field, including null ones, which makes it usable for logging manifest
         * entries.
         */
        @Override
        public String toString() {
            return "EmojiInfoEntity{" +
                    "id=" + id +
                    ", state=" + state +
                    ", type=" + type +
                    ", imgKey='" + imgKey + '\'' +
                    ", fileName='" + fileName + '\'' +
                    ", fileUrl='" + fileUrl + '\'' +
                    ", orderNum='" + orderNum + '\'' +
                    ", imgKeyName='" + imgKeyName + '\'' +
                    '}';
        }

    }
}
