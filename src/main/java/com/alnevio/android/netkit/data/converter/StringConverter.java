/*
 * Retrofit converter that returns response bodies as raw text, so service methods can declare
 * String results; toBody returns null.
 */
package com.alnevio.android.netkit.data.converter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

public class StringConverter implements Converter{
	
	@Override
	public Object fromBody(TypedInput body, Type type) throws ConversionException {
		String str = null;
		try {
			// A read failure is swallowed and the body becomes null.
			str = readStream(body.in());
		} catch (Exception e) {
		}
		return str;
	}

	@Override
	public TypedOutput toBody(Object object) {
		return null;
	}

	public static String readStream(InputStream inputStream) throws IOException {
		BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
		String line = null;
		StringBuilder sb = new StringBuilder();
		String lineSeparator = System.getProperty("line.separator");
		// readLine strips \n, \r or \r\n, and the platform separator is appended after every line,
		// so "a\r\nb" comes back as "a" + separator + "b" + separator.
		while ((line = br.readLine()) != null) {
			sb.append(line);
			sb.append(lineSeparator);
		}
		return sb.toString();
	}
}
