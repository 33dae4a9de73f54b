// Stand-in for the NetEase NIM UI Kit's com.netease.nim.uikit.business.uinfo.UserInfoHelper (display names).
package com.netease.nim.uikit.business.uinfo;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public final class UserInfoHelper {
    /** P2P: the user's name; Team: the team's name; otherwise, or when there is no name, the id itself. */
    public static String getUserTitleName(String id, SessionTypeEnum sessionType) {
        String name = null;
        if (sessionType == SessionTypeEnum.P2P) {
            name = getUserName(id);
        } else if (sessionType == SessionTypeEnum.Team) {
            Team team = NIMClient.getService(TeamService.class).queryTeamBlock(id);
            if (team != null) name = team.getName();
        }
        return name == null || name.length() == 0 ? id : name;
    }

    /** The user's name, or null when the IM knows none. */
    public static String getUserName(String account) {
        NimUserInfo info = NIMClient.getService(UserService.class).getUserInfo(account);
        return info == null ? null : info.getName();
    }
}
