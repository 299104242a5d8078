/*
 * Gson-mapped definition of a note a user can pick from a list dialog, possibly with nested
 * sub-notes and an optional free-text entry. Its type and keyboard fields decide whether a text
 * box appears and which Android input class it uses, while content_syntax and content_length
 * describe limits on the entered text. equals and hashCode compare id, title, type, keyboard and
 * sub-notes only, so two notes that differ only in syntax or length count as equal.
 */
package com.lorlebex.pixometer.models;

import android.text.InputType;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorlebex.pixometer.ui.listdialog.views.ListDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

public class LewNote implements ListDialogFragment.ListDialogItem {

    /**
     * Only this type value shows a text box; any other or missing type hides it.
     */
    public static final String TYPE_TEXT = "text";

    /**
     * Returned by getInputType in place of an InputType class when no text box is shown.
     */
    public static final int INPUT_TYPE_HIDE = -1;
    public static final int INPUT_TYPE_TEXT = 1;

    public static final String KEYBOARD_DIGITS = "digits";

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("subnote")
    @Expose
    private List<LewNote> subNotes;

    @SerializedName("keyboard")
    @Expose
    private String keyboardInputType;

    @SerializedName("content_syntax")
    @Expose
    private String contentSyntax;
    /**
     * A cache of the compiled contentSyntax. Transient, so that every Gson leaves it out.
     */
    @Expose(serialize = false, deserialize = false)
    private transient Pattern contentSyntaxPattern;

    @SerializedName("content_length")
    @Expose
    private Integer contentLengthInBytes;

    public LewNote(String type, String title, String id, List<LewNote> subNotes, String keyboardInputType) {
        this.type = type;
        this.title = title;
        this.id = id;
        this.subNotes = subNotes;
        this.keyboardInputType = keyboardInputType;
    }

    /**
     * Returns -1 for notes that are not text notes; for text notes "digits" selects the number
     * class and any other keyboard value, including null, selects plain text.
     */
    public int getInputType() {
        if (!shouldShowTextBox()) {
            return INPUT_TYPE_HIDE;
        }
        if (keyboardInputType != null) {
            if (keyboardInputType.equals(KEYBOARD_DIGITS)) {
                return InputType.TYPE_CLASS_NUMBER;
            }
        }
        return InputType.TYPE_CLASS_TEXT;
    }

    public boolean shouldShowTextBox() {
        return type != null && type.equals(TYPE_TEXT);
    }

    /**
     * Linear search that returns the first sub-note whose id equals the argument; Objects.equals
     * lets a null argument match a sub-note with a null id. Returns null when there are no
     * sub-notes or none match.
     */
    public LewNote getSubNoteById(String id) {
        if (subNotes == null) {
            return null;
        }
        for (LewNote subNote : subNotes) {
            if (Objects.equals(subNote.getId(), id)) {
                return subNote;
            }
        }
        return null;
    }

    /**
     * True only when at least one sub-note has a non-empty title, so untitled sub-notes alone give
     * no secondary options.
     */
    public boolean hasSecondaryOptions() {
        return !getAllSubNotesTitles().isEmpty();
    }

    public List<String> getAllSubNotesTitles() {
        List<String> subNotesTitles = new ArrayList<>();
        if (subNotes == null) {
            return subNotesTitles;
        }
        for (LewNote subNote : subNotes) {
            String title = subNote.getTitle();
            if (title != null && !title.isEmpty()) {
                subNotesTitles.add(title);
            }
        }
        return subNotesTitles;
    }

    @Override
    public String getItemTitle() {
        return title;
    }

    public List<LewNote> getSubNotes() {
        return subNotes;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    @Nullable
    public Pattern getContentSyntax() {
        final boolean isContentSyntaxEmpty = TextUtils.isEmpty(contentSyntax);
        if (isContentSyntaxEmpty) {
            return null;
        }
        // The cached pattern is reused only if it was compiled from the current syntax text, so a
        // changed syntax is recompiled on the next call; an invalid expression makes
        // Pattern.compile throw PatternSyntaxException.
        final boolean isPatternNotNullAndMatchesSyntax = contentSyntaxPattern != null && contentSyntaxPattern.pattern().equals(contentSyntax);
        if (!isPatternNotNullAndMatchesSyntax) {
            contentSyntaxPattern = Pattern.compile(contentSyntax);
        }

        return contentSyntaxPattern;
    }

    /**
     * A missing length means no limit and is reported as Integer.MAX_VALUE, so length checks
     * against it always pass.
     */
    public int getContentLengthInBytes() {
        if (contentLengthInBytes == null) {
            return Integer.MAX_VALUE;
        }

        return contentLengthInBytes;
    }

    public int setContentLengthInBytes(Integer contentLengthInBytes) {
        this.contentLengthInBytes = contentLengthInBytes;

        return contentLengthInBytes;
    }

    @Override
    public int hashCode() {
        String notNullType = type != null ? type : "";
        String notNullKeyboardInputType = keyboardInputType != null ? keyboardInputType : "";
        // Concatenation turns a null id or title into the text "null" and a null type or keyboard
        // into "", e.g. id "7", title "Gas" and neither type nor keyboard hash as
        // "7Gas".hashCode(); equal notes still hash alike because equals compares the same fields.
        int result = (id + title + notNullType + notNullKeyboardInputType).hashCode();
        // The sub-note list hash is folded in with the usual 31 multiplier, and a null list
        // contributes 0.
        result = 31 * result + (subNotes == null ? 0 : subNotes.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass makes a subclass instance unequal even when all fields match.
        if ((obj == null) || (obj.getClass() != this.getClass())) {
            return false;
        }
        // object must be LewNote at this point
        LewNote lewNote = (LewNote) obj;
        return Objects.equals(id, lewNote.id) &&
               Objects.equals(title, lewNote.title) &&
               Objects.equals(type, lewNote.type) &&
               Objects.equals(keyboardInputType, lewNote.keyboardInputType) &&
               Objects.equals(subNotes, lewNote.subNotes);
    }
}
