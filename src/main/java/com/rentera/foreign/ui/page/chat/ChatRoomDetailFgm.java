/*
 * Chat room detail page that only returns its layout id; InitView is empty, so nothing is bound or
 * loaded here.
 */
package com.rentera.foreign.ui.page.chat;

import com.rentera.foreign.R;
import com.rentera.frame.base.BaseControllerFragment;

/**
 * 聊天室详情fgm
 */

public class ChatRoomDetailFgm extends BaseControllerFragment {

    @Override
    public int layoutId() {
        return R.layout.fragment_chat_room_detail;
    }

    @Override
    public void InitView() {

    }

}
