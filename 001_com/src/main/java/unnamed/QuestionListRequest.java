/*
 * Fetches a room's question-and-answer list over HTTP and turns the JSON reply into Question2
 * objects, each with its matching answers attached. The constructor builds the query parameters
 * and sends the GET request at once, registering the object itself as the request callback.
 * onParserBody fills the shared questions list, and onRequestSuccess later hands that same list to
 * the caller's callback. The overridden methods first check a patch proxy and, if it reports the
 * call as handled, return its result without running the body.
 */
package unnamed;

import android.text.TextUtils;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuestionListRequest extends BaseRequest<ArrayList<Question2>> implements RequestCallback2 {

    /**
     * Static hook read by every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The list is reused across parses and is the object delivered on success.
     */
    private ArrayList<Question2> questions;
    private SimpleDateFormat format;

    /**
     * The arguments map to the query as userid to accountId, cacheflag to roomId and accountname
     * to sessionId. Constructing the object is enough to send the request.
     */
    public QuestionListRequest(String userid, String cacheflag, String accountname, CCRequestCallback<ArrayList<Question2>> callback) {
        super(callback);
        questions = new ArrayList<>();
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        HashMap params = new HashMap();
        params.put("accountId", userid);
        params.put("roomId", cacheflag);
        params.put("deviceType", "android-app");
        params.put("deviceVersion","1.0.0");
        params.put("sessionId",accountname);

        onGet(ApiConfig.baseUrl+"/cloudclass-core-api/api/interactive/qa",params, this);
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object errors) {
        // Every code sets errorCode to 0 and returns false.
        errorCode = 0;
        return false;
    }

    @Override
    public Object onParserBody(JSONObject body) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 845, new Class[]{JSONObject.class}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }

        // Clearing first keeps a repeated parse from adding to the previous results.
        questions.clear();
        JSONArray jsonArray = body.optJSONArray("questions");
        JSONArray answersArray = body.optJSONArray("answers");
        // Each element of "questions" produces one Question2, including null elements, which are
        // added with no fields set.
        for (int i = 0; i <jsonArray.length() ; i++) {
            Question2 question = new Question2();
            if(jsonArray.optJSONObject(i)!=null){
                // Empty strings leave the field unset rather than storing "".
                if(!TextUtils.isEmpty(jsonArray.optJSONObject(i).optString("id"))) {question.setId(jsonArray.optJSONObject(i).optString("id")); }
                if(!TextUtils.isEmpty(jsonArray.optJSONObject(i).optString("content"))){question.setContent(jsonArray.optJSONObject(i).optString("content"));}
                question.setPublish(jsonArray.optJSONObject(i).optInt("publish"));
                // "time" is read as epoch milliseconds and formatted in the default time zone. An
                // absent value gives "", which makes Long.parseLong throw, and that exception
                // leaves onParserBody.
                question.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date (Long.parseLong(jsonArray.optJSONObject(i).optString("time")))));
                QuestionUser questionUser=new QuestionUser();
                // The user is attached only when the "user" object is present.
                if(jsonArray.optJSONObject(i).optJSONObject("user")!=null){
                    if(!TextUtils.isEmpty(jsonArray.optJSONObject(i).optJSONObject("user").optString("id"))) {questionUser.setId(jsonArray.optJSONObject(i).optJSONObject("user").optString("id"));}
                    if(!TextUtils.isEmpty(jsonArray.optJSONObject(i).optJSONObject("user").optString("name"))) {questionUser.setName(jsonArray.optJSONObject(i).optJSONObject("user").optString("name"));}
                    if(!TextUtils.isEmpty(jsonArray.optJSONObject(i).optJSONObject("user").optString("avatar"))) {questionUser.setAvatar(jsonArray.optJSONObject(i).optJSONObject("user").optString("avatar"));}
                    if(!TextUtils.isEmpty(jsonArray.optJSONObject(i).optJSONObject("user").optString("groupId"))) {questionUser.setGroupId(jsonArray.optJSONObject(i).optJSONObject("user").optString("groupId"));}
                    question.setQuestionUser(questionUser);
                }
            }
           // Each question scans the whole answers array, so the work grows with questions times
           // answers.
           ArrayList<QuestionAnswer> list =new ArrayList<>();
            for (int j = 0; j < answersArray.length(); j++) {
                // An answer is kept only if it is non-null, has a questionId, and that id equals
                // the question's id.
                if(answersArray.optJSONObject(j)!=null&&!TextUtils.isEmpty(answersArray.optJSONObject(j).optString("questionId"))&&question.getId().equals(answersArray.optJSONObject(j).optString("questionId"))) {
                    QuestionAnswer questionAnswer =new QuestionAnswer();
                    questionAnswer.setQuestionId(answersArray.optJSONObject(j).optString("questionId"));
                    if(!TextUtils.isEmpty(answersArray.optJSONObject(j).optString("content"))) {questionAnswer.setContent(answersArray.optJSONObject(j).optString("content"));}
                    // The presence test uses the string form, but the stored value is read as an
                    // int.
                    if(!TextUtils.isEmpty(answersArray.optJSONObject(j).optString("isPrivate"))) {questionAnswer.setIsPrivate(answersArray.optJSONObject(j).optInt("isPrivate"));}
                    // Unlike question times, an answer's time is skipped when empty and uses the
                    // shared formatter.
                    if(!TextUtils.isEmpty(answersArray.optJSONObject(j).optString("time"))) {questionAnswer.setTime(format.format(new Date(Long.parseLong(answersArray.optJSONObject(j).optString("time")))));}
                    if (answersArray.optJSONObject(j).optJSONObject("user")!=null){
                        JSONObject jsonObject = answersArray.optJSONObject(j).optJSONObject("user");
                        AnswerUser answerUser =new AnswerUser();
                        if(!TextUtils.isEmpty(jsonObject.optString("id"))) {answerUser.setId(jsonObject.optString("id"));}
                        if(!TextUtils.isEmpty(jsonObject.optString("name")))  {answerUser.setName(jsonObject.optString("name"));}
                        if(!TextUtils.isEmpty(jsonObject.optString("role"))) {answerUser.setRole(jsonObject.optString("role"));}
                        if(!TextUtils.isEmpty(jsonObject.optString("avatar"))) {answerUser.setAvatar(jsonObject.optString("avatar"));}
                        if(!TextUtils.isEmpty(jsonObject.optString("groupId"))){answerUser.setGroupId(jsonObject.optString("groupId"));}
                        questionAnswer.setAnswerUser(answerUser);
                    }
                    list.add(questionAnswer);
                }

            }
            // Questions with no matching answer get an empty list, not null.
            question.setAnswerBeans(list);
            questions.add(question);
        }
        return questions;
    }



    @Override
    public void onRequestCancel() {

    }

    /**
     * Failures pass through with the code and message unchanged, and only if a callback was given.
     */
    @Override
    public void onRequestFailed(int code, String msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 847, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }

        if (callback != null) {
            callback.onFailure(code, msg);
        }
    }

    /**
     * The body argument is not used. What reaches the caller is the questions field filled by
     * onParserBody, so that parse must run first for the list to hold data.
     */
    @Override
    public void onRequestSuccess(Object body) {
        if (PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 846, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }

        if (callback != null) {
            callback.onSuccess(questions);
        }
    }
}
