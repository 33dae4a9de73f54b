/*
 * Avatar crop screen. InitView loads the placeholder head drawable into the CutView and sets its
 * mask, outline and export colors, oval path type and radii. Crop results would arrive through
 * CutListener, whose callback is empty here. Tapping text_done only closes the page.
 */
package com.rentera.foreign.ui.page.mine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import com.rentera.foreign.R;
import com.rentera.foreign.widget.cut.CutListener;
import com.rentera.foreign.widget.cut.CutView;
import com.rentera.frame.base.BaseControllerFragment;

/**
 * 头像裁切
 */

public class HeadTailoringFgm extends BaseControllerFragment {
    /**
     * 裁切框
     */
    CutView cut_view;

    @Override
    public int layoutId() {
        return R.layout.fragment_head_tailoring;
    }

    @Override
    public void InitView() {
        setTitle("","",true);
        initCut();
    }

    private void initCut(){
        // The bitmap is decoded from a bundled drawable, not from a picked photo, and is decoded
        // on each InitView call.
        cut_view.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.place_holder_head));
        cut_view.setCutListener(new CutListener() {
            @Override
            public void cutResultWithBitmap(Bitmap bitmap) {
                //“bitmap”是回调的裁剪后的图片
            }
        });
        //遮罩颜色
        cut_view.setShadeColor(0x6674D6B5);
        //裁切框颜色
        cut_view.setPathColor(0x80ffffff);
       cut_view.setCutRadius(150);
        //路径线宽
        cut_view.setPathWidth(2);
        //导出的图片背景色
        cut_view.setCutFillColor(Color.WHITE);
        //改为椭圆模式
        cut_view.setPathType(CutView.PathType.OVAL);
        //圆角半径
        cut_view.setRoundRectRadius(10);
    }

    @Override
    public void ViewClick(View view) {
        switch (view.getId()){
            case R.id.text_done:
                // Finishing does not request or read any crop result from cut_view.
                finish();
                break;
        }
    }
}
