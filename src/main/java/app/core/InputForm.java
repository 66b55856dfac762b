package app.core;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * A form with a date field, filled in with the date picker, and a code field kept in upper case.
 */
public class InputForm extends Fragment implements View.OnClickListener {

    /** A field of the form whose text is kept in upper case. */
    static final class EditTextBinding {
        final EditText editText;

        EditTextBinding(EditText editText) {
            this.editText = editText;
            editText.addTextChangedListener(new UpperCaseTextWatcher(this));
        }
    }

    private EditText dateField;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_input_form, container, false);
        new EditTextBinding((EditText) view.findViewById(R.id.form_code));
        dateField = (EditText) view.findViewById(R.id.form_date);
        dateField.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        DatePickerFragment picker = DatePickerFragment.newInstance(0, 0, 0);
        picker.dateText = dateField;
        picker.show(getFragmentManager(), "date");
    }
}
