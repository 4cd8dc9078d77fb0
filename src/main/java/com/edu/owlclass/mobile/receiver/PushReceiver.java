/*
 * Receives push SDK callbacks: each arrived notification's JSON content is parsed into a
 * NoticeBean and stored through MsgManager on the IO thread. A clicked notification is parsed
 * again, marked read, mapped by its action field to a screen and recorded by NoticeTracker.
 * Command results are only logged. Parse and routing exceptions are caught and logged inside each
 * callback, so a bad payload does not propagate out of it.
 */
package com.edu.owlclass.mobile.receiver;

import android.content.Context;
import android.content.Intent;

import com.edu.owlclass.mobile.MainApplicationLike;
import com.edu.owlclass.mobile.business.active.ActiveActivity;
import com.edu.owlclass.mobile.business.article_detail.ArticleDetailActivity;
import com.edu.owlclass.mobile.business.buy.BuyPayActivity;
import com.edu.owlclass.mobile.business.comment.detail.NoCommentActivity;
import com.edu.owlclass.mobile.business.detail.DetailActivity;
import com.edu.owlclass.mobile.business.notice.NoticeTracker;
import com.edu.owlclass.mobile.data.bean.NoticeBean;
import com.edu.owlclass.mobile.data.message.MsgManager;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class PushReceiver extends PushMessageReceiver {
    private static final String TAG = "PushReceiver";

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        LogUtils.logError(TAG, "received: notification = " + miPushMessage);
        String raw = miPushMessage.getContent();
        // Parsing and storage are handed to the IO thread so the callback returns at once; raw is
        // read before the hop, so the lambda never touches miPushMessage.
        MainApplicationLike.runOnIOThread(() -> handleRawMessage(raw));
    }
    
    /**
     * Any exception from parsing or inserting, including malformed JSON, is swallowed after a log
     * line, so that notice is simply not stored.
     */
    private static void handleRawMessage(String raw) {
    	try {
			NoticeBean noticeBean = NoticeBean.fromJson(raw);
			MsgManager.getInstance().insertNotice(noticeBean);
    		
    	} catch (Exception e){
    		LogUtils.logError(TAG, "推送消息有误");
    	}
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        LogUtils.logError(TAG, "onClick: notification = " + miPushMessage);
        // The steps run in order inside one try: if routing throws, for example on a missing
        // extra, the notice is already marked read but the click is not tracked.
        try {
            String raw = miPushMessage.getContent();
            NoticeBean noticeBean = NoticeBean.fromJson(raw);
            MsgManager.getInstance().markNoticeRead(noticeBean);
            routeNotice(context, noticeBean);
            NoticeTracker.trackSystemNoticeClick(noticeBean);
        } catch (Exception e) {
        	e.printStackTrace();
            LogUtils.logError(TAG, "推送消息有误");
        }        
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        String command = miPushCommandMessage.getCommand();
        List<String> arguments = miPushCommandMessage.getCommandArguments();
        if ("register".equals(command)) {
            // A result code of 0 counts as success; the first command argument is logged as the
            // registration id, or null when the argument list is null or empty.
            if (miPushCommandMessage.getResultCode() == 0) {
                LogUtils.logError(PushReceiver.TAG, "小米推送初始化成功：regId = " + (arguments != null && arguments.size() > 0 ? arguments.get(0) : null));
            } else {
                LogUtils.logError(PushReceiver.TAG, "小米推送初始化失败");
            }
        } else if ("subscribe-topic".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0) {
                LogUtils.logError(PushReceiver.TAG, "小米推送订阅化成功：topic = " + (arguments != null && arguments.size() > 0 ? arguments.get(0) : null));
            } else {
                LogUtils.logError(PushReceiver.TAG, "小米推送订阅失败");
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0) {
                LogUtils.logError(PushReceiver.TAG, "小米推送取消订阅化成功：topic = " + (arguments != null && arguments.size() > 0 ? arguments.get(0) : null));
            } else {
                LogUtils.logError(PushReceiver.TAG, "小米推送取消订阅失败");
            }
        }
    }
    
    /**
     * Maps the string action to a small code first and then switches on that code; an action
     * outside the five known strings leaves -1, so no screen opens while the caller still marks
     * and tracks the notice.
     */
    private void routeNotice(Context context, NoticeBean noticeBean) {
    	int action = -1;
    	
    	String rawAction = noticeBean.action;
    	// A null action makes the string switch throw, and the caller's catch logs it.
    	switch (rawAction) {
    		case "course":
    			action = 0;
    			break;
    			
    		case "article":
    			action = 1;
    			break;
    			
    		case "activity":
    			action = 2;
    			break;
    			
    		case "comment":
    			action = 3;
    			break;
    			
    		case "buy":
    			action = 4;
    			break;
    			
    		default:
    			break;
    	}

    	switch (action) {
    		case 0: { 
    			Intent intent = new Intent(context, DetailActivity.class);
    			intent.putExtra("COURSE_ID", noticeBean.extra.id);
    			// FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an
    			// activity; each Intent built in this method sets it.
    			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    			context.startActivity(intent);
    			break;
    		}    		
    			
    		case 1: {
    			ArticleDetailActivity.start(context, noticeBean.extra.id);
    			break;
    		}
    			
    		case 2: {
    			ActiveActivity.start(context, noticeBean.extra.id);
    			break;
    		}
    			
    		case 3: {
    			Intent intent = new Intent(context, NoCommentActivity.class);
    			// Comment notices pass the extra's comment text, the notice content as the reason
    			// and the notice timestamp under these keys.
    			intent.putExtra("COMMENT_MSG", noticeBean.extra.commentContent);
    			intent.putExtra("COMMENT_REASON", noticeBean.content);
    			intent.putExtra("COMMENT_TIME", noticeBean.timestamp);
    			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    			context.startActivity(intent);
    			break;
    		}
    			
    		case 4: {
				Intent intent = new Intent(context, BuyPayActivity.class);
				// Purchase notices pass the buy type, target id and channel id taken from the
				// extra.
				intent.putExtra("BUY_TYPE", noticeBean.extra.buyType);
				intent.putExtra("BUY_ID", noticeBean.extra.id);
				intent.putExtra("CHANNEL_ID", noticeBean.extra.channelId);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
    			break;
    		}
    	}
    	
    }

}
