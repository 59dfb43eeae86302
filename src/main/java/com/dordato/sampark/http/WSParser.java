/*
 * Turns a response body into value objects. Each parse method reads the whole reader into one
 * string with getStringResponse, then maps it with Gson onto BaseVo, DataBaseVo or SignUpDataVo.
 * Malformed JSON becomes a CustomException with the invalid_response message. FormHttpConnection
 * also uses getStringResponse to log error bodies.
 */
package com.dordato.sampark.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.dordato.sampark.R;
import com.dordato.sampark.exception.CustomException;
import com.dordato.sampark.exception.ExceptionConstants;
import com.dordato.sampark.log.CustomLogHandler;
import com.dordato.sampark.vo.BaseVo;
import com.dordato.sampark.vo.DataBaseVo;
import com.dordato.sampark.vo.SignUpDataVo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

public class WSParser {
	private static final String TAG = WSParser.class.getSimpleName();
	
	public static BaseVo parseCommonResponse(Reader pResponse, Context pContext) throws CustomException{
		try {

			GsonBuilder gsonBuilder = new GsonBuilder();
			Gson gson = gsonBuilder.create();
			// Gson returns null for an empty body, so an empty 200 response yields a null BaseVo
			// rather than an exception.
			return gson.fromJson(getStringResponse(pResponse), BaseVo.class);
		} catch (JsonSyntaxException e) {
			// Only the message reaches the handler; the JsonSyntaxException is not attached as a
			// cause.
			throw new CustomException(pContext.getString(R.string.invalid_response), ExceptionConstants.CUSTOM_ERROR_CODE);
		}
	}

	public static DataBaseVo parseDownloadDataResponse(Reader pResponse, Context pContext) throws CustomException{
		try {

			GsonBuilder gsonBuilder = new GsonBuilder();
			Gson gson = gsonBuilder.create();
			return gson.fromJson(getStringResponse(pResponse), DataBaseVo.class);
		} catch (JsonSyntaxException e) {
			throw new CustomException(pContext.getString(R.string.invalid_response), ExceptionConstants.CUSTOM_ERROR_CODE);
		}
	}

	public static SignUpDataVo parseSignUpResponse(Reader pResponse, Context pContext) throws CustomException{
		try {

			GsonBuilder gsonBuilder = new GsonBuilder();
			Gson gson = gsonBuilder.create();
			return gson.fromJson(getStringResponse(pResponse), SignUpDataVo.class);
		} catch (JsonSyntaxException e) {
			throw new CustomException(pContext.getString(R.string.invalid_response), ExceptionConstants.CUSTOM_ERROR_CODE);
		}
	}

	public final static String getStringResponse(Reader pResponse) {
		BufferedReader br = new BufferedReader(pResponse);
		StringBuilder sb = new StringBuilder();
		try {
			 
			String output;
			// readLine strips line breaks and the lines are joined with nothing between them, so
			// "{\n\"ok\":1\n}" becomes {"ok":1}.
			while ((output = br.readLine()) != null) {
				sb.append(output);
			}

		} catch (IOException ignore) {

		}
		// A read error ends the loop early, and whatever was read up to that point is logged and
		// returned.
		CustomLogHandler.printDebuglog(TAG, "====Response====  "+sb.toString());
		return sb.toString();
	}
}
