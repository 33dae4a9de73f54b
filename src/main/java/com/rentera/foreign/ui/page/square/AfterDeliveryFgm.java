/*
 * Offers two actions after a delivery. Sharing opens a ShowSharePop that is given the
 * image_share_photo view to save. "Another one" broadcasts a ReleaseOnce event and closes the
 * page. Clicks reach ViewClick through AfterDeliveryFgm_ViewBinding, which wires both ids.
 */
package com.rentera.foreign.ui.page.square;

import android.view.View;
import android.widget.ImageView;

import com.rentera.foreign.R;
import com.rentera.foreign.ui.dialog.ShowSharePop;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.tool.event.EventTool;
import com.rentera.frame.tool.event.ReleaseOnce;

import butterknife.BindView;

//投递之后是空投界面
public class AfterDeliveryFgm extends BaseControllerFragment {

    @BindView(R.id.image_share_photo)
    ImageView image_share_photo;

    @Override
    public int layoutId() {
        return R.layout.fragment_after_delivery;
    }

    @Override
    public void InitView() {

    }

    @Override
    public void ViewClick(View v) {
        // The keyboard is hidden before any click is handled, whichever view was tapped.
        hideKeyboard();
        switch (v.getId()) {
            case R.id.linear_share:
                showShare();
                break;
            case R.id.text_another_one:
                // The event is sent before finish() is called.
                EventTool.getInstance().send(new ReleaseOnce());
                finish();
                break;
        }
    }

    //显示分享框
    private void showShare() {
        ShowSharePop ssp = new ShowSharePop();
        ssp.saveView = image_share_photo;
        // Both popup callbacks are empty, so this page does nothing after a share succeeds or a
        // popup button is tapped.
        ssp.show(act, view, new ShowSharePop.ViewClick() {
            @Override
            public void shareSuccess() {

            }

            @Override
            public void onViewClick(View view) {

            }
        });
    }
}
