// Stand-in for the NetEase NIM UI Kit's com.netease.nim.uikit.business.team.helper.TeamHelper.
package com.netease.nim.uikit.business.team.helper;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;

public final class TeamHelper {
    /** Teams keep no member nicknames here, so it is the user's name, or the account when there is none. */
    public static String getTeamMemberDisplayName(String userId, String teamId) {
        String name = UserInfoHelper.getUserName(userId);
        return name == null || name.length() == 0 ? userId : name;
    }
}
