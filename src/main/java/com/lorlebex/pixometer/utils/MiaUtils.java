/*
 * Builds the printable notice for a meter reading request and decides which status changes and
 * printouts are allowed. preparePrintBitmap reads the request's custom data and encodes its QR URL
 * through generateQRBitMap. It then fills an inflated layout and renders it into a rotated bitmap.
 * changeStatus appends "status_changed" protocol entries, and preparePrintBitmap,
 * isInPrintingOvertime and canPrintSecondReadingAttempt read those entries back to find when a
 * status was entered. canBePrinted, which requires a non-empty QR URL, gates both time checks.
 */
package com.lorlebex.pixometer.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.lorlebex.database.models.AppointmentModel;
import com.lorlebex.database.models.BuildingModel;
import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.ReadingRequestModel;
import com.lorlebex.database.models.TrackedObject;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.models.MiaReadingRequestCustomData;
import com.lorlebex.tools.DateUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class MiaUtils {

    private final static String TAG = MiaUtils.class.getSimpleName();

    /**
     * Window in milliseconds, 1000 * 60 * 30 = 1,800,000, during which a freshly entered notified
     * status still counts as in printing overtime.
     */
    private static final long PRINTING_OVERTIME = 1000 * 60 * 30; // 30 min


    /**
     * prepare the bitmapImage for the QR code
     */
    public static Bitmap preparePrintBitmap(Context context, BuildingModel selectedBuilding, MeterModel meter, final ReadingRequestModel readingRequest) {

        // Returns null without touching the layout when the custom data is missing or has no QR
        // URL, the same condition canBePrinted checks, so callers must handle a null bitmap.
        MiaReadingRequestCustomData miaReadingRequestCustomData = MiaReadingRequestCustomData.createFrom(readingRequest);

        if (miaReadingRequestCustomData == null || miaReadingRequestCustomData.getQrCodeUrl() == null || miaReadingRequestCustomData.getQrCodeUrl().isEmpty()) {
            Log.e(TAG, context.getString(R.string.request_data_is_defect));
            return null;
        }

        String masterImportId = miaReadingRequestCustomData.getMasterImportId();
        String clientId = miaReadingRequestCustomData.getMeterId();

        String meterID = meter.getMeterId();
        String physicalMedium = ResourcesHelper.getLocalizedPhysicalMedium(context, meter.getPhysicalMedium());
        // Each pair is joined with one space and trimmed, so an empty half leaves no stray space:
        // an empty street with number "12" gives " 12", trimmed to "12".
        String fullName = String.format("%s %s", miaReadingRequestCustomData.getFirstName(), miaReadingRequestCustomData.getLastName()).trim();
        String fullAddress = String.format("%s %s", selectedBuilding.getStreet(), selectedBuilding.getStreetNumber()).trim();
        String secondAddressLine = String.format("%s %s", selectedBuilding.getZipCode(), selectedBuilding.getCity()).trim();
        String qr_Code_url = miaReadingRequestCustomData.getQrCodeUrl();

        // Inflate our XML layout
        View view = LayoutInflater.from(context).inflate(R.layout.print, null);
        ImageView qrCodeView = (ImageView) view.findViewById(R.id.qr_code);

        // Generate the qrCode
        Bitmap bitmap = generateQRBitMap(qr_Code_url);
        // generateQRBitMap returns null if encoding fails, which leaves the QR image empty while
        // the text fields below are still filled.
        qrCodeView.setImageBitmap(bitmap);


        TextView tvCurrentDate = (TextView) view.findViewById(R.id.tvCurrentDate);
        TextView tvMeterTitle = (TextView) view.findViewById(R.id.tvMeterTitle);
        TextView tvMeterID = (TextView) view.findViewById(R.id.tvMeterID);
        TextView tvQrCodeID = (TextView) view.findViewById(R.id.tvQrCodeID);
        TextView tvFullName = (TextView) view.findViewById(R.id.tvFullName);
        TextView tvAddress = (TextView) view.findViewById(R.id.tvAddress);
        TextView tvCityZip = (TextView) view.findViewById(R.id.tvCity);
        TextView tvFirstappointment = (TextView) view.findViewById(R.id.tvFirstAppointment);
        TextView tvSecondAppointment = (TextView) view.findViewById(R.id.tvSecondAppointment);

        // The header starts out as the current time for the reading attempt; the
        // postponed_notified_retry branch below overwrites it with the first attempt's date.
        tvCurrentDate.setText(String.format("%s %s", context.getString(R.string.reading_attempt), DateUtils.convertDateTimeStringToReadableFormat(new DateTime())));
        tvMeterTitle.setText(String.format("%s - %s:", context.getString(R.string.meter_id), physicalMedium));
        tvMeterID.setText(meterID);
        tvQrCodeID.setText(String.format("%s %s-%s", context.getString(R.string.qr_code_id), masterImportId, clientId));
        tvFullName.setText(fullName);
        tvAddress.setText(fullAddress);
        tvCityZip.setText(secondAddressLine);


        // For a postponed_notified request the two appointment lines show at most the first two
        // appointments from the custom data, and a line without an appointment is set to empty
        // text; statuses other than the two handled here leave these views as the layout defines
        // them.
        if ("postponed_notified".equals(readingRequest.getStatus())) {
            String firstAppointment = "";
            String secondAppointment = "";

            List<AppointmentModel> appointments = miaReadingRequestCustomData.getAppointments(new HashMap<>());
            if (appointments.size() >= 1) {
                AppointmentModel appointment = appointments.get(0);
                if (appointment != null) {
                    String startDate = DateUtils.convertDateTimeStringToReadableFormat(appointment.getStartDate());
                    // The first appointment is printed only when it has an end date; otherwise its
                    // line stays empty.
                    if (appointment.getEndDate() != null) {
                        String endDate = DateUtils.convertDateTimeStringToReadableTimeFormat(appointment.getEndDate());
                        firstAppointment = context.getString(R.string.new_appointment) + " 1: " + startDate + "—" + endDate;
                    }
                }
            }
            if ( appointments.size() >= 2) {
                AppointmentModel appointment = appointments.get(1);
                if (appointment != null) {
                    String startDate = DateUtils.convertDateTimeStringToReadableFormat(appointment.getStartDate());
                    String endDate = DateUtils.convertDateTimeStringToReadableTimeFormat(appointment.getEndDate());
                    secondAppointment = context.getString(R.string.new_appointment) + " 2: " + startDate + "—" + endDate;
                }
            }
            tvFirstappointment.setText(firstAppointment);
            tvSecondAppointment.setText(secondAppointment);

        } else if ("postponed_notified_retry".equals(readingRequest.getStatus())) {

            // Both dates start at the current time, so a status with no matching protocol entry is
            // printed as now; the loop keeps overwriting, so for each status the last matching
            // entry in list order wins.
            DateTime postponedNotifiedDate = new DateTime();
            DateTime postponedNotifiedRetryDate = new DateTime();
            List<TrackedObject.ProtocolEntry> protocolEntries = readingRequest.getProtocolEntries();
            for (TrackedObject.ProtocolEntry protocolEntry : protocolEntries) {
                if ("status_changed".equals(protocolEntry.getType())) {
                    Map<String, JsonElement> protocolEntryData = protocolEntry.getData();
                    if (protocolEntryData != null) {
                        JsonElement status = protocolEntryData.get("status");
                        if (status != null) {
                            if ("postponed_notified".equals(status.getAsString())) {
                                postponedNotifiedDate = protocolEntry.getDate();
                            } else if ("postponed_notified_retry".equals(status.getAsString())) {
                                postponedNotifiedRetryDate = protocolEntry.getDate();
                            }
                        }
                    }
                }
            }
            String firstDate = String.format("%s %s", context.getString(R.string.first_reading_attempt), DateUtils.convertDateTimeStringToReadableFormat(postponedNotifiedDate));
            tvCurrentDate.setText(firstDate);
            String secondDate = String.format("%s %s", context.getString(R.string.second_reading_attempt), DateUtils.convertDateTimeStringToReadableFormat(postponedNotifiedRetryDate));
            // In the retry case the first appointment view carries the second attempt's date and
            // the second appointment view is cleared.
            tvFirstappointment.setText(secondDate);
            tvSecondAppointment.setText(null);
        }


        // An UNSPECIFIED spec with size 0 lets the view measure to its natural content size in
        // both directions.
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(measureSpec, measureSpec);
        int height = view.getMeasuredHeight();
        int width = view.getMeasuredWidth();

        // The bitmap and the layout are both 100 pixels wider than the measured width, so the
        // drawn view spans the whole canvas width.
        Bitmap mBitmap = Bitmap.createBitmap(width + 100, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(mBitmap);

        view.layout(0, 0, width + 100, height);
        view.draw(canvas);

        // Rotating by 90 degrees swaps the sides: a canvas 500 wide and 300 high becomes a bitmap
        // 300 wide and 500 high.
        Matrix matrix = new Matrix();
        matrix.postRotate(90);

        Bitmap rotatedBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);

        return rotatedBitmap;
    }

    /**
     * Creating The QR Code
     *
     * @param qr_Code_url the string for encoding
     */
    private static Bitmap generateQRBitMap(String qr_Code_url) {
        // Requested side length in pixels; the bitmap below takes its size from the returned
        // matrix rather than from this value.
        int QR_Code_Size = 304;

        // Overwrite the default white border of zxing
        HashMap<EncodeHintType, Object> hints = new HashMap<>();
        // Set error correction to level L
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
        // Set quiet zone to 0.
        hints.put(EncodeHintType.MARGIN, 0);

        QRCodeWriter writer = new QRCodeWriter();
        Bitmap qr_bitmap = null;
        try {
            // Level L adds the least redundancy, so a given URL needs the fewest modules, and
            // without a quiet zone the matrix holds no border beyond any scaling padding.
            BitMatrix bitmatrix = writer.encode(qr_Code_url, BarcodeFormat.QR_CODE, QR_Code_Size, QR_Code_Size, hints);
            int bitmatrixWidth = bitmatrix.getWidth();
            int bitmatrixHeight = bitmatrix.getHeight();

            qr_bitmap = Bitmap.createBitmap(bitmatrixWidth, bitmatrixHeight, Bitmap.Config.RGB_565);

            // Each matrix cell becomes one pixel, black for set modules and white for the rest; on
            // WriterException the method returns null.
            for (int x = 0; x < bitmatrixWidth; x++) {
                for (int y = 0; y < bitmatrixHeight; y++) {
                    qr_bitmap.setPixel(x, y, bitmatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return qr_bitmap;
    }

    /**
     * Changes the status of a reading request.
     * Checks the possibility of the status change and changes it if possible
     */
    public static void changeStatus(final String newStatus, final ReadingRequestModel readingRequest) {
        // Allowed changes: success, rejected and success_selfservice from new, postponed,
        // postponed_notified or postponed_notified_retry; rejected_selfservice from those same
        // four only when the custom data allows it; postponed and postponed_notified from new or
        // postponed; postponed_notified_retry only from postponed_notified. Any other new status
        // matches no case and is logged as disallowed. For example postponed to postponed_notified
        // passes, while postponed_notified back to postponed does not.
        boolean statusChanged = false;
        String oldStatus = readingRequest.getStatus();

        switch (newStatus) {
            case "success":
            case "rejected":
            case "success_selfservice":
                if ("new".equals(oldStatus)
                        || "postponed".equals(oldStatus)
                        || "postponed_notified".equals(oldStatus)
                        || "postponed_notified_retry".equals(oldStatus)) {
                    statusChanged = true;
                }
                break;
            case "rejected_selfservice":
                if (isRejectedSelfServiceAllowed(readingRequest)
                        && ("new".equals(oldStatus)
                        || "postponed".equals(oldStatus)
                        || "postponed_notified".equals(oldStatus)
                        || "postponed_notified_retry".equals(oldStatus))) {
                    statusChanged = true;
                }
                break;
            case "postponed_notified":
            case "postponed":
                if ("new".equals(oldStatus) || "postponed".equals(oldStatus)) {
                    statusChanged = true;
                }
                break;
            case "postponed_notified_retry":
                if ("postponed_notified".equals(oldStatus)) {
                    statusChanged = true;
                }
                break;
        }

        if (statusChanged) {
            // An allowed change sets the status and clears the changed hash. It then appends a
            // "status_changed" entry holding the new status under "status" and the current time.
            // The time checks and the retry printout find status dates through exactly this type
            // and key.
            readingRequest.setStatus(newStatus);
            readingRequest.setChangedHash(null);
            TrackedObject.ProtocolEntry protocolEntry = new TrackedObject.ProtocolEntry();
            protocolEntry.setDate(new DateTime());

            Map<String, JsonElement> entryData = new HashMap<>();

            entryData.put("status", new JsonPrimitive(newStatus));

            protocolEntry.setData(entryData);
            protocolEntry.setType("status_changed");
            readingRequest.addProtocolEntry(protocolEntry);
        } else {
            Log.e(TAG, String.format("Disallowed state change from %s to %s", oldStatus, newStatus));
        }
    }

    /**
     * Returns, if it is allowed send a reading request to a status "rejected_selfservice"
     */
    public static boolean isRejectedSelfServiceAllowed(ReadingRequestModel readingRequest) {
        // False whenever the custom data can't be created from the request, so changeStatus
        // refuses rejected_selfservice in that case.
        MiaReadingRequestCustomData miaReadingRequestCustomData = MiaReadingRequestCustomData.createFrom(readingRequest);
        return miaReadingRequestCustomData != null && miaReadingRequestCustomData.isRejectedSelfServiceAllowed();
    }

    /**
     * Is postponed_notified or postponed_notified_retry no older than 30 minutes
     *
     * @param readingRequest to check
     * @return true if is in overtime and can be printed now to create the second reading attempt
     */
    public static boolean isInPrintingOvertime(final ReadingRequestModel readingRequest) {
        // Requests without a QR URL are never in overtime.
        if (!canBePrinted(readingRequest)) {
            return false;
        }
        DateTime now = new DateTime();
        List<TrackedObject.ProtocolEntry> protocolEntries = readingRequest.getProtocolEntries();
        // Returns true on the first status_changed entry that matches the request's current status
        // and is less than 30 minutes old. Only the two notified statuses count, and entries for
        // other statuses are ignored. For example, a postponed_notified entry from 10 minutes ago
        // gives 600,000 < 1,800,000 and true.
        for (TrackedObject.ProtocolEntry protocolEntry : protocolEntries) {
            if ("status_changed".equals(protocolEntry.getType())) {
                Map<String, JsonElement> protocolEntryData = protocolEntry.getData();
                if (protocolEntryData != null) {
                    JsonElement status = protocolEntryData.get("status");
                    if (status != null) {
                        DateTime changeDate = protocolEntry.getDate();
                        if ("postponed_notified".equals(status.getAsString())) {
                            if ("postponed_notified".equals(readingRequest.getStatus())) {
                                if ((now.getMillis() - changeDate.getMillis()) < PRINTING_OVERTIME) {
                                    return true;
                                }
                            }
                        } else if ("postponed_notified_retry".equals(status.getAsString())) {
                            if ("postponed_notified_retry".equals(readingRequest.getStatus())) {
                                if ((now.getMillis() - changeDate.getMillis()) < PRINTING_OVERTIME) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Is the request postponed_notified for longer than the given time, so the second reading attempt can be printed
     *
     * @return is printing possible
     */
    public static boolean canPrintSecondReadingAttempt(final ReadingRequestModel readingRequest, long millisBack) {
        if (!canBePrinted(readingRequest)) {
            return false;
        }
        DateTime now = new DateTime();
        List<TrackedObject.ProtocolEntry> protocolEntries = readingRequest.getProtocolEntries();
        // Only postponed_notified counts: the result is true if the request is currently in it and
        // any matching entry is strictly older than millisBack. With millisBack 1,800,000, an
        // entry 40 minutes old (2,400,000 ms) qualifies, while one exactly 30 minutes old does
        // not.
        for (TrackedObject.ProtocolEntry protocolEntry : protocolEntries) {
            if ("status_changed".equals(protocolEntry.getType())) {
                Map<String, JsonElement> protocolEntryData = protocolEntry.getData();
                if (protocolEntryData != null) {
                    JsonElement status = protocolEntryData.get("status");
                    if (status != null) {
                        DateTime changeDate = protocolEntry.getDate();
                        if ("postponed_notified".equals(status.getAsString())) {
                            if ("postponed_notified".equals(readingRequest.getStatus())) {
                                if ((now.getMillis() - changeDate.getMillis()) > millisBack) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Is there a QR-code in the reading request - then it can be printed
     */
    public static boolean canBePrinted(final ReadingRequestModel readingRequest) {
        // Missing custom data, a null URL and an empty URL all mean no printout.
        MiaReadingRequestCustomData miaReadingRequestCustomData = MiaReadingRequestCustomData.createFrom(readingRequest);
        return miaReadingRequestCustomData != null && miaReadingRequestCustomData.getQrCodeUrl() != null
                && !miaReadingRequestCustomData.getQrCodeUrl().isEmpty();
    }
}
