/*
 * Adds a note line and a coloured reason to each building meter row. The note line joins the title
 * of the configured meter note, found through the note id in the meter's custom data, with the
 * meter's free-text note. It is hidden when the result is empty and coloured when the note is
 * important. A non-empty reason is shown and, when a reading request type for the meter's variant
 * matches the request's reason id, tinted with that type's colour.
 */
package com.lorlebex.pixometer.ui.buildingmeters.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import com.lorlebex.database.models.MeterWithRequest;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.customization.MeterNotesSource;
import com.lorlebex.pixometer.customization.ReadingRequestTypesSource;
import com.lorlebex.pixometer.models.MeterCustomData;
import com.lorlebex.pixometer.models.MiaReadingRequestCustomData;
import com.lorlebex.pixometer.ui.buildingmeters.viewmodels.BuildingMetersViewModel;

import java.util.List;
import java.util.Objects;

public class BuildingMetersAdapter extends BaseBuildingMetersAdapter {

    /**
     * Text colours taken from the first bound note view; they are restored on rows without an
     * important note, because a recycled view may still carry the important colour.
     */
    private ColorStateList oldColors;

    public BuildingMetersAdapter(BuildingMetersViewModel viewModel) {
        super(viewModel);
    }

    @Override
    void bindMeterViewShort(BuildingMeterCell cell, int position) {
        super.bindMeterViewShort(cell, position);

        MeterWithRequest meter = dataSource.get(position);

        Context context = cell.itemView.getContext();

        String meterNote = meter.getMeterNote();
        if (meterNote == null) {
            meterNote = "";
        }

        MeterCustomData data = MeterCustomData.createFrom(meter);
        MeterNotesSource.MeterNote note = null;
        String noteTitle = "";
        if (data != null) {
            note = viewModel.getMeterNote(data.getNoteId());
            if (note != null) {
                //noinspection ConstantConditions
                noteTitle = note.getTitle();
            }
        }

        // Example: title "Key" and an empty note give "Key " and are trimmed to "Key"; an empty
        // title and an empty note give "", which hides the line.
        String noteText = String.format("%s %s", noteTitle, meterNote).trim();

        if (noteText.isEmpty()) {
            cell.note.setVisibility(View.GONE);
        } else {
            cell.note.setVisibility(View.VISIBLE);
        }
        cell.note.setText(noteText);

        if (oldColors == null) {
            oldColors = cell.note.getTextColors();
        }
        if ((note != null && note.isImportant())) {
            cell.note.setTextColor(context.getResources().getColor(R.color.importantNoteTextColor));
        } else {
            cell.note.setTextColor(oldColors);
        }

        String meterReason = meter.getReason();
        // The base bind hid the reason line, so it reappears only for a non-empty reason.
        if (meterReason != null && !meterReason.isEmpty()) {
            cell.reason.setText(meter.getReason());
            cell.reason.setVisibility(View.VISIBLE);
        }

        // Request types are keyed by variant name; with none configured, the reason keeps its
        // current colour.
        List<ReadingRequestTypesSource.ReadingRequestType> readingRequestTypes = viewModel.getReadingRequestTypes().get(meter.getVariantName());

        if (readingRequestTypes != null) {
            ReadingRequestTypesSource.ReadingRequestType readingRequestType = null;
            String readingReason = MiaReadingRequestCustomData.getReadingReasonIdAsString(meter.getRequestCustomData());

            for (ReadingRequestTypesSource.ReadingRequestType requestType : readingRequestTypes) {
                // Objects.equals lets a null type id match a null reason id without throwing.
                if (Objects.equals(requestType.getId(), readingReason)) {
                    readingRequestType = requestType;
                    break;
                }
            }

            if (readingRequestType != null) {
                cell.reason.setTextColor(readingRequestType.getColor());
            }
        }
    }
}
