/*
 * Fragment that returns the fragment_manager_black_list layout and leaves InitView empty, adding
 * no views, data or clicks.
 */
package com.rentera.foreign.ui.page.square;

import com.rentera.foreign.R;
import com.rentera.frame.base.BaseControllerFragment;

public class ManagerBlackListFgm extends BaseControllerFragment {
    @Override
    public void InitView() {

    }

    @Override
    public int layoutId() {
        return R.layout.fragment_manager_black_list;
    }
}
