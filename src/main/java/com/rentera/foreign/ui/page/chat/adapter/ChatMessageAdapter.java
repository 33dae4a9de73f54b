/*
 * Renders a list of IM messages in a RecyclerView, clearing each row's container and refilling it
 * with freshly inflated views on every bind. onBindViewHolder picks the layout by message type and
 * direction: tip and notification messages become plain tips, custom messages show their JSON
 * "text" field, and all others become left or right bubbles holding emoji-processed text or a
 * tappable voice clip. When report_type is above zero, direction comes from comparing the sender
 * with the logged-in account id instead of the message's own direction. Sender avatars, nicknames
 * and sex/age/grade badges come from an asynchronous user-info lookup, or from treeHold for
 * incoming rows in report mode. A timestamp shows on the first row and wherever more than five
 * minutes separate a message from the one before it.
 */
package com.rentera.foreign.ui.page.chat.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cn.rentera.emoji.EmojiUtil;
import com.rentera.foreign.R;
import com.rentera.foreign.bean.Account;
import com.rentera.foreign.bean.GroupUser;
import com.rentera.foreign.bean.TreeHole;
import com.rentera.foreign.bean.UserInfo;
import com.rentera.frame.base.BaseRecyclerAdapter;
import com.rentera.frame.tool.GlideImage;
import com.rentera.frame.tool.gson.GsonTool;
import com.rentera.frame.url.Result;
import com.rentera.frame.utils.StringUtils;
import com.rentera.nim.NimTool;
import com.rentera.nim.chat.CustomAttachment;
import com.netease.nim.uikit.business.session.audio.MessageAudioControl;
import com.netease.nim.uikit.common.media.audioplayer.BaseAudioControl;
import com.netease.nim.uikit.common.media.audioplayer.Playable;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatMessageAdapter extends BaseRecyclerAdapter<IMMessage, ChatMessageAdapter.ViewHolder> {
    /**
     * Keyed by the user id as a string so it can be matched against getFromAccount(); filled by
     * setGroupUserList.
     */
    private Map<String, GroupUser> groupUserMap = new HashMap<>();
    /**
     * Receiver for avatar taps on incoming rows; taps do nothing while it is null, which it is
     * until setViewClick is called.
     */
    private ViewClick viewClick;
    /**
     * Zero means normal chat; any positive value switches to report mode, where direction is
     * derived from the sender id and incoming profile data comes from treeHold.
     */
    public int report_type;
    /**
     * Profile shown on incoming bubbles in report mode; if null, those bubbles keep the layout's
     * default avatar and name.
     */
    public TreeHole treeHold;

    public ChatMessageAdapter(List datas) {
        super(datas);
    }

    /**
     * Adds entries to the map rather than replacing it, so users from earlier calls stay and a
     * repeated userId overwrites its older entry. A null list still triggers a full redraw.
     */
    public void setGroupUserList(List<GroupUser> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                GroupUser groupUser = list.get(i);
                groupUserMap.put("" + groupUser.userId, groupUser);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every viewType maps to the same layout in layoutId, so each holder is a generic frame
        // that onBindViewHolder fills later.
        ViewHolder viewHolder = new ViewHolder(getView(parent, viewType));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        IMMessage item = getDatas().get(position);
        MsgDirectionEnum direct = item.getDirect();
        MsgTypeEnum msgType = item.getMsgType();
        // Tip and notification messages are handled before direction is looked at, so they never
        // appear as bubbles.
        if (msgType == MsgTypeEnum.tip || msgType == MsgTypeEnum.notification) {
            addTip(holder.frame_item, item);
            return;
        }
        if (msgType == MsgTypeEnum.custom) {
            addTip1(holder.frame_item, item);
            return;
        }
        // In report mode the stored direction is ignored: a sender equal to the current account
        // id, compared as a string, goes right and every other sender goes left.
        if (report_type > 0) {
            if (item.getFromAccount().equals("" + Account.getInstance().id)) {
                direct = MsgDirectionEnum.Out;
            } else {
                direct = MsgDirectionEnum.In;
            }
        }
        // Only In and Out are handled; any other direction leaves the row with whatever views it
        // held from its previous bind.
        switch (direct) {
            case In:
                addLeftView(holder.frame_item, item, position);
                break;
            case Out:
                addRightView(holder.frame_item, item, position);
                break;
        }
    }

    private void addTip(FrameLayout frame_item, IMMessage item) {
        // Rows are recycled, so the previous content is removed before the new tip is added.
        frame_item.removeAllViews();
        View view = LayoutInflater.from(context).inflate(R.layout.item_chat_message_tip, null);
        TextView text = view.findViewById(R.id.text);
        String content = item.getContent();
        System.out.println("hello item:" + item.toString());
        // Empty or missing content hides the tip view, though it is still added to the frame.
        if (StringUtils.isEmpty(content)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        if (item instanceof CustomAttachment) {
            text.setText(((CustomAttachment) item).toJson(true));
        } else {
            text.setText(content);
        }

        frame_item.addView(view);
    }

    private void addTip1(FrameLayout frame_item, IMMessage item) {
        frame_item.removeAllViews();
        View view = LayoutInflater.from(context).inflate(R.layout.item_chat_message_tip_1, null);
        TextView text = view.findViewById(R.id.text);
        String content = item.getContent();

        // Custom content is parsed as a JSON object and replaced by its "text" field; optString
        // gives an empty string when the field is absent, which then hides the row. If the content
        // is not valid JSON, the raw content is kept and shown.
        try {
            JSONObject object = new JSONObject(content);
            content = object.optString("text");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("hello item:" + item.toString());
        if (StringUtils.isEmpty(content)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        if (item instanceof CustomAttachment) {
            text.setText(((CustomAttachment) item).toJson(true));
        } else {
            text.setText(content);
        }

        frame_item.addView(view);
    }

    private void addLeftView(FrameLayout frame_item, IMMessage item, int position) {
        frame_item.removeAllViews();
        View view = LayoutInflater.from(context).inflate(R.layout.item_chat_message_left, null);
        FrameLayout frame_child = view.findViewById(R.id.frame_child);
        MsgTypeEnum msgType = item.getMsgType();
        // The bubble background is set before the switch so the audio case can replace it with its
        // own shape.
        frame_child.setBackgroundResource(R.drawable.shape_message_left);
        switch (item.getMsgType()) {
            case text:
                addText(frame_child, item.getContent(), R.color.color1D1B1C);
                break;
            case notification:
                addText(frame_child, "...", R.color.color1D1B1C);
                break;
            case audio:
                frame_child.setBackgroundResource(R.drawable.shape_2);
                addVoice(frame_child, item);
                break;
            default:
                addText(frame_child, item.getContent(), R.color.color1D1B1C);
                break;
        }
        ImageView image_head = view.findViewById(R.id.image_head);
        TextView text_name = view.findViewById(R.id.text_name);
        LinearLayout linear_sex_age = view.findViewById(R.id.linear_sex_age);
        ImageView image_charm_level = view.findViewById(R.id.image_charm_level);
        ImageView image_activity_level = view.findViewById(R.id.image_activity_level);
        ImageView image_wealth_class = view.findViewById(R.id.image_wealth_class);
        TextView text_age = view.findViewById(R.id.text_age);
        long time = item.getTime();
        TextView text_time = view.findViewById(R.id.text_time);
        // The first row always shows its time. Example: a message 301000 ms after the previous one
        // exceeds the 300000 ms threshold and shows its time; one 240000 ms later keeps it hidden.
        if (position == 0) {
            text_time.setVisibility(View.VISIBLE);
        } else {
            text_time.setVisibility(View.GONE);
            if ((time - getDatas().get(position - 1).getTime()) > 5 * 60 * 1000) {
                text_time.setVisibility(View.VISIBLE);
            }
        }
        text_time.setText(StringUtils.millisToTime(item.getTime()));

        // Used both for the avatar click callback and for the profile lookup.
        String userId = item.getFromAccount();
        if (report_type == 0) {
            image_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewClick != null) {
                        viewClick.onHeadClick(userId);
                    }
                }
            });
            // The lookup may finish after this method returns; results are written into the views
            // inflated in this call, captured by the callback, not fetched again from the holder.
            NimTool.getUserInfo(userId, new RequestCallback<List<NimUserInfo>>() {
                @Override
                public void onSuccess(List<NimUserInfo> nimUserInfos) {
                    if (nimUserInfos != null && nimUserInfos.size() > 0) {
                        NimUserInfo nimUserInfo = nimUserInfos.get(0);
                        if (nimUserInfo != null) {
                            // The profile is carried in the extension map, which is serialized
                            // back to JSON and parsed as UserInfo, so only keys matching UserInfo
                            // fields take effect.
                            Map<String, Object> map = nimUserInfo.getExtensionMap();
                            System.out.println("hello");
                            if (map != null) {
                                String str = GsonTool.INSTANCE.toJSONString(map);
                                if (!StringUtil.isEmpty(str)) {
                                    UserInfo userInfo = GsonTool.INSTANCE.getBean(str, UserInfo.class);
                                    if (userInfo != null) {
                                        GlideImage.INSTANCE.loadImage(context, Result.getImage(userInfo.avatar), image_head, R.drawable.place_holder_head);
                                        text_name.setText(getStr(userInfo.nick));
                                        Result.setSexAgeGrade(linear_sex_age, text_age, image_charm_level, image_activity_level, image_wealth_class, userInfo.sex,
                                                userInfo.age, userInfo.gradeList);
                                    }
                                }
                            }
                        }
                    }
                }

                // A failed lookup leaves the avatar, name and badges at the layout's defaults.
                @Override
                public void onFailed(int i) {

                }

                @Override
                public void onException(Throwable throwable) {

                }
            });
        } else {
            // Report mode makes no lookup for incoming rows; age is turned into a string to fit
            // setSexAgeGrade, and null is passed for the grade list.
            if (treeHold != null) {
                GlideImage.INSTANCE.loadImage(context, Result.getImage(treeHold.avatar), image_head, R.drawable.place_holder_head);
                text_name.setText(getStr(treeHold.nick));
                Result.setSexAgeGrade(linear_sex_age, text_age, image_charm_level, image_activity_level, image_wealth_class, treeHold.sex,
                        treeHold.age + "", null);
            }
        }
        frame_item.addView(view);
    }

    /**
     * Builds the current user's side: white text on the right-hand bubble shape, with the same
     * type switch and timestamp rule as addLeftView.
     */
    private void addRightView(FrameLayout frame_item, IMMessage item, int position) {
        frame_item.removeAllViews();
        View view = LayoutInflater.from(context).inflate(R.layout.item_chat_message_right, null);
        FrameLayout frame_child = view.findViewById(R.id.frame_child);
        frame_child.setBackgroundResource(R.drawable.shape_message_right);
        MsgTypeEnum msgType = item.getMsgType();
        switch (item.getMsgType()) {
            case text:
                addText(frame_child, item.getContent(), R.color.white);
                break;
            case notification:
                addText(frame_child, "...", R.color.white);
                break;
            case audio:
                frame_child.setBackgroundResource(R.drawable.shape_2);
                addVoice(frame_child, item);
                break;
            default:
                addText(frame_child, item.getContent(), R.color.white);
                break;
        }
        ImageView image_head = view.findViewById(R.id.image_head);
        TextView text_name = view.findViewById(R.id.text_name);
        LinearLayout linear_sex_age = view.findViewById(R.id.linear_sex_age);
        ImageView image_charm_level = view.findViewById(R.id.image_charm_level);
        ImageView image_activity_level = view.findViewById(R.id.image_activity_level);
        ImageView image_wealth_class = view.findViewById(R.id.image_wealth_class);
        TextView text_age = view.findViewById(R.id.text_age);
        String userId = item.getFromAccount();
        if (groupUserMap.containsKey(userId)) {
            GroupUser groupUser = groupUserMap.get(userId);
        }
        long time = item.getTime();
        TextView text_time = view.findViewById(R.id.text_time);
        if (position == 0) {
            text_time.setVisibility(View.VISIBLE);
        } else {
            text_time.setVisibility(View.GONE);
            // Safe to read position - 1 here because position is above zero in this branch.
            if ((time - getDatas().get(position - 1).getTime()) > 5 * 60 * 1000) {
                text_time.setVisibility(View.VISIBLE);
            }
        }
        text_time.setText(StringUtils.millisToTime(item.getTime()));
        // Unlike incoming rows, outgoing rows always look up the sender, even in report mode, and
        // get no avatar click handler.
        NimTool.getUserInfo(userId, new RequestCallback<List<NimUserInfo>>() {
            @Override
            public void onSuccess(List<NimUserInfo> nimUserInfos) {
                if (nimUserInfos != null && nimUserInfos.size() > 0) {
                    NimUserInfo nimUserInfo = nimUserInfos.get(0);
                    if (nimUserInfo != null) {
                        Map<String, Object> map = nimUserInfo.getExtensionMap();
                        System.out.println("hello:" + map);
                        if (map != null) {
                            String str = GsonTool.INSTANCE.toJSONString(map);
                            if (!StringUtil.isEmpty(str)) {
                                UserInfo userInfo = GsonTool.INSTANCE.getBean(str, UserInfo.class);
                                if (userInfo != null) {
                                    GlideImage.INSTANCE.loadImage(context, Result.getImage(userInfo.avatar), image_head, R.drawable.place_holder_head);
                                    text_name.setText(getStr(userInfo.nick));
                                    Result.setSexAgeGrade(linear_sex_age, text_age, image_charm_level, image_activity_level, image_wealth_class, userInfo.sex,
                                            userInfo.age, userInfo.gradeList);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(int i) {

            }

            @Override
            public void onException(Throwable throwable) {

            }
        });


        frame_item.addView(view);
    }

    /**
     * Sets plain text first, then lets EmojiUtil rework the same TextView; if that throws an
     * IOException the plain text set just before is what remains visible.
     */
    private void addText(FrameLayout frame_child, String content, int colorId) {
        frame_child.removeAllViews();
        View view = LayoutInflater.from(context).inflate(R.layout.item_chat_message_text, null);
        TextView text = view.findViewById(R.id.text);
        // colorId is a color resource id and is resolved here to the actual color value.
        text.setTextColor(context.getResources().getColor(colorId));
        text.setText(content);
        try {
            EmojiUtil.handlerEmojiText(text, getStr(content), context);
        } catch (IOException e) {
            e.printStackTrace();
        }
        frame_child.addView(view);
    }

    private void addVoice(FrameLayout frame_child, IMMessage item) {
        frame_child.removeAllViews();
        View view = LayoutInflater.from(context).inflate(R.layout.item_chat_message_record, null);
        TextView text = view.findViewById(R.id.text_time);
        ImageView image_voice = view.findViewById(R.id.image_voice);
        MsgAttachment attachment = item.getAttachment();
        // For a non-audio attachment the voice view is still added, but without a duration or
        // click handler.
        if (attachment instanceof AudioAttachment) {
            AudioAttachment audioAttachment = (AudioAttachment) attachment;
            long duration = audioAttachment.getDuration();
            String path = audioAttachment.getPath();
            String url = audioAttachment.getUrl();
            // Duration is in milliseconds and shown as truncated whole seconds: 2900 ms displays
            // as 2.
            text.setText(((int) (duration / 1000)) + "");

            // Tapping anywhere on the voice view starts playback of this message through the
            // shared MessageAudioControl instance after a 500 ms delay.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageAudioControl.getInstance(context).startPlayAudioDelay(500, item,
                            new BaseAudioControl.AudioControlListener() {
                                @Override
                                public void onAudioControllerReady(Playable playable) {
                                    // Once playback is ready the icon is loaded as an animated
                                    // GIF; onEndPlay reloads the same drawable as a still bitmap,
                                    // stopping the animation.
                                    Glide.with(context.getApplicationContext()).asGif().load(R.drawable.voice).into(image_voice);
                                }

                                @Override
                                public void updatePlayingProgress(Playable playable, long l) {

                                }

                                @Override
                                public void onEndPlay(Playable playable) {
                                    Glide.with(context.getApplicationContext()).asBitmap().load(R.drawable.voice).into(image_voice);
                                }
                            }, 3);
                }
            });
        }
        frame_child.addView(view);
    }

    public void setViewClick(ViewClick viewClick) {
        this.viewClick = viewClick;
    }

    /**
     * Every message uses the same outer layout; type-specific content is built inside frame_item
     * during binding.
     */
    @Override
    public int layoutId(int viewType) {
        return R.layout.item_chat_message;
    }

    /**
     * Holds only the outer frame; all inner views are re-inflated on each bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        FrameLayout frame_item;

        public ViewHolder(View view) {
            super(view);
            frame_item = view.findViewById(R.id.frame_item);
        }
    }

    /**
     * Callback for taps on an incoming sender's avatar; it receives the sender's account id
     * exactly as the message reports it.
     */
    public interface ViewClick {
        void onHeadClick(String userId);
    }
}
