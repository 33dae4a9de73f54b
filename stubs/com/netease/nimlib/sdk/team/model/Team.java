// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.team.model.Team.
package com.netease.nimlib.sdk.team.model;

import java.io.Serializable;

public interface Team extends Serializable {
    String getId();

    String getName();

    String getIcon();
}
