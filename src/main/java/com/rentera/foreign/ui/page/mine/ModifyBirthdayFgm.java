/*
 * Birthday-editing page that only supplies its layout; InitView wires no views or input.
 */
package com.rentera.foreign.ui.page.mine;

import com.rentera.foreign.R;
import com.rentera.frame.base.BaseControllerFragment;

/**
 * 修改生日
 */
public class ModifyBirthdayFgm extends BaseControllerFragment {

    @Override
    public int layoutId() {
        return R.layout.fragment_modify_birthday;
    }

    @Override
    public void InitView() {

    }
}
