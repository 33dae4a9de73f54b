/*
 * Fragment whose only work is naming its layout, fragment_group_head_edit, and which does no setup
 * in InitView.
 */
package com.rentera.foreign.ui.page.square;

import com.rentera.foreign.R;
import com.rentera.frame.base.BaseControllerFragment;

public class GroupHeadEditFgm extends BaseControllerFragment {


    @Override
    public void InitView() {

    }

    @Override
    public int layoutId() {
        return R.layout.fragment_group_head_edit;
    }
}
