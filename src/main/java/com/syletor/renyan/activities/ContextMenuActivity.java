/*
 * Shows a context menu for one chat message and reports the chosen action through the result code.
 * The layout follows the message type from the message extra. A touch outside the buttons closes
 * it with no result set, while copy, delete and forward set 1, 2 or 3 and finish.
 */
package com.syletor.renyan.activities;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.hyphenate.chat.EMMessage;
import com.syletor.renyan.R;

public class ContextMenuActivity extends BaseActivity{

	public static final int TYPE_COPY = 1;
	public static final int TYPE_DELETE = 2;
	public static final int TYPE_FORWARD = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The message extra is required; a null here fails at getType.
		EMMessage message = getIntent().getParcelableExtra("message");
		switch (message.getType()) {
			case TXT:
				// Voice and video call texts use the location layout and big-expression texts the
				// image layout.
				if (message.getBooleanAttribute("is_voice_call", false)|| message.getBooleanAttribute("is_video_call", false)) {
					setContentView(R.layout.em_context_menu_for_location);
				} else if(message.getBooleanAttribute("em_is_big_expression", false)){
					setContentView(R.layout.em_context_menu_for_image);
				} else {
					setContentView(R.layout.em_context_menu_for_text);
				}
				break;
			case LOCATION:
				setContentView(R.layout.em_context_menu_for_location);
				break;
			case IMAGE:
				setContentView(R.layout.em_context_menu_for_image);
				break;
			case VOICE:
				setContentView(R.layout.em_context_menu_for_voice);
				break;
			case VIDEO:
				setContentView(R.layout.em_context_menu_for_video);
				break;
			case FILE:
				// File messages also use the location layout.
				setContentView(R.layout.em_context_menu_for_location);
				break;
			default:
				// Any other type sets no layout.
				break;
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}
	
	/**
	 * Meant as an onClick handler; codes 1 to 3 stay clear of RESULT_OK (-1) and RESULT_CANCELED
	 * (0).
	 */
	public void copy(View view) {
		setResult(TYPE_COPY);
		finish();
	}
	
	public void delete(View view) {
		setResult(TYPE_DELETE);
		finish();
	}
	
	public void forward(View view) {
		setResult(TYPE_FORWARD);
		finish();
	}
}
