/*
 * Forces the bound edit text to upper case. After each edit, text that differs from its
 * upper-cased form is replaced, and the cursor moves to the end.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;

final class UpperCaseTextWatcher implements TextWatcher {

	private InputForm.EditTextBinding binding;

	UpperCaseTextWatcher(InputForm.EditTextBinding binding) {
		this.binding = binding;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public final void afterTextChanged(Editable s) {
		// This check ends the recursion: setText fires this watcher again, and on that second call
		// the text is already upper case.
		if (!s.toString().toUpperCase().equals(s.toString())) {
			this.binding.editText.setText(s.toString().toUpperCase());
			this.binding.editText.setSelection(s.length());
		}
	}
}
