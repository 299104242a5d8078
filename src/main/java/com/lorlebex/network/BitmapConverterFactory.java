/*
 * Lets Retrofit decode Bitmap response bodies with BitmapFactory. For any other type the factory
 * returns null, so Retrofit moves on to its next converter factory, such as Gson.
 */
package com.lorlebex.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class BitmapConverterFactory extends Converter.Factory {
    private BitmapConverter bitmapConverter;
    public BitmapConverterFactory() {
        bitmapConverter = new BitmapConverter();
    }
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == Bitmap.class) {
            return bitmapConverter;
        }
        return null;
    }

    private class BitmapConverter implements Converter<ResponseBody, Bitmap> {
        @Override
        public Bitmap convert(ResponseBody responseBody) throws IOException {
            try {
                return BitmapFactory.decodeStream(responseBody.byteStream());
            } finally {
                // Closing in finally releases the response even when decoding throws. decodeStream
                // returns null for data it cannot decode.
                responseBody.close();
            }
        }
    }
}
