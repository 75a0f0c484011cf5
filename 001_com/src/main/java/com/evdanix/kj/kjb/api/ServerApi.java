/*
 * Wraps the app's server endpoints and reports each result asynchronously through a
 * caller-supplied Handler. Each public method fills form body parameters, then either posts them
 * or uploads a file through putFile to a URL built from an endpoint name. Each call creates its
 * own Message and Bundle, sets what to a code the caller's handler tells results apart by, and
 * gives both to a MyRequestCallBack whose onSuccess parses the JSON reply with fastjson. Replies
 * share one shape: an integer state, a stateInfo text and, on state 0, a resInfo payload that each
 * method turns into a bundle entry, a Cache call or a local User row. The class keeps no state of
 * its own; ids that pulishTopic and replyTopic return in the bundle are the kind of topicId and
 * replayId the audio and picture upload methods take.
 */
package com.evdanix.kj.kjb.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evdanix.kj.kjb.db.DB;
import com.evdanix.kj.kjb.entity.Category;
import com.evdanix.kj.kjb.entity.MessageCall;
import com.evdanix.kj.kjb.entity.Replay;
import com.evdanix.kj.kjb.entity.Topic;
import com.evdanix.kj.kjb.entity.User;
import com.evdanix.kj.kjb.http.HttpAsyncUtil;
import com.evdanix.kj.kjb.http.MyRequestCallBack;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ServerApi {
	/**
	 * Log tag, used by kjbState for its Log.i calls alongside LogUtils.
	 */
	public static final String TAG = ServerApi.class.getSimpleName();

	/**
	 * Requests one page of topics for a user in a group. The handler gets what 1 with state,
	 * stateInfo and, on success, the parsed topics under resInfo.
	 */
	public void getTopicList(int userId, int groupId, int categoryId, int type,
			int pageSize, int pageIndex, final Handler handler) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", String.valueOf(userId));
		params.addBodyParameter("groupId", String.valueOf(groupId));
		// A categoryId of 0 leaves the category parameter out of the request entirely rather than
		// sending "0", so the server receives no category filter.
		if (categoryId != 0) {
			params.addBodyParameter("category", String.valueOf(categoryId));
		}
		params.addBodyParameter("type", String.valueOf(type));
		params.addBodyParameter("pageSize", String.valueOf(pageSize));
		params.addBodyParameter("pageIndex", String.valueOf(pageIndex));

		// Message and Bundle are final so the anonymous callback can capture them; each request
		// owns its pair, and the same objects are also handed to the MyRequestCallBack
		// constructor.
		final Message msg = new Message();
		final Bundle data = new Bundle();
		msg.what = 1;

		HttpAsyncUtil.post(HttpAsyncUtil.getUrl("getTopicListNew"), params,
				new MyRequestCallBack(msg, data, handler) {

					@Override
					public void onSuccess(ResponseInfo<String> json) {
						LogUtils.e(json.result);
						// If the body does not parse to a JSON object, response is null and no
						// message is sent to the handler from this method.
						JSONObject response = JSON.parseObject(json.result);
						if (response != null) {
							// state and stateInfo are copied into the bundle before the payload
							// check, so the handler sees the server's state and text on failures
							// as well as on success.
							final int state = response.getInteger("state");
							final String stateInfo = response.getString(
									"stateInfo");
							data.putInt("state", state);
							data.putString("stateInfo", stateInfo);
							// The payload is read only when state is 0 and resInfo exists;
							// otherwise the bundle carries just state and stateInfo.
							if (state == 0
									&& response.containsKey("resInfo")) {
								String resInfo = response.getString("resInfo");
								// the parsed list is wrapped in a raw list to fit the bundle
								ArrayList tsLists = new ArrayList();
								List<Topic> ts = JSONArray.parseArray(resInfo,
										Topic.class);
								tsLists.add(ts);
								// The receiver must read element 0 of the resInfo list to get the
								// List of Topic; the outer list always holds exactly that one
								// entry.
								data.putParcelableArrayList("resInfo", tsLists);
							}
							msg.setData(data);
							handler.sendMessage(msg);
						}
					}

				});

	}

	/**
	 * Fetches the category list for a group and replies with what 1.
	 */
	public void getCategoryList(int groupId, final Handler handler) {
		RequestParams params = new RequestParams();
		final Message msg = new Message();
		final Bundle data = new Bundle();

		params.addBodyParameter("groupId", String.valueOf(groupId));
		msg.what = 1;
		HttpAsyncUtil.post(HttpAsyncUtil.getUrl("getCategoryList"), params,
				new MyRequestCallBack(msg, data, handler) {
					@Override
					public void onSuccess(ResponseInfo<String> json) {
						LogUtils.e(json.result);
						JSONObject response = JSON.parseObject(json.result);
						if (response != null) {
							final int state = response.getInteger("state");
							final String stateInfo = response.getString(
									"stateInfo");
							data.putInt("state", state);
							data.putString("stateInfo", stateInfo);
							if (state == 0
									&& response.containsKey("resInfo")) {
								final String resInfo = response.getString(
										"resInfo");
								List<Category> tsLists = JSONArray.parseArray(
										resInfo, Category.class);
								// On success the categories go to Cache.setCate rather than into
								// the bundle, so the handler receives only state and stateInfo and
								// must read the categories from Cache.
								Cache.setCate(tsLists);
							}
							msg.setData(data);
							handler.sendMessage(msg);
						}
					}
				});
	}

	/**
	 * Creates a topic with title text, body and category. sources is always sent as 1, as in most
	 * write calls here. The handler gets what 1.
	 */
	public void pulishTopic(int userId, int groupId, String topic,
			String content, int categoryId, final Handler handler) {
		RequestParams params = new RequestParams();
		final Message msg = new Message();
		final Bundle data = new Bundle();
		params.addBodyParameter("userId", String.valueOf(userId));
		params.addBodyParameter("groupId", String.valueOf(groupId));
		params.addBodyParameter("topic", topic);
		params.addBodyParameter("content", content);
		params.addBodyParameter("categoryId", String.valueOf(categoryId));
		params.addBodyParameter("sources", String.valueOf(1));

		msg.what = 1;

		HttpAsyncUtil.post(HttpAsyncUtil.getUrl("publishTopic"), params,
				new MyRequestCallBack(msg, data, handler) {

					@Override
					public void onSuccess(ResponseInfo<String> json) {
						LogUtils.e(json.result);
						JSONObject response = JSON.parseObject(json.result);
						if (response != null) {
							final int state = response.getInteger("state");
							final String stateInfo = response.getString(
									"stateInfo");
							data.putInt("state", state);
							data.putString("stateInfo", stateInfo);
							if (state == 0
									&& response.containsKey("resInfo")) {
								// The new topic's id comes back as a plain integer in resInfo and
								// is stored as topicId for the caller to use in follow-up uploads.
								data.putInt("topicId", response.getIntValue(
										"resInfo"));
							}
							msg.setData(data);
							handler.sendMessage(msg);
						}
					}

				}

		);

	}

	/**
	 * Uploads an audio clip for an existing topic, with second as its length, and replies with
	 * what 2. This call sends no sources parameter, unlike the picture upload.
	 */
	public void publishTopicAudio(int userId, int topicId, int second,
			File audio, final Handler handler) {
		final Message msg = new Message();
		final Bundle data = new Bundle();
		msg.what = 2;

		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", String.valueOf(userId));
		params.addBodyParameter("topicId", String.valueOf(topicId));
		params.addBodyParameter("second", String.valueOf(second));
		params.addBodyParameter("file", audio);
		params.addBodyParameter("fileType", "aac");
		LogUtils.e(HttpAsyncUtil.getUrl("publishTopicAudio"));
		// putFile receives the file both as its own argument and inside params under "file"; the
		// reply carries only state and stateInfo.
		HttpAsyncUtil.putFile(HttpAsyncUtil.getUrl("publishTopicAudio"), audio,
				params, new MyRequestCallBack(msg, data, handler) {

					@Override
					public void onSuccess(ResponseInfo<String> json) {
						JSONObject response = JSON.parseObject(json.result);
						if (response != null) {
							final int state = response.getInteger("state");
							final String stateInfo = response.getString(
									"stateInfo");
							data.putInt("state", state);
							data.putString("stateInfo", stateInfo);
							msg.setData(data);
							handler.sendMessage(msg);
						}
					}

				});
	}

	/**
	 * Uploads a picture for an existing topic as a png. It replies with what 3, the same code
	 * upTopic uses, so a handler shared by both cannot tell them apart by what alone.
	 */
	public void publishTopicPics(int userId, int topicId, File photoFile,
			final Handler handler) {
		final Message msg = new Message();
		final Bundle data = new Bundle();

		msg.what = 3;

		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", String.valueOf(userId));
		params.addBodyParameter("topicId", String.valueOf(topicId));

		params.addBodyParameter("file", photoFile);
		params.addBodyParameter("fileType", "png");
		params.addBodyParameter("sources", String.valueOf(1));
		HttpAsyncUtil.putFile(HttpAsyncUtil.getUrl("publishTopicPics"),
				photoFile, params, new MyRequestCallBack(msg, data, handler) {
					@Override
					public void onSuccess(ResponseInfo<String> json) {
						JSONObject response = JSON.parseObject(json.result);
						if (response != null) {
							final int state = response.getInteger("state");
							final String stateInfo = response.getString(
									"stateInfo");
							data.putInt("state", state);
							data.putString("stateInfo", stateInfo);
							msg.setData(data);
							handler.sendMessage(msg);
						}
					}
				});
	}

	/**
	 * 回复专题
	 * 
	 * @param userId
	 * @param topicId
	 * @param message
	 * @param forUserId
	 * @param handler
	 */
	public void replyTopic(int userId, int topicId, String message,
			int forUserId, final Handler handler) {
		// Posts a text reply to a topic and replies with what 4, returning the new reply's id on
		// success.
		RequestParams params = new RequestParams();
		final Message msg = new Message();
		final Bundle data = new Bundle();

		params.addBodyParameter("userId", String.valueOf(userId));
		params.addBodyParameter("topicId", String.valueOf(topicId));
		params.addBodyParameter("message", message);
		// -1 is the sentinel for "no target user"; any other value, including 0, is sent as
		// forUserId.
		if (forUserId != -1) {// 非回复楼主留言
			params.addBodyParameter("forUserId", String.valueOf(forUserId));
		}
		params.addBodyParameter("sources", String.valueOf(1));

		msg.what = 4;

		HttpAsyncUtil.post(HttpAsyncUtil.getUrl("replyTopic"), params,
				new MyRequestCallBack(msg, data, handler) {

					@Override
					public void onSuccess(ResponseInfo<String> json) {
						LogUtils.e(json.result);
						JSONObject response = JSON.parseObject(json.result);
						if (response != null) {
							final int state = response.getInteger("state");
							final String stateInfo = response.getString(
									"stateInfo");
							data.putInt("state", state);
							data.putString("stateInfo", stateInfo);
							if (state == 0
									&& response.containsKey("resInfo")) {
								// The reply id returned here is what replyTopicAudio and
								// replyTopicPics take as replayId, so a media reply is created in
								// two steps: text first, media second.
								data.putInt("replayId", response.getIntValue(
										"resInfo"));
							}
							msg.setData(data);
							handler.sendMessage(msg);
						}
					}

				}

		);
	}

	/**
	 * 回复语音
	 * 
	 * @param userId
	 * @param replayId
	 * @param second
	 * @param audio
	 * @param handler
	 */
	public void replyTopicAudio(int userId, int replayId, int second,
			File audio, final Handler handler) {
		// Uploads an audio clip attached to a reply (replayId, not topicId) and replies with what
		// 5; only state and stateInfo come back.
		final Message msg = new Message();
		final Bundle data = new Bundle();
		msg.what = 5;

		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", String.valueOf(userId));
		params.addBodyParameter("replayId", String.valueOf(replayId));
		params.addBodyParameter("file", audio);
		params.addBodyParameter("fileType", "aac");
		params.addBodyParameter("second", String.valueOf(second));
		params.addBodyParameter("sources", String.valueOf(1));
		HttpAsyncUtil.putFile(HttpAsyncUtil.getUrl("replyTopicAudio"), audio,
				params, new MyRequestCallBack(msg, data, handler) {

					@Override
					public void onSuccess(ResponseInfo<String> json) {
						JSONObject response = JSON.parseObject(json.result);
						if (response != null) {
							final int state = response.getInteger("state");
							final String stateInfo = response.getString(
									"stateInfo");
							data.putInt("state", state);
							data.putString("stateInfo", stateInfo);
							msg.setData(data);
							handler.sendMessage(msg);
						}
					}

				});
	}

	/**
	 * 回复图片
	 * 
	 * @param userId
	 * @param replayId
	 * @param photoFile
	 * @param handler
	 */
	public void replyTopicPics(int userId, int replayId, File photoFile,
			final Handler handler) {
		// Uploads a png attached to a reply and replies with what 6; like the other uploads it
		// sends the file both to putFile and as the "file" body field.
		final Message msg = new Message();
		final Bundle data = new Bundle();
		msg.what = 6;

		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", String.valueOf(userId));
		params.addBodyParameter("replayId", String.valueOf(replayId));

		params.addBodyParameter("file", photoFile);
		params.addBodyParameter("fileType", "png");
		params.addBodyParameter("sources", String.valueOf(1));
		HttpAsyncUtil.putFile(HttpAsyncUtil.getUrl("replyTopicPics"),
				photoFile, params, new MyRequestCallBack(msg, data, handler) {
					@Override
					public void onSuccess(ResponseInfo<String> json) {
						JSONObject response = JSON.parseObject(json.result);
						if (response != null) {
							final int state = response.getInteger("state");
							final String stateInfo = response.getString(
									"stateInfo");
							data.putInt("state", state);
							data.putString("stateInfo", stateInfo);
							msg.setData(data);
							handler.sendMessage(msg);
						}
					}
				});
	}

	/**
	 * Sends an up action for a topic and replies with what 3. Only state and stateInfo reach the
	 * handler; no resInfo value is copied into the bundle.
	 */
	public void upTopic(int userId, int topicId, final Handler handler) {
		RequestParams params = new RequestParams();

		final Message msg = new Message();
		final Bundle data = new Bundle();

		params.addBodyParameter("userId", String.valueOf(userId));
		params.addBodyParameter("topicId", String.valueOf(topicId));
		params.addBodyParameter("sources", String.valueOf(1));
		msg.what = 3;

		HttpAsyncUtil.post(HttpAsyncUtil.getUrl("upTopic"), params,
				new MyRequestCallBack(msg, data, handler) {

					@Override
					public void onSuccess(ResponseInfo<String> json) {
						LogUtils.e(json.result);
						JSONObject response = JSON.parseObject(json.result);
						if (response != null) {
							final int state = response.getInteger("state");
							final String stateInfo = response.getString(
									"stateInfo");
							data.putInt("state", state);
							data.putString("stateInfo", stateInfo);
							if (state == 0
									&& response.containsKey("resInfo")) {
							}
							msg.setData(data);
							handler.sendMessage(msg);
						}
					}

				});
	}

	/**
	 * Records that a user viewed a topic and replies with what 1 carrying only state and
	 * stateInfo.
	 */
	public void viewTopic(int userId, int topicId, final Handler handler) {
		RequestParams params = new RequestParams();

		final Message msg = new Message();
		final Bundle data = new Bundle();

		params.addBodyParameter("userId", String.valueOf(userId));
		params.addBodyParameter("topicId", String.valueOf(topicId));
		params.addBodyParameter("sources", String.valueOf(1));

		msg.what = 1;

		HttpAsyncUtil.post(HttpAsyncUtil.getUrl("viewTopic"), params,
				new MyRequestCallBack(msg, data, handler) {

					@Override
					public void onSuccess(ResponseInfo<String> json) {
						LogUtils.e(json.result);
						JSONObject response = JSON.parseObject(json.result);
						if (response != null) {
							final int state = response.getInteger("state");
							final String stateInfo = response.getString(
									"stateInfo");
							data.putInt("state", state);
							data.putString("stateInfo", stateInfo);

							msg.setData(data);
							handler.sendMessage(msg);
						}
					}

				});
	}

	/**
	 * Requests one page of replies for a topic and replies with what 2.
	 */
	public void getReplyTopicList(int userId, int topicId, int pageSize,
			int pageIndex, final Handler handler) {
		RequestParams params = new RequestParams();

		final Message msg = new Message();
		final Bundle data = new Bundle();

		params.addBodyParameter("userId", String.valueOf(userId));
		params.addBodyParameter("topicId", String.valueOf(topicId));
		params.addBodyParameter("pageSize", String.valueOf(pageSize));
		params.addBodyParameter("pageIndex", String.valueOf(pageIndex));

		msg.what = 2;

		HttpAsyncUtil.post(HttpAsyncUtil.getUrl("getReplyTopicList"), params,
				new MyRequestCallBack(msg, data, handler) {

					@Override
					public void onSuccess(ResponseInfo<String> json) {
						LogUtils.e(json.result);
						JSONObject response = JSON.parseObject(json.result);
						if (response != null) {
							final int state = response.getInteger("state");
							final String stateInfo = response.getString(
									"stateInfo");
							data.putInt("state", state);
							data.putString("stateInfo", stateInfo);
							if (state == 0
									&& response.containsKey("resInfo")) {
								final String resInfo = response.getString(
										"resInfo");

								ArrayList repLists = new ArrayList();
								List<Replay> reps = JSONArray.parseArray(
										resInfo,
										Replay.class);
								// As in getTopicList, the parsed List of Replay is wrapped as the
								// single element of the bundle's resInfo list.
								repLists.add(reps);
								data.putParcelableArrayList("resInfo", repLists);
							}
							msg.setData(data);
							handler.sendMessage(msg);
						}
					}
				});
	}

	/**
	 * Fetches today's counts for a group and replies with what 2, with resInfo holding one
	 * combined integer rather than the two separate counts.
	 */
	public void todayTopic(int groupId, final Handler handler) {
		final Message msg = new Message();
		final Bundle data = new Bundle();

		msg.what = 2;
		RequestParams params = new RequestParams();

		params.addBodyParameter("groupId", String.valueOf(groupId));
		HttpAsyncUtil.post(HttpAsyncUtil.getUrl("todayTopic"), params,
				new MyRequestCallBack(msg, data, handler) {

					@Override
					public void onSuccess(ResponseInfo<String> json) {
						LogUtils.e(json.result);
						JSONObject response = JSON.parseObject(json.result);
						if (response != null) {
							final int state = response.getInteger("state");
							final String stateInfo = response.getString(
									"stateInfo");
							data.putInt("state", state);
							data.putString("stateInfo", stateInfo);
							if (state == 0
									&& response.containsKey("resInfo")) {
								final JSONObject resInfo = response
										.getJSONObject(
										"resInfo");
								int todaySum = resInfo.getIntValue("todaySum");// 当日题目

								int todayReplySum = resInfo.getIntValue(
										"todayReplySum");// 当日跟帖
								// fastjson's getIntValue yields 0 for a missing key, so a missing
								// count adds nothing; for example todaySum 3 and todayReplySum 5
								// store resInfo as 8.
								int todayState = todaySum + todayReplySum;

								data.putInt("resInfo", todayState);
							}

							msg.setData(data);
							handler.sendMessage(msg);
						}
					}
				}

		);

	}

	/**
	 * 最新消息
	 * 
	 * @param groupId
	 * @param userId
	 * @param handler
	 */
	public void myNewCall(int groupId, int userId, final Handler handler) {
		// Fetches a user's new praise and reply counts in a group and turns them into a display
		// sentence under resInfo, with what 3.
		final Message msg = new Message();
		final Bundle data = new Bundle();
		msg.what = 3;
		RequestParams params = new RequestParams();

		params.addBodyParameter("groupId", String.valueOf(groupId));
		params.addBodyParameter("userId", String.valueOf(userId));
		HttpAsyncUtil.post(HttpAsyncUtil.getUrl("myNewCall"), params,
				new MyRequestCallBack(msg, data, handler) {
					@Override
					public void onSuccess(ResponseInfo<String> json) {
						LogUtils.e(json.result);
						JSONObject response = JSON.parseObject(json.result);
						if (response != null) {
							final int state = response.getInteger("state");
							final String stateInfo = response.getString(
									"stateInfo");
							data.putInt("state", state);
							data.putString("stateInfo", stateInfo);
							if (state == 0
									&& response.containsKey("resInfo")) {
								final JSONObject resInfo = response
										.getJSONObject(
										"resInfo");
								int praiseCount = resInfo.getIntValue(
										"praiseCount");
								int replyCount = resInfo.getIntValue(
										"replyCount");
								StringBuilder sb = new StringBuilder();
								// The sentence is built only when at least one count is nonzero;
								// with praiseCount 0 and replyCount 0 resInfo is the empty string,
								// while praiseCount 2 and replyCount 0 still produces text showing
								// both numbers.
								if (praiseCount != 0 || replyCount != 0) {
									sb.append("收获了").append(praiseCount).append(
											"赞,")
											.append(replyCount).append("条回复");
								}

								data.putString("resInfo", sb.toString());
							}
							msg.setData(data);
							handler.sendMessage(msg);
						}
					}
				});
	}

	/**
	 * Fetches a user's message list in a group and replies with what 1, the parsed List of
	 * MessageCall wrapped as the single element of resInfo.
	 */
	public void myCallList(int groupId, int userId, final Handler handler) {
		final Message msg = new Message();
		final Bundle data = new Bundle();
		msg.what = 1;

		RequestParams params = new RequestParams();

		params.addBodyParameter("groupId", String.valueOf(groupId));
		params.addBodyParameter("userId", String.valueOf(userId));
		HttpAsyncUtil.post(HttpAsyncUtil.getUrl("myCallList"), params,
				new MyRequestCallBack(msg, data, handler) {

					@Override
					public void onSuccess(ResponseInfo<String> json) {
						LogUtils.e(json.result);
						JSONObject response = JSON.parseObject(json.result);
						if (response != null) {
							final int state = response.getInteger("state");
							final String stateInfo = response.getString(
									"stateInfo");
							data.putInt("state", state);
							data.putString("stateInfo", stateInfo);
							if (state == 0
									&& response.containsKey("resInfo")) {
								final String resInfo = response.getString(
										"resInfo");

								ArrayList mscLists = new ArrayList();
								List<MessageCall> msc = JSONArray.parseArray(
										resInfo,
										MessageCall.class);
								mscLists.add(msc);
								data.putParcelableArrayList("resInfo", mscLists);
							}
							msg.setData(data);
							handler.sendMessage(msg);
						}
					}
				});
	}

	/**
	 * Joins a user to a topic and replies with what 16, the same code readOver uses; only state
	 * and stateInfo come back.
	 */
	public void join(int userId, int topicId, final Handler handler) {
		RequestParams params = new RequestParams();

		final Message msg = new Message();
		final Bundle data = new Bundle();

		params.addBodyParameter("userId", String.valueOf(userId));
		params.addBodyParameter("topicId", String.valueOf(topicId));
		msg.what = 16;
		HttpAsyncUtil.post(HttpAsyncUtil.getUrl("join"), params,
				new MyRequestCallBack(msg, data, handler) {

					@Override
					public void onSuccess(ResponseInfo<String> json) {
						LogUtils.e(json.result);
						JSONObject response = JSON.parseObject(json.result);
						if (response != null) {
							final int state = response.getInteger("state");
							final String stateInfo = response.getString(
									"stateInfo");
							data.putInt("state", state);
							data.putString("stateInfo", stateInfo);
							msg.setData(data);
							handler.sendMessage(msg);
						}
					}

				}

		);
	}

	/**
	 * Registers an account through the separate login URL and, on success, makes the returned user
	 * the single local user.
	 */
	public void registUser(final String email, final String password, String username,
			final Handler handler) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("email", email);
		params.addBodyParameter("password", password);
		params.addBodyParameter("username", username);
		params.addBodyParameter("loginType", String.valueOf(105));

		final Message msg = new Message();
		final Bundle data = new Bundle();
		msg.what = 1;

		// getLoginsUrl, not getUrl, builds this address, so registration and login go to a
		// different endpoint base than the other calls.
		HttpAsyncUtil.post(HttpAsyncUtil.getLoginsUrl("regist"), params,
				new MyRequestCallBack(msg, data, handler) {

					@Override
					public void onSuccess(ResponseInfo<String> json) {
						LogUtils.e(json.result);
						JSONObject response = JSON.parseObject(json.result);
						if (response != null) {
							final int state = response.getInteger("state");
							final String stateInfo = response.getString(
									"stateInfo");
							data.putInt("state", state);
							data.putString("stateInfo", stateInfo);
							// Only state 0 triggers local storage; resInfo is parsed as a User
							// without the containsKey check the list calls use.
							if (state == 0) {
								User u = JSON.parseObject(response.getString(
										"resInfo"), User.class);
								// The email and password passed in are written onto the parsed
								// user, and alive is set to 1 before saving.
								u.setEmail(email);
								u.setPassword(password);
								u.setAlive(1);
								try {
									// Deleting every User row before saving leaves the local table
									// holding only this user, so the next lookup of the local user
									// finds this one.
									DB.getDB().deleteAll(User.class);
									DB.getDB().saveOrUpdate(u);
									LogUtils.e(u.toString());
									// Cache.setUserId receives the server-assigned id after the
									// save, so later calls can read the current user from Cache.
									Cache.setUserId(u.getId());
								}
								catch (DbException e) {
								}
							}
							// The message is sent with the server's state whether or not the
							// database steps succeeded, since a DbException is caught inside the
							// success branch.
							msg.setData(data);
							handler.sendMessage(msg);
						}
					}

				}

		);
	}

	/**
	 * Logs a user in through the login URL and, on success, keeps exactly one local User row for
	 * that id. The handler gets what 1 with state and stateInfo.
	 */
	public void loginUser(final String email, final String password,
			final Handler handler) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("email", email);
		params.addBodyParameter("password", password);

		final Message msg = new Message();
		final Bundle data = new Bundle();
		msg.what = 1;

		HttpAsyncUtil.post(HttpAsyncUtil.getLoginsUrl("login"), params,
				new MyRequestCallBack(msg, data, handler) {

					@Override
					public void onSuccess(ResponseInfo<String> json) {
						JSONObject response = JSON.parseObject(json.result);
						if (response != null) {
							final int state = response.getInteger("state");
							final String stateInfo = response.getString(
									"stateInfo");
							data.putInt("state", state);
							data.putString("stateInfo", stateInfo);
							if (state == 0) {
								try {
									User uServer = JSON.parseObject(response.
											getString(
											"resInfo"), User.class);
									// Looks up a locally stored user with the same id the server
									// returned, to decide which record to keep.
									User u = DB
											.getDB()
											.findFirst(
													Selector
													.from(User.class)
													.where("id",
													 "=", uServer.getId()));
									// When that user is already stored, the local record is kept
									// and only marked alive; its stored email and password are not
									// replaced by the ones just entered.
									if (u != null) {
										u.setAlive(1);

										DB.getDB().deleteAll(User.class);
										DB.getDB().saveOrUpdate(u);
										LogUtils.e(u.toString());
										Cache.setUserId(u.getId());
									} else {
										// For a user not stored locally, the server's record gets
										// the entered email and password and alive 1 before it
										// replaces all User rows.
										uServer.setEmail(email);
										uServer.setPassword(password);
										uServer.setAlive(1);
										DB.getDB().deleteAll(User.class);
										DB.getDB()
												.saveOrUpdate(uServer);
										LogUtils.e(uServer.toString());
										Cache.setUserId(uServer
												.getId());
									}
								} catch (DbException e) {
								}
							}
							msg.setData(data);
							handler.sendMessage(msg);
						}
					}

				}

		);
	}

	/**
	 * Fetches a single topic and replies with what 17, putting the parsed Topic under resInfo.
	 */
	public void getTopic(int userId, int topicId, final Handler handler) {
		RequestParams params = new RequestParams();

		params.addBodyParameter("userId", String.valueOf(userId));
		params.addBodyParameter("topicId", String.valueOf(topicId));
		final Message msg = new Message();
		final Bundle data = new Bundle();
		msg.what = 17;

		HttpAsyncUtil.post(HttpAsyncUtil.getUrl("getTopic"), params,
				new MyRequestCallBack(msg, data, handler) {

					@Override
					public void onSuccess(ResponseInfo<String> json) {
						LogUtils.e(json.result);
						JSONObject response = JSON.parseObject(json.result);
						if (response != null) {
							final int state = response.getInteger("state");
							final String stateInfo = response.getString(
									"stateInfo");
							data.putInt("state", state);
							data.putString("stateInfo", stateInfo);
							if (state == 0
									&& response.containsKey("resInfo")) {
								final String resInfo = response.getString(
										"resInfo");
								Topic topic = JSONObject.parseObject(resInfo,
										Topic.class);
								// putSerializable requires Topic to be Serializable; here a single
								// object is stored, not a wrapped list as in getTopicList.
								data.putSerializable("resInfo", topic);
							}
							msg.setData(data);
							handler.sendMessage(msg);
						}
					}
				});
	}

	/**
	 * Marks a topic as read for a user and replies with what 16, the same code join uses.
	 */
	public void readOver(int userId, int topicId, final Handler handler) {
		RequestParams params = new RequestParams();

		final Message msg = new Message();
		final Bundle data = new Bundle();

		params.addBodyParameter("userId", String.valueOf(userId));
		params.addBodyParameter("topicId", String.valueOf(topicId));
		msg.what = 16;
		HttpAsyncUtil.post(HttpAsyncUtil.getUrl("readOver"), params,
				new MyRequestCallBack(msg, data, handler) {

					@Override
					public void onSuccess(ResponseInfo<String> json) {
						LogUtils.e(json.result);
						JSONObject response = JSON.parseObject(json.result);
						if (response != null) {
							final int state = response.getInteger("state");
							final String stateInfo = response.getString(
									"stateInfo");
							data.putInt("state", state);
							data.putString("stateInfo", stateInfo);
							msg.setData(data);
							handler.sendMessage(msg);
						}
					}

				}

		);
	}

	/**
	 * 每日消息
	 */
	public void kjbState(int groupId, final Handler handler) {
		// Fetches today's counts and the overall total for a group in one request and replies with
		// what 2.
		final Message msg = new Message();
		final Bundle data = new Bundle();

		msg.what = 2;
		RequestParams params = new RequestParams();
		Log.i(TAG, "groupId == " + groupId);
		params.addBodyParameter("groupId", String.valueOf(groupId));
		// This endpoint returns totalCount beside resInfo, not inside it, which is why both keys
		// are read from the top-level response.
		HttpAsyncUtil.post(HttpAsyncUtil.getUrl("todayTopicAndTotalCount"),
				params, new MyRequestCallBack(msg, data, handler) {

					@Override
					public void onSuccess(ResponseInfo<String> json) {
						LogUtils.e(json.result);
						Log.i(TAG, json.result);
						JSONObject response = JSON.parseObject(json.result);
						if (response != null) {
							final int state = response.getInteger("state");
							final String stateInfo = response.getString(
									"stateInfo");
							data.putInt("state", state);
							data.putString("stateInfo", stateInfo);
							// All three values are written only when both resInfo and totalCount
							// are present; if either is missing the bundle carries no resInfo at
							// all.
							if (state == 0
									&& response.containsKey("resInfo")
									&& response.containsKey("totalCount")) {
								final int totalCount = response.getInteger(
										"totalCount");
								final JSONObject resInfo = response
										.getJSONObject(
										"resInfo");
								final int todayTie = resInfo
										.getIntValue("todaySum");
								final int todayHui = resInfo.getIntValue(
										"todayReplySum");

								// Index order is fixed for the receiver: 0 total, 1 today's
								// topics, 2 today's replies; for example totalCount 120, todaySum
								// 3 and todayReplySum 5 give the array 120, 3, 5.
								int[] states = new int[] { totalCount, todayTie,
										todayHui };
								data.putIntArray("resInfo", states);
							}
							msg.setData(data);
							handler.sendMessage(msg);
						}
					}
				});

	}
}
