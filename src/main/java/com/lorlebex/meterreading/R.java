package com.lorlebex.meterreading;

public final class R {
    private R() {}

    public static final class attr {

        public static final int barcodeBorderColor = 2130968654;
        public static final int barcodeBorderThickness = 2130968655;
        public static final int barcodeCaptureAnimation = 2130968656;
        public static final int barcodeFormats = 2130968657;
        public static final int counterBorderColor = 2130968821;
        public static final int counterBorderThickness = 2130968822;
        public static final int debugOverlayVisible = 2130968845;
        public static final int fractionDigits = 2130968969;
        public static final int integerDigits = 2130969011;
        public static final int meterAppearance = 2130969170;
        public static final int meterReadingCaptureAnimation = 2130969171;
        public static final int numberOfCounters = 2130969199;
        public static final int regionOfDisinterestFillColor = 2130969268;
        public static final int regionOfInterestBorderColor = 2130969269;
        public static final int regionOfInterestBorderThickness = 2130969270;
        public static final int resultsOverlayVisible = 2130969275;
        public static final int timeout = 2130969452;
        public static final int timeoutAfterLastDetection = 2130969453;
        public static final int timeoutUnreadableCounter = 2130969454;
        public static final int torchAutoMode = 2130969475;
        public static final int videoAssetName = 2130969510;
        public static final int zoom = 2130969535;

        private attr() {}
    }

    public static final class id {
        public static final int auto_de_gas_home = 2131296378;
        public static final int auto_de_water_home = 2131296379;
        public static final int automatic = 2131296380;
        public static final int eight = 2131296491;
        public static final int eleven = 2131296493;
        public static final int five = 2131296532;
        public static final int flash = 2131296534;
        public static final int four = 2131296538;
        public static final int invalid = 2131296595;
        public static final int lcd = 2131296612;
        public static final int lcd_edl21 = 2131296613;
        public static final int mechanical_black = 2131296626;
        public static final int mechanical_black_or_lcd_edl21 = 2131296627;
        public static final int mechanical_white = 2131296630;
        public static final int nine = 2131296680;
        public static final int none = 2131296685;
        public static final int one = 2131296698;
        public static final int seven = 2131296781;
        public static final int six = 2131296787;
        public static final int ten = 2131296842;
        public static final int three = 2131296864;
        public static final int twelve = 2131296934;
        public static final int two = 2131296935;

        private id() {}
    }

    public static final class styleable {
        public static final int[] MeterReadingView = new int[]{
                attr.barcodeBorderColor,
                attr.barcodeBorderThickness,
                attr.barcodeCaptureAnimation,
                attr.barcodeFormats,
                attr.counterBorderColor,
                attr.counterBorderThickness,
                attr.debugOverlayVisible,
                attr.fractionDigits,
                attr.integerDigits,
                attr.meterAppearance,
                attr.meterReadingCaptureAnimation,
                attr.numberOfCounters,
                attr.regionOfDisinterestFillColor,
                attr.regionOfInterestBorderColor,
                attr.regionOfInterestBorderThickness,
                attr.resultsOverlayVisible,
                attr.timeout,
                attr.timeoutAfterLastDetection,
                attr.timeoutUnreadableCounter,
                attr.torchAutoMode,
                attr.videoAssetName,
                attr.zoom
        };

        public static final int MeterReadingView_barcodeBorderColor = 0;
        public static final int MeterReadingView_barcodeBorderThickness = 1;
        public static final int MeterReadingView_barcodeCaptureAnimation = 2;
        public static final int MeterReadingView_barcodeFormats = 3;
        public static final int MeterReadingView_counterBorderColor = 4;
        public static final int MeterReadingView_counterBorderThickness = 5;
        public static final int MeterReadingView_debugOverlayVisible = 6;
        public static final int MeterReadingView_fractionDigits = 7;
        public static final int MeterReadingView_integerDigits = 8;
        public static final int MeterReadingView_meterAppearance = 9;
        public static final int MeterReadingView_meterReadingCaptureAnimation = 10;
        public static final int MeterReadingView_numberOfCounters = 11;
        public static final int MeterReadingView_regionOfDisinterestFillColor = 12;
        public static final int MeterReadingView_regionOfInterestBorderColor = 13;
        public static final int MeterReadingView_regionOfInterestBorderThickness = 14;
        public static final int MeterReadingView_resultsOverlayVisible = 15;
        public static final int MeterReadingView_timeout = 16;
        public static final int MeterReadingView_timeoutAfterLastDetection = 17;
        public static final int MeterReadingView_timeoutUnreadableCounter = 18;
        public static final int MeterReadingView_torchAutoMode = 19;
        public static final int MeterReadingView_videoAssetName = 20;
        public static final int MeterReadingView_zoom = 21;

        private styleable() {}
    }
}
