/* Stand-in for MagicShow's stickers (com.zero.magicshow.stickers), which no registry serves: helpers that build a sticker and add it to a StickerView. */
package com.zero.magicshow.stickers;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;

import java.io.IOException;
import java.io.InputStream;

public class StickerUtils {

    // Decodes a mipmap/drawable or raw PNG resource; does nothing when that fails.
    public static void addSticker(StickerView view, int resId) {
        Bitmap bitmap;
        try (InputStream in = view.getResources().openRawResource(resId)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException | Resources.NotFoundException e) {
            return;
        }
        if (bitmap != null) {
            view.addSticker(new DrawableSticker(bitmap));
        }
    }

    public static void addTextSticker(StickerView view, String text, int color, Typeface typeface,
            int alpha) {
        TextSticker sticker = new TextSticker(view.getContext());
        sticker.setTypeface(typeface);
        sticker.setTextColor(color);
        sticker.setAlpha(alpha);
        sticker.setText(text);
        view.addSticker(sticker);
    }
}
