/*
 * Adds undo and redo to an EditText by turning each text change its watcher sees into an Edit
 * holding the start offset, the replaced text and the inserted text. history and position act as a
 * cursor: entries below position can be undone, entries from position on can be redone, and a new
 * user change first drops that redo tail. undo and redo replay an Edit through apply, which raises
 * the applying flag while writing so the watcher records nothing for it. clearHistory resets both.
 */
package com.lanmemex.helper;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public class EditTextUndoRedoHelper {
    private final EditText editText;
    private final List<Edit> history = new ArrayList<>();
    private int position = 0;
    private boolean applying = false;

    public EditTextUndoRedoHelper(EditText editText) {
        this.editText = editText;
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!applying) {
                    history.subList(position, history.size()).clear();
                    // The replaced text is read here because it is already gone by onTextChanged;
                    // position then points just past this entry.
                    history.add(new Edit(start, s.subSequence(start, start + count).toString()));
                    position++;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!applying) {
                    // Completes the entry added just before: typing "b" over a selected "a" at
                    // offset 3 stores start 3, before "a", after "b".
                    history.get(position - 1).after = s.subSequence(start, start + count).toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public boolean getCanUndo() {
        return position > 0;
    }

    public boolean getCanRedo() {
        return position < history.size();
    }

    public void undo() {
        Edit edit = history.get(--position);
        apply(edit.start, edit.after, edit.before);
    }

    public void redo() {
        Edit edit = history.get(position++);
        apply(edit.start, edit.before, edit.after);
    }

    public void clearHistory() {
        history.clear();
        position = 0;
    }

    private void apply(int start, String from, String to) {
        Editable text = editText.getText();
        applying = true;
        text.replace(start, start + from.length(), to);
        applying = false;
        Selection.setSelection(text, start + to.length());
    }

    private static class Edit {
        final int start;
        final String before;
        String after = "";

        Edit(int start, String before) {
            this.start = start;
            this.before = before;
        }
    }
}
