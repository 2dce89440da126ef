/*
 * The tag bar: one "Aa" button per style from TagStyleManager, then a done button, all sharing the
 * width equally. A style button builds a fresh style with TagStyleFactory, paints the shared text
 * box in its colours and passes that style to the listener. Done only notifies the listener.
 * showBar shows the bar and the text box, focuses the box and asks the input method for the
 * keyboard. The caller supplies the text box and input method manager, and the bar keeps them.
 */
package com.melralin.snappic.snap;

import android.content.Context;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melralin.stylesnappic.R;

/**
 * The tag bar: one button per tag style and a done button. It opens the tag's text box.
 */
public class BestTagBarView extends LinearLayout {

	public interface OnTagNewListener {
		void onTagStyleSelected(TagStyle style);

		void onTagDone();
	}

	private final EditText editText;
	private final InputMethodManager inputMethodManager;
	private OnTagNewListener listener;

	public BestTagBarView(Context context, EditText editText, InputMethodManager inputMethodManager) {
		super(context);
		this.editText = editText;
		this.inputMethodManager = inputMethodManager;
		setBackgroundColor(0xFF303030);
		for (final TagStyle style : TagStyleManager.getInstance(context).styles) {
			TextView button = new TextView(context);
			button.setText("Aa");
			button.setGravity(Gravity.CENTER);
			button.setTextColor(style.textColor);
			button.setBackgroundColor(style.backgroundColor);
			button.setOnClickListener(v -> {
				// Each tap makes a new style object, and the box's colours and the listener both
				// use that one.
				TagStyle picked = TagStyleFactory.create(style, getContext());
				editText.setBackgroundColor(picked.backgroundColor);
				editText.setTextColor(picked.textColor);
				if (listener != null) {
					listener.onTagStyleSelected(picked);
				}
			});
			// Width 0 with weight 1 splits the width evenly, counting the done button. Four styles
			// give five equal fifths.
			addView(button, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		TextView done = new TextView(context);
		done.setId(R.id.tag_done);
		done.setText(R.string.done);
		done.setGravity(Gravity.CENTER);
		done.setTextColor(0xFFFFD600);
		done.setOnClickListener(v -> {
			if (listener != null) {
				listener.onTagDone();
			}
		});
		addView(done, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
	}

	public void setOnTagNewListenerListener(OnTagNewListener listener) {
		this.listener = listener;
	}

	/** Shows the text box and the keyboard for it. */
	public void showBar() {
		setVisibility(VISIBLE);
		editText.setVisibility(VISIBLE);
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		// The box takes focus before showSoftInput, which opens the keyboard only for the focused
		// view.
		editText.requestFocus();
		inputMethodManager.showSoftInput(editText, 0);
	}
}
