/*
 * Binds the undo and redo buttons to a history object of type a. A click calls f() or g() on it,
 * and any returned bitmap that is non-null and not recycled is passed to the activity's
 * applyBitmap with false. Button visibility follows b() and c() and is refreshed through the
 * listener registered with a(). addState passes only usable bitmaps to j(), and unbind removes the
 * listener and then calls k().
 */
package app.util;

import android.graphics.Bitmap;
import android.view.View;

import com.xiao.nicevideoplayer.g.a;

import jzfd.uwenitbi.tzmue.activity.DrawImageActivity;

import uyn.ndoxew.grlwyh.R;

public class UndoRedoController implements View.OnClickListener {
	private final a history = new a();
	private final DrawImageActivity activity;
	private final View undoButton;
	private final View redoButton;

	/**
	 * Keeping the method reference in a field lets unbind pass the same object that was
	 * registered.
	 */
	private final a.a_2 historyListener = this::onHistoryChanged;

	public UndoRedoController(DrawImageActivity activity, View rootView) {
		this.activity = activity;
		undoButton = rootView.findViewById(R.id.undo_btn);
		redoButton = rootView.findViewById(R.id.redo_btn);

		undoButton.setOnClickListener(this);
		redoButton.setOnClickListener(this);

		// Sets the visibility once before registering the listener, so the buttons show the
		// history's state from the start.
		updateButtons();
		history.a(historyListener);
	}

	private void onHistoryChanged(a history) {
		updateButtons();
	}

	public void unbind() {
		history.l(historyListener);
		history.k();
	}

	protected void redo() {
		Bitmap bitmap = history.g();
		if (bitmap == null || bitmap.isRecycled()) {
			return;
		}
		activity.applyBitmap(bitmap, false);
	}

	public void addState(Bitmap bitmap) {
		// Null or recycled bitmaps are dropped here and never reach j().
		if (bitmap == null || bitmap.isRecycled()) {
			return;
		}
		history.j(bitmap);
	}

	protected void undo() {
		Bitmap bitmap = history.f();
		if (bitmap == null || bitmap.isRecycled()) {
			return;
		}
		activity.applyBitmap(bitmap, false);
	}

	public void updateButtons() {
		// Uses INVISIBLE rather than GONE, so a hidden button still takes up its place in the
		// layout.
		undoButton.setVisibility(history.b() ? View.VISIBLE : View.INVISIBLE);
		redoButton.setVisibility(history.c() ? View.VISIBLE : View.INVISIBLE);
	}

	public void setButtonsEnabled(boolean enabled) {
		// Enabling is separate from visibility: a visible button can be disabled, and a disabled
		// button ignores clicks.
		undoButton.setEnabled(enabled);
		redoButton.setEnabled(enabled);
	}

	@Override
	public void onClick(View v) {
		// Compares by identity against the two stored views; a click from any other view does
		// nothing.
		if (v == undoButton) {
			undo();
		} else if (v == redoButton) {
			redo();
		}
	}
}
