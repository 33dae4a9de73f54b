/*
 * Shows the chat room report layout and does no view setup or data loading of its own.
 */
package com.rentera.foreign.ui.page.square;

import com.rentera.foreign.R;
import com.rentera.frame.base.BaseControllerFragment;

public class ChatRoomReportFgm extends BaseControllerFragment {

    @Override
    public int layoutId() {
        return R.layout.fragment_chat_room_report;
    }

    @Override
    public void InitView() {

    }

}
