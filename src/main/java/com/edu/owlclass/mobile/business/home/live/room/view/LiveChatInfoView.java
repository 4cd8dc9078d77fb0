/*
 * Chat panel for the live room. It lists chat messages in a RecyclerView, offers a collapsible
 * menu of fast-reply texts, and shows or hides the banned and chat-closed overlays. The
 * constructor inflates the layout and wires the clicks. Taps on the input field or on a fast reply
 * go to the ChatCallback set through setCallBack. Messages are appended to chatMessages, which
 * ChatAdapter reads by position, and each append is followed by a posted refresh that scrolls to
 * the newest row.
 */
package com.edu.owlclass.mobile.business.home.live.room.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.data.api.ExerciseResp;
import com.edu.owlclass.mobile.utils.DensityUtils;
import com.lordara.base.debug.logger.Logger;
import com.zalnotix.ui.tvlayout.TvRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class LiveChatInfoView extends TvRelativeLayout {

    ChatAdapter chatAdapter;
    /**
     * Shared with ChatAdapter, which reads rows by index; the add methods append here and then
     * notify the adapter.
     */
    ArrayList<ChatMessage> chatMessages;
    LinearLayoutManager layoutManager;
    RecyclerView recyclerView;

    View bannedView;
    View closeChatLayout;
    TextView liveChatEdit;
    ScrollView fastReplyLayout;
    LinearLayout fastReplyItemLayout;
    View fastReplyBtn;

    /**
     * Must be non-null whenever populateFastReplies runs, since it calls isEmpty() on it.
     */
    List<String> fastReplyDatas;
    ChatCallback callback;
    ExerciseResp exerciseInfo;
    public void setExerciseInfo(ExerciseResp exerciseInfo) {
        this.exerciseInfo = exerciseInfo;
    }

    /**
     * Linear scan of exerciseInfo.list that returns the first exercise with a matching id, or null
     * when no exercise info is set or nothing matches.
     */
    public ExerciseResp.Exercise findExerciseById(int id){
        if(exerciseInfo!=null){
            for(ExerciseResp.Exercise item:exerciseInfo.list){
                if(id== item.id){
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Passing true hides closeChatLayout and passing false shows it.
     */
    public void setCloseChat(boolean close) {
        if (close) {
            closeChatLayout.setVisibility(GONE);
        } else {
            closeChatLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Banning also collapses the fast-reply menu; unbanning only hides bannedView and leaves the
     * menu closed.
     */
    public void setBannedChat(boolean banned) {
        bannedView.setVisibility(banned ? VISIBLE : GONE);
        if (banned) {
            fastReplyLayout.setVisibility(GONE);
        }
    }

    /**
     * The items are rebuilt and the menu starts collapsed until fastReplyBtn opens it.
     */
    public void setFastReplyDatas(List<String> datas) {
        fastReplyDatas = datas;
        populateFastReplies();
        fastReplyLayout.setVisibility(GONE);
    }

    private void populateFastReplies() {

        // With an empty list the previous item views stay, because clearing happens only inside
        // this branch.
        if (!fastReplyDatas.isEmpty()) {
          fastReplyItemLayout.setClipChildren(false);
          fastReplyItemLayout.removeAllViews();
            // Each item gets 20 px above it and the last also gets 20 px below, so three replies
            // have 20 px gaps at the top, between items and at the bottom. The 110 x 30 size is in
            // dp, but the margins are raw pixels.
            for (int i = 0, last = fastReplyDatas.size() - 1; i <= last; ++i) {
                String item = fastReplyDatas.get(i);
                View mFastReply = createFastReplyView(item);
                // The click handler reads the reply text back from this tag.
                mFastReply.setTag(R.id.obj, item);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dpToPx(110.0F), DensityUtils.dpToPx(30.0F));
                params.topMargin = 20;
                if (i== last) {
                    params.bottomMargin = 20;
                }

                params.leftMargin = 20;
                params.rightMargin = 20;
                mFastReply.setOnClickListener(v -> onFastReplyClick(v));
                fastReplyItemLayout.addView(mFastReply, params);
            }
        }
    }

    /**
     * The menu is closed even when no callback is set.
     */
    private void onFastReplyClick(View v) {
        fastReplyLayout.setVisibility(GONE);
        if (callback != null) {
            callback.onFastReplySelected(String.valueOf(v.getTag(R.id.obj)));
        }
    }

    private View createFastReplyView(String item) {

        TextView _view = new TextView(getContext());
        _view.setText(item);
        _view.setFocusable(true);
        _view.setClickable(true);
        // Replies longer than seven characters become a single line that scrolls forever, since a
        // repeat limit of -1 means no limit.
        if (item.length() > 7) {
            _view.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            _view.setSingleLine();
            _view.setMarqueeRepeatLimit(-1);
        }
        _view.setTextColor(Color.parseColor("#656666"));
        _view.setBackgroundResource(R.drawable.bg_live_fastreply_item);
        _view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        _view.setGravity(Gravity.CENTER);

        return _view;
    }

    public LiveChatInfoView(Context context) {
        this(context, null);
    }

    public LiveChatInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initRecyclerView creates chatMessages and the adapter, so the add methods depend on this
     * constructor having finished.
     */
    public LiveChatInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_livechatinfo, this);

        closeChatLayout = findViewById(R.id.close_chat_layout);
        fastReplyLayout = (ScrollView) findViewById(R.id.fastreply_layout);
        fastReplyItemLayout = (LinearLayout) findViewById(R.id.fastreply_item_layout);
        fastReplyBtn = findViewById(R.id.fastreply_btn);

        bannedView = findViewById(R.id.banned_view);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        liveChatEdit = (TextView) findViewById(R.id.liveChatEdit);
        liveChatEdit.setOnClickListener(v -> onChatEditClick(v));

        initRecyclerView();

        bannedView.setOnClickListener(v -> onBannedViewClick(v));
        fastReplyBtn.setOnClickListener(v -> onFastReplyBtnClick(v));
    }

    /**
     * Without a callback the tap does nothing, not even closing the menu. With one, the menu
     * closes and input is requested with empty text.
     */
    private void onChatEditClick(View v) {

        if (callback != null) {
            fastReplyLayout.setVisibility(GONE);
            callback.onChatInput("");
        }
    }

    /**
     * Clicks on bannedView are taken here and only logged.
     */
    private static void onBannedViewClick(View v) {
        if (Logger.isEnabled()) {
            Logger.debug("LiveChatInfoView", "bannedView click !");
        }
    }

    private void onFastReplyBtnClick(View v) {

        fastReplyLayout.setVisibility(fastReplyLayout.getVisibility() == VISIBLE ? GONE : VISIBLE);

    }

    public void setCallBack(ChatCallback callback) {
        this.callback = callback;
    }

    private void initRecyclerView() {

        chatMessages = new ArrayList<>();
        layoutManager = new LinearLayoutManager(getContext());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setClipToPadding(false);
        recyclerView.setClipChildren(false);

        chatAdapter = new ChatAdapter();
        recyclerView.setAdapter(chatAdapter);
    }

    /**
     * Null messages are ignored; the adapter is notified inside scrollToBottom.
     */
    public void addChatMessage(ChatMessage message) {

        if (message != null) {
            chatMessages.add(message);
            scrollToBottom();
        }
    }

    /**
     * 刷新列表并滚动到最后一条消息
     */
    private void scrollToBottom() {
        // getHandler() returns null while the view is not attached, and then neither the refresh
        // nor the scroll happens here.
        if (getHandler() != null) {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    chatAdapter.notifyDataSetChanged();
                    // This runs after notifyDataSetChanged in the same posted block, so with 5
                    // messages it targets position 4, the newest.
                    layoutManager.scrollToPositionWithOffset(chatAdapter.getItemCount() - 1, 0);
                }
            });
        }
    }

    /**
     * Appends every element of the given list and ignores null or empty input. The adapter is
     * notified at once and again in the posted scroll.
     */
    public void addChatMessages(ArrayList<ChatMessage> chatMessages) {
        if (chatMessages != null && !chatMessages.isEmpty()) {
            this.chatMessages.addAll(chatMessages);
            chatAdapter.notifyDataSetChanged();
            scrollToBottom();
        }
    }

    /**
     * ChatMessage is a non-static inner class and needs an enclosing view, which this factory
     * supplies.
     */
    public ChatMessage createChatMessage() {
        return new ChatMessage();
    }

    /**
     * There are two view types: 2 for the user's own messages, inflated from item_livechatinfo_r,
     * and 1 for everyone else.
     */
    private class ChatAdapter extends RecyclerView.Adapter {

        class MessageHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            TextView contentView;

            MessageHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.tv_name);
                contentView = (TextView) itemView.findViewById(R.id.tv_content);
                itemView.setFocusable(true);
            }

            void bind(ChatMessage msg) {

                // A null entry leaves the recycled row showing its previous text.
                if (msg != null) {
                    nameView.setText(msg.name);
                    contentView.setText(msg.content);
                }

            }
        }

        class SelfMessageHolder extends MessageHolder {
            SelfMessageHolder(View itemView) {
                super(itemView);
                itemView.setFocusable(true);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createMessageHolder(parent, viewType);
        }

        public MessageHolder createMessageHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent drops the layout params declared on the row's root
            // element.
            if (viewType == 2) {
                return new SelfMessageHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_livechatinfo_r, null));
            }
            return new MessageHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_livechatinfo, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindMessage((MessageHolder) holder, position);
        }

        public void bindMessage(MessageHolder ho, int position) {

            // Any exception while binding is printed, and the row keeps its old contents.
            try {
                ho.bind(chatMessages.get(position));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return chatMessages.size();
        }

        @Override
        public int getItemViewType(int position) {
            return chatMessages.get(position).isSelf ? 2 : 1;
        }

    }

    /**
     * Callers fill the fields one by one; messageId is not read anywhere in this view.
     */
    public class ChatMessage {
        public String name;
        public String content;
        public boolean isSelf;
        public String messageId;
    }

    /**
     * onChatInput always receives an empty string from this view.
     */
    public interface ChatCallback {
        void onFastReplySelected(String item);
        void onChatInput(String msg);
    }
}
