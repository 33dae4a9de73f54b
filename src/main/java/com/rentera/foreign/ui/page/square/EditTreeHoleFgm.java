/*
 * A screen with one text field. On setup it sets the title bar, links the right-hand title text to
 * the field through ButtonView, then focuses the field and asks the input method for the keyboard.
 * A click on the voice image hides the keyboard and opens a new VoicePop.
 */
package com.rentera.foreign.ui.page.square;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.rentera.foreign.R;
import com.rentera.foreign.ui.dialog.VoicePop;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.sytem.AndroidBug5497Workaround;
import com.rentera.frame.tool.ButtonView;

import java.io.File;

public class EditTreeHoleFgm extends BaseControllerFragment {


    @BindView(2131297233)
    TextView text_title_right;

    @BindView(R.id.edit_text)
    EditText edit_text;

    @Override
    protected void InitSettring() {
        super.InitSettring();
        AndroidBug5497Workaround.assistActivity(act);
    }

    @Override
    public void InitView() {
        setTitle("Edit tree hole",getStringId(R.string.enter),true);
        showInit();
        showKeyboard();
    }



    /**
     * 弹出软键盘
     */
    private void showKeyboard() {
        //显示软键盘
        InputMethodManager systemService = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Both focus flags are set before requestFocus, because requestFocus has no effect on a
        // view that cannot take focus. toggleSoftInput flips the keyboard's state, so if the
        // keyboard is already showing, the call hides it.
        edit_text.setFocusable(true);
        // 设置可触摸
        edit_text.setFocusableInTouchMode(true);
        //请求获得焦点
        edit_text.requestFocus();
        //显示软键盘
        systemService.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
    /**
     * 添加按钮触摸的变化
     */
    private void showInit(){
        ButtonView buttonView = new ButtonView(text_title_right);
        buttonView.showButton(edit_text);
    }

    @Override
    public void ViewClick(View v) {
        int id = v.getId();
        // The binding wires only image_voice to this method, and any other id is ignored.
        if (id == R.id.image_voice) {
            // 语音
            hideKeyboard();
            showVoice();
        }
    }

    private void showVoice() {
        // A fresh VoicePop is built on every click and shown with act and the view field.
        VoicePop voicePop = new VoicePop();
        voicePop.show(act, view, new VoicePop.ViewClick() {
            @Override
            public void onViewClick(View view) {
            }

            @Override
            public void onSuccessResult(File file, long time) {

            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_edit_tree_hole;
    }
}
