/*
 * Response model whose JSON holds a result object with a numeric rp field; parse turns a JSON
 * string into this type using Gson.
 */
package com.torrizo.app.data.model;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

import com.torrizo.app.data.model.http.BaseResponse;

public class ResultResponse extends BaseResponse {
	
	public static class ResultBody {
		@SerializedName("rp")
		private double redPoint;

		public double getRedPoint() {
			return redPoint;
		}
		
	}
	
	@SerializedName("result")
	private ResultBody result;

	public ResultBody getResult() {
		return result;
	}
	
	/**
	 * 
	 * @description: 将JSON结果转成实体类
	 *
	 */
	public static ResultResponse parse(String result) {
		ResultResponse rp = null;
		// Any parse failure is printed and swallowed, so callers receive null and must check for
		// it; a null input string also makes Gson return null.
		try {
			Gson gson = new Gson();
			rp = gson.fromJson(result, ResultResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rp;
	}
	
	
	

}
