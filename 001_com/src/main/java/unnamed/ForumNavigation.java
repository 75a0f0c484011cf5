/*
 * Gives the rest of the program one static entry point into the forum screens. Its methods build
 * Intents or call each screen's launcher helper to start activities, and create fragments for
 * other screens to host. They also write the playback id and url into the DianTaiPlayState
 * singleton and return forum HTTP requests as Observables of raw strings. Nothing is stored in
 * this class: the playback values and the app context live in other objects, so a call that writes
 * them changes what every later reader of those objects sees.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.evdanix.duiabang.mainpage.ui.maintabfragments.CollectExerciseFragment;
import com.evdanix.duiabang.mainpage.ui.maintabfragments.CollectNewsFragment;
import com.evdanix.duiabang.mainpage.ui.maintabfragments.CollectPostFragment;
import com.evdanix.duiabang.mainpage.ui.maintabfragments.CollectRadioFragment;
import com.evdanix.duiabang.webivew.promotion.PromotionWebviewActivity;
import com.evdanix.duiba.base_core.global.config.ApplicationHelper;
import com.evdanix.duiba.luntan.forumhome.ForumHomeActivity;
import com.evdanix.duiba.luntan.forumhome.view.ForumHomePageFragment;
import com.evdanix.duiba.luntan.http.ForumHttpServer;
import com.evdanix.duiba.luntan.reply.MyReplyActivity;
import com.evdanix.duiba.luntan.reply.view.MyReplyFragment;
import com.evdanix.duiba.luntan.sendtopic.ui.activity.SendTopicActivity;
import com.evdanix.duiba.luntan.topicdetail.view.TopicDetailActivity;
import com.evdanix.duiba.luntan.topiclist.ui.activity.WebActivity;
import com.evdanix.duiba.luntan.topiclist.ui.collect.MyCollectActivity;
import com.evdanix.duiba.luntan.topiclist.ui.post.MyPostTopicActivity;
import com.evdanix.duiba.luntan.topiclist.ui.post.fragment.PostFragment;
import com.evdanix.duiba.luntan.topiclist.view.FiltrateSearchResultActivity;
import com.evdanix.duiba.luntan.topiclist.view.FiltrateSearchResultFragment;
import com.evdanix.duiba.luntan.topicsearch.SearchTopicActivity;
import com.evdanix.duiba.luntan.voiceplay.view.VoicePlayActivity;

import io.reactivex.Observable;

public class ForumNavigation {
    public static void setPLAYING_ID(String id){
        DianTaiPlayState.INSTANCE.setPLAYING_ID(id);
    }
    /**
     * Saves the given context into ApplicationHelper's companion, where later reads of the app
     * context will find it.
     */
    public static void ininApplication(Context context){
        ApplicationHelper.Companion.setMAppContext(context);
    }
    public static void jumpMyPostTopicActivity(Context context){
        Intent intent=new Intent(context, MyPostTopicActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as an
        // Application or Service; the start* variants further down leave the flag out.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    public static void jumpMyReplyActivity(Context context){
        Intent intent=new Intent(context, MyReplyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void jumpToPromotionWebviewActivity(Context context, String url){
        PromotionWebviewActivity.Companion.startPromotionWeb(context,url);
    }
    public static void jumpToSearchTopicActivity(Activity activity, Integer type){
        SearchTopicActivity.OpenHelper.open(activity,type);
    }
    public static void jumpToSearchTopicActivity(Activity activity, Integer type,Boolean valueBoolean){
        SearchTopicActivity.OpenHelper.open(activity,type,valueBoolean);
    }
    public static void jumpToWebActivity(Context context, String url){
        WebActivity.Companion.newInstance(context, url);
    }
    /**
     * Always passes UseWhereConfig's USE_WHERE_SHE_QU_MAIN_PAGE_SEARCH value, so callers choose
     * only the label id, label name and title.
     */
    public static void startLableFilterActivity(Activity activity, long labelId, String labelName,String title){
        FiltrateSearchResultActivity.Launcher.openMe(activity,UseWhereConfig.Companion.getUSE_WHERE_SHE_QU_MAIN_PAGE_SEARCH(),labelId, labelName, title);
    }

    /**
     * Writes into the same DianTaiPlayState singleton that setPLAYING_ID updates, so the id and
     * url are shared state.
     */
    public static void setCurrentUrl(String url){
        DianTaiPlayState.INSTANCE.setPLAYING_URL(url);
    }
    public static void jumpCollectActivity(Context context){
        // The user id is read from UserInfoHelper at call time rather than passed in.
        MyCollectActivity.LAUNCHER.openMe(context,UserInfoHelper.getUserId());
    }
    public static void startVoicePlayActivity(Context context, String topicId, String type, String teacheName, Integer assistantId){
        // Resets the shared playing id to "-1" before opening; startVoicePlayActivityWithTopicId
        // leaves the playing id as it is.
        DianTaiPlayState.INSTANCE.setPLAYING_ID("-1");
        VoicePlayActivity.LAUNCHER.open(context,assistantId,topicId,type,teacheName,"not_topic_etail");
    }
    public static void startVoicePlayActivityWithTopicId(Context context, String topicId, String type, String teacheName, Integer assistantId,Integer topicNumberId){
        VoicePlayActivity.LAUNCHER.openWithTopicId(context,assistantId,topicId,type,teacheName,topicNumberId);
    }
    // Opens the topic type chooser through its deep link, restricted to this app's package
    public static void startTopicSend(Activity activity,String title,String summary){
        Intent intent = new Intent();
        intent.setPackage(activity.getPackageName());
        // The summary travels under the key "content", so the receiving screen has to read that
        // key, not "summary".
        intent.putExtra("title", title);
        intent.putExtra("content", summary);
        // No component or action is set, so the system picks the target only by matching this data
        // URI inside the package; if nothing matches, startActivity throws
        // ActivityNotFoundException.
        intent.setData(Uri.parse("exampleapp://open.topic.type.choose.activity"));
        activity.startActivity(intent);
    }
    public static void startMyPostTopicActivity(Context context){
        // No NEW_TASK flag is set here, so the context should be an Activity; from other contexts
        // use jumpMyPostTopicActivity instead.
        context.startActivity(new Intent(context, MyPostTopicActivity.class));
    }
    public static void startMyReplyActivity(Context context){
        context.startActivity(new Intent(context, MyReplyActivity.class));
    }
    public static void startForumHomeActivity(Context context){
        context.startActivity(new Intent(context, ForumHomeActivity.class));
    }
    public static void startSendTopicActivity(Context context){
        context.startActivity(new Intent(context, SendTopicActivity.class));
    }

    /**
     * Each create* call returns a new fragment. Most use the no-argument constructor, while the
     * forum home page fragment is built through its companion's newInstance.
     */
    public static CollectNewsFragment createCollectNewsFragment(){
        return new CollectNewsFragment();
    }
    public static PostFragment  createPostFragment(){
        return new PostFragment();
    }
    public static CollectRadioFragment  createCollectRadioFragment(){
        return new CollectRadioFragment();
    }public static CollectExerciseFragment  createCollectExerciseFragment(){
        return new CollectExerciseFragment();
    }public static CollectPostFragment  createCollectPostFragment(){
        return new CollectPostFragment();
    }

    public static MyReplyFragment createMyReplyFragment(){
        return new MyReplyFragment();
    }

    public static ForumHomePageFragment createForumHomePageFragment(){
        return ForumHomePageFragment.Companion.newInstance();
    }
    public static void openTopicDetail(Context context,Long id,String userName){
        TopicDetailActivity.TopicDetailLauncher.open(context,id,"");
    }
    /**
     * This overload forwards all of its arguments to TopicDetailLauncher.
     */
    public static void openTopicDetail(Context context, Long id, String userName, String title, Integer typeId){
        TopicDetailActivity.TopicDetailLauncher.open(context,id,userName,title,typeId);
    }
    /**
     * Parameters arrive as labelId then userId, but the API method takes them as userId then
     * labelId.
     */
    public static Observable<String> getTop3(Long labelId, Long userId){
        return ForumHttpServer.ForumUrlBuilder.getForumHttpApi().getTopicListMainPageTop3String(userId,labelId);
    }
    public static Observable<String> getFiltrateLabel(Long userId){
        return ForumHttpServer.ForumUrlBuilder.getForumHttpApi().getTopicListLunTanHomeMainFiltrateLabelString(userId);
    }
    /**
     * Forwards type, label id and label name unchanged to the fragment's companion factory.
     */
    public static  FiltrateSearchResultFragment createLabelDetailFragment(Integer type,Long labelId,String labelName){
        return FiltrateSearchResultFragment.Companion.newInstance(type,labelId,labelName);
    }
}
