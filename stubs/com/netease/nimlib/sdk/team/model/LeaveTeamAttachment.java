// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.team.model.LeaveTeamAttachment (team notification: a member left).
package com.netease.nimlib.sdk.team.model;

public class LeaveTeamAttachment extends MemberChangeAttachment {
}
