/*
 * Compound view that inflates a spinner of acceptance reasons and a note field, and reports each
 * spinner choice to a listener. Spinner position 0 is a fixed placeholder, and the reasons for the
 * current variant name are appended after it when AcceptanceReasonsSource delivers its map, so
 * position i shows reason i - 1. Picking a reason shows the note field only if that reason
 * requires a note. Picking the placeholder hides the field and reports null. The note text and its
 * text watchers are exposed to the host.
 */
package com.lorlebex.pixometer.ui.acceptancereason.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.android.material.textfield.TextInputLayout;
import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.customization.AcceptanceReasonsSource;
import com.lorlebex.pixometer.databinding.ViewAcceptanceReasonSelectionBinding;

import java.util.ArrayList;
import java.util.List;

public class AcceptanceReasonSelectionView extends LinearLayout
{
    private OnReasonSelectedListener listener;
    private List<AcceptanceReasonsSource.AcceptanceReason> acceptanceReasons;
    private float scale;
    private ViewAcceptanceReasonSelectionBinding binding;
    private AcceptanceReasonsSource.AcceptanceReason selectedReason;
    private String variantName;

    public AcceptanceReasonSelectionView(Context context)
    {
        super(context);
        init(null, 0);
    }

    public AcceptanceReasonSelectionView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs, 0);
    }

    public AcceptanceReasonSelectionView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    public AcceptanceReasonSelectionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, int defStyle)
    {
        this.binding = ViewAcceptanceReasonSelectionBinding
                .inflate(LayoutInflater.from(getContext()), AcceptanceReasonSelectionView.this, true);

        Spinner spinner = binding.acceptanceReasonSpinnerReasons;

        // This list backs the adapter directly, so titles added to it later appear after
        // notifyDataSetChanged.
        List<String> acceptanceReasonSpinnerItems = new ArrayList<>();

        // The placeholder occupies index 0, which shifts every reason up by one spinner position.
        acceptanceReasonSpinnerItems.add(0, getContext().getString(R.string.please_select));

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item,
                acceptanceReasonSpinnerItems);

        spinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);


        AcceptanceReasonsSource acceptanceReasonsSource = new AcceptanceReasonsSource();

        // The callback reads variantName when it runs, so reasons are added only if setVariantName
        // was called before the map arrives; a null or unknown variant leaves just the
        // placeholder.
        acceptanceReasonsSource.getAcceptanceTypes(DatabaseManager.instance(), getContext(), (reasonsMap) ->
        {
            if (reasonsMap != null && variantName != null && reasonsMap.get(variantName) != null)
            {
                // The list is kept as delivered; spinner position i shows the title of element i -
                // 1.
                acceptanceReasons = reasonsMap.get(variantName);

                for (AcceptanceReasonsSource.AcceptanceReason reason : acceptanceReasons)
                {
                    acceptanceReasonSpinnerItems.add(reason.getTitle());
                }

                spinnerAdapter.notifyDataSetChanged();
            }
        });

        spinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(android.widget.AdapterView<?> adapterView, View view, int i, long l)
            {
                TextInputLayout userNoteTextInputLayout = binding.acceptanceReasonTilUserNote;
                // Positions 1 through size map to reasons; position 0, or any position while no
                // reasons are loaded, counts as no selection. With 3 reasons, positions 1 to 3
                // pick indices 0 to 2.
                if (acceptanceReasons != null && i < (acceptanceReasons.size() + 1) && i - 1 >= 0)
                {
                    selectedReason = acceptanceReasons.get(i - 1);
                    if (listener != null)
                    {
                        // The fragment reads getNote inside this callback, so text typed before
                        // the reason changed is carried over for note-requiring reasons.
                        listener.onReasonSelected(selectedReason);
                    }
                    if (selectedReason.isNoteRequired())
                    {
                        userNoteTextInputLayout.setVisibility(VISIBLE);
                    }
                    else
                    {
                        userNoteTextInputLayout.setVisibility(GONE);
                    }
                }
                else
                {
                    if (listener != null)
                    {
                        listener.onReasonSelected(null);
                    }
                    userNoteTextInputLayout.setVisibility(GONE);
                }
            }

            public void onNothingSelected(android.widget.AdapterView<?> adapterView)
            {
            }
        });

        // Screen density used by dpToPx; it has to be read before the margins below are computed.
        scale = getResources().getDisplayMetrics().density;

        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.AcceptanceReasonSelectionView, defStyle, 0);
        // Fills the parent's width and wraps the content height, with 12 dp margins on the left
        // and right.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(dpToPx(12), dpToPx(0), dpToPx(12), dpToPx(0));
        setLayoutParams(params);
        a.recycle();
    }

    public void setVariantName(final String variantName)
    {
        this.variantName = variantName;
    }

    public void setOnReasonSelectedListener(final OnReasonSelectedListener listener)
    {
        this.listener = listener;
    }

    public void addTextChangedListener(final TextWatcher textWatcher)
    {
        // Watchers attach to the EditText inside the note's TextInputLayout, so they fire only for
        // note edits.
        this.getEditText().addTextChangedListener(textWatcher);
    }

    public void removeTextChangedListener(final TextWatcher textWatcher)
    {
        this.getEditText().removeTextChangedListener(textWatcher);
    }

    private EditText getEditText()
    {
        return binding.acceptanceReasonTilUserNote.getEditText();
    }

    public AcceptanceReasonsSource.AcceptanceReason getSelectedReason()
    {
        return this.selectedReason;
    }

    public boolean setSelectedReason(final AcceptanceReasonsSource.AcceptanceReason reason)
    {
        // Rejects null and any reason not in the loaded list; contains and indexOf compare with
        // the reason's equals.
        if (reason == null || !this.acceptanceReasons.contains(reason))
        {
            return false;
        }
        // selectedReason and the listener are not updated here; that happens in onItemSelected
        // when the spinner reports the new position.
        int index = this.acceptanceReasons.indexOf(reason);
        // spinner position 0 is the "Please select" entry
        binding.acceptanceReasonSpinnerReasons.setSelection(index + 1);
        return true;
    }

    public String getNote()
    {
        // Returns the field's text even while the note field is hidden.
        return this.getEditText().getText().toString();
    }

    public void setNote(final String note)
    {
        this.getEditText().setText(note);
    }

    @Override
    public void setEnabled(final boolean enabled)
    {
        // The spinner and note field are switched explicitly, because disabling a container does
        // not disable its children.
        super.setEnabled(enabled);
        binding.acceptanceReasonSpinnerReasons.setEnabled(enabled);
        binding.acceptanceReasonTilUserNote.setEnabled(enabled);
    }

    private int dpToPx(float dp)
    {
        // Rounds to the nearest pixel: 12 dp at density 2.625 gives 31.5 + 0.5 = 32.0, cast to 32.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Receives the reason at the chosen spinner position, or null when the placeholder is chosen.
     */
    public interface OnReasonSelectedListener
    {
        void onReasonSelected(AcceptanceReasonsSource.AcceptanceReason acceptanceReason);
    }
}
