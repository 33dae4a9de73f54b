package com.rentera.foreign.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.rentera.emoji.EmojiUtil;
import com.rentera.foreign.R;
import com.rentera.foreign.bean.MessageBean;
import com.rentera.foreign.bean.UserInfo;
import com.rentera.frame.base.BaseRecyclerAdapter;
import com.rentera.frame.listener.itemclick.BaseItemViewOnClick;
import com.rentera.frame.tool.GlideImage;
import com.rentera.frame.tool.gson.GsonTool;
import com.rentera.frame.url.Result;
import com.rentera.frame.utils.TimeUtil;
import com.rentera.nim.NimTool;
import com.rentera.nim.chat.CustomAttachment;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds one conversation row. Type 0 is the system-notification row, whose unread count comes from
 * bean.num. Other types are read from bean.recentContact, and the user or team lookups below may
 * later overwrite the title and avatar.
 */
public class MessageAdapter extends BaseRecyclerAdapter<MessageBean, MessageAdapter.ViewHolder> {

    public MessageAdapter(List datas) {
        super(datas);
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_message;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getView(parent, viewType);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final MessageBean bean = getDatas().get(position);
        holder.layout_item.setOnClickListener(new BaseItemViewOnClick<MessageBean>(itemViewOnClickListener, bean, position));

        int type = bean.type;
        // Holders are recycled, so every bind resets these views before deciding what the row
        // shows.
        holder.linear_sex_vip.setVisibility(View.INVISIBLE);
        holder.text_red.setVisibility(View.GONE);
        String title = "";
        String content = "";
        int resId = R.mipmap.mass_charom_icon;
        // icon used when the item has no recent contact
        int defaultResId = 0;
        // These placeholder titles, contents and fallback icons survive only when type 1 or 2 has
        // no recent contact. Type 0 is rebuilt below, and any other type keeps defaultResId at 0.
        switch (type) {
            case 0://系统通知

                break;
            case 1://群聊
                title = "Happy Alliance";
                content = "Chat content.... / [voice] / user nickname gives user nickname \"gift name\" x 1";
                defaultResId = R.mipmap.mass_frie_icon;
                break;
            case 2://密聊
                holder.linear_sex_vip.setVisibility(View.VISIBLE);
                title = "Jenny";
                content = "<font color=\"#5E98E8\">User nickname</font> gives user nickname \"gift name\" x 1";
                defaultResId = R.mipmap.mass_charom_icon;
                break;

            default:

                break;

        }

        holder.text_red.setVisibility(View.GONE);

        // For the notification row, the red dot appears only when the count is non-zero and the
        // time text is cleared. The count is wrapped in a font tag that Html.fromHtml parses at
        // the end of the bind.
        if(type == 0){
            title = context.getString(R.string.system_notificaiton);
            holder.text_red.setVisibility(View.VISIBLE);
            resId = R.mipmap.ling_icon;
            int count = bean.num;
            holder.text_time.setText("");
            if(count == 0){
                holder.text_red.setVisibility(View.GONE);
            }
            holder.image.setImageResource(R.mipmap.ling_icon);
            content = "You have <font color=\"#5E98E8\">"+count+"</font> unread system notifications";
        }else {
            RecentContact recentContact = bean.recentContact;
            if (recentContact != null) {
                String contactId = recentContact.getContactId();
                // The dot reflects only whether there is unread mail; the unread number itself is
                // not shown.
                if (recentContact.getUnreadCount() != 0) {
                    holder.text_red.setVisibility(View.VISIBLE);
                }

                String titleName = UserInfoHelper.getUserTitleName(contactId, recentContact.getSessionType());


                System.out.println("Hello id:" + recentContact.getContactId() + ",nick:" + titleName);
                title = getStr(titleName);
                long timestamp = recentContact.getTime();
                String time = "";
                // A timestamp of 0 leaves the time text empty rather than formatting the epoch.
                if (timestamp != 0) {

                    time = TimeUtil.getTimeShowString1(timestamp, false);
                }
                holder.text_time.setText(time);

                // P2P contacts look up a user profile; every other session type is treated as a
                // team.
                if (recentContact.getSessionType() == SessionTypeEnum.P2P) {
                    content = recentContact.getContent();
                    // For custom messages, the summary becomes the attachment's "text" field.
                    // optString gives "" when the field is absent, and on a JSONException the
                    // content stays as getContent().
                    if (recentContact.getMsgType() == MsgTypeEnum.custom) {

                        MsgAttachment attachment = recentContact.getAttachment();
                        if (attachment instanceof CustomAttachment) {
                            CustomAttachment custom = (CustomAttachment) attachment;
                            try {
                                JSONObject obj = new JSONObject(custom.toJson(true));
                                content = obj.optString("text");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The result is applied to the captured holder and replaces the title and
                    // avatar set at the end of this bind. Each early return below keeps those
                    // values.
                    NimTool.getUserInfo(contactId, new RequestCallback<List<NimUserInfo>>() {
                        @Override
                        public void onSuccess(List<NimUserInfo> userInfos) {
                            if (userInfos == null) {
                                return;
                            }
                            // Only the first profile is used; an empty list changes nothing.
                            if (userInfos.size() > 0) {
                                NimUserInfo userInfo = userInfos.get(0);
                                if (userInfo == null) {
                                    return;
                                }
                                // Profile fields live in the extension map, which is turned into
                                // JSON with Gson and read back as UserInfo.
                                Map map = userInfo.getExtensionMap();
                                if (map == null) {
                                    return;
                                }
                                System.out.println("hello:::" + map.toString());
                                String str = GsonTool.INSTANCE.toJSONString(map);
                                if (StringUtil.isEmpty(str)) {
                                    return;
                                }
                                UserInfo t = GsonTool.INSTANCE.getBean(str, UserInfo.class);
                                if (t == null) {
                                    return;
                                }

                                holder.text_title.setText(getStr(t.nick));
                                Result.setSexAgeGrade(holder.linear_sex_age, holder.text_age,
                                        holder.image_charm_level, holder.image_activity_level, holder.image_wealth_class,
                                        t.sex, t.age, t.gradeList);
                                GlideImage.INSTANCE.loadImage(context, Result.getImage(t.avatar), holder.image, R.mipmap.mass_charom_icon);

                            }
                        }

                        // Failures keep the title and icon already set by this bind.
                        @Override
                        public void onFailed(int i) {

                        }

                        @Override
                        public void onException(Throwable throwable) {

                        }
                    });


                } else {
                    // Team rows fall back to the group icon until the team lookup supplies one.
                    resId = R.mipmap.mass_frie_icon;


                    content = recentContact.getContent();
                    if (recentContact.getMsgType() == MsgTypeEnum.custom) {

                        MsgAttachment attachment = recentContact.getAttachment();
                        if (attachment instanceof CustomAttachment) {
                            CustomAttachment custom = (CustomAttachment) attachment;
                            try {
                                JSONObject obj = new JSONObject(custom.toJson(true));
                                content = obj.optString("text");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Only a null team is checked; the result code and exception are not examined.
                    NimTool.getGroupInfo(contactId, new RequestCallbackWrapper<Team>() {
                        @Override
                        public void onResult(int code, Team team, Throwable e) {
                            if (team == null) {
                                return;
                            }
                            holder.text_title.setText(getStr(team.getName()));
                            System.out.println("hello：" + team.getIcon());
                            GlideImage.INSTANCE.loadImage(context, Result.getImage(team.getIcon()), holder.image, R.mipmap.mass_frie_icon);
                        }
                    });


                }

            } else {
                // No recent contact: the icon comes from the type switch, and the placeholder
                // title and content stay.
                resId = defaultResId;
            }
        }
        holder.text_title.setText(title);
        holder.image.setImageResource(resId);
        try {
            // Html.fromHtml parses the font tags, and toString keeps only the plain text that
            // EmojiUtil receives.
            EmojiUtil.handlerEmojiText(holder.text_content, Html.fromHtml(content).toString(), context);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout_item;
        ImageView image;
        TextView text_title;
        TextView text_time;
        LinearLayout linear_sex_vip;


        TextView text_content;
        TextView text_red;

        LinearLayout linear_sex_age;
        TextView text_age;
        ImageView image_charm_level;
        ImageView image_activity_level;
        ImageView image_wealth_class;

        public ViewHolder(View itemView) {
            super(itemView);
            layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
            image = (ImageView) itemView.findViewById(R.id.image);

            text_title = (TextView) itemView.findViewById(R.id.text_title);
            text_time = (TextView) itemView.findViewById(R.id.text_time);
            linear_sex_vip = (LinearLayout) itemView.findViewById(R.id.linear_sex_vip);

            text_content = (TextView) itemView.findViewById(R.id.text_content);
            text_red = (TextView) itemView.findViewById(R.id.text_red);


            linear_sex_age = (LinearLayout) itemView.findViewById(R.id.linear_sex_age);
            text_age = (TextView) itemView.findViewById(R.id.text_age);
            image_charm_level = (ImageView) itemView.findViewById(R.id.image_charm_level);
            image_activity_level = (ImageView) itemView.findViewById(R.id.image_activity_level);
            image_wealth_class = (ImageView) itemView.findViewById(R.id.image_wealth_class);


        }
    }

    protected String getTeamUserDisplayName(String userId, String teamId) {
        return TeamHelper.getTeamMemberDisplayName(userId, teamId);
    }
}
