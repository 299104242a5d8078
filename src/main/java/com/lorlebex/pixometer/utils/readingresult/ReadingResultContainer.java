package com.lorlebex.pixometer.utils.readingresult;

import android.graphics.Bitmap;
import android.util.Log;

import com.lorlebex.database.models.ReadingModel;
import com.lorlebex.meterreading.Metadata;
import com.lorlebex.meterreading.MeterAppearance;
import com.lorlebex.meterreading.MeterReadingResult;
import com.lorlebex.tools.OBIS;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Collects the scan results of one reading process per OBIS code until every required code is
 * covered.
 */
public class ReadingResultContainer {

    private static final String TAG = ReadingResultContainer.class.getSimpleName();
    private MeterAppearance meterAppearance;
    private List<String> requiredObisCodes;

    public List<ReadingResultPackage> resultPackages = new ArrayList<>();

    public ReadingResultContainer(List<String> requiredObisCodes, MeterAppearance meterAppearance) {
        this.requiredObisCodes = requiredObisCodes;
        this.meterAppearance = meterAppearance;
    }

    //returns true if reading process by meterReadingProcessor can now also be finished
    public boolean onScanReading(List<MeterReadingResult> results, Bitmap image, Metadata metadata, String defaultObis) {
        //creating temp list with all results and (not null) bitmap
        ReadingResultPackage readingResultPackage;
        // Turns one scan into a package of results. It returns false when the scan is rejected,
        // and otherwise whether all required codes are now covered.
        List<ReadingModel.Result> reports = new ArrayList<>();

        // The loop runs at least once, even with no results. For MECHANICAL_BLACK meters with two
        // required codes it runs at least twice, so both codes get an entry.
        for (int i = 0; (i < results.size()) || (i == 0) || (i < 2 &&
                MeterAppearance.MECHANICAL_BLACK == meterAppearance && requiredObisCodes.size() == 2); i++) {
            //if results.size() < i, i is only used to guarantee that loop will run at least once (shouldn't be the case)
            MeterReadingResult result = null;
            if (results.size() > i) {
                result = results.get(i);
            }

            //converting MeterReadingResult to ReadingModel.Result
            ReadingModel.Result reading = new ReadingModel.Result();

            //obis: first check if Obis code is read (may be some of more results is empty)
            String resultObisCode = result != null ? result.OBISCode() : "";
            if (!resultObisCode.isEmpty()) {
                //check if one of the required obis codes matches the read code; if yes, insert it into reading
                for (String requiredObisCode : requiredObisCodes) {
                    // The required code is shortened and its dots are stripped before it is
                    // compared with the code that was read.
                    if (OBIS.toShort(requiredObisCode).replace(".", "").equals(resultObisCode)) {
                        reading.setObis(requiredObisCode);
                        break;
                    }
                }
            }

            // Precedence: a matched required code first, then defaultObis. When defaultObis is
            // non-null, the fallback below never applies.
            if (defaultObis != null && (reading.getObis() == null || reading.getObis().isEmpty())) {
                reading.setObis(defaultObis);
            }

            // This fallback applies only when nothing was read. It takes the first required code
            // not already used by stored packages or by this scan.
            if (resultObisCode.isEmpty() && (reading.getObis() == null || reading.getObis().isEmpty())) {
                // put first obis which is not yet in current list, then break
                for (String requiredObisCode : requiredObisCodes) {
                    if (!isObisCodeInResultPackage(requiredObisCode) && !isObisCodeInResultList(requiredObisCode, reports)) {
                        reading.setObis(requiredObisCode);
                        break;
                    }
                }
            }

            //value:
            reading.setValue(result != null ? result.cleanReadingString() : "");

            reports.add(reading);
        }

        // Every result must carry a required code, otherwise the whole scan is dropped. The check
        // is skipped when no codes are required.
        if (requiredObisCodes != null && !requiredObisCodes.isEmpty()) {
            for (ReadingModel.Result report : reports) {
                if (!isObisCodeRequired(report.getObis())) {
                    Log.e(TAG, "Obis code not compatible with meter");
                    return false;
                }
            }
        }

        // Stores an immutable ARGB_8888 copy, so later changes to the caller's bitmap do not
        // affect the package. A null image throws here.
        readingResultPackage = new ReadingResultPackage(reports, image.copy(Bitmap.Config.ARGB_8888, false), metadata);
        // If a reading was difficult, then the same reading might be read multiple times. This is tested by comparing
        // the given reading with the first reading in a resultPackage (as this will be the primary reading)
        // Note that this is only applicable to LCD, not Mechanical meters. A rejected duplicate leaves the stored
        // packages as they are.
        if (MeterAppearance.LCD == meterAppearance) {
            for (ReadingResultPackage resultPackage : resultPackages) {
                if (results.size() > 0
                        && !results.get(0).cleanReadingString().isEmpty()
                        && results.get(0).cleanReadingString().equals(resultPackage.results.get(0).getValue())
                ) {
                    return false;
                }
            }
        }

        if (reports.size() > 0) {
            // A newer scan replaces the package whose primary (first) result has the same code.
            // Breaking right after the removal avoids a ConcurrentModificationException.
            for (ReadingResultPackage resultPackage : resultPackages) {
                if (Objects.equals(reports.get(0).getObis(), resultPackage.results.get(0).getObis())) {
                    resultPackages.remove(resultPackage);
                    break;
                }
            }
        }

        resultPackages.add(readingResultPackage);

        return isFinished();
    }

    /**
     * Checks if the given obis code is present in the given results
     *
     * @param obisCode code to be checked
     * @return true if obis code is in list
     */
    private boolean isObisCodeInResultList(String obisCode, List<ReadingModel.Result> results) {
        for (ReadingModel.Result result : results) {
            if (Objects.equals(result.getObis(), obisCode)) {
                return true;
            }
        }
        return false;
    }

    private boolean isObisCodeInResultPackage(String obisCode) {
        for (ReadingResultPackage resultPackage : resultPackages) {
            if (isObisCodeInResultList(obisCode, resultPackage.results)) {
                return true;
            }
        }
        return false;
    }

    private boolean isObisCodeRequired(String obisCode) {
        for (String requiredObisCode : requiredObisCodes) {
            if (requiredObisCode.equals(obisCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Packages holding any code outside the new list are discarded. The iterator's remove is used
     * because the list is modified while it is iterated.
     */
    public void setRequiredObisCodes(List<String> requiredObisCodes) {
        this.requiredObisCodes = requiredObisCodes;

        //check if images in result container are based on required obis codes; if not later functions may not work properly
        //could lead to error messages during image upload in rare cases
        Iterator<ReadingResultPackage> iterator = resultPackages.iterator();
        while (iterator.hasNext()) {
            ReadingResultPackage resultPackage = iterator.next();
            for (ReadingModel.Result result : resultPackage.results) {
                //removing package from container if one of its results is not required anymore
                if (!this.requiredObisCodes.contains(result.getObis())) {
                    iterator.remove();
                    break;
                }
            }
        }
    }

    /**
     * Example: with required [A, B] and only A scanned the result is false; once B is added it is
     * true. With no required codes but some packages it is true.
     */
    public boolean isFinished() {
        if (requiredObisCodes.size() == 0 && resultPackages.size() == 0) return false;

        List<String> resultObisCodes = new ArrayList<>();

        //checks if at least one result of the result packages is required and adds the code to a list (if not already in list)
        for (ReadingResultPackage resultPackage : resultPackages) {
            for (ReadingModel.Result result : resultPackage.results) {
                //obis codes are only checked against required ones, which are also used for the container initialization
                //This ensures all required obis codes for a meter are checked, compared and so on
                if (requiredObisCodes.contains(result.getObis()) && !resultObisCodes.contains(result.getObis())) {
                    resultObisCodes.add(result.getObis());
                }
            }
        }

        //for a reading process to be able to be finished, the list of result packages must contain all obis required obis codes
        //this is e.g. important for dual meters after placing a mask to get all readings
        return resultObisCodes.containsAll(requiredObisCodes);
    }

    public void setMeterAppearance(MeterAppearance meterAppearance) {
        this.meterAppearance = meterAppearance;
    }
}
