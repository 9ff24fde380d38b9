/* Stand-in for MagicShow's stickers (com.zero.magicshow.stickers), which no registry serves: a sticker showing one or more lines of text. */
package com.zero.magicshow.stickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;

public class TextSticker extends Sticker {

    private static final int PADDING = 8;

    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private int width;
    private int height;

    public TextSticker(Context context) {
        this(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24,
                context.getResources().getDisplayMetrics()));
    }

    public TextSticker(float textSizePx) {
        paint.setTextSize(textSizePx);
        resizeText();
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        resizeText();
    }

    public String getText() {
        return text;
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
    }

    // No typeface set (null) reads back as Typeface.DEFAULT.
    public Typeface getTypeface() {
        Typeface typeface = paint.getTypeface();
        return typeface == null ? Typeface.DEFAULT : typeface;
    }

    // Keeps the current alpha, as setColor would overwrite it.
    public void setTextColor(int color) {
        int alpha = paint.getAlpha();
        paint.setColor(color);
        paint.setAlpha(alpha);
    }

    public void setAlpha(int alpha) {
        paint.setAlpha(Math.max(0, Math.min(255, alpha)));
    }

    public int getAlpha() {
        return paint.getAlpha();
    }

    public void setTextSize(float px) {
        paint.setTextSize(px);
        resizeText();
    }

    // Re-measures the text bounds after a change of text, typeface or size.
    public void resizeText() {
        String[] lines = text.split("\n", -1);
        float max = 0;
        for (String line : lines) {
            max = Math.max(max, paint.measureText(line));
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        width = (int) Math.ceil(max) + 2 * PADDING;
        height = (int) Math.ceil((fm.descent - fm.ascent) * lines.length) + 2 * PADDING;
    }

    @Override
    public void draw(Canvas canvas) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        canvas.save();
        canvas.concat(getMatrix());
        float y = PADDING - fm.ascent;
        for (String line : text.split("\n", -1)) {
            canvas.drawText(line, PADDING, y, paint);
            y += lineHeight;
        }
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
