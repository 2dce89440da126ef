/*
 * Adds a hidden input strip, made of a text field and an OK button, over the sticker view this
 * layout holds. addText clears the field, shows the strip and opens the keyboard. OK hides both.
 * If text was typed, it is drawn as white text with a dark shadow into a bitmap just large enough
 * to hold it. That bitmap, wrapped in a Sticker, goes to the child ShowTextStickerView, which
 * centres it on its canvas.
 */
package org.aurona.instatextview.textview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.aurona.lib.stickers.model.Sticker;

/**
 * A text sticker view with a text box: addText opens the box, and its OK button puts the typed
 * text on the photo as a sticker.
 */
public class InstaTextView3 extends InstaTextView {
    private final LinearLayout inputPanel;
    private final EditText input;

    public InstaTextView3(Context context, AttributeSet attrs) {
        super(context, attrs);
        inputPanel = new LinearLayout(context);
        inputPanel.setBackgroundColor(0xCC000000);
        input = new EditText(context);
        input.setTextColor(Color.WHITE);
        TextView ok = new TextView(context);
        ok.setText(android.R.string.ok);
        ok.setTextColor(Color.WHITE);
        ok.setGravity(Gravity.CENTER);
        ok.setPadding(24, 0, 24, 0);
        ok.setOnClickListener(v -> placeText());
        inputPanel.addView(input, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        inputPanel.addView(ok, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        inputPanel.setVisibility(GONE);
        // Added last, so it draws above the child sticker view; it spans the full width and is
        // centred vertically.
        addView(inputPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
    }

    public void addText() {
        input.setText("");
        inputPanel.setVisibility(VISIBLE);
        // The field takes focus first so the keyboard request is aimed at it.
        input.requestFocus();
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(input, 0);
    }

    private void placeText() {
        String text = input.getText().toString();
        inputPanel.setVisibility(GONE);
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(input.getWindowToken(), 0);
        // Empty text only closes the box; no sticker is made.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The size comes from InstaTextConfig: 48 until init sets 24 dp in pixels, for example 72
        // px at density 3.
        paint.setTextSize(InstaTextConfig.textSize);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(4, 0, 2, Color.BLACK);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The bitmap fits the text plus a 4 px margin on each side, which also leaves room for the
        // shadow. Text 200 px wide and 56 px from ascent to descent gives a 208 by 64 bitmap.
        Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(text)) + 8,
                (int) Math.ceil(metrics.descent - metrics.ascent) + 8, Bitmap.Config.ARGB_8888);
        // Ascent is negative, so a baseline at 4 - ascent puts the tops of the tallest glyphs 4 px
        // from the top edge.
        new Canvas(bitmap).drawText(text, 4, 4 - metrics.ascent, paint);
        Sticker sticker = new Sticker();
        sticker.setBitmap(bitmap);
        // Needs a ShowTextStickerView child whose canvas has already been set; getShowTextView
        // returns null when there is no such child.
        getShowTextView().addTextSticker(sticker);
    }
}
