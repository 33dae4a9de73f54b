/*
 * Shows the fragment_chat_room_message layout through the shared base fragment, with no view setup
 * of its own.
 */
package com.rentera.foreign.ui.page.chatroom;

import com.rentera.foreign.R;
import com.rentera.frame.base.BaseControllerFragment;

public class ChatRoomMessageFgm extends BaseControllerFragment {



	@Override
	public void InitView() {

	}


	@Override
	public int layoutId() {
		return R.layout.fragment_chat_room_message;
	}

}
