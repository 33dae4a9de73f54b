/*
 * Fragment with an empty InitView whose only work is returning the fragment_in_response_to layout.
 */
package com.rentera.foreign.ui.page.square;

import com.rentera.foreign.R;
import com.rentera.frame.base.BaseControllerFragment;

public class InResponseToFgm extends BaseControllerFragment {
    @Override
    public void InitView() {

    }

    @Override
    public int layoutId() {
        return R.layout.fragment_in_response_to;
    }
}
