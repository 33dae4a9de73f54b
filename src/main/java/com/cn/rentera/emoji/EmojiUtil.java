/*
 * Shows bracketed tokens such as "[smile]" as faces while leaving the underlying text unchanged.
 * handlerEmojiTextResult scans the text for bracketed runs. For each run that equals a token in
 * EMOJIS, it attaches a span that draws the matching face over the token's characters.
 * handlerEmojiText sets that result on a TextView. FaceFragment builds its panel from the same
 * EMOJIS list, so the list order is also the panel order.
 */
package com.cn.rentera.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoji travel in texts as "[name]" tokens; shown, each token is drawn as its face, in place, so
 * offsets into the text stay those of the plain text.
 */
public class EmojiUtil {
    /**
     * The table of tokens and faces; a token that is not listed here stays as plain text.
     */
    static final List<Emoji> EMOJIS = Arrays.asList(
            new Emoji("[smile]", "\uD83D\uDE0A"), new Emoji("[laugh]", "\uD83D\uDE02"),
            new Emoji("[love]", "\uD83D\uDE0D"), new Emoji("[wink]", "\uD83D\uDE09"),
            new Emoji("[cool]", "\uD83D\uDE0E"), new Emoji("[kiss]", "\uD83D\uDE18"),
            new Emoji("[surprise]", "\uD83D\uDE2E"), new Emoji("[cry]", "\uD83D\uDE22"),
            new Emoji("[angry]", "\uD83D\uDE20"), new Emoji("[sleepy]", "\uD83D\uDE34"),
            new Emoji("[like]", "\uD83D\uDC4D"), new Emoji("[clap]", "\uD83D\uDC4F"),
            new Emoji("[heart]", "\u2764"), new Emoji("[rose]", "\uD83C\uDF39"),
            new Emoji("[gift]", "\uD83C\uDF81"), new Emoji("[star]", "\u2B50"));
    /**
     * Matches '[', then one or more characters other than brackets, then ']'. For example, in
     * "[a[b]" only "[b]" matches.
     */
    private static final Pattern TOKEN = Pattern.compile("\\[[^\\[\\]]+\\]");

    public static void handlerEmojiText(TextView textView, String content, Context context) throws IOException {
        textView.setText(handlerEmojiTextResult(textView, content, context));
    }

    public static SpannableStringBuilder handlerEmojiTextResult(TextView textView, String content, Context context) throws IOException {
        // Null content becomes an empty builder, so there are no spans and the text is empty.
        SpannableStringBuilder builder = new SpannableStringBuilder(content == null ? "" : content);
        Matcher matcher = TOKEN.matcher(builder);
        while (matcher.find()) {
            for (Emoji emoji : EMOJIS) {
                // An unknown token such as "[hello]" matches no entry and is left as typed.
                if (emoji.getContent().equals(matcher.group())) {
                    builder.setSpan(new FaceSpan(emoji.getFace()), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return builder;
    }

    /**
     * Draws a face over the characters of its token.
     */
    private static class FaceSpan extends ReplacementSpan {
        private final String face;

        FaceSpan(String face) {
            this.face = face;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // The span takes the width of the face, not of the token, so "[smile]" takes up one
            // face width on the line.
            return (int) Math.ceil(paint.measureText(face));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            // The face is drawn at baseline y with the line's own paint, so it takes the current
            // text size.
            canvas.drawText(face, x, y, paint);
        }
    }
}
