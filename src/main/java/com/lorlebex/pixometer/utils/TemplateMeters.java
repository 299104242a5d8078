/*
 * Fills a MeterModel with preset settings for one physical medium. setupPresetMeter creates the
 * model and hands it to one of four medium-specific methods. Each sets appearance, medium and
 * unit, then digit counts and, for gas, water and heat, a single OBIS code, mutating and returning
 * the same instance.
 */
package com.lorlebex.pixometer.utils;

import com.lorlebex.database.models.MeterModel;
import com.lorlebex.meterreading.MeterAppearance;

import java.util.Collections;

/**
 * TemplateMeters provides preset meters for the common physical media.
 */
public class TemplateMeters {


    /**
     * Sets both digit counts to -999 and returns the same instance; electricity, gas and water use
     * it, while heat sets 4 integer and 3 fraction digits itself.
     */
    public static MeterModel setupAutoIntegerAndFractionDigits(MeterModel meterModel) {
        meterModel.setIntegerDigits(-999);
        meterModel.setFractionDigits(-999);
        return meterModel;
    }

    public static MeterModel setupPresetMeter(String phydicalMedium) {
        MeterModel meterModel = new MeterModel();
        MeterModel meterModel2;
        // Matching is exact and case-sensitive; any other medium throws IllegalArgumentException,
        // and a null medium throws NullPointerException from the string switch.
        switch (phydicalMedium) {
            case "electricity":
                meterModel2 = setupPresetMeterElectricity(meterModel);
                break;
            case "gas":
                meterModel2 = setupPresetMeterGas(meterModel);
                break;
            case "water":
                meterModel2 = setupPresetMeterWater(meterModel);
                break;
            case "heat":
                meterModel2 = setupPresetMeterHeat(meterModel);
                break;
            default:
                throw new IllegalArgumentException("unknown meter type \" " + phydicalMedium + "\"");
        }
        return meterModel2;
    }

    public static MeterModel setupPresetMeterElectricity(MeterModel meterModel) {
        // Unlike the other presets, electricity sets no OBIS codes, and its appearance comes from
        // getStringValue rather than toString.
        meterModel.setAppearance(MeterAppearance.MECHANICAL_BLACK_OR_LCD_EDL21.getStringValue());
        meterModel.setPhysicalMedium("electricity");
        meterModel.setPhysicalUnit("kWh");
        setupAutoIntegerAndFractionDigits(meterModel);
        return meterModel;
    }

    public static MeterModel setupPresetMeterGas(MeterModel meterModel) {
        meterModel.setAppearance(MeterAppearance.AUTO_DE_GAS_HOME.toString());
        meterModel.setPhysicalMedium("gas");
        meterModel.setPhysicalUnit("m^3");
        setupAutoIntegerAndFractionDigits(meterModel);
        meterModel.setObisCodes(Collections.singletonList("7-1:3.0.0"));
        return meterModel;
    }

    public static MeterModel setupPresetMeterWater(MeterModel meterModel) {
        meterModel.setAppearance(MeterAppearance.AUTO_DE_WATER_HOME.toString());
        meterModel.setPhysicalMedium("water");
        meterModel.setPhysicalUnit("m^3");
        setupAutoIntegerAndFractionDigits(meterModel);
        meterModel.setObisCodes(Collections.singletonList("9-1:1.0.0"));
        return meterModel;
    }

    public static MeterModel setupPresetMeterHeat(MeterModel meterModel) {
        meterModel.setAppearance(MeterAppearance.LCD.toString());
        meterModel.setPhysicalMedium("heat");
        meterModel.setPhysicalUnit("kWh");
        meterModel.setIntegerDigits(4);
        meterModel.setFractionDigits(3);
        meterModel.setObisCodes(Collections.singletonList("6-1:1.8.0"));
        return meterModel;
    }
}
