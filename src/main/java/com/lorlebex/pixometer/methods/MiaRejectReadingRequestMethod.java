package com.lorlebex.pixometer.methods;

import android.util.Log;

import com.lorlebex.database.models.ReadingRequestModel;
import com.lorlebex.pixometer.models.MiaReadingRequestCustomData;

/**
 * Specialization of RejectReadingRequestMethod for MIA.
 *
 * <p>MIA is rejecting reading requests by setting a custom field in their reading requests. This
 * field is deserialized into a MiaReadingRequestCustomData and the rejection reason is set. After
 * that, the custom data is serialized and written back.
 *
 * <p>All other actions are taken care of by the implementation of the parent class. This method
 * differs only in that it allows for the server-custom fields to be set.
 */
public class MiaRejectReadingRequestMethod extends RejectReadingRequestMethod
    implements MiaStatusChangingMethod {
  private static final String TAG = MiaRejectReadingRequestMethod.class.getSimpleName();

  @Override
  protected boolean setRejectionReason(
      int rejectionReasonValue,
      ReadingRequestModel readingRequest,
      RejectionReasonParameters reasonParameters,
      String selectedReasonText) {
    // The rejection reason goes into the MIA custom data. That data is then serialized back onto
    // the request together with the status note fields.
    MiaReadingRequestCustomData customData =
        MiaReadingRequestCustomData.createFrom(readingRequest);
    // Returns true and leaves the request untouched when the custom data cannot be built; returns
    // false once all fields are set.
    if (customData == null) {
      Log.e(TAG, "Could not get customData from ReadingRequest");
      return true;
    }
    customData.setRejectionReason(rejectionReasonValue);
    readingRequest.setCustomData(customData.toJsonElement());
    readingRequest.setStatusNote(reasonParameters.getReason());
    readingRequest.setStatusNoteText(selectedReasonText);
    return false;
  }
}
