/*
 * Turns a list of chat messages into Android list rows. notifyData copies incoming messages into
 * msgList and refreshes the list. Subclasses supply the layout and string resource ids through
 * AbsChatViewHolder, whose init binds one row. For private and public messages, init builds the
 * sender label, works out an avatar URL, and calls onTimeTextView, which sets the rich text, the
 * liaotiankou image and a background chosen by how many lines the text needs. The row fields
 * (nameString, picUrl, isSelf, content, th, th2) and lp1 live on the adapter and are shared by
 * every holder, so each bind overwrites them before use.
 */
package com.gensee.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONException;
import com.evdanix.living_sdk.LivingResIds.DrawableRes2;
import com.evdanix.living_sdk.LivingResIds.IdRes;
import com.evdanix.living_sdk.LivingResIds.StringRes;
import com.evdanix.living_sdk.living.LivingUtils;
import com.evdanix.living_sdk.living.cache.LivingCache;
import com.evdanix.living_sdk.living.cache.UserCache;
import com.evdanix.living_sdk.living.emotion.LivingEmotionManager;
import com.evdanix.living_sdk.living.http.HttpAsyncUtil;
import com.evdanix.living_sdk.living.util.HeadViewMap;
import com.evdanix.living_sdk.living.util.LivingUtil;
import com.gensee.adapter.AbsChatAdapter;
import com.gensee.adapter.AbstractAdapter;
import com.gensee.chat.MsgQueue;
import com.gensee.chat.gif.SpanResource;
import com.gensee.chat.msg.AbsChatMessage;
import com.gensee.chat.msg.PrivateMessage;
import com.gensee.chat.msg.PublicMessage;
import com.gensee.chat.msg.SysMessage;
import com.gensee.view.xlistview.CircleImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Every binding and the delete button read and change msgList by position, so a position is only
 * valid until msgList next changes.
 */
public abstract class AbsImPlAdapterDuia<T> extends AbsChatAdapter {
	
	private Context mContext;
	public OnChatAdapterListener onChatAdapterListener;
	
	public void setOnChatAdapterListener(OnChatAdapterListener onChatAdapterListener){
		this.onChatAdapterListener=onChatAdapterListener;
	}
	
	/**
	 * With no listener this returns -1, so a message counts as the viewer's own only if its user
	 * id equals -1.
	 */
	private long getSelfId(){
		if (onChatAdapterListener==null) {
			return -1;
		}
		return onChatAdapterListener.getSelfId();
	}
	
	public interface OnChatAdapterListener{
		long getSelfId();
	}

	/**
	 * Parses the text from its first "{" to the end as JSON. Returns null when there is no "{" or
	 * fastjson throws JSONException, and the caller then shows a plain message.
	 */
	private JSONObject parseInfo(String text){
		int start = text.indexOf("{");
		if (start < 0) {
			return null;
		}
		try {
			return JSON.parseObject(text.substring(start));
		} catch (JSONException e) {
			return null;
		}
	}
	List<AbsChatMessage> msgList;

	/**
	 * Scratch values for the line count in onTimeTextView, overwritten on every bind.
	 */
	private int th,th2;
	private int displayWidth = 0;
	private int space = 0;
	/**
	 * Available text width in pixels: the screen width minus 177 dp as converted by
	 * LivingUtils.dip2px. onTimeTextView divides by it, so it must stay non-zero.
	 */
	private int cha = 0;

	/**
	 * The context is cast to Activity both here and in the holders, so it must be an Activity or a
	 * ClassCastException is thrown.
	 */
	public AbsImPlAdapterDuia(Context context) {
		super(context);
		this.mContext = context;
		msgList = new ArrayList<AbsChatMessage>();

		
		displayWidth = LivingUtils.getWidth((Activity)mContext);
		space = 103 + 22 + 52;
		
		cha = displayWidth - LivingUtils.dip2px(mContext, space);
		
		sp = mContext.getSharedPreferences("LIVING_USERINFO", Context.MODE_PRIVATE);
		userCache = LivingCache.getInstance().getUserCache();
		lp1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT );
		lp1.addRule(RelativeLayout.RIGHT_OF,IdRes.chatnametext);
		// These margins are only a starting value, because onTimeTextView sets lp1's margins again
		// on every bind.
		lp1.setMargins(LivingUtils.dip2px(mContext, 20), 5, LivingUtils.dip2px(mContext, 15), LivingUtils.dip2px(mContext, 5));
		lp1.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
	}

	@Override
	public void notifyData(List<AbsChatMessage> data) {
		// The data is copied, so later changes to the caller's list have no effect until
		// notifyData is called again.
		msgList.clear();
		msgList.addAll(data);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return msgList.size();
	}

	@Override
	public Object getItem(int position) {
		return msgList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids are not stable when messages are removed.
		return position;
	}

	/**
	 * 单个头像加载
	 * @param picUrlstr 传过来头像地址
	 * @param mHeadView 设置的headview控件
	 * @param textName  文字名字
	 */
	private void setHeadView(String picUrlstr,ImageView mHeadView,String textName ){
		// A non-empty URL is resolved through HttpAsyncUtil.getFileUrl. Otherwise a fallback image
		// URL is looked up by display name with flag 1, which adds the headmoren placeholder.
		if(picUrlstr!=null&&picUrlstr.length()>0){
			imageLoad(HttpAsyncUtil.getFileUrl(picUrlstr), mHeadView, DrawableRes2.headmoren);
		}else{
			imageLoad(HeadViewMap.getInstence().getImage(textName), mHeadView,1);
		}
	}

	/**
	 * Flag 0 loads plainly, 1 uses the headmoren placeholder, 2 loads a circular image, and any
	 * other value is passed on as the placeholder drawable id. A null or empty URL does nothing
	 * and leaves the previous image in place.
	 */
	public static void imageLoad(String url, ImageView imageView,int header_default) {
		if (!TextUtils.isEmpty(url)) {
			// The URL is stored as the view's tag, so a recycled view already showing this URL is
			// not loaded again.
			if (!url.equals(imageView.getTag())) {
				imageView.setTag(url);
				if (0==header_default) {
					com.belvivan.ImageLoader.loadImage(url, imageView);
				}else if (1==header_default) {
					com.belvivan.ImageLoader.loadImage(url,imageView,DrawableRes2.headmoren);
				}else if (2==header_default) {
					com.belvivan.ImageLoader.loadImageCircle(url, imageView);
				}else {
					com.belvivan.ImageLoader.loadImage(url, imageView,header_default);
				}
			}
		}
	}

	private UserCache userCache;
    private SharedPreferences sp;
    /**
     * Reloaded from SharedPreferences on every bind, defaulting to 0 when the key is missing.
     */
    private long userId = -1;
    //当前聊天人id
    private long userIdGetView;
    //发聊天的人
    private String nameString = "";
    //头像地址
    private String picUrl = "";
    //是否自己
    private boolean isSelf = false;
    
    
    /**
     * Scratch result of splitting message text on spaces when looking for an avatar URL.
     */
    private String[] content;
	/**
	 * A single LayoutParams instance set on every holder's content view, so a margin change made
	 * for one row applies to all rows that use it.
	 */
	private RelativeLayout.LayoutParams lp1;

	@NBSInstrumented
	protected  abstract class AbsChatViewHolder extends AbstractAdapter.AbstractViewHolder
	implements android.view.View.OnClickListener{
		//name
		private TextView mChatNameText;
		private TextView mChatTimeText;
		//自己或老师或其他人说的
		private MyTextViewExDuia mMyTextViewEx;
		//系统消息
		private MyTextViewEx mMyTextViewConS;
		
		//删除公告
		private ImageView mChatDeleteSysteContext;
		//头像
		private CircleImageView mHeadView;
		//口枷
		private ImageView mKouOne;
		//口枷背景
		private RelativeLayout rebj_re;
		//老师的消息布局区
		private RelativeLayout chat_listview_tex_context_ll;
		//开始直播等信息图片显示
		private ImageView teacherInfo;
		private long mCurrentTime;

		/**
		 * Each row is sized to the screen width minus 100 dp, with its height wrapping the
		 * content.
		 */
		public AbsChatViewHolder(View itemView) {
			mChatNameText = (TextView) itemView.findViewById(getChatNameEdtid());
			
			mChatTimeText=(TextView)itemView.findViewById(getChatTimeTvid());

			mMyTextViewEx = (MyTextViewExDuia) itemView.findViewById(getChatContentTvId());
			mMyTextViewConS = (MyTextViewEx) itemView.findViewById(getChatSysTvId());
			mChatDeleteSysteContext = (ImageView) itemView.findViewById(getChatSysDelIvId());
			rebj_re = (RelativeLayout) itemView.findViewById(getRelativeId());
			chat_listview_tex_context_ll = (RelativeLayout) itemView.findViewById(getchat_listview_tex_context_llId());
			mHeadView = (CircleImageView) itemView.findViewById(getHeadImgId());
			mKouOne = (ImageView) itemView.findViewById(getKouOneImgId());
			teacherInfo = (ImageView) itemView.findViewById(getTeacherInfo());
			int widthAbslv=LivingUtils.getWidth((Activity)context) - LivingUtils.dip2px(context, 100);
			itemView.setLayoutParams(new AbsListView.LayoutParams(widthAbslv, AbsListView.LayoutParams.WRAP_CONTENT));
		}

		protected abstract int getChattoStrId();

		protected abstract int getChatsayStrId();

		protected abstract int getChatmeTipStrId();

		protected abstract int getSysMsgTipId();

		protected abstract int getSysMsgColorId();

		protected abstract int getChatNameEdtid();

		//时间textv
		protected abstract int getChatTimeTvid();
		
		protected abstract int getChatContentTvId();

		protected abstract int getChatSysTvId();

		protected abstract int getChatSysDelIvId();

		protected abstract int getRelativeId();

		protected abstract int getchat_listview_tex_context_llId();

		protected abstract int getHeadImgId();

		protected abstract int getKouOneImgId();

		protected abstract int getTeacherInfo();

		@Override
		public void init(final int position) {
			// Clears the shared per-row fields so values left from the previously bound row do not
			// leak into this one.
			isSelf = false;
			nameString = "";
			picUrl="";
			
			// Restores the preferences handle and user cache if either is missing.
			if(null==sp||null==userCache){
				userCache = LivingCache.getInstance().getUserCache();
				sp = context.getSharedPreferences("LIVING_USERINFO", Context.MODE_PRIVATE);
			}
			if (sp!=null) {
				userId = sp.getLong("living_userId", 0);
			}
			// Final so the delete listener below captures this bind's message and position.
			final AbsChatMessage absChatMessage = msgList.get(position);
			
			mChatNameText.setTextColor(mChatNameText.getContext().getResources().getColor(android.R.color.black));
			// Removes the message from both the adapter list and MsgQueue, then redraws. The index
			// is fixed at bind time.
			mChatDeleteSysteContext.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					msgList.remove(position);
					MsgQueue.getIns().deleteMsg(absChatMessage);
					notifyDataSetChanged();
					NBSEventTraceEngine.onClickEventExit();
				}
			});
			// System messages get no binding here, so the row keeps whatever views and images it
			// last showed.
			if(absChatMessage instanceof SysMessage){



			}else if(absChatMessage instanceof PrivateMessage){
				rebj_re.setVisibility(View.VISIBLE);
				onTimeTextViewGoneVis();
				
				String sendUserName;
				String textString;
				PrivateMessage mPublicMessage = (PrivateMessage) absChatMessage;
				// Your own messages show the chatmeTip string instead of your name.
				if(mPublicMessage.getSendUserId() == getSelfId()){
					sendUserName = mContext.getResources().getString(getChatmeTipStrId());
					sendUserName.length();
				}else{
					sendUserName = mPublicMessage.getSendUserName();
					sendUserName.length();
				}
				
				// Builds a space-separated label: sender, chatto string, receiver (the chatmeTip
				// string when it is you), then chatsay string.
				if(mPublicMessage.getReceiveUserId() == getSelfId()){
					textString = sendUserName + " " + mContext.getResources().getString(getChattoStrId())
							 + " " + mContext.getResources().getString(getChatmeTipStrId()) + " "
							+ mContext.getResources().getString(getChatsayStrId());
					mContext.getResources().getString(getChatmeTipStrId()).length();
				}else{
					textString = sendUserName + " " + mContext.getResources().getString(getChattoStrId())
							 + " " +mPublicMessage.getReceiveName() + " "
							+ mContext.getResources().getString(getChatsayStrId());
					mPublicMessage.getReceiveName().length();
				}
				
				// The name view is emptied because the sender label is passed to onTimeTextView
				// and becomes part of the rich text.
				mChatNameText.setText("");

				userIdGetView = mPublicMessage.getSendUserId();
				// Compares with the user id from preferences, not getSelfId, to choose your cached
				// photo URL.
				if(userId==userIdGetView){
					isSelf = true;
					picUrl  =userCache==null ? "":userCache.getPhotoUrl();
				}else{
					if(mPublicMessage.getText().contains("headImg")){
						content = mPublicMessage.getText().split(" ");
						if(content.length>=3){
							// Keeps the third space-separated token without its first 9 characters
							// and its last one. For a 15-character token, that leaves indices 9 to
							// 13.
							if(content[2]!=null&&content[2].length()>10){
								picUrl = content[2].substring(9, content[2].length()-1);				
							}else{
								picUrl="";
							}
						}else{
							picUrl="";
						}
					}else{
						picUrl="";
					}
					Log.e("AbslmPlAdapter", "AbsChatViewHolder>>>>>>mPublicMessage2.getText()>>>"+mPublicMessage.getText());
				}

				// For private messages nameString stays empty, so the avatar fallback in init
				// looks up an empty name.
				onTimeTextView(position,textString,isSelf);
			}else if(absChatMessage instanceof PublicMessage){
				rebj_re.setVisibility(View.VISIBLE);
				onTimeTextViewGoneVis();
				String me;
				PublicMessage mPublicMessage = (PublicMessage) absChatMessage;
				me = mContext.getResources().getString(getChatmeTipStrId());
				teacherInfo.setVisibility(View.GONE);
				if(mPublicMessage.getSendUserId() == getSelfId()){
					mChatNameText.setText("");
					nameString+=mContext.getResources().getString(getChatmeTipStrId())+":";
				}else{
					mChatNameText.setText("");
					nameString+=mPublicMessage.getSendUserName();
				}
				
				

				userIdGetView = mPublicMessage.getSendUserId();
				
				if(userId==userIdGetView){
					isSelf = true;
					picUrl  =userCache==null ? "":userCache.getPhotoUrl();
				}else {
					if(mPublicMessage.getText().contains("headImg")){
						content = mPublicMessage.getText().split(" ");
						if(content.length>=3){
							if(content[2]!=null&&content[2].length()>10){
								picUrl = content[2].substring(9, content[2].length()-1);				
							}else{
								picUrl="";
							}
						}else{
							picUrl="";
						}
					}else{
						picUrl="";
					}
				}

				// Overrides the black colour set at the start of init.
				mChatNameText.setTextColor(mContext.getResources().getColor(getSysMsgColorId()));
				onTimeTextView(position,nameString,isSelf);
			}

			if(absChatMessage instanceof SysMessage){
			}else{
				// If the rich text contains the liaotian_info string, the liaotiankou1_sys string
				// is loaded as a URL into the avatar instead of the sender's picture.
				if(msgList.get(position).getRich().contains(mContext.getResources().getString(StringRes.liaotian_info))){
					imageLoad(context.getResources().getString(StringRes.liaotiankou1_sys), mHeadView, 0);
				}else{
					setHeadView(picUrl, mHeadView, nameString);
				}
			}
		}
		/**
		 * @param position 消息位置
		 * @param nameString 名字或我的意思
		 * @param isMe 是否自己发的
		 */
		public void onTimeTextView(int position,String nameString,boolean isMe){
			String mRichString = msgList.get(position).getRich();
			String textstring = msgList.get(position).getText();
			// A rich text or plain text of exactly "1" or "2", bare or in a live-chat-text span,
			// is replaced with the matching liaotiankou string resource.
			if(mRichString.equals("<span class=\"live-chat-text\">1</span>")){
				mRichString = mContext.getResources().getString(StringRes.liaotiankou1);
			}
			if(mRichString.equals("1")||mRichString.contains("<span class=\"live-chat-text\">1</span>")||textstring.equals("1")){
				mRichString = mContext.getResources().getString(StringRes.liaotiankou1);
			}
			if(mRichString.equals("2")||mRichString.contains("<span class=\"live-chat-text\">2</span>")||textstring.equals("2")){
				mRichString = mContext.getResources().getString(StringRes.liaotiankou2);
			}
			// In this branch only the name and colon are set as rich text, and the message itself
			// is shown through mKouOne.
			if(mRichString.contains(mContext.getResources().getString(StringRes.liaotiankou))){
				mMyTextViewEx.setRichText(nameString+":", nameString.length()+1,isMe, false);
				mKouOne.setVisibility(View.VISIBLE);
				//口枷图片
				if( mRichString.contains(mContext.getResources().getString(StringRes.liaotiankou1))){
					imageLoad(context.getResources().getString(StringRes.liaotiankou1_img), mKouOne, 0);
				}else if( mRichString.contains(mContext.getResources().getString(StringRes.liaotiankou2))){
					imageLoad(context.getResources().getString(StringRes.liaotiankou2_img), mKouOne, 0);
				}
				// Both branches use the same left and right margins and differ only in top and
				// bottom margins: 2 dp when the screen is at most 480 pixels wide, otherwise 5 dp.
				if(LivingUtils.getWidth((Activity)context)<=480){
					lp1.setMargins(LivingUtils.dip2px(context, 25), LivingUtils.dip2px(context, 2), LivingUtils.dip2px(context, 0), LivingUtils.dip2px(context, 2));
				}else{
					lp1.setMargins(LivingUtils.dip2px(context, 25), LivingUtils.dip2px(context, 5), LivingUtils.dip2px(context, 0), LivingUtils.dip2px(context, 5));
				}
				mMyTextViewEx.setLayoutParams(lp1);
			}else{
				if(LivingUtils.getWidth((Activity)context)<=480){
					lp1.setMargins(LivingUtils.dip2px(context, 25), LivingUtils.dip2px(context, 2), LivingUtils.dip2px(context, 0), LivingUtils.dip2px(context, 2));
				}else{
					lp1.setMargins(LivingUtils.dip2px(context, 25), LivingUtils.dip2px(context, 5), LivingUtils.dip2px(context, 0), LivingUtils.dip2px(context, 5));
				}
				mMyTextViewEx.setLayoutParams(lp1);
				// 助教消息：*info* 后接 JSON（title、imgUrl、talks）
				JSONObject infoObject = mRichString.contains("*info*") ? parseInfo(mRichString) : null;
				if(infoObject != null){
					// Drops everything before the first "{" so only the JSON part is parsed. Text
					// without a "{" or with invalid JSON is shown as a plain message.
					mRichString = mRichString.substring(mRichString.indexOf("{"), mRichString.length()); 
					JSONObject jasonObject = infoObject;
					// teacherInfo is shown only when imgUrl is non-empty. The circular load after
					// this does nothing for an empty URL.
					if(!TextUtils.isEmpty(jasonObject.getString("imgUrl"))){
						teacherInfo.setVisibility(View.VISIBLE);
					}else{
						teacherInfo.setVisibility(View.GONE);
					}
					imageLoad(HttpAsyncUtil.getFileUrl(jasonObject.getString("imgUrl")), teacherInfo, 2);
					
					String mString = "●【助教】●:";
					// The talks value is appended once for each time "talks" occurs in the JSON
					// text. For example, two occurrences give the value twice after the prefix.
					int count = LivingUtil.count(mRichString, "talks");
					for(int i=0;i<count;i++){
						if(jasonObject.getString("talks")!=null){
							mString+= jasonObject.getString("talks");
						}
					}
					// The second argument is the index of the first ":" in the combined text minus
					// one.
					mMyTextViewEx.setRichText(jasonObject.getString("title")+mString, (jasonObject.getString("title")+mString).indexOf(":")-1, isMe, true);
				}else{
					// The second argument is the name length plus one for the colon. For "Ann" it
					// is 4, covering "Ann:".
					mMyTextViewEx.setRichText(nameString+":"+mRichString, nameString.length()+1,isMe, false);
				}
				
				mKouOne.setVisibility(View.GONE);
			}
			
			
			// The width is measured on the original getRich value, not on the substituted or
			// trimmed mRichString.
			float textWidth=mMyTextViewEx.getPaint().measureText(nameString+msgList.get(position).getRich());
			// Rounds the line count up: with textWidth 1200.7 and cha 549, 1200 / 549 gives 2 with
			// remainder 102, so th becomes 3.
			th=(int) textWidth/cha;
			th2=(int) textWidth%cha;
			if(th2>0){
				th+=1;
			}
			
			// A liaotiankou message or more than one line gets the duoren5 background, empty text
			// clears the background, and any other text gets danren.
			if(mRichString.contains(mContext.getResources().getString(StringRes.liaotiankou))){
				rebj_re.setBackgroundResource(DrawableRes2.duia_zb_liaotian_duoren5);
			}else if (th>1) {
				rebj_re.setBackgroundResource(DrawableRes2.duia_zb_liaotian_duoren5);
			}else if(mRichString.length()==0){
				rebj_re.setBackgroundResource(0);
			}else {
				rebj_re.setBackgroundResource(DrawableRes2.duia_zb_liaotian_danren);
			}
			mHeadView.setVisibility(View.VISIBLE);
			
		}
		
		private void handleInitEmotion(String nameText,String mString1) {

			boolean isEmotion = false;

			// Counts how many ".gif" and ".png" occurrences the text contains.
			int countGif = LivingUtil.count(nameText, ".gif");
			int countPng = LivingUtil.count(nameText, ".png");

			// Only text with at most one image extension in total is treated as an emotion.
			if (countGif > 1 || countPng > 1 || countGif + countPng > 1) {
				isEmotion = false;
			} else {
				isEmotion = true;
			}

			if (isEmotion) {
				Drawable drawable = null;

				// Builds a bracketed key from the text after the last backslash up to the first
				// "gif". For example, "a\b\smile.gif" gives "【smile.gif】".
				if (nameText.contains("\\") && nameText.contains(".gif")) {
					String mString = "【"+nameText.substring(nameText.lastIndexOf("\\") + 1, nameText.indexOf("gif")+3)+"】";
					if (SpanResource.getBrowMap(context)!=null) {
						drawable = (Drawable) SpanResource.getBrowMap(context).get(mString);
					}

				}

				// Further lookups, by the whole text, run only if either string is wrapped in 【 】.
				if ((((nameText.startsWith("【") && nameText.endsWith("】")))||(((mString1.startsWith("【") && mString1.endsWith("】")))))) {
					if (null == drawable) {
						drawable = LivingEmotionManager.getDrawable(context, nameText);
					}
					if (null == drawable) {
						drawable = (Drawable) SpanResource.getBrowMap(context).get(nameText);
					}
				}

				// mKouOne is changed only when a drawable was found; otherwise it keeps its
				// current state.
				if (null != drawable) {
					mKouOne.setVisibility(View.VISIBLE);
					mKouOne.setImageDrawable(drawable);
				}
			}
		}

		//功能：消息，公告，教学控件是否显示等btn显隐性
		public void onTimeTextViewGoneVis(){
			// Sets the shared layout for chat rows: the name and content views are visible, while
			// the time, system text, delete icon and bottom area are hidden.
			mChatNameText.setVisibility(View.VISIBLE);
			mChatTimeText.setVisibility(View.GONE);
			// 聊天内容
			mMyTextViewEx.setVisibility(View.VISIBLE);
			// 系统公告
			mMyTextViewConS.setVisibility(View.GONE);
			// 公告删除消息
			mChatDeleteSysteContext.setVisibility(View.GONE);
			// 底部留空
			chat_listview_tex_context_ll.setVisibility(View.GONE);
		}
		@Override
		public void onClick(View v) {
			NBSEventTraceEngine.onClickEventEnter(v, this);
			notifyDataSetChanged();
			NBSEventTraceEngine.onClickEventExit();
		}
	}
}
