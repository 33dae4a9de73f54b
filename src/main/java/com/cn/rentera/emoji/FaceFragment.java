/*
 * Builds the emoji panel in code: a six-column grid with one key for each entry of
 * EmojiUtil.EMOJIS, in list order, followed by a delete key. Clicks go to the listener set through
 * setListener; if none is set, clicks are dropped.
 */
package com.cn.rentera.emoji;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

/**
 * The emoji panel: a grid of faces and a delete key, reporting to its listener.
 */
public class FaceFragment extends Fragment {
    private OnEmojiClickListener listener;

    public interface OnEmojiClickListener {
        void onEmojiDelete();

        void onEmojiClick(Emoji emoji);
    }

    public static FaceFragment Instance() {
        return new FaceFragment();
    }

    public void setListener(OnEmojiClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridLayout grid = new GridLayout(getContext());
        grid.setColumnCount(6);
        // 48 dp converted to pixels, so keys have the same physical size at any density. The 16
        // faces plus delete make 17 keys: two rows of six and a last row of five.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        for (final Emoji emoji : EmojiUtil.EMOJIS) {
            grid.addView(key(emoji.getFace(), size, v -> {
                if (listener != null) listener.onEmojiClick(emoji);
            }));
        }
        grid.addView(key("\u232B", size, v -> {
            if (listener != null) listener.onEmojiDelete();
        }));
        return grid;
    }

    /**
     * Builds one square key of the given pixel size, with its text at 24sp and centred.
     */
    private TextView key(String text, int size, View.OnClickListener click) {
        TextView key = new TextView(getContext());
        key.setText(text);
        key.setTextSize(24);
        key.setGravity(Gravity.CENTER);
        key.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        key.setOnClickListener(click);
        return key;
    }
}
