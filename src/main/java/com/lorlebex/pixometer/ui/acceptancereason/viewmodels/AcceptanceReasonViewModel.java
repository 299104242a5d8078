/*
 * Holds the reason and note picked in the acceptance-reason dialog and keeps the bindable
 * isInputValid flag in step with them. Each call to setReason or setUserNote recomputes the flag,
 * so a control bound to it can react at once.
 */
package com.lorlebex.pixometer.ui.acceptancereason.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;

import com.lorlebex.pixometer.customization.AcceptanceReasonsSource;

public class AcceptanceReasonViewModel extends AndroidViewModel
{
    public final ObservableBoolean isInputValid = new ObservableBoolean(false);
    private AcceptanceReasonsSource.AcceptanceReason acceptanceReason;
    private String userNote;

    public AcceptanceReasonViewModel(@NonNull final Application application)
    {
        super(application);
    }

    public void updateIsInputValid()
    {
        this.isInputValid.set(isInputValid());
    }

    public void setReason(final AcceptanceReasonsSource.AcceptanceReason reason, final String note)
    {
        // The reason is stored before setUserNote runs, so the validity check inside it already
        // sees the new reason.
        this.acceptanceReason = reason;
        this.setUserNote(note);
    }

    public void resetNoteIfNeeded()
    {
        // Turns an empty note into null so callers get null rather than an empty string; the
        // validity flag is not recomputed here.
        if (userNote != null && userNote.isEmpty())
        {
            this.userNote = null;
        }
    }

    /**
     * Valid only with a reason that has an id; if that reason requires a note, the note must be
     * non-null and non-empty, so "" fails while " " passes.
     */
    private boolean isInputValid()
    {
        if (acceptanceReason == null || acceptanceReason.getId() == null)
        {
            return false;
        }
        if (acceptanceReason.isNoteRequired())
        {
            return userNote != null && !userNote.isEmpty();
        }
        return true;
    }

    public void setUserNote(final String userNote)
    {
        this.userNote = userNote;

        updateIsInputValid();
    }

    public String getUserNote()
    {
        return userNote;
    }

    public AcceptanceReasonsSource.AcceptanceReason getAcceptanceReason()
    {
        return acceptanceReason;
    }
}
